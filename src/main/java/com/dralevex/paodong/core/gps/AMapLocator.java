/*
 * Wraps a single AMap location client and turns each of its fixes into a GpsPoint handed to one
 * LocationCallback. startLocation builds the client lazily and rebuilds its options whenever the
 * single-shot or continuous mode changes. locationListener sends each fix to processGps,
 * processOffline or processNet according to its location type. stopLocation needs a client created
 * by startLocation, and destroyLocation releases it so that the next start builds a fresh one.
 */
package com.dralevex.paodong.core.gps;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dralevex.paodong.application.PaodongApplication;
import com.dralevex.paodong.biz.WeatherLocator.LocationCallback;
import com.dralevex.paodong.model.database.GpsPoint;

import org.apache.log4j.Logger;

public class AMapLocator {
    public static AMapLocator instance = null;

    private final Logger logger = Logger.getLogger(AMapLocator.class);
    private AMapLocationClient client;
    private LocationCallback callback;

    private AMapLocator() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static AMapLocator getInstance() {
        if (instance == null)
            instance = new AMapLocator();
        return instance;
    }

    private void initClient() {
        client = new AMapLocationClient(PaodongApplication.getAppContext());
        client.setLocationListener(locationListener);
    }

    /**
     * High-accuracy mode without GPS priority, with address lookup enabled; only the single-shot
     * flag varies between calls.
     */
    public static AMapLocationClientOption buildOption(boolean onceLocation) {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        // 设置访问网络的超时时间
        option.setHttpTimeOut(30000);
        // 设置定位间隔
        option.setInterval(2000);
        // 设置是否返回逆地理地址信息
        option.setNeedAddress(true);
        // 设置是否单次定位
        option.setOnceLocation(onceLocation);
        return option;
    }

    /**
     * Mode of the last option applied; because it starts false, a first call with true sets the
     * option twice, once in each branch.
     */
    private boolean onceLocation = false;

    /**
     * The client and its options persist across calls, so repeated starts reuse one client.
     */
    public void startLocation(boolean onceLocation) {
        if (client == null) {
            initClient();
            client.setLocationOption(buildOption(onceLocation));
        }
        // Rebuilds options only when the mode differs from the previous call; for example,
        // start(false) followed by start(true) switches the client to single-shot.
        if (this.onceLocation != onceLocation) {
            this.onceLocation = onceLocation;
            client.setLocationOption(buildOption(onceLocation));
        }

        // 启动定位
        client.startLocation();
    }

    /**
     * Relies on a client created by startLocation and not yet released by destroyLocation.
     */
    public void stopLocation() {
        // 停止定位
        client.stopLocation();
    }

    public void destroyLocation() {
        // Nulling the client makes the next startLocation create and configure a new one, using
        // the mode passed then.
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }

    public void setGetLocationListener(LocationCallback callback) {
        this.callback = callback;
    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        // Location types 1, 8 and 5/6/2 go to processGps, processOffline and processNet
        // respectively; any other type is converted and logged but dropped. Nothing is sent while
        // callback is null.
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                GpsPoint gpsPoint = toGpsPoint(location);
                logger.debug("{X:" + gpsPoint.getLatitude() + ",Y:" + gpsPoint.getLongitude() + "}");
                if (1 == location.getLocationType()) {
                    if (callback != null)
                        callback.processGps(gpsPoint);
                } else if (8 == location.getLocationType()) {
                    if (callback != null)
                        callback.processOffline(gpsPoint);
                } else if (5 == location.getLocationType() || 6 == location.getLocationType() || 2 == location.getLocationType()) {
                    if (callback != null)
                        callback.processNet(gpsPoint);
                }
            } else {
                logger.error("高德地图定位失败:");
            }
        }


    };

    /**
     * 将高德的定位点转换为自定义的定位点
     *
     * @param aMapLocation 高德定位点
     * @return 转换后的定位点
     */
    public static GpsPoint toGpsPoint(AMapLocation aMapLocation) {
        // Copies the coordinates unchanged into both the raw and the fix fields, with no datum
        // transform, records the AMap location type as gpsSource, and always sets status 0.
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
