/*
 * Builds the side drawer for the main screen: the rate, share and more-apps rows open store or
 * share intents, and a RecyclerView lists promoted apps. onCreateView picks a loader. When the
 * device is online and the saved update time is more than 129600000 ms old,
 * ParsirajGlavniJsonAsyncTaskClass downloads the promo JSON, saves up to five entries in the
 * default preferences and shows them. When the device is online and the saved time is newer,
 * DoNotRefresh rebuilds the list from those saved entries. The host must call setUp after the view
 * exists to attach the toggle to the DrawerLayout and toolbar, and PustiIliGasiZvuk switches
 * playback on the shared MediaPlayerClass.globalniPlayer.
 */
package com.quaveza.coolsounds;

import com.zenladex.ringtonesapps.JSONParser;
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

public class NavigationDrawerFragment extends Fragment implements View.OnClickListener{

    /**
     * Private preferences file used only by saveToPreferences and readFromPreferences, kept apart
     * from the default preferences held in sp.
     */
    public static final String PREF_FILE_NAME="testpref";
    /**
     * Stored as the text "true" or "false", because both preference helpers handle strings only.
     */
    public static final String KEY_USER_LEARNED_DRAWER = "user_learned_drawer";
    private RecyclerView recyclerView;
    private RelativeLayout More, Share, Rate;
    /**
     * When false, setUp opens the drawer by itself on start; onCreate defaults a missing key to
     * "true", so a missing key counts as learned.
     */
    private boolean mUserLearnedDrawer;
    /**
     * Set in onCreate when the fragment is restored, so setUp does not open the drawer again after
     * recreation such as a rotation.
     */
    private boolean mFromSavedInstanceState;
    private View containerView;
    public int br_zvukova;
    private int[] zvuci;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Row last started by PustiIliGasiZvuk; comparing it with the tapped position decides between
     * stopping and switching sounds.
     */
    private int trenutna=0;
    /**
     * Row whose sound is playing, or -1 when nothing plays; every stop path and both completion
     * listeners reset it to -1.
     */
    public int indeksTrenutnogTonaKojiSePusta=-1;
    private int[] pozadinskeSlikeActive;
    /**
     * Drawable id shown for each row; the playing row's entry is swapped for its
     * pozadinskeSlikeActive id and later restored from pomocna.
     */
    public int[] pozadinskeSlikeNormal;
    /**
     * Filled by DoNotRefresh on its worker thread and handed to the adapter in its onPostExecute.
     */
    ArrayList<InfoDrawer> novaLista;
    private DrawerRecyclerAdapter adapter;
    /**
     * Normal background id and row of the sound started last, kept so the completion listener can
     * put the row's image back.
     */
    private int pomocna, pomocnaPozicija;
    private ProgressDialog pDialog;
    /**
     * Static, and replaced with a new parser each time onCreateView starts a download.
     */
    static JSONParser jParserNovi;
    /**
     * Filled by the download task and passed to the adapter when the task finishes.
     */
    ArrayList<InfoDrawer> listaUspavanki;
    TableLayout offlineMode;
    SharedPreferences sp;
    /**
     * Cleared when onCreateView starts a download.
     */
    boolean nije_ucitao=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Boolean.valueOf ignores case and returns false for any text other than "true", so only a
        // saved "false" makes setUp open the drawer by itself.
        mUserLearnedDrawer = Boolean.valueOf(readFromPreferences(getActivity(),KEY_USER_LEARNED_DRAWER,"true"));
        if(savedInstanceState !=null)
        {
            mFromSavedInstanceState=true;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout=inflater.inflate(R.layout.fragment_navigation_drawer,container,false);
        recyclerView=(RecyclerView) layout.findViewById(R.id.recyclerDrawer);
        Rate=(RelativeLayout) layout.findViewById(R.id.rate_app);
        Rate.setOnClickListener(this);
        Share=(RelativeLayout)layout.findViewById(R.id.share_app);
        Share.setOnClickListener(this);
        More=(RelativeLayout) layout.findViewById(R.id.more_app);
        More.setOnClickListener(this);
        sp=PreferenceManager.getDefaultSharedPreferences(getContext());
        // The time is stored as text in milliseconds; the default "0" makes a first launch look
        // long overdue, so it downloads.
        Long zadnjeAzuriranje=Long.parseLong(sp.getString(Staticke.KLJUC_JSON_UPDATE,"0"));
        // Example: last update at T and now T+100000000 gives a gap below 129600000 (36 hours), so
        // the cached path runs; at T+130000000 the download runs. When offline, neither task runs
        // and the list gets no adapter.
        if(isOnline()==true && (System.currentTimeMillis()-zadnjeAzuriranje>129600000))
        {
            nije_ucitao=false;
            jParserNovi=new JSONParser();
            listaUspavanki =new ArrayList<>();
            MainActivity.pokreonJSON=true;
            // The time is saved when the download starts, not when it ends, so the next 129600000
            // ms use the cached path whatever the download's outcome.
            sp.edit().putString(Staticke.KLJUC_JSON_UPDATE,String.valueOf(System.currentTimeMillis())).apply();
            new ParsirajGlavniJsonAsyncTaskClass().execute();
        }
        if(isOnline()==true && System.currentTimeMillis()-zadnjeAzuriranje<=129600000) {
            new DoNotRefresh().execute();
        }
        return layout;
    }
    /**
     * Downloads and decodes the image on the calling thread, so only the tasks' doInBackground
     * calls it. It returns null when the URL cannot be opened or decoded; any exception is printed
     * and also gives null.
     */
    public Bitmap skniLiku(String url) {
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
     * fragmentId must name the drawer's view in the activity, because openDrawer is given that
     * view.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        // Opening the drawer marks it learned and saves "true". Both opening and closing
        // invalidate the options menu so the activity rebuilds it for the new drawer state.
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mDrawerLayout.requestFocus();
                if (!mUserLearnedDrawer) {
                    mUserLearnedDrawer = true;
                    saveToPreferences(getActivity(), KEY_USER_LEARNED_DRAWER, mUserLearnedDrawer + "");
                }
                // The platform method is used on API 16 and above; older devices use the support
                // library's version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getActivity().invalidateOptionsMenu();
                } else {
                    getActivity().supportInvalidateOptionsMenu();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getActivity().invalidateOptionsMenu();
                } else {
                    getActivity().supportInvalidateOptionsMenu();
                }
            }
        };
        // Opens the drawer by itself only when it was never learned and the fragment is not being
        // restored.
        if (!mUserLearnedDrawer && !mFromSavedInstanceState) {
            mDrawerLayout.openDrawer(containerView);
        }
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // syncState is posted so it runs after the DrawerLayout has laid out and restored its open
        // or closed state, which keeps the toolbar indicator in step with the drawer.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }
    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * following readFromPreferences already sees the value.
     */
    public static void saveToPreferences(Context context, String preferenceName, String preferenceValue) {
        SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_FILE_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(preferenceName,preferenceValue);
        editor.apply();
    }
    public static String readFromPreferences(Context context, String preferenceName, String defaultValue) {
        SharedPreferences sharedPreferences=context.getSharedPreferences(PREF_FILE_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(preferenceName,defaultValue);
    }
    /**
     * Three independent id checks; a click matches at most one of them.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rate_app) {
            final String appPackageName = getContext().getPackageName();
            try {
                // The market scheme needs a store app; if no activity handles it,
                // ActivityNotFoundException leads to the web store page for the same package.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        }
        if (v.getId() == R.id.share_app) {
            // The shared link is built from Identifikatori.packagenameId rather than
            // getPackageName, so it can point to a different package than the rate link.
            share(getResources().getString(R.string.title_activity_main), "https://play.google.com/store/apps/details?id="+Identifikatori.packagenameId);
        }
        if (v.getId() == R.id.more_app) {
            KliknutMoreRingtones();
        }
    }

    public void share(String subject, String text) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    public void KliknutMoreRingtones() {
        MoreAppsClick(null);
    }
    /**
     * Stops any playing sound before leaving the app. The store search uses the quoted pub: term
     * from MainActivity.mAH, and any exception from the market intent falls back to the web search
     * page.
     */
    public void MoreAppsClick(View v) {
        if (MediaPlayerClass.globalniPlayer!=null && MediaPlayerClass.globalniPlayer.isPlaying())
        {
            MainActivity.GasiPlayer();
        }
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:\"" + MainActivity.mAH.VratiTerminZaPretragu()+"\""));
            startActivity(browserIntent);
        } catch (Exception e) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/search?q=pub:\"" + MainActivity.mAH.VratiTerminZaPretragu()+"\""));
            startActivity(browserIntent);
        }
    }
    /**
     * Plays or stops the sound for a tapped row. With nothing playing, a new player for that row
     * starts. Tapping the playing row stops it and leaves a placeholder player for zvuci[0].
     * Tapping another row switches sounds. Example: tap 2 while idle starts zvuci[2] and sets
     * trenutna to 2; tap 3 switches to zvuci[3]; tap 3 again stops it.
     */
    public void PustiIliGasiZvuk(int position)
    {
        try {
            // An idle placeholder is created from zvuci[0] but not started, so the not-playing
            // branch below handles a first tap.
            if(MediaPlayerClass.globalniPlayer==null)
            {
                MediaPlayerClass.globalniPlayer=MediaPlayer.create(getContext(),zvuci[0]);
            }
            if (MediaPlayerClass.globalniPlayer!=null) {
                if (MediaPlayerClass.globalniPlayer.isPlaying()) {
                    if(MediaPlayerClass.globalniPlayer!=null) {
                        MediaPlayerClass.globalniPlayer.pause();
                        indeksTrenutnogTonaKojiSePusta = -1;
                        // Switching rows: the old player is released before a new one is created
                        // for the tapped row.
                        if (trenutna != position)
                        {
                            MediaPlayerClass.globalniPlayer.release();
                            MediaPlayerClass.globalniPlayer = null;
                            indeksTrenutnogTonaKojiSePusta = -1;
                            MediaPlayerClass.globalniPlayer= MediaPlayer.create(getContext(),zvuci[position]);
                            String pozSlikeID = "item_play";
                            // getIdentifier finds the "item_play" drawable by name at runtime and
                            // gives 0 if it is absent.
                            int pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getContext().getPackageName());
                            // Puts the play image back on the previously playing row.
                            pozadinskeSlikeNormal[trenutna]=pozResID;
                            // Keeps the tapped row's normal id before it is overwritten, so the
                            // completion listener can restore it.
                            pomocna=pozadinskeSlikeNormal[position];
                            pomocnaPozicija=position;
                            pozadinskeSlikeNormal[position] = pozadinskeSlikeActive[position];
                            MediaPlayerClass.globalniPlayer.start();
                            indeksTrenutnogTonaKojiSePusta=position;
                            // The listener reads the fields, not copies, so it restores whichever
                            // row was started last.
                            MediaPlayerClass.globalniPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                                    indeksTrenutnogTonaKojiSePusta = -1;
                                                    pozadinskeSlikeNormal[pomocnaPozicija] = pomocna;
                                }
                            });
                            trenutna = position;
                        }
                        else if(trenutna==position) {
                            String pozSlikeID = "item_play";
                            int pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getContext().getPackageName());
                            pozadinskeSlikeNormal[trenutna] = pozResID;
                            MediaPlayerClass.globalniPlayer.release();
                            MediaPlayerClass.globalniPlayer = null;
                            indeksTrenutnogTonaKojiSePusta = -1;
                            MediaPlayerClass.globalniPlayer = MediaPlayer.create(getContext(), zvuci[0]);
                        }
                    }
                }
                else {
                    if (MediaPlayerClass.globalniPlayer!=null) {
                        // MediaPlayer.create returns null when the sound cannot be prepared, which
                        // leads to the reset branch below.
                        MediaPlayerClass.globalniPlayer=MediaPlayer.create(getContext(),zvuci[position]);
                        if(MediaPlayerClass.globalniPlayer!=null) {
                            MediaPlayerClass.globalniPlayer.start();
                            indeksTrenutnogTonaKojiSePusta = position;
                            pomocna = pozadinskeSlikeNormal[position];
                            pomocnaPozicija = position;
                            pozadinskeSlikeNormal[position] = pozadinskeSlikeActive[position];
                            MediaPlayerClass.globalniPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    indeksTrenutnogTonaKojiSePusta = -1;
                                    pozadinskeSlikeNormal[pomocnaPozicija] = pomocna;
                                }
                            });
                            trenutna = position;
                        }
                        else {
                            // Failure path: releases any player, sets trenutna to 1, clears the
                            // playing index and rebuilds all br_zvukova + 1 row images as play
                            // icons.
                            trenutna=1;
                            MediaPlayerClass.globalniPlayer=MediaPlayer.create(getContext(),zvuci[position]);
                            if(MediaPlayerClass.globalniPlayer!=null) {
                                MediaPlayerClass.globalniPlayer.release();
                            }
                            MediaPlayerClass.globalniPlayer = null;
                            indeksTrenutnogTonaKojiSePusta = -1;
                            pozadinskeSlikeNormal = new int[br_zvukova + 1];
                            for (int i = 0; i < br_zvukova + 1; i++) {
                                String pozSlikeID = "item_play";
                                int pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getContext().getPackageName());
                                pozadinskeSlikeNormal[i] = pozResID;
                            }
                        }
                    }
                }
            }
            else {
                // Reached only when creating the placeholder at the start returned null; the same
                // reset as the failure path above runs here.
                trenutna=1;
                MediaPlayerClass.globalniPlayer=MediaPlayer.create(getContext(),zvuci[position]);
                if(MediaPlayerClass.globalniPlayer!=null) {
                    MediaPlayerClass.globalniPlayer.release();
                }
                MediaPlayerClass.globalniPlayer = null;
                indeksTrenutnogTonaKojiSePusta = -1;
                pozadinskeSlikeNormal = new int[br_zvukova + 1];
                for (int i = 0; i < br_zvukova + 1; i++) {
                    String pozSlikeID = "item_play";
                    int pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getContext().getPackageName());
                    pozadinskeSlikeNormal[i] = pozResID;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a position outside zvuci, releases the player and resets the
            // row images in the existing array, which must then hold at least br_zvukova + 1
            // entries.
            if(MediaPlayerClass.globalniPlayer!=null) {
                MediaPlayerClass.globalniPlayer.release();
                MediaPlayerClass.globalniPlayer = null;
                indeksTrenutnogTonaKojiSePusta = -1;
            }
            for (int i = 0; i < br_zvukova + 1; i++) {
                String pozSlikeID = "item_play";
                int pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getContext().getPackageName());
                pozadinskeSlikeNormal[i] = pozResID;
            }
        }
    }

    /**
     * True when any network of type WIFI or MOBILE is both connected and available; other network
     * types are ignored. Example: wifi off and mobile connected gives true.
     */
    public boolean isOnline() {
        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // test for connection
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (NetworkInfo ni : netInfo) {
                if ((ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE"))&& ni.isConnected() && ni.isAvailable())
                    connected = true;
            }
        }
        return connected;
    }
    class ParsirajGlavniJsonAsyncTaskClass extends AsyncTask<String, String , String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog=new ProgressDialog(getContext());
            pDialog.setMessage(getResources().getString(R.string.skidanje_podataka_text));
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... args) {
            try
            {
                // Any failure while fetching or reading the nested objects is caught by the outer
                // catch, which keeps the entries already added and skips saving DUZINA.
                JSONObject glavniJson=jParserNovi.getJSONFromUrl(Staticke.LINK_NA_CROSS_PROMO);
                JSONObject thisApp=glavniJson.getJSONObject("-K5A7YVKPl9ja-SEBMz8");
                // Each member of the crossPromoApp object describes one promoted app; the keys are
                // read in the iterator's order.
                JSONObject cross=thisApp.getJSONObject("crossPromoApp");
                Iterator<String> iter=cross.keys();
                InfoDrawer item;
                // j counts only entries read in full; an entry missing any of the three strings is
                // skipped without advancing j, so the saved slots stay contiguous.
                int j=0;
                while(iter.hasNext())
                {
                    String key = iter.next();
                    try {
                        JSONObject appJson = cross.getJSONObject(key);
                        item = new InfoDrawer();
                        String ime, img, url;
                        try {
                            ime = appJson.getString("cpaImeAplikacije");
                            url = appJson.getString("cpaStoreURL");
                            img = appJson.getString("cpaAppImage");
                            Log.i("JSON", ime);
                            Log.i("JSON",url);
                            Log.i("JSON",img);
                            // Only the first five good entries go into slots 1 to 5; later ones
                            // still join this session's list but cannot be rebuilt from the cache.
                            switch (j) {
                                case 0:
                                    sp.edit().putString(Staticke.TITLE_1, ime).apply();
                                    sp.edit().putString(Staticke.IMG_1, img).apply();
                                    sp.edit().putString(Staticke.URL_1, url).apply();
                                    break;
                                case 1:
                                    sp.edit().putString(Staticke.TITLE_2, ime).apply();
                                    sp.edit().putString(Staticke.IMG_2, img).apply();
                                    sp.edit().putString(Staticke.URL_2, url).apply();
                                    break;
                                case 2:
                                    sp.edit().putString(Staticke.TITLE_3, ime).apply();
                                    sp.edit().putString(Staticke.IMG_3, img).apply();
                                    sp.edit().putString(Staticke.URL_3, url).apply();
                                    break;
                                case 3:
                                    sp.edit().putString(Staticke.TITLE_4, ime).apply();
                                    sp.edit().putString(Staticke.IMG_4, img).apply();
                                    sp.edit().putString(Staticke.URL_4, url).apply();
                                    break;
                                case 4:
                                    sp.edit().putString(Staticke.TITLE_5, ime).apply();
                                    sp.edit().putString(Staticke.IMG_5, img).apply();
                                    sp.edit().putString(Staticke.URL_5, url).apply();
                                    break;
                            }
                            item.setTitle(ime);
                            Log.i("PATH", ime);
                            // Each image is downloaded here one after another, so the dialog stays
                            // up until all of them have loaded.
                            item.setImage(skniLiku(img));
                            item.setUrl(url);
                            listaUspavanki.add(item);
                            j++;
                        }
                        catch (JSONException e) {
                            continue;
                        }

                    }
                    catch(JSONException e)
                    {
                        continue;
                    }
                }
                // Saves j as the number of entries read; DoNotRefresh uses it to decide how many
                // slots to load, and values above 5 load all five.
                sp.edit().putString(Staticke.DUZINA,String.valueOf(j)).apply();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            //zatvaranje ProgressDialogBoxa
            pDialog.dismiss();
            // Runs on the UI thread; the adapter gets whatever the list holds, which is empty if
            // the download failed early.
            adapter=new DrawerRecyclerAdapter(getActivity(), listaUspavanki);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            super.onPostExecute(s);
        }
    }
    /**
     * Rebuilds the drawer list from the saved slots without fetching JSON; the images are
     * downloaded again because only their URLs were saved.
     */
    class DoNotRefresh extends AsyncTask<String, String , String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(String s) {
            adapter=new DrawerRecyclerAdapter(getActivity(), novaLista);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            super.onPostExecute(s);
        }

        @Override
        protected String doInBackground(String... params) {
            novaLista=new ArrayList<>();
            InfoDrawer item1=new InfoDrawer();
            InfoDrawer item2=new InfoDrawer();
            InfoDrawer item3=new InfoDrawer();
            InfoDrawer item4=new InfoDrawer();
            InfoDrawer item5=new InfoDrawer();
            // Example: DUZINA "3" loads slots 1 to 3; a missing value gives "0" and an empty list.
            // The placeholder defaults below apply only when a slot's key is missing.
            int duzina=Integer.parseInt(sp.getString(Staticke.DUZINA,"0"));
            if(duzina>=1)
            {
                String ime=sp.getString(Staticke.TITLE_1, "TITLE_1");
                String img=sp.getString(Staticke.IMG_1,"IMG_1");
                String url=sp.getString(Staticke.URL_1,"URL_1");
                item1.setTitle(ime);
                item1.setImage(skniLiku(img));
                item1.setUrl(url);
                novaLista.add(item1);
            }
            if(duzina>=2)
            {
                String ime=sp.getString(Staticke.TITLE_2, "TITLE_2");
                String img=sp.getString(Staticke.IMG_2,"IMG_2");
                String url=sp.getString(Staticke.URL_2,"URL_2");
                item2.setTitle(ime);
                item2.setImage(skniLiku(img));
                item2.setUrl(url);
                novaLista.add(item2);
            }
            if(duzina>=3)
            {
                String ime=sp.getString(Staticke.TITLE_3, "TITLE_3");
                String img=sp.getString(Staticke.IMG_3,"IMG_3");
                String url=sp.getString(Staticke.URL_3,"URL_3");
                item3.setTitle(ime);
                item3.setImage(skniLiku(img));
                item3.setUrl(url);
                novaLista.add(item3);
            }
            if(duzina>=4)
            {
                String ime=sp.getString(Staticke.TITLE_4, "TITLE_4");
                String img=sp.getString(Staticke.IMG_4,"IMG_4");
                String url=sp.getString(Staticke.URL_4,"URL_4");
                item4.setTitle(ime);
                item4.setImage(skniLiku(img));
                item4.setUrl(url);
                novaLista.add(item4);
            }
            if(duzina>=5)
            {
                String ime=sp.getString(Staticke.TITLE_5, "TITLE_5");
                String img=sp.getString(Staticke.IMG_5,"IMG_5");
                String url=sp.getString(Staticke.URL_5,"URL_5");
                item5.setTitle(ime);
                item5.setImage(skniLiku(img));
                item5.setUrl(url);
                novaLista.add(item5);
            }
            return null;
        }
    }
}
