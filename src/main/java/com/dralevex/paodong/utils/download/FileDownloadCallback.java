/*
 * Saves a Retrofit download's response body to dir/fileName and passes progress to onLoading on
 * the Android main thread. The constructor subscribes to progress events from the EventBus, so
 * progress flows from creation on. onResponse or onFailure ends that subscription, then the body
 * is copied to disk and handed to onSuccess, or the error goes to onFailure.
 */
package com.dralevex.paodong.utils.download;

import com.dralevex.paodong.utils.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 文件下载回调：把响应体保存到 dir/fileName，并在主线程报告下载进度
 * （进度来自 ProgressResponseBody）
 */
public abstract class FileDownloadCallback implements Callback<ResponseBody> {

    private String dir;
    private String fileName;
    private Subscription subscription;

    public FileDownloadCallback(String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
        subscribeLoadProgress();
    }

    /**
     * 下载完成，文件已保存
     */
    public abstract void onSuccess(File file);

    /**
     * 下载进度
     */
    public abstract void onLoading(long current, long total);

    /**
     * 下载失败，不再接收进度；子类覆盖时先调用 super
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        unsubscribe();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Progress ends before the status check, so both outcomes run unsubscribed; the second
        // unsubscribe inside onFailure finds it already unsubscribed and does nothing.
        unsubscribe();
        if (!response.isSuccessful() || response.body() == null) {
            onFailure(call, new IOException("下载失败 " + response.code()));
            return;
        }
        File file;
        try {
            file = saveFile(response.body());
        } catch (IOException e) {
            // A partly written file is deleted so the failed copy does not leave a truncated file
            // at the target path.
            new File(dir, fileName).delete();
            onFailure(call, e);
            return;
        }
        onSuccess(file);
    }

    private File saveFile(ResponseBody body) throws IOException {
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File file = new File(dirFile, fileName);
        InputStream is = body.byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            // Copies in 2048-byte chunks until read returns -1; only the len bytes actually read
            // are written.
            byte[] buf = new byte[2048];
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } finally {
            // Streams are closed even when the copy throws, and the IOException still reaches
            // onResponse.
            is.close();
            fos.close();
        }
        return file;
    }

    private void subscribeLoadProgress() {
        // onBackpressureBuffer holds events that arrive faster than the main thread takes them,
        // and observeOn moves each onLoading call onto that thread.
        subscription = EventBus.instance().toObservable(ProgressResponseBody.ProgressEvent.class)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ProgressResponseBody.ProgressEvent>() {
                    @Override
                    public void call(ProgressResponseBody.ProgressEvent event) {
                        onLoading(event.current, event.total);
                    }
                });
    }

    private void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
