/*
 * Stand-in for the Google Mobile Ads SDK, which isn't served: the app only declares an AdView.
 */
package com.google.android.gms.ads;

/**
 * This class is not a View, unlike the SDK's AdView, which extends ViewGroup.
 */
public class AdView {
}
