/*
 * Lets the user pick a date with three scroll wheels for year, month and day, each label ending in
 * a one-character unit suffix. All setup happens in onFinishInflate, which the framework calls
 * after inflating this view from XML. It fills the wheels, and each wheel's listener copies its
 * current label into a field. The data builders seed those fields with each list's first entry, so
 * getSelectData has a value before any scroll. getSelectData also clamps the day to the chosen
 * month's length.
 */
package com.dralevex.paodong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dralevex.mobile.R;

import java.util.ArrayList;
import java.util.Calendar;

public class TimePicker extends LinearLayout {

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflates the wheel layout into this view, so findViewById below finds the wheels as
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.time_picker, this);
        yearWheel = (WheelView) findViewById(R.id.year);
        monthWheel = (WheelView) findViewById(R.id.month);
        dayWheel = (WheelView) findViewById(R.id.day);


        yearWheel.setItems(getYearData());
        monthWheel.setItems(getMonthData());
        dayWheel.setItems(getDayData());


        yearWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                selectedYear = yearWheel.getSeletedItem();
                Log.e("WheelView", " "+selectedYear);
            }
        });

        monthWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                selectedMonth = monthWheel.getSeletedItem();
            }
        });

        dayWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                selectedDay = dayWheel.getSeletedItem();
            }
        });

    }

    private ArrayList<String> getYearData() {
        ArrayList<String> years = new ArrayList<>();
        // Years run downward from 2016 to 1971, because 1970 fails the test; the first entry,
        // 2016, becomes the default.
        for (int i = 2016; i > 1970; i--) {
            years.add(i + "年");
        }

        selectedYear = years.get(0);
        return years;
    }

    private ArrayList<String> getMonthData() {
        ArrayList<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(i + "月");
        }

        selectedMonth = months.get(0);
        return months;
    }

    private ArrayList<String> getDayData() {
        ArrayList<String> days = new ArrayList<>();
        // Every month offers days 1 to 31; getValidDay later trims the day to the month's real
        // length.
        for (int i = 1; i < 32; i++) {
            days.add(i + "日");
        }

        selectedDay = days.get(0);
        return days;
    }

    public String getSelectData(){
        return selectedYear + selectedMonth + getValidDay();
    }

    private String getValidDay() {
        // Each label drops its one-character suffix before parsing, e.g. the 2015 year label gives
        // 2015.
        int year = Integer.parseInt(selectedYear.substring(0, selectedYear.length() - 1));
        int month = Integer.parseInt(selectedMonth.substring(0, selectedMonth.length() - 1));
        int day = Integer.parseInt(selectedDay.substring(0, selectedDay.length() - 1));
        Calendar calendar = Calendar.getInstance();
        // clear() removes the current time so that only the year and month set below matter; day 1
        // keeps the date valid, and Calendar months are zero-based, hence month - 1.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // E.g. year 2015, month 2, day 31: the maximum is 28, so the day becomes 28; in 2016 it
        // would be 29.
        return Math.min(day, maxDay) + "日";
    }
}
