/*
 * Shows one sound's title, author link and license badge, and lets the user install that sound as
 * the default ringtone, alarm or notification tone, as one contact's ringtone, or as the sound of
 * a countdown timer. Each install copies the raw resource "sound<position+1>" to a folder on
 * external storage, replaces its MediaStore row, and hands the new content Uri to RingtoneManager
 * or to the contact. After an install, an interstitial is requested from MainActivity at most once
 * per 80 seconds, throttled by a timestamp in shared preferences. The timer keeps its state in
 * shared preferences, schedules an AlarmManager broadcast, and repaints the remaining time every
 * second both here and in MainActivity's toolbar. The banner ad view is borrowed from MainActivity
 * and handed back for reloading on destroy.
 */
package com.quaveza.coolsounds;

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
import android.view.View.OnClickListener;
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

public class ButtonActivity extends AppCompatActivity implements OnClickListener {
Button SetAsRingtone;
Button SetAsSMS,SetAlarm,backTmp,SetAsContactRingtone,SetTimer;
ImageView License;
public static TextView authorNme,titleText,timerBTN;
/**
 * Position read from the launching intent; only the title and author text use it.
 */
int titleIndex;
/**
 * Duration picked in the timer dialog; setTimer adds it to the current time to get the end time.
 */
int trajanjeTimeraMs;
public static RelativeLayout Tab1Btns;
public static boolean tmp=true;
/**
 * Starts at -1. The action buttons, author link, license badge and timer all index with this
 * static value rather than titleIndex, so it must hold a valid sound position before onCreate
 * runs, or the license lookup throws.
 */
public static int Index=-1;
public LinearLayout bannerwrapper;
private static Context contextStatic;
/**
 * Request code for the contact picker, matched again in onActivityResult.
 */
private static final int RINGTONE_CONTACT = 7;
private int PomPozicijaNotifikacija=0;
/**
 * Nothing in this class changes it, so the notification branch depends on the SDK level alone.
 */
boolean uRedjajSaKarticom=true;
SharedPreferences sp;
/**
 * Keeps the chosen position across the contact picker round trip, since the result arrives in a
 * separate callback.
 */
private int indekszvukaZaKontaktRingtone=0;
private static int indexZadnjegPustenogZvuka=-1;
/**
 * Cached copy of the timer-active preference, refreshed before each use.
 */
boolean timerAktivan=false;
public static int[] icons={R.drawable.slika_1,R.drawable.slika_2,R.drawable.slika_3,R.drawable.slika_4,R.drawable.slika_5,R.drawable.slika_6,R.drawable.slika_7,R.drawable.slika_8,R.drawable.slika_9,R.drawable.slika_10,R.drawable.slika_11,R.drawable.slika_12,R.drawable.slika_13,R.drawable.slika_14,R.drawable.slika_15,R.drawable.slika_16,R.drawable.slika_17,R.drawable.slika_18,R.drawable.slika_19,R.drawable.slika_20,R.drawable.slika_21,R.drawable.slika_22,R.drawable.slika_23,R.drawable.slika_24,R.drawable.slika_25,R.drawable.slika_26,R.drawable.slika_27,R.drawable.slika_28,R.drawable.slika_29,R.drawable.slika_30,R.drawable.slika_31,R.drawable.slika_32,R.drawable.slika_33,R.drawable.slika_34,R.drawable.slika_35,R.drawable.slika_36,R.drawable.slika_37,R.drawable.slika_38,R.drawable.slika_39,R.drawable.slika_40,R.drawable.slika_41,R.drawable.slika_1,R.drawable.slika_42,R.drawable.slika_43,R.drawable.slika_44,R.drawable.slika_45,R.drawable.slika_46,R.drawable.slika_47,R.drawable.slika_48,R.drawable.slika_49,R.drawable.slika_50,R.drawable.slika_51,R.drawable.slika_52,R.drawable.slika_53,R.drawable.slika_54,R.drawable.slika_55,R.drawable.slika_56,R.drawable.slika_57,R.drawable.slika_58,R.drawable.slika_59,R.drawable.slika_60};
private Dialog notifDijalog;
public static int indeksaktivnogTimera;
/**
 * Record which of the two banners this activity attached, so ObrisiPrikazanBanner asks
 * MainActivity to reload only that one.
 */
boolean prikazanFBBanner=false;
boolean prikazanAdmobBanner=false;
/**
 * Handler and runnable of the pending once-per-second countdown repost, kept so onStop and the
 * next call can remove it.
 */
Handler hn=null;
Runnable rn=null;
/**
 * Set by the alarm and notification installs; postaviRingtone and onActivityResult use locals of
 * the same name instead.
 */
private Uri newUri;

@Override
protected void onDestroy() {
// The banner views belong to MainActivity, and an Android view can have only one parent, so they
// are detached here before MainActivity reloads them; a null wrapper is ignored.
try{ bannerwrapper.removeAllViews();}
catch(Exception e){}
ObrisiPrikazanBanner();
super.onDestroy();
}
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.activity_button);
bannerwrapper=(LinearLayout) findViewById(R.id.banner_wrapper);
sp=PreferenceManager.getDefaultSharedPreferences(this);
Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar_buttons);
setSupportActionBar(toolbar);
getSupportActionBar().setHomeButtonEnabled(true);
getSupportActionBar().setDisplayHomeAsUpEnabled(true);
Tab1Btns=(RelativeLayout) findViewById(R.id.buttonsTab1);
titleText=(TextView) findViewById(R.id.titleDrugaStrana);
// getExtras() is null when the intent carries no extras, which would throw here, so the caller
// must always pass "index".
titleIndex=getIntent().getExtras().getInt("index");
titleText.setText(InfoSounds.title[titleIndex]);
SetAsRingtone=(Button) findViewById(R.id.setAsRingtone);
SetAsRingtone.setOnClickListener(new OnClickListener() {
@Override
public void onClick(View v) {
postaviRingtone(Index);
}
});
SetAlarm=(Button) findViewById(R.id.setAsAlarm);
SetAlarm.setOnClickListener(new OnClickListener() {
@Override
public void onClick(View v) {
postaviAlarmTone(Index);
}
});
SetAsSMS=(Button) findViewById(R.id.setAsSMS);
SetAsSMS.setOnClickListener(new OnClickListener() {
@Override
public void onClick(View v) {
postaviNotificationTone(Index);
}
});
SetAsContactRingtone=(Button) findViewById(R.id.setAsContactRingtone);
SetAsContactRingtone.setOnClickListener(new OnClickListener() {
@Override
public void onClick(View v) {
postaviKontaktRingtone(Index);
}
});
SetTimer=(Button) findViewById(R.id.setAsTimer);
SetTimer.setOnClickListener(new OnClickListener() {
@Override
public void onClick(View v) {
       // When a timer is already running, the user first confirms cancelling it and then gets the
       // duration chooser; otherwise the chooser opens directly.
       timerAktivan=sp.getBoolean(Staticke.KLJUC_TIMER_AKTIVAN,false);//Ako je timer aktivan pitaj da li zelis da ga iskljucir.
       if(timerAktivan){
       new MaterialDialog.Builder(ButtonActivity.this)
       .title("Cancel timer?")
       .positiveText("Yes")
       .negativeText("No")
       .onPositive(new MaterialDialog.SingleButtonCallback() {
       @Override
       public void onClick(MaterialDialog dialog, DialogAction which) {
       // Cancelling and repainting before the chooser hides the old countdown, so a fresh timer
       // starts from a cleared state.
       cancelTimer();
       UpdateInterface();
        new MaterialDialog.Builder(ButtonActivity.this)
        .title(R.string.timer_title)
        .items(R.array.items)
        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
        @Override
        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        Log.i("Timer",String.valueOf(which));
        // Maps the chosen row to a duration: 0 is 60,000 ms (1 minute), 1 is 10 minutes, 2 is 30
        // minutes, 3 is 1 hour, 4 is 18,000,000 ms (5 hours), 5 is 10 hours. Any other row does
        // nothing. setTimer must run first because it stores the end time that
        // promeveriPreostaloVreme reads.
        switch(which){
		case 0:
        trajanjeTimeraMs=60000;
        setTimer();
        promeveriPreostaloVreme();
		break;
		case 1:
		trajanjeTimeraMs=600000;
		setTimer();
		promeveriPreostaloVreme();
		break;
		case 2:
		trajanjeTimeraMs=1800000;
		setTimer();
		promeveriPreostaloVreme();
		break;
		case 3:
		trajanjeTimeraMs=3600000;        
		setTimer();
		promeveriPreostaloVreme();
		break;
		case 4:
		trajanjeTimeraMs=18000000;
		setTimer();
		promeveriPreostaloVreme();
		break;
		case 5:
		trajanjeTimeraMs=36000000;
		setTimer();
		promeveriPreostaloVreme();
		break;
		default:
		break;
        }
        return true;
        }
        })
        .positiveText(R.string.set_timer)
        .negativeText(R.string.progress_dialog_cancel)
        .show();
       }        }).show();}else{
				   // Same chooser and duration mapping as in the confirm branch above.
				   new MaterialDialog.Builder(ButtonActivity.this)
				   .title(R.string.timer_title)
				     .items(R.array.items)
				     .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
				       @Override
				       public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
				    Log.i("Timer",String.valueOf(which));
				     switch(which){
				case 0:
					trajanjeTimeraMs=60000;
					setTimer();
					promeveriPreostaloVreme();
					break;
				case 1:
					trajanjeTimeraMs=600000;
					setTimer();
					promeveriPreostaloVreme();
					break;
				case 2:
					trajanjeTimeraMs=1800000;
					setTimer();
					promeveriPreostaloVreme();
					break;
				case 3:
					trajanjeTimeraMs=3600000;
					setTimer();
					promeveriPreostaloVreme();
					break;
				case 4:
					trajanjeTimeraMs=18000000;
					setTimer();
					promeveriPreostaloVreme();
					break;
				case 5:
					trajanjeTimeraMs=36000000;
					setTimer();
					promeveriPreostaloVreme();
					break;
				default:
				break;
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
		authorNme=(TextView) findViewById(R.id.autorText);
		authorNme.setText(InfoSounds.AuthtorName[titleIndex]);
		authorNme.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
		String url=InfoSounds.WebAddressURL[Index];
		if(!url.startsWith("http://") && !url.startsWith("https://")){
		url="http://"+url;
		}
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(browserIntent);
       }
		});
		License=(ImageView) findViewById(R.id.license);
		// Independent checks map exact license strings, with or without parentheses, to a badge.
		// CC0 1.0, CC 1.0, 1.0 and Public Domain share one image, and CC BY 2.5 reuses the CC BY
		// 3.0 image. An unmatched string leaves the layout's image in place.
		if(InfoSounds.license[Index].equals("CC BY-SA 3.0") ||InfoSounds.license[Index].equals("(CC BY-SA 3.0)")){
		License.setImageResource(R.drawable.cc_by_sa_3_0);
		}
		if(InfoSounds.license[Index].equals("CC BY 3.0") || InfoSounds.license[Index].equals("(CC BY 3.0)"))
		{
		this.License.setImageResource(R.drawable.cc_by_3_0);
		}
		if(InfoSounds.license[Index].equals("© All Rights Reserved")){
		this.License.setImageResource(R.drawable.ars);
		}
		if(InfoSounds.license[Index].equals("CC0 1.0") || InfoSounds.license[Index].equals("(CC0 1.0)"))
		{
		this.License.setImageResource(R.drawable.cc0_1_0);
		}
		if(InfoSounds.license[Index].equals("CC 1.0") || InfoSounds.license[Index].equals("(CC 1.0)"))
		{
		this.License.setImageResource(R.drawable.cc0_1_0);
		}
		if(InfoSounds.license[Index].equals("CC BY 2.0") || InfoSounds.license[Index].equals("(CC BY 2.0)"))
		{
		this.License.setImageResource(R.drawable.cc_by_2_0);
		}
		if(InfoSounds.license[Index].equals("CC BY 4.0") || InfoSounds.license[Index].equals("(CC BY 4.0)"))
		{
		this.License.setImageResource(R.drawable.cc_by_4_0);
		}
		if(InfoSounds.license[Index].equals("1.0") || InfoSounds.license[Index].equals("(1.0)"))
		{
		this.License.setImageResource(R.drawable.cc0_1_0);
		}
		if(InfoSounds.license[Index].equals("Public Domain"))
		{
		this.License.setImageResource(R.drawable.cc0_1_0);
		}
		if(InfoSounds.license[Index].equals("CC BY 2.5") || InfoSounds.license[Index].equals("(CC BY 2.5)"))
		{
		this.License.setImageResource(R.drawable.cc_by_3_0);
		}
		this.License.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
		String url=InfoSounds.URLLicense[Index];
		// A single space in the URL table means there is no license page, so the click does
		// nothing.
		if(!url.equals(" ")){
		if(!url.startsWith("http://") && !url.startsWith("https://")){
		url="http://"+url;}
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(browserIntent);
		}
		}
		});
		timerBTN=(TextView) findViewById(R.id.timerToolBar);
		PrikaziBanner();
}
/**
 * Does nothing when MainActivity has no live instance; otherwise triggers a reload of whichever
 * banner this activity showed.
 */
