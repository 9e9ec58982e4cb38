/*
 * Fragment showing a list of sounds in a RecyclerView, or a progress loader in its place, chosen
 * from MainActivity.loggging when the view is created. getData builds one InfoFunnySounds per
 * index that exists in both InfoSounds.title and ButtonActivity.icons, with a drawable looked up
 * by name. Row taps and button taps from FunnySoundsRecyclerAdapter are forwarded to two optional
 * callbacks set by the host; until they are set, clicks are dropped. A fixed string saved in
 * onSaveInstanceState is restored into podatakZaToast on recreation.
 */
package com.zenladex.ringtonesapps;

import com.quaveza.coolsounds.InfoSounds;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

import vrednosti.Identifikatori;

public class Tab1 extends Fragment implements View.OnClickListener {

    /**
     * Public static, so the most recently created Tab1 view overwrites them and outside code can
     * switch list and loader visibility.
     */
    public static RecyclerView recyclerView;
    private FunnySoundsRecyclerAdapter adapter;
    public static ProgressView progressView;


    //za toast
    String podatakZaToast = "Inicijalna vrednost";

    /**
     * Stays null until settab1CallBack is called; row clicks are ignored while null.
     */
    Tab1FragmentInterface tab1FragmentInterface =null;

    /**
     * Safe to call before onCreateView: with no adapter yet it does nothing.
     */
    public void UpdateAdapter()
    {
        if(adapter != null)adapter.notifyDataSetChanged();
    }

    Tab1ButtonInterface tab1ButtonInteface =null;





    public void settab1CallBack(Tab1FragmentInterface tab1FragmentInterface) {
        this.tab1FragmentInterface = tab1FragmentInterface;
    }

    public void settab1ButtonCallBack(Tab1ButtonInterface tab1ButtonInteface) {
        this.tab1ButtonInteface = tab1ButtonInteface;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always writes the same text, so a recreated fragment gets that string instead of the
        // initial value.
        outState.putString("test_key","nova vrednost za toast");
    }



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.tab_1, container, false);

        recyclerView = (RecyclerView) v.findViewById(R.id.tab1recyclerDrawer);
        recyclerView.setSelected(true);
        progressView = (ProgressView) v.findViewById(R.id.progressLoader);

        // Decided once per view creation; nothing in this class flips visibility later.
        if(MainActivity.loggging == false) {
            recyclerView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
        }


        // A new adapter and data list are built each time the view is created.
        adapter = new FunnySoundsRecyclerAdapter(getActivity(), getData());

        adapter.setAdapterClickCallBack(new FunnySoundsRecyclerAdapter.FunnySoundsRecyclerAdapterCallback(){

            @Override
            public void KliknutaPozicijaUAdapetruZvukova(int pozicija) {

                if(tab1FragmentInterface!=null)
                {
                    tab1FragmentInterface.KliknutaPozicijaUfragmentuTab1(pozicija);
                }


            }




            @Override
            public void KliknutoDugme(int pozicija) {
                if(tab1ButtonInteface!=null)
                {
                    tab1ButtonInteface.KliknutoDugme(pozicija);
                }
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));



        // Only a restored state with the key replaces the initial text.
        if(savedInstanceState!=null && savedInstanceState.containsKey("test_key"))
        {
            podatakZaToast = savedInstanceState.getString("test_key");
        }

        return v;
    }


    public List<InfoFunnySounds> getData() {
        List<InfoFunnySounds> data = new ArrayList<>();


        // use your custom icon
        int iconPlay = R.drawable.list_item_strelica;
        // loading title from InfoSounds class
        int iconSound = 0;

        // Bounded by the shorter array: with 10 titles and 8 icons, 8 items are built.
        for (int i = 0; i < InfoSounds.title.length && i < ButtonActivity.icons.length ; i++) {
            InfoFunnySounds current = new InfoFunnySounds();
            // Names run slika_1, slika_2 and so on, one above the index; getIdentifier returns 0
            // when no drawable has that name.
            int id = getResources().getIdentifier("slika_"+ (i+1) ,"drawable",Identifikatori.packagenameId);
            current.setFunnyItemId(id);
            current.setName(InfoSounds.title[i]);
            // iconSound is 0 for every item.
            current.setSoundIcon(iconSound);
            current.setNextIcon(iconPlay);
            data.add(current);
        }
        return data;
    }




    @Override
    public void onClick(View v)
    {


    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    interface Tab1FragmentInterface {
        void KliknutaPozicijaUfragmentuTab1(int pozicija);
    }

    /**
     * Receives the adapter position whose button was tapped; set through settab1ButtonCallBack.
     */
    interface Tab1ButtonInterface {
        void KliknutoDugme(int pozicija);
    }




}
