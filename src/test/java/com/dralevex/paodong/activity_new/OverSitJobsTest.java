/*
 * End-to-end Robolectric test of the over-sit report. The insole records activity before pairing;
 * the home screen reads it out, uploads it to the day statistics endpoint and stores it per hour
 * in Realm. The report then draws, counts and rates it, shares it as an image, and reads it again
 * after the insole reconnects. The @Before setup must run first: it mounts storage, signs up a
 * user, brings up the test devices and binds the background service. The helpers read private view
 * state by reflection and walk view trees to find menu items.
 */
package com.dralevex.paodong.activity_new;

import static com.dralevex.paodong.Screens.click;
import static com.dralevex.paodong.Screens.next;
import static com.dralevex.paodong.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.dralevex.mobile.R;
import com.dralevex.paodong.HostServices;
import com.dralevex.paodong.TestBackend;
import com.dralevex.paodong.TestDevices;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.model.database.DayTimeState;
import com.dralevex.paodong.model.database.HealthDairyData;
import com.dralevex.paodong.model.database.HealthHourInDay;

import io.realm.Realm;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The over-sit report and the day's health data, from the home screen, against the stand-in insole. */
@RunWith(RobolectricTestRunner.class)
public class OverSitJobsTest {
    private static final String DAY_STATS = "/services/mobile/other/day_time_stat.api";
    private TestDevices devices;

    @Before
    public void signedInWithDevicesAround() throws Exception {
        // The share step later checks a file written under AppSession.appDataDir, so storage is
        // marked mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestBackend.signUp("Sitter");
        devices = TestDevices.around();
        HostServices.bindBackgroundService();
    }

    /** The minutes of sitting a report's dial draws, morning and afternoon. */
    private static int minutesDrawn(OverSitActivity report) {
        // Sums endMinute minus startMinute over every arc of both dials; arcs 0–50 and 60–80 would
        // give 50 + 20 = 70.
        int minutes = 0;
        for (int dial : new int[]{R.id.view_over_sit_am, R.id.view_over_sit_pm}) {
            for (Object arc : ReflectionHelpers.<List<?>>getField(report.findViewById(dial), "arcSegments")) {
                minutes += ReflectionHelpers.<Integer>getField(arc, "endMinute")
                        - ReflectionHelpers.<Integer>getField(arc, "startMinute");
            }
        }
        return minutes;
    }

    /** Clicks the item of a menu sheet that shows the text. */
    private static boolean clickItem(View view, String text) {
        // A match is clicked through its parent view, and that performClick result is returned;
        // the search is depth first and stops at the first match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return ((View) view.getParent()).performClick();
        }
        // The instanceof check in the loop condition makes leaf views fall through to false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickItem(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theReportShowsTheSittingTheInsoleCountedAndTheDayIsKept() throws Exception {
        // counted by the insole before it is paired: the day's health data is read out as the home screen finds it
        devices.insole.sit(50 * 60);
        devices.insole.walk(10000);
        devices.insole.sit(20 * 60);
        devices.insole.stand(60);
        HomeActivity home = devices.homeWithInsole();
        // Waits for a first upload, then checks the latest one.
        TestDevices.await(() -> TestBackend.reports(DAY_STATS).size() > 0);
        List<JSONObject> reports = TestBackend.reports(DAY_STATS);
        JSONObject uploaded = reports.get(reports.size() - 1);
        assertEquals(10000, uploaded.getIntValue("walk_step"));
        assertEquals(5500, uploaded.getIntValue("walk_time"), 2);   // by hour, in whole seconds
        assertEquals(70 * 60, uploaded.getIntValue("sit_time"), 2);   // by hour, in whole seconds
        assertEquals(devices.insole.getAddress(), uploaded.getString("mac_address"));
        Realm realm = Realm.getDefaultInstance();
        // The per-hour sit times stored for the user must add up to the total uploaded.
        int sitByHour = 0;
        for (HealthHourInDay hour : realm.where(HealthDairyData.class).equalTo("user_id", AppSession.userId)
                .findFirst().getHourInDays()) {
            sitByHour += hour.getSit_time();
        }
        assertEquals(uploaded.getIntValue("sit_time"), sitByHour);
        // Waits until the day's state is marked uploaded before closing Realm.
        TestDevices.await(() -> realm.where(DayTimeState.class).equalTo("user_id", AppSession.userId)
                .findFirst().getIs_upload() == 1);
        realm.close();

        click(home, R.id.home_tv_over_sit);
        OverSitActivity report = next(home, OverSitActivity.class);
        // The 50 + 20 minutes of sitting, drawn across the morning and afternoon dials.
        TestDevices.await(() -> minutesDrawn(report) == 70);
        assertEquals("50" + report.getString(R.string.over_sit_unit_minute),
                text(report, R.id.over_sit_tv_longsit_time));
        // Only the 50-minute sitting counts as long, so the count is 1.
        assertEquals("1" + report.getString(R.string.over_sit_unit_time), text(report, R.id.over_sit_tv_longsit_num));
        assertEquals("10000", text(report, R.id.over_sit_tv_steps));
        assertEquals(3, stars(report));   // 10000 steps, no sitting over an hour, under two long sittings

        click(report, R.id.top_iv_share);
        // The share sheet's WeChat item must be found and clicked; a dialog then shows until
        // sharing answers, and the saved image must be non-empty.
        assertTrue(clickItem(report.findViewById(R.id.bottomsheet), report.getString(R.string.share_wechat)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        TestDevices.await(() -> !ShadowDialog.getLatestDialog().isShowing());   // the share stand-in answered
        assertTrue(new File(AppSession.appDataDir, "overSit_share.jpg").length() > 0);

        // the insole drops, and is ready again while the report shows: the day is read and rated again, not added
        devices.insole.dropConnection();
        TestDevices.await(() -> !devices.insole.isConnected());
        devices.insole.walk(20);
        devices.homeWithInsole();
        // 10000 plus the 20 new steps gives 10020; adding the whole day again would have given
        // 20020.
        TestDevices.await(() -> text(report, R.id.over_sit_tv_steps).equals("10020"));
        assertEquals(3, stars(report));
    }

    private static int stars(OverSitActivity report) {
        // Reads the rating bar's private countSelected field.
        return ReflectionHelpers.getField(report.findViewById(R.id.ratingBar), "countSelected");
    }
}
