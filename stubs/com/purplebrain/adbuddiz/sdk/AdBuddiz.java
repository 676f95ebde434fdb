/*
 * Stand-in for the AdBuddiz SDK (an ad service no registry here serves). There is no ad network:
 * showAd reports that no ad is available to the delegate set by then, on the main thread.
 */
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AdBuddiz {

    private static AdBuddizDelegate delegate;

    public static void setLogLevel(AdBuddizLogLevel level) {
    }

    public static void setPublisherKey(String publisherKey) {
        Log.i("AdBuddiz", "stand-in publisher key " + publisherKey);
    }

    /**
     * Does nothing here, unlike the real SDK, which caches ads.
     */
    public static void cacheAds(Activity activity) {
    }

    public static void showAd(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.didFailToShowAd(AdBuddizError.NO_MORE_AVAILABLE_ADS);
                }
            }
        });
    }

    public static void setDelegate(AdBuddizDelegate adBuddizDelegate) {
        delegate = adBuddizDelegate;
    }

    public static void onDestroy() {
        delegate = null;
    }
}
