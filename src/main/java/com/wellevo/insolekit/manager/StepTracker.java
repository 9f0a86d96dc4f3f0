/*
 * Turns a stream of three-sensor insole pressure samples into step counts, per-step gait reports
 * and session totals, and uploads raw samples and log entries. processCmdRealData passes each
 * sample through a three-sample spike filter, a sensor-fault check and running statistics, then
 * into the detectStep state machine. That machine counts one step at the press peak (or after 40
 * frames) and a second when the sensors return to baseline, and classifies pronation, touch type
 * and ground contact time on the way back. A two-second RxJava ticker derives steps per minute
 * from the last reported step and pushes clock updates, while uploads run on a single-thread
 * executor. A session must be opened with initNewJob or beginWithRecord before samples count,
 * since they set the listener, currentRecord and running; pauseJob, resumeJob, adjustStep and
 * stopJob then act on the shared clock and counters.
 */
package com.wellevo.insolekit.manager;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.wellevo.insolekit.http.HttpHelper;
import com.wellevo.insolekit.listener.InsoleListener;
import com.wellevo.insolekit.module.InsoleData;
import com.wellevo.insolekit.module.InsoleRealTimeData;
import com.wellevo.insolekit.module.InsoleRecord;
import com.wellevo.insolekit.pressure.Constant;
import com.wellevo.insolekit.pressure.InsoleUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * All detection state lives in instance fields that processCmdRealData, the ticker callback and
 * the executor tasks read and write; the ticker callback runs on the default scheduler of
 * Observable.interval, not on the thread that feeds samples.
 */
public class StepTracker {
    /**
     * Pronation codes written to each step's InsoleData and, by majority, to the record in
     * updateRecord.
     */
    private static final int TYPE_OVER = 1;

    private static final int TYPE_NORMAL = 2;

    private static final int TYPE_UNDER = 3;

    /**
     * Touch-type codes chosen per step from the order of heel and forefoot touch frames.
     */
    private static final int TOUCH_FORE = 1;

    private static final int TOUCH_WHOLE = 2;

    private static final int TOUCH_HEEL = 3;

    private static final int TOUCH_ONLY = 4;

    /**
     * Raw minimums since the last completed step; 0 means unset, so the next reading replaces it.
     * They feed the baseline and the offsets.
     */
    private int minPoint1, minPoint2, minPoint3;

    /**
     * Raw maximums, cleared at the start of each press phase so they cover only the current press.
     */
    private int maxPoint1, maxPoint2, maxPoint3;

    /**
     * Margins in press units added to the baseline for touch, return and lift-off tests;
     * resetState sets them to 4 and updatePressOffsets recomputes them.
     */
    private int offset1, offset2, offset3;

    /**
     * Running sums and counts for per-sensor averages; the three counts rise together, so they are
     * equal whenever they are used.
     */
    private int sumPoint1, sumPoint2, sumPoint3;

    private int countPoint1, countPoint2, countPoint3;

    /**
     * Whether the raw value rose above 50 since the last completed step.
     */
    private boolean peak1Seen, peak2Seen;

    /**
     * Consecutive completed steps without such a peak; above 2 the sensor is locked.
     */
    private int noPeak1Steps, noPeak2Steps;

    /**
     * True between the peak-time step count and the return to baseline.
     */
    private boolean stepPending;

    /**
     * Frames since the current press phase began, 0 while idle; every touch and off frame is
     * stored as phaseFrames + 1, so 0 in those fields means the event was not seen.
     */
    private int phaseFrames;

    /**
     * Frames since the last completed step, starting from 1; touch checks and new press phases
     * wait until it passes 5, and above 200 resetIfStale clears the state.
     */
    private int windowFrames;

    private Observable<Long> ticker;

    private Subscription tickerSubscription;

    /**
     * Built as start millis, a dash and a random number from 0 to 99; sent with every data upload.
     */
    private String runningId;

    private InsoleListener listener;

    /**
     * Sliding window of raw samples. It fills to three, the middle one is processed, then the
     * oldest is dropped, so during detectStep its first entry is the sample just before the one
     * being processed.
     */
    private ArrayList<InsoleRealTimeData> recentData;

    /**
     * Recent ground contact times in ms; smoothGct trims it to 5 entries.
     */
    private ArrayList<Integer> gctHistory;

    /**
     * Last step that was reported to the listener; the ticker clones it for clock updates and
     * reads its step count for frequency.
     */
    private InsoleData lastStepData;

    /**
     * Report under construction for the current step; accumulateSample replaces it on every
     * sample, so each report is filled in within one detectStep call.
     */
    private InsoleData currentData;

    /**
     * Copy of the record made at the last upload; uploadData subtracts it to get steps and seconds
     * since then.
     */
    private InsoleRecord lastRecord;

    private InsoleRecord currentRecord;

    private String appUserId;

    /**
     * Per-category step tallies, zeroed by initNewJob or restored from the record by
     * beginWithRecord.
     */
    private int onlyForeSteps, foreSteps, wholeSteps, heelSteps;

    private int overPronationCount, normalPronationCount, underPronationCount;

    private long startTime = 0L;

    protected boolean running = false;

    private boolean paused = false;

    /**
     * Steps per minute computed by onTick and copied into each step and clock report.
     */
    private int frequency = 0;

    /**
     * Resting level per sensor, set from the cycle minimums at each completed step; while all
     * three raw values are 0, currentBaseline falls back to the live minimums.
     */
    private InsoleRealTimeData baseline = new InsoleRealTimeData();

    /**
     * Averages captured at each lift-off for the current step; commitPending moves it into
     * previousData and sets it to null, and the capture methods recreate it.
     */
    private InsoleRealTimeData pendingData = new InsoleRealTimeData();

    /**
     * Averages from the previous step; isPeakReached needs the press to reach them and
     * offThreshold raises lift-off thresholds to them.
     */
    private InsoleRealTimeData previousData = new InsoleRealTimeData();

    /**
     * Samples collected for the next upload, up to 500.
     */
    private ArrayList<InsoleRealTimeData> uploadBuffer = new ArrayList<>();

    /**
     * Counts every incoming sample, including those dropped while paused or before the window
     * fills; reset at each upload.
     */
    private long sampleCount = 0L;

    /**
     * One worker thread, so upload and log tasks run one at a time in submission order.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    private int toeTouchFrame = 0;

    private int outsideTouchFrame = 0;

    private int heelTouchFrame = 0;

    private int foreTouchFrame = 0;

    private int foreOffFrame = 0;

    private int toeOffFrame = 0;

    private int outsideOffFrame = 0;

    private int heelOffFrame = 0;

    /**
     * A locked sensor is left out of touch, peak and return tests, and the step falls back to
     * NORMAL pronation; locks come from detectSensorFault or from more than two steps without a
     * peak.
     */
    private boolean point1Locked = false;

