/*
 * Runs one workout as a foreground Android service, keeping the run's record in Realm and sending
 * prompts through ForegroundServiceUtil. On creation it either reopens the run whose id is kept in
 * preferences or creates a new RunRecord, then starts a one-second tick on a Handler and
 * subscribes to EventBus. Heart-rate events update min, max and averages, drive the MAF zone
 * alerts and are written in batches of 10. GPS fixes add distance, mark kilometre crossings and
 * are written in batches of 3. A crossing is posted back through EventBus as an Integer and
 * handled on the main thread to report split pace and average heart rate; start commands pause,
 * restart or stop the run, and stopping writes the final totals and clears the stored run id.
 */
package com.dralevex.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.dralevex.bizservices.RunBizServices;
import com.dralevex.bizservices.WeatherBizServices;
import com.dralevex.bluetooth.HeartRateEvent;
import com.dralevex.callback.HeartRateStateEvent;
import com.dralevex.database.DbUtil;
import com.dralevex.database.model.GpsPoint;
import com.dralevex.database.model.HeartRatePoint;
import com.dralevex.database.model.RunRecord;
import com.dralevex.database.model.WeatherRecord;
import com.dralevex.global.AppConfig;
import com.dralevex.global.AppState;
import com.dralevex.mobile.R;
import com.dralevex.mobile.DralevexApplication;
import com.dralevex.utils.AppVersionUtil;
import com.dralevex.utils.ForegroundServiceUtil;
import com.dralevex.utils.PrefsUtils;
import com.dralevex.utils.StringUtils;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The fields below belong to one service instance and are read and written both by EventBus
 * background-thread handlers and by main-thread code.
 */
public class RunningService extends Service {

    /**
     * Global Variables
     */
    private final String logTag = RunningService.class.getName();
    /**
     * The same id is passed to startForeground, notify and cancel, so all three address the single
     * run notification.
     */
    private final int notificationId = 273;

    private NotificationManager notificationManager;
    private Notification notification;
    private PendingIntent contentIntent;

    int initialCount = 10;

    /**
     * gpsPoints holds recent accepted fixes in memory for distance math; gpsBuffer and
     * heartRateBuffer hold points not yet copied into Realm.
     */
    private ArrayList gpsPoints;
    private ArrayList gpsBuffer;
    private ArrayList heartRateBuffer;

    /**
     * A Realm write happens only once a buffer reaches these sizes, so up to 2 fixes and 9
     * heart-rate points can exist only in memory.
     */
    private int gpsBatchSize = 3;
    private int heartRateBatchSize = 10;
    private RunRecord runningRecord;
    /**
     * Set between beginTransaction and commitTransaction so a catch block cancels only a
     * transaction that was opened; every write path shares this one flag.
     */
    private boolean inTransaction = false;

    /**
     * isPaused to be used in service.
     */
    boolean isPaused = false;
    /**
     * Once true, GPS events are ignored.
     */
    private boolean isStopped = false;

    long startTime = 0;
    long pauseElapsedTime = 0;
    long elapsedTime;
    long tickTime;

    private double totalDistance;
    private long heartRateSum = 0;
    private int heartRateCount = 0;
    private int stepCount = 0;
    /**
     * Copied from AppState when the service object is built; later changes to AppState do not
     * reach this run.
     */
    private int minMafHeartRate = AppState.minMafHeartRate;
    private int maxMafHeartRate = AppState.maxMafHeartRate;
    /**
     * -1 means no reading yet; recordHeartRate replaces it with the first value.
     */
    private int maxUserHeartRate = -1;
    private int minUserHeartRate = -1;
    private String runningId;
    private boolean isNewRun = false;

    int unusedCounter = 0;
    private int defaultInterval = 300;
    private String city;
    /**
     * Heart-rate totals for the current kilometre, cleared after each kilometre report.
     */
    private long kmHeartRateSum = 0;
    private int kmHeartRateCount = 0;
    private int avgHeartRate = 0;
    private long kmPace = 0;
    /**
     * Maps each whole-kilometre count to the elapsedTime at the fix that crossed it; split pace is
     * the difference of neighbouring entries.
     */
    private HashMap kmSplitTimes = new HashMap();

