/*
 * Handles a timer alarm, acting only when the intent's indeks_aktivnog equals the stored active
 * timer index, so alarms from replaced timers are ignored. On a match it swaps the timer views for
 * the finish view, records FINISHED and plays the chosen sound through the shared global player.
 */
package com.zenladex.ringtonesapps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;

public class AlarmBroadcastReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getIntExtra("POZICIJA", 0);
        int indeksAktivnogIzIntenta = intent.getIntExtra("indeks_aktivnog", 0);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int indeksaktivnogTimera = sp.getInt(Staticke.KLJUC_INDEKS_AKTIVNOG_TIMERA, 1);

        if(indeksAktivnogIzIntenta == indeksaktivnogTimera) {
            String brojZvuka = sp.getString(Staticke.KLJUC_ZVUK_ZA_PUSTANJE, "0");
            // The stored sound number selects a raw resource by name, so "3" resolves to sound3.
            int resID = context.getResources().getIdentifier("sound" + brojZvuka, "raw", context.getPackageName());

            MainActivity.timerTB.setVisibility(View.GONE);
            ButtonActivity.timerBTN.setVisibility(View.GONE);
            MainActivity.timerFinish.setVisibility(View.VISIBLE);
            sp.edit().putBoolean(Staticke.FINISHED, true).apply();

            // The old player is released first so that only one sound plays at a time.
            if (MediaPlayerClass.globalniPlayer != null) {
                MediaPlayerClass.globalniPlayer.release();
                MediaPlayerClass.globalniPlayer = null;
            }
            MediaPlayerClass.globalniPlayer = MediaPlayer.create(context, resID);// imamo resId
            MediaPlayerClass.globalniPlayer.start();

        }
    }
}