    private boolean point2Locked = false;

    /**
     * Set whenever the step count is a multiple of 500; the locks are cleared on the next
     * processed sample with no step pending.
     */
    private boolean lockResetPending = false;

    private long loseTime = 0L;

    private boolean errorReported = false;

    /**
     * Number of ticks while not paused; tickCount * 2 approximates elapsed seconds in updateRecord
     * and is sent as total_time.
     */
    private long tickCount = 0L;

    /**
     * Test time in seconds up to resumeTime; resumeTime is 0 while paused, and syncTestTime adds
     * the time since resumeTime to baseTestTime.
     */
    private long baseTestTime = 0L;

    private long resumeTime = 0L;

    /**
     * Steps added through adjustStep, written to the record as the increment count on stop.
     */
    private long compensatedSteps = 0L;

    private long steps = 0L;

    /**
     * Parallel lists of step counts and timestamps for the frequency window; onTick keeps at most
     * four pairs between ticks.
     */
    private ArrayList<Integer> stepSamples = new ArrayList<>();

    private ArrayList<Long> timeSamples = new ArrayList<>();

    /**
     * Only reachable through getInstance.
     */
    private StepTracker() {}

    /**
     * The holder class is initialised on first call, which the JVM does once, so every caller
     * shares one tracker.
     */
    public static StepTracker getInstance() { return InstanceHolder.INSTANCE; }

    /**
     * Runs before detectStep on every processed sample, so sums, extremes and peak flags already
     * include the current sample when the step tests read them.
     */
    private void accumulateSample(InsoleRealTimeData data) {
        // windowFrames is 0 only before the first resetState; from then on it counts every sample.
        if (windowFrames > 0) {
            windowFrames++;
        }
        accumulateSums(data);
        trackMinimums(data);
        // A raw value above 50 marks the sensor as active for this step; steps without it count
        // toward locking.
        if (!peak1Seen && data.getPoint1() > 50) peak1Seen = true;
        if (!peak2Seen && data.getPoint2() > 50) peak2Seen = true;
        this.currentData = new InsoleData();
    }

    /**
     * Drops all adaptive state (baseline, offsets, locks, histories) when no step completes within
     * 200 frames or a press phase runs past 100 frames; step counters are kept.
     */
    private void resetIfStale(InsoleRealTimeData data) {
        if (windowFrames > 200 || phaseFrames > 100) {
            resetState();
        }
    }

    /**
     * Called for every processed sample; the maximums treat 0 as unset, so with max 0 a reading of
     * 30 sets 30 and a later 20 leaves 30.
     */
    private void accumulateSums(InsoleRealTimeData data) {
        countPoint1++;
        sumPoint1 += data.getPoint1();
        countPoint2++;
        sumPoint2 += data.getPoint2();
        countPoint3++;
        sumPoint3 += data.getPoint3();
        maxPoint1 = (maxPoint1 != 0 && data.getPoint1() <= maxPoint1) ? maxPoint1 : data.getPoint1();
        maxPoint2 = (maxPoint2 != 0 && data.getPoint2() <= maxPoint2) ? maxPoint2 : data.getPoint2();
        maxPoint3 = (maxPoint3 != 0 && data.getPoint3() <= maxPoint3) ? maxPoint3 : data.getPoint3();
    }

    /**
     * 0 means unset: with min 0 a reading of 80 sets 80, 90 leaves 80, and a reading of 0 sets 0
     * so the following reading replaces it.
     */
    private void trackMinimums(InsoleRealTimeData data) {
        minPoint1 = (minPoint1 != 0 && data.getPoint1() >= minPoint1) ? minPoint1 : data.getPoint1();
        minPoint2 = (minPoint2 != 0 && data.getPoint2() >= minPoint2) ? minPoint2 : data.getPoint2();
        minPoint3 = (minPoint3 != 0 && data.getPoint3() >= minPoint3) ? minPoint3 : data.getPoint3();
    }

    /**
     * Runs at each completed step, when the maximums cover the last press and the minimums the
     * whole cycle. A sensor whose minimum stays at 70 raw or below keeps its old offset.
     */
    private void updatePressOffsets() {
        if (minPoint1 > 70) {
            // The cast applies to the press difference before the integer division: a max of 100
            // and a min of 60 in press units give 40 / 4 = 10.
            offset1 = (int) (InsoleUtils.getPressByADC(maxPoint1) - InsoleUtils.getPressByADC(minPoint1)) / 4;
        }
        if (minPoint2 > 70) {
            offset2 = (int) (InsoleUtils.getPressByADC(maxPoint2) - InsoleUtils.getPressByADC(minPoint2)) / 4;
        }
        if (minPoint3 > 70) {
            offset3 = (int) (InsoleUtils.getPressByADC(maxPoint3) - InsoleUtils.getPressByADC(minPoint3)) / 4;
        }
    }

