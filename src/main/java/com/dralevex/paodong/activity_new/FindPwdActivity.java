/*
 * Screen that requests a password reset by email. The reset tap trims the entered address and
 * validates it, showing a dialog for empty or malformed input, then posts it through
 * FindPwdByEmailAction while a progress indicator shows. Success shows a confirmation and leaves
 * the screen; failure shows the server's message. ButterKnife binds the views in onCreate, and the
 * stored Unbinder releases them in onDestroy.
 */
package com.dralevex.paodong.activity_new;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.model.entity.server.FindPwdByEmailAction;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.DialogUtils;

public class FindPwdActivity extends BaseActivity {
    @BindView(R.id.id_tv_back)
    TextView idTvBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;

    @BindView(R.id.fp_et_email)
    EditText etEmail;

    private Unbinder unbinder;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        unbinder = ButterKnife.bind(this);
        // Called only after binding, because it writes to idTvTitle.
        initViews2();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void initViews2() {
        idTvTitle.setText(getString(R.string.find_pwd_title));
    }

    @Override
    protected void initData2() {

    }

    @OnClick({R.id.id_tv_back, R.id.fp_tv_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_back:
                // Back goes through ActivityStack.popActivity rather than calling finish directly.
                restoreUserSession();
                break;
            case R.id.fp_tv_reset:
                resetPassword();
                break;
        }
    }

    /**
     * 返回
     */
    private void restoreUserSession() {
        ActivityStack.getInstanse().popActivity(this);
    }

    /**
     * 找回密码
     */
    private void resetPassword() {
        email = etEmail.getText().toString().trim();
        if (isValidEmail(email)) {
            showProgress(null, getResources().getString(R.string.common_loading));
            FindPwdByEmailAction action = FindPwdByEmailAction.getInstance();
            // The email and the response handler are set on the action before post is called.
            action.postData.setEmail(email);
            action.setClientResponse(new BaseServerAction.IResponse() {
                @Override
                public void onSuccess(int t, Object... param) {
                    // On success the confirmation dialog is shown before this screen is popped.
                    DialogUtils.getDialog(FindPwdActivity.this, getString(R.string.find_pwd_success_by_email)).show();
                    dismissProgress();
                    ActivityStack.getInstanse().popActivity(FindPwdActivity.this);
                }

                @Override
                public void onFailure(int t, Object... param) {
                    dismissProgress();
                    // On failure a dialog appears only when the first parameter is non-null, and
                    // that parameter is used as the message text.
                    if (param[0] != null)
                        DialogUtils.getDialog(FindPwdActivity.this, (String) param[0]).show();
                }
            });
            action.post();
        }
    }

    /**
     * 验证邮箱
     */
    private boolean isValidEmail(String email) {
        // The empty check comes before the format check so each case gets its own message; the
        // method returns true only when both checks pass.
        if (CommonUtils.isEmpty(email)) {
            DialogUtils.getDialog(this, getString(R.string.reg_no_email)).show();
            return false;
        } else if (!CommonUtils.isEmail(email)) {
            DialogUtils.getDialog(this, getString(R.string.reg_error_email)).show();
            return false;
        }
        return true;
    }
}
