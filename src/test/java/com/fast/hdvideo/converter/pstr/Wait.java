package com.fast.hdvideo.converter.pstr;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

/**
 * Runs the main looper until background work (FFmpeg, HTTP, AsyncTask) has delivered what a test waits for.
 */
public class Wait {

    public static void until(Callable<Boolean> done) throws Exception {
        // Up to 600 rounds of 100 ms, about 60 s. The main looper is drained each round so posted
        // results land.
        for (int i = 0; i < 600 && !done.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Fails the test if the condition never became true in time.
        assertTrue(done.call());
    }
}
