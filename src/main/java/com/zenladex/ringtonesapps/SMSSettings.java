/*
 * Screen that edits how the camera flash blinks for an SMS: an on-time, an off-time and a
 * battery-level switch, all kept in the default SharedPreferences under keys from Staticke. Each
 * control is loaded from its stored value in onCreate and writes back on every change with
 * apply(), so there is no separate save step. The seek bars hold the stored milliseconds divided
 * by ten, giving 0 to 1000 ms in 10 ms steps. The test link starts LedServis, calls
 * KameraClass.getCamera(), and half a second later broadcasts the SMS test-mode action.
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

public class SMSSettings extends AppCompatActivity{

     TextView SMSOn;
     TextView SMSOff;
     SeekBar seekSMSOn;
     SeekBar seekSMSOff;
     TextView TestSMSSettings;
     Switch smsBL;
     SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_settings);

        // The application context's default preferences are the store that the Staticke keys
        // address, so any other code reading those keys sees what this screen writes.
        sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        Toolbar toolbar;
        toolbar = (Toolbar) findViewById(R.id.app_bar_buttons);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

         smsBL = (Switch) findViewById(R.id.smsBL);
        // Missing key reads as false, so on first run the switch starts unchecked.
        if(sp.getBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE,false)) smsBL.setChecked(true);
        else smsBL.setChecked(false);
        smsBL.setOnClickListener(new View.OnClickListener(){


            @Override
            public void onClick(View v) {

                // The toggle flips the stored boolean rather than reading the switch, and then
                // sets the switch explicitly, so the view always ends up matching what was saved.
                if(!sp.getBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE,false)){
                    smsBL.setChecked(true);
                    sp.edit().putBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE,true).apply();
                } else {
                    smsBL.setChecked(false);
                    sp.edit().putBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE,false).apply();
                }

            }
        });

        seekSMSOff= (SeekBar) findViewById(R.id.seekBarIdoffSMS);
        // Max 100 with progress = ms / 10 caps the off-time at 1000 ms.
        seekSMSOff.setMax(100);
        // The (int) cast binds before /10, so the long is narrowed and then integer-divided; the
        // default 300 ms gives progress 30, and 305 ms would also give 30.
        seekSMSOff.setProgress((int) sp.getLong(Staticke.KLJUC_VREME_UGASEN_BLIC_SMS, Staticke.defaultVremeUgasenBlicSMS)/10);
        SMSOff = (TextView) findViewById(R.id.smsCounterOff);
        // Label is progress / 100 in seconds: 300 ms gives 30, then 30 / 100f = "0.3 s".
        SMSOff.setText((sp.getLong(Staticke.KLJUC_VREME_UGASEN_BLIC_SMS, Staticke.defaultVremeUgasenBlicSMS)/10)/(float)100+ " s");

        TestSMSSettings =(TextView) findViewById(R.id.smsTestSettings);
        TestSMSSettings.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                TestirajSMS(v);
            }
        });




        // The listener is attached only after the initial setProgress, so loading the screen does
        // not fire onProgressChanged and rewrite the stored value.
        seekSMSOff.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // These listener fields are captured when the listener is built, so
            // onStopTrackingTouch has a value even if the thumb is touched but not moved.
            int progres_SMS_off = seekSMSOff.getProgress();
            long vremeMs = 10*progres_SMS_off;


            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                progres_SMS_off = progress;
                vremeMs = 10*progres_SMS_off;
                SMSOff.setText(progress / (float)100 + " s");
                // Saving on every step keeps the preference current even when tracking never stops
                // normally, and also covers programmatic progress changes, which fire this
                // callback with fromUser false.
                sp.edit().putLong(Staticke.KLJUC_VREME_UGASEN_BLIC_SMS, vremeMs).apply();
                // Display the changed progress value to the user
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                // Display the final progress value to the user
                SMSOff.setText((progres_SMS_off/(float)100) + " s");
                // Writes vremeMs as last set in onProgressChanged (or as loaded), which is already saved.
                sp.edit().putLong(Staticke.KLJUC_VREME_UGASEN_BLIC_SMS, vremeMs).apply();
            }
        });

        seekSMSOn= (SeekBar) findViewById(R.id.seekBarIdSMS);
        // Progress is set before setMax(100), but the bar's default maximum is also 100, so stored
        // values clamp the same way as on the off-time bar.
        seekSMSOn.setProgress((int) sp.getLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_SMS, Staticke.defaultVremeUpaljenBlicSMS)/10);
        seekSMSOn.setMax(100);
        SMSOn = (TextView) findViewById(R.id.smsCounter);
        SMSOn.setText((sp.getLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_SMS, Staticke.defaultVremeUpaljenBlicSMS)/10)/(float)100 + " s");

        // Same scheme as the off-time bar: registered after loading, progress times 10 is the
        // stored milliseconds.
        seekSMSOn.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progre_SMS_on = seekSMSOn.getProgress();
            long vremeMs = 10* progre_SMS_on;

            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                progre_SMS_on = progress;
                vremeMs = 10* progre_SMS_on;
                SMSOn.setText(progress/(float)100 + " s");
                 sp.edit().putLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_SMS, vremeMs).apply();
                // Display the changed progress value to the user
            }

            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                // Display the final progress value to the user
                SMSOn.setText((progre_SMS_on/(float)100) + " s");
                // Repeats the write already done by the last onProgressChanged, or writes the
                // value captured at creation if nothing changed.
                sp.edit().putLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_SMS, vremeMs).apply();
            }
        });


    }


    /**
     * Runs a blink test from this screen: service start and camera call happen at once, the
     * broadcast follows after 500 ms.
     */
    public void TestirajSMS(View v){
        //pokreni servis
        final Context con = getApplicationContext();
        // The application context is used here and inside the delayed Runnable, so the pending
        // broadcast does not hold a reference to this activity.
        con.startService(new Intent(con, LedServis.class));
        Log.i("call_state", "poruka kobajagi primljena");



        //otvaraj kameru
        KameraClass.getCamera();

        //blicaj/posalji broadcast

        Handler hn = new Handler();
        // A Handler made on the click thread posts to the main looper; the delay puts the
        // broadcast half a second after startService returns, and a plain sendBroadcast is not
        // sticky, so a receiver registered later would never see it.
        hn.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent();
                // The action carries the package-specific suffix built in Staticke, so only
                // receivers filtering on that exact string match.
                i.setAction(Staticke.FILTER_LED_SERVIS_TEST_MODE_SMS);
                con.sendBroadcast(i);
                Log.i("call_state", "receiver je poslao intent servisu test mode sms");
            }
        },500);
    }





}
