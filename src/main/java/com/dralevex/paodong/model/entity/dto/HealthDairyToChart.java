/*
 * Turns insole health maps into Realm rows and pushes the daily totals to the server. savePerHour
 * builds one HealthDairyData holding the hourly records and upserts it, while saveDayTimeState
 * upserts one DayTimeState per create_time with is_upload 0. uploadHealthDairy reads the current
 * user's rows with is_upload 0, copies them into HealthRecordUpload objects and sends each on an
 * IO thread; markUploaded sets is_upload to 1 when the server answers code 0. Daily totals must
 * therefore be saved before an upload can send them, and a day that saveDayTimeState rewrites is
 * sent again.
 */
package com.dralevex.paodong.model.entity.dto;

import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.DbHelper;
import com.dralevex.paodong.model.database.DayTimeState;
import com.dralevex.paodong.model.database.HealthDairyData;
import com.dralevex.paodong.model.database.HealthHourInDay;
import com.dralevex.paodong.model.entity.api.ApiServiceFactory;
import com.dralevex.paodong.model.entity.api.UploadRunningApi;
import com.dralevex.paodong.model.entity.api.insole.HealthRecordUpload;
import com.dralevex.paodong.utils.TimeUtils;
import com.google.gson.JsonObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 鞋垫上报的日常健康数据：每小时数据和每天的统计存入数据库，每天的统计上传服务器
 */
public class HealthDairyToChart {

    private Logger logger = Logger.getLogger(HealthDairyToChart.class);

    /**
     * 保存当天24小时的数据
     *
     * @param perHourArray 每小时的 {hour, sit_time, stand_time, walk_time, run_time, walk_step, run_step}
     */
    public void savePerHour(List<Map<String, Object>> perHourArray, String userId, String address, String deviceName) {
        // Unmanaged list; copyToRealmOrUpdate below copies it into the database together with its
        // parent.
        RealmList<HealthHourInDay> hourInDays = new RealmList<>();
        for (Map<String, Object> map : perHourArray) {
            HealthHourInDay hourInDay = new HealthHourInDay();
            hourInDay.setHour(getInt(map, "hour"));
            hourInDay.setSit_time(getInt(map, "sit_time"));
            hourInDay.setStand_time(getInt(map, "stand_time"));
            hourInDay.setWalk_time(getInt(map, "walk_time"));
            hourInDay.setRun_time(getInt(map, "run_time"));
            hourInDay.setWalk_step(getInt(map, "walk_step"));
            hourInDay.setRun_step(getInt(map, "run_step"));
            hourInDays.add(hourInDay);
        }
        // Only user_id and the hours are set, so which stored row the upsert replaces depends on
        // HealthDairyData's primary key.
        HealthDairyData dairyData = new HealthDairyData();
        dairyData.setUser_id(userId);
        dairyData.setHourInDays(hourInDays);

        Realm realm = DbHelper.getInstance().getDbConnect();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(dairyData);
        realm.commitTransaction();
        DbHelper.getInstance().closeDbConnect(realm);
    }

    /**
     * 保存每天的统计
     *
     * @param dayTimeStatArray 每天的 {create_time(秒), is_whole, sit_time, stand_time, walk_time, run_time, walk_step, run_step}
     */
    public void saveDayTimeState(List<Map<String, Object>> dayTimeStatArray, String userId, String deviceName) {
        // One transaction covers the whole list, so all the days become visible together at
        // commit.
        Realm realm = DbHelper.getInstance().getDbConnect();
        realm.beginTransaction();
        for (Map<String, Object> map : dayTimeStatArray) {
            long createTime = getLong(map, "create_time");
            // Matches on create_time alone (seconds, per the parameter doc); user_id plays no part
            // in this lookup.
            DayTimeState saved = realm.where(DayTimeState.class).equalTo("create_time", createTime).findFirst();
            // 已上传的全天数据不再覆盖
            if (saved != null && saved.getIs_whole() == 1 && saved.getIs_upload() == 1) {
                // Example: a stored day with is_whole 1 and is_upload 1 is kept as it is, but one
                // with is_whole 0 and is_upload 1 falls through, is overwritten and gets is_upload
                // 0, so it is uploaded again.
                continue;
            }
            DayTimeState state = new DayTimeState();
            state.setCreate_time(createTime);
            state.setUser_id(userId);
            state.setInsole_name(deviceName);
            // Empty string when no insole device is set in the session.
            state.setMac_address(AppSession.insoleDevice == null ? "" : AppSession.insoleDevice.getAddress());
            state.setIs_whole(getInt(map, "is_whole"));
            // Every rewritten day is marked as not uploaded so that uploadHealthDairy picks it up.
            state.setIs_upload(0);
            state.setSit_time(getInt(map, "sit_time"));
            state.setStand_time(getInt(map, "stand_time"));
            state.setWalk_time(getInt(map, "walk_time"));
            state.setRun_time(getInt(map, "run_time"));
            state.setWalk_step(getInt(map, "walk_step"));
            state.setRun_step(getInt(map, "run_step"));
            realm.copyToRealmOrUpdate(state);
        }
        realm.commitTransaction();
        DbHelper.getInstance().closeDbConnect(realm);
    }

