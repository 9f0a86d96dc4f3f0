/*
 * Holds one run as a Realm row: totals for steps, calories, time, distance, pace and speed, the
 * create, update and upload times, weather and place strings, device and version strings, and
 * links to two RunningDevice rows. Every member is a plain get/set pair with no checks and no
 * derived values. A field such as avgSpeed agrees with distance and runningTime only if whoever
 * writes the run keeps it so. On a managed object, Realm's generated proxy overrides these
 * accessors, so each setter must run inside a write transaction.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * 一次跑步的记录
 */
public class Running extends RealmObject {

    /**
     * Local key. Realm allows only one Running per id, and copyToRealmOrUpdate finds the row to
     * replace by this field. The server's key is kept apart in remoteId, so the two ids are set
     * independently of each other.
     */
    @PrimaryKey
    private String id;
    private String remoteId; // 服务器上的id
    private long stepCount;
    private int calorie;
    /**
     * Elapsed time in milliseconds, so a 30-minute run is stored as 1800000. Nothing here checks
     * that the value is non-negative.
     */
    private long runningTime; // 毫秒
    /**
     * Metres as a double, so a 5 km run is 5000.0 and fractional metres are kept.
     */
    private double distance; // 米
    private double maxPaceKmNumber;
    /**
     * Neither pace field fixes a unit or range here. A reader must assume the same unit the writer
     * used.
     */
    private long avgPace;
    private long maxPace;
    private double avgSpeed;
    private Date createTime;
    private Date updateTime;
    private Date uploadTime; // 为空表示还没有上传
    private String title;
    private String sdkFootId;
    private String city;
    private int isChina;
    private String weather;
    private String pm25;
    private String windScale;
    private String temperature;
    /**
     * The status is held as text, so checks must compare strings, as in "1".equals(valid). Passing
     * a null value to Integer.parseInt throws.
     */
    private String valid; // 0:跑步中, 1:已完成, -1:已删除
    private String userId;
    private String userRemoteId;
    /**
     * Raw JSON text only. This class neither parses nor validates it, so a stale or malformed
     * cache shows up only when a reader deserializes it.
     */
    private String cacheJson; // 跑步中的缓存(RunningCache)
    private String traceImgUrl;
    private int runningType;
    private String extra0;
    private String extra1;
    private String extra2;
    /**
     * Any int is accepted. Codes outside the listed ones are stored as given.
     */
    private int deviceType; // 0:自由跑, 1:心率, 10:鞋垫, 11:鞋垫和心率
    private String device;
    private String shoeId;
    private String softVersion;
    private String systemVersion;
    /**
     * Realm links to RunningDevice rows; each is null when no such device is set. RunningDevice
     * also keeps runningId as a plain string, and nothing here keeps that back-reference in step
     * with these links, so writers must set both.
     */
    private RunningDevice hrDevice;
    private RunningDevice inosleDevice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public long getStepCount() {
        return stepCount;
    }

    public void setStepCount(long stepCount) {
        this.stepCount = stepCount;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public long getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(long runningTime) {
        this.runningTime = runningTime;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getMaxPaceKmNumber() {
        return maxPaceKmNumber;
    }

    public void setMaxPaceKmNumber(double maxPaceKmNumber) {
        this.maxPaceKmNumber = maxPaceKmNumber;
    }

    public long getAvgPace() {
        return avgPace;
    }

    public void setAvgPace(long avgPace) {
        this.avgPace = avgPace;
    }

    public long getMaxPace() {
        return maxPace;
    }

    public void setMaxPace(long maxPace) {
        this.maxPace = maxPace;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(double avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Date getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(Date uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSdkFootId() {
        return sdkFootId;
    }

    public void setSdkFootId(String sdkFootId) {
        this.sdkFootId = sdkFootId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getIsChina() {
        return isChina;
    }

    public void setIsChina(int isChina) {
        this.isChina = isChina;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getPm25() {
        return pm25;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public String getWindScale() {
        return windScale;
    }

    public void setWindScale(String windScale) {
        this.windScale = windScale;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getValid() {
        return valid;
    }

    /**
     * Takes any string, not just the three listed codes.
     */
    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserRemoteId() {
        return userRemoteId;
    }

    public void setUserRemoteId(String userRemoteId) {
        this.userRemoteId = userRemoteId;
    }

    public String getCacheJson() {
        return cacheJson;
    }

    public void setCacheJson(String cacheJson) {
        this.cacheJson = cacheJson;
    }

    public String getTraceImgUrl() {
        return traceImgUrl;
    }

    public void setTraceImgUrl(String traceImgUrl) {
        this.traceImgUrl = traceImgUrl;
    }

    public int getRunningType() {
        return runningType;
    }

    public void setRunningType(int runningType) {
        this.runningType = runningType;
    }

    public String getExtra0() {
        return extra0;
    }

    public void setExtra0(String extra0) {
        this.extra0 = extra0;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getShoeId() {
        return shoeId;
    }

    public void setShoeId(String shoeId) {
        this.shoeId = shoeId;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public RunningDevice getHrDevice() {
        return hrDevice;
    }

    public void setHrDevice(RunningDevice hrDevice) {
        this.hrDevice = hrDevice;
    }

    public RunningDevice getInosleDevice() {
        return inosleDevice;
    }

    public void setInosleDevice(RunningDevice inosleDevice) {
        this.inosleDevice = inosleDevice;
    }
}
