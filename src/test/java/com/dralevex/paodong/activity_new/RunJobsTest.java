/*
 * Robolectric tests of GPS runs end to end. The home screen opens the run setting screen, which
 * opens the running screen only when the GPS provider is on. Injected fixes move the runner north,
 * and a long press on pause followed by finish and confirm leads to the result screen, whose run
 * is stored locally and uploaded to the test backend. Each next screen is built by hand from the
 * intent its predecessor started, and the main looper is idled after clicks and fixes so posted
 * work runs. Further tests pick a run from history for a chat and delete one.
 */
package com.dralevex.paodong.activity_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dralevex.mobile.R;
import com.dralevex.paodong.HostServices;
import com.dralevex.paodong.Screens;
import com.dralevex.paodong.TestBackend;
import com.dralevex.paodong.TestDevices;
import com.dralevex.paodong.biz.RunBizService;
import com.dralevex.paodong.core.AppSession;
import com.dralevex.paodong.model.entity.dto.RunningDto;
import com.dralevex.paodong.view.MiSportButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The run: from the run setting screen with GPS fixes to its result, history, and deleting a run. */
@RunWith(RobolectricTestRunner.class)
public class RunJobsTest {
    private static final double LATITUDE = 39.9;
    private static final double STEP = 0.0001;   // about 11.1 m north a fix
    /**
     * fixTime and fixes carry across runs in one test, so a second run's fixes start where the
     * first ended; JUnit gives each test a fresh instance, which resets them.
     */
    private long fixTime = System.currentTimeMillis();
    private int fixes;

    @Before
    public void signedInRunner() throws Exception {
        TestBackend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestBackend.signUp("Runner");
        HostServices.bindBackgroundService();   // created as the first screen binds it, after the login
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so work posted by a click or a fix is done
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void gps(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        // Enables or disables the GPS provider in the shadow LocationManager; with it off, the
        // start button shows a tip instead of starting a run.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** Home, the run button, the setting screen: the running screen the start button opens. */
    private RunningActivity startRun() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tv_run).performClick();
        RunSettingActivity setting = Robolectric.buildActivity(RunSettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.id_rl_start_run).performClick();
        // Work posted by the start click must run before the running screen's intent can be read.
        idle();
        return Robolectric.buildActivity(RunningActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
    }

    /** Fixes 5 s apart, each a STEP north of the last. */
    private void runNorth(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // fixes is post-incremented, so the first three fixes of a test sit at 39.9, 39.9001
            // and 39.9002, each 5000 ms after the last.
            HostServices.gpsFix(LATITUDE + fixes++ * STEP, 116.4, fixTime += 5000);
            idle();
        }
    }

    /** A long press on the pause button; it splits into "finish" (child 0) and "continue" (child 1). */
    private static MiSportButton holdPause(RunningActivity running) throws InterruptedException {
        return Screens.holdPause((MiSportButton) running.findViewById(R.id.id_btn_pause_running));
    }

    /** Finish and confirm: the result screen the running screen opens (the insole run's test finishes so too). */
    static RunResultActivity_new finish(RunningActivity running) throws Exception {
        ((ViewGroup) holdPause(running)).getChildAt(0).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // peek does not consume the intent, which getNextStartedActivity takes below.
        TestDevices.await(() -> shadowOf(running).peekNextStartedActivity() != null);   // the main looper's work done
        RunResultActivity_new result = Robolectric.buildActivity(RunResultActivity_new.class,
                shadowOf(running).getNextStartedActivity()).setup().get();
        HostServices.runStartedServices();   // the upload
        return result;
    }

    private RunResultActivity_new run(int count) throws Exception {
        RunningActivity running = startRun();
        runNorth(count);
        return finish(running);
    }

