/*
 * Runs the settings screen: it wires the back, profile, upload-records, MAF and quit rows to their
 * click listeners and shows the current MAF heart-rate range or a not-set label taken from
 * AppState. While the activity exists it is registered on the default EventBus. Its two event
 * handlers each raise one flag, and the inherited loading dialog is cancelled only after both a
 * MafSettingEvent and an ErrorEvent have been received. The back key finishes the screen through
 * ActivityStack.
 */
package com.dralevex.mobile;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralevex.event.ErrorEvent;
import com.dralevex.event.MafSettingEvent;
import com.dralevex.global.AppState;
import com.dralevex.utils.ActivityStack;

import de.greenrobot.event.EventBus;

public class SettingsActivity extends BaseActivity{
	private RelativeLayout backButton;
	private RelativeLayout profileLayout;
	private RelativeLayout uploadRecordsLayout;
	private RelativeLayout mafSettingLayout;
	private TextView mafSettedText;
	private RelativeLayout quitButton;

	/**
	 * The MafSettingEvent handler sets mafEventReceived and the ErrorEvent handler sets
	 * profileEventReceived; both are cleared together, and only when the dialog is actually
	 * cancelled.
	 */
	boolean profileEventReceived = false;
	private boolean mafEventReceived = false;
	/**
	 * Must run after setContentView, because every findViewById here depends on the inflated
	 * layout; each listener receives this activity.
	 */
	private void initViews(){
		backButton = (RelativeLayout) findViewById(R.id.id_relayout_btn_back);
		backButton.setOnClickListener(new SettingsBackClickListener(this));
		
		profileLayout = (RelativeLayout) findViewById(R.id.id_relayout_profile);
		profileLayout.setOnClickListener(new SettingsProfileClickListener(this));
		uploadRecordsLayout = (RelativeLayout) findViewById(R.id.id_relayout_upload_records);
		uploadRecordsLayout.setOnClickListener(new SettingsUploadRecordsClickListener(this));
		mafSettingLayout = (RelativeLayout) findViewById(R.id.id_relayout_maf_setting);
		mafSettingLayout.setOnClickListener(new SettingsMafClickListener(this));
		mafSettedText = (TextView) findViewById(R.id.id_tv_is_maf_setted);
		// With mafMin 120 and mafMax 140 the label reads "120-140bpm"; the range is read once,
		// when the views are built.
		if(AppState.isMafSet == true){
			mafSettedText.setText(AppState.mafMin + "-" + AppState.mafMax + "bpm");
		}else{
			mafSettedText.setText("未设置");
		}
		quitButton = (RelativeLayout) findViewById(R.id.id_relayout_settings_quit);
		quitButton.setOnClickListener(new SettingsQuitClickListener(this));
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		initViews();
		// Registration here is paired with unregister in onDestroy, so events reach the handlers
		// only during the activity's lifetime.
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	
	/**
	 * If the MAF event arrives first, only its flag is set and nothing else happens; the later
	 * ErrorEvent then finds both flags true and cancels the dialog. If the dialog is not showing,
	 * the flags stay true.
	 */
	public void onEventMainThread(MafSettingEvent mafSettingEvent) {
		mafEventReceived = true;
		if(mafEventReceived && profileEventReceived && loadingDialog!=null && loadingDialog.isShowing()){
			loadingDialog.cancel();
			mafEventReceived = false;
			profileEventReceived = false;
		}
	}
	
	
	/**
	 * Mirrors the MAF handler with the other flag, so the two events may arrive in either order.
	 */
	public void onEventMainThread(ErrorEvent errorEvent){
		profileEventReceived = true;
		if(mafEventReceived && profileEventReceived && loadingDialog!=null && loadingDialog.isShowing()){
			loadingDialog.cancel();
			mafEventReceived = false;
			profileEventReceived = false;
		}
		
	}
	
	
	
	/**
	 * Consumes the back key on ACTION_DOWN after finishing this activity through ActivityStack;
	 * returning true stops the default back handling from also running. Every other key, or
	 * action, goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;   
		switch (keyCode) {   
		case KeyEvent.KEYCODE_BACK:      
			if (event.getAction() == KeyEvent.ACTION_DOWN) {   
				ActivityStack.getInstance().finishActivity(this);   
				ret = true;   
			} else {
				ret = super.onKeyDown(keyCode, event);
			}
			break;
		default:      
			ret = super.onKeyDown(keyCode, event);   
			break;   
		}   
		return ret; 
	}
}
