/*
 * Settings screen for blinking the camera flash on incoming calls and SMS messages, with one
 * master switch per event and three mode switches each (normal, vibrate, silent). onCreateView
 * checks for a camera flash, loads every switch from the default SharedPreferences and mirrors
 * each one in a boolean field. onClick then flips those fields, sets the widget to match and
 * writes the new value back under the same Staticke key. The master switches also enable or
 * disable their three mode switches and show or hide the PrekoCall or PrekoSMS layout. Test
 * buttons start LedServis and, half a second later, broadcast a test action, and the settings
 * buttons open CallSettings or SMSSettings.
 */
package com.quaveza.coolsounds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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

/**
 * Implements OnClickListener itself, so every clickable view registered in onCreateView is routed
 * to the single onClick, which picks its branch by view id.
 */
public class Tab2 extends Fragment implements View.OnClickListener {

    /**
     * These flags mirror the SMS (closedSMS) and call (closedCall) on/off switches. True means off.
     * onClick flips them instead of reading the switch, so they must be set in onCreateView to
     * match the stored preference.
     */
    boolean closedSMS = true;
    boolean closedCall = true;
    /**
     * OtvorenZatvoren1 to 3 mirror the call normal, vibrate and silent switches, and 4 to 6 the
     * SMS ones, with true meaning checked. The initial values equal the preference defaults
     * (normal on, vibrate and silent off), and onCreateView overwrites them from storage.
     */
    boolean OtvorenZatvoren1 = true;
    boolean OtvorenZatvoren2 = false;
    boolean OtvorenZatvoren3 = false;
    boolean OtvorenZatvoren4 = true;
    boolean OtvorenZatvoren5 = false;
    boolean OtvorenZatvoren6 = false;
    /**
     * Assigned in onCreateView and used by onClick for every write; each write uses apply(), which
     * updates the in-memory preferences at once and saves to disk asynchronously.
     */
    SharedPreferences sp;
    /**
     * PrekoCall and PrekoSMS are shown while their master switch is off and hidden with GONE while
     * it is on.
     */
    RelativeLayout PrekoCall, PrekoSMS, NormalLayout, NormalLayout2, SettCall, SettSMS;
    TextView Callsettings, CallmenuTitle, CallTest, SMSsettings, SMSMenuTitle, SMSTest;
    Switch OpenCloseCall, OpenCloseSMS, callBL, smsBL, CNBtn, CVBtn, CSBtn, SNBtn, SVBtn, SSBtn;
    View L1, L2, L3, L4, L5, L6;
    /**
     * Both keep these defaults until onCreateView runs; zero cameras or no flash feature disables
     * the master switches and triggers the toast in setUserVisibleHint.
     */
    private int numCameras = 0;
    private boolean hasFlash = false;

