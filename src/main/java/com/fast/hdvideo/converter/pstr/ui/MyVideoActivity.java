/*
 * Screen that lists the files in the app's output folder on external storage. onCreate binds the
 * views, sets the toolbar as action bar and requests an interstitial once per process. Each
 * onResume rescans the folder and installs a new MyVideosRecyclerAdapter over the same list, so
 * the list is rebuilt from the folder whenever the screen returns.
 */
package com.fast.hdvideo.converter.pstr.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.fast.hdvideo.converter.pstr.R;
import com.fast.hdvideo.converter.pstr.adapters.MyVideosRecyclerAdapter;
import com.fast.hdvideo.converter.pstr.util.DialogHelper;

import java.io.File;
import java.util.ArrayList;

public class MyVideoActivity extends AppCompatActivity {

    RecyclerView mMyVideosRecyclerView;
    MyVideosRecyclerAdapter mMyVideosRecyclerAdapter;
    /**
     * The adapter holds this same list, so its deletions remove entries here; listMyVideos clears
     * and refills it.
     */
    private ArrayList<String> mMyVideosList = new ArrayList<String>();
    private Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);

        findViewIds(this);


        // The interstitial is shown only on the first open of this screen per process, because
        // CC.showMyVideosAd is static.
        if (CC.showMyVideosAd) {

            CC.showMyVideosAd = false;
            BannerAndFullAD.loadFullScreenAd(getApplicationContext());
        }



        setSupportActionBar(toolbar);




    }

    @Override
    public void onResume() {
        super.onResume();
        setRecyclerView();
    }


    private void findViewIds(final Activity activity) {
        mMyVideosRecyclerView = (RecyclerView) activity.findViewById(R.id.my_videos_recycler);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

    }

    public void setRecyclerView() {
       listMyVideos();
        mMyVideosRecyclerView.setHasFixedSize(true);
        mMyVideosRecyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.grid_column_count)));
        mMyVideosRecyclerAdapter = new MyVideosRecyclerAdapter(mMyVideosList);
        mMyVideosRecyclerView.setAdapter(mMyVideosRecyclerAdapter);
    }




    private void listMyVideos() {
        // The list is cleared first so that repeated onResume calls don't duplicate entries.
        mMyVideosList.clear();
        try {
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.folder_name));
            // listFiles returns null when the path is not a readable folder, and the length check
            // then throws NullPointerException, which leads to the no-file dialog.
            File[] listFile = file.listFiles();

            // An empty folder is sent to the same no-file dialog by throwing the exception that
            // the missing-folder case raises.
            if (listFile.length == 0) {
                throw new NullPointerException();
            }

            for (int x = 0; x < listFile.length; x++) {
                // Subfolders are skipped, and every other file is listed whatever its type.
                if (!listFile[x].isDirectory()) {
                    mMyVideosList.add(listFile[x].getAbsolutePath());
                }

            }
        } catch (NullPointerException np) {
            DialogHelper.showNoFileDialog(this);
        }
    }


}
