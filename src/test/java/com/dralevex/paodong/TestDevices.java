package com.dralevex.paodong;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.device.HeartRateBleDevice;
import com.dralevex.paodong.core.device.HeartRateBleDeviceManager;
import com.dralevex.paodong.core.device.InsoleDfuDeviceManager;
import com.dralevex.paodong.device.StandInDevice;
import com.dralevex.paodong.device.StandInInsole;
import com.dralevex.paodong.device.StandInStrap;
import com.wellevo.insolekit.manager.StepTracker;
import com.wellevo.insolekit.module.InsoleDevice;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.util.ReflectionHelpers;

/** The stand-in devices around the phone (two insoles, two heart-rate straps), as the tests and AppHost use them. */
public final class TestDevices {
    public final StandInInsole insole = new StandInInsole("C4:BE:84:10:00:01", "Wellevo L1");
    public final StandInInsole otherInsole = new StandInInsole("C4:BE:84:10:00:02", "Wellevo L2");
    public final StandInStrap strap = new StandInStrap("E1:0A:52:20:00:01", "HRM Pro");
    public final StandInStrap otherStrap = new StandInStrap("E1:0A:52:20:00:02", "HRM Run");

    /**
     * Puts the devices around the phone. The app keeps its Bluetooth adapter in process-wide singletons, and the
     * tests share one process while Robolectric gives each test a new adapter: as a new process would, the app's
     * Bluetooth singletons start again, and the session holds no device.
     */
    public static TestDevices install() {
        ReflectionHelpers.setStaticField(com.wellevo.insolekit.manager.InsoleManager.class, "instance", null);
        ReflectionHelpers.setField(com.wellevo.insolekit.api.InsoleManager.getInstance(), "controller", null);
        ReflectionHelpers.setField(HeartRateBleDeviceManager.getInstance(), "bluetoothAdapter", null);
        ReflectionHelpers.setField(InsoleDfuDeviceManager.getInstance(), "bluetoothAdapter", null);
        StepTracker.getInstance().cancelJob();
        for (Field field : AppSession.class.getFields()) {
            if (field.getType() == InsoleDevice.class || field.getType() == HeartRateBleDevice.class) {
                ReflectionHelpers.setStaticField(field, null);
            }
        }
        TestDevices devices = new TestDevices();
        StandInDevice.install(devices.insole, devices.otherInsole, devices.strap, devices.otherStrap);
        return devices;
    }

    /** Runs the main looper, its clock going on with time, until the condition holds (for 10 s at most). */
    public static void await(final Callable<Boolean> condition) throws Exception {
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    /** Lets the given time pass on the main looper's clock. */
    public static void pass(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(5);
    }
}
