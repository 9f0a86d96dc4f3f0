/*
 * Shows a finished run: it reads the RunRecord for the "runningId" extra from Realm, then fills in
 * the weather, the photo strip and the track map, and wires up the share and back actions. If the
 * record already has GPS points, initMap and initBlurring run before the record reaches
 * onEventMainThread(RunRecord), which draws the route and fills the distance, time, pace and
 * calorie views. If it has none, a progress dialog is shown and the points are requested; a later
 * DataSyncEvent with status 1 then takes the same map path. Weather comes from the record, from a
 * cached preference string, or from a WeatherUpdateEvent after a refresh. Photos taken in
 * PhotoViewActivity return through onActivityResult and are stored with the run's time and
 * distance strings.
 */
package com.dralevex.mobile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.fivehundredpx.android.blur.BlurringView;
import com.dralevex.adapter.PhotoAdapter;
import com.dralevex.bizservices.RunBizServices;
import com.dralevex.bizservices.WeatherBizServices;
import com.dralevex.database.PhotoRecordDao;
import com.dralevex.database.model.GpsPoint;
import com.dralevex.database.model.PhotoRecord;
import com.dralevex.database.model.RunRecord;
import com.dralevex.database.model.WeatherRecord;
import com.dralevex.event.DataSyncEvent;
import com.dralevex.event.ErrorEvent;
import com.dralevex.event.WeatherUpdateEvent;
import com.dralevex.global.AppConfig;
import com.dralevex.onekeyshare.ShareHelper;
import com.dralevex.utils.ActivityStack;
import com.dralevex.utils.DateUtils;
import com.dralevex.utils.PrefsUtils;
import com.dralevex.utils.ScreenUtils;
import com.dralevex.utils.StringUtils;
import com.dralevex.view.PhotoHorizontalListView;
import com.dralevex.widget.ToastUtil;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements PlatformActionListener so the share helper can call back into it; the three callbacks
 * at the end take no action.
 */
public class RunResultActivity extends LoginFilterActivity implements PlatformActionListener {

  private static final String TAG = RunResultActivity.class.getName();

  private RelativeLayout backLayout;
  private TextView kmText;
  private TextView timeText;
  private TextView hourMinuteText, secondText;
  private TextView paceTextView;
  private RelativeLayout shareLayout;
  private TextView calText;
  private LinearLayout statContainer;
  RelativeLayout statLayout;
  private RelativeLayout milestoneLayout;
  private RelativeLayout mapContainer;
  MapView mapView;
  BaiduMap baiduMap;

  String distanceText;
  String paceText;
  String calorieText;
  String dateText;
  String city;

  /**
   * Placeholder hour:minute:second text, kept until the track loads; onActivityResult stores
   * whatever this holds at that moment with each new photo.
   */
  String timeString = " : : ";
  Activity activity;
  /**
   * Replaced by the loaded GPS points in onEventMainThread(RunRecord), but only when at least one
   * point is found.
   */
  List trackPoints = new ArrayList();
  /**
   * Passed to both share dialogs; nothing in this class sets it to anything but empty.
   */
  String remark = "";

  private PhotoHorizontalListView photoListView;
  private ImageView takePicButton;
  private ArrayList photoList = new ArrayList();
  private PhotoAdapter photoAdapter;
  private int[] drawableIds;
  private PhotoRecordDao photoDao;
  private RunRecord runRecord;
  private Bitmap shareBitmap;
  Bitmap snapshotBitmap;
  private Bitmap weatherBitmap;
  /**
   * Device width, raised to at least 640 in onCreate.
   */
  private int screenWidth;

  private BlurringView blurringView;
  private RelativeLayout weatherLayout;
  private LinearLayout weatherMidLayout;
  private ImageView weatherIcon;
  private TextView temperatureText;
  private TextView pmText;
  private TextView windText;

