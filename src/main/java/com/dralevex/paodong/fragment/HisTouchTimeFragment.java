/*
 * History list for ground-contact-time tests: it hands HisResultFragment its layout, list view,
 * the GaitTimeResult detail screen and the gct_results table.
 */
package com.dralevex.paodong.fragment;

import android.annotation.SuppressLint;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity_gait.GaitTimeResult;
import com.dralevex.paodong.model.entity.dto.HistoryItems;

import java.util.ArrayList;

/**
 * 触地时间测试历史
 */
@SuppressLint({"ValidFragment"})
public class HisTouchTimeFragment extends HisResultFragment {

    // Android needs a no-argument constructor to recreate a fragment; this one passes null items.
    public HisTouchTimeFragment() {
        this(null);
    }

    public HisTouchTimeFragment(ArrayList<HistoryItems> mItems) {
        super(mItems, R.layout.fragment_his_touch_time, R.id.id_lv_touch_time, GaitTimeResult.class, "gct_results");
    }
}
