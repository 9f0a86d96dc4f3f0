/*
 * Drives the insole and heart-rate strap flows through the screens against the devices TestDevices
 * provides: pairing by search, renaming, the home screen's day counts and offline step hand-over,
 * calibration, the firmware check with its DFU start, and a run with both devices. Before each
 * test TestDevices.aroundStoredLogin sets up a user and the devices, and the background service is
 * bound; after each, the latest known firmware version is reset. Device time moves only through
 * TestDevices.pass, and conditions are polled with TestDevices.await. Stored pairings and runs are
 * read straight from Realm for user "77".
 */
package com.dralevex.paodong.activity_new;

import static com.dralevex.paodong.Screens.click;
import static com.dralevex.paodong.Screens.open;
import static com.dralevex.paodong.Screens.text;
import static com.dralevex.paodong.TestDevices.connect;
import static com.dralevex.paodong.TestDevices.list;
import static com.dralevex.paodong.TestDevices.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dralevex.mobile.R;
import com.dralevex.paodong.BackgroundService2;
import com.dralevex.paodong.HostServices;
import com.dralevex.paodong.TestBackend;
import com.dralevex.paodong.TestDevices;
import com.dralevex.paodong.activity.SettingMoreActivity_;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.dfu.DfuService;
import com.dralevex.paodong.model.database.Running;
import com.dralevex.paodong.model.database.UserDevice;
import com.dralevex.paodong.model.entity.view.ResultAllFragData;
import com.dralevex.paodong.service.BackgroundService;
import com.dralevex.paodong.view.HomeInsoleView;
import com.wellevo.insolekit.pressure.InsoleUtils;

import io.realm.Realm;

import no.nordicsemi.android.dfu.DfuBaseService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The insole and heart-rate strap jobs, from the screens, against the stand-in devices. */
@RunWith(RobolectricTestRunner.class)
public class InsoleJobsTest {
    private TestDevices devices;
    private BackgroundService service;
    /**
     * Kept as a field so the run test can end the run screen it paired from.
     */
    private ActivityController<RunSettingActivity> runSetting;

    @Before
    public void storedLoginAndDevicesAround() {
        devices = TestDevices.aroundStoredLogin();
        service = HostServices.bindBackgroundService();
    }

    @After
    public void noNewerFirmwareKnown() {
        // AppSession's firmware version is static; resetting it keeps the firmware test's newer
        // version out of the other tests.
        AppSession.latestInsoleVersion = 0;
    }

