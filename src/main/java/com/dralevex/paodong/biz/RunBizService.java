/*
 * Runs a workout from start to finish and manages the stored run history. While a run is active,
 * location fixes, insole samples and heart-rate readings enter through processLocationData,
 * addInsolePointToList and processHeartRate. Each is filtered, stamped with the shared running
 * totals (distance, runningTime, km mark state) and buffered in a pending list, which is handed to
 * RunDataSaver or saveHeartRatePoints for saving once 60 entries are pending. A run goes through
 * startRunning or continueValidRuning, then repeated checkRunningStatus ticks with pauseRunning
 * and resumeRunning, then finishRunning, which writes totals, device records and calories to the
 * Running row. The other methods read and soft-delete stored runs, turn them into DTOs and history
 * views, rebuild them from server downloads and build upload payloads from stored points. All of
 * this state lives in one singleton, so every caller shares the pending lists and counters.
 */
package com.dralevex.paodong.biz;

import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonObject;
import com.wellevo.insolekit.module.InsoleData;
import com.wellevo.insolekit.module.InsoleRecord;
import com.dralevex.paodong.application.PaodongApplication;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.RunDataSaver;
import com.dralevex.paodong.core.database.DbHelper;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.core.util.StorageUtils;
import com.dralevex.paodong.event.SyncEvent;
import com.dralevex.paodong.model.database.GpsPoint;
import com.dralevex.paodong.model.database.HeartRatePoint;
import com.dralevex.paodong.model.database.InsolePoint;
import com.dralevex.paodong.model.database.MileStone;
import com.dralevex.paodong.model.database.Running;
import com.dralevex.paodong.model.database.RunningDevice;
import com.dralevex.paodong.model.database.RunningRecords;
import com.dralevex.paodong.model.database.Weather;
import com.dralevex.paodong.model.entity.api.ApiServiceFactory;
import com.dralevex.paodong.model.entity.api.CommonApi;
import com.dralevex.paodong.model.entity.api.DownloadRunDatasApi;
import com.dralevex.paodong.model.entity.api.UploadRunningApi;
import com.dralevex.paodong.model.entity.dto.CommonResponse;
import com.dralevex.paodong.model.entity.dto.DownloadRunDatasDto;
import com.dralevex.paodong.model.entity.dto.FootStatDto;
import com.dralevex.paodong.model.entity.dto.HRDeviceParamDto;
import com.dralevex.paodong.model.entity.dto.InsoleDeviceParamDto;
import com.dralevex.paodong.model.entity.dto.MafSetting;
import com.dralevex.paodong.model.entity.dto.RunningCache;
import com.dralevex.paodong.model.entity.dto.RunningDeviceDto;
import com.dralevex.paodong.model.entity.dto.RunningDto;
import com.dralevex.paodong.model.entity.dto.StatDto;
import com.dralevex.paodong.model.entity.dto.UploadRunningTask;
import com.dralevex.paodong.model.entity.dto.UserDto;
import com.dralevex.paodong.model.entity.server.BaseServerAction;
import com.dralevex.paodong.model.entity.server.DeleteRunningAction;
import com.dralevex.paodong.model.entity.server.DownloadRunningAction;
import com.dralevex.paodong.model.entity.server.SpecialEntity;
import com.dralevex.paodong.model.entity.view.HistoryItemData;
import com.dralevex.paodong.model.entity.view.HistoryMonthData;
import com.dralevex.paodong.model.entity.view.HistoryRunFragMentData;
import com.dralevex.paodong.model.entity.view.Report;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.EventBus;
import com.dralevex.paodong.utils.TimeUtils;
import com.dralevex.paodong.view.HRSettingParamDto;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Singleton with Serializable support; readResolve hands back the held instance, so deserializing
 * never produces a second copy with its own run state.
 */
public class RunBizService implements Serializable {

    /**
     * processLocationData asks RunDataSaver to save pendingGps once it holds this many points.
     */
    private final int gpsBatchSize = 60;
    /**
     * addInsolePointToList asks RunDataSaver to save pendingInsole once it reaches this size.
     */
    private final int insoleBatchSize = 60;
    /**
     * processHeartRate writes pendingHeartRate to Realm and clears it once it reaches this size.
     */
    private final int heartRateBatchSize = 60;
    /**
     * Multiplied by four, this gives the capacity of the rolling recentGpsPoints/stepCountHistory
     * window: 5 * 4 = 20 accepted fixes.
     */
    private final int dataWindow = 5;
    /**
     * Sent unchanged as collect_interval in every upload task built by buildUploadTask.
     */
    private final int collectIntervalSec = 30;
    private final int trackMinPoints = 25;
    /**
     * Run state: startRunning, continueValidRuning and resumeRunning set 1, pauseRunning sets 2,
     * finishRunning sets 0. checkRunningStatus adds time only in state 1, and heart-rate points
     * are buffered only in state 1. Insole points copy the current value into their status.
     */
    public int runningStatus = 0;
    /**
     * Recent accepted fixes used by calculateSpeed. It stays index-aligned with stepCountHistory
     * because both lists gain and lose an entry in the same step.
     */
    private ArrayList<GpsPoint> recentGpsPoints = new ArrayList<>();
    /**
     * Insole step count at the moment of each accepted fix, so calculateSpeed can derive cadence
     * over the same span it uses for speed.
     */
    private LinkedList<Integer> stepCountHistory = new LinkedList<>();
    /**
     * Reset to 0 on each accepted fix and on each run reset. calculateSpeed reports speeds only
     * while this is at most 20, and it clears the fix window when the value exceeds 20 during a
     * pause.
     */
    public int staleGpsCount = 0;
    private Logger logger = Logger.getRootLogger();
    private int mode = 1;
    private String runningId = "";
    private int deviceType = 0;
    /**
     * Accumulated metres of the current run. It is stamped on every GPS, insole and heart-rate
     * point and drives km marks and calories.
     */
    private double distance = 0d;
    /**
     * Active milliseconds of the run. checkRunningStatus advances it while runningStatus is 1, and
     * loadUnvalidRunning restores it from the cache.
     */
    private long runningTime = 0L;
    private long pausedDuration = 0L;
    /**
     * Reset at each run start and copied into the Running row by finishRunning.
     */
    private long maxPace = 0L;
    private int maxPaceKmNumber = 0;
    private int gpsLevel = 0;
    /**
     * Time of the previous checkRunningStatus call. It moves on every tick, so time spent paused
     * is skipped rather than counted later.
     */
    private long lastTickTime = 0L;
    /**
     * Source of gpsId. It restarts at 0 for each run, so a gps id is unique only together with
     * runningId.
     */
    private long gpsSeq = 0L;
    /**
     * The most recent point that passed through processLocationData, whether it was accepted or
     * rejected.
     */
    private GpsPoint lastGps = null;
    /**
     * Whole kilometres already marked on insole points; addInsolePointToList raises it as distance
     * grows.
     */
    private int markKm = 0;
    /**
     * Insole point id counter. The first point of a run gets id 1 and mark 0.
     */
    private int insoleSeq = 0;
    /**
     * Buffers held by this singleton until a flush copies them into Realm and clears them. The
     * reset methods empty them and replace them with new lists.
     */
    private ArrayList<GpsPoint> pendingGps = new ArrayList<>();
    private ArrayList<InsolePoint> pendingInsole = new ArrayList<>();
    private ArrayList<HeartRatePoint> pendingHeartRate = new ArrayList<>();
    /**
     * Heart-rate zone bounds loaded from the user's settings at run start. While this is null,
     * readings add nothing to the zone times.
     */
    private MafSetting mafSetting;
    /**
     * totalHr divided by hrCount gives the average heart rate that finishRunning stores.
     */
    private long totalHr = 0L;
    private int hrCount = 0;
    /**
     * Milliseconds below, inside and above the MAF zone. finishRunning divides them by 1000 and
     * stores seconds.
     */
    private long belowMafTime = 0L;
    private long inMafTime = 0L;
    private long aboveMafTime = 0L;
    /**
     * Time of the previous heart-rate reading. A value of 0 makes the next reading start the clock
     * with a zero-length span.
     */
    private long lastHrTime = 0L;
    private int maxHr = 0;
    /**
     * Starts at 200, so the first reading under 200 becomes the minimum.
     */
    private int minHr = 200;
    /**
     * Kilocalories, recomputed on each running tick from weight, distance and runningTime.
     */
    private float cal = 0f;
    /**
     * Body weight used for calorie estimates. It is 55 when the user profile has no positive
     * weight.
     */
    private int weight = 0;
    /**
     * Cumulative step count of the latest insole sample. processLocationData copies it into
     * stepCountHistory with each accepted fix.
     */
    private int lastStepCount = 0;
    /**
     * Callback handed out by startLoc. GPS, network and offline fixes all go into
     * processLocationData.
     */
    private WeatherLocator.LocationCallback locationCallback = new WeatherLocator.LocationCallback() {

        @Override
        public void processGps(GpsPoint gps) {
            processLocationData(gps);
        }

        @Override
        public void processNet(GpsPoint gps) {
            // processLocationData rewrites status in every branch while a run is active, so this
            // preset only remains on network fixes that arrive when no run is in progress.
            gps.setStatus(0);
            processLocationData(gps);
        }

        @Override
        public void processOffline(GpsPoint gps) {
            processLocationData(gps);
        }
    };
    /**
     * Number of rejected fixes in a row since the last accepted one. Reaching 15 ends the current
     * segment.
     */
    private int badGpsStreak = 0;
    /**
     * Anchor for distance and speed checks. When it is null, the next fix starts a new segment and
     * adds no distance.
     */
    private GpsPoint lastValidGps = null;
    /**
     * Distance in metres at which the next km mark is due. updateKmMarkFlag raises it by 1000 for
     * each mark.
     */
    private int nextMarkDistance = 1000;

    /**
     * Private, so getInstance is the only way to obtain the service.
     */
    private RunBizService() {
    }

    /**
     * Filters one fix, adds accepted movement to distance, then stamps and buffers the point. When
     * no run is active the fix is ignored entirely.
     */
    public void processLocationData(GpsPoint gps) {
        if (AppSession.isRunning) {
            double curDis = 0;
            // First fix of a segment: there is nothing to measure against, so it becomes the
            // anchor and adds no distance. It counts as valid (status 1) when its accuracy is at
            // most 70, otherwise it gets status 2.
            if (lastValidGps == null) {
                lastValidGps = gps;
                gps.setStatus(gps.getAccuracy() <= 70.0F ? 1 : 2);
            } else {
                float dis[] = new float[1];
                // Distance in metres, measured on the fixed coordinate pair that uploads send as
                // chinaLatitude and chinaLongitude.
                Location.distanceBetween(lastValidGps.getFixLatitude(), lastValidGps.getFixLongitude(),
                        gps.getFixLatitude(), gps.getFixLongitude(), dis);
                curDis = dis[0];
                long interval = gps.getCollectTime() - lastValidGps.getCollectTime();
                // Metres per millisecond times 3600 gives km/h. For example, 5 m in 1000 ms is 18
                // km/h and passes, while 10 m in 1000 ms is 36 km/h and fails the 35 cap. A zero
                // interval yields speed 0, which is rejected as well.
                double speed = (interval == 0) ? 0d : (curDis * 3600d / interval);
                // A fix is accepted only when it moved, is at most 35 km/h from the anchor and has
                // accuracy at most 70. An accepted fix becomes the new anchor and clears the bad
                // streak.
                if ((speed > 0 && speed <= 35.0) && gps.getAccuracy() <= 70.0F) {
                    badGpsStreak = 0;
                    gps.setStatus(1);
                    lastValidGps = gps;
                    staleGpsCount = 0;
                    // Keeps at most 20 entries by dropping the oldest fix together with its step
                    // snapshot, so both lists stay aligned.
                    if (recentGpsPoints.size() >= dataWindow * 4) {
                        recentGpsPoints.remove(0);
                        stepCountHistory.remove(0);
                    }
                    recentGpsPoints.add(gps);
                    stepCountHistory.add(lastStepCount);
                    // An accepted fix more than 30 s after the anchor still moves the anchor but
                    // adds no distance, so long gaps are not counted as running.
                    if (interval <= 30000L) {
                        distance += curDis;
                    }
                } else {
                    // A rejected fix is still buffered, with status 0 and its measured offset as
                    // lastDistance, but the run distance does not grow.
                    gps.setStatus(0);
                    // After 15 rejections in a row, the last accepted point is marked as a pause
                    // point in storage and the anchor is dropped, so the next fix opens a new
                    // segment.
                    if (++badGpsStreak >= 15) {
                        badGpsStreak = 0;
                        if (lastValidGps != null) {
                            RunDataSaver.getInstance().updateLastRunningGps(lastValidGps.getGpsId());
                            lastValidGps = null;
                        }
                    }
                }
            }
            // Every fix, accepted or rejected, gets the run id, the next sequential gpsId and the
            // current totals before it is buffered.
            gps.setRunningId(runningId);
            gps.setGpsId(String.valueOf(gpsSeq++));
            gps.setGpsType(2);
            gps.setLastDistance(curDis);
            gps.setDistance(distance);
            // Evaluated on the running total after this fix's distance has been added, so the
            // flagged point is the first one at or past the threshold.
            gps.setMarkFlag(updateKmMarkFlag(distance));
            gps.setRunningTime(runningTime);
            lastGps = gps;
            pendingGps.add(gps);
            // Batch flush once 60 points are pending.
            if (pendingGps.size() >= gpsBatchSize) {
                RunDataSaver.getInstance().saveGpsPoints();
            }
        }
    }

    /**
     * Ends the current GPS segment from outside. The last accepted point is marked as a pause
     * point in storage, and the next fix starts a fresh anchor without adding distance.
     */
    public void clearValidGps() {
        if (lastValidGps != null) {
            RunDataSaver.getInstance().updateLastRunningGps(lastValidGps.getGpsId());
            lastValidGps = null;
        }
    }

    /**
     * Adds distance supplied from outside the GPS path, but only while a run is active. The km
     * mark is evaluated on the next fix.
     */
    public void adjustNoGpsCallback(double noGpsCallbackDistance) {
        if (AppSession.isRunning) {
            distance += noGpsCallbackDistance;
        }
    }

    /**
     * Replays stored fixes through the same filter used by processLocationData, without the
     * running check and without saving, then logs the resulting distance.
     */
    public void testGpsDistance(List<GpsPoint> gpsPoints) {
        staleGpsCount = 0;
        distance = 4.5d;
        nextMarkDistance = 1000;
        runningTime = 0L;
        gpsSeq = 0L;
        lastValidGps = null;
        for (int i = 0; i < gpsPoints.size(); i++) {
            GpsPoint gpsPoint = gpsPoints.get(i);
            testGpsDistance(gpsPoints, i);
        }
        com.orhanobut.logger.Logger.d("" + distance);
    }

    /**
     * One step of the replay. Unlike processLocationData, it adds distance regardless of the time
     * gap, and after 15 rejections it sets status 2 on the in-memory anchor instead of updating
     * storage.
     */
    public void testGpsDistance(List<GpsPoint> gpsPoints, int index) {
        GpsPoint gps = gpsPoints.get(index);
        double curDis = 0;
        if (lastValidGps == null) {
            lastValidGps = gps;
            gps.setStatus(gps.getAccuracy() <= 70.0F ? 1 : 2);
        } else {
            float dis[] = new float[1];
            Location.distanceBetween(lastValidGps.getFixLatitude(), lastValidGps.getFixLongitude(),
                    gps.getFixLatitude(), gps.getFixLongitude(), dis);
            curDis = dis[0];
            long interval = gps.getCollectTime() - lastValidGps.getCollectTime();
            double speed = (interval == 0) ? 0d : (curDis * 3600d / interval);
            if ((speed > 0 && speed <= 35.0) && gps.getAccuracy() <= 70.0F) {
                badGpsStreak = 0;
                gps.setStatus(1);
                lastValidGps = gps;
                staleGpsCount = 0;
                if (recentGpsPoints.size() >= dataWindow * 4) {
                    recentGpsPoints.remove(0);
                    stepCountHistory.remove(0);
                }
                recentGpsPoints.add(gps);
                stepCountHistory.add(lastStepCount);
                distance += curDis;
            } else {
                gps.setStatus(0);
                if (++badGpsStreak >= 15) {
                    badGpsStreak = 0;
                    if (lastValidGps != null) {
                        // The anchor is the same object as the caller's list entry, so the
                        // caller's list sees the pause status.
                        lastValidGps.setStatus(2);
                        com.orhanobut.logger.Logger.d("GPS测试 连续15个飞点更新上一个正常点 为暂停点");
                        lastValidGps = null;
                    }
                }
            }
        }
        gps.setRunningId(runningId);
        gps.setGpsId(String.valueOf(gpsSeq++));
        gps.setGpsType(2);
        gps.setLastDistance(curDis);
        gps.setDistance(distance);
        gps.setMarkFlag(updateKmMarkFlag(distance));
        gps.setRunningTime(runningTime);
        pendingGps.add(gps);
        if (pendingGps.size() >= gpsBatchSize) {
        }
    }

    /**
     * Holder-class singleton: the instance is created when InstanceHolder is first loaded.
     */
    public static RunBizService getInstance() {
        return RunBizService.InstanceHolder.INSTANCE;
    }

    public GpsPoint getLastGps() {
        return lastGps;
    }

    public void setLastGps(GpsPoint lastGps) {
        this.lastGps = lastGps;
    }

    public MafSetting getMafSetting() {
        return mafSetting;
    }

    public float getCal() {
        return cal;
    }

    public void setCal(float cal) {
        this.cal = cal;
    }

