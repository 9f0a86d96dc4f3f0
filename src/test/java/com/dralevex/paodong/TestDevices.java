package com.dralevex.paodong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.activity_new.HomeActivity;
import com.dralevex.paodong.activity_new.SearchInsoleActivity;
import com.dralevex.paodong.biz.UserBizService;

import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.device.HeartRateBleDevice;
import com.dralevex.paodong.core.device.HeartRateBleDeviceManager;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.core.device.InsoleDfuDeviceManager;
import com.dralevex.paodong.device.StandInDevice;
import com.dralevex.paodong.device.StandInInsole;
import com.dralevex.paodong.device.StandInStrap;
import com.dralevex.paodong.model.database.UserDevice;
import com.dralevex.paodong.model.entity.dto.UserDto;
import com.ixreno.bus.BleBus;
import com.wellevo.insolekit.manager.StepTracker;
import com.wellevo.insolekit.module.InsoleDevice;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Queue;
import java.util.concurrent.Callable;

import io.realm.Realm;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import rx.schedulers.Schedulers;

/** The stand-in devices around the phone (two insoles, two heart-rate straps), as the tests and AppHost use them. */
public final class TestDevices {
    /**
     * Rows are found by these names in tapConnect, so two devices of one kind need different
     * names.
     */
    public final StandInInsole insole = new StandInInsole("C4:BE:84:10:00:01", "Wellevo L1");
    public final StandInInsole otherInsole = new StandInInsole("C4:BE:84:10:00:02", "Wellevo L2");
    public final StandInStrap strap = new StandInStrap("E1:0A:52:20:00:01", "HRM Pro");
    public final StandInStrap otherStrap = new StandInStrap("E1:0A:52:20:00:02", "HRM Run");

    /**
     * Puts the devices around the phone. The app keeps its Bluetooth adapter in process-wide singletons, and the
     * tests share one process while Robolectric gives each test a new adapter: as a new process would, the app's
     * Bluetooth singletons start again, and the session holds no device. The last test's Rx timers end with it (the
     * sensor dump a second after a run is saved wrote to the next test's insole), and the insole bus's write queue
     * starts empty, no write waiting for an answer that Robolectric dropped with the last test's looper.
     */
    public static TestDevices install() {
        // Replaces the Rx scheduler threads, so delayed work from the last test never runs.
        Schedulers.shutdown();
        Schedulers.start();
        // The write flag and the queue are reset together. A waiting write left set would hold
        // back every later write.
        ReflectionHelpers.setStaticField(BleBus.class, "writeInProgress", false);
        ReflectionHelpers.<Queue<?>>getStaticField(BleBus.class, "writeQueue").clear();
        // Two InsoleManager classes in different packages: one loses its static instance, the
        // other its controller.
        ReflectionHelpers.setStaticField(com.wellevo.insolekit.manager.InsoleManager.class, "instance", null);
        ReflectionHelpers.setField(com.wellevo.insolekit.api.InsoleManager.getInstance(), "controller", null);
        ReflectionHelpers.setField(HeartRateBleDeviceManager.getInstance(), "bluetoothAdapter", null);
        ReflectionHelpers.setField(InsoleDfuDeviceManager.getInstance(), "bluetoothAdapter", null);
        StepTracker.getInstance().cancelJob();
        // Clears only public static fields of the two device types, as getFields returns. Other
        // session fields are kept.
        for (Field field : AppSession.class.getFields()) {
            if (field.getType() == InsoleDevice.class || field.getType() == HeartRateBleDevice.class) {
                ReflectionHelpers.setStaticField(field, null);
            }
        }
        TestDevices devices = new TestDevices();
        // Only the devices put here are around the phone. Each install replaces the earlier set.
        StandInDevice.install(devices.insole, devices.otherInsole, devices.strap, devices.otherStrap);
        return devices;
    }

    /** Runs the main looper, its clock going on 50 ms a round, until the condition holds (as TestBackend.await). */
    public static void await(final Callable<Boolean> condition) throws Exception {
        TestBackend.await(() -> {
            // Each round moves the looper clock 50 ms and also sleeps TestBackend's 20 ms of real
            // time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    /** Lets the given time pass on the main looper's clock. */
    public static void pass(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // 5 ms of real time lets other threads act on what the looper ran.
        Thread.sleep(5);
    }

    /**
     * A stored login (user 77, who has paired no insole yet), GPS on, and the devices around the phone. The host's
     * screen: its frames, and the countdowns the app animates, follow the clock.
     */
    public static TestDevices aroundStoredLogin() {
        Context app = RuntimeEnvironment.getApplication();
        UserDto user = new UserDto();
        user.setRemoteId("77");
        user.setUserNickName("Zhou Ba");
        user.setUserInfo(new UserDto.Info());
        UserBizService.getInstance().saveUserByDto(user, null);
        // user_id and remote_id both hold "77", matching the saved user's remote id.
        PreferenceHelper.putString(app, "user_id", "77");
        PreferenceHelper.putString(app, "remote_id", "77");
        PreferenceHelper.putString(app, "serial", "s77");
        AppSession.userId = null;   // a new start: only the stored preferences are left
        AppSession.userRemoteId = null;
        AppSession.serial = null;
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Removes user 77's paired devices, so "paired no insole yet" holds even after an earlier
        // test paired one.
        realm.where(UserDevice.class).equalTo("userId", "77").findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
        return around();
    }

    /** The devices around the phone of the user logged in, GPS on, the host's screen as above. */
    public static TestDevices around() {
        ShadowChoreographer.setPaused(true);
        // The backend is started before the devices are installed, so the app finds its server
        // setting.
        TestBackend.start();
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return install();
    }

    public static ListView list(Activity search) {
        return (ListView) search.findViewById(R.id.id_lv_insole_devices);
    }

    /** Opens a search screen with a click on the given screen; returns it once it lists two devices. */
    public static <T extends Activity> T search(Activity from, int button, Class<T> screen) throws Exception {
        Screens.click(from, button);
        final T search = Screens.next(from, screen);
        // Waits for exactly two rows: the two insoles or the two straps.
        await(() -> list(search).getCount() == 2);
        return search;
    }

    /** Taps "connect" on the named row of a search screen; returns once the screen closes, the device paired. */
    public static void connect(Activity search, String name) throws Exception {
        tapConnect(list(search), name);
        await(search::isFinishing);
    }

    /** Taps "connect" on the named row of a list of devices found. */
    public static void tapConnect(ListView list, String name) {
        // populateItems makes the list create its rows, so getChildAt can find them.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.id_tv_insole_name)).getText().toString())) {
                row.findViewById(R.id.id_rl_connect_insole).performClick();
                return;
            }
        }
        // A name missing from the rows fails the test instead of returning quietly.
        throw new AssertionError(name + " not listed");
    }

    /** Opens the home screen and pairs the insole through its insole view; returns the home screen. */
    public HomeActivity homeWithInsole() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        connect(search(home, R.id.id_home_home_insole_view, SearchInsoleActivity.class), insole.getName());
        // Waits until the session holds the insole and its batch has been read, not just until the
        // search screen closes.
        await(() -> AppSession.insoleDevice != null && AppSession.insoleDevice.getBatch() != null);
        return home;
    }
}
