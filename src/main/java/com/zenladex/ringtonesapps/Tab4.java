/*
 * Plays the fragment's list of raw sound resources one at a time through the shared static player
 * in MediaPlayerClass, and keeps per-row icon arrays in step with playback. onCreateView must run
 * first, because it builds the sound ids and the normal and active icon arrays that
 * PustiIliGasiZvuk indexes. PustiIliGasiZvuk turns a sound on or off. It swaps a row's icon while
 * that sound plays and restores it when playback ends, stops or fails. MoreAppsClick first stops
 * any playing sound through that same method, then opens a store search for the term that
 * MainActivity.mAH supplies.
 */
package com.zenladex.ringtonesapps;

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

import com.quaveza.coolsounds.InfoSounds;

import java.util.Arrays;

public class Tab4 extends Fragment {

    public int[] pozadinskeSlikeNormal; //Slike za dugmice u listi koji predstavljaju zvuk
    private int[] zvuci; //Niz koji sadrzi zvuke koji se vrte pri click-u
    /**
     * Only PustiIliGasiZvuk writes it; MoreAppsClick passes it back to that method, so the
     * comparison there sees the playing position and takes the stop branch.
     */
    private int trenutna=0; //Vrednost indeksa uz pomoc kojeg se operise sa zvukom
    public  int indeksTrenutnogTonaKojiSePusta=-1; //Indeks tona koji se trenutno pusta, -1 ako se nista ne pusta
    public int br_zvukova; //Cuvam ukupan broj zvukova kako bih za reset mogao da napravim novi niz slika za dugmice
    private int []pozadinskeSlikeActive;//Niz slika za aktivne dugmice kad je play
    /**
     * Set together with pomocnaPozicija whenever a sound starts, and read by the completion
     * listener, so the listener restores the icon of the most recently started row.
     */
    private int pomocna; //Pomocna promenjiva u kojoj cuvam originalnu sliku koja je bila postavljena pre
    private int pomocnaPozicija; //Pozicija u listi u kojoj cu vracati sliku nakon sto se pesma zavrsi

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.tab_4, container, false);
        // One entry per sound: its raw resource, its play icon and its playing icon.
        br_zvukova = InfoSounds.title.length;
        zvuci = new int[br_zvukova];
        for (int i = 0; i < br_zvukova; i++) {
            // Index i is looked up as raw resource "sound" plus (i + 1), so index 0 maps to
            // sound1; getIdentifier returns 0 when no such resource exists.
            zvuci[i] = getResources().getIdentifier("sound" + (i + 1), "raw", getContext().getPackageName());
        }
        // Both icon arrays hold one slot more than there are sounds, and every reset loop runs to
        // br_zvukova + 1 so the extra slot is filled too.
        pozadinskeSlikeNormal = new int[br_zvukova + 1];
        pozadinskeSlikeActive = new int[br_zvukova + 1];
        Arrays.fill(pozadinskeSlikeNormal, R.drawable.item_play);
        Arrays.fill(pozadinskeSlikeActive, R.drawable.movie);

        return v;

    }

    public MainActivity VratiRoditelja() {
        // getActivity returns null while the fragment is detached, and only then is the static
        // MainActivity.instanca used.
        MainActivity result = (MainActivity) this.getActivity();
        if (result == null)
            result = MainActivity.instanca;

        return result;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when the tab becomes visible, not when it is left.
        if (isVisibleToUser) {
            VratiRoditelja().SaljiGaNaMoreApps();
            Log.i("test_tag", "");
        }
    }

    public void KliknutMoreRingtones() {

        // MoreAppsClick never reads its view argument, so null is accepted here.
        MoreAppsClick(null);

    }

    public void MoreAppsClick(View v) {

        //Zaustavi ton koji se trenutno pusta
        if (MediaPlayerClass.globalniPlayer != null && MediaPlayerClass.globalniPlayer.isPlaying()) {
            // Passing trenutna makes PustiIliGasiZvuk see the same position as the playing one, so
            // it pauses, resets that row's icon and leaves an idle player instead of starting
            // another sound.
            PustiIliGasiZvuk(trenutna);
        }

        //Otvori Play Store pretragu, a ako nema Play Store aplikacije otvori je u browseru
        try {
            // The market scheme opens the store app; when nothing handles it, startActivity throws
            // and the catch opens the same publisher search as a web page.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"" + MainActivity.mAH.VratiTerminZaPretragu() + "\""));
            startActivity(browserIntent);

        } catch (Exception ex) {

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:\"" + MainActivity.mAH.VratiTerminZaPretragu() + "\""));
            startActivity(browserIntent);
        }
    }

    /**
     * Example: with row 2 playing (trenutna 2), a tap on row 5 pauses and releases the player,
     * resets row 2's icon, saves row 5's icon in pomocna, shows the active icon, starts sound 5
     * and leaves trenutna at 5; a second tap on row 5 takes the manual stop branch.
     */
    public void PustiIliGasiZvuk(int position ) {

         try{
            if(MediaPlayerClass.globalniPlayer == null) {
               // Created for the first sound only so that isPlaying can be asked; it is not
               // started, so the not-playing branch releases it and loads the requested sound.
               MediaPlayerClass.globalniPlayer =  MediaPlayer.create(getContext(), zvuci[0]);
            }

            if (MediaPlayerClass.globalniPlayer != null) {
                if (MediaPlayerClass.globalniPlayer.isPlaying()) {
                    if(MediaPlayerClass.globalniPlayer != null) {
                        MediaPlayerClass.globalniPlayer.pause();
                        indeksTrenutnogTonaKojiSePusta = -1;

                        if (trenutna != position) //Kliknut je drugi zvuk, prethodni je zaustavljen iznad i pustamo novi
                        {
                            MediaPlayerClass.globalniPlayer.release();
                            MediaPlayerClass.globalniPlayer = null;
                            indeksTrenutnogTonaKojiSePusta = -1;

                            MediaPlayerClass.globalniPlayer = MediaPlayer.create(getContext(), zvuci[position]);

                            String pozSlikeId = "item_play";
                            int pozRes = getResources().getIdentifier(pozSlikeId, "drawable", getContext().getPackageName());
                            pozadinskeSlikeNormal[trenutna] = pozRes;

                            // The row's current icon is saved before the active one replaces it,
                            // so the completion listener can put it back.
                            pomocna = pozadinskeSlikeNormal[position];
                            pomocnaPozicija = position;
                            pozadinskeSlikeNormal[position]= pozadinskeSlikeActive[position];

                            MediaPlayerClass.globalniPlayer.start();
                            indeksTrenutnogTonaKojiSePusta = position;

                            // The listener reads pomocna and pomocnaPozicija when playback ends,
                            // not when it is attached.
                            MediaPlayerClass.globalniPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    indeksTrenutnogTonaKojiSePusta = -1;
                                    pozadinskeSlikeNormal[pomocnaPozicija] = pomocna;
                                }
                            });
                            trenutna = position;
                        } else //Neko je hteo da je stopira rucno
                        {
                            String pozSlikeId = "item_play";
                            int pozRes = getResources().getIdentifier(pozSlikeId, "drawable", getContext().getPackageName());
                            pozadinskeSlikeNormal[trenutna] = pozRes;

                            MediaPlayerClass.globalniPlayer.release();
                            MediaPlayerClass.globalniPlayer = null;
                            indeksTrenutnogTonaKojiSePusta = -1;

                            // This player is prepared but never started, so the next call sees
                            // isPlaying as false and plays the tapped sound from the beginning.
                            MediaPlayerClass.globalniPlayer = MediaPlayer.create(getContext(), zvuci[0]);
                        }
                    }
                } else { //Ako nema zvuka reprodukuj ga skroz od pocetka
                    if (MediaPlayerClass.globalniPlayer != null) {
                        MediaPlayerClass.globalniPlayer.release();
                        MediaPlayerClass.globalniPlayer = MediaPlayer.create(getContext(), zvuci[position]);
                        // MediaPlayer.create returns null when the resource cannot be prepared,
                        // and that case resets the player and every row icon.
                        if (MediaPlayerClass.globalniPlayer != null) {
                            MediaPlayerClass.globalniPlayer.start();
                            indeksTrenutnogTonaKojiSePusta = position;

                            pomocna = pozadinskeSlikeNormal[position];
                            pomocnaPozicija = position;
                            pozadinskeSlikeNormal[position]= pozadinskeSlikeActive[position];


                            MediaPlayerClass.globalniPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    indeksTrenutnogTonaKojiSePusta = -1;
                                    pozadinskeSlikeNormal[pomocnaPozicija] = pomocna;
                                }
                            });

                            trenutna = position;
                        } else //Zvuk nije mogao da se ucita, resetuj stanje
                        {
                            trenutna = 1;
                            Log.i("", "Ne radi nista");
                            MediaPlayerClass.globalniPlayer = MediaPlayer.create(getContext(), zvuci[position]);
                            if (MediaPlayerClass.globalniPlayer != null) {
                                MediaPlayerClass.globalniPlayer.release();
                            }
                            MediaPlayerClass.globalniPlayer = null;
                            indeksTrenutnogTonaKojiSePusta = -1;

                            // A new array replaces the old one, so every row, including the extra
                            // slot, shows the play icon again.
                            pozadinskeSlikeNormal = new int[br_zvukova + 1];
                            for (int indeks = 0; indeks < br_zvukova + 1; indeks++) {
                                String pozSlikeId = "item_play";
                                int pozRes = getResources().getIdentifier(pozSlikeId, "drawable", getContext().getPackageName());
                                pozadinskeSlikeNormal[indeks] = pozRes;
                            }
                        }
                    }
                }
            } else {
                // Reached only when the player created at the top of the try is still null.
                trenutna = 1;
                Log.i("", "Ne radi nista");
                MediaPlayerClass.globalniPlayer = MediaPlayer.create(getContext(), zvuci[position]);
                if (MediaPlayerClass.globalniPlayer != null) {
                    MediaPlayerClass.globalniPlayer.release();
                }
                MediaPlayerClass.globalniPlayer = null;
                indeksTrenutnogTonaKojiSePusta = -1;

                pozadinskeSlikeNormal = new int[br_zvukova + 1];
                for (int indeks = 0; indeks < br_zvukova + 1; indeks++) {
                    String pozSlikeId = "item_play";
                    int pozRes = getResources().getIdentifier(pozSlikeId, "drawable", getContext().getPackageName());
                    pozadinskeSlikeNormal[indeks] = pozRes;
                }
            }
        }catch (Exception ex) {

            // Any exception while toggling releases the shared player so it does not stay loaded.
            // All icons are then reset in place rather than in a new array.
            if(MediaPlayerClass.globalniPlayer != null) //Ako zvuk curi
            {
                MediaPlayerClass.globalniPlayer.release();
                MediaPlayerClass.globalniPlayer = null;
                indeksTrenutnogTonaKojiSePusta = -1;
            }
            for (int indeks = 0; indeks < br_zvukova+1; indeks++) {
                String pozSlikeId = "item_play";
                int pozRes = getResources().getIdentifier(pozSlikeId, "drawable", getContext().getPackageName());
                pozadinskeSlikeNormal[indeks] = pozRes;
            }

        }


    }



}
