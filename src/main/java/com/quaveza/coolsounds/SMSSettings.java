/*
 * Screen for the SMS flash settings. onCreate loads a switch and two seek bars from the default
 * SharedPreferences and wires them so that each change is written straight back. A text view runs
 * TestirajSMS. The switch stores a boolean. The bars store the flash off and on times in
 * milliseconds, ten per step of progress, under keys taken from Staticke. TestirajSMS starts
 * LedServis and, half a second later, broadcasts the SMS test action.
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

public class SMSSettings  extends AppCompatActivity {

    /** SMS SETTING **/

    Switch  smsBL;
    /**
     * Default preferences of the application context, shared by every listener below; onCreate
     * sets it before any of them can run.
     */
    SharedPreferences sp;
    SeekBar seketSMS1off;
    SeekBar seekSMS1on;

    TextView smsOff,smsOn;
   TextView smsTestSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sms_settings);

        // pravi sp
        sp = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        Toolbar tb= (Toolbar)findViewById(R.id.app_bar_buttons);
        setSupportActionBar(tb);

        // Relies on setSupportActionBar having run first with the inflated toolbar.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);




        /** SMS SETTING **/

        smsBL = (Switch) findViewById(R.id.smsBL);
        // The switch starts from the stored flag, which reads false when the key was never
        // written.
        if (sp.getBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE, false)) {
            smsBL.setChecked(true);
        } else {
            smsBL.setChecked(false);
        }
        smsBL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles on the stored value rather than the switch's own state, then sets the
                // switch to match what was written, so switch and preference agree after each
                // click.
                if (!sp.getBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE, false)) {

                    smsBL.setChecked(true);
                    sp.edit().putBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE, true).apply();

                } else {
                    smsBL.setChecked(false);
                    sp.edit().putBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE, false).apply();
                }
            }
        });

        seketSMS1off = (SeekBar)findViewById(R.id.seekBarIdoffSMS);
        seketSMS1off.setMax(100);
        // Stored milliseconds become progress by dividing by ten: the default 300 gives 30.
        // SeekBar clamps anything above its max of 100, so values over 1000 ms show as a full bar.
        seketSMS1off.setProgress((int) sp.getLong(Staticke.KLJUC_VREME_UGASEN_BLIC_SMS, Staticke.defaultVremeUgasenBlicSMS)/10);
        smsOff = (TextView)findViewById(R.id.smsCounterOff);
        // Integer division by ten comes first, then division by 100f gives seconds: 300 becomes 30
        // and then 0.3 s, the same label onProgressChanged writes for progress 30.
        smsOff.setText(sp.getLong(Staticke.KLJUC_VREME_UGASEN_BLIC_SMS, Staticke.defaultVremeUgasenBlicSMS)/10/100f+" s");

        smsTestSettings = (TextView) findViewById(R.id.smsTestSettings);
        smsTestSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestirajSMS(v);

            }
        });

        seketSMS1off.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // These fields are set when the listener is created, after setProgress above, so they
            // start from the loaded value. onStopTrackingTouch then has a value even if no change
            // arrived.
            int progres_SMS_off = seketSMS1off.getProgress();
            long vremeMs = progres_SMS_off * 10;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progres_SMS_off = progress;

                // Progress 0..100 maps to 0..1000 ms; for example, 45 stores 450 and shows 0.45 s.
                // Every move is saved with apply, which writes asynchronously.
                vremeMs =progress*10;
                smsOff.setText((float)progress/100+" s");
                sp.edit().putLong(Staticke.KLJUC_VREME_UGASEN_BLIC_SMS, vremeMs).apply();

            }



            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                smsOff.setText((float)progres_SMS_off/100+" s");
                // Writes the value last set in onProgressChanged, or the loaded one, once more when
                // the drag ends.
                sp.edit().putLong(Staticke.KLJUC_VREME_UGASEN_BLIC_SMS, vremeMs).apply();
            }
        });

        seekSMS1on = (SeekBar)findViewById(R.id.seekBarIdSMS);
        // Same mapping as the off bar: stored milliseconds divided by ten give the progress for
        // the flash-on time.
        seekSMS1on.setProgress((int)sp.getLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_SMS,Staticke.defaultVremeUpaljenBlicSMS)/10);
        seekSMS1on.setMax(100);
        //uzimam refencu za smsCounter tekst
        smsOn = (TextView)findViewById(R.id.smsCounter);
        smsOn.setText(sp.getLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_SMS, Staticke.defaultVremeUpaljenBlicSMS)/10/100f+" s");

        seekSMS1on.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Holds the last progress so onStopTrackingTouch can redraw the label without reading
            // the bar; it starts from the loaded value.
            int progre_SMS_on = seekSMS1on.getProgress();
            long vremeMs = progre_SMS_on * 10;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progre_SMS_on = progress;

                // Progress times ten is the flash-on time in milliseconds; for example, 20 stores
                // 200 and shows 0.2 s.
                vremeMs = progress*10;
                smsOn.setText((float)progress/100+" s");
                sp.edit().putLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_SMS, vremeMs).apply();

            }



            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                smsOn.setText((float)progre_SMS_on/100+" s");
                sp.edit().putLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_SMS, vremeMs).apply();

            }
        });
    }


    /**
     * Runs a test flash and is called from the smsTestSettings click listener. It starts
     * LedServis, calls KameraClass.getCamera, then posts a delayed broadcast of the SMS test
     * action.
     */
    public void TestirajSMS(View v){

        this.getApplicationContext().startService(new Intent(this.getApplicationContext(), LedServis.class));
        Log.i("call_state", "poruka kobajagi primljena");
        KameraClass.getCamera();
        final Context con = this.getApplicationContext();


        // This Handler is bound to the looper of the thread running the click, the main thread.
        // startService returns before the service is created, and the broadcast goes out 500 ms
        // later rather than at once.
        Handler hn = new Handler();
        hn.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // The action string comes from Staticke, so it carries the package suffix appended
                // there.
                intent.setAction(Staticke.FILTER_LED_SERVIS_TEST_MODE_SMS);
                con.sendBroadcast(intent);
                Log.i("call_state", "receiver je poslao intent servisu test mode sms");

            }
        },500);

    }
}
