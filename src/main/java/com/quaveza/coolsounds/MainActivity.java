/*
 * The main screen of a sound app. It hosts a tabbed ViewPager of fragments, plays raw sound
 * resources through a shared static MediaPlayer, shows a countdown for a timer kept in
 * SharedPreferences, and loads banner and interstitial ads. onCreate requests all ads, blocks
 * touches for six seconds, then shows an interstitial, unblocks touches and reveals Tab1's list
 * half a second later. Static fields let fragments and static helpers reach this activity and its
 * player, so those helpers need onCreate to have run first. Back presses replay a one-step page
 * history that the page listener records.
 */
package com.quaveza.coolsounds;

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
import android.text.Spannable;
import android.text.SpannableString;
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
 * Also acts as the MoPub interstitial listener, so every MoPub instance created here reports back
 * to the callbacks at the end of the class.
 */
public class MainActivity extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener {

	/**
	 * Each banner field is replaced by a new view on every load, and the load methods destroy the
	 * previous view first.
	 */
	public static AdView adMobadView;
    public static com.facebook.ads.AdView fbAdView;
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null before creation and after
	 * destruction.
	 */
	public static MainActivity instanca;
    public static MoreAppsHelper mAH ;

    public static ViewPager mPager;
    private static SlidingTabLayout mTabs;
    public static Toolbar toolbar;
	public static TextView timerTB, timerFinish;
    private static Context contextStatic;
    /**
     * Index of the sound that PustiPlayer last started, or -1 before any play. The Tab1 click
     * callback compares a tapped index with it to decide between stopping and switching sounds.
     */
    public static int indexZadnjegPustenogZvuka = -1;
    /**
     * This field and the next one are reset to true and -1 on every onCreate.
     */
    public static boolean PrviFragmentPrvaStarna = true;
    public static int PrviFragmentIzabranRingtone = -1;
    /**
     * loggging turns true 6.5 s after onCreate and false in onDestroy. pokreonJSON is the only
     * value saved in the instance state, under the key "PP".
     */
    public static boolean loggging = false , pokreonJSON = false;
	/**
	 * Each banner flag is cleared when its load starts and set only by that banner's onAdLoaded
	 * callback.
	 */
	public boolean fbBannerUcitan = false;
	public boolean adMobBannerUcitan = false;

    /**
     * Index of the last selected page below the final page. SaljiGaNaMoreApps returns the pager to
     * it.
     */
    int indekstrenutnoAktivnogTaba = 0;
    public DrawerLayout dl;
    ProgressDialog dialog;
    boolean isFinished = true;
    /**
     * LastPage and CurrentPage hold a one-step page history for onBackPressed. The Saved pair is a
     * snapshot taken when the final page is selected.
     */
    int LastPage = 0, CurrentPage = 0, SavedCurrentPage, SavedLastPage;
    /**
     * True from selecting the final page until the next back press restores the saved history.
     */
    private boolean rosao_kroz_4 = false;
    SharedPreferences sp;
	boolean timerAktivan = false;
	/**
	 * The handler and runnable of the pending one-second countdown repost. They are kept so
	 * onDestroy and the next countdown call can remove it.
	 */
	Handler hn = null;
	Runnable rn = null;
	private InterstitialAd FBInterstitialAd;
	/**
	 * True only after the current Facebook interstitial reports it loaded. It is cleared on every
	 * new load and on error.
	 */
	private boolean faceUcitan = false;
	public MoPubInterstitial moPubInterstitial;
	private com.google.android.gms.ads.InterstitialAd ad_mob_interstitialAd;
	/**
	 * Set by the MobileCore ready event. Cleared on each load request and after each show, so a
	 * stale ready state is never reused.
	 */
	private boolean mobilecorespreman = false;


