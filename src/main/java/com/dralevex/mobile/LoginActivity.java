/*
 * Signs a user in by email and password or through third-party accounts, then opens the home
 * screen. Results arrive on the main thread as EventBus events. An auth result leads to an SNS
 * login request, and a login response chooses between the home screen and the SNS login screen. A
 * map of serials to remote user ids picks an account or asks for one, and a login result looks up
 * the signed-in user in Realm. Registration happens in onCreate and is undone in onDestroy, and a
 * double back press ends the whole app.
 */
package com.dralevex.mobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dralevex.bluetooth.BleScanner;
import com.dralevex.bizservices.UserBizServices;
import com.dralevex.event.LoginResultEvent;
import com.dralevex.event.AuthEvent;
import com.dralevex.event.LoginResponse;
import com.dralevex.widget.ToastUtil;
import com.dralevex.database.model.User;
import com.dralevex.global.AppState;
import com.dralevex.sns.LoginTypeHelper;
import com.dralevex.service.ForegroundService;
import com.dralevex.utils.ActivityStack;
import com.dralevex.utils.PrefsUtils;
import com.dralevex.utils.StringUtils;

import de.greenrobot.event.EventBus;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LoginActivity extends BaseActivity {

    private RelativeLayout backLayout;
    private RelativeLayout qqLoginLayout;
    private RelativeLayout weixinLoginLayout;

    private RelativeLayout fbLoginLayout;
    private RelativeLayout registerLayout;
    private EditText emailEdit;
    private EditText passwordEdit;
    /**
     * Set only by validateInput after all checks pass; otherwise they keep their earlier values.
     */
    String email;
    String password;

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.id_relayout_btn_back);
        backLayout.setOnClickListener(new LoginBackClickListener(this));

        // One helper instance is shared by the qq and weixin listeners.
        LoginTypeHelper loginTypeHelper = new LoginTypeHelper();
        qqLoginLayout = (RelativeLayout) findViewById(R.id.id_relayout_login_qq);
        qqLoginLayout.setOnClickListener(new LoginQqClickListener(this, loginTypeHelper));
        weixinLoginLayout = (RelativeLayout) findViewById(R.id.id_relayout_login_weixin);
        weixinLoginLayout.setOnClickListener(new LoginWeixinClickListener(this, loginTypeHelper));

        emailEdit = (EditText) findViewById(R.id.id_et_login_email);
        passwordEdit = (EditText) findViewById(R.id.id_et_login_pass);

        fbLoginLayout = (RelativeLayout) findViewById(R.id.id_fb_login);
        fbLoginLayout.setOnClickListener(new LoginFbClickListener(this));
        this.registerLayout = (RelativeLayout) findViewById(R.id.id_fb_reg);
        this.registerLayout.setOnClickListener(new LoginRegClickListener(this));
    }

    final boolean validateInput() {
        boolean pass = false;
        if (emailEdit.getText().toString().equals("")) {
            ToastUtil.makeText(this, "请输入邮箱").show();
        } else {
            if (!StringUtils.isValidEmail(emailEdit.getText().toString())) {
                ToastUtil.makeText(this, "请输入正确的邮箱地址").show();
            } else {
                if (passwordEdit.getText().toString().equals("")) {
                    ToastUtil.makeText(this, "请输入密码").show();
                } else {
                    if (passwordEdit.getText().toString().length() < 6) {
                        ToastUtil.makeText(this, "密码至少为6位").show();
                    } else {
                        pass = true;
                        email = emailEdit.getText().toString();
                        password = passwordEdit.getText().toString();
                    }
                }
            }
        }

        return pass;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // After a failed automatic login, the saved serial is removed before the form is shown.
        boolean autoLoginFailed = getIntent().getBooleanExtra("autoLoginFailed", false);
        if (autoLoginFailed) {
            ToastUtil.makeText(this, "登录状态已失效，请重新登录").show();
            PrefsUtils.remove(this, "serial");
        }

        initViews();
        // Must stay paired with the unregister in onDestroy, or events would be delivered to a
        // destroyed activity.
        EventBus.getDefault().register(this);

        ActivityStack.getInstance().push(LoginActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(LoginResultEvent loginResultEvent) {
        // Any pending progress dialog is dismissed before the result is handled.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }

        Realm realm = Realm.getDefaultInstance();
        // On code 1, the remoteUserId preference is read and resolved to a local User through
        // Realm.
        if (loginResultEvent.code == 1) {
            String remoteUserId = PrefsUtils.get(this, "remoteUserId");
            Log.e("Test3", "=============" + remoteUserId);
            Log.e("Test3", "=============" + realm.getPath());
            User user = UserBizServices.findByRemoteUserId(realm, remoteUserId);
            Log.e("Test3", "=============" + user);
            if (user != null) {
                AppState.setCurrentUser(this, user);
                Intent i = new Intent(this, HomeActivity.class);
                // Unlike the other success paths, this one does not pop LoginActivity from
                // ActivityStack.
                startActivity(i);
            } else {
                // With no local user for that id, the event is dropped without a message; the
                // Realm is closed here because the return skips the shared close below.
                try {
                    realm.close();
                } catch (Exception ignored) {
                }
                return;
            }
        } else {
            ToastUtil.makeText(this, loginResultEvent.message).show();
        }

        try {
            realm.close();
        } catch (Exception ignored) {
        }
    }

    public void onEventMainThread(AuthEvent authEvent) {
        // A successful authorization continues straight into the SNS login; the progress dialog is
        // cancelled only on the failure branch here.
        if (authEvent.code == 1) {
            UserBizServices.getInstance().loginWithSns(this);
        } else {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();
            ToastUtil.makeText(this, "授权失败！").show();
        }
    }

    public void onEventMainThread(LoginResponse loginResponse) {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();

        // Code 1 goes to the home screen and code 2 to SnsLoginActivity, and both pop this
        // activity. Any other code shows the response message and stays here.
        if (loginResponse.code == 1) {
            Intent i = new Intent(this, HomeActivity.class);
            startActivity(i);
            ActivityStack.getInstance().popActivity(this);
            return;
        }

        if (loginResponse.code == 2) {
            startActivity(new Intent(this, SnsLoginActivity.class));
            ActivityStack.getInstance().popActivity(this);
            return;
        }

        ToastUtil.makeText(this, loginResponse.message).show();
    }

    /**
     * The map keys are serials and the values are remote user ids. An empty map only dismisses the
     * dialog and closes the Realm.
     */
    public void onEventMainThread(final HashMap userMap) {
        final Realm realm = Realm.getDefaultInstance();
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.cancel();

        if (userMap.size() != 0) {
            if (userMap.size() == 1) {
                // With a single entry, the account is taken without asking, and its serial and ids
                // are saved to preferences alongside the current user.
                String serial = (String) userMap.keySet().iterator().next();
                User user = UserBizServices.findByRemoteUserId(realm, (String) userMap.get(serial));
                // With no local user, nothing is saved and the screen stays as it is.
                if (user == null) {
                    try {
                        realm.close();
                    } catch (Exception ignored) {
                    }
                    return;
                }

                AppState.setCurrentUser(this, user);
                PrefsUtils.put(this, "serial", serial);
                PrefsUtils.put(this, "remoteUserId", user.getRemoteUserId());
                PrefsUtils.put(this, "userId", user.getUserId());

                Intent i = new Intent(this, HomeActivity.class);
                startActivity(i);
                ActivityStack.getInstance().popActivity(this);
            } else {
                if (userMap.size() > 1) {
                    final Set serialSet = userMap.keySet();
                    // items, serialList and userIdList are filled in the same iteration, so
                    // position i in the dialog matches position i in both lists passed to
                    // AccountPickListener.
                    CharSequence[] items = new CharSequence[userMap.size()];
                    final List userIdList = new ArrayList();
                    final List serialList = new ArrayList();
                    int index = 0;
                    for (Iterator iterator = serialSet.iterator(); iterator.hasNext(); ) {
                        String serial = (String) iterator.next();
                        serialList.add(serial);
                        userIdList.add(userMap.get(serial));
                        User user = UserBizServices.findByRemoteUserId(realm, (String) userMap.get(serial));
                        // The label falls back to the remote id when no local user exists for it.
                        items[index++] = user != null ? user.getName() : (String) userMap.get(serial);
                    }

                    Dialog alertDialog2 = new AlertDialog.Builder(this).
                        setTitle("选择账号").
                        setItems(items, new AccountPickListener(this, realm, userIdList, serialList)).
                        create();
                    alertDialog2.show();
                }
            }
        }

        try {
            realm.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean processed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A back press while loading only cancels and clears the dialog, so the next press
            // reaches the exit logic.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog = null;
                processed = true;
            } else {
                long now = System.currentTimeMillis();
                // Presses more than 2000 ms apart just show the hint. A press at 10000 ms followed
                // by one at 11500 ms exits, since 1500 is not above 2000, while 10000 followed by
                // 12500 shows the hint again.
                if (now - lastBackPressTime > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = now;
                } else {
                    // Exit tears things down in order: the foreground service, then the BLE
                    // scanner, then every activity on the stack, and finally the process.
                    Intent i = new Intent(this, ForegroundService.class);
                    stopService(i);
                    BleScanner.getInstance().release();
                    ActivityStack.getInstance().finishAll(this);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
                processed = true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

        return processed;
    }
}
