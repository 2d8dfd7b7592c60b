package com.fast.hdvideo.converter.pstr.constant;

import com.fast.hdvideo.converter.pstr.util.MoreAppData;

import java.util.ArrayList;

/**
 * Settings for the more-apps feed: base address, the category key and value to match, and the JSON
 * array name.
 */
public class Constants {
   public static final String BASE_URL = "http://vendor-one.example/ApplockMoreapps/";
    public static final String TAG_KEY_CATEGORY = "categoryName";
    public static final String TAG_VALUE_CATEGORY = "Example Studio";
    public static final String TAG_ARRAY = "frontlink";

    /**
     * Stays null until the feed is fetched; ConvertFragment skips its more-apps grid while this is
     * null.
     */
    public static ArrayList<MoreAppData> liveMoreAppDatas = null;

}
