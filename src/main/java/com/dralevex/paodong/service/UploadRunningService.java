/*
 * Uploads one stored run. startActionUpload packs a remote user id and a local running id into an
 * intent, and onHandleIntent, on the IntentService worker thread, loads the run, its user, its GPS
 * points and, depending on the run and device types, its heart-rate and insole points. Everything
 * is then handed to RunBizService.uploadRunning_new, but only if the run type is not 4, no upload
 * time is set, the GPS points were found, and a network is available. Queued intents are handled
 * one at a time in order.
 */
package com.dralevex.paodong.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.dralevex.paodong.biz.RunBizService;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.util.StorageUtils;
import com.dralevex.paodong.model.database.GpsPoint;
import com.dralevex.paodong.model.entity.dto.RunningDto;
import com.dralevex.paodong.model.entity.dto.UserDto;

import java.util.ArrayList;

/**
 * 负责上传跑步数据到云端
 */
public class UploadRunningService extends IntentService {

	private static final String ACTION_UPLOAD = "com.dralevex.paodong.service.action.UPLOAD";

	private static final String REMOTE_ID = "REMOTE_ID";

	private static final String RUNNING_LOCAL_ID = "RUNNING_LOCAL_ID";

	/**
	 * Call this instead of building the intent by hand, because onHandleIntent ignores any action
	 * other than ACTION_UPLOAD.
	 */
	public static void startActionUpload(Context context,String remoteId,String runningLocalId) {
		Intent intent = new Intent(context, UploadRunningService.class);
		intent.setAction(ACTION_UPLOAD);
		intent.putExtra(REMOTE_ID, remoteId);
		intent.putExtra(RUNNING_LOCAL_ID,runningLocalId);
		context.startService(intent);
	}

	public UploadRunningService() {
		super("UploadRunningService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// The intent can be null when the service is restarted without one; in that case nothing
		// is done.
		if (intent != null) {
			final String action = intent.getAction();
			if (ACTION_UPLOAD.equals(action)) {
				final String remoteId = intent.getStringExtra(REMOTE_ID);
				final String runningLocalId = intent.getStringExtra(RUNNING_LOCAL_ID);
				uploadRunning(remoteId,runningLocalId);
			}
		}
	}

	/**
	 * Handle action Upload in the provided background thread with the provided
	 * parameters.
	 */
	private void uploadRunning(String remoteId, String runningLocalId) {
		RunningDto running = RunBizService.getInstance().getGlobalRunningDto(runningLocalId);
		UserDto user = UserBizService.getInstance().loadUserByRemoteId(remoteId, null);
		// Each query uses the run's own id from the loaded RunningDto, not the runningLocalId
		// string passed in.
		ArrayList<GpsPoint> gpsPoints = RunBizService.getInstance().getGpsPointsByRunningId(running.getId(), 0, null);
		ArrayList heartRatePoints = null;
		// Heart-rate points are loaded only for running type 1 and stay null otherwise.
		if (running.getRunningType() == 1){
			heartRatePoints = RunBizService.getInstance()
					.getHeartRatePointByRunningId(running.getId(), null);
		}
		ArrayList insolePoints = null;
		// Insole points are loaded only for device types 10 and 11.
		if (running.getDeviceType() == 10
				|| running.getDeviceType() == 11){
			insolePoints = RunBizService.getInstance().getInsolePointDtoByRunningId(running.getId(), null);
		}
		// All data is loaded before this check, so a run that is skipped here still costs the
		// database reads above.
		if (running.getRunningType() != 4 && running.getUploadTime() == null
                && gpsPoints != null && StorageUtils.isNetworkAvailable(this)) {
            RunBizService.getInstance().uploadRunning_new(running, user, gpsPoints, insolePoints, heartRatePoints);
        }
	}
}
