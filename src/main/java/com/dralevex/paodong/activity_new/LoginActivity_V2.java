/*
 * Runs the email and password sign-in screen, a register form reached by sliding views across the
 * screen, and Facebook sign-in. onCreate binds the views, stores the screen size in preferences
 * and parks the register-only views one screen width to the right. onClick sends each button to
 * validation, the server login, the register or find-password screens, or the slide animations. A
 * successful login stores the user locally, in preferences and in the static AppSession fields,
 * then opens HomeActivity. The public callback methods post their work to the UI thread where
 * needed. They either show an error dialog or pick a local account and finish the same way.
 */
package com.dralevex.paodong.activity_new;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.dralevex.mobile.R;
import com.dralevex.paodong.a.SnsAuthListener;
import com.dralevex.paodong.a.SnsHelper;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.activity.SnsLoginActivity_;
import com.dralevex.paodong.activity.SnsRegisterActivity;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.model.entity.api.ApiServiceFactory;
import com.dralevex.paodong.model.entity.api.LoginApi;
import com.dralevex.paodong.model.entity.dto.CommonResponse;
import com.dralevex.paodong.model.entity.dto.UserDto;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.model.entity.server.BaseUserReceiveData;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.DialogUtils;
import com.dralevex.paodong.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.util.TextUtils;
import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class LoginActivity_V2 extends BaseActivity {

    /**
     * Set in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;

    @BindView(R.id.id_iv_register)
    TextView tvRegister;

    @BindView(R.id.id_iv_login)
    TextView tvSignIn;

    @BindView(R.id.login_et_email)
    EditText etEmail;

    @BindView(R.id.login_et_pwd)
    EditText etPwd;

    @BindView(R.id.id_tv_find_pwd)
    TextView idTvFindPwd;

    @BindView(R.id.login_tv_no_account)
    TextView tvNoAccount;

    @BindView(R.id.login_tv_have_account)
    TextView tvHaveAccount;

    /**
     * Stays 0 until restoreUserSession runs. It is the distance used to push views off screen or
     * bring them back.
     */
    private int screenWidth;
    /**
     * In milliseconds. The find-password and account-switch texts start moving this long after the
     * two buttons.
     */
    private final int slideDelay = 300;

    /**
     * Used only on the exit path in onKeyDown.
     */
    Logger logger = Logger.getLogger(LoginActivity_V2.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_activity_v2);
        unbinder = ButterKnife.bind(this);

        // Must run before the translations below, which would otherwise use a screenWidth of 0 and
        // leave the register views on screen.
        restoreUserSession();

        // The have-account text and the register button start hidden just past the right edge.
        // showRegisterForm slides them to 0.
        tvHaveAccount.setTranslationX(screenWidth);
        tvRegister.setTranslationX(screenWidth);
    }

    /**
     * Reads the screen size and stores it in the preferences.
     */
    private void restoreUserSession() {
        // The display metrics here give the current pixel size of the screen.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // The stored height is 78 pixels less than the display height. For example, a height of
        // 1920 is stored as 1842. The width is stored unchanged.
        PreferenceHelper.putInt(this, "screen_height", dm.heightPixels - 78);
        PreferenceHelper.putInt(this, "screen_width", screenWidth);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields and detaches their click listeners. A second unbind would
        // throw.
        unbinder.unbind();
    }

    @Override
    protected void initViews2() {

    }

    @Override
    protected void initData2() {

    }

    private void loginWithFacebook() {
        // Nothing in this method dismisses the progress. SnsCallBack, loginCallback and
        // FileloginCallback call dismissProgress on the paths they handle.
        showProgress(null, getResources().getString(R.string.common_loading));

        final Platform platformFacebook = ShareSDK.getPlatform(this, Facebook.NAME);
        // authListener is a field initializer, so it already exists before onCreate.
        SnsHelper.authorize(platformFacebook, authListener);
    }

    /**
     * Handles the status of the third-party authorization.
     */
    public void SnsCallBack(final int code) {
        runOnUiThread(new Runnable() { //必须在主线程上调用
            @Override
            public void run() {
                // Code 1 sends the third-party token, expiry, user id, name, uuid and login type
                // stored in AppSession to the server login. Codes -1, -2 and 4 each dismiss the
                // progress and show their own message dialog. Any other code does nothing and
                // leaves the progress visible.
                if (code == 1) {
                    // Both server outcomes only dismiss the progress. This method starts no
                    // activity itself.
                    UserBizService.getInstance().loginWithThirdPart(LoginActivity_V2.this,
                            2, AppSession.accessToken, TimeUtils.longTimeToString(AppSession.expiresTime),
                            AppSession.snsUserId, AppSession.snsUserName, AppSession.uuid, AppSession.loginType,
                            new BaseServerAction.IResponse() {
                                @Override
                                public void onSuccess(int type, Object... opt) {
                                    dismissProgress();
                                }

                                @Override
                                public void onFailure(int code, Object... opt) {
                                    dismissProgress();
                                }
                            });
                } else if (code == -1) {
                    dismissProgress();
                    DialogUtils.getDialog(LoginActivity_V2.this,
                            getResources().getString(R.string.login_authorization_failed)).show();
                } else if (code == -2) {
                    dismissProgress();
                    DialogUtils.getDialog(LoginActivity_V2.this,
                            getResources().getString(R.string.login_authorization_cancel)).show();
                } else if (code == 4) {
                    dismissProgress();
                    DialogUtils.getDialog(LoginActivity_V2.this,
                            getResources().getString(R.string.login_authorization_we_chat)).show();
                }
            }
        });
    }

    /**
     * Built with this activity and the value 1, and handed to SnsHelper.authorize by
     * loginWithFacebook.
     */
    final SnsAuthListener authListener = new SnsAuthListener(this, 1);

    /**
     * Handles the local accounts found for a third-party login, keyed by union id.
     */
    public void loginCallback(final HashMap<String, String> map) {

        runOnUiThread(new Runnable() { //必须在主线程上调用
            @Override
            public void run() {
                // The map links union ids to remote user ids. A null map opens the SNS login
                // screen. One entry logs in directly, and more than one offers a choice. An empty
                // map only dismisses the progress.
                dismissProgress();
                if (map != null) {
                    if (map.size() == 1) {
                        // The only key is read through the iterator. Its value is a remote id
                        // looked up in local storage, and if no local user matches, nothing more
                        // happens.
                        String uinionId = map.keySet().iterator().next();
                        String userId = map.get(uinionId);
                        UserDto dto = UserBizService.getInstance().loadUserByRemoteId(userId, null);
                        if (dto != null) {
                            // 存入preference
                            PreferenceHelper.putString(AppSession.appContext, "user_id", dto.getId());
                            PreferenceHelper.putString(AppSession.appContext, "remote_id", dto.getRemoteId());
                            PreferenceHelper.putString(AppSession.appContext, "serial", dto.getSerial());
                            PreferenceHelper.putString(AppSession.appContext, "email", dto.getLoginEmail());
                            PreferenceHelper.putString(AppSession.appContext, "nick_name", dto.getUserNickName());
                            // AppSession mirrors the preference values so the rest of the app can
                            // read the current user without preferences.
                            AppSession.userRemoteId = dto.getRemoteId();
                            AppSession.userId = dto.getId();
                            AppSession.serial = dto.getSerial();

                            Intent intent = new Intent(LoginActivity_V2.this, HomeActivity.class);
                            intent.putExtra("MSG_HOME_RF_DATA", true);
                            startActivity(intent);
                            // HomeActivity is started before this activity is popped from
                            // ActivityStack.
                            ActivityStack.getInstanse().popActivity(LoginActivity_V2.this);
                        }
                    } else if (map.size() > 1) {
                        // The array is sized to the whole map, but a slot is filled only for a
                        // remote id found locally, and i counts those slots. For example, with
                        // three entries of which two are found, i ends at 2 and the last slot
                        // stays null.
                        final CharSequence[] items = new CharSequence[map.size()];
                        // userIds is appended in the same order as items, so a dialog index maps
                        // straight to its remote id.
                        final List<String> userIds = new ArrayList<>();
                        final List<String> unionIds = new ArrayList<>();
                        int i = 0;
                        for (Iterator iterator = map.keySet().iterator(); iterator.hasNext(); ) {
                            String key = (String) iterator.next();

                            UserDto dto = UserBizService.getInstance().loadUserByRemoteId(map.get(key), null);
                            if (dto != null) {
                                unionIds.add(key);
                                userIds.add(map.get(key));
                                // An account with an empty nickname is shown by its login name
                                // instead.
                                if (!CommonUtils.isEmpty(dto.getUserNickName())) {
                                    items[i] = dto.getUserNickName();
                                } else {
                                    items[i] = dto.getLoginName();
                                }
                                i++;
                            }
                        }

                        // Arrays.copyOf trims the trailing empty slots, so the dialog lists
                        // exactly i names. If none were found locally, the dialog has a title and
                        // no items.
                        new AlertDialog.Builder(LoginActivity_V2.this).setTitle("选择账号").setItems(Arrays.copyOf(items, i),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int item) {
                                        // The chosen account is reloaded by remote id, and it is
                                        // stored and opened the same way as in the single-account
                                        // path.
                                        UserDto dto = UserBizService.getInstance().loadUserByRemoteId(userIds.get(item), null);
                                        if (dto != null) {
                                            // 存入preference
                                            PreferenceHelper.putString(AppSession.appContext, "user_id", dto.getId());
                                            PreferenceHelper.putString(AppSession.appContext, "remote_id", dto.getRemoteId());
                                            PreferenceHelper.putString(AppSession.appContext, "serial", dto.getSerial());
                                            PreferenceHelper.putString(AppSession.appContext, "email", dto.getLoginEmail());
                                            PreferenceHelper.putString(AppSession.appContext, "nick_name", dto.getUserNickName());
                                            AppSession.userRemoteId = dto.getRemoteId();
                                            AppSession.userId = dto.getId();
                                            AppSession.serial = dto.getSerial();

                                            Intent intent = new Intent(LoginActivity_V2.this, HomeActivity.class);
                                            intent.putExtra("MSG_HOME_RF_DATA", true);
                                            startActivity(intent);
                                            ActivityStack.getInstanse().popActivity(LoginActivity_V2.this);
                                        }
                                    }
                                }).create().show();
                    }
                } else {
                    // A null map leads to the SNS login screen, and this activity is popped.
                    startActivity(new Intent(LoginActivity_V2.this, SnsLoginActivity_.class));
                    ActivityStack.getInstanse().popActivity(LoginActivity_V2.this);
                }
            }
        });
    }

    /**
     * 登录失败的回调
     */
    public void FileloginCallback() {
        // Unlike the callbacks above it does not use runOnUiThread, so it must be called on the UI
        // thread.
        dismissProgress();
        DialogUtils.getDialog(this, getResources().getString(R.string.login_failed_network)).show();
    }

    @OnClick({R.id.id_iv_register, R.id.id_iv_login, R.id.id_tv_find_pwd,
            R.id.login_tv_no_account, R.id.login_tv_have_account, R.id.id_tv_login_by_facebook})
    public void onClick(View view) {
        switch (view.getId()) {
            // Login and register use the same validateInput rules. Register passes the typed email
            // and password to SnsRegisterActivity as the "email" and "pwd" extras.
            case R.id.id_iv_login: {
                if (validateInput()) {
                    submitLogin();
                }
            }
            break;

            case R.id.id_iv_register: {
                if (validateInput()) {
                    Intent intent = new Intent(this, SnsRegisterActivity.class);
                    intent.putExtra("email", etEmail.getText().toString());
                    intent.putExtra("pwd", etPwd.getText().toString());
                    startActivity(intent);
                }
            }
            break;

            case R.id.id_tv_find_pwd:
                startActivity(new Intent(this, FindPwdActivity.class));
                break;

            case R.id.login_tv_no_account:
                showRegisterForm();
                break;

            case R.id.login_tv_have_account:
                showLoginForm();
                break;

            case R.id.id_tv_login_by_facebook:
                loginWithFacebook();
                break;
        }
    }

    private void submitLogin() {
        // The request runs on a new thread and its results come back on the main thread, so the
        // subscriber methods may touch views.
        showProgress(null, getResources().getString(R.string.common_loading));
        new ApiServiceFactory().getService(LoginApi.class).loginWithEmail(etEmail.getText().toString(), etPwd.getText().toString())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonResponse<BaseUserReceiveData>>() {
                    @Override
                    public void onCompleted() {
                        // In RxJava 1 a stream ends with either onCompleted or onError, so the
                        // progress is dismissed once either way.
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                        Toast.makeText(LoginActivity_V2.this, getResources().getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                        com.orhanobut.logger.Logger.e(e.toString());
                    }

                    @Override
                    public void onNext(CommonResponse<BaseUserReceiveData> baseUserReceiveDataCommonResponse) {
                        // A null response shows nothing, and onCompleted still hides the progress.
                        // A code other than 0 shows the login error toast.
                        if (baseUserReceiveDataCommonResponse != null) {
                            if (baseUserReceiveDataCommonResponse.code == 0) {
                                BaseUserReceiveData data = baseUserReceiveDataCommonResponse.data;
                                // The server data becomes a local UserDto, stamped with the
                                // current login time and saved. Only user_id, remote_id and serial
                                // go to preferences here. The SNS paths also store email and
                                // nick_name.
                                UserDto dto = UserBizService.getInstance().transToLocalUser(data);
                                dto.setLastLoginTime(new Date());
                                UserBizService.getInstance().saveUserByDto(dto, null);
                                // 存入preference
                                PreferenceHelper.putString(AppSession.appContext, "user_id", dto.getId());
                                PreferenceHelper.putString(AppSession.appContext, "remote_id", dto.getRemoteId());
                                PreferenceHelper.putString(AppSession.appContext, "serial", dto.getSerial());
                                AppSession.userRemoteId = dto.getRemoteId();
                                AppSession.userId = dto.getId();
                                AppSession.serial = dto.getSerial();
                                // HomeActivity is started, and unlike the SNS paths this activity
                                // is not popped from ActivityStack here.
                                startActivity(new Intent(LoginActivity_V2.this, HomeActivity.class));
                            } else {
                                Toast.makeText(LoginActivity_V2.this, getResources().getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

    }

    /**
     * Checks run in order and stop at the first failure with its own toast: empty email, email
     * format, empty password, then length. For example, the password "12345" has 5 characters,
     * which is below 6, so it shows login_pass_error and the method returns false.
     */
    private boolean validateInput() {
        boolean isInputValidate = false;
        if (TextUtils.isEmpty(etEmail.getText().toString())) {
            Toast.makeText(LoginActivity_V2.this, getResources().getString(R.string.reg_no_email), Toast.LENGTH_SHORT).show();
        } else if (!CommonUtils.isEmail(etEmail.getText().toString())) {
            Toast.makeText(LoginActivity_V2.this, getResources().getString(R.string.reg_error_email), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etPwd.getText().toString())) {
            Toast.makeText(LoginActivity_V2.this, getResources().getString(R.string.login_pass_null), Toast.LENGTH_SHORT).show();
        } else if (etPwd.getText().toString().length() < 6) {
            Toast.makeText(LoginActivity_V2.this, getResources().getString(R.string.login_pass_error), Toast.LENGTH_SHORT).show();
        } else {
            isInputValidate = true;
        }
        return isInputValidate;
    }

    /**
     * The sign-in button leaves to the left while the register button slides in at once. After
     * slideDelay, the find-password and no-account texts leave to the left and the have-account
     * text arrives.
     */
    private void showRegisterForm() {
        // sign in button
        tvSignIn.animate()
                .setInterpolator(new OvershootInterpolator())
                .translationX(-screenWidth);

        // register button
        tvRegister.animate()
                .setInterpolator(new OvershootInterpolator())
                .translationX(0);


        // login form
        idTvFindPwd.animate()
                .setStartDelay(slideDelay)
                .setInterpolator(new OvershootInterpolator())
                .translationX(-screenWidth);

        tvNoAccount.animate()
                .setStartDelay(slideDelay)
                .setInterpolator(new OvershootInterpolator())
                .translationX(-screenWidth);


        // register form
        tvHaveAccount.animate()
                .setStartDelay(slideDelay)
                .setInterpolator(new OvershootInterpolator())
                .translationX(0);

    }

    /**
     * Reverses showRegisterForm with the same timing, putting the login views back at 0 and the
     * register views one screen width to the right.
     */
    private void showLoginForm() {
        // sign in button
        tvSignIn.animate()
                .setInterpolator(new OvershootInterpolator())
                .translationX(0);

        // register button
        tvRegister.animate()
                .setInterpolator(new OvershootInterpolator())
                .translationX(screenWidth);


        // login form
        idTvFindPwd.animate()
                .setStartDelay(slideDelay)
                .setInterpolator(new OvershootInterpolator())
                .translationX(0);

        tvNoAccount.animate()
                .setStartDelay(slideDelay)
                .setInterpolator(new OvershootInterpolator())
                .translationX(0);


        // register form
        tvHaveAccount.animate()
                .setStartDelay(slideDelay)
                .setInterpolator(new OvershootInterpolator())
                .translationX(screenWidth);

    }

    /**
     * Starting at 0 makes the first check below see a gap of more than 2000 ms, so the first press
     * always shows the exit dialog.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Without the USER_NO_VALID extra, back only pops this activity. With it, the first
            // press shows the exit dialog, and a second press within 2000 ms stops
            // BackgroundService, clears ActivityStack and ends the process.
            if (!getIntent().getBooleanExtra("USER_NO_VALID", false)) {
                ActivityStack.getInstanse().popActivity(this);
            } else {
                // For example, a press at time t followed by one at t+1500 exits. A second press
                // at t+2500 shows the dialog again and restarts the window.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    DialogUtils.getDialog(this, getResources().getString(R.string.home_exit)).show();
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    stopService(new Intent(LoginActivity_V2.this, BackgroundService.class));
                    ActivityStack.getInstanse().exit(LoginActivity_V2.this);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    logger.error("System  exit!");
                    System.exit(0);
                }
            }
            // Returning true consumes the back key, so the default handling does not also finish
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
