/*
 * Settings screen for how a light blinks on calls. Two seek bars set the off time and the on time,
 * and a switch stores a battery-level flag. Every change is written straight to default shared
 * preferences. A test action starts LedServis and, half a second later, broadcasts the test-call
 * action so the running service can show the pattern.
 */
package com.quaveza.coolsounds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cameraflash.notification.KameraClass;
import com.cameraflash.notification.LedServis;
import com.rey.material.widget.Switch;

public class CallSettings extends AppCompatActivity{

    private TextView CallOff;
    private SeekBar seekCallOff;
    private TextView CallOn;
    private TextView TestCallSettings;
    private SeekBar seekCallOn;
    SharedPreferences sp;
 Switch callBL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_buttons);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        seekCallOff = (SeekBar) findViewById(R.id.seekBarIdoff);
        // Progress 0..100 with 10 ms per step, so the stored time ranges from 0 to 1000 ms.
        seekCallOff.setMax(100);
        // Stored milliseconds become progress by dividing by 10: 350 ms gives 35.
        seekCallOff.setProgress((int) (sp.getLong(Staticke.KLJUC_VREME_UGASEN_BLIC_POZIV,Staticke.defaultVremeUgasenBlicPoziv)/10));

        CallOff = (TextView) findViewById(R.id.callCounterOff);
        // The long division by 10 runs before the float division, so 355 ms shows as 35 / 100.0 =
        // "0.35 s".
        CallOff.setText(((sp.getLong(Staticke.KLJUC_VREME_UGASEN_BLIC_POZIV,Staticke.defaultVremeUgasenBlicPoziv)/10)/100.0f + " s"));

        TestCallSettings = (TextView) findViewById(R.id.callTestSettings);
        TestCallSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestirajPoziv(v);
            }
        });

        seekCallOff.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Initialised when the listener is created, after setProgress, so it starts from the
            // loaded value rather than 0.
            int progres_Call_off = seekCallOff.getProgress();
            // The int product is widened to long; progress 50 gives 500 ms.
            long vremeMs = progres_Call_off * 10;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progres_Call_off = progress;
                vremeMs = progres_Call_off * 10;
                CallOff.setText((progress/100.0f) + " s");
                // Saved on every change, including programmatic ones, not only when the drag ends.
                sp.edit().putLong(Staticke.KLJUC_VREME_UGASEN_BLIC_POZIV, vremeMs).apply();

            }

            @Override   public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override  public void onStopTrackingTouch(SeekBar seekBar) {

                // Rewrites the last value from onProgressChanged, or the loaded one before any
                // change.
                CallOff.setText((progres_Call_off/100.0f) + " s");
                sp.edit().putLong(Staticke.KLJUC_VREME_UGASEN_BLIC_POZIV, vremeMs).apply();

            }
        });

        seekCallOn = (SeekBar) findViewById(R.id.seekBarId);
        seekCallOn.setMax(100);
        // Same mapping as the off bar: stored ms / 10 gives the progress, ms / 10 / 100 gives the
        // seconds shown.
        seekCallOn.setProgress((int) (sp.getLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_POZIV,Staticke.defaultVremeUpaljenBlicPoziv)/10));

        CallOn = (TextView) findViewById(R.id.callCounter);
        CallOn.setText(((sp.getLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_POZIV,Staticke.defaultVremeUpaljenBlicPoziv)/10)/100.0f + " s"));

        seekCallOn.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progre_Call_on = seekCallOn.getProgress();
            long vremeMs = progre_Call_on * 10;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                progre_Call_on = progress;
                vremeMs = progre_Call_on*10;
                CallOn.setText((progress/100.0f) + " s");
                sp.edit().putLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_POZIV,vremeMs).apply();
            }


            @Override public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override public void onStopTrackingTouch(SeekBar seekBar) {

                // Rewrites the last value from onProgressChanged, or the loaded one if the bar
                // never moved.
                CallOn.setText((progre_Call_on/100.0f) + " s");
                sp.edit().putLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_POZIV, vremeMs).apply();
            }
        });

        callBL = (Switch) findViewById(R.id.callBL);
        // The switch mirrors the stored flag, which defaults to false when the key is missing.
        if (sp.getBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE, false))
            callBL.setChecked(true);
        else
            callBL.setChecked(false);

        callBL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The toggle reads the stored flag rather than the switch's own state, then sets
                // both, so the switch and preferences stay equal after each click.
                if (!sp.getBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE, false)) {
                    callBL.setChecked(true);
                    sp.edit().putBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE, true).apply();
                }
                else {
                    callBL.setChecked(false);
                    sp.edit().putBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE, false).apply();
                }
            }
        });


    }

    /**
     * Starts the service, calls KameraClass.getCamera(), then sends the test-call broadcast 500 ms
     * later.
     */
    public void TestirajPoziv(View v){
            Intent i = new Intent(getApplicationContext(), LedServis.class);
            getApplicationContext().startService(i);
            Log.i("call_state","poruka kobajagi primljena");
            KameraClass.getCamera();
            // Held as a final local so the delayed Runnable can use it; it is the application
            // context, not the activity.
            final Context con = this.getApplicationContext();
            // The Handler is created on the calling thread, which is the UI thread when called
            // from the click listener, so the Runnable runs there.
            Handler hn = new Handler();
            // give the service time to start before sending the test broadcast
            hn.postDelayed(new Runnable() {
                @Override
                public void run()
                {
                    Intent intent = new Intent();
                    intent.setAction(Staticke.FILTER_LED_SERVIS_TEST_MODE_POZIV);
                    con.sendBroadcast(intent);
                    Log.i("call_state", "receiver je poslao intent servisu test mode poziv");
                }
            },500);
    }
}
