package com.dralevex.paodong.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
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
            return START_NOT_STICKY;
        }
        if (intent != null && intent.getBooleanExtra("screen_dim", false)) {
            logger.debug("无定位 点亮屏幕");
            wakeUpScreen();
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

    private AMapLocationClientOption buildOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        // 设置访问网络的超时时间
        option.setHttpTimeOut(30000);
        // 设置定位间隔
        option.setInterval(2000);
        // 设置是否返回逆地理地址信息
        option.setNeedAddress(true);
        // 连续定位
        option.setOnceLocation(false);
        return option;
    }

    private void startLocation() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationOption(buildOption());
            locationClient.setLocationListener(locationListener);
        }
        // 启动定位
        locationClient.startLocation();
    }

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
     * 将高德的定位点转换为自定义的定位点
     * 高德返回的坐标在国内已是火星坐标(GCJ-02), 国外为WGS84, 与 AMapLocator 相同不再纠偏
     *
     * @param aMapLocation 高德定位点
     * @return 转换后的定位点
     */
    public static GpsPoint transformGps(AMapLocation aMapLocation) {
        GpsPoint gpsPoint = new GpsPoint();

        gpsPoint.setCollectTime(aMapLocation.getTime());
        gpsPoint.setAccuracy(aMapLocation.getAccuracy());
        gpsPoint.setAltitude(aMapLocation.getAltitude());
        gpsPoint.setLatitude(aMapLocation.getLatitude());
        gpsPoint.setLongitude(aMapLocation.getLongitude());
        gpsPoint.setGpsSpeed(aMapLocation.getSpeed());
        gpsPoint.setGpsSource(aMapLocation.getLocationType());
        gpsPoint.setCity(aMapLocation.getCity());
        gpsPoint.setDirection(aMapLocation.getBearing());// 角度
        gpsPoint.setGpsTime(String.valueOf(aMapLocation.getTime()));
        gpsPoint.setFixAltitude(aMapLocation.getAltitude());
        gpsPoint.setFixLatitude(aMapLocation.getLatitude());
        gpsPoint.setFixLongitude(aMapLocation.getLongitude());
        gpsPoint.setStatus(0);
        return gpsPoint;
    }
}
