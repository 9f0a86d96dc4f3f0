/*
 * Downloads an APK from the URL in the starting intent and, if the APK has this app's package name
 * and signing certificates, passes it to the system installer. onStartCommand stores the URL and
 * calls startUpdate. startUpdate posts a progress notification and enqueues a Retrofit download
 * whose OkHttp client wraps each response body in ProgressResponseBody. The download callback
 * sends onLoading values to updateNotification and removes the notification on success or failure.
 * initNotification sets up the builder and manager that the later notification calls use, so it
 * has to run before them.
 */
package com.dralevex.paodong.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.dralevex.mobile.R;
import com.dralevex.paodong.core.Configure;
import com.dralevex.paodong.model.entity.api.CommonApi;
import com.dralevex.paodong.utils.download.FileDownloadCallback;
import com.dralevex.paodong.utils.download.ProgressResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;

public class AutoUpdateService extends Service {


    private Context context;
    private String url;
    private String apkName = "paodong.apk";
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Last percentage given to updateNotification, used to skip re-posting a value that is already
     * shown.
     */
    private int progress = 0;
    private Retrofit.Builder retrofitBuilder;
    /**
     * One id is used to post, update and cancel, so all three calls act on the same notification.
     */
    private int notificationId = 1000;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        url = intent.getStringExtra("url");
        startUpdate();
        // 被系统杀掉后带着原来的 intent 重启, 而不是空 intent
        return START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private void startUpdate() {
        initNotification();
        if (retrofitBuilder == null) {
            retrofitBuilder = new Retrofit.Builder();
        }
        // With no url extra, nothing is requested, and the 0% notification posted just above stays
        // on screen.
        if (!TextUtils.isEmpty(url)) {
            retrofitBuilder
                    .baseUrl("http://updates.example/")
                    .client(buildHttpClient())
                    .build()
                    .create(CommonApi.class)
                    .update(url).enqueue(new FileDownloadCallback(Configure.externalFilesDir,apkName) {
                @Override
                public void onSuccess(File response) {
                    Log.e("AutoUpdate", "请求成功");
                    cancelNotification();
                    // The notification is already cancelled here, so a rejected file shows up only
                    // in the log and is deleted.
                    if (isSignedLikeThisApp(response)) {
                        installApk(response);
                    } else {
                        Log.e("AutoUpdate", "安装包签名不匹配");
                        response.delete();
                    }
                }

                @Override
                public void onLoading(long current, long total) {
                    // Turns bytes into a whole percentage with long arithmetic: 512 of 2048 bytes
                    // gives 100*512/2048 = 25.
                    updateNotification(100 * current / total);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    super.onFailure(call, t);
                    Log.e("AutoUpdate", "请求失败");
                    cancelNotification();
                }
            });
        }
    }

    private boolean isSignedLikeThisApp(File apk) {
        // A null or missing file counts as a mismatch, so it is never installed.
        if (apk == null || !apk.exists()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // The archive must parse and declare this app's own package name; otherwise it is rejected
        // before any signatures are compared.
        if (archiveInfo == null || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element in order, so the count of certificates and
            // each certificate must match. An empty archive list is rejected even if the installed
            // list is also empty.
            return archiveInfo.signatures != null && archiveInfo.signatures.length > 0
                    && Arrays.equals(archiveInfo.signatures, installedInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(File response) {
        Uri uri = Uri.fromFile(response);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A Service is not an Activity context, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }


    private OkHttpClient buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(100000L, TimeUnit.SECONDS);

        // wrap the response body so download progress can be reported
        builder.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse))
                        .build();
            }
        });

        return builder.build();
    }


    public void initNotification() {
        notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.app_logo)
                .setContentText("0%")
                .setContentTitle("更新")
                .setAutoCancel(false)
                .setTicker("更新中...")
                .setProgress(100, 0, false);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    public void updateNotification(long persent) {

        // Only a higher percentage posts a new notification: with progress at 40, a value of 40
        // posts nothing and 41 posts once.
        if (progress < (int) persent) {
            notificationBuilder.setContentText(persent + "%");
            notificationBuilder.setProgress(100, (int) persent, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
        // The value is stored even when it is lower, so a smaller value becomes the baseline for
        // the next comparison.
        progress = (int) persent;

    }

    public void cancelNotification() {
        notificationManager.cancel(notificationId);
    }

}