    /**
     * Zone that checkHeartRateZone is currently timing; zoneStartTime marks when it began.
     */
    private int currentZone;
    private boolean hasEnteredMaf = false;
    // set after staying at least 180 seconds below or above the MAF zone
    private boolean longOutsideMafZone = false;
    private int zoneOneCount = 0;
    private int zoneThreeCount = 0;
    private long zoneStartTime;
    private long zoneEndTime;
    private long zoneDuration;
    /**
     * Duration threshold that gates the accumulated-heart-rate check while in the MAF zone.
     */
    private long lastLongTime = 0;
    /**
     * Set one second past the duration of the last zone alert; isAlertArmed turns true again only
     * after the duration passes it. Both are shared by every zone and are not reset on a zone
     * change.
     */
    private long nextAlertTime;
    private boolean isFirstAlert = true;
    private boolean isAlertArmed;
    private int accumulatedHeartRate = 0;
    /**
     * The first three GPS fixes after the service starts are discarded.
     */
    private int gpsSkipCount = 3;
    /**
     * Computed once when the object is built; with a MAF maximum of 140 the limit is 700.
     */
    private int maxAccumulatedHeartRate = maxMafHeartRate * 5;

    private double maxPaceKmNumber;
    private long maxPace;

    /**
     * Returns 1 when the two distances lie in different whole kilometres, e.g. 990 m and 1005 m
     * give 0 and 1, and 0 otherwise, e.g. 1005 m and 1990 m.
     */
    private int kmChangeFlag(double originDistance, double lastDistance) {
        int flag = 0;
        if ((int) ((originDistance / 1000)) != (int) ((lastDistance / 1000))) {
            flag = 1;
        }
        return flag;
    }

    /**
     * Binding is not supported; the service is driven only by start commands and EventBus.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(logTag, "service running service create!");
        // State is restored or created before the tick and the EventBus subscription start, so the
        // first events already find runningId and the buffers set.
        restoreRunState();
        if (handler == null) {
            // Created in onCreate, which runs on the main thread, so the tick runs on the main
            // looper, first after one second.
            handler = new Handler();
            tickRunnable = new RunningTickTask(this);
            handler.postDelayed(tickRunnable, 1000);
        }

        AppState.isRunning = true;
        EventBus.getDefault().register(this);
    }

    public void onTick() {

    }

    @Override
    public void onDestroy() {
        Log.i(logTag, "service running service Destroy!");
        super.onDestroy();
        // The stop command may already have cleared the tick and the EventBus registration, so
        // both are checked before being removed.
        if (handler != null && tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
            tickRunnable = null;
            handler = null;
        }
        runningRecord = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }

        // Passing true also removes the notification posted by startForeground.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the first matching extra is handled, checked in the order pause, restart,
        // stopRunning.
        if (intent != null) {
            if (intent.hasExtra("pause")) {
                pauseElapsedTime = elapsedTime;
                isPaused = true;
            } else if (intent.hasExtra("restart")) {
                // Resuming sets startTime to now.
                startTime = System.currentTimeMillis();
                isPaused = false;
            } else if (intent.hasExtra("stopRunning")) {
                // isStopped is set before saving so GPS events that arrive during the write are
                // dropped.
                isStopped = true;
                saveRunRecord();
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this);
                }

                if (handler != null && tickRunnable != null) {
                    handler.removeCallbacks(tickRunnable);
                    tickRunnable = null;
                    handler = null;
                }

                AppState.isRunning = false;
                // Removing the stored id makes the next onCreate start a fresh run instead of
                // reopening this one.
                PrefsUtils.remove(this, "runningId");
                PrefsUtils.remove(this, "runningStartTime");
                // stopSelf only requests the stop; the notification code below still runs for this
                // command, and onDestroy later cancels it.
                stopSelf();
            }
        }
        // Every start command, including pause and restart, rebuilds the notification with the
        // current distance and calls startForeground again with the same id.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notification = new Notification(R.drawable.ic_launcher,
                getString(R.string.app_name),
                System.currentTimeMillis());

        Intent notificationIntent = new Intent(this, DralevexApplication.class);
        contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        notification.setLatestEventInfo(this, "跑动中", "跑动距离：" + RunBizServices.getInstance().formatKm(totalDistance) + "km", contentIntent);

        startForeground(notificationId, notification);
        return super.onStartCommand(intent, 1, startId);
    }


    /**
     * Restore running runState.
     * if application stopped accidentally. restore running runState to save running data.
     */
    private void restoreRunState() {
        // A run id left in preferences means an earlier instance created a record and never
        // received stopRunning; that record's totals are reloaded.
        runningId = PrefsUtils.getString(this, "runningId");
        if (runningId != null) {
            RealmResults<RunRecord> rets = Realm.getDefaultInstance().where(RunRecord.class).equalTo("runningId", runningId).findAll();
            if (rets != null && rets.size() > 0) {
                runningRecord = rets.get(0);
            }
        }

        if (runningRecord == null) {
            startTime = System.currentTimeMillis();
            isNewRun = true;
            gpsPoints = new ArrayList();
            gpsBuffer = new ArrayList();
            heartRateBuffer = new ArrayList();

            // createRunRecord also stores runningId and the start time in preferences.
            runningRecord = createRunRecord();
            inTransaction = false;
        } else {
            isNewRun = false;
            // The in-memory track starts empty even for a restored run, so the first accepted fix
            // resets totalDistance to 0 in the GPS handler.
            gpsPoints = new ArrayList();
            gpsBuffer = new ArrayList();
            heartRateBuffer = new ArrayList();
            // Only the totals written by saveRunRecord are reloaded; heart-rate sums and kilometre
            // splits start again from zero.
            totalDistance = runningRecord.getDistance();
            elapsedTime = runningRecord.getTotalTime();
            stepCount = runningRecord.getStepCount();
            maxUserHeartRate = runningRecord.getMaxUserHeartRate();
            minUserHeartRate = runningRecord.getMinUserHeartRate();
            maxPace = runningRecord.getMaxPace();
            maxPaceKmNumber = runningRecord.getMaxPaceKmNumber();
        }
    }

