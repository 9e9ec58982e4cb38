/*
 * Dialog shown after a save that lets the user pick one of two actions through a pair of radio
 * rows, or skip both. The choice is written into the arg1 of the Message passed to the constructor
 * and sent to that Message's target. When the dialog closes, it may also show an interstitial ad,
 * rate-limited by a timestamp kept in default shared preferences.
 */
package com.quaveza.coolsounds;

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

    private Message mResponse;
    TableRow RingRow;
    RadioButton Ring;
    TableRow ContRow;
    RadioButton Cont;
    /**
     * Resource id of the chosen row (ringRow or contRow); stays 0 until the user picks one.
     */
    int ID;
    SharedPreferences sp;


    public AfterSaveActionDialog(Context context, Message response) {
        super(context);
        getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.after_save_action);

        // Preferences come from the context held in Tab3Editor.t3e, not from the dialog's own
        // context.
        sp =  PreferenceManager.getDefaultSharedPreferences(Tab3Editor.t3e);

        Ring = (RadioButton) findViewById(R.id.button_make_default);
        RingRow = (TableRow) findViewById(R.id.ringRow);
        // The listener touches Cont, which is assigned only further down; this works because
        // clicks can only arrive after the constructor has finished.
        Ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // The ring button and its row both store the same id and set the same checked
                // state, so the two radio buttons act as one exclusive group by hand.
                ID = R.id.ringRow;
                Log.i("PATH",String.valueOf(ID));
                Ring.setChecked(true);
                Cont.setChecked(false);
            }
        });

        RingRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                ID = R.id.ringRow;
                Log.i("PATH",String.valueOf(ID));
                Ring.setChecked(true);
                Cont.setChecked(false);
            }
        });

        Cont = (RadioButton) findViewById(R.id.button_choose_contact);
        ContRow = (TableRow) findViewById(R.id.contRow);
        Cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                ID = R.id.contRow;
                Log.i("PATH",String.valueOf(ID));
                Ring.setChecked(false);
                Cont.setChecked(true);
            }
        });

        ContRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                ID = R.id.contRow;
                Log.i("PATH",String.valueOf(ID));
                Cont.setChecked(true);
                Ring.setChecked(false);
            }
        });

        Button btn_do_nothing = (Button) findViewById(R.id.button_do_nothing);
        btn_do_nothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the do-nothing button's own id, so the receiver can tell a skip apart from
                // a row choice.
                closeAndSendResult(R.id.button_do_nothing);
            }
        });

        Button btn_done = (Button) findViewById(R.id.done);
        btn_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no row was picked, ID is still 0 and 0 is what gets sent.
                closeAndSendResult(ID);
            }
        });

        // Assigned after the listeners are set; they only read it when a click arrives, which
        // happens after construction.
        mResponse = response;
    }

    private void closeAndSendResult(int clickedButtonId) {
        mResponse.arg1 = clickedButtonId;
        // The result goes out before the ad check and dismiss, so the handler gets the choice even
        // if an ad follows.
        mResponse.sendToTarget();

        // The stored value is a millisecond timestamp saved as a string by the line further down,
        // so it is parsed back to a long here.
        Long vremeSpama = Long.parseLong(sp.getString(Staticke.COMMERCIAL_SPAM_TIMER, "COMMERCIAL_SPAM_TIMER"));

        // More than 80000 ms (80 s) since the last ad: show one and store the current time. For
        // example, a stored time 90 s in the past passes; 30 s in the past does not.
        if(( (System.currentTimeMillis() - vremeSpama) > 80000))
        {
            MainActivity.instanca.CallInterstitial(InterstitialLocation.INTERSTITIAL_ON_SHARE,Tab3Editor.t3e);
            Log.i("REKLAME","KRACE VREME");
            sp.edit().putString(Staticke.COMMERCIAL_SPAM_TIMER, String.valueOf(System.currentTimeMillis())).apply();
        }

        dismiss();
    }
}