  @Override protected void onCreate(Bundle saveInstanceState) {
    super.onCreate(saveInstanceState);
    Log.e("RunResultActivity", "onCreateStartTime =" + System.currentTimeMillis());
    setContentView(R.layout.activity_run_result);
    photoDao = PhotoRecordDao.getInstance(getApplicationContext());
    screenWidth = ScreenUtils.getScreenWidth(this);
    // Clamps narrow screens, so a 480-pixel width is stored as 640.
    if (screenWidth < 640) {
      screenWidth = 640;
    }
    EventBus.getDefault().a(this);
    activity = this;
    // initViews must run before the steps below, because updateWeather and the click listeners use
    // the views it finds; it may already show weather from the cached city preference.
    initViews();
    statContainer = (LinearLayout) findViewById(R.id.id_include_run_result_stat);

    LayoutInflater factory = LayoutInflater.from(this);

    initDrawableIds();
    initPhotoList();

    // The "back" extra picks the back action: empty or "home" reopens MainActivity, and "history"
    // only removes this activity. Any other value leaves backLayout with no listener, so the
    // performClick in onKeyDown then does nothing.
    String from = getIntent().getStringExtra("back");
    if (StringUtils.isEmpty(from) || from.equals("home")) {
      backLayout.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          ActivityStack.getInstance().remove(RunResultActivity.this);
          startActivity(new Intent(RunResultActivity.this, MainActivity.class));
        }
      });
    } else if (from.equals("history")) {
      backLayout.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          ActivityStack.getInstance().remove(RunResultActivity.this);
        }
      });
    }

    // Without a runningId nothing is loaded, and the stat container gets no share listener.
    final String runningId = getIntent().getStringExtra("runningId");
    Log.e(TAG, "seria=" + PrefsUtils.getString(DralevexApplication.getAppContext(), "serial"));
    if (!StringUtils.isEmpty(runningId)) {
      Realm realm = Realm.getDefaultInstance();
      // The record read, loadRunDetail and the upload check all run inside one Realm transaction;
      // an exception skips the commit and is logged, and the finally block still closes the
      // instance.
      try {
        realm.beginTransaction();
        runRecord = RunBizServices.getInstance().findRecordByRunningId(realm, runningId);
        if (runRecord != null) {
          loadRunDetail(realm, runRecord);
          // Weather saved with the run replaces any cached weather that initViews showed.
          updateWeather(runRecord.getWeather());
          // A run not yet uploaded (isUpload 0) is sent from a background thread, so onCreate does
          // not wait for the network.
          if (runRecord.getIsUpload() == 0) {
            Thread updateThread = new Thread(new Runnable() {
              @Override public void run() {
                RunBizServices.getInstance().uploadRunning(RunResultActivity.this, runningId);
              }
            });
            updateThread.start();
          }
        }
        realm.commitTransaction();
      } catch (Exception e) {
        Log.e(TAG, "line 190 error again");
      } finally {
        realm.close();
      }
      // Photos load after the first Realm instance is closed; loadPhotos opens its own instance.
      if (runRecord != null) {
        loadPhotos();
      }
      // This dialog gets the runningId, while the share button set up in initViews gets the map
      // text fields instead.
      statContainer.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          ShareDialog dialog = new ShareDialog(activity);
          dialog.setFrom(ShareDialog.RUNNING_FINISH);
          dialog.setRemark(remark);
          dialog.setRunningId(runningId);
          dialog.show();
        }
      });
    }
  }

  private void initViews() {
    backLayout = (RelativeLayout) findViewById(R.id.id_relayout_date_share_back);
    kmText = (TextView) findViewById(R.id.id_tv_run_result_km);
    timeText = (TextView) findViewById(R.id.id_tv_result_time);
    hourMinuteText = (TextView) findViewById(R.id.id_tv_run_result_time_a);
    secondText = (TextView) findViewById(R.id.id_tv_run_result_time_b);
    paceTextView = (TextView) findViewById(R.id.id_tv_run_result_pace);
    calText = (TextView) findViewById(R.id.id_tv_run_result_cal);
    statLayout = (RelativeLayout) findViewById(R.id.id_relayout_run_result_stat);
    shareLayout = (RelativeLayout) findViewById(R.id.id_relayout_btn_share);
    // distanceText, paceText, calorieText, dateText and city are set only in
    // onEventMainThread(RunRecord), so a tap before the track loads passes nulls.
    shareLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.setFrom(ShareDialog.RUNNING_FINISH);
        dialog.setRemark(remark);
        dialog.mapData(city, distanceText, calorieText, dateText, paceText);
        dialog.show();
      }
    });
    milestoneLayout = (RelativeLayout) findViewById(R.id.id_relayout_milestone);
    // INVISIBLE hides the milestone area but keeps its space in the layout, unlike GONE.
    milestoneLayout.setVisibility(View.INVISIBLE);

    // Cached weather is parsed from a stored preference string; if nothing parses, a refresh
    // starts and its result arrives as a WeatherUpdateEvent.
    String cityStr = PrefsUtils.getString(this, AppConfig.j);
    WeatherRecord weatherRecord = WeatherBizServices.getInstance().parseWeather(cityStr);
    if (weatherRecord != null) {
      updateWeather(weatherRecord);
    } else {
      WeatherBizServices.getInstance().refreshWeather(this);
    }
  }

  private void updateWeather(WeatherRecord weatherRecord) {
    // The weather views are looked up on the first call only and reused by later calls from
    // onCreate and the WeatherUpdateEvent handler.
    if (weatherLayout == null) {
      weatherLayout = (RelativeLayout) findViewById(R.id.id_include_weather);
      weatherMidLayout = (LinearLayout) weatherLayout.findViewById(R.id.id_weather_mid);
      weatherIcon = (ImageView) weatherLayout.findViewById(R.id.id_weather_icon);
      temperatureText = (TextView) weatherLayout.findViewById(R.id.id_weather_temperature);
      pmText = (TextView) weatherLayout.findViewById(R.id.id_weather_pm);
      windText = (TextView) weatherLayout.findViewById(R.id.id_weather_wind_scale);
    }

    // A null record changes nothing and leaves whatever an earlier call showed.
    if (weatherRecord != null) {
      temperatureText.setText(weatherRecord.getTemperature() + "°");
      weatherBitmap = readBitmap(this, WeatherBizServices.getInstance().getWeatherIconRes(weatherRecord.getWeather()));
      weatherIcon.setImageBitmap(weatherBitmap);
      // The PM2.5 row is shown only for a non-empty value other than "-1"; otherwise
      // weatherMidLayout keeps its current visibility.
      if (!StringUtils.isEmpty(weatherRecord.getPm25()) && !weatherRecord.getPm25().equals("-1")) {
        pmText.setText(weatherRecord.getPm25());
        weatherMidLayout.setVisibility(View.VISIBLE);
      }
      windText.setText(WeatherBizServices.getInstance().getWindLevel(weatherRecord.getWindScale()));
      weatherLayout.setVisibility(View.VISIBLE);
    }
  }

  private void loadRunDetail(Realm realm, RunRecord runRecord) {
    List locationPoints = RunBizServices.getInstance().findGpsPoints(realm, runRecord.getRunningId());
    // An empty point list means the track is not stored locally yet; the dialog stays up until the
    // DataSyncEvent or RunRecord handler cancels it.
    if (locationPoints.size() == 0) {
      showProgressDialog((String) null, "数据更新中...");
      Log.e("updateByRunning", "loadingTime=" + System.currentTimeMillis());
      RunBizServices.getInstance().requestCompPoints(this, runRecord);
    } else {
      // initMap must come first, because onEventMainThread(RunRecord) draws on baiduMap, and
      // initBlurring needs the mapContainer that initMap assigns.
      initMap();
      initBlurring();
      EventBus.getDefault().d(runRecord);
    }
  }

  /**
   * Draws the route and fills the stat views for a record, and expects baiduMap to be set by
   * initMap already; the points are gathered into a plain list and the Realm instance is closed
   * before any drawing.
   */
  public void onEventMainThread(RunRecord record) {
    List locationPoints = new ArrayList();
    Realm realm = Realm.getDefaultInstance();

    try {
      RealmResults<GpsPoint> points = RunBizServices.getInstance().findGpsPoints(realm, record.getRunningId());
      if (points != null && points.size() > 0) {
        locationPoints.addAll(points);
        trackPoints = locationPoints;
      }
    } catch (Exception e) {
      Log.e(TAG, e.getMessage());
    } finally {
      realm.close();
    }

    // With no points nothing is drawn, and the stat views and the progress dialog stay as they
    // are.
    if (locationPoints.size() == 0) return;

    // bounds holds max latitude, max longitude, min latitude and min longitude in that order; a
    // value of 0 marks a slot not yet set.
    double[] bounds = new double[4];

    GpsPoint lastPoint = null;
    List latLngPoints = new ArrayList();
    if (locationPoints.size() > 0) {
      // The first point centres the map and gets the red dot; the bounds loop below starts at
      // index 1, so this point is not counted in bounds.
      lastPoint = (GpsPoint) locationPoints.get(0);

      MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(lastPoint.getFixLatitude(), lastPoint.getFixLongitude()));
      baiduMap.animateMapStatus(mapUpdate);
      DotOptions dotOptions = new DotOptions().color(getResources().getColor(R.color.maf_chart_red)).radius(20).center(new LatLng(lastPoint.getFixLatitude(), lastPoint.getFixLongitude()));
      baiduMap.addOverlay(dotOptions);

      latLngPoints.add(new LatLng(lastPoint.getFixLatitude(), lastPoint.getFixLongitude()));
    }

    // For later points at latitudes 30.1, 30.3 and 30.2, bounds[0] ends at 30.3 and bounds[2] at
    // 30.1.
    for (int i = 1; i < locationPoints.size(); i++) {
      lastPoint = (GpsPoint) locationPoints.get(i);
      if (bounds[0] == 0 || bounds[0] < lastPoint.getFixLatitude()) {
        bounds[0] = lastPoint.getFixLatitude();
      }
      if (bounds[1] == 0 || bounds[1] < lastPoint.getFixLongitude()) {
        bounds[1] = lastPoint.getFixLongitude();
      }
      if (bounds[2] == 0 || bounds[2] > lastPoint.getFixLatitude()) {
        bounds[2] = lastPoint.getFixLatitude();
      }
      if (bounds[3] == 0 || bounds[3] > lastPoint.getFixLongitude()) {
        bounds[3] = lastPoint.getFixLongitude();
      }
      latLngPoints.add(new LatLng(lastPoint.getFixLatitude(), lastPoint.getFixLongitude()));
    }

    PolylineOptions ooPolyline = new PolylineOptions().color(getResources().getColor(R.color.maf_chart_red)).width(9).points(latLngPoints);
    baiduMap.addOverlay(ooPolyline);

    latLngPoints.remove(0);

    // After the loop lastPoint is the final point, marked in green; with a single point it sits on
    // the same spot as the red dot.
    if (lastPoint != null) {
      DotOptions dotOptions = new DotOptions().color(getResources().getColor(R.color.maf_chart_green)).radius(20).center(new LatLng(lastPoint.getFixLatitude(), lastPoint.getFixLongitude()));
      baiduMap.addOverlay(dotOptions);
    }

    final LatLng ne = new LatLng(bounds[0], bounds[1]);
    final LatLng sw = new LatLng(bounds[2], bounds[3]);

    // The bounds are applied only once the map has loaded, fitting the north-east and south-west
    // corners into the full screen width and half the screen height.
    baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
      @Override public void onMapLoaded() {
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels / 2;
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(ne).include(sw).build(), w, h);
        baiduMap.setMapStatus(msu);
      }
    });
    // Distance in metres is shown as kilometres with two decimals, so 5234 gives "5.23".
    String distanceStr = String.format("%.2f", record.getDistance() / 1000.0);
    kmText.setText(distanceStr);
    distanceText = distanceStr;

    // totalTime in seconds is split into hours, minutes and seconds: 3725 gives 1, 2 and 5.
    // timeString then reads "1:2:5" with no padding, while the views use formatTwoDigits.
    int calHour = (int) record.getTotalTime() / 3600;
    int calMinute = (int) (record.getTotalTime() % 3600) / 60;
    int calSecond = (int) (record.getTotalTime() % 3600) % 60;

    timeString = calHour + ":" + calMinute + ":" + calSecond;
    city = record.getCity();

    dateText = DateUtils.formatDate(record.getCreateTime());
    timeText.setText(dateText);
    hourMinuteText.setText(RunBizServices.getInstance().formatTwoDigits(calHour) + ":" + RunBizServices.getInstance().formatTwoDigits(calMinute));
    secondText.setText(":" + RunBizServices.getInstance().formatTwoDigits(calSecond));

    paceText = RunBizServices.getInstance().paceCoefficient(record.getAvgPace());
    calorieText = RunBizServices.getInstance().formatWhole(record.getCalorie());

    paceTextView.setText(paceText);
    calText.setText(calorieText);

    // Closes the loading dialog opened in loadRunDetail once the stats are on screen.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.cancel();
      progressDialog = null;
    }
    Log.e("数据显示在Activity上", "finishTime=" + System.currentTimeMillis());
  }

  public void onEventMainThread(DataSyncEvent evnet) {
    // Status 1 means the requested points arrived, so the same map path as in loadRunDetail runs;
    // any other status only closes the loading dialog and leaves the map and stats empty.
    if (evnet.status == 1) {
      initMap();
      initBlurring();
      EventBus.getDefault().d(runRecord);
    } else {
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.cancel();
        progressDialog = null;
      }

    }
  }

  public void onEventMainThread(WeatherUpdateEvent evnet) {
    // Ignores the event's contents and re-reads the cached preference string, so the latest cached
    // weather is shown.
    String cityStr = PrefsUtils.getString(this, AppConfig.j);
    WeatherRecord weatherRecord = WeatherBizServices.getInstance().parseWeather(cityStr);
    if (weatherRecord != null) {
      updateWeather(weatherRecord);
    }
  }

  public void onEventMainThread(ErrorEvent error) {
    // Code 1 is ignored, code 2 opens LoginActivity and removes this screen, and any other code
    // shows the error message in a toast.
    if(error.code == 1) {
      //do nothing

    } else if(error.code == 2) {
      Intent intent = new Intent(this, LoginActivity.class);
      startActivity(intent);
      ActivityStack.getInstance().remove(this);
    } else {
      ToastUtil.makeText(this, error.message).show();
    }
  }

  private void share(String text) {
    ShareSDK.initSDK(this);
    // Builds a ShareHelper with the given text and registers this activity as its callback.
    ShareHelper helper = new ShareHelper();
    helper.init();
    helper.setText(text);
    helper.setCallback(this);
  }

  private void initDrawableIds() {
    drawableIds = new int[] { R.drawable.running_cam };
  }

  private void initPhotoList() {
    photoListView = (PhotoHorizontalListView) findViewById(R.id.id_horizontal_photo_list_view);

    // The adapter wraps photoList itself, so adding to the list and then calling
    // notifyDataSetChanged updates the strip.
    photoAdapter = new PhotoAdapter(getApplicationContext(), photoList);
    photoListView.setAdapter(photoAdapter);
    takePicButton = (ImageView) findViewById(R.id.take_pic);
    takePicButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The camera screen is not opened until a record is loaded, because each photo is tied to
        // the record's runningId.
        if (runRecord == null) {
          return;
        }
        Intent intent = new Intent(RunResultActivity.this, PhotoViewActivity.class);
        intent.putExtra("runningId", runRecord.getRunningId());
        // Request code 2 is the one that onActivityResult checks for.
        startActivityForResult(intent, 2);
      }
    });
  }

  private void initBlurring() {
    blurringView = (BlurringView) findViewById(R.id.id_ren_result_blurring_view);
    // Blurs mapContainer, so this must run after initMap has assigned it.
    blurringView.setBlurredView(mapContainer);
  }

  private void initMap() {
    mapContainer = (RelativeLayout) findViewById(R.id.id_relayout_mapcontent);
    BaiduMapOptions options = new BaiduMapOptions();
    options.scaleControlEnabled(false);
    options.zoomControlsEnabled(false);
    // The MapView is built in code without scale or zoom controls and added to the container; the
    // starting zoom comes from AppConfig.
    mapView = new MapView(this, options);
    mapContainer.addView(mapView);
    baiduMap = mapView.getMap();
    baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(AppConfig.q));
    Log.e("initMapDetail", "initMapDetailTime=" + System.currentTimeMillis());
  }

  private void loadPhotos() {
    Log.i(TAG, "RemoteRunningId:" + runRecord.getRemoteRunningId());
    Realm realm = Realm.getInstance(this);
    try {
      realm.beginTransaction();
      // Photos are matched by either the server run id or the local run id, so both are found.
      // Results are sorted by createTime ascending, and each kept photo is inserted at index 0,
      // which leaves photoList newest first.
      RealmResults<PhotoRecord> results = realm.where(PhotoRecord.class).equalTo("remoteRunningId", runRecord.getRemoteRunningId()).or().equalTo("runningId", runRecord.getRunningId()).findAll();
      results.sort("createTime", true);
      for (int recordIndex = 0; recordIndex < results.size(); recordIndex++) {
        PhotoRecord photoRecord = results.get(recordIndex);
        Log.i(TAG, "RunnintId:" + photoRecord.getRunningId());
        Log.i(TAG, "RemoteRunnintId:" + photoRecord.getRemoteRunningId());
        Log.i(TAG, "IsUoload:" + photoRecord.getIsUploaded());
        File f = new File(photoRecord.getPhotoPath());
        // A photo that was never uploaded and whose file is gone has nothing to show, so it is
        // removed through the results inside the open transaction.
        if (photoRecord.getIsUploaded() == 0 && !f.exists()) {
          results.remove(recordIndex);
          // the next record moved into this index
          recordIndex--;
          Log.i(TAG, "Realm ： 删除一条记录");
        } else if (photoRecord.getRunningId().equals(runRecord.getRunningId()) & photoRecord.getRemoteRunningId().equals("")) {
          photoList.add(0, photoRecord);
          photoAdapter.notifyDataSetChanged();
        } else if (!runRecord.getRemoteRunningId().equals("")) {
          photoList.add(0, photoRecord);
          photoAdapter.notifyDataSetChanged();
        }
      }
      realm.commitTransaction();
    } catch (Exception e) {
      Log.e(TAG, "Line 618");
    } finally {
      realm.close();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only RESULT_OK results from the take-pic request (code 2) are handled, and a missing file
    // adds nothing.
    if (resultCode == RESULT_OK && requestCode == 2) {
      String photoPath = data.getStringExtra("file_path");
      File photoFile = new File(photoPath);
      if (photoFile.exists()) {
        Uri imgUri = Uri.fromFile(photoFile);
        String photoUri = imgUri.toString();
        Log.e(TAG, "RemoteRunningId:" + runRecord.getRemoteRunningId());
        Log.e(TAG, "LocalRunningId:" + runRecord.getRunningId());
        // The new record carries this run's local id and the current timeString and distanceText,
        // so a photo taken before the track loads gets the " : : " placeholder and a null
        // distance.
        PhotoRecord photoRecord = photoDao.create(photoPath, runRecord.getRunningId(), " ", " ", timeString, distanceText);
        // Inserting at index 0 keeps the newest-first order set up by loadPhotos.
        photoList.add(0,photoRecord);
        photoAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override protected void onDestroy() {
    // mapView stays null when no track was drawn, for example when there is no runningId or the
    // sync status is not 1.
    if (mapView != null) {
      mapView.onDestroy();
    }
    super.onDestroy();
    recycleBitmap(shareBitmap);
    recycleBitmap(snapshotBitmap);
    recycleBitmap(weatherBitmap);
    EventBus.getDefault().c(this);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      // The hardware back key reuses the back listener chosen in onCreate and is always consumed.
      backLayout.performClick();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Share outcome callbacks take no action.
   */
  @Override public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

  }

  @Override public void onError(Platform platform, int i, Throwable throwable) {

  }

  @Override public void onCancel(Platform platform, int i) {

  }
}
