/*
 * Stand-in for Google Mobile Ads (not served by any registry here). There is no ad network:
 * initialising only logs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
        Log.i("MobileAds", "stand-in initialised for " + applicationCode);
    }
}
