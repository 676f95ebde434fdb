/*
 * Stand-in for Google Analytics (not served by any registry here): it makes trackers that log what
 * the app reports.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * configResId names a tracker configuration in res/xml.
     */
    public Tracker newTracker(int configResId) {
        // Unlike the real call, this never reads the XML.
        return new Tracker("xml:" + configResId);
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