    public Tab2() {
    }//konstruktor


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.tab_2, container, false);

        // Camera.getNumberOfCameras exists only from Gingerbread (API 9); below that, numCameras
        // stays 0, which the checks further down treat the same as having no flash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            numCameras = Camera.getNumberOfCameras();
        }

        // Both this flag and a camera count above zero are needed before the master switches are
        // enabled.
        hasFlash = getContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        sp = PreferenceManager.getDefaultSharedPreferences(this.getContext());

        //region casting,setonclick
        PrekoCall = (RelativeLayout) v.findViewById(R.id.prekoCall);
        PrekoSMS = (RelativeLayout) v.findViewById(R.id.prekoSMS);

        NormalLayout = (RelativeLayout) v.findViewById(R.id.normalLayout);
        NormalLayout2 = (RelativeLayout) v.findViewById(R.id.normalLayout2);
        SettCall = (RelativeLayout) v.findViewById(R.id.onBlinkCallSettings);
        SettSMS = (RelativeLayout) v.findViewById(R.id.onBlinkSMSSettings);


        SMSMenuTitle = (TextView) v.findViewById(R.id.BOSMSOptions);
        L1 = v.findViewById(R.id.linija1);
        L2 = v.findViewById(R.id.linija2);
        L3 = v.findViewById(R.id.linija3);

        SMSsettings = (TextView) v.findViewById(R.id.smsSettings);
        // Each view given this listener needs a matching id branch in onClick, or its clicks do
        // nothing.
        SMSsettings.setOnClickListener(this);

        SMSTest = (TextView) v.findViewById(R.id.smsTest);
        SMSTest.setOnClickListener(this);


        CallmenuTitle = (TextView) v.findViewById(R.id.BOCOptions);
        L4 = v.findViewById(R.id.linija4);
        L5 = v.findViewById(R.id.linija5);
        L6 = v.findViewById(R.id.linija6);

        Callsettings = (TextView) v.findViewById(R.id.settingsCall);
        CallTest = (TextView) v.findViewById(R.id.testCall);
        CallTest.setOnClickListener(this);
        Callsettings.setOnClickListener(this);


        OpenCloseSMS = (Switch) v.findViewById(R.id.flashOnSMSOnOffIV);
        OpenCloseSMS.setOnClickListener(this);

        // These two wrappers are kept as locals; they are only set visible or gone once, here.
        RelativeLayout callWrap = (RelativeLayout) v.findViewById(R.id.overCall);
        RelativeLayout smsWrap = (RelativeLayout) v.findViewById(R.id.overSMS);

        // Without a flash the SMS master switch is disabled and smsWrap is shown; with one,
        // smsWrap is set GONE so it takes no space. For example, numCameras 1 with hasFlash false
        // still gives a disabled switch.
        if(numCameras >0 && hasFlash){

            OpenCloseSMS.setEnabled(true);
            smsWrap.setVisibility(View.GONE);

        }else {

            OpenCloseSMS.setEnabled(false);
            smsWrap.setVisibility(View.VISIBLE);
        }

        OpenCloseCall = (Switch) v.findViewById(R.id.flashOnCallOnOffIV);
        OpenCloseCall.setOnClickListener(this);

        // Same test as for SMS, repeated for the call master switch and callWrap.
        if(numCameras >0 && hasFlash){

            OpenCloseCall.setEnabled(true);
            callWrap.setVisibility(View.GONE);

        }else {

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


        //endregion
        if (!(sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL, false))) {//u suprotnom je dugme iskljuceno

            // Call blinking off: the master switch is unchecked, PrekoCall is shown and the three
            // mode switches are disabled. Their stored choices are still loaded below, so they
            // show correctly and come back when the feature is switched on.
            OpenCloseCall.setChecked(false);

            closedCall = true;
            PrekoCall.setVisibility(View.VISIBLE);

            CNBtn.setEnabled(false);
            CVBtn.setEnabled(false);
            CSBtn.setEnabled(false);


            // Normal mode defaults to true, and vibrate and silent to false. With no keys stored
            // yet, this gives call off, normal checked, vibrate and silent unchecked, and
            // OtvorenZatvoren1 to 3 set to true, false, false.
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


        } else {
            // Call blinking on: the mode switches are not enabled here, so they keep the enabled
            // state from the layout; onClick enables them when the master switch is turned on.
            OpenCloseCall.setChecked(true);
            PrekoCall.setVisibility(View.GONE);
            closedCall = false;


            // These three loads repeat the off-branch ones exactly; only the master state differs
            // between the branches.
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


        // The SMS block follows the same rules as the call block above, with the closedSMS flag and
        // OtvorenZatvoren4 to 6.
        if (!(sp.getBoolean(Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS, false))) {//dugme blinking for SMS je iskljuceno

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


        } else {

            OpenCloseSMS.setChecked(true);
            closedSMS = false;
            // Only this branch changes SMSMenuTitle, making it visible; the off branch leaves it
            // at its layout visibility.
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

    /**
     * Runs whenever the host reports a change in whether this fragment is visible to the user,
     * which can happen before onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Before its view exists the flash is not yet looked up, so no toast is shown then.
        if(isVisibleToUser && getView() != null){

            // numCameras and hasFlash were set in onCreateView, so here they describe the device.
            // If either check fails, the Flash_feature message is shown each time the tab becomes
            // visible.
            if (numCameras ==0 ||  !hasFlash ) {

                Toast.makeText(getContext(),R.string.Flash_feature, Toast.LENGTH_SHORT).show();
            }

        }


    }

    /**
     * The id checks are separate ifs rather than else-if, but the ids are distinct, so only one
     * branch runs per click.
     */
    @Override
    public void onClick(View v) {


        if (v.getId() == R.id.flashOnSMSOnOffIV) {

            // setChecked forces the widget to the new value, whatever state it took from the click
            // itself, so the widget, the flag and the stored key end up agreeing.
            if (closedSMS) {

                PrekoSMS.setVisibility(View.GONE);
                OpenCloseSMS.setChecked(true);
                closedSMS = false;

                SNBtn.setEnabled(true);
                SVBtn.setEnabled(true);
                SSBtn.setEnabled(true);


                // The preference is written after the UI and flag change; apply() returns without
                // waiting for the disk write.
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

            // Mirrors the SMS branch: turning on hides PrekoCall and enables the three call mode
            // switches; turning off reverses both and stores false.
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

        if (v.getId() == R.id.testCall) {

            // Runs only when the test button is clicked, whatever the master switch state.
            TestirajPoziv(v);
        }

        if (v.getId() == R.id.smsTest) {

            TestirajSMS(v);
        }


        if (v.getId() == R.id.normalCallButton) {

            // Each mode switch toggles on its own, and no check keeps at least one mode on. For
            // example, with OtvorenZatvoren1 true, a click unchecks CNBtn, stores false and sets
            // the flag to false.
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


        // The SMS mode switches follow the call ones above, using OtvorenZatvoren4 to 6 and the
        // SMS mode keys.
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


        if (v.getId() == R.id.smsSettings) {

            // Opens SMSSettings with an explicit intent; nothing is read back from that activity
            // here.
            Intent j = new Intent(getContext(), SMSSettings.class);
            startActivity(j);

        }

        if (v.getId() == R.id.settingsCall) {

            Intent i = new Intent(getContext(), CallSettings.class);
            startActivity(i);

        }


    }

    /**
     * Runs a call test. It starts LedServis, calls KameraClass.getCamera(), then schedules the
     * test-call broadcast 500 ms later.
     */
    public void TestirajPoziv(View v) {

        Intent i = new Intent(getContext(), LedServis.class);
        getContext().startService(i);
        Log.i("call_state", "poruka kobajagi primljena");

        KameraClass.getCamera();



        // Captured now because getContext() returns null once the fragment is detached, and the
        // runnable may run after that.
        final Context con = getContext();

        // A Handler made without a Looper binds to the calling thread's looper; clicks arrive on
        // the main thread, so run() executes there.
        Handler hn = new Handler();

        // The broadcast follows startService by 500 ms, giving the service that long to start
        // before the test action is sent.
        hn.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent();
                // The intent has no extras and no target component, so it is an implicit broadcast
                // matched only by its action.
                intent.setAction(Staticke.FILTER_LED_SERVIS_TEST_MODE_POZIV);
                con.sendBroadcast(intent);
                Log.i("call_state", "receiver je poslao intent servisu test mode poziv");

            }
        }, 500);


    }

    /**
     * Same sequence as TestirajPoziv; the only difference is that it sends the
     * FILTER_LED_SERVIS_TEST_MODE_SMS action.
     */
    public void TestirajSMS(View v) {

        Intent i = new Intent(getContext(), LedServis.class);
        getContext().startService(i);
        Log.i("call_state", "poruka kobajagi primljena");

        KameraClass.getCamera();



        // Captured for the same reason as in TestirajPoziv: the delayed runnable may run after the
        // fragment is detached.
        final Context con = getContext();

        Handler hn = new Handler();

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
