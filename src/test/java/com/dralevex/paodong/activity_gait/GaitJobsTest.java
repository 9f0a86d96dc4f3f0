package com.dralevex.paodong.activity_gait;

import static com.dralevex.paodong.Screens.click;
import static com.dralevex.paodong.Screens.holdPause;
import static com.dralevex.paodong.Screens.next;
import static com.dralevex.paodong.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dralevex.mobile.R;
import com.dralevex.paodong.HostServices;
import com.dralevex.paodong.TestDevices;
import com.dralevex.paodong.activity_new.GaitTestActivity;
import com.dralevex.paodong.activity_new.HomeActivity;
import com.dralevex.paodong.core.database.DatabaseHelper;
import com.dralevex.paodong.view.MiSportButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The gait tests from the home screen's lab, their results and their history, against the stand-in insole. */
@RunWith(RobolectricTestRunner.class)
public class GaitJobsTest {
    private TestDevices devices;
    private HomeActivity home;
    private GaitHomeActivity lab;

    @Before
    public void storedLoginWithInsole() throws Exception {
        // the results' database starts again, as in a new process (the app keeps it open in a singleton)
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
        devices = TestDevices.aroundStoredLogin();
        HostServices.bindBackgroundService();
        home = devices.homeWithInsole();
        click(home, R.id.home_tv_lab);
        lab = next(home, GaitHomeActivity.class);
    }

    /** Opens the test of the lab's button and starts it; returns the test screen once the insole is ready. */
    private <T extends Activity> T startTest(int button, Class<T> screen) throws Exception {
        click(lab, button);
        return started(next(lab, GaitPreTestActivity.class), R.id.id_pre_test_rl_start, screen);
    }

    /** Clicks the button that starts the insole's test; returns the test screen the given screen opens. */
    private static <T extends Activity> T started(Activity from, int button, Class<T> screen) throws Exception {
        click(from, button);
        return closed(from, screen);
    }

    /** Once the screen closes, the screen it opened. */
    private static <T extends Activity> T closed(Activity screen, Class<T> opened) throws Exception {
        TestDevices.await(screen::isFinishing);
        return next(screen, opened);
    }

    /** Runs 120 steps on the touch-type test and finishes it; returns its result. */
    private GaitTypeResultActivity landed(GaitTypeActivity test) throws Exception {
        devices.insole.run(120);
        finish(test);
        return closed(test, GaitTypeResultActivity.class);
    }

    /** Holds the test's pause button and taps "finish". */
    private static void finish(Activity test) throws Exception {
        MiSportButton pause = holdPause((MiSportButton) test.findViewById(R.id.id_touch_time_pause));
        ((ViewGroup) pause).getChildAt(0).performClick();
        TestDevices.pass(50);
    }

    /** The gait history, opened from the lab, on the page of the tab. */
    private GaitHistory history(int tab) throws Exception {
        click(lab, R.id.id_home_tv_history);
        GaitHistory history = next(lab, GaitHistory.class);
        TestDevices.await(() -> history.getSupportFragmentManager().getFragments() != null);   // its pages, loaded
        click(history, tab);
        return history;
    }

