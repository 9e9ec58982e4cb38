package com.quaveza.coolsounds;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Checkable;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cameraflash.notification.KameraClass;
import com.cameraflash.notification.LedServis;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The flash tab, its settings screens, the test blinks and blinking on calls and SMS. */
@RunWith(RobolectricTestRunner.class)
public class FlashTest {

    private static final int[] SWITCHES = {R.id.flashOnCallOnOffIV, R.id.normalCallButton, R.id.vibrateCallButton,
            R.id.silentCallButton, R.id.flashOnSMSOnOffIV, R.id.smsNormalButton, R.id.smsVibrateButton, R.id.smsSilentButton};
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
    private ServiceController<LedServis> servis;

    @After
    public void tearDown() {
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void flashTabWithoutAFlash() {
        MainActivity a = AppHost.start();
        assertEquals(View.VISIBLE, a.findViewById(R.id.overCall).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.overSMS).getVisibility());
        assertFalse(checked(a, R.id.flashOnCallOnOffIV) || checked(a, R.id.flashOnSMSOnOffIV));
        for (int id : SWITCHES) assertFalse(a.findViewById(id).isEnabled());
        MainActivity.mPager.setCurrentItem(1);
        assertEquals(a.getString(R.string.Flash_feature), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void flashTabSavesItsSwitchesAndOpensTheSettings() {
        MainActivity a = startWithFlash();
        assertEquals(View.GONE, a.findViewById(R.id.overCall).getVisibility());
        assertFalse(a.findViewById(R.id.normalCallButton).isEnabled());
        a.findViewById(R.id.flashOnCallOnOffIV).performClick();
        for (int i = 0; i < 4; i++) assertTrue(a.findViewById(SWITCHES[i]).isEnabled());
        for (int id : new int[]{R.id.normalCallButton, R.id.vibrateCallButton, R.id.flashOnSMSOnOffIV, R.id.smsSilentButton}) {
            a.findViewById(id).performClick();
        }

        a = AppHost.start();
        boolean[] saved = {true, false, true, false, true, true, false, true};
        for (int i = 0; i < SWITCHES.length; i++) assertEquals(saved[i], checked(a, SWITCHES[i]));
        assertTrue(a.findViewById(R.id.smsNormalButton).isEnabled());
        open(a, R.id.settingsCall, CallSettings.class);
        open(a, R.id.smsSettings, SMSSettings.class);
    }

    @Test
    public void settingsScreensStoreTheTimesAndTheBatterySwitch() {
        MainActivity a = startWithFlash();
        Object[][] sliders = {
                {R.id.settingsCall, CallSettings.class, R.id.seekBarId, R.id.callCounter, Staticke.KLJUC_VREME_UPALJEN_BLIC_POZIV},
                {R.id.settingsCall, CallSettings.class, R.id.seekBarIdoff, R.id.callCounterOff, Staticke.KLJUC_VREME_UGASEN_BLIC_POZIV},
                {R.id.smsSettings, SMSSettings.class, R.id.seekBarIdSMS, R.id.smsCounter, Staticke.KLJUC_VREME_UPALJEN_BLIC_SMS},
                {R.id.smsSettings, SMSSettings.class, R.id.seekBarIdoffSMS, R.id.smsCounterOff, Staticke.KLJUC_VREME_UGASEN_BLIC_SMS}};
        for (Object[] s : sliders) {
            Activity screen = open(a, (Integer) s[0], (Class<? extends Activity>) s[1]);
            ((SeekBar) screen.findViewById((Integer) s[2])).setProgress(37);
            assertEquals(370, sp.getLong((String) s[4], 0));
            assertEquals("0.37 s", ((TextView) screen.findViewById((Integer) s[3])).getText().toString());
            screen = open(a, (Integer) s[0], (Class<? extends Activity>) s[1]);
            SeekBar bar = screen.findViewById((Integer) s[2]);
            assertEquals(37, bar.getProgress());
            assertEquals("0.37 s", ((TextView) screen.findViewById((Integer) s[3])).getText().toString());
            // Touched and let go without moving: the stored time stays.
            shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            assertEquals(370, sp.getLong((String) s[4], 0));
            assertEquals("0.37 s", ((TextView) screen.findViewById((Integer) s[3])).getText().toString());
        }

        Activity call = open(a, R.id.settingsCall, CallSettings.class);
        call.findViewById(R.id.callBL).performClick();
        assertTrue(sp.getBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE, false));
        assertTrue(checked(open(a, R.id.settingsCall, CallSettings.class), R.id.callBL));
        call.findViewById(R.id.callBL).performClick();
        assertFalse(sp.getBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE, true));
        open(a, R.id.smsSettings, SMSSettings.class).findViewById(R.id.smsBL).performClick();
        assertTrue(sp.getBoolean(Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE, false));
    }

