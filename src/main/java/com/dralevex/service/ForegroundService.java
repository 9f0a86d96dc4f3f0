/*
 * Runs a run session in the background and drives it through intent extras handled in
 * onStartCommand: loading the user, starting, pausing, resuming and stopping a run, and scanning
 * for or connecting BLE heart-rate devices. While a run is active, GPS fixes and heart-rate
 * readings arrive as EventBus events on the main thread. Fixes become GpsPoint rows with segment
 * and cumulative distance, and are written to Realm in batches. Readings are sorted into zones
 * against the bounds passed in by startRunning, and those zones trigger voice prompts. Each
 * kilometre crossing is reposted as an Integer event that produces a per-kilometre announcement.
 * startRunning must run first, because it creates the run id, the buffers, the RunRecord and the
 * notification the handlers use; stopRunning flushes the buffers and finalizes the record.
 */
package com.dralevex.service;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.dralevex.bizservices.RunBizServices;
import com.dralevex.bizservices.UserBizServices;
import com.dralevex.bizservices.WeatherBizServices;
import com.dralevex.bluetooth.BleDevice;
import com.dralevex.bluetooth.BleScanner;
import com.dralevex.bluetooth.HeartRateEvent;
import com.dralevex.database.DbUtil;
import com.dralevex.database.model.BaiduLocationData;
import com.dralevex.database.model.GpsCollected;
import com.dralevex.database.model.GpsPoint;
import com.dralevex.database.model.HeartRatePoint;
import com.dralevex.database.model.RunRecord;
import com.dralevex.database.model.UserModel;
import com.dralevex.database.model.User;
import com.dralevex.database.model.WeatherRecord;
import com.dralevex.event.BleConnectionEvent;
import com.dralevex.global.AppConfig;
import com.dralevex.global.AppState;
import com.dralevex.location.LocationTracker;
import com.dralevex.mobile.FlashActivity;
import com.dralevex.mobile.R;
import com.dralevex.mobile.DralevexApplication;
import com.dralevex.utils.AppVersionUtil;
import com.dralevex.utils.ForegroundServiceUtil;
import com.dralevex.utils.PreferenceUtil;
import com.dralevex.utils.StringUtils;

import de.greenrobot.event.EventBus;

import io.realm.Realm;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;

/**
 * 运动服务 处理状态
 *
 */
public class ForegroundService extends Service {
    /**
     * Returns 0 when both distances fall in the same whole-kilometre bucket and 1 otherwise, and
     * the result is stored directly as the isKmMark flag. Both values are cast to int, which
     * truncates. For example, 995.0 and 1003.0 m give buckets 0 and 1, so the result is 1; 1200
     * and 1900 m both give bucket 1, so the result is 0.
     */
    private int isSameKm(double d, double d2) {
        return (int) (d / 1000.0) == (int) (d2 / 1000.0) ? 0 : 1;
    }

    /**
     * Adds one heart-rate reading to the whole-run totals and to the current-kilometre totals, but
     * only while a run is active and not paused. In any other state it clears lastSample, so the
     * next reading starts zone timing from a zero gap. idleTicks is reset on every call, whatever
     * the state.
     */
    private void recordSample(int n) {
        this.idleTicks = 0;
        if (this.isRunning && !this.isPaused) {
            this.heartRateSum += (long) n;
            this.heartRateCount++;
            this.hourHeartRateSum += (long) n;
            this.hourHeartRateCount++;
            this.lastHeartRate = n;
            HeartRatePoint heartRatePoint = new HeartRatePoint(this.runningId, this.totalDistance, n);
            // On the first reading of a streak, lastSample is set to the new point itself, so
            // classifyHeartRate and handleSample measure a zero-millisecond gap instead of reading
            // a null previous sample.
            if (this.lastSample == null) {
                this.lastSample = heartRatePoint;
            }
            // handleSample has to run before lastSample is replaced, because it measures the time
            // since the previous reading.
            this.handleSample(heartRatePoint);
            this.pendingSamples.add(heartRatePoint);
            this.lastSample = heartRatePoint;
            // The buffer is flushed once it holds more than 20 points, that is, on the 21st
            // reading. stopRunning writes out whatever is left.
            if (this.pendingSamples != null && this.pendingSamples.size() > this.sampleBatchSize) {
                this.saveSampleBatch();
            }
        } else {
            this.lastSample = null;
        }
    }

    /**
     * Copies the raw fix fields into the point to be stored. The caller fills in the id, segment
     * and total distance, pause flag, run id and running time, and it overwrites gpsSpeed for
     * moving segments.
     */
    private void copyGpsFields(GpsPoint gpsPoint, GpsCollected gpsCollected) {
        gpsPoint.setAccuracy(gpsCollected.getAccuracy());
        gpsPoint.setAltitude(gpsCollected.getAltitude());
        gpsPoint.setCity(gpsCollected.getCity());
        gpsPoint.setCollectTime(gpsCollected.getCollectTime());
        gpsPoint.setGpsJson(gpsCollected.getGpsJson());
        gpsPoint.setLatitude(gpsCollected.getLatitude());
        gpsPoint.setLongitude(gpsCollected.getLongitude());
        gpsPoint.setFixLatitude(gpsCollected.getFixLatitude());
        gpsPoint.setFixLongitude(gpsCollected.getFixLongitude());
        gpsPoint.setGpsSpeed(gpsCollected.getGpsSpeed());
        gpsPoint.setGpsType(gpsCollected.getGpsType());
    }

    /**
     * Gets the BleScanner singleton lazily, so this works before any scan has started. The
     * connection result comes back through the BleConnectionEvent handler.
     */
    private void connectBle(String string) {
        if (this.bleManager == null) {
            this.bleManager = BleScanner.getInstance();
        }
        this.bleManager.connect(string);
    }

    /**
     * Passing true registers the receiver for screen-off and user-present only if it is not
     * already registered; passing false unregisters it only if it exists. This lets startRunning,
     * stopRunning and onDestroy call it in any order without registering twice or unregistering an
     * absent receiver.
     */
    private void setScreenReceiver(boolean bl) {
        if (bl) {
            if (this.screenReceiver == null) {
                this.screenReceiver = new ScreenReceiver(this);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.SCREEN_OFF");
                intentFilter.addAction("android.intent.action.USER_PRESENT");
                this.registerReceiver(this.screenReceiver, intentFilter);
            }
        } else if (this.screenReceiver != null) {
            this.unregisterReceiver(this.screenReceiver);
            this.screenReceiver = null;
        }
    }

