/*
 * Stand-in for com.master.glideimageview (not served by any registry here): the app only sets a
 * drawable resource on it, which a plain ImageView does.
 */
package com.master.glideimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GlideImageView extends ImageView {

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