public void ObrisiPrikazanBanner(){
if(MainActivity.instanca!=null){	
if(prikazanFBBanner){
MainActivity.instanca.UcitajFBBaner();	
}
if(prikazanAdmobBanner){
MainActivity.instanca.UcitajAdmobBaner();	
}
}
}
/**
 * Prefers the Facebook banner when it is loaded. Otherwise it starts a Facebook reload and falls
 * back to the AdMob banner if that one is loaded, or else starts an AdMob reload. At most one view
 * is attached.
 */
private void PrikaziBanner(){
	        if(MainActivity.instanca!=null){
	        if(MainActivity.instanca.fbBannerUcitan){
	        this.prikazanFBBanner=true;
	    	bannerwrapper.addView(MainActivity.fbAdView);
	        }
	        else{
	        MainActivity.instanca.UcitajFBBaner();
	        if(MainActivity.instanca.adMobBannerUcitan){
	        this.prikazanAdmobBanner=true;
	    	bannerwrapper.addView(MainActivity.adMobadView);
	    	}
	    	else{
	    	MainActivity.instanca.UcitajAdmobBaner();
	    	}	
	    	}
    	}
}
/**
 * Each button has its own anonymous listener, so this activity-level handler has no work.
 */
@Override
public void onClick(View v) {
}
/**
 * Every step runs inside one try, and any failure ends the method silently with no toast and no
 * ad.
 */
