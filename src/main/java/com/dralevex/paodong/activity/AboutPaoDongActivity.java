/*
 * Shows a static about screen whose only behaviour is a back control that hands this activity to
 * ActivityStack for removal.
 */
package com.dralevex.paodong.activity;

import com.dralevex.mobile.R;
import com.dralevex.paodong.utils.ActivityStack;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_about_pao_dong)
public class AboutPaoDongActivity extends BaseActivity {

    @Override
    @AfterViews
    protected void initViews2() {
    }

    @Override
    protected void initData2() {
    }

    /**
     * The subclass binds this handler when views change; both initialisation hooks above are left
     * empty.
     */
    @Click(R.id.id_aboutpaodong_rl_back)
    void onBackClick() {
        ActivityStack.getInstanse().popActivity(AboutPaoDongActivity.this);
    }
}
