/*
 * Runs a live foot-strike test screen. It binds to the background insole service, registers a
 * listener proxy, and shows the step count, an elapsed-time clock and an image of the current
 * touch type as step events arrive. On creation it inserts a result row keyed by the current time.
 * When the service finishes the lab with enough steps, the listener fills that row with the counts
 * and opens the result screen with its id. Holding the pause button fills its progress bar and
 * then pauses both the clock and the service run; the button's continue and finish actions resume
 * or end it.
 */
package com.dralevex.paodong.activity_gait;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wellevo.insolekit.module.InsoleData;
import com.wellevo.insolekit.module.InsoleRecord;
import com.dralevex.mobile.R;
import com.dralevex.paodong.activity.BaseActivity;
import com.dralevex.paodong.BackgroundCallBack;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.core.database.DatabaseHelper;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.service.DeviceEventProxy;
import com.dralevex.paodong.service.DeviceEventListener;
import com.dralevex.paodong.utils.ActivityStack;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.view.MiSportButton;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class GaitTypeActivity extends BaseActivity {
	
	@BindView(R.id.id_title_rl_back) RelativeLayout idTitleRlBack;
	@BindView(R.id.id_title_tv_title) TextView idTitleTvTitle;
	@BindView(R.id.id_type_iv_type) ImageView idTypeIvType;
	@BindView(R.id.id_type_using_time) TextView idTypeUsingTime;
	@BindView(R.id.id_touch_time_tv_step_count) TextView idTouchTimeTvStepCount; 
	@BindView(R.id.id_touch_time_pause) MiSportButton idTouchTimePause;

	/**
	 * Seconds shown on the clock; advanced once per timer tick, and only while paused is false.
	 */
	private int elapsedSeconds = 0;
	private Timer usageTimer;
	
	/**
	 * Service clock ticks since the last step event with a nonzero step count; two or more switch
	 * the image to the no-type picture.
	 */
	private int clockTicks = 0;
	private Unbinder unbinder;
	private BackgroundService2 insoleService;
	
	/**
	 * Fill level of the pause button, from 0 to 100, raised by pressRunnable while pressing is
	 * true.
	 */
	private int pressProgress = 0; 
	private boolean pressing;
	private boolean paused = false;
	private int stepCount = 0;
	/**
	 * Primary key of the row inserted in initData2; used to update that row later and passed to
	 * the result screen.
	 */
	private long recordId;
	private ContentValues contentValues;
	
	// Fills the pause button while it is held; once full, the run is paused.
	private Runnable pressRunnable = new Runnable() {
		
		@Override
		public void run() {
			// Each run adds 2 and reposts itself after 10 ms, so from 0 it takes 50 runs to reach
			// 100, and the run after that takes the pause branch. Releasing early sets pressing to
			// false, which ends the loop.
			if(pressProgress < 100 && pressing){
				pressProgress += 2;
				idTouchTimePause.progressBar.setProgress(pressProgress);
				idTouchTimePause.postDelayed(this, 10);
			} else if( pressProgress >= 100){
				
				idTypeIvType.setImageResource(R.drawable.type_none);
				paused = true;
				idTouchTimePause.startAnimation();
				try {
					insoleService.pauseRunning();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	/**
	 * Service callbacks; onStep and onInsoleClock move their view work to the main thread through
	 * runOnUiThread.
	 */
	private DeviceEventListener insoleListener = new DeviceEventListener(){

		@Override
		public void onStep(InsoleData data, int gctTime) throws RemoteException {
			super.onStep(data, gctTime);
			updateStepDisplay(data, gctTime);
		}

		@Override
		public void finishInsoleLab(InsoleRecord record) throws RemoteException {
			super.finishInsoleLab(record);
			Log.e("Record", "Type " + record.getTouchType() + " fore " + record.getForeSteps() + " wheel " +record.getWholeSteps() 
					+ " heel " + record.getHeelSteps() + " onlyF " + record.getOnlyForeSteps());
			if(record != null){
				// A record of 99 or more steps is saved and shown. A shorter one only closes the
				// screen, so its row keeps valid "0".
				if(record.getSteps() >=99){
        			if(contentValues == null) contentValues = new ContentValues();
        			contentValues.clear();
        			
        			contentValues.put("valid", "1");
        			// Fore and only-fore steps are merged, so the result screen sees a single fore
        			// figure.
        			contentValues.put("fore_count", record.getForeSteps() + record.getOnlyForeSteps());
        			contentValues.put("whole_count", record.getWholeSteps());
        			contentValues.put("heel_count", record.getHeelSteps());
        			contentValues.put("type", record.getTouchType());
        			contentValues.put("remote_id", record.getRunningId());
        			
        			DatabaseHelper.getInstance().update(contentValues, "id = ?", new String[]{String.valueOf(recordId)}, "touch_type_results");
        			
        			Intent intent = new Intent(GaitTypeActivity.this, GaitTypeResultActivity.class);
        			// Type 0 tells the result screen it follows a live test, which lets it show
        			// its once-again button.
        			intent.putExtra("ENTERY_REUSLT_TYPE", 0);
        			intent.putExtra("ENTER_RESULT_ID", recordId);
        			startActivity(intent);
        			ActivityStack.getInstanse().popActivity(GaitTypeActivity.this);
        		} else {
        			ActivityStack.getInstanse().popActivity(GaitTypeActivity.this);
        		}	
			}
		}

		@Override
		public void onInsoleClock(int time) throws RemoteException {
			super.onInsoleClock(time);
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					clockTicks ++;
					// Each step event resets the count to 0. After two ticks with no step update,
					// the touch-type image is cleared.
					if(clockTicks>= 2){
						idTypeIvType.setImageResource(R.drawable.type_none);
					}
				}
			});
		}
		
	};
	
	/**
	 * Proxy handed to the service. It is held weakly, so onServiceConnected rebuilds it if it has
	 * been collected.
	 */
	private WeakReference<DeviceEventProxy> callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy(insoleListener)); 
	
	private ServiceConnection serviceConnection = new ServiceConnection() {
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			insoleService = BackgroundService2.Stub.asInterface(service);
			
			try {
				// The weak reference may already be cleared when the service connects; wrapping
				// the same listener again gives registration an object to pass.
				if(callbackRef.get() == null){
					callbackRef = new WeakReference<DeviceEventProxy>(new DeviceEventProxy(insoleListener));
				}
				insoleService.registerCallBack((BackgroundCallBack) callbackRef.get());
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	};
	
	private void updateStepDisplay(final InsoleData data, final int gctTime){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Events with zero steps are ignored. The image changes only when the event also
				// has a nonzero getGctTime value.
				if(data != null && data.getSteps() != 0){
					stepCount = (int)data.getSteps();
					idTouchTimeTvStepCount.setText(String.valueOf(stepCount));
					clockTicks = 0;
					if(data.getGctTime() != 0){
						int touchType = data.getTouchType();
						if(idTypeIvType != null){
							// Codes 1 and 4 both show the fore image, 2 shows whole and 3 shows
							// heel; any other code leaves the current image.
							switch (touchType) {
							case 1:
							case 4:
								idTypeIvType.setImageResource(R.drawable.type_fore);
								break;
							case 2:
								idTypeIvType.setImageResource(R.drawable.type_whole);
								break;
							case 3:
								idTypeIvType.setImageResource(R.drawable.type_heel);
								break;

							default:
								break;
							}
						}
					}
				}
				
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gait_touch_type);
		unbinder = ButterKnife.bind(this);
		// initViews2 uses the bound fields, so it runs after ButterKnife binding. The service is
		// bound last, so the row from initData2 exists before any callback can arrive.
		initViews2();
		Intent connectIntent = new Intent(this, BackgroundService.class);
		bindService(connectIntent, serviceConnection, BIND_AUTO_CREATE);
	}
	
	@Override
	protected void initData2() {
		// Current time in milliseconds serves as both the row id and the creation time.
		recordId= System.currentTimeMillis();
		contentValues = new ContentValues();
		
		contentValues.put("id", recordId);
		contentValues.put("create_time", recordId);
		// The row starts with valid "0" and fixed counts; only finishInsoleLab with enough steps
		// overwrites them.
		contentValues.put("valid", "0");
		contentValues.put("fore_count", 91);
		contentValues.put("whole_count", 9);
		contentValues.put("heel_count", 0);
		
		DatabaseHelper.getInstance().insert(contentValues, "touch_type_results");
	}

	@Override
	protected void initViews2() {
		usageTimer = new Timer();
		// Ticks start at once and repeat every 1000 ms on the timer's own thread, so each tick
		// hops to the UI thread before touching views.
		usageTimer.scheduleAtFixedRate(new TimerTask() {
			
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						if(!paused){
							elapsedSeconds += 1;
							idTypeUsingTime.setText(CommonUtils.getFormatTimeString(elapsedSeconds));
						}
					}
				});
			}
		}, 0, 1000);
		
		idTitleRlBack.setVisibility(View.GONE);
		idTitleTvTitle.setText(getResources().getString(R.string.lab_touch_type));
		idTouchTimePause.progressBar.setMax(100);
		idTouchTimePause.setMiSportBtnClickListener(new MiSportButton.ClickListener() {
			
			@Override
			public void finishClick() {
				
				// At 99 steps or fewer the user must confirm before finishing. The negative button
				// just closes the dialog, and the test goes on.
				if(stepCount <= 99){
					new AlertDialog.Builder(GaitTypeActivity.this)
					.setTitle(null)
					.setMessage(getString(R.string.lab_100_steps_alert_content))
					.setPositiveButton(getResources().getString(R.string.alert_confirm), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								insoleService.finishInsoleLab();
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
					}).setNegativeButton(getResources().getString(R.string.alert_no), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).setCancelable(false).show();
				} else {
					try {
						insoleService.finishInsoleLab();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void continueClick() {
				// Resetting progress to 0 and clearing paused lets the clock advance again and
				// readies the button for another hold.
				pressProgress = 0;
				idTouchTimePause.progressBar.setProgress(pressProgress);
				
				paused = false;
				try {
					insoleService.resumeRunning();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		});
		
		idTouchTimePause.progressBar.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				switch (event.getAction()) {
				// The fill loop starts after a 100 ms delay; with the 50 runs of pressRunnable, a
				// hold of about 0.6 s pauses the test.
				case MotionEvent.ACTION_DOWN:
					pressing = true;
					idTouchTimePause.postDelayed(pressRunnable, 100);
					break;
				case MotionEvent.ACTION_MOVE:
					if(pressing){
					}
					break;
				case MotionEvent.ACTION_UP:
					// Release stops the loop and empties the bar; any pending pressRunnable is
					// removed from the queue.
					pressing = false;
					pressProgress = 0;
					idTouchTimePause.progressBar.setProgress(pressProgress);
					
					if(pressProgress < 100){
						idTouchTimePause.removeCallbacks(pressRunnable);
					}
					break;
				default:
					break;
				}
				// Returning true consumes the gesture, so the button keeps receiving the MOVE and
				// UP events that follow DOWN.
				return true;
			}
		});
		initData2();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
		
		// Cancelling the timer stops ticks from posting view updates after the views are unbound.
		if(usageTimer != null){
			usageTimer.cancel();
			usageTimer = null;
		}
		try {
			// Unregisters only if the proxy is still reachable, and calls the service only if it
			// connected. The binding is released afterwards in every case, because unbindService
			// sits outside the try.
			if(callbackRef.get() != null){
				callbackRef.get().removeCallback();
				if (insoleService != null)
					insoleService.unRegisterCallBack(callbackRef.get());
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		unbindService(serviceConnection);
	}
	
	// The back key is swallowed while the test is running.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
