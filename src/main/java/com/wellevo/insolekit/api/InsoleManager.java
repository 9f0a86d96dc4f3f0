/*
 * Acts as the single public entry point to an insole device: a lazily built singleton that holds
 * the listener, configuration and user id, and forwards most calls to a controller obtained from
 * the manager-package InsoleManager. initInsole must run first, because it creates that
 * controller. Only the two scan methods check the initialized flag; the rest dereference the
 * controller directly. Pausing and resuming go either to the controller or to the StepTracker
 * singleton, depending on isLate2, and most device commands pass null where the controller takes a
 * callback.
 */
package com.wellevo.insolekit.api;

import com.ixreno.bus.BleBus;
import com.wellevo.insolekit.Configure;
import com.wellevo.insolekit.listener.InsoleListener;
import com.wellevo.insolekit.manager.StepTracker;
import com.wellevo.insolekit.module.InsoleDevice;
import com.wellevo.insolekit.module.InsoleRecord;

public class InsoleManager {
	private InsoleManager() {} 
	/**
	 * The holder is initialised only on the first getInstance call, and JVM class initialisation
	 * builds the single instance once even when threads race.
	 */
	private static class SingletonHolder {
		static final InsoleManager instance = new InsoleManager();
	} 
	public static InsoleManager getInstance() {
		return InsoleManager.SingletonHolder.instance;
	}

	private InsoleListener listener;
	private Configure config;
	/**
	 * Created by the first successful initInsole and reused by later ones; it stays null until
	 * then.
	 */
	private com.wellevo.insolekit.manager.InsoleManager controller;
	/**
	 * Falls back to "-1" when the configured id is blank; it is only written in this class, never
	 * read.
	 */
	private String userId;
	/**
	 * Set at the end of initInsole and never cleared; read only by the scan methods.
	 */
	private boolean initialized = false;

	public void initInsole(Configure config, InsoleListener listener) {
		// A null config or listener returns without changing any state, so the manager stays
		// uninitialised or keeps its earlier setup.
		if (config == null) {
            return;
        }
        else if (listener == null) {
            return;
        }
		getInstance().listener = listener;
		getInstance().config = config;
		// Whitespace counts as blank, so a user id of "  " is stored as "-1".
		if (!isBlank(config.getUserId())) {
			getInstance().userId = config.getUserId();
		} else {
			getInstance().userId = "-1";
		}

        // Later calls keep the existing controller and only swap its listener, so a new context or
        // user id in a later config does not reach the controller.
        if(controller==null){
            // The controller receives config.getUserId() as given, not the "-1" fallback stored
            // above.
            controller = com.wellevo.insolekit.manager.InsoleManager.getInstance(config.getContext(), listener,
                    config.getUserId());
        }else{
            controller.setListener(listener);
        }

		initialized = true;
	}
	
	public void startScanDevice(int timeout) {
        if(initialized){
            // Passing null instead of a device name is what separates a plain scan from
            // autoConnectDevice.
            controller.startScan(timeout, null);
        }
	}
	
	public void stopScanDevice() {
		if(initialized){
            controller.stopScan();
        }
	}
	
	public void connectDevice(InsoleDevice device) {
        // There is no initialized check here or in the methods below; before initInsole the
        // controller is null and the call throws NullPointerException.
        controller.connect(device);
	}
	
	public void autoConnectDevice(String deviceName, int timeout) {
        controller.startScan(timeout, deviceName);
	}

    public void autoConnectAddress(String address) {
        controller.connect(address);
    }

    public void startSport(Runnable block) {
        controller.startSport(block);
    }

    public void cancelSport() {
        controller.cancelSport();
    }

	public void startSport(String sportName, Runnable block) {
		controller.startSport(sportName, block);
	}

    public void startSport(InsoleRecord record, Runnable block) {
        controller.startSport(record, block);
    }

    public void testBalance(int timeout) {
        controller.testBalance(timeout);
    }

	public InsoleRecord stopSport() {
        return controller.stopSport();
	}
	
	public void startSportFor2(Runnable block) {
        controller.startSportFor2(block);
	}

    public void continueAbortSportFor2() {
        controller.readOfflineData(null);
    }

