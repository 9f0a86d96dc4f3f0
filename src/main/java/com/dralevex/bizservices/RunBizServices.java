/*
 * Handles the app's running records: it uploads a finished run with its GPS and heart-rate points,
 * and asks the server to delete runs flagged invalid. It also stores runs, GPS points and
 * heart-rate points parsed from server JSON, rolls stored runs into monthly reports, awards
 * milestones, and formats pace, distance and duration for display. Network calls go through
 * HttpHelper.post, keyed by the "serial" preference, and pass the reply to a callback object built
 * with this service; the sync methods hand their work to task objects started here. Storage is
 * Realm: some methods open their own instance, while saveGpsPoint, saveHeartRatePoint and
 * saveRunningRecord create objects in the Realm they are given and so must run inside the caller's
 * write transaction.
 */
package com.dralevex.bizservices;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.loopj.android.http.RequestParams;
import com.dralevex.callback.DataSyncEvent;
import com.dralevex.callback.ErrorEvent;
import com.dralevex.database.DbController;
import com.dralevex.database.DbUtil;
import com.dralevex.database.model.GpsCollected;
import com.dralevex.database.model.GpsPoint;
import com.dralevex.database.model.HeartRatePoint;
import com.dralevex.database.model.MileStone;
import com.dralevex.database.model.RunRecord;
import com.dralevex.database.model.User;
import com.dralevex.database.model.WeatherRecord;
import com.dralevex.entity.Report;
import com.dralevex.global.AppConfig;
import com.dralevex.global.AppState;
import com.dralevex.http.HttpHelper;
import com.dralevex.location.CoordinateConverter;
import com.dralevex.mobile.DralevexApplication;
import com.dralevex.utils.DateUtils;
import com.dralevex.utils.PrefsUtils;
import com.dralevex.utils.StringUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Has no fields, so every call works only from its arguments, Realm, preferences and the current
 * user.
 */
public class RunBizServices implements Serializable {

    /**
     * Package-private, so code outside this package goes through getInstance instead of building
     * its own instance.
     */
    RunBizServices() {

    }

    /**
     * Java serialization calls this after reading an instance back; returning the shared instance
     * makes the deserialized copy be replaced by it.
     */
    private Object readResolve() {
        return RunBizServices.getInstance();
    }

    /**
     * Returns the instance kept by RunBizServicesHolder, so every call yields the same object.
     */
    public static RunBizServices getInstance() {
        return RunBizServicesHolder.INSTANCE;
    }

    public void syncProfile(Context context) {
        final String user_id = DralevexApplication.loadCurrentUser().getUserId();
        final String token = DralevexApplication.loadCurrentUser().getToken();
        final int userType = DralevexApplication.loadCurrentUser().getUserType();
        final int versionCode = DralevexApplication.loadCurrentUser().getVersionCode();
        // The task receives this service and the current user's id, token, type and version code;
        // the work happens only once start() is called.
        SyncProfileTask task = new SyncProfileTask(this,user_id,context,token,userType,versionCode);
        task.start();
    }

    public void deleteInvalidRecords(Context context) {
        // Records whose valid field is "0" are the ones marked for deletion; their server ids are
        // gathered for the request.
        final Realm realm = Realm.getDefaultInstance();
        RealmQuery<RunRecord> query = realm.where(RunRecord.class);
        query.equalTo("valid","0");
        List<RunRecord> recordList = query.findAll();
        List<String> runningIds = new ArrayList<>();
        for(RunRecord rd:recordList){
            runningIds.add(rd.getRemoteRunningId());
        }
        // With nothing to delete, the method returns without sending any request.
        if(runningIds.size() == 0){
            Log.i("RunBizServies", "没有要删除的跑步记录");
            return;
        }

        RequestParams params = new RequestParams();
        // The ids are sent in the list's toString form, so ids 12 and 15 become "[12, 15]".
        params.put("runnings_id",runningIds.toString());
        final String prefKey = PrefsUtils.getPref(context,"serial");
        // DeleteRecordsCallback receives this service and handles the reply.
        HttpHelper.post(prefKey,"https://service.example:8552/services/mobile/running/delete_runnings.api",params,new DeleteRecordsCallback(this));
    }

