/*
 * Holds one heart-rate sample taken during a run: its own id, the id of the run it belongs to, the
 * heart-rate value, the distance reached and when it was collected, plus a text flag in valid. It
 * is a plain serializable bean, and every accessor reads or writes its field unchanged.
 */
package com.dralevex.paodong.model.entity.dto;

import java.io.Serializable;
import java.util.Date;

public class HeartRatePointDto implements Serializable {
	/**
	 * id
	 */
	private String id;
	/**
	 * 运动表主键
	 */
	private String runningId;
	/**
	 * 心率值
	 */
	private int hrValue;
	/**
	 * 跑步距离
	 */
	private double distance;
	/**
	 * 收集时间
	 */
	private Date collectTime;
	
	private String valid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRunningId() {
		return runningId;
	}

	public void setRunningId(String runningId) {
		this.runningId = runningId;
	}

	public int getHrValue() {
		return hrValue;
	}

	public void setHrValue(int hrValue) {
		this.hrValue = hrValue;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public Date getCollectTime() {
		return collectTime;
	}

	public void setCollectTime(Date collectTime) {
		this.collectTime = collectTime;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

}
