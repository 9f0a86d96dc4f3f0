package com.dralevex.paodong.activity_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.HostServices;
import com.dralevex.paodong.TestBackend;
import com.dralevex.paodong.TestDevices;
import com.dralevex.paodong.biz.UserBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.core.database.PreferenceHelper;
import com.dralevex.paodong.model.database.UserDevice;
import com.dralevex.paodong.model.entity.dto.UserDto;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The insole and heart-rate strap jobs, from the screens, against the stand-in devices. */
@RunWith(RobolectricTestRunner.class)
public class InsoleJobsTest {
    private TestDevices devices;

    @Before
    public void storedLoginAndDevicesAround() {
        TestBackend.start();
        Context app = RuntimeEnvironment.getApplication();
        UserDto user = new UserDto();
        user.setRemoteId("77");
        user.setUserNickName("Zhou Ba");
        user.setUserInfo(new UserDto.Info());
        UserBizService.getInstance().saveUserByDto(user, null);
        PreferenceHelper.putString(app, "user_id", "77");
        PreferenceHelper.putString(app, "remote_id", "77");
        PreferenceHelper.putString(app, "serial", "s77");
        AppSession.userId = null;
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // the host's sound: each clip the app plays lasts an hour (a looping clip would otherwise spin the looper)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        devices = TestDevices.install();
        HostServices.bindBackgroundService();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The names in a search screen's list, once its rows are laid out. */
    private static String listed(ListView list) {
        shadowOf(list).populateItems();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.id_tv_insole_name)).getText()).append(';');
        }
        return names.toString();
    }

    private static View row(ListView list, String name) {
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.id_tv_insole_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private long insoleRows(String address) {
        Realm realm = Realm.getDefaultInstance();
        long rows = realm.where(UserDevice.class).equalTo("userId", "77").equalTo("deviceAddr", address).findAll().size();
        realm.close();
        return rows;
    }

    /** Pairs the insole from the run screen's search; returns the run screen. */
    private RunSettingActivity pairInsole() throws Exception {
        RunSettingActivity run = Robolectric.buildActivity(RunSettingActivity.class).setup().get();
        click(run, R.id.id_rl_connect_insole);
        final SearchInsoleActivity search = open(SearchInsoleActivity.class, shadowOf(run).getNextStartedActivity());
        final ListView list = (ListView) search.findViewById(R.id.id_lv_insole_devices);
        TestDevices.await(() -> list.getCount() == 2);
        TestDevices.pass(1000);   // both go on advertising
        assertEquals("Wellevo L1;Wellevo L2;", listed(list));

        row(list, "Wellevo L1").findViewById(R.id.id_rl_connect_insole).performClick();
        TestDevices.await(() -> search.isFinishing() && devices.insole.isConnected());
        return run;
    }

    @Test
    public void anInsoleFoundBySearchIsPairedAndKeptOnce() throws Exception {
        RunSettingActivity run = pairInsole();

        assertEquals(1, insoleRows(devices.insole.getAddress()));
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
        final ListView list = (ListView) search.findViewById(R.id.id_lv_insole_devices);
        TestDevices.await(() -> !devices.insole.isConnected() && list.getCount() == 2);
        row(list, "Wellevo L1").findViewById(R.id.id_rl_connect_insole).performClick();
        TestDevices.await(() -> search.isFinishing() && devices.insole.isConnected());
    }
}
