/*
 * Fragment showing the sound list. onCreateView inflates the layout, builds a
 * FunnySoundsRecyclerAdapter from getData, and shows either the list or a progress view depending
 * on MainActivity.loggging. Clicks from the adapter are forwarded to two callbacks that an owner
 * sets with settab1CallBack and settab1ButtonCallBack. UpdateAdapter redraws the list after the
 * data changes. A fixed string saved in onSaveInstanceState is restored into podatakZaToast when
 * the view is recreated.
 */
package com.quaveza.coolsounds;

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

    private FunnySoundsRecyclerAdapter adapter;
    /**
     * Static, so these hold the views from the most recently created Tab1 view and can be reached
     * without an instance.
     */
    public static RecyclerView recyclerView;
    public static ProgressView progressView;

    /**
     * Does nothing until onCreateView has created the adapter.
     */
    public void  UpdateAdapter(){
        if(adapter!=null)
        adapter.notifyDataSetChanged();

    }


    interface Tab1FragmentInterface{
        void KliknutaPozicijaUfragmentuTab1(int pos);
    }
    /**
     * Stays null until the owner calls settab1CallBack; the null check in the adapter callback
     * drops clicks that arrive before then.
     */
    Tab1FragmentInterface tab1FragmentInterface = null;

    public void settab1CallBack(Tab1FragmentInterface tab1FragmentInterface){
        this.tab1FragmentInterface = tab1FragmentInterface;

    }

    interface Tab1ButtonInterface{
        void KliknutoDugme(int pos);
    }


    Tab1ButtonInterface tab1ButtonInteface = null;
    public void settab1ButtonCallBack(Tab1ButtonInterface tab1ButtonInteface){
        this.tab1ButtonInteface = tab1ButtonInteface;
    }

    /**testiranje save instance state-a**/
    String podatakZaToast ="Inicijalna vrednost";

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // Always writes the same fixed string, so after recreation podatakZaToast holds that text
        // instead of its initial value.
        outState.putString("test_key","nova vrednost za toast");


    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.tab_1, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.tab1recyclerDrawer);
        recyclerView.setSelected(true);
        progressView = (ProgressView)v.findViewById(R.id.progressLoader);

        // While the flag is false the list is hidden and the progress view shows; otherwise the
        // reverse.
        if(!MainActivity.loggging){
            recyclerView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);


        }else{
            recyclerView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
        }




        // getData calls getResources, which needs the fragment attached; that holds during
        // onCreateView.
        adapter = new FunnySoundsRecyclerAdapter(getActivity(),getData());
        adapter.setAdapterClickCallBack(new FunnySoundsRecyclerAdapter.FunnySoundsRecyclerAdapterCallback() {
            @Override
            public void KliknutaPozicijaUAdapetruZvukova(int position) {
                if(tab1FragmentInterface!=null)
                    tab1FragmentInterface.KliknutaPozicijaUfragmentuTab1(position);
            }

            @Override
            public void KliknutoDugme(int pos) {
                if(tab1ButtonInteface!=null)
                    tab1ButtonInteface.KliknutoDugme(pos);

            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if(savedInstanceState != null){

            if(savedInstanceState.containsKey("test_key")){
                podatakZaToast =  savedInstanceState.getString("test_key");
            }

        }


        return v;
    }

    public List<InfoFunnySounds> getData() {
       List<InfoFunnySounds> data = new ArrayList<>();


       int iconSound=0;
       int button=R.drawable.list_item_strelica;

       // Builds one item per index, up to the length of the shorter of InfoSounds.title and
       // ButtonActivity.icons; extra entries in the longer array are ignored.
       for(int i=0;i<InfoSounds.title.length && i<ButtonActivity.icons.length;i++){

           InfoFunnySounds current = new InfoFunnySounds();
           // The image resource is looked up by name: index 0 gives "slika_1" and index 4 gives
           // "slika_5". getIdentifier returns 0 when no drawable has that name.
           int resID=getResources().getIdentifier("slika_"+(i+1), "drawable",Identifikatori.packagenameId);
           current.setFunnyItemId(resID);
           current.setName(InfoSounds.title[i]);
           // Every item gets sound icon 0 and the same arrow drawable as its next icon.
           current.setSoundIcon(iconSound);
           current.setNextIcon(button);
           data.add(current);

       }
       return data;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onClick(View v) {

    }





}
