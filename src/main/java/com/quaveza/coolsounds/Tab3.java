package com.quaveza.coolsounds;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Maker tab: the sound titles; tapping one opens Tab3Editor for that sound.
 */
public class Tab3 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.tab_3, container, false);
        ListView lista = (ListView) v.findViewById(R.id.tab3list);

        // Same count as the sounds tab: the shorter of the two arrays.
        List<String> naslovi = new ArrayList<>();
        for(int i=0;i<InfoSounds.title.length && i<ButtonActivity.icons.length;i++){
            naslovi.add(InfoSounds.title[i]);
        }

        lista.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, naslovi));
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getActivity(), Tab3Editor.class);
                i.putExtra("index", position);
                startActivity(i);
            }
        });

        return v;
    }
}
