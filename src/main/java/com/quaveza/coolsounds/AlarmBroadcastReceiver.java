/*
 * Handles a timer alarm broadcast. It acts only when the intent's timer index matches the active
 * index in preferences, so an alarm from an older timer does nothing. On a match it hides the
 * timer views, shows the finished view, records the finished flag, and plays the chosen raw sound
 * through the shared static player.
 */
package com.quaveza.coolsounds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;

public class AlarmBroadcastReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        intent.getIntExtra("POZICIJA", 0);
        int indeksAktivnogIzIntenta = intent.getIntExtra("indeks_aktivnog", 0);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int indeksaktivnogTimera = sp.getInt(Staticke.KLJUC_INDEKS_AKTIVNOG_TIMERA, 1);

        // The defaults differ (0 from the intent, 1 from preferences), so an intent without the
        // extra does not match when no index has been stored.
        if (indeksAktivnogIzIntenta == indeksaktivnogTimera) {

            String brojZvuka = sp.getString(Staticke.KLJUC_ZVUK_ZA_PUSTANJE, "0");
            // The raw resource is looked up by name: a stored value "3" resolves to the resource
            // named sound3.
            int resID = context.getResources().getIdentifier("sound" + brojZvuka, "raw", context.getPackageName());

            MainActivity.timerTB.setVisibility(View.GONE);
            ButtonActivity.timerBTN.setVisibility(View.GONE);
            MainActivity.timerFinish.setVisibility(View.VISIBLE);
            sp.edit().putBoolean(Staticke.FINISHED,true).apply();

            // The previous player is released first so only one shared player exists and its
            // resources are freed before it is replaced.
            if (MediaPlayerClass.globalniPlayer != null) {
                MediaPlayerClass.globalniPlayer.release();
                MediaPlayerClass.globalniPlayer = null;
            }
            MediaPlayerClass.globalniPlayer = MediaPlayer.create(context, resID);
            MediaPlayerClass.globalniPlayer.start();
        }
    }
}
