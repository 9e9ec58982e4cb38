/*
 * Builds the side drawer of the main screen. It ties a drawer toggle to the toolbar, handles the
 * rate, share and more-apps rows, plays and stops previews of bundled sounds, and fills a
 * RecyclerView with a list of promoted apps. When a network is up, onCreateView either downloads
 * that list from a remote JSON document or rebuilds it from a copy cached in the default shared
 * preferences, then binds a DrawerRecyclerAdapter once the AsyncTask finishes. The hosting
 * activity must call setUp after the view exists to attach the toggle. Playback goes through the
 * static MediaPlayerClass.globalniPlayer, and the fragment swaps row background drawable ids as
 * tones start and end.
 */
package com.zenladex.ringtonesapps;

import com.quaveza.coolsounds.DrawerRecyclerAdapter;
import com.quaveza.coolsounds.InfoDrawer;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import vrednosti.Identifikatori;

/**
 * Implements OnClickListener itself, so the three footer rows set up in onCreateView share one
 * onClick that dispatches on view id.
 */
public class NavigationDrawerFragment extends Fragment implements View.OnClickListener
{

    /**
     * Private preferences file that holds only the learned-drawer flag; the cross-promo cache
     * lives in the default shared preferences held by sp.
     */
    public static final String PREF_FILE_NAME = "testpref";
    public static final String KEY_USER_LEARNED_DRAWER = "user_learned_drawer";
    private ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private boolean mUserLearnedDrawer;
    /**
     * Set when onCreate gets a saved state, so setUp does not force the drawer open again after a
     * configuration change.
     */
    private boolean mFromSavedInstanceState;
    private View containerView;

    private RelativeLayout Rate;
    private RelativeLayout Share;
    private RelativeLayout More;

    /**
     * Assigned in onCreateView before either AsyncTask starts; both tasks read and write the cache
     * through it.
     */
    SharedPreferences sp;

    private RecyclerView recyclerView;
    private DrawerRecyclerAdapter adapter;
    /**
     * Filled by ParsirajGlavniJsonAsyncTaskClass and created fresh just before that task runs.
     */
    ArrayList<InfoDrawer> listaUspavanki;
    static JSONParser jParserNovi ;
    private ProgressDialog pDialog;
    /**
     * Filled by DoNotRefresh from the cached preferences.
     */
    ArrayList<InfoDrawer>novaLista;

    TableLayout offlineMode;

    private int[] zvuci;
    /**
     * Row whose sound was started last; it tells a second tap on the same row from a tap on
     * another row.
     */
    private int trenutna=0;

    /**
     * Row that is playing now, or -1 when nothing plays; the completion listeners also reset it.
     */
    public int indeksTrenutnogTonaKojiSePusta = -1;
    /**
     * Background drawable id per row; while a row plays, its entry holds the matching
     * pozadinskeSlikeActive id.
     */
    public int [] pozadinskeSlikeNormal;
    private int [] pozadinskeSlikeActive;

    /**
     * pomocna keeps the background the row had before it was marked active, and pomocnaPozicija
     * keeps that row, so the completion listener can restore it.
     */
    private int pomocna;
    private int pomocnaPozicija;
    /**
     * Rebuilt background arrays get br_zvukova + 1 entries.
     */
    public int br_zvukova;

    boolean nije_ucitao = true;


    public NavigationDrawerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Boolean.valueOf gives true only for the string "true" (any case), so the default "true"
        // means a fresh install counts as having learned the drawer; the only value this code
        // writes is also "true".
        mUserLearnedDrawer = Boolean.valueOf(readFromPreferences(getActivity(), KEY_USER_LEARNED_DRAWER, "true"));
        if (savedInstanceState != null) {
            mFromSavedInstanceState = true;
        }

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View layout =  inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        recyclerView =(RecyclerView) layout.findViewById(R.id.recyclerDrawer);

        Rate=(RelativeLayout)layout.findViewById(R.id.rate_app);
        Rate.setOnClickListener(this);

        Share=(RelativeLayout)layout.findViewById(R.id.share_app);
        Share.setOnClickListener(this);

        More=(RelativeLayout)layout.findViewById(R.id.more_app);
        More.setOnClickListener(this);

        sp = PreferenceManager.getDefaultSharedPreferences(getContext());

        // The last refresh time is stored as a string of epoch milliseconds; parseLong throws if
        // the stored text is not a number.
        Long zadnjeAzuriranje = Long.parseLong(sp.getString(Staticke.KLJUC_JSON_UPDATE, "0"));



