package velraria.henshinbelt.krdecade.utils;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales a downloaded thumbnail down to at most MAX_WIDTH pixels wide, keeping its aspect ratio.
 * Smaller images pass through unchanged.
 */
public class ImageTransformation implements Transformation {

    private static final int MAX_WIDTH = 300;

    @Override
    public Bitmap transform(Bitmap source) {
        if (source.getWidth() <= MAX_WIDTH) {
            return source;
        }
        // Multiplying before dividing keeps precision: 1200x900 gives 300x225. Math.max keeps a
        // very wide image above zero height: 4000x10 gives 0, so 1 is used.
        int height = Math.max(1, source.getHeight() * MAX_WIDTH / source.getWidth());
        Bitmap result = Bitmap.createScaledBitmap(source, MAX_WIDTH, height, true);
        // Picasso requires the source to be recycled when a new bitmap is returned.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso caches by this key, so it must change whenever MAX_WIDTH does.
        return "thumbnail" + MAX_WIDTH;
    }
}
