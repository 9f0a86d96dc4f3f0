/*
 * History list for step-frequency tests: it hands HisResultFragment its layout, list view, the
 * GaitSpmResult detail screen and the spm_results table.
 */
package com.dralevex.paodong.fragment;

import android.annotation.SuppressLint;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity_gait.GaitSpmResult;
import com.dralevex.paodong.model.entity.dto.HistoryItems;

import java.util.ArrayList;

/**
 * 步频测试历史
 */
@SuppressLint({"ValidFragment"})
public class HisStepRateFragment extends HisResultFragment {

    // Android needs a no-argument constructor to recreate a fragment; this one passes null items.
    public HisStepRateFragment() {
        this(null);
    }

    public HisStepRateFragment(ArrayList<HistoryItems> mItems) {
        super(mItems, R.layout.fragment_his_step_rate, R.id.id_lv_step_rate, GaitSpmResult.class, "spm_results");
    }
}
