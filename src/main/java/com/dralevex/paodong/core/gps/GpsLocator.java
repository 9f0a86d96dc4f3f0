/*
 * Reads the device's GPS provider through the platform LocationManager and pushes each fix to one
 * LocationCallback as a GpsPoint, with offset-corrected coordinates from
 * CoordinateTransform.transform. startLocation checks that GPS is enabled, first delivers the last
 * known location from the best enabled provider, then registers a GpsListener. stopLocation
 * removes that listener. One shared instance holds the manager, the listener and the callback.
 */
package com.dralevex.paodong.core.gps;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.dralevex.paodong.biz.WeatherLocator.LocationCallback;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.model.database.GpsPoint;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * this class is work for the gps provider Gps Locator
 */
public class GpsLocator implements Serializable {
    private final Logger logger = Logger.getLogger(GpsLocator.class);
    private LocationManager locationManager;
    /**
     * Stamped as gpsSource on every point this class builds, whichever provider supplied the fix.
     */
    private final int    gpsSource     = 61;
    private       GpsListener locationListener;
    /**
     * Receives both the last known location and live fixes; when it is null, fixes are only
     * logged.
     */
    private LocationCallback gpsCallback;

    public static GpsLocator getInstance() {
        return InstanceHolder.instance;
    }

    private GpsLocator() {
    }

    private static class InstanceHolder {
        static final GpsLocator instance = new GpsLocator();
    }

    public LocationCallback getGpsGetLocation() {
        return gpsCallback;
    }

    public void setGpsGetLocation(LocationCallback gpsGetLocation) {
        this.gpsCallback = gpsGetLocation;
    }

    /**
     * gps location start
     *
     * @return whether gps is enabled and updates were requested
     */
    public boolean startLocation() {
        // isOpenedGps also assigns locationManager, which requestLocationUpdates below depends on.
        boolean result = isOpenedGps();
        if (result) {
            locateLastKnown();
            locationListener = new GpsListener();
            // Asks for updates at most every 2000 ms and only after 5 m of movement. Each call
            // stores a new listener in place of the old one, so stopLocation removes only the
            // listener from the latest start.
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 2 * 1000, 5, locationListener);
        }
        return result;
    }

    /**
     * gps listener
     */
    public class GpsListener implements LocationListener {

        /**
         * Called by the platform for each GPS fix that passes the time and distance limits;
         * converts the fix and forwards it.
         */
        public void onLocationChanged(Location location) {
            logger.debug("{X:" + location.getLatitude() + ",Y:" + location.getLongitude() + "}");
            GpsPoint point = toGpsPoint(location);

            if (gpsCallback != null) {
                gpsCallback.processGps(point);
            }
        }

        /**
         * Provider and status changes are only logged; updates are neither stopped nor restarted
         * here.
         */
        public void onProviderDisabled(String provider) {
            logger.info("onProviderDisabled() called with: " + "provider = [" + provider + "]");
        }

        public void onProviderEnabled(String provider) {
            logger.info("onProviderEnabled() called with: " + "provider = [" + provider + "]");
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
            logger.info("onStatusChanged() called with: " + "provider = [" + provider + "], status = [" + status);
        }
    }

    /**
     * gps is open
     *
     * @return result
     */
    public boolean isOpenedGps() {
        // Fetches the manager again on every call and reports only whether the GPS provider is
        // enabled.
        boolean result = false;
        locationManager = (LocationManager) AppSession.appContext.getSystemService(Context.LOCATION_SERVICE);
        result = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        return result;
    }

    /**
     * Keeps deserialization from producing a second instance.
     */
    private Object readResolve() {
        return getInstance();
    }

    /**
     * Chooses the best enabled provider for fine accuracy at low power with no cost, which may not
     * be GPS, yet its last fix still goes to processGps. Nothing is sent when there is no stored
     * fix or no callback.
     */
    private void locateLastKnown() {
        locationManager = (LocationManager) AppSession.appContext.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(false);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // 获取最佳服务对象
        String provider = locationManager.getBestProvider(criteria, true);
        logger.error("setLocationOption() called with: " + provider);

        // 获取Location对象
        Location mLocation = locationManager.getLastKnownLocation(provider);
        if (mLocation != null && gpsCallback != null) {
            gpsCallback.processGps(toGpsPoint(mLocation));
        }

    }

    /**
     * Does nothing if startLocation never got past the enabled check.
     */
    public void stopLocation() {
        if ((locationManager != null) && (locationListener != null)) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * 将系统定位对象Location转化为自定义定位点GpsPoint
     *
     * @param location 系统定位对象
     * @return 转化后自定义的定位点
     */
    private GpsPoint toGpsPoint(Location location) {
        // city is left empty. The raw latitude and longitude are kept while the fix fields take
        // the transformed values, and altitude is copied unchanged to both.
        GpsPoint point = new GpsPoint();

        point.setCollectTime(location.getTime());
        point.setAccuracy(location.getAccuracy());
        point.setAltitude(location.getAltitude());
        point.setLatitude(location.getLatitude());
        point.setLongitude(location.getLongitude());
        point.setGpsSpeed(location.getSpeed());
        point.setGpsSource(gpsSource);
        point.setCity("");
        point.setDirection(location.getBearing());
        point.setGpsTime(String.valueOf(location.getTime()));

        // 纠偏
        double[] latLng = CoordinateTransform.transform(location.getLatitude(), location.getLongitude());
        point.setFixLatitude(latLng[0]);
        point.setFixLongitude(latLng[1]);
        point.setFixAltitude(location.getAltitude());
        point.setStatus(0);
        return point;
    }
}
