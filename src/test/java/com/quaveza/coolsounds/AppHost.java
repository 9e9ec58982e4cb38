package com.quaveza.coolsounds;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import com.lorsarex.helper.StaticMembersMoreApps;

import java.time.Duration;
import java.time.Instant;

/** Sets up the host as a phone would be, and starts the app the way the launcher does. */
public class AppHost {

    /** Network infos get the type names a phone reports; media files get a length so they play. */
    public static void prepare() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName",
                    info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // The phone's clock shows the real time (the host's starts near zero).
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
        // The app's two server addresses point at the stub server on loopback; its fetches run to
        // the end before the main looper moves on.
        StaticMembersMoreApps.LINK_NA_MORE_APPS = StubServer.ADDRESS + "MoreApps.txt";
        Staticke.LINK_NA_CROSS_PROMO = StubServer.ADDRESS + "api.json";
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** Launches MainActivity from the launcher intent, without running its clock. */
    public static ActivityController<MainActivity> launch() {
        prepare();
        // A new process: the app's statics start as a fresh start has them.
        MainActivity.loggging = false;
        MediaPlayerClass.globalniPlayer = new MediaPlayer();
        MainActivity.indexZadnjegPustenogZvuka = -1;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    /** The last MainActivity that start() launched, to move it through its life as a phone does. */
    public static ActivityController<MainActivity> home;

    /** Launches MainActivity and runs its clock past the 6.5 s start-up. */
    public static MainActivity start() {
        home = launch();
        idle(6600);
        return home.get();
    }

    public static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Draws the screen frame by frame, as a phone does, so animations that move on drawing end. */
    public static void drawFrames(Activity activity, int frames) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < frames; i++) {
            idle(16);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Lays the sound list out so its rows exist as views. */
    public static RecyclerView soundList() {
        RecyclerView list = Tab1.recyclerView;
        list.measure(1080, 100000);
        list.layout(0, 0, 1080, 100000);
        return list;
    }
}
