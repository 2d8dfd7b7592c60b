/*
 * Runs MoreApps against a feed server started from stubs/moreapps as a separate process. The
 * server is started once for the class, and the test waits until a local connection succeeds. It
 * then checks that the grid lists the Video Editor Team links from apps.tsv in order and that
 * tapping an entry opens its link. It also checks that Back alone does not leave, and that the no
 * and yes buttons each finish the screen. Last it checks that the converter screen's grid shows
 * that team's third and fourth links.
 */
package com.fast.hdvideo.converter.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.fast.hdvideo.converter.pstr.ui.CC;
import com.fast.hdvideo.converter.pstr.ui.MainActivity;
import com.fast.hdvideo.converter.pstr.ui.TabClassicSample;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * MoreApps against the feed server's stand-in (stubs/moreapps), which apps.example reaches through
 * the hosts file given to the tests' JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs the single source file with the same java binary that runs the tests; inheritIO
        // sends the server's output to the test log.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/moreapps/MoreAppsServer.java")
                .inheritIO().start();
        // Polls every 100 ms for up to 300 tries, about 30 seconds; if the server never answers,
        // setup still returns and the test fails on its first assertion.
        for (int i = 0; i < 300 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        // A successful connect means the server is accepting; try-with-resources closes the probe
        // socket at once.
        try (Socket socket = new Socket("127.0.0.1", 80)) {
            return true;
        } catch (Exception notYet) {
            return false;
        }
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static List<String> links(RecyclerView grid) {
        List<String> links = new ArrayList<>();
        // Reads the adapter's mMoreAppData field directly, so the list compared is what the
        // adapter holds, not what has been laid out.
        for (MoreAppData app : ((MoreAppAdapter) grid.getAdapter()).mMoreAppData) {
            links.add(app.getLink());
        }
        return links;
    }

    @Test
    public void exitScreenShowsTheTeamsAppsAndTheConvertStepTheSecondHalf() throws Exception {
        List<String> team = new ArrayList<>();
        // apps.tsv is tab-separated; the first column is the team name and index 2 of the split
        // line is the link kept.
        for (String line : Files.readAllLines(Paths.get("stubs/moreapps/apps.tsv"))) {
            if (line.startsWith("Video Editor Team\t")) {
                team.add(line.split("\t")[2]);
            }
        }
        // Both CC fields are static, so they are reset here before MoreApps starts, so that state
        // left by other tests does not carry over.
        CC.moreAppsToFetch = true;
        CC.liveMoreAppDatas = null;
        final MoreApps moreApps = Robolectric.setupActivity(MoreApps.class);
        final RecyclerView grid = (RecyclerView) moreApps.findViewById(R.id.recycler_more);
        Wait.until(() -> grid.getAdapter() != null);
        assertEquals(team, links(grid));

        // Lets the RecyclerView lay out; findViewHolderForAdapterPosition returns null for
        // positions that have not been laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent view = shadowOf(moreApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(team.get(1), view.getDataString());

        // Back on this screen keeps it open, unlike the iv_no and iv_yes buttons below.
        moreApps.onBackPressed();
        assertFalse(moreApps.isFinishing());
        moreApps.findViewById(R.id.iv_no).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(moreApps).getNextStartedActivity().getComponent().getClassName());
        assertTrue(moreApps.isFinishing());
        // A second instance is needed because the first is already finishing.
        MoreApps leaving = Robolectric.setupActivity(MoreApps.class);
        leaving.findViewById(R.id.iv_yes).performClick();
        assertTrue(leaving.isFinishing());

        // Sets an x86 CPU and clears the FFmpeg singleton so the converter screen gets a fresh
        // instance, as ConvertTest does before each test.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "x86");
        ReflectionHelpers.setStaticField(FFmpeg.class, "instance", null);
        FastVideoConverterApp.setSourceFilePath(new File("clip.mp4").getAbsolutePath());
        TabClassicSample converter = Robolectric.setupActivity(TabClassicSample.class);
        RecyclerView convertGrid = (RecyclerView) converter.findViewById(R.id.more_app_recycler);
        // Entries 2 and 3 of the team's list, that is the third and fourth links.
        assertEquals(team.subList(2, 4), links(convertGrid));
    }
}
