/*
 * Stand-in for Tencent's COS upload SDK (com.tencent.upload, Tencent cloud storage, which no registry serves):
 * see README. FileUploadTask: uploads a local file to a bucket path.
 */
package com.tencent.upload.task.impl;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;

public class FileUploadTask extends ITask {

    public FileUploadTask(String bucket, String srcFilePath, String destPath, String attrs,
            boolean isOverWrite, IUploadTaskListener listener) {
        super(listener);
    }
}
