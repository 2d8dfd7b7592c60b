/*
 * Converts videos from the home screen's pick through to the final dialog, using the system ffmpeg
 * at /usr/bin/ffmpeg. That binary makes the test clip and replaces the app's own binary once
 * FFmpegAndroid has loaded it. pickAndOpen repeats MainActivity's flow and builds TabClassicSample
 * from the intent it starts. convert chooses mkv, types a name, presses OK and returns the dialog
 * that appears once the progress dialog has closed. A separate test checks that an unsupported CPU
 * shows the unsupported-ffmpeg dialog.
 */
package com.fast.hdvideo.converter.pstr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.fast.hdvideo.converter.pstr.FastVideoConverterApp;
import com.fast.hdvideo.converter.pstr.R;
import com.fast.hdvideo.converter.pstr.Wait;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest {

    /**
     * Must match the folder_name string that DialogHelper uses for output.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "HDVideoConverter");

    @Before
    public void x86Device() {
        // Runs before each test: an x86 CPU, and a cleared singleton so FFmpeg is created again
        // under that CPU instead of reusing an earlier instance.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "x86");
        ReflectionHelpers.setStaticField(FFmpeg.class, "instance", null);
    }

    /**
     * Starts the converter as MainActivity does, once the video is picked.
     */
    private TabClassicSample pickAndOpen(File source) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(main);
        main.findViewById(R.id.pick_video).performClick();
        // Delivers the pick result to onActivityResult, which stores the path and starts the
        // converter; that started intent is used to build the activity below.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        return Robolectric.buildActivity(TabClassicSample.class, shadow.getNextStartedActivity()).setup().get();
    }

    /**
     * Chooses mkv, names the output and presses OK, with Debian's ffmpeg standing in for the
     * device's binary once FFmpegAndroid has loaded its own; returns the dialog that ends it.
     */
    private AlertDialog convert(final TabClassicSample converter, String name) throws Exception {
        // Relies on the ConvertFragment being the second fragment in the manager's list.
        final ConvertFragment step = (ConvertFragment) converter.getSupportFragmentManager().getFragments().get(1);
        // Waits for the library load task so that the copy below is not overwritten by the app's
        // own binary afterwards.
        Wait.until(() -> ((AsyncTask<?, ?, ?>) ReflectionHelpers.getField(step.ffmpeg, "ffmpegLoadLibraryAsyncTask"))
                .getStatus() == AsyncTask.Status.FINISHED);
        File binary = new File(converter.getFilesDir(), "ffmpeg");
        // REPLACE_EXISTING is needed because the load has already written a file named ffmpeg
        // there.
        Files.copy(new File("/usr/bin/ffmpeg").toPath(), binary.toPath(), StandardCopyOption.REPLACE_EXISTING);
        binary.setExecutable(true);

        converter.findViewById(R.id.mkv).performClick();
        // Next on this step brings up the name dialog, which is then picked up as the latest
        // alert.
        converter.findViewById(R.id.ms_next).performClick();
        final AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(nameDialog).getView()).setText(name);
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Done once a new dialog has replaced the name dialog and the progress dialog has closed;
        // the result dialog is then the latest one.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != nameDialog && !step.progressDialog.isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void pickedVideoIsConverted() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // Builds a one-second 64x48 clip at 5 frames per second from ffmpeg's testsrc source; its
        // output is discarded and only the exit code is checked.
        Process make = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=duration=1:size=64x48:rate=5",
                "-c:v", "mpeg4", source.getAbsolutePath()).redirectErrorStream(true).redirectOutput(new File("/dev/null")).start();
        assertEquals(0, make.waitFor());
        TabClassicSample converter = pickAndOpen(source);

        // The source is already mp4, so choosing mp4 only shows the warning toast and sets no
        // extension.
        converter.findViewById(R.id.mp4).performClick();
        assertEquals(converter.getString(R.string.video_already_in_format_warning), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) converter.findViewById(R.id.destination_ext)).getText().toString());

        AlertDialog result = convert(converter, "holiday");
        File output = new File(folder, "holiday.mkv");
        // Checks that a non-empty holiday.mkv exists in the output folder, not just the success
        // dialog.
        assertTrue(output.length() > 0);
        assertEquals(converter.getString(R.string.convert_success, folder.getAbsolutePath()), message(result));
    }

    @Test
    public void sourceThatIsNoVideoFails() throws Exception {
        // A text file with an .mp4 name, so the pick works but ffmpeg fails, and the failure
        // dialog names the intended output path.
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.mp4");
        try (FileWriter writer = new FileWriter(source)) {
            writer.write("not a video");
        }
        AlertDialog result = convert(pickAndOpen(source), "notes");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.convert_failed, new File(folder, "notes.mkv").getAbsolutePath()),
                message(result));
    }

    @Test
    public void unsupportedCpuShowsTheUnsupportedDialog() {
        // Set after the x86 setup above, so this CPU is the one the converter sees; the path is
        // stored directly instead of picking a file.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "mips");
        FastVideoConverterApp.setSourceFilePath("/sdcard/clip.mp4");
        Robolectric.buildActivity(TabClassicSample.class).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ffmpeg_unsupported),
                message(ShadowAlertDialog.getLatestAlertDialog()));
    }
}
