/*
 * Stand-in for Google Mobile Ads' banner AdView (not served by any registry here). A load reports
 * no fill to the listener set by then; the view stays as the app leaves it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private final AdLoader loader = new AdLoader();

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        loader.listener = listener;
    }

    /**
     * Ignores the request; every load reports no fill.
     */
    public void loadAd(AdRequest request) {
        loader.load();
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
