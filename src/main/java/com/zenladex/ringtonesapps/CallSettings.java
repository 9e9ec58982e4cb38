/*
 * Lets the user set two call timing values, an off time and an on time, toggle a stored call flag,
 * and run a test. Each seek bar runs from 0 to 100 in 10 ms steps, so times range from 0 to 1000
 * ms. Times are saved as milliseconds in the default shared preferences and shown as seconds. The
 * test starts LedServis and then broadcasts a test-mode call action.
 */
package com.zenladex.ringtonesapps;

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

public class CallSettings extends AppCompatActivity {
    private TextView CallOn;
    private TextView CallOff;
    private TextView TestCallSettings;
    private SeekBar seekCallOff;
    private SeekBar seekCallOn;
    Switch callBL;
    SharedPreferences sp;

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
        seekCallOff.setMax(100);
        // The cast binds before the division, so a stored 250 ms gives progress 25; setProgress
        // clamps anything above the bar's max of 100.
        seekCallOff.setProgress((int) sp.getLong(Staticke.KLJUC_VREME_UGASEN_BLIC_POZIV, Staticke.defaultVremeUgasenBlicPoziv) / 10);
        CallOff = (TextView) findViewById(R.id.callCounterOff);
        // Label math: 250 / 10 = 25 by long division, then 25 / 100f shows "0.25 s"; 255 ms also
        // shows 0.25 because the first division truncates.
        CallOff.setText((sp.getLong(Staticke.KLJUC_VREME_UGASEN_BLIC_POZIV, Staticke.defaultVremeUgasenBlicPoziv) / 10) / 100f + " s");

        //testiranje
        TestCallSettings = (TextView) findViewById(R.id.callTestSettings);
        TestCallSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestirajPoziv(v);
            }
        });
        seekCallOff.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // These listener fields start from the bar's progress when the listener is created and
            // then follow each change.
            int progres_Call_off=seekCallOff.getProgress(); long vremeMs=progres_Call_off * 10;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progres_Call_off = progress;
                // progress * 10 is computed as an int and widened to long; it is at most 1000
                // here.
                vremeMs = progress * 10;
                CallOff.setText((progress) / 100f + " s");
                // Each change is saved at once, and onStopTrackingTouch saves the same value again
                // when the drag ends; progress 37 stores 370 ms and shows "0.37 s".
                sp.edit().putLong(Staticke.KLJUC_VREME_UGASEN_BLIC_POZIV,vremeMs).apply();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                CallOff.setText((progres_Call_off / 100f) + " s");

                sp.edit().putLong(Staticke.KLJUC_VREME_UGASEN_BLIC_POZIV,vremeMs).apply();
            }

        });

        seekCallOn = (SeekBar) findViewById(R.id.seekBarId);
        seekCallOn.setMax(100);
        seekCallOn.setProgress((int) sp.getLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_POZIV, Staticke.defaultVremeUpaljenBlicPoziv) / 10);
        CallOn = (TextView) findViewById(R.id.callCounter);
        CallOn.setText((sp.getLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_POZIV, Staticke.defaultVremeUpaljenBlicPoziv) / 10) / 100f + " s");

        seekCallOn.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progre_Call_on=seekCallOn.getProgress(); long vremeMs=progre_Call_on * 10;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progre_Call_on = progress;
                vremeMs = progress * 10;
                CallOn.setText((progress) / 100f + " s");
                sp.edit().putLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_POZIV,vremeMs).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                CallOn.setText((progre_Call_on / 100f) + " s");
                sp.edit().putLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_POZIV,vremeMs).apply();
            }
        });

        callBL = (Switch) findViewById(R.id.callBL);
        // The switch mirrors the stored flag, which is false when absent.
        if(sp.getBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE, false)){
            callBL.setChecked(true);
        } else {
            callBL.setChecked(false);
        }

        callBL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle goes by the stored flag rather than the switch's own state, and sets
                // the switch explicitly so the view and the preference stay equal.
                if (!sp.getBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE, false)) {
                    callBL.setChecked(true);
                    sp.edit().putBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE, true).apply();
                } else {
                    callBL.setChecked(false);
                    sp.edit().putBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE, false).apply();
                }
            }
        });

    }

    public void TestirajPoziv(View v) {
        // startService only requests the start and returns, so the test broadcast is posted 500 ms
        // later instead of being sent at once.
        Intent i = new Intent(getApplicationContext(), LedServis.class);
        getApplicationContext().startService(i);
        Log.i("call_state", "poruka kobajagi primljena");
        KameraClass.getCamera();
        // The application context, not the activity, is captured for the delayed runnable.
        final Context con = getApplicationContext();
        // This Handler binds to the calling thread's looper; when called from the click listener,
        // that is the main thread.
        Handler hn = new Handler();
        hn.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Staticke.FILTER_LED_SERVIS_TEST_MODE_POZIV);
                con.sendBroadcast(intent);
                Log.i("call_state", "receiver je poslao intent servisu test mode poziv");
            }
        }, 500);
    }
    
}
