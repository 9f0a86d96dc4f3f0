/*
 * Shows a title line with an info line below it in a RelativeLayout, both TextViews built in code
 * by applyAttributes during construction. A gravity attribute aligns both lines left, right or
 * centered. When XML attributes are present, the TwoLineTextView styleable overrides texts,
 * colors, sizes, alpha, title boldness, spacing and asset fonts. The setters afterwards change the
 * two lines directly.
 */
package com.dralevex.paodong.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevex.mobile.R;

public class TwoLineTextView extends RelativeLayout {

    TextView titleView;

    TextView infoView;

    public TwoLineTextView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public TwoLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public TwoLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setInfo(String info) {
        infoView.setText(info);
    }

    /**
     * Shows one rounded decimal, e.g. 72.46f becomes "72.5"; String.format uses the default
     * locale, so the separator may be a comma.
     */
    public void setInfo(float info) {
        infoView.setText(String.format("%.1f", info));
    }

    /**
     * Applies to both lines, from 0 (transparent) to 1 (opaque).
     */
    public void setTextAlpha(float alpha) {
        infoView.setAlpha(alpha);
        titleView.setAlpha(alpha);
    }

    /**
     * Both views are always created; the TypedArray exists only when attributes are given and is
     * recycled after its last read.
     */
    void applyAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = null;
        // 1 aligns to the parent's left, 2 to its right, anything else centers horizontally
        int gravity = 0;

        if (attributeSet != null) {
            typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.TwoLineTextView);
            gravity = typedArray.getInt(13, 0);
        }

        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (gravity == 1) {
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        } else if (gravity == 2) {
            titleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        } else {
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        }

        titleView = new TextView(getContext());
        // This id is what the BELOW rule on the info line refers to.
        titleView.setId(R.id.tag_1);
        titleView.setTextSize(20);
        titleView.setText("title");
        this.addView(titleView, titleParams);

        LayoutParams infoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        if (gravity == 1) {
            infoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        } else if (gravity == 2) {
            infoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        } else {
            infoParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        }
        infoParams.addRule(RelativeLayout.BELOW, titleView.getId());
        infoView = new TextView(getContext());
        infoView.setTextSize(20);
        infoView.setText("info");
        this.addView(infoView, infoParams);

        if (typedArray != null) {

            // An unset text attribute yields null and so empties the line rather than keeping the
            // placeholder.
            titleView.setText(typedArray.getString(0));
            titleView.setTextColor(typedArray.getColor(4, Color.BLACK));
            titleView.setTextSize(typedArray.getFloat(2, 20));

            infoView.setText(typedArray.getString(1));
            infoView.setTextColor(typedArray.getColor(5, Color.BLACK));
            infoView.setTextSize(typedArray.getFloat(3, 20));
            // One attribute sets the alpha of both lines, 1 (opaque) when unset.
            titleView.setAlpha(typedArray.getFloat(12, 1.f));
            infoView.setAlpha(typedArray.getFloat(12, 1.f));
            boolean isBold = typedArray.getBoolean(11, false);
            if (isBold) {
                // Only the title gets the faked bold.
                titleView.getPaint().setFakeBoldText(true);
            }

            float infoMarginTop = typedArray.getDimension(6, 0);
            // infoParams is already attached to infoView, so this margin applies on the next
            // layout pass.
            infoParams.setMargins(0, (int) infoMarginTop, 0, 0);

            float infoPadding = typedArray.getDimension(7, 0);
            // Both paddings set the left side only and zero the other three.
            infoView.setPadding((int) infoPadding, 0, 0, 0);

            float titlePadding = typedArray.getDimension(8, 0);
            titleView.setPadding((int) titlePadding, 0, 0, 0);

            // Fonts load only at runtime, not in the layout editor preview, and each name is taken
            // relative to the assets' fonts folder.
            if (!isInEditMode()) {
                String ffPath = typedArray.getString(10);
                if (ffPath != null) {
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + ffPath);
                    infoView.setTypeface(typeface);
                }

                ffPath = typedArray.getString(9);
                if (ffPath != null) {
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + ffPath);
                    titleView.setTypeface(typeface);
                }
            }

            typedArray.recycle();
        }
    }

    /**
     * Takes a color value, not a resource id.
     */
    public void setTitleColer(int color) {
        titleView.setTextColor(color);
    }

    public void setInfoColor(int color) {
        infoView.setTextColor(color);
    }
}
