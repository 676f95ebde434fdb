/*
 * TextView that swaps in the BankGothic.TTF typeface from the app's assets. Each of its three
 * constructors applies the font, so it takes effect whether the view is built in code or inflated
 * from XML.
 */
package velraria.henshinbelt.krdecade.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
        applyFont();
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    private void applyFont() {
        // The font is loaded from assets again for every instance. The asset name is matched
        // exactly, including its case.
        Typeface face = Typeface.createFromAsset(getContext().getAssets(),"BankGothic.TTF");
        setTypeface(face, Typeface.NORMAL);
    }
}