    /** The names in a search screen's list, once its rows are laid out. */
    private static String listed(ListView list) {
        // populateItems lays the rows out so getChildAt returns views; each name is followed by
        // ';', so two rows read "A;B;".
        shadowOf(list).populateItems();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.id_tv_insole_name)).getText()).append(';');
        }
        return names.toString();
    }

    private long insoleRows(String address) {
        Realm realm = Realm.getDefaultInstance();
        // Counts this user's rows for one device address; the pairing checks expect 1 after a
        // repeated pairing.
        long rows = realm.where(UserDevice.class).equalTo("userId", "77").equalTo("deviceAddr", address).findAll().size();
        realm.close();
        return rows;
    }

    /** Pairs the insole from the run screen's search; returns the run screen. */
    private RunSettingActivity pairInsole() throws Exception {
        runSetting = Robolectric.buildActivity(RunSettingActivity.class).setup();
        // get() yields the screen, while the controller stays in runSetting for its later destroy.
        RunSettingActivity run = runSetting.get();
        SearchInsoleActivity search = search(run, R.id.id_rl_connect_insole, SearchInsoleActivity.class);
        TestDevices.pass(1000);   // both go on advertising
        // Both insoles in range must be listed, in this order.
        assertEquals("Wellevo L1;Wellevo L2;", listed(list(search)));
        connect(search, "Wellevo L1");
        // Pairing is complete only once the chosen insole reports a connection.
        assertTrue(devices.insole.isConnected());
        return run;
    }

    @Test
    public void anInsoleFoundBySearchIsPairedAndKeptOnce() throws Exception {
        RunSettingActivity run = pairInsole();

        assertEquals(1, insoleRows(devices.insole.getAddress()));
        // The paired address is stored under the "insoleAdress" key, spelled as the app spells it.
        assertEquals(devices.insole.getAddress(), PreferenceHelper.getString(run, "insoleAdress"));
        assertEquals(run.getString(R.string.prepare_insole_connected),
                ((TextView) run.findViewById(R.id.id_tv_add_insole)).getText().toString());

        // paired again later: still one row for it
        pairInsoleAgain(run);
        assertEquals(1, insoleRows(devices.insole.getAddress()));
        assertEquals(0, insoleRows(devices.otherInsole.getAddress()));
    }

    private void pairInsoleAgain(RunSettingActivity run) throws Exception {
        click(run, R.id.id_rl_connect_insole);
        final SearchInsoleActivity search = open(SearchInsoleActivity.class, shadowOf(run).getNextStartedActivity());
        click(search, R.id.id_rl_connected_insole);   // disconnects the paired insole
        // Waits until the insole is disconnected and the list shows both insoles again, so the
        // connect below finds the row.
        TestDevices.await(() -> !devices.insole.isConnected() && list(search).getCount() == 2);
        connect(search, "Wellevo L1");
    }

    @Test
    public void aStrapFoundBySearchIsPairedAndListenedTo() throws Exception {
        RunSettingActivity run = Robolectric.buildActivity(RunSettingActivity.class).setup().get();
        SearchHrActivity search = search(run, R.id.id_rl_connect_hr, SearchHrActivity.class);
        TestDevices.pass(1000);
        assertEquals("HRM Pro;HRM Run;", listed(list(search)));
        connect(search, "HRM Pro");
        // Waits until the app listens to the strap's heart rate, not merely until it connects.
        TestDevices.await(devices.strap::isListened);
        assertEquals(devices.strap.getAddress(), AppSession.heartRateDevice.address);
        assertEquals(9, AppSession.heartRateDevice.flags);
        // Only the chosen strap may be connected.
        assertFalse(devices.otherStrap.isConnected());
    }


    private String nickname(String address) {
        Realm realm = Realm.getDefaultInstance();
        UserDevice row = realm.where(UserDevice.class).equalTo("userId", "77").equalTo("deviceAddr", address).findFirst();
        // findFirst returns null when no row matches, so an unpaired address throws here.
        String name = row.getDeviceNickName();
        realm.close();
        return name;
    }

    @Test
    public void theInsoleIsRenamedOnTheDeviceAndInTheApp() throws Exception {
        HomeActivity home = devices.homeWithInsole();
        click(home, R.id.id_home_home_insole_view);
        InsoleMessageActivity info = open(InsoleMessageActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("Wellevo L1", text(info, R.id.id_tv_insole_name));
        // The info screen shows the version and part number that the insole reports.
        assertEquals("1.2.3", text(info, R.id.id_tv_insole_version));
        assertEquals("WL1612A", text(info, R.id.id_tv_insole_pn));

        // an empty name is not taken
        click(info, R.id.id_tv_rename_insole);
        ((EditText) info.findViewById(R.id.id_et_rename_insole)).setText("");
        click(info, R.id.id_rl_ok);
        // After 200 ms of device time the empty name must have changed neither the screen nor the
        // insole.
        TestDevices.pass(200);
        assertEquals("Wellevo L1", text(info, R.id.id_tv_insole_name));
        assertEquals("Wellevo L1", devices.insole.getName());

        click(info, R.id.id_tv_rename_insole);
        ((EditText) info.findViewById(R.id.id_et_rename_insole)).setText("Left foot");
        click(info, R.id.id_rl_ok);
        // The rename is written to the insole, so the test waits for the device's name to change.
        TestDevices.await(() -> "Left foot".equals(devices.insole.getName()));
        assertEquals("Left foot", text(info, R.id.id_tv_insole_name_title));
        // The new name is also stored as the Realm nickname of the paired device.
        assertEquals("Left foot", nickname(devices.insole.getAddress()));
        // A newly built info screen shows the new name, so it is read back from storage and not
        // only from the old screen.
        InsoleMessageActivity again = Robolectric.buildActivity(InsoleMessageActivity.class).setup().get();
        assertEquals("Left foot", text(again, R.id.id_tv_insole_name));
    }

    @Test
    public void theHomeScreenShowsTheInsoleAndTheDayItCounted() throws Exception {
        TestBackend.signUp("Walker");   // a user the backend knows: the run of the offline steps is uploaded
        devices.insole.walk(20);   // away from the phone: the insole keeps these steps and the time they took
        final HomeActivity home = devices.homeWithInsole();
        assertEquals(HomeInsoleView.ViewStatus.STATUS_CONNECTED,
                ((HomeInsoleView) home.findViewById(R.id.id_home_home_insole_view)).getStatus());
        assertEquals("Wellevo L1", text(home, R.id.id_home_tv_insole_name));

        devices.insole.walk(240);
        devices.insole.sit(46 * 60);
        devices.insole.run(400);
        devices.insole.stand(10 * 60);
        // The last activity, standing, is awaited; then every counter has been updated.
        TestDevices.await(() -> "00:10".equals(text(home, R.id.id_home_tv_stand_time)));
        // Shown as hours and minutes; 46 minutes of sitting reads "00:46".
        assertEquals("00:02", text(home, R.id.id_home_tv_walk_time));
        assertEquals("00:46", text(home, R.id.id_home_tv_sit_time));
        assertEquals("00:02", text(home, R.id.id_home_tv_run_time));

        // the insole reminded of the long sit
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottomsheet).getVisibility());
        // After 46 minutes of sitting the reminder text must contain " 45".
        assertTrue(text(home, R.id.home_tv_over_sit_time), text(home, R.id.home_tv_over_sit_time).contains(" 45"));
        click(home, R.id.home_over_sit_ok);
        assertEquals(View.GONE, home.findViewById(R.id.bottomsheet).getVisibility());

        // the steps taken away from the phone are handed over: kept as a run, which the settings' upload sends
        assertEquals(20, devices.insole.getOfflineSteps());
        click(home, R.id.btnOffline);
        // The hand-over is done when the insole reports no offline steps left.
        TestDevices.await(() -> devices.insole.getOfflineSteps() == 0);
        Running run = Realm.getDefaultInstance().where(Running.class).equalTo("userId", AppSession.userId).findFirst();
        assertEquals(20, run.getStepCount());
        // The run holds its time in milliseconds.
        assertEquals(11000, run.getRunningTime());   // 10 strides of 1.1 s: the time the steps took
        click(Robolectric.buildActivity(SettingMoreActivity_.class).setup().get(), R.id.id_setting_tv_upload_records);
        // The upload is done once the run has an upload time.
        TestBackend.await(() -> run.getUploadTime() != null);
        JSONArray held = TestBackend.post("/services/mobile/running/list.api").getJSONArray("runnings");
        assertEquals(run.getRemoteId(), held.getJSONObject(0).getString("id"));
        assertEquals(20, held.getJSONObject(0).getIntValue("foot_step_count"));
        // 11000 ms are uploaded as 11 s.
        assertEquals(11, held.getJSONObject(0).getLongValue("total_time"));   // uploaded in seconds
    }

    private static int pressSum(int fore, int outside, int heel) {
        // Each ADC reading is converted to a pressure and truncated to int before summing, so the
        // sum may differ from truncating the total.
        return (int) InsoleUtils.getPressByADC(fore) + (int) InsoleUtils.getPressByADC(outside)
                + (int) InsoleUtils.getPressByADC(heel);
    }

    @Test
    public void calibrationWritesTheSitAndStandValuesToTheInsole() throws Exception {
        devices.homeWithInsole();
        SettingMoreActivity_ settings = Robolectric.buildActivity(SettingMoreActivity_.class).setup().get();
        click(settings, R.id.setting_more_tv_adjust);
        AdjustInsoleActivity adjust = open(AdjustInsoleActivity.class, shadowOf(settings).getNextStartedActivity());
        TestDevices.pass(100);

        // the first count goes by with no one on the insole: nothing to take
        click(adjust, R.id.cpTime);
        // 11 s of device time outlast the countdown, so the screen reports a failed calibration.
        TestDevices.pass(11000);
        // The screen's failure toast.
        assertEquals("\u6821\u51c6\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u6821\u51c6", ShadowToast.getTextOfLatestToast());

        click(adjust, R.id.cpTime);
        // Sitting, then standing, each during its own countdown, gives the two values written to
        // the insole.
        devices.insole.sit(8);
        TestDevices.pass(11000);
        click(adjust, R.id.cpTime);
        devices.insole.stand(8);
        TestDevices.pass(11000);

        // A non-zero stand force means the second, last value reached the insole.
        TestDevices.await(() -> devices.insole.getStandForce() != 0);
        // each the screen's average of the pressures felt in its countdown
        assertEquals(100 * pressSum(20, 20, 60), devices.insole.getSitForce(), 100 * pressSum(20, 20, 60) / 100);
        assertEquals(100 * pressSum(110, 110, 130), devices.insole.getStandForce(), 100 * pressSum(110, 110, 130) / 100);
        assertEquals("\u6821\u51c6\u6210\u529f", text(adjust, R.id.tv_tip));
    }

    private static Intent startedDfu(Activity activity) {
        // Drains the started-service queue until a DfuService intent appears; other intents are
        // consumed and dropped, and null means none was started.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedService()) != null; ) {
            if (DfuService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void theFirmwareCheckFindsTheInsoleUpToDateAndStartsTheUpdateWhenANewerIsKnown() throws Exception {
        devices.homeWithInsole();
        final SettingMoreActivity_ settings = Robolectric.buildActivity(SettingMoreActivity_.class).setup().get();
        click(settings, R.id.id_setting_more_rl_insole_update);
        // With no newer version known, the check only reports that the insole is up to date.
        assertEquals(settings.getString(R.string.setting_more_tip_latest_version), ShadowToast.getTextOfLatestToast());
        // The check reads the insole's version and model into AppSession.
        assertEquals(123, AppSession.curInsoleVersion);
        assertEquals("S310", AppSession.insoleModel);

        // nothing in the code says where the latest version comes from: here a newer one is known
        AppSession.latestInsoleVersion = 124;
        click(settings, R.id.id_setting_more_rl_insole_update);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.id_rl_ota_update).getVisibility());
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local.
        final Intent[] started = new Intent[1];
        TestDevices.await(() -> (started[0] = startedDfu(settings)) != null);
        // The insole is switched to DFU mode before the update starts.
        assertTrue(devices.insole.isInDfuMode());
        Intent dfu = started[0];
        assertEquals(devices.insole.getAddress(), dfu.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        // The firmware is passed as the R.raw.ota resource id.
        assertEquals(R.raw.ota, dfu.getIntExtra(DfuBaseService.EXTRA_FILE_RES_ID, 0));
        // Android runs the service the app started: the DFU library finds no firmware in the bundled placeholder
        Robolectric.buildService(DfuService.class, dfu).create().startCommand(0, 1);
        // The update panel hides once the DFU service ends.
        TestDevices.await(() -> settings.findViewById(R.id.id_rl_ota_update).getVisibility() == View.GONE);
        assertEquals("DFU FILE NOT FOUND", ShadowToast.getTextOfLatestToast());
    }

    /** The big number a run screen's item shows. */
    private static String shown(Activity activity, int id) {
        // Reflection reads the item view's private titleBlock, then its titleView; renaming either
        // field breaks this helper.
        Object title = ReflectionHelpers.getField(ReflectionHelpers.getField(activity.findViewById(id), "titleBlock"), "titleView");
        return ((TextView) title).getText().toString();
    }

    @Test
    public void aRunWithTheInsoleAndTheStrapShowsStepsHeartRateAndARunsGait() throws Exception {
        RunSettingActivity run = pairInsole();
        connect(search(run, R.id.id_rl_connect_hr, SearchHrActivity.class), "HRM Run");
        // The second strap is paired on the same run screen, alongside the insole.
        TestDevices.await(devices.otherStrap::isListened);

        click(run, R.id.id_rl_start_run);
        final RunningActivity running = open(RunningActivity.class, shadowOf(run).getNextStartedActivity());
        runSetting.pause().stop().destroy();   // Android ends the run screen that finished
        try {
            // a few seconds of running, in step with the host's time: the app takes the step rate over time
            for (int i = 0; i < 8; i++) {
                devices.insole.run(2);
                devices.otherStrap.beat(150 + i);
                // Real sleep keeps the host clock in step with device time, since the app measures
                // the step rate over time.
                Thread.sleep(700);
                TestDevices.pass(700);
            }
            // Waits until this item shows a positive number, the sign that the app has taken up
            // the running data.
            TestDevices.await(() -> Integer.parseInt(shown(running, R.id.id_tv_five_date_three)) > 0);
            assertEquals("157", shown(running, R.id.id_tv_four_date_three));           // heart rate
            assertTrue(Integer.parseInt(shown(running, R.id.id_tv_six_date_three)) > 0); // ground contact time

            // the runner finishes: the strides left the ground between steps, so the result is a run's gait
            RunResultActivity_new result = RunJobsTest.finish(running);
            TestDevices.await(() -> result.findViewById(R.id.id_rl_no_insole_view).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, result.findViewById(R.id.id_rl_runstyle_view).getVisibility());
            ResultAllFragData gait = ReflectionHelpers.getField(result, "resultAllData");
            assertTrue(gait.getInAirTime() + " ms flight", gait.getInAirTime() > 0);
            // on the ground for less than a step at the insole's 171 steps a minute
            assertTrue(gait.getTouchTime() + " ms contact", Integer.parseInt(gait.getTouchTime()) < 60000 / 171);
            // The result screen shows the same contact time as the stored gait.
            assertEquals(gait.getTouchTime(), text(result, R.id.id_tv_touch_value));
        } finally {
            ((BackgroundService2) service.onBind(null)).stopRunning();   // ends the run if the runner could not
            // Device time is advanced around the real sleep so both clocks move past the run's
            // end.
            TestDevices.pass(100);
            Thread.sleep(1500);   // a second after a run the app asks the insole for its sensor data
            TestDevices.pass(100);
        }

        shadowOf(running).clearNextStartedActivities();   // the result the stop above opened again

        // the insole drops while Home shows: the next run is the strap's alone, a heart-rate run
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The insole drops while home shows; the test waits until both the device and home's view
        // report it gone.
        devices.insole.dropConnection();
        TestDevices.await(() -> !devices.insole.isConnected() && ((HomeInsoleView) home.findViewById(R.id.id_home_home_insole_view)).getStatus()
                == HomeInsoleView.ViewStatus.STATUS_NO_INSOLE);
        RunSettingActivity strapOnly = Robolectric.buildActivity(RunSettingActivity.class).setup().get();
        TestDevices.pass(100);   // the service bound
        click(strapOnly, R.id.id_rl_start_run);
        RunningActivity strapRun = open(RunningActivity.class, shadowOf(strapOnly).getNextStartedActivity());
        // Only the strap feeds this run.
        devices.otherStrap.beat(150);
        TestDevices.pass(1000);
        RunResultActivity_new result = RunJobsTest.finish(strapRun);
        assertEquals(1, RunJobsTest.runOf(result).getDeviceType());   // 1: heart rate, 11: insole and heart rate
    }
}
