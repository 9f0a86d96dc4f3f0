/*
 * Entry screen: it forwards a user with a stored serial to HomeActivity, and otherwise offers the
 * login choices. Login results arrive through EventBus, with registration in onCreate and removal
 * in onDestroy. Three onEventMainThread methods handle authorisation outcomes, server login
 * responses and a map from serial to remote user id. The back key first cancels a showing progress
 * dialog; otherwise two presses within 2 seconds end the whole process.
 */
package com.dralevex.mobile;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dralevex.bizservices.UserBizServices;
import com.dralevex.database.model.User;
import com.dralevex.event.AuthEvent;
import com.dralevex.event.LoginResponse;
import com.dralevex.global.AppState;
import com.dralevex.helper.LoginTypeHelper;
import com.dralevex.service.ForegroundService;
import com.dralevex.utils.ActivityStack;
import com.dralevex.utils.PrefsUtils;
import com.dralevex.widget.ToastUtil;
import com.dralevex.bluetooth.BleScanner;

import de.greenrobot.event.EventBus;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class FlashActivity extends BaseActivity {
	
	ScheduledExecutorService scheduler;
	
	private RelativeLayout layoutA;
	
	private long lastBackPressTime = 0;
	
	private RelativeLayout layoutC,layoutB;
	
	int stateFlag = AppState.STATE_FLAG;
	
	private void initViews(){
		RelativeLayout regButton=(RelativeLayout) findViewById(R.id.id_relayout_btn_reg);
		regButton.setOnClickListener(new RegisterClickListener(this));
		
		LoginTypeHelper loginTypeHelper=new LoginTypeHelper();
		layoutC=(RelativeLayout) findViewById(R.id.id_flash_relayout_c);
		layoutC.setOnClickListener(new LayoutCClickListener(this, loginTypeHelper));
		
		layoutB=(RelativeLayout) findViewById(R.id.id_flash_relayout_b);
		layoutB.setOnClickListener(new LayoutBClickListener(this, loginTypeHelper));
	}
	
	public void checkFirstLaunch(){
	      
		boolean isFirst = Boolean.valueOf(
				PrefsUtils.getBoolean(DralevexApplication.getAppContext(), "isFirst", true));

		if (!isFirst) {
			PrefsUtils.putBoolean(DralevexApplication.getAppContext(), "isFirst", false);
			PrefsUtils.clear();
		}
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			String serial=PrefsUtils.getString(this, "serial");
			// An autoLoginFailed extra drops the stored serial, both here and in preferences, so
			// the login screen is shown instead of the home screen.
			if(getIntent().getBooleanExtra("autoLoginFailed", false)){
				serial=null;
				ToastUtil.makeText(this, "登录状态已失效，请重新登录").show();
				PrefsUtils.remove(this, "serial");
			}
			if(serial!=null){
				Intent homeIntent=new Intent(this, HomeActivity.class);
				homeIntent.putExtra("serial",serial);
				startActivity(homeIntent);
				ActivityStack.getInstance().finishActivity(this);
			}
		setContentView(R.layout.activity_flash);
		LayoutAClickListener layoutAListener=new LayoutAClickListener(this);
		layoutA=(RelativeLayout) findViewById(R.id.id_flash_relayout_a);
		layoutA.setOnClickListener(layoutAListener);
		initViews();
		checkFirstLaunch();
		
		// Registering lets the onEventMainThread methods receive events; onDestroy unregisters so
		// the bus no longer delivers to a finished activity.
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * EventBus calls onEventMainThread methods on the main thread, picking the method by the
	 * event's type. State 1 goes on to an SNS login. States -1 and -100 cancel the progress dialog
	 * and report the failure. Any other state is ignored.
	 */
	public void onEventMainThread(AuthEvent authEvent) {
		Log.d("state",""+authEvent.state);
		if (authEvent.state == 1) {
			Log.d("onevent","state = 1");
			UserBizServices.getInstance().loginWithSns(FlashActivity.this);
		} else if (authEvent.state == -1) {
			if(progressDialog!=null&&progressDialog.isShowing()){
				progressDialog.cancel();
			}
			ToastUtil.makeText(FlashActivity.this, "授权失败！").show();
		}else if(authEvent.state==-100){
			if(progressDialog!=null&&progressDialog.isShowing()){
				progressDialog.cancel();
			}
			ToastUtil.makeText(FlashActivity.this, "微信版本过低或未安装微信，需要安装微信才能使用").show();
		}
	}
	
	public void onEventMainThread(LoginResponse loginResponse) {
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.cancel();
		}
		// Code 1 opens HomeActivity and code 2 opens SnsLoginActivity. Any other code shows the
		// server's message.
		if (loginResponse.code == 1) {
			startActivity(new Intent(this, HomeActivity.class));
			ActivityStack.getInstance().finishActivity(this);
		} else if (loginResponse.code == 2) {
			startActivity(new Intent(this, SnsLoginActivity.class));
			ActivityStack.getInstance().finishActivity(this);
		}else{
			ToastUtil.makeText(FlashActivity.this, loginResponse.message).show();
		}
	}
	
	@SuppressWarnings("deprecation")
	public void onEventMainThread(HashMap<String, String> map) {
		// A Realm is opened for each event and closed on every path out, including the early
		// return for an unknown user.
		Realm realm=Realm.getDefaultInstance();
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.cancel();
		}
		
		// An empty map changes nothing. One entry logs in directly; more than one asks the user to
		// pick an account.
		if (map.size() != 0) {
			if(map.size()==1){
				String serial=map.keySet().iterator().next();
				String remoteUserId=map.get(serial);
				User user=UserBizServices.findByRemoteUserId(realm, remoteUserId);
				if(user==null){
					try {
						realm.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
				}
				// Saves the serial, remote user id and local user id. On the next launch onCreate
				// finds the serial and skips login, and AlbumActivity reads remoteUserId.
				AppState.setUser(this, user);
				PrefsUtils.putString(this, "serial", serial);
				PrefsUtils.putString(this, "remoteUserId", remoteUserId);
				PrefsUtils.putString(this, "userId", user.getUserId());
				startActivity(new Intent(FlashActivity.this, HomeActivity.class));
				ActivityStack.getInstance().finishActivity(this);
			}else if(map.size()>1){
				CharSequence[] items=new CharSequence[map.size()];
				int index=0;
				List userIds=new ArrayList();
				List serials=new ArrayList();
				// Labels, serials and user ids are filled in the same keySet order, so the index
				// the dialog reports matches entries in both lists. A user not found in Realm is
				// labelled with the remote id.
				for(String serial:map.keySet()){
					serials.add(serial);
					userIds.add(map.get(serial));
					User itemUser=UserBizServices.findByRemoteUserId(realm, map.get(serial));
					items[index]=itemUser!=null?itemUser.getName():map.get(serial);
					index++;
				}
				AlertDialog.Builder mBuilder=new AlertDialog.Builder(this)
				.setTitle("选择账号")
				.setItems(items,new AccountSelectListener(this,realm,userIds,serials));
				mBuilder.create().show();
			}
		}
		
		try {
			realm.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			b = true;
			// Back only cancels a showing progress dialog when there is one. Otherwise, as in
			// BaseFragmentActivity, two presses within 2000 ms stop the service, end BLE scanning,
			// finish every activity and kill the process.
			if(progressDialog!=null&&progressDialog.isShowing()){
				progressDialog.cancel();
				progressDialog=null;
				
			}else{
				
				if (System.currentTimeMillis() - lastBackPressTime > 2000) {
					Toast.makeText(getApplicationContext(), "再按一次退出程序",
							Toast.LENGTH_SHORT).show();
					lastBackPressTime = System.currentTimeMillis();
				} else {
					Intent intent = new Intent(this, ForegroundService.class);
					stopService(intent);
					BleScanner.getInstance().stopScan();
					ActivityStack.getInstance().finishAll(this);
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
				
			}
			
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
	
	
}