    /**
     * Create a new run record.
     */
    private RunRecord createRunRecord() {
        RunRecord run = null;
        // The record is filled inside one transaction; on an exception the trace is printed and
        // whatever run holds, possibly null, is returned.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();
            run = realm.createObject(RunRecord.class);
            // The generated id is also kept in runningId and preferences so restoreRunState can
            // find this record.
            run.setRunningId(DbUtil.getInstance().generateId(RunRecord.class.getName()));
            run.setCreateTime(new Date(System.currentTimeMillis()));
            run.setTitle("");
            run.setUserId(DralevexApplication.loadCurrentUser().getUserId());
            run.setIsChina(1);
            run.setDevice(android.os.Build.BRAND + " " + android.os.Build.MODEL + " " + android.os.Build.PRODUCT);
            run.setSystemVersion(android.os.Build.VERSION.RELEASE);
            run.setSoftVersion(AppVersionUtil.getVersionName(this));
            run.setIsUpload(0);
            run.setMaxMAFHeartrate(maxMafHeartRate);
            run.setMinMAFHeartrate(minMafHeartRate);
            // collectInterval is divided by 1000 before it is stored.
            run.setCollectInterval(AppConfig.collectInterval / 1000);
            run.setHealthStatus(DralevexApplication.loadCurrentUser().getHealthStatus());
            run.setExerciseFrequency(DralevexApplication.loadCurrentUser().getExerciseFrequency());
            run.setType(1);
            // isMaf is 1 only if a BLE device is connected when the run is created.
            if (AppState.isBleConnected) {
                run.setIsMaf(1);
            } else {
                run.setIsMaf(0);
            }
            // Valid stays "0" until saveRunRecord sets "1" or "-1".
            run.setValid("0");
            runningId = run.getRunningId();
            PrefsUtils.putString(this, "runningId", runningId);
            PrefsUtils.putString(this, "runningStartTime", String.valueOf(System.currentTimeMillis()));
            realm.copyToRealm(run);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return run;
    }


