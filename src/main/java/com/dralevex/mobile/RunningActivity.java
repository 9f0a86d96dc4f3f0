/*
 * Drives the screen for a run in progress: after a countdown cover (or straight away when a saved
 * run id is found), it starts the run in ForegroundService and shows the pause and road frame
 * animations. Each "ACTION_TIMER" broadcast carries elapsed time, distance, pace and an optional
 * location; AlarmActivityReceiver queues the location and, while the screen is in the foreground,
 * refreshes the figures and draws the track on a Baidu map. Pausing and resuming send extras to
 * the service and slide the touched view. The back key, photo results and screen lock or unlock
 * broadcasts are handled here as well.
 */
package com.dralevex.mobile;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.dralevex.bizservices.RunBizServices;
import com.dralevex.global.AppConfig;
import com.dralevex.global.AppConfig.GPS_SIGNAL_LEVEL;
import com.dralevex.global.AppState;
import com.dralevex.service.ForegroundService;
import com.dralevex.utils.DateUtils;
import com.dralevex.utils.PrefsUtils;
import com.dralevex.utils.ActivityStack;
import com.dralevex.utils.ForegroundServiceUtil;
import com.dralevex.widget.ToastUtil;
import com.dralevex.database.PhotoRecordDao;
import com.dralevex.database.model.BaiduLocationData;
import com.dralevex.database.model.RunRecord;
import com.dralevex.event.ActivityEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class RunningActivity extends LoginFilterActivity {

	static final String TAG = RunningActivity.class.getName();
	private TextView statTimeA, statTimeB, mapStatTimeA, mapStatTimeB;
	private TextView distanceText, statKmText;
	private TextView timesText, mapTimesText;
	ArrayList pointList;
	boolean isFirstRun = true;
	/**
	 * When true, onPause does not call startRunning, so leaving the screen during the countdown
	 * does not start the run.
	 */
	boolean keepRunning = false;
	/**
	 * Gates pauseRunning and resumeRunning so each acts once per state change; processLocations
	 * also reads it to skip drawing while paused.
	 */
	boolean isPaused = false;
	Activity activity;
	RunRecord runRecord;
	String paceString = " ";
	String calString = " ";
	String timeString = " ";
	String kmString;// 跑步距离为了界面显示而用的string
	double totalDistance;// 跑步距离
	private RelativeLayout coverLayout;
	private RelativeLayout coverBottomLayout;
	ViewFlipper viewFlipper;// 页面滑动
	ImageView roadImage;
	private ImageView mapButton, dataButton, takePicButton;
	RelativeLayout bottomLayout, startLayout, pauseLayout;
	private TextView goOnButton;
	private MapView mapView;
	private BaiduMap baiduMap;
	private RelativeLayout mapContentLayout;
	private ImageView pauseButton;
	ImageView gpsImage;
	/**
	 * Raw sound resources in playback order, three, two, one, then the start cue.
	 */
	private int[] countdownIds = { R.raw.v3, R.raw.v2, R.raw.v1,
			R.raw.start_run };// 起始数字
	AnimationDrawable pauseAnimation;
	AnimationDrawable roadAnimation;
	int countdown = 3;
	/**
	 * Counts up on each timer broadcast only after something has set it to 0 or above; once it
	 * passes 20 the receiver marks GPS as lost.
	 */
	int sampleCount = -1;

	private boolean isRunning = false;

	/** 百度地图相关变量 */
	private LatLng lastPoint, currentPoint;
	/**
	 * True until the first location is accepted, which centres the map and drops a start dot
	 * instead of drawing a line.
	 */
	private boolean firstLocate = true;
	String lastKmText, lastTimeText;
	String runningId = "";
	/**
	 * Last accepted location; a new one with the same latitude and longitude is dropped as stale.
	 */
	private MyLocationData lastLocation;
	float accuracyValue = 0.0F;
	private AudioManager audioManager;

	/**
	 * Set in onPause and cleared in onStart and onResume; while set, the timer receiver only
	 * queues locations into pendingLocations and skips all view updates, so queued points are
	 * drawn on the first broadcast after returning.
	 */
	boolean inBackground = false;

	// 后台发来的定位信息
	ArrayList pendingLocations = new ArrayList();

	private PhotoRecordDao photoRecordDao;

	// 接受定时广播
	private AlarmActivityReceiver alarmReceiver;
	// 接受手机锁屏，解除时broadcast
	private ScreenReceiver screenReceiver;

	/**
	 * Created in onCreate before scheduleTimer can use it and cancelled in onDestroy; a cancelled
	 * Timer throws if scheduled again.
	 */
	Timer timer;

	/**
	 * Time of the first back press in the two-second double-press check in onKeyDown.
	 */
	private long lastBackPressTime = 0;

	private PowerManager.WakeLock wakeLock = null;

	int remainingCount = 3;

	Handler handler = new RunningHandler(this);

	/**
	 * Stores "isRunning" as false, sends the "pause" extra to ForegroundService, then slides v 600
	 * pixels to the right over 300 ms; PauseAnimationListener receives the animation's end.
	 */
	private void pauseRunning(View v) {
		Log.d(TAG, "INSLIDEPAUSE");
		if (!isPaused) {
			Log.d(TAG, "in1");
			isPaused = true;

			PrefsUtils.putBoolean(
					DralevexApplication.getAppContext(), "isRunning", false);
			Intent i = new Intent(RunningActivity.this,
					ForegroundService.class);
			i.putExtra("pause", true);
			startService(i);

			ForegroundServiceUtil.getInstance().notifyPause(RunningActivity.this);

			AnimationSet animationSet = new AnimationSet(true);
			TranslateAnimation translateAnimation = new TranslateAnimation(
					Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 600f,
					Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setDuration(300);
			animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
			animationSet
					.setAnimationListener(new PauseAnimationListener(
							RunningActivity.this, v));
			v.startAnimation(animationSet);
		}
	}

	/**
	 * Shrinks the text to 40% of its size around its own centre over 700 ms, with
	 * ScaleAnimationListener attached.
	 */
	private void playScaleAnimation(TextView textView) {
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.4f, 1.0f,
				0.4f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		animationSet.addAnimation(scaleAnimation);
		animationSet.setDuration(700);
		animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
		animationSet.setAnimationListener(new ScaleAnimationListener(
				RunningActivity.this, textView));
		textView.startAnimation(animationSet);
	}

	/**
	 * Mirror of pauseRunning: sends the "resume" extra and slides v 600 pixels to the left, acting
	 * only when the run is paused.
	 */
	@TargetApi(11)
	private void resumeRunning(View v) {
		if (isPaused) {
			isPaused = false;
			Intent i = new Intent(RunningActivity.this,
					ForegroundService.class);
			i.putExtra("resume", true);
			startService(i);

			ForegroundServiceUtil.getInstance().notifyResume(RunningActivity.this);
			AnimationSet animationSet = new AnimationSet(true);
			TranslateAnimation translateAnimation = new TranslateAnimation(
					Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -600f,
					Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
			animationSet.addAnimation(translateAnimation);
			animationSet.setDuration(300);
			animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
			animationSet
					.setAnimationListener(new ResumeAnimationListener(
							RunningActivity.this, v));
			v.startAnimation(animationSet);
		}
	}

	/**
	 * Binds the statistic views and restores the GPS icon from the shared AppState level; with no
	 * level yet, the layout's own image stays.
	 */
	private void initViews() {
		gpsImage = (ImageView) findViewById(R.id.id_iv_running_gps);
		// 如果信号灯已经设置过
		if (AppState.gpsSignalLevel != null) {
			// Levels map to icons in rising order: None gps_00, Available gps_01, Better gps_02,
			// Good gps_03, the same mapping processLocations uses.
			if (AppState.gpsSignalLevel == GPS_SIGNAL_LEVEL.GpsSignalNone) {
				gpsImage.setImageResource(R.drawable.gps_00);
			}
			else if (AppState.gpsSignalLevel == GPS_SIGNAL_LEVEL.GpsSignalAvailable) {
				gpsImage.setImageResource(R.drawable.gps_01);
			}
			else if (AppState.gpsSignalLevel == GPS_SIGNAL_LEVEL.GpsSignalBetter) {
				gpsImage.setImageResource(R.drawable.gps_02);
			}
			else if (AppState.gpsSignalLevel == GPS_SIGNAL_LEVEL.GpsSignalGood) {
				gpsImage.setImageResource(R.drawable.gps_03);
			}
		}

		statTimeA = (TextView) findViewById(R.id.id_running_stat_time_a);
		statTimeB = (TextView) findViewById(R.id.id_running_stat_time_b);

		mapStatTimeA = (TextView) findViewById(R.id.id_running_map_stat_time_a);
		mapStatTimeB = (TextView) findViewById(R.id.id_running_map_stat_time_b);

		distanceText = (TextView) findViewById(R.id.id_tv_dis_value);
		statKmText = (TextView) findViewById(R.id.id_running_stat_km_val);

		timesText = (TextView) findViewById(R.id.id_times_val);
		mapTimesText = (TextView) findViewById(R.id.id_map_times_val);
	}

	/**
	 * Puts audio in normal mode and starts the 800 ms timer task; timer must already exist.
	 */
	final void initAudio() {
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		audioManager.setMode(AudioManager.MODE_NORMAL);
		scheduleTimer();
	}

	/**
	 * Switches from countdown to running: marks isRunning in memory and prefs, sends
	 * "startRunning" to the service, removes the cover and starts both frame animations.
	 */
	final void startRunning() {
		Log.e(TAG, "start Running");
		// 倒数完成，点击跑动，设置运行状态
		isRunning = true;
		PrefsUtils.putBoolean(
				DralevexApplication.getAppContext(), "isRunning", true);
		Intent i = new Intent(RunningActivity.this, ForegroundService.class);
		i.putExtra("startRunning", true);
		startService(i);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.id_relayout_running);
		// Removing the cover exposes the running controls underneath.
		layout.removeView(coverLayout);

		// 开始跑动，跳动按钮设置暂停按钮
		pauseButton = (ImageView) findViewById(R.id.id_bottom_pause);
		pauseButton.setBackgroundResource(R.drawable.slide_pause);
		pauseAnimation = (AnimationDrawable) pauseButton.getBackground();
		// The AnimationDrawable is started from a posted runnable so it runs once the view is
		// attached, as starting it earlier may not animate.
		pauseButton.post(new Runnable() {
			@Override
			public void run() {
				pauseAnimation.start();
			}
		});
		roadImage = (ImageView) findViewById(R.id.id_imageview_road);
		roadImage.setBackgroundResource(R.drawable.anim_road);
		startRoadAnimation();
		// Swipe handling on the start bar is only attached once the run has begun.
		startLayout.setOnTouchListener(new RunningTouchListener(
				RunningActivity.this));

		// Read again here because the run id may have been stored since onCreate, for example by
		// AlarmActivityReceiver.
		runningId = PrefsUtils.getString(DralevexApplication.getAppContext(),
				"runningId");
		Log.e(TAG, "Runningid is =1" + runningId);
	}

	/**
	 * Needs roadImage with its anim_road background already set; ScreenReceiver restarts the same
	 * drawable after unlock.
	 */
	private void startRoadAnimation() {

		roadAnimation = (AnimationDrawable) roadImage.getBackground();
		roadImage.post(new Runnable() {
			@Override
			public void run() {
				roadAnimation.start();
			}
		});
	}

	/**
	 * The map view is built in code with scale and zoom controls off and added to the content
	 * container; the my-location layer must be on for setMyLocationData in processLocations to
	 * show.
	 */
	private void initMap() {
		mapContentLayout = (RelativeLayout) findViewById(R.id.id_relayout_mapcontent);
		// 地图初始化
		BaiduMapOptions options = new BaiduMapOptions();
		options.scaleControlEnabled(false);
		options.zoomControlsEnabled(false);
		mapView = new MapView(RunningActivity.this, options);
		mapContentLayout.addView(mapView);
		baiduMap = mapView.getMap();
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);
		// 设置地图缩放比
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(AppConfig.mapZoomLevel));
	}

	/**
	 * Opens the result screen for the current run id with "back" set to "home", then finishes this
	 * activity through ActivityStack.
	 */
	final void goToResult() {
		Intent intent = new Intent(RunningActivity.this,
				RunResultActivity.class);
		intent.putExtra("runningId", runningId);
		intent.putExtra("back", "home");
		startActivity(intent);

		ActivityStack.getInstance().finishActivity(this);
	}

	/**
	 * The positive button resumes via ContinueRunDialogListener and the negative ends via
	 * EndRunDialogListener.
	 */
	final void showContinueDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				RunningActivity.this);
		builder.setMessage("跑动尚未完成，是否继续？");
		builder.setPositiveButton("继续运动",
				new ContinueRunDialogListener(RunningActivity.this));
		builder.setNegativeButton("结束运动", new EndRunDialogListener(
				RunningActivity.this));
		builder.show();
	}

	/**
	 * First run with no delay, then every 800 ms.
	 */
	private void scheduleTimer() {
		timer.schedule(new RunningTimerTask(RunningActivity.this), 0, 800);
	}

	/**
	 * Drains pendingLocations from the head: each pass reads and removes index 0, updates the GPS
	 * icon, and for a new position moves the map and draws one segment from lastPoint. Runs on the
	 * main thread, like the receiver that fills the queue.
	 */
	public void processLocations() {

		Log.e(TAG, "arraylist size=" + pendingLocations.size());

		for (int i = 0; i < pendingLocations.size(); i++) {
			MyLocationData myLocationData = (MyLocationData) pendingLocations.get(0);

			// Null entries are discarded without touching the icon or the map.
			if (myLocationData == null) {
				pendingLocations.remove(0);
				continue;
			}

			// 在这设置正确的自己的位置
			float accuracy = myLocationData.accuracy;
			// 设置
			if (accuracy <= 0.0F || accuracy >= 2000.0F) {
				// Accuracy bands: 0 or less, or 2000 and up, means no signal; up to 10 Good; up to
				// 30 Better; anything else Available. For example 25 gives Better and gps_02. The
				// icon is reset only when the level actually changes.
				if (AppState.gpsSignalLevel == null || AppState.gpsSignalLevel != GPS_SIGNAL_LEVEL.GpsSignalNone) {
					AppState.gpsSignalLevel = GPS_SIGNAL_LEVEL.GpsSignalNone;
					gpsImage.setImageResource(R.drawable.gps_00);
				}
			} else if (accuracy <= 10.0F) {
				if (AppState.gpsSignalLevel == null || AppState.gpsSignalLevel != GPS_SIGNAL_LEVEL.GpsSignalGood) {
					AppState.gpsSignalLevel = GPS_SIGNAL_LEVEL.GpsSignalGood;
					gpsImage.setImageResource(R.drawable.gps_03);
				}
			} else if (accuracy <= 30.0F) {
				if (AppState.gpsSignalLevel == null || AppState.gpsSignalLevel != GPS_SIGNAL_LEVEL.GpsSignalBetter) {
					AppState.gpsSignalLevel = GPS_SIGNAL_LEVEL.GpsSignalBetter;
					gpsImage.setImageResource(R.drawable.gps_02);
				}
			} else {
				if (AppState.gpsSignalLevel == null || AppState.gpsSignalLevel != GPS_SIGNAL_LEVEL.GpsSignalAvailable) {
					AppState.gpsSignalLevel = GPS_SIGNAL_LEVEL.GpsSignalAvailable;
					gpsImage.setImageResource(R.drawable.gps_01);
				}
			}
			//如果前后两个点的经纬度都没有改变，认为是老数据!
			if(lastLocation != null && lastLocation.longitude == myLocationData.longitude && lastLocation.latitude == myLocationData.latitude) {
				// Stale point: the signal icon was still updated above, but nothing is drawn and
				// lastLocation stays.
				pendingLocations.remove(0);
			}
			else {
				// 设置定位数据_实时更新
				baiduMap.setMyLocationData(myLocationData);
				// First fix: centre the map on it, mark the start with a red dot of radius 20, and
				// make it the origin of the first segment.
				if (firstLocate) {
					firstLocate = false;
					LatLng ll = new LatLng(myLocationData.latitude, myLocationData.longitude);
					MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
					lastPoint = ll;
					baiduMap.animateMapStatus(update);
					DotOptions dot = new DotOptions().color(getResources().getColor(R.color.maf_chart_red)).radius(20).center(ll);
					baiduMap.addOverlay(dot);

				} else {
					// While paused, lastPoint follows the runner without drawing, so after
					// resuming the track continues from the current spot instead of bridging the
					// paused stretch with a straight line.
					if (isPaused) {// 如果暂停剩下的点统统略过
						currentPoint = new LatLng(myLocationData.latitude, myLocationData.longitude);
						lastPoint = currentPoint;
					} else {
						currentPoint = new LatLng(myLocationData.latitude,
								myLocationData.longitude);
						MapStatusUpdate update = MapStatusUpdateFactory
								.newLatLng(currentPoint);
						// 保存点对象
						List points = new ArrayList();
						points.add(lastPoint);
						points.add(currentPoint);

						// Each segment is its own two-point polyline of width 9, from the previous
						// accepted point to this one.
						PolylineOptions polyline = new PolylineOptions()
								.color(getResources()
										.getColor(R.color.maf_chart_red))
								.width(9).points(points);

						baiduMap.animateMapStatus(update);
						// 画线
						baiduMap.addOverlay(polyline);
						lastPoint = currentPoint;
					}
				}
				// Only drawn or skipped-while-paused points become the new reference for the
				// duplicate check.
				lastLocation = myLocationData;
				pendingLocations.remove(0);
			}
		}
	}

	/**
	 * Stores the raw value and shows it divided by 1000 with two decimals, e.g. 1234.5 becomes
	 * "1.23"; kmString is also saved with photos.
	 */
	public void updateDistance(double distance) {
		totalDistance = distance;
		kmString = String.format("%.2f", distance / 1000);

		distanceText.setText(kmString);
		statKmText.setText(kmString);
	}

	/**
	 * Values above 1800 show "--" in both views and leave paceString at its previous value;
	 * otherwise both views and paceString get the formatted minutes and seconds.
	 */
	public void updatePace(long pace) {
		if (pace > 1800) {
			timesText.setText("--");
			mapTimesText.setText("--");
		} else {
			timesText.setText(RunBizServices.getInstance().formatMinutesSeconds(
					pace));
			paceString = RunBizServices.getInstance().formatMinutesSeconds(pace);
			mapTimesText.setText(paceString);
		}
	}

	/**
	 * Each clock is split over two views: the formatted duration, then ":" and the seconds part.
	 * timeString keeps only the first part, and photos record it.
	 */
	public void updateDuration(long runningTime) {
		statTimeA.setText(DateUtils.formatDuration(runningTime));
		statTimeB.setText(":" + DateUtils.formatDurationSeconds(runningTime));

		mapStatTimeA.setText(DateUtils.formatDuration(runningTime));
		mapStatTimeB.setText(":" + DateUtils.formatDurationSeconds(runningTime));

		timeString = DateUtils.formatDuration(runningTime);
	}

	/**
	 * Handles request code 2 returning RESULT_OK with a "file_path" extra: the photo is recorded
	 * against the run id with the last drawn coordinates, or single spaces if none exists, plus
	 * the current time and distance strings.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK && requestCode == 2) {
			String newFileName = data.getStringExtra("file_path");

			String lng = " ";
			String lat = " ";
			if (lastPoint != null) {
				lng = String.valueOf(lastPoint.longitude);
				lat = String.valueOf(lastPoint.latitude);
			}

			photoRecordDao.addPhoto(newFileName, runningId, lng, lat, timeString,
					kmString);

			ToastUtil.makeText(getApplication(), "图片已保存，结束后可以查看").show();
		}
	}

	/**
	 * Wires all views and listeners, builds the map, registers for EventBus and both broadcasts,
	 * then resumes at once if a run id is saved or else runs the countdown after 300 ms.
	 */
	@TargetApi(11)
	@Override
	public void onCreate(Bundle savedInstanceState) {

		Log.e(TAG, "activity create");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_running);
		// Must come before anything that calls scheduleTimer.
		timer = new Timer();// 初始定时器
		photoRecordDao = PhotoRecordDao.getInstance(this.getApplicationContext());

		activity = this;
		runRecord = new RunRecord();
		pointList = new ArrayList();

		TextView countDownText = (TextView) findViewById(R.id.id_tv_count_down);

		takePicButton = (ImageView) findViewById(R.id.iv_take_pic);
		takePicButton.setOnClickListener(new TakePicClickListener(this));
		viewFlipper = (ViewFlipper) findViewById(R.id.id_vf_running);
		mapButton = (ImageView) findViewById(R.id.id_iv_btn_map);
		mapButton.setOnClickListener(new MapBtnClickListener(this));
		dataButton = (ImageView) findViewById(R.id.id_iv_btn_data);
		dataButton.setOnClickListener(new DataBtnClickListener(this));
		bottomLayout = (RelativeLayout) findViewById(R.id.id_include_running_bottom);
		startLayout = (RelativeLayout) findViewById(R.id.id_running_bottom_relayout_start);
		pauseLayout = (RelativeLayout) findViewById(R.id.id_running_bottom_relayout_pause);
		// The pause bar stays hidden until a pause.
		pauseLayout.setVisibility(View.GONE);
		goOnButton = (TextView) findViewById(R.id.id_running_bottom_btn_goon);
		goOnButton.setOnClickListener(new GoOnClickListener(this));

		// 百度map
		initMap();

		coverLayout = (RelativeLayout) findViewById(R.id.id_relayout_running_cover);
		coverBottomLayout = (RelativeLayout) findViewById(R.id.id_relayout_running_cover_bottom);
		coverLayout.setOnClickListener(new CoverClickListener(this));
		coverBottomLayout.setOnClickListener(new CoverBottomClickListener(this));

		initViews();// 数据view初始化

		// Paired with unregister in onDestroy; the empty onEventMainThread is the subscriber
		// method EventBus needs to accept this object.
		EventBus.getDefault().register(this);

		// 注册定时闹钟广播接受
		alarmReceiver = new AlarmActivityReceiver(this);
		IntentFilter infilter = new IntentFilter();
		infilter.addAction("ACTION_TIMER");
		// From Android 13 a dynamic receiver for a non-system action must be declared exported or
		// not, and this one is not exported.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(alarmReceiver, infilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			// 只收本应用发出的广播 (发送者须持有本应用的签名权限)
			registerReceiver(alarmReceiver, infilter, getPackageName() + ".permission.RUNNING_TIMER", null);
		}
		// 屏幕锁屏广播接受
		screenReceiver = new ScreenReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		// Screen off and user present are system broadcasts, so no permission or export flag is
		// passed.
		registerReceiver(screenReceiver, filter);

		runningId = PrefsUtils.getString(DralevexApplication.getAppContext(),
				"runningId");
		Log.e(TAG, "Runningid is 0=" + runningId);
		// A saved id means a run already exists, so the countdown is skipped.
		if (runningId != null) {
			// 正常的继续运行

			startRunning();
		} else {

			// 倒计时
			coverLayout.postDelayed(new CountDownRunnable(this, countDownText), 300);
		}

	}

	/**
	 * Releases what onCreate set up: map layer and view, EventBus, both receivers and the timer;
	 * unregistering a receiver that was never registered would throw.
	 */
	@Override
	protected void onDestroy() {
		Log.e(TAG, "Activity onDestroy");
		super.onDestroy();
		AppState.runningActivityAlive = false;
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
			dialog = null;
		}

		if (null != baiduMap) {
			baiduMap.setMyLocationEnabled(false);
		}
		if (mapView != null)
			mapView.onDestroy();
		mapView = null;
		EventBus.getDefault().unregister(RunningActivity.this);

		unregisterReceiver(alarmReceiver);
		unregisterReceiver(screenReceiver);
		timer.cancel();
	}

	/**
	 * Left empty; ActivityEvent posts cause no action here.
	 */
	public void onEventMainThread(ActivityEvent event) {
	}

	/**
	 * Back never leaves directly. It closes an open dialog; otherwise a first press only records
	 * the time, and a second within 2000 ms shows the continue dialog. E.g. presses at 0 and 1500
	 * ms show the dialog, while one at 2500 ms restarts the window.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 拦截返回事件
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {// 如果在两秒中点击返回按钮
			if (dialog != null && dialog.isShowing()) {
				dialog.cancel();
				dialog = null;
			} else {
				if (System.currentTimeMillis() - lastBackPressTime > 2000) {
					lastBackPressTime = System.currentTimeMillis();
					return true;
				} else {
					showContinueDialog();
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		Log.i(TAG, "activity pause");
		// Leaving during the countdown starts the run at once, so the run begins even if the
		// countdown never finishes on screen.
		if (!isRunning && !keepRunning) {
			startRunning();
		}

		inBackground = true;

		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Always call the superclass so it can restore the view hierarchy
		super.onRestoreInstanceState(savedInstanceState);

	}

	/**
	 * Clearing inBackground lets the next timer broadcast refresh the views and draw queued
	 * points.
	 */
	@Override
	protected void onResume() {
		Log.i(TAG, "activity resume");
		inBackground = false;

		super.onResume();
	}

	@Override
	protected void onStart() {
		Log.i(TAG, "activity start");
		inBackground = false;
		super.onStart();
	}

	/**
	 * 屏幕 点击监听
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * RunningActivity 显示数据的广播接收
	 */
	public static class AlarmActivityReceiver extends BroadcastReceiver {

		/**
		 * Holds the activity for the receiver's lifetime; the receiver is unregistered in
		 * onDestroy.
		 */
		final RunningActivity activity;

		public AlarmActivityReceiver(RunningActivity activity) {
			this.activity = activity;
		}

		/**
		 * Runs on the main thread for each timer broadcast. Missing extras default to 0, and the
		 * location is queued before the background check so no point is lost while hidden.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {

			// A run that began without an id adopts the one in the broadcast and saves it to
			// prefs, so later reads in startRunning and goToResult see it.
			if ((activity.runningId == null || "".equals(activity.runningId))) {
				activity.runningId = intent.getStringExtra("runningId");
				PrefsUtils.putString(DralevexApplication.getAppContext(),
						"runningId", activity.runningId);
			}

			long currentRunningTime = intent.getLongExtra("runningTime", 0);
			double currentDistance = intent.getDoubleExtra("distance", 0);
			long currentPace = intent.getLongExtra("pace", 0);

			if (activity.sampleCount != -1) {
				activity.sampleCount += 1;
			}

			BaiduLocationData data = (BaiduLocationData) intent.getSerializableExtra("locateData");
			if (data != null) {
				MyLocationData myLocationData = new MyLocationData.Builder()
						.accuracy(data.accuracy).direction(data.direction).latitude(data.latitude)
						.longitude(data.longitude).build();

				activity.pendingLocations.add(myLocationData);
			}

			// In the background only the id and location queue are updated.
			if (activity.inBackground) {
				return;
			}

			// More than 20 counted broadcasts switch the icon to no signal and call notifyGpsLost
			// once, on the change of level.
			if (activity.sampleCount > 20) {
				if (AppState.gpsSignalLevel == null || AppState.gpsSignalLevel != GPS_SIGNAL_LEVEL.GpsSignalNone) {
					AppState.gpsSignalLevel = GPS_SIGNAL_LEVEL.GpsSignalNone;
					activity.gpsImage.setImageResource(R.drawable.gps_00);
					ForegroundServiceUtil.getInstance().notifyGpsLost(activity);
				}
			}

			// 更新时间
			activity.updateDuration(currentRunningTime);
			// 更新公里数
			activity.updateDistance(currentDistance);
			// 更新配速
			activity.updatePace(currentPace);

			// 处理点位选择信息
			activity.processLocations();

		}

	}

	/**
	 * Reacts to screen lock and unlock: stops the road animation on screen off and restarts it
	 * when the user unlocks.
	 */
	public static class ScreenReceiver extends BroadcastReceiver {
		final RunningActivity activity;

		public ScreenReceiver(RunningActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(final Context context, final Intent intent) {
			// The road drawable may not exist yet if the screen turns off during the countdown, so
			// it is fetched from the view, and given its background if needed, before stopping.
			if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				if (activity.roadAnimation == null) {
					if (activity.roadImage == null) {
						activity.roadImage = (ImageView) activity.findViewById(R.id.id_imageview_road);
						activity.roadImage.setBackgroundResource(R.drawable.anim_road);
					}
					activity.roadAnimation = (AnimationDrawable) activity.roadImage.getBackground();
				}
				if (activity.roadAnimation.isRunning()) {
					activity.roadAnimation.stop();
					Log.e("ScreenReceiver", "mRoadFrameAnimation is stop");
				}
				// FlashActivity is launched with NEW_TASK, which lets it start from the context
				// handed to the receiver.
				Intent intent2 = new Intent(Intent.ACTION_MAIN);
				intent2.addCategory(Intent.CATEGORY_LAUNCHER);
				intent2.setClass(context, FlashActivity.class);
				intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				context.startActivity(intent2);
			}
			// Restarts the same drawable that screen off stopped.
			if(intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
				// 开始动画
				activity.roadAnimation.start();
				Log.e("ScreenReceiver", "mRoadFrameAnimation is running");
			}
		}
	}

}
