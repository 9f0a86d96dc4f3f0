/*
 * Base listener whose methods all have empty bodies, one for each device, run, location and
 * sitting event that DeviceEventProxy forwards. A subclass overrides only the callbacks it needs,
 * and every other event is ignored. Each method declares RemoteException to match the proxy's
 * callback signatures, though none of the bodies here throws.
 */
package com.dralevex.paodong.service;

import android.os.RemoteException;

import com.wellevo.insolekit.module.InsoleData;
import com.wellevo.insolekit.module.InsoleDevice;
import com.wellevo.insolekit.module.InsoleRecord;
import com.dralevex.paodong.model.entity.dto.FootDumpDataDto;

import java.util.List;

public class DeviceEventListener {


	public void onDfuDeviceChangeState(int dfuState) throws RemoteException {

	}

	public void onHRConnect() throws RemoteException {

	}

	public void onHRDisconnect() throws RemoteException {

	}

	public void onHRChangeValue(int pFrequency) throws RemoteException {

	}

	public void onInsoleReady() throws RemoteException {

	}

	public void onInsoleConnect(InsoleDevice insoleDevice)
			throws RemoteException {

	}

	public void onInsoleFailConnect() throws RemoteException {
	}

	public void onInsoleDisconnect(InsoleDevice insoleDevice)
			throws RemoteException {

	}

	/**
	 * Receives the step data and direct value exactly as the proxy got them.
	 */
	public void onStep(InsoleData data, int direct) throws RemoteException {

	}

	public void onInsoleClock(int clock) throws RemoteException {

	}

	public void onInsoleFoundDevices(
			InsoleDevice insoleDevice) throws RemoteException {

	}


	/**
	 * The proxy passes its parameter named version into liteboxPStack.
	 */
	public void notifyProtocolStack(String liteboxPStack)
			throws RemoteException {
	}

	public void notifyVersion(String version) throws RemoteException {

	}

	/**
	 * Fed from the proxy's notifyDayData with the same FootDumpDataDto instance it received.
	 */
	public void notifyDayData(FootDumpDataDto music)
			throws RemoteException {
	}

	/**
	 * Receives the proxy's sn argument as batch.
	 */
	public void notifyBatch(String batch) throws RemoteException {

	}

	public void notifyRssi(int rssi) throws RemoteException {

	}


	/**
	 * Arguments arrive from the proxy's whichUart and deviceState, in that order.
	 */
	public void lastRunningState(int which, int state) throws RemoteException {

	}

	public void runStartInsoleReady() throws RemoteException {

	}


	/**
	 * Receives the proxy's lastId value as currentRunning.
	 */
	public void runningFinish(String currentRunning) throws RemoteException {

	}


	/**
	 * Receives the proxy's runningId value as currentRunning.
	 */
	public void running(String currentRunning) throws RemoteException {

	}

	public void finishInsoleLab(InsoleRecord insoleRecord)
			throws RemoteException {

	}

	public void locationFromGps(double longitude, double latitude)
			throws RemoteException {

	}

	public void locationFromNetwork(double longitude, double latitude)
			throws RemoteException {

	}

	public void startScanDevice() throws RemoteException {

	}


	/**
	 * All eleven running metrics arrive together in the order declared here, which matches the
	 * proxy's call; an override must keep this parameter order.
	 */
	public void onRunningData(long time, double powerAc, long paceTime,
							   float speed, float cause, int pFrequency, int insoleCount,
							   double altitude, double altitudeIncrement, int totalSteps,
							   int totalConsume) throws RemoteException {

	}


	public void onSensorData(int type, int value, int extra)
			throws RemoteException {

	}

	public void syncInsoleStatus(InsoleDevice insoleDevice)
			throws RemoteException {

	}

	/**
	 * The whole list is delivered in one call rather than one record at a time.
	 */
	public void notifyOfflineData(List<InsoleRecord> insoleRecords)
			throws RemoteException {
	}

	/**
	 * Receives the proxy's sittingData string as remindTime.
	 */
	public void notifySittingData(String remindTime) throws RemoteException {
	}

	public void notifySittingLong(long startTime, long durationTime) throws RemoteException {

	}
}
