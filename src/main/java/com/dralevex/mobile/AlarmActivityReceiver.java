/*
 * Receives progress broadcasts for a run and feeds them into the owning RunningMafActivity: the
 * run id, time, distance, pace, heart rate and an optional location point. Location points are
 * queued in the activity's pendingLocations, and screen updates run only while the activity is not
 * in the background.
 */
package com.dralevex.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.map.MyLocationData;
import com.dralevex.database.model.BaiduLocationData;
import com.dralevex.global.AppConfig.GPS_SIGNAL_LEVEL;
import com.dralevex.global.AppState;
import com.dralevex.utils.ForegroundServiceUtil;
import com.dralevex.utils.PrefsUtils;

public class AlarmActivityReceiver extends BroadcastReceiver {
	
	final RunningMafActivity activity;
	
	public AlarmActivityReceiver(RunningMafActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
	
		// The run id is adopted from the first broadcast that carries one and persisted, so later
		// broadcasts do not overwrite it.
		if (activity.runningId == null || "".equals(activity.runningId)) {
			activity.runningId =  intent.getStringExtra("runningId");
			PrefsUtils.saveString(DralevexApplication.getAppContext(), "runningId", activity.runningId);
			
		}
		
		// Missing extras default to zero, so the screen shows zero values rather than failing.
		long time = intent.getLongExtra("runningTime", 0);
		double distance = intent.getDoubleExtra("distance", 0);
		long pace = intent.getLongExtra("pace", 0);
		int heartRate = intent.getIntExtra("heartRate", 0);
		
		BaiduLocationData locationData = (BaiduLocationData) intent.getSerializableExtra("locateData");
		
		
		if (locationData != null) {
			MyLocationData myLocationData = new MyLocationData.Builder()
			.accuracy(locationData.accuracy)
			// 此处设置开发者获取到的方向信息，顺时针0-360
			.direction(locationData.direction).latitude(locationData.latitude)
			.longitude(locationData.longitude).build();
			activity.pendingLocations.add(myLocationData);
		}
		
	
		// A tickCount of -1 turns counting off; any other value grows by one per broadcast.
		if (activity.tickCount != -1) {
			activity.tickCount++;
		}
		
	
		
		if (activity.inBackground == false) {
				
			// after more than 20 ticks the GPS signal is shown as lost
			if (activity.tickCount > 20) {
				// The notification and icon change only on the switch to GpsSignalNone, not on
				// every tick past 20.
				if ((AppState.gpsSignalLevel == null || 
						AppState.gpsSignalLevel != GPS_SIGNAL_LEVEL.GpsSignalNone)) {
					AppState.gpsSignalLevel = GPS_SIGNAL_LEVEL.GpsSignalNone;
					ForegroundServiceUtil.getInstance().updateNotification(activity);
					activity.gpsSignalImage.setImageResource(R.drawable.gps_00);
				}
			
			}
		
			activity.updateTime(time);
			activity.updateDistance(distance);
			activity.updatePace(pace);
			activity.updateHeartRateText(heartRate);
			activity.updateGpsTrack();
		}
      
		
	}
	
	

}