public void postaviRingtone(int pozicija) {
File sdCard = Environment.getExternalStorageDirectory();
File dir = new File (sdCard.getAbsolutePath() + "/Sound Board Sounds");
// The result of mkdirs is not checked; if the folder is missing, the FileOutputStream below throws
// into the outer catch.
dir.mkdirs();
try {
	// The file name is the sound's title, so installing the same sound again overwrites the same
	// file.
	File k = new File(dir, InfoSounds.title[pozicija] + ".mp3");
	OutputStream output = new FileOutputStream(k);
	// Positions are zero-based and resources one-based: position 0 loads raw resource "sound1".
	// getIdentifier returns 0 for an unknown name, and openRawResource then throws.
	String zvuciID="sound"+(pozicija+1);
	int resID=getResources().getIdentifier(zvuciID,"raw",Identifikatori.packagenameId);
	InputStream in = getResources().openRawResource(resID);
	copyFile(in, output);
	in.close();
	output.flush();
	output.close();
	ContentValues values = new ContentValues();
	values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
	values.put(MediaStore.MediaColumns.TITLE,InfoSounds.title[pozicija]);
	values.put(MediaStore.MediaColumns.MIME_TYPE,"audio/*");
	values.put(MediaStore.Audio.AudioColumns.ARTIST, "");
	values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
	values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
	values.put(MediaStore.Audio.Media.IS_ALARM,true);
	values.put(MediaStore.Audio.Media.IS_MUSIC,true);
	Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
	// Deleting any row with the same file path before inserting keeps repeated installs from
	// adding duplicate MediaStore entries.
	getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{k.getAbsolutePath()});
	Uri newUri = getContentResolver().insert(uri, values);
	RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_RINGTONE, newUri);
	final Toast toast = Toast.makeText(getApplicationContext(), InfoSounds.title[pozicija]+" "+getApplicationContext().getResources().getString(R.string.set_as_ringtone), Toast.LENGTH_SHORT);
	toast.show();
	// Cancelling after 1000 ms shortens the toast below its normal short duration.
	Handler hn=new Handler();
	hn.postDelayed(new Runnable() {
	@Override
	public void run() {
	toast.cancel();
	}
	}, 1000);
	// The interstitial shows only when more than 80,000 ms have passed since the stored time. For
	// example, stored 1,000,000 and now 1,090,000 gives 90,000, so the ad is requested and the
	// current time is saved.
	Long vremeSpama=Long.parseLong(sp.getString(Staticke.COMMERCIAL_SPAM_TIMER,"COMMERCIAL_SPAM_TIMER"));
	if(System.currentTimeMillis()-vremeSpama>80000){
	MainActivity.instanca.CallInterstitial(InterstitialLocation.INTERSTITIAL_ON_SHARE,this);
	sp.edit().putString(Staticke.COMMERCIAL_SPAM_TIMER, String.valueOf(System.currentTimeMillis())).apply();
	}
	}catch (Exception e) {}
	}
    /**
     * Copies in 1 MiB chunks until read returns -1. Neither stream is closed here; callers close
     * both.
     */
    static void copyFile(InputStream in, OutputStream out) throws IOException {
	byte[] buffer = new byte[1048576];
	int read;
	while ((read = in.read(buffer)) != -1) {
    out.write(buffer, 0, read);
    }
}
	/**
	 * Same steps as postaviRingtone, but sets the alarm default and keeps the inserted Uri in the
	 * newUri field.
	 */
	public void postaviAlarmTone(int pozicija){
	File sdCard = Environment.getExternalStorageDirectory();
	File dir = new File (sdCard.getAbsolutePath() + "/Sound Board Sounds");
	dir.mkdirs();
	try {
	final File k = new File(dir, InfoSounds.title[pozicija] + ".mp3");
	OutputStream output = new FileOutputStream(k);
	String zvuciID="sound"+(pozicija+1);
	int resID=getResources().getIdentifier(zvuciID,"raw",Identifikatori.packagenameId);
	InputStream in = getResources().openRawResource(resID);
	copyFile(in, output);
	in.close();
	output.flush();
	output.close();
	ContentValues values = new ContentValues();
	values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
	values.put(MediaStore.MediaColumns.TITLE,InfoSounds.title[pozicija]);
	values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
	values.put(MediaStore.Audio.AudioColumns.ARTIST,"");
	values.put(MediaStore.Audio.Media.IS_RINGTONE,true);
	values.put(MediaStore.Audio.Media.IS_NOTIFICATION,true);
	values.put(MediaStore.Audio.Media.IS_ALARM,true);
	values.put(MediaStore.Audio.Media.IS_MUSIC, true);
	Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
	getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{k.getAbsolutePath()});
	newUri = getContentResolver().insert(uri, values);
	RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_ALARM, newUri);
	final Toast toast = Toast.makeText(getApplicationContext(), InfoSounds.title[pozicija]+" "+getApplicationContext().getResources().getString(R.string.set_as_alarm), Toast.LENGTH_SHORT);
	toast.show();
	Handler hn=new Handler();
	hn.postDelayed(new Runnable() {
	@Override
	public void run() {
	toast.cancel();
	}
	}, 1000);
	Long vremeSpama=Long.parseLong(sp.getString(Staticke.COMMERCIAL_SPAM_TIMER,"COMMERCIAL_SPAM_TIMER"));
	if(System.currentTimeMillis()-vremeSpama>80000){
	MainActivity.instanca.CallInterstitial(InterstitialLocation.INTERSTITIAL_ON_SHARE,this);
	sp.edit().putString(Staticke.COMMERCIAL_SPAM_TIMER, String.valueOf(System.currentTimeMillis())).apply();
	}
	}catch (Exception e) {}
	}
	public void postaviNotificationTone(int pozicija){
	PomPozicijaNotifikacija=pozicija;
	File sdCard = Environment.getExternalStorageDirectory();
	File dir = new File (sdCard.getAbsolutePath() + "/Sound Board Sounds");
	dir.mkdirs();
	final File k;
	try {
	k = new File(dir, InfoSounds.title[pozicija] + ".mp3");
	OutputStream output = new FileOutputStream(k);
	// A failed copy closes the output and returns before MediaStore or the default tone is
	// touched.
	try{
	String zvuciID="sound"+(pozicija+1);
	int resID=getResources().getIdentifier(zvuciID,"raw",Identifikatori.packagenameId);
	InputStream in = getResources().openRawResource(resID);
	copyFile(in, output);
	in.close();
	output.flush();
	output.close();
	}catch(Exception e){
	output.close();
	return;
	}
	ContentValues values = new ContentValues();
	values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
	values.put(MediaStore.MediaColumns.TITLE,InfoSounds.title[pozicija]);
	values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
	values.put(MediaStore.Audio.AudioColumns.ARTIST,"");
	values.put(MediaStore.Audio.Media.IS_RINGTONE,true);
	values.put(MediaStore.Audio.Media.IS_NOTIFICATION,true);
	values.put(MediaStore.Audio.Media.IS_ALARM,true);
	values.put(MediaStore.Audio.Media.IS_MUSIC,true);
	Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
	getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{k.getAbsolutePath()});
	newUri = getContentResolver().insert(uri, values);
	RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION, newUri);
	// Both branches show the same long toast cut to one second; the KitKat branch also logs the
	// MediaStore Uri.
	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT && uRedjajSaKarticom){
	Log.i("sound","KitKat i na gore");
	try
	{
	Log.i("sound","prvi if");
	final Toast toast=Toast.makeText(getApplicationContext(),InfoSounds.title[pozicija]+" "+getApplicationContext().getResources().getString(R.string.set_as_notification),Toast.LENGTH_LONG);
	toast.show();
	Handler hn=new Handler();
	hn.postDelayed(new Runnable() {
	@Override
	public void run() {
	toast.cancel();
	}
	}, 1000);
	Log.i("zasmssound",uri.toString());
	}catch(Exception e){
	}
	}	
	else{
	Log.i("sound","Manji sistem od Kitkat");
	final Toast toast=Toast.makeText(getApplicationContext(),InfoSounds.title[pozicija]+" "+getApplicationContext().getResources().getString(R.string.set_as_notification),Toast.LENGTH_LONG);
	toast.show();
	Handler hn=new Handler();
	hn.postDelayed(new Runnable() {
	@Override
	public void run() {
	toast.cancel();
	}
	}, 1000);
	}
	Long vremeSpama=Long.parseLong(sp.getString(Staticke.COMMERCIAL_SPAM_TIMER,"COMMERCIAL_SPAM_TIMER"));
	if(System.currentTimeMillis()-vremeSpama>80000){
	MainActivity.instanca.CallInterstitial(InterstitialLocation.INTERSTITIAL_ON_SHARE,this);
	sp.edit().putString(Staticke.COMMERCIAL_SPAM_TIMER, String.valueOf(System.currentTimeMillis())).apply();
	}
	}catch (Exception e) {}
	}
	public void UpaliDijalog(){
	notifDijalog.show();
	}
	/**
	 * Reads an app-private file into a buffer sized by available() and decodes it with the
	 * platform charset. Any exception, including a missing file, yields an empty string.
	 */
	public String read(String fileName){
	String content = "";
	try{
	FileInputStream fis = openFileInput(fileName);
	byte[] input = new byte[fis.available()];
	while (fis.read(input) > 0);
	content += new String(input);
	}catch (FileNotFoundException e) {} 
	catch (IOException e) {} 
	catch(Exception e){}
	return content;
	}
	/**
	 * Opens the system contact picker; the chosen contact comes back in onActivityResult under
	 * RINGTONE_CONTACT.
	 */
	public void postaviKontaktRingtone(int pozicija){
	indekszvukaZaKontaktRingtone=pozicija;
	Intent intent=new Intent(Intent.ACTION_PICK,ContactsContract.Contacts.CONTENT_URI);
	startActivityForResult(intent,RINGTONE_CONTACT);
	}
	@Override
	public void onActivityResult(int reqCode, int resultCode,Intent data) {
	super.onActivityResult(reqCode, resultCode, data);
	switch (reqCode){
	case RINGTONE_CONTACT:
	if(resultCode==RESULT_OK){
	Uri contactData=data.getData();
	// The picked contact's id is the last segment of the returned contact Uri.
	final String contactId=contactData.getLastPathSegment();
	File sdCard = Environment.getExternalStorageDirectory();
	File dir = new File (sdCard.getAbsolutePath() + "/Sound Board Sounds");
	dir.mkdirs();
	try {
	final File k = new File(dir, InfoSounds.title[indekszvukaZaKontaktRingtone] + ".mp3");
	ContentValues values = new ContentValues();
	values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
	values.put(MediaStore.MediaColumns.TITLE,InfoSounds.title[indekszvukaZaKontaktRingtone]);
	values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
	// The MediaStore row is inserted before the file is written, so SIZE is the length of whatever
	// file already sits at that path, or 0 if none.
	values.put(MediaStore.MediaColumns.SIZE,k.length());
	values.put(MediaStore.Audio.AudioColumns.ARTIST, getString(R.string.app_name));
	values.put(MediaStore.Audio.Media.IS_RINGTONE,true);
	values.put(MediaStore.Audio.Media.IS_NOTIFICATION,true);
	values.put(MediaStore.Audio.Media.IS_ALARM,true);
	values.put(MediaStore.Audio.Media.IS_MUSIC,false);
	Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
	getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{k.getAbsolutePath()});
	final Uri newUri = getContentResolver().insert(uri, values);
	OutputStream output = new FileOutputStream(k);
	String zvuciID="sound"+(indekszvukaZaKontaktRingtone+1);
	int resID=getResources().getIdentifier(zvuciID,"raw",Identifikatori.packagenameId);
	InputStream in = getResources().openRawResource(resID);
	copyFile(in, output);
	in.close();
	output.flush();
	output.close();
    final String PROJECTION[] = {ContactsContract.Contacts._ID,ContactsContract.Contacts.DISPLAY_NAME,ContactsContract.Contacts.HAS_PHONE_NUMBER,};
    Cursor c =getContentResolver().query(contactData,PROJECTION, null, null, null);
    // The custom ringtone is written to the contact Uri built from the cursor's _ID, and the toast
    // names the contact; when no row comes back, nothing is changed.
    if (c.moveToFirst())
    {
    String name =c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
    String cursorContactId = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
	Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, cursorContactId);
	ContentValues contactValues = new ContentValues();
	contactValues.put(ContactsContract.Data.RAW_CONTACT_ID,contactId);
	contactValues.put(ContactsContract.Contacts.CUSTOM_RINGTONE,newUri.toString());
	getContentResolver().update(contactUri, contactValues, null,null);
	Toast.makeText(getApplicationContext(), InfoSounds.title[indekszvukaZaKontaktRingtone]+" "+getApplicationContext().getResources().getString(R.string.set_as_contact_ringtone)+" "+getApplicationContext().getResources().getString(R.string.for_contact)+" "+name,Toast.LENGTH_LONG).show();
    }
    // The cursor is closed whether or not a row was found.
    c.close();
    Long vremeSpama=Long.parseLong(sp.getString(Staticke.COMMERCIAL_SPAM_TIMER,"COMMERCIAL_SPAM_TIMER"));
  	if(System.currentTimeMillis()-vremeSpama>80000){
 	MainActivity.instanca.CallInterstitial(InterstitialLocation.INTERSTITIAL_ON_SHARE,this);
	sp.edit().putString(Staticke.COMMERCIAL_SPAM_TIMER, String.valueOf(System.currentTimeMillis())).apply();
	}
    }catch (Exception e) {}
    }
	break;
	default:
	break;
	}
	}
