/*
 * Checks the home screen's three ways out: the video pick request and its result, the My videos
 * button, and Back.
 */
package com.fast.hdvideo.converter.pstr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.fast.hdvideo.converter.pstr.FastVideoConverterApp;
import com.fast.hdvideo.converter.pstr.MoreApps;
import com.fast.hdvideo.converter.pstr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pickedVideoOpensTheConverter() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.pick_video).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("video/*", pick.getType());

        File video = new File(activity.getFilesDir(), "holiday.mp4");
        // Uri.fromFile needs no real file; the stored path comes from the Uri because the query
        // finds no DATA column value for it.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // The path must be stored before the converter opens, since the converter reads it from
        // FastVideoConverterApp.
        assertEquals(video.getAbsolutePath(), FastVideoConverterApp.getSourceFilePath());
        assertEquals(TabClassicSample.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myVideosAndBack() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(activity);
        // Checks the button label as the user sees it.
        assertEquals("My videos", ((Button) activity.findViewById(R.id.my_videos)).getText().toString());

        activity.findViewById(R.id.my_videos).performClick();
        assertEquals(MyVideoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Back opens MoreApps rather than closing the app, and this screen finishes.
        activity.onBackPressed();
        assertEquals(MoreApps.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
