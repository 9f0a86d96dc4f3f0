/*
 * Realm-persisted GPS fix for a run, holding both the raw position (latitude, longitude, altitude
 * in the coordinate system given by gpsType) and a corrected copy (the fix* fields, tagged by
 * fixGpsType) together with speed, accuracy, time and distance values. Rows are grouped only by
 * the plain runningId string; there is no Realm link to a run object. No field is a primary key,
 * so Realm does not stop two rows from sharing a gpsId. Every accessor reads or writes its field
 * directly, with no range or null checks.
 */
package com.dralevex.paodong.model.database;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * @Description: GPS历史数据的数据库数据类 
 */

public class GpsPoint extends RealmObject implements Serializable{

	private String gpsId; // 与这个GPS点相关的Id

	/**
	 * Describes only the raw latitude/longitude/altitude; the corrected values carry their own
	 * system code in fixGpsType, so the two pairs can be in different systems.
	 */
	private int gpsType;   //0为google gps数据， 1，为baidu gps数据；

	private int gpsSource;	//GPS点来源：0：本地；1：手持（暂时不用）；2：robot

	private double altitude;		// 海拔高度，单位为m; 
	/**
	 * The setter does not enforce the range, so a value outside ±90 is stored as given.
	 */
	private double latitude;  		// 纬度，单位为度 +-90;	
	private double longitude;	        //经度，单位为度 +-180; 
	/**
	 * The initializer gives the same 0 that Java would give anyway; it only makes the default
	 * explicit.
	 */
	private float gpsSpeed = 0;	        // 移动速度，单位是m/s; 
	private float accuracy; 	        // 估计偏差，单位是m; 
	private long collectTime;	        // 该点定位的时间,以ms为单位; 
	/**
	 * Invalid points are kept in the table, so readers must filter on this flag themselves.
	 */
	private int status;  //0：有效数据；1：无效数据；
	private int markFlag;
	/**
	 * Plain string key shared with HeartRatePoint, InsolePoint and LocalInsoleData; all points of
	 * one run carry the same value.
	 */
	private String runningId;
	private String city;
	private double distance;  //当前点与上一个点的距离（第一个点distance=0);
	private float direction;		//传感器给出的方向
	/**
	 * Nothing in this class copies distance into lastDistance; whoever creates the next point has
	 * to set both.
	 */
	private double lastDistance;  //上一个点距离

	private String insoleDeviceParamDto;   //鞋垫配置参数生成的json

	/**
	 * The corrected fields sit beside the raw ones instead of replacing them, so both readings of
	 * the same fix remain stored.
	 */
	private double fixAltitude; // 经过纠偏处理后的海拔
	private double fixLatitude;// 纬度参数
	private double fixLongitude;   //经度参数
	private int fixGpsType;     //原始GPS的坐标系

	/**
	 * Second form of the time next to collectTime; nothing here keeps the two in step.
	 */
	private String gpsTime;

	private long runningTime;

	/**
	 * Realm needs a public no-argument constructor to create instances when it reads rows back.
	 */
	public GpsPoint() {
		super();
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getInsoleDeviceParamDto() {
		return insoleDeviceParamDto;
	}

	public void setInsoleDeviceParamDto(String insoleDeviceParamDto) {
		this.insoleDeviceParamDto = insoleDeviceParamDto;
	}

	public long getRunningTime() {
		return runningTime;
	}

	public void setRunningTime(long runningTime) {
		this.runningTime = runningTime;
	}

	public int getMarkFlag() {
		return markFlag;
	}

	public void setMarkFlag(int markFlag) {
		this.markFlag = markFlag;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public double getLastDistance() {
		return lastDistance;
	}

	public void setLastDistance(double lastDistance) {
		this.lastDistance = lastDistance;
	}

	public float getDirection() {
		return direction;
	}

	public void setDirection(float direction) {
		this.direction = direction;
	}

	public String getGpsTime() {
		return gpsTime;
	}

	public void setGpsTime(String gpsTime) {
		this.gpsTime = gpsTime;
	}

	public int getFixGpsType() {
		return fixGpsType;
	}

	public void setFixGpsType(int fixGpsType) {
		this.fixGpsType = fixGpsType;
	}

	public double getFixAltitude() {
		return fixAltitude;
	}

	public void setFixAltitude(double fixAltitude) {
		this.fixAltitude = fixAltitude;
	}

	public double getFixLatitude() {
		return fixLatitude;
	}

	public void setFixLatitude(double fixLatitude) {
		this.fixLatitude = fixLatitude;
	}

	public double getFixLongitude() {
		return fixLongitude;
	}

	public void setFixLongitude(double fixLongitude) {
		this.fixLongitude = fixLongitude;
	}
	
	public int getGpsSource() {
		return gpsSource;
	}


	public void setGpsSource(int gpsSource) {
		this.gpsSource = gpsSource;
	}


	public String getGpsId() {
		return gpsId;
	}


	public void setGpsId(String gpsId) {
		this.gpsId = gpsId;
	}


	public String getRunningId() {
		return runningId;
	}


	public void setRunningId(String runningId) {
		this.runningId = runningId;
	}



	public int getGpsType() {
		return gpsType;
	}

	public void setGpsType(int gpsType) {
		this.gpsType = gpsType;
	}
	
	public double getAltitude() {
		return altitude;
	}
	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public float getGpsSpeed() {
		return gpsSpeed;
	}
	public void setGpsSpeed(float gpsSpeed) {
		this.gpsSpeed = gpsSpeed;
	}
	public float getAccuracy() {
		return accuracy;
	}
	public void setAccuracy(float accuracy) {
		this.accuracy = accuracy;
	}
	public long getCollectTime() {
		return collectTime;
	}
	public void setCollectTime(long collectTime) {
		this.collectTime = collectTime;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

}