    /**
     * Two-phase machine. While no step is pending it counts frames above baseline and counts a
     * step at the peak; once pending it watches lift-offs and, when every sensor is back at
     * baseline, counts a second step and builds the full gait report.
     */
    private void detectStep(InsoleRealTimeData data) {
        // Touch events are checked on every sample in both phases, so touch frames can be set
        // while the press is still building.
        checkTouchEvents(data);

        if(!stepPending){

            // Keeps counting only while some sensor stays above its threshold, so dips below it
            // pause the count instead of ending the phase.
            if(phaseFrames> 0 && exceedsOffsetOnAny(data)){

                phaseFrames++;
            }

            // A new press phase starts only more than 5 frames after the last completed step, and
            // clears the maximums and sums so they describe this press alone.
            if(windowFrames >5 && phaseFrames ==0 && exceedsOffsetOnAny(data)){

                phaseFrames = 1;
                resetPressExtremes();
                // State values end up in the uploaded points: 1 marks a phase start or return to
                // baseline, 2 a peak or lift-off.
                data.setState(1);
            }

            // A step is counted at the peak once the phase is longer than 3 frames, or forced
            // after 40 frames even without a peak.
            if((isPeakReached(data) && phaseFrames > 3) || phaseFrames > 40){

                steps += 1L;
                data.setState(2);
                // The peak-time report carries isLeft 0 and the sample's usingTime; the report at
                // the return to baseline carries isLeft 1.
                currentData.setIsLeft(0);
                currentData.setUpdateTime(data.getUsingTime());
                currentData.setSteps(steps);
                // Brings the record's test time up to date before the listener reads it.
                syncTestTime();
                listener.onStep(this.currentData, currentRecord);
                stepPending = true;
            }
        }else{
            // Lift-off frames are recorded before the return test, so they are known when the
            // report is built on the same sample.
            checkOffEvents(data);
            if(isReturnedToBaseline(data)){

                data.setState(1);
                // Must run before resetMinimums: the baseline is taken from this cycle's minimums,
                // and updatePressOffsets reads them too.
                captureBaseline();
                steps += 1L;
                updatePressOffsets();
                resetMinimums();

                // A sensor counts as broken after more than two steps without a peak
                if (!peak1Seen) {
                    noPeak1Steps++;
                    if (!point1Locked && noPeak1Steps > 2) point1Locked = true;
                } else { noPeak1Steps = 0; }

                if (!peak2Seen) {
                    noPeak2Steps++;
                    if (!point2Locked && noPeak2Steps > 2) point2Locked = true;
                } else { noPeak2Steps = 0; }

                // Cleared so the next step starts its peak check from scratch.
                peak1Seen = false;
                peak2Seen = false;

                currentData.setSteps(steps);
                currentData.setFrequency(frequency);
                currentData.setUpdateTime(System.currentTimeMillis());
                currentData.setIsLeft(1);

                // NORMAL when neither forefoot sensor touched or either is locked, because the
                // timing comparison below needs both.
                if ((toeTouchFrame == 0 && outsideTouchFrame == 0) || point1Locked || point2Locked) {
                    currentData.setPronationType(TYPE_NORMAL);
                    normalPronationCount ++;
                } else if (outsideOffFrame > 0
                        && outsideTouchFrame > 0
                        && outsideOffFrame >= toeOffFrame
                        && (toeTouchFrame == 0 || toeTouchFrame > outsideTouchFrame)) {
                    // UNDER when the outside sensor touched first (or the toe never touched) and
                    // lifted no earlier than the toe: touches 2 and 3, offs 9 and 8 for outside
                    // and toe give UNDER.
                    currentData.setPronationType(TYPE_UNDER);
                    underPronationCount ++;
                } else if (toeOffFrame > 0
                        && toeTouchFrame > 0
                        && (outsideTouchFrame == 0 || toeTouchFrame < outsideTouchFrame)
                        && toeOffFrame > outsideOffFrame) {
                    // OVER when the toe touched first and lifted later: toe touch 2, outside touch
                    // 4, toe off 10, outside off 7 gives OVER.
                    currentData.setPronationType(TYPE_OVER);
                    overPronationCount ++;
                } else {
                    currentData.setPronationType(TYPE_NORMAL);
                    normalPronationCount ++;
                }

                // WHOLE when the heel touched in the same frame as the first forefoot sensor: heel
                // 2 and fore 2 give WHOLE, heel 2 and fore 5 give HEEL, heel 5 and fore 2 give
                // FORE.
                if (heelTouchFrame != 0 && (toeTouchFrame != 0 || outsideTouchFrame != 0) && heelTouchFrame == foreTouchFrame) {
                    currentData.setTouchType(TOUCH_WHOLE);
                    wholeSteps++;
                } else if (heelTouchFrame != 0 && (heelTouchFrame < foreTouchFrame || foreTouchFrame == 0)) {
                    currentData.setTouchType(TOUCH_HEEL);
                    heelSteps++;
                } else if (heelTouchFrame == 0) {
                    // No heel touch at all means a forefoot-only step.
                    currentData.setTouchType(TOUCH_ONLY);
                    onlyForeSteps ++;
                } else {
                    currentData.setTouchType(TOUCH_FORE);
                    foreSteps ++;
                }

                // Contact ends at the toe lift-off frame, else at the outside lift-off; frames
                // count from the press start.
                int gctFrames;
                if (toeOffFrame > 0) {
                    gctFrames = toeOffFrame;
                } else {
                    gctFrames = outsideOffFrame;
                }
                // With no lift-off recorded, the current phase length plus one is used instead.
                if (gctFrames == 0) {
                    gctFrames = phaseFrames + 1;
                    phaseFrames = gctFrames;
                }
                // With both forefoot sensors locked, contact is estimated as one and a half times
                // the heel-off frame plus 0 or 1; heel-off 10 gives 15 or 16 frames.
                if (point1Locked && point2Locked) {
                    gctFrames = (int) (heelOffFrame * 1.5 + new Random().nextInt(2));
                } else if (point1Locked) {
                    gctFrames += new Random().nextInt(2);
                }
                // Each frame counts as 20 ms, so 15 frames give 300 ms.
                int gctMs = gctFrames * 20;
                currentData.setCalcGct(gctMs);
                // calcGct keeps the raw value; gctTime gets the smoothed value that is used for
                // the 2000 ms check and reporting.
                currentData.setGctTime(smoothGct(gctMs));

                // Half the frames since the last completed step, in ms, with integer division: 61
                // frames give 30 * 20 = 600 ms; the step time is the larger of this and the
                // contact time.
                int frameToMsScaled = windowFrames / 2 * 20;
                int stepTime = gctMs <= frameToMsScaled ? frameToMsScaled : gctMs;
                currentData.setStepTime(stepTime);

                // A smoothed contact time of 2000 ms or more (100 frames) still counts the step
                // and its categories but sends no report and leaves lastStepData unchanged.
                if(currentData.getGctTime() < 2000){

                    currentData.setPoint1Ended(toeOffFrame);
                    currentData.setPoint1Started(toeTouchFrame);
                    currentData.setPoint2Ended(outsideOffFrame);
                    currentData.setPoint2Started(outsideTouchFrame);
                    currentData.setPoint3Ended(heelOffFrame);
                    currentData.setPoint3Started(heelTouchFrame);
                    currentData.setForeStarted(foreTouchFrame);
                    currentData.setForeEnded(foreOffFrame);
                    // Totals are written to the record before calcByStep, so the record already
                    // holds this step's counts.
                    updateRecord();

                    currentRecord.calcByStep(this.currentData);

                    this.errorReported = false;
                    listener.onStep(this.currentData, currentRecord);
                    lastStepData = this.currentData;
                }

                // windowFrames restarts at 1, which starts the 5-frame pause before touch checks
                // and new press phases.
                phaseFrames = 0;
                windowFrames = 1;
                // Moves this step's lift-off averages into previousData for the next step's
                // thresholds.
                commitPending();
                stepPending = false;

                resetTouchFrames();
                this.currentData = new InsoleData();
            }else {
                // phaseFrames keeps counting while the step is pending, so lift-off frames are
                // measured from the press start.
                phaseFrames++;
            }
        }
    }

    // Averages the ground contact time over the last few steps
    private int smoothGct(int gct) {
        // Values of 2000 ms or more pass through unchanged and are not stored. The sum and size
        // are taken before trimming, so up to six values are averaged: five of 300 plus 360 give
        // 1860 / 6 = 310, and then the oldest is dropped.
        if (gct < 2000) {
            gctHistory.add(gct);
            int sum = 0;
            for (int i = 0; i < gctHistory.size(); i++) sum += gctHistory.get(i);
            int size = gctHistory.size();
            if (gctHistory.size() > 5) gctHistory.remove(0);
            gct = sum / size;
        }
        return gct;
    }

