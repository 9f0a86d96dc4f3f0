/*
 * A callback stub extending BackgroundCallBack.BackgroundCallBackStub that relays every incoming
 * event to one DeviceEventListener, passing the arguments unchanged and in the same order. Each
 * method first checks that the listener is non-null, so events are dropped when the proxy was
 * built without a listener or after removeCallback. Several parameters are renamed on the way, for
 * example sn here becomes batch in the listener.
 */
package com.dralevex.paodong.service;

import android.os.RemoteException;

import com.wellevo.insolekit.module.InsoleData;
import com.wellevo.insolekit.module.InsoleDevice;
import com.wellevo.insolekit.module.InsoleRecord;
import com.dralevex.paodong.BackgroundCallBack;
import com.dralevex.paodong.model.entity.dto.FootDumpDataDto;

import java.util.List;

public class DeviceEventProxy extends BackgroundCallBack.BackgroundCallBackStub {

	/**
	 * The only forwarding target; it is set in the constructor and can only be cleared afterwards,
	 * never replaced.
	 */
	private DeviceEventListener listener;

	/**
	 * A proxy built this way has no listener, and no setter is shown, so it forwards nothing.
	 */
	public DeviceEventProxy() {
		super();
	}

	public DeviceEventProxy(DeviceEventListener listener) {
		super();
		this.listener = listener;
	}

	/**
	 * After this call every callback becomes a no-op; reattaching requires a new proxy.
	 */
	public void removeCallback(){
		this.listener =null;
	}

	@Override
	public void onDfuDeviceChangeState(int state) throws RemoteException {
		if (listener!=null){
			listener.onDfuDeviceChangeState(state);
		}
	}

	@Override
	public void onHRConnect() throws RemoteException {
		if (listener!=null){
			listener.onHRConnect();
		}
	}

	@Override
	public void onHRDisconnect() throws RemoteException {
		if (listener!=null){
			listener.onHRDisconnect();
		}
	}

	@Override
	public void onHRChangeValue(int pFrequency) throws RemoteException {
		if (listener!=null){
			listener.onHRChangeValue(pFrequency);
		}
	}

	@Override
	public void onInsoleReady() throws RemoteException {
		if (listener!=null){
			listener.onInsoleReady();
		}
	}

	@Override
	public void onInsoleConnect(InsoleDevice insoleDevice)
			throws RemoteException {
		if (listener!=null){
			listener.onInsoleConnect(insoleDevice);
		}
	}

	@Override
	public void onInsoleFailConnect() throws RemoteException {
		if (listener!=null){
			listener.onInsoleFailConnect();
		}
	}

	@Override
	public void onInsoleDisconnect(InsoleDevice insoleDevice)
			throws RemoteException {
		if (listener!=null){
			listener.onInsoleDisconnect(insoleDevice);
		}
	}

	@Override
	public void onStep(InsoleData data, int direct) throws RemoteException {
		if (listener!=null){
			listener.onStep(data, direct);
		}
	}

	@Override
	public void onInsoleClock(int clock) throws RemoteException {
		if (listener!=null){
			listener.onInsoleClock(clock);
		}
	}

	@Override
	public void onInsoleFoundDevices(
			InsoleDevice insoleDevice) throws RemoteException {
		if (listener!=null){
			listener.onInsoleFoundDevices(insoleDevice);
		}
	}

	@Override
	public void notifyProtocolStack(String version) throws RemoteException {
		if (listener!=null){
			listener.notifyProtocolStack(version);
		}
	}

	@Override
	public void notifyVersion(String version) throws RemoteException {
		if (listener!=null){
			listener.notifyVersion(version);
		}
	}

	@Override
	public void notifyDayData(FootDumpDataDto data) throws RemoteException {
		if (listener!=null){
			listener.notifyDayData(data);
		}
	}

	@Override
	public void notifyBatch(String sn) throws RemoteException {
		if (listener!=null){
			listener.notifyBatch(sn);
		}
	}

	@Override
	public void notifyRssi(int rssi) throws RemoteException {
		if (listener!=null){
			listener.notifyRssi(rssi);
		}
	}

	/**
	 * whichUart and deviceState map to the listener's which and state.
	 */
	@Override
	public void lastRunningState(int whichUart, int deviceState)
			throws RemoteException {
		if (listener!=null){
			listener.lastRunningState(whichUart, deviceState);
		}
	}

	@Override
	public void runStartInsoleReady() throws RemoteException {
		if (listener!=null){
			listener.runStartInsoleReady();
		}
	}

	/**
	 * lastId arrives in the listener as currentRunning.
	 */
	@Override
	public void runningFinish(String lastId) throws RemoteException {
		if (listener!=null){
			listener.runningFinish(lastId);
		}
	}

	/**
	 * runningId also arrives as currentRunning, the same name the listener uses for runningFinish.
	 */
	@Override
	public void running(String runningId) throws RemoteException {
		if (listener!=null){
			listener.running(runningId);
		}
	}

	@Override
	public void finishInsoleLab(InsoleRecord insoleRecord)
			throws RemoteException {
		if (listener!=null){
			listener.finishInsoleLab(insoleRecord);
		}
	}

	@Override
	public void locationFromGps(double longitude, double latitude)
			throws RemoteException {
		if (listener!=null){
			listener.locationFromGps(longitude, latitude);
		}
	}

	@Override
	public void locationFromNetwork(double longitude, double latitude)
			throws RemoteException {
		if (listener!=null){
			listener.locationFromNetwork(longitude, latitude);
		}
	}

	@Override
	public void startScanDevice() throws RemoteException {
		if (listener!=null){
			listener.startScanDevice();
		}
	}

	/**
	 * The eleven metrics are passed positionally, so swapping two parameters of the same type,
	 * such as altitude and altitudeIncrement, would compile but deliver the wrong values.
	 */
	@Override
	public void onRunningData(long time, double powerAc, long paceTime,
			float speed, float cause, int pFrequency, int insoleCount,
			double altitude, double altitudeIncrement, int totalSteps,
			int totalConsume) throws RemoteException {
		if (listener!=null){
			listener.onRunningData(time, powerAc, paceTime, speed, cause, pFrequency, insoleCount, altitude, altitudeIncrement, totalSteps, totalConsume);
		}
	}

	@Override
	public void onSensorData(int type, int value, int extra)
			throws RemoteException {
		if (listener!=null){
			listener.onSensorData(type, value, extra);
		}
	}

	@Override
	public void syncInsoleStatus(InsoleDevice insoleDevice)
			throws RemoteException {
		if (listener!=null){
			listener.syncInsoleStatus(insoleDevice);
		}

	}

	@Override
	public void notifyOfflineData(List<InsoleRecord> insoleRecords)
			throws RemoteException {
		if (listener!=null){
			listener.notifyOfflineData(insoleRecords);
		}

	}

	/**
	 * sittingData arrives in the listener as remindTime.
	 */
	@Override
	public void notifySittingData(String sittingData) throws RemoteException {
		if (listener!=null){
			listener.notifySittingData(sittingData);
		}

	}

	@Override
	public void notifySittingLong(long startTime, long durationTime) throws RemoteException {
		if (listener!=null){
			listener.notifySittingLong(startTime,durationTime);
		}
	}
}
