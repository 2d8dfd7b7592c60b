/*
 * RecyclerView adapter that shows one thumbnail per MoreAppData in a grid of row_grid items. Each
 * bind loads the record's logo with Glide from a fixed remote base path, showing a loading
 * drawable until it arrives, and makes a tap on the thumbnail open the record's link through an
 * ACTION_VIEW intent.
 */
package com.fast.hdvideo.converter.pstr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.MyViewHolder> {

    /**
     * Used as passed in, not copied, so the item count follows this list's size.
     */
    ArrayList<MoreAppData> mMoreAppData = null;

    Context context;


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView moreAppThumbnail;

        public MyViewHolder(View view) {
            super(view);
            moreAppThumbnail = (ImageView) view.findViewById(R.id.more_app_thumbnail);
        }
    }


    public MoreAppAdapter(ArrayList<MoreAppData> mMoreAppData, Context context) {
        this.mMoreAppData = mMoreAppData;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_grid, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Glide

                .with(context)
                .load("http://apps.example/more-apps/" +mMoreAppData.get(position).getLogo())

                .placeholder(R.drawable.loading)

                .crossFade()

                .into(holder.moreAppThumbnail);

        // A new listener is set on every bind, replacing the one left on a recycled holder; it
        // captures this bind's position.
        holder.moreAppThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {




                // The link is parsed as a URI and handed to whichever app handles ACTION_VIEW.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(mMoreAppData.get(position).getLink())));

            }
        });
    }



    @Override
    public int getItemCount() {
        // Throws if the list given to the constructor was null.
        return mMoreAppData.size();
    }
}