    /**
     * Each lift-off is recorded once per step, only after the matching touch, and also stores that
     * sensor's current average into pendingData.
     */
    private void checkOffEvents(InsoleRealTimeData data) {
        // The heel also counts as lifted once its press falls below baseline plus offset, not only
        // below the lift-off threshold.
        if (heelTouchFrame > 0 && heelOffFrame == 0
                && (isHeelOff(data) || data.getPointPress3() - offset3 < currentBaseline().getPointPress3())) {
            capturePoint3Pending();
            heelOffFrame = phaseFrames + 1;
            listener.notifyHeelOff();
        }

        // Toe lift-off also sets the forefoot lift-off frame if the outside sensor has not lifted
        // yet.
        if (toeTouchFrame > 0 && toeOffFrame == 0 && isToeOff(data)) {
            toeOffFrame = phaseFrames + 1;
            data.setState(2);
            listener.notifyToeOff();
            capturePoint1Pending();
            if (foreOffFrame == 0) {
                foreOffFrame = phaseFrames + 1;
            }
        } else if (baseline != null && data.getPointPress1() - offThreshold(1) > 0.0) {
            // When toe press climbs back above the lift-off threshold, the recorded lift-off is
            // cleared so a later, final lift-off replaces it.
            toeOffFrame = 0;
        }

        // Same rules as the toe, for the outside sensor.
        if (outsideTouchFrame > 0 && outsideOffFrame == 0 && isOutsideOff(data)) {
            outsideOffFrame = phaseFrames + 1;
            data.setState(2);
            listener.notifyOutsideOff();
            capturePoint2Pending();
            if (foreOffFrame == 0) {
                foreOffFrame = phaseFrames + 1;
            }
        } else if (baseline != null && data.getPointPress2() - offThreshold(2) > 0.0) {
            // Clears the outside lift-off again when its press rises above the threshold.
            outsideOffFrame = 0;
        }
    }

    /**
     * Skipped while windowFrames is 1 to 5, right after a completed step. Each touch keeps its
     * first frame, and the forefoot touch frame is the earlier of the toe and outside touches.
     */
    private void checkTouchEvents(InsoleRealTimeData data) {
        if (windowFrames <= 0 || windowFrames > 5) {
            if (toeTouchFrame == 0 && isToeTouch(data)) {
                toeTouchFrame = phaseFrames + 1;
                listener.notifyToeTouch();
                if (foreTouchFrame == 0) {
                    foreTouchFrame = phaseFrames + 1;
                }
            }
            if (outsideTouchFrame == 0 && isOutsideTouch(data)) {
                outsideTouchFrame = phaseFrames + 1;
                listener.notifyOutsideTouch();
                if (foreTouchFrame == 0) {
                    foreTouchFrame = phaseFrames + 1;
                }
            }
            if (heelTouchFrame == 0 && isHeelTouch(data)) {
                heelTouchFrame = phaseFrames + 1;
                listener.notifyHeelTouch();
            }
        }
    }

    /**
     * Keeps the previous baseline when no minimum of point1 has been seen, because
     * buildMinimumData then returns null.
     */
    private void captureBaseline() {
        InsoleRealTimeData data = buildMinimumData();
        if (data != null) {
            baseline = new InsoleRealTimeData();
            baseline.setPoint1(data.getPoint1());
            baseline.setPoint2(data.getPoint2());
            baseline.setPoint3(data.getPoint3());
        }
    }

    /**
     * pendingData is null after commitPending, so it is recreated on the first lift-off of a step.
     */
    private void capturePoint1Pending() {
        InsoleRealTimeData data = buildAverageData();
        if (data != null) {
            if (pendingData == null) {
                pendingData = new InsoleRealTimeData();
            }
            pendingData.setPoint1(data.getPoint1());
        }
    }

    private void capturePoint2Pending() {
        InsoleRealTimeData data = buildAverageData();
        if (data != null) {
            if (pendingData == null) {
                pendingData = new InsoleRealTimeData();
            }
            pendingData.setPoint2(data.getPoint2());
        }
    }

    private void capturePoint3Pending() {
        InsoleRealTimeData data = buildAverageData();
        if (data != null) {
            if (pendingData == null) {
                pendingData = new InsoleRealTimeData();
            }
            pendingData.setPoint3(data.getPoint3());
        }
    }

    /**
     * Refreshes only the sensors that were captured at lift-off with the averages at step end;
     * sensors never lifted stay 0. The result becomes previousData, which is null if nothing was
     * captured and no averages exist.
     */
    private void commitPending() {
        InsoleRealTimeData data = buildAverageData();
        if (data != null) {
            if (pendingData == null) {
                pendingData = new InsoleRealTimeData();
            }
            if (pendingData.getPoint1() != 0) {
                pendingData.setPoint1(data.getPoint1());
            }
            if (pendingData.getPoint2() != 0) {
                pendingData.setPoint2(data.getPoint2());
            }
            if (pendingData.getPoint3() != 0) {
                pendingData.setPoint3(data.getPoint3());
            }
        }
        previousData = pendingData;
        pendingData = null;
    }

    /**
     * Returns null when minPoint1 is 0; only point1 decides, even if the other minimums are set.
     */
    private InsoleRealTimeData buildMinimumData() {
        InsoleRealTimeData data;
        if (minPoint1 > 0) {
            data = new InsoleRealTimeData();
            data.setPoint1(minPoint1);
            data.setPoint2(minPoint2);
            data.setPoint3(minPoint3);
        } else {
            data = null;
        }
        return data;
    }

    /**
     * Only sumPoint1 is tested, but the three counts rise together, so a positive sum means all
     * counts are positive and no division is by zero.
     */
    private InsoleRealTimeData buildAverageData() {
        InsoleRealTimeData data;
        if (sumPoint1 > 0) {
            int avg1 = sumPoint1 / countPoint1;
            int avg2 = sumPoint2 / countPoint2;
            int avg3 = sumPoint3 / countPoint3;
            data = new InsoleRealTimeData();
            data.setPoint1(avg1);
            data.setPoint2(avg2);
            data.setPoint3(avg3);
        } else {
            data = null;
        }
        return data;
    }

