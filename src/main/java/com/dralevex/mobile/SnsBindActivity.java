/*
 * Links a social-network login to an email account. validateInput checks the email and password
 * fields and stores the values. The first event, LoginResultEvent, looks up the local User whose
 * remote id is saved in preferences, saves that user into AppState and calls bindSns. The
 * following BindResponse either opens HomeActivity and finishes this screen, or shows the server
 * message. Each failure path cancels the inherited loading dialog before showing its toast.
 */
package com.dralevex.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dralevex.bizservices.UserBizServices;
import com.dralevex.widget.ToastUtil;
import com.dralevex.database.model.User;
import com.dralevex.event.BindResponse;
import com.dralevex.event.LoginResultEvent;
import com.dralevex.global.AppConfig;
import com.dralevex.global.AppState;
import com.dralevex.utils.ActivityStack;
import com.dralevex.utils.PrefsUtils;
import com.dralevex.utils.StringUtils;

import de.greenrobot.event.EventBus;
import io.realm.Realm;

public class SnsBindActivity extends BaseActivity{
	private RelativeLayout bindButton;
	private EditText emailEdit;
	private EditText passwordEdit;
	/**
	 * Filled only by validateInput when every check passes, so these fields hold the last input
	 * that passed validation.
	 */
	String email;
	String password;

	
	private void initViews(){
		emailEdit = (EditText) findViewById(R.id.id_et_sns_bind_email);
		passwordEdit = (EditText) findViewById(R.id.id_et_sns_bind_password);
		bindButton = (RelativeLayout) findViewById(R.id.id_relayout_sns_btn_login_bind);
		bindButton.setOnClickListener(new SnsBindLoginClickListener(this));
	}
	
	/**
	 * Runs the checks in this order: empty email, bad email format, empty password, password
	 * shorter than 6 characters. The first failure shows its toast and returns false. For example,
	 * the password "abc12" has 5 characters and fails the length check.
	 */
	final boolean validateInput(){
		boolean isValid = false;
		if(emailEdit.getText().toString().equals("")){
			ToastUtil.makeText(this, "请输入邮箱").show();
		}else if(!StringUtils.isEmail(emailEdit.getText().toString())){
			ToastUtil.makeText(this, "请输入正确的邮箱地址").show();
		}else if(passwordEdit.getText().toString().equals("")){
			ToastUtil.makeText(this, "请输入密码").show();
		}else if(passwordEdit.getText().toString().length()<6){
			ToastUtil.makeText(this, "密码至少为6位").show();
		}else{
			email = emailEdit.getText().toString();
			password = passwordEdit.getText().toString();
			isValid = true;
		}
		
		return isValid;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sns_bind);
		initViews();
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * A Realm instance is opened for each event. On success (code 1) the user is looked up by the
	 * remoteUserId preference. A missing user cancels the dialog, shows a login-failure toast and
	 * returns.
	 */
	public void onEventMainThread(LoginResultEvent loginResultEvent){
		Realm realm = Realm.getDefaultInstance();
		if(loginResultEvent.code == 1){
			String remoteUserId = PrefsUtils.getString(this, "remoteUserId");
			User user = UserBizServices.findByRemoteUserId(realm, remoteUserId);
			if(user==null){
				if (loadingDialog!=null && loadingDialog.isShowing() ) {
					loadingDialog.cancel();
				}
				ToastUtil.makeText(this, "登录失败，请重试").show();
				return;
			}
			AppState.saveUser(this, user);
			// The loading dialog is left open on this path; it is closed when the BindResponse
			// arrives.
			UserBizServices.getInstance().bindSns(this, user);
		}else {
			if (loadingDialog!=null && loadingDialog.isShowing() ) {
				loadingDialog.cancel();
			}
			ToastUtil.makeText(this, loginResultEvent.message).show();
		}
		// Exceptions thrown while closing the Realm are swallowed, so a close failure never
		// reaches the event bus.
		try {
			realm.close();
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * The dialog is cancelled first, whatever the outcome. Code 1 passes the stored serial to
	 * HomeActivity and then finishes this screen through ActivityStack.
	 */
	public void onEventMainThread(BindResponse bindResponse){
		if (loadingDialog!=null && loadingDialog.isShowing() ) {
			loadingDialog.cancel();
		}
		if (bindResponse.code == 1) {
			Intent intent = new Intent(this,HomeActivity.class);
			intent.putExtra("serial", PrefsUtils.getString(this, AppConfig.SERIAL_KEY));
			startActivity(intent);
			ActivityStack.getInstance().finishActivity(this);
		}else {
			ToastUtil.makeText(this, bindResponse.message).show();
		}
	}
		
	
}
