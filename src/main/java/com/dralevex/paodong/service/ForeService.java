/*
 * Runs as a foreground service with an ongoing notification, but only while the "copy_running"
 * preference is true; otherwise it stops itself right after starting. Tapping the notification
 * opens RunningActivity, and its text always shows a distance of 0.00 because nothing here updates
 * it. Binding is not supported: onBind throws.
 */
package com.dralevex.paodong.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity_new.RunningActivity;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.PreferenceHelper;

import org.apache.log4j.Logger;

public class ForeService extends Service {

    private Logger logger = Logger.getLogger(ForeService.class.getName());
    public ForeService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.debug("ForeService oncreate()");
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.debug("ForeService onStartCommand()");
        // The default is false, so if the preference was never written the service stops itself.
        if (PreferenceHelper.getBoolean(this, "copy_running", false)) {
            createNotify();
        } else {
            logger.debug("ForeService start auto but not in running status");
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void createNotify() {
        Intent fIntent = new Intent(getApplication(), RunningActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT lets repeated starts reuse one PendingIntent.
        PendingIntent pIntent = PendingIntent.getActivity(AppSession.appContext, 0, fIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle("跑动")
                .setContentText("当前跑动距离:" + "0.00" + "公里")
                .setContentIntent(pIntent).setTicker("跑动中")
                .setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(true).setSmallIcon(R.mipmap.app_logo);
        Notification n = mBuilder.build();
        // A repeat call with the same fixed id updates the one notification instead of adding
        // another.
        startForeground(273, n);
    }
}