    /**
     * Entry point for each raw sample. Nothing is processed unless a job is running and not
     * paused, and the first two samples after a reset only fill the window, so processing lags one
     * sample behind input.
     */
    public void processCmdRealData(InsoleRealTimeData data) {
        sampleCount += 1L;
        if (!paused && running) {
            recentData.add(data);
            if (recentData.size() == 3) {
                InsoleRealTimeData first = recentData.get(0);
                InsoleRealTimeData middle = recentData.get(1);
                InsoleRealTimeData last = recentData.get(2);
                // The spike filter runs on the middle sample, since only it has neighbours on both
                // sides.
                middle.setPoint1(filterSpike(middle.getPoint1(), first.getPoint1(), last.getPoint1()));
                middle.setPoint2(filterSpike(middle.getPoint2(), first.getPoint2(), last.getPoint2()));
                middle.setPoint3(filterSpike(middle.getPoint3(), first.getPoint3(), last.getPoint3()));
                // The fault check compares the filtered middle value with the sample before it;
                // once locked, a sensor stays locked until a lock reset.
                if (!point1Locked) {
                    point1Locked = detectSensorFault(point1Locked, middle.getPoint1(), first.getPoint1());
                }
                if (!point2Locked) {
                    point2Locked = detectSensorFault(point2Locked, middle.getPoint2(), first.getPoint2());
                }
                // This also holds while steps is 0, so locks set before the first step are cleared
                // on the next sample with no step pending.
                if (steps % 500L == 0L) {
                    lockResetPending = true;
                }
                if (lockResetPending && !stepPending) {
                    point1Locked = false;
                    point2Locked = false;
                    lockResetPending = false;
                }
                accumulateSample(middle);
                detectStep(middle);
                // The upload fires once the buffer or the sample counter reaches 500. The sample
                // that triggers it is not added to either batch.
                if (uploadBuffer.size() < 500 && sampleCount < 500L) {
                    uploadBuffer.add(middle);
                } else {
                    // Copied because the buffer is cleared right after, while the upload task
                    // reads the list later on the executor thread.
                    ArrayList<InsoleRealTimeData> list = new ArrayList<>();
                    list.addAll(uploadBuffer);
                    uploadData(list);
                    sampleCount = 0L;
                    uploadBuffer.clear();
                }
                // Dropping the oldest leaves two samples, so the next one completes a new window.
                if (recentData.size() > 0) {
                    recentData.remove(0);
                }
                // Runs after detectStep, so a step completed on this sample sets windowFrames to 1
                // before the staleness test.
                resetIfStale(middle);
                listener.notifySensorData((int) middle.getPointPress1(), (int) middle.getPointPress2(),
                        (int) middle.getPointPress3());
            }
        }
    }

    // Replaces a value lying well below both neighbours by their mean
    private int filterSpike(int value, int before, int after) {
        return value < before - 10 && value < after - 10 ? (before + after) / 2 : value;
    }

    /**
     * Reports a fault when the raw value is below 22 and its press dropped more than 9 below the
     * previous sample's; an existing fault is returned unchanged.
     */
    private boolean detectSensorFault(boolean fault, int value, int previous) {
        return !fault && value < 22
                && InsoleUtils.getPressByADC(value) < InsoleUtils.getPressByADC(previous) - 9.0 ? true
                : fault;
    }

    /**
     * Resumes counting into an existing record: detection state is reset, then the counters, test
     * time and loseTime are restored from the record. Unlike initNewJob it runs even when a job is
     * already running, and it leaves uploadBuffer, compensatedSteps and appUserId as they are.
     */
    public void beginWithRecord(InsoleRecord record, InsoleListener listener) {
        this.listener = listener;
        resetState();
        clearFrequencySamples();
        lastStepData = null;
        currentData = null;
        steps = record.getSteps();
        onlyForeSteps = record.getOnlyForeSteps();
        foreSteps = record.getForeSteps();
        wholeSteps = record.getWholeSteps();
        heelSteps = record.getHeelSteps();
        overPronationCount = record.getOverPronationCount();
        normalPronationCount = record.getNormalPronationCount();
        underPronationCount = record.getUnderPronationCount();
        tickCount = 0L;
        baseTestTime = record.getTestTime();
        resumeTime = System.currentTimeMillis();
        // resetState cleared loseTime above, so it is restored from the record here.
        loseTime = record.getLoseTime();
        paused = false;
        running = true;
        Log.e("LoseTime ", " lose " + loseTime + " initTime " + baseTestTime);
        startTicker();
        Random random = new Random();
        runningId = String.valueOf(System.currentTimeMillis()) + "-" + random.nextInt(100);
        currentData = new InsoleData();
        this.currentRecord = record;
    }

    /**
     * Clearing the frequency window makes the next frequency start from new samples after a start,
     * pause or resume.
     */
    private void clearFrequencySamples() {
        if (stepSamples != null) {
            stepSamples.clear();
        } else {
            stepSamples = new ArrayList<>();
        }
        if (timeSamples != null) {
            timeSamples.clear();
        } else {
            timeSamples = new ArrayList<>();
        }
    }

    /**
     * Does nothing while a job is running. Otherwise it zeroes every counter, creates a fresh
     * record with a new runningId and starts the ticker; null ids, versions and batches become
     * empty strings.
     */
    public void initNewJob(String otherRunningId, String insoleVersion, String insoleBatch, InsoleListener listener,
            String appUserId) {
        if (!running) {
            this.listener = listener;
            this.appUserId = appUserId;
            resetState();
            clearFrequencySamples();
            lastStepData = null;
            currentData = null;
            uploadBuffer.clear();
            steps = 0L;
            compensatedSteps = 0L;
            onlyForeSteps = 0;
            foreSteps = 0;
            wholeSteps = 0;
            heelSteps = 0;
            overPronationCount = 0;
            normalPronationCount = 0;
            underPronationCount = 0;
            tickCount = 0L;
            baseTestTime = 0L;
            resumeTime = System.currentTimeMillis();
            running = true;
            paused = false;
            startTicker();
            Random random = new Random();
            runningId = String.valueOf(System.currentTimeMillis()) + "-" + random.nextInt(100);
            currentData = new InsoleData();
            lastRecord = null;
            currentRecord = new InsoleRecord();
            currentRecord.setOtherRunningId(otherRunningId == null ? "" : otherRunningId);
            currentRecord.setRunningId(runningId);
            currentRecord.setCreateDate(new Date());
            currentRecord.setInsoleVersion(insoleVersion == null ? "" : insoleVersion);
            currentRecord.setInsoleBatch(insoleBatch == null ? "" : insoleBatch);
            currentRecord.setOnlyForeSteps(onlyForeSteps);
            currentRecord.setForeSteps(foreSteps);
            currentRecord.setWholeSteps(wholeSteps);
            currentRecord.setHeelSteps(heelSteps);
        }
    }

    /**
     * Needs an open record. Test time is fixed at the current value, and resumeTime 0 makes
     * syncTestTime return that value until resumeJob.
     */
    public void pauseJob() {
        if (!paused) {
            syncTestTime();
            clearFrequencySamples();
            baseTestTime = currentRecord.getTestTime();
            resumeTime = 0L;
            paused = true;
        }
    }

