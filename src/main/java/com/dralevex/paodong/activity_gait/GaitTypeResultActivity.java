/*
 * Shows the outcome of a foot-strike test. It reads the stored row whose id arrives in the intent,
 * turns the fore, whole and heel counts into percentages, and shows the dominant type with
 * matching advice text. When the screen is entered straight from a test with a device present, a
 * once-again button asks the background service to start another test. When the service reports it
 * is ready, this screen closes and opens the test screen again.
 */
package com.dralevex.paodong.activity_gait;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.BackgroundCallBack;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.DatabaseHelper;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.utils.ActivityStack;

import java.lang.ref.WeakReference;

public class GaitTypeResultActivity extends BaseActivity {
	
	@BindView(R.id.id_title_rl_back) RelativeLayout idTitleRlBack;
	@BindView(R.id.id_title_tv_title) TextView idTitleTvTitle;
	@BindView(R.id.id_time_result_once_again) RelativeLayout idTimeResultOnceAgain;
	
	@BindView(R.id.id_type_result_tv_fore) TextView idTypeResultTvFore;
	@BindView(R.id.id_type_result_tv_whole) TextView idTypeResultTvWhole;
	@BindView(R.id.id_type_result_tv_heel) TextView idTypeResultTvHeel;
	@BindView(R.id.id_type_result_tv_sug_3) TextView idTypeResultTvSug3;
	@BindView(R.id.id_type_result_tv_type) TextView idTypeResultTvType;
	@BindView(R.id.id_type_result_tv_sug_2) TextView idTypeResultTvSug2;
	@BindView(R.id.id_type_result_tv_sug_1) TextView idTypeResultTvSug1;
	
	private Unbinder unbinder;
	private BackgroundService2 insoleService;
	/**
	 * Built in initData2 during onCreate, before the service binds, so it exists by the time
	 * runStartInsoleReady fires.
	 */
	private Intent backIntent;
	/**
	 * 0 when opened by the test screen; 1, the default, when the extra is absent.
	 */
	private int resultType;

	private DeviceEventListener insoleListener = new DeviceEventListener(){

		@Override
		public void runStartInsoleReady() throws RemoteException {
			super.runStartInsoleReady();
			
			Log.e("GaitActivity"," TypeResult is on start call");
			// This result screen is closed before the fresh test screen is started from
			// backIntent.
			ActivityStack.getInstanse().popActivity(GaitTypeResultActivity.this);
			startActivity(backIntent);
		}
		
	};
	
