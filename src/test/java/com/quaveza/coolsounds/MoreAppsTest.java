/*
 * Exercises the more-apps tab, the drawer's rate, share and app links, and MoreAppsHelper's
 * caching of the store search term, with StubServer answering the app's fetches. Outgoing intents
 * are read from Robolectric's queue of started activities, one per click. State carried between
 * steps includes the term and last-good-check time in default SharedPreferences, the statics
 * mPager and globalniPlayer, and StubServer.requests as the log of paths fetched. After each test
 * every launched activity is closed and the server stopped.
 */
package com.quaveza.coolsounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsarex.helper.MoreAppsHelper;
import com.lorsarex.helper.StaticMembersMoreApps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The more-apps tab and the drawer, against the stub server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /**
     * The search built from the term the server returns (checked at the start of the first test),
     * so it only matches after a successful fetch.
     */
    private static final String SEARCH = "market://search?q=pub:\"Sound Stub Studio\"";

    private final List<ActivityController<MainActivity>> started = new ArrayList<>();

    /** As AppHost.start, keeping the activity so it is closed after the test as a phone would. */
    private MainActivity start() {
        started.add(AppHost.launch());
        AppHost.idle(6600);
        return started.get(started.size() - 1).get();
    }

    @After
    public void closeAppAndStopServer() {
        // Pause, stop, destroy: the same order a phone would use.
        for (ActivityController<MainActivity> app : started) app.pause().stop().destroy();
        StubServer.stop();
    }

    private static String opened(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call matches one click.
        return Shadows.shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private static RecyclerView drawerList(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerDrawer);
        // A very tall layout binds every row, so findViewHolderForAdapterPosition finds a holder
        // for each position instead of null.
        list.measure(800, 100000);
        list.layout(0, 0, 800, 100000);
        return list;
    }

    private static String rowTitle(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.drawerListText)).getText().toString();
    }

    @Test
    public void moreAppsTabOpensTheSearchForTheFetchedTermAndGoesBack() throws Exception {
        StubServer.start();
        MainActivity activity = start();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("Sound Stub Studio", sp.getString(StaticMembersMoreApps.KLJUC_TERMIN_ZA_PRETRAGU_MORE_APPS, null));
        assertTrue(sp.contains(StaticMembersMoreApps.KLJUC_VREME_ZADNJE_USPESNE_PROVERE_MORE_APPS));

        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(1).performClick();
        // Tab 3 opens the store search rather than staying selected: after 600 ms the pager is
        // still on page 1.
        strip.getChildAt(3).performClick();
        AppHost.idle(600);
        assertEquals(SEARCH, opened(activity));
        assertEquals(1, MainActivity.mPager.getCurrentItem());
    }

    @Test
    public void drawerRatesSharesAndOpensMoreAppsStoppingTheSound() throws Exception {
        StubServer.start();
        MainActivity activity = start();
        activity.findViewById(R.id.rate_app).performClick();
        assertEquals("market://details?id=com.quaveza.coolsounds", opened(activity));

        activity.findViewById(R.id.share_app).performClick();
        Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share is wrapped in a chooser; the actual send intent is its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.quaveza.coolsounds",
                share.getStringExtra(Intent.EXTRA_TEXT));

        AppHost.soundList().findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.funnyListText).performClick();
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
        activity.findViewById(R.id.more_app).performClick();
        // The drawer link releases the player and clears it to null, whereas the tab's
        // MoreAppsClick below only stops it.
        assertNull(MediaPlayerClass.globalniPlayer);
        assertEquals(SEARCH, opened(activity));
    }

    @Test
    public void moreAppsTabTogglesASoundAndStopsItBeforeOpeningTheStore() throws Exception {
        StubServer.start();
        MainActivity activity = start();
        MainActivity.mPager.setCurrentItem(2);
        AppHost.idle(0);
        Tab4 tab = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof Tab4) tab = (Tab4) f;
        // Index i plays sound(i+1): 2 plays sound3, and 5 below plays sound6.
        tab.PustiIliGasiZvuk(2);
        assertEquals(R.raw.sound3, Shadows.shadowOf(MediaPlayerClass.globalniPlayer).getSourceResId());
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
        tab.MoreAppsClick(null);
        assertFalse(MediaPlayerClass.globalniPlayer.isPlaying());
        assertEquals(SEARCH, opened(activity));

        MediaPlayer idle = MediaPlayerClass.globalniPlayer;
        tab.PustiIliGasiZvuk(5);
        assertEquals(R.raw.sound6, Shadows.shadowOf(MediaPlayerClass.globalniPlayer).getSourceResId());
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
        // Starting another sound moved the previous player to END, i.e. it was released rather
        // than reused.
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(idle).getState());
    }

    @Test
    public void drawerListsTheStubAppsThenWithin36hRebuildsFiveFromTheCache() throws Exception {
        StubServer.start();
        MainActivity activity = start();
        RecyclerView list = drawerList(activity);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Stub App Red Circle", rowTitle(list, 0));
        assertEquals("Stub App Teal Cross", rowTitle(list, 5));
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        ImageView image = row.findViewById(R.id.drawerListImage);
        // The 96 px width checks that the row shows the bitmap fetched from the server, not a
        // placeholder.
        assertEquals(96, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        row.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.stubapp.green", opened(activity));

        // Log cleared so the second launch's fetches can be checked on their own.
        StubServer.requests.clear();
        list = drawerList(start());
        // The second launch builds 5 rows without requesting /api.json, yet it still fetches the
        // images such as /promo_5_purple.png.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Stub App Purple Ring", rowTitle(list, 4));
        assertFalse(StubServer.requests.contains("/api.json"));
        assertTrue(StubServer.requests.contains("/promo_5_purple.png"));
    }

    @Test
    public void termIsFetchedAtMostEvery72hAndAFailedFetchKeepsWhatIsStored() throws Exception {
        AppHost.prepare();
        // MoreAppsHelper is driven directly with the application context, without an activity.
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String termKey = StaticMembersMoreApps.KLJUC_TERMIN_ZA_PRETRAGU_MORE_APPS;
        String timeKey = StaticMembersMoreApps.KLJUC_VREME_ZADNJE_USPESNE_PROVERE_MORE_APPS;
        long hour = 3600000L;

        // Server down on a fresh install: the default term, nothing stored.
        MoreAppsHelper helper = new MoreAppsHelper(context);
        helper.ProveriTerminZaMoreAppsPoPotrebi();
        // Advances the looper 10 ms so work the check posted can run before the asserts.
        AppHost.idle(10);
        assertEquals(StaticMembersMoreApps.DEFAULT_TERMIN_ZA_PRETRAGU, helper.VratiTerminZaPretragu());
        // A failed fetch writes no time, so the next check will try again.
        assertFalse(sp.contains(timeKey));

        // Server down, last good check 73 h ago: the stored term and time stay.
        long old = System.currentTimeMillis() - 73 * hour;
        sp.edit().putString(termKey, "Stored Term").putLong(timeKey, old).commit();
        helper = new MoreAppsHelper(context);
        helper.ProveriTerminZaMoreAppsPoPotrebi();
        AppHost.idle(10);
        assertEquals("Stored Term", helper.VratiTerminZaPretragu());
        assertEquals(old, sp.getLong(timeKey, 0));

        // Server up, last good check 71 h ago: no fetch.
        StubServer.start();
        // 71 h is within the limit, so no request is sent at all even though the server is up.
        sp.edit().putLong(timeKey, System.currentTimeMillis() - 71 * hour).commit();
        new MoreAppsHelper(context).ProveriTerminZaMoreAppsPoPotrebi();
        AppHost.idle(10);
        assertTrue(StubServer.requests.isEmpty());
        assertEquals("Stored Term", sp.getString(termKey, null));
    }
}
