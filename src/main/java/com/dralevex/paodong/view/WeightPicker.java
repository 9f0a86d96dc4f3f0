/*
 * Lets the user pick a weight with two wheels, one for the whole number and one for two decimal
 * digits. They are inflated from R.layout.height_picker after this view itself is inflated from
 * XML. Each wheel's listener stores its current label, and the lists' first entries serve as
 * defaults. getSelectData joins the two labels into one string.
 */
package com.dralevex.paodong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dralevex.mobile.R;

import java.util.ArrayList;

public class WeightPicker extends LinearLayout {

    private WheelView kgWheel;
    private WheelView gWheel;

    private String selectedKg;
    private String selectedG;
    public WeightPicker(Context context) {
        super(context);
    }

    public WeightPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeightPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.height_picker, this);

        kgWheel = (WheelView) findViewById(R.id.kg);
        gWheel = (WheelView) findViewById(R.id.g);
        kgWheel.setType(1);
        gWheel.setType(2);

        kgWheel.setItems(getKg());
        gWheel.setItems(getG());


        kgWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                selectedKg = kgWheel.getSeletedItem();
            }
        });

        gWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                selectedG = gWheel.getSeletedItem();
            }
        });
    }

    private ArrayList<String> getKg() {
        ArrayList<String> years = new ArrayList<>();
        // Covers 40 to 100 inclusive, 61 entries, each ending in a dot so it joins the decimal
        // part, e.g. "72.".
        for (int i = 40; i < 101; i++) {
            years.add(String.valueOf(i+"."));
        }

        selectedKg = years.get(0);
        return years;
    }

    private ArrayList<String> getG() {
        ArrayList<String> months = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            // Pads to two digits, so 5 becomes "05kg" and 42 stays "42kg".
            months.add(String.valueOf((i < 10 ? "0" : "") + i + "kg"));
        }

        selectedG = months.get(0);
        return months;
    }

    /**
     * E.g. "72." plus "05kg" gives "72.05kg"; with no scrolling the result is "40.00kg".
     */
    public String getSelectData(){
        return selectedKg + selectedG;
    }
}
