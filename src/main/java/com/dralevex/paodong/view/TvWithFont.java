/*
 * Redirects every setTypeface call to one asset font, whatever argument is passed; all other
 * TextView behavior is inherited.
 */
package com.dralevex.paodong.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that always uses the Nexa Light font from the assets, whatever typeface is set.
 */
public class TvWithFont extends TextView {
    public TvWithFont(Context context) {
        super(context);
    }

    public TvWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvWithFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only delegates; font feature settings pass through unchanged.
     */
    @Override
    public void setFontFeatureSettings(String settings) {
        super.setFontFeatureSettings(settings);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // A new Typeface is loaded from the assets on each call, and createFromAsset throws if the
        // file is absent.
        tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Nexa Light.otf");
        super.setTypeface(tf);
    }
}
