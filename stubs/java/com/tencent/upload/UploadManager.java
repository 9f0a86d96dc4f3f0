/*
 * Stand-in for Tencent's COS upload SDK (com.tencent.upload, Tencent cloud storage, which no registry serves):
 * see README. Tencent's cloud can't be reached from here, so the file goes to the backend stand-in instead, at
 * COS's upload path on the app's server setting (paodong.server, read by HttpHelper), which keeps it. The task's
 * listener hears on the main thread: onUploadSucceed with the file's url, or onUploadFailed when the upload fails.
 */
package com.tencent.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.data.FileInfo;
import com.tencent.upload.task.impl.FileUploadTask;
import com.wellevo.insolekit.http.HttpHelper;

public class UploadManager {

    /** error code reported when the file could not be sent or the server gave no answer */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private static final String COS_HOST = "http://web.file.myqcloud.com";

    private final String appId;

    public UploadManager(Context context, String appId, Const.FileType fileType, String persistenceId) {
        this.appId = appId;
    }

    /** Sends the task's file on a worker thread, as the SDK does. */
    public void upload(final ITask task) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final FileInfo info = ((FileUploadTask) task).send(HttpHelper.toServerUrl(COS_HOST + "/files/v1/" + appId));
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            task.getListener().onUploadSucceed(info);
                        }
                    });
                } catch (final Exception e) {
                    final boolean refused = e instanceof FileUploadTask.Failure;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            task.getListener().onUploadStateChange(ITask.TaskState.FAILED);
                            task.getListener().onUploadFailed(refused ? ((FileUploadTask.Failure) e).code : ERROR_NOT_AVAILABLE,
                                    refused ? e.getMessage() : String.valueOf(e));
                        }
                    });
                }
            }
        }).start();
    }
}