    /**
     * Sets loseSign 1 on the latest insole point of the current run. That is the newest buffered
     * point when any are pending, otherwise the last stored point matching runningId.
     */
    public void setLastInsoleLoseSign() {
        if (pendingInsole != null && pendingInsole.size() > 0) {
            pendingInsole.get(pendingInsole.size() - 1).setLoseSign(1);
        } else {
            // The stored point is a managed object, so the change has to happen inside a
            // transaction on this instance before it is closed.
            Realm r = Realm.getDefaultInstance();
            r.beginTransaction();
            RealmResults<InsolePoint> list = r.where(InsolePoint.class).equalTo("runningId", runningId).findAll();
            if (list.size() > 0) {
                InsolePoint lastInsolePoint = list.last();
                lastInsolePoint.setLoseSign(1);
            }
            r.commitTransaction();
            r.close();
        }
    }

    /**
     * Saves runningTime, distance and, for insole runs, the last insole record as JSON on the
     * Running row, so loadUnvalidRunning can resume an interrupted run. Does nothing when there is
     * no runningId.
     */
    public void saveRunningCache(Realm realm) {
        if (!TextUtils.isEmpty(runningId)) {
            final RunningCache cache = new RunningCache();
            cache.setRunningTime(runningTime);
            cache.setDistance(distance);
            // Device types 10 and 11 carry insole data (see setRunningRecords). When no insole
            // record exists, the cache is not written at all.
            if (deviceType == 10 || deviceType == 11) {
                if (InsoleManager.getInstance().getLastInsoleRecord() == null) {
                    return;
                }
                cache.setRecord(InsoleManager.getInstance().getLastInsoleRecord());
            }
            // Realm runs this transaction on a background thread. The cache object is filled
            // beforehand, and the Running row for runningId must already exist.
            realm.executeTransactionAsync(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<Running> query = realm.where(Running.class);
                    query.equalTo("id", runningId);
                    Running running = query.findFirst();
                    String json = JSON.toJSONString(cache);
                    running.setCacheJson(json);
                    realm.copyToRealmOrUpdate(running);
                    logger.debug("跑步缓存 runningId = " + runningId + ",cache = " + json);
                }
            });
        }
    }

    /**
     * Returns 1 when distance has reached the pending threshold and raises the threshold by one
     * kilometre, otherwise 0. Example: threshold 1000 and distance 1003.2 give ratio 1.0032, so
     * flag 1 and a new threshold of 2000; a following 1800 gives 0.9, so flag 0. The threshold
     * moves at most 1000 per call, so a jump past two kilometres flags two points in a row.
     */
    private int updateKmMarkFlag(double distance) {
        double markFlagModulus = distance / nextMarkDistance;
        int markFlag = 0;
        if (markFlagModulus >= 1.0) {
            nextMarkDistance += 1000;
            markFlag = 1;
        }
        return markFlag;
    }

    /**
     * Copies all pending fixes in one transaction and clears the buffer inside it. The buffer
     * empties only when the copy commits; on failure the error is logged and the points stay
     * pending.
     */
    public void saveGpsPoints(Realm realm) {
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (GpsPoint gps : pendingGps) {
                        realm.copyToRealm(gps);
                    }
                    pendingGps.clear();
                }
            });
        } catch (Exception e) {
            logger.error(e.getMessage());
        }
    }

    /**
     * Sets status 2 (pause point) on the stored fix with this gpsId in the current run. Does
     * nothing when there is no run id or no matching row.
     */
    public void updateLastRunningPoint(Realm realm, String lastRunningGpsId) {
        if (!TextUtils.isEmpty(runningId)) {
            RealmResults<GpsPoint> gps = realm.where(GpsPoint.class).equalTo("gpsId", lastRunningGpsId).equalTo("runningId", runningId).findAll();
            if (gps.size() > 0) {
                final GpsPoint point = gps.first();
                if (point != null) {
                    try {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                point.setStatus(2);
                            }
                        });
                    } catch (Exception e) {
                        logger.error(e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Turns one insole sample into an InsolePoint stamped with the current run totals and buffers
     * it. It also records the sample's step count for cadence.
     */
    public void addInsolePointToList(InsoleData insoleData) {
        // Step snapshot read by processLocationData whenever it accepts a fix.
        lastStepCount = (int) insoleData.getSteps();
        insoleSeq++;
        InsolePoint point = new InsolePoint();
        point.setRunningId(runningId);
        point.setId(insoleSeq);
        point.setDistance(distance);
        point.setStatus(runningStatus);
        // Insole points store running time in whole seconds, whereas GPS points keep milliseconds.
        point.setRunningTime(runningTime / 1000);
        point.setCollectTime(new Date());
        int process1 = insoleData.getProcess1();
        int process2 = insoleData.getProcess2();
        int process3 = insoleData.getProcess3();
        // Scales the three phase values to whole percentages that add up to 100, with the third
        // taking the rounding remainder: 1, 1, 1 gives 33, 33, 34. If all three are 0, the float
        // divisions yield NaN, which casts to 0, so the stored result is 0, 0, 100. Any negative
        // value stores 0, 0, 0.
        if (process1 >= 0 && process2 >= 0 && process3 >= 0) {
            int sum = process1 + process2 + process3;
            int pro1 = (int) (process1 * 100f / sum);
            int pro2 = (int) (process2 * 100f / sum);
            int pro3 = 100 - pro1 - pro2;
            point.setProcess1(pro1);
            point.setProcess2(pro2);
            point.setProcess3(pro3);
        } else {
            point.setProcess1(0);
            point.setProcess2(0);
            point.setProcess3(0);
        }
        point.setPronation_type(insoleData.getPronationType());
        point.setTouch_type(insoleData.getTouchType());
        point.setRealGct(insoleData.getCalcGct());
        point.setStepFrequency(insoleData.getFrequency());
        point.setStepCount((int) insoleData.getSteps());
        point.setFootStepCount(point.getStepCount());
        point.setStepTime(insoleData.getStepTime());
        // A sample count of 1 or 2 is copied into loseSign and consumed by resetting the counter
        // to 0. Any other value is copied and left in place.
        if (InsoleManager.getInstance().sampleCount == 2 || InsoleManager.getInstance().sampleCount == 1) {
            point.setLoseSign(InsoleManager.getInstance().sampleCount);
            InsoleManager.getInstance().sampleCount = 0;
        } else {
            point.setLoseSign(InsoleManager.getInstance().sampleCount);
        }
        // Mark is 0 on the first point, the kilometre number on the first point after each new
        // whole kilometre, and -1 otherwise. Example: markKm 1 and distance 2040 give (int) 2.04 =
        // 2, which is greater than 1, so mark is 2 and markKm becomes 2.
        if (insoleSeq == 1) {
            point.setMark(0);
        } else if ((int) (distance / 1000) > markKm) {
            point.setMark((int) (distance / 1000));
            markKm = (int) (distance / 1000);
        } else {
            point.setMark(-1);
        }
        pendingInsole.add(point);
        // Batch flush once 60 points are pending.
        if (pendingInsole.size() >= insoleBatchSize) {
            com.orhanobut.logger.Logger.d("保存鞋垫数据 =" + pendingInsole.size());
            RunDataSaver.getInstance().saveInsolePoints();
        }
    }

    /**
     * Saves and clears pending insole points in one transaction, but only for insole runs (device
     * type 10 or 11). For other runs the buffer is left as it is.
     */
    public void saveInsolePoints(final Realm realm) {
        if (deviceType == 10 || deviceType == 11) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    for (InsolePoint point : pendingInsole) {
                        realm.copyToRealm(point);
                    }
                    pendingInsole.clear();
                }
            });
        }
    }

    public int getGpsLevel() {
        return gpsLevel;
    }

    public void setGpsLevel(int gpsLevel) {
        this.gpsLevel = gpsLevel;
    }

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getRunningStatus() {
        return runningStatus;
    }

    public void setRunningStatus(int runningStatus) {
        this.runningStatus = runningStatus;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(long runningTime) {
        this.runningTime = runningTime;
    }

    /**
     * Does not start locating by itself; it only returns the shared callback.
     */
    public WeatherLocator.LocationCallback startLoc() {
        return locationCallback;
    }

    public void stopLoc() {
        WeatherLocator.getInstance().stopLocation();
    }

    /**
     * Resets all per-run state, creates the Running row with valid "0" (started, not finished) and
     * sets runningStatus to 1. If anything throws, the status stays 0 but the new runningId is
     * still returned.
     */
    public String startRunning(Realm realm, String userId, final int type, int deviceType, final String shoeId) {
        resetForNewRunning(userId);
        try {
            this.deviceType = deviceType;
            logger.debug("开始运动 runningId = " + runningId + ",runningType = " + deviceType + ",userRemoteId = " + AppSession.userRemoteId);
            final Running running = new Running();
            running.setId(runningId);
            running.setUserId(userId);
            running.setCity(AppSession.city);
            running.setDistance(0d);
            running.setCreateTime(new Date());
            running.setUpdateTime(new Date());
            running.setStepCount(0L);
            running.setUserRemoteId(AppSession.userRemoteId);
            running.setDevice(AppSession.deviceName);
            running.setIsChina(1);
            // After this line the device field holds brand, model and product.
            running.setDevice(Build.BRAND + " " + Build.MODEL + " " + Build.PRODUCT);
            running.setSystemVersion(Build.VERSION.RELEASE);
            running.setSoftVersion(StorageUtils.getAppVersionName(AppSession.appContext));
            running.setDeviceType(deviceType);
            running.setRunningType(type);
            running.setValid("0");
            running.setShoeId(shoeId);
            // Weather is attached only when the newest stored reading is at most one hour
            // (3,600,000 ms) old.
            RealmResults<Weather> weather = realm.where(Weather.class).findAll();
            if (weather.size() > 0) {
                Weather w = weather.last();
                if (w != null && (System.currentTimeMillis() - w.getCollectTime().getTime()) <= 3600000) {
                    running.setTemperature(w.getTemperature());
                    running.setWeather(w.getWeather());
                    running.setWindScale(w.getWindScale());
                    running.setPm25(w.getPm25());
                }
            }
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(running);
                }
            });
            // Set only after the row commit succeeds.
            runningStatus = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the tick clock, so the first checkRunningStatus adds only the time since start.
        lastTickTime = System.currentTimeMillis();
        return runningId;
    }

    /**
     * Loads a run as a DTO. An empty id falls back to the saved copy_running_id, and when no row
     * exists a placeholder run is created from saved preferences and returned.
     */
    public RunningDto getGlobalRunningDto(String runningId) {
        if (org.apache.http.util.TextUtils.isEmpty(runningId)) {
            runningId = PreferenceHelper.getString(PaodongApplication.getAppContext(), "copy_running_id");
        }
        RunningDto runningDto = loadRunningDtoById(runningId);
        if (runningDto == null)
            return createCopyRunningDto(runningId);
        else
            return runningDto;
    }

    /**
     * Creates and stores a run row with valid "0" for the given id, using the saved user, running
     * type and device type, then reloads it. Weather follows the same one-hour rule as
     * startRunning.
     */
    private RunningDto createCopyRunningDto(String runningId) {
        String userId = PreferenceHelper.getString(PaodongApplication.getAppContext(), "user_id");
        int runningType = PreferenceHelper.getInt(PaodongApplication.getAppContext(), "copy_running_type");
        int deviceType = PreferenceHelper.getInt(PaodongApplication.getAppContext(), "copy_running_device");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Running running = new Running();
        running.setId(runningId);
        running.setUserId(userId);
        running.setCity(AppSession.city);
        running.setDistance(0d);
        running.setCreateTime(new Date());
        running.setUpdateTime(new Date());
        running.setStepCount(0L);
        running.setUserRemoteId(AppSession.userRemoteId);
        running.setDevice(AppSession.deviceName);
        running.setIsChina(1);
        running.setDevice(Build.BRAND + " " + Build.MODEL + " " + Build.PRODUCT);
        running.setSystemVersion(Build.VERSION.RELEASE);
        running.setSoftVersion(StorageUtils.getAppVersionName(AppSession.appContext));
        running.setDeviceType(deviceType);
        running.setRunningType(runningType);
        running.setValid("0");
        running.setShoeId("");
        RealmResults<Weather> weather = realm.where(Weather.class).findAll();
        if (weather.size() > 0) {
            Weather w = weather.last();
            if (w != null && (System.currentTimeMillis() - w.getCollectTime().getTime()) <= 3600000) {
                running.setTemperature(w.getTemperature());
                running.setWeather(w.getWeather());
                running.setWindScale(w.getWindScale());
                running.setPm25(w.getPm25());
            }
        }
        realm.copyToRealmOrUpdate(running);
        realm.commitTransaction();
        realm.close();
        return loadRunningDtoById(runningId);
    }

    /**
     * Copies the row into a DTO before closing the Realm, because managed objects cannot be read
     * once their instance is closed. Returns null when no row matches.
     */
    private RunningDto loadRunningDtoById(String runningId) {
        RunningDto runningDto = null;
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Running> query = realm.where(Running.class);
        query.equalTo("id", runningId);
        Running running = query.findFirst();
        if (running != null)
            runningDto = toRunningDto(running);
        realm.close();
        return runningDto;
    }

    /**
     * Same lookup as loadRunningDtoById, but matched on the server id.
     */
    public RunningDto obtainRunningDtoByRemoteId(String remoteId) {
        RunningDto runningDto = null;
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Running> query = realm.where(Running.class);
        query.equalTo("remoteId", remoteId);
        Running running = query.findFirst();
        if (running != null)
            runningDto = toRunningDto(running);
        realm.close();
        return runningDto;
    }

    /**
     * Field-by-field copy that also carries the cache JSON and both device records, which
     * toRunningDeviceDto converts to DTOs or null.
     */
    private RunningDto toRunningDto(Running running) {
        RunningDto runningDto = new RunningDto();
        runningDto.setId(running.getId());
        runningDto.setRemoteId(running.getRemoteId());
        runningDto.setUserId(running.getUserId());
        runningDto.setUserRemoteId(running.getUserRemoteId());
        runningDto.setTitle(running.getTitle());
        runningDto.setIsChina(running.getIsChina());
        runningDto.setRunningType(running.getRunningType());
        runningDto.setDeviceType(running.getDeviceType());
        runningDto.setCity(running.getCity());
        runningDto.setDistance(running.getDistance());
        runningDto.setRunningTime(running.getRunningTime());
        runningDto.setAvgSpeed(running.getAvgSpeed());
        runningDto.setStepCount(running.getStepCount());
        runningDto.setAvgPace(running.getAvgPace());
        runningDto.setCalorie(running.getCalorie());
        runningDto.setTraceImgUrl(running.getTraceImgUrl());
        runningDto.setDevice(running.getDevice());
        runningDto.setSystemVersion(running.getSystemVersion());
        runningDto.setSoftVersion(running.getSoftVersion());
        runningDto.setTemperature(running.getTemperature());
        runningDto.setWeather(running.getWeather());
        runningDto.setWindScale(running.getWindScale());
        runningDto.setPm25(running.getPm25());
        runningDto.setExtra0(running.getExtra0());
        runningDto.setExtra1(running.getExtra1());
        runningDto.setExtra2(running.getExtra2());
        runningDto.setCreateTime(running.getCreateTime());
        runningDto.setUpdateTime(running.getUpdateTime());
        runningDto.setUploadTime(running.getUploadTime());
        runningDto.setValid(running.getValid());
        runningDto.setShoeId(running.getShoeId());
        runningDto.setMaxPace(running.getMaxPace());
        runningDto.setMaxPaceKmNumber(running.getMaxPaceKmNumber());
        runningDto.setSdkFootId(running.getSdkFootId());
        runningDto.setCacheJson(running.getCacheJson());
        runningDto.setInsoleDevice(toRunningDeviceDto(running.getInosleDevice()));
        runningDto.setHrDevice(toRunningDeviceDto(running.getHrDevice()));
        return runningDto;
    }

    /**
     * Returns null for a null device record.
     */
    private RunningDeviceDto toRunningDeviceDto(RunningDevice runningDevice) {
        RunningDeviceDto runningDeviceDto = null;
        if (runningDevice != null) {
            runningDeviceDto = new RunningDeviceDto();
            runningDeviceDto.setDeviceId(runningDevice.getDeviceId());
            runningDeviceDto.setDeviceType(runningDevice.getDeviceType());
            runningDeviceDto.setHasDeviceData(runningDevice.getHasDeviceData());
            runningDeviceDto.setId(runningDevice.getId());
            runningDeviceDto.setRunningId(runningDevice.getRunningId());
            runningDeviceDto.setSettingJson(runningDevice.getSettingJson());
            runningDeviceDto.setSummaryValueJson(runningDevice.getSummaryValueJson());
        }
        return runningDeviceDto;
    }

    /**
     * Resumes an interrupted run: restores state from the row's cache with type 2, which also
     * restores the insole record, then starts ticking in state 1.
     */
    public void continueValidRuning(String runningId) {
        loadUnvalidRunning(runningId, AppSession.userId, 2);
        runningStatus = 1;
        lastTickTime = System.currentTimeMillis();
    }

    /**
     * Clears every per-run counter and buffer, takes a fresh Running key and reloads weight and
     * MAF settings. It must run before the Running row is created, so the row gets the new id.
     */
    private void resetForNewRunning(String userId) {
        UserDto.Info info = UserBizService.getInstance().getUserDtoInfoByUserId(userId, null);
        if (info != null && info.getWeight() > 0) {
            weight = (int) info.getWeight();
        } else {
            weight = 55;
        }
        // Next key for the Running table; startRunning uses it as the id of the new row.
        runningId = DbHelper.getInstance().nextTableKeyByClassName(Running.class.getName());
        runningStatus = 0;
        distance = 0d;
        nextMarkDistance = 1000;
        runningTime = 0L;
        pausedDuration = 0L;
        gpsLevel = 0;
        maxPace = 0L;
        maxPaceKmNumber = 0;
        cal = 0f;
        lastStepCount = 0;
        // The old lists are emptied before they are replaced, so any code still holding them sees
        // no points.
        if (pendingGps != null) {
            pendingGps.clear();
            pendingGps = null;
            pendingInsole.clear();
            pendingInsole = null;
        }
        pendingGps = new ArrayList<>();
        pendingInsole = new ArrayList<>();
        if (pendingHeartRate != null) {
            pendingHeartRate.clear();
            pendingHeartRate = null;
        }
        pendingHeartRate = new ArrayList<>();
        lastValidGps = null;
        if (recentGpsPoints != null) {
            recentGpsPoints.clear();
            recentGpsPoints = null;
        }
        recentGpsPoints = new ArrayList<GpsPoint>();
        if (stepCountHistory != null) {
            stepCountHistory.clear();
            stepCountHistory = null;
        }
        stepCountHistory = new LinkedList<Integer>();
        gpsSeq = 0;
        markKm = 0;
        insoleSeq = 0;
        mafSetting = UserBizService.getInstance().getMafSetting(userId, null);
        totalHr = 0L;
        hrCount = 0;
        belowMafTime = 0L;
        inMafTime = 0L;
        aboveMafTime = 0L;
        minHr = 200;
        maxHr = 0;
        staleGpsCount = 0;
    }

    /**
     * Restores state for an existing unfinished run. It loads weight, device type and the cached
     * distance and runningTime from the row, and resets all other counters as resetForNewRunning
     * does. For insole runs with type 2 it hands the cached insole record back to InsoleManager.
     * The row for runningId must exist.
     */
    private void loadUnvalidRunning(String runningId, String userId, int type) {
        logger.error("loadUnvalidRunning runningId =" + runningId + ", userid = " + userId + ",type = " + type);
        Realm r = Realm.getDefaultInstance();
        UserDto.Info info = UserBizService.getInstance().getUserDtoInfoByUserId(userId, r);
        if (info != null && info.getWeight() > 0) {
            weight = (int) info.getWeight();
        } else {
            weight = 55;
        }
        RealmQuery<Running> query = r.where(Running.class);
        query.equalTo("id", runningId);
        Running running = query.findFirst();
        // The cache is a plain parsed object, so it stays usable after the Realm is closed below.
        RunningCache cache = JSON.parseObject(running.getCacheJson(), RunningCache.class);
        this.runningId = runningId;
        deviceType = running.getDeviceType();
        r.close();
        if (cache != null) {
            distance = cache.getDistance();
            runningTime = cache.getRunningTime();
            // Rounds the threshold down to the last whole kilometre. A cached 2350 m gives 2000,
            // so the first fix after resuming satisfies 2350/2000 >= 1 and the threshold becomes
            // 3000.
            nextMarkDistance = ((int) distance / 1000) * 1000;
        } else {
            distance = 0D;
            runningTime = 0;
            nextMarkDistance = 1000;
        }
        // State stays 0 here; continueValidRuning sets it to 1 afterwards.
        runningStatus = 0;
        gpsLevel = 0;
        maxPace = 0L;
        maxPaceKmNumber = 0;
        cal = 0f;
        lastStepCount = 0;
        if (pendingGps != null) {
            pendingGps.clear();
            pendingGps = null;
            pendingInsole.clear();
            pendingInsole = null;
        }
        pendingGps = new ArrayList<>();
        pendingInsole = new ArrayList<>();
        if (pendingHeartRate != null) {
            pendingHeartRate.clear();
            pendingHeartRate = null;
        }
        pendingHeartRate = new ArrayList<>();
        lastValidGps = null;
        if (recentGpsPoints != null) {
            recentGpsPoints.clear();
            recentGpsPoints = null;
        }
        recentGpsPoints = new ArrayList<>();
        if (stepCountHistory != null) {
            stepCountHistory.clear();
            stepCountHistory = null;
        }
        stepCountHistory = new LinkedList<>();
        gpsSeq = 0;
        markKm = 0;
        insoleSeq = 0;
        mafSetting = UserBizService.getInstance().getMafSetting(userId, null);
        totalHr = 0L;
        hrCount = 0;
        belowMafTime = 0L;
        inMafTime = 0L;
        aboveMafTime = 0L;
        minHr = 200;
        maxHr = 0;
        staleGpsCount = 0;
        // Only resume type 2 restores the insole record; other types leave InsoleManager
        // untouched.
        if (deviceType == 10 || deviceType == 11) {
            switch (type) {
                case 2:
                    if (cache != null) {
                        InsoleManager.getInstance().setUnValidRunningInsoleRecord(cache.getRecord());
                        InsoleManager.getInstance().setNeedCombindRecord(cache.getRecord());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Per tick: while running, adds the time since the previous tick to runningTime and recomputes
     * calories, and in every state moves lastTickTime forward. With ticks 1000 ms apart, each
     * running tick adds 1000 ms, and a five-minute pause adds nothing because every paused tick
     * also moves the clock.
     */
    public void checkRunningStatus() {
        long now = System.currentTimeMillis();
        switch (runningStatus) {
            case 1:
                runningTime += now - lastTickTime;
                cal = getUserRunningKCalorie(weight, distance, runningTime);
                break;
            default:
                break;
        }
        lastTickTime = now;
    }

    /**
     * Pausing only changes the state. Later ticks keep moving lastTickTime without adding
     * runningTime, and heart-rate points stop being buffered.
     */
    public void pauseRunning() {
        runningStatus = 2;
    }

    public void resumeRunning() {
        runningStatus = 1;
    }

    /**
     * Ends the run: stops location, flushes buffered GPS, insole and heart-rate points, then in
     * one transaction writes totals, average pace, valid "1", device records and calories to the
     * Running row. The Running row for runningId must exist.
     */
    public void finishRunning() {
        logger.error("finishRunning()");
        // Set first, so heart-rate readings that arrive during the flush are no longer buffered.
        runningStatus = 0;
        WeatherLocator.getInstance().stopLocation();
        RunDataSaver.getInstance().saveGpsPoints();
        RunDataSaver.getInstance().saveInsolePoints();
        if (pendingHeartRate != null && pendingHeartRate.size() > 0) {
            saveHeartRatePoints(pendingHeartRate, null);
        }
        Realm r = Realm.getDefaultInstance();
        final Running running = r.where(Running.class).equalTo("id", runningId).findFirst();
        r.beginTransaction();
        running.setUpdateTime(new Date());
        running.setDistance(distance);
        running.setIsChina(AppSession.isChina ? 1 : 0);
        running.setRunningTime(runningTime);
        // runningTime in ms divided by metres gives seconds per kilometre. For example, 1,800,000
        // ms over 5000 m is 360, which getFormatPaceString shows as 06'00". Zero distance stores
        // 0.
        running.setAvgPace(distance == 0 ? 0 : (long) (runningTime / distance));
        running.setValid("1");
        running.setMaxPace(maxPace);
        running.setMaxPaceKmNumber(maxPaceKmNumber);
        // For insole runs, the SDK's stopSportFor2 record is preferred, falling back to the last
        // record InsoleManager kept. Without a connected device, only the kept record is used.
        if (running.getDeviceType() == 10 || running.getDeviceType() == 11) {
            if (AppSession.insoleDevice != null) {
                InsoleRecord record = com.wellevo.insolekit.api.InsoleManager.getInstance().stopSportFor2();
                if (record == null && InsoleManager.getInstance().getLastInsoleRecord() != null) {
                    record = InsoleManager.getInstance().getLastInsoleRecord();
                }
                finishInsole(r, running, record);
            } else if (InsoleManager.getInstance().getLastInsoleRecord() != null) {
                finishInsole(r, running, InsoleManager.getInstance().getLastInsoleRecord());
            }
            // Clears the record kept for merging after a resumed run.
            InsoleManager.getInstance().setNeedCombindRecord(null);
        } else {
            running.setStepCount(0L);
        }
        // Any non-zero running type gets a heart-rate device record (device type 1). Its summary
        // holds the totals, the average and the MAF zone times in seconds; for example, totalHr
        // 27000 over hrCount 200 gives avgHr 135.
        if (running.getRunningType() != 0) {
            RunningDevice runningDevice = r.createObject(RunningDevice.class, DbHelper.getInstance().nextTableKeyByClassName(RunningDevice.class.getName()));
            runningDevice.setRunningId(running.getId());
            runningDevice.setDeviceType(1);
            runningDevice.setHasDeviceData(1);
            HRDeviceParamDto paramDto = new HRDeviceParamDto();
            paramDto.setTotalHr(totalHr);
            paramDto.setHrCount(hrCount);
            paramDto.setAvgHr(hrCount == 0 ? 0 : (int) (totalHr / hrCount));
            paramDto.setMafTime((int) (inMafTime / 1000));
            paramDto.setMafDistance(0L);
            paramDto.setBelowMafTimer((int) (belowMafTime / 1000));
            paramDto.setAboveMafTime((int) (aboveMafTime / 1000));
            paramDto.setMaxHr(maxHr);
            paramDto.setMinHr(minHr);
            runningDevice.setSummaryValueJson(JSON.toJSONString(paramDto));
            HRSettingParamDto heartRateSettingParamDto = new HRSettingParamDto();
            if (mafSetting != null) {
                heartRateSettingParamDto.setUserMaxHr(mafSetting.getMaxHrRate());
                heartRateSettingParamDto.setUserMinHr(mafSetting.getMinHrRate());
            }
            runningDevice.setSettingJson(JSON.toJSONString(heartRateSettingParamDto));
            running.setHrDevice(runningDevice);
        }
        // Calories are set on the managed row inside the open transaction, before the copy and
        // commit.
        saveRunning(running, r);
        r.copyToRealmOrUpdate(running);
        r.commitTransaction();
        r.close();
        // The saver's own Realm connection is closed once its buffers have been flushed.
        RunDataSaver.getInstance().closeRealm();
        // The insole SDK dumps its sensor data one second later on RxJava's default computation
        // scheduler; errors are only logged.
        Observable.just("")
                .delay(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        com.wellevo.insolekit.api.InsoleManager.getInstance().dumpInsoleSensorData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logger.error("dump insole Sensordata error = " + throwable.toString());
                    }
                });
    }

    /**
     * Inside the caller's open transaction, creates the insole device record (device type 2) and
     * links it and the step count to the Running row. A null record leaves the row unchanged.
     * record.getTouchProcess() must have at least four entries.
     */
    public void finishInsole(Realm r, Running running, InsoleRecord record) {
        if (record != null) {
            RunningDevice runningDevice = r.createObject(RunningDevice.class, DbHelper.getInstance().nextTableKeyByClassName(RunningDevice.class.getName()));
            runningDevice.setRunningId(runningId);
            runningDevice.setDeviceType(2);
            runningDevice.setHasDeviceData(1);
            InsoleDeviceParamDto paramDto = new InsoleDeviceParamDto();
            int setpCount = record.getSteps();
            paramDto.setFootStepCount(setpCount);
            paramDto.setBackVal(0);
            paramDto.setFontVal(0);
            // The fourth touch-process value is added to GCT here; saveOfflineRecords stores the
            // same value as flight.
            paramDto.setGctAndAir(record.getGct() + record.getTouchProcess()[3]);
            paramDto.setGct(record.getGct());
            paramDto.setPronationType(record.getPronationType());
            paramDto.setPronationLevel(2);
            paramDto.setTouchType(record.getTouchType());
            paramDto.setiAvgRssi(0);
            paramDto.setiMaxRssi(0);
            paramDto.setiMinRssi(0);
            FootStatDto footStatDto = new FootStatDto();
            footStatDto.setPoint1_area(4);
            footStatDto.setPoint2_area(8);
            footStatDto.setPoint3_area(8);
            footStatDto.setMax_adjust_str("0,0,0");
            footStatDto.setMin_adjust_str("0,0,0");
            footStatDto.setGct(record.getGct());
            footStatDto.setSpm(record.getStepFrequency());
            footStatDto.setLose_count(InsoleManager.getInstance().stepCount);
            footStatDto.setProcess1(record.getTouchProcess()[0]);
            footStatDto.setProcess2(record.getTouchProcess()[1]);
            footStatDto.setProcess3(record.getTouchProcess()[2]);
            // Flight is the average step time minus GCT: 1,800,000 ms over 5000 steps is 360, and
            // minus a GCT of 240 that gives 120. Zero steps give 0. The row's runningTime is read
            // here, so finishRunning sets it before calling this.
            int flight = setpCount == 0 ? 0 : (int) (running.getRunningTime() / setpCount - record.getGct());
            footStatDto.setFlight(flight);
            footStatDto.setSdktime(running.getRunningTime());
            footStatDto.setSlope_ap(com.wellevo.insolekit.api.InsoleManager.getInstance().isLate2() ? 1 : 0);
            // Device details come from the connected insole, or a fixed disconnect marker text
            // when none is connected.
            if (AppSession.insoleDevice != null) {
                footStatDto.setInsole_version(AppSession.insoleDevice.getVersion());
                footStatDto.setMac_address(AppSession.insoleDevice.getAddress());
                footStatDto.setInsole_batch(AppSession.insoleDevice.getBatch());
            } else {
                footStatDto.setInsole_version("insole disconnect");
                footStatDto.setMac_address("insole disconnect");
                footStatDto.setInsole_batch("insolce disconnect");
            }
            paramDto.setFootStatDto(footStatDto);
            runningDevice.setSummaryValueJson(JSON.toJSONString(paramDto));
            running.setSdkFootId(record.getRunningId());
            running.setStepCount(record.getSteps());
            running.setInosleDevice(runningDevice);
            InsoleManager.getInstance().cleanLocalInsoleService();
        }
    }

    /**
     * Marks the row valid and sets its calorie value from the user's weight, or 55 when the weight
     * is unknown. It writes to the managed row, so the caller must have a transaction open. Errors
     * are logged, not thrown.
     */
    public void saveRunning(Running running, Realm realm) {
        try {
            UserDto.Info info = UserBizService.getInstance().getUserDtoInfoByUserId(running.getUserId(), realm);
            running.setValid("1");
            if (info != null && info.getWeight() > 0) {
                running.setCalorie((int) getUserRunningKCalorie((int) info.getWeight(), running));
            } else {
                running.setCalorie((int) getUserRunningKCalorie(55, running));
            }
            logger.error("saveRunning id = " + running.getId() + "valid = " + running.getValid());
        } catch (Exception e) {
            logger.error("saveRunning(RunningDto dto):" + e.getMessage());
        }
    }

    /**
     * Serialization hook that returns the singleton instead of the deserialized copy.
     */
    private Object readResolve() {
        return getInstance();
    }

    /**
     * Calories = weight × whole minutes × factor for the run's speed. Example: 60 kg and 5000 m in
     * 1,800,000 ms give speed 3600 × 5000 / 1,800,000 = 10 km/h, factor 0.157 and 30 minutes, so
     * 60 × 30 × 0.157 = 282.6. Runs shorter than one full minute give 0, because integer division
     * truncates the minutes.
     */
    public float getUserRunningKCalorie(int weight, Running running) {
        float pace = (float) (3600 * running.getDistance() / running.getRunningTime());
        return weight * (running.getRunningTime() / 60000) * getCalorieFactor(pace);
    }

    /**
     * Same formula applied to the live totals; checkRunningStatus uses it on each running tick.
     */
    public float getUserRunningKCalorie(int weight, double distance, long runningTime) {
        return weight * (runningTime / 60000) * getCalorieFactor((float) (3600 * distance / runningTime));
    }

    /**
     * In one transaction, reassigns the local userId on every run without an upload time that
     * belongs to the signed-in remote user. It opens and closes its own connection only when none
     * is passed in.
     */
    public void deleteValidRunning(Realm _realm) {
        boolean status = false;
        Realm realm = null;
        if (_realm == null) {
            realm = DbHelper.getInstance().getDbConnect();
            status = true;
        } else {
            realm = _realm;
        }
        realm.beginTransaction();
        RealmQuery<Running> uploadQuery = realm.where(Running.class);
        uploadQuery.isNotNull("uploadTime");
        uploadQuery.findAll();
        RealmQuery<RunningRecords> recordQuery = realm.where(RunningRecords.class);
        recordQuery.findAll();
        RealmQuery<RunningDevice> deviceQuery = realm.where(RunningDevice.class);
        deviceQuery.equalTo("hasDeviceData", 0);
        deviceQuery.findAll();
        RealmQuery<Running> query = realm.where(Running.class);
        query.isNull("uploadTime");
        RealmResults<Running> runnings = query.findAll();
        if (runnings != null && runnings.size() > 0) {
            int length = runnings.size();
            for (int i = 0; i < length; i++) {
                Running r = runnings.get(i);
                if (r.getUserRemoteId().equals(AppSession.userRemoteId)) {
                    r.setUserId(AppSession.userId);
                    realm.copyToRealmOrUpdate(r);
                }
            }
        }
        realm.commitTransaction();
        if (status) {
            DbHelper.getInstance().closeDbConnect(realm);
        }
    }

    /**
     * Inserts the given runs in one transaction; a null or empty list writes nothing. copyToRealm
     * expects ids not yet in the table, which setRunningRecords provides through
     * nextTableKeyByClassName.
     */
    public void saveRunningDtosToDb(ArrayList<Running> listRunning, Realm _realm) {
        boolean status = false;
        Realm realm = null;
        if (_realm == null) {
            realm = DbHelper.getInstance().getDbConnect();
            status = true;
        } else {
            realm = _realm;
        }
        // The transaction is opened only when there is something to insert.
        if (listRunning != null && listRunning.size() > 0) {
            realm.beginTransaction();
            for (Running r : listRunning) {
                realm.copyToRealm(r);
            }
            realm.commitTransaction();
        }
        if (status) {
            DbHelper.getInstance().closeDbConnect(realm);
        }
    }

    /**
     * Maps speed in km/h, as the callers compute it, to a factor per kilogram per minute. The
     * factor rises in 1 km/h bands from 0.055 below 4 to 0.221 at 15 and above. Example: 8.5 falls
     * in [8, 9) and gives 0.135; NaN matches no band and yields 0.
     */
    private float getCalorieFactor(float pace) {
        float calFactor = 0.0f;
        if (pace < 4.0f) {
            calFactor = 0.055f;
        } else if (pace < 5.0f) {
            calFactor = 0.064f;
        } else if (pace < 6.0f) {
            calFactor = 0.083f;
        } else if (pace < 7.0f) {
            calFactor = 0.102f;
        } else if (pace < 8.0f) {
            calFactor = 0.124f;
        } else if (pace < 9.0f) {
            calFactor = 0.135f;
        } else if (pace < 10.0f) {
            calFactor = 0.146f;
        } else if (pace < 11.0f) {
            calFactor = 0.157f;
        } else if (pace < 12.0f) {
            calFactor = 0.168f;
        } else if (pace < 13.0f) {
            calFactor = 0.179f;
        } else if (pace < 14.0f) {
            calFactor = 0.193f;
        } else if (pace < 15.0f) {
            calFactor = 0.207f;
        } else if (pace >= 15.0f) {
            calFactor = 0.221f;
        }
        return calFactor;
    }

    /**
     * Recomputes km flags for stored fixes in list order and writes back those equal to 1. It uses
     * the shared nextMarkDistance, so for a run read from its start the field needs to be at 1000
     * first.
     */
    public void justGpsMark(List<GpsPoint> gpsPoints) {
        Realm realm = Realm.getDefaultInstance();
        for (int i = 0; i < gpsPoints.size(); i++) {
            final GpsPoint gps = gpsPoints.get(i);
            justGpsMark(gpsPoints.get(i));
            if (gps.getMarkFlag() == 1) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        GpsPoint point = realm.where(GpsPoint.class).equalTo("runningId", gps.getRunningId())
                                .equalTo("gpsId", gps.getGpsId()).findFirst();
                        if (point != null) {
                            point.setMarkFlag(gps.getMarkFlag());
                        }
                    }
                });
            }
        }
        realm.close();
    }

    /**
     * A valid fix (status 1) gets a fresh flag from its stored distance. Any other fix only has
     * lastDistance zeroed in memory, and its flag is left as it was.
     */
    public void justGpsMark(GpsPoint gps) {
        if (gps.getStatus() == 1) {
            gps.setMarkFlag(updateKmMarkFlag(gps.getDistance()));
        } else {
            gps.setLastDistance(0);
        }
    }

    /**
     * Returns detached copies of the first valid fix, then the valid fixes flagged 1 or 3, then
     * the last valid fix, ordered by collectTime. The result is empty when the run has no valid
     * fixes.
     */
    public ArrayList<GpsPoint> getGpsMarkPointsByRunningId(String runningId, Realm _realm) {
        ArrayList<GpsPoint> points = new ArrayList<>();
        Realm realm = null;
        boolean status = false;
        // A closed instance is treated like a missing one; a fresh connection is opened and later
        // closed here.
        if (_realm == null || _realm.isClosed()) {
            realm = DbHelper.getInstance().getDbConnect();
            status = true;
        } else {
            realm = _realm;
        }
        RealmQuery<GpsPoint> query = realm.where(GpsPoint.class);
        query.equalTo("runningId", runningId);
        query.equalTo("status", 1);
        RealmResults<GpsPoint> resultsFirst = query.findAllSorted("collectTime");
        int mark = 1;
        if (resultsFirst.size() > 0) {
            points.add(realm.copyFromRealm(resultsFirst.first()));
            // Adds the flag condition to the same query object, so this second search keeps the
            // runningId and status filters.
            query.beginGroup().equalTo("markFlag", 1).or().equalTo("markFlag", 3).endGroup();
            RealmResults<GpsPoint> results = query.findAllSorted("collectTime");
            for (GpsPoint gpsPoint : results) {
                if (gpsPoint.getRunningId().equals(runningId)) {
                    // mark counts the appended flagged points; with non-negative distances, every
                    // flagged fix passes this test.
                    double distance = gpsPoint.getDistance() / (mark * 1000);
                    if (distance >= 0) {
                        mark++;
                        points.add(realm.copyFromRealm(gpsPoint));
                    }
                }
            }
            // The first and last valid fixes are added even when they are also flagged, so the
            // same point can appear more than once.
            points.add(realm.copyFromRealm(resultsFirst.last()));
        }
        if (status) {
            DbHelper.getInstance().closeDbConnect(realm);
        }
        return points;
    }

    /**
     * gpsMark 0 returns every fix of the run; any other value returns only fixes with that
     * markFlag. Results are detached copies ordered by collectTime, so they stay usable after the
     * connection closes.
     */
    public ArrayList<GpsPoint> getGpsPointsByRunningId(String runningId, int gpsMark, Realm _realm) {
        ArrayList<GpsPoint> points = new ArrayList<>();
        Realm realm = null;
        boolean status = true;
        if (_realm != null && !_realm.isClosed()) {
            realm = _realm;
            status = false;
        } else {
            realm = DbHelper.getInstance().getDbConnect();
        }
        RealmQuery<GpsPoint> query = realm.where(GpsPoint.class);
        query.equalTo("runningId", runningId);
        if (gpsMark != 0) {
            query.equalTo("markFlag", gpsMark);
        }
        RealmResults<GpsPoint> results = query.findAllSorted("collectTime");
        if (results.size() > 0) {
            points.addAll(realm.copyFromRealm(results));
        }
        if (status) {
            DbHelper.getInstance().closeDbConnect(realm);
        }
        return points;
    }

    /**
     * Only readings with valid "1", in time order, as detached copies.
     */
    public ArrayList<HeartRatePoint> getHeartRatePointByRunningId(String runningId, Realm _realm) {
        ArrayList<HeartRatePoint> points = new ArrayList<>();
        Realm realm = null;
        boolean status = true;
        if (_realm != null && !_realm.isClosed()) {
            realm = _realm;
            status = false;
        } else {
            realm = DbHelper.getInstance().getDbConnect();
        }
        RealmQuery<HeartRatePoint> query = realm.where(HeartRatePoint.class);
        query.equalTo("runningId", runningId);
        query.equalTo("valid", "1");
        RealmResults<HeartRatePoint> results = query.findAllSorted("collectTime");
        if (results.size() > 0) {
            points.addAll(realm.copyFromRealm(results));
        }
        if (status) {
            DbHelper.getInstance().closeDbConnect(realm);
        }
        return points;
    }

    /**
     * All insole points of the run in ascending collectTime, as detached copies.
     */
    public ArrayList<InsolePoint> getInsolePointDtoByRunningId(String runningId, Realm _realm) {
        ArrayList<InsolePoint> points = new ArrayList<>();
        Realm realm = null;
        boolean status = true;
        if (_realm != null && !_realm.isClosed()) {
            realm = _realm;
            status = false;
        } else {
            realm = DbHelper.getInstance().getDbConnect();
        }
        RealmQuery<InsolePoint> query = realm.where(InsolePoint.class);
        query.equalTo("runningId", runningId);
        RealmResults<InsolePoint> resultsFirst = query.findAllSorted("collectTime", Sort.ASCENDING);
        if (resultsFirst.size() > 0) {
            points.addAll(realm.copyFromRealm(resultsFirst));
        }
        if (status) {
            DbHelper.getInstance().closeDbConnect(realm);
        }
        return points;
    }

    /**
     * DTOs for the user's finished runs (valid "1"), oldest first; getHistoryReocrds relies on
     * this order. Device records and cache JSON are not copied, unlike toRunningDto.
     */
    public ArrayList<RunningDto> getRunningsByUserId(String userRemoteId, Realm _realm) {
        ArrayList<RunningDto> listRunning = new ArrayList<RunningDto>();
        boolean status = false;
        Realm realm = null;
        if (_realm != null && !_realm.isClosed()) {
            realm = _realm;
        } else {
            status = true;
            realm = DbHelper.getInstance().getDbConnect();
        }
        RealmQuery<Running> query = realm.where(Running.class);
        query.equalTo("userRemoteId", userRemoteId);
        query.equalTo("valid", "1");
        RealmResults<Running> results = query.findAllSorted("createTime", Sort.ASCENDING);
        if (results != null && results.size() > 0) {
            for (Running r : results) {
                RunningDto dto = new RunningDto();
                dto.setId(r.getId());
                dto.setRemoteId(r.getRemoteId());
                dto.setUserId(r.getUserId());
                dto.setUserRemoteId(r.getUserRemoteId());
                dto.setTitle(r.getTitle());
                dto.setTitle(r.getTitle());
                dto.setIsChina(r.getIsChina());
                dto.setRunningType(r.getRunningType());
                dto.setDeviceType(r.getDeviceType());
                dto.setCity(r.getCity());
                dto.setDistance(r.getDistance());
                dto.setRunningTime(r.getRunningTime());
                dto.setAvgSpeed(r.getAvgSpeed());
                dto.setStepCount(r.getStepCount());
                dto.setAvgPace(r.getAvgPace());
                dto.setCalorie(r.getCalorie());
                dto.setTraceImgUrl(r.getTraceImgUrl());
                dto.setDevice(r.getDevice());
                dto.setSystemVersion(r.getSystemVersion());
                dto.setSoftVersion(r.getSoftVersion());
                dto.setTemperature(r.getTemperature());
                dto.setWeather(r.getWeather());
                dto.setWindScale(r.getWindScale());
                dto.setPm25(r.getPm25());
                dto.setExtra0(r.getExtra0());
                dto.setExtra1(r.getExtra1());
                dto.setExtra2(r.getExtra2());
                dto.setCreateTime(r.getCreateTime());
                dto.setUpdateTime(r.getUpdateTime());
                dto.setUploadTime(r.getUploadTime());
                dto.setValid(r.getValid());
                dto.setShoeId(r.getShoeId());
                dto.setMaxPace(r.getMaxPace());
                dto.setMaxPaceKmNumber(r.getMaxPaceKmNumber());
                if (dto != null) {
                    listRunning.add(dto);
                }
            }
        }
        if (status)
            DbHelper.getInstance().closeDbConnect(realm);
        return listRunning;
    }

    /**
     * Returns "dis" as the total kilometres with two decimals and "size" as the count of finished
     * runs for the shoe. Example: runs of 5000 m and 7340 m give "12.34" and "2".
     */
    public HashMap<String, String> getRunningDtoByShoeId(String shoeId, Realm _realm) {
        Realm realm = null;
        boolean status = true;
        if (_realm != null && !_realm.isClosed()) {
            realm = _realm;
            status = false;
        } else {
            realm = DbHelper.getInstance().getDbConnect();
        }
        RealmQuery<Running> query = realm.where(Running.class);
        query.equalTo("shoeId", shoeId);
        query.equalTo("valid", "1");
        RealmResults<Running> results = query.findAll();
        String num = String.valueOf(results.size());
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("dis", String.format("%.2f", results.sum("distance").doubleValue() / 1000));
        hashMap.put("size", num);
        if (status)
            DbHelper.getInstance().closeDbConnect(realm);
        return hashMap;
    }

    /**
     * Sum of finished-run distances for the local user id, in kilometres.
     */
    public double getRunningTotalDis(String userId, Realm _realm) {
        Realm realm = null;
        boolean status = true;
        if (_realm != null && !_realm.isClosed()) {
            realm = _realm;
            status = false;
        } else {
            realm = DbHelper.getInstance().getDbConnect();
        }
        RealmQuery<Running> query = realm.where(Running.class);
        query.equalTo("userId", userId);
        query.equalTo("valid", "1");
        double sumDis = (Double) query.findAll().sum("distance") / 1000;
        if (status)
            DbHelper.getInstance().closeDbConnect(realm);
        return sumDis;
    }

    /**
     * Groups the signed-in remote user's finished runs by calendar month into entries holding the
     * run count and kilometres; the userId argument is only logged. Runs arrive oldest first, so
     * each month's runs are contiguous. Example: runs of 3 km and 5 km in one month and 2 km in
     * the next give two entries, 2 runs with 8 km and 1 run with 2 km.
     */
    public HistoryRunFragMentData getHistoryReocrds(String userId) {
        logger.error("HISTORYITEMS1" + userId);
        HistoryRunFragMentData historyRunFragMentData = new HistoryRunFragMentData();
        ArrayList<RunningDto> listRecords = getRunningsByUserId(AppSession.userRemoteId, null);
        ArrayList<HistoryMonthData> listMonthDis = new ArrayList<>();
        int allSize = listRecords.size();
        HistoryMonthData historyMonthData = null;
        int monthSportSize = 0;
        String curMonth = "";
        double sumDis = 0;
        for (int i = 0; i < allSize; i++) {
            RunningDto bean = listRecords.get(i);
            String month = TimeUtils.dateToString(bean.getCreateTime(), "yyyyMM");
            if (!curMonth.equals(month)) {
                monthSportSize = 1;
                sumDis = bean.getDistance() / 1000;
                curMonth = month;
                historyMonthData = new HistoryMonthData();
                // The entry takes its first run's start time and is updated in place as later runs
                // of the same month arrive.
                historyMonthData.setTime(bean.getCreateTime().getTime());
                historyMonthData.setSportCount(monthSportSize);
                historyMonthData.setMonthDis(sumDis);
                listMonthDis.add(historyMonthData);
            } else {
                monthSportSize = monthSportSize + 1;
                sumDis = bean.getDistance() / 1000 + sumDis;
                historyMonthData.setSportCount(monthSportSize);
                historyMonthData.setMonthDis(sumDis);
            }
        }
        historyRunFragMentData.setHistoryMonthDatas(listMonthDis);
        return historyRunFragMentData;
    }

    /**
     * Lists the signed-in user's finished runs in one month as display rows, newest first;
     * curMonth is the date pattern for each row's date text. The range is half-open, from the
     * first of the month up to the first of the next, and month 12 rolls over to month 1 of the
     * following year.
     */
    public ArrayList<HistoryItemData> getCurMonthDatas(String year, String month, String curMonth) {
        ArrayList<HistoryItemData> curMonthHistoryDatas = new ArrayList<>();
        int intCurYear = Integer.parseInt(year);
        int intCurMonth = Integer.parseInt(month);
        int intNextMonth = 0;
        int intNextYear = 0;
        if (intCurMonth < 12) {
            intNextMonth = intCurMonth + 1;
            intNextYear = intCurYear;
        } else {
            intNextYear = intCurYear + 1;
            intNextMonth = 1;
        }
        Date bDate = TimeUtils.stringToDate(intCurYear + "-" + intCurMonth + "-" + "01" + " " + "00:00:00");
        Date eDate = TimeUtils.stringToDate(intNextYear + "-" + intNextMonth + "-" + "01" + " " + "00:00:00");
        Realm realm = DbHelper.getInstance().getDbConnect();
        RealmQuery<Running> query = realm.where(Running.class);
        query.greaterThanOrEqualTo("createTime", bDate);
        query.lessThan("createTime", eDate);
        query.equalTo("valid", "1");
        query.equalTo("userRemoteId", AppSession.userRemoteId);
        RealmResults<Running> results = query.findAllSorted("createTime", Sort.DESCENDING);
        if (results != null && results.size() > 0) {
            for (Running bean : results) {
                HistoryItemData data = new HistoryItemData();
                data.setDate(TimeUtils.dateToString(bean.getCreateTime(), curMonth));
                data.setStartTime(TimeUtils.dateToString(bean.getCreateTime(), "HH:mm"));
                // runningId on the row is the server id; localId is the local key.
                data.setRunningId(bean.getRemoteId());
                data.setLocalId(bean.getId());
                data.setDistance(CommonUtils.formatterDis(bean.getDistance()));
                data.setImgUrl(bean.getTraceImgUrl());
                data.setPace(CommonUtils.getFormatPaceString(bean.getAvgPace()));
                data.setUseTime(CommonUtils.getFormatTimeString(bean.getRunningTime() / 1000));
                data.setWeatherIcon(WeatherBizService.getWeatherIconByCode(bean.getWeather()));
                data.setRunningType(bean.getDeviceType());
                curMonthHistoryDatas.add(data);
            }
        }
        DbHelper.getInstance().closeDbConnect(realm);
        return curMonthHistoryDatas;
    }

    /**
     * Soft-deletes the local copies of runs the server reports as removed, by setting valid "-1".
     * It uses its own default Realm instance rather than the one passed in, and each id must match
     * a stored remoteId.
     */
    public void deleteRunningsByRemoteId(final List<DownloadRunningAction.ReceiveData.RemoveIds> listids, Realm _realm) {
        Realm realm = null;
        realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (DownloadRunningAction.ReceiveData.RemoveIds id : listids) {
                    Running running = realm.where(Running.class).equalTo("remoteId", String.valueOf(id.getId())).findFirst();
                    running.setValid("-1");
                }
            }
        });
        realm.close();
    }

    /**
     * Soft-deletes local runs (valid "-1") in one transaction, then asks the server to delete the
     * given remote ids, sent as the list's text form such as "[12, 34]"; the result is only
     * logged. An empty local id list returns before either step, and each local id must match a
     * row.
     */
    public void deleteRunnings(ArrayList<String> runningIds, ArrayList<String> runningRemoteIds, Realm _realm) {
        Realm r = null;
        boolean status = true;
        if (_realm == null || _realm.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
        } else {
            r = _realm;
            status = false;
        }
        if (runningIds.size() == 0)
            return;
        r.beginTransaction();
        for (String id : runningIds) {
            RealmQuery<Running> query = r.where(Running.class);
            query.equalTo("id", id);
            Running running = query.findFirst();
            running.setValid("-1");
            r.copyToRealmOrUpdate(running);
        }
        r.commitTransaction();
        if (status)
            DbHelper.getInstance().closeDbConnect(r);
        if (runningRemoteIds != null && runningRemoteIds.size() != 0) {
            DeleteRunningAction action = DeleteRunningAction.getInstance();
            action.postData.setRunnings_id(runningRemoteIds.toString());
            action.setClientResponse(new BaseServerAction.IResponse() {
                @Override
                public void onSuccess(int statusCode, Object... objs) {
                    logger.error("Running delete Success");
                }

                @Override
                public void onFailure(int statusCode, Object... objs) {
                    logger.error("Running delete fail");
                }
            });
            action.post();
        }
    }

    /**
     * Single-run version of deleteRunnings. An empty local id does nothing, and an empty remote id
     * skips the server call.
     */
    public void deleteRunningById(String runningId, String runningRemoteId, Realm _realm) {
        Realm r = null;
        boolean status = true;
        if (_realm == null || _realm.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
        } else {
            r = _realm;
            status = false;
        }
        if (!CommonUtils.isEmpty(runningId)) {
            r.beginTransaction();
            RealmQuery<Running> query = r.where(Running.class);
            query.equalTo("id", runningId);
            Running running = query.findFirst();
            running.setValid("-1");
            r.copyToRealmOrUpdate(running);
            r.commitTransaction();
            if (status)
                DbHelper.getInstance().closeDbConnect(r);
            if (!CommonUtils.isEmpty(runningRemoteId)) {
                ArrayList<String> remoteIds = new ArrayList<>();
                remoteIds.add(runningRemoteId);
                DeleteRunningAction action = DeleteRunningAction.getInstance();
                action.postData.setRunnings_id(remoteIds.toString());
                action.setClientResponse(new BaseServerAction.IResponse() {
                    @Override
                    public void onSuccess(int statusCode, Object... objs) {
                        logger.error("Running delete Success");
                    }

                    @Override
                    public void onFailure(int statusCode, Object... objs) {
                        logger.error("Running delete fail");
                    }
                });
                action.post();
            }
        }
    }

    /**
     * Imports insole runs recorded offline, skipping any whose start time matches a stored run.
     * Each becomes a finished run (valid "1", running type 4, device type 10) with an insole
     * device summary and no upload time, so uploadLocalRunning selects it later.
     */
    public void saveOfflineRecords(List<InsoleRecord> records) {
        if (records != null && records.size() > 0) {
            Realm r = Realm.getDefaultInstance();
            for (InsoleRecord record : records) {
                Running run = r.where(Running.class).equalTo("createTime", record.getCreateDate()).findFirst();
                if (run == null) {
                    final Running running = new Running();
                    running.setRemoteId(null);
                    running.setUserRemoteId(AppSession.userRemoteId);
                    running.setUserId(AppSession.userId);
                    running.setTitle("");
                    running.setIsChina(0);
                    running.setRunningType(4);
                    running.setCity("");
                    // Distance is estimated from GCT, step frequency and step count with fixed
                    // coefficients, divided by 100.
                    double distance = (-0.20986536366405772 * record.getGct() + 0.8921002674988321 * record.getStepFrequency()) * record.getSteps() / 100;
                    running.setDistance(distance);
                    // Record time is in seconds; the row keeps milliseconds.
                    running.setRunningTime(record.getRunningTime() * 1000L);
                    running.setAvgSpeed(0);
                    running.setStepCount(record.getSteps());
                    // Seconds divided by kilometres gives seconds per kilometre; for example, 1800
                    // s over 5 km is 360.
                    running.setAvgPace((long) (record.getRunningTime() / ((float) distance / 1000f)));
                    running.setCalorie(0);
                    running.setTraceImgUrl("");
                    running.setDevice("");
                    running.setTemperature("");
                    running.setWeather("");
                    running.setWindScale("");
                    running.setPm25("");
                    running.setCreateTime(record.getCreateDate());
                    running.setId(DbHelper.getInstance().nextTableKeyByClassName(Running.class.getName()));
                    running.setValid("1");
                    running.setUpdateTime(null);
                    running.setUploadTime(null);
                    running.setShoeId("");
                    running.setMaxPace(0);
                    running.setMaxPaceKmNumber(0);
                    running.setSdkFootId("");
                    running.setDeviceType(10);
                    RunningDevice runningDevice = new RunningDevice();
                    runningDevice.setRunningId(running.getId());
                    runningDevice.setId(DbHelper.getInstance().nextTableKeyByClassName(RunningDevice.class.getName()));
                    runningDevice.setDeviceType(2);
                    runningDevice.setHasDeviceData(1);
                    InsoleDeviceParamDto paramDto = new InsoleDeviceParamDto();
                    paramDto.setFootStepCount(record.getSteps());
                    paramDto.setBackVal(0);
                    paramDto.setFontVal(0);
                    paramDto.setGctAndAir(record.getGct() + record.getTouchProcess()[3]);
                    paramDto.setGct(record.getGct());
                    paramDto.setPronationType(record.getPronationType());
                    paramDto.setPronationLevel(2);
                    paramDto.setTouchType(record.getTouchType());
                    paramDto.setiAvgRssi(0);
                    paramDto.setiMaxRssi(0);
                    paramDto.setiMinRssi(0);
                    FootStatDto footStatDto = new FootStatDto();
                    footStatDto.setPoint1_area(4);
                    footStatDto.setPoint2_area(8);
                    footStatDto.setPoint3_area(8);
                    footStatDto.setMax_adjust_str("0,0,0");
                    footStatDto.setMin_adjust_str("0,0,0");
                    footStatDto.setGct(record.getGct());
                    footStatDto.setSpm(record.getStepFrequency());
                    footStatDto.setLose_count(InsoleManager.getInstance().stepCount);
                    footStatDto.setProcess1(record.getTouchProcess()[0]);
                    footStatDto.setProcess2(record.getTouchProcess()[1]);
                    footStatDto.setProcess3(record.getTouchProcess()[2]);
                    footStatDto.setFlight(record.getTouchProcess()[3]);
                    footStatDto.setSdktime(record.getRunningTime());
                    footStatDto.setSlope_ap(1);
                    if (AppSession.insoleDevice != null) {
                        footStatDto.setInsole_version(AppSession.insoleDevice.getVersion());
                        footStatDto.setMac_address(AppSession.insoleDevice.getAddress());
                        footStatDto.setInsole_batch(AppSession.insoleDevice.getBatch());
                    } else {
                        footStatDto.setInsole_version("insole disconnect");
                        footStatDto.setMac_address("insole disconnect");
                        footStatDto.setInsole_batch("insolce disconnect");
                    }
                    paramDto.setFootStatDto(footStatDto);
                    runningDevice.setSummaryValueJson(JSON.toJSONString(paramDto));
                    running.setInosleDevice(runningDevice);
                    // One transaction per imported record.
                    r.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealm(running);
                        }
                    });
                }
            }
            r.close();
        }
    }

    /**
     * Converts downloaded server runs into new local rows with fresh ids, together with their
     * best-record entries and device records, and stores them on one connection. All MileStone
     * rows are deleted first, and unless isNeedDelete is true, deleteValidRunning runs before the
     * insert. Returns the unmanaged Running objects.
     */
    public ArrayList<Running> setRunningRecords(List<DownloadRunningAction.ReceiveData.RunningsEntity> listRunning, boolean isNeedDelete) {
        ArrayList<RunningRecords> listRecords = new ArrayList<>();
        ArrayList<Running> listRunnings = new ArrayList<>();
        clearMileStones(null);
        for (int i = 0; i < listRunning.size(); i++) {
            Running running = new Running();
            running.setRemoteId(String.valueOf(listRunning.get(i).getId()));
            running.setUserId(AppSession.userId);
            running.setUserRemoteId(AppSession.userRemoteId);
            running.setTitle(listRunning.get(i).getTitle());
            // is_china arrives as text and must parse as an integer.
            running.setIsChina(Integer.parseInt(listRunning.get(i).getIs_china()));
            running.setRunningType(listRunning.get(i).getIs_maf());
            running.setCity(listRunning.get(i).getCity());
            running.setDistance(listRunning.get(i).getDistance());
            // Server total_time is in seconds; local runningTime is in milliseconds.
            running.setRunningTime(listRunning.get(i).getTotal_time() * 1000L);
            running.setAvgSpeed(listRunning.get(i).getAvg_speed());
            running.setStepCount(listRunning.get(i).getFoot_step_count());
            running.setAvgPace((long) listRunning.get(i).getAvg_pace());
            running.setCalorie(listRunning.get(i).getCalorie());
            running.setTraceImgUrl(listRunning.get(i).getTrace_map_image_url());
            running.setDevice(listRunning.get(i).getDevice());
            running.setTemperature(listRunning.get(i).getTemperature());
            running.setWeather(listRunning.get(i).getWeather());
            running.setWindScale(listRunning.get(i).getWind_scale());
            running.setPm25(listRunning.get(i).getPm25());
            running.setCreateTime(TimeUtils.stringToDate(listRunning.get(i).getCreate_time()));
            running.setId(DbHelper.getInstance().nextTableKeyByClassName(Running.class.getName()));
            running.setValid("1");
            running.setUpdateTime(new Date());
            running.setUploadTime(new Date());
            running.setShoeId(listRunning.get(i).getShoe_id());
            running.setMaxPace(listRunning.get(i).getMax_pace());
            running.setMaxPaceKmNumber(listRunning.get(i).getMax_pace_distance());
            running.setSdkFootId(listRunning.get(i).getSdk_foot_id());
            ArrayList<RunningRecords> list = buildRunningRecords(running.getId(), listRunning.get(i));
            listRecords.addAll(list);
            // Device type is a sum: 1 for heart-rate data (is_maf) plus 10 for insole data
            // (is_foot), giving 0, 1, 10 or 11. Values 10 and 11 are the insole checks used
            // throughout this class.
            int type = 0;
            if (listRunning.get(i).getIs_maf() == 1) {
                RunningDevice runningDevice = new RunningDevice();
                runningDevice.setId(DbHelper.getInstance().nextTableKeyByClassName(RunningDevice.class.getName()));
                runningDevice.setRunningId(running.getId());
                runningDevice.setDeviceType(1);
                HRDeviceParamDto paramDto = new HRDeviceParamDto();
                paramDto.setMafTime(listRunning.get(i).getMaf_time());
                paramDto.setAboveMafTime(listRunning.get(i).getAbove_maf_time());
                paramDto.setBelowMafTimer(listRunning.get(i).getBelow_maf_time());
                paramDto.setAvgHr(listRunning.get(i).getAvg_heartrate());
                paramDto.setHrCount(listRunning.get(i).getHeartrate_count());
                paramDto.setTotalHr(listRunning.get(i).getTotal_heartrate());
                HRSettingParamDto settingParamDto = new HRSettingParamDto();
                settingParamDto.setUserMaxHr(listRunning.get(i).getMax_maf_heartrate());
                settingParamDto.setUserMinHr(listRunning.get(i).getMin_maf_heartrate());
                runningDevice.setSummaryValueJson(JSON.toJSONString(paramDto));
                runningDevice.setSettingJson(JSON.toJSONString(settingParamDto));
                running.setHrDevice(runningDevice);
                type += 1;
            }
            if (listRunning.get(i).getIs_foot() == 1) {
                type += 10;
            }
            running.setDeviceType(type);
            if (running.getDeviceType() == 10 || running.getDeviceType() == 11) {
                RunningDevice footDevice = new RunningDevice();
                footDevice.setId(DbHelper.getInstance().nextTableKeyByClassName(RunningDevice.class.getName()));
                footDevice.setRunningId(running.getId());
                footDevice.setDeviceType(2);
                InsoleDeviceParamDto paramDto = new InsoleDeviceParamDto();
                paramDto.setBackVal(listRunning.get(i).getBack_val());
                paramDto.setFontVal(listRunning.get(i).getFont_val());
                paramDto.setFootStepCount(listRunning.get(i).getFoot_step_count());
                paramDto.setGct((int) listRunning.get(i).getGct());
                paramDto.setPronationLevel(listRunning.get(i).getPronation_level());
                paramDto.setPronationType(listRunning.get(i).getPronation_type());
                paramDto.setTouchType(listRunning.get(i).getTouch_type());
                FootStatDto stat = new FootStatDto();
                // foot_stat must be present for insole runs, because its fields are read directly.
                DownloadRunningAction.ReceiveData.RunningsEntity.FootStat footStat = listRunning.get(i).getFoot_stat();
                stat.setFore_diff_heel((int) footStat.getFore_diff_heel());
                stat.setFore_gct((int) footStat.getFore_gct());
                stat.setGct((int) footStat.getGct());
                stat.setSpm(footStat.getSpm());
                stat.setGct_in_fore((int) footStat.getGct_in_fore());
                stat.setGct_in_heel((int) footStat.getGct_in_heel());
                stat.setHeel_gct((int) footStat.getHeel_gct());
                stat.setHeel_gct_in_fore((int) footStat.getHeel_gct_in_fore());
                stat.setHeel_start_in_fore((int) footStat.getHeel_start_in_fore());
                stat.setMax_adjust_str(footStat.getMax_adjust_str());
                stat.setMin_adjust_str(footStat.getMin_adjust_str());
                stat.setPoint1_area((int) footStat.getPoint1_area());
                stat.setPoint2_area((int) footStat.getPoint2_area());
                stat.setPoint3_area((int) footStat.getPoint3_area());
                stat.setProcess1((int) footStat.getProcess1());
                stat.setProcess2((int) footStat.getProcess2());
                stat.setProcess3((int) footStat.getProcess3());
                stat.setFlight(footStat.getFlight());
                stat.setSdktime((long) footStat.getSdktime());
                stat.setSlope_ap(footStat.getSlope_ap());
                paramDto.setFootStatDto(stat);
                footDevice.setSummaryValueJson(JSON.toJSONString(paramDto));
                running.setInosleDevice(footDevice);
            }
            listRunnings.add(running);
        }
        // The nested helpers receive this connection and so do not close it. It is closed once in
        // finally, and exceptions are printed rather than thrown.
        Realm realm = DbHelper.getInstance().getDbConnect();
        try {
            if (!isNeedDelete) {
                deleteValidRunning(realm);
            }
            saveRunningDtosToDb(listRunnings, realm);
            saveRunningRecords(listRecords, realm);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DbHelper.getInstance().closeDbConnect(realm);
        }
        return listRunnings;
    }

    /**
     * Fetches one run from the server on a new thread and stores it on the main thread with
     * isNeedDelete true, so deleteValidRunning is skipped. Failures are only logged.
     */
    public void getSpecifyRecord(String runingId) {
        CommonApi service = new ApiServiceFactory().getService(CommonApi.class);
        service.requestSpecialRunningId(runingId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResponse<SpecialEntity>>() {
                    @Override
                    public void call(CommonResponse<SpecialEntity> downloadRunningDtoCommonResponse) {
                        ArrayList<DownloadRunningAction.ReceiveData.RunningsEntity> list = new ArrayList<DownloadRunningAction.ReceiveData.RunningsEntity>();
                        list.add(downloadRunningDtoCommonResponse.data.getRunning());
                        setRunningRecords(list, true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logger.error("拉取单个数据失败 =" + throwable.toString());
                    }
                });

    }

    /**
     * Gives the callback a detached copy of the stored run with this server id, or downloads the
     * run when none is stored. In the local case the callback runs before this method returns;
     * otherwise it runs later on the main thread.
     */
    public void loadChatViewWithRunningId(final String runningId, final LoadCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        Running running = realm.where(Running.class).equalTo("remoteId", runningId).findFirst();
        if (running == null) {
            _pullRunningRecordFromServer(runningId, callback);
        } else {
            callback.loadSuccess(realm.copyFromRealm(running));
        }
        realm.close();

    }

    /**
     * On a response, stores the run through setRunningRecords and passes the unmanaged Running
     * built there. An empty conversion or any error in the request calls loadFailure.
     */
    public void _pullRunningRecordFromServer(String runingId, final LoadCallback callback) {
        CommonApi service = new ApiServiceFactory().getService(CommonApi.class);
        service.requestSpecialRunningId(runingId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResponse<SpecialEntity>>() {
                    @Override
                    public void call(CommonResponse<SpecialEntity> downloadRunningDtoCommonResponse) {
                        ArrayList<DownloadRunningAction.ReceiveData.RunningsEntity> list = new ArrayList<>();
                        list.add(downloadRunningDtoCommonResponse.data.getRunning());
                        List<Running> listRunning = setRunningRecords(list, true);
                        if (listRunning != null && listRunning.size() > 0) {
                            Running running = listRunning.get(0);
                            callback.loadSuccess(running);
                        } else {
                            callback.loadFailure();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.loadFailure();
                    }
                });

    }

    /**
     * Returns a minimal DTO (id and device type) only when the user's newest run is the one saved
     * as copy_running_id and still has valid "0". startRunning sets that value and finishRunning
     * replaces it with "1"; in every other case the result is null.
     */
    public RunningDto findUnFinishRunning(String userRemoteId) {
        String runningId = PreferenceHelper.getString(PaodongApplication.getAppContext(), "copy_running_id");
        logger.debug("查找未结束运动 runningId = " + runningId + ",userId = " + AppSession.userId + ",userRemoteId = " + userRemoteId);
        Realm realm = DbHelper.getInstance().getDbConnect();
        RealmQuery<Running> query = realm.where(Running.class);
        query.equalTo("userRemoteId", userRemoteId);
        RealmResults<Running> list = query.findAllSorted("createTime", Sort.DESCENDING);
        RunningDto dto = null;
        if (list.size() > 0) {
            Running running = list.first();
            if (running != null && !org.apache.http.util.TextUtils.isEmpty(runningId)) {
                if (running.getId().equals(runningId) && running.getValid().equals("0")) {
                    dto = new RunningDto();
                    dto.setId(running.getId());
                    dto.setDeviceType(running.getDeviceType());
                }
            }
        }
        DbHelper.getInstance().closeDbConnect(realm);
        return dto;
    }

    /**
     * Device records of a run ordered by deviceType, so heart rate (1) comes before insole (2);
     * hasDeviceData is reported as 1 whatever is stored.
     */
    public ArrayList<RunningDeviceDto> getRunningDeviceDtosByRunningId(String runningId, Realm _realm) {
        boolean status = false;
        Realm r = null;
        if (_realm != null && !_realm.isClosed()) {
            r = _realm;
            status = false;
        } else {
            status = true;
            r = DbHelper.getInstance().getDbConnect();
        }
        ArrayList<RunningDeviceDto> list = new ArrayList<>();
        RealmQuery<RunningDevice> query = r.where(RunningDevice.class);
        query.equalTo("runningId", runningId);
        RealmResults<RunningDevice> results = query.findAllSorted("deviceType");
        for (RunningDevice device : results) {
            RunningDeviceDto dto = new RunningDeviceDto();
            dto.setId(device.getId());
            dto.setRunningId(device.getRunningId());
            dto.setDeviceId(device.getDeviceId());
            dto.setHasDeviceData(1);
            dto.setSummaryValueJson(device.getSummaryValueJson());
            dto.setSettingJson(device.getSettingJson());
            dto.setDeviceType(device.getDeviceType());
            list.add(dto);
        }
        if (status)
            DbHelper.getInstance().closeDbConnect(r);
        return list;
    }

    /**
     * Inserts records in one transaction, opening and closing a connection only when none is
     * passed in.
     */
    private void saveRunningRecords(ArrayList<RunningRecords> listRecords, Realm _realm) {
        boolean status = false;
        Realm r = null;
        if (_realm == null) {
            status = true;
            r = DbHelper.getInstance().getDbConnect();
        } else {
            r = _realm;
        }
        if (listRecords != null && listRecords.size() > 0) {
            r.beginTransaction();
            for (RunningRecords bean : listRecords) {
                r.copyToRealm(bean);
            }
            r.commitTransaction();
        }
        if (status)
            DbHelper.getInstance().closeDbConnect(r);
    }

    /**
     * Deletes every MileStone row in one transaction.
     */
    private void clearMileStones(Realm _realm) {
        Realm r = null;
        boolean status = true;
        if (_realm == null || _realm.isClosed()) {
            r = DbHelper.getInstance().getDbConnect();
        } else {
            r = _realm;
            status = false;
        }
        r.beginTransaction();
        r.where(MileStone.class).findAll().deleteAllFromRealm();
        r.commitTransaction();
        if (status)
            DbHelper.getInstance().closeDbConnect(r);
    }

    /**
     * Builds record entries for a downloaded run: best times at 1, 3, 5 and 10 km and at half and
     * full marathon (types 1, 2, 4, 6, 8, 16, as buildStatJson reads them back), MAF entries for
     * heart-rate runs, and a distance entry of type 32. Example: 12000 m gives dis 12, so with
     * positive bests the types 1, 2, 4 and 6 are added but not 8.
     */
    private ArrayList<RunningRecords> buildRunningRecords(String id, DownloadRunningAction.ReceiveData.RunningsEntity bean) {
        RunningRecords records = null;
        ArrayList<RunningRecords> listRecords = new ArrayList<>();
        double dis = bean.getDistance() / 1000;
        // each longer best record is only taken when the shorter one was present
        if (dis >= 1 && bean.getBest1k() > 0) {
            records = new RunningRecords();
            records.setRecordType(1);
            records.setOriginValue(String.valueOf(bean.getBest1k()));
            fillRecordBase(id, bean, records);
            listRecords.add(records);
            if (dis >= 3 && bean.getBest3k() > 0) {
                records = new RunningRecords();
                records.setRecordType(2);
                records.setOriginValue(String.valueOf(bean.getBest3k()));
                fillRecordBase(id, bean, records);
                listRecords.add(records);
                if (dis >= 5 && bean.getBest5k() > 0) {
                    records = new RunningRecords();
                    records.setRecordType(4);
                    records.setOriginValue(String.valueOf(bean.getBest5k()));
                    fillRecordBase(id, bean, records);
                    listRecords.add(records);
                    if (dis >= 10 && bean.getBest10k() > 0) {
                        records = new RunningRecords();
                        records.setRecordType(6);
                        records.setOriginValue(String.valueOf(bean.getBest10k()));
                        fillRecordBase(id, bean, records);
                        listRecords.add(records);
                        // Half and full marathon need strictly more than the race distance,
                        // whereas the shorter bests use >=.
                        if (dis > 21.0975 && bean.getBestHMRS() > 0) {
                            records = new RunningRecords();
                            records.setRecordType(8);
                            records.setOriginValue(String.valueOf(bean.getBestHMRS()));
                            fillRecordBase(id, bean, records);
                            listRecords.add(records);
                            if (dis > 42.195 && bean.getBestMRS() > 0) {
                                records = new RunningRecords();
                                records.setRecordType(16);
                                records.setOriginValue(String.valueOf(bean.getBestMRS()));
                                fillRecordBase(id, bean, records);
                                listRecords.add(records);
                            }
                        }
                    }
                }
            }
        }
        // MAF entries require a positive best_maf: 128 is best MAF, 512 best DPB, 256 MAF pace and
        // 64 the share of time in the zone.
        if (bean.getIs_maf() == 1) {
            if (bean.getBest_maf() > 0) {
                if (bean.getBest_maf() != 0) {
                    records = new RunningRecords();
                    records.setRecordType(128);
                    records.setOriginValue(String.valueOf(bean.getBest_maf()));
                    fillRecordBase(id, bean, records);
                    listRecords.add(records);
                }
                if (bean.getBestDPB() != 0 && bean.getBestDPB() > 0) {
                    records = new RunningRecords();
                    records.setRecordType(512);
                    records.setOriginValue(String.valueOf(bean.getBestDPB()));
                    fillRecordBase(id, bean, records);
                    listRecords.add(records);
                }
                if (bean.getMaf_time() != 0 && bean.getMaf_distance() != 0) {
                    // Example: maf_time 1200 and maf_distance 4000 give 1200 * 1000 / 4000 = 300
                    // in integer arithmetic.
                    int maf = (bean.getMaf_time() * 1000) / bean.getMaf_distance();
                    if (maf > 0) {
                        records = new RunningRecords();
                        records.setRecordType(256);
                        records.setOriginValue(String.valueOf(maf));
                        fillRecordBase(id, bean, records);
                        listRecords.add(records);
                    }
                }
                if (bean.getMaf_time() != 0) {
                    records = new RunningRecords();
                    records.setRecordType(64);
                    // Whole percentage of time in the zone: 1200 inside, 300 above and 500 below
                    // give 1200 / 2000 = 0.6, stored as 60.
                    long percent = (long) ((bean.getMaf_time() * 1.0f / (bean.getMaf_time() + bean.getAbove_maf_time() + bean.getBelow_maf_time())) * 1.0f * 100);
                    records.setOriginValue(String.valueOf(percent));
                    fillRecordBase(id, bean, records);
                    listRecords.add(records);
                }
            }
        }
        // Type 32 holds the run distance exactly as the server sent it.
        if (bean.getDistance() != 0) {
            records = new RunningRecords();
            records.setRecordType(32);
            records.setOriginValue(String.valueOf(bean.getDistance()));
            fillRecordBase(id, bean, records);
            listRecords.add(records);
        }
        return listRecords;
    }

    /**
     * Fields shared by each record: owner, local and server run ids, the run's start time as the
     * record time, valid "1" and a fresh key.
     */
    private void fillRecordBase(String id, DownloadRunningAction.ReceiveData.RunningsEntity bean, RunningRecords records) {
        records.setUserId(AppSession.userId);
        records.setRunningId(id);
        records.setRemoteRunningId(String.valueOf(bean.getId()));
        records.setStoneTime(TimeUtils.stringToDate(bean.getCreate_time()));
        records.setCreateTime(new Date());
        records.setValid("1");
        records.setId(DbHelper.getInstance().nextTableKeyByClassName(RunningRecords.class.getName()));
    }

    /**
     * Turns a stored run into the upload task. The heart-rate summary comes from the stored device
     * JSON for running type 1; otherwise zero values and a default 135–145 range are used. The
     * task also gets the GPS, insole and heart-rate points as JSON text, the best-time stats and,
     * for insole runs, the insole summary. A DTO with running type 1 needs its hrDevice set, since
     * the summary is read afterwards.
     */
    private UploadRunningTask buildUploadTask(RunningDto runningDto, UserDto userDto, ArrayList<GpsPoint> gpsPoints, ArrayList<InsolePoint> insolePoints,
                                              ArrayList<HeartRatePoint> heartRatePoints) {
        UploadRunningTask task = new UploadRunningTask();
        HRDeviceParamDto paramDto = null;
        HRSettingParamDto settingParamDto = null;
        if (runningDto.getRunningType() == 1) {
            task.setHeartrates(buildHeartRateJson(heartRatePoints));
            RunningDeviceDto hrDeviceDto = runningDto.getHrDevice();
            if (hrDeviceDto != null) {
                paramDto = JSON.parseObject(hrDeviceDto.getSummaryValueJson(), HRDeviceParamDto.class);
                settingParamDto = JSON.parseObject(hrDeviceDto.getSettingJson(), HRSettingParamDto.class);
            }
        } else {
            settingParamDto = new HRSettingParamDto();
            paramDto = new HRDeviceParamDto();
            paramDto.setHrCount(0);
            paramDto.setMafDistance(0);
            paramDto.setMafTime(0);
            paramDto.setAvgHr(0);
            paramDto.setAboveMafTime(0);
            paramDto.setBelowMafTimer(0);
            paramDto.setTotalHr(0);
            paramDto.setMaxHr(0);
            paramDto.setMinHr(0);
            settingParamDto.setUserMinHr(135);
            settingParamDto.setUserMaxHr(145);
        }
        task.setTotal_heartrate((int) paramDto.getTotalHr());
        task.setAvg_heartrate(paramDto.getAvgHr());
        task.setMax_heartrate(paramDto.getMaxHr());
        task.setMin_heartrate(paramDto.getMinHr());
        task.setMax_maf_heartrate(settingParamDto.getUserMaxHr());
        task.setMin_maf_heartrate(settingParamDto.getUserMinHr());
        task.setRunning_id(-1);
        task.setTitle(runningDto.getTitle());
        task.setCreate_time(TimeUtils.dateToString(runningDto.getCreateTime()));
        // Total time is sent in whole seconds.
        task.setTotal_time(runningDto.getRunningTime() / 1000);
        // Missing city, weather, temperature, wind and pm25 values are sent as empty strings
        // rather than null.
        task.setCity(runningDto.getCity() == null ? "" : runningDto.getCity());
        task.setIs_china(runningDto.getIsChina());
        task.setDistance(runningDto.getDistance());
        task.setAvg_speed(runningDto.getAvgSpeed());
        task.setAvg_pace(runningDto.getAvgPace());
        task.setCalorie(runningDto.getCalorie());
        task.setCollect_interval(collectIntervalSec);
        task.setDevice(runningDto.getDevice());
        task.setSystem_version(runningDto.getSystemVersion());
        task.setSoft_version(runningDto.getSoftVersion());
        task.setSdk_foot_id(runningDto.getSdkFootId());
        task.setPoints(buildGpsPointsJson(gpsPoints, insolePoints));
        task.setInsole_points(buildInsolePointsJson(insolePoints));
        task.setStat(buildStatJson(paramDto, runningDto, null));
        if (runningDto.getDeviceType() == 10 || runningDto.getDeviceType() == 11) {
            RunningDeviceDto footDeviceDto = runningDto.getInsoleDevice();
            if (footDeviceDto != null) {
                InsoleDeviceParamDto paramDto1 = JSON.parseObject(footDeviceDto.getSummaryValueJson(), InsoleDeviceParamDto.class);
                task.setGct(paramDto1.getGct());
                task.setBack_val(paramDto1.getBackVal());
                task.setFont_val(paramDto1.getFontVal());
                task.setTouch_type(paramDto1.getTouchType());
                task.setPronation_type(paramDto1.getPronationType());
                task.setPronation_level(paramDto1.getPronationLevel());
                task.setFoot_step_count(paramDto1.getFootStepCount());
                task.setIs_foot(1);
                task.setStep_count((int) runningDto.getStepCount());
                if (paramDto1.getFootStatDto() != null)
                    task.setFoot_stat(JSON.toJSONString(paramDto1.getFootStatDto()));
                // Raw foot data comes from InsoleBizService, looked up by the local run id.
                task.setFoot_data_points(InsoleBizService.getInstance().getUploadRealData(runningDto.getId()));
            }
        }
        task.setWeather(runningDto.getWeather() == null ? "" : runningDto.getWeather());
        task.setTemperature(runningDto.getTemperature() == null ? "" : runningDto.getTemperature());
        task.setWind_scale(runningDto.getWindScale() == null ? "" : runningDto.getWindScale());
        task.setPm25(runningDto.getPm25() == null ? "" : runningDto.getPm25());
        task.setType(1);
        task.setImages("[]");
        task.setStep((int) runningDto.getStepCount());
        task.setIs_maf(runningDto.getRunningType());
        task.setHealth_status(1);
        task.setExercise_frequency(1);
        // userDto must carry user info with birthday, height and weight.
        task.setAge(CommonUtils.getAgeByBirthday(userDto.getUserInfo().getBirthday()));
        task.setHeight(userDto.getUserInfo().getHeight());
        task.setWeight(userDto.getUserInfo().getWeight());
        task.setTrace_image_key("[]");
        task.setMax_pace(runningDto.getMaxPace());
        task.setMax_pace_distance(runningDto.getMaxPaceKmNumber());
        task.setIsIOS(0);
        task.setShoe_id(runningDto.getShoeId());
        return task;
    }

    /**
     * Uploads one run on the IO scheduler. On a response, the server id, trace image URL and
     * upload time are written back to the local row, so uploadLocalRunning no longer selects it.
     * Errors are only logged.
     */
    public void uploadRunning_new(final RunningDto runningDto, UserDto userDto, ArrayList<GpsPoint> gpsPoints,
                                  ArrayList<InsolePoint> insolePoints,
                                  ArrayList<HeartRatePoint> heartRatePoints) {
        UploadRunningTask task = buildUploadTask(runningDto, userDto, gpsPoints, insolePoints, heartRatePoints);
        new ApiServiceFactory().getService(UploadRunningApi.class)
                .uploadRunning(task)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                        logger.error("UploadRunning Complete ");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        logger.error("UploadRunning Error " + throwable.getMessage());
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The response has to carry data with id and trace_map_image_url.
                        JsonObject j = jsonObject.getAsJsonObject("data");
                        runningDto.setRemoteId(j.get("id").getAsString());
                        runningDto.setTraceImgUrl(j.get("trace_map_image_url").getAsString());
                        runningDto.setUploadTime(new Date());
                        updateRunningRemoteInfo(runningDto, null);
                    }
                });
    }

    /**
     * Downloads a run's point tables and stores them in one transaction. In each table the first
     * row is a header, and each data row is read at the header position minus one. The Realm
     * opened here is used inside the callbacks, so they must run on the thread that opened it. The
     * callback gets success on completion and failure with the error message.
     */
    public void getRunDatas(final RunningDto runningDto, final BaseServerAction.IResponse callback) {
        final Realm realm = DbHelper.getInstance().getDbConnect();
        DownloadRunDatasApi api = new ApiServiceFactory().getService(DownloadRunDatasApi.class);
        api.getRunDatas(runningDto.getRemoteId())
                .subscribe(new Subscriber<DownloadRunDatasDto>() {
                    @Override
                    public void onCompleted() {
                        callback.onSuccess(1, "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure(2, e.getMessage());
                        realm.close();
                    }

                    @Override
                    public void onNext(DownloadRunDatasDto downloadRunDatasDto) {
                        DownloadRunDatasDto.DataBean bean = downloadRunDatasDto.getData();
                        if (bean != null && bean.getPoints().size() > 0) {

                            realm.beginTransaction();
                            boolean isInsertInsole = false;
                            // An insole run with its own insole table stores that table directly.
                            // Otherwise isInsertInsole lets insertGpsPoint build insole points
                            // from the foot columns of the GPS rows.
                            if ((runningDto.getDeviceType() == 10 || runningDto.getDeviceType() == 11) && bean.getInsole_points().size() > 0) {
                                //保存鞋垫数据
                                List<String> title = bean.getInsole_points().get(0);
                                InsoleColumnIndex index = parseInsoleColumns(title);
                                for (int i = 1; i < bean.getInsole_points().size(); i++) {
                                    insertInsolePoint(realm, bean.getInsole_points().get(i), runningDto.getId(), i, index);
                                }
                            } else {
                                isInsertInsole = true;
                            }
                            //保存Gps数据
                            List<String> title = bean.getPoints().get(0);
                            GpsColumnIndex gpsIndex = parseGpsColumns(title);
                            // Data rows start at index 1, after the header. Each row after the
                            // first is passed with its predecessor, so lastDistance can be
                            // derived.
                            for (int i = 1; i < bean.getPoints().size(); i++) {
                                if (i == 1) {
                                    insertGpsPoint(realm, bean.getPoints().get(i), null, runningDto, i, gpsIndex, isInsertInsole);
                                } else {
                                    insertGpsPoint(realm, bean.getPoints().get(i), bean.getPoints().get(i - 1), runningDto, i, gpsIndex, isInsertInsole);
                                }
                            }
                            //保存心率数据
                            if (bean.getHeartrates().size() > 0) {
                                List<String> hearTitle = bean.getHeartrates().get(0);
                                for (int i = 1; i < bean.getHeartrates().size(); i++) {
                                    insertHeartRatePoint(realm, bean.getHeartrates().get(i), runningDto.getId(), i, hearTitle);
                                }
                            }
                            // The commit and close happen only when the response contained points.
                            realm.commitTransaction();
                            DbHelper.getInstance().closeDbConnect(realm);
                        }

                    }
                });
    }

    /**
     * Copies the server id, trace image URL and upload time onto the local row, which must exist.
     */
    private void updateRunningRemoteInfo(RunningDto runningDto, Realm _realm) {
        boolean close = false;
        Realm r = null;
        if (_realm == null || _realm.isClosed()) {
            close = true;
            r = DbHelper.getInstance().getDbConnect();
        } else {
            r = _realm;
        }
        r.beginTransaction();
        RealmQuery<Running> query = r.where(Running.class);
        query.equalTo("id", runningDto.getId());
        Running d_running = query.findFirst();
        d_running.setTraceImgUrl(runningDto.getTraceImgUrl());
        d_running.setRemoteId(runningDto.getRemoteId());
        d_running.setUploadTime(runningDto.getUploadTime());
        r.copyToRealmOrUpdate(d_running);
        r.commitTransaction();
        if (close)
            DbHelper.getInstance().closeDbConnect(r);
    }

    /**
     * Builds the stat JSON: totals come from the DTO, heart-rate and MAF values from paramDto when
     * given, and best times from the run's stored records of types 1 to 16, defaulting to 0 when
     * absent. A null DTO gives an empty string.
     */
    private String buildStatJson(HRDeviceParamDto paramDto, RunningDto runningDto, Realm _realm) {
        boolean status = false;
        if (runningDto == null)
            return "";
        Realm realm = null;
        if (_realm == null || _realm.isClosed()) {
            status = true;
            realm = DbHelper.getInstance().getDbConnect();
        } else {
            realm = _realm;
        }
        StatDto statDto = new StatDto();
        statDto.setCalorie(runningDto.getCalorie());
        statDto.setDistance(runningDto.getDistance());
        statDto.setTotalTime(runningDto.getRunningTime());
        statDto.setMafTime(0);
        statDto.setBelowMafTime(0);
        statDto.setAboveMafTime(0);
        statDto.setMafDistance(0);
        statDto.setTotalHeartrate(0);
        statDto.setHeartrateCount(0);
        if (paramDto != null) {
            statDto.setMafTime(paramDto.getMafTime());
            statDto.setBelowMafTime(paramDto.getBelowMafTimer());
            statDto.setAboveMafTime(paramDto.getAboveMafTime());
            statDto.setMafDistance(paramDto.getMafDistance());
            statDto.setTotalHeartrate(paramDto.getTotalHr());
            statDto.setHeartrateCount(paramDto.getHrCount());
        }
        statDto.setBest1kTime(0);
        statDto.setBest3kTime(0);
        statDto.setBest5kTime(0);
        statDto.setBest10kTime(0);
        statDto.setBestMRSTime(0);
        statDto.setBestHMRSTime(0);
        statDto.setBestMafTime(0);
        statDto.setBestAvgDPB(0);
        statDto.setBestDPB(0);
        RealmQuery<RunningRecords> queryRecord = realm.where(RunningRecords.class);
        queryRecord.equalTo("runningId", runningDto.getId());
        RealmResults<RunningRecords> list = queryRecord.findAllSorted("recordType");
        // Records come sorted by type; a type outside the six best-time codes is ignored.
        if (list.size() > 0 && list != null) {
            for (RunningRecords records : list) {
                switch (records.getRecordType()) {
                    case 1:
                        // Record values must be integer text.
                        statDto.setBest1kTime(Integer.parseInt(records.getOriginValue()));
                        break;
                    case 2:
                        statDto.setBest3kTime(Integer.parseInt(records.getOriginValue()));
                        break;
                    case 4:
                        statDto.setBest5kTime(Integer.parseInt(records.getOriginValue()));
                        break;
                    case 6:
                        statDto.setBest10kTime(Integer.parseInt(records.getOriginValue()));
                        break;
                    case 8:
                        statDto.setBestHMRSTime(Integer.parseInt(records.getOriginValue()));
                        break;
                    case 16:
                        statDto.setBestMRSTime(Integer.parseInt(records.getOriginValue()));
                        break;
                }
            }
        }
        if (status)
            DbHelper.getInstance().closeDbConnect(realm);
        return JSON.toJSONString(statDto);
    }

    /**
     * Hand-built JSON array with time, distance and heart rate per reading. A null or empty list
     * gives "" rather than "[]".
     */
    private String buildHeartRateJson(ArrayList<HeartRatePoint> listHeartRates) {
        String string = "";
        if (listHeartRates == null || listHeartRates.size() == 0) {
            return string;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        int length = listHeartRates.size();
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                buffer.append(",");
            }
            HeartRatePoint hr = listHeartRates.get(i);
            // The record time is quoted as text; distance and heart rate are written as bare
            // numbers.
            buffer.append("{" + "\"record_time\":\"" + TimeUtils.dateToString(hr.getCollectTime()) + "\",");
            buffer.append("\"distance\":" + hr.getDistance() + ",");
            buffer.append("\"heart_rate\":" + hr.getHrValue() + "}");
        }
        buffer.append("]");
        string = buffer.toString();
        return string;
    }

    /**
     * Hand-built JSON array with one object per fix; null or empty input gives "[]".
     */
    private String buildGpsPointsJson(ArrayList<GpsPoint> listGpsPoints, ArrayList<InsolePoint> listInsolePoints) {
        String string = "[]";
        if (listGpsPoints == null || listGpsPoints.size() == 0) {
            return string;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        int length = listGpsPoints.size();
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                buffer.append(",");
            }
            GpsPoint gps = listGpsPoints.get(i);
            if (gps != null) {
                int gpsStatus = gps.getStatus();
                buffer.append("{\"speed\":" + gps.getGpsSpeed() + ",");
                buffer.append("\"accuracy\":" + gps.getAccuracy() + ",");
                // Flags 1 and 3 set mark, and flags 2 and 3 set britishMark, so 3 sets both.
                if (gps.getMarkFlag() == 1 || gps.getMarkFlag() == 3) {
                    buffer.append("\"mark\":" + 1 + ",");
                } else {
                    buffer.append("\"mark\":" + 0 + ",");
                }
                // Milliseconds sent as whole seconds.
                buffer.append("\"running_time\":" + gps.getRunningTime() / 1000 + ",");
                // pause_mark is status - 1: accepted fixes (1) send 0, pause points (2) send 1 and
                // rejected fixes (0) send -1. insertGpsPoint reverses this mapping.
                buffer.append("\"pause_mark\":" + (gpsStatus - 1) + ",");
                if (gps.getMarkFlag() == 2 || gps.getMarkFlag() == 3) {
                    buffer.append("\"britishMark\":" + 1 + ",");
                } else {
                    buffer.append("\"britishMark\":" + 0 + ",");
                }
                // Coordinates are sent as quoted strings; the fixed pair goes out as chinaLatitude
                // and chinaLongitude.
                buffer.append("\"longitude\":" + "\"" + gps.getLongitude() + "\",");
                buffer.append("\"latitude\":" + "\"" + gps.getLatitude() + "\",");
                buffer.append("\"chinaLongitude\":" + "\"" + gps.getFixLongitude() + "\",");
                buffer.append("\"chinaLatitude\":" + "\"" + gps.getFixLatitude() + "\",");
                buffer.append("\"step_count\":" + 0 + ",");
                buffer.append("\"isCorrect\":" + 0 + ",");
                buffer.append("\"distance\":" + gps.getDistance() + ",");
                buffer.append("\"collect_time\":" + "\"" + TimeUtils.longTimeToString(gps.getCollectTime()) + "\",");
                buffer.append("\"altitude\":" + gps.getAltitude() + "}");

            }
        }
        buffer.append("]");
        string = buffer.toString();
        return string;
    }

    /**
     * Builds the insole point array with org.json. A point whose put fails is skipped, and an
     * empty array is returned as "".
     */
    private String buildInsolePointsJson(ArrayList<InsolePoint> listInsolePoints) {
        JSONArray arr = new JSONArray();
        if (listInsolePoints != null && listInsolePoints.size() > 0) {
            for (InsolePoint in : listInsolePoints) {
                if (in != null) {
                    int gpsStatus = in.getStatus();
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("distance", in.getDistance())
                                .put("record_time", TimeUtils.dateToString(in.getCollectTime()))
                                .put("mark", in.getMark())
                                .put("step_count", in.getStepCount())
                                .put("running_time", in.getRunningTime())
                                .put("pause_mark", gpsStatus - 1)
                                .put("step_freq", in.getStepFrequency())
                                .put("real_gct", in.getRealGct())
                                .put("step_time", in.getStepTime())
                                .put("lose_mark", in.getLoseSign())
                                .put("touch_type", in.getTouch_type())
                                .put("pronation_type", in.getPronation_type())
                                .put("process1", in.getProcess1())
                                .put("process2", in.getProcess2())
                                .put("process3", in.getProcess3());
                        arr.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        String jsonString = arr.length() > 0 ? arr.toString() : "";
        return jsonString;
    }

    /**
     * Parses one heart-rate row using header positions minus one. The row index becomes the id,
     * and the point is marked valid.
     */
    private void insertHeartRatePoint(Realm realm, List<String> list, String runningId, int index, List<String> hearTitle) {
        HeartRatePoint point = new HeartRatePoint();
        point.setId(String.valueOf(index));
        point.setRunningId(runningId);
        point.setValid("1");
        point.setCollectTime(TimeUtils.stringToDate(list.get(hearTitle.indexOf("record_time") - 1)));
        point.setDistance(Double.parseDouble(list.get(hearTitle.indexOf("distance") - 1)));
        point.setHrValue(Integer.parseInt(list.get(hearTitle.indexOf("heart_rate") - 1)));
        HeartRatePoint point1 = realm.createObject(HeartRatePoint.class);
        point1.setId(point.getId());
        point1.setDistance(point.getDistance());
        point1.setHrValue(point.getHrValue());
        point1.setValid(point.getValid());
        point1.setCollectTime(point.getCollectTime());
        point1.setRunningId(point.getRunningId());
        realm.copyToRealm(point1);
    }

    /**
     * Maps each insole column name to its data-row index, the header index minus 1; a missing name
     * gives -2.
     */
    private InsoleColumnIndex parseInsoleColumns(List<String> title) {
        InsoleColumnIndex insoleIndex = new InsoleColumnIndex();
        insoleIndex.stepCount = title.indexOf("step_count") - 1;
        insoleIndex.process3 = title.indexOf("process3") - 1;
        insoleIndex.recordTime = title.indexOf("record_time") - 1;
        insoleIndex.distance = title.indexOf("distance") - 1;
        insoleIndex.stepFreq = title.indexOf("step_freq") - 1;
        insoleIndex.stepTime = title.indexOf("step_time") - 1;
        insoleIndex.pauseMark = title.indexOf("pause_mark") - 1;
        insoleIndex.pronationType = title.indexOf("pronation_type") - 1;
        insoleIndex.mark = title.indexOf("mark") - 1;
        insoleIndex.loseMark = title.indexOf("lose_mark") - 1;
        insoleIndex.routeId = title.indexOf("route_id") - 1;
        insoleIndex.process1 = title.indexOf("process1") - 1;
        insoleIndex.process2 = title.indexOf("process2") - 1;
        insoleIndex.realGct = title.indexOf("real_gct") - 1;
        insoleIndex.touchType = title.indexOf("touch_type") - 1;
        insoleIndex.runningTime = title.indexOf("running_time") - 1;
        return insoleIndex;
    }

    /**
     * Creates a managed insole point from one data row inside the caller's transaction. pause_mark
     * is stored as the status unchanged, and every listed column must be present.
     */
    private void insertInsolePoint(Realm realm, List<String> list, String runningId, int index, InsoleColumnIndex insoleIndex) {
        InsolePoint point = realm.createObject(InsolePoint.class);
        point.setId(index);
        point.setRunningId(runningId);
        point.setStepCount(Integer.parseInt(list.get(insoleIndex.stepCount)));
        point.setProcess3(Integer.parseInt(list.get(insoleIndex.process3)));
        point.setCollectTime(TimeUtils.stringToDate(list.get(insoleIndex.recordTime)));
        point.setDistance(Double.parseDouble(list.get(insoleIndex.distance)));
        point.setStepFrequency(Integer.parseInt(list.get(insoleIndex.stepFreq)));
        point.setStepTime(Integer.parseInt(list.get(insoleIndex.stepTime)));
        point.setStatus(Integer.parseInt(list.get(insoleIndex.pauseMark)));
        point.setPronation_type(Integer.parseInt(list.get(insoleIndex.pronationType)));
        point.setMark(Integer.parseInt(list.get(insoleIndex.mark)));
        point.setLoseSign(Integer.parseInt(list.get(insoleIndex.loseMark)));
        point.setRemoteId(String.valueOf(list.get(insoleIndex.routeId)));
        point.setProcess1(Integer.parseInt(list.get(insoleIndex.process1)));
        point.setProcess2(Integer.parseInt(list.get(insoleIndex.process2)));
        point.setRealGct(Integer.parseInt(list.get(insoleIndex.realGct)));
        point.setTouch_type(Integer.parseInt(list.get(insoleIndex.touchType)));
        point.setRunningTime(Long.parseLong(list.get(insoleIndex.runningTime)));
        point.setFootStepCount(point.getStepCount());
        realm.copyToRealm(point);
    }

    /**
     * GPS version of parseInsoleColumns. Absent columns also give -2, which insertGpsPoint checks
     * only for altitude and fontSum.
     */
    private GpsColumnIndex parseGpsColumns(List<String> title) {
        GpsColumnIndex gpsIndex = new GpsColumnIndex();
        gpsIndex.stepCount = title.indexOf("step_count") - 1;
        gpsIndex.gctSum = title.indexOf("gct_sum") - 1;
        gpsIndex.collectTime = title.indexOf("collect_time") - 1;
        gpsIndex.loseMark = title.indexOf("lose_mark") - 1;
        gpsIndex.chinaLatitude = title.indexOf("chinaLatitude") - 1;
        gpsIndex.chinaLongitude = title.indexOf("chinaLongitude") - 1;
        gpsIndex.longitude = title.indexOf("longitude") - 1;
        gpsIndex.point1Gct = title.indexOf("point1_gct") - 1;
        gpsIndex.realGct = title.indexOf("real_gct") - 1;
        gpsIndex.fontSum = title.indexOf("font_sum") - 1;
        gpsIndex.speed = title.indexOf("speed") - 1;
        gpsIndex.stepFreq = title.indexOf("step_freq") - 1;
        gpsIndex.mark = title.indexOf("mark") - 1;
        gpsIndex.latitude = title.indexOf("latitude") - 1;
        gpsIndex.backSum = title.indexOf("back_sum") - 1;
        gpsIndex.heelGct = title.indexOf("heel_gct") - 1;
        gpsIndex.point2Gct = title.indexOf("point2_gct") - 1;

        gpsIndex.distance = title.indexOf("distance") - 1;
        gpsIndex.runningTime = title.indexOf("running_time") - 1;
        gpsIndex.pauseMark = title.indexOf("pause_mark") - 1;
        gpsIndex.footStepCount = title.indexOf("foot_step_count") - 1;
        gpsIndex.correct = title.indexOf("correct") - 1;
        gpsIndex.accuracy = title.indexOf("accuracy") - 1;
        gpsIndex.altitude = title.indexOf("altitude") - 1;
        return gpsIndex;
    }

    /**
     * Stores one downloaded fix inside the caller's transaction. For insole runs without a
     * separate insole table, it also stores an insole point built from the same row.
     */
    private void insertGpsPoint(Realm realm, List<String> list, List<String> last_list, RunningDto runningDto, int index, GpsColumnIndex gpsIndex, boolean isInsertInsole) {
        GpsPoint point = new GpsPoint();
        // Reverses buildGpsPointsJson's pause_mark: 1 gives status 2, 0 gives 1, -1 gives 0, and
        // any other value leaves the default status.
        int status = Integer.parseInt(list.get(gpsIndex.pauseMark));
        if (status == 1) {
            point.setStatus(2);
        } else if (status == 0) {
            point.setStatus(1);
        } else if (status == -1) {
            point.setStatus(0);
        }
        if (gpsIndex.altitude >= 0) {
            point.setAltitude(Double.parseDouble(list.get(gpsIndex.altitude)));
        }
        point.setFixLatitude(Double.parseDouble(list.get(gpsIndex.chinaLatitude)));
        point.setFixLongitude(Double.parseDouble(list.get(gpsIndex.chinaLongitude)));
        point.setLatitude(Double.parseDouble(list.get(gpsIndex.latitude)));
        point.setLongitude(Double.parseDouble(list.get(gpsIndex.longitude)));
        point.setCollectTime(TimeUtils.stringToDate(list.get(gpsIndex.collectTime)).getTime());
        point.setGpsSpeed(Float.parseFloat(list.get(gpsIndex.speed)));
        point.setDistance(Double.parseDouble(list.get(gpsIndex.distance)));
        if (list.get(gpsIndex.accuracy) != null) {
            point.setAccuracy(Float.parseFloat(list.get(gpsIndex.accuracy)));
        }
        // lastDistance is the gap to the previous row, so 1210.0 after 1200.5 gives 9.5; the first
        // row uses its own total.
        if (last_list == null) {
            point.setLastDistance(point.getDistance());
        } else {
            if (last_list.get(gpsIndex.distance) != null)
                point.setLastDistance(point.getDistance() - Double.parseDouble(last_list.get(gpsIndex.distance)));
            else
                point.setLastDistance(point.getDistance());
        }
        String runTime = list.get(gpsIndex.runningTime);
        // running_time arrives in seconds, with null or the text "null" treated as 0, and is
        // stored in milliseconds.
        point.setRunningTime(Long.parseLong(runTime == null || "null".equals(runTime) ? "0" : runTime) * 1000);
        String mark = list.get(gpsIndex.mark);
        point.setMarkFlag(Integer.parseInt(mark == null || "null".equals(mark) ? "0" : mark));
        point.setRunningId(runningDto.getId());
        point.setGpsId(String.valueOf(index));
        point.setGpsType(2);
        realm.copyToRealm(point);

        if ((runningDto.getDeviceType() == 10 || runningDto.getDeviceType() == 11)) {
            if (isInsertInsole) {
                InsolePoint in = new InsolePoint();
                in.setStepFrequency(Integer.parseInt(list.get(gpsIndex.stepFreq)));
                in.setStepCount(Integer.parseInt(list.get(gpsIndex.stepCount)));
                in.setGctSum(Integer.parseInt(list.get(gpsIndex.gctSum)));
                // fontSum is read only when its column exists at an index above 0.
                if (gpsIndex.fontSum > 0) {
                    in.setFontSum(Integer.parseInt(list.get(gpsIndex.fontSum)));
                }
                in.setBackSum(Integer.parseInt(list.get(gpsIndex.backSum)));
                in.setCollectTime(new Date(point.getCollectTime()));
                in.setFootStepCount(Integer.parseInt(list.get(gpsIndex.footStepCount)));
                in.setRunningId(runningDto.getId());
                in.setRemoteId(runningDto.getRemoteId());
                in.setRunningTime(point.getRunningTime());
                in.setId(index);
                realm.copyToRealm(in);
            }
        }
    }

    /**
     * Every reading adds to the heart-rate totals and extremes. The time since the previous
     * reading goes to below, inside or above the MAF zone according to the current value, and
     * readings are buffered as points only while running. Example: with zone 130–140 and readings
     * 1 s apart, 125 adds 1000 ms below, 135 adds 1000 ms inside and 150 adds 1000 ms above.
     */
    public void processHeartRate(int heartRate) {
        totalHr += heartRate;
        hrCount++;
        if (maxHr < heartRate)
            maxHr = heartRate;
        if (minHr > heartRate)
            minHr = heartRate;
        long currentHrTime = System.currentTimeMillis();
        // When lastHrTime is 0, this reading starts the clock, so its span is 0.
        if (lastHrTime == 0) {
            lastHrTime = currentHrTime;
        }
        long spaceHrTime = currentHrTime - lastHrTime;
        if (mafSetting != null) {
            if (heartRate < mafSetting.getMinHrRate())
                belowMafTime += spaceHrTime;
            else if (heartRate < mafSetting.getMinHrRate() || heartRate > mafSetting.getMaxHrRate())
                aboveMafTime += spaceHrTime;
            else
                inMafTime += spaceHrTime;
        }
        lastHrTime = currentHrTime;
        if (1 == runningStatus && runningId != null) {
            HeartRatePoint point = new HeartRatePoint();
            point.setCollectTime(new Date());
            point.setDistance(distance);
            point.setHrValue(heartRate);
            point.setValid("1");
            point.setRunningId(runningId);
            pendingHeartRate.add(point);
            // Saved and cleared at 60 points. saveHeartRatePoints stores copies, so clearing does
            // not touch the stored rows.
            if (pendingHeartRate.size() >= heartRateBatchSize) {
                saveHeartRatePoints(pendingHeartRate, null);
                pendingHeartRate.clear();
            }
        }
    }

    /**
     * Stores detached copies of the readings in one transaction, each with a fresh key, skipping
     * nulls. Errors are printed, and the connection is closed only when this method opened it.
     */
    public void saveHeartRatePoints(ArrayList<HeartRatePoint> listHeartRates, Realm _realm) {
        Realm realm = null;
        boolean status = true;
        if (_realm == null || _realm.isClosed()) {
            realm = DbHelper.getInstance().getDbConnect();
        } else {
            realm = _realm;
            status = false;
        }
        try {
            realm.beginTransaction();
            for (HeartRatePoint bean : listHeartRates) {
                if (bean != null) {
                    // The fastjson round trip makes a new unmanaged copy, so giving it an id does
                    // not change the caller's objects.
                    String json = JSON.toJSONString(bean);
                    HeartRatePoint heartRatePoint = JSON.parseObject(json, HeartRatePoint.class);
                    heartRatePoint.setId(DbHelper.getInstance().nextTableKeyByClassName(HeartRatePoint.class.getName()));
                    realm.copyToRealm(heartRatePoint);
                }

            }
            realm.commitTransaction();
        } catch (Exception e) {

            e.printStackTrace();
        }
        if (status) {

            DbHelper.getInstance().closeDbConnect(realm);
        }
    }

    /**
     * Computes 1000 * time / distance; for example, 1800 over 5000 gives 360. Non-positive time or
     * distance gives 0.
     */
    public long getAvgPace(double distance, long time) {
        long avgPace = 0;
        if (time > 0 && distance > 0)
            avgPace = (long) (1000 * time / distance);
        return avgPace;
    }

    /**
     * Formats time / distance as mm'ss", capped at 3599 (59'59"). Example: 1,800,000 over 5000
     * gives 360, shown as 06'00".
     */
    public String getFormatPaceString(double distance, long time) {
        long avgPace = 0;
        if (time > 0 && distance > 0)
            avgPace = (long) (time / distance);
        if (avgPace > 3599)
            avgPace = 3599;
        int paceMin = (int) avgPace / 60;
        int paceSec = (int) avgPace % 60;
        return String.format("%02d", paceMin) + "'" + String.format("%02d", paceSec) + "\"";
    }

    /**
     * Same format for a pace already in seconds; 3700 is capped to 3599 and shown as 59'59".
     */
    public String getFormatPaceString(long avgPace) {
        if (avgPace > 3599)
            avgPace = 3599;
        int paceMin = (int) avgPace / 60;
        int paceSec = (int) avgPace % 60;
        return String.format("%02d", paceMin) + "'" + String.format("%02d", paceSec) + "\"";
    }

    /**
     * Level from the report's run days: 28 or more gives 5, 16 or more gives 4, 12 or more gives
     * 3, 8 or more gives 2, fewer gives 1.
     */
    public int getPdByReport(Report report) {
        int maxLevel = 5;
        int level = 1;
        if (report.getRunDay() >= 28) {
            level = maxLevel;
        } else if (report.getRunDay() >= 16) {
            level = maxLevel - 1;
        } else if (report.getRunDay() >= 12) {
            level = maxLevel - 2;
        } else if (report.getRunDay() >= 8) {
            level = maxLevel - 3;
        }
        return level;
    }

    /**
     * Level from average heart rate against the user's MAF maximum: at or above it gives 5, within
     * 5 below gives 4, within 10 gives 3, within 15 gives 2, lower gives 1. Without settings the
     * level is 1. Example: maximum 145 and average 138 give 3.
     */
    public int getQdByReport(Report report) {
        int maxLevel = 5;
        int level = 1;
        MafSetting setting = UserBizService.getInstance().getMafSetting(AppSession.userId, null);
        if (setting != null) {
            if (report.getAvgHeartrate() >= setting.getMaxHrRate()) {
                level = maxLevel;
            } else if (report.getAvgHeartrate() >= setting.getMaxHrRate() - 5) {
                level = maxLevel - 1;
            } else if (report.getAvgHeartrate() >= setting.getMaxHrRate() - 10) {
                level = maxLevel - 2;
            } else if (report.getAvgHeartrate() >= setting.getMaxHrRate() - 15) {
                level = maxLevel - 3;
            }
        }
        return level;
    }

    /**
     * Level from total distance: 250000 or more gives 5, 121000 or more gives 4, 51000 or more
     * gives 3, 22000 or more gives 2, less gives 1.
     */
    public int getZydByReport(Report report) {
        int maxLevel = 5;
        int level = 1;
        if (report.getTotalDistance() >= 250000) {
            level = maxLevel;
        } else if (report.getTotalDistance() >= 121000) {
            level = maxLevel - 1;
        } else if (report.getTotalDistance() >= 51000) {
            level = maxLevel - 2;
        } else if (report.getTotalDistance() >= 22000) {
            level = maxLevel - 3;
        }
        return level;
    }

    /**
     * Level from run quantity: 90 or more gives 5, 60 or more gives 4, 45 or more gives 3, 30 or
     * more gives 2, fewer gives 1.
     */
    public int getDydByReport(Report report) {
        int maxLevel = 5;
        int level = 1;
        if (report.getRunQuantity() >= 90) {
            level = maxLevel;
        } else if (report.getRunQuantity() >= 60) {
            level = maxLevel - 1;
        } else if (report.getRunQuantity() >= 45) {
            level = maxLevel - 2;
        } else if (report.getRunQuantity() >= 30) {
            level = maxLevel - 3;
        }
        return level;
    }

    /**
     * Returns {km/h, steps per minute} across the rolling window of accepted fixes. It returns
     * zeros when fewer than two fixes exist, the stream is stale or the run is not in state 1.
     * Example: 200 m and 170 steps over 60,000 ms give 12 km/h and 170 spm.
     */
    public float[] calculateSpeed() {
        float[] speeds = new float[2];
        try {
            int listSize = recentGpsPoints.size() - 1;
            logger.debug("有效步频 gps size = " + recentGpsPoints.size() + ",step size = " + stepCountHistory.size());
            if (recentGpsPoints.size() >= 2 && staleGpsCount <= 20 && runningStatus == 1) {
                double deltaDistance = recentGpsPoints.get(listSize).getDistance() - recentGpsPoints.get(0).getDistance();
                long interfalTime = recentGpsPoints.get(listSize).getCollectTime() - recentGpsPoints.get(0).getCollectTime();
                int deltaStep = stepCountHistory.get(stepCountHistory.size() - 1) - stepCountHistory.get(0);
                logger.debug("计算步频 deltaStep = " + deltaStep);
                // Metres per millisecond times 3600 gives km/h.
                speeds[0] = ((float) deltaDistance * 3600f) / interfalTime;
                speeds[1] = (deltaStep * 60000) / interfalTime;
            } else if (recentGpsPoints.size() != 0 && staleGpsCount > 20 && runningStatus == 2) {
                // When paused and stale, the fix window is emptied, so speed restarts from fresh
                // fixes after resuming.
                recentGpsPoints.clear();
            }
        } catch (Exception e) {
            // Exceptions are logged, and the array is returned with whatever was filled so far.
            logger.error("实时速度 异常 猜测多线程导致越界");
        }
        return speeds;
    }

    /**
     * Server ids of the signed-in user's finished runs, newest first.
     */
    public ArrayList<String> getLocalRunningsId(Realm _realm) {
        ArrayList<String> runningIds = new ArrayList<>();
        boolean status = false;
        Realm realm = null;
        if (_realm != null && !_realm.isClosed()) {
            realm = _realm;
        } else {
            realm = DbHelper.getInstance().getDbConnect();
            status = true;
        }
        RealmQuery<Running> query = realm.where(Running.class);
        query.equalTo("userRemoteId", AppSession.userRemoteId);
        query.equalTo("valid", "1");
        RealmResults<Running> results = query.findAllSorted("createTime", Sort.DESCENDING);
        if (results.size() != 0) {
            runningIds.clear();
            for (Running record : results) {
                runningIds.add(record.getRemoteId());
            }
        }
        if (status)
            DbHelper.getInstance().closeDbConnect(realm);
        return runningIds;
    }

    /**
     * Uploads every run of the user that has no upload time, newest first, building and posting
     * one task per run. Each response writes a server id, trace URL and upload time back to a
     * local row. Completion or error closes the connection and posts a SyncEvent with the outcome;
     * when there is nothing to upload, a successful SyncEvent is sent at once.
     */
    public void uploadLocalRunning(String userRemoteId) {
        final ArrayList<Running> processList = new ArrayList<>();
        final Realm realm = DbHelper.getInstance().getDbConnect();
        RealmQuery<Running> query = realm.where(Running.class);
        query.equalTo("userRemoteId", userRemoteId);
        query.isNull("uploadTime");
        RealmResults<Running> results = query.findAllSorted("createTime", Sort.DESCENDING);
        processList.clear();
        processList.addAll(results);
        if (processList.size() > 0) {
            // Shared holder whose id is set each time a task is built. onNext updates the row
            // whose id it holds at that moment.
            final RunningDto runningDto = new RunningDto();
            Observable<Running> process = Observable.from(processList);
            process.flatMap(new Func1<Running, Observable<JsonObject>>() {
                @Override
                public Observable<JsonObject> call(Running running) {
                    RunningDto dto = toRunningDto(running);
                    runningDto.setId(dto.getId());
                    // For each run, the user profile and stored points are loaded: insole points
                    // only for insole runs, heart-rate points only for a non-zero running type.
                    UserDto userDto = UserBizService.getInstance().loadUserByUserId(AppSession.userRemoteId, true);
                    ArrayList<GpsPoint> gpsPoints = RunBizService.getInstance().getGpsPointsByRunningId(dto.getId(), 0, null);
                    ArrayList<InsolePoint> insolePoints = null;
                    if (dto.getDeviceType() == 10 || dto.getDeviceType() == 11) {
                        insolePoints = RunBizService.getInstance().getInsolePointDtoByRunningId(dto.getId(), null);
                    }
                    ArrayList<HeartRatePoint> heartRatePoints = null;
                    if (dto.getRunningType() != 0) {
                        heartRatePoints = RunBizService.getInstance().getHeartRatePointByRunningId(dto.getId(), null);
                    }
                    final UploadRunningTask task = buildUploadTask(dto, userDto, gpsPoints, insolePoints, heartRatePoints);
                    return new ApiServiceFactory().getService(UploadRunningApi.class)
                            .uploadRunning(task);
                }
            }).subscribe(new Subscriber<JsonObject>() {
                @Override
                public void onCompleted() {
                    DbHelper.getInstance().closeDbConnect(realm);
                    SyncEvent event = new SyncEvent();
                    event.success = true;
                    EventBus.instance().send(event);
                }

                @Override
                public void onError(Throwable throwable) {
                    logger.error("同步数据上传失败" + throwable.toString());
                    DbHelper.getInstance().closeDbConnect(realm);
                    SyncEvent event = new SyncEvent();
                    event.success = false;
                    EventBus.instance().send(event);
                }

                @Override
                public void onNext(JsonObject jsonObject) {
                    final JsonObject data = jsonObject.getAsJsonObject("data");
                    if (data != null) {
                        RealmQuery<Running> query = realm.where(Running.class);
                        query.equalTo("id", runningDto.getId());
                        final Running running = query.findFirst();
                        if (running != null) {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    running.setTraceImgUrl(data.get("trace_map_image_url").getAsString());
                                    running.setRemoteId(data.get("id").getAsString());
                                    running.setUploadTime(new Date());
                                    realm.copyToRealmOrUpdate(running);
                                }
                            });
                        }
                    }
                }
            });
        } else {
            SyncEvent event = new SyncEvent();
            event.success = true;
            EventBus.instance().send(event);
        }
    }

    /**
     * Result of loadChatViewWithRunningId: a detached local run or the run just downloaded.
     */
    public interface LoadCallback {
        void loadFailure();

        void loadSuccess(Running r);
    }

    /**
     * Data-row indices of insole table columns, filled by parseInsoleColumns.
     */
    private static class InsoleColumnIndex {
        private int stepCount;
        private int process3;
        private int recordTime;
        private int distance;
        private int stepFreq;
        private int stepTime;
        private int pauseMark;
        private int pronationType;
        private int mark;
        private int loseMark;
        private int routeId;
        private int process1;
        private int process2;
        private int realGct;
        private int touchType;
        private int runningTime;
    }

    /**
     * Data-row indices of GPS table columns, filled by parseGpsColumns.
     */
    private static class GpsColumnIndex {
        public int stepCount;
        public int gctSum;
        public int collectTime;
        public int loseMark;
        public int chinaLongitude;
        public int longitude;
        public int point1Gct;
        public int realGct;
        public int fontSum;
        public int speed;
        public int stepFreq;
        public int mark;
        public int latitude;
        public int backSum;
        public int heelGct;
        public int point2Gct;
        public int chinaLatitude;
        public int runningTime;
        public int distance;
        public int pauseMark;
        public int footStepCount;
        public int correct;
        public int accuracy;
        public int altitude;
    }

    /**
     * Lazy holder: the JVM creates INSTANCE once, when getInstance first touches this class.
     */
    private static class InstanceHolder {
        static final RunBizService INSTANCE = new RunBizService();
    }
}
