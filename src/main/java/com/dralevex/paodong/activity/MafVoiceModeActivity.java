/*
 * Lets the user pick one of three voice modes for MAF, marked by an icon beside the chosen row.
 * Once the views are bound, it reads the stored mode from UserBizService and shows the matching
 * icon. A click on a mode row writes the new value through the same service and then switches the
 * icons. The back row or the back key pops this screen off ActivityStack.
 */
package com.dralevex.paodong.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.utils.ActivityStack;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_maf_voice_mode)
public class MafVoiceModeActivity
        extends BaseActivity {

    @ViewById(R.id.id_mafvoicemode_iv_maf_strict)
    ImageView mafStrictIcon;

    @ViewById(R.id.id_mafvoicemode_iv_maf_normal)
    ImageView mafNormalIcon;

    @ViewById(R.id.id_mafvoicemode_iv_maf_none)
    ImageView mafNoneIcon;

    /**
     * Runs once the views are bound and only delegates to initViews2, since the icons are the only
     * state shown.
     */
    @AfterViews
    @Override
    protected void initData2() {
        initViews2();
    }

    /**
     * A stored value outside 0 to 2 matches no case, so the icons keep the visibility set in the
     * layout.
     */
    @Override
    protected void initViews2() {
        // 0 = none, 1 = normal, 2 = strict
        switch (UserBizService.getInstance().getMafVoiceMode(null)){
            case 0:
                mafStrictIcon.setVisibility(View.GONE);
                mafNoneIcon.setVisibility(View.VISIBLE);
                mafNormalIcon.setVisibility(View.GONE);
                break;
            case 1:
                mafStrictIcon.setVisibility(View.GONE);
                mafNoneIcon.setVisibility(View.GONE);
                mafNormalIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                mafStrictIcon.setVisibility(View.VISIBLE);
                mafNoneIcon.setVisibility(View.GONE);
                mafNormalIcon.setVisibility(View.GONE);
                break;
        }
    }
    @Click({R.id.id_mafvoicemode_rl_back,R.id.id_mafvoicemode_rl_maf_strict,R.id.id_mafvoicemode_rl_normal,R.id.id_mafvoicemode_rl_maf_none})
    void onModeClick(View view) {
        // One handler serves all four rows, told apart by view id; an id not listed does nothing.
        int viewId = view.getId();
        switch (viewId) {
            case R.id.id_mafvoicemode_rl_back:
                restoreUserSession();
                break;
            case R.id.id_mafvoicemode_rl_normal:
                selectNormalMode();
                break;
            case R.id.id_mafvoicemode_rl_maf_none:
                selectNoneMode();
                break;
            case R.id.id_mafvoicemode_rl_maf_strict:
                selectStrictMode();
                break;
        }
    }

    private void restoreUserSession() {
        ActivityStack.getInstanse().popActivity(this);
    }

    private void selectStrictMode() {
        // The new mode is saved before the icons change, so the screen shows what was stored; the
        // two methods below keep the same order.
        UserBizService.getInstance().updataMafVoiceMode(2,null);
        mafStrictIcon.setVisibility(View.VISIBLE);
        mafNoneIcon.setVisibility(View.GONE);
        mafNormalIcon.setVisibility(View.GONE);
    }

    private void selectNormalMode() {
        UserBizService.getInstance().updataMafVoiceMode(1,null);
        mafStrictIcon.setVisibility(View.GONE);
        mafNoneIcon.setVisibility(View.GONE);
        mafNormalIcon.setVisibility(View.VISIBLE);
    }

    private void  selectNoneMode() {
        UserBizService.getInstance().updataMafVoiceMode(0,null);
        mafStrictIcon.setVisibility(View.GONE);
        mafNoneIcon.setVisibility(View.VISIBLE);
        mafNormalIcon.setVisibility(View.GONE);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A back press is handled on its down event only and consumed by returning true, so the
        // parent never sees it; any other key goes to the parent, whose result is returned.
        boolean result = true;
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getAction() == KeyEvent.ACTION_DOWN)) {
            ActivityStack.getInstanse().popActivity(this);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
