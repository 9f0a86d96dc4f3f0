/*
 * Shows the result screen for one stored run: distance, time, pace, calories, heart-rate zone
 * statistics, weather, the route on a Baidu map, and the photos taken during the run. onCreate
 * looks up the run record by the "runningId" intent extra. If GPS points already exist locally, it
 * builds the map and posts the record on the EventBus. If not, it asks the server for them and
 * rebuilds once a successful DataSyncEvent arrives. onEventMainThread(RunRecord) then splits the
 * heart-rate points into in-zone segments, fills the statistic views and draws the route. Weather
 * comes from a cached preference string, or later through a WeatherUpdateEvent after a refresh.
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

import cn.sharesdk.framework.ShareSDK;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.fivehundredpx.android.blur.BlurringView;
import com.dralevex.adapter.PhotoAdapter;
import com.dralevex.bizservices.RunBizServices;
import com.dralevex.bizservices.WeatherBizServices;
import com.dralevex.database.PhotoRecordDao;
import com.dralevex.database.model.GpsPoint;
import com.dralevex.database.model.HeartRatePoint;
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
import com.dralevex.utils.StringUtils;
import com.dralevex.view.PhotoHorizontalListView;
import com.dralevex.widget.ToastUtil;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that reads a run record and its GPS, heart-rate and photo data from Realm and renders
 * them. It stays registered on the default EventBus between onCreate and onDestroy.
 */
public class DraleVexResultActivity extends LoginFilterActivity {
    private RelativeLayout backLayout;// 返回按钮
    private RelativeLayout shareLayout;// 分享按钮
    private RelativeLayout mapContainer;// 地图
    private RelativeLayout chartContainer;// 图表容器
    private BlurringView blurView;// 模糊百度地图
    private TextView timeView;// 跑步开始时间
    private TextView timeAView;// 总跑步时间
    private TextView timeBView;// 总跑步时间
    private TextView kmView;// 跑步公里数
    private TextView paceView;// 跑步平均配速
    private TextView paceSettingView;// maf区间内平均配速
    private TextView calView;// 跑步总消耗
    private TextView hrView;// 平均心率
    private TextView mafPercentView;// maf 心率占比
    private TextView mafInvalidView;// maf 无效时间

    /**
     * Recycled in onDestroy together with shareBitmap and weatherIconBitmap.
     */
    Bitmap snapshot;
    private Bitmap shareBitmap;
    private PhotoAdapter photoAdapter;
    /**
     * Filled by initDefaultPhoto with a single drawable id.
     */
    private int[] defaultPhotos;
    private PhotoRecordDao runDb;// 数据库读相片
    /**
     * The same list object is handed to photoAdapter, so every insert here is followed by
     * notifyDataSetChanged to refresh the horizontal list.
     */
    private ArrayList<PhotoRecord> photos = new ArrayList();
    private ImageView takePicView;// 相机按钮
    private PhotoHorizontalListView photoListView;

    private RelativeLayout milestoneLayout;// 跑圈指示
    private TextView milestoneMafView;

    /**
     * Whole-number share (0 to 100) of heart-rate samples inside the user's min/max range. It is
     * set only when at least one sample exists.
     */
    private int inZonePercent;// 心率在maf上的百分比

    // 数据
    String distanceText;
    /**
     * Placeholder until run data is processed; a photo saved before then is stored with this text
     * as its time.
     */
    String timeText = " : : ";
    String dateText;
    String city;
    String paceText;
    String calorieText;
    String runningId;
    // 心率
    int lowHrCount;
    /**
     * Counters filled by onEventMainThread(RunRecord). They are fields and are not reset inside
     * that method.
     */
    int inZoneCount;
    int highHrCount;
    // 地图
    MapView mapView;
    BaiduMap baiduMap;
    /**
     * Replaced with the copied GPS list each time onEventMainThread(RunRecord) processes a run
     * with GPS data.
     */
    List<GpsPoint> points = new ArrayList<>();// 绘制地图的点
    RelativeLayout hrPercentLayout;// 获得控件高度变量=maf百分比控件容器
    RelativeLayout mafStatLayout;// 第一层统计
    RelativeLayout dataLayout;// 动态跑步数据容器
    // 实例变量
    private LayoutInflater inflater;

