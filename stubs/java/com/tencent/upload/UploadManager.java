/*
 * Stand-in for Tencent's COS upload SDK (com.tencent.upload, Tencent cloud storage, which no registry serves):
 * see README. Tencent's cloud can't be reached from here, so every upload fails: the task's listener gets
 * onUploadFailed with a code and message. Nothing is sent and no success is ever reported.
 */
package com.tencent.upload;

import android.content.Context;

import com.tencent.upload.task.ITask;

public class UploadManager {

    /** error code reported for every task: the COS service is not available */
    public static final int ERROR_NOT_AVAILABLE = -1;

    public UploadManager(Context context, String appId, Const.FileType fileType, String persistenceId) {
    }

    public void upload(ITask task) {
        task.getListener().onUploadStateChange(ITask.TaskState.FAILED);
        task.getListener().onUploadFailed(ERROR_NOT_AVAILABLE,
                "Tencent COS upload is not available (stand-in SDK, see README)");
    }
}
