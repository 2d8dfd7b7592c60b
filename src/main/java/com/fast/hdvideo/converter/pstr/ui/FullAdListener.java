package com.fast.hdvideo.converter.pstr.ui;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

/**
 * Base AdListener for the interstitials in BannerAndFullAD. Every callback does nothing except
 * onAdFailedToLoad, which stores a readable reason for error codes 0 to 3 in errorReason.
 */
public  class FullAdListener extends AdListener {
    public Context mContext;
    String errorReason = "";
    public FullAdListener(Context context) {
            mContext = context;
    }



    public void onAdClosed(){
    }

    public void onAdFailedToLoad(int errorCode){
        // Any other code leaves the previous reason in errorReason.
        switch (errorCode)
        {
            case 0:
                errorReason = "Internal error";
                break;
            case 1:
                errorReason = "Invalid request";
                break;
            case 2:
                errorReason = "Network Error";
                break;
            case 3:
                errorReason = "No fill";
                break;
        }

    }

    public void onAdLeftApplication(){

    }

    public void onAdLoaded(){

    }

    public void onAdOpened(){

    }
}