	/**
	 * Destroys any previous Facebook banner before building a new one. fbBannerUcitan stays false
	 * until onAdLoaded fires for this view.
	 */
	public void UcitajFBBaner()
	{
		fbBannerUcitan = false;
		UnistiFBBanner();
		fbAdView = new com.facebook.ads.AdView(this, UlazniPodaci.facebookBannerID,
				AdSize.BANNER_HEIGHT_50);

		fbAdView.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError error) {
				Log.i("test_banner", "FB banner greska: " + error);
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
		fbAdView.loadAd();
	}

	/**
	 * Same flow as the Facebook banner: clear the flag, destroy the old view, build a new one. The
	 * flag is set only when onAdLoaded fires.
	 */
	public void UcitajAdmobBaner()
	{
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

			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdClosed() {

			}

			@Override
			public void onAdLeftApplication() {

			}
		});

		adMobadView.loadAd(adRequest);

	}

	private void UcitajBanere()
	{
		UcitajAdmobBaner();
		UcitajFBBaner();
	}

	public void UnistiFBBanner()
	{
		if(fbAdView != null) {
			fbAdView.destroy();
		}
	}

	public void UnistiAdmobBanner()
	{
		if(adMobadView != null) {
			adMobadView.destroy();
		}
	}


    /**
     * Opens a store search for the publisher term returned by mAH, wrapped in quotes. If starting
     * the market: URI throws, for example when no app handles it, the same search opens as an
     * https URL instead. SaljiGaNaMoreApps calls this with null.
     */
    public void MoreAppsClick(View v){
        try{
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\""+mAH.VratiTerminZaPretragu()+"\""));
            startActivity(browserIntent);
        }
        catch (Exception e)
        {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:\""+mAH.VratiTerminZaPretragu()+"\""));
            startActivity(browserIntent);
        }
    }

    public void SaljiGaNaMoreApps() {
        // The tab is captured before anything is posted, because moving the pager below changes
        // indekstrenutnoAktivnogTaba through the page listener.
        final int savedTab = indekstrenutnoAktivnogTaba;

        // The drawer layout stays hidden while the store opens and during the later page flicker.
        // It becomes visible again only in the 500 ms runnable.
        dl.setVisibility(View.INVISIBLE);

        Handler hn = new Handler();
        hn.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Posted with a 0 ms delay, so this runs on a later pass of the main loop, after
                // the layout has been hidden.
                mPager.setCurrentItem(savedTab);
                MoreAppsClick(null);

// sada pokreni handler koji ce izvrsiti ovo za pola sekunde.
                Handler hn = new Handler();
                hn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
// ovde cemo da prebacimo na naredni tab i da nastavimo...

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // The last page is index 3 with four pages. For example, savedTab = 2
                            // gives (2+1)%4 = 3, so the pager goes to (2+2)%4 = 0 and then back to 2.
                            // savedTab = 1 goes to 2 and then back to 1.
                            if (((savedTab + 1) % 4) == 3) {
                                mPager.setCurrentItem(((savedTab + 2) % 4));
                            } else {
                                mPager.setCurrentItem(((savedTab + 1) % 4));
                            }
                            mPager.setCurrentItem(savedTab);
                            dl.setVisibility(View.VISIBLE);
                        } else {
                            // Before JELLY_BEAN there are three pages and the last index is 2. For
                            // example, savedTab = 1 gives (1+1)%3 = 2, so the pager goes to
                            // (1+2)%3 = 0 and then back to 1.
                            if (((savedTab + 1) % 3) == 2) {
                                mPager.setCurrentItem(((savedTab + 2) % 3));
                            } else {
                                mPager.setCurrentItem(((savedTab + 1) % 3));
                            }
                            mPager.setCurrentItem(savedTab);
                            dl.setVisibility(View.VISIBLE);
                        }

                        isFinished = true;
                    }
                }, 500);
            }
        }, 0);
        // isFinished is set here right away and again after the flicker, so it does not wait for
        // the posted work.
        isFinished = true;
    }

	/**
	 * Releases banners and interstitials and stops the toolbar countdown. Any exception from
	 * cancelling mAH is ignored. instanca is cleared so static callers do not reach a destroyed
	 * activity.
	 */
	@Override
	protected void onDestroy() {
		UnistiAdmobBanner();
		UnistiFBBanner();
		loggging = false;
        try{
            mAH.cancel(true);
        }
        catch (Exception e){
        }

		if(FBInterstitialAd!=null)
		{
			FBInterstitialAd.destroy();
		}

		if(moPubInterstitial!= null) {
			moPubInterstitial.destroy();
		}

		if(hn != null && rn != null) {
			hn.removeCallbacks(rn);
		}
        instanca = null;
		super.onDestroy();
	}


	@Override
	protected void onResume() {
		super.onResume();

		// A countdown is started only when the timer flag is set. promeveriPreostaloVreme removes
		// any earlier repost first, so repeated resumes leave one loop running.
		if(sp.getBoolean(Staticke.KLJUC_TIMER_AKTIVAN, false))
		{
			promeveriPreostaloVreme();
		}
	}

	@Override
	protected void onStop() {

		FlurryAgent.onEndSession(this);

		super.onStop();
	}

    @Override
    protected void onStart() {
        super.onStart();

        // Flurry is initialised on every start, before each session begins. The session ends in
        // onStop.
        FlurryAgent.init(this, UlazniPodaci.flurryID);
        FlurryAgent.onStartSession(this);

    }

    @Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
        // Restored in onCreate only when the "PP" key is present.
        outState.putBoolean("PP", pokreonJSON);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the menu has no items.
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Fabric.with(this, new Crashlytics());
		setContentView(R.layout.activity_main);

		UcitajBanere();

		// The window ignores touches until the delayed runnable below clears this flag six seconds
		// later.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		ucitajReklameNapocetku();

		Handler hn = new Handler();
		// The runnable reads sp, which is assigned further down in onCreate. It runs 6000 ms
		// later, after onCreate has returned, so sp is set by then.
		hn.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Passes the share location, so the first ad tries Facebook, then AdMob, then
				// MobileCore, and then MoPub.
				CallInterstitial(InterstitialLocation.INTERSTITIAL_ON_SHARE, MainActivity.this);

				// Stores the current time in milliseconds as a string under COMMERCIAL_SPAM_TIMER.
				sp.edit().putString(Staticke.COMMERCIAL_SPAM_TIMER, String.valueOf(System.currentTimeMillis())).apply();
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

				// sada pokreni handler koji ce izvrsiti ovo za pola sekunde.
				Handler hn = new Handler();
				hn.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Relies on Tab1's static progressView and recyclerView being set within
						// the 6.5 s since onCreate.
						Tab1.progressView.setVisibility(View.GONE);
						Tab1.recyclerView.setVisibility(View.VISIBLE);
						loggging = true;

					}
				}, 500);
			}
		}, 6000);

		// sp must be assigned here, before onResume or any delayed callback reads it.
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		instanca = this;
		dl = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (savedInstanceState != null) {
            if(savedInstanceState.containsKey("PP"))
                pokreonJSON = savedInstanceState.getBoolean("PP");
        }


        PrviFragmentPrvaStarna = true;
        PrviFragmentIzabranRingtone = -1;

        // The activity itself becomes the context for the static openButtonLayout and PustiPlayer.
        contextStatic = this;
        mAH = new MoreAppsHelper(contextStatic);
        mAH.ProveriTerminZaMoreAppsPoPotrebi();

		toolbar = (Toolbar) findViewById(R.id.app_bar);
		setSupportActionBar(toolbar);


		timerTB = (TextView) findViewById(R.id.timerToolBar);
		// The countdown label appears only while the timer is active and not finished. A finished
		// timer shows timerFinish instead, as checked below.
		if(sp.getBoolean(Staticke.KLJUC_TIMER_AKTIVAN, false) && !sp.getBoolean(Staticke.FINISHED, false))
		{
			timerTB.setVisibility(View.VISIBLE);
		}

		timerTB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new MaterialDialog.Builder(MainActivity.this)
						.title("Cancel timer?")
						.positiveText("YES")
						.negativeText("NO")
						.onPositive(new MaterialDialog.SingleButtonCallback() {
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
								// cancelTimer clears the active flag, so UpdateInterface then
								// hides timerTB.
								cancelTimer();
								UpdateInterface();
							}
						}).show();
			}
		});

		timerFinish = (TextView) findViewById(R.id.timerClose);
		if(sp.getBoolean(Staticke.FINISHED, false))
		{
			timerFinish.setVisibility(View.VISIBLE);
		}

		timerFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Same cancel as the dialog path, but without asking first. This path also hides
				// the finished label.
				cancelTimer();
				UpdateInterface();
				timerFinish.setVisibility(View.GONE);
			}
		});


		getSupportActionBar().setDisplayShowHomeEnabled(true);

		NavigationDrawerFragment drawerFragment = (NavigationDrawerFragment)
				getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
		drawerFragment.setUp(R.id.fragment_navigation_drawer,(DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
		drawerFragment.getView();


		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), this));
		// Only pages before the last one update LastPage and CurrentPage, giving one step of
		// history. Selecting the last page saves that pair in SavedLastPage and SavedCurrentPage
		// and sets rosao_kroz_4.
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// From JELLY_BEAN on there are four pages and the last index is 3. Older versions
				// have three pages and the last index is 2.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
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
				} else {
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

        // Each tab is inflated from custom_tab_view, with its title in tabText and its icon in
        // tabImage.
        mTabs.setCustomTabView(R.layout.custom_tab_view, R.id.tabText, R.id.tabImage);
        mTabs.setDistributeEvenly(true);

        mTabs.setBackgroundColor(getResources().getColor(R.color.primaryColor));

		mTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
			@Override
			public int getIndicatorColor(int position) {
				// Every tab gets the same indicator colour, whatever its position.
				return getResources().getColor(R.color.tabActiveColor);
			}


		});

		mTabs.setViewPager(mPager);

    }

	/**
	 * Only hides the countdown label when the stored flag is false. Nothing here makes the label
	 * visible again.
	 */
	private void UpdateInterface() {

		timerAktivan = sp.getBoolean(Staticke.KLJUC_TIMER_AKTIVAN, false);
		if(!timerAktivan)
		{
			timerTB.setVisibility(View.GONE);
		}

	}

	/**
	 * Clears the active and finished flags and increments the stored active-timer index, which
	 * defaults to 1, so a first cancel stores 2 and a stored 5 becomes 6. ButtonActivity's static
	 * copy gets the same value. Any current sound is released and the shared player set to null.
	 */
	public void cancelTimer()
	{
		sp.edit().putBoolean(Staticke.KLJUC_TIMER_AKTIVAN, false).apply();
		sp.edit().putBoolean(Staticke.FINISHED, false).apply();

		//Gasim alarm
		ButtonActivity.indeksaktivnogTimera = sp.getInt(Staticke.KLJUC_INDEKS_AKTIVNOG_TIMERA, 1);
		ButtonActivity.indeksaktivnogTimera++;
		sp.edit().putInt(Staticke.KLJUC_INDEKS_AKTIVNOG_TIMERA, ButtonActivity.indeksaktivnogTimera).apply();
		if(MediaPlayerClass.globalniPlayer!=null) {
			MediaPlayerClass.globalniPlayer.release();
			MediaPlayerClass.globalniPlayer = null;
		}
	}

	/**
	 * Static and based on contextStatic, so it works only after onCreate has run. The page index
	 * travels in the "index" extra, and the transition is not animated.
	 */
	public static void openButtonLayout(int index) {
		Intent i = new Intent(contextStatic, ButtonActivity.class);
		i.putExtra("index", index);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		contextStatic.startActivity(i);

	}


    /**
     * With the drawer open, a back press only closes it. Otherwise it goes back one step in the
     * page history. For example, after moving from page 0 to page 2, LastPage = 0 and CurrentPage
     * = 2, so back sets CurrentPage to 0 and moves the pager there. The page listener then sets
     * both values to 0, and the next back press stops any playback and finishes.
     */
    @Override
    public void onBackPressed() {
        if (!dl.isDrawerOpen(Gravity.LEFT)) {

            // A visit to the final page never changed LastPage or CurrentPage, so the snapshot
            // taken on entering it is restored before comparing.
            if (rosao_kroz_4) {
                LastPage = SavedLastPage;
                CurrentPage = SavedCurrentPage;
                rosao_kroz_4 = false;
            }

            if (LastPage == CurrentPage) {
                if(LastPage == 0){
                    if (MediaPlayerClass.globalniPlayer != null) {
                    if(MediaPlayerClass.globalniPlayer!=null && MediaPlayerClass.globalniPlayer.isPlaying())
                    MediaPlayerClass.globalniPlayer.stop();
                    }
                    finish();
                }
                else {
                    mPager.setCurrentItem(0);
                    LastPage = 0;
                    CurrentPage = 0;
                }
            } else {
                // CurrentPage is set first, so when setCurrentItem fires onPageSelected, the
                // listener copies it into LastPage and the two become equal.
                CurrentPage = LastPage;
                mPager.setCurrentItem(LastPage);
            }
        } else {
            dl.closeDrawer(Gravity.LEFT);

        }
    }

    /**
     * Chooses its page count and title array by API level. The icons array always has four
     * entries, which returnImageId maps onto the pages.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {
		Context context;
		int[] icons = {
			R.drawable.tab_icon_ringtones,
			R.drawable.tab_icon_flash,
			R.drawable.tab_icon_maker,
			R.drawable.tab_icon_more_apps
		};
        String[] tabText;
        public MyPagerAdapter(FragmentManager fm, Context context) {
			super(fm);
            this.context = context;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                tabText = this.context.getResources().getStringArray(R.array.tabs);
            }else {
                tabText = this.context.getResources().getStringArray(R.array.tabs2);
            }
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment=null;

			if(position == 0)
			{
				final Tab1 tab1 = new Tab1();
				final Tab1 tab1F = tab1;

				// A tap plays the sound when no player exists, stops it when the same index is
				// tapped again, and otherwise stops the old sound and plays the new one. Any
				// exception from playback is swallowed here.
				tab1.settab1CallBack(new Tab1.Tab1FragmentInterface() {
					@Override
					public void KliknutaPozicijaUfragmentuTab1(int index) {
						try {
							if (MediaPlayerClass.globalniPlayer == null) {
								PustiPlayer(index, tab1F);
							} else if (index == indexZadnjegPustenogZvuka) {
								GasiPlayer();
							} else {

								GasiPlayer();
								PustiPlayer(index, tab1F);

							}
						}
						catch (Exception e)
						{
						}
					}
				});

				tab1.settab1ButtonCallBack(new Tab1.Tab1ButtonInterface() {
					@Override
					public void KliknutoDugme(int index) {
						openButtonLayout(index);
					}
				});

				fragment = tab1;
			}
			if(position == 1)
			{
				Tab2 tab2 = new Tab2();

				fragment = tab2;
			}
			// Before JELLY_BEAN, position 2 is the last page, so it gets Tab4, the same fragment
			// as position 3 on newer versions.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (position == 2) {

                    Tab3 tab3 = new Tab3();

                    fragment = tab3;
                }
            } else {
                if (position == 2) {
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
		public CharSequence getPageTitle(int position) {

			Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), icons[position], null);
			drawable.setBounds(0, 0, 36, 50); // must set bounds to ensure proper size
			ImageSpan imageSpan = new ImageSpan(drawable);
			SpannableString spannableString = new SpannableString(" ");
			spannableString.setSpan(imageSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// The title returned is the string from tabText at this position.
			return tabText[position];
		}

		/**
		 * Before JELLY_BEAN, page 2 is the last page, so it takes the fourth icon. For example,
		 * position 2 gives icons[3], tab_icon_more_apps, while positions 0 and 1 map directly.
		 */
		public int returnImageId(int position) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                return icons[position];
            } else {
                if (position == 2) {
                    return icons[position + 1];
                } else {
                    return icons[position];
                }
            }

		}

		@Override
		public int getCount() {
            // Must stay in step with the page indices used in onPageSelected, getItem and
            // returnImageId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                return 4;
            } else {
                return 3;
            }

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}

	}

	/**
	 * Releases the shared player if one exists and always leaves the field null, so a second call
	 * does nothing.
	 */
	public static void GasiPlayer() {

		if (MediaPlayerClass.globalniPlayer != null) {
			MediaPlayerClass.globalniPlayer.release();
		}
		MediaPlayerClass.globalniPlayer = null;

	}

	/**
	 * Plays the raw resource named sound<index+1>, so index 0 plays sound1. The index is recorded
	 * first so a repeat tap on the same item stops playback. A finished sound releases the player,
	 * so the next tap plays again.
	 */
	public static void PustiPlayer(int indexZvuka, Tab1 tab)
	{
		indexZadnjegPustenogZvuka = indexZvuka;
		final Tab1 tabF = tab;

		// Raw sounds are numbered from 1, so the name adds one to the index. If no such resource
		// exists, getIdentifier returns 0 and MediaPlayer.create returns null, so the following
		// call throws. The Tab1 callback catches that exception.
		int idZvuka = contextStatic.getResources().getIdentifier("sound"+(indexZvuka+1), "raw", contextStatic.getPackageName());
		MediaPlayerClass.globalniPlayer = MediaPlayer.create(contextStatic.getApplicationContext(),idZvuka);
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
	 * The scheduled time is stored as a millisecond string. Remaining time is shown as hh:mm:ss,
	 * e.g. 3 725 000 ms → 01:02:05. Hours are not wrapped at 24. A negative remainder leaves the
	 * text unchanged. A new call first removes the pending repost, so one countdown runs.
	 */
	public void promeveriPreostaloVreme()
	{
		if(hn != null && rn != null) {
			hn.removeCallbacks(rn);
		}
		if(sp.getBoolean(Staticke.KLJUC_TIMER_AKTIVAN, false)) {
			String vremeZakazivanjaTekst = sp.getString(Staticke.KLJUC_VREME_ZAKAZIVANJA_MS, "KLJUC_VREME_ZAKAZIVANJA_MS");
			Long vremeZakazivanjaMs = Long.parseLong(vremeZakazivanjaTekst);
			System.out.println(vremeZakazivanjaMs);
			System.out.println(System.currentTimeMillis());

			long millis = vremeZakazivanjaMs - System.currentTimeMillis();
			//if postoji zakazano vreme...
			if(millis >= 0) {

				System.out.println(String.valueOf(millis));

				String hms = String.format("%02d:%02d:%02d",
						TimeUnit.MILLISECONDS.toHours(millis),
						TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
						TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
				);

				System.out.println(hms);
				timerTB.setText(hms);
			}
		}

		//Timer koji poziva ovu metodu na secund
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
	 * Tries interstitials in a fixed order and shows at most one per call. For the entry location
	 * the order is Facebook, then MobileCore, then MoPub. The share location adds AdMob after
	 * Facebook. If Facebook's show throws, the call falls through to the same chain. Each fallback
	 * first requests a reload of the network it skipped, so a later call may find it ready. Any
	 * other location string does nothing.
	 */
	public void CallInterstitial(String interstitialLocation, final Activity actForMobileCore) {
		if(interstitialLocation.equals(InterstitialLocation.INTERSTITIAL_ON_ENTRY)) {
			//Prikazujemo pocetni interstitial
			if(faceUcitan)
			{
				try {
					FBInterstitialAd.show();
				}
				catch (Exception e)
				{
					// Facebook's show failed, so a fresh Facebook load is requested before falling
					// back to MobileCore or MoPub.
					UcitajFBInterstitial();
					if(mobilecorespreman)
					{
						MobileCore.showInterstitial(actForMobileCore, MobileCore.AD_UNIT_TRIGGER.MAIN_MENU, new CallbackResponse() {
							@Override
							public void onConfirmation(MobileCore.AD_UNIT_TRIGGER adUnitTrigger, TYPE type) {

							}
						});
						mobilecorespreman = false;
					}
					else {


						UcitajMobileCore();
						NastaviLanacMoPub(interstitialLocation);
					}
				}
			}
			else {
				UcitajFBInterstitial();
				if(mobilecorespreman)
				{
					MobileCore.showInterstitial(actForMobileCore, MobileCore.AD_UNIT_TRIGGER.MAIN_MENU, new CallbackResponse() {
						@Override
						public void onConfirmation(MobileCore.AD_UNIT_TRIGGER adUnitTrigger, TYPE type) {

						}
					});
					mobilecorespreman = false;
				}
				else {


					UcitajMobileCore();
					NastaviLanacMoPub(interstitialLocation);
				}
			}
		}
		else if(interstitialLocation.equals(InterstitialLocation.INTERSTITIAL_ON_SHARE))
		{
			//Prikazujemo interstitial za Share
			if(faceUcitan)
			{
				try {
					FBInterstitialAd.show();
				}
				catch (Exception e)
				{
					// The AdMob ad is shown only if already loaded. Otherwise new Facebook and
					// AdMob loads are requested and the chain moves on.
					if(ad_mob_interstitialAd.isLoaded()) {
						UcitajFBInterstitial();
						ad_mob_interstitialAd.show();
					}
					else {
						UcitajFBInterstitial();
						UcitajGoogleadMobInterstitital();

						if(mobilecorespreman)
						{
							MobileCore.showInterstitial(actForMobileCore, MobileCore.AD_UNIT_TRIGGER.MAIN_MENU, new CallbackResponse() {
								@Override
								public void onConfirmation(MobileCore.AD_UNIT_TRIGGER adUnitTrigger, TYPE type) {

								}
							});
							mobilecorespreman = false;
						}
						else {


							UcitajMobileCore();
							NastaviLanacMoPub(interstitialLocation);
						}
					}
				}
			}
			else {
				if(ad_mob_interstitialAd.isLoaded()) {
					UcitajFBInterstitial();
					ad_mob_interstitialAd.show();
				}
				else {
					UcitajFBInterstitial();
					UcitajGoogleadMobInterstitital();

					if(mobilecorespreman)
					{
						MobileCore.showInterstitial(actForMobileCore, MobileCore.AD_UNIT_TRIGGER.MAIN_MENU, new CallbackResponse() {
							@Override
							public void onConfirmation(MobileCore.AD_UNIT_TRIGGER adUnitTrigger, TYPE type) {

							}
						});
						mobilecorespreman = false;
					}
					else {


						UcitajMobileCore();
						NastaviLanacMoPub(interstitialLocation);
					}
				}
			}
		}
	}

	/**
	 * Shows the MoPub interstitial if ready. Otherwise it replaces the instance with a new one and
	 * starts loading, so nothing is shown on this call. The location argument is not read.
	 */
	public void NastaviLanacMoPub(String interstitialLocation) {
		//U slucaju da nije ucitan MobileCore, nastavlja se lanac sa MoPub reklamama...
		if (moPubInterstitial.isReady()) {
			moPubInterstitial.show();
		}
		else {
			if(moPubInterstitial != null) {
				moPubInterstitial.destroy();
			}

			moPubInterstitial = new MoPubInterstitial(this, UlazniPodaci.mopub_interstitial_id);
			moPubInterstitial.setInterstitialAdListener(MainActivity.this);
			moPubInterstitial.load();
		}
	}

	/**
	 * Each call requests a new MobileCore interstitial and installs a new listener. The ready
	 * event sets mobilecorespreman. Dismissing an ad shown with the MAIN_MENU trigger requests the
	 * next load.
	 */
	public void UcitajMobileCore()
	{
		mobilecorespreman = false;
		MobileCore.loadAdUnit(MobileCore.AD_UNITS.INTERSTITIAL, MobileCore.AD_UNIT_TRIGGER.MAIN_MENU);
		MobileCore.setAdUnitEventListener(new AdUnitEventListener() {
			@Override
			public void onAdUnitEvent(MobileCore.AD_UNITS adUnits, EVENT_TYPE event_type, MobileCore.AD_UNIT_TRIGGER... myTriggerList) {

				if(adUnits == MobileCore.AD_UNITS.INTERSTITIAL && event_type == EVENT_TYPE.AD_UNIT_READY)
				{
					mobilecorespreman = true;
				}
				if(adUnits == MobileCore.AD_UNITS.INTERSTITIAL && event_type == EVENT_TYPE.AD_UNIT_DISMISSED)
				{
					for(MobileCore.AD_UNIT_TRIGGER myTrigger : myTriggerList)
					{
						if(myTrigger.equals(MobileCore.AD_UNIT_TRIGGER.MAIN_MENU))
						{
							UcitajMobileCore();
						}
					}
				}
			}
		});
	}

    /**
     * Called from onCreate. MobileCore.init must come before UcitajMobileCore. MoPub gets an
     * instance here, so NastaviLanacMoPub has one to check.
     */
    public void ucitajReklameNapocetku() {
        //Poziva se u OnCrate metodi...
		//Ucitava google adMob interstitial
		UcitajGoogleadMobInterstitital();
		//Ucitava facebook interstitial
		UcitajFBInterstitial();

		MobileCore.init(this, UlazniPodaci.mobcore_developer_hash, MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.INTERSTITIAL);
		UcitajMobileCore();

		//Ucitava MoPubInterstitial
		moPubInterstitial = new MoPubInterstitial(this, UlazniPodaci.mopub_interstitial_id);
		moPubInterstitial.setInterstitialAdListener(this);
		moPubInterstitial.load();


    }


	/**
	 * Every call builds a new AdMob interstitial, which replaces any ad already loaded. The
	 * listener is attached after loadAd is called.
	 */
	public void UcitajGoogleadMobInterstitital()
	{
		ad_mob_interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		ad_mob_interstitialAd.setAdUnitId(UlazniPodaci.admobInterstitialID);
		AdRequest adRequest = new AdRequest.Builder().build();
		ad_mob_interstitialAd.loadAd(adRequest);
		postaviListenereZaGoogleAdMobInterstitial();
	}

	public void postaviListenereZaGoogleAdMobInterstitial()
	{
		ad_mob_interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdLoaded() {

			}

			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdClosed() {
				// Closing an AdMob ad loads the next one, so the share path can find one ready
				// next time.
				UcitajGoogleadMobInterstitital();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}
		});
	}

	/**
	 * Builds a new Facebook interstitial on every call.
	 */
	private void UcitajFBInterstitial()
	{
		FBInterstitialAd = new InterstitialAd(this, UlazniPodaci.facebookInterstitialID);
		FBInterstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				faceUcitan = false;
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Only the object currently held sets the flag. A late load callback from an
				// instance that has since been replaced is ignored.
				if(ad==FBInterstitialAd) {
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
				// Dismissal starts the next load, which clears faceUcitan until that load
				// succeeds.
				UcitajFBInterstitial();
			}
		});

		// The flag is cleared before loading, so the previous ad's loaded state does not carry
		// over to the new object.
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
		// After a MoPub ad is dismissed, the instance is replaced with a freshly loading one, so
		// NastaviLanacMoPub can find it ready on a later call.
		if(moPubInterstitial != null) {
			moPubInterstitial.destroy();
		}

		moPubInterstitial = new MoPubInterstitial(this, UlazniPodaci.mopub_interstitial_id);
		moPubInterstitial.setInterstitialAdListener(MainActivity.this);
		moPubInterstitial.load();
	}
}
