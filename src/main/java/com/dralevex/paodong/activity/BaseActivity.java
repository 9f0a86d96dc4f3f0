/*
 * Common base for the app's activities: it resets resource configuration, restores the saved login
 * session into AppSession and registers each activity with ActivityStack on creation, removing it
 * on destroy. On every resume, screens other than the login, registration, binding and password
 * ones check whether serial and user id are both empty; if so they warn, close any open
 * RunningActivity, clear login status and start FlashActivity_V2 with USER_NO_VALID set. It also
 * forwards lifecycle and touch events to Bugtags, offers a shared progress dialog, and declares
 * initViews2 and initData2 for subclasses to fill.
 */
package com.dralevex.paodong.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.bugtags.library.Bugtags;
import com.dralevex.paodong.activity_new.FindPwdActivity;
import com.dralevex.paodong.activity_new.FlashActivity_V2;
import com.dralevex.paodong.activity_new.LoginActivity_V2;
import com.dralevex.paodong.activity_new.LoginByPhoneActivity;
import com.dralevex.paodong.activity_new.RegisterActivity_V2;
import com.dralevex.paodong.activity_new.RunningActivity;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.DialogUtils;

public abstract class BaseActivity extends AppCompatActivity {

    protected ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources res = getResources();
        // A default Configuration replaces the current one, so resources ignore user settings such
        // as a larger font scale.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        // Restoring before registration and before onResume means the session check there sees
        // values loaded from preferences.
        restoreUserSession();
        ActivityStack.getInstanse().addActivity(BaseActivity.this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        Bugtags.onResume(this);
        // Exempts the screens used to sign in, register, bind a social account or recover a
        // password, which run without a session.
        if (!(this instanceof LoginActivity_V2) && !(this instanceof SnsLoginActivity)
            && !(this instanceof SnsRegisterActivity) && !(this instanceof LoginByPhoneActivity)
            && !(this instanceof FindPwdActivity) && !(this instanceof RegisterActivity_V2) && !(this instanceof SnsBindActivity)  && CommonUtils.isEmpty(AppSession.serial)&& CommonUtils.isEmpty(AppSession.userId)) {
            DialogUtils.getDialog(this,"登陆状态已失效，请重新登陆").show();
            // Any open RunningActivity is looked up and popped from the stack before login status
            // is cleared.
            if(ActivityStack.getInstanse().getActivityByClass(RunningActivity.class) != null){
                ActivityStack.getInstanse().popActivity( ActivityStack.getInstanse().getActivityByClass(RunningActivity.class));
            }
            UserBizService.getInstance().clearUserLoginStatus();
            Intent in = new Intent(this, FlashActivity_V2.class);
            in.putExtra("USER_NO_VALID",true);
            startActivity(in);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Bugtags.onDispatchTouchEvent(this, event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing dialog so it is not left attached to a destroyed window.
        dismissProgress();
        ActivityStack.getInstanse().popActivity(BaseActivity.this);
    }

    protected void showProgress(final String title,final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread so background work can call it; the dialog is
                // indeterminate and not cancelable by the user, and is kept in progressDialog for
                // dismissProgress.
                progressDialog = ProgressDialog.show(BaseActivity.this,title,message,true,false);

            }
        });

    }

    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void restoreUserSession() {
        String currUser = PreferenceHelper.getString(this, "user_id");
        // Only fills AppSession when it holds no user yet and preferences have one, so an existing
        // in-memory session is never overwritten here.
        if (AppSession.userId == null && currUser != null) {
            AppSession.userId = currUser;
            AppSession.userRemoteId = PreferenceHelper.getString(this, "remote_id");
            AppSession.serial = PreferenceHelper.getString(this, "serial");
            AppSession.uuid = PreferenceHelper.getString(this, "uuid");
        }
    }

    //初始化view
    protected abstract void initViews2();

    //加载数据
    protected abstract void initData2();


}