    public void cancelSportFor2() {
        controller.cancelSportFor2();
    }

    public void startSportFor2(String sportName, Runnable block) {
        controller.startSportFor2(sportName, block);
    }

    public void startSportFor2(InsoleRecord record, Runnable block) {
        controller.startSportFor2(record, block);
    }

    public InsoleRecord stopSportFor2() {
        return controller.stopSportFor2();
    }

	public void writeInsoleData(byte[] data, BleBus.WriteCallback complete) {
		controller.writeInsoleData(data, complete);
	}

	public void writeInsoleTimeData() {
		controller.writeInsoleTimeData(null);
	}

	public void readSwitchStep() {
		controller.readSwitchStep(null);
	}

	public void readAllStep() {
		controller.readAllStep(null);
	}

	public void dumpDayData() {
		controller.dumpDayData(null);
	}

	public void enterDfuMode() {
		controller.enterDfuMode(null);
	}

	public void dumpCrashData() {
		controller.dumpCrashData(null);
	}

	public void startBatteryCheck() {
		controller.startBatteryCheck(null);
	}

	public void dumpBatteryData() {
		controller.dumpBatteryData(null);
	}

	public void dumpVoltageData() {
		controller.dumpVoltageData(null);
	}

	public void enterFactoryMode() {
		controller.enterFactoryMode(null);
	}

	public void quiteFactoryMode() {
		controller.quiteFactoryMode(null);
	}

	public void dumpOfflineData() {
		controller.dumpOfflineData(null);
	}

	public void readVersion() {
		controller.readVersion(null);
	}

	public void readBatch() {
		controller.readBatch(null);
	}

	public void rebootFoot() {
		controller.rebootFoot(null);
	}

	public void syncOfflineDayData(int time) {
		controller.syncOfflineDayData(null, time);
	}

	public void startReadDayStatusData() {
		controller.startReadDayStatusData(null);
	}

	public void stopReadDayStatusData() {
		controller.stopReadDayStatusData(null);
	}

	public void resetInsole() {
		controller.resetInsole(null);
	}

	public void readOfflineStepfreq() {
		controller.readOfflineStepfreq(null);
	}

	public void readRSSI() {
		controller.readRSSI();
	}

	public void rebootInsole() {
		controller.rebootInsole(null);
	}

	public void dumpInsoleSensorData() {
		controller.dumpInsoleSensorData(null);
	}

    public void dumpSittingData() {
        controller.dumpSittingData(null);
    }

	public void startInsoleLog(BleBus.WriteCallback block) {
		controller.startInsoleLog(block);
	}

	public void stopInsoleLog(BleBus.WriteCallback block) {
		controller.stopInsoleLog(block);
	}
	
	public void disconnectDevice(String deviceId) {
        controller.disconnect(deviceId);
	}

	public void correctSitForce(int y, int x) {
		controller.correctSitForce(y, x);
	}

    public void modifyInsoleName(String name) {
        controller.modifyInsoleName(name);
    }

	public void pauseSporting() {
		StepTracker.getInstance().pauseJob();
	}

	public void pauseSportingFor2() {
		// When isLate2 is true the controller's own pause is used; otherwise the shared
		// StepTracker job is paused, as in pauseSporting.
		if (isLate2()) controller.pauseSportFor2();
		else StepTracker.getInstance().pauseJob();
	}

	public void adjustStep(int t, int step) {
		StepTracker.getInstance().adjustStep(t, step);
	}

	public void resumeSporting() {
		StepTracker.getInstance().resumeJob();
	}

	public void resumeSportingFor2() {
		if (isLate2()) controller.resumeSportFor2();
		else StepTracker.getInstance().resumeJob();
	}

	public boolean isLate2() {
		return controller.isLate2();
	}

	public InsoleListener getListener() {
		return listener;
	}

	public void setListener(InsoleListener listener) {
		this.listener = listener;
		// A null listener is stored but not forwarded, so getListener returns null while the
		// controller keeps its previous listener.
		if (listener != null)
			controller.setListener(listener);
	}

	public void registeAppUserId(String appUserId) {
	    this.userId = appUserId;
    }

	private static boolean isBlank(String str) {
		return (str == null || "".equals(str.trim()));
	}
}
