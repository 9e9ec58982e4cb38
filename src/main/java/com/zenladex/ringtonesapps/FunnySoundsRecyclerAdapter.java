/*
 * Shows a list of InfoFunnySounds as rows with a name, an image, a next icon and a sound icon that
 * animates only on the row whose position equals MainActivity.indexZadnjegPustenogZvuka while the
 * shared MediaPlayerClass.globalniPlayer is playing. A tap on the title or the next icon passes
 * the adapter position to the registered callback and sets ButtonActivity.Index. Either tap also
 * logs an analytics event named by InfoSounds.title at that position. A title tap also redraws the
 * last animated row and the tapped row, so binding moves the animation to whatever is playing.
 */
package com.zenladex.ringtonesapps;

import com.quaveza.coolsounds.InfoSounds;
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
     * Both callback fields get the same object from setAdapterClickCallBack; while null, clicks
     * only set the index and log.
     */
    FunnySoundsRecyclerAdapterCallback fsraCallback = null;
    FunnySoundsRecyclerAdapterCallback buttonCallback = null;

    interface FunnySoundsRecyclerAdapterCallback
    {
        void KliknutaPozicijaUAdapetruZvukova(int position);

        void KliknutoDugme(int position);
    }

    public void setAdapterClickCallBack(FunnySoundsRecyclerAdapterCallback callback)
    {
        fsraCallback = callback;
        buttonCallback = callback;
    }

	List<InfoFunnySounds> data = Collections.emptyList();

	InfoFunnySounds current;

	/**
	 * Stays -1 until a row is bound while playing; after that it holds that row's position so
	 * onClick can redraw it.
	 */
	int poslednjiKliknuti = -1;

	/**
	 * One field for the whole adapter: each animated bind overwrites it, so the posted Runnable
	 * starts the most recently bound playing row.
	 */
	AnimationDrawable animF = null;

	// konstruktor
	public FunnySoundsRecyclerAdapter(Context context, List<InfoFunnySounds> data) {


		inflater = LayoutInflater.from(context);
		this.data = data;

	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.funny_sounds_custom_row, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {
		// A field rather than a local, so after binding it holds only the last bound row.
		current = data.get(position);
		holder.title.setText(current.getName());
		holder.item.setImageResource(current.getFunnyItemId());
        holder.soundIcon.setBackgroundResource(R.drawable.movie);
        // The cast needs R.drawable.movie to be an animation drawable; any other drawable throws
        // ClassCastException here.
        final AnimationDrawable anim = (AnimationDrawable) holder.soundIcon.getBackground();

			// animacija se prikazuje samo za zvuk koji trenutno svira
			if (position == MainActivity.indexZadnjegPustenogZvuka &&
					MediaPlayerClass.globalniPlayer != null && MediaPlayerClass.globalniPlayer.isPlaying()) {
				// Reached only for the playing position and only while the global player reports
				// isPlaying.
				holder.soundIcon.setVisibility(View.VISIBLE);
				Log.i("Sound", "Ovde sam");

				Handler hn = new Handler();

				animF = anim;
				poslednjiKliknuti = position;
				// A zero delay still defers start() until after this bind returns, on the looper
				// of the thread that built the Handler.
				hn.postDelayed(new Runnable() {
					public void run() {
						animF.start();
					}
				}, 0L);

			} else {
				holder.soundIcon.setVisibility(View.INVISIBLE);

				// A recycled holder may still run an animation from an earlier row, so it is
				// stopped when this row is not the playing one.
				if (!anim.isRunning()) {

				} else  {
					anim.stop();

				}
			}

		holder.nextIcon.setImageResource(current.getNextIcon());
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		TextView title;
		ImageView item, soundIcon, nextIcon;

		public MyViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.funnyListText);
			item = (ImageView) itemView.findViewById(R.id.funnyListImage);
			soundIcon = (ImageView) itemView.findViewById(R.id.soundIconHolder);
			nextIcon =(ImageView) itemView.findViewById(R.id.nextPageHolder);
			title.setOnClickListener(this);
			nextIcon.setOnClickListener(this);

		}  // MyViewHolder konstruktor zavrsava ovde


		@Override
		public void onClick(View v) {

			if (v.getId() == R.id.funnyListText) {
                if (fsraCallback != null) fsraCallback.KliknutaPozicijaUAdapetruZvukova(getAdapterPosition());

                    ButtonActivity.Index = getAdapterPosition();

				// osvezi prethodno kliknuti i trenutni red
				if (poslednjiKliknuti > -1)	notifyItemChanged(poslednjiKliknuti);
				// Example: row 2 animating and row 5 tapped calls notifyItemChanged(2) and (5),
				// and both rebind against the new playing index.
				notifyItemChanged(getAdapterPosition());

			}
			if (v.getId() == R.id.nextPageHolder) {
                if (buttonCallback != null) buttonCallback.KliknutoDugme(getAdapterPosition());

                    ButtonActivity.Index = getAdapterPosition();
			}
			// InfoSounds.title is read at the same position as data, so the two must line up entry
			// for entry.
			FlurryAgent.logEvent(InfoSounds.title[getAdapterPosition()]);
			Log.d("KLIK NA PESMU BROJ ", Integer.toString(getAdapterPosition()));
		}

	} //MyViewHolder
}
