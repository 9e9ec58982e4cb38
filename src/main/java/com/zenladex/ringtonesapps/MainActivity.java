/*
 * Runs the app's main screen: a ViewPager of three or four tab fragments (four from API 16 up)
 * tied to a sliding tab strip, a navigation drawer, a toolbar countdown for a scheduled timer, and
 * playback of raw sounds through the shared static MediaPlayerClass.globalniPlayer. onCreate loads
 * banner and interstitial ads, blocks touches for six seconds, then shows an interstitial and
 * reveals the Tab1 list. Page selections feed a one-step history (LastPage, CurrentPage) that
 * onBackPressed walks back through before finishing. Timer state lives in default
 * SharedPreferences keys, and static helpers depend on the static context and views that onCreate
 * sets.
 */
package com.zenladex.ringtonesapps;

import com.quaveza.coolsounds.Tab3;
import Tabs.SlidingTabLayout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.lorsarex.helper.MoreAppsHelper;

import io.fabric.sdk.android.Fabric;

import java.util.concurrent.TimeUnit;

/**
 * Also acts as the MoPub interstitial listener; onInterstitialDismissed is the one MoPub callback
 * with a body, and it recreates and reloads the ad.
 */
public class MainActivity extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener {
    /**
     * Index of the most recently selected page other than the last one; SaljiGaNaMoreApps returns
     * the pager here.
     */
    int indekstrenutnoAktivnogTaba = 0;
    boolean isFinished = true;
    /**
     * One-step page history for onBackPressed: CurrentPage is the latest selected page below the
     * last one and LastPage the one selected before it; both start at page 0.
     */
    int LastPage = 0;
    int CurrentPage = 0;
    /**
     * Static and set in onCreate; SaljiGaNaMoreApps and onBackPressed move it with setCurrentItem.
     */
    public static ViewPager mPager;
    /**
     * Points at the live activity from onCreate until onDestroy clears it, so it is null before
     * creation and after destruction.
     */
    public static MainActivity instanca;
    private static SlidingTabLayout mTabs;
    /**
     * Snapshot of LastPage and CurrentPage taken when the last page is selected; onBackPressed
     * restores it when rosao_kroz_4 is set.
     */
    int SavedCurrentPage;
    int SavedLastPage;
    /**
     * Set when the last page is selected and cleared by onBackPressed once it restores the saved
     * history.
     */
    private boolean rosao_kroz_4 = false;
    public DrawerLayout dl;
    public static Toolbar toolbar;
    /**
     * Cache of the timer-active preference, refreshed by UpdateInterface.
     */
    boolean timerAktivan = false;
    /**
     * Handler and runnable of the pending one-second countdown repost; promeveriPreostaloVreme
     * replaces them and onDestroy removes the pending callback.
     */
    Handler hn = null;
    Runnable rn = null;
    public static TextView timerTB;
    public static TextView timerFinish;
    /**
     * Set in onCreate; the static openButtonLayout and PustiPlayer use it, so they need the
     * activity to have been created first.
     */
    private static Context contextStatic;
    /**
     * Default SharedPreferences, assigned in onCreate; onResume and the timer methods read it, so
     * they depend on onCreate having run.
     */
    SharedPreferences sp;
    ProgressDialog dialog;
    /**
     * Index of the sound started last, kept after the player is released; the Tab1 click callback
     * compares against it to choose between stopping and switching sounds.
     */
    public static int indexZadnjegPustenogZvuka = -1;
    /**
     * Reset to true and -1 in onCreate each time the activity is created.
     */
    public static boolean PrviFragmentPrvaStarna = true;
    public static int PrviFragmentIzabranRingtone = -1;
    /**
     * Becomes true 6.5 seconds after onCreate, when the Tab1 list is revealed, and false again in
     * onDestroy.
     */
    public static boolean loggging = false;
    /**
     * Created and loaded in ucitajReklameNapocetku, then replaced by NastaviLanacMoPub or
     * onInterstitialDismissed.
     */
    public MoPubInterstitial moPubInterstitial;

    /** Facebook baner i status ucitavanja banera. */
    public static com.facebook.ads.AdView fbAdView;
    /**
     * Becomes true when the current Facebook banner reports onAdLoaded; UcitajFBBaner resets it to
     * false before loading a new banner.
     */
    public boolean fbBannerUcitan = false;
    /**
     * Static AdMob banner view; UcitajAdmobBaner replaces it and UnistiAdmobBanner destroys it,
     * while adMobBannerUcitan tracks its load the same way as the Facebook flag.
     */
    public static AdView adMobadView;
    public boolean adMobBannerUcitan = false;
    /**
     * Static helper built in onCreate; MoreAppsClick takes the store search term from it and
     * onDestroy cancels it.
     */
    public static MoreAppsHelper mAH;

