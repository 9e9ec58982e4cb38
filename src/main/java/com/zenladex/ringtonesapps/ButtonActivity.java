/*
 * Lets the user apply one bundled sound as the phone ringtone, alarm tone, notification tone or a
 * chosen contact's ringtone, schedule a countdown timer for it, and open its author and license
 * pages. Each tone setter copies the raw resource "sound" + (position + 1) to a file on external
 * storage, replaces that path's MediaStore row and points the system or contact setting at the new
 * row. The timer state lives in default SharedPreferences: setTimer writes it and schedules an
 * AlarmManager broadcast, cancelTimer clears it, and promeveriPreostaloVreme reads it once a
 * second to show the remaining time here and in MainActivity. The activity also borrows
 * MainActivity's shared banner views while it is open and gives them back when it is destroyed.
 */
package com.zenladex.ringtonesapps;

import com.quaveza.coolsounds.InfoSounds;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import vrednosti.Identifikatori;

public class ButtonActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static view references let other classes reach this screen's widgets; each one is reassigned
     * on every onCreate.
     */
    public static RelativeLayout Tab1Btns;
    public static TextView authorNme;
    public static TextView titleText;
    public static TextView timerBTN;
    /**
     * Written by cancelTimer; setTimer uses a local variable of the same name instead of this
     * field.
     */
    public static int indeksaktivnogTimera;
    Button SetAsRingtone, SetAlarm, SetAsSMS, SetAsContactRingtone, SetTimer;
    /**
     * Set by postaviNotificationTone to the last position it handled; nothing in this class reads
     * it back.
     */
    private int PomPozicijaNotifikacija = 0;
    /**
     * Never changed in this class, so postaviNotificationTone takes its first branch on KitKat and
     * later.
     */
    boolean uRedjajSaKarticom = true;
    /**
     * Request code passed to the contact picker and matched again in onActivityResult.
     */
    private static final int RINGTONE_CONTACT = 7;
    /**
     * Keeps the sound position while the contact picker is open, because onActivityResult gets
     * only the picked contact.
     */
    private int indekszvukaZaKontaktRingtone = 0;
    ImageView License;
    SharedPreferences sp;
    private static Context contextStatic;
    private static int indexZadnjegPustenogZvuka = -1;
    public static boolean tmp = true;
    /**
     * Sound position read by every action button, the author link and the license lookup; this
     * class reads it but never assigns it, so it must hold a valid index before onCreate runs.
     */
    public static int Index = -1;
    boolean timerAktivan = false;
    int titleIndex;
     /**
      * Timer length in milliseconds, set by the dialog callbacks just before setTimer reads it.
      */
     int trajanjeTimeraMs;
    public LinearLayout bannerwrapper;
    @Override
    protected void onDestroy() {
        try {
            bannerwrapper.removeAllViews();
        }catch (Exception e){}
        ObrisiPrikazanBanner();
        super.onDestroy();
    }

    /**
     * 51 drawables. slika_1 appears at positions 0 and 41, so positions 0 to 40 map to slika_(i+1)
     * and positions 42 and up map to slika_i, for example 45 to slika_45.
     */
    public static int[] icons = {
            R.drawable.slika_1,
            R.drawable.slika_2,
            R.drawable.slika_3,
            R.drawable.slika_4,
            R.drawable.slika_5,
            R.drawable.slika_6,
            R.drawable.slika_7,
            R.drawable.slika_8,
            R.drawable.slika_9,
            R.drawable.slika_10,
            R.drawable.slika_11,
            R.drawable.slika_12,
            R.drawable.slika_13,
            R.drawable.slika_14,
            R.drawable.slika_15,
            R.drawable.slika_16,
            R.drawable.slika_17,
            R.drawable.slika_18,
            R.drawable.slika_19,
            R.drawable.slika_20,
            R.drawable.slika_21,
            R.drawable.slika_22,
            R.drawable.slika_23,
            R.drawable.slika_24,
            R.drawable.slika_25,
            R.drawable.slika_26,
            R.drawable.slika_27,
            R.drawable.slika_28,
            R.drawable.slika_29,
            R.drawable.slika_30,
            R.drawable.slika_31,
            R.drawable.slika_32,
            R.drawable.slika_33,
            R.drawable.slika_34,
            R.drawable.slika_35,
            R.drawable.slika_36,
            R.drawable.slika_37,
            R.drawable.slika_38,
            R.drawable.slika_39,
            R.drawable.slika_40,
            R.drawable.slika_41,
            R.drawable.slika_1,
            R.drawable.slika_42,
            R.drawable.slika_43,
            R.drawable.slika_44,
            R.drawable.slika_45,
            R.drawable.slika_46,
            R.drawable.slika_47,
            R.drawable.slika_48,
            R.drawable.slika_49,
            R.drawable.slika_50
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_button);

        bannerwrapper = (LinearLayout) findViewById(R.id.banner_wrapper);
        sp = PreferenceManager.getDefaultSharedPreferences(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_buttons);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Tab1Btns = (RelativeLayout) findViewById(R.id.buttonsTab1);
        titleText = (TextView) findViewById(R.id.titleDrugaStrana);
        Bundle extras = getIntent().getExtras();
        // The starting Intent must carry an int extra "index"; it selects the title and author
        // text, while the buttons and the license use the static Index.
        titleIndex = extras.getInt("index");
        titleText.setText(InfoSounds.title[titleIndex]);

        SetAsRingtone = (Button) findViewById(R.id.setAsRingtone);
        SetAsRingtone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                postaviRingtone(Index);
            }
        });

        SetAlarm = (Button) findViewById(R.id.setAsAlarm);
        SetAlarm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                postaviAlarmTone(Index);
            }
        });

        SetAsSMS = (Button) findViewById(R.id.setAsSMS);
        SetAsSMS.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                postaviNotificationTone(Index);
            }
        });

        SetAsContactRingtone = (Button) findViewById(R.id.setAsContactRingtone);
        SetAsContactRingtone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                postaviKontaktRingtone(Index);
            }
        });

        SetTimer = (Button) findViewById(R.id.setAsTimer);
        SetTimer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The flag is read again on each tap because setTimer, cancelTimer or other
                // screens may have changed it since the last one.
                timerAktivan = sp.getBoolean(Staticke.KLJUC_TIMER_AKTIVAN, false);
                if(timerAktivan) {
                    new MaterialDialog.Builder(ButtonActivity.this)
                            .title("Cancel timer?")
                            .positiveText("Yes")
                            .negativeText("No")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                    // When a timer is already running, the user can only replace
                                    // it: cancel it, update the toolbar labels, then pick a new
                                    // length from a fresh list.
                                    cancelTimer();
                                    UpdateInterface();
                                    new MaterialDialog.Builder(ButtonActivity.this)
                                            .title(R.string.timer_title)
                                            .items(R.array.items)
                                            .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {

                                                // Picking a row schedules the timer straight away,
                                                // before the dialog buttons are pressed; returning
                                                // true accepts the selection.
                                                @Override
                                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                                    Log.i("Timer", String.valueOf(which));
                                                    switch (which) {
                                                        case 0: {
                                                            trajanjeTimeraMs = 1 * 60000;
                                                            setTimer();
                                                            promeveriPreostaloVreme();
                                                            break;
                                                        }
                                                        case 1: {
                                                            trajanjeTimeraMs = 10 * 60000;
                                                            setTimer();
                                                            promeveriPreostaloVreme();
                                                            break;
                                                        }
                                                        case 2: {
                                                            trajanjeTimeraMs = 30 * 60000;
                                                            setTimer();
                                                            promeveriPreostaloVreme();
                                                            break;
                                                        }
                                                        //1h
                                                        case 3: {
                                                            trajanjeTimeraMs = 60 * 60000;
                                                            setTimer();
                                                            promeveriPreostaloVreme();
                                                            break;
                                                        }
                                                        //5h
                                                        case 4: {
                                                            trajanjeTimeraMs = 300 * 60000;
                                                            setTimer();
                                                            promeveriPreostaloVreme();
                                                            break;
                                                        }
                                                        //10h
                                                        case 5: {
                                                            trajanjeTimeraMs = 600 * 60000;
                                                            setTimer();
                                                            promeveriPreostaloVreme();
                                                            break;
                                                        }
                                                    }

                                                    return true;
                                                }
                                            })

                                            .positiveText(R.string.set_timer)
                                            .negativeText(R.string.progress_dialog_cancel)
                                            .show();
                                }
                            })
                            .show();
                }
                else{
                    new MaterialDialog.Builder(ButtonActivity.this)
                            .title(R.string.timer_title)
                            .items(R.array.items)
                            .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {

                                @Override
                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    Log.i("Timer", String.valueOf(which));
                                    // Same mapping as the cancel-and-reset path: 0 → 1, 1 → 10, 2
                                    // → 30, 3 → 60, 4 → 300, 5 → 600 minutes, stored in
                                    // milliseconds in trajanjeTimeraMs before setTimer reads it.
                                    switch (which) {
                                        case 0: {
                                            trajanjeTimeraMs = 1 * 60000;
                                            setTimer();
                                            promeveriPreostaloVreme();
                                            break;
                                        }
                                        case 1: {
                                            trajanjeTimeraMs = 10 * 60000;
                                            setTimer();
                                            promeveriPreostaloVreme();
                                            break;
                                        }
                                        case 2: {
                                            trajanjeTimeraMs = 30 * 60000;
                                            setTimer();
                                            promeveriPreostaloVreme();
                                            break;
                                        }
                                        //1h
                                        case 3: {
                                            trajanjeTimeraMs = 60 * 60000;
                                            setTimer();
                                            promeveriPreostaloVreme();
                                            break;
                                        }
                                        //5h
                                        case 4: {
                                            trajanjeTimeraMs = 300 * 60000;
                                            setTimer();
                                            promeveriPreostaloVreme();
                                            break;
                                        }
                                        //10h
                                        case 5: {
                                            trajanjeTimeraMs = 600 * 60000;
                                            setTimer();
                                            promeveriPreostaloVreme();
                                            break;
                                        }
                                    }

                                    return true;
                                }
                            })
                            .positiveText(R.string.set_timer)
                            .negativeText(R.string.progress_dialog_cancel)
                            .show();
                }
            }
        });

        authorNme = (TextView) findViewById(R.id.autorText);
        authorNme.setText(InfoSounds.AuthtorName[titleIndex]);

        authorNme.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String url = InfoSounds.WebAddressURL[Index];
                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "http://" + url;
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        });

        License = (ImageView) findViewById(R.id.license);
        // These checks are independent and have no else, so a license string that matches none of
        // them leaves the image from the layout. Each name with and without parentheses maps to
        // the same drawable; CC0, CC 1.0, 1.0 and Public Domain all share cc0_1_0, and CC BY 2.5
        // uses the cc_by_3_0 image.
        if (InfoSounds.license[Index].equals("CC BY-SA 3.0")) {
            License.setImageResource(R.drawable.cc_by_sa_3_0);
        }
        if (InfoSounds.license[Index].equals("(CC BY-SA 3.0)")) {
            License.setImageResource(R.drawable.cc_by_sa_3_0);
        }
        if (InfoSounds.license[Index].equals("CC BY 3.0")) {
            License.setImageResource(R.drawable.cc_by_3_0);
        }
        if (InfoSounds.license[Index].equals("(CC BY 3.0)")) {
            License.setImageResource(R.drawable.cc_by_3_0);
        }
        if (InfoSounds.license[Index].equals("© All Rights Reserved")) {
            License.setImageResource(R.drawable.ars);
        }
        //CC 1.0
        if (InfoSounds.license[Index].equals("CC0 1.0")) {
            License.setImageResource(R.drawable.cc0_1_0);
        }
        if (InfoSounds.license[Index].equals("(CC0 1.0)")) {
            License.setImageResource(R.drawable.cc0_1_0);
        }
        if (InfoSounds.license[Index].equals("CC 1.0")) {
            License.setImageResource(R.drawable.cc0_1_0);
        }
        if (InfoSounds.license[Index].equals("(CC 1.0)")) {
            License.setImageResource(R.drawable.cc0_1_0);
        }
        //CC BY 2.0
        if (InfoSounds.license[Index].equals("CC BY 2.0")) {
            License.setImageResource(R.drawable.cc_by_2_0);
        }
        if (InfoSounds.license[Index].equals("(CC BY 2.0)")) {
            License.setImageResource(R.drawable.cc_by_2_0);
        }
        //CC BY 4.0
        if (InfoSounds.license[Index].equals("CC BY 4.0")) {
            License.setImageResource(R.drawable.cc_by_4_0);
        }
        if (InfoSounds.license[Index].equals("(CC BY 4.0)")) {
            License.setImageResource(R.drawable.cc_by_4_0);
        }
        //1.0
        if (InfoSounds.license[Index].equals("1.0")) {
            License.setImageResource(R.drawable.cc0_1_0);
        }
        if (InfoSounds.license[Index].equals("(1.0)")) {
            License.setImageResource(R.drawable.cc0_1_0);
        }
        //Public Domain
        if (InfoSounds.license[Index].equals("Public Domain")) {
            License.setImageResource(R.drawable.cc0_1_0);
        }
        //CC BY 2.5
        if (InfoSounds.license[Index].equals("CC BY 2.5")) {
            License.setImageResource(R.drawable.cc_by_3_0);
        }
        if (InfoSounds.license[Index].equals("(CC BY 2.5)")) {
            License.setImageResource(R.drawable.cc_by_3_0);
        }


        License.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String url = InfoSounds.URLLicense[Index];
                // A license URL of a single space means there is no page to open, so the tap does
                // nothing.
                if (!url.equals(" ")) {
                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                        url = "http://" + url;
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                }
            }
        });

        //timer
        timerBTN = (TextView)findViewById(R.id.timerToolBar);
        // Banner setup runs last, after the layout and bannerwrapper exist.
        PrikaziBanner();
    }

    /**
     * Asks MainActivity to load again whichever banner this activity showed, since that banner
     * view was taken into this screen's layout.
     */
    public void ObrisiPrikazanBanner(){
        if(MainActivity.instanca != null){
            if(prikazanFBBanner)MainActivity.instanca.UcitajFBBaner();
            if(prikazanAdmobBanner)MainActivity.instanca.UcitajAdmobBaner();
        }
    }

    /**
     * These flags record which of MainActivity's banners was attached here, so
     * ObrisiPrikazanBanner reloads only that one.
     */
    boolean prikazanFBBanner = false;
    boolean prikazanAdmobBanner = false;
    /**
     * The first banner type is preferred if MainActivity reports it loaded; otherwise it is asked
     * to load again and the second type is shown if ready, or also asked to load. If neither is
     * ready, no banner appears this time.
     */
    private void PrikaziBanner(){
        if(MainActivity.instanca != null){
            if(MainActivity.instanca.fbBannerUcitan){
                prikazanFBBanner = true;
                bannerwrapper.addView(MainActivity.fbAdView);
            }
            else {
                MainActivity.instanca.UcitajFBBaner();
                //ako je ucitavanje bilo neuspesno uradimo admob
                if(MainActivity.instanca.adMobBannerUcitan){
                    prikazanAdmobBanner = true;
                    bannerwrapper.addView(MainActivity.adMobadView);
                }
                else{
                    MainActivity.instanca.UcitajAdmobBaner();
                }
            }
        }
    }

    public void setTimer(){
        // Each setting uses its own editor with apply(), so the keys are written one after another
        // without waiting for disk.
        sp.edit().putBoolean(Staticke.KLJUC_TIMER_AKTIVAN, true).apply();
        sp.edit().putBoolean(Staticke.FINISHED, false).apply();
        // The counter starts from 1 when absent, so the first timer gets 2. It is stored and also
        // used as the PendingIntent request code, which gives each new timer its own
        // PendingIntent; FLAG_CANCEL_CURRENT replaces any pending intent with the same code.
        int indeksaktivnogTimera = sp.getInt(Staticke.KLJUC_INDEKS_AKTIVNOG_TIMERA,1);
        indeksaktivnogTimera++;
        // The end time is stored as a decimal string. For example, now = 1,000,000 ms with a
        // 10-minute timer (600,000 ms) stores "1600000"; promeveriPreostaloVreme parses it back.
        sp.edit().putString(Staticke.KLJUC_VREME_ZAKAZIVANJA_MS,String.valueOf(System.currentTimeMillis()+trajanjeTimeraMs)).apply();
        sp.edit().putInt(Staticke.KLJUC_INDEKS_AKTIVNOG_TIMERA ,indeksaktivnogTimera).apply();
        // Stored as position + 1, the same numbering the raw resources use ("sound" + (position +
        // 1)).
        sp.edit().putString(Staticke.KLJUC_ZVUK_ZA_PUSTANJE, String.valueOf(Index+1)).apply();
        Intent intent = new Intent(ButtonActivity.this, AlarmBroadcastReceiver.class);
        intent.putExtra("POZICIJA", 3);
        intent.putExtra("indeks_aktivnog",indeksaktivnogTimera);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), indeksaktivnogTimera, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at the stored wall-clock time and delivers the broadcast to
        // AlarmBroadcastReceiver with the counter value in "indeks_aktivnog".
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+trajanjeTimeraMs, pendingIntent);
    }

    //kad se app startuje namestim vreme
    @Override
    protected void onResume() {
        super.onResume();
        if(sp.getBoolean(Staticke.KLJUC_TIMER_AKTIVAN,false)) {
            promeveriPreostaloVreme();
        }
    }
    Handler hn = null;
    Runnable rn = null;
    @Override
    protected void onStop() {
        // Stops the refresh loop when the screen is no longer visible; without this the Handler
        // would keep running promeveriPreostaloVreme in the background.
        if(hn != null && rn != null){
            hn.removeCallbacks(rn);
        }
        super.onStop();
    }

    /**
     * Refreshes the remaining-time label, then re-posts itself one second later, so it runs until
     * onStop or the next call removes the callback. Callbacks already posted are removed first, so
     * repeated calls do not stack several loops.
     */
    public void promeveriPreostaloVreme(){
        if (hn != null && rn != null) {
            hn.removeCallbacks(rn);
        }
        if(sp.getBoolean(Staticke.KLJUC_TIMER_AKTIVAN,false)) {
            //provera da li je timer aktivan
            String vremeZakazivanjaTekst = sp.getString(Staticke.KLJUC_VREME_ZAKAZIVANJA_MS, "KLJUC_VREME_ZAKAZIVANJA_MS");
            Long vremeZakazivanjaMs = Long.parseLong(vremeZakazivanjaTekst);
            System.out.println(vremeZakazivanjaMs);
            System.out.println(System.currentTimeMillis());
            long millis = vremeZakazivanjaMs - System.currentTimeMillis();
            // Once the end time has passed, the labels keep their last text; only the loop keeps
            // running.
            if(millis >= 0) {
                System.out.println(String.valueOf(millis));
                // Hours, then the minutes and seconds left over after whole units are removed. For
                // example, 3,725,000 ms gives 1 h, 62 - 60 = 2 min and 3,725 - 3,720 = 5 s, shown
                // as "01:02:05".
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                        TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                        TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
                );
                System.out.println(hms);
                timerBTN.setVisibility(View.VISIBLE);
                timerBTN.setText(hms);
                // The same text goes to MainActivity's static toolbar label, so that screen shows
                // the countdown too.
                MainActivity.timerTB.setVisibility(View.VISIBLE);
                MainActivity.timerTB.setText(hms);
            }
        }
        // osvezavanje svake sekunde, zaustavlja se u onStop
        hn = new Handler();
            rn = new Runnable() {
            @Override
            public void run() {
                promeveriPreostaloVreme();
            }
        };
        hn.postDelayed(rn, 1000);
    }

    /**
     * Shows or hides the timer labels on this screen and on MainActivity to match the stored flag;
     * when it is false, MainActivity's finished marker is hidden as well.
     */
    private void UpdateInterface() {
        timerAktivan = sp.getBoolean(Staticke.KLJUC_TIMER_AKTIVAN, false);
        if (timerAktivan) {
            timerBTN.setVisibility(View.VISIBLE);
            MainActivity.timerTB.setVisibility(View.VISIBLE);
        } else {
            timerBTN.setVisibility(View.GONE);
            MainActivity.timerTB.setVisibility(View.GONE);
            MainActivity.timerFinish.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the active and finished flags and raises the stored counter by one, so the stored
     * value no longer equals the "indeks_aktivnog" value sent with the last scheduled broadcast.
     * It also releases and clears the shared MediaPlayer if one is playing.
     */
    public void cancelTimer(){
        sp.edit().putBoolean(Staticke.KLJUC_TIMER_AKTIVAN, false).apply();
        sp.edit().putBoolean(Staticke.FINISHED, false).apply();
        Log.i("Timer",String.valueOf(sp.getBoolean(Staticke.KLJUC_TIMER_AKTIVAN,false)));
        // Starts from 1 when absent, the same default setTimer uses.
        indeksaktivnogTimera = sp.getInt(Staticke.KLJUC_INDEKS_AKTIVNOG_TIMERA,1);
        indeksaktivnogTimera++;
        sp.edit().putInt(Staticke.KLJUC_INDEKS_AKTIVNOG_TIMERA ,indeksaktivnogTimera).apply();
        if(MediaPlayerClass.globalniPlayer != null) {
            MediaPlayerClass.globalniPlayer.release();
            MediaPlayerClass.globalniPlayer = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_button, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Navigates up to the parent activity and then still passes the item to the
            // superclass.
            NavUtils.navigateUpFromSameTask(this);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The activity is registered as a click listener type, but each button uses its own anonymous
     * listener, so this stays empty.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Copies the sound for this position to external storage, registers it in MediaStore and makes
     * it the default ringtone. Any exception goes to the empty catch at the end, so a failure
     * shows no toast and changes nothing after the failing step.
     */
    public void postaviRingtone(int pozicija) {
        File sdCard = Environment.getExternalStorageDirectory();
        // The folder is created if absent, and the file name is the sound's title plus ".mp3", so
        // the same sound always overwrites the same file.
        File dir = new File(sdCard.getAbsolutePath() + "/Sound Board Sounds");
        dir.mkdirs();
        try {
            File k = new File(dir, InfoSounds.title[pozicija] + ".mp3");
            OutputStream output = new FileOutputStream(k);

            // Raw resources are numbered from 1, so position 0 loads "sound1" from the package
            // named by Identifikatori.packagenameId.
            String zvuciID = "sound" + (pozicija + 1);
            int resID = getResources().getIdentifier(zvuciID, "raw", Identifikatori.packagenameId);
            InputStream in = getResources().openRawResource(resID);
            copyFile(in, output);

            // The streams are closed here because copyFile leaves both open.
            in.close();
            output.flush();
            output.close();

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, InfoSounds.title[pozicija]);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.Media.ARTIST, "");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            values.put(MediaStore.Audio.Media.IS_MUSIC, true);

            // The row for this path is deleted before inserting, so setting the same sound again
            // leaves one MediaStore row instead of adding duplicates.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] {k.getAbsolutePath()});
            Uri newUri = getContentResolver().insert(uri, values);

            // Changing the system default ringtone requires the app to be allowed to write system
            // settings; without it this throws into the catch below.
            RingtoneManager.setActualDefaultRingtoneUri(
                    getApplicationContext(),
                    RingtoneManager.TYPE_RINGTONE,
                    newUri
            );
            // A short toast is cancelled by hand after 1000 ms, which makes it disappear sooner
            // than LENGTH_SHORT would.
            final Toast toast = Toast.makeText(getApplicationContext(),
                    InfoSounds.title[pozicija] + " " + getApplicationContext().getResources().getString(R.string.set_as_ringtone), Toast.LENGTH_SHORT);

            toast.show();
            Handler hn = new Handler();
            hn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, 1000);

            //commercial spam timer
            Long vremeSpama = Long.parseLong(sp.getString(Staticke.COMMERCIAL_SPAM_TIMER, "COMMERCIAL_SPAM_TIMER"));
            if (System.currentTimeMillis() - vremeSpama > 80000) {
                MainActivity.instanca.CallInterstitial(InterstitialLocation.INTERSTITIAL_ON_SHARE, this);
                sp.edit().putString(Staticke.COMMERCIAL_SPAM_TIMER, String.valueOf(System.currentTimeMillis())).apply();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Copies in 1 MiB chunks until read returns -1 and writes only the bytes actually read each
     * time; it closes neither stream, so callers must.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Same copy, MediaStore and ad steps as postaviRingtone, but sets the default alarm tone and
     * stores the new row's URI in the newUri field instead of a local.
     */
    public void postaviAlarmTone(int pozicija) {
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsolutePath() + "/Sound Board Sounds");
        dir.mkdirs();
        try {
            File k = new File(dir, InfoSounds.title[pozicija] + ".mp3");
            OutputStream output = new FileOutputStream(k);
            String zvuciID = "sound" + (pozicija + 1);
            int resID = getResources().getIdentifier(zvuciID, "raw", Identifikatori.packagenameId);
            InputStream in = getResources().openRawResource(resID);
            copyFile(in, output);
            in.close();
            output.flush();
            output.close();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, InfoSounds.title[pozicija]);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.Media.ARTIST, "");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            values.put(MediaStore.Audio.Media.IS_MUSIC, true);

            Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] {k.getAbsolutePath()});
            newUri = getContentResolver().insert(uri, values);

            RingtoneManager.setActualDefaultRingtoneUri(
                    getApplicationContext(),
                    RingtoneManager.TYPE_ALARM,
                    newUri
            );
            final Toast toast = Toast.makeText(getApplicationContext(),
                    InfoSounds.title[pozicija] + " " + getApplicationContext().getResources().getString(R.string.set_as_alarm), Toast.LENGTH_SHORT);
            toast.show();
            Handler hn = new Handler();
            hn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast.cancel();
                }
            }, 1000);
            //commercial spam timer
            Long vremeSpama = Long.parseLong(sp.getString(Staticke.COMMERCIAL_SPAM_TIMER, "COMMERCIAL_SPAM_TIMER"));
            if (System.currentTimeMillis() - vremeSpama > 80000) {
                MainActivity.instanca.CallInterstitial(InterstitialLocation.INTERSTITIAL_ON_SHARE, this);
                sp.edit().putString(Staticke.COMMERCIAL_SPAM_TIMER, String.valueOf(System.currentTimeMillis())).apply();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Same steps as postaviRingtone, but sets the default notification tone. If the copy fails,
     * the inner catch closes the file and returns before any MediaStore change.
     */
    public void postaviNotificationTone(int pozicija) {
        PomPozicijaNotifikacija = pozicija;
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsolutePath() + "/Sound Board Sounds");
        dir.mkdirs();
        try {
            File k = new File(dir, InfoSounds.title[pozicija] + ".mp3");
            OutputStream output = new FileOutputStream(k);
            try {
                String zvuciID = "sound" + (pozicija + 1);
                int resID = getResources().getIdentifier(zvuciID, "raw", Identifikatori.packagenameId);
                InputStream in = getResources().openRawResource(resID);
                copyFile(in, output);
                in.close();
                output.flush();
                output.close();
            }
            catch (Exception e){
                output.close();
                return;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, InfoSounds.title[pozicija]);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.Media.ARTIST, "");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            values.put(MediaStore.Audio.Media.IS_MUSIC, true);

            Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] {k.getAbsolutePath()});
            // Assigns the newUri field, so the last URI from this method or postaviAlarmTone stays
            // available on the instance.
            newUri = getContentResolver().insert(uri, values);
            RingtoneManager.setActualDefaultRingtoneUri(
                    getApplicationContext(),
                    RingtoneManager.TYPE_NOTIFICATION,
                    newUri
            );
            // Both branches show the same long toast, cancelled after 1000 ms; the first branch
            // also logs the content URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && uRedjajSaKarticom) {
                Log.i("sound", "KitKat i na gore");
                try {
                    Log.i("sound", "prvi if");
                    final Toast toast = Toast.makeText(getApplicationContext(),
                            InfoSounds.title[pozicija] + " " + getApplicationContext().getResources().getString(R.string.set_as_notification), Toast.LENGTH_LONG);
                    toast.show();
                    Handler hn = new Handler();
                    hn.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                        }
                    }, 1000);
                    Log.i("zasmssound", uri.toString());
                } catch (Exception e) {}
            } else {
                Log.i("sound", "Manji sistem od Kitkat");
                final Toast toast = Toast.makeText(getApplicationContext(),
                        InfoSounds.title[pozicija] + " " + getApplicationContext().getResources().getString(R.string.set_as_notification), Toast.LENGTH_LONG);
                toast.show();
                Handler hn = new Handler();
                hn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast.cancel();
                    }
                }, 1000);
            }
            //commercial spam timer
            Long vremeSpama = Long.parseLong(sp.getString(Staticke.COMMERCIAL_SPAM_TIMER, "COMMERCIAL_SPAM_TIMER"));
            if (System.currentTimeMillis() - vremeSpama > 80000) {
                MainActivity.instanca.CallInterstitial(InterstitialLocation.INTERSTITIAL_ON_SHARE, this);
                sp.edit().putString(Staticke.COMMERCIAL_SPAM_TIMER, String.valueOf(System.currentTimeMillis())).apply();
            }
        } catch (Exception ex) {
        }
    }
    /**
     * Holds the URI from the latest alarm or notification insert; postaviRingtone and
     * onActivityResult use local variables of the same name instead.
     */
    private Uri newUri;
    private Dialog notifDijalog;
    public void UpaliDijalog(){
        notifDijalog.show();
    }

    /**
     * Reads a whole file from the app's private storage into a String using the platform default
     * charset. The buffer is sized from available(), and any failure, including a missing file,
     * returns the empty string.
     */
    public String read(String fileName) {
        String content = "";

        try {
            FileInputStream fis = openFileInput(fileName);
            byte[] input = new byte[fis.available()];
            while (fis.read(input) > 0) {
            }
            fis.close();

            content += new String(input);

        } catch (FileNotFoundException e) {
        } catch (IOException e) {}
        catch (Exception e){}

        return content;
    }

    /**
     * Saves the position for onActivityResult and opens the system contact picker; the tone is
     * applied only when the picked contact comes back.
     */
    public void postaviKontaktRingtone(int pozicija) {
        indekszvukaZaKontaktRingtone = pozicija;
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, RINGTONE_CONTACT);
    }


    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case (RINGTONE_CONTACT):
                if (resultCode == RESULT_OK) {
                    // The picker returns a contact URI; its last segment is taken as the contact
                    // id.
                    Uri contactData = data.getData();
                    String contactId = contactData.getLastPathSegment();
                    File sdCard = Environment.getExternalStorageDirectory();
                    File dir = new File(sdCard.getAbsolutePath() + "/Sound Board Sounds");
                    dir.mkdirs();
                    try {
                        // Unlike the other setters, this one writes the MediaStore row before
                        // copying the file, so SIZE records the length of any earlier file at this
                        // path, or 0 if there was none. The MIME type, ARTIST and IS_MUSIC values
                        // also differ from the other setters.
                        File k = new File(dir, InfoSounds.title[indekszvukaZaKontaktRingtone] + ".mp3");
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
                        values.put(MediaStore.MediaColumns.TITLE, InfoSounds.title[indekszvukaZaKontaktRingtone]);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                        values.put(MediaStore.MediaColumns.SIZE, k.length());
                        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
                        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                        values.put(MediaStore.Audio.Media.IS_ALARM, true);
                        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

                        Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
                        getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] {k.getAbsolutePath()});
                        Uri newUri = getContentResolver().insert(uri, values);

                        // The file is written after the insert; the row already points at this
                        // path, so the copied sound is what the URI plays.
                        OutputStream output = new FileOutputStream(k);

                        String zvuciID = "sound" + (indekszvukaZaKontaktRingtone + 1);
                        int resID = getResources().getIdentifier(zvuciID, "raw", Identifikatori.packagenameId);
                        InputStream in = getResources().openRawResource(resID);
                        copyFile(in, output);

                        in.close();
                        output.flush();
                        output.close();

                        String name = "";

                        //The Columns we are interested in
                        final String[] PROJECTION = new String[] {
                                ContactsContract.Contacts._ID,
                                ContactsContract.Contacts.DISPLAY_NAME,
                                ContactsContract.Contacts.HAS_PHONE_NUMBER
                        };

                        // The contact's row is queried for its display name and _ID; if the cursor
                        // is empty, no ringtone is assigned and no toast appears, but the file and
                        // MediaStore row remain.
                        Cursor c = getContentResolver().query(contactData, PROJECTION,null,null,null);

                        if (c.moveToFirst()) {
                            name = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                            String cursorContactId = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                            // The update targets the contact URI built from the cursor's _ID and
                            // sets CUSTOM_RINGTONE to the new MediaStore URI, which is how that
                            // contact gets its own ringtone.
                            Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, cursorContactId);
                            ContentValues contactValues = new ContentValues();
                            contactValues.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                            contactValues.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newUri.toString());
                            getContentResolver().update(contactUri, contactValues, null, null);
                            Toast toast = Toast.makeText(getApplicationContext(), InfoSounds.title[indekszvukaZaKontaktRingtone] + " "+
                                    getApplicationContext().getResources().getString(R.string.set_as_contact_ringtone) + " "+getApplicationContext().getResources()
                                    .getString(R.string.for_contact) +" " + name, Toast.LENGTH_LONG);
                            toast.show();
                        }
                        c.close();
                        //commercial spam timer
                        Long vremeSpama = Long.parseLong(sp.getString(Staticke.COMMERCIAL_SPAM_TIMER, "COMMERCIAL_SPAM_TIMER"));
                        // As in the other setters, a missing stamp makes the parse throw into the
                        // catch below, so no ad is requested. An interstitial is shown at most
                        // once per 80,000 ms (80 s), and the stamp is only refreshed when one is
                        // requested.
                        if (System.currentTimeMillis() - vremeSpama > 80000) {
                            MainActivity.instanca.CallInterstitial(InterstitialLocation.INTERSTITIAL_ON_SHARE, this);
                            sp.edit().putString(Staticke.COMMERCIAL_SPAM_TIMER, String.valueOf(System.currentTimeMillis())).apply();
                        }
                    } catch (Exception ex) {
                    }
                }
                break;
        }
    }
}
