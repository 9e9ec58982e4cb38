package com.quaveza.coolsounds;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

/**
 * Tab fragment that opens the store search and toggles playback of one sound at a time through the
 * shared static player.
 */
public class Tab4 extends Fragment {
    public int indeksTrenutnogTonaKojiSePusta=-1;// lokala varijabla koja se azurira na takozvano istinito stanje od strane MediaPlayera kada se stvarno zavrsi ton ili trenutno pusta.
	public  int[] pozadinskeSlikeNormal;
    private int pomocna,pomocnaPozicija;
    private int[] zvuci;
    private int trenutna = 0;

    public int br_zvukova;
    private int[] pozadinskeSlikeActive;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.tab_4, container, false);
        // One entry per sound: its raw resource, its play icon and its playing icon.
        br_zvukova = InfoSounds.title.length;
        zvuci = new int[br_zvukova];
        for (int b = 0; b < br_zvukova; b++) {
            zvuci[b] = getResources().getIdentifier("sound" + (b + 1), "raw", getContext().getPackageName());
        }
        pozadinskeSlikeNormal = new int[br_zvukova + 1];
        pozadinskeSlikeActive = new int[br_zvukova + 1];
        Arrays.fill(pozadinskeSlikeNormal, R.drawable.item_play);
        Arrays.fill(pozadinskeSlikeActive, R.drawable.movie);

        return v;
    }

    /**
     * getActivity() returns null while the fragment is detached, so this falls back to
     * MainActivity.instanca and callers always get a parent object.
     */
    public MainActivity VratiRoditelja()
    {
        MainActivity roditelj=(MainActivity) getActivity();//vrati roditelja
        if(roditelj==null)//ako je vratio null kaze mu da je to upravo njegov roditelj
        {
            roditelj=MainActivity.instanca;//kaze mu da je njegova instanca
        }
        return roditelj;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every switch to this tab, not just the first one.
        if(isVisibleToUser)
        {
            VratiRoditelja().SaljiGaNaMoreApps();
            Log.i("test_tag","Prolaziii");

        }
    }
    public void KliknutMoreRingtones()
    {
        MoreAppsClick(null);
    }
    /**
     * Stops any sound from this tab before leaving the app. Passing trenutna makes PustiIliGasiZvuk
     * treat it as a second click on the playing sound, which stops it.
     */
    public void MoreAppsClick(View v) {

        if (MediaPlayerClass.globalniPlayer != null && MediaPlayerClass.globalniPlayer.isPlaying()) {
            PustiIliGasiZvuk(trenutna);
        }


        // The market: scheme needs an installed store app. If startActivity throws, the same
        // search opens as a web URL instead.
        try {
            Intent browserIntent = new Intent(
                    Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\""+ MainActivity.mAH.VratiTerminZaPretragu() +"\""));
            startActivity(browserIntent);
        } catch (Exception e) {
            Intent browserIntent = new Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:\""+MainActivity.mAH.VratiTerminZaPretragu()+"\""));
            startActivity(browserIntent);
        }

    }

    /**
     * Toggles playback for sound index position. If another sound is playing it switches to this
     * one, if this same one is playing it stops it, and if nothing plays it starts it. The array
     * pozadinskeSlikeNormal holds the icon for each row and is updated to match.
     */
    public void PustiIliGasiZvuk(int position) {
        try {
            if(MediaPlayerClass.globalniPlayer == null){
                // Makes sure a player exists so the isPlaying() check below has something to ask.
                // zvuci[0] is only used to build it and is never started here.
                MediaPlayerClass.globalniPlayer = MediaPlayer.create(getContext(), zvuci[0]);
            }
            if (MediaPlayerClass.globalniPlayer != null) {
                if (MediaPlayerClass.globalniPlayer.isPlaying())//ako pusta i ako postoji ono sto pusta
                {
                    if (MediaPlayerClass.globalniPlayer != null) {
                        MediaPlayerClass.globalniPlayer.pause();
                        indeksTrenutnogTonaKojiSePusta=-1;
                        // trenutna holds the index last started. Comparing it with position
                        // decides between switching and stopping.
                        if (trenutna != position)//ako je kliknut neki drugi ton
                        {
                            MediaPlayerClass.globalniPlayer.release();//brisi prethodni
                            MediaPlayerClass.globalniPlayer=null;
                            indeksTrenutnogTonaKojiSePusta = -1;//lokala varijabla je isto -1 sada
                            MediaPlayerClass.globalniPlayer = MediaPlayer.create(getContext(), zvuci[position]);//napravi novi
                            String pozSlikeID = "item_play";// if we pause current song stop image and play another one
                            int pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getContext().getPackageName());
                            // The row that was playing gets the play icon back.
                            pozadinskeSlikeNormal[trenutna] = pozResID;//stvaramo drawable

                            // The row's icon is saved before it is swapped for the active one, so
                            // the completion listener can restore it.
                            pomocna=pozadinskeSlikeNormal[position];//ako zapne pause i krene drugu pjesmu onda se prethodna vraca na play simbol
                            pomocnaPozicija=position;

                            pozadinskeSlikeNormal[position] = pozadinskeSlikeActive[position];

                            MediaPlayerClass.globalniPlayer.start();
                            indeksTrenutnogTonaKojiSePusta=position;

                            // When the sound ends on its own, nothing counts as playing and the
                            // row goes back to its saved icon.
                            MediaPlayerClass.globalniPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    indeksTrenutnogTonaKojiSePusta = -1;//istina je da se vise nista ne pusta ovaj se zavrsio
                                    pozadinskeSlikeNormal[pomocnaPozicija]=pomocna;

                                }
                            });
                            trenutna = position;
                        } else {
                            String pozSlikeID = "item_play";
                            int pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getContext().getPackageName());
                            pozadinskeSlikeNormal[trenutna] = pozResID;

                            // After stopping, an idle player is kept in globalniPlayer rather than
                            // null, so the next call goes through the not-playing branch.
                            MediaPlayerClass.globalniPlayer.release();//brisi prethodni
                            MediaPlayerClass.globalniPlayer=null;//stavi ga na null
                            indeksTrenutnogTonaKojiSePusta = -1;
                            MediaPlayerClass.globalniPlayer = MediaPlayer.create(getContext(), zvuci[0]);//napravi novi
                        }
                    }
                } else // ako ne pusta
                {
                    if (MediaPlayerClass.globalniPlayer != null) {
                        MediaPlayerClass.globalniPlayer.release();
                        MediaPlayerClass.globalniPlayer= MediaPlayer.create(getContext(), zvuci[position]);
                        if(MediaPlayerClass.globalniPlayer != null) {
                            MediaPlayerClass.globalniPlayer.start();
                            indeksTrenutnogTonaKojiSePusta = position;

                            pomocna=pozadinskeSlikeNormal[position];//ako zapne pause i krene drugu pjesmu onda se prethodna vraca na play simbol
                            pomocnaPozicija=position;

                            pozadinskeSlikeNormal[position] = pozadinskeSlikeActive[position];
                            //stop image of current song

                            MediaPlayerClass.globalniPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    indeksTrenutnogTonaKojiSePusta = -1;//istina je da se vise nista ne pusta ovaj se zavrsio

                                    pozadinskeSlikeNormal[pomocnaPozicija]=pomocna;
                                }
                            });
                            trenutna = position;
                        } else {
                            trenutna=1;
                            Log.i("bug", "Ne radi nista");
                            MediaPlayerClass.globalniPlayer = MediaPlayer.create(getContext(), zvuci[position]);
                            if(MediaPlayerClass.globalniPlayer != null) {
                                MediaPlayerClass.globalniPlayer.release();
                            }
                            MediaPlayerClass.globalniPlayer = null;
                            indeksTrenutnogTonaKojiSePusta = -1;
                            pozadinskeSlikeNormal = new int[br_zvukova + 1];
                            for(int b = 0;b<br_zvukova + 1;b++)
                            {
                                String pozSlikeID = "item_play";
                                int pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getContext().getPackageName());
                                pozadinskeSlikeNormal[b] = pozResID;//stvaramo drawable
                            }
                        }
                    }
                }
            }
            else
            {
                trenutna=1;
                Log.i("bug", "Ne radi nista");
                MediaPlayerClass.globalniPlayer = MediaPlayer.create(getContext(), zvuci[position]);
                if(MediaPlayerClass.globalniPlayer != null) {
                    MediaPlayerClass.globalniPlayer.release();
                }
                MediaPlayerClass.globalniPlayer = null;
                indeksTrenutnogTonaKojiSePusta = -1;
                pozadinskeSlikeNormal = new int[br_zvukova + 1];
                for(int b = 0;b<br_zvukova + 1;b++)
                {
                    String pozSlikeID = "item_play";
                    int pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getContext().getPackageName());
                    pozadinskeSlikeNormal[b] = pozResID;//stvaramo drawable
                }
            }
        } catch (Exception e) {
            if(MediaPlayerClass.globalniPlayer != null)
            {
                MediaPlayerClass.globalniPlayer.release();
                MediaPlayerClass.globalniPlayer=null;
                indeksTrenutnogTonaKojiSePusta=-1;
            }
            for(int b = 0;b<br_zvukova + 1;b++)
            {
                String pozSlikeID = "item_play";
                int pozResID = getResources().getIdentifier(pozSlikeID, "drawable", getContext().getPackageName());
                pozadinskeSlikeNormal[b] = pozResID;//stvaramo drawable
            }

        }
    }
}
