/*
 * Part of the Google Mobile Ads stand-in: with no ad network, every load ends in "no fill",
 * reported on the main thread, as the real SDK reports its results, to the listener set by then.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class AdLoader {

    AdListener listener;

    void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