    @Test
    public void testLinksAndButtonsBlinkWithTheStoredTimes() {
        MainActivity a = startWithFlash();
        Activity call = open(a, R.id.settingsCall, CallSettings.class);
        ((SeekBar) call.findViewById(R.id.seekBarId)).setProgress(37);
        ((SeekBar) call.findViewById(R.id.seekBarIdoff)).setProgress(20);
        Activity sms = open(a, R.id.smsSettings, SMSSettings.class);
        ((SeekBar) sms.findViewById(R.id.seekBarIdSMS)).setProgress(12);
        ((SeekBar) sms.findViewById(R.id.seekBarIdoffSMS)).setProgress(25);
        List<Long> callBlinks = asList(370L, 200L, 370L, 200L, 370L);
        List<Long> smsBlinks = asList(120L, 250L, 120L, 250L, 120L);

        call.findViewById(R.id.callTestSettings).performClick();
        runStartedService();
        assertEquals(callBlinks, torch(3000));
        sms.findViewById(R.id.smsTestSettings).performClick();
        runStartedService();
        assertEquals(smsBlinks, torch(3000));
        a.findViewById(R.id.testCall).performClick();
        runStartedService();
        assertEquals(callBlinks, torch(3000));
        a.findViewById(R.id.smsTest).performClick();
        runStartedService();
        assertEquals(smsBlinks, torch(3000));
    }

    @Test
    public void callsAndSmsBlinkOnlyWhenTheirSwitchesAllowIt() {
        MainActivity a = startWithFlash();
        a.findViewById(R.id.flashOnCallOnOffIV).performClick();
        a.findViewById(R.id.flashOnSMSOnOffIV).performClick();

        phone(TelephonyManager.EXTRA_STATE_RINGING);
        assertEquals(asList(300L, 300L, 300L, 300L, 300L, 300L), torch(1990));
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(torch(1000).isEmpty());
        assertFalse(torchOn());

        ringer(AudioManager.RINGER_MODE_SILENT);
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        assertTrue(torch(1000).isEmpty());
        phone(TelephonyManager.EXTRA_STATE_IDLE);

        ringer(AudioManager.RINGER_MODE_NORMAL);
        sms();
        assertEquals(asList(300L, 300L, 300L, 300L, 300L), torch(2000));

        open(a, R.id.settingsCall, CallSettings.class).findViewById(R.id.callBL).performClick();
        open(a, R.id.smsSettings, SMSSettings.class).findViewById(R.id.smsBL).performClick();
        battery(10);
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        assertTrue(torch(1000).isEmpty());
        sms();
        assertTrue(torch(1000).isEmpty());
    }

    @Test
    public void ringerModeAndBatteryRules() {
        MainActivity a = startWithFlash();
        a.findViewById(R.id.flashOnCallOnOffIV).performClick();
        // SMS switch still off: an SMS doesn't blink while calls do.
        sms();
        assertFalse(torchOn());

        ringer(AudioManager.RINGER_MODE_VIBRATE);
        assertFalse(ringBlinks());
        a.findViewById(R.id.vibrateCallButton).performClick();
        assertTrue(ringBlinks());
        ringer(AudioManager.RINGER_MODE_SILENT);
        a.findViewById(R.id.silentCallButton).performClick();
        assertTrue(ringBlinks());
        ringer(AudioManager.RINGER_MODE_NORMAL);
        a.findViewById(R.id.normalCallButton).performClick();
        assertFalse(ringBlinks());
        a.findViewById(R.id.normalCallButton).performClick();

        battery(10);
        assertTrue(ringBlinks());
        open(a, R.id.settingsCall, CallSettings.class).findViewById(R.id.callBL).performClick();
        battery(15);
        assertTrue(ringBlinks());
        battery(14);
        assertFalse(ringBlinks());
    }

    private MainActivity startWithFlash() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        return AppHost.start();
    }

    private static boolean checked(Activity a, int id) {
        return ((Checkable) a.findViewById(id)).isChecked();
    }

    /** Taps a settings link and starts the screen it asks for. */
    private static <T extends Activity> T open(Activity from, int link, Class<T> screen) {
        from.findViewById(link).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts LedServis as Android does for the last startService, or hands it the command if it runs. */
    private void runStartedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        if (servis == null) servis = Robolectric.buildService(LedServis.class, intent).create();
        servis.withIntent(intent).startCommand(0, 1);
    }

    private void phone(String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
        if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) runStartedService();
    }

    private void sms() {
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
        shadowOf(Looper.getMainLooper()).idle();
        runStartedService();
    }

    private boolean ringBlinks() {
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        boolean on = torchOn();
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        return on;
    }

    private void ringer(int mode) {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(mode);
    }

    private void battery(int level) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    private static boolean torchOn() {
        return Camera.Parameters.FLASH_MODE_TORCH.equals(KameraClass.getCamera().getParameters().getFlashMode());
    }

    /** Runs the clock in 10 ms steps; returns how long each torch state lasted, from the first switch on. */
    private static List<Long> torch(long millis) {
        List<Long> times = new ArrayList<>();
        boolean on = false;
        long since = -1;
        for (long t = 0; t <= millis; t += 10) {
            if (torchOn() != on) {
                if (since >= 0) times.add(t - since);
                since = t;
                on = !on;
            }
            AppHost.idle(10);
        }
        return times;
    }
}
