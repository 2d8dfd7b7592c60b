/*
 * Robolectric tests for the TabClassicSample activity, a two-page pager (Extension, then File
 * name) driven by its own next and previous buttons. Each test starts from the same setup: the
 * source path and CPU ABI are fixed before the activity is built, and the FFmpeg singleton field
 * is cleared. The tests then click views and check three things: the pager page, the error label
 * and its timeout, and the name dialog. They also check that the chosen format is kept both in
 * FastVideoConverterApp and across recreation.
 */
package com.fast.hdvideo.converter.pstr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fast.hdvideo.converter.pstr.FastVideoConverterApp;
import com.fast.hdvideo.converter.pstr.R;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TabClassicSampleTest {

    private ActivityController<TabClassicSample> controller;
    private TabClassicSample activity;

    @Before
    public void startConverter() {
        // The device: an x86 CPU, for which FFmpegAndroid ships a binary.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "x86");
        // Clears FFmpeg's static instance field so each test's activity does not start from an
        // object left by an earlier test.
        ReflectionHelpers.setStaticField(FFmpeg.class, "instance", null);
        // This must come before buildActivity, because the source label is filled while the
        // activity is set up; "clip.mp4" gives the "mp4" asserted in the first test.
        FastVideoConverterApp.setSourceFilePath("/sdcard/DCIM/clip.mp4");
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable.
        controller = Robolectric.buildActivity(TabClassicSample.class).setup();
        activity = controller.get();
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.ms_pager);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void nextWithoutFormatShowsTheErrorForItsTimeout() {
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.ms_tabs);
        assertEquals("Total Video Converter", activity.getTitle().toString());
        assertEquals(2, tabs.getChildCount());
        assertEquals("Extension", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("File name", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("mp4", text(R.id.source_ext));

        activity.findViewById(R.id.ms_next).performClick();
        assertEquals(activity.getString(R.string.select_extension_warning), text(R.id.ms_error));
        assertTrue(activity.findViewById(R.id.ms_error).isShown());
        assertEquals(0, pager().getCurrentItem());

        // This advances the main looper's clock by 1.5 s, which runs the posted hide of the error;
        // the error must therefore vanish within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(activity.findViewById(R.id.ms_error).isShown());

        // Touch is disabled: a tab doesn't jump.
        tabs.getChildAt(1).performClick();
        // The pager stays on page 0 even though the second tab was clicked.
        assertEquals(0, pager().getCurrentItem());
    }

    @Test
    public void chosenFormatLeadsToTheNameDialogAndBack() {
        activity.findViewById(R.id.mkv).performClick();
        assertEquals("mkv", text(R.id.destination_ext));
        // The app-wide value keeps a leading dot ("mkv" becomes ".mkv"), while the label shows the
        // bare extension.
        assertEquals(".mkv", FastVideoConverterApp.getDestinationExt());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ms_previous).getVisibility());
        // On page 0 the previous button is shown but disabled, so it takes space without allowing
        // a step back.
        assertFalse(activity.findViewById(R.id.ms_previous).isEnabled());

        activity.findViewById(R.id.ms_next).performClick();
        assertEquals(1, pager().getCurrentItem());
        // On the last page the next button's label becomes the finish text.
        assertEquals(activity.getString(R.string.ms_finish), text(R.id.ms_next));
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(nameDialog.isShowing());
        assertEquals(activity.getString(R.string.output_name), shadowOf(nameDialog).getTitle().toString());
        nameDialog.dismiss();

        activity.findViewById(R.id.ms_previous).performClick();
        assertEquals(0, pager().getCurrentItem());

        // The first click returns to page 1, where the label reads finish again; the second click
        // finishes the activity.
        activity.findViewById(R.id.ms_next).performClick();
        activity.findViewById(R.id.ms_next).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chosenFormatSurvivesRecreation() {
        activity.findViewById(R.id.avi).performClick();
        // FFmpegAndroid's debug check masks the app's ApplicationInfo.flags; Robolectric's package
        // manager shares that object and would take the app for uninstalled.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_INSTALLED;
        // recreate() destroys the activity and builds a new one, so the field must be reassigned;
        // the label reading "avi" shows the choice was restored.
        activity = controller.recreate().get();
        assertEquals("avi", text(R.id.destination_ext));

        activity.findViewById(R.id.ms_next).performClick();
        // The restored format passes the next check, so the pager moves on rather than showing the
        // error as it did in the first test.
        assertEquals(1, pager().getCurrentItem());
    }
}
