package com.dralevex.paodong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dralevex.paodong.core.Configure;
import com.dralevex.paodong.location.LocationService;
import com.dralevex.paodong.service.BackgroundService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of services: Android hands a screen that binds BackgroundService the service's own binder, runs
 * the app's services that were started, and its location SDK hands LocationService the GPS fixes.
 */
public final class HostServices {
    /**
     * Holds one instance per service class name for the whole JVM. bindBackgroundService empties
     * it, so later services are created again.
     */
    private static final Map<String, Service> services = new HashMap<>();
    /**
     * Never reset: start ids keep increasing across all services and calls.
     */
    private static int startId;

    /**
     * Creates the real BackgroundService and registers its onBind binder for its component; returns the service.
     * The phone's media player plays the app's bundled clips (each lasts an hour: a looping clip would otherwise spin
     * the looper). The app's log, on the phone's /sdcard, goes to this test's external storage rather than the
     * machine's /sdcard, which other test runs share (the feedback upload deletes the log it sent).
     */
    public static BackgroundService bindBackgroundService() {
        // Every clip reports a duration of 3600000 ms (one hour) and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        Configure.logFilePath = new File(Environment.getExternalStorageDirectory(), "com.dralevex.mobile/files/log4j.log")
                .getPath();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BackgroundService.class);
        BackgroundService service = Robolectric.buildService(BackgroundService.class, intent).create().get();
        // From now on, a bindService call for BackgroundService is connected to this instance's
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BackgroundService.class),
                service.onBind(intent));
        services.clear();
        services.put(BackgroundService.class.getName(), service);
        return service;
    }

    /** Runs the app's services started since the last call: each is created once, then gets every start command. */
    public static void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            // Started services outside com.dralevex. are taken off the queue without being run.
            if (!name.startsWith("com.dralevex.")) {
                continue;
            }
            Service service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
                services.put(name, service);
            }
            service.onStartCommand(intent, 0, ++startId);
        }
    }

    /** A GPS fix, as the location SDK hands it to the running LocationService's listener. */
    public static void gpsFix(double latitude, double longitude, long time) throws Exception {
        // LocationService must already have been started by the app. Otherwise services holds no
        // entry for it and the field lookup has no target.
        runStartedServices();
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(time);
        location.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        AMapLocationListener listener = ReflectionHelpers.getField(services.get(LocationService.class.getName()),
                "locationListener");
        listener.onLocationChanged(location);
    }
}
