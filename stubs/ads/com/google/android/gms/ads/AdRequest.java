/*
 * Stand-in for the Google Mobile Ads SDK, which isn't served: only what the app calls.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