    /**
     * Builds the upload form for one local run from the run, its GPS and heart-rate points and the
     * stored user profile, then posts it. It returns early, sending nothing, when no user id is
     * stored in preferences or no matching user exists in Realm.
     */
    public void uploadRecord(Context context,String runningId) {

        Log.e(getClass().getName(),"upload running data");
        final Realm realm = Realm.getDefaultInstance();
        // The run is looked up before the user checks, and its fields are read below without a
        // null test, so runningId must name a stored record.
        final RunRecord runRecord = findRecordByRunningId(realm,runningId);

        if(StringUtils.isEmpty(PrefsUtils.getPref(context,AppConfig.PREF_USER_ID)))
            return;

        final User currentUser = UserBizServices.findByUserId(realm,PrefsUtils.getPref(context,AppConfig.PREF_USER_ID));
        if(currentUser == null)
            return;

        RequestParams params = new RequestParams();

        final RealmResults<GpsPoint> realmResultsGps;
        final RealmResults<HeartRatePoint> heartRatePoints;

        // The upload moment, not the run's own createTime, is what goes out as create_time.
        Date uploadTime = new Date();

        // MAF runs send every stored heart-rate point, plus a count, a sum and an average derived
        // from those points.
        if(runRecord.getIsMaf() == 1){//心率相关的字段值从心率点中提取
            heartRatePoints = findHeartRatePoints(realm,runningId);
            if(heartRatePoints != null){
                String points = toHeartRateJson(heartRatePoints);
                params.put("heartrates",points);
                params.put("heartrate_count",heartRatePoints.size());
                // The sum is an int and the average uses integer division: points 150, 152 and 155
                // sum to 457, and 457 / 3 gives 152. The average stays 0 for an empty list.
                int sumHeartRate = 0;
                for(int rh=0;rh<heartRatePoints.size();rh++){
                    sumHeartRate += heartRatePoints.get(rh).getHeartRateValue();
                }
                int avgHeartRate = 0;
                if(heartRatePoints.size() > 0 && sumHeartRate > 0){
                    avgHeartRate = sumHeartRate / heartRatePoints.size();
                }

                params.put("total_heartrate",sumHeartRate);
                params.put("avg_heartrate",avgHeartRate);

                // The minimum and maximum heart rates come from the record itself, not from the
                // points.
                params.put("max_heartrate",runRecord.getMaxUserHeartRate());
                params.put("min_heartrate",runRecord.getMinUserHeartRate());
                params.put("max_maf_heartrate",runRecord.getMaxMAFHeartrate());
                params.put("min_maf_heartrate",runRecord.getMinMAFHeartrate());

            }
        }else{//非maf记录没有心率点
            // Non-MAF runs send zeros and an empty array for every point-based field, but still
            // send the MAF bounds stored on the record.
            params.put("heartrates","[]");
            params.put("max_heartrate",0);
            params.put("min_heartrate",0);
            params.put("avg_heartrate",0);
            params.put("max_maf_heartrate",runRecord.getMaxMAFHeartrate());
            params.put("min_maf_heartrate",runRecord.getMinMAFHeartrate());
            params.put("heartrate_count",0);
            params.put("total_heartrate",0);
        }

        final String prefKey = PrefsUtils.getPref(context,"serial");
        // A fixed -1 is always sent as running_id; the record's remote id is not used here.
        params.put("running_id",-1);
        params.put("title",runRecord.getTitle());
        params.put("create_time", DateUtils.formatDate(uploadTime));

        params.put("total_time",runRecord.getTotalTime());//秒为单位
        params.put("city",runRecord.getCity() == null ? "" : runRecord.getCity());
        params.put("is_china",runRecord.getIsChina());
        params.put("distance",runRecord.getDistance());

        params.put("avg_speed",runRecord.getAvgSpeed());
        String points = "";

        // Points go out oldest first because findGpsPoints sorts by collectTime ascending;
        // toGpsJson yields "[]" when there are none.
        realmResultsGps = findGpsPoints(realm,runningId);
        points = toGpsJson(realmResultsGps);

        params.put("points",points);

        params.put("avg_pace",runRecord.getAvgPace());

        // Calories are truncated to an int, so 312.8 is sent as 312.
        params.put("calorie",(int)runRecord.getCalorie());
        params.put("collect_interval",runRecord.getCollectInterval());

        params.put("device",runRecord.getDevice());
        params.put("system_version",runRecord.getSystemVersion());
        params.put("soft_version",runRecord.getSoftVersion());

        // If the record has no weather row, the first getWeather() call throws a
        // NullPointerException. It is caught here, none of the four weather keys are added, and
        // the upload goes on without them.
        try {
            params.put("temperature",runRecord.getWeather().getTemperature() == null ? "" : runRecord.getWeather().getTemperature());//str
            params.put("weather",runRecord.getWeather().getWeather() == null ? "" : runRecord.getWeather().getWeather());//str
            params.put("wind_scale",runRecord.getWeather().getWindScale() == null ? "" : runRecord.getWeather().getWindScale());//str
            params.put("pm25",runRecord.getWeather().getPm25() == null ? "" : runRecord.getWeather().getPm25());//str
        }catch (Exception e){
            e.printStackTrace();
        }

        params.put("type",runRecord.getType());
        // Images, and below them trace_image_key, are always sent as empty arrays.
        params.put("images","[]");
        params.put("step",runRecord.getStepCount());
        params.put("is_maf",runRecord.getIsMaf());
        params.put("health_status",runRecord.getHealthStatus());
        params.put("exercise_frequency",runRecord.getExerciseFrequency());

        // Age is derived from the stored birthday by StringUtils.calcAge; height and weight come
        // from the same user row.
        params.put("age", StringUtils.calcAge(currentUser.getBirthday()));
        params.put("height",currentUser.getHeight());
        params.put("weight",currentUser.getWeight());

        params.put("trace_image_key","[]");

        params.put("max_pace",runRecord.getMaxPace());
        params.put("max_pace_distance",runRecord.getMaxPaceKmNumber());

        // isIOS is always 0 from this code.
        params.put("isIOS",0);

        Log.e("upload one params:",params.toString());
        // The Realm is closed only after every value has been copied into params. The callback
        // gets the runningId string rather than the managed record, so nothing after this point
        // reads from the closed Realm.
        try {
            realm.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        final ErrorEvent errorEvent = new ErrorEvent();
        // UploadRecordCallback receives the ErrorEvent, the local runningId and the context to act
        // on the server reply.
        HttpHelper.post(prefKey, "https://service.example:8552/services/mobile/running/upload.api", params, new UploadRecordCallback(this,errorEvent, runningId, context));
    }

    /**
     * Maps the month's run-day count to a level from 1 to 5: 28 or more gives 5, 16 to 27 gives 4,
     * 12 to 15 gives 3, and 8 to 11 gives 2. The bounds are tested from the highest down, so 13
     * days gives 3.
     */
    public int runCountLevel(Report report) {
        int level = 1;
        if (report.getRunDays() >= 28) {
            level = 5;
        } else if (report.getRunDays() >= 16) {
            level = 4;
        } else if (report.getRunDays() >= 12) {
            level = 3;
        } else if (report.getRunDays() >= 8) {
            level = 2;
        }

        return level;
    }

    /**
     * Bands the average run length, which buildMonthlyReports stores in whole minutes. 90, 60, 45
     * and 30 are the lower bounds of levels 5 down to 2, so an average of 50 minutes gives 3.
     */
    public int durationLevel(Report report) {
        int level = 1;
        if (report.getAvgDuration() >= 90) {
            level = 5;
        } else if (report.getAvgDuration() >= 60) {
            level = 4;
        } else if (report.getAvgDuration() >= 45) {
            level = 3;
        } else if (report.getAvgDuration() >= 30) {
            level = 2;
        }

        return level;
    }

    /**
     * Bands the year's total distance, which is summed in metres (formatKm divides by 1000 to get
     * kilometres). 250000 m or more gives 5, 121000 gives 4, 51000 gives 3 and 22000 gives 2, so a
     * year total of 60000 m gives 3.
     */
    public int distanceLevel(Report report) {
        int level = 1;
        if (report.getYearDistance() >= 250000) {
            level = 5;
        } else if (report.getYearDistance() >= 121000) {
            level = 4;
        } else if (report.getYearDistance() >= 51000) {
            level = 3;
        } else if (report.getYearDistance() >= 22000) {
            level = 2;
        }

        return level;
    }

    /**
     * Bands the month's average MAF heart rate in steps of 5 below AppState.maxHeartRate. At or
     * above it gives 5; within 5, 10 and 15 below it gives 4, 3 and 2. With a maximum of 180, an
     * average of 172 clears 170 and gives 3.
     */
    public int heartRateLevel(Report report) {
        int level = 1;
        if (report.getAvgHeartRate() >= AppState.maxHeartRate) {
            level = 5;
        } else if (report.getAvgHeartRate() >= AppState.maxHeartRate - 5) {
            level = 4;
        } else if (report.getAvgHeartRate() >= AppState.maxHeartRate - 10) {
            level = 3;
        } else if (report.getAvgHeartRate() >= AppState.maxHeartRate - 15) {
            level = 2;
        }

        return level;
    }

    /**
     * Walks the current user's valid runs newest first and builds one Report per month
     * encountered, returned in the same newest-first order. The locals below hold running totals
     * for the month being read. When a record's month differs from the previous record's, the
     * totals are written into the open report and reset, and a new report begins. With no records,
     * report stays null and an empty list is returned.
     */
    public List buildMonthlyReports(Realm realm) {
        List reports = new ArrayList();
        Report report = null;
        RealmQuery<RunRecord> query = realm.where(RunRecord.class);
        query.equalTo("userId", DralevexApplication.loadCurrentUser().getUserId());
        query.equalTo("valid", "1");
        // Descending createTime keeps each month's records, and each day's records, adjacent,
        // which the month and day change checks below depend on.
        RealmResults<RunRecord> recordList = query.findAllSorted("createTime", false);
        // -1 means no record has been read yet, so the first record always opens a report.
        int lastMonth = -1;
        int currentRunDays = 0;
        int lastRunDay = 0;
        int currentHeartRate = 0;
        double currentDistance = 0;
        double currentMafDistance = 0;
        double totalCalorie = 0;
        int countMaf = 0;
        // eveningTime and the morning and afternoon totals hold seconds of running by start hour;
        // dayRakeMax holds the month's highest in-band MAF percentage.
        long eveningTime = 0;
        long dayRakeMax = 0;
        int countRecords = 0;
        int currentTotalDpb = 0;
        int recordsDpb = 0;
        int currentBestDpb = 0;
        long currentDuration = 0;
        long currentMafTime = 0;
        long currentBestKm = 0;
        long currentMorning = 0;
        long currentAfternoon = 0;
        long currentBest3k = 0;
        long currentBestMaf = 0;
        // Holds the longest single run of the month, whatever its length.
        double currentMonthOver5k = 0;
        long currentMafPace = 0;

        for (int i = 0; i < recordList.size(); i++) {
            RunRecord rd = recordList.get(i);
            // A record in the same month as the previous one only adds to the running totals.
            if (lastMonth != -1 && rd.getCreateTime().getMonth() == lastMonth) {
                //同月记录
            } else {//不同月份新的报表
                //归档上月报表
                if (report != null) {
                    // Archives the finished month by copying the accumulated totals into its
                    // report before they are reset.
                    report.setRunDays(currentRunDays);
                    if (countMaf > 0) {
                        report.setAvgHeartRate(currentHeartRate / countMaf);
                    } else {
                        report.setAvgHeartRate(0);
                    }

                    report.setTotalDistance(currentDistance);
                    // The average duration is in whole minutes: 3 runs totalling 5400 s give 5400
                    // / 3 / 60 = 30.
                    report.setAvgDuration(currentDuration / countRecords / 60);
                    report.setTotalCalorie(totalCalorie);
                    report.setBest1k(currentBestKm);
                    if(currentMafDistance > 0 && currentMafTime > 0) {
                        // The MAF pace is in seconds per km, capped at 3599: 4000 m in 1600 s
                        // gives 1600000 / 4000 = 400.
                        long currentMonthPace = calcPace(currentMafDistance,currentMafTime);
                        if(currentMonthPace > 3599)
                            currentMonthPace = 3599;
                        report.setMafPace(currentMonthPace);
                    }
                    // Integer mean of the best average DPB over the month's MAF runs; it is left
                    // unset when no MAF run contributed.
                    if(currentTotalDpb > 0 && recordsDpb > 0)
                        report.setAvgBestDpb(currentTotalDpb/recordsDpb);
                    // Average pace text over all of the month's runs: 10000 m in 3300 s gives 330,
                    // shown as 05'30".
                    report.setAvgPace(formatPace(currentDistance,currentDuration));
                    report.setMorningTime(currentMorning);
                    report.setAfternoonTime(currentAfternoon);
                    report.setEveningTime(eveningTime);
                    report.setMaxRunDistance(currentMonthOver5k);
                    report.setBest3k(currentBest3k);
                    report.setMafPercent(dayRakeMax);
                    report.setBestMaf(currentBestMaf);
                    report.setBestMafPace(currentMafPace);
                    report.setBestDpb(currentBestDpb);
                    reports.add(report);

                    // Every accumulator goes back to zero; lastMonth and lastRunDay are kept for
                    // the change checks.
                    currentRunDays = 0;
                    currentHeartRate = 0;
                    countMaf = 0;
                    currentDistance = 0;
                    currentMafDistance = 0;
                    currentDuration = 0;
                    totalCalorie = 0;
                    currentMorning = 0;
                    currentAfternoon = 0;
                    eveningTime = 0;
                    currentBestKm = 0;
                    dayRakeMax = 0;
                    currentTotalDpb = 0;
                    recordsDpb = 0;
                    currentBestDpb = 0;
                    currentMonthOver5k = 0;
                    countRecords = 0;
                    currentBest3k = 0;
                    currentMafTime = 0;
                    currentMafPace = 0;
                    currentBestMaf = 0;
                }
                //构造新的报表
                report = new Report();

                //归档月之前，统计本月里程级数
                Date startOfMonth = new Date(rd.getCreateTime().getYear(), rd.getCreateTime().getMonth(), 1);
                // The first day of the next month bounds the milestone query, and December rolls
                // over to January of the next year. Date years count from 1900 in both getYear and
                // this constructor, so month 11 of year 124 becomes month 0 of year 125.
                int currYear = 0;
                int currentMonth = 0;

                if (rd.getCreateTime().getMonth() == 11) {
                    currYear = rd.getCreateTime().getYear() + 1;
                    currentMonth = 0;
                } else {
                    currYear = rd.getCreateTime().getYear();
                    currentMonth = rd.getCreateTime().getMonth() + 1;
                }
                Date endOfMonth = new Date(currYear, currentMonth, 1);
                // The start date is the month's newest record, because records arrive newest
                // first.
                report.setStartDate(rd.getCreateTime());

                // Counts the user's valid milestones created within this month's window.
                RealmQuery<MileStone> rqMS = realm.where(MileStone.class);
                rqMS.equalTo("userId",DralevexApplication.loadCurrentUser().getUserId());
                rqMS.equalTo("valid","1");
                rqMS.between("createTime",startOfMonth, endOfMonth);
                RealmResults<MileStone> mileStones = rqMS.findAll();

                report.setRunCountMonth(mileStones.size());

                //计算年度总历程
                Date startOfYear = new Date(rd.getCreateTime().getYear(), 0, 1);
                // The year total sums every valid run of that calendar year, including months
                // after this one. It is queried again for each month, so reports from the same
                // year carry the same value.
                Date endOfYear = new Date(rd.getCreateTime().getYear() + 1, 0, 1);
                RealmQuery<RunRecord> rqYear = realm.where(RunRecord.class);
                rqYear.equalTo("userId", DralevexApplication.loadCurrentUser().getUserId());
                rqYear.equalTo("valid", "1");
                rqYear.between("createTime",startOfYear, endOfYear);
                RealmResults<RunRecord> yearRecords = rqYear.findAll();
                double yearDis = 0;
                for (int j = 0;j < yearRecords.size(); j++) {
                    yearDis = yearDis + yearRecords.get(j).getDistance();
                }
                report.setYearDistance(yearDis);
            }

            // A new run day is counted whenever the day of month differs from the previous
            // record's; since same-day runs are adjacent, they count once.
            if (lastRunDay == 0 || rd.getCreateTime().getDate() != lastRunDay) {
                currentRunDays += 1;
            }

            // Only MAF runs feed the heart rate, MAF distance and time, DPB and best MAF values.
            if (rd.getIsMaf() == 1) {
                currentHeartRate = currentHeartRate + rd.getAvgHeartrate();
                countMaf += 1;

                currentMafDistance += rd.getMafDistance();
                currentMafTime += rd.getTotalMafTime();

                currentTotalDpb += rd.getBestAvgDPB();
                recordsDpb += 1;

                // Keeps the fastest single-run MAF pace, meaning the smallest positive value; 0
                // means none has been seen yet.
                if((rd.getMafDistance() > 0) && (rd.getTotalMafTime() > 0)){
                    long currentPace = calcPace(rd.getMafDistance(),rd.getTotalMafTime());
                    if((0 == currentMafPace) || (currentPace < currentMafPace)){
                        currentMafPace = currentPace;
                    }
                }

                // Share of MAF time spent inside the band, as a whole percent. 1000 s in total
                // with 100 s above and 200 s below gives 700 * 100 / 1000 = 70, and the month
                // keeps its highest share.
                if(rd.getTotalMafTime() > 0){
                    long overMafTime = rd.getTotalMafTime() - rd.getAboveMafTime() - rd.getBelowMafTime();
                    long currentMafRate = overMafTime * 100 / rd.getTotalMafTime();
                    if(currentMafRate > dayRakeMax){
                        dayRakeMax = currentMafRate;
                    }
                }
                // Best MAF, and best DPB below it, keep the largest positive value seen this
                // month.
                if((rd.getBestMaf() > 0) && ((0 == currentBestMaf) || (rd.getBestMaf() > currentBestMaf))){
                    currentBestMaf = rd.getBestMaf();
                }
                if((rd.getBestDPB() > 0) && ((0 == currentBestDpb) || (rd.getBestDPB() > currentBestDpb)))
                    currentBestDpb = rd.getBestDPB();
            }

            // The month's first record sets the longest distance; later records replace it only
            // when they are longer.
            if((0 != currentMonthOver5k) && (rd.getDistance() > currentMonthOver5k))
                currentMonthOver5k = rd.getDistance();
            else if(0 == currentMonthOver5k){
                currentMonthOver5k = rd.getDistance();
            }

            // Best 3 km here, and best 1 km below, keep the smallest positive time.
            if((rd.getBest3k() > 0) && ((0 == currentBest3k) || (rd.getBest3k() < currentBest3k)))
                currentBest3k = rd.getBest3k();

            countRecords += 1;
            currentDistance += rd.getDistance();
            currentDuration += rd.getTotalTime();
            // Run time is bucketed by start hour: before 12 counts as morning, 12 to 17 as
            // afternoon, and 18 onward as evening.
            int hour = rd.getCreateTime().getHours();
            if (hour < 12) {
                currentMorning += rd.getTotalTime();
            } else if (hour < 18) {
                currentAfternoon += rd.getTotalTime();
            } else {
                eveningTime += rd.getTotalTime();
            }
            totalCalorie += rd.getCalorie();
            if ((rd.getBest1k() > 0) && ((currentBestKm == 0) || (rd.getBest1k() < currentBestKm)))
                currentBestKm = rd.getBest1k();

            // Remembered so the next record can detect a change of month or day.
            lastMonth = rd.getCreateTime().getMonth();
            lastRunDay = rd.getCreateTime().getDate();
        }

        //归档最后一月的记录
        if (report != null) {
            report.setRunDays(currentRunDays);
            if (countMaf > 0) {
                report.setAvgHeartRate(currentHeartRate / countMaf);
            } else {
                report.setAvgHeartRate(0);
            }
            report.setTotalDistance(currentDistance);
            report.setAvgDuration(currentDuration / countRecords / 60);
            report.setTotalCalorie(totalCalorie);
            report.setBest1k(currentBestKm);
            if((currentMafDistance > 0) && (currentMafTime > 0)) {
                long currentMonthPace = calcPace(currentMafDistance,currentMafTime);
                if(currentMonthPace > 3599)
                    currentMonthPace = 3599;
                report.setMafPace(currentMonthPace);
            }
            if((currentTotalDpb > 0) && (recordsDpb > 0))
                report.setAvgBestDpb(currentTotalDpb/recordsDpb);
            report.setAvgPace(formatPace(currentDistance,currentDuration));
            report.setMorningTime(currentMorning);
            report.setAfternoonTime(currentAfternoon);
            report.setEveningTime(eveningTime);
            report.setMaxRunDistance(currentMonthOver5k);
            report.setBest3k(currentBest3k);
            report.setMafPercent(dayRakeMax);
            report.setBestMaf(currentBestMaf);
            report.setBestMafPace(currentMafPace);
            report.setBestDpb(currentBestDpb);
            reports.add(report);
        }
        return reports;
    }

    /**
     * Hands this service, the serial key and the current user id to a SyncMileStonesTask and
     * starts it.
     */
    public void syncMileStones(Context context) {
        final String prefKey = PrefsUtils.getPref(context, "serial");
        final String user_id = DralevexApplication.loadCurrentUser().getUserId();
        SyncMileStonesTask task = new SyncMileStonesTask(this,prefKey,user_id);
        task.start();
    }

    /**
     * Offers each positive value among best1k, best3k, best5k, best10k, bestMRS, bestHMRS and, for
     * MAF runs, bestMaf to saveMileStone, each with its own type code and display unit 2. It also
     * offers the run's distance with unit 3. Returns how many of these calls wrote a new
     * milestone, from 0 to 8.
     */
    public int awardMileStones(Context context, RunRecord record) {
        int upgradedMileStoneCount = 0;
        if (record.getBest1k() > 0) {
            int result = saveMileStone(context, record.getUserId(), 1, record.getBest1k(), 2, record);
            upgradedMileStoneCount += result;
        }
        if (record.getBest3k() > 0) {
            int result = saveMileStone(context, record.getUserId(), 2, record.getBest3k(), 2, record);
            upgradedMileStoneCount += result;
        }
        if (record.getBest5k() > 0) {
            int result = saveMileStone(context, record.getUserId(), 4, record.getBest5k(), 2, record);
            upgradedMileStoneCount += result;
        }
        if (record.getBest10k() > 0) {
            int result = saveMileStone(context, record.getUserId(), 1024, record.getBest10k(), 2, record);
            upgradedMileStoneCount += result;
        }
        if (record.getBestMRS() > 0) {
            int result = saveMileStone(context, record.getUserId(), 16, record.getBestMRS(), 2, record);
            upgradedMileStoneCount += result;
        }
        if (record.getBestHMRS() > 0) {
            int result = saveMileStone(context, record.getUserId(), 8, record.getBestHMRS(), 2, record);
            upgradedMileStoneCount += result;
        }
        if (record.getDistance() > 0) {
            // The distance is cast to long, dropping any fraction of a metre.
            int result = saveMileStone(context, record.getUserId(), 32, (long) record.getDistance(), 3, record);
            upgradedMileStoneCount += result;
        }
        if (record.getIsMaf() == 1 && record.getBestMaf() > 0) {
            int result = saveMileStone(context, record.getUserId(), 128, record.getBestMaf(), 2, record);
            upgradedMileStoneCount += result;
        }

        return upgradedMileStoneCount;
    }

    /**
     * Creates one GpsPoint in the given Realm from a server row; it needs the caller's write
     * transaction, as createObject requires. Each value sits in the row at its name's index in
     * columnNames minus one, and a null entry leaves that field at its default.
     */
    private void saveGpsPoint(Realm realm, JSONArray array, JSONArray lastArray, String runningId, int indexOfList, JSONArray columnNames) {
        // The current time in ms times 1000, plus the row index, gives ids that differ within one
        // batch: rows 0 and 1 saved in the same ms end in ...000 and ...001.
        long currentTimeMs = System.currentTimeMillis() * 1000;

        //gps_unique_id,running_id,gps_json,is_pause,altitude,latitude,longitude,
        //collect_time,distance,gps_speed,total_distance,running_time,step_count,
        String gpsUniqueId = String.valueOf(currentTimeMs + indexOfList);

        GpsPoint rd = realm.createObject(GpsPoint.class);

        rd.setGpsUniqueId(gpsUniqueId);
        rd.setRunningId(runningId);
        // Points stored from server rows are always tagged gcj02 with metric type 1.
        rd.setGpsType("gcj02");
        rd.setMetricType(1);
        rd.setValid("1");

        rd.setGpsJson(array.toJSONString());

        if (array.getInteger(columnNames.indexOf("pause_mark") - 1) != null) {
            rd.setIsPause(array.getIntValue(columnNames.indexOf("pause_mark") - 1));
        }
        if (array.getDouble(columnNames.indexOf("altitude") - 1) != null) {
            rd.setAltitude(array.getDoubleValue(columnNames.indexOf("altitude") - 1));
        }

        // Both coordinates must be present. The raw pair is kept, and the pair converted by
        // CoordinateConverter goes into the fix fields.
        if (array.getDouble(columnNames.indexOf("chinaLatitude") - 1) != null && array.getDouble(columnNames.indexOf("chinaLongitude") - 1) != null) {
            double latitude = array.getDoubleValue(columnNames.indexOf("chinaLatitude") - 1);
            double longitude = array.getDoubleValue(columnNames.indexOf("chinaLongitude") - 1);
            rd.setLatitude(latitude);
            rd.setLongitude(longitude);
            LatLng ll = CoordinateConverter.convert(latitude, longitude);
            rd.setFixLatitude(ll.latitude);
            rd.setFixLongitude(ll.longitude);
        }

        if (array.getString(columnNames.indexOf("collect_time") - 1) != null) {
            rd.setCollectTime(DateUtils.parseDate(array.getString(columnNames.indexOf("collect_time") - 1)));
        }

        if (array.getFloat(columnNames.indexOf("speed") - 1) != null) {
            rd.setGpsSpeed(array.getFloatValue(columnNames.indexOf("speed") - 1));
        }
        // The row carries a cumulative distance. Each point's own distance is the difference from
        // the previous row, so 1250 after 1200 gives 50. With no previous row, or none with a
        // distance, the whole total is used.
        if (array.getDouble(columnNames.indexOf("distance") - 1) != null) {
            rd.setTotalDistance(array.getDoubleValue(columnNames.indexOf("distance") - 1));
            if (lastArray == null) {
                rd.setDistance(rd.getTotalDistance());
            } else if (lastArray.getDouble(columnNames.indexOf("distance") - 1) != null) {
                rd.setDistance(rd.getTotalDistance() - lastArray.getDoubleValue(columnNames.indexOf("distance") - 1));
            } else {
                rd.setDistance(rd.getTotalDistance());
            }

        }

        if (array.getLong(columnNames.indexOf("running_time") - 1) != null) {
            rd.setRunningTime(array.getLongValue(columnNames.indexOf("running_time") - 1));
        }
        if (array.getInteger(columnNames.indexOf("step_count") - 1) != null) {
            rd.setStepCount(array.getIntValue(columnNames.indexOf("step_count") - 1));
        }

        // mark becomes isKmMark, which recalcBestRecords uses to pick out kilometre marks.
        if (array.getInteger(columnNames.indexOf("mark") - 1) != null) {
            rd.setIsKmMark(array.getIntValue(columnNames.indexOf("mark") - 1));
        }
    }

    /**
     * Creates one HeartRatePoint from a server row the same way saveGpsPoint does. The id is the
     * time-based stamp plus the row index, values are found at their column name's index minus
     * one, and null entries are skipped. It needs the caller's write transaction.
     */
    final void saveHeartRatePoint(Realm realm, JSONArray array, String runningId, int indexOfList, JSONArray jsonArray) {
        long currentTimeMs = System.currentTimeMillis() * 1000;

        String hrId = String.valueOf(currentTimeMs + indexOfList);

        HeartRatePoint rd = realm.createObject(HeartRatePoint.class);

        rd.setHrId(hrId);
        rd.setRunningId(runningId);
        rd.setValid("1");

        rd.setHeartRateJson(array.toJSONString());

        if (array.getString(jsonArray.indexOf("record_time") - 1) != null) {
            rd.setCollectTime(DateUtils.parseDate(array.getString(jsonArray.indexOf("record_time") - 1)));
        }
        if (array.getInteger(jsonArray.indexOf("heart_rate") - 1) != null) {
            rd.setHeartRateValue(array.getIntValue(jsonArray.indexOf("heart_rate") - 1));
        }
        if (array.getDouble(jsonArray.indexOf("distance") - 1) != null) {
            rd.setDistance(array.getDoubleValue(jsonArray.indexOf("distance") - 1));
        }
    }

    /**
     * Creates a RunRecord and a linked WeatherRecord from one server JSON object, inside the
     * caller's write transaction. Both get fresh local ids from DbUtil, keys missing from the JSON
     * leave fields at their defaults, and the finished record is passed to awardMileStones with
     * the application context.
     */
    final void saveRunningRecord(Realm realm, JSONObject jsonObject, String userId) {

        String runningId = DbUtil.getInstance().nextId(RunRecord.class.getName());

        final RunRecord rd = realm.createObject(RunRecord.class);
        rd.setRunningId(runningId);
        rd.setUserId(userId);
        // Marked as uploaded, since the data came from the server.
        rd.setIsUpload(1);
        rd.setValid("1");

        WeatherRecord weatherRecord = realm.createObject(WeatherRecord.class);
        weatherRecord.setWeatherId(DbUtil.getInstance().nextId(WeatherRecord.class.getName()));
        if (jsonObject.getString("wind_scale") != null) {
            weatherRecord.setWindScale(jsonObject.getString("wind_scale"));
        }
        if (jsonObject.getString("temperature") != null) {
            weatherRecord.setTemperature(jsonObject.getString("temperature"));
        }
        if (jsonObject.getString("weather") != null) {
            weatherRecord.setWeather(jsonObject.getString("weather"));
        }
        if (jsonObject.getString("city") != null) {
            weatherRecord.setCity(jsonObject.getString("city"));
        }
        if (jsonObject.getString("pm25") != null) {
            weatherRecord.setPm25(jsonObject.getString("pm25"));
        }
        rd.setWeather(weatherRecord);

        if (jsonObject.getInteger("bestAvgDPB") != null)
            rd.setBestAvgDPB(jsonObject.getIntValue("bestAvgDPB"));
        if (jsonObject.getInteger("bestDPB") != null)
            rd.setBestDPB(jsonObject.getIntValue("bestDPB"));

        if (jsonObject.getString("shoe_id") != null) {
            // shoe_id is kept as text and later copied onto any milestone this run earns.
            rd.setShoeId(String.valueOf(jsonObject.getString("shoe_id")));
        }
        if (jsonObject.getInteger("type") != null) {
            rd.setType(jsonObject.getIntValue("type"));
        }
        if (jsonObject.getDouble("calorie") != null) {
            rd.setCalorie(jsonObject.getDoubleValue("calorie"));
        }
        if (jsonObject.getInteger("best1k") != null) {
            rd.setBest1k(jsonObject.getIntValue("best1k"));
        }
        if (jsonObject.getInteger("best3k") != null) {
            rd.setBest3k(jsonObject.getIntValue("best3k"));
        }
        if (jsonObject.getInteger("best5k") != null) {
            rd.setBest5k(jsonObject.getIntValue("best5k"));
        }
        if (jsonObject.getInteger("best10k") != null) {
            rd.setBest10k(jsonObject.getIntValue("best10k"));
        }
        if (jsonObject.getInteger("bestHMRS") != null) {
            rd.setBestHMRS(jsonObject.getIntValue("bestHMRS"));
        }
        if (jsonObject.getInteger("bestMRS") != null) {
            rd.setBestMRS(jsonObject.getIntValue("bestMRS"));
        }
        if (jsonObject.getInteger("health_status") != null) {
            rd.setHealthStatus(jsonObject.getIntValue("health_status"));
        }
        if (jsonObject.getInteger("exercise_frequency") != null) {
            rd.setExerciseFrequency(jsonObject.getIntValue("exercise_frequency"));
        }
        if (jsonObject.getInteger("max_heartrate") != null) {
            rd.setMaxUserHeartRate(jsonObject.getIntValue("max_heartrate"));
        }
        if (jsonObject.getInteger("min_heartrate") != null) {
            rd.setMinUserHeartRate(jsonObject.getIntValue("min_heartrate"));
        }
        if (jsonObject.getInteger("max_maf_heartrate") != null) {
            rd.setMaxMAFHeartrate(jsonObject.getIntValue("max_maf_heartrate"));
        }
        if (jsonObject.getInteger("min_maf_heartrate") != null) {
            rd.setMinMAFHeartrate(jsonObject.getIntValue("min_maf_heartrate"));
        }
        if (jsonObject.getString("create_time") != null) {
            rd.setCreateTime(DateUtils.parseDate(jsonObject.getString("create_time")));
        }
        if (jsonObject.getLong("maf_time") != null) {
            rd.setTotalMafTime(jsonObject.getLongValue("maf_time"));
        }

        if (jsonObject.getJSONArray("images") != null) {
            JSONArray imageArray = jsonObject.getJSONArray("images");
            for (int im = 0; im < imageArray.size(); im++) {

            }
        }

        if (jsonObject.getLong("total_heartrate") != null) {
            rd.setTotalHeartRate(jsonObject.getLongValue("total_heartrate"));
        }
        if (jsonObject.getInteger("below_maf_time") != null) {
            rd.setBelowMafTime(jsonObject.getIntValue("below_maf_time"));
        }
        if (jsonObject.getInteger("above_maf_time") != null) {
            rd.setAboveMafTime(jsonObject.getIntValue("above_maf_time"));
        }
        if (jsonObject.getInteger("is_maf") != null) {
            rd.setIsMaf(jsonObject.getIntValue("is_maf"));
        }
        if (jsonObject.getInteger("best_maf") != null) {
            rd.setBestMaf(jsonObject.getIntValue("best_maf"));
        }

        if (jsonObject.getInteger("collect_interval") != null) {
            rd.setCollectInterval(jsonObject.getIntValue("collect_interval"));
        }
        if (jsonObject.getInteger("avg_heartrate") != null) {
            rd.setAvgHeartrate(jsonObject.getIntValue("avg_heartrate"));
        }
        if (jsonObject.getInteger("version") != null) {
            // The integer version is stored as text in softVersion.
            rd.setSoftVersion(String.valueOf(jsonObject.getIntValue("version")));
        }
        if (jsonObject.getInteger("id") != null) {
            // The server id becomes remoteRunningId, which deleteInvalidRecords and
            // requestCompPoints send back to the server.
            rd.setRemoteRunningId(String.valueOf(jsonObject.getIntValue("id")));
        }
        if (jsonObject.getString("title") != null) {
            rd.setTitle(jsonObject.getString("title"));
        }
        if (jsonObject.getDouble("distance") != null) {
            rd.setDistance(jsonObject.getDoubleValue("distance"));
        }
        if (jsonObject.getDouble("maf_distance") != null) {
            rd.setMafDistance(jsonObject.getDoubleValue("maf_distance"));
        }
        if (jsonObject.getDouble("max_pace_distance") != null) {
            rd.setMaxPaceKmNumber(jsonObject.getDoubleValue("max_pace_distance"));
        }
        if (jsonObject.getInteger("avg_pace") != null) {
            rd.setAvgPace(jsonObject.getIntValue("avg_pace"));
        }
        if (jsonObject.getLong("total_time") != null) {
            rd.setTotalTime(jsonObject.getLongValue("total_time"));
        }
        if (jsonObject.getInteger("is_china") != null) {
            rd.setIsChina(jsonObject.getIntValue("is_china"));
        }
        if (jsonObject.getInteger("heartrate_count") != null) {
            rd.setHeartRateCount(jsonObject.getIntValue("heartrate_count"));
        }
        if (jsonObject.getLong("max_pace") != null) {
            rd.setMaxPace(jsonObject.getLongValue("max_pace"));
        }
        if (jsonObject.getDouble("avg_speed") != null) {
            rd.setAvgSpeed(jsonObject.getDoubleValue("avg_speed"));
        }
        if (jsonObject.getString("trace_url") != null) {
            rd.setTraceUrl(jsonObject.getString("trace_url"));
        }
        if (jsonObject.getString("device") != null) {
            rd.setDevice(jsonObject.getString("device"));
        }
        if (jsonObject.getString("trace_map_image_url") != null) {
            rd.setTraceMapUrl(jsonObject.getString("trace_map_image_url"));
        }
        if (jsonObject.getString("map_image_url") != null) {
            rd.setMapUrl(jsonObject.getString("map_image_url"));
        }
        if (jsonObject.getInteger("step") != null) {
            rd.setStepCount(jsonObject.getIntValue("step"));
        }

        //奖牌生成逻辑
        awardMileStones(DralevexApplication.getAppContext(), rd);
    }

    /**
     * Returns the user's milestones of one type, newest stoneTime first. The Realm opened here
     * stays open because the returned RealmResults read from it.
     */
    public RealmResults<MileStone> findMileStones(int mileStoneType, String userId) {
        final Realm realm = Realm.getDefaultInstance();
        RealmQuery<MileStone> query = realm.where(MileStone.class);
        query.equalTo("userId", userId);
        query.equalTo("stoneType", mileStoneType);
        RealmResults<MileStone> result = query.findAllSorted("stoneTime",false);
        return result;
    }

    /**
     * Hands this service, the serial key and the current user id to a SyncRecordsTask and starts
     * it.
     */
    public void syncRecords(Context context) {
        final String prefKey = PrefsUtils.getPref(context, "serial");
        final String user_id = DralevexApplication.loadCurrentUser().getUserId();
        SyncRecordsTask task = new SyncRecordsTask(this,prefKey,user_id);
        task.start();
    }

    /**
     * Turns metres and seconds into pace: seconds times 1000 divided by metres is ms per metre,
     * which equals seconds per km. 5000 m in 1800 s gives 1800000 / 5000 = 360, i.e. 6'00".
     * Returns 0 when either value is not positive.
     */
    public long calcPace(double distance, long totalTime) {

        if ((totalTime > 0) && (distance > 0)) {
            double kmNumber = distance;
            long millis = totalTime * 1000;
            return (long) (millis / kmNumber);
        } else {
            return 0;
        }
    }

    /**
     * Same calculation as calcPace, applied to the record's distance and totalTime; returns 0 for
     * a null record or for non-positive values.
     */
    public long calcRecordPace(RunRecord record) {

        double kmNumber = 0;
        long millis = 0;
        long result = 0;

        if (record != null) {
            kmNumber = record.getDistance();
            millis = record.getTotalTime();
            Log.e(RunBizServices.class.getName(), "dis=" + String.valueOf(kmNumber) + "time=" + String.valueOf(millis));
            if ((millis > 0) && (kmNumber > 0)) {
                result = (long) (millis * 1000 / kmNumber);
            }
        }

        return result;
    }

    /**
     * Pace from the first and last points only: elapsed ms divided by the distance covered between
     * them. 120000 ms over 400 m gives 300. Fewer than two points, or no positive time or
     * distance, gives 0.
     */
    public long calcPaceFromPoints(ArrayList<GpsCollected> points) {
        if (points != null && points.size() > 1) {
            GpsCollected first = points.get(0);
            GpsCollected last = points.get(points.size() - 1);
            double dis = last.getDistance() - first.getDistance();
            long millis = last.getCollectTime().getTime() - first.getCollectTime().getTime();
            if ((millis > 0) && (dis > 0)) {
                return (long) (millis / dis);
            }
        }
        return 0;
    }

    /**
     * Formats pace as MM'SS" from metres and seconds, capping it at 3599 s per km so the minutes
     * stay two digits. 5000 m in 1500 s gives 300, shown as 05'00"; a zero distance or time gives
     * 00'00".
     */
    public String formatPace(double distance,long totalTime){
        long calcPace = 0;
        if ((totalTime > 0) && (distance > 0)) {
            calcPace = (long) (totalTime * 1000 /distance);
        }
        if(calcPace > 3599)
            calcPace = 3599;

        long paceMinutes = (int) calcPace / 60;
        long paceSeconds = (int) calcPace % 60;
        String sMin = String.format("%02d", paceMinutes);
        String sSec = String.format("%02d", (paceSeconds));
        return sMin + "'" + sSec + "\"";
    }

    /**
     * Converts metres to kilometres with two decimals: 5250 gives "5.25".
     */
    public String formatKm(double distance) {
        return String.format("%.2f", (distance / 1000));
    }

    /**
     * Drops the fraction: 1234.9 gives "1234".
     */
    public String formatWhole(double distance) {
        return String.valueOf((int) distance);
    }

    /**
     * Formats seconds as HH:MM:SS, leaving out the hours when they are zero: 3725 gives 01:02:05
     * and 125 gives 02:05.
     */
    public String formatDurationShort(long second) {
        long hours = (int) second / 3600;
        long minutes = (int) (second % 3600) / 60;
        long seconds = (int) (second % 3600) % 60;
        String sHour = formatTwoDigits((int) hours);
        String sMin = formatTwoDigits((int) minutes);
        String sSec = formatTwoDigits((int) seconds);

        if (hours > 0) {
            return sHour + ":" + sMin + ":" + sSec;
        } else {
            return sMin + ":" + sSec;
        }
    }

    /**
     * Formats seconds as MM'SS", capped at 3599 so the minutes stay below 60: 330 gives 05'30".
     */
    public String formatMinutesSeconds(long seconds) {
        if (seconds > 3599)
            seconds = 3599;

        long paceMinutes = (int) seconds / 60;
        long paceSeconds = (int) seconds % 60;
        String sMin = String.format("%02d", paceMinutes);
        String sSec = String.format("%02d", (paceSeconds));
        return sMin + "'" + sSec + "\"";
    }

    /**
     * Like formatDurationShort but always shows hours: 125 gives 00:02:05.
     */
    public String formatDuration(long second) {
        long hours = (int) second / 3600;
        long minutes = (int) (second % 3600) / 60;
        long seconds = (int) (second % 3600) % 60;
        String sHour = formatTwoDigits((int) hours);
        String sMin = formatTwoDigits((int) minutes);
        String sSec = formatTwoDigits((int) seconds);

        return sHour + ":" + sMin + ":" + sSec;
    }

    public String formatTwoDigits(int n) {
        return String.format("%02d", n);
    }

    /**
     * Posts the run's remote id to comp_points.api. The DataSyncEvent carries the local runningId,
     * so CompPointsCallback can tie the reply back to the local record.
     */
    public void requestCompPoints(Context context, RunRecord runRecord) {
        final String prefKey = PrefsUtils.getPref(context, "serial");
        RequestParams params = new RequestParams();
        params.put("running_id", runRecord.getRemoteRunningId());

        Log.e("adfasdf","running id is ="+runRecord.getRemoteRunningId());

        final DataSyncEvent dse = new DataSyncEvent();
        dse.runningId = runRecord.getRunningId();

        HttpHelper.post(prefKey, "https://service.example:8552/services/mobile/running/comp_points.api",
                params, new CompPointsCallback(this,dse, runRecord, context));
    }

    /**
     * Writes the given records back with copyToRealmOrUpdate in one transaction; returns true
     * whenever no exception is thrown.
     */
    public boolean saveResults(Realm realm, RealmResults<RunRecord> recordList) {
        realm.beginTransaction();

        realm.copyToRealmOrUpdate(recordList);
        realm.commitTransaction();
        return true;
    }

    /**
     * Copies the user's valid milestones, sorted by stoneType ascending, into an ArrayList; the
     * Realm opened here is left open.
     */
    public ArrayList listMileStones(Context context, String user_id) {
        ArrayList<MileStone> reports = new ArrayList<MileStone>();
        final Realm realm = Realm.getDefaultInstance();
        RealmQuery<MileStone> query = realm.where(MileStone.class);
        query.equalTo("userId", user_id);
        query.equalTo("valid", "1");
        RealmResults<MileStone> list = query.findAllSorted("stoneType", true);
        if (list != null) {
            reports.addAll(list);
        }

        return reports;
    }

    /**
     * Picks a factor by whole-number band of the value given, which estimateCalorie passes as
     * speed in km/h. Below 4 gives 0.055, 10 up to 11 gives 0.157, and 15 or more gives 0.221.
     */
    private float paceCoefficient(float avgPace) {
        if (avgPace < 4)
            return 0.055f;
        else if (avgPace >= 4 && avgPace < 5)
            return 0.064f;
        else if (avgPace >= 5 && avgPace < 6)
            return 0.083f;
        else if (avgPace >= 6 && avgPace < 7)
            return 0.102f;
        else if (avgPace >= 7 && avgPace < 8)
            return 0.124f;
        else if (avgPace >= 8 && avgPace < 9)
            return 0.135f;
        else if (avgPace >= 9 && avgPace < 10)
            return 0.146f;
        else if (avgPace >= 10 && avgPace < 11)
            return 0.157f;
        else if (avgPace >= 11 && avgPace < 12)
            return 0.168f;
        else if (avgPace >= 12 && avgPace < 13)
            return 0.179f;
        else if (avgPace >= 13 && avgPace < 14)
            return 0.193f;
        else if (avgPace >= 14 && avgPace < 15)
            return 0.207f;
        else if (avgPace >= 15)
            return 0.221f;
        else
            return 0f;
    }

    /**
     * Estimates calories as factor times weight times whole minutes. 5000 m in 1800 s is 3.6 *
     * 5000 / 1800 = 10 km/h, factor 0.157, so a weight of 60 over 30 minutes gives 0.157 * 1800 =
     * 282.6.
     */
    public float estimateCalorie(int weight, RunRecord rd) {
        float avgSpeed = (float) (3.6f * rd.getDistance() / rd.getTotalTime());//km/h
        long duration = rd.getTotalTime() / 60;//min
        float weightDuration = weight * duration;
        return (paceCoefficient(avgSpeed) * weightDuration);
    }

    /**
     * Points are sorted oldest first, so last() is the newest; returns null when the run has none.
     */
    public GpsPoint findLastGpsPoint(Realm realm, String runningId) {
        RealmQuery<GpsPoint> query = realm.where(GpsPoint.class);
        query.equalTo("runningId",runningId);

        RealmResults<GpsPoint> gpsPoints = query.findAllSorted("collectTime", true);
        GpsPoint result = null;

        if(gpsPoints != null && gpsPoints.size() > 0){
            result = gpsPoints.last();
        }

        return result;
    }

    /**
     * Recomputes the run's best 1 km, 3 km, 5 km, 10 km, HMRS and MRS values from its
     * kilometre-mark GPS points and saves them in one transaction. The fields are reset to 0
     * first, so a run of 1000 m or less, or one with no points, ends with all of them at 0.
     */
    public RunRecord recalcBestRecords(Context context, String runningId) {
        final Realm realm = DbController.openRealm(context);
        RunRecord record = findRecordByRunningId(realm, runningId);
        realm.beginTransaction();
        record.setBest10k(0);
        record.setBest1k(0);
        record.setBest5k(0);
        record.setBest3k(0);
        record.setBestMRS(0);
        record.setBestHMRS(0);
        if (record != null && record.getDistance() > 1000) {
            RealmResults<GpsPoint> points = findGpsPoints(realm, runningId);
            if (points != null && points.size() > 0) {

                // Only points flagged as kilometre marks count. They stay in collectTime order,
                // and each holds the running time at which it was recorded.
                List<GpsPoint> mafPoints = new ArrayList<>();
                for (GpsPoint rd : points) {
                    if (rd.getIsKmMark() == 1)
                        mafPoints.add(rd);
                }

                for (int ii = 0; ii < mafPoints.size(); ii++) {
                    GpsPoint po = mafPoints.get(ii);
                    // best1k ends as the smallest runningTime of any mark.
                    if (record.getBest1k() == 0) {//第一次定义
                        record.setBest1k((int) (po.getRunningTime()));
                    }
                    if ((record.getBest1k() > (int) (po.getRunningTime()))) {//更新历史记录
                        record.setBest1k((int) (po.getRunningTime()));
                    }
                    // At the third mark, best3k starts as that mark's running time. After that,
                    // each mark compares its running time minus that of the mark three places
                    // back. Marks at 300, 610, 900 and 1220 s give 900 first, then 1220 - 300 =
                    // 920, which does not replace it.
                    if (ii >= 2) {//定义过3000米完成时间

                        if (record.getBest3k() == 0) {
                            record.setBest3k((int) (po.getRunningTime()));
                        } else {
                            GpsPoint po1 = mafPoints.get(ii - 3);
                            long long3k = po.getRunningTime() - po1.getRunningTime();
                            if (record.getBest3k() > long3k) {//新纪录
                                record.setBest3k((int) long3k);
                            }
                        }

                    }
                    // 5 km, 10 km, HMRS and MRS follow the same pattern with windows of 5, 10, 21
                    // and 42 marks, first filled at marks 5, 10, 21 and 42.
                    if (ii >= 4) {//定义过5000米完成时间

                        if (record.getBest5k() == 0) {//第一次定义
                            record.setBest5k((int) (po.getRunningTime()));
                        } else {
                            GpsPoint po1 = mafPoints.get(ii - 5);
                            long long5k = po.getRunningTime() - po1.getRunningTime();
                            if (record.getBest5k() > long5k) {//新纪录
                                record.setBest5k((int) long5k);
                            }
                        }
                    }
                    if (ii >= 9) {//定义过10000米完成时间

                        if (record.getBest10k() == 0) {//第一次定义
                            record.setBest10k((int) (po.getRunningTime()));
                        } else {
                            GpsPoint po1 = mafPoints.get(ii - 10);
                            long long10k = po.getRunningTime() - po1.getRunningTime();
                            if (record.getBest10k() > long10k) {//新纪录
                                record.setBest10k((int) long10k);
                            }
                        }
                    }
                    if (ii >= 20) {//定义过半马马拉松完成时间

                        if (record.getBestHMRS() == 0) {//第一次定义
                            record.setBestHMRS((int) (po.getRunningTime()));
                        } else {
                            GpsPoint po1 = mafPoints.get(ii - 21);
                            long longHMRS = po.getRunningTime() - po1.getRunningTime();
                            if (record.getBestHMRS() > longHMRS) {//新纪录
                                record.setBestHMRS((int) longHMRS);
                            }
                        }
                    }

                    if (ii >= 41) {//定义过马拉松完成时间

                        if (record.getBestMRS() == 0) {//第一次定义
                            record.setBestMRS((int) (po.getRunningTime()));
                        } else {
                            GpsPoint po1 = mafPoints.get(ii - 42);
                            long longMRS = po.getRunningTime() - po1.getRunningTime();
                            if (record.getBestMRS() > longMRS) {//新纪录
                                record.setBestMRS((int) longMRS);
                            }
                        }
                    }
                }
            }
        }
        // One commit covers both the reset and every new best.
        realm.commitTransaction();
        try {
            realm.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return record;
    }

    /**
     * Decides whether a value beats the user's current valid milestone of this type and, if so,
     * writes a new one. Returns 1 when a milestone is written and 0 otherwise. It opens its own
     * Realm through DbController and closes it before returning.
     */
    public int saveMileStone(Context context, String user_id, int stone_type, long origin_value, int display_unit, RunRecord record) {
        boolean upgradeMileStone = false;
        ArrayList<MileStone> reports = new ArrayList<MileStone>();
        final Realm realm = DbController.openRealm(null);
        RealmQuery<MileStone> query = realm.where(MileStone.class);

        query.equalTo("userId", user_id)
                .equalTo("valid", "1")
                .equalTo("stoneType", stone_type);
        // The first valid milestone of this type is the one compared against; its originValue is
        // stored as text and parsed back to long here.
        RealmResults<MileStone> list = query.findAllSorted("valid", true);
        if (list != null && list.size() > 0) {

            MileStone firstRecord = list.first();

            long firstOriginValue = Long.parseLong(firstRecord.getOriginValue());

            // Units 1, 3 and 4 improve upward and unit 2 downward. With an existing 300 s best, a
            // new 290 s sets the upgrade and marks the old milestone valid "0".
            switch (display_unit) {
                case 1: //显示值为个数
                case 3: //单位为km
                case 4:
                    if (firstOriginValue < origin_value) {
                        upgradeMileStone = true;
                        firstRecord.setValid("0");
                        realm.copyToRealmOrUpdate(list);
                    }
                    break;
                case 2: //显示值为时长
                    if (firstOriginValue > origin_value) {
                        upgradeMileStone = true;
                        firstRecord.setValid("0");
                        realm.copyToRealmOrUpdate(list);
                    }
                    break;
            }
        } else {
            // With no milestone of this type yet, any value counts as a first award.
            upgradeMileStone = true;
        }

        if (upgradeMileStone) {
            MileStone rd;
            rd = realm.createObject(MileStone.class);
            // The new milestone gets remote id 0 and isUpload 0, and links to the run's user,
            // local runningId, createTime and shoe.
            rd.setRemoteMileStoneId(0L);
            rd.setUserId(record.getUserId());
            rd.setStoneTime(record.getCreateTime());
            rd.setRunningId(record.getRunningId());
            rd.setStoneType(stone_type);
            rd.setOriginValue(origin_value + "");

            rd.setStrMileStoneId(DbUtil.getInstance().nextId(MileStone.class.getName()));
            rd.setCreateTime(new Date());

            rd.setIsUpload(0);
            rd.setDisplayUnit(String.valueOf(display_unit));

            rd.setShoeMappingId(record.getShoeId());

            int displayUnit = display_unit;
            long originValue = origin_value;

            // The stored display unit is the input unit minus one (1 to "0", 2 to "1", 3 to "2", 4
            // to "3"). The display value matches it: a count as is, a time through
            // StringUtils.formatDuration, or a distance in whole km.
            switch (displayUnit) {
                case 1:
                    rd.setDisplayValue(String.valueOf(originValue));
                    rd.setDisplayUnit("0");
                    break;
                case 2:
                    String duration = StringUtils.formatDuration(originValue);
                    rd.setDisplayValue(duration);
                    rd.setDisplayUnit("1");
                    break;
                case 3:
                    // originValue / 1000 is long division done before the float cast, so 5430 m
                    // becomes 5.
                    String distance = StringUtils.formatDistance((float) (originValue / 1000));
                    rd.setDisplayValue(distance);
                    rd.setDisplayUnit("2");
                    break;
                case 4:
                    rd.setDisplayValue(String.valueOf(originValue));
                    rd.setDisplayUnit("3");
                    break;
            }
            rd.setValid("1");

            realm.copyToRealm(rd);
        }
        try {
            realm.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (upgradeMileStone) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns the first record with that server id, or null when none exists.
     */
    public RunRecord findRecordByRemoteId(Realm realm, String remoteRunningId) {
        RealmQuery<RunRecord> query = realm.where(RunRecord.class);
        query.equalTo("remoteRunningId", remoteRunningId);

        RunRecord result = query.findFirst();
        return result;
    }

    /**
     * Returns the first record with that local id, or null when none exists.
     */
    public RunRecord findRecordByRunningId(Realm realm, String runningId) {
        RealmQuery<RunRecord> query = realm.where(RunRecord.class);
        query.equalTo("runningId", runningId);

        RunRecord result = query.findFirst();
        return result;
    }

    /**
     * The current user's valid runs, newest first; buildMonthlyReports walks the same set.
     */
    public RealmResults findValidRecords(Realm realm) {
        RealmQuery<RunRecord> query = realm.where(RunRecord.class);
        query.equalTo("userId", DralevexApplication.loadCurrentUser().getUserId());
        query.equalTo("valid", "1");
        RealmResults<RunRecord> result = query.findAllSorted("createTime", false);
        return result;
    }

    /**
     * Runs of this user that are valid and whose isUpload is still 0; saveRunningRecord sets 1 on
     * runs taken from the server.
     */
    public RealmResults findUnuploadedRecords(Realm realm, String userId) {
        RealmQuery<RunRecord> query = realm.where(RunRecord.class);
        query.equalTo("userId", userId).equalTo("isUpload", 0).equalTo("valid", "1");

        return query.findAll();
    }

    /**
     * Oldest first, the order that uploadRecord sends and findLastGpsPoint relies on.
     */
    public RealmResults findGpsPoints(Realm realm, String runningId) {
        RealmQuery<GpsPoint> query = realm.where(GpsPoint.class);
        query.equalTo("runningId", runningId);
        return query.findAllSorted("collectTime",true);
    }

    public RealmResults findHeartRatePoints(Realm realm, String runningId) {
        RealmQuery<HeartRatePoint> query = realm.where(HeartRatePoint.class);
        query.equalTo("runningId", runningId);
        return query.findAllSorted("collectTime",true);
    }

    /**
     * Builds the upload JSON by hand using the keys saveGpsPoint reads back, such as speed, mark,
     * pause_mark and chinaLatitude. Coordinates are quoted as strings, and the china pair repeats
     * the stored latitude and longitude. britishMark and isCorrect are always 0, distance is the
     * cumulative total, and the result is "[]" when there are no points.
     */
    private String toGpsJson(RealmResults records){

        String gpsPointsJson = "[]";
        if(records!=null && records.size() != 0){
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");
            GpsPoint rd;
            for(int i=0;i<records.size();i++){
                if(i != 0){
                    buffer.append(",");
                }
                rd = (GpsPoint)records.get(i);
                buffer.append("{");

                buffer.append("\"speed\":").append(rd.getGpsSpeed()).append(",");
                buffer.append("\"mark\":").append(rd.getIsKmMark()).append(",");
                buffer.append("\"running_time\":").append(rd.getRunningTime()).append(",");
                buffer.append("\"pause_mark\":").append(rd.getIsPause()).append(",");
                buffer.append("\"britishMark\":").append(0).append(",");
                buffer.append("\"longitude\":\"").append(rd.getLongitude()).append("\",");
                buffer.append("\"latitude\":\"").append(rd.getLatitude()).append("\",");
                buffer.append("\"chinaLongitude\":\"").append(rd.getLongitude()).append("\",");
                buffer.append("\"chinaLatitude\":\"").append(rd.getLatitude()).append("\",");
                buffer.append("\"step_count\":").append(rd.getStepCount()).append(",");
                buffer.append("\"isCorrect\":").append(0).append(",");
                buffer.append("\"distance\":").append(rd.getTotalDistance()).append(",");
                buffer.append("\"collect_time\":\"").append(DateUtils.formatDate(rd.getCollectTime())).append("\",");
                buffer.append("\"altitude\":").append(rd.getAltitude());

                buffer.append("}");
            }
            buffer.append("]");
            gpsPointsJson = buffer.toString();
            Log.i("gpsPointsJson",gpsPointsJson);
        }
        return gpsPointsJson;
    }

    /**
     * Uses the same hand-built format for heart-rate points, with record_time, distance and
     * heart_rate keys. Unlike toGpsJson, it returns an empty string rather than "[]" when there
     * are no points.
     */
    private String toHeartRateJson(RealmResults records) {
        String heartRateJson = "";
        if (records != null && records.size() != 0) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("[");
            HeartRatePoint rd;
            for (int i = 0; i < records.size(); i++) {
                if (i != 0) {
                    buffer.append(",");
                }
                rd = (HeartRatePoint) records.get(i);
                buffer.append("{");

                buffer.append("\"record_time\":\"").append(DateUtils.formatDate(rd.getCollectTime())).append("\",");
                buffer.append("\"distance\":").append(rd.getDistance()).append(",");
                buffer.append("\"heart_rate\":").append(rd.getHeartRateValue());

                buffer.append("}");
            }
            buffer.append("]");
            heartRateJson = buffer.toString();
            Log.i("heartRatePointsJson", heartRateJson);
        }
        return heartRateJson;
    }
}