    /**
     * Seconds with integer division: base 120 s, resumed 30500 ms ago, gives 120 + 30 = 150.
     */
    private void syncTestTime() {
        if (resumeTime > 0L) {
            currentRecord.setTestTime(baseTestTime + (System.currentTimeMillis() - resumeTime) / 1000L);
        } else {
            currentRecord.setTestTime(baseTestTime);
        }
    }

    /**
     * Detection state is reset because the samples around the pause do not connect; counters and
     * the record are kept.
     */
    public void resumeJob() {
        if (paused) {
            resetState();
            clearFrequencySamples();
            resumeTime = System.currentTimeMillis();
            currentData = new InsoleData();
            paused = false;
        }
    }

    /**
     * Returns null when no job is running. Otherwise it stops the ticker, writes the final totals,
     * uploads the remaining buffer and returns the live record with the compensated step count.
     */
    public InsoleRecord stopJob() {
        InsoleRecord record;
        if (!running) {
            record = null;
        } else {
            paused = false;
            running = false;
            stopTicker();
            updateRecord();
            uploadData(uploadBuffer);
            listener.debug("\u51c6\u5907\u7ed3\u675f\u8fd0\u52a8\uff0c\u603b\u8865\u507f\u6b65\u6570\uff1a" + compensatedSteps);
            currentRecord.setIncStepCount((int) compensatedSteps);
            record = currentRecord;
        }
        return record;
    }

    /**
     * Needs currentRecord. Writes the session totals into it; called at each reported step, on
     * stop and before uploads that read it.
     */
    public void updateRecord() {
        syncTestTime();
        currentRecord.setLoseTime(loseTime);
        currentRecord.setSteps((int) steps);
        // Steps per minute over tickCount * 2 seconds: 300 steps after 90 ticks give 60 * 300 /
        // 180 = 100; with no ticks the divisor is 1.
        currentRecord.setStepFrequency((int) (60L * steps / (tickCount > 0L ? tickCount * 2L : 1L)));
        // OVER or UNDER wins only with a strict majority over NORMAL: over 5, under 5, normal 3
        // gives UNDER, while over 4, under 2, normal 4 gives NORMAL.
        currentRecord.setPronationType(overPronationCount > underPronationCount
                ? overPronationCount > normalPronationCount ? TYPE_OVER : TYPE_NORMAL
                : underPronationCount > normalPronationCount ? TYPE_UNDER : TYPE_NORMAL);
        // Picks the largest tally; ties go first to only-fore, then fore, then whole, so all-zero
        // tallies give TOUCH_ONLY.
        int most = 0;
        if (onlyForeSteps > 0) {
            most = onlyForeSteps;
        }
        if (foreSteps > most) {
            most = foreSteps;
        }
        if (wholeSteps > most) {
            most = wholeSteps;
        }
        if (heelSteps > most) {
            most = heelSteps;
        }
        if (onlyForeSteps == most) {
            currentRecord.setTouchType(TOUCH_ONLY);
        } else if (foreSteps == most) {
            currentRecord.setTouchType(TOUCH_FORE);
        } else if (wholeSteps == most) {
            currentRecord.setTouchType(TOUCH_WHOLE);
        } else {
            currentRecord.setTouchType(TOUCH_HEEL);
        }
        currentRecord.setOnlyForeSteps(onlyForeSteps);
        currentRecord.setForeSteps(foreSteps);
        currentRecord.setWholeSteps(wholeSteps);
        currentRecord.setHeelSteps(heelSteps);
        currentRecord.setOverPronationCount(overPronationCount);
        currentRecord.setNormalPronationCount(normalPronationCount);
        currentRecord.setUnderPronationCount(underPronationCount);
    }

    /**
     * Stops counting without updating or uploading the record.
     */
    public void cancelJob() {
        paused = false;
        running = false;
        stopTicker();
    }

    /**
     * Adds steps counted elsewhere and restarts the clock from the given test time in seconds; the
     * added steps are also tallied for the record on stop.
     */
    public void adjustStep(int stepCount, int testTime) {
        baseTestTime = testTime;
        resumeTime = System.currentTimeMillis();
        steps += (long) stepCount;
        compensatedSteps += (long) stepCount;
        listener.debug("\u8865\u507f\u6b65\u6570\u4e3a:" + stepCount + ",\u603b\u8865\u507f\u6b65\u6570\uff1a" + compensatedSteps);
    }

    /**
     * The heel sensor is always tested, locked forefoot sensors are skipped, and a null baseline
     * gives false.
     */
    private boolean exceedsOffsetOnAny(InsoleRealTimeData data) {
        return baseline != null && (!point1Locked && data.getPointPress1() - offset1 > currentBaseline().getPointPress1()
                || !point2Locked && data.getPointPress2() - offset2 > currentBaseline().getPointPress2()
                || data.getPointPress3() - offset3 > currentBaseline().getPointPress3());
    }

    /**
     * Compares against the baseline field directly, not currentBaseline. With both forefoot
     * sensors locked it is true at once, so only the phase length of more than 3 frames gates the
     * step.
     */
    private boolean isPeakReached(InsoleRealTimeData data) {
        return baseline != null && (point1Locked && point2Locked
                || !point1Locked && data.getPointPress1() >= previousData.getPointPress1()
                        && data.getPointPress1() - offset1 > baseline.getPointPress1()
                || !point2Locked && data.getPointPress2() >= previousData.getPointPress2()
                        && data.getPointPress2() - offset2 > baseline.getPointPress2());
    }

    /**
     * Every unlocked sensor and the heel must be below baseline plus offset on the same sample.
     */
    private boolean isReturnedToBaseline(InsoleRealTimeData data) {
        return baseline != null && (point1Locked || data.getPointPress1() - offset1 < currentBaseline().getPointPress1())
                && (point2Locked || data.getPointPress2() - offset2 < currentBaseline().getPointPress2())
                && data.getPointPress3() - offset3 < currentBaseline().getPointPress3();
    }

    /**
     * Lift-off needs the press below the threshold and the raw value falling compared with the
     * sample before it.
     */
    private boolean isToeOff(InsoleRealTimeData data) {
        return baseline != null && data.getPointPress1() - offThreshold(1) < 0.0
                && (oldestRecentData() == null || data.getPoint1() < oldestRecentData().getPoint1());
    }

    private boolean isOutsideOff(InsoleRealTimeData data) {
        return baseline != null && data.getPointPress2() - offThreshold(2) < 0.0
                && (oldestRecentData() == null || data.getPoint2() < oldestRecentData().getPoint2());
    }

    private boolean isHeelOff(InsoleRealTimeData data) {
        return baseline != null && data.getPointPress3() - offThreshold(3) < 0.0
                && (oldestRecentData() == null || data.getPoint3() < oldestRecentData().getPoint3());
    }

