/*
 * Shows one grid row per saved video path, with a Glide thumbnail and play, delete and share
 * icons. The owning screen passes in its own list, and the adapter keeps that same list, so
 * removeItem changes the caller's list too. onCreateViewHolder inflates a row, and the holder
 * looks up its four views and its context once. onBindViewHolder then loads the thumbnail and
 * attaches listeners that capture the bound position and read the path from the list only when
 * clicked. Play and share hand the path to other apps as a file URI, and share first checks for a
 * network.
 */
package com.fast.hdvideo.converter.pstr.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fast.hdvideo.converter.pstr.FastVideoConverterApp;
import com.fast.hdvideo.converter.pstr.R;
import com.fast.hdvideo.converter.pstr.ui.BannerAndFullAD;
import com.fast.hdvideo.converter.pstr.util.DialogHelper;
import com.fast.hdvideo.converter.pstr.util.FileDeleteAsyncTask;

import java.io.File;
import java.util.ArrayList;

public class MyVideosRecyclerAdapter extends RecyclerView.Adapter<MyVideosRecyclerAdapter.MyVideosViewHolder> {
    /**
     * The initial empty list is replaced by the constructor argument, and getItemCount still
     * treats a null list as empty.
     */
    private ArrayList<String> myVideosList = new ArrayList<String>();

    public MyVideosRecyclerAdapter(ArrayList<String> myVideosList) {
        this.myVideosList = myVideosList;
    }

    /**
     * position must be inside the list or remove throws IndexOutOfBoundsException.
     * notifyDataSetChanged rebinds every visible row, which replaces the click listeners so their
     * captured positions match the shifted list.
     */
    public void removeItem(int position) {
        myVideosList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }


    public static class MyVideosViewHolder extends RecyclerView.ViewHolder {

        ImageView imageThumbnail;
        ImageView icPlay;
        ImageView icDelete;
        ImageView icShare;

        /**
         * The row's context is kept here so that Glide and the startActivity calls in the
         * listeners can use it.
         */
        Context context;


        MyVideosViewHolder(View itemView) {
            super(itemView);
            imageThumbnail = (ImageView) itemView.findViewById(R.id.img_thumbnail);
            icPlay = (ImageView) itemView.findViewById(R.id.play);
            icDelete = (ImageView) itemView.findViewById(R.id.delete);
            icShare = (ImageView) itemView.findViewById(R.id.share);


            context = itemView.getContext();
        }
    }

    @Override
    public MyVideosViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.videos_recycler_item, viewGroup, false);
        return new MyVideosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyVideosViewHolder myVideosViewHolder, final int position) {


        // Glide is given a File built from the stored path. The loading drawable shows until a
        // frame is ready, and no_preview shows if the file can't be decoded.
        Glide.with(myVideosViewHolder.context).load(new File(myVideosList.get(position)))
                .placeholder(R.drawable.loading)
                .error(R.drawable.no_preview)
                .crossFade()
                .into(myVideosViewHolder.imageThumbnail);

        myVideosViewHolder.icPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mVideoWatch = new Intent(Intent.ACTION_VIEW);
                // The stored string is a plain path: the player gets it as a file: URI.
                mVideoWatch.setDataAndType(Uri.fromFile(new File(myVideosList.get(position))), "video/*");
                myVideosViewHolder.context.startActivity(mVideoWatch);
            }
        });

        myVideosViewHolder.icDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row leaves the list at once, while deletion runs in the background task; the
                // list is not updated from the task's outcome.
                new FileDeleteAsyncTask(myVideosViewHolder.context).execute(myVideosList.get(position));
                removeItem(position);

            }
        });

        myVideosViewHolder.icShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing is gated on connectivity, checked with the application context. When
                // offline, the dialog is shown and no chooser opens.
                if (BannerAndFullAD.isNetworkAvailable(FastVideoConverterApp.getContext())) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(myVideosList.get(position))));
                    myVideosViewHolder.context.startActivity(Intent.createChooser(intent, "Send to"));
                } else {
                    DialogHelper.showNoConnectionDialog(myVideosViewHolder.context);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return myVideosList == null ? 0 : myVideosList.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

}
