package com.fast.hdvideo.converter.pstr.util;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fast.hdvideo.converter.pstr.R;

import java.io.File;

/**
 * Deletes the file at the given path off the main thread, then tells the user.
 */
public class FileDeleteAsyncTask extends AsyncTask<String, Void, Boolean> {

    private final Context context;

    public FileDeleteAsyncTask(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(String... paths) {
        // Only the first path is used. Returns false if the file is missing or cannot be removed.
        return new File(paths[0]).delete();
    }

    @Override
    protected void onPostExecute(Boolean deleted) {
        // Runs on the main thread, where showing a Toast is allowed.
        Toast.makeText(context, deleted ? R.string.file_deleted : R.string.file_not_deleted, Toast.LENGTH_SHORT).show();
    }
}