/**
 * Writes the active flag, clears finished, and stores the end time and the one-based sound number
 * (Index 4 stores "5"), then schedules a wakeup broadcast for that same moment.
 */
public void setTimer(){
sp.edit().putBoolean(Staticke.KLJUC_TIMER_AKTIVAN,true).apply();
sp.edit().putBoolean(Staticke.FINISHED,false).apply();
// Local variable that shadows the static field, which this method leaves unchanged. With no stored
// value the counter starts at 1, so the first timer gets 2.
int indeksaktivnogTimera=sp.getInt(Staticke.KLJUC_INDEKS_AKTIVNOG_TIMERA,1);	
indeksaktivnogTimera++;
sp.edit().putString(Staticke.KLJUC_VREME_ZAKAZIVANJA_MS,String.valueOf(System.currentTimeMillis()+trajanjeTimeraMs)).apply();
sp.edit().putInt(Staticke.KLJUC_INDEKS_AKTIVNOG_TIMERA,indeksaktivnogTimera).apply();
sp.edit().putString(Staticke.KLJUC_ZVUK_ZA_PUSTANJE,String.valueOf(Index+1)).apply();
Intent intent = new Intent(this,AlarmBroadcastReceiver.class);
intent.putExtra("POZICIJA",3);
intent.putExtra("indeks_aktivnog",indeksaktivnogTimera);
// The new counter is the request code and is also sent as an extra. cancelTimer also bumps the
// counter, so the number carried by an earlier alarm no longer equals the stored one.
PendingIntent pendingIntent=PendingIntent.getBroadcast(getApplicationContext(),indeksaktivnogTimera,intent,PendingIntent.FLAG_CANCEL_CURRENT);
final AlarmManager alarmManager=(AlarmManager) getSystemService(ALARM_SERVICE);
alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+trajanjeTimeraMs,pendingIntent);
}
@Override
protected void onResume() {
super.onResume();
// Restarts the countdown display after the activity returns to the foreground, because onStop
// removed the pending repost.
if(sp.getBoolean(Staticke.KLJUC_TIMER_AKTIVAN,false)){
promeveriPreostaloVreme();	
}
}
@Override
protected void onStop() {
// Stops the once-per-second repost while the activity is not visible.
if(hn!=null && rn!=null){
hn.removeCallbacks(rn);
}
super.onStop();
}
/**
 * Reposts itself every second even when no timer is active; a new call first removes the pending
 * repost, so one chain runs. Past the end time the text is left unchanged.
 */
