/*
 * History list for foot-spin tests: it hands HisResultFragment its layout, list view, the
 * GaitSpinResultActivity detail screen and the foot_spin_results table.
 */
package com.dralevex.paodong.fragment;

import android.annotation.SuppressLint;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity_gait.GaitSpinResultActivity;
import com.dralevex.paodong.model.entity.dto.HistoryItems;

import java.util.ArrayList;

/**
 * 足内旋测试历史
 */
@SuppressLint({"ValidFragment"})
public class HisFootInnerFragment extends HisResultFragment {

    // Android needs a no-argument constructor to recreate a fragment; this one passes null items.
    public HisFootInnerFragment() {
        this(null);
    }

    public HisFootInnerFragment(ArrayList<HistoryItems> mItems) {
        super(mItems, R.layout.fragment_his_foot_inner, R.id.id_lv_foot_inner, GaitSpinResultActivity.class, "foot_spin_results");
    }
}
