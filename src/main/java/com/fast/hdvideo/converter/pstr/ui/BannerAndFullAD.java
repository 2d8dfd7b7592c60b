/*
 * Static helpers for checking the network and showing full-screen interstitial ads. Both loaders
 * build a new InterstitialAd in the shared static field, request an ad and show it from
 * onAdLoaded, so the ad appears as soon as it arrives. loadFullScreenAd does this on every call.
 * loadFullScreenAdByCounter uses CC.startAd, CC.minBig and CC.maxBig so that it does this only on
 * some calls.
 */
package com.fast.hdvideo.converter.pstr.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.fast.hdvideo.converter.pstr.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BannerAndFullAD {


    static AdView adView;

    static InterstitialAd interstitialAd;

    static Handler second;


    // Check network Connectivity
    public static boolean isNetworkAvailable(final Context context) {

        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // Full Screen Ad Without Counter

    public static void loadFullScreenAd(final Context context) {

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_intersitials));

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);


        interstitialAd.setAdListener(new FullAdListener(context) {

                                         @Override
                                         public void onAdLoaded() {
                                             super.onAdLoaded();

                                             // isLoaded is checked again before show, so show runs
                                             // only on an interstitial that reports itself ready.
                                             if (interstitialAd.isLoaded()) {

                                                 interstitialAd.show();
                                             }

                                         }

                                         @Override
                                         public void onAdFailedToLoad(final int errorCode) {
                                             // super maps the code to a reason string in
                                             // FullAdListener; nothing else is done on failure, so
                                             // no new request is made.
                                             super.onAdFailedToLoad(errorCode);


                                         }
                                     }
        );


    }

    // Full Screen Ad with Counter
    public static void loadFullScreenAdByCounter(final Context context) {
        // Worked example with minBig 7 and maxBig 8: the seventh call shows an ad if randInt
        // returns 7, one chance in two. Otherwise the eighth call shows one because it equals
        // maxBig. Either way the counter resets to 0, so an ad is requested every seventh or
        // eighth call.
        CC.startAd = CC.startAd + 1;


        if (CC.startAd == CC.maxBig || CC.startAd == CC.randInt(CC.minBig, CC.maxBig)) {
            CC.startAd = 0;

            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_intersitials));


            AdRequest adRequest = new AdRequest.Builder().build();

            interstitialAd.loadAd(adRequest);


            interstitialAd.setAdListener(new FullAdListener(context) {

                                             @Override
                                             public void onAdLoaded() {
                                                 super.onAdLoaded();

                                                 if (interstitialAd.isLoaded()) {

                                                     interstitialAd.show();
                                                 }

                                             }

                                             @Override
                                             public void onAdFailedToLoad(final int errorCode) {
                                                 super.onAdFailedToLoad(errorCode);


                                             }
                                         }
            );


        }

    }
}