    /**
     * The touch tests use the same baseline-plus-offset level as the press-phase start.
     */
    private boolean isToeTouch(InsoleRealTimeData data) {
        return !point1Locked && baseline != null && data.getPointPress1() - offset1 > currentBaseline().getPointPress1();
    }

    private boolean isOutsideTouch(InsoleRealTimeData data) {
        return !point2Locked && baseline != null && data.getPointPress2() - offset2 > currentBaseline().getPointPress2();
    }

    private boolean isHeelTouch(InsoleRealTimeData data) {
        return baseline != null && data.getPointPress3() - offset3 > currentBaseline().getPointPress3();
    }

    // Lift-off threshold: baseline plus offset, but at least the previous step's average
    private double offThreshold(int point) {
        // Applies only once previousData has a nonzero point1: with baseline 20 and offset 4 the
        // threshold is 24, but a previous average of 30 raises it to 30.
        double offset = point == 1 ? offset1 : point == 2 ? offset2 : offset3;
        double threshold = (point == 1 ? currentBaseline().getPointPress1()
                : point == 2 ? currentBaseline().getPointPress2() : currentBaseline().getPointPress3()) + offset;
        if (previousData != null && previousData.getPoint1() != 0) {
            switch (point) {
                case 1:
                    if (!(threshold > previousData.getPointPress1())) {
                        threshold = previousData.getPointPress1();
                    }
                    break;
                case 2:
                    if (!(threshold > previousData.getPointPress2())) {
                        threshold = previousData.getPointPress2();
                    }
                    break;
                case 3:
                    if (!(threshold > previousData.getPointPress3())) {
                        threshold = previousData.getPointPress3();
                    }
                    break;
                default:
                    break;
            }
        }
        return threshold;
    }

    /**
     * Called during processing, so it returns the sample before the one under test.
     */
    private InsoleRealTimeData oldestRecentData() {
        return recentData.size() > 0 ? recentData.get(0) : null;
    }

    /**
     * Resets everything learned from the signal, but not step counters, the record or the ticker.
     */
    private void resetState() {
        windowFrames = 1;
        phaseFrames = 0;
        point1Locked = false;
        point2Locked = false;
        lockResetPending = false;
        errorReported = false;
        loseTime = 0L;
        stepPending = false;
        // An all-zero baseline makes currentBaseline use the live minimums until the first step
        // completes.
        baseline = new InsoleRealTimeData();
        previousData = new InsoleRealTimeData();
        resetPressExtremes();
        resetMinimums();
        frequency = 0;
        recentData = new ArrayList<>();
        gctHistory = new ArrayList<>();
        peak1Seen = false;
        peak2Seen = false;
        noPeak1Steps = 0;
        noPeak2Steps = 0;
        offset1 = 4;
        offset2 = 4;
        offset3 = 4;
    }

    /**
     * Cancels any earlier subscription first, so only one ticker runs. The interval has no initial
     * delay, so the first tick fires right after subscribing and then every two seconds.
     */
    private void startTicker() {
        stopTicker();
        if (ticker == null) {
            ticker = Observable.interval(0L, 2L, TimeUnit.SECONDS);
        }
        if (tickerSubscription == null || tickerSubscription.isUnsubscribed()) {
            tickerSubscription = ticker.subscribe(new Action1<Long>() {
                @Override
                public void call(Long tick) {
                    StepTracker.this.onTick();
                }
            });
        }
    }

    /**
     * Nothing happens while paused. Otherwise each tick counts time, updates the frequency window
     * from the last reported step and sends a clock report to the listener.
     */
    private void onTick() {
        if (!paused) {
            tickCount += 1L;
            if (lastStepData != null) {
                // If the step count has not changed since the last sample, the tick time is used,
                // so the rate decays while standing; otherwise the step's own update time is used.
                if (stepSamples.size() > 1 && stepSamples.get(stepSamples.size() - 1) == (int) lastStepData.getSteps()) {
                    timeSamples.add(System.currentTimeMillis());
                } else {
                    timeSamples.add(lastStepData.getUpdateTime());
                }
                stepSamples.add((int) lastStepData.getSteps());
                // Float arithmetic: 10 more steps over 6000 ms give 10 * 60 / 6000 * 1000 = 100
                // steps per minute.
                if (stepSamples.size() > 1) {
                    // steps per minute over the sampled window
                    frequency = (int) ((stepSamples.get(stepSamples.size() - 1) - stepSamples.get(0)) * 60.0F
                            / (timeSamples.get(stepSamples.size() - 1) - timeSamples.get(0)) * 1000.0F);
                }
                // Dropping the oldest pair once five exist keeps four pairs between ticks.
                if (stepSamples.size() >= 5) {
                    stepSamples.remove(0);
                    timeSamples.remove(0);
                }
            }
            // Reuses the last reported step with the current total, or a placeholder with isLeft 0
            // before any step was reported.
            InsoleData tickData;
            if (lastStepData != null) {
                tickData = lastStepData.clone();
                tickData.setSteps(steps);
            } else {
                tickData = new InsoleData();
                tickData.setIsLeft(0);
                tickData.setSteps(steps);
                tickData.setUpdateTime(System.currentTimeMillis());
            }
            tickData.setFrequency(frequency);
            // Clock reports with a contact time of 2000 ms or more are not sent.
            if (tickData.getGctTime() < 2000) {
                listener.onClock(tickData);
            }
        }
    }

    /**
     * Only the subscription is cancelled; the ticker Observable is kept and reused by startTicker.
     */
    private void stopTicker() {
        if (tickerSubscription != null && !tickerSubscription.isUnsubscribed()) {
            tickerSubscription.unsubscribe();
        }
    }

    /**
     * Called at each press-phase start and by resetState, so maximums and averages describe one
     * press.
     */
    private void resetPressExtremes() {
        sumPoint1 = 0;
        countPoint1 = 0;
        sumPoint2 = 0;
        countPoint2 = 0;
        sumPoint3 = 0;
        countPoint3 = 0;
        maxPoint1 = 0;
        maxPoint2 = 0;
        maxPoint3 = 0;
    }

    private void resetMinimums() {
        minPoint1 = 0;
        minPoint2 = 0;
        minPoint3 = 0;
    }

    /**
     * Called after each completed step so the next step's touch and lift-off frames start at 0.
     */
    private void resetTouchFrames() {
        toeTouchFrame = 0;
        outsideTouchFrame = 0;
        heelTouchFrame = 0;
        foreTouchFrame = 0;
        foreOffFrame = 0;
        toeOffFrame = 0;
        outsideOffFrame = 0;
        heelOffFrame = 0;
    }

