/*
 * Shows and stores the user's choices for blinking the camera flash on incoming calls and on SMS.
 * onCreateView checks for a camera with a flash, then copies the saved flags from the default
 * SharedPreferences into the switches and into boolean fields that mirror them. onClick uses those
 * fields to decide each toggle's direction, updates the switch and writes the new flag back. Each
 * master switch, one for calls and one for SMS, enables or disables its three mode switches and
 * hides or shows a covering layout. The test actions start LedServis and, half a second later,
 * broadcast a test-mode action.
 */
package com.zenladex.ringtonesapps;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cameraflash.notification.KameraClass;
import com.cameraflash.notification.LedServis;
import com.rey.material.widget.Switch;

public class Tab2 extends Fragment implements View.OnClickListener {

    /**
     * Shown while the matching master flag is off and hidden while it is on, so the mode controls
     * underneath are covered whenever blinking is disabled.
     */
    RelativeLayout PrekoCall, PrekoSMS;
    RelativeLayout SettCall, SettSMS;
    RelativeLayout NormalLayout, NormalLayout2;
    Switch OpenCloseCall, OpenCloseSMS, callBL, smsBL;
    /**
     * Mode switches for calls; from their ids, normal, vibrate and silent. They are enabled only
     * while the call master flag is on. SNBtn, SVBtn and SSBtn on the next line are the same for
     * SMS.
     */
    Switch CNBtn, CVBtn, CSBtn;
    Switch SNBtn, SVBtn, SSBtn;
    SharedPreferences sp;
    /**
     * True while the matching master flag, SMS or call, is off.
     */
    boolean closedSMS = true, closedCall = true;
    /**
     * Mirrors of the six mode flags: 1 to 3 for calls (normal, vibrate, silent), 4 to 6 for SMS.
     * The initial values equal the preference defaults, but onCreateView overwrites them from
     * storage before any click can read them.
     */
    boolean OtvorenZatvoren1 = true, OtvorenZatvoren2 = false, OtvorenZatvoren3 = false, OtvorenZatvoren4 = true, OtvorenZatvoren5 = false, OtvorenZatvoren6 = false;
    TextView CallTest, SMSTest, SMSsettings, Callsettings,SMSMenuTitle,CallmenuTitle;
    View L1,L2,L3,L4,L5,L6;