    /**
     * Copies every field of the matching User into the long-lived userInfo inside a Realm
     * transaction. If no user matches, userInfo keeps whatever values it already held.
     * createRunRecord reads the user id, health status and exercise frequency from it, and
     * finishRunRecord reads the weight.
     */
    private void loadUserInfo(String string) {
        Realm defaultInstance = Realm.getDefaultInstance();
        try {
            defaultInstance.beginTransaction();
            UserBizServices.getInstance();
            User user = UserBizServices.findUser(defaultInstance, string);
            if (user != null) {
                this.userInfo.setUserId(user.getUserId());
                this.userInfo.setRemoteUserId(user.getRemoteUserId());
                this.userInfo.setName(user.getName());
                this.userInfo.setIsVoice(user.getIsVoice());
                this.userInfo.setIsMafVoice(user.getIsMafVoice());
                this.userInfo.setSex(user.getSex());
                this.userInfo.setTotalStep(user.getTotalStep());
                this.userInfo.setFreeRunStep(user.getFreeRunStep());
                this.userInfo.setMafStep(user.getMafStep());
                this.userInfo.setLaunchedCount(user.getLaunchedCount());
                this.userInfo.setIsNewUser(user.getIsNewUser());
                this.userInfo.setLoginSerial(user.getLoginSerial());
                this.userInfo.setEmail(user.getEmail());
                this.userInfo.setBirthday(user.getBirthday());
                this.userInfo.setHeight(user.getHeight());
                this.userInfo.setWeight(user.getWeight());
                this.userInfo.setHealthStatus(user.getHealthStatus());
                this.userInfo.setExerciseFrequency(user.getExerciseFrequency());
                this.userInfo.setLiveCount(user.getLiveCount());
                this.userInfo.setRouteCount(user.getRouteCount());
                this.userInfo.setTotalDistance(user.getTotalDistance());
                this.userInfo.setFreeRunDistance(user.getFreeRunDistance());
                this.userInfo.setMafDistance(user.getMafDistance());
                this.userInfo.setMaxMafHeartRate(user.getMaxMafHeartRate());
                this.userInfo.setTotalSportTime(user.getTotalSportTime());
                this.userInfo.setFreeRunSportTime(user.getFreeRunSportTime());
                this.userInfo.setMafSportTime(user.getMafSportTime());
                this.userInfo.setTotalSportCount(user.getTotalSportCount());
                this.userInfo.setPortalCover(user.getPortalCover());
                this.userInfo.setPortalCoverPath(user.getPortalCoverPath());
                this.userInfo.setDesc(user.getDesc());
                this.userInfo.setSinaOpenId(user.getSinaOpenId());
                this.userInfo.setSinaAccessToken(user.getSinaAccessToken());
                this.userInfo.setSinaUserName(user.getSinaUserName());
                this.userInfo.setSinaUpdatetime(user.getSinaUpdatetime());
                this.userInfo.setQqOpenId(user.getQqOpenId());
                this.userInfo.setQqAccessToken(user.getQqAccessToken());
                this.userInfo.setQqExpiresDate(user.getQqExpiresDate());
                this.userInfo.setQqUserName(user.getQqUserName());
                this.userInfo.setWechatOpenId(user.getWechatOpenId());
                this.userInfo.setWechatAccessToken(user.getWechatAccessToken());
                this.userInfo.setWechatExpiresDate(user.getWechatExpiresDate());
                this.userInfo.setWechatUserName(user.getWechatUserName());
                this.userInfo.setTencentAccessToken(user.getTencentAccessToken());
                this.userInfo.setTencentExpiresDate(user.getTencentExpiresDate());
                this.userInfo.setTencentOpenId(user.getTencentOpenId());
                this.userInfo.setTencentUserName(user.getTencentUserName());
                this.userInfo.setRegisterDate(user.getRegisterDate());
                this.userInfo.setRegisterValue(user.getRegisterValue());
                this.userInfo.setAvatarPath(user.getAvatarPath());
                this.userInfo.setAvatarPathOriginal(user.getAvatarPathOriginal());
                this.userInfo.setSpeakerIndex(user.getSpeakerIndex());
                this.userInfo.setDistanceUnit(user.getDistanceUnit());
                this.userInfo.setImageId(user.getImageId());
                this.userInfo.setImagePath(user.getImagePath());
                this.userInfo.setRouteId(user.getRouteId());
                this.userInfo.setNoAutoPause(user.getNoAutoPause());
                this.userInfo.setUseShoeId(user.getUseShoeId());
                this.userInfo.setValid(user.getValid());
            }
            defaultInstance.commitTransaction();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        finally {
            // The Realm instance is closed in every case, including when the lookup throws.
            defaultInstance.close();
        }
        Log.e(this.TAG, "userid=" + this.userInfo.getUserId());
    }

    /**
     * Stops both trackers and nulls them, so that initLocationClients or startRunning create fresh
     * ones on their next call.
     */
    final void stopLocationClients() {
        if (this.locationClient != null) {
            this.locationClient.stop();
            this.locationClient = null;
        }
        if (this.sensorLocationClient != null) {
            this.sensorLocationClient.stop();
            this.sensorLocationClient = null;
        }
    }

    /**
     * Creates a default tracker and a second one in Device_Sensors mode that is given the first
     * tracker. The null checks make repeated calls do nothing.
     */
    private void initLocationClients() {
        if (this.locationClient == null) {
            this.locationClient = new LocationTracker(this);
            this.locationClient.start();
        }
        if (this.sensorLocationClient == null) {
            this.sensorLocationClient = new LocationTracker(this, LocationClientOption.LocationMode.Device_Sensors, this.locationClient);
            this.sensorLocationClient.start();
        }
    }

    /**
     * Uses BluetoothManager, which needs API 18, to ask the adapter to switch on. onCreate calls
     * this only when AppVersionUtil reports BLE support.
     */
    @TargetApi(value=18)
    private void enableBluetooth() {
        ((BluetoothManager)this.getSystemService("bluetooth")).getAdapter().enable();
        if (this.bleManager != null) {
            this.bleManager = BleScanner.getInstance();
        }
    }

    /**
     * Builds the overlay only once; a later call does nothing while floatView exists. onDestroy
     * removes the view only if it was created here.
     */
    private void createFloatWindow() {
        Log.e(this.TAG, "create the window");
        if (this.floatView == null) {
            this.floatParams = new WindowManager.LayoutParams();
            Application application = this.getApplication();
            this.getApplication();
            this.windowManager = (WindowManager)application.getSystemService("window");
            this.floatParams.type = 2002;
            this.floatParams.format = 1;
            this.floatParams.flags = 8;
            this.floatParams.gravity = 51;
            this.floatParams.x = 0;
            this.floatParams.y = 0;
            this.floatParams.width = -2;
            this.floatParams.height = -2;
            this.floatView = (LinearLayout)LayoutInflater.from(this.getApplication()).inflate(R.layout.float_layout, null);
            this.windowManager.addView(this.floatView, this.floatParams);
            // The view is measured with zero measure specs after it has been added to the window.
            this.floatView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        }
    }

    /**
     * The order of steps matters. resetState sets isRunning to false and runningId to empty, and
     * it zeroes startTimeMillis. It must therefore run before createRunRecord, which sets the new
     * run id and start time, and before isRunning is set to true.
     */
    private void startRunning() {
        this.resetRunStats();
        if (this.locationClient == null) {
            this.locationClient = new LocationTracker(this);
            this.locationClient.start();
        }
        if (this.sensorLocationClient == null) {
            this.sensorLocationClient = new LocationTracker(this, LocationClientOption.LocationMode.Device_Sensors, this.locationClient);
            this.sensorLocationClient.start();
        }
        // The next three fixes whose status is 0 are dropped by the GPS handler before any
        // distance is counted.
        this.gpsIgnoreCount = 3;
        AppState.isRunning = true;
        this.resetState();
        // Both onStartCommand and the event handlers run on the main thread, so no GPS or
        // heart-rate event can be handled between this step and showNotification.
        this.runRecord = this.createRunRecord();
        this.isRunning = true;
        // The flag is written to preferences; pause and resume later rewrite the same key.
        PreferenceUtil.putBoolean(DralevexApplication.getAppContext(), "isRunning", this.isRunning);
        this.startUpdateTimer();
        this.showNotification();
        this.setScreenReceiver(true);
    }

    /**
     * isRunning is cleared first, so any event handled after this point is ignored instead of
     * being added to a run that is being closed.
     */
    private void stopRunning() {
        Log.e(this.TAG, "Stop running now!");
        this.isRunning = false;
        this.isPaused = false;
        PreferenceUtil.putBoolean(DralevexApplication.getAppContext(), "isRunning", this.isRunning);
        PreferenceUtil.remove(this, "runningId");
        PreferenceUtil.remove(this, "runningStartTime");
        Log.e(this.TAG, "remove runningId!" + this.runningId);
        // Both buffers are flushed before finishRunRecord, so every sample and fix of the run is
        // in Realm before the record is finalized and synced.
        if (this.pendingSamples != null && this.pendingSamples.size() > 0) {
            this.saveSampleBatch();
        }
        if (this.pendingGpsBatch != null && this.pendingGpsBatch.size() > 0) {
            this.saveGpsBatch();
        }
        this.finishRunRecord();
        this.cancelNotification();
        this.stopUpdateTimer();
        // clearLists runs after the flushes above, because it discards buffered points.
        this.clearLists();
        AppState.isRunning = false;
        this.setScreenReceiver(false);
        // After 300000 ms (five minutes), a DelayedStopTask built with this service is run on a
        // new Timer thread.
        new Timer().schedule(new DelayedStopTask(this), 300000L);
    }

    /**
     * Resets every per-run field. Each list is given a new empty ArrayList after clearLists,
     * because clearLists may have set non-empty lists to null.
     */
    private void resetState() {
        this.clearLists();
        this.runningId = "";
        this.gpsPoints = new ArrayList();
        this.pendingSamples = new ArrayList();
        this.pendingGpsBatch = new ArrayList();
        this.isPaused = false;
        this.isRunning = false;
        this.totalDistance = 0.0;
        this.elapsedTime = 0L;
        this.startTimeMillis = 0L;
        this.currentPace = 0L;
        this.lastHeartRate = 0;
        this.idleTicks = 0;
        this.lastTickMillis = 0L;
    }

    /**
     * Only non-empty lists are cleared and set to null, while empty lists are left as they are.
     * Anything that adds to these lists afterwards needs resetState to recreate them first.
     */
    private void clearLists() {
        if (this.gpsPoints != null && this.gpsPoints.size() > 0) {
            this.gpsPoints.clear();
            this.gpsPoints = null;
            System.gc();
        }
        if (this.pendingGpsBatch != null && this.pendingGpsBatch.size() > 0) {
            this.pendingGpsBatch.clear();
            this.pendingGpsBatch = null;
            System.gc();
        }
        if (this.pendingSamples != null && this.pendingSamples.size() > 0) {
            this.pendingSamples.clear();
            this.pendingSamples = null;
            System.gc();
        }
    }

    /**
     * Creates and stores the record for a new run inside a transaction. It sets runningId and
     * startTimeMillis and writes both to preferences under "runningId" and "runningStartTime";
     * stopRunning removes those keys again. isMaf is fixed from the BLE connection state at this
     * moment. Valid starts as "0", and finishRunRecord later replaces it with "-1" or "1".
     */
    private RunRecord createRunRecord() {
        RunRecord runRecord = new RunRecord();
        Realm defaultInstance = Realm.getDefaultInstance();
        try {
            defaultInstance.beginTransaction();
            runRecord.setRunningId(DbUtil.getInstance().generateId(RunRecord.class.getName()));
            this.startTimeMillis = System.currentTimeMillis();
            runRecord.setCreateTime(new Date(this.startTimeMillis));
            runRecord.setTitle("");
            runRecord.setUserId(this.userInfo.getUserId());
            runRecord.setIsChina(1);
            runRecord.setDevice(Build.BRAND + " " + Build.MODEL + " " + Build.PRODUCT);
            runRecord.setSystemVersion(Build.VERSION.RELEASE);
            runRecord.setSoftVersion(AppVersionUtil.getVersionName(this));
            runRecord.setIsUpload(0);
            runRecord.setMaxMAFHeartrate(AppState.maxMafHeartRate);
            runRecord.setMinMAFHeartrate(AppState.minMafHeartRate);
            // collectInterval is stored after integer division by 1000.
            runRecord.setCollectInterval(AppConfig.collectInterval / 1000);
            runRecord.setHealthStatus(this.userInfo.getHealthStatus());
            runRecord.setExerciseFrequency(this.userInfo.getExerciseFrequency());
            runRecord.setType(1);
            if (AppState.bleConnected) {
                runRecord.setIsMaf(1);
            } else {
                runRecord.setIsMaf(0);
            }
            runRecord.setValid("0");
            this.runningId = runRecord.getRunningId();
            PreferenceUtil.putString(DralevexApplication.getAppContext(), "runningId", this.runningId);
            PreferenceUtil.putString(DralevexApplication.getAppContext(), "runningStartTime", String.valueOf(System.currentTimeMillis()));
            defaultInstance.copyToRealm(runRecord);
            defaultInstance.commitTransaction();
        }
        catch (Exception exception) {
            exception.printStackTrace();
            // On failure the transaction is cancelled, but the in-memory record is still returned.
            // runningId stays empty if the failure happened before it was assigned.
            defaultInstance.cancelTransaction();
        }
        finally {
            if (defaultInstance != null) {
                defaultInstance.close();
            }
        }
        return runRecord;
    }

    /**
     * lastTickMillis is stamped on every call, but an UpdateTask built with this service is posted
     * only when no handler exists yet, so two starts never post two repeating tasks. The first run
     * of the task comes one second later.
     */
    private void startUpdateTimer() {
        this.lastTickMillis = System.currentTimeMillis();
        if (this.handler == null) {
            this.handler = new Handler();
            this.updateRunnable = new UpdateTask(this);
            this.handler.postDelayed(this.updateRunnable, 1000L);
        }
    }

    /**
     * Removes the pending task and nulls the handler, so the next startUpdateTimer builds and
     * posts a fresh task.
     */
    private void stopUpdateTimer() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.updateRunnable);
            this.updateRunnable = null;
            this.handler = null;
            System.gc();
        }
    }

    /**
     * If an earlier notification exists, it is cancelled and the service leaves the foreground
     * before a new one is built. Id 273 is the fixed id that the GPS handler, cancelNotification
     * and onDestroy also use. Tapping the notification starts FlashActivity as a MAIN/LAUNCHER
     * intent. The text shows the total distance formatted by RunBizServices followed by km.
     */
    private void showNotification() {
        if (this.notificationManager != null) {
            this.notificationManager.cancel(273);
            this.stopForeground(true);
            System.gc();
        }
        this.notificationManager = (NotificationManager)this.getSystemService("notification");
        this.notification = new Notification(R.drawable.ic_launcher, this.getString(R.string.app_name), System.currentTimeMillis());
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setClass(this, FlashActivity.class);
        intent.setFlags(270532608);
        this.contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
        this.notification.setLatestEventInfo(this, "\u8dd1\u52a8\u4e2d", "\u8dd1\u52a8\u8ddd\u79bb\uff1a" + RunBizServices.getInstance().formatDistance(this.totalDistance) + "km", this.contentIntent);
        // The GPS handler later updates this notification and calls notificationManager directly,
        // so both fields must be set here before fixes are processed.
        this.startForeground(273, this.notification);
    }

    private void cancelNotification() {
        if (this.notificationManager != null) {
            this.notificationManager.cancel(273);
            this.stopForeground(true);
            System.gc();
        }
    }

    /**
     * Writes every buffered GpsPoint with copyToRealmOrUpdate, so a point whose unique id already
     * exists overwrites the stored row. The buffer is cleared only after a successful commit. On
     * failure the transaction is cancelled and the points stay buffered for the next flush.
     */
    private void saveGpsBatch() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            Iterator iterator = this.pendingGpsBatch.iterator();
            while (iterator.hasNext()) {
                GpsPoint gpsPoint = (GpsPoint)iterator.next();
                realm.copyToRealmOrUpdate(gpsPoint);
            }
            realm.commitTransaction();
            realm.refresh();
            this.pendingGpsBatch.clear();
        }
        catch (Exception exception) {
            Log.e(this.TAG, exception.getMessage());
            realm.cancelTransaction();
            return;
        }
        finally {
            // The return in the catch block still passes through this finally, so the Realm
            // instance is always closed.
            realm.close();
        }
    }

    /**
     * Inserts the buffered heart-rate points with copyToRealm, following the same pattern as
     * saveGpsBatch. The buffer is cleared only on a successful commit, and on failure the
     * transaction is cancelled.
     */
    private void saveSampleBatch() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            for (HeartRatePoint heartRatePoint : (ArrayList<HeartRatePoint>) this.pendingSamples) {
                realm.copyToRealm(heartRatePoint);
            }
            realm.commitTransaction();
            realm.refresh();
            this.pendingSamples.clear();
        }
        catch (Exception exception) {
            Log.e(this.TAG, exception.getMessage());
            realm.cancelTransaction();
        }
        finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Loads the run by runningId and fills in its final totals, weather, averages, calorie figure
     * and validity, then updates the user's totals. All of this happens in one transaction. The
     * sync call runs after the Realm instance is closed, whether or not the commit succeeded.
     */
    private void finishRunRecord() {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            RunRecord runRecord = RunBizServices.getInstance().findRunRecord(realm, this.runningId);
            int avgHeartRate = 0;
            if (this.heartRateSum > 0L && this.heartRateCount > 0) {
                // DecimalFormat with pattern "0" rounds the mean to a whole number; for example, a
                // quotient of 145.6 formats as "146", which is then parsed back to an int.
                DecimalFormat decimalFormat = new DecimalFormat("0");
                avgHeartRate = Integer.parseInt(decimalFormat.format((double) this.heartRateSum / this.heartRateCount));
            }
            if (!StringUtils.isEmpty(this.city)) {
                runRecord.setCity(this.city);
            }
            // elapsedTime is in milliseconds, and the record stores whole seconds, so 1,845,600 ms
            // becomes 1845.
            runRecord.setTotalTime(this.elapsedTime / 1000L);
            runRecord.setDistance(this.totalDistance);
            runRecord.setStepCount(0);
            runRecord.setMaxUserHeartRate(this.maxHeartRate);
            runRecord.setMinUserHeartRate(this.minHeartRate);
            runRecord.setMaxPace(this.bestPace);
            runRecord.setMaxPaceKmNumber(this.bestPaceKm);
            // weatherJson comes from the startHome intent. If parsing yields a record, it gets its
            // own id and is stored and linked to the run; otherwise the run has no weather
            // attached.
            String string = this.weatherJson;
            WeatherBizServices weatherBizServices = WeatherBizServices.getInstance();
            WeatherRecord weatherRecord = weatherBizServices.parseWeather(string);
            if (weatherRecord != null) {
                weatherRecord.setWeatherId(DbUtil.getInstance().generateId(WeatherRecord.class.getName()));
                WeatherRecord weatherRecord2 = (WeatherRecord)realm.copyToRealm(weatherRecord);
                runRecord.setWeather(weatherRecord2);
            }
            runRecord.setAvgHeartrate(avgHeartRate);
            // Metres multiplied by 3600 and divided by milliseconds gives km/h; for example, 5000
            // m in 1,800,000 ms gives 10.0.
            double d2 = this.totalDistance * 3600.0 / this.elapsedTime;
            runRecord.setAvgSpeed(d2);
            RunBizServices runBizServices = RunBizServices.getInstance();
            runRecord.setAvgPace(runBizServices.calcAvgPace(runRecord));
            runRecord.setCalorie(RunBizServices.getInstance().calcCalorie(this.userInfo.getWeight(), runRecord));
            runRecord.setComments("");
            // A run shorter than 10 metres is marked "-1"; any other run is marked "1".
            if (this.totalDistance < 10.0) {
                runRecord.setValid("-1");
            } else {
                runRecord.setValid("1");
            }
            realm.copyToRealmOrUpdate(runRecord);
            RunBizServices runBizServices2 = RunBizServices.getInstance();
            // The user totals are updated inside the same transaction, so they commit or cancel
            // together with the run record.
            runBizServices2.updateUserStats(this, runRecord);
            realm.commitTransaction();
        }
        catch (Exception exception) {
            exception.printStackTrace();
            realm.cancelTransaction();
        }
        finally {
            if (realm != null) {
                realm.close();
            }
        }
        RunBizServices.getInstance().syncRunRecord(this, this.runningId);
    }

    /**
     * Uses the spherical law of cosines with EARTH_RADIUS in metres, so the result is metres. The
     * raw latitude and longitude are used, not the fixed coordinates. For two points 0.001° of
     * latitude apart on the same meridian, the central angle is about 1.745e-5 rad, which gives
     * about 111.3 m.
     */
    public double calcDistance(GpsCollected gpsCollected, GpsPoint gpsPoint) {
        double d = Math.toRadians(gpsCollected.getLatitude());
        double d2 = Math.toRadians(gpsPoint.getLatitude());
        double d3 = Math.sin(d) * Math.sin(d2) + Math.cos(Math.toRadians(gpsCollected.getLatitude())) * Math.cos(Math.toRadians(gpsPoint.getLatitude())) * Math.cos(Math.toRadians(gpsPoint.getLongitude() - gpsCollected.getLongitude()));
        double d4 = Math.acos(d3) * EARTH_RADIUS;
        // For identical or nearly identical points, floating-point rounding can push the cosine
        // just above 1, and acos then returns NaN. That case is mapped to a distance of 0.
        if (Double.isNaN(d4)) {
            d4 = 0.0;
        }
        return d4;
    }

    // Zone: 1 below the range, 2 within it, 3 above it, 4 at 200 bpm or more.
    public int classifyHeartRate(HeartRatePoint heartRatePoint) {
        int n = heartRatePoint.getHeartRateValue();
        // The time since lastSample is added to the total for the chosen zone, and zone 4 time is
        // also added to timeAboveZone. With min 120 and max 150, readings of 119, 150, 151 and 200
        // return zones 1, 2, 3 and 4. lastSample must not be null here; recordSample guarantees
        // this.
        long l = heartRatePoint.getCollectTime().getTime() - this.lastSample.getCollectTime().getTime();
        if (n < this.minHeartRate) {
            this.timeBelowZone += l;
            return 1;
        }
        if (n >= this.minHeartRate && n <= this.maxHeartRate) {
            this.timeInZone += l;
            return 2;
        }
        if (n > this.maxHeartRate && n < 200) {
            this.timeAboveZone += l;
            return 3;
        }
        this.timeAboveZone += l;
        return 4;
    }

    /**
     * Pace is recomputed only once the rolling cache holds at least AppState.minPaceSamples fixes;
     * otherwise the previous currentPace is kept. A smaller positive pace is faster, so the best
     * pace is the smallest one seen. The cast applies before the division, so 2350.7 m becomes
     * 2350 and then kilometre 2.
     */
    public void updateBestPace() {
        if (this.gpsPoints.size() >= AppState.minPaceSamples) {
            RunBizServices runBizServices = RunBizServices.getInstance();
            this.currentPace = runBizServices.calcPace(this.gpsPoints);
        }
        if (this.currentPace > 0L && (this.bestPace == 0L || this.currentPace < this.bestPace)) {
            this.bestPace = this.currentPace;
            this.bestPaceKm = (int)this.totalDistance / 1000;
        }
    }

    /**
     * Resets the best-pace, heart-rate, kilometre and zone-alert state at the start of each run.
     * Setting lastZone and previousZone to -1 makes the first reading always count as a zone
     * change. kmAlertPending is set back to true, which re-arms the one-time heart-rate warning
     * used in zone 2.
     */
    public void resetRunStats() {
        this.kmTimes = new HashMap();
        this.bestPace = 0L;
        this.bestPaceKm = 0;
        this.heartRateSum = 1L;
        this.heartRateCount = 0;
        this.hourHeartRateSum = 0L;
        this.hourHeartRateCount = 0;
        this.hourAvgHeartRate = 0;
        this.hourPace = 0L;
        this.zoneStartTime = 0L;
        this.lastZoneChangeTime = 0L;
        this.longZoneFlag = false;
        this.zone1Ticks = 0;
        this.zone2Ticks = 0;
        this.pendingZoneCheck = true;
        this.kmAlertPending = true;
        this.zone3Ticks = 0;
        this.zone4Ticks = 0;
        this.isFirstSample = true;
        this.zoneDuration = 0L;
        this.zoneAccumulator = 0L;
        this.heartRateAlertCount = 0;
        this.timeAboveZone = 0L;
        this.timeInZone = 0L;
        this.timeBelowZone = 0L;
        this.warmupDone = false;
        this.lastZone = -1;
        this.previousZone = -1;
        this.needsFirstAlert = false;
        this.startsWarmup = false;
        this.kmStepIndex = 0;
        this.restSplitIndex = 0;
        this.splitIndex = 0;
        this.lastAlertSecond = -1;
    }

    /**
     * Tracks how long the current zone streak has lasted and plays voice prompts based on that. A
     * change of zone resets the streak's time, count and heart-rate sum and every split index. A
     * repeat of the same zone adds the gap since the last reading and adds to the count and sum.
     * Prompts fire only when a reading lands on a qualifying whole second, and lastAlertSecond
     * stops a second from firing twice.
     */
    public void handleSample(HeartRatePoint heartRatePoint) {
        int n = this.classifyHeartRate(heartRatePoint);
        if (n != this.lastZone) {
            this.zoneElapsedMs = 0L;
            this.zoneSampleCount = 0L;
            this.zoneHeartRateSum = 0L;
            this.previousZone = this.lastZone;
            this.kmStepIndex = 0;
            this.restSplitIndex = 0;
            this.splitIndex = 0;
        } else {
            this.zoneElapsedMs += heartRatePoint.getCollectTime().getTime() - this.lastSample.getCollectTime().getTime();
            this.zoneSampleCount = 1L + this.zoneSampleCount;
            this.zoneHeartRateSum += (long)heartRatePoint.getHeartRateValue();
        }
        switch (n) {
            default: {
                break;
            }
            case 4: {
                // The streak starts at 0 ms, and 0 % 10 is 0, so a danger prompt plays on the
                // first zone-4 reading. After that it plays at 5 s, 10 s, 20 s, 30 s and so on, at
                // most once per second value.
                if (this.zoneElapsedMs / 1000L != 5L && this.zoneElapsedMs / 1000L % 10L != 0L || (int)(this.zoneElapsedMs / 1000L) == this.lastAlertSecond) break;
                this.lastAlertSecond = (int)(this.zoneElapsedMs / 1000L);
                ForegroundServiceUtil.getInstance().playDangerZone(this);
                break;
            }
            case 3: {
                // Staying in zone 3 for more than three minutes sets longZoneFlag, which zone 2
                // uses to pick a return prompt.
                if (this.zoneElapsedMs > 180000L) {
                    this.longZoneFlag = true;
                }
                if (this.zoneElapsedMs <= 0L || this.zoneElapsedMs / 1000L % 30L != 0L) break;
                // startsWarmup is set the first time zone 2 is reached. The first zone-3 check
                // after that plays the first-above prompt once, without waiting for a threshold.
                if (this.startsWarmup) {
                    this.startsWarmup = false;
                    this.lastAlertSecond = (int)(this.zoneElapsedMs / 1000L);
                    ForegroundServiceUtil.getInstance().playFirstAboveZone(this);
                    break;
                }
                if ((int)(this.zoneElapsedMs / 1000L) == this.lastAlertSecond) break;
                this.lastAlertSecond = (int)(this.zoneElapsedMs / 1000L);
                // Checks happen only on 30-second marks, and the threshold index moves forward to
                // the last entry and then stays there. So with 10, 30, 120 and 300 s thresholds,
                // prompts play at 30, 60, 120 and 300 s, and then every 30 s after that.
                if (this.zoneElapsedMs / 1000L < (long)this.warmupSplitSeconds[this.restSplitIndex]) break;
                if (this.restSplitIndex < -1 + this.warmupSplitSeconds.length) {
                    ++this.restSplitIndex;
                }
                ForegroundServiceUtil.getInstance().playAboveZone(this);
                break;
            }
            case 2: {
                // The first time the runner reaches zone 2 in a run, the in-zone prompt plays and
                // the first above-zone and below-zone prompts are armed.
                if (!this.warmupDone) {
                    this.warmupDone = true;
                    ForegroundServiceUtil.getInstance().playInZone(this);
                    this.startsWarmup = true;
                    this.needsFirstAlert = true;
                    break;
                }
                // Plays a duration prompt each time the streak reaches 1, 5, 10, 20 and 60
                // minutes, once per step, and never after the fifth step.
                if (this.kmStepIndex < this.kmSplitMinutes.length && this.zoneElapsedMs / 1000L / 60L >= (long)this.kmSplitMinutes[this.kmStepIndex]) {
                    ++this.kmStepIndex;
                    ForegroundServiceUtil.getInstance().playInZoneDuration(this, (int)(this.zoneElapsedMs / 1000L));
                }
                // This is a one-time warning per run, and only resetRunStats re-arms it. It fires
                // when the streak's summed heart rate exceeds 30 times the upper bound; with a
                // bound of 150 that is more than 4500, or about 31 readings at 145.
                if (this.kmAlertPending && this.zoneHeartRateSum > 30L * (long)this.maxHeartRate) {
                    boolean bl = this.kmAlertPending ^ true;
                    this.kmAlertPending = bl;
                    ForegroundServiceUtil.getInstance().playHeartRateWarning(this);
                }
                // After a zone-1 or zone-3 stay of over three minutes, the next zone-2 reading
                // plays a return prompt chosen by previousZone, and then the flag is cleared.
                if (!this.longZoneFlag) break;
                this.longZoneFlag = false;
                switch (this.previousZone) {
                    default: {
                        break;
                    }
                    case 1: {
                        ForegroundServiceUtil.getInstance().playInZone(this);
                        break;
                    }
                    case 3: {
                        ForegroundServiceUtil.getInstance().playBackFromAboveZone(this);
                    }
                }
                break;
            }
            case 1: {
                if (this.zoneElapsedMs > 180000L) {
                    this.longZoneFlag = true;
                }
                // Zone-1 prompts start only after zone 2 has been reached once, and they are
                // checked only on 30-second marks.
                if (!this.warmupDone || this.zoneElapsedMs <= 0L || this.zoneElapsedMs / 1000L % 30L != 0L) break;
                // The first qualifying check after warm-up plays the first-below prompt instead of
                // the threshold sequence.
                if (this.needsFirstAlert) {
                    this.needsFirstAlert = false;
                    ForegroundServiceUtil.getInstance().playFirstBelowZone(this);
                    break;
                }
                if ((int)(this.zoneElapsedMs / 1000L) == this.lastAlertSecond) break;
                this.lastAlertSecond = (int)(this.zoneElapsedMs / 1000L);
                // This uses the 10, 30, 60 and 300 s thresholds, so prompts play at 30, 60, 90 and
                // 300 s, and then every 30 s after that.
                if (this.zoneElapsedMs / 1000L < (long)this.restSplitSeconds[this.splitIndex]) break;
                if (this.splitIndex < -1 + this.restSplitSeconds.length) {
                    ++this.splitIndex;
                }
                ForegroundServiceUtil.getInstance().playBelowZone(this);
            }
        }
        // The zone is stored last, so the next call compares its reading against this one.
        this.lastZone = n;
    }

    /**
     * Binding is not supported; clients control the service only through the extras handled in
     * onStartCommand.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Location tracking starts as soon as the service is created, before any run begins, so fixes
     * are already arriving when startRunning is called. An IdleCheckTask built with this service
     * is scheduled to run once after five minutes.
     */
    @Override
    public void onCreate() {
        Log.e(this.TAG, "service foreground service create!");
        super.onCreate();
        this.initLocationClients();
        new Timer().schedule(new IdleCheckTask(this), 300000L);
        if (AppVersionUtil.isBleSupported(this)) {
            this.enableBluetooth();
        }
        this.createFloatWindow();
        // The check avoids registering this subscriber twice on the default EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Releases everything onCreate and a run acquired: it clears the buffers, stops the trackers,
     * removes the overlay, unregisters the receiver and the EventBus subscription, disconnects all
     * BLE devices and removes the notification. Buffered points are cleared without being saved.
     */
    @Override
    public void onDestroy() {
        Log.e(this.TAG, "service foreground service Destroy!");
        super.onDestroy();
        this.clearLists();
        this.stopLocationClients();
        if (this.floatView != null) {
            this.windowManager.removeView(this.floatView);
        }
        this.setScreenReceiver(false);
        // The singleton is used directly, so devices are disconnected even if this service never
        // obtained bleManager.
        BleScanner.getInstance().disconnectAll();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (this.notificationManager != null) {
            this.notificationManager.cancel(273);
        }
        this.stopForeground(true);
        System.gc();
    }

    /**
     * Each device reported by a scan is sent on as a parcelable in an ACTION_HOME_BLE broadcast
     * under "bleDevice".
     */
    public void onEventMainThread(BleDevice bleDevice) {
        Intent intent = new Intent("ACTION_HOME_BLE");
        Bundle bundle = new Bundle();
        bundle.putParcelable("bleDevice", bleDevice);
        intent.putExtras(bundle);
        this.sendBroadcast(intent);
    }

    /**
     * When no run is active, the reading is only broadcast for display. During a run it is
     * recorded, and while paused recordSample simply clears lastSample.
     */
    public void onEventMainThread(HeartRateEvent heartRateEvent) {
        if (!this.isRunning) {
            Intent intent = new Intent("ACTION_HOME_BLE");
            intent.putExtra("HeartRate", true);
            intent.putExtra("hrValue", heartRateEvent.getHeartRate());
            this.sendBroadcast(intent);
            return;
        }
        this.recordSample(heartRateEvent.getHeartRate().intValue());
    }

    public void onEventMainThread(BleConnectionEvent connectionEvent) {
        // State 1 sets the connected flag, and -1 and 3 clear it. Any other state leaves the flag
        // unchanged, but every state is broadcast.
        if (connectionEvent.state == 1) {
            Log.e(this.TAG, "connect success");
            AppState.bleConnected = true;
        } else if (connectionEvent.state == -1) {
            AppState.bleConnected = false;
        } else if (connectionEvent.state == 3) {
            AppState.bleConnected = false;
        }
        Intent intent = new Intent("ACTION_HOME_BLE");
        intent.putExtra("BleConnection", true);
        intent.putExtra("state", connectionEvent.state);
        this.sendBroadcast(intent);
    }

    /**
     * Any Integer posted on the default EventBus reaches this handler; the GPS handler posts the
     * number of each kilometre it completes. It announces that kilometre's average heart rate and
     * split time, then resets the per-kilometre heart-rate totals.
     */
    public void onEventMainThread(Integer n) {
        // The average is 0 when no BLE device is connected or no reading arrived during this
        // kilometre.
        if (!AppState.bleConnected || this.hourHeartRateCount == 0) {
            Log.d("OnKM", "ble" + AppState.bleConnected);
            this.hourAvgHeartRate = 0;
        } else {
            this.hourAvgHeartRate = (int)this.hourHeartRateSum / this.hourHeartRateCount;
        }
        Log.d("OnKM", "hourRate" + this.hourAvgHeartRate);
        // kmTimes holds the elapsed seconds at each crossing. The first kilometre's split is its
        // own time, and later splits are differences; for example, {1: 330, 2: 645} gives a pace
        // of 315 for kilometre 2.
        if (n == 1) {
            this.hourPace = (Long)this.kmTimes.get(n);
        } else {
            HashMap hashMap = this.kmTimes;
            Long l = (Long)hashMap.get(n);
            HashMap hashMap2 = this.kmTimes;
            Integer n2 = n - 1;
            long l2 = l;
            long l3 = (Long)hashMap2.get(n2);
            this.hourPace = l2 - l3;
        }
        Log.d("OnKM", "hourPace" + this.hourPace);
        // Multiples of 5 get a summary of type 0, kilometres 21 and 42 get summaries of types 1
        // and 2, and every other kilometre gets the plain per-kilometre prompt.
        int n3 = n % 5;
        if (n3 != 0) {
            if (n == 21) {
                ForegroundServiceUtil.getInstance().playKmSummary(this, this.hourAvgHeartRate, this.elapsedTime / 1000L, this.hourPace, n, 1);
            } else if (n == 42) {
                ForegroundServiceUtil.getInstance().playKmSummary(this, this.hourAvgHeartRate, this.elapsedTime / 1000L, this.hourPace, n, 2);
            } else {
                ForegroundServiceUtil.getInstance().playKm(this, n, this.hourAvgHeartRate, this.hourPace);
            }
        } else {
            int n4 = n % 5;
            if (n4 == 0) {
                ForegroundServiceUtil.getInstance().playKmSummary(this, this.hourAvgHeartRate, this.elapsedTime / 1000L, this.hourPace, n, 0);
            }
        }
        // Cleared after each kilometre, so the next average covers only readings from that
        // kilometre.
        this.hourHeartRateSum = 0L;
        this.hourHeartRateCount = 0;
    }

    /**
     * Any Long posted on the default EventBus produces a time report, with the distance converted
     * from metres to kilometres.
     */
    public void onEventMainThread(Long l) {
        ForegroundServiceUtil.getInstance().playTimeReport(this, l.longValue(), this.totalDistance / 1000.0);
    }

    /**
     * Turns each fix from a tracker into a stored GpsPoint and updates the run's distance,
     * kilometre marks, rolling cache, best pace and notification. Fixes are ignored when no run is
     * active.
     */
    public void onEventMainThread(GpsCollected gpsCollected) {
        GpsCollected gpsCollected2 = null;
        if (this.gpsPoints != null && this.gpsPoints.size() > 0) {
            ArrayList arrayList = this.gpsPoints;
            int n = this.gpsPoints.size();
            gpsCollected2 = (GpsCollected)arrayList.get(-1 + n);
        }
        if (!this.isRunning) {
            return;
        }
        // While a pause continues, only the first paused fix is recorded; later fixes are skipped
        // once the cached fix is already flagged as paused.
        if (gpsCollected2 != null && gpsCollected2.getIsPause() == 1 && this.isPaused) {
            return;
        }
        // Drops up to three status-0 fixes after startRunning before anything is counted.
        if (gpsCollected.getStatus() == 0 && this.gpsIgnoreCount > 0) {
            --this.gpsIgnoreCount;
            return;
        }
        GpsPoint gpsPoint2 = new GpsPoint();
        DbUtil dbUtil = DbUtil.getInstance();
        gpsPoint2.setGpsUniqueId(dbUtil.generateId(GpsPoint.class.getName()));
        this.copyGpsFields(gpsPoint2, gpsCollected);
        gpsPoint2.setMetricType(1);
        gpsPoint2.setIsPause(this.isPaused ? 1 : 0);
        gpsCollected.setIsPause(this.isPaused ? 1 : 0);
        // The first fix of a run sets totalDistance back to 0 and acts as the starting point.
        if (gpsCollected2 == null) {
            this.totalDistance = 0.0;
            gpsPoint2.setDistance(this.totalDistance);
            gpsPoint2.setTotalDistance(this.totalDistance);
            gpsPoint2.setIsKmMark(0);
            gpsPoint2.setGpsSpeed(0.0f);
        } else if (this.isPaused) {
            gpsPoint2.setDistance(0.0);
            gpsPoint2.setTotalDistance(this.totalDistance);
            gpsPoint2.setIsKmMark(0);
            gpsPoint2.setGpsSpeed(gpsCollected2.getGpsSpeed());
        } else {
            double d = this.calcDistance(gpsCollected2, gpsPoint2);
            gpsPoint2.setDistance(d);
            // Metres multiplied by 3600 and divided by milliseconds gives km/h; for example, 5 m
            // over 1000 ms gives 18.0.
            float f = (float) d * 3600.0f / (gpsPoint2.getCollectTime().getTime() - gpsCollected2.getCollectTime().getTime());
            gpsPoint2.setGpsSpeed(f);
            // For example, a total of 995 m plus a 8 m segment gives 1003 m, which crosses into
            // bucket 1. The point is marked, kmTimes[1] gets the elapsed seconds, and 1 is posted
            // to the per-kilometre handler.
            int n = this.isSameKm(this.totalDistance, this.totalDistance + d);
            gpsPoint2.setIsKmMark(n);
            this.totalDistance += d;
            gpsPoint2.setTotalDistance(this.totalDistance);
            if (gpsPoint2.getIsKmMark() == 1) {
                StringBuilder stringBuilder = new StringBuilder();
                Log.d("KM", stringBuilder.append(" ").append(this.totalDistance).toString());
                Integer n2 = (int)(this.totalDistance / 1000.0);
                HashMap hashMap = this.kmTimes;
                long l = this.elapsedTime / 1000L;
                hashMap.put(n2, l);
                EventBus.getDefault().post(n2);
            }
        }
        gpsPoint2.setRunningTime(this.elapsedTime / 1000L);
        gpsPoint2.setRunningId(this.runningId);
        this.pendingGpsBatch.add(gpsPoint2);
        // The batch is written once it reaches 60 points.
        if (this.pendingGpsBatch != null && this.pendingGpsBatch.size() >= this.gpsBatchSize) {
            this.saveGpsBatch();
        }
        gpsCollected.setTotalDistance(this.totalDistance);
        // The city is taken from a fix only while the stored city is still the empty string.
        if ("".equals(this.city)) {
            this.city = gpsCollected.getCity();
        }
        // gpsPoints is a rolling cache of raw fixes capped at AppState.gpsCacheSize, with the
        // oldest removed first. It supplies the previous fix above and the samples for pace.
        if (this.gpsPoints.size() >= AppState.gpsCacheSize) {
            this.gpsPoints.remove(0);
        }
        this.gpsPoints.add(gpsCollected);
        MyLocationData myLocationData = gpsCollected.getLocationData();
        this.lastLocation = new BaiduLocationData(myLocationData.latitude, myLocationData.longitude, myLocationData.speed, myLocationData.direction, myLocationData.accuracy, myLocationData.satellitesNum);
        this.updateBestPace();
        // Refreshes the foreground notification built by showNotification with the new total
        // distance.
        this.notification.setLatestEventInfo(this, "\u8dd1\u52a8\u4e2d", "\u8dd1\u52a8\u8ddd\u79bb\uff1a" + RunBizServices.getInstance().formatDistance(this.totalDistance) + "km", this.contentIntent);
        this.notificationManager.notify(273, this.notification);
    }

    /**
     * Acts on only the first extra it finds, checked in a fixed order, so each intent performs one
     * action. A null intent does nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int n, int n2) {
        if (intent != null) {
            if (intent.hasExtra("startHome")) {
                Log.e(this.TAG, "startHome");
                // The weather JSON is kept for finishRunRecord, and the user id is saved to
                // preferences before userInfo is loaded from it.
                this.weatherJson = intent.getStringExtra("weather");
                String string = intent.getStringExtra("userId");
                PreferenceUtil.putString(DralevexApplication.getAppContext(), "userId", string);
                this.loadUserInfo(string);
            } else if (intent.hasExtra("startRunning")) {
                // A start request during an active run is ignored, so the bounds cannot change
                // mid-run. Missing bounds fall back to the AppState MAF values.
                if (!this.isRunning) {
                    this.minHeartRate = intent.getIntExtra("hrMin", AppState.minMafHeartRate);
                    this.maxHeartRate = intent.getIntExtra("hrMax", AppState.maxMafHeartRate);
                    // For example, a lower bound of 120 gives a threshold of 600.
                    this.heartRateThreshold = this.minHeartRate * 5;
                    Log.e(this.TAG, "startRunning");
                    this.startRunning();
                }
            } else if (intent.hasExtra("stopRunning")) {
                Log.e(this.TAG, "stopRunning");
                this.stopRunning();
            } else if (intent.hasExtra("pause")) {
                Log.e(this.TAG, "pause");
                // Pausing only sets isPaused and the preference; recordSample and the GPS handler
                // then stop adding distance and readings.
                this.isPaused = true;
                PreferenceUtil.putBoolean(DralevexApplication.getAppContext(), "isRunning", false);
            } else if (intent.hasExtra("resume")) {
                Log.e(this.TAG, "resume");
                this.isPaused = false;
                PreferenceUtil.putBoolean(DralevexApplication.getAppContext(), "isRunning", true);
            } else if (intent.hasExtra("restart")) {
                Log.e(this.TAG, "restart");
            } else if (intent.hasExtra("startSearchBleDevice")) {
                Log.e(this.TAG, "startSearchBleDevice");
                // Search is the only BLE action here that creates the scanner; stopping a search
                // or disconnecting does nothing if no scanner exists yet.
                if (this.bleManager == null) {
                    this.bleManager = BleScanner.getInstance();
                }
                this.bleManager.scan(true);
            } else if (intent.hasExtra("stopSearchBleDevice")) {
                Log.e(this.TAG, "stopSearchBleDevice");
                if (this.bleManager != null) {
                    this.bleManager.scan(false);
                }
            } else if (intent.hasExtra("connectBle")) {
                Log.e(this.TAG, "connectBle");
                this.connectBle(intent.getStringExtra("bleAddress"));
            } else if (intent.hasExtra("disconnectBle")) {
                Log.e(this.TAG, "disconnectBle");
                String string = intent.getStringExtra("bleAddress");
                if (this.bleManager != null && string != null) {
                    this.bleManager.disconnect(string);
                }
            } else if (intent.hasExtra("disconnectAllBle")) {
                Log.e(this.TAG, "disconnectAllBle");
                if (this.bleManager != null) {
                    this.bleManager.disconnectAll();
                }
            }
        }
        // The base implementation is called with 1 in place of the incoming flags, and its return
        // value is used as the restart mode.
        return super.onStartCommand(intent, 1, n2);
    }

    /**
     * Removing the task only logs the event; the service and any active run keep going.
     */
    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        Log.d(this.TAG, "onTaskRemoved");
    }

    static double PI = 3.14159265359;
    static double TWO_PI = 6.28318530712;
    static double DEG_TO_RAD = 0.01745329252;
    /**
     * Equatorial radius in metres. calcDistance multiplies the central angle by it, so every
     * distance in this class is in metres.
     */
    static double EARTH_RADIUS = 6.378137E06;

    private final String TAG = ForegroundService.class.getName();
    /**
     * GPS points are written once 60 are buffered (greater than or equal); heart-rate points are
     * written once more than 20 are buffered.
     */
    private final int gpsBatchSize = 60;
    private final int sampleBatchSize = 20;
    private final int timerDelaySeconds = 300;
    /**
     * Filled by loadUserInfo and read when a run record is created and finalized.
     */
    private UserModel userInfo = new UserModel();
    boolean isRunning = false;
    boolean isPaused = false;
    /**
     * Cumulative metres for the current run, set back to 0 by resetState and by the first fix.
     */
    double totalDistance = 0.0;
    long elapsedTime = 0L;
    private long startTimeMillis = 0L;
    long currentPace = 0L;
    int lastHeartRate = 0;
    int idleTicks = 0;
    private String city = "";
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Rolling cache of raw fixes, whereas pendingGpsBatch holds GpsPoint rows waiting to be
     * written.
     */
    private ArrayList gpsPoints;
    private ArrayList pendingGpsBatch;
    private ArrayList pendingSamples;
    String runningId = "";
    private RunRecord runRecord;
    private long bestPace;
    private int bestPaceKm;
    /**
     * Both bounds stay at -1 until a startRunning intent sets them.
     */
    private int minHeartRate = -1;
    private int maxHeartRate = -1;
    /**
     * Maps each completed kilometre number to the elapsed seconds at which it was crossed.
     */
    private HashMap kmTimes = new HashMap();
    private long heartRateSum = 0L;
    private int heartRateCount = 0;
    /**
     * Heart-rate totals for the current kilometre only, cleared by the per-kilometre handler.
     */
    private long hourHeartRateSum = 0L;
    private int hourHeartRateCount = 0;
    private int hourAvgHeartRate = 0;
    private long hourPace = 0L;
    private boolean warmupDone = false;
    private boolean longZoneFlag = false;
    private int zone1Ticks = 0;
    private int zone2Ticks = 0;
    private boolean pendingZoneCheck = true;
    private boolean kmAlertPending = true;
    private int zone3Ticks = 0;
    private int zone4Ticks = 0;
    boolean isFirstSample = true;
    private int heartRateAlertCount = 0;
    private final int NOTIFICATION_ID = 273;
    long lastTickMillis = 0L;
    private LocationTracker locationClient;
    private LocationTracker sensorLocationClient;
    /**
     * Counts down the status-0 fixes still to be skipped at the start of a run.
     */
    private int gpsIgnoreCount = 3;
    BaiduLocationData lastLocation;
    private String weatherJson = null;
    private ScreenReceiver screenReceiver;
    private BleScanner bleManager;
    View floatView;
    WindowManager.LayoutParams floatParams;
    WindowManager windowManager;
    /**
     * Statistics for the current zone streak, reset whenever the zone changes.
     */
    private long zoneElapsedMs = 0L;
    private long zoneHeartRateSum = 0L;
    private long zoneSampleCount = 0L;
    private int kmStepIndex = 0;
    /**
     * Minute marks for zone-2 duration prompts, used with kmStepIndex.
     */
    private int[] kmSplitMinutes = new int[]{1, 5, 10, 20, 60};
    private int splitIndex = 0;
    /**
     * Second thresholds for zone-1 prompts, used with splitIndex.
     */
    private int[] restSplitSeconds = new int[]{10, 30, 60, 300};
    private int restSplitIndex = 0;
    /**
     * Second thresholds for zone-3 prompts, used with restSplitIndex.
     */
    private int[] warmupSplitSeconds = new int[]{10, 30, 120, 300};
    private int previousZone = -1;
    private boolean needsFirstAlert = false;
    private boolean startsWarmup = false;
    /**
     * The last streak second that triggered a prompt, which stops one second from firing twice.
     */
    private int lastAlertSecond = -1;
    /**
     * Previous heart-rate reading of the current streak, used to measure gaps; it is null whenever
     * readings arrive while not recording.
     */
    private HeartRatePoint lastSample;
    /**
     * Zone of the previous reading; resetRunStats sets it to -1 so the first reading counts as a
     * change.
     */
    private int lastZone;
    private long zoneStartTime;
    private long lastZoneChangeTime;
    private long zoneDuration;
    private long zoneAccumulator;
    private int heartRateThreshold;
    private long timeAboveZone;
    private long timeInZone;
    private long timeBelowZone;
    private NotificationManager notificationManager;
    private Notification notification;
    private PendingIntent contentIntent;
    /**
     * Posts the repeating update task; it is non-null only between startUpdateTimer and
     * stopUpdateTimer.
     */
    Handler handler;
    private Runnable updateRunnable;
}
