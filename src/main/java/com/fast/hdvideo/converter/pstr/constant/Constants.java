package com.fast.hdvideo.converter.pstr.constant;

import com.fast.hdvideo.converter.pstr.MoreAppData;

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
     * Nothing fills this: the fetched feed is CC.liveMoreAppDatas, which MoreApps and ConvertFragment
     * use.
     */
    public static ArrayList<MoreAppData> liveMoreAppDatas = null;

}