public void promeveriPreostaloVreme() {
if(hn!=null && rn!=null){
hn.removeCallbacks(rn);
}
if(sp.getBoolean(Staticke.KLJUC_TIMER_AKTIVAN,false)){
String vremeZakazivanjaTekst=sp.getString(Staticke.KLJUC_VREME_ZAKAZIVANJA_MS,"KLJUC_VREME_ZAKAZIVANJA_MS");
// The end time is stored as a decimal string by setTimer.
Long vremeZakazivanjaMs=Long.parseLong(vremeZakazivanjaTekst);
System.out.println(vremeZakazivanjaMs);
System.out.println(System.currentTimeMillis());
long millis=vremeZakazivanjaMs-System.currentTimeMillis();
if(millis>=0){
System.out.println(String.valueOf(millis));
// Splits the remaining milliseconds into hours, minutes and seconds. For example, 3,725,000 ms
// gives 1 hour, 62 - 60 = 2 minutes and 3725 - 3720 = 5 seconds, shown as "01:02:05".
String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
System.out.println(hms);
timerBTN.setVisibility(TextView.VISIBLE);
timerBTN.setText(hms);
// MainActivity's static toolbar text is updated too, so both screens show the same countdown.
MainActivity.timerTB.setVisibility(TextView.VISIBLE);
MainActivity.timerTB.setText(hms);
}}
// A fresh handler and runnable are stored each time, so the next call can remove exactly this
// repost.
hn=new Handler();
rn=new Runnable() {
@Override
public void run() {
promeveriPreostaloVreme();	
}
};
hn.postDelayed(rn , 1*1000);
}
/**
 * Shows both countdown views while the timer is active; otherwise it hides them and also
 * MainActivity's finished indicator.
 */
