package com.quaveza.coolsounds;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Cross-promo list in the drawer. Tapping a row opens that app's store address.
 */
public class DrawerRecyclerAdapter extends RecyclerView.Adapter<DrawerRecyclerAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    List<InfoDrawer> data = Collections.emptyList();

    public DrawerRecyclerAdapter(Context context, List<InfoDrawer> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.drawer_custom_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        InfoDrawer current = data.get(position);
        holder.title.setText(current.getTitle());
        holder.image.setImageBitmap(current.getImage());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.drawerListText);
            image = (ImageView) itemView.findViewById(R.id.drawerListImage);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.get(getAdapterPosition()).getUrl())));
        }
    }
}
