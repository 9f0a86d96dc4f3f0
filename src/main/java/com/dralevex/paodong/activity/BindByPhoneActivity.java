/*
 * Collects a phone number and a verification code, asks UserBizService to send the code, then
 * submits the binding and hands the bound number back to the caller as the activity result. Both
 * actions first run validatePhone, which refreshes the phone field from the input. Binding also
 * runs validateCode. The server callbacks read the phone field when they run, not a copy taken at
 * submit time. The CountDownTv limits repeat code requests: it starts after a successful request
 * and is destroyed on a successful bind or in onDestroy. Each failure shows a dialog chosen from
 * the callback's action value.
 */
package com.dralevex.paodong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dralevex.mobile.R;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.DialogUtils;
import com.dralevex.paodong.view.CountDownTv;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.apache.log4j.Logger;

//绑定手机号界面：输入手机号，获取验证码，绑定
@EActivity(R.layout.activity_bind_by_phone)
public class BindByPhoneActivity extends BaseActivity {
    Logger logger = Logger.getLogger(BindByPhoneActivity.class);

    @ViewById(R.id.id_bind_phone_et_phone)
    EditText phoneEditText;

    @ViewById(R.id.id_bind_phone_et_code)
    EditText codeEditText;

    @ViewById(R.id.id_bind_phone_tv_send_code)
    CountDownTv sendCodeText;

    @StringRes(R.string.login_phone_tip_empty)
    String phoneEmptyMessage;

    @StringRes(R.string.login_phone_tip_error)
    String phoneErrorMessage;

    @StringRes(R.string.login_code_error)
    String codeErrorMessage;

    /**
     * Both fields are overwritten with the trimmed input by validatePhone and validateCode, even
     * when that validation then fails.
     */
    private String phone;
    private String code;

    @Click({R.id.id_bind_phone_rl_back, R.id.id_bind_phone_tv_send_code, R.id.id_bind_phone_rl_bind})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_bind_phone_rl_back:
                ActivityStack.getInstanse().popActivity(this);
                break;
            case R.id.id_bind_phone_tv_send_code:
                // 获取验证码
                if (sendCodeText.getIsTimerFinish()) requestVerificationCode();
                break;
            case R.id.id_bind_phone_rl_bind:
                // 绑定
                submitBind();
                break;
        }
    }

    private void requestVerificationCode() {
        // validatePhone has already shown its own dialog when it returns false, so nothing more is
        // needed here.
        if (!validatePhone()) return;
        UserBizService.getInstance().getVerificationCode(phone, 2, new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int action, Object... args) {
                // The countdown starts only on success, so after a failed request the button can
                // be tapped again at once.
                sendCodeText.startTimer();
            }

            @Override
            public void onFailure(int action, Object... args) {
                // Failure actions map to messages: 107 shows login_phone_tip_already, 105
                // login_verification_busy, 109 the code error text, and any other value the
                // generic login_verification_get_failed text.
                if (action == 107) {
                    DialogUtils.getDialog(BindByPhoneActivity.this, getResources().getString(R.string.login_phone_tip_already)).show();
                } else if (action == 105) {
                    DialogUtils.getDialog(BindByPhoneActivity.this, getResources().getString(R.string.login_verification_busy)).show();
                } else if (action == 109) {
                    DialogUtils.getDialog(BindByPhoneActivity.this, codeErrorMessage).show();
                } else {
                    DialogUtils.getDialog(BindByPhoneActivity.this, getResources().getString(R.string.login_verification_get_failed)).show();
                }
            }
        });
    }

    private void submitBind() {
        // The check short-circuits, so with a bad phone number the code is not read and only the
        // phone dialog appears.
        if (!validatePhone() || !validateCode()) return;
        // Both callbacks dismiss this progress dialog first, whichever way the request ends.
        showProgress(null, getResources().getString(R.string.common_loading));
        UserBizService.getInstance().bindPhone(phone, code, AppSession.serial, new BaseServerAction.IResponse() {
            @Override
            public void onSuccess(int action, Object... args) {
                dismissProgress();
                sendCodeText.destoryTiemr();
                // The caller receives "bind_result" = true and the bound "phone" with RESULT_OK.
                Intent data = new Intent();
                data.putExtra("bind_result", true);
                data.putExtra("phone", phone);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFailure(int action, Object... args) {
                dismissProgress();
                logger.error("绑定手机失败 code=" + action);
                // Actions 102 and 109 both show the code error and 107 shows the already-bound
                // text. Otherwise, the first extra argument's text is shown if present; with no
                // arguments the failure is only logged and no dialog appears.
                if (action == 102 || action == 109) {
                    DialogUtils.getDialog(BindByPhoneActivity.this, codeErrorMessage).show();
                } else if (action == 107) {
                    DialogUtils.getDialog(BindByPhoneActivity.this, getResources().getString(R.string.login_phone_tip_already)).show();
                } else if (args.length > 0 && args[0] != null) {
                    DialogUtils.getDialog(BindByPhoneActivity.this, args[0].toString()).show();
                }
            }
        });
    }

    private boolean validatePhone() {
        // The input is trimmed before checking, so spaces around a number neither count as content
        // nor fail the format check.
        phone = phoneEditText.getText().toString().trim();
        if (phone.isEmpty()) {
            DialogUtils.getDialog(this, phoneEmptyMessage).show();
            return false;
        } else if (!CommonUtils.isTel(phone)) {
            DialogUtils.getDialog(this, phoneErrorMessage).show();
            return false;
        }
        return true;
    }

    private boolean validateCode() {
        // Only emptiness is checked here; whether the code is right is decided by the server
        // response.
        code = codeEditText.getText().toString().trim();
        if (code.isEmpty()) {
            DialogUtils.getDialog(this, codeErrorMessage).show();
            return false;
        }
        return true;
    }

    @Override
    protected void initViews2() {
    }

    @Override
    protected void initData2() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard skips destroying the timer when the view field was never bound.
        if (sendCodeText != null) {
            sendCodeText.destoryTiemr();
        }
    }
}