    /**
     * Stays 0 below API 9, so on those devices the flash is treated as unavailable even if
     * hardware exists.
     */
    private int numCameras = 0;
    private boolean hasFlash = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.tab_2, container, false);

        // Camera.getNumberOfCameras was added in API 9, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            numCameras = Camera.getNumberOfCameras();
        }
        // A device can report cameras yet lack the flash feature, so both values are checked
        // later.
        hasFlash = getContext().getPackageManager().hasSystemFeature("android.hardware.camera.flash");


        // Every flag below is read and written under keys from Staticke in this default store.
        sp = PreferenceManager.getDefaultSharedPreferences(getContext());

        PrekoCall = (RelativeLayout) v.findViewById(R.id.prekoCall);
        PrekoSMS = (RelativeLayout) v.findViewById(R.id.prekoSMS);
        NormalLayout = (RelativeLayout) v.findViewById(R.id.normalLayout);
        NormalLayout2 = (RelativeLayout) v.findViewById(R.id.normalLayout2);
        SettCall = (RelativeLayout) v.findViewById(R.id.onBlinkCallSettings);
        SettSMS = (RelativeLayout) v.findViewById(R.id.onBlinkSMSSettings);

        SMSMenuTitle = (TextView) v.findViewById(R.id.BOSMSOptions);
        L1=v.findViewById(R.id.linija1);
        L2=v.findViewById(R.id.linija2);
        L3=v.findViewById(R.id.linija3);
        SMSsettings = (TextView) v.findViewById(R.id.smsSettings);
        SMSsettings.setOnClickListener(this);
        SMSTest = (TextView) v.findViewById(R.id.smsTest);
        SMSTest.setOnClickListener(this);

        CallmenuTitle = (TextView)v.findViewById(R.id.BOCOptions);
        L4=v.findViewById(R.id.linija4);
        L5=v.findViewById(R.id.linija5);
        L6=v.findViewById(R.id.linija6);
        Callsettings = (TextView)v.findViewById(R.id.settingsCall);
        CallTest = (TextView)v.findViewById(R.id.testCall);
        CallTest.setOnClickListener(this);
        Callsettings.setOnClickListener(this);


        OpenCloseSMS = (Switch) v.findViewById(R.id.flashOnSMSOnOffIV);
        OpenCloseSMS.setOnClickListener(this);

        // These overlays appear only when no usable flash exists; together with the disabled
        // master switches they block the controls.
        RelativeLayout callWrap = (RelativeLayout) v.findViewById(R.id.overCall);
        RelativeLayout smsWrap = (RelativeLayout) v.findViewById(R.id.overSMS);

        // Both conditions are required: with two cameras but no flash feature, the SMS switch is
        // disabled and the overlay shown.
        if(numCameras > 0 && hasFlash){
            OpenCloseSMS.setEnabled(true);
                smsWrap.setVisibility(View.GONE);

        }else{
            OpenCloseSMS.setEnabled(false);
            smsWrap.setVisibility(View.VISIBLE);
        }

        OpenCloseCall = (Switch) v.findViewById(R.id.flashOnCallOnOffIV);
        OpenCloseCall.setOnClickListener(this);

        if(numCameras > 0 && hasFlash){
            OpenCloseCall.setEnabled(true);
            callWrap.setVisibility(View.GONE);
        }else{
            OpenCloseCall.setEnabled(false);
            callWrap.setVisibility(View.VISIBLE);
        }


        CNBtn = (Switch) v.findViewById(R.id.normalCallButton);
        CNBtn.setOnClickListener(this);
        CVBtn = (Switch) v.findViewById(R.id.vibrateCallButton);
        CVBtn.setOnClickListener(this);
        CSBtn = (Switch) v.findViewById(R.id.silentCallButton);
        CSBtn.setOnClickListener(this);
        SNBtn = (Switch) v.findViewById(R.id.smsNormalButton);
        SNBtn.setOnClickListener(this);
        SVBtn = (Switch) v.findViewById(R.id.smsVibrateButton);
        SVBtn.setOnClickListener(this);
        SSBtn = (Switch) v.findViewById(R.id.smsSilentButton);
        SSBtn.setOnClickListener(this);


        // The call master flag defaults to false, so on a fresh install calls start disabled. The
        // mode switches still load their checked state here so the saved choices stay visible
        // while they are greyed out.
        if (!sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL, false)){
            OpenCloseCall.setChecked(false);
            closedCall = true;
            PrekoCall.setVisibility(View.VISIBLE);
            CNBtn.setEnabled(false);
            CVBtn.setEnabled(false);
            CSBtn.setEnabled(false);
            // Defaults are normal on, vibrate off, silent off, so with no stored values only the
            // normal switch is checked. The fields are set together with the switches so the first
            // tap flips in the right direction.
            if (sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_NORMAL_MODE, true)) {
                CNBtn.setChecked(true);
                OtvorenZatvoren1 = true;
            } else {
                CNBtn.setChecked(false);
                OtvorenZatvoren1 = false;
            }
            if (sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_VIBRATE_MODE, false)) {
                CVBtn.setChecked(true);
                OtvorenZatvoren2 = true;
            } else {
                CVBtn.setChecked(false);
                OtvorenZatvoren2 = false;
            }
            if (sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_SILENT_MODE, false)) {
                CSBtn.setChecked(true);
                OtvorenZatvoren3 = true;
            } else {
                CSBtn.setChecked(false);
                OtvorenZatvoren3 = false;
            }

        }else {

            // With the flag on, the cover is hidden and closedCall cleared; the mode switches keep
            // the enabled state they were inflated with.
            OpenCloseCall.setChecked(true);
            PrekoCall.setVisibility(View.GONE);
            closedCall = false;

            if (sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_NORMAL_MODE, true)) {
                CNBtn.setChecked(true);
                OtvorenZatvoren1 = true;
            } else {
                CNBtn.setChecked(false);
                OtvorenZatvoren1 = false;
            }
            if (sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_VIBRATE_MODE, false)) {
                CVBtn.setChecked(true);
                OtvorenZatvoren2 = true;
            } else {
                CVBtn.setChecked(false);
                OtvorenZatvoren2 = false;
            }
            if (sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_SILENT_MODE, false)) {
                CSBtn.setChecked(true);
                OtvorenZatvoren3 = true;
            } else {
                CSBtn.setChecked(false);
                OtvorenZatvoren3 = false;
            }
        }
        // Same reading for SMS under its own keys and defaults: master off, normal on, vibrate and
        // silent off.
        if (!sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS, false)){
            OpenCloseSMS.setChecked(false);
            PrekoSMS.setVisibility(View.VISIBLE);
            closedSMS = true;
            SNBtn.setEnabled(false);
            SVBtn.setEnabled(false);
            SSBtn.setEnabled(false);
            if (sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_NORMAL_MODE, true)) {
                SNBtn.setChecked(true);
                OtvorenZatvoren4 = true;
            } else {
                SNBtn.setChecked(false);
                OtvorenZatvoren4 = false;
            }
            if (sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_VIBRATE_MODE, false)) {
                SVBtn.setChecked(true);
                OtvorenZatvoren5 = true;
            } else {
                SVBtn.setChecked(false);
                OtvorenZatvoren5 = false;
            }
            if (sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_SILENT_MODE, false)) {
                SSBtn.setChecked(true);
                OtvorenZatvoren6 = true;
            } else {
                SSBtn.setChecked(false);
                OtvorenZatvoren6 = false;
            }

        }else {
            OpenCloseSMS.setChecked(true);
            closedSMS = false;
            // Only this branch forces the SMS options title visible; when the flag is off its
            // visibility is left as inflated.
            SMSMenuTitle.setVisibility(View.VISIBLE);
            PrekoSMS.setVisibility(View.GONE);
            if (sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_NORMAL_MODE, true)) {
                SNBtn.setChecked(true);
                OtvorenZatvoren4 = true;
            } else {
                SNBtn.setChecked(false);
                OtvorenZatvoren4 = false;
            }
            if (sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_VIBRATE_MODE, false)) {
                SVBtn.setChecked(true);
                OtvorenZatvoren5 = true;
            } else {
                SVBtn.setChecked(false);
                OtvorenZatvoren5 = false;
            }
            if (sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_SILENT_MODE, false)) {
                SSBtn.setChecked(true);
                OtvorenZatvoren6 = true;
            } else {
                SSBtn.setChecked(false);
                OtvorenZatvoren6 = false;
            }
        }

        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // numCameras and hasFlash are filled in onCreateView, so the toast waits for the view.
        if (isVisibleToUser && getView() != null) {
            // The branch taken when flash support is present is empty; the toast appears only when
            // a camera or the flash feature is missing.
            if(numCameras > 0 && hasFlash){

            }else {
                Toast.makeText(getContext(), R.string.Flash_feature  , Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.flashOnSMSOnOffIV) {
            // The toggle direction comes from closedSMS, not from the switch's own state, and the
            // switch is then set explicitly. closedSMS must stay in step with the stored flag, or a
            // tap writes the opposite of what is shown.
            if (closedSMS) {
                // Enabling hides the cover and unlocks the three SMS mode switches before the flag
                // is saved.
                PrekoSMS.setVisibility(View.GONE);
                OpenCloseSMS.setChecked(true);
                closedSMS = false;
                SNBtn.setEnabled(true);
                SVBtn.setEnabled(true);
                SSBtn.setEnabled(true);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a read elsewhere in the process sees the new value right away.
                sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS, true).apply();


            } else {
                PrekoSMS.setVisibility(View.VISIBLE);
                OpenCloseSMS.setChecked(false);
                closedSMS = true;
                SNBtn.setEnabled(false);
                SVBtn.setEnabled(false);
                SSBtn.setEnabled(false);
                sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS, false).apply();
            }
        }
        if (v.getId() == R.id.flashOnCallOnOffIV) {
            // Same scheme as the SMS toggle, with closedCall tracking the call flag.
            if (closedCall) {
                PrekoCall.setVisibility(View.GONE);
                OpenCloseCall.setChecked(true);
                closedCall = false;
                CNBtn.setEnabled(true);
                CVBtn.setEnabled(true);
                CSBtn.setEnabled(true);
                sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL, true).apply();


            } else {
                PrekoCall.setVisibility(View.VISIBLE);
                OpenCloseCall.setChecked(false);
                closedCall = true;
                CNBtn.setEnabled(false);
                CVBtn.setEnabled(false);
                CSBtn.setEnabled(false);
                sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL, false).apply();

            }
        }

        // The two test actions run the same sequence and differ only in the broadcast action they
        // send.
        if (v.getId() == R.id.testCall) {
            TestirajPoziv(v);

        }
        if (v.getId() == R.id.smsTest) {
            TestirajSMS(v);

        }

        // Each mode handler changes only its own switch, field and key, so several modes can be on
        // together. Example: with OtvorenZatvoren1 true, a tap unchecks CNBtn, stores false and
        // clears the field; the next tap restores all three to true.
        if (v.getId() == R.id.normalCallButton) {
            if (OtvorenZatvoren1 == false) {
                CNBtn.setChecked(true);
                sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_NORMAL_MODE, true).apply();
                OtvorenZatvoren1 = true;
            } else {
                CNBtn.setChecked(false);
                sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_NORMAL_MODE, false).apply();
                OtvorenZatvoren1 = false;
            }
        }
        // Vibrate mode for calls, toggled the same way through OtvorenZatvoren2.
        if (v.getId() == R.id.vibrateCallButton) {
            if (OtvorenZatvoren2 == false) {
                CVBtn.setChecked(true);
                sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_VIBRATE_MODE, true).apply();
                OtvorenZatvoren2 = true;
            } else {
                CVBtn.setChecked(false);
                sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_VIBRATE_MODE, false).apply();
                OtvorenZatvoren2 = false;
            }
        }
        // Silent mode for calls, through OtvorenZatvoren3.
        if (v.getId() == R.id.silentCallButton) {
            if (OtvorenZatvoren3 == false) {
                CSBtn.setChecked(true);
                sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_SILENT_MODE, true).apply();
                OtvorenZatvoren3 = true;
            } else {
                CSBtn.setChecked(false);
                sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_SILENT_MODE, false).apply();
                OtvorenZatvoren3 = false;
            }
        }
        // SMS normal mode, through OtvorenZatvoren4; the SMS handlers below use 5 and 6 the same
        // way.
        if (v.getId() == R.id.smsNormalButton) {
            if (OtvorenZatvoren4 == false) {
                SNBtn.setChecked(true);
                sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_NORMAL_MODE, true).apply();
                OtvorenZatvoren4 = true;
            } else {
                SNBtn.setChecked(false);
                sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_NORMAL_MODE, false).apply();
                OtvorenZatvoren4 = false;
            }
        }
        if (v.getId() == R.id.smsVibrateButton) {
            if (OtvorenZatvoren5 == false) {
                SVBtn.setChecked(true);
                sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_VIBRATE_MODE, true).apply();
                OtvorenZatvoren5 = true;
            } else {
                SVBtn.setChecked(false);
                sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_VIBRATE_MODE, false).apply();
                OtvorenZatvoren5 = false;
            }
        }
        if (v.getId() == R.id.smsSilentButton) {
            if (OtvorenZatvoren6 == false) {
                SSBtn.setChecked(true);
                sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_SILENT_MODE, true).apply();
                OtvorenZatvoren6 = true;
            } else {
                SSBtn.setChecked(false);
                sp.edit().putBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_SILENT_MODE, false).apply();
                OtvorenZatvoren6 = false;
            }
        }
        // Opens the separate settings screens; nothing on this tab changes when they return.
        if (v.getId() == R.id.smsSettings){
            Intent j = new Intent(getContext(),SMSSettings.class);
            startActivity(j);
        }
        if (v.getId() == R.id.settingsCall){
            Intent i = new Intent(getContext(),CallSettings.class);
            startActivity(i);
        }
    }
    /**
     * Starts LedServis, then on the calling thread's Handler waits 500 ms before broadcasting the
     * call test action. startService only queues the start, so the broadcast always goes out half
     * a second after that request rather than together with it.
     */
    public void TestirajPoziv(View v) {
        Intent i = new Intent(getContext(), LedServis.class);
        getContext().startService(i);

        Log.i("call_state", "poruka kobajagi primljena");

        KameraClass.getCamera();
        // The context is captured now because getContext() returns null once the fragment is
        // detached, which can happen during the delay.
        final Context con = getContext();
        Handler hn = new Handler();
        // Handler() binds to the current thread's looper; this is reached from onClick on the main
        // thread, so the Runnable runs there.
        hn.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent();
                // Only the action is set; the Intent names no component, so any receiver
                // registered for this action gets it.
                intent.setAction(Staticke.FILTER_LED_SERVIS_TEST_MODE_POZIV);
                con.sendBroadcast(intent);

                Log.i("call_state", "receiver je poslao intent servisu test mode poziv");
            }
        }, 500);
    }

    /**
     * Same sequence as TestirajPoziv, but the broadcast carries the SMS test action.
     */
    public void TestirajSMS(View v) {
        Intent i = new Intent(getContext(), LedServis.class);
        getContext().startService(i);

        Log.i("call_state", "poruka kobajagi primljena");
        KameraClass.getCamera();
        final Context con = getContext();
        Handler hn = new Handler();
        // The delayed Runnable keeps con alive until it runs, half a second later.
        hn.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent();
                intent.setAction(Staticke.FILTER_LED_SERVIS_TEST_MODE_SMS);
                con.sendBroadcast(intent);

                Log.i("call_state", "receiver je poslao intent servisu test mode sms");
            }
        }, 500);
    }
}
