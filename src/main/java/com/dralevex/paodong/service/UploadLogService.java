/*
 * On each start, silences the root log4j logger, asks the server through CommonApi.uploadSetting
 * (sending device model, OS release and app version) for upload parameters, and uploads a log file
 * through FileUploader when the reply has data and a non-empty sign. The request runs on a new
 * thread and its callbacks run on the main thread. Both onCompleted and onError set logging back
 * to Level.ALL. Because onNext runs before onCompleted, each run uploads the path recorded by the
 * previous completed run, and only then stores Configure.logFilePath for the next one.
 */
package com.dralevex.paodong.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.Configure;
import com.dralevex.paodong.core.util.StorageUtils;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.model.entity.api.ApiServiceFactory;
import com.dralevex.paodong.model.entity.api.CommonApi;
import com.dralevex.paodong.model.entity.dto.CommonResponse;
import com.dralevex.paodong.model.entity.server.UploadLogAction;
import com.dralevex.paodong.utils.CommonUtils;
import com.dralevex.paodong.utils.FileUploader;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UploadLogService extends Service {

    private static Handler handler = new Handler();
    public UploadLogService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        uploadLog();
        return super.onStartCommand(intent, flags, startId);
    }

    private void uploadLog() {
        /**
         * 防止我们上传文件也生成了 log日志
         * 所以我们操作前要将日志的级别设置为Level.OFF 后续再恢复
         */
        final Logger rootLogger = Logger.getRootLogger();
        rootLogger.setLevel(Level.OFF);

        new ApiServiceFactory().getService(CommonApi.class)
                .uploadSetting(Build.MODEL, Build.VERSION.RELEASE, StorageUtils.getAppVersionName(this))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommonResponse<UploadLogAction.ReceiveData>>() {
                    @Override
                    public void onCompleted() {
                        // Logging resumes at Level.ALL, whatever level it had before the call.
                        rootLogger.setLevel(Level.ALL);
                        // Saved only on completion, so after a failed request the next run still
                        // uploads the previously stored path.
                        PreferenceHelper.putString(UploadLogService.this, "upload_last_path", Configure.logFilePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        rootLogger.setLevel(Level.ALL);
                    }

                    @Override
                    public void onNext(CommonResponse<UploadLogAction.ReceiveData> commonResponse) {
                        UploadLogAction.ReceiveData re = commonResponse.data;
                        // A response without data skips the upload, though onCompleted still
                        // records the new path.
                        if (re != null) {
                            String sign = re.getSign();
                            String fileName = re.getFile_name();
                            UploadManager uploadManager = new UploadManager(UploadLogService.this, AppSession.appId, Const.FileType.File, AppSession.persistenceIdKey);
                            // This reads the path stored by an earlier run, before onCompleted
                            // replaces it.
                            String lastUploadPath = PreferenceHelper.getString(UploadLogService.this, "upload_last_path");
                            // On first use nothing is stored yet, so a fixed path under the app's
                            // sdcard folder is used instead.
                            if (TextUtils.isEmpty(lastUploadPath)) {
                                lastUploadPath = "/sdcard/com.dralevex.mobile/files/log4j.log";
                            }
                            File uploadFile = new File(lastUploadPath);
                            // Both conditions are needed: a missing file or an empty sign skips
                            // the upload silently.
                            if (uploadFile.exists() && !CommonUtils.isEmpty(sign)) {
                                FileUploader fileUploader = new FileUploader(uploadManager, uploadFile, sign);
                                fileUploader.doUploadFile(null, true, "log", lastUploadPath, fileName, null);
                            }
                        }
                    }
                });
    }
}
