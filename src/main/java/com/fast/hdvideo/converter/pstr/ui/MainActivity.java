package com.fast.hdvideo.converter.pstr.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fast.hdvideo.converter.pstr.FastVideoConverterApp;
import com.fast.hdvideo.converter.pstr.MoreApps;
import com.fast.hdvideo.converter.pstr.R;

/**
 * Home screen: picks the source video for the converter, or opens My Videos.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code checked in onActivityResult, so results of other requests are ignored.
     */
    private static final int PICK_VIDEO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.pick_video).setOnClickListener(this);
        findViewById(R.id.my_videos).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pick_video:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                startActivityForResult(intent, PICK_VIDEO);
                break;
            case R.id.my_videos:
                startActivity(new Intent(this, MyVideoActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the stored path unchanged and opens nothing.
        if (requestCode == PICK_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // DialogHelper later reads this path back as the input file of the conversion.
            FastVideoConverterApp.setSourceFilePath(getPath(data.getData()));
            startActivity(new Intent(this, TabClassicSample.class));
        }
    }

    /**
     * The file path from the content resolver's data column, or else the Uri's own path.
     */
    private String getPath(Uri uri) {
        // Only the DATA column is requested, so the path is read at column index 0.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } finally {
                // Runs on the return above as well, so the cursor is closed on both paths.
                cursor.close();
            }
        }
        return uri.getPath();
    }

    @Override
    public void onBackPressed() {
        // Back does not simply leave the app; it opens MoreApps first and then finishes this
        // screen.
        startActivity(new Intent(this, MoreApps.class));
        finish();
    }
}
