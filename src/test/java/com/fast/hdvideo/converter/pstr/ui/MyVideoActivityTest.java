/*
 * Checks the list of converted videos in the output folder, and the dialog shown when that folder
 * is missing or empty. The first test puts two empty files and a subfolder there, then uses the
 * first grid item's play, delete and share buttons, and shares once more with no network. Starting
 * the screen is also expected to use up the CC.showMyVideosAd flag and create an interstitial.
 */
package com.fast.hdvideo.converter.pstr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fast.hdvideo.converter.pstr.R;
import com.fast.hdvideo.converter.pstr.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyVideoActivityTest {

    /**
     * Must match the folder DialogHelper writes to.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "HDVideoConverter");

    /**
     * Reads the message of the newest AlertDialog.
     */
    private static String latestDialog() {
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Idles the main looper so the grid is laid out before the first item's holder is looked up.
     */
    private static void click(RecyclerView grid, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(id).performClick();
    }

    @Test
    public void listsPlaysDeletesAndSharesTheConvertedVideos() throws Exception {
        final File first = new File(folder, "first.mp4");
        final File second = new File(folder, "second.avi");
        // The subfolder is created first, so the folder exists before the files are added.
        assertTrue(new File(folder, "sub").mkdirs() && first.createNewFile() && second.createNewFile());
        List<Uri> videos = Arrays.asList(Uri.fromFile(first), Uri.fromFile(second));
        // Both are static, so they are reset before the activity starts; setup is then expected to
        // clear the flag and create the ad.
        CC.showMyVideosAd = true;
        BannerAndFullAD.interstitialAd = null;

        MyVideoActivity activity = Robolectric.setupActivity(MyVideoActivity.class);
        assertFalse(CC.showMyVideosAd);
        assertNotNull(BannerAndFullAD.interstitialAd);
        final RecyclerView grid = (RecyclerView) activity.findViewById(R.id.my_videos_recycler);
        // Two items: the subfolder is not counted as a video.
        assertEquals(2, grid.getAdapter().getItemCount());

        click(grid, R.id.play);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // The order of the two files in the grid is not relied on, only that the first item is one
        // of them.
        assertTrue(videos.contains(play.getData()));

        click(grid, R.id.delete);
        final String deleted = activity.getString(R.string.file_deleted);
        // Deletion runs in the background, so the test runs the looper until the deleted toast
        // appears.
        Wait.until(() -> deleted.equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one of the two files is left.
        assertTrue(first.exists() != second.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
        Uri left = Uri.fromFile(first.exists() ? first : second);

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a network available, share opens a chooser wrapping an ACTION_SEND for the
        // remaining file.
        click(grid, R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(left, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // With no active network, the same tap shows the no-connection dialog instead of sharing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(grid, R.id.share);
        assertEquals(activity.getString(R.string.no_connection), latestDialog());
    }

    @Test
    public void missingOrEmptyFolderShowsTheNoFileDialog() {
        // Started before the folder exists.
        ActivityController<MyVideoActivity> controller = Robolectric.buildActivity(MyVideoActivity.class).setup();
        String noFile = controller.get().getString(R.string.no_file);
        assertEquals(noFile, latestDialog());

        // Clears the recorded dialogs so the next check can only pass on a newly shown one.
        ShadowAlertDialog.reset();
        assertTrue(folder.mkdirs());
        // The folder now exists but is empty; pausing and resuming is enough to bring the no-file
        // dialog back.
        controller.pause().resume();
        assertEquals(noFile, latestDialog());
    }
}
