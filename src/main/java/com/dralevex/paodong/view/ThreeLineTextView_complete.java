/*
 * Builds a three-line label inside a RelativeLayout: a title/subtitle pair held in a TwoLinkText,
 * with a separate info TextView laid out below it. Every constructor runs applyAttributes. It
 * creates both children in code, places them by a gravity attribute and, only when XML attributes
 * are given, overrides text, colors, sizes, boldness, spacing and asset fonts from the
 * ThreeLineTextView styleable. The public setters then write straight into those child views, so
 * they rely on construction having finished.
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

public class ThreeLineTextView_complete extends RelativeLayout {

    /**
     * The title/subtitle pair: its titleView and infoView are styled directly, and the info line
     * is placed below it.
     */
    TwoLinkText titleBlock;

    TextView infoView;

    public ThreeLineTextView_complete(Context context) {
        super(context);
        applyAttributes(null);
    }

    public ThreeLineTextView_complete(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public ThreeLineTextView_complete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    public void setTitle(String title) {
        titleBlock.setTitle(title);
    }

    public void setSubTitle(String subtitle) {
        titleBlock.setInfo(subtitle);
    }

    public void setInfo(String info) {
        infoView.setText(info);
    }

    /**
     * Creates both children with placeholder text, then overrides them from XML; the TypedArray
     * stays null when attributeSet is null and is recycled at the end of the XML branch.
     */
    void applyAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = null;
        // 1 aligns to the parent's left, 2 to its right, anything else centers horizontally
        int gravity = 0;
        if (attributeSet != null) {
            typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.ThreeLineTextView);
            gravity = typedArray.getInt(18, 0);
        }

        LayoutParams titleParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        if (gravity == 1) {
            titleParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        } else if (gravity == 2) {
            titleParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        } else {
            titleParam.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        }

        // The same attributes go to TwoLinkText, which first applies its own TwoLineTextView
        // styleable to them; the size and text calls just below then override what it set.
        titleBlock = new TwoLinkText(getContext(), attributeSet);
        // This id is what the BELOW rule on the info line refers to.
        titleBlock.setId(R.id.tag_1);
        titleBlock.titleView.setTextSize(20);
        titleBlock.infoView.setTextSize(10);
        titleBlock.titleView.setText("title");
        this.addView(titleBlock, titleParam);

        LayoutParams infoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (gravity == 1) {
            infoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        } else if (gravity == 2) {
            infoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        } else {
            infoParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        }

        infoParams.addRule(RelativeLayout.BELOW, titleBlock.getId());
        infoView = new TextView(getContext());
        infoView.setTextSize(20);
        infoView.setText("info");
        this.addView(infoView, infoParams);

        if (typedArray != null) {

            // getString returns null for an unset attribute, which empties the line instead of
            // keeping the placeholder; the same holds for the other two lines.
            titleBlock.titleView.setText(typedArray.getString(0));
            titleBlock.titleView.setTextColor(typedArray.getColor(6, Color.BLACK));
            // Sizes are in scaled pixels, as TextView.setTextSize(float) uses them, and default to
            // 20.
            titleBlock.titleView.setTextSize(typedArray.getFloat(3, 20));

            infoView.setText(typedArray.getString(1));
            infoView.setTextColor(typedArray.getColor(7, Color.BLACK));
            infoView.setTextSize(typedArray.getFloat(4, 20));

            titleBlock.infoView.setText(typedArray.getString(2));
            titleBlock.infoView.setTextColor(typedArray.getColor(8, Color.BLACK));
            titleBlock.infoView.setTextSize(typedArray.getFloat(5, 20));

            // Bold is faked on the paint of the title and subtitle only; the info line is never
            // bolded.
            boolean isBold = typedArray.getBoolean(17, false);
            if (isBold) {
                titleBlock.titleView.getPaint().setFakeBoldText(true);
                titleBlock.infoView.getPaint().setFakeBoldText(true);
            }

            float infoLeftPadding = typedArray.getDimension(13, 0);
            infoView.setPadding((int) infoLeftPadding, 0, 0, 0);

            float infoTopMargin = typedArray.getDimension(10, 0);
            // infoParams is the object already attached by addView above, so this margin takes
            // effect at the next layout pass.
            infoParams.setMargins(0, (int) infoTopMargin, 0, 0);

            LayoutParams subtitleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Replaces TwoLinkText's own params for its subtitle, dropping its gravity rule;
            // RIGHT_OF resolves against titleView among titleBlock's children.
            subtitleParams.addRule(RelativeLayout.RIGHT_OF, titleBlock.titleView.getId());
            titleBlock.infoView.setLayoutParams(subtitleParams);

            float subTitleLeftMargin = typedArray.getDimension(12, 0);
            subtitleParams.setMargins((int) subTitleLeftMargin, 0, 0, 0);

            float subTitleTopPadding = typedArray.getDimension(11, 0);
            titleBlock.infoView.setPadding(0, (int) subTitleTopPadding, 0, 0);

            // Fonts are loaded only at runtime, not in the layout editor preview.
            if (!isInEditMode()) {
                String ffPath = typedArray.getString(15);
                if (ffPath != null) {
                    // The attribute holds a file name under the assets' fonts folder;
                    // createFromAsset throws if that asset does not exist.
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + ffPath);
                    infoView.setTypeface(typeface);
                }

                ffPath = typedArray.getString(14);
                if (ffPath != null) {
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + ffPath);
                    titleBlock.titleView.setTypeface(typeface);
                }

                ffPath = typedArray.getString(16);
                if (ffPath != null) {
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + ffPath);
                    titleBlock.infoView.setTypeface(typeface);
                }
            }

            // No read from typedArray may follow this call.
            typedArray.recycle();
        }
    }

    /**
     * resId is a string resource id.
     */
    public void setInfoByResId(int resId) {
        infoView.setText(resId);
    }

    /**
     * resId is a color resource resolved through the resources, unlike TwoLineTextView's color
     * setters, which take a color value.
     */
    public void setTitleColor(int resId) {
        titleBlock.titleView.setTextColor(getResources().getColor(resId));
    }

    public void setSubTitleColor(int resId) {
        titleBlock.infoView.setTextColor(getResources().getColor(resId));
    }

    public void setInfoColor(int resId) {
        infoView.setTextColor(getResources().getColor(resId));
    }

    /**
     * Takes the text itself and sets it just as setSubTitle does.
     */
    public void setSubTitleByResId(String subtitle) {
        titleBlock.infoView.setText(subtitle);
    }

    public String getInfoText(){
        return infoView.getText().toString();
    }


}