	private WeakReference<DeviceEventProxy> callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy(insoleListener)); 
	
	private ServiceConnection serviceConnection = new ServiceConnection() {
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			insoleService = BackgroundService2.Stub.asInterface(service);
			try {
				if(callbackRef.get() == null){
					callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy(insoleListener));
				}
				insoleService.registerCallBack((BackgroundCallBack) callbackRef.get());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gait_type_result);
		unbinder = ButterKnife.bind(this);
		initViews2();
		Intent connectIntent = new Intent(this, BackgroundService.class);
		bindService(connectIntent, serviceConnection, BIND_AUTO_CREATE);
	}
	
	@Override
	protected void initViews2() {
		idTitleTvTitle.setText(getResources().getString(R.string.lab_type_result));
		
		resultType = getIntent().getIntExtra("ENTERY_REUSLT_TYPE", 1);
		// The once-again button becomes visible only after a live test and while the session holds
		// a device; otherwise it keeps its layout visibility.
		if(resultType == 0 && AppSession.insoleDevice != null){
			idTimeResultOnceAgain.setVisibility(View.VISIBLE);
		} 
		
		initData2();
	}
	
	@Override
	protected void initData2() {
		// Falls back to id 1 when no id is passed.
		long id = getIntent().getLongExtra("ENTER_RESULT_ID", 1);
		Cursor cursor = DatabaseHelper.getInstance().query("touch_type_results", "id = ?", new String[]{String.valueOf(id)});
		Log.e("RESULT"," id "+ getIntent().getLongExtra("ENTER_RESULT_ID", 1) + " size " + cursor.getCount());

		int fore = 0;
		int whole = 0;
		int heel = 0;
		int type = 1;
		// With several matching rows the last one is used. With none, the counts stay 0 and the
		// type stays 1.
		if(cursor.moveToLast()){
			heel = cursor.getInt(cursor.getColumnIndex("heel_count"));
			fore = cursor.getInt(cursor.getColumnIndex("fore_count"));
			whole = cursor.getInt(cursor.getColumnIndex("whole_count"));
			type = cursor.getInt(cursor.getColumnIndex("type"));
		}
		int sum = heel +whole + fore;
		if(sum >0){
			// Percentages are rounded down; the remaining share absorbs the rounding.
			int fo1=0, heel1 = 0, whole1 = 0;
			// Example: fore 50, whole 30 and heel 21 give sum 101. Fore is 5000/101 = 49, heel is
			// 2100/101 = 20, and whole is 100 - 49 - 20 = 31, so the shares in every branch add up
			// to 100.
			if(heel != 0 && whole !=0 && fore !=0){
				fo1 = (fore * 100 ) /sum ;
				heel1 = ( heel *100 ) /sum;
				whole1 = 100 - fo1 - heel1;
			} else if(heel == 0){
				fo1 = (fore * 100 ) /sum ;
				whole1 = 100 - fo1;
			} else if(whole == 0){
				heel1 = ( heel*100 ) /sum;
				fo1 = 100 - heel1;
			} else{
				// This branch is reached only when fore is 0 and both heel and whole are nonzero.
				heel1 = ( heel*100 ) /sum;
				whole1 = 100 - heel1;
			}
			
			showResultType(type);
			
			Log.e("ONTYPEResult"," fore "+fore + " whole " +whole + " heel "+heel +" type "+ type);
			idTypeResultTvFore.setText(fo1+"%");
			idTypeResultTvHeel.setText(heel1 + "%");
			idTypeResultTvWhole.setText(whole1+"%");
		} else {
			idTypeResultTvFore.setText("0%");
			idTypeResultTvWhole.setText("0%");
			idTypeResultTvHeel.setText("0%");
		}
		
		backIntent  = new Intent(this, GaitTypeActivity.class);
	}
	
	private void showResultType(int type){
		// Type 2 changes only the type label. Type 3 also hides the second advice line and
		// replaces the first and third. Any other value changes nothing.
		switch (type) {
		
		case 1:
		case 4:
			idTypeResultTvType.setText(getResources().getString(R.string.type_result_type_fore));
			idTypeResultTvType.setTextColor(getResources().getColor(R.color.type_result_fore));
			idTypeResultTvSug3.setText(getResources().getString(R.string.type_result_sug_shoe_fore));
			break;
		case 2:
			idTypeResultTvType.setText(getResources().getString(R.string.type_result_type_whole));
			idTypeResultTvType.setTextColor(getResources().getColor(R.color.type_result_whole));
			break;
		case 3:
			idTypeResultTvType.setText(getResources().getString(R.string.type_result_type_heel));
			idTypeResultTvType.setTextColor(getResources().getColor(R.color.type_result_heel));
			idTypeResultTvSug2.setVisibility(View.GONE);
			idTypeResultTvSug1.setText(getResources().getString(R.string.type_result_sug_back));
			idTypeResultTvSug3.setText(getResources().getString(R.string.type_result_sug_shoe_heel));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
		try {
			if(callbackRef.get() !=null){
				callbackRef.get().removeCallback();
				if (insoleService != null)
					insoleService.unRegisterCallBack(callbackRef.get());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		unbindService(serviceConnection);
	}
	
	@OnClick({R.id.id_time_result_once_again, R.id.id_title_rl_back})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.id_title_rl_back:
			// Back from the title only pops this screen; it does not start a new test.
			restoreUserSession();
			break;
		case R.id.id_time_result_once_again:
			try {
				// The screen changes only later, when runStartInsoleReady arrives. Nothing happens
				// if the service has not connected yet.
				if (insoleService != null) insoleService.startInsoleLabTesting();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	
	private void restoreUserSession(){
		ActivityStack.getInstanse().popActivity(GaitTypeResultActivity.this);
	}
}