    /**
     * 上传当前用户未上传的每天统计
     */
    public void uploadHealthDairy() {
        // Parallel lists: index i of createTimes holds the key of uploads[i], used later to mark
        // that row.
        final List<Long> createTimes = new ArrayList<>();
        final List<HealthRecordUpload> uploads = new ArrayList<>();
        Realm realm = DbHelper.getInstance().getDbConnect();
        RealmResults<DayTimeState> results = realm.where(DayTimeState.class)
                .equalTo("user_id", AppSession.userId)
                .equalTo("is_upload", 0)
                .findAll();
        // Values are copied into plain objects because the Realm results can no longer be used
        // once the connection is closed below.
        for (DayTimeState state : results) {
            HealthRecordUpload upload = new HealthRecordUpload();
            upload.setMac_address(state.getMac_address());
            upload.setInsole_name(state.getInsole_name());
            // create_time is in seconds; multiplying in long gives milliseconds, e.g. 86400
            // becomes 86400000, which is then formatted with this pattern.
            upload.setCreate_time(TimeUtils.dateToString(new Date(state.getCreate_time() * 1000), "yyyy-MM-dd HH:mm:ss"));
            upload.setSit_time(state.getSit_time());
            upload.setStand_time(state.getStand_time());
            upload.setRun_time(state.getRun_time());
            upload.setWalk_time(state.getWalk_time());
            upload.setRun_step(state.getRun_step());
            upload.setWalk_step(state.getWalk_step());
            createTimes.add(state.getCreate_time());
            uploads.add(upload);
        }
        DbHelper.getInstance().closeDbConnect(realm);

        UploadRunningApi api = new ApiServiceFactory().getService(UploadRunningApi.class);
        // One request per day, each sent on its own; a failure is only logged, the row stays at
        // is_upload 0 and the next call sends it again. With no pending rows nothing is sent.
        for (int i = 0; i < uploads.size(); i++) {
            final long createTime = createTimes.get(i);
            api.uploadHealth(uploads.get(i))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<JsonObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            logger.error("上传健康日记失败" + e.toString());
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Only a response with code 0 marks the day; any other code leaves it
                            // pending.
                            if (jsonObject.get("code").getAsInt() == 0) {
                                // Runs on an IO thread; markUploaded opens its own connection
                                // there, since the one used above is already closed.
                                markUploaded(createTime);
                            }
                        }
                    });
        }
    }

    /**
     * 标记该天的统计已上传
     */
    private void markUploaded(long createTime) {
        Realm realm = DbHelper.getInstance().getDbConnect();
        realm.beginTransaction();
        DayTimeState state = realm.where(DayTimeState.class).equalTo("create_time", createTime).findFirst();
        // The row may be gone by the time the response arrives; the transaction then commits with
        // no change.
        if (state != null) {
            state.setIs_upload(1);
            realm.copyToRealmOrUpdate(state);
        }
        realm.commitTransaction();
        DbHelper.getInstance().closeDbConnect(realm);
    }

    /**
     * Narrowing the long keeps only its low 32 bits, e.g. 4294967297 becomes 1.
     */
    private int getInt(Map<String, Object> map, String key) {
        return (int) getLong(map, key);
    }

    // SDK 的值可能是数字或字符串
    private long getLong(Map<String, Object> map, String key) {
        Object value = map.get(key);
        // Fractions are dropped, e.g. 3.7 gives 3.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // A missing key gives 0; a string such as "12" gives 12, while "12.5" or an empty string
        // throws NumberFormatException.
        return value == null ? 0 : Long.parseLong(String.valueOf(value));
    }
}
