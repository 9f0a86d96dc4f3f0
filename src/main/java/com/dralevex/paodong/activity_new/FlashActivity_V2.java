/*
 * Launch screen that gives the install a persistent random id and then either auto-logins or waits
 * for a choice. onCreate stores a UUID in preferences once, copies it to AppSession.uuid and wires
 * four buttons. It calls autoLogin only when a serial is stored and the intent's USER_NO_VALID
 * flag is false. autoLogin copies the stored ids into AppSession and calls loginByAuto off the
 * main thread. A response code of 0, or any error, opens HomeActivity; another code clears the
 * login status and leaves the choices on screen. The visitor choice uses a local user with id
 * "-1".
 */
package com.dralevex.paodong.activity_new;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dralevex.mobile.R;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.core.util.StorageUtils;
import com.dralevex.paodong.model.entity.api.ApiServiceFactory;
import com.dralevex.paodong.model.entity.api.LoginApi;
import com.dralevex.paodong.model.entity.dto.CommonResponse;
import com.dralevex.paodong.model.entity.dto.UserDto;
import com.dralevex.paodong.model.entity.server.BaseUserReceiveData;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;

import java.util.UUID;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 启动页：已登录的用户自动登录后进入首页，否则选择登录、注册或游客模式
 */
public class FlashActivity_V2 extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_v2);
        // Registered in ActivityStack here and removed in onDestroy.
        ActivityStack.getInstanse().addActivity(this);
        // A null uuid means none was stored yet, so the id is generated once and reused on later
        // launches.
        if (PreferenceHelper.getString(this, "uuid") == null) {
            PreferenceHelper.putString(this, "uuid", UUID.randomUUID().toString());
        }
        AppSession.uuid = PreferenceHelper.getString(this, "uuid");
        findViewById(R.id.id_flash_tv_login).setOnClickListener(this);
        findViewById(R.id.id_flash_tv_login_by_phone).setOnClickListener(this);
        findViewById(R.id.id_flash_tv_register).setOnClickListener(this);
        findViewById(R.id.id_flash_tv_visitor).setOnClickListener(this);

        // With USER_NO_VALID true, auto-login is skipped even with a stored serial; the flag is
        // also forwarded to LoginActivity_V2.
        if (!getIntent().getBooleanExtra("USER_NO_VALID", false)
                && !CommonUtils.isEmpty(PreferenceHelper.getString(this, "serial"))) {
            autoLogin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstanse().popActivity(this);
    }

    /**
     * 恢复保存的登录状态，向服务器确认后进入首页
     */
    private void autoLogin() {
        // Session values are filled before the request, so they are already set when HomeActivity
        // opens on either the success or the error path.
        AppSession.userId = PreferenceHelper.getString(this, "user_id");
        AppSession.userRemoteId = PreferenceHelper.getString(this, "remote_id");
        AppSession.serial = PreferenceHelper.getString(this, "serial");
        // The request runs on a new thread and results are delivered on the main thread, where
        // startActivity is called.
        new ApiServiceFactory().getService(LoginApi.class)
                .loginByAuto(Build.MODEL, Build.VERSION.RELEASE, StorageUtils.getAppVersionName(this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonResponse<BaseUserReceiveData>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 没有网络时使用本地保存的登录状态
                        startActivity(new Intent(FlashActivity_V2.this, HomeActivity.class));
                    }

                    @Override
                    public void onNext(CommonResponse<BaseUserReceiveData> response) {
                        // Any non-zero code keeps this screen open with its buttons after clearing
                        // the login status.
                        if (response.code == 0) {
                            startActivity(new Intent(FlashActivity_V2.this, HomeActivity.class));
                        } else {
                            UserBizService.getInstance().clearUserLoginStatus();
                        }
                    }
                });
    }

    /**
     * 游客模式：本地的游客用户（id 为 -1），不与服务器交互；先填写资料，返回后进入首页
     */
    private void startVisitor() {
        AppSession.userId = "-1";
        // The visitor record is created only if it does not exist yet, so a later visitor start
        // reuses the saved profile.
        if (UserBizService.getInstance().loadUserByUserId("-1", true) == null) {
            UserDto visitor = new UserDto();
            visitor.setRemoteId("-1");
            visitor.setUserNickName(getString(R.string.flash_visitor_name));
            visitor.setUserInfo(new UserDto.Info());
            UserBizService.getInstance().saveUserByDto(visitor, null);
        }
        // VisitorSetting opens on top with HomeActivity beneath it, so leaving the settings lands
        // on the home screen.
        startActivities(new Intent[]{new Intent(this, HomeActivity.class), new Intent(this, VisitorSetting.class)});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_flash_tv_login:
                startActivity(new Intent(this, LoginActivity_V2.class)
                        .putExtra("USER_NO_VALID", getIntent().getBooleanExtra("USER_NO_VALID", false)));
                break;
            case R.id.id_flash_tv_login_by_phone:
                startActivity(new Intent(this, LoginByPhoneActivity.class));
                break;
            case R.id.id_flash_tv_register:
                startActivity(new Intent(this, RegisterActivity_V2.class));
                break;
            case R.id.id_flash_tv_visitor:
                startVisitor();
                break;
        }
    }
}