private void UpdateInterface() {
timerAktivan=sp.getBoolean(Staticke.KLJUC_TIMER_AKTIVAN,false);
if(timerAktivan){
timerBTN.setVisibility(TextView.VISIBLE);
MainActivity.timerTB.setVisibility(TextView.VISIBLE);	
}
else{
timerBTN.setVisibility(TextView.GONE);
MainActivity.timerTB.setVisibility(TextView.GONE);
MainActivity.timerFinish.setVisibility(View.GONE);	
}
}
/**
 * Clears the active and finished flags and bumps the stored counter. It also releases any shared
 * MediaPlayer and nulls it, so later code sees no player.
 */
public void cancelTimer(){
sp.edit().putBoolean(Staticke.KLJUC_TIMER_AKTIVAN,false).apply();
sp.edit().putBoolean(Staticke.FINISHED,false).apply();
Log.i("Timer",String.valueOf(sp.getBoolean(Staticke.KLJUC_TIMER_AKTIVAN,false)));
// Unlike setTimer, this assigns the static field rather than a local.
indeksaktivnogTimera=sp.getInt(Staticke.KLJUC_INDEKS_AKTIVNOG_TIMERA,1);
indeksaktivnogTimera++;
sp.edit().putInt(Staticke.KLJUC_INDEKS_AKTIVNOG_TIMERA,indeksaktivnogTimera).apply();
if(MediaPlayerClass.globalniPlayer!=null){
MediaPlayerClass.globalniPlayer.release();
MediaPlayerClass.globalniPlayer=null;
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
// The Up arrow returns to the parent activity declared for this one; the call to super still runs
// afterwards.
if (item.getItemId()==android.R.id.home) {
	NavUtils.navigateUpFromSameTask(this);
	}

	return super.onOptionsItemSelected(item);
	}
}