    /** The list of the history page shown. */
    private static ListView page(GaitHistory history) {
        for (Fragment page : history.getSupportFragmentManager().getFragments()) {
            if (page.isVisible()) {
                ListView list = (ListView) ((ViewGroup) page.getView()).getChildAt(0);
                shadowOf(list).populateItems();
                return list;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The rows of the page of the tab: "value time;" each. */
    private String rows(int tab) throws Exception {
        ListView list = page(history(tab));
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.id_tv_item_value)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.id_tv_item_time)).getText()).append(';');
        }
        return rows.toString();
    }

    @Test
    public void theTouchTimeTestShowsTheContactTimeOfTheStridesFelt() throws Exception {
        GaitTimeActivity test = startTest(R.id.id_home_iv_none_touch_time, GaitTimeActivity.class);
        devices.insole.run(40);
        TestDevices.pass(100);
        assertEquals("40", text(test, R.id.id_touch_time_tv_step_count));

        // fewer than 100 steps: the test asks before it ends, and goes on
        finish(test);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(test.getString(R.string.lab_100_steps_alert_content),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ((ViewGroup) test.findViewById(R.id.id_touch_time_pause)).getChildAt(1).performClick();   // continue
        TestDevices.pass(50);
        devices.insole.run(80);
        TestDevices.pass(100);
        assertEquals("120", text(test, R.id.id_touch_time_tv_step_count));
        finish(test);

        // the stand-in's running strides stand on the insole 10 samples of 20 ms
        GaitTimeResult result = closed(test, GaitTimeResult.class);
        int gct = Integer.parseInt(text(result, R.id.id_ttr_tv_touch_time));
        assertEquals(200, gct, 20);
        assertEquals(gct + "ms,", text(result, R.id.id_ttr_tv_avg_gct));
        assertTrue(rows(R.id.id_rl_touch_time).startsWith(gct + "ms "));
    }

    @Test
    public void theStepRateTestShowsTheStepsOverTheTimeTheyTook() throws Exception {
        long beforeStart = System.currentTimeMillis();
        GaitSpmActivity test = startTest(R.id.id_home_iv_none_spm, GaitSpmActivity.class);
        long started = System.currentTimeMillis();
        // the frames come faster than a runner's: 20 steps a second, for six seconds
        for (int i = 0; i < 6; i++) {
            devices.insole.run(20);
            Thread.sleep(1000);
            TestDevices.pass(1000);
        }
        assertEquals("120", text(test, R.id.id_spm_tv_step_count));
        long beforeFinish = System.currentTimeMillis();
        finish(test);
        long finished = System.currentTimeMillis();

        GaitSpmResult result = closed(test, GaitSpmResult.class);
        int spm = Integer.parseInt(text(result, R.id.id_spm_result_tv_avg_spm));
        // the steps over the test's time, which the insole's clock counts in ticks of two seconds, the first at its start
        assertTrue(spm + " spm", spm >= 120 * 60000 / (finished - beforeStart + 2000)
                && spm <= 120 * 60000 / (beforeFinish - started));
        assertTrue(rows(R.id.id_rl_step_rate).startsWith(spm + "spm "));
    }

    @Test
    public void theFootSpinTestEndsAfterFortyStepsWithThePronationFelt() throws Exception {
        GaitSpinActivity test = startTest(R.id.id_home_iv_none_foot_inner, GaitSpinActivity.class);
        devices.insole.run(44);
        TestDevices.pass(100);
        // the phone draws the screen: its count-down ends the test at 40 steps
        View screen = test.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));

        // the toe and the outside of the stand-in's foot touch down together: normal pronation
        GaitSpinResultActivity result = closed(test, GaitSpinResultActivity.class);
        String normal = result.getString(R.string.lab_result_spin_normal);
        assertEquals(normal, text(result, R.id.id_fs_result_tv_type));
        assertTrue(rows(R.id.id_rl_foot_inner).startsWith(normal + " "));
    }

    @Test
    public void theTouchTypeTestShowsHowTheFootLands() throws Exception {
        // the stand-in's heel touches down first
        GaitTypeResultActivity result = landed(startTest(R.id.id_home_iv_none_touch_type, GaitTypeActivity.class));
        assertEquals(result.getString(R.string.type_result_type_heel), text(result, R.id.id_type_result_tv_type));
        assertEquals("98%", text(result, R.id.id_type_result_tv_heel));
        assertEquals("2%", text(result, R.id.id_type_result_tv_fore));   // the first step, felt from the start
    }

    @Test
    public void theFootTypeTestStartsAtOnceWithAnInsole() throws Exception {
        click(lab, R.id.id_home_iv_foot_type_test);
        GaitTypeResultActivity result = landed(closed(next(lab, GaitTestActivity.class), GaitTypeActivity.class));
        assertEquals(result.getString(R.string.type_result_type_heel), text(result, R.id.id_type_result_tv_type));
    }

    @Test
    public void theHistoryListsEachTouchTypeResultOpensAndDeletesIt() throws Exception {
        GaitTypeResultActivity result = landed(startTest(R.id.id_home_iv_none_touch_type, GaitTypeActivity.class));
        GaitTypeActivity test = started(result, R.id.id_time_result_once_again, GaitTypeActivity.class);   // again
        devices.insole.walk(200);
        finish(test);
        String walked = text(closed(test, GaitTypeResultActivity.class), R.id.id_type_result_tv_heel);

        String heel = lab.getString(R.string.common_heel_touch);
        String rows = rows(R.id.id_rl_touch_type);
        assertTrue(rows, rows.matches("(" + heel + " [-0-9: ]+;){2}"));

        // the newest first: it opens the walk's result
        GaitHistory history = history(R.id.id_rl_touch_type);
        ListView list = page(history);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(walked, text(next(history, GaitTypeResultActivity.class), R.id.id_type_result_tv_heel));

        // the other is deleted from its menu, and from the results kept
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        ((ViewGroup) shadowOf(history.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0)
                .performClick();
        assertEquals(1, page(history).getChildCount());
        assertEquals(1, rows(R.id.id_rl_touch_type).split(";").length);
    }
}
