package com.cameraflash.notification;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.quaveza.coolsounds.Staticke;

/**
 * Blinks the camera torch. While running it receives Staticke's FILTER_LED_SERVIS_* broadcasts; an
 * action set on the start intent (PozivSMSReceiver does that) is handled the same way.
 */
public class LedServis extends Service {

    SharedPreferences sp;
    Handler hn = new Handler(Looper.getMainLooper());
    /** Blinks still to start; -1 blinks until FILTER_LED_SERVIS_GASI. */
    int preostaloBliceva = 0;
    long vremeUpaljen, vremeUgasen;
    boolean upaljen = false;

    BroadcastReceiver prijemnik = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String akcija = intent.getAction();
            ugasi();
            if (akcija.equals(Staticke.FILTER_LED_SERVIS_GASI)) return;

            boolean poziv = akcija.equals(Staticke.FILTER_LED_SERVIS_PALI) || akcija.equals(Staticke.FILTER_LED_SERVIS_TEST_MODE_POZIV);
            boolean test = akcija.equals(Staticke.FILTER_LED_SERVIS_TEST_MODE_POZIV) || akcija.equals(Staticke.FILTER_LED_SERVIS_TEST_MODE_SMS);
            if (!test && !smeDaBlica(poziv)) return;

            if (poziv) {
                vremeUpaljen = sp.getLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_POZIV, Staticke.defaultVremeUpaljenBlicPoziv);
                vremeUgasen = sp.getLong(Staticke.KLJUC_VREME_UGASEN_BLIC_POZIV, Staticke.defaultVremeUgasenBlicPoziv);
                preostaloBliceva = test ? Staticke.brojBlicevaTestModePoziv : -1;
            } else {
                vremeUpaljen = sp.getLong(Staticke.KLJUC_VREME_UPALJEN_BLIC_SMS, Staticke.defaultVremeUpaljenBlicSMS);
                vremeUgasen = sp.getLong(Staticke.KLJUC_VREME_UGASEN_BLIC_SMS, Staticke.defaultVremeUgasenBlicSMS);
                preostaloBliceva = sp.getInt(Staticke.KLJUC_BROJ_BLICEVA_SMS, Staticke.defaultBrojBlicevaSMS);
            }
            korak.run();
        }
    };

    /** One step: torch on for vremeUpaljen, then off for vremeUgasen, until no blinks are left. */
    Runnable korak = new Runnable() {
        @Override
        public void run() {
            if (upaljen) {
                postaviBlic(false);
                hn.postDelayed(this, vremeUgasen);
            } else if (preostaloBliceva != 0) {
                if (preostaloBliceva > 0) preostaloBliceva--;
                postaviBlic(true);
                hn.postDelayed(this, vremeUpaljen);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Staticke.FILTER_LED_SERVIS_PALI);
        filter.addAction(Staticke.FILTER_LED_SERVIS_GASI);
        filter.addAction(Staticke.FILTER_LED_SERVIS_PALI_SMS);
        filter.addAction(Staticke.FILTER_LED_SERVIS_TEST_MODE_POZIV);
        filter.addAction(Staticke.FILTER_LED_SERVIS_TEST_MODE_SMS);
        registerReceiver(prijemnik, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) prijemnik.onReceive(this, intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(prijemnik);
        ugasi();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Stops any blinking and leaves the torch off. */
    void ugasi() {
        hn.removeCallbacks(korak);
        preostaloBliceva = 0;
        if (upaljen) postaviBlic(false);
    }

    void postaviBlic(boolean pali) {
        upaljen = pali;
        Camera kamera = KameraClass.getCamera();
        if (kamera == null) return;
        Camera.Parameters p = kamera.getParameters();
        p.setFlashMode(pali ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        kamera.setParameters(p);
    }

    /**
     * A real call (poziv) or SMS blinks only with its switch on, the switch for the current ringer
     * mode on and, when its battery-level switch is on, the battery at or above donjiNivoBaterije.
     */
    boolean smeDaBlica(boolean poziv) {
        if (!sp.getBoolean(poziv ? Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL : Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS, false))
            return false;

        int mod = ((AudioManager) getSystemService(AUDIO_SERVICE)).getRingerMode();
        boolean ukljucenMod;
        if (mod == AudioManager.RINGER_MODE_SILENT)
            ukljucenMod = sp.getBoolean(poziv ? Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_SILENT_MODE : Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_SILENT_MODE, false);
        else if (mod == AudioManager.RINGER_MODE_VIBRATE)
            ukljucenMod = sp.getBoolean(poziv ? Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_VIBRATE_MODE : Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_VIBRATE_MODE, false);
        else
            ukljucenMod = sp.getBoolean(poziv ? Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_CALL_NORMAL_MODE : Staticke.KLJUC_UKLJUCENO_BLICANJE_ZA_SMS_NORMAL_MODE, true);
        if (!ukljucenMod) return false;

        if (sp.getBoolean(poziv ? Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_CALL_BATERY_LEVEL_MODE : Staticke.KLJUC_ISKLJUCENO_BLICANJE_ZA_SMS_BATERY_LEVEL_MODE, false)) {
            // The sticky ACTION_BATTERY_CHANGED intent holds the last battery level.
            Intent baterija = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (baterija != null && 100f * baterija.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                    / baterija.getIntExtra(BatteryManager.EXTRA_SCALE, 100) < Staticke.donjiNivoBaterije)
                return false;
        }
        return true;
    }
}
