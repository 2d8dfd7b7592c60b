/*
 * Covers two pieces of BannerAndFullAD: the call counter that decides when an interstitial is
 * requested, and the text FullAdListener gives for a load error code.
 */
package com.fast.hdvideo.converter.pstr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerAndFullADTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void counterRequestsAnInterstitialFromMinBigToMaxBigThenStartsAgain() {
        CC.startAd = 0;
        BannerAndFullAD.interstitialAd = null;
        // Every call below CC.minBig must leave interstitialAd null.
        for (int call = 1; call < CC.minBig; call++) {
            BannerAndFullAD.loadFullScreenAdByCounter(context);
            assertNull(BannerAndFullAD.interstitialAd);
        }
        // Stops at the first call that creates the ad, but no later than CC.maxBig; after that the
        // counter is expected back at 0.
        for (int call = CC.minBig; call <= CC.maxBig && BannerAndFullAD.interstitialAd == null; call++) {
            BannerAndFullAD.loadFullScreenAdByCounter(context);
        }
        assertNotNull(BannerAndFullAD.interstitialAd);
        assertEquals(0, CC.startAd);
    }

    @Test
    public void errorCodesGiveTheirReason() {
        FullAdListener listener = new FullAdListener(context);
        listener.onAdFailedToLoad(3);
        assertEquals("No fill", listener.errorReason);
        listener.onAdFailedToLoad(2);
        assertEquals("Network Error", listener.errorReason);
        // An unknown code such as 42 gives the same reason as code 2.
        listener.onAdFailedToLoad(42);
        assertEquals("Network Error", listener.errorReason);
    }
}