    /**
     * Metoda zaduzena za ucitavanje FB banera
     */
    public void UcitajFBBaner() {
        // The flag is cleared and the previous view destroyed before a new one is built, so the
        // flag tracks just the newest banner; the listener sets it again on onAdLoaded, while
        // errors are only logged.
        fbBannerUcitan = false;
        UnistiFBBanner();
        fbAdView = new com.facebook.ads.AdView(this, UlazniPodaci.facebookBannerID, AdSize.BANNER_HEIGHT_50);
        fbAdView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("test_banner", "FB banner greska: " + adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.i("test_banner", "FB banner ucitan");
                fbBannerUcitan = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });
        // Loading is asynchronous; the result arrives through the listener above.
        fbAdView.loadAd();

    }

    /**
     * Metoda zaduzena za ucitavanje admob banera
     */
    public void UcitajAdmobBaner() {
        // Same order as the Facebook banner: clear the flag, destroy the old view, then build and
        // load a new standard-size banner.
        adMobBannerUcitan = false;
        UnistiAdmobBanner();
        adMobadView = new AdView(this);
        adMobadView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adMobadView.setAdUnitId(UlazniPodaci.admobBannerID);
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobadView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("test_banner", "Admob banner greska: " + Integer.toString(errorCode));
            }

            @Override
            public void onAdLoaded() {
                Log.i("test_banner", "Admob banner ucitan");
                adMobBannerUcitan = true;
            }
        });
        // The listener is attached before loadAd, so its callbacks cover this request.
        adMobadView.loadAd(adRequest);
    }

    /**
     * Metoda zaduzena za ucitavanje admob i facebook banera
     */
    private void UcitajBanere() {
        // The two banners load independently; neither load waits for the other.
        UcitajAdmobBaner();
        UcitajFBBaner();
    }

    /**
     * Metoda zaduzena za uklanjanje facebook banera
     */
    public void UnistiFBBanner() {
        // The null check covers the first load, when no banner exists yet; the destroyed view
        // stays in the static field until the next load replaces it.
        if (fbAdView != null) {
            fbAdView.destroy();
        }
    }

    /**
     * Metoda zaduzena za uklanjanje admob banera
     */
    public void UnistiAdmobBanner() {
        // Same pattern as the Facebook banner: a destroyed view stays referenced until replaced.
        if (adMobadView != null) {
            adMobadView.destroy();
        }
    }

    /**
     * Vrsi pretragu marketa po terminu iz More Apps helpera,
     * a ako market ne moze da se otvori, otvara pretragu u browseru.
     */
    public void MoreAppsClick(View v) {
        try {
            // Builds a store search for the publisher term supplied by the helper. If
            // startActivity throws, for example ActivityNotFoundException when no app handles the
            // market scheme, the catch opens the same search as a web page instead.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"" + mAH.VratiTerminZaPretragu() + "\""));
            startActivity(browserIntent);
        } catch (Exception e) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:\"" + mAH.VratiTerminZaPretragu() + "\""));
            startActivity(browserIntent);
        }
    }

    /**
     * Otvara More Apps i potom vraca pager na trenutno aktivni tab
     */
    public void SaljiGaNaMoreApps() {
        // The active tab is captured before any page changes so both delayed steps return to it.
        final int savedTab = indekstrenutnoAktivnogTaba;
        // The whole drawer layout is hidden while the pager jumps around and stays hidden until
        // the second runnable, 500 ms later, shows it again.
        dl.setVisibility(View.INVISIBLE);
        Handler hn = new Handler();
        // A zero delay still runs the block on a later pass of the main looper, after the current
        // event finishes.
        hn.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPager.setCurrentItem(savedTab);
                // Passes null since MoreAppsClick does not read its view argument.
                MoreAppsClick(null);
                Handler hn = new Handler();
                hn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After returning from More Apps, the pager steps to a neighbour page and
                        // back to savedTab, and this detour never lands on the last page. With 4
                        // pages and savedTab = 1 it goes to 2 and back to 1. With savedTab = 2,
                        // (savedTab + 1) % 4 is 3, so it goes to (2 + 2) % 4 = 0, then back to 2.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {         // od API 16 ima 4 strane
                            if ((savedTab + 1) % 4 == 3) {
                                mPager.setCurrentItem((savedTab + 2) % 4);
                            } else {
                                mPager.setCurrentItem((savedTab + 1) % 4);
                            }
                            mPager.setCurrentItem(savedTab);
                            // The layout becomes visible again only once the pager is back on
                            // savedTab.
                            dl.setVisibility(View.VISIBLE);
                        } else {
                            // ispod API 16 ima 3 strane
                            if ((savedTab + 1) % 3 == 2) {
                                // With 3 pages and savedTab = 1, (1 + 1) % 3 is 2, the last page,
                                // so the detour goes to (1 + 2) % 3 = 0 and back to 1.
                                mPager.setCurrentItem((savedTab + 2) % 3);
                            } else {
                                mPager.setCurrentItem((savedTab + 1) % 3);
                            }
                            mPager.setCurrentItem(savedTab);
                            dl.setVisibility(View.VISIBLE);
                        }
                        isFinished = true;
                    }
                }, 500);
            }
        }, 0);
        isFinished = true;
    }

    @Override
    protected void onDestroy() {
        /**
         * zaduzeno za unistavanje banera
         */
        UnistiAdmobBanner();
        // Both banner views are destroyed first; their static fields still hold the destroyed
        // views afterwards.
        UnistiFBBanner();
        loggging = false;
        // Any exception from cancelling the helper is caught and dropped so the rest of the
        // teardown still runs.
        try {
            mAH.cancel(true);
        } catch (Exception e) {
        }
        if (FBInterstitialAd != null) {
            FBInterstitialAd.destroy();
        }
        if (moPubInterstitial != null) {
            moPubInterstitial.destroy();
        }
        // Removes the pending countdown repost so promeveriPreostaloVreme stops calling itself
        // once the activity is gone.
        if (hn != null && rn != null) {
            hn.removeCallbacks(rn);
        }
        // Cleared before super.onDestroy so code checking instanca sees no activity from here on.
        instanca = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The countdown restarts only when the stored timer flag is on; once started,
        // promeveriPreostaloVreme keeps reposting itself each second.
        if (sp.getBoolean(Staticke.KLJUC_TIMER_AKTIVAN, false)) {
            promeveriPreostaloVreme();
        }

    }

    @Override
    protected void onStop() {
        // Ends the analytics session started in onStart, pairing each start with a stop.
        FlurryAgent.onEndSession(this);
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Flurry is initialised on each onStart, before the session begins.
        FlurryAgent.init(this, UlazniPodaci.flurryID);
        FlurryAgent.onStartSession(this);

    }

    /**
     * Static flag saved under the key PP in onSaveInstanceState and read back in onCreate when
     * that key is present.
     */
    public static boolean pokreonJSON = false;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("PP", pokreonJSON);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with nothing inflated leaves the options menu empty.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is started before anything else in onCreate.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        /**
         *  Ucitavaju se baneri!
         */
        UcitajBanere();
        // Until the six-second runnable below clears this flag, touches on this window are
        // ignored.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Starts the AdMob, Facebook, MobileCore and MoPub interstitial loads early so one of them
        // may be ready when the delayed call below asks for an ad.
        ucitajReklameNapocetku();
        android.os.Handler hn = new android.os.Handler();
        // After 6000 ms: show an interstitial through the share chain, store the current time in
        // milliseconds as a string under COMMERCIAL_SPAM_TIMER, re-enable touches, then 500 ms
        // later swap the Tab1 progress view for its list. sp is assigned further down but before
        // this runs.
        hn.postDelayed(new Runnable() {
            @Override
            public void run() {
                // ovde se pozivaju ACHTUNG reklame sa strane...
                CallInterstitial(InterstitialLocation.INTERSTITIAL_ON_SHARE, MainActivity.this);
                sp.edit().putString(Staticke.COMMERCIAL_SPAM_TIMER, String.valueOf(System.currentTimeMillis())).apply();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Handler hn = new Handler();
                hn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Tab1.progressView and Tab1.recyclerView are static, so this step relies
                        // on the first tab's views existing by now.
                        Tab1.progressView.setVisibility(View.GONE);
                        Tab1.recyclerView.setVisibility(View.VISIBLE);
                        loggging = true;
                    }
                }, 500);
            }
        }, 6000);
        // Must be set before onResume, which reads it right after onCreate, onStart return.
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        instanca = this;
        dl = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Restores the static pokreonJSON flag after recreation; without saved state it keeps its
        // current static value.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("PP")) {
                pokreonJSON = savedInstanceState.getBoolean("PP");
            }
        }
        PrviFragmentPrvaStarna = true;
        PrviFragmentIzabranRingtone = -1;
        contextStatic = this;
        // The helper gets the activity as context and checks its search term; MoreAppsClick later
        // reads that term.
        mAH = new MoreAppsHelper(contextStatic);
        mAH.ProveriTerminZaMoreAppsPoPotrebi();
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        NavigationDrawerFragment drawerFragment;
        timerTB = (TextView) findViewById(R.id.timerToolBar);
        // The countdown view shows only when a timer is active and has not finished; a finished
        // timer shows timerFinish instead.
        if (sp.getBoolean(Staticke.KLJUC_TIMER_AKTIVAN, false) && !sp.getBoolean(Staticke.FINISHED, false)) {
            timerTB.setVisibility(View.VISIBLE);
        }
        timerTB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks before cancelling; only the positive button cancels the timer and then
                // hides the countdown view.
                new MaterialDialog.Builder(MainActivity.this)
                        .title("Cancel timer?")
                        .positiveText("YES")
                        .negativeText("NO")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                cancelTimer();
                                UpdateInterface();
                            }
                        }).show();
            }
        });
        timerFinish = (TextView) findViewById(R.id.timerClose);
        // Shown when the stored timer has finished; tapping it cancels the timer state, hides the
        // countdown and hides itself.
        if (sp.getBoolean(Staticke.FINISHED, false)) {
            timerFinish.setVisibility(View.VISIBLE);
        }
        timerFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelTimer();
                UpdateInterface();
                timerFinish.setVisibility(View.GONE);
            }
        });
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The drawer fragment comes from the layout, and setUp receives the drawer layout and
        // toolbar.
        drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
        drawerFragment.getView();
        mPager = (ViewPager) findViewById(R.id.pager);
        // The adapter picks three or four pages by API level; the tab strip below is bound to this
        // pager.
        mPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), this));
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages before the last one update a one-step history (LastPage, CurrentPage).
                // Selecting the last page leaves that history alone, snapshots it into
                // SavedLastPage/SavedCurrentPage and sets rosao_kroz_4, so onBackPressed can
                // restore it.
                // indekstrenutnoAktivnogTaba never points at the last page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {         // od API 16 ima 4 strane
                    // Example: starting on page 0, selecting 2 leaves LastPage 0 and CurrentPage
                    // 2, and a move to 3 then copies those into SavedLastPage and
                    // SavedCurrentPage.
                    if (position < 3) {
                        indekstrenutnoAktivnogTaba = position;
                        LastPage = CurrentPage;
                        CurrentPage = position;
                    }
                    if (position == 3) {
                        SavedLastPage = LastPage;
                        SavedCurrentPage = CurrentPage;
                        rosao_kroz_4 = true;
                    }
                } else {                  // ispod API 16 ima 3 strane.
                    // Below API 16 there are three pages, so page 2 plays the role of the last
                    // page here.
                    if (position < 2) {
                        indekstrenutnoAktivnogTaba = position;
                        LastPage = CurrentPage;
                        CurrentPage = position;
                    }
                    if (position == 2) {
                        SavedLastPage = LastPage;
                        SavedCurrentPage = CurrentPage;
                        rosao_kroz_4 = true;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabs = (SlidingTabLayout) findViewById(R.id.tabs);
        // Tabs use a custom view with its own text and image ids; the indicator colour is the same
        // for every position.
        mTabs.setCustomTabView(R.layout.custom_tab_view, R.id.tabText, R.id.tabImage);
        mTabs.setDistributeEvenly(true);
        mTabs.setBackgroundColor(getResources().getColor(R.color.primaryColor));
        mTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.tabActiveColor);
            }
        });
        // Bound last, after the pager already has its adapter.
        mTabs.setViewPager(mPager);
    }

    /**
     * Sakriva tajmer u toolbaru kada tajmer nije aktivan
     */
    private void UpdateInterface() {
        // Only hides the countdown; in this file, onCreate is the one place that shows it.
        timerAktivan = sp.getBoolean(Staticke.KLJUC_TIMER_AKTIVAN, false);
        if (!timerAktivan) {
            timerTB.setVisibility(View.GONE);
        }
    }

    /**
     * Gasi aktivni tajmer, menja indeks aktivnog tajmera i oslobadja plejer
     */
    public void cancelTimer() {
        // Clears both the active and finished flags, so neither the countdown nor the finished
        // indicator appears on the next onCreate.
        sp.edit().putBoolean(Staticke.KLJUC_TIMER_AKTIVAN, false).apply();
        sp.edit().putBoolean(Staticke.FINISHED, false).apply();
        // Reads the stored timer index (1 when missing), adds one and writes the result both back
        // to preferences and into ButtonActivity.indeksaktivnogTimera; a first cancel with nothing
        // stored saves 2.
        ButtonActivity.indeksaktivnogTimera = sp.getInt(Staticke.KLJUC_INDEKS_AKTIVNOG_TIMERA, 1);
        ButtonActivity.indeksaktivnogTimera++;
        sp.edit().putInt(Staticke.KLJUC_INDEKS_AKTIVNOG_TIMERA, ButtonActivity.indeksaktivnogTimera).apply();
        // Releases and clears the shared player so a later click starts a new one instead of
        // stopping this one.
        if (MediaPlayerClass.globalniPlayer != null) {
            MediaPlayerClass.globalniPlayer.release();
            MediaPlayerClass.globalniPlayer = null;
        }
    }

    /**
     * Metoda koja preuzima indeks i otvara ButtonActivity
     */
    public static void openButtonLayout(int index) {
        // Static, so it starts the activity through contextStatic; ButtonActivity receives the
        // clicked position as the extra named index and opens without a transition animation.
        Intent i = new Intent(contextStatic, ButtonActivity.class);
        i.putExtra("index", index);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        contextStatic.startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press and is closed; otherwise the page history decides.
        if (!dl.isDrawerOpen(Gravity.LEFT)) {
            // Restores the history saved when the last page was selected.
            if (rosao_kroz_4) {
                LastPage = SavedLastPage;
                CurrentPage = SavedCurrentPage;
                rosao_kroz_4 = false;
            }
            // Example: LastPage 1 and CurrentPage 2 moves to page 1; setCurrentItem fires
            // onPageSelected, which copies CurrentPage (already 1) into LastPage, so both are 1.
            // The next press sees them equal but not 0 and goes to page 0, and the one after that
            // stops playback and finishes.
            if (LastPage == CurrentPage) {
                if (LastPage == 0) {
                    // Playback is stopped, not released, before the activity finishes.
                    if (MediaPlayerClass.globalniPlayer != null) {
                        if (MediaPlayerClass.globalniPlayer.isPlaying()) {
                            MediaPlayerClass.globalniPlayer.stop();
                        }
                    }
                    finish();
                } else {
                    mPager.setCurrentItem(0);
                    // Reset after setCurrentItem because onPageSelected has just set LastPage to
                    // the previous page.
                    LastPage = 0;
                    CurrentPage = 0;
                }
            } else {
                // CurrentPage is set before setCurrentItem so the onPageSelected it fires copies
                // the same value into LastPage.
                CurrentPage = LastPage;
                mPager.setCurrentItem(LastPage);
            }
        } else {
            dl.closeDrawer(Gravity.LEFT);
        }
    }

    public static void GasiPlayer() {
        // Releases the shared player if there is one; the field is cleared either way, which the
        // click callback reads as nothing playing.
        if (MediaPlayerClass.globalniPlayer != null) {
            MediaPlayerClass.globalniPlayer.release();
        }
        MediaPlayerClass.globalniPlayer = null;
    }

    public static void PustiPlayer(int indexZvuka, final Tab1 tab) {
        // Recorded before creating the player so the next click can tell a repeat of this sound
        // from a different one.
        indexZadnjegPustenogZvuka = indexZvuka;
        final Tab1 tabF = tab;
        // Looks up raw resource sound<N> with N one more than the index, so index 0 plays sound1;
        // getIdentifier returns 0 when no such resource exists.
        int idZvuka = contextStatic.getResources().getIdentifier("sound" + (indexZvuka + 1), "raw", contextStatic.getPackageName());
        // MediaPlayer.create returns an already prepared player, so start below can follow at
        // once.
        MediaPlayerClass.globalniPlayer = MediaPlayer.create(contextStatic.getApplicationContext(), idZvuka);
        // When playback ends, the player is released so the next click plays again, and the owning
        // Tab1 refreshes its adapter.
        MediaPlayerClass.globalniPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                GasiPlayer();
                tabF.UpdateAdapter();
            }
        });
        MediaPlayerClass.globalniPlayer.start();
    }

    /**
     * Metoda koja nalazi razliku u milisekundama do zakazanog vremena i ispisuje je u toolbaru, svake sekunde
     */
    public void promeveriPreostaloVreme() {
        // The text is refreshed only while the stored timer is active and the scheduled time is
        // not yet past.
        if (sp.getBoolean(Staticke.KLJUC_TIMER_AKTIVAN, false)) {
            String vremeZakazivanjaTekst = sp.getString(Staticke.KLJUC_VREME_ZAKAZIVANJA_MS, "KLJUC_VREME_ZAKAZIVANJA_MS");
            // The preference holds the scheduled moment as epoch milliseconds in string form.
            Long vremeZakazivanjaMs = Long.parseLong(vremeZakazivanjaTekst);
            System.out.println(vremeZakazivanjaMs);
            System.out.println(System.currentTimeMillis());
            // A negative difference means the scheduled time has passed; the toolbar then keeps
            // its last text.
            long millis = vremeZakazivanjaMs - System.currentTimeMillis();
            if (millis >= 0) {
                System.out.println(String.valueOf(millis));

                // Splits the remainder into hours, minutes within the hour and seconds within the
                // minute. Example: 3,725,000 ms gives toHours 1, toMinutes 62 - 60 = 2, toSeconds
                // 3725 - 3720 = 5, shown as 01:02:05. Hours above 99 print with more digits.
                String hms = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millis),
                        TimeUnit.MILLISECONDS.toMinutes(millis) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                        TimeUnit.MILLISECONDS.toSeconds(millis) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
                );
                System.out.println(hms);
                timerTB.setText(hms);
            }
        }
        // The method reposts itself every 1000 ms whether or not the timer is active. Each call
        // removes the pending repost, then replaces hn and rn with new instances.
        if (hn != null && rn != null) {
            hn.removeCallbacks(rn);
        }
        hn = new Handler();
        rn = new Runnable() {
            @Override
            public void run() {
                promeveriPreostaloVreme();
            }
        };
        // The handler is created on the main thread, so the next update runs on the UI thread and
        // can touch timerTB.
        hn.postDelayed(rn, 1000);
    }

    /**
     * metoda koja poziva Interstitial
     */
    public void CallInterstitial(String interstitialLocation, Activity actForMobileCore) {

        // Entry chain: Facebook if loaded, then MobileCore if ready, else reload MobileCore and
        // hand over to MoPub. A location matching neither handled constant shows nothing.
        if (interstitialLocation.equals(InterstitialLocation.INTERSTITIAL_ON_ENTRY)) {
            if (faceUcitan) {
                // If show throws, the catch runs the same fallback as the not-loaded branch.
                try {
                    FBInterstitialAd.show();
                } catch (Exception e) {
                    // Starting a fresh Facebook load here lets a later call find it ready.
                    UcitajFBInterstitial();
                    if (mobilecorespreman) {
                        MobileCore.showInterstitial(actForMobileCore, MobileCore.AD_UNIT_TRIGGER.MAIN_MENU, new CallbackResponse() {
                            @Override
                            public void onConfirmation(MobileCore.AD_UNIT_TRIGGER ad_unit_trigger, CallbackResponse.TYPE type) {
                            }
                        });
                        // Readiness is consumed by a show, so the next call reloads MobileCore
                        // instead of showing again.
                        mobilecorespreman = false;
                    } else {
                        UcitajMobileCore();
                        // MobileCore is reloaded for later calls while MoPub gets the current
                        // chance to show.
                        NastaviLanacMoPub(interstitialLocation);
                    }
                }
            } else {
                UcitajFBInterstitial();
                if (mobilecorespreman) {
                    MobileCore.showInterstitial(actForMobileCore, MobileCore.AD_UNIT_TRIGGER.MAIN_MENU, new CallbackResponse() {
                        @Override
                        public void onConfirmation(MobileCore.AD_UNIT_TRIGGER ad_unit_trigger, CallbackResponse.TYPE type) {
                        }
                    });
                    mobilecorespreman = false;
                } else {
                    UcitajMobileCore();
                    NastaviLanacMoPub(interstitialLocation);
                }
            }
        } else if (interstitialLocation.equals(InterstitialLocation.INTERSTITIAL_ON_SHARE)) {
            // Share chain: Facebook, then the AdMob interstitial if loaded, then MobileCore, then
            // MoPub; falling back from Facebook reloads it first.
            if (faceUcitan) {
                try {
                    FBInterstitialAd.show();
                } catch (Exception e) {
                    // A loaded AdMob ad is shown as is; it gets reloaded when closed, through its
                    // listener.
                    if (ad_mob_interstitialAd.isLoaded()) {
                        UcitajFBInterstitial();
                        ad_mob_interstitialAd.show();
                    } else {
                        UcitajFBInterstitial();
                        // An unloaded AdMob ad is replaced with a new request before moving on to
                        // MobileCore.
                        UcitajGoogleadMobInterstitital();
                        if (mobilecorespreman) {
                            MobileCore.showInterstitial(actForMobileCore, MobileCore.AD_UNIT_TRIGGER.MAIN_MENU, new CallbackResponse() {
                                @Override
                                public void onConfirmation(MobileCore.AD_UNIT_TRIGGER ad_unit_trigger, CallbackResponse.TYPE type) {
                                }
                            });
                            mobilecorespreman = false;
                        } else {
                            UcitajMobileCore();
                            NastaviLanacMoPub(interstitialLocation);
                        }
                    }
                }
            } else {
                if (ad_mob_interstitialAd.isLoaded()) {
                    UcitajFBInterstitial();
                    ad_mob_interstitialAd.show();
                } else {
                    UcitajFBInterstitial();
                    UcitajGoogleadMobInterstitital();
                    if (mobilecorespreman) {
                        MobileCore.showInterstitial(actForMobileCore, MobileCore.AD_UNIT_TRIGGER.MAIN_MENU, new CallbackResponse() {
                            @Override
                            public void onConfirmation(MobileCore.AD_UNIT_TRIGGER ad_unit_trigger, CallbackResponse.TYPE type) {
                            }
                        });
                        mobilecorespreman = false;
                    } else {
                        UcitajMobileCore();
                        NastaviLanacMoPub(interstitialLocation);
                    }
                }
            }
        }
    }

    /**
     * Metoda koja nastavlja lanac sa Mopub_om
     */
    public void NastaviLanacMoPub(String interstitialLocation) {
        // Last link of the chain: shows the MoPub ad if ready, otherwise replaces it with a fresh
        // load so a later call may find it ready. moPubInterstitial must already exist, which
        // ucitajReklameNapocetku sets up from onCreate.
        if (moPubInterstitial.isReady()) {
            moPubInterstitial.show();
        } else {
            if (moPubInterstitial != null) {
                moPubInterstitial.destroy();
            }
            moPubInterstitial = new
                    MoPubInterstitial(this, UlazniPodaci.mopub_interstitial_id);
            moPubInterstitial.setInterstitialAdListener(this);
            moPubInterstitial.load();
        }
    }

    /**
     * Set by the Facebook interstitial listener when the current ad reports loaded, and cleared on
     * error or reload.
     */
    private boolean faceUcitan = false;
    /**
     * Set by the MobileCore listener on AD_UNIT_READY and cleared on each reload or show.
     */
    private boolean mobilecorespreman = false;
    private InterstitialAd FBInterstitialAd;

    /**
     * Metoda koja ucitava Mobilecore
     */
    public void UcitajMobileCore() {
        // Clears readiness, requests a new interstitial and installs a listener that marks it
        // ready; a dismissed interstitial for the main menu trigger calls this method again to
        // load the next ad.
        mobilecorespreman = false;
        MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.MAIN_MENU);
        MobileCore.setAdUnitEventListener(new AdUnitEventListener() {
            @Override
            public void onAdUnitEvent(MobileCore.AD_UNITS adUnit,
                                      AdUnitEventListener.EVENT_TYPE event_type,
                                      MobileCore.AD_UNIT_TRIGGER... trigger) {
                if (adUnit == MobileCore.AD_UNITS.INTERSTITIAL &&
                        event_type == AdUnitEventListener.EVENT_TYPE.AD_UNIT_READY) {
                    mobilecorespreman = true;
                }
                if (adUnit == MobileCore.AD_UNITS.INTERSTITIAL &&
                        event_type == AdUnitEventListener.EVENT_TYPE.AD_UNIT_DISMISSED) {
                    for (MobileCore.AD_UNIT_TRIGGER myTrigger : trigger) {
                        if (myTrigger.equals(MobileCore.AD_UNIT_TRIGGER.MAIN_MENU)) {
                            UcitajMobileCore();
                        }
                    }
                }
            }
        });
    }

    /**
     * Replaced by a new object on each load, so isLoaded reflects the latest request.
     */
    private com.google.android.gms.ads.InterstitialAd ad_mob_interstitialAd;

    public void ucitajReklameNapocetku() {
        // Called from onCreate to start all four interstitial loads; MobileCore.init runs before
        // UcitajMobileCore requests its ad unit.
        UcitajGoogleadMobInterstitital();
        UcitajFBInterstitial();
        MobileCore.init(this, UlazniPodaci.mobcore_developer_hash, MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.INTERSTITIAL);
        UcitajMobileCore();
        moPubInterstitial = new MoPubInterstitial(this, UlazniPodaci.mopub_interstitial_id);
        moPubInterstitial.setInterstitialAdListener(this);
        moPubInterstitial.load();
    }

    /**
     * Metoda koja ucitava Google Admob Interstitial
     */
    public void UcitajGoogleadMobInterstitital() {
        // A new ad object per call; the listener is attached right after loadAd, and its
        // onAdClosed reloads by calling this method again.
        ad_mob_interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        ad_mob_interstitialAd.setAdUnitId(UlazniPodaci.admobInterstitialID);
        AdRequest adRequest = new AdRequest.Builder().build();
        ad_mob_interstitialAd.loadAd(adRequest);
        postaviListenereZaGoogleAdMobInterstitial();
    }

    public void postaviListenereZaGoogleAdMobInterstitial() {
        ad_mob_interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                UcitajGoogleadMobInterstitital();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
    }

    /**
     * Metoda koja ucitava FacebookInterstitial
     */
    private void UcitajFBInterstitial() {
        // Builds a new Facebook interstitial on each call; the listener checks ad ==
        // FBInterstitialAd so a load reported by an older, replaced object does not set
        // faceUcitan.
        FBInterstitialAd = new InterstitialAd(this, UlazniPodaci.facebookInterstitialID);
        FBInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                faceUcitan = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (ad == FBInterstitialAd) {
                    faceUcitan = true;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // After the ad is closed, a new one is loaded for the next call.
                UcitajFBInterstitial();
            }
        });
        // Cleared just before loading so CallInterstitial treats the ad as unavailable until
        // onAdLoaded arrives.
        faceUcitan = false;
        FBInterstitialAd.loadAd();
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // The dismissed ad is destroyed and a new one loaded with this activity as listener, so
        // NastaviLanacMoPub can find it ready next time.
        if (moPubInterstitial != null) {
            moPubInterstitial.destroy();
        }
        moPubInterstitial = new MoPubInterstitial(this, UlazniPodaci.mopub_interstitial_id);
        moPubInterstitial.setInterstitialAdListener(this);
        moPubInterstitial.load();
    }


    /**
     * Supplies the tab fragments and titles; both the page count and what sits at position 2
     * depend on the API level.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Titles come from R.array.tabs from API 16 up and R.array.tabs2 below it, indexed by
         * position.
         */
        String[] tabText;
        Context context;
        /**
         * Four icons in page order for API 16 and up; below that, returnImageId remaps position 2.
         */
        int[] icons = {
                R.drawable.tab_icon_ringtones,
                R.drawable.tab_icon_flash,
                R.drawable.tab_icon_maker,
                R.drawable.tab_icon_more_apps
        };




        public MyPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {         // od API 16 ima 4 strane
                tabText = this.context.getResources().getStringArray(R.array.tabs);
            } else {                                   // ispod API 16 ima 3 strane.
                tabText = this.context.getResources().getStringArray(R.array.tabs2);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a new fragment for the requested position: 0 is Tab1 with its click
            // callbacks, 1 is Tab2, 2 is Tab3 from API 16 or Tab4 below it, and 3 or more is Tab4.
            // A negative position returns null.
            Fragment fragment = null;
            if (position == 0) {
                final Tab1 tab1 = new Tab1();
                final Tab1 tab1F = tab1;
                tab1.settab1CallBack(new Tab1.Tab1FragmentInterface() {
                    @Override
                    public void KliknutaPozicijaUfragmentuTab1(final int index) {
                        // Toggles playback: with no player it plays the clicked sound; clicking
                        // the sound that is playing stops it; clicking another stops the current
                        // one and plays the new one. Exceptions here are caught and dropped.
                        try {
                            if (MediaPlayerClass.globalniPlayer == null) {
                                PustiPlayer(index, tab1F);
                            } else {
                                // Example: after sound 3 ends, its completion listener clears the
                                // player, so a second click on 3 takes the first branch and plays
                                // it again.
                                if (index == indexZadnjegPustenogZvuka) {
                                    GasiPlayer();
                                } else {
                                    GasiPlayer();
                                    PustiPlayer(index, tab1F);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                tab1.settab1ButtonCallBack(new Tab1.Tab1ButtonInterface() {
                    @Override
                    public void KliknutoDugme(final int index) {
                        // A button press in Tab1 opens ButtonActivity for that row's index.
                        openButtonLayout(index);
                    }
                });
                fragment = tab1;
            }
            if (position == 1) {
                Tab2 tab2 = new Tab2();
                fragment = tab2;
            }
            if (position == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {         // od API 16 ima 4 strane
                    Tab3 tab3 = new Tab3();
                    fragment = tab3;
                } else {                                   // ispod API 16 ima 3 strane.
                    Tab4 tab4 = new Tab4();
                    fragment = tab4;
                }
            }
            if (position >= 3) {
                Tab4 tab4 = new Tab4();
                fragment = tab4;
            }
            return fragment;
        }


        @Override
        public int getCount() {
            // Three pages below API 16, where Tab3 is left out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {         // od API 16 ima 4 strane.
                return 4;
            } else {                                   // ispod API 16 ima 3 strane.
                return 3;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), icons[position], null);
            drawable.setBounds(0, 0, 36, 50);          //velicine img
            ImageSpan imageSpan = new ImageSpan(drawable);
            SpannableString spannableString = new SpannableString(" ");
            spannableString.setSpan(imageSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // vraca se samo tekst taba, ikonica se dobija preko returnImageId
            return tabText[position];
        }

        public int returnImageId(int position) {
            // ispod API 16 nema Tab3, pa na poziciji 2 stoji ikonica za Tab4
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                return icons[position];
            } else {
                // Example below API 16: position 2 returns icons[3], the more-apps icon, because
                // page 2 there holds Tab4.
                return position == 2 ? icons[position + 1] : icons[position];
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Delegates to FragmentPagerAdapter, which reuses a fragment already added for this
            // position instead of calling getItem again.
            return super.instantiateItem(container, position);
        }
    }


}