    /**
     * Record a heart rate value, saving the buffered values in batches.
     */
    private void recordHeartRate(int value) {
        // Readings during a pause change nothing and are not stored.
        if (!isPaused) {
            // The -1 sentinel makes the first reading set both the maximum and the minimum.
            if (value > maxUserHeartRate || maxUserHeartRate == -1) {
                maxUserHeartRate = value;
            }
            if (value < minUserHeartRate || minUserHeartRate == -1) {
                minUserHeartRate = value;
            }

            checkHeartRateZone(value);

            // Whole-run totals feed the average written by saveRunRecord; the kilometre totals
            // feed onEventMainThread(Integer) and are cleared there.
            heartRateSum += value;
            heartRateCount++;

            kmHeartRateSum += value;
            kmHeartRateCount++;

            Realm realm = Realm.getDefaultInstance();
            try {
                // Points are built unmanaged and copied in one transaction once 10 are buffered,
                // so the 10th reading writes readings 1 to 10.
                HeartRatePoint heartRatePoint = new HeartRatePoint();
                heartRatePoint.setRunningId(runningId);
                heartRatePoint.setCollectTime(new Date());
                heartRatePoint.setHeartRateJson("");
                heartRatePoint.setHeartRateValue(value);
                heartRatePoint.setHrId(String.valueOf(System.currentTimeMillis()));
                heartRatePoint.setDistance(totalDistance);
                heartRatePoint.setValid("1");
                heartRateBuffer.add(heartRatePoint);
                if (heartRateBuffer.size() >= heartRateBatchSize) {
                    realm.beginTransaction();
                    inTransaction = true;
                    for (HeartRatePoint point : (ArrayList<HeartRatePoint>) heartRateBuffer) {
                        realm.copyToRealm(point);
                    }
                    realm.commitTransaction();
                    inTransaction = false;
                    heartRateBuffer.clear();
                }

            } catch (Exception e) {
                // A failed write leaves the buffer uncleared, so the same points are written again
                // with a later reading.
                Log.e("Running Exception", "is transaction started -> " + inTransaction);
                if (inTransaction) {
                    realm.cancelTransaction();
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        }
    }


    /**
     * Save running running data.
     */
    private void saveRunRecord() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // The record is looked up again by runningId in this Realm instance before it is
            // changed.
            runningRecord = realm.where(RunRecord.class).equalTo("runningId", runningId).findFirst();
            realm.beginTransaction();

            // The last stored fix gets the final time and distance, so the track ends with the run
            // totals.
            GpsPoint gpsPoint = RunBizServices.getInstance().findLastGpsPoint(realm, runningRecord.getRunningId());
            if (gpsPoint != null) {
                gpsPoint.setCollectTime(new Date());
                gpsPoint.setRunningTime(elapsedTime);
                gpsPoint.setTotalDistance(totalDistance);
            }

            int avgHeartRate = 0;
            // Rounded with DecimalFormat's default half-even mode: 1455 over 10 readings is 145.5
            // and gives 146, while 1465 over 10 is 146.5 and also gives 146.
            if (heartRateSum > 0 && heartRateCount > 0) {
                DecimalFormat df = new DecimalFormat("0");
                avgHeartRate = Integer.parseInt(df.format((double) heartRateSum / heartRateCount));
            }


            if (!StringUtils.isEmpty(city)) {
                runningRecord.setCity(city);
            }
            runningRecord.setTotalTime(elapsedTime);
            runningRecord.setDistance(totalDistance);
            runningRecord.setStepCount(stepCount);
            runningRecord.setMaxUserHeartRate(maxUserHeartRate);
            runningRecord.setMinUserHeartRate(minUserHeartRate);
            runningRecord.setMaxPace(maxPace);
            runningRecord.setMaxPaceKmNumber(maxPaceKmNumber);

            // Weather comes from the string cached in preferences; a parsed record gets a
            // time-based id, is stored and is linked to the run.
            String weatherStr = PrefsUtils.getString(this, AppConfig.weatherKey);
            WeatherRecord weatherRecord = WeatherBizServices.getInstance().parseWeather(weatherStr);
            if (weatherRecord != null) {
                weatherRecord.setWeatherId(String.valueOf(System.currentTimeMillis()));
                weatherRecord = realm.copyToRealm(weatherRecord);
                runningRecord.setWeather(weatherRecord);
            }

            runningRecord.setAvgHeartrate(avgHeartRate);
            // Metres times 3.6 over elapsedTime gives km/h when elapsedTime counts seconds, e.g.
            // 5000 m in 1800 gives 10.0. Pace and calories are computed from the record after the
            // fields above are set.
            runningRecord.setAvgSpeed((double) totalDistance * 3.6 / elapsedTime);
            runningRecord.setAvgPace(RunBizServices.getInstance().calcRecordPace(runningRecord));
            runningRecord.setCalorie(RunBizServices.getInstance().estimateCalorie(DralevexApplication.loadCurrentUser().getWeight(), runningRecord));
            runningRecord.setComments("");

            // Runs shorter than 10 metres are marked "-1", all others "1".
            if (totalDistance < 10) {
                runningRecord.setValid("-1");
            } else {
                runningRecord.setValid("1");
            }

            realm.commitTransaction();
        } catch (Exception e) {
            // A failure inside the transaction discards all the changes made above.
            realm.cancelTransaction();
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    // 1: below the MAF range, 2: inside it, 3: above it, 4: 200 and higher
    public int getHeartRateZone(int currentHeartRate) {
        // With a MAF range of 120 to 140: 119 gives 1, 120 and 140 give 2, 141 to 199 give 3, and
        // 200 gives 4.
        int zone = 0;
        if (currentHeartRate < minMafHeartRate) {
            zone = 1;

        } else if (currentHeartRate >= minMafHeartRate && currentHeartRate <= maxMafHeartRate) {
            zone = 2;

        } else if (currentHeartRate > maxMafHeartRate && currentHeartRate < 200) {
            zone = 3;
        } else {
            zone = 4;
        }
        return zone;

    }


    /**
     * Timing starts with the first zone-2 reading; before that each reading falls into the empty
     * branch. A reading in currentZone measures whole seconds since zoneStartTime and runs that
     * zone's alerts. A zone change restarts the timer only for the moves 2 to 1, 1 to 2, 2 to 3, 3
     * to 2 and 3 to 4; other changes leave currentZone and zoneStartTime as they were. Alerts fire
     * only when a reading lands exactly on a listed whole-second duration.
     */
    public void checkHeartRateZone(int currentHeartRate) {
        // Through recordHeartRate this is reached only while not paused; the paused branch clears
        // the zone timing.
        if (isPaused) {
            zoneEndTime = 0;
            zoneStartTime = 0;
            zoneDuration = 0;
        } else {
            Log.d("Hr:", " " + currentHeartRate);
            if (getHeartRateZone(currentHeartRate) == 2 && !hasEnteredMaf) {
                // The first MAF entry also falls into the next block at once, with a duration that
                // rounds to 0 seconds, which the zone-2 branch skips.
                zoneStartTime = System.currentTimeMillis();
                ForegroundServiceUtil.getInstance().notifyEnterMafZone(this);
                hasEnteredMaf = true;
                currentZone = getHeartRateZone(currentHeartRate);

            }

            if (getHeartRateZone(currentHeartRate) == currentZone && hasEnteredMaf) {
                currentZone = getHeartRateZone(currentHeartRate);
                zoneEndTime = System.currentTimeMillis();
                Log.d("Time", "innerTime" + zoneEndTime);
                zoneDuration = (zoneEndTime - zoneStartTime) / 1000;
                Log.d("Time", "LastTime" + zoneDuration);
                if (getHeartRateZone(currentHeartRate) == 2 && zoneDuration != 0) {
                    if (isFirstAlert) {
                        // Integer division adds the reading over 60, e.g. 130 adds 2. Once the
                        // duration passes lastLongTime the total is compared with
                        // maxAccumulatedHeartRate: at or above it the limit alert fires on each
                        // such reading; below it, isFirstAlert becomes true again so the next
                        // reading adds more.
                        accumulatedHeartRate += currentHeartRate / 60;
                        lastLongTime = zoneDuration + 1;
                        isFirstAlert = false;
                    }
                    if (zoneDuration > lastLongTime && !isFirstAlert) {
                        if (accumulatedHeartRate >= maxAccumulatedHeartRate) {
                            isFirstAlert = false;
                            ForegroundServiceUtil.getInstance().notifyAccumulatedLimit(this);

                        } else {
                            isFirstAlert = true;
                        }
                    }

                    if (isAlertArmed) {
                        // Exact match on 1, 5, 10, 20 and 60 minutes; setting nextAlertTime one
                        // past the duration keeps the same second from alerting twice, and arming
                        // returns only at least two seconds later.
                        if (zoneDuration == 60 || zoneDuration == 5 * 60 || zoneDuration == 10 * 60 || zoneDuration == 20 * 60 || zoneDuration == 60 * 60) {
                            Log.d("LongTime:", " " + (zoneEndTime - zoneStartTime));
                            ForegroundServiceUtil.getInstance().notifyMafDuration(this, (int) zoneDuration);
                            nextAlertTime = zoneDuration + 1;
                            isAlertArmed = false;
                        }
                    }
                    // isAlertArmed starts false, so while nextAlertTime is 0 the first positive
                    // duration only arms the alerts and a later reading can fire.
                    if (zoneDuration > nextAlertTime) {
                        isAlertArmed = true;
                    }

                } else if (getHeartRateZone(currentHeartRate) == 1 && zoneDuration != 0) {
                    // 180 seconds or more below the range sets longOutsideMafZone, so the later
                    // move back to zone 2 announces the MAF entry again.
                    if (zoneDuration >= 180) {
                        longOutsideMafZone = true;

                    }
                    if (isAlertArmed) {
                        // Low-zone prompts come at 6, 16 and 60 seconds and at each multiple of
                        // 300 seconds; zoneOneCount is never reset here, so only the first
                        // low-zone prompt of the service uses notifyLowZoneFirst.
                        if (zoneDuration == 6 || zoneDuration == 16 || zoneDuration == 60 || (zoneDuration % 300) == 0) {
                            zoneOneCount++;
                            if (zoneOneCount == 1) {
                                ForegroundServiceUtil.getInstance().notifyLowZoneFirst(this);
                                nextAlertTime = zoneDuration + 1;
                                isAlertArmed = false;

                            } else {
                                ForegroundServiceUtil.getInstance().notifyLowZone(this);
                                nextAlertTime = zoneDuration + 1;
                                isAlertArmed = false;
                                Log.d("Flag", "tempFlag in first:" + isAlertArmed);
                            }
                        }
                    }
                    if (zoneDuration > nextAlertTime) {
                        isAlertArmed = true;
                        Log.d("TIME", "lastTime =" + zoneDuration + "tempTime =" + nextAlertTime);
                        Log.d("Flag", "tempFlag =" + isAlertArmed);
                    }

                } else if (getHeartRateZone(currentHeartRate) == 3 && zoneDuration != 0) {
                    // Above the range the same 180-second rule sets longOutsideMafZone, which
                    // notifyBackFromHighZone reports on the return to zone 2.
                    if (zoneDuration >= 180) {
                        longOutsideMafZone = true;

                    }
                    if (isAlertArmed) {
                        // High-zone prompts come at 10, 30 and 120 seconds and at each multiple of
                        // 300 seconds; the first one of the service also sends
                        // notifyHighZoneFirst.
                        if (zoneDuration == 10 || zoneDuration == 30 || zoneDuration == 2 * 60 || zoneDuration % 300 == 0) {
                            zoneThreeCount++;
                            if (zoneThreeCount == 1) {
                                ForegroundServiceUtil.getInstance().notifyHighZone(this);
                                ForegroundServiceUtil.getInstance().notifyHighZoneFirst(this);
                                nextAlertTime = zoneDuration + 1;
                                isAlertArmed = false;

                            } else {
                                ForegroundServiceUtil.getInstance().notifyHighZone(this);
                                nextAlertTime = zoneDuration + 1;
                                isAlertArmed = false;
                            }
                        }
                    }
                    if (zoneDuration > nextAlertTime) {
                        isAlertArmed = true;
                    }

                } else if (getHeartRateZone(currentHeartRate) == 4) {

                    if (isAlertArmed) {
                        // The extra modulo tests hold for 5, so this fires only when the duration
                        // is exactly 5 seconds.
                        if (zoneDuration == 5 && zoneDuration % 5 == 0 && zoneDuration % 2 != 0) {
                            ForegroundServiceUtil.getInstance().notifyDangerZone(this);

                            nextAlertTime = zoneDuration + 1;
                            isAlertArmed = false;
                        }
                    }
                    if (zoneDuration > nextAlertTime) {
                        isAlertArmed = true;
                    }
                }
            } else if (getHeartRateZone(currentHeartRate) == currentZone || !hasEnteredMaf) {

            } else if (getHeartRateZone(currentHeartRate) == 1 && currentZone == 2) {
                zoneStartTime = System.currentTimeMillis();
                Log.d("Time", "Maf区间到地区间" + zoneStartTime);
                currentZone = getHeartRateZone(currentHeartRate);

            } else if (getHeartRateZone(currentHeartRate) == 2 && currentZone == 1) {
                zoneStartTime = System.currentTimeMillis();
                Log.d("Time", "低maf到maf区间" + zoneStartTime);
                // The re-entry prompt is given only after a stay of 180 seconds or more below the
                // range, and the flag is then cleared.
                if (longOutsideMafZone) {
                    ForegroundServiceUtil.getInstance().notifyEnterMafZone(this);
                    longOutsideMafZone = false;
                }
                currentZone = getHeartRateZone(currentHeartRate);


            } else if (getHeartRateZone(currentHeartRate) == 2 && currentZone == 3) {
                zoneStartTime = System.currentTimeMillis();
                if (longOutsideMafZone) {
                    ForegroundServiceUtil.getInstance().notifyBackFromHighZone(this);
                    longOutsideMafZone = false;
                }

                Log.d("Time", "高到maf区间时间" + zoneStartTime);
                currentZone = getHeartRateZone(currentHeartRate);
            } else if (getHeartRateZone(currentHeartRate) == 3 && currentZone == 2) {
                zoneStartTime = System.currentTimeMillis();
                Log.d("Time", "maf到高区间时间" + zoneStartTime);
                currentZone = getHeartRateZone(currentHeartRate);
            } else if (getHeartRateZone(currentHeartRate) == 4 && currentZone == 3) {
                // Moving from zone 3 to 4 restarts the timer, so the danger prompt comes 5 seconds
                // after this change.
                zoneStartTime = System.currentTimeMillis();
                currentZone = getHeartRateZone(currentHeartRate);
            }
        }
    }

    /**
     * handler and tickRunnable are set in onCreate and cleared on stop or destroy.
     */
    Handler handler;

    private Runnable tickRunnable;


    /**
     * EventBus delivers this off the main thread; the reading is handled by recordHeartRate.
     */
    public void onEventBackgroundThread(HeartRateEvent evt) {
        recordHeartRate(evt.getHeartRate());
    }

    /**
     * Handling on distance changed.
     */
    public void onEventBackgroundThread(GpsPoint gpsPoint) {
        Log.e(logTag, "GPS--------------------");

        // After stopRunning fixes are ignored, and the first three fixes of the service are used
        // up by gpsSkipCount.
        if (!isStopped) {
            if (gpsSkipCount > 0) {
                gpsSkipCount--;
            } else {
                GpsPoint lastGpsPoint = null;
                double distance = 0;
                if (gpsPoints != null && gpsPoints.size() > 0) {
                    lastGpsPoint = (GpsPoint) gpsPoints.get(gpsPoints.size() - 1);
                }

                // While paused, a fix is kept only if the previous kept fix was not a pause fix,
                // so a pause leaves one marker point and drops the rest.
                if (!isPaused || lastGpsPoint == null || lastGpsPoint.getIsPause() != 1) {
                    // The pause marker itself still measures and adds its distance from the
                    // previous fix.
                    if (isPaused) {
                        gpsPoint.setIsPause(1);
                    } else {
                        gpsPoint.setIsPause(0);
                    }

                    if (lastGpsPoint == null) {
                        gpsPoint.setDistance(0);
                        gpsPoint.setTotalDistance(0);
                        gpsPoint.setIsKmMark(0);
                        gpsPoint.setGpsSpeed((float) 0);
                        totalDistance = 0;
                    } else {
                        // After a pause marker no distance is added, so the gap between the pause
                        // point and the first fix after resuming is not counted.
                        if (lastGpsPoint.getIsPause() == 1) {
                            gpsPoint.setDistance(0);
                            gpsPoint.setTotalDistance(lastGpsPoint.getTotalDistance());
                            gpsPoint.setIsKmMark(0);
                            gpsPoint.setGpsSpeed(lastGpsPoint.getGpsSpeed());
                        } else {
                            LatLng lastLatLng = new LatLng(lastGpsPoint.getFixLatitude(), lastGpsPoint.getFixLongitude());
                            LatLng currentLatLng = new LatLng(gpsPoint.getFixLatitude(), gpsPoint.getFixLongitude());
                            // DistanceUtil gives the distance in metres between the two fixed
                            // coordinates.
                            distance = DistanceUtil.getDistance(lastLatLng, currentLatLng);
                            gpsPoint.setDistance(distance);
                            // Speed is 3600 times the step over collectInterval: 5 m with a
                            // collectInterval of 2000 gives 9.0, which is km/h if the interval is
                            // in milliseconds.
                            gpsPoint.setGpsSpeed((float) 3600 * (float) distance / AppConfig.collectInterval);
                            gpsPoint.setIsKmMark(kmChangeFlag(totalDistance, totalDistance + distance));
                            totalDistance = totalDistance + distance;
                            if (gpsPoint.getIsKmMark() == 1) {
                                Log.d("OnKM", "GPS" + totalDistance);
                                // km is the new whole-kilometre count. Its elapsedTime is stored
                                // before km is posted because the main-thread handler reads the
                                // split from kmSplitTimes; the service is subscribed to Integer
                                // events, so it receives its own post.
                                Integer km = (int) (totalDistance / 1000);
                                Log.d("OnKm", "km" + km);
                                kmSplitTimes.put(km, elapsedTime);
                                Log.d("OnKm", "everytime" + kmSplitTimes.get(km));
                                EventBus.getDefault().post(km);
                                Log.d("OnKm", "finish");
                            }
                            gpsPoint.setTotalDistance(totalDistance);
                        }
                    }

                    // The last non-empty city from a fix is written with the run.
                    if (gpsPoint.getCity() != null && !"".equals(gpsPoint.getCity())) {
                        city = gpsPoint.getCity();
                    }

                    gpsPoint.setRunningTime(elapsedTime);
                    gpsPoint.setRunningId(runningId);

                    // Fixes are copied to Realm three at a time; copyToRealm stores copies, so the
                    // objects kept in gpsPoints stay unmanaged. A failed write keeps the buffer
                    // for the next attempt.
                    gpsBuffer.add(gpsPoint);
                    if (gpsBuffer.size() >= gpsBatchSize) {
                        Realm realm = Realm.getDefaultInstance();
                        try {
                            realm.beginTransaction();
                            inTransaction = true;
                            for (GpsPoint point : (ArrayList<GpsPoint>) gpsBuffer) {
                                realm.copyToRealm(point);
                            }
                            realm.commitTransaction();
                            realm.refresh();
                            inTransaction = false;
                            gpsBuffer.clear();

                        } catch (Exception e) {
                            Log.e("Running Exception", "is transaction started -> " + inTransaction);
                            if (inTransaction) {
                                realm.cancelTransaction();
                            }
                        } finally {
                            try {
                                if (realm != null) {
                                    realm.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }


                    // Only the latest maxGpsPointCount fixes stay in memory, and only the last one
                    // is read for distance.
                    if (gpsPoints.size() >= AppState.maxGpsPointCount) {
                        gpsPoints.remove(0);
                    }

                    gpsPoints.add(gpsPoint);

                    if (!isPaused) {
                        onTick();
                    }

                    // The notification text is refreshed with the distance after each accepted
                    // fix.
                    notification.setLatestEventInfo(RunningService.this, "跑动中", "跑动距离：" + RunBizServices.getInstance().formatKm(totalDistance) + "km", contentIntent);
                    notificationManager.notify(notificationId, notification);
                }

            }

        }
    }

    /**
     * A state of -1 is stored at once as a point with value -1, in its own transaction and outside
     * the batch buffer, so it can reach Realm before readings still buffered; it does not touch
     * min, max or averages.
     */
    public void onEventBackgroundThread(HeartRateStateEvent event) {
        if (event.state == -1) {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                inTransaction = true;
                HeartRatePoint heartRatePoint = realm.createObject(HeartRatePoint.class);
                if (runningRecord != null) {
                    heartRatePoint.setRunningId(runningId);
                }
                heartRatePoint.setCollectTime(new Date());
                heartRatePoint.setHeartRateJson("");
                heartRatePoint.setHeartRateValue(-1);
                heartRatePoint.setHrId(String.valueOf(System.currentTimeMillis()));
                heartRatePoint.setDistance(totalDistance);
                heartRatePoint.setValid("1");
                realm.commitTransaction();
                inTransaction = false;
            } catch (Exception e) {
                Log.e("Running Exception", "is transaction started -> " + inTransaction);
                if (inTransaction) {
                    realm.cancelTransaction();
                }
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }

        }

    }

    public void onEventMainThread(Integer km) {
        Log.d("OnKM", "Km" + km);
        // Without a BLE connection or without readings in this kilometre the average is 0;
        // otherwise integer division, e.g. 1359 over 10 gives 135.
        if (!AppState.isBleConnected || kmHeartRateCount == 0) {
            Log.d("OnKM", "ble" + AppState.isBleConnected);
            avgHeartRate = 0;

        } else {
            avgHeartRate = (int) kmHeartRateSum / kmHeartRateCount;
        }
        Log.d("OnKM", "hourRate" + avgHeartRate);
        // Pace is the elapsedTime at this crossing minus that at the previous one, and for km 1
        // the crossing time itself, e.g. splits of 1500 and 1880 give 380 for km 5.
        if (km == 1) {
            kmPace = (long) kmSplitTimes.get(km);
        } else {
            kmPace = (long) kmSplitTimes.get(km) - (long) kmSplitTimes.get(km - 1);
        }
        Log.d("OnKM", "hourPace" + kmPace);
        // Every fifth kilometre gets summary type 0, km 21 type 1 and km 42 type 2; all other
        // kilometres get the short per-km prompt.
        if (km % 5 != 0) {
            if (km == 21) {
                ForegroundServiceUtil.getInstance().notifyKmSummary(this, avgHeartRate, elapsedTime, kmPace, km, 1);

            } else if (km == 42) {
                ForegroundServiceUtil.getInstance().notifyKmSummary(this, avgHeartRate, elapsedTime, kmPace, km, 2);
            } else {
                ForegroundServiceUtil.getInstance().notifyKm(this, km, avgHeartRate, kmPace);
            }

        } else if (km % 5 == 0) {
            ForegroundServiceUtil.getInstance().notifyKmSummary(this, avgHeartRate, elapsedTime, kmPace, km, 0);
        }
        // Kilometre totals restart for the next kilometre.
        kmHeartRateSum = 0;
        kmHeartRateCount = 0;
    }

    public void onEventMainThread(Long time) {
        Log.d("AAA", "time" + time);
        Log.d("AAA", "toatadista" + totalDistance);
        // Distance is passed in kilometres.
        ForegroundServiceUtil.getInstance().notifyTime(this, time, (double) totalDistance / 1000);

    }
}
