/*
 * Shows a title-less dialog that asks what to do with a saved sound: use the ringtone row or the
 * contact row, picked by radio button or by tapping the row. It also has do-nothing and done
 * buttons. Either button writes an id into the caller's Message, sends it, may show an
 * interstitial at most once per 80 seconds using a timestamp kept in shared preferences, and then
 * dismisses.
 */
package com.zenladex.ringtonesapps;

import com.quaveza.coolsounds.Tab3Editor;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableRow;

import com.rey.material.widget.RadioButton;

public class AfterSaveActionDialog extends Dialog {

    /**
     * Holds the selected row id, R.id.ringRow or R.id.contRow; it stays 0 until a row is picked,
     * so pressing done first sends arg1 = 0.
     */
    int ID;
    RadioButton Ring; TableRow RingRow;
    RadioButton Cont; TableRow ContRow;
    SharedPreferences sp;

    private Message mResponse;

    public AfterSaveActionDialog(Context context, Message response) {
        super(context);
        getWindow();
        // requestWindowFeature must come before setContentView, since Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.after_save_action);

        // Preferences are read with Tab3Editor.t3e as the context, so that static field has to be
        // set before this dialog is built.
        sp = PreferenceManager.getDefaultSharedPreferences(Tab3Editor.t3e);

        Ring = (RadioButton) findViewById(R.id.button_make_default);
        RingRow = (TableRow) findViewById(R.id.ringRow);
        // This listener uses Cont, which is assigned further down; that works because clicks can
        // only arrive after the constructor has returned.
        Ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ID = R.id.ringRow;
                Log.i("PATH", String.valueOf(ID));
                Ring.setChecked(true);
                Cont.setChecked(false);
            }
        });
        // The row and its radio button set the same state, and each handler checks one button and
        // clears the other by hand so the pair stays exclusive.
        RingRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ID = R.id.ringRow;
                Log.i("PATH", String.valueOf(ID));
                Ring.setChecked(true);
                Cont.setChecked(false);
            }
        });

        Cont = (RadioButton) findViewById(R.id.button_choose_contact);
        ContRow = (TableRow) findViewById(R.id.contRow);
        Cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ID = R.id.contRow;
                Log.i("PATH", String.valueOf(ID));
                Ring.setChecked(false);
                Cont.setChecked(true);
            }
        });
        ContRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ID = R.id.contRow;
                Log.i("PATH", String.valueOf(ID));
                Cont.setChecked(true);
                Ring.setChecked(false);
            }
        });

        Button btn_do_nothing = (Button) findViewById(R.id.button_do_nothing);
        btn_do_nothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAndSendResult(R.id.button_do_nothing);
            }
        });

        Button btn_done = (Button) findViewById(R.id.done);

        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAndSendResult(ID);
            }
        });

        mResponse = response;
    }

    private void closeAndSendResult(int clickedButtonId) {
        mResponse.arg1 = clickedButtonId;
        mResponse.sendToTarget();

        // Throttle example: a stored 1000000 with now at 1090000 gives 90000 > 80000, so the ad is
        // shown and now is stored; at 1050000 the gap is 50000 and nothing happens.
        Long vremeSpama = Long.parseLong(sp.getString(Staticke.COMMERCIAL_SPAM_TIMER, "COMMERCIAL_SPAM_TIMER"));
        if (System.currentTimeMillis() - vremeSpama > 80000L){
            MainActivity.instanca.CallInterstitial(InterstitialLocation.INTERSTITIAL_ON_SHARE,Tab3Editor.t3e);
            Log.i("REKLAME", "KRACE VREME");
            sp.edit().putString(Staticke.COMMERCIAL_SPAM_TIMER, String.valueOf(System.currentTimeMillis())).apply();
        }

        dismiss();
    }

}
