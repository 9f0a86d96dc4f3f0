/*
 * Posts a single notification whenever any broadcast reaches this receiver, logging the action
 * first. Tapping the notification opens HomeActivity, and tapping also cancels it.
 */
package com.dralevex.paodong.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.orhanobut.logger.Logger;
import com.dralevex.mobile.R;
import com.dralevex.paodong.activity_new.HomeActivity;
import com.dralevex.paodong.core.AppSession;

public class KeepReceiver extends BroadcastReceiver {
    private String tag = KeepReceiver.class.getName();
    public KeepReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(tag, "onReceive: " + intent.getAction());
        NotificationManager manage = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent bintent = new Intent(AppSession.appContext, HomeActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across broadcasts and
        // refreshes its intent instead of creating a new one each time.
        PendingIntent pIntent = PendingIntent.getActivity(AppSession.appContext, 0, bintent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The builder uses the broadcast's context, while the intent and PendingIntent above are
        // built from AppSession.appContext.
        NotificationCompat.Builder nc = new NotificationCompat.Builder(context);
        nc.setContentTitle("Stridely")
                .setContentText("辛苦了一天，快来看看今天的久坐报告吧")
                .setContentIntent(pIntent).setTicker("久坐报告")
                .setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true).setDefaults(Notification.DEFAULT_VIBRATE).setSmallIcon(R.mipmap.app_logo);
        Notification notification = nc.build();
        // A fixed id means a later broadcast replaces the shown notification rather than adding a
        // second one.
        manage.notify(101010, notification);
    }
}
