/*
 * Gets one position fix and broadcasts it, with a city name, as an ACTION_WEATHER intent.
 * pullWeatherFromNetLocation registers one callback on the AMap locator that sends GPS, network
 * and offline fixes alike into sendWeatherBroadcast, then starts the locator with true.
 * sendWeatherBroadcast stops both the AMap locator and the system GPS locator after sending. The
 * singleton is created once, on the first getInstance call.
 */
package com.dralevex.paodong.biz;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;

import com.dralevex.paodong.application.PaodongApplication;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.util.StorageUtils;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.core.gps.AMapLocator;
import com.dralevex.paodong.core.gps.GpsLocator;
import com.dralevex.paodong.core.map.utils.CoordinateUtils;
import com.dralevex.paodong.model.database.GpsPoint;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.apache.http.util.TextUtils;

public class WeatherLocator {

    private static class WeatherHolder {
        static final WeatherLocator instance = new WeatherLocator();
    }

    public static WeatherLocator getInstance() {
        return WeatherHolder.instance;
    }

    public void pullWeatherFromNetLocation() {
        // With no network, nothing is registered or started, so no broadcast is sent.
        if (StorageUtils.isNetworkAvailable(AppSession.appContext)) {
            setCallBack(new LocationCallback() {
                @Override
                public void processGps(GpsPoint gpsPoint) {
                    sendWeatherBroadcast(gpsPoint);
                }

                @Override
                public void processNet(GpsPoint gpsPoint) {
                    sendWeatherBroadcast(gpsPoint);
                }

                @Override
                public void processOffline(GpsPoint gpsPoint) {
                    sendWeatherBroadcast(gpsPoint);
                }
            });
            startLocation(true);
        }
    }

    private void sendWeatherBroadcast(GpsPoint point) {
        // Records in the shared session whether the fix lies in China before the city is resolved.
        AppSession.isChina = CoordinateUtils.isInChina(point.getLatitude(), point.getLongitude());

        Intent intent = new Intent("ACTION_WEATHER");
        Geocoder coder = new Geocoder(PaodongApplication.getAppContext(), Locale.getDefault());
        List<Address> address = null;
        String Cityname = point.getCity();//获取city单位
        // When the fix carries no city, the locality of the first reverse-geocoded address is
        // used. If geocoding throws or finds nothing, the city stays as the point gave it.
        if (TextUtils.isEmpty(Cityname)) {
            try {
                address = coder.getFromLocation(point.getLatitude(), point.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (address != null && address.size() > 0) {
                Cityname = address.get(0).getLocality();
            }
        }
        AppSession.city = Cityname;
        intent.putExtra("city", Cityname);
        intent.putExtra("latitude", point.getLatitude());
        intent.putExtra("longitude", point.getLongitude());
        // The stored preference takes the point's own city value, not a name resolved by the
        // geocoder.
        PreferenceHelper.putString(AppSession.appContext, "city", point.getCity());


        AppSession.appContext.sendBroadcast(intent);
        // Tears down the AMap locator and stops the system GPS locator once the intent has been
        // sent.
        stopLocation();
    }

    public interface LocationCallback {
        void processGps(GpsPoint gpsPoint);

        void processNet(GpsPoint gpsPoint);

        void processOffline(GpsPoint gpsPoint);
    }

    public void setCallBack(LocationCallback callBack) {
        AMapLocator.getInstance().setGetLocationListener(callBack);
    }

    public void startLocation(boolean bl) {
        startGpsLocator(bl);
    }

    public void stopLocation() {
        destroyGpsLocation();
        stopGpsLocator();
    }

    /**
     * Separate path on the system GPS locator: this callback goes to GpsLocator rather than
     * AMapLocator, and nothing here routes it into sendWeatherBroadcast.
     */
    public void startLocationBySystemGps(LocationCallback callBack) {
        GpsLocator.getInstance().setGpsGetLocation(callBack);
        GpsLocator.getInstance().startLocation();
    }

    private void stopGpsLocator() {
        GpsLocator.getInstance().stopLocation();
    }

    private void startGpsLocator(boolean locationOnce) {
        AMapLocator.getInstance().startLocation(locationOnce);
    }

    private void destroyGpsLocation() {
        AMapLocator.getInstance().destroyLocation();
    }
}
