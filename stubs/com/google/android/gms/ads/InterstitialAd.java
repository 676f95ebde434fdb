/*
 * Stand-in for Google Mobile Ads' InterstitialAd (not served by any registry here). A load reports
 * no fill to its listener; isLoaded() stays false, so show() is never reached.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;
    private final AdLoader loader = new AdLoader();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loader.load();
    }

    /**
     * Always false, unlike the real ad once it has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
        throw new IllegalStateException("no interstitial loaded for " + adUnitId);
    }
}