    // 天气
    private RelativeLayout weatherLayout;// 天气信息
    private LinearLayout weatherMid;
    private ImageView weatherIcon;
    private TextView weatherTemperature;
    private TextView weatherPm;
    private TextView weatherWind;
    private Bitmap weatherIconBitmap;// 天气图标bitmap
    String placeholder = "";
    /**
     * Holds this activity, assigned in onCreate.
     */
    Activity activity;

    private LinearLayout statLayout;// 跑步结果统计

    /**
     * Set in onCreate from the "runningId" extra. loadPhotos and onActivityResult dereference it,
     * so they rely on a record having been found.
     */
    private RunRecord runRecord;

    /**
     * Binds the statistic views and the share button, then shows the cached weather. If the cached
     * string cannot be parsed, it starts a refresh whose result is handled by
     * onEventMainThread(WeatherUpdateEvent).
     */
    private void initViews() {
        // 返回按钮
        backLayout = (RelativeLayout) this
                .findViewById(R.id.id_relayout_date_share_back);
        hrPercentLayout = (RelativeLayout) this
                .findViewById(R.id.id_relayout_hr_percent);
        kmView = (TextView) this.findViewById(R.id.id_tv_run_result_km);
        timeView = (TextView) this.findViewById(R.id.id_tv_result_time);
        timeAView = (TextView) this.findViewById(R.id.id_tv_run_result_time_a);
        timeBView = (TextView) this.findViewById(R.id.id_tv_run_result_time_b);
        paceView = (TextView) this.findViewById(R.id.id_tv_run_result_pace);
        paceSettingView = (TextView) this
                .findViewById(R.id.id_tv_pace_in_setting);
        calView = (TextView) this.findViewById(R.id.id_tv_run_result_cal);
        hrView = (TextView) this.findViewById(R.id.id_tv_hr);

        mafPercentView = (TextView) this.findViewById(R.id.id_tv_maf_percent);
        mafInvalidView = (TextView) this.findViewById(R.id.id_tv_maf_invalid);

        mafStatLayout = (RelativeLayout) this
                .findViewById(R.id.id_relayout_run_maf_result_stat);
        dataLayout = (RelativeLayout) this
                .findViewById(R.id.id_relayout_run_maf_data);

        // 分享按钮
        shareLayout = (RelativeLayout) this
                .findViewById(R.id.id_relayout_btn_share);
        // Click handling for sharing lives in ShareClickListener, which receives this activity.
        shareLayout.setOnClickListener(new ShareClickListener(
                DraleVexResultActivity.this));

        // 天气
        String weatherInfo = PrefsUtils.getString(this, AppConfig.KEY_WEATHER);
        // parseWeather returns null when there is no usable cached entry, which triggers the
        // refresh branch below.
        WeatherRecord weatherRecord = WeatherBizServices.getInstance()
                .parseWeather(weatherInfo);
        if (weatherRecord != null) {
            showWeather(weatherRecord);
        } else {
            WeatherBizServices.getInstance().refreshWeather(this);
        }
    }

    /**
     * Fills the included weather panel. The panel's child views are looked up only on the first
     * call and reused on later ones, such as after a weather update event.
     */
    private void showWeather(WeatherRecord weatherRecord) {
        // weatherLayout is used as the marker that the panel's views have already been found.
        if (weatherLayout == null) {
            weatherLayout = (RelativeLayout) this
                    .findViewById(R.id.id_include_weather);
            weatherMid = (LinearLayout) weatherLayout
                    .findViewById(R.id.id_weather_mid);
            weatherIcon = (ImageView) weatherLayout
                    .findViewById(R.id.id_weather_icon);
            weatherTemperature = (TextView) weatherLayout
                    .findViewById(R.id.id_weather_temperature);
            weatherPm = (TextView) weatherLayout
                    .findViewById(R.id.id_weather_pm);
            weatherWind = (TextView) weatherLayout
                    .findViewById(R.id.id_weather_wind_scale);
        }
        // A null record leaves the panel in whatever state the layout or an earlier call left it.
        if (weatherRecord != null) {
            weatherTemperature.setText(weatherRecord.getTemperature() + "°");
            weatherIconBitmap = loadBitmap(
                    this,
                    WeatherBizServices.getInstance().getWeatherIconRes(
                            weatherRecord.getWeather()));
            weatherIcon.setImageBitmap(weatherIconBitmap);
            // The PM2.5 block is made visible only for a non-empty value other than "-1".
            // Otherwise weatherMid keeps its current visibility.
            if (!StringUtils.isEmpty(weatherRecord.getPm25())) {
                if (!weatherRecord.getPm25().equals("-1")) {
                    weatherPm.setText(weatherRecord.getPm25());
                    weatherMid.setVisibility(View.VISIBLE);
                }
            }
            String windStr = WeatherBizServices.getInstance().getWindLevel(
                    weatherRecord.getWindScale());
            weatherWind.setText(windStr);
            weatherLayout.setVisibility(RelativeLayout.VISIBLE);
        }
    }

