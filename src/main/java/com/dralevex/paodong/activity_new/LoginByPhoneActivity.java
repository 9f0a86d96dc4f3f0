/*
 * A login screen where the user enters an account, either an email or a phone number, plus a
 * password, and then logs in. ButterKnife binds the views in onCreate and releases them in
 * onDestroy. Tapping login runs validateInput, which stores the trimmed name and password in
 * fields. It then sends them to UserBizService while a progress indicator shows. On success the
 * screen opens HomeActivity and calls ActivityStack. On failure it shows the server's message in a
 * dialog. Back and find-password taps go to closeSelf and openFindPwd.
 */
package com.dralevex.paodong.activity_new;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.DialogUtils;

/**
 * @title 输入手机号登录
 **/
public class LoginByPhoneActivity extends BaseActivity {

    @BindView(R.id.id_tv_back)
    TextView idTvBack;
    @BindView(R.id.id_tv_title)
    TextView idTvTitle;
    //用户账号
    @BindView(R.id.id_et_login_name)
    EditText idEtLoginName;
    //登录密码
    @BindView(R.id.id_et_login_pwd)
    EditText idEtLoginPwd;
    @BindView(R.id.id_ll_login)
    LinearLayout idLlLogin;
    @BindView(R.id.id_tv_find_pwd)
    TextView idTvFindPwd;
    @BindView(R.id.id_iv_wellevo)
    ImageView idIvWellevo;

    /**
     * Both are written only by validateInput when every check passes, and the login call in
     * restoreUserSession reads them afterwards.
     */
    private String loginName, password;

    /**
     * Holds the handle returned by ButterKnife.bind so onDestroy can release exactly those
     * bindings.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_phone);
        // Binding must happen before initViews2, because that method uses idTvTitle, which is null
        // until bind fills it.
        unbinder = ButterKnife.bind(this);
        initViews2();
    }

    @Override
    protected void initViews2() {
        idTvTitle.setText(getResources().getString(R.string.login_login));
    }

    @Override
    protected void initData2() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls every bound view field, so no view may be touched after this point; a
        // second unbind on the same binding throws IllegalStateException.
        unbinder.unbind();
    }

    private void restoreUserSession() {
        // If validation fails, it has already shown its own dialog, so nothing else happens here.
        if (validateInput()) {
            showProgress(null, getResources().getString(R.string.login_longing));
            UserBizService.getInstance().loginWithEmailNPassword(loginName, password, new BaseServerAction.IResponse() {
                @Override
                public void onSuccess(int code, Object... data) {
                    // Each callback branch dismisses the progress indicator that was shown before
                    // the request.
                    dismissProgress();
                    //登陆成功  跳转首页home
                    Intent intent = new Intent(LoginByPhoneActivity.this, HomeActivity.class);
                    //首页是否刷新数据
                    intent.putExtra("MSG_HOME_RF_DATA", true);
                    startActivity(intent);
                    //登陆成功,关闭了页面
                    ActivityStack.getInstanse().popPreviousActivity(HomeActivity.class);
                }

                @Override
                public void onFailure(int code, Object... data) {
                    dismissProgress();
                    // The failure text is taken from the first callback argument, cast to String.
                    DialogUtils.getDialog(LoginByPhoneActivity.this, (String) data[0]).show();
                }
            });
        }
    }

    private void closeSelf() {
        // Closes this screen through the shared ActivityStack rather than calling finish here.
        ActivityStack.getInstanse().popActivity(LoginByPhoneActivity.this);
    }


    private boolean validateInput() {
        boolean flag = false;
        if (idEtLoginName.getText().toString().equals("")) {
            DialogUtils.getDialog(this, getResources().getString(R.string.login_email_null)).show();
        } else if (!(CommonUtils.isEmail(idEtLoginName.getText().toString()) || CommonUtils.isTel(idEtLoginName.getText().toString()))) {
            DialogUtils.getDialog(LoginByPhoneActivity.this, getResources().getString(R.string.login_email_error)).show();
        } else if (idEtLoginPwd.getText().toString().equals("")) {
            DialogUtils.getDialog(LoginByPhoneActivity.this, getResources().getString(R.string.login_pass_null)).show();
        } else if (idEtLoginPwd.getText().toString().length() < 6) {
            DialogUtils.getDialog(LoginByPhoneActivity.this, getResources().getString(R.string.login_email_error)).show();
        } else {
            loginName = idEtLoginName.getText().toString().trim();
            password = idEtLoginPwd.getText().toString().trim();
            flag = true;
        }
        return flag;
    }

    private void openFindPwd() {
        startActivity(new Intent(LoginByPhoneActivity.this, FindPwdActivity.class));
    }

    /**
     * The generated binding routes clicks on these three ids to this method.
     */
    @OnClick({R.id.id_tv_back, R.id.id_tv_login, R.id.id_tv_find_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_back:
                closeSelf();
                break;
            case R.id.id_tv_login:
                restoreUserSession();
                break;
            case R.id.id_tv_find_pwd:
                openFindPwd();
                break;
        }
    }
}
