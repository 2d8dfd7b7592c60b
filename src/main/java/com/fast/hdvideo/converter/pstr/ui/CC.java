package com.fast.hdvideo.converter.pstr.ui;

import android.util.Log;

import com.fast.hdvideo.converter.pstr.MoreAppData;

import java.util.ArrayList;
import java.util.Random;

/**
 * Process-wide static state shared by the ad and more-apps code: feed settings, one-shot flags,
 * the interstitial counter and its bounds, and the cached more-apps list that ConvertFragment
 * reads.
 */
public class CC {


    public static final String BASE_URL = "http://vendor-two.example/More%20Apps/";
    public static final String TAG_KEY_CATEGORY = "categoryName";
    public static final String TAG_VALUE_CATEGORY = "Video Editor Team";
    public static final String TAG_ARRAY = "frontlink";


    public static boolean moreAppsToFetch=true;
    public static boolean showMyVideosAd=true;
    public static boolean flag2=true;

    /**
     * Counts calls to loadFullScreenAdByCounter, which resets it to 0 whenever it requests an ad.
     */
    public static int startAd = 0;

    public static int minBig = 7;
    public static int maxBig = 8;

    public static boolean gcmflag = true;


    public static ArrayList<MoreAppData> liveMoreAppDatas = null;

  // Random Ad Number
    public static int randInt(int min, int max) {
        Random rand=new Random();
        int randomNum =rand.nextInt((max - min) + 1) + min;
        Log.d(" random value",""+randomNum);
        return randomNum;
    }



}
