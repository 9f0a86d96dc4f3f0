/*
 * Stand-in for Tencent's COS upload SDK (com.tencent.upload, Tencent cloud storage, which no registry serves):
 * see README. ITask: an upload task with its listener and signature.
 */
package com.tencent.upload.task;

public abstract class ITask {

    public enum TaskState {
        FAILED
    }

    private final IUploadTaskListener listener;
    protected String auth;

    protected ITask(IUploadTaskListener listener) {
        this.listener = listener;
    }

    public IUploadTaskListener getListener() {
        return listener;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }
}