    /** The texts a view shows, its children's included. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            // Each text gets a trailing space so neighbours stay apart, and callers trim the end.
            // Children are visited depth first, and a view that is neither text nor group gives an
            // empty string.
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    static RunningDto runOf(RunResultActivity_new result) {
        // The result screen carries only the run's id; the run itself is looked up through
        // RunBizService.
        return RunBizService.getInstance().getGlobalRunningDto(result.getIntent().getStringExtra(RunResultActivity_new.runningIdExtra));
    }

    private static JSONArray runsOnTheBackend() throws Exception {
        // An empty runnings_id list is posted, and the runnings array of the reply is read as the
        // runs on the backend.
        return TestBackend.post("/services/mobile/running/list.api", "runnings_id", "[]").getJSONArray("runnings");
    }

    @Test
    public void aGpsRunIsTimedWithoutItsPauseSavedUploadedAndShown() throws Exception {
        gps(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tv_run).performClick();
        RunSettingActivity setting = Robolectric.buildActivity(RunSettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.id_rl_start_run).performClick();
        // With GPS off, the start click shows the tip message and starts no screen.
        assertEquals(setting.getString(R.string.gps_switch_tip_msg),
                texts(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).trim());
        assertNull(shadowOf(setting).getNextStartedActivity());

        gps(true);
        // Each action is bracketed by timestamps taken before and after it, giving the bounds
        // checked below.
        long beforeStart = System.currentTimeMillis();
        RunningActivity running = startRun();
        long started = System.currentTimeMillis();
        runNorth(3);
        Thread.sleep(2500);
        long beforePause = System.currentTimeMillis();
        ViewGroup pause = holdPause(running);
        long paused = System.currentTimeMillis();
        Thread.sleep(3000);   // paused: not counted
        long beforeResume = System.currentTimeMillis();
        pause.getChildAt(1).performClick();
        long resumed = System.currentTimeMillis();
        runNorth(3);
        Thread.sleep(2500);
        long beforeFinish = System.currentTimeMillis();
        RunResultActivity_new result = finish(running);
        long atResult = System.currentTimeMillis();

        RunningDto run = runOf(result);
        // 0.0005 degrees of latitude at 111195 m per degree is about 55.6 m, allowed 1 m either
        // way.
        assertEquals(5 * STEP * 111195, run.getDistance(), 1);   // 5 steps between 6 fixes
        // the clock ticks each second while running: the time since the last tick before the pause and before the
        // finish is not counted; the time paused is not counted, but for the part of it the tick after it counts
        long surelyRunning = (beforePause - started) + (beforeFinish - resumed);
        // Upper bound: everything from before the start to the result, less the pause measured
        // from its inner edges.
        long atMostRunning = (atResult - beforeStart) - (beforeResume - paused);
        // Two seconds below allow a partial tick lost before the pause and before the finish; one
        // second above allows the tick after the pause.
        assertTrue(run.getRunningTime() + " of " + surelyRunning + ".." + atMostRunning + " ms",
                run.getRunningTime() >= surelyRunning - 2 * 1000 && run.getRunningTime() <= atMostRunning + 1000);
        assertEquals(AppSession.userRemoteId, run.getUserRemoteId());
        TestBackend.await(() -> texts(result.findViewById(R.id.id_ttv_dis)).contains("0.05"));   // 55.6 m, in km cut to 2 places
        // The remote id appears once the upload has been answered.
        TestBackend.await(() -> runOf(result).getRemoteId() != null);
        JSONArray backend = runsOnTheBackend();
        assertEquals(1, backend.size());
        // The backend keeps the distance computed on the device.
        assertEquals(run.getDistance(), backend.getJSONObject(0).getDoubleValue("distance"), 1);
        JSONArray points = TestBackend.post("/services/mobile/running/comp_points.api",
                "running_id", runOf(result).getRemoteId()).getJSONArray("points");
        assertEquals(1 + 6, points.size());   // a header row, then the 6 fixes

        // the run's data table; made again, as Android does after a rotation, it shows it again
        TestBackend.await(() -> result.findViewById(R.id.id_iv_detial).getVisibility() == View.VISIBLE);
        result.findViewById(R.id.id_ll_detail).performClick();
        ActivityController<ResultChartDataActivity> data = Robolectric.buildActivity(ResultChartDataActivity.class,
                shadowOf(result).getNextStartedActivity()).setup();
        TestBackend.await(() -> showsTable(data.get()));
        // recreate tears the screen down and builds it again, so the table must be rebuilt from
        // scratch.
        data.recreate();
        TestBackend.await(() -> showsTable(data.get()));
    }

    private static boolean showsTable(Activity data) {
        ListView table = (ListView) data.findViewById(R.id.id_lv_detail_list);
        return table != null && table.getAdapter() != null;
    }

    /** The runs the history lists, most recent month first: their rows' texts. */
    private static List<String> historyRuns(HistoryActivity_V2 history) {
        ListView list = (ListView) history.findViewById(R.id.id_history_lv_records);
        // populateItems lays out the list's rows so the adapter can be read; rows that are not
        // enabled, such as month headers, are skipped.
        shadowOf(list).populateItems();
        List<String> runs = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().isEnabled(i)) {
                runs.add(texts(list.getAdapter().getView(i, null, list)));
            }
        }
        return runs;
    }

    @Test
    public void theChatsPickingFormHandsBackTheRunTapped() throws Exception {
        gps(true);
        // 4 fixes give 3 steps north; the remote id is awaited because the picked run is handed
        // back by it.
        RunResultActivity_new result = run(4);
        TestBackend.await(() -> runOf(result).getRemoteId() != null);

        HistoryActivity_V2 history = Robolectric.buildActivity(HistoryActivity_V2.class,
                HistoryActivity_V2.createIntent(result, HistoryActivity_V2.MODE_PICK_RUNNING)).setup().get();
        ListView list = (ListView) history.findViewById(R.id.id_history_lv_records);
        shadowOf(list).performItemClick(1);   // row 0: the month
        // In pick mode, the tap returns RESULT_OK with the run's remote id and opens no screen.
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        assertEquals(runOf(result).getRemoteId(), shadowOf(history).getResultIntent().getStringExtra("running_id"));
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    @Test
    public void aRunDeletedFromHistoryIsGoneThereAndOnTheBackend() throws Exception {
        gps(true);
        // 4 fixes then 7 fixes give 3 and 6 steps, about 33.4 m and 66.7 m, with the second run
        // continuing north from where the first ended.
        RunResultActivity_new first = run(4);
        RunResultActivity_new second = run(7);
        TestBackend.await(() -> runOf(first).getRemoteId() != null && runOf(second).getRemoteId() != null);
        assertEquals(2, runsOnTheBackend().size());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_tv_run_history).performClick();
        ActivityController<HistoryActivity_V2> controller = Robolectric.buildActivity(HistoryActivity_V2.class,
                shadowOf(home).getNextStartedActivity()).setup();
        HistoryActivity_V2 history = controller.get();
        assertEquals(2, historyRuns(history).size());
        // 33.4 m + 66.7 m is 0.1001 km, shown as 0.10.
        assertEquals("0.10", texts(history.findViewById(R.id.id_history_tv_total_dis)).trim());   // 33.4 m and 66.7 m

        ListView list = (ListView) history.findViewById(R.id.id_history_lv_records);
        // Row 1 is the first run under the month header, the latest run.
        shadowOf(list).performItemClick(1);
        RunResultActivity_new result = Robolectric.buildActivity(RunResultActivity_new.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        result.findViewById(R.id.id_iv_delete_record).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The delete is confirmed, and the backend is polled until one run remains.
        TestBackend.await(() -> runsOnTheBackend().size() == 1);
        // Pausing and resuming the history screen makes it list the runs again.
        controller.pause().resume();   // back to the history
        assertEquals(1, historyRuns(history).size());
        RunningDto deleted = runOf(result);
        assertEquals(runOf(second).getId(), deleted.getId());   // the latest run is listed first
        // The deleted run is still found locally, with valid set to "-1".
        assertEquals("-1", deleted.getValid());
        // The run that remains on the backend is the first one.
        assertEquals(runOf(first).getRemoteId(), runsOnTheBackend().getJSONObject(0).getString("id"));
    }
}
