/*
 * Holds one real-time sample reported by a shoe insole during a run: step frequency and count,
 * ground-contact, forefoot and heel sums, elapsed time, distance, landing and pronation codes,
 * three processed values, a frame-loss flag and the collection time. Two string ids tie it to a
 * run: runningId from the insole upload and remoteId from the server upload. The id field is a
 * numeric key. Every accessor passes its value through unchanged except setRealGct, which depends
 * on gctSum having been set first.
 */
package com.dralevex.paodong.model.entity.dto;

import java.io.Serializable;
import java.util.Date;

public class InsolePointDto implements Serializable {
	/**
	 * id
	 */
	private int id;
	/**
	 * 鞋垫上传返回的运动id SDKFootId
	 */
	private String runningId;
	/**
	 * 服务器上传运动生成的id SDKFootId
	 */
	private String remoteId;
	/**
	 * 步频
	 */
	private int stepFrequency;
	/**
	 * 步数
	 */
	private int stepCount;
	/**
	 * 地面停留时间
	 */
	private int gctSum;
	/**
	 * 前掌时间
	 */
	private int fontSum;
	/**
	 * 后跟时间
	 */
	private int backSum;
	/**
	 * 运动时长
	 */
	private long runningTime;
	/**
	 * 实时点距离
	 */
	private double distance;
	/**
	 * 实时点数
	 */
	private int mark;
	/**
	 * 落地类型
	 */
	private int touch_type;
	/**
	 * 旋转系数
	 */
	private int pronation_type;
	/**
	 * 脚趾离地处理value值
	 */
	private int process1;
	/**
	 * 转身处理value值
	 */
	private int process2;
	/**
	 * 跨步处理value值
	 */
	private int process3;
	/**
	 * 状态
	 */
	private int  status;
	/**
	 * 丢帧标志
	 */
	private int loseSign;
	/**
	 * 步时
	 */
	private int stepTime;
	/**
	 * 实时触地时间
	 */
	private int realGct;
	/**
	 * 生成的步数
	 */
	private int footStepCount;
	/**
	 * 收集时间
	 */
	private Date collectTime;

	/**
	 * Distance is the only floating-point value in this point; every step and time count is an int
	 * apart from runningTime.
	 */
	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}


	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	public int getTouch_type() {
		return touch_type;
	}

	public void setTouch_type(int touch_type) {
		this.touch_type = touch_type;
	}

	public int getPronation_type() {
		return pronation_type;
	}

	public void setPronation_type(int pronation_type) {
		this.pronation_type = pronation_type;
	}

	public int getProcess1() {
		return process1;
	}

	public void setProcess1(int process1) {
		this.process1 = process1;
	}

	public int getProcess2() {
		return process2;
	}

	public void setProcess2(int process2) {
		this.process2 = process2;
	}

	public int getProcess3() {
		return process3;
	}

	public void setProcess3(int process3) {
		this.process3 = process3;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getLoseSign() {
		return loseSign;
	}

	public void setLoseSign(int loseSign) {
		this.loseSign = loseSign;
	}

	public int getStepTime() {
		return stepTime;
	}

	public void setStepTime(int stepTime) {
		this.stepTime = stepTime;
	}

	public int getRealGct() {
		return realGct;
	}

	/**
	 * A non-zero argument is stored as given, and zero falls back to the current gctSum. For
	 * example, with gctSum already 240, setRealGct(0) stores 240 and setRealGct(185) stores 185.
	 * If setGctSum has not been called yet, gctSum is still 0, so zero stays zero. A later
	 * setGctSum does not update realGct, so call setGctSum before setRealGct.
	 */
	public void setRealGct(int realGct) {
		if (realGct != 0) {
			this.realGct = realGct;
		}else {
			this.realGct = gctSum;
		}

	}

	public int getFootStepCount() {
		return footStepCount;
	}

	public void setFootStepCount(int footStepCount) {
		this.footStepCount = footStepCount;
	}

	public Date getCollectTime() {
		return collectTime;
	}

	public void setCollectTime(Date collectTime) {
		this.collectTime = collectTime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getRunningTime() {
		return runningTime;
	}

	/**
	 * runningTime is the one long field in this point, so elapsed values beyond int range are kept
	 * without overflow.
	 */
	public void setRunningTime(long runningTime) {
		this.runningTime = runningTime;
	}

	public String getRunningId() {
		return runningId;
	}

	public void setRunningId(String runningId) {
		this.runningId = runningId;
	}

	public String getRemoteId() {
		return remoteId;
	}

	public void setRemoteId(String remoteId) {
		this.remoteId = remoteId;
	}

	public int getStepFrequency() {
		return stepFrequency;
	}

	public void setStepFrequency(int stepFrequency) {
		this.stepFrequency = stepFrequency;
	}

	public int getStepCount() {
		return stepCount;
	}

	public void setStepCount(int stepCount) {
		this.stepCount = stepCount;
	}

	public int getGctSum() {
		return gctSum;
	}

	public void setGctSum(int gctSum) {
		this.gctSum = gctSum;
	}

	public int getFontSum() {
		return fontSum;
	}

	public void setFontSum(int fontSum) {
		this.fontSum = fontSum;
	}

	public int getBackSum() {
		return backSum;
	}

	public void setBackSum(int backSum) {
		this.backSum = backSum;
	}
}
