/*
 * Screen shown after a third-party login that lets the user confirm a display name, then either
 * register a new account or go bind an existing one. Shared state lives in AppSession static
 * fields: the typed name is copied to snsUserName before either path. Registration sends the
 * session's token, expiry, user id, uuid and login type. snsRegistCallBack takes the registration
 * status; on success it sends a profile update, and when that succeeds it saves the user info and
 * opens HomeActivity.
 */
package com.dralevex.paodong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity_new.HomeActivity;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.DialogUtils;
import com.dralevex.paodong.utils.TimeUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.apache.log4j.Logger;

@EActivity(R.layout.activity_sns_login)
public class SnsLoginActivity extends BaseActivity {

    Logger logger = Logger.getLogger(BaseActivity.class);
    @ViewById(R.id.id_sns_login_et_name)
    EditText nameEditText;
    private String nickname;
    private int sex;
    private String avatarUrl;
    private int height;
    private double weight;
    private int birthYear;
    private int birthMonth;

    /**
     * Both controls share this handler and are told apart by view id; any other id does nothing.
     */
    @Click({R.id.id_sns_login_rl_btn_ok, R.id.id_sns_login_tv_tip_bind})
    void onButtonClick(View view) {
        switch (view.getId())
        {
            case R.id.id_sns_login_rl_btn_ok:
                registerAccount();
                break;
            case R.id.id_sns_login_tv_tip_bind:
                restoreUserSession();
                break;
            default:
                break;
        }
    }

    /**
     * The typed name is stored in AppSession first so it outlives this activity, which is popped
     * from ActivityStack right after the bind screen starts. SnsBindActivity_ is started because
     * that subclass is the one that loads the views and strings.
     */
    private void restoreUserSession() {
        logger.info("toSnsBind: ");
        AppSession.snsUserName = nameEditText.getText().toString();
        startActivity(new Intent(this, SnsBindActivity_.class));
        ActivityStack.getInstanse().popActivity(this);
    }

    private void registerAccount() {
        AppSession.snsUserName = nameEditText.getText().toString();
        // The name passed directly and AppSession.snsUserName hold the same text here, since the
        // session field was just set from the edit box. The expiry time goes through
        // TimeUtils.longTimeToString. Both callbacks only log.
        UserBizService.getInstance().snsRegister(this, nameEditText.getText().toString(), AppSession.accessToken,
                TimeUtils.longTimeToString(AppSession.expiresTime), AppSession.snsUserId, AppSession.snsUserName, AppSession.uuid,
                AppSession.loginType, new BaseServerAction.IResponse() {
                    @Override
                    public void onSuccess(int code, Object... message) {
                        logger.error("code=" + code + ",message=" + message);
                    }

                    @Override
                    public void onFailure(int code, Object... message) {
                        logger.error("cod" + code + ",message=" + message);
                    }
                });
    }

    @AfterViews
    @Override
    protected void initViews2() {
        // Prefills the box only when CommonUtils.isEmpty does not report the stored name as empty,
        // so a name kept in AppSession reappears in the box.
        if (!CommonUtils.isEmpty(AppSession.snsUserName))
        {
            nameEditText.setText(AppSession.snsUserName);
        }
    }

    @Override
    protected void initData2() {

    }

    public void snsRegistCallBack(int registerStatus) {
        // Null session values become empty strings, and height 170 and weight 50 are fixed
        // defaults. These are fields so the callback below can read them.
        nickname = AppSession.snsUserName == null ? "" : AppSession.snsUserName;
        sex = AppSession.gender;
        avatarUrl = AppSession.avatarUrl == null ? "" : AppSession.avatarUrl;
        height = 170;
        weight = 50;
        // 1 means the registration succeeded
        if (registerStatus == 1)
        {

            BaseServerAction.IResponse callBack = new BaseServerAction.IResponse() {
                        @Override
                        public void onSuccess(int code, Object... message) {
                            UserBizService.getInstance().SaveUserInfo(AppSession.userId, null, sex, null, height, weight);
                            startActivity(new Intent(SnsLoginActivity.this, HomeActivity.class));
                            ActivityStack.getInstanse().popUntilActivity(HomeActivity.class);
                           /*
                            把数据保存到本地后进到首页，
                             并直接将其他注册的activity关闭*/
                        }

                        @Override
                        public void onFailure(int code, Object... message) {
                            logger.error("更新资料 onFailure=" + code + ",message=" + message);
                            DialogUtils.getDialog(SnsLoginActivity.this, "资料更新失败!");
                        }
                    };
            com.orhanobut.logger.Logger.d("anatarurl = " + avatarUrl);
            UserBizService.getInstance().updataUserInfo(this, nickname, null, null, avatarUrl, 0, 0, height, weight, sex, null, callBack);
        } else
        {
            // On any status other than 1, the progress indicator is dismissed before the error
            // dialog shows.
            dismissProgress();
            DialogUtils.getDialog(SnsLoginActivity.this, "注册失败，请检查网络状况!").show();
        }
    }
}