    /**
     * Computes steps per minute since the previous upload from record differences, keeps the
     * highest value in the record's sampleFreq, then snapshots the record and posts the samples on
     * the executor thread.
     */
    private void uploadData(final ArrayList<InsoleRealTimeData> points) {
        int sampleFreq = 0;
        final int recentSteps = currentRecord.getSteps() - (lastRecord != null ? lastRecord.getSteps() : 0);
        int recentSeconds = (int) (currentRecord.getTestTime() - (lastRecord != null ? lastRecord.getTestTime() : 0L));
        if (recentSeconds != 0) {
            // 60 steps over 30 s give 120; with no seconds elapsed the rate stays 0.
            sampleFreq = recentSteps * 60 / recentSeconds;
        }
        if (sampleFreq > currentRecord.getSampleFreq() && sampleFreq > 0) {
            currentRecord.setSampleFreq(sampleFreq);
        }
        Log.e("UPLOADSDKREALTIME", " Freq " + sampleFreq + " time " + recentSeconds);
        // Taken before the task runs, so the next upload's differences start from this point.
        lastRecord = currentRecord.copy();
        // The task reads the lock flags, tickCount, runningId and the record when it runs, not
        // when it was queued.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                RequestParams params = new RequestParams();
                params.add("user_id", Constant.userId);
                if (Constant.packageName != null) {
                    params.add("bundle_id", Constant.packageName);
                } else {
                    params.add("bundle_id", "Constant.packageName is NULL");
                }
                params.add("app_user_id", StepTracker.this.appUserId);
                String status = "0";
                // Status encoding: both forefoot sensors locked gives 6, only point1 gives 4, only
                // point2 gives 2, neither gives 0.
                if (StepTracker.this.point1Locked && StepTracker.this.point2Locked) {
                    status = "6";
                } else if (StepTracker.this.point1Locked && !StepTracker.this.point2Locked) {
                    status = "4";
                } else if (!StepTracker.this.point1Locked && StepTracker.this.point2Locked) {
                    status = "2";
                }
                params.add("insole_status", status);
                params.add("running_id", StepTracker.this.runningId);
                params.add("create_date", InsoleUtils.dateToString(new Date()));
                params.add("total_time", "" + StepTracker.this.tickCount);
                params.add("step_count", "" + StepTracker.this.currentRecord.getSteps());
                params.add("gct", "" + StepTracker.this.currentRecord.getGct());
                params.add("touch_type", "" + StepTracker.this.currentRecord.getTouchType());
                params.add("pronation_type", "" + StepTracker.this.currentRecord.getPronationType());
                params.add("touch_process", "");
                params.add("recent_step_count", "" + recentSteps);
                params.add("recent_gct",
                        "" + (StepTracker.this.lastStepData != null ? StepTracker.this.lastStepData.getGctTime() : 0));
                params.add("recent_touch_type", "" + StepTracker.this.currentRecord.getTouchType());
                params.add("recent_pronation_type", "" + StepTracker.this.currentRecord.getPronationType());
                params.add("recent_data_points", StepTracker.this.toPointsJson(points));
                HttpHelper.post("https://api.example:8552/other_insole_data", params,
                        new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        Log.e("UPLOAD", "UPLOAD SUCCESS");
                        Log.e("UPLOAD", "Header " + headers.toString() + " responseBody: " + responseBody);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        Log.e("UPLOAD", "UPLOAD FAILURE");
                    }
                });
            }
        });
    }

    /**
     * Posts one log entry on the executor thread, only when appUserId is non-empty; type 8 also
     * sets errorReported. The running id is sent as 0, and both data fields are empty arrays.
     */
    protected void uploadLog(final int type, final String message) {
        if (appUserId != null && !appUserId.equals("")) {
            if (type == 8) {
                errorReported = true;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    RequestParams params = new RequestParams();
                    params.add("running_id", "0");
                    params.add("user_id", StepTracker.this.appUserId);
                    params.add("log_type", "" + type);
                    params.add("error_sensor", "");
                    params.add("error_time", InsoleUtils.dateToString(new Date()));
                    params.add("error_msg", "\u5b89\u5353:" + message);
                    params.add("error_count", "1");
                    params.add("error_data", StepTracker.this.toPointsJson(new ArrayList<InsoleRealTimeData>()));
                    params.add("bad_rssi_data", StepTracker.this.toPointsJson(new ArrayList<InsoleRealTimeData>()));
                    HttpHelper.post("https://api.example:8552/services/mobile/logging/sdk/upload",
                            params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            Log.e("UPLOAD", "UPLOAD SUCCESS");
                            Log.e("UPLOAD", "Header " + headers.toString() + " responseBody: " + responseBody);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            Log.e("UPLOAD", "UPLOAD FAILURE");
                        }
                    });
                }
            });
        }
    }

    /**
     * Whitespace-only strings count as empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || "".equals(s.trim());
    }

    // Baseline of the last step, or the current minimums while none is known
    private InsoleRealTimeData currentBaseline() {
        // Falls back to a new object built from the minimums, so callers get a threshold even
        // before the first captured baseline.
        InsoleRealTimeData result;
        if (this.baseline != null
                && (this.baseline.getPoint1() != 0 || this.baseline.getPoint2() != 0 || this.baseline.getPoint3() != 0)) {
            result = this.baseline;
        } else {
            result = new InsoleRealTimeData();
            result.setPoint1(minPoint1);
            result.setPoint2(minPoint2);
            result.setPoint3(minPoint3);
        }
        return result;
    }

    /**
     * A header row is followed by one row per sample holding the three raw values and the state,
     * so two samples give [[header],[1,2,3,0],[4,5,6,2]]; a null or empty list gives [].
     */
    private String toPointsJson(ArrayList<InsoleRealTimeData> list) {
        StringBuilder builder = new StringBuilder();
        String json;
        if (list != null && list.size() != 0) {
            builder.append("[[\"desc\",\"point1\",\"point2\",\"point3\",\"state\"],");
            int size = list.size();
            for (int i = 0; i < list.size(); i++) {
                InsoleRealTimeData data = list.get(i);
                builder.append("[");
                builder.append(data.getPoint1()).append(",");
                builder.append(data.getPoint2()).append(",");
                builder.append(data.getPoint3()).append(",");
                builder.append(data.getState()).append("]");
                // The closing bracket follows the last row; earlier rows are followed by a comma.
                if (i == size - 1) {
                    builder.append("]");
                } else {
                    builder.append(",");
                }
            }
            Log.e("UPLOAD", " JSON " + builder.toString());
            json = builder.toString();
        } else {
            json = "[]";
        }
        return json;
    }

    public void setListener(InsoleListener listener) {
        this.listener = listener;
    }

    private static class InstanceHolder {
        static final StepTracker INSTANCE = new StepTracker();
    }
}