        // Refresh the cross-promo list from the server at most once every 36 hours
        if(isOnline() && System.currentTimeMillis()-zadnjeAzuriranje > 129600000L)
        {

            // 129600000 ms is 36 × 3,600,000 ms. With the default "0" the difference is the whole
            // current time, so the first online launch always downloads.
            nije_ucitao = false;

            jParserNovi= new JSONParser();
            listaUspavanki = new ArrayList<InfoDrawer>();

            // Static flag on MainActivity, raised whenever a download is started here.
            MainActivity.pokreonJSON = true;

            // The timestamp is written before the download runs, so even a download that fails
            // counts as the refresh for the next 36 hours.
            sp.edit().putString(Staticke.KLJUC_JSON_UPDATE, String.valueOf(System.currentTimeMillis())).apply();
            new ParsirajGlavniJsonAsyncTaskClass().execute();
        }

        // This condition is the exact opposite of the one above, so at most one task starts; when
        // offline neither starts and the RecyclerView gets no adapter.
        if(isOnline() && System.currentTimeMillis()-zadnjeAzuriranje <= 129600000L)
        {

            new DoNotRefresh().execute();

        }

        return layout;
    }





    /**
     * Opens the URL and decodes the stream into a Bitmap; any exception, including a malformed
     * URL, is printed and null is returned. It does network I/O, so callers here run it inside
     * doInBackground, off the main thread.
     */
    public Bitmap skniLiku(String url)
    {
        Bitmap bitmap = null;
        try {
            InputStream in = new URL(url).openStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }



    /**
     * Must run after the fragment's view exists: fragmentID names the drawer's container view
     * inside the activity, which is what openDrawer targets.
     */
    public void setUp(int fragmentID,DrawerLayout drawerlayout,Toolbar toolbar)
    {
        containerView=getActivity().findViewById(fragmentID);
        mDrawerLayout=drawerlayout;
        // Subclasses the toggle so that opening the drawer records the learned flag, and both
        // opening and closing rebuild the options menu.
        mDrawerToggle =new ActionBarDrawerToggle(getActivity(),drawerlayout,toolbar,R.string.drawer_open,R.string.drawer_close)
        {
            @Override
            public void onDrawerOpened(View drawerView)
            {
                super.onDrawerOpened(drawerView);
                mDrawerLayout.requestFocus();

                // The flag is written once; later openings skip the preferences write.
                if(!mUserLearnedDrawer)
                {
                    mUserLearnedDrawer =true;
                    saveToPreferences(getActivity(), KEY_USER_LEARNED_DRAWER, mUserLearnedDrawer+"");


                }
                // From Jelly Bean on, the framework's invalidateOptionsMenu is called; older
                // versions use the support library's method.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                {
                    getActivity().invalidateOptionsMenu();
                }

                else
                {
                    getActivity().supportInvalidateOptionsMenu();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView)
            {
                super.onDrawerClosed(drawerView);
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
                {
                    getActivity().invalidateOptionsMenu();
                }

                else
                {
                    getActivity().supportInvalidateOptionsMenu();
                }
            }
        };

        // The drawer opens by itself only when the flag reads false and the fragment is not being
        // restored, so rotation does not reopen it.
        if(!mUserLearnedDrawer && !mFromSavedInstanceState)
        {
            mDrawerLayout.openDrawer(containerView);
        }

        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // syncState is posted so it runs after the pending layout pass, when the drawer's open or
        // closed state is settled and the toggle icon can match it.
        mDrawerLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                mDrawerToggle.syncState();
            }
        });
    }

    /**
     * Writes asynchronously with apply(); a readFromPreferences call made right after, in the same
     * process, already sees the new value.
     */
    public static void  saveToPreferences (Context context,String preferenceName,String preferenceValue)
    {
        SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_FILE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(preferenceName,preferenceValue);
        editor.apply();
    }

    /**
     * Reads from the same private file that saveToPreferences writes, not from the default
     * preferences.
     */
    public static String readFromPreferences(Context context,String preferenceName,String defaultValue)
    {
        SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_FILE_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(preferenceName,defaultValue);
    }

    @Override
    public void onClick(View v)
    {
        // The ids differ, so at most one of the three checks matches a click.
        if(v.getId()==R.id.rate_app)
        {
            String appPackageName = getContext().getPackageName();
            try
            {
                // The market: scheme opens the store app; when no app handles it, startActivity
                // throws ActivityNotFoundException and the web page of the same listing opens
                // instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            }

            catch (ActivityNotFoundException anfe)
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }

        if(v.getId()==R.id.share_app)
        {
            // The shared link is built from Identifikatori.packagenameId, not from the running
            // package name that the rate branch uses.
            share(getResources().getString(R.string.title_activity_main),"https://play.google.com/store/apps/details?id="+Identifikatori.packagenameId);

        }
        if(v.getId()==R.id.more_app)
        {
            KliknutMoreRingtones();
        }
    }

    public void share(String subject,String url)//nije id slike nego title
    {
        // Sends plain text, with the subject as EXTRA_SUBJECT and the link as the body text.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, url);

        // createChooser makes the system show the app picker on every share instead of reusing a
        // default target.
        startActivity(Intent.createChooser(intent, "Share"));

    }


    public void KliknutMoreRingtones()
    {
        MoreAppsClick(null);
    }

    public void MoreAppsClick(View v)
    {
        // A tone that is playing is stopped and released before the store opens.
        if(MediaPlayerClass.globalniPlayer!=null && MediaPlayerClass.globalniPlayer.isPlaying())
        {
            MainActivity.GasiPlayer();
        }

        try
        {
            // Searches the store for a publisher name quoted from
            // MainActivity.mAH.VratiTerminZaPretragu().
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\""+MainActivity.mAH.VratiTerminZaPretragu()+"\""));
            startActivity(browserIntent);
        }

        catch(Exception e)
        {
            // Any exception from the market: attempt, not only ActivityNotFoundException, falls
            // back to the same search on the store website.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:\""+MainActivity.mAH.VratiTerminZaPretragu()+"\""));
            startActivity(browserIntent);
        }
    }



    /**
     * Tapping a row plays its sound, and tapping the row that plays stops it. Example: row 0 plays
     * and row 2 is tapped; the player is released, zvuci[2] starts, row 0's background becomes
     * item_play, row 2 shows its active image, and trenutna and the playing index become 2.
     * Tapping row 2 again resets its background, releases the player, preloads zvuci[0] idle and
     * sets the index to -1.
     */
    public void PustiIliGasiZvuk(int position)
    {
        try
        {
            if(MediaPlayerClass.globalniPlayer==null)
            {
                // When no player exists, one is created from zvuci[0] so the checks below have an
                // object; a new player is not playing, so control goes on to the branch that
                // creates the tapped row's sound.
                MediaPlayerClass.globalniPlayer =  MediaPlayer.create(getContext(),zvuci[0]);
            }

            if(MediaPlayerClass.globalniPlayer !=null)
            {

                // Playing case: pause first, then either switch to another row or stop the current
                // one.
                if(MediaPlayerClass.globalniPlayer.isPlaying())
                {
                    if(MediaPlayerClass.globalniPlayer!=null)
                    {
                        MediaPlayerClass.globalniPlayer.pause();

                        indeksTrenutnogTonaKojiSePusta = -1;

                        if(trenutna!=position)
                        {
                            // The old player is released before the new one is created, so two
                            // sounds never play at once in this branch.
                            MediaPlayerClass.globalniPlayer.release();
                            MediaPlayerClass.globalniPlayer= null;
                            indeksTrenutnogTonaKojiSePusta = -1;
                            MediaPlayerClass.globalniPlayer =  MediaPlayer.create(getContext(),zvuci[position]);

                            String pozSlikeID = "item_play";
                            // getIdentifier looks up the "item_play" drawable by name at run time
                            // and returns 0 if no such resource exists.
                            int pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getContext().getPackageName());
                            pozadinskeSlikeNormal[trenutna] = pozResID;

                            // The tapped row's background is saved before it is overwritten with
                            // the active image, so the completion listener can restore it.
                            pomocna = pozadinskeSlikeNormal[position];
                            pomocnaPozicija = position;

                            pozadinskeSlikeNormal[position] = pozadinskeSlikeActive[position];

                            MediaPlayerClass.globalniPlayer.start();
                            indeksTrenutnogTonaKojiSePusta = position;

                            // When the tone ends, the playing index is cleared and the saved
                            // background goes back to the saved row.
                            MediaPlayerClass.globalniPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                            {
                                @Override
                                public void onCompletion(MediaPlayer mp)
                                {
                                    indeksTrenutnogTonaKojiSePusta = -1;
                                    pozadinskeSlikeNormal[pomocnaPozicija] = pomocna;
                                }
                            });

                            trenutna =position;

                        }
                        else
                        {

                            // Same row tapped while playing: its background returns to item_play
                            // and an idle player for zvuci[0] is kept in place of the released
                            // one.
                            String pozSlikeID = "item_play";
                            int pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getContext().getPackageName());
                            pozadinskeSlikeNormal[trenutna] = pozResID;

                            MediaPlayerClass.globalniPlayer.release();
                            MediaPlayerClass.globalniPlayer = null;

                            indeksTrenutnogTonaKojiSePusta = -1;
                            MediaPlayerClass.globalniPlayer =  MediaPlayer.create(getContext(),zvuci[0 ]);

                        }
                    }
                }
                else
                {
                    if(MediaPlayerClass.globalniPlayer!=null)
                    {
                        // Not playing: a new player is created for the tapped row, and the
                        // reference to the previous player object is overwritten.
                        MediaPlayerClass.globalniPlayer = MediaPlayer.create(getContext(), zvuci[position]);

                        // MediaPlayer.create returns null when the sound cannot be prepared; only
                        // a non-null player is started.
                        if(MediaPlayerClass.globalniPlayer!=null)
                        {
                            MediaPlayerClass.globalniPlayer.start();
                            indeksTrenutnogTonaKojiSePusta = position;

                            pomocna = pozadinskeSlikeNormal[position];
                            pomocnaPozicija = position;

                            pozadinskeSlikeNormal[position] = pozadinskeSlikeActive[position];

                            MediaPlayerClass.globalniPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                            {
                                @Override
                                public void onCompletion(MediaPlayer mp)
                                {
                                    indeksTrenutnogTonaKojiSePusta = -1;
                                    pozadinskeSlikeNormal[pomocnaPozicija] = pomocna;
                                }
                            });

                            trenutna = position;
                        }

                        else
                        {
                            // When create gave null, the player is created once more and released
                            // right away, and every row background is reset to item_play.
                            trenutna = 1;
                            MediaPlayerClass.globalniPlayer = MediaPlayer.create(getContext(), zvuci[position]);
                            if(MediaPlayerClass.globalniPlayer!=null)
                            {
                                MediaPlayerClass.globalniPlayer.release();
                            }

                            MediaPlayerClass.globalniPlayer = null;

                            indeksTrenutnogTonaKojiSePusta = -1;

                            // The array is replaced by a new one with br_zvukova + 1 entries, so
                            // rows up to and including index br_zvukova are covered.
                            pozadinskeSlikeNormal = new int[br_zvukova + 1];
                            for (int i = 0; i < br_zvukova + 1; i++)
                            {
                                String pozSlikeID = "item_play";
                                int pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getContext().getPackageName());
                                pozadinskeSlikeNormal[i] = pozResID;
                            }
                        }
                    }

                }

            }

            else
            {
                // Reached only if the player is still null after the creation step at the top; it
                // resets the same state as the branch above.
                trenutna = 1;
                MediaPlayerClass.globalniPlayer = MediaPlayer.create(getContext(),zvuci[position]);
                if(MediaPlayerClass.globalniPlayer!=null)
                {
                    MediaPlayerClass.globalniPlayer.release();
                }

                MediaPlayerClass.globalniPlayer = null;

                indeksTrenutnogTonaKojiSePusta = -1;

                pozadinskeSlikeNormal =new int[br_zvukova+1];
                for(int i=0;i<br_zvukova+1;i++)
                {
                    String pozSlikeID="item_play";
                    int pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getContext().getPackageName());
                    pozadinskeSlikeNormal[i]=pozResID;
                }

            }
        }

        catch(Exception e)
        {
            // Any exception, such as an index beyond zvuci, releases the player and clears the
            // playing index.
            if(MediaPlayerClass.globalniPlayer!=null)
            {
                MediaPlayerClass.globalniPlayer.release();
                MediaPlayerClass.globalniPlayer=null;

                indeksTrenutnogTonaKojiSePusta=-1;
            }

            // Resets row backgrounds in the array already held; this loop assumes it has at least
            // br_zvukova + 1 entries.
            for(int i=0;i<br_zvukova+1;i++)
            {
                String pozSlikeID="item_play";
                int pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getContext().getPackageName());
                pozadinskeSlikeNormal[i]=pozResID;

            }
        }
    }

    /**
     * Returns true only if the ConnectivityManager is present and at least one network of type
     * WIFI or MOBILE is both connected and available; other network types are ignored.
     */
    public boolean isOnline()
    {
        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm != null)
        {
            // getAllNetworkInfo returns an array with one entry per network the system knows,
            // connected or not, so each is checked.
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo)
            {
                if (ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE"))
                {
                    if (ni.isConnected() && ni.isAvailable())
                    {
                        connected = true;
                    }
                }
            }
        }
        return connected;
    }


    /**
     * Downloads the promoted-app list, caches up to five entries in the default preferences, and
     * binds the full list to the RecyclerView.
     */
    class ParsirajGlavniJsonAsyncTaskClass extends AsyncTask<String,String,String>
    {
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            pDialog = new ProgressDialog(getContext());
            pDialog.setMessage(getResources().getString(R.string.skidanje_podataka_text));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... args)
        {
            try {
                        // Fetches the remote document and goes down two fixed keys to the
                        // crossPromoApp object; any failure on the way lands in the outer catch,
                        // so the list stays empty and an empty adapter is bound.
                        JSONObject glavniJson = jParserNovi.getJSONFromUrl("https://ia601504.s3dns.us.archive.org/ringtonescp/api.json");//glavni url
                        JSONObject thisApp = glavniJson.getJSONObject("-K55o80t2XhAggS-RxI4");//deo jsona sa istim ID
                        JSONObject cross = thisApp.getJSONObject("crossPromoApp");//deo jsona iz kog ucitava data
                        // Each key of crossPromoApp is one app entry, handled in the iterator's
                        // order.
                        Iterator<String> iter = cross.keys();
                        // j counts only entries whose three fields all parsed, so the cache slots
                        // stay numbered without gaps.
                        int j = 0;
                        while (iter.hasNext()) {
                            String key = iter.next();
                            try {
                                // A value that is not a JSON object throws here and the loop goes
                                // on to the next key.
                                JSONObject appJson = cross.getJSONObject(key);
                                InfoDrawer item = new InfoDrawer();

                                // An entry missing any of the three fields throws before it is
                                // added, and j does not grow.
                                try {
                                    String cpaImeAplikacije = appJson.getString("cpaImeAplikacije");
                                    String cpaStoreURL = appJson.getString("cpaStoreURL");
                                    String cpaAppImage = appJson.getString("cpaAppImage");
                                    Log.i("JSON", cpaImeAplikacije);
                                    Log.i("JSON", cpaStoreURL);
                                    Log.i("JSON", cpaAppImage);
                                    // Only the first five good entries reach cache slots 1 to 5;
                                    // later ones are shown in this list but not cached.
                                    switch (j) {
                                        case 0:
                                            sp.edit().putString(Staticke.TITLE_1, cpaImeAplikacije).apply();
                                            sp.edit().putString(Staticke.IMG_1, cpaAppImage).apply();
                                            sp.edit().putString(Staticke.URL_1, cpaStoreURL).apply();
                                            break;
                                        case 1:
                                            sp.edit().putString(Staticke.TITLE_2, cpaImeAplikacije).apply();
                                            sp.edit().putString(Staticke.IMG_2, cpaAppImage).apply();
                                            sp.edit().putString(Staticke.URL_2, cpaStoreURL).apply();
                                            break;
                                        case 2:
                                            sp.edit().putString(Staticke.TITLE_3, cpaImeAplikacije).apply();
                                            sp.edit().putString(Staticke.IMG_3, cpaAppImage).apply();
                                            sp.edit().putString(Staticke.URL_3, cpaStoreURL).apply();
                                            break;
                                        case 3:
                                            sp.edit().putString(Staticke.TITLE_4, cpaImeAplikacije).apply();
                                            sp.edit().putString(Staticke.IMG_4, cpaAppImage).apply();
                                            sp.edit().putString(Staticke.URL_4, cpaStoreURL).apply();
                                            break;
                                        case 4:
                                            sp.edit().putString(Staticke.TITLE_5, cpaImeAplikacije).apply();
                                            sp.edit().putString(Staticke.IMG_5, cpaAppImage).apply();
                                            sp.edit().putString(Staticke.URL_5, cpaStoreURL).apply();
                                            break;
                                    }
                                    item.setTitle(cpaImeAplikacije);
                                    Log.i("PATH", cpaImeAplikacije);
                                    // Downloads the icon now, on the background thread; a failed
                                    // download leaves a null image on the item.
                                    item.setImage(skniLiku(cpaAppImage));
                                    item.setUrl(cpaStoreURL);

                                    listaUspavanki.add(item);
                                    j++;
                                } catch (JSONException e) {
                                    // Skip entries with missing fields
                                }
                            } catch (JSONException e) {
                                continue;
                            }
                        }

                        // Stores the count of good entries, which can be above five. Example:
                        // seven entries give "7" here, seven rows now, and five rows when
                        // DoNotRefresh later rebuilds from the cache.
                        sp.edit().putString(Staticke.DUZINA, String.valueOf(j)).apply();
            }
            catch (Exception e)
            {
                // A failure after some entries were parsed keeps those entries in the list, but
                // DUZINA is not updated.
                e.printStackTrace();
            }

            return null;

        }

        protected void onPostExecute(String s)
        {
            // Runs on the main thread after doInBackground, so the dialog is closed and the views
            // are touched here.
            pDialog.dismiss();
            adapter = new DrawerRecyclerAdapter(getActivity(),listaUspavanki);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            super.onPostExecute(s);

        }
    }


    /**
     * Rebuilds the promoted-app list from the cached preferences when the last download is less
     * than 36 hours old; it still fetches each icon over the network.
     */
    class DoNotRefresh  extends AsyncTask<String,String,String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {

            adapter = new DrawerRecyclerAdapter(getActivity(),novaLista);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            super.onPostExecute(s);
        }

        @Override
        protected String doInBackground(String... params) {


            // Built on the background thread and read only in onPostExecute, which runs after
            // doInBackground returns.
            novaLista = new ArrayList<>();

            InfoDrawer item1 = new InfoDrawer();
            InfoDrawer item2 = new InfoDrawer();
            InfoDrawer item3 = new InfoDrawer();
            InfoDrawer item4 = new InfoDrawer();
            InfoDrawer item5 = new InfoDrawer();

            // DUZINA is the count written by the download task, with "0" when no download has
            // finished; parseInt throws on non-numeric text.
            int duzina = Integer.parseInt(sp.getString(Staticke.DUZINA, "0"));

            // Each cache slot is read only when the count reaches its number, capped at five.
            // Example: a count of 3 adds items 1 to 3 and leaves items 4 and 5 unused.
            if (duzina >= 1) {
                String ime = sp.getString(Staticke.TITLE_1, "TITLE_1");
                String img = sp.getString(Staticke.IMG_1, "IMG_1");
                String url = sp.getString(Staticke.URL_1, "URL_1");

                item1.setTitle(ime);
                // The default "IMG_1" is not a valid URL, so an empty slot yields a null image
                // through skniLiku.
                item1.setImage(skniLiku(img));
                item1.setUrl(url);
                novaLista.add(item1);

            }
            if (duzina >= 2) {
                String ime = sp.getString(Staticke.TITLE_2, "TITLE_2");
                String img = sp.getString(Staticke.IMG_2, "IMG_2");
                String url = sp.getString(Staticke.URL_2, "URL_2");

                item2.setTitle(ime);
                item2.setImage(skniLiku(img));
                item2.setUrl(url);
                novaLista.add(item2);


            }
            if (duzina >= 3) {
                String ime = sp.getString(Staticke.TITLE_3, "TITLE_3");
                String img = sp.getString(Staticke.IMG_3, "IMG_3");
                String url = sp.getString(Staticke.URL_3, "URL_3");

                item3.setTitle(ime);
                item3.setImage(skniLiku(img));
                item3.setUrl(url);
                novaLista.add(item3);


            }
            if (duzina >= 4) {
                String ime = sp.getString(Staticke.TITLE_4, "TITLE_4");
                String img = sp.getString(Staticke.IMG_4, "IMG_4");
                String url = sp.getString(Staticke.URL_4, "URL_4");

                item4.setTitle(ime);
                item4.setImage(skniLiku(img));
                item4.setUrl(url);
                novaLista.add(item4);


            }
            if (duzina >= 5) {
                String ime = sp.getString(Staticke.TITLE_5, "TITLE_5");
                String img = sp.getString(Staticke.IMG_5, "IMG_5");
                String url = sp.getString(Staticke.URL_5, "URL_5");

                item5.setTitle(ime);
                item5.setImage(skniLiku(img));
                item5.setUrl(url);
                novaLista.add(item5);

            }

            return null;
        }

    }
}