    /**
     * Chooses between showing local data and fetching it. With no stored GPS points for the run,
     * it shows a progress dialog and calls requestCompPoints, whose outcome arrives as a
     * DataSyncEvent. Otherwise it builds the map and blur view and posts the record, which is
     * handled by onEventMainThread(RunRecord).
     */
    private void loadRunData(Realm realm, RunRecord rr) {
        RealmResults<GpsPoint> rpList = RunBizServices.getInstance()
                .findGpsPoints(realm, rr.getRunningId());
        // Any dialog left from an earlier request is dismissed before deciding whether a new one
        // is needed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        if (rpList.size() == 0) {
            showProgressDialog(null, "数据更新中...");
            RunBizServices.getInstance().requestCompPoints(this, rr);
        } else {
            initMap();
            initBlur();
            // Delivered to onEventMainThread(RunRecord), which needs mapView and baiduMap created
            // by initMap just above.
            EventBus.getDefault().post(rr);
        }
    }

    /**
     * Initialises ShareSDK and opens the share panel with the run's weather string as its text.
     * onCreate calls it as soon as the record is found.
     */
    private void shareResult(String weather) {
        ShareSDK.initSDK(this);
        ShareHelper helper = new ShareHelper();
        helper.init();
        helper.setText(weather);
        helper.show(this);
    }

    /**
     * One-element array holding the camera drawable id.
     */
    private void initDefaultPhoto() {
        defaultPhotos = new int[1];
        defaultPhotos[0] = R.drawable.running_cam;
    }

    /**
     * Connects the horizontal photo list to the shared photos list and wires the camera button to
     * TakePhotoClickListener.
     */
    private void initPhotoList() {
        photoListView = (PhotoHorizontalListView) this
                .findViewById(R.id.id_horizontal_photo_list_view);
        // The adapter gets the application context and the photos field itself.
        photoAdapter = new PhotoAdapter(getApplicationContext(), photos);
        photoListView.setAdapter(photoAdapter);
        takePicView = (ImageView) this.findViewById(R.id.take_pic);
        takePicView.setOnClickListener(new TakePhotoClickListener(this));
    }

    /**
     * Points the blur view at mapContainer. It must run after initMap, which assigns mapContainer.
     */
    private void initBlur() {
        blurView = ((BlurringView) findViewById(R.id.id_ren_result_blurring_view));
        blurView.setBlurredView(mapContainer);
    }

    /**
     * Creates a MapView with scale and zoom controls off, adds it to the map container and applies
     * the configured zoom level. Each call adds another MapView and replaces mapView and baiduMap.
     */
    private void initMap() {
        mapContainer = (RelativeLayout) findViewById(R.id.id_relayout_mapcontent);
        BaiduMapOptions mapOptions = new BaiduMapOptions();

        mapOptions.scaleControlEnabled(false);
        mapOptions.zoomControlsEnabled(false);
        // The map view is built in code so the options above apply. onDestroy destroys it.
        mapView = new MapView(this, mapOptions);
        mapContainer.addView(mapView);

        baiduMap = mapView.getMap();
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(AppConfig.MAP_ZOOM));
    }

    /**
     * Loads the run's photos from Realm into the photos list, newest first. Inside one write
     * transaction it drops records that were never uploaded and whose file is gone. Any exception
     * is logged, and the Realm is always closed.
     */
    private void loadPhotos() {
        Realm realm = Realm.getInstance(this);
        File file;
        try {
            // A write transaction is opened because records may be removed from the results while
            // iterating.
            realm.beginTransaction();
            RealmResults<PhotoRecord> realmList = realm
                    .where(PhotoRecord.class)
                    .equalTo("remoteRunningId", runRecord.getRemoteRunningId())
                    .or()
                    .equalTo("runningId", runRecord.getRunningId()).findAll();

            // Ascending by creation time; each kept photo is inserted at index 0, so the finished
            // list runs from newest to oldest.
            realmList.sort("createTime", true);
            for (int i = 0; i < realmList.size(); i++) {
                PhotoRecord pr = realmList.get(i);
                file = new File(pr.getPhotoPath());
                // A record counts as stale only when both hold: not uploaded (flag 0) and no file
                // at its path. Uploaded photos are kept even without a local file.
                if (pr.getIsUploaded() == 0 && !file.exists()) {
                    realmList.remove(i);
                    // 删除后列表前移，下标回退以免跳过下一条
                    i--;
                    Log.i("DraleVexResultActivity", "Realm ： 删除一条记录");
                    continue;
                } else {
                    // Non-short-circuit &, so both getters are always evaluated. This branch keeps
                    // photos that belong to this local run and have no remote id.
                    if (pr.getRunningId().equals(runRecord.getRunningId())
                            & pr.getRemoteRunningId().equals("")) {
                        this.photos.add(0, pr);
                        photoAdapter.notifyDataSetChanged();
                    } else if (!runRecord.getRemoteRunningId().equals("")) {
                        this.photos.add(0, pr);
                        photoAdapter.notifyDataSetChanged();
                    }
                }
            }
            // The commit is skipped when an exception is thrown, but the finally block still
            // closes the Realm.
            realm.commitTransaction();
        } catch (Exception ex) {
            Log.e("DraleVexResultActivity", "Line 706");
        } finally {
            realm.close();
        }
    }

    // 拍照回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 2 is handled. The intent must carry a
        // "file_path" extra, since the path is passed straight to File.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            String path = data.getStringExtra("file_path");

            File file = new File(path);
            if (file.exists()) {
                Uri.fromFile(file).toString();
                // Stored against the local running id with empty remote ids, tagged with the
                // current timeText and distanceText. Until run data has been processed, these are
                // the placeholder " : : " and null.
                PhotoRecord pr = runDb.savePhoto(path, runRecord.getRunningId(), "",
                        "", timeText, distanceText);
                // Inserted at the front to match the newest-first order built by loadPhotos.
                photos.add(0, pr);

                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Order matters here. Views and the photo adapter are set up before the run is loaded, because
     * loadRunData and loadPhotos write into them. The EventBus registration also comes first so
     * that the record posted during loadRunData is received.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_run_maf_result);
        // The DAO is used only by onActivityResult, to save new photos.
        runDb = PhotoRecordDao.getInstance(getApplicationContext());
        activity = this;
        EventBus.getDefault().register(this);
        milestoneLayout = (RelativeLayout) this
                .findViewById(R.id.id_layout_milestone_maf);
        milestoneMafView = (TextView) this
                .findViewById(R.id.id_text_milestones_maf);

        // INVISIBLE rather than GONE, so the milestone indicator still takes up its space in the
        // layout.
        milestoneLayout.setVisibility(View.INVISIBLE);// 初始化不显示‘跑圈’指示
        statLayout = (LinearLayout) this
                .findViewById(R.id.id_include_run_result_stat);
        // initViews must run before the back-button wiring below, which uses backLayout.
        initViews();
        chartContainer = (RelativeLayout) this
                .findViewById(R.id.id_relayout_chart_container);

        inflater = LayoutInflater.from(this);

        initDefaultPhoto();
        // A missing or "home" value of the "back" extra returns home. "history" returns to the
        // history list. Any other value leaves the back button without a listener.
        initPhotoList();

        // 返回
        if (StringUtils.isEmpty(getIntent().getStringExtra("back"))
                || getIntent().getStringExtra("back").equals("home"))
            backLayout.setOnClickListener(new BackHomeListener(
                    DraleVexResultActivity.this));
        else if (getIntent().getStringExtra("back").equals("history"))
            backLayout.setOnClickListener(new BackHistoryListener(
                    DraleVexResultActivity.this));

        // Without a running id nothing is loaded, and the photo list and statistics stay empty.
        runningId = getIntent().getStringExtra("runningId");
        if (!StringUtils.isEmpty(runningId)) {
            Realm runRealm = Realm.getDefaultInstance();
            try {
                // The record lookup, data loading, sharing and upload start all happen inside this
                // transaction. An exception is printed, and the Realm is still closed.
                runRealm.beginTransaction();
                runRecord = RunBizServices.getInstance().findRecordByRunningId(
                        runRealm, runningId);
                // The upload thread starts only for records whose upload flag is 0.
                if (runRecord != null) {
                    loadRunData(runRealm, runRecord);
                    // 分享
                    shareResult(runRecord.getWeather());
                    // 云同步新的记录
                    if (runRecord.getIsUpload() == 0)
                        new Thread(new UploadRunnable(DraleVexResultActivity.this))
                                .start();
                }
                // The transaction is committed before loadPhotos opens its own Realm instance and
                // transaction.
                runRealm.commitTransaction();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                runRealm.close();
            }
            // Runs only when a running id was given. If no record was found, runRecord is null
            // when loadPhotos uses it.
            loadPhotos();
            statLayout.setOnClickListener(new PhotoClickListener(this));
        }
    }

    /**
     * Frees map, bitmap and EventBus resources.
     */
    @Override
    protected void onDestroy() {
        // mapView stays null when initMap never ran, for example when GPS data was never loaded.
        if (mapView != null)
            mapView.onDestroy();
        super.onDestroy();
        // The three bitmaps are released after the superclass teardown.
        recycleBitmap(shareBitmap);
        recycleBitmap(snapshot);
        recycleBitmap(weatherIconBitmap);
        EventBus.getDefault().unregister(this);
    }

    // 所有画maf饼前的数据处理
    public void onEventMainThread(RunRecord rr) {
        // Main-thread handler for a posted RunRecord. It reads the run's GPS and heart-rate
        // points, computes the zone statistics and average in-zone pace, fills the text views,
        // then draws start and end dots and the route. The map is fitted to the route's bounds
        // once it finishes loading. With no GPS points, it only closes the Realm.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<GpsPoint> rpList = RunBizServices.getInstance()
                .findGpsPoints(realm, rr.getRunningId());
        RealmResults<HeartRatePoint> hrList = RunBizServices.getInstance()
                .findHeartRatePoints(realm, rr.getRunningId());

        // 对捕获的数据解析处理
        // 对心率数据进行取点--目前暂时取全部点，不做删减
        if (rpList != null && rpList.size() != 0) {
            // The query results are copied into plain ArrayLists, and the rest of the method reads
            // those lists. The Realm is closed right after.
            ArrayList<HeartRatePoint> hrPoints = new ArrayList<>();
            hrPoints.addAll(hrList);
            ArrayList<GpsPoint> gpsPoints = new ArrayList<>();
            gpsPoints.addAll(rpList);
            points = gpsPoints;
            try {
                realm.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // 划分心率区间
            GpsPoint rp = null;
            // rp is the last GPS point. Its time closes a trailing invalid period and a still-open
            // in-zone segment.
            if (gpsPoints.size() > 0)
                rp = gpsPoints.get(gpsPoints.size() - 1);

            // Invalid MAF time adds up the gaps that follow each -1 heart-rate sample. For a
            // trailing -1, the gap runs up to the last GPS point.
            long invalidMaf = 0;
            if (hrPoints != null) {
                // Example: a last heart-rate sample at time 900000 with value -1 and a last GPS
                // point at 960000 add 60000 before the loop starts. The total is later divided by
                // 1000 for display.
                if (hrPoints.size() > 0 && hrPoints.get(hrPoints.size() - 1).getHeartRateValue() == -1 && rp != null) {
                    invalidMaf = (rp.getCollectTime().getTime() - hrPoints.get(hrPoints.size() - 1).getCollectTime().getTime());
                }
                // sentry is the in-zone segment still open: null while outside the zone, non-null
                // from the first in-zone sample until the next sample above max or below min.
                HeartRateSegment sentry = null;
                ArrayList<HeartRateSegment> gather = new ArrayList<HeartRateSegment>();

                // Each sample is sorted three ways: above the user's max heart rate, below the
                // min, or in between (both bounds included). The matching counter goes up, and the
                // open segment is closed when the sample leaves the zone.
                for (int i = 0; i < hrPoints.size(); i++) {
                    // The gap before sample i counts as invalid when sample i-1 was -1. A gap
                    // after the very last sample was handled above.
                    if (i > 0 && hrPoints.get(i - 1).getHeartRateValue() == -1) {
                        // 前一条心率为-1 ，则
                        // MAF无效时间加上两点时间差
                        invalidMaf += (hrPoints.get(i).getCollectTime()
                                .getTime() - hrPoints.get(i - 1)
                                .getCollectTime().getTime());
                    }
                    // A high exit closes the segment at this sample's time and records it as the
                    // high mark.
                    if (hrPoints.get(i).getHeartRateValue() > rr
                            .getMaxUserHeartRate()) {
                        if (sentry != null) {
                            sentry.setHighExitTime(hrPoints.get(i).getCollectTime().getTime());
                            sentry.setEndTime(hrPoints.get(i).getCollectTime().getTime());
                            sentry.setHighMark(hrPoints.get(i).getCollectTime().getTime());
                            gather.add(sentry);
                            sentry = null;
                        }
                        highHrCount++;
                    } else if (hrPoints.get(i).getHeartRateValue() < rr
                            .getMinUserHeartRate()) {
                        if (sentry != null) {
                            sentry.setLowExitTime(hrPoints.get(i).getCollectTime().getTime());
                            sentry.setEndTime(hrPoints.get(i).getCollectTime().getTime());
                            sentry.setLowMark(hrPoints.get(i).getCollectTime().getTime());
                            gather.add(sentry);
                            sentry = null;
                        }
                        lowHrCount++;
                    } else {
                        // A new segment starts at the first in-zone sample after a run of
                        // out-of-zone samples, or at the start. Its low and high marks are both
                        // set to that start time.
                        if (sentry == null) {
                            sentry = new HeartRateSegment(this);
                            sentry.setStartTime(hrPoints.get(i).getCollectTime().getTime());
                            sentry.setLowMark(hrPoints.get(i).getCollectTime().getTime());
                            sentry.setHighMark(hrPoints.get(i).getCollectTime().getTime());
                        }
                        inZoneCount++;
                    }
                }
                // 闭合最后一个仍在maf区间内的心率段
                if (sentry != null && rp != null) {
                    // A segment still open at the end is closed at the last GPS point's time
                    // rather than at the last heart-rate sample.
                    sentry.setEndTime(rp.getCollectTime().getTime());
                    gather.add(sentry);
                }
                // 找出maf区间内的配速、距离
                long gatherTime = 0;
                // Totals over all segments: gatherTime is the summed segment ranges, and
                // inPaceDistance is the distance of the GPS points that fall inside those ranges.
                double inPaceDistance = 0;
                // GPS points are time-ordered, so each segment's scan resumes at rpCursor instead
                // of index 0.
                int rpCursor = 0;
                long duration = 0;
                long validDuration = 0;

                // Segments are in time order because they were added as the heart-rate loop moved
                // forward.
                for (int i = 0; i < gather.size(); i++) {
                    HeartRateSegment hrs = gather.get(i);
                    // rangeStart and rangeEnd are read directly from the segment object.
                    gatherTime += (hrs.rangeEnd - hrs.rangeStart);
                    validDuration += hrs.validEnd - hrs.baseTime;
                    duration += hrs.totalEnd - hrs.baseTime;
                    // Points before rangeStart are skipped. Points within [rangeStart, rangeEnd]
                    // add their distance. The first point past rangeEnd becomes the cursor for the
                    // next segment, and the scan stops.
                    for (int j = rpCursor; j < gpsPoints.size(); j++) {
                        GpsPoint rp_ = gpsPoints.get(j);
                        // The inner bounds test repeats the rangeStart check, so in effect only
                        // the rangeEnd side decides between adding and breaking.
                        if (rp_.getCollectTime().getTime() >= gather.get(i).rangeStart) {
                            if (rp_.getCollectTime().getTime() >= gather.get(i).rangeStart
                                    && rp_.getCollectTime().getTime() <= gather.get(i).rangeEnd)
                                inPaceDistance += rp_.getDistance();
                            else {
                                // The point that ended this segment's scan is checked again by the
                                // next segment.
                                rpCursor = j;
                                break;
                            }
                        }
                    }
                }
                // Example: gatherTime 600000 over 1500.0 distance gives 400. A zero distance makes
                // the double division infinite or NaN, and the check below replaces the result
                // with 0.
                long avaPace = (long) (gatherTime / inPaceDistance);
                // If either total is zero, the in-zone pace is shown as 0.
                if (gatherTime == 0||inPaceDistance == 0)
                    avaPace = 0;
                // The percentage is guarded against an empty sample set; with no samples,
                // inZonePercent keeps its previous value.
                int pointSum = lowHrCount + inZoneCount + highHrCount;
                // Integer division truncates before formatting. For example, 37 in-zone samples
                // out of 120 give 3700 / 120 = 30, shown as "30%".
                if (pointSum != 0)
                    inZonePercent = Integer.parseInt(new DecimalFormat("0")
                            .format(inZoneCount * 100 / pointSum));

                // 获得控件高度变量
                hrPercentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                        new GlobalLayoutListener(DraleVexResultActivity.this));

                // Set before the layout listener added above has run.
                mafPercentView.setText(inZonePercent + "%");

                // Metres shown as kilometres with two decimals, for example 5234 becomes "5.23".
                // The same text is stored with new photos.
                distanceText = String.format("%.2f", rr.getDistance() / 1000d);
                kmView.setText(distanceText);

                // The cast applies to getTotalTime() before dividing. Example: 3725 gives 1 hour,
                // 2 minutes, 5 seconds.
                int hours = (int) rr.getTotalTime() / 3600;
                int minutes = (int) (rr.getTotalTime() % 3600) / 60;
                int seconds = (int) (rr.getTotalTime() % 3600) % 60;
                // Unpadded form, such as "1:2:5", kept for tagging photos. The views below use
                // formatTwoDigits on the same parts.
                timeText = hours + ":" + minutes + ":" + seconds;
                city = rr.getCity();
                dateText = DateUtils.format(rr.getCreateTime());
                paceText = RunBizServices.getInstance().formatPace(
                        rr.getAvgPace());
                calorieText = RunBizServices.getInstance().formatWhole(
                        rr.getCalorie());

                timeView.setText(DateUtils.format(rr.getCreateTime()));
                // Hours and minutes go in one view and ":seconds" in a second view.
                timeAView.setText(RunBizServices.getInstance().formatTwoDigits(
                        hours)
                        + ":"
                        + RunBizServices.getInstance()
                        .formatTwoDigits(minutes));
                timeBView.setText(":"
                        + RunBizServices.getInstance().formatTwoDigits(seconds));
                paceView.setText(paceText);
                calView.setText(calorieText);
                hrView.setText(String.valueOf(rr.getAvgHeartrate()));
                // The summed invalid time is divided by 1000 before formatDuration.
                mafInvalidView.setText(RunBizServices.getInstance()
                        .formatDuration(invalidMaf / 1000));
                paceSettingView.setText(RunBizServices.getInstance()
                        .formatPace(avaPace));

                // 绘图
                GpsPoint rp_ = null;
                // Route bounds use 0 to mean "not set yet". Any coordinate of exactly 0 would be
                // treated as unset.
                double maxJ = 0, maxW = 0;
                double minJ = 0, minW = 0;
                ArrayList<LatLng> list = new ArrayList();
                // The first point is handled separately: it centres the map, gets the start dot
                // and begins the polyline list.
                int size = gpsPoints.size();
                if (size > 0) {
                    rp_ = gpsPoints.get(0);
                    // The map is animated to the start point before the overlays are added.
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(rp_.getFixLatitude(), rp_.getFixLongitude()));
                    baiduMap.animateMapStatus(u);
                    // 起点标记
                    DotOptions startDot = new DotOptions()
                            .color(getResources().getColor(R.color.maf_chart_red))
                            .radius(20)
                            .center(new LatLng(rp_.getFixLatitude(), rp_.getFixLongitude()));
                    // The start dot has a radius of 20 and uses the red chart colour.
                    baiduMap.addOverlay(startDot);
                    list.add(new LatLng(rp_.getFixLatitude(), rp_.getFixLongitude()));
                }

                // Starts at index 1, so the first point adds to the polyline but not to the
                // min/max bounds.
                for (int i = 1; i < gpsPoints.size(); i++) {
                    rp_ = gpsPoints.get(i);

                    // Latitude sets the north/south bounds and longitude the east/west bounds.
                    if (maxW == 0 || maxW < rp_.getFixLatitude())
                        maxW = rp_.getFixLatitude();
                    if (maxJ == 0 || maxJ < rp_.getFixLongitude())
                        maxJ = rp_.getFixLongitude();
                    if (minW == 0 || minW > rp_.getFixLatitude())
                        minW = rp_.getFixLatitude();
                    if (minJ == 0 || minJ > rp_.getFixLongitude())
                        minJ = rp_.getFixLongitude();
                    list.add(new LatLng(rp_.getFixLatitude(), rp_.getFixLongitude()));
                }
                // A red 9-wide polyline through every point in order, starting at the start point.
                PolylineOptions ooPolyline = new PolylineOptions()
                        .color(getResources().getColor(R.color.maf_chart_red))
                        .width(9).points(list);
                baiduMap.addOverlay(ooPolyline);
                // The start point is removed from the local list only after the polyline has been
                // added.
                list.remove(0);

                // 终点标记
                if (rp_ != null) {
                    // rp_ is the last point visited. With a single GPS point it is the start
                    // point, so the green end dot sits on the red start dot.
                    DotOptions endDot = new DotOptions()
                            .color(getResources().getColor(R.color.maf_chart_green))
                            .radius(20)
                            .center(new LatLng(rp_.getFixLatitude(), rp_.getFixLongitude()));
                    baiduMap.addOverlay(endDot);
                }

                // 地图适应所有点的范围
                LatLng northeast = new LatLng(maxW, maxJ);
                // With a single GPS point the loop never runs, and both corners stay at (0, 0).
                LatLng southwest = new LatLng(minW, minJ);

                // Fitting the view waits for the map-loaded callback and uses the two corners
                // computed above.
                baiduMap.setOnMapLoadedCallback(new MapFitCallback(
                        DraleVexResultActivity.this, northeast, southwest
                ));

                // 取消dialog
                if (progressDialog != null && progressDialog.isShowing()) {
                    // Clears the dialog that loadRunData shows while points are being fetched.
                    progressDialog.cancel();
                    progressDialog = null;
                }
            }
        } else {
            try {
                realm.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // 请求同步结果
    public void onEventMainThread(DataSyncEvent event) {
        // Status 1 means the requested points arrived. It rebuilds the map and blur view, reloads
        // the record, and reposts it so onEventMainThread(RunRecord) can draw it. Any other status
        // only dismisses the progress dialog.
        if (event.status != 1) {
            // 取消dialog
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog = null;
            }
        } else {
            // A map is created here because loadRunData skips initMap when no points were stored.
            initMap();
            initBlur();
            // The Realm is closed in finally, even if the lookup throws.
            Realm syncRealm = Realm.getDefaultInstance();
            try {
                RunRecord record = RunBizServices.getInstance()
                        .findRecordByRunningId(syncRealm, runningId);
                if (record != null)
                    EventBus.getDefault().post(record);
            } finally {
                syncRealm.close();
            }
        }
    }

    // 更新天气
    public void onEventMainThread(WeatherUpdateEvent event) {
        // Re-reads the cached weather written by the refresh that initViews started, and shows it
        // only if it parses.
        String weatherInfo = PrefsUtils.getString(this, AppConfig.KEY_WEATHER);
        WeatherRecord weatherRecord = WeatherBizServices.getInstance()
                .parseWeather(weatherInfo);
        if (weatherRecord != null) {
            showWeather(weatherRecord);
        }
    }

    /**
     * Code 1 is ignored. Code 2 opens the login screen and finishes this activity through
     * ActivityStack. Any other code shows the event's message as a toast.
     */
    public void onEventMainThread(ErrorEvent event) {
        if (event.code != 1) {
            if (event.code == 2) {
                Intent intent_ = new Intent(this, LoginActivity.class);
                startActivity(intent_);
                ActivityStack.getInstance().finishActivity(this);
            } else {
                ToastUtil.makeText(this, event.message).show();
            }
        }
    }

    /**
     * The hardware back key runs the same listener as the on-screen back button. That listener was
     * chosen in onCreate from the "back" extra.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The key event is consumed (true is returned), so the default back handling does not
            // also close the activity.
            backLayout.performClick();
        } else
            result = super.onKeyDown(keyCode, event);

        return result;
    }
}
