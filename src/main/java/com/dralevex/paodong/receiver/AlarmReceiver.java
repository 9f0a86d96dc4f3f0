/*
 * Keeps a self-repeating wake-up loop. Each broadcast schedules the next one two seconds ahead
 * with an RTC_WAKEUP alarm aimed back at this same receiver, holds a partial wake lock for three
 * seconds, and asks WeatherLocator to start locating. The alarm manager, pending intent and wake
 * lock are created on first use and reused while this receiver instance lives.
 */
package com.dralevex.paodong.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.dralevex.paodong.biz.WeatherLocator;

public class AlarmReceiver extends BroadcastReceiver {

    PendingIntent pendingIntent;
    AlarmManager alarmManager;
    PowerManager.WakeLock wakeLock;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The next alarm time is measured from this timestamp, so it is two seconds after receipt
        // rather than after the setup below.
        long firstTime = System.currentTimeMillis();

        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }

        if (pendingIntent == null) {
            Intent i = new Intent(context, AlarmReceiver.class);
            pendingIntent = PendingIntent.getBroadcast(context, 0, i, 0);

        }
        // re-arm this receiver to fire again in two seconds
        alarmManager.set(AlarmManager.RTC_WAKEUP, firstTime + 2 * 1000, pendingIntent);
        if(wakeLock==null){
            PowerManager pm = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Tag");
        }
        // The 3000 ms timeout is longer than the two-second re-arm interval, so the device stays
        // awake until the next alarm is due.
        wakeLock.acquire(3000);
        WeatherLocator.getInstance().startLocation(true);
    }
}
