/*
 * RecyclerView adapter that shows InfoFunnySounds rows with a title, an image and a next icon. A
 * click on a title reports the position through the callback, stores it in ButtonActivity.Index
 * and rebinds the previously marked row and the clicked row. Binding shows an animated sound icon
 * only on the row matching MainActivity.indexZadnjegPustenogZvuka, and only while the shared
 * player is playing. A click on the next icon reports through KliknutoDugme.
 */
package com.quaveza.coolsounds;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.Collections;
import java.util.List;

public class FunnySoundsRecyclerAdapter extends RecyclerView.Adapter<FunnySoundsRecyclerAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    /**
     * Both callback fields receive the same object from setAdapterClickCallBack; the title click
     * uses one and the next-icon click uses the other.
     */
    FunnySoundsRecyclerAdapterCallback fsraCallback=null;
    FunnySoundsRecyclerAdapterCallback buttonCallback=null;
    /**
     * Position of the row last bound with the running animation; -1 means none, which the click
     * handler checks before rebinding it.
     */
    int poslednjiKliknuti = -1;
    InfoFunnySounds current;
    AnimationDrawable animF = null;
    List<InfoFunnySounds> data= Collections.emptyList();


    public FunnySoundsRecyclerAdapter(Context context, List<InfoFunnySounds> data){
        inflater=LayoutInflater.from(context);
        this.data=data;
    }

    public void setAdapterClickCallBack(FunnySoundsRecyclerAdapterCallback funnySoundsRecyclerAdapterCallback) {
        fsraCallback = funnySoundsRecyclerAdapterCallback;
        buttonCallback = funnySoundsRecyclerAdapterCallback;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.funny_sounds_custom_row, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        current=data.get(position);
        holder.title.setText(current.getName());
        holder.item.setImageResource(current.getFunnyItemId());
        // The background is reset on every bind so the cast below always gets the
        // AnimationDrawable from R.drawable.movie, even on a recycled view.
        holder.soundIcon.setBackgroundResource(R.drawable.movie);
        final AnimationDrawable anim = (AnimationDrawable)holder.soundIcon.getBackground();

        if(position == MainActivity.indexZadnjegPustenogZvuka
                && MediaPlayerClass.globalniPlayer != null && MediaPlayerClass.globalniPlayer.isPlaying())
        {
                holder.soundIcon.setVisibility(View.VISIBLE);
                    Log.i("Sound","Ovde sam");
                    Handler hn = new Handler();
                    // Only one animation is tracked at a time; each bind of the playing row
                    // overwrites animF and poslednjiKliknuti.
                    animF = anim;
                    poslednjiKliknuti = position;
                    // Posting with zero delay starts the animation after this bind call returns
                    // instead of inside it.
                    hn.postDelayed(new Runnable() {
                        @Override
                        public void run()
                        {
                            animF.start();
                        }
                    },0);
        }
        else {
            holder.soundIcon.setVisibility(View.INVISIBLE);
            // A recycled view may still run the animation from another row, so it is stopped here.
            if (anim.isRunning())
                anim.stop();
        }
        holder.nextIcon.setImageResource(current.getNextIcon());



    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView title;
        ImageView item;
        ImageView soundIcon;
        ImageView nextIcon;
        public MyViewHolder(View itemView) {
            super(itemView);
            title= (TextView) itemView.findViewById(R.id.funnyListText);
            item= (ImageView) itemView.findViewById(R.id.funnyListImage);
            soundIcon = (ImageView) itemView.findViewById(R.id.soundIconHolder);
            nextIcon = (ImageView) itemView.findViewById(R.id.nextPageHolder);


            title.setOnClickListener(this);
            nextIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if( v.getId() == R.id.funnyListText ){
                if(fsraCallback != null )
                {
                    fsraCallback.KliknutaPozicijaUAdapetruZvukova(getAdapterPosition());
                }
                // Rebinding the old marked row and then the clicked row lets onBindViewHolder move
                // the animated icon from one to the other.
                ButtonActivity.Index = getAdapterPosition();
                if( poslednjiKliknuti > -1 )
                    notifyItemChanged(poslednjiKliknuti);
                notifyItemChanged(getAdapterPosition());

            }
            if (v.getId() == R.id.nextPageHolder)
            {
                if (buttonCallback != null) {
                    buttonCallback.KliknutoDugme(getAdapterPosition());
                }
                ButtonActivity.Index = getAdapterPosition();
            }
            // Runs for both click targets; the event name is InfoSounds.title at the same
            // position, so that array is indexed in parallel with data.
            FlurryAgent.logEvent(InfoSounds.title[getAdapterPosition()]);
            Log.d("KLIK NA PESMU BROJ ", Integer.toString(getAdapterPosition()));
        }
    }
    /**
     * Implemented by the host to receive clicks: one method for title clicks, one for the next
     * icon.
     */
    interface FunnySoundsRecyclerAdapterCallback
    {
        void KliknutaPozicijaUAdapetruZvukova(int position);
        void KliknutoDugme(int position);
    }
}
