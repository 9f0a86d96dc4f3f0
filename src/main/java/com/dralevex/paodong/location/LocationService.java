/*
 * Background Service that runs an AMapLocationClient and rebroadcasts each fix. onStartCommand
 * acts on the intent. A stop flag tears the client down and stops the service, and a screen_dim
 * flag briefly wakes the screen. Anything else, including the null intent of a sticky restart,
 * creates the client once and starts locating. locationListener sends each fix as the "result"
 * extra of a "location_in_background" broadcast.
 */
package com.dralevex.paodong.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.dralevex.paodong.core.gps.AMapLocator;
import com.dralevex.paodong.model.database.GpsPoint;

import org.apache.log4j.Logger;

/**
 * 后台定位服务: 跑动时用高德定位, 每次定位结果以广播 "location_in_background" 发出 (extra "result")
 * extra "stop_location" = true: 停止定位并结束服务
 * extra "screen_dim" = true: 息屏后长时间无定位, 点亮屏幕(暗)
 */
public class LocationService extends Service {

    private final Logger logger = Logger.getLogger(LocationService.class);
    private AMapLocationClient locationClient;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 服务被系统重启时 intent 为空, 继续定位
        if (intent != null && intent.getBooleanExtra("stop_location", false)) {
            logger.debug("停止后台定位");
            destroyLocation();
            stopSelf();
            // NOT_STICKY keeps the system from restarting a service that was asked to stop.
            return START_NOT_STICKY;
        }
        if (intent != null && intent.getBooleanExtra("screen_dim", false)) {
            logger.debug("无定位 点亮屏幕");
            wakeUpScreen();
            // Does not call startLocation; a client that is already running keeps running.
            return START_STICKY;
        }
        startLocation();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        destroyLocation();
        super.onDestroy();
    }

    private void startLocation() {
        // Reusing the client across repeated start commands keeps one listener registered, while
        // startLocation is still called each time.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationOption(AMapLocator.buildOption(false));
            locationClient.setLocationListener(locationListener);
        }
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Nulling the client lets a later start command build a fresh one; a second call, as onDestroy
     * makes after a stop command, does nothing.
     */
    private void destroyLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * 点亮屏幕(暗), 息屏后系统可能限制定位, 亮屏一下让定位恢复
     */
    private void wakeUpScreen() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock screenLock = pm.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "LocationService");
        // The timed acquire releases the lock on its own after 3000 ms, so no release call is
        // needed.
        screenLock.acquire(3000);
    }

    /**
     * 定位监听, 把结果广播给 BackgroundService
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            Intent intent = new Intent("location_in_background");
            intent.putExtra("result", location);
            sendBroadcast(intent);
        }
    };

    /**
     * 将高德的定位点转换为自定义的定位点（与 AMapLocator 相同）
     */
    public static GpsPoint transformGps(AMapLocation aMapLocation) {
        return AMapLocator.toGpsPoint(aMapLocation);
    }
}
