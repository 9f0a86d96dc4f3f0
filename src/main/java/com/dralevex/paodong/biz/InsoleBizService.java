/*
 * Turns raw three-sensor insole pressure packets into running metrics and stores run and device
 * records in Realm. parseData splits each packet into five samples and passes every sample whose
 * three readings are all nonzero to processSample. processSample updates running minima and
 * maxima, a per-sensor baseline, and a two-state step machine (waiting for a footstrike, then in
 * contact) that counts steps, classifies each strike and adds up contact-time and pressure sums.
 * initFootRunning must run before samples arrive, because it resets this state and creates the
 * FootRecord; stopFootRunning then derives pronationType and touchType and saves the record. All
 * of this state lives in one process-wide singleton, and the remaining methods query, save, rename
 * and delete UserDevice rows or serialize a run's stored samples as JSON text.
 */
package com.dralevex.paodong.biz;

import android.util.Log;

import com.wellevo.insolekit.module.InsoleDevice;
import com.dralevex.paodong.core.database.DbHelper;
import com.dralevex.paodong.model.database.FootRealtimeData;
import com.dralevex.paodong.model.database.FootRecord;
import com.dralevex.paodong.model.database.UserDevice;
import com.dralevex.paodong.model.entity.dto.InsoleParmInRunning;
import com.dralevex.paodong.utils.CommonUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.apache.log4j.Logger;

public class InsoleBizService implements Serializable {

    /**
     * Per-sensor floor that isAboveBaseline and the stride checks compare against, with a margin
     * of 80 above it; updateBaseline rebuilds it only until the first step completes.
     */
    private FootRealtimeData baselineData;
    private FootRealtimeData activeData;
    private FootRealtimeData startData;
    /**
     * Number of samples counted in the current step cycle; the code treats each sample as 20 ms in
     * every time conversion below.
     */
    private int stepSampleCount;
    /**
     * Value of stepSampleCount at the last phase boundary that was timed, so the next phase's
     * duration is the difference between the two counts.
     */
    private int strideSampleCount;
    /**
     * Lowest and highest reading seen per sensor since the last init; the minima start at 255, the
     * largest unsigned byte, so the first sample always replaces them.
     */
    public int minPoint1 = 0, minPoint2 = 0, minPoint3 = 0;
    public int maxPoint1 = 0, maxPoint2 = 0, maxPoint3 = 0;
    public int wholeStepCount = 0;
    public int foreStepCount = 0;
    public int heelStepCount = 0;
    public int backPressPeak;
    public int frontPressPeak;
    public int frontPressSum;
    public int backPressSum;
    /**
     * Rolling windows of at most 50 scores, trimmed together in recordPressHistory so that index i
     * of both lists comes from the same sample.
     */
    public ArrayList frontPressHistory;
    public ArrayList archPressHistory;
    /**
     * True while waiting for the foot to press down, false while the foot is in contact;
     * processSample switches between the two branches on this flag.
     */
    private boolean awaitingStep = true;
    /**
     * Stays false until the first footstrike is detected; while it is false, every sample rebuilds
     * the baseline.
     */
    private boolean firstStepDone = false;
    /**
     * stepSampleCount at the moment sensor 2 (back) or sensor 1 (front) came near its low value
     * during contact; a ground-contact time is only counted when both are nonzero.
     */
    private int backStrikeZ = 0;
    private int frontStrikeZ = 0;
    /**
     * Run-level strike verdict (1, 2 or 3) recomputed from the three strike counters in
     * classifyStride and stopFootRunning.
     */
    public int touchType = 0;
    /**
     * Strike class of the current step: 0 for none yet, 1 for forefoot, 2 for heel, 3 for full
     * sole, as set in classifyStride.
     */
    private int strideType = 0;
    /**
     * Millisecond totals and their counts for the forefoot, heel and full-sole phases; the resume
     * variant of initFootRunning seeds them from saved parameters.
     */
    public long foreSum = 0;
    public long heelSum = 0;
    public long fullSum = 0;
    public int foreSumCount = 0;
    public int heelSumCount = 0;
    public int fullSumCount = 0;
    public long timeMarkD = 0;
    public long timeMarkE = 0;
    public long timeMarkA = 0;
    public long timeMarkB = 0;
    public int validGctCount = 0;
    public int gctSum = 0;
    /**
     * Five samples with the lowest reading for each sensor; after the first re-sort each list is
     * in descending order, so index 0 holds the highest of the kept lows.
     */
    public ArrayList<FootRealtimeData> minPoint1Samples;
    public ArrayList<FootRealtimeData> minPoint2Samples;
    public ArrayList<FootRealtimeData> minPoint3Samples;
    public ArrayList<FootRealtimeData> samplesBuffer;
    public int stepCount = 0;
    /**
     * Integer mean of the last ten accepted contact times, in milliseconds.
     */
    public int avgContactTime = 0;
    public int strideMode;
    /**
     * Steps per minute, recomputed in addSteps from the step-count history window.
     */
    public int cadence = 0;
    public int lastPeak = 0;
    public int lastStepCount = 0;
    private boolean stepStarted = false;
    private boolean paused = false;
    public int pronationType = 0;
    private Logger logger = Logger.getLogger(InsoleBizService.class.getName());

    private static String TAG = InsoleBizService.class.getName();
    public int validGctSum = 0;


    /*记录跑步步数*/
    public ArrayList contactTimes;
    /**
     * Parallel lists of step count and wall-clock time, one entry per addSteps call, capped at 100
     * entries.
     */
    private ArrayList stepCountHistory;
    private ArrayList timeHistory;

    //记录计算频次的时候的步数
    private long sampleCount = 0;
    public long timeMarkC = 0;
    private long ticks = 0;

    /**
     * Lower bound applied to the baseline; it is set to 25 at init and can only rise, at each step
     * end in processSample.
     */
    private int thresholdPoint1 = 0;
    private int thresholdPoint2 = 0;
    private int thresholdPoint3 = 0;


    private  FootRecord footRecord;

    /**
     * Only SingletonHolder calls this, so every caller shares one instance; the thresholds stay 0
     * until initFootRunning sets them.
     */
    private InsoleBizService() {
        minPoint1Samples = new ArrayList<FootRealtimeData>();
        minPoint2Samples = new ArrayList<FootRealtimeData>();
        minPoint3Samples = new ArrayList<FootRealtimeData>();
        samplesBuffer = new ArrayList<FootRealtimeData>();

        frontPressHistory = new ArrayList();
        archPressHistory = new ArrayList();

        minPoint1 = 255;
        minPoint2 = 255;
        minPoint3 = 255;

        maxPoint1 = 0;
        maxPoint2 = 0;
        maxPoint3 = 0;

        contactTimes = new ArrayList();
        stepCountHistory = new ArrayList();
        timeHistory = new ArrayList();
        stepCount = 0;
    }

    /**
     * The holder class is loaded, and INSTANCE built, on the first getInstance call, which the
     * JVM's class initialization makes happen once.
     */
    private static class SingletonHolder {
        static final InsoleBizService INSTANCE = new InsoleBizService();
    }

    public static InsoleBizService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Reads four bytes big-endian starting at begin; for example bytes 00 00 01 02 give 258. Fewer
     * than four bytes from begin throws ArrayIndexOutOfBoundsException.
     */
    public static int byteArrayToInt(byte[] b, int begin) {
        int s = 0;
        for (int i = 0; i < 4; i++) {
            s += ((b[i + begin] & 0xff) << (3 - i) * 8);
        }
        return s;
    }

    /**
     * Masks the sign bit so byte values map to 0..255; for example the byte -1 becomes 255.
     */
    private static int toUnsigned(byte b) {
        return (b & 0xff);
    }

    /**
     * Resets every counter, list and threshold for a new run and creates the FootRecord that
     * accumulateMaxSums and stopFootRunning write to, so it must run before the first parseData
     * call.
     */
    public void initFootRunning(String runningId) {
        stepCount = 0;
        avgContactTime = 0;
        strideMode = 0;
        cadence = 0;

        awaitingStep = true;
        firstStepDone = false;

        // Clearing before replacing also empties the old list for anyone still holding a reference
        // to it.
        if (minPoint1Samples != null) {
            minPoint1Samples.clear();
            minPoint1Samples = null;
        }
        minPoint1Samples = new ArrayList<FootRealtimeData>();

        if (minPoint2Samples != null) {
            minPoint2Samples.clear();
            minPoint2Samples = null;
        }
        minPoint2Samples = new ArrayList<FootRealtimeData>();

        if (minPoint3Samples != null) {
            minPoint3Samples.clear();
            minPoint3Samples = null;
        }
        minPoint3Samples = new ArrayList<FootRealtimeData>();

        if (samplesBuffer != null) {
            samplesBuffer.clear();
            samplesBuffer = null;
        }
        samplesBuffer = new ArrayList<FootRealtimeData>();

        validGctCount = 0;
        gctSum = 0;
        validGctSum = 0;

        timeMarkA = 0;
        timeMarkB = 0;
        paused = false;
        stepStarted = false;
        timeMarkC = 0;


        if (frontPressHistory != null) {
            frontPressHistory.clear();
            frontPressHistory = null;
        }
        frontPressHistory = new ArrayList();

        if (archPressHistory != null) {
            archPressHistory.clear();
            archPressHistory = null;
        }
        archPressHistory = new ArrayList();

        minPoint1 = 255;
        minPoint2 = 255;
        minPoint3 = 255;

        maxPoint1 = 0;
        maxPoint2 = 0;
        maxPoint3 = 0;

        wholeStepCount = 0;
        foreStepCount = 0;
        heelStepCount = 0;
        foreSum = 0;
        heelSum = 0;
        foreSumCount = 0;
        heelSumCount = 0;
        fullSum = 0;
        fullSumCount = 0;

        strideSampleCount = 0;
        strideType = 0;
        timeMarkD = 0;
        lastStepCount = 0;
        timeMarkE = 0;
        lastPeak = 0;
        stepCountHistory = new ArrayList();
        timeHistory = new ArrayList();

        footRecord = new FootRecord();
        // The record's primary key comes from DbHelper's per-class key counter.
        footRecord.setFootId(DbHelper.getInstance().nextTableKeyByClassName(FootRecord.class.getName()));
        footRecord.setRunningId(runningId);

        pronationType = 0;
        touchType = 0;
        frontPressPeak = 0;
        backPressPeak = 0;
        frontPressSum = 0;
        backPressSum = 0;

        if (contactTimes != null) {
            contactTimes.clear();
            contactTimes = null;
        }
        contactTimes = new ArrayList();

        baselineData = new FootRealtimeData();
        stepSampleCount = 0;

        frontStrikeZ = 0;
        backStrikeZ = 0;
        sampleCount = 0;
        // Baseline floor of 25 per sensor; updateBaseline never lets the baseline fall below these
        // values.
        thresholdPoint1 = 25;
        thresholdPoint2 = 25;
        thresholdPoint3 = 25;
    }

    /**
     * Resume variant: seeds the step count, GCT totals, phase sums, pronationType and touchType
     * from the saved parameters, while minima, maxima, baseline, thresholds and strike counters
     * restart as in a fresh run. validGctSum restarts at 0 while gctSum continues from the saved
     * value.
     */
    public void initFootRunning(String running,InsoleParmInRunning insoleParmInRunning){

        stepCount = insoleParmInRunning.getStepCount();
        avgContactTime = 0;
        strideMode = 0;
        cadence = 0;

        awaitingStep = true;
        firstStepDone = false;

        if (minPoint1Samples != null) {
            minPoint1Samples.clear();
            minPoint1Samples = null;
        }
        minPoint1Samples = new ArrayList<FootRealtimeData>();

        if (minPoint2Samples != null) {
            minPoint2Samples.clear();
            minPoint2Samples = null;
        }
        minPoint2Samples = new ArrayList<FootRealtimeData>();

        if (minPoint3Samples != null) {
            minPoint3Samples.clear();
            minPoint3Samples = null;
        }
        minPoint3Samples = new ArrayList<FootRealtimeData>();

        if (samplesBuffer != null) {
            samplesBuffer.clear();
            samplesBuffer = null;
        }
        samplesBuffer = new ArrayList<FootRealtimeData>();

        validGctCount = insoleParmInRunning.getGctCount();
        gctSum = insoleParmInRunning.getGctSum();
        validGctSum = 0;

        timeMarkA = 0;
        timeMarkB = 0;
        paused = false;
        stepStarted = false;
        timeMarkC = 0;


        if (frontPressHistory != null) {
            frontPressHistory.clear();
            frontPressHistory = null;
        }
        frontPressHistory = new ArrayList();

        if (archPressHistory != null) {
            archPressHistory.clear();
            archPressHistory = null;
        }
        archPressHistory = new ArrayList();

        minPoint1 = 255;
        minPoint2 = 255;
        minPoint3 = 255;

        maxPoint1 = 0;
        maxPoint2 = 0;
        maxPoint3 = 0;

        wholeStepCount = 0;
        foreStepCount = 0;
        heelStepCount = 0;
        foreSum = insoleParmInRunning.getForeSum();
        heelSum = insoleParmInRunning.getHeelSum();
        foreSumCount = insoleParmInRunning.getForeCount();
        heelSumCount = insoleParmInRunning.getHeelCount();
        fullSum = insoleParmInRunning.getFullSum();
        fullSumCount = insoleParmInRunning.getFullCount();

        strideSampleCount = 0;
        strideType = 0;
        timeMarkD = 0;
        lastStepCount = 0;
        timeMarkE = 0;
        lastPeak = 0;
        stepCountHistory = new ArrayList();
        timeHistory = new ArrayList();

        footRecord = new FootRecord();
        footRecord.setFootId(DbHelper.getInstance().nextTableKeyByClassName(FootRecord.class.getName()));
        footRecord.setRunningId(running);

        pronationType = insoleParmInRunning.getPronationType();
        touchType = insoleParmInRunning.getTouchType();
        frontPressPeak = 0;
        backPressPeak = 0;
        frontPressSum = 0;
        backPressSum = 0;

        if (contactTimes != null) {
            contactTimes.clear();
            contactTimes = null;
        }
        contactTimes = new ArrayList();

        baselineData = new FootRealtimeData();
        stepSampleCount = 0;

        frontStrikeZ = 0;
        backStrikeZ = 0;
        sampleCount = 0;
        thresholdPoint1 = 25;
        thresholdPoint2 = 25;
        thresholdPoint3 = 25;
    }

    /**
     * Copies the valid devices of a user into a plain list; an empty list is returned when realm
     * is null, and the elements are still the Realm objects the query found.
     */
    public ArrayList<UserDevice> getDevicesByUserid(Realm realm, String userId) {
        ArrayList<UserDevice> deviceList = new ArrayList<UserDevice>();
        if(realm != null) {
            RealmQuery<UserDevice> deviceQuery = realm.where(UserDevice.class);
            deviceQuery.equalTo("userId", userId);
            deviceQuery.equalTo("isValid", true);
            deviceList.addAll(deviceQuery.findAll());
        }
        return deviceList;
    }

    /**
     * Returns the first valid, in-use device of the user, or null when realm is null or nothing
     * matches.
     */
    public UserDevice findDeviceInUseByUserId(Realm realm, String userId){
        UserDevice userDevice = null;
        if(realm != null) {
            RealmQuery<UserDevice> deviceQuery = realm.where(UserDevice.class);
            deviceQuery.equalTo("userId", userId);
            deviceQuery.equalTo("isValid", true);
            deviceQuery.equalTo("inUse", true);
            userDevice = deviceQuery.findFirst();
        }

        return userDevice;
    }

    /**
     * Each packet yields five samples from the triples at bytes 1-3, 4-6 and so on up to index 15,
     * with byte 0 skipped. Timestamps are spread 20 ms apart ending 20 ms before now: i=0 gets
     * now-100 and i=4 gets now-20. Any exception, such as an out-of-range index, returns null and
     * drops the list, even though processSample has already run for the earlier samples.
     */
    public ArrayList<FootRealtimeData> parseData(byte[] bytes) {
        ArrayList<FootRealtimeData> footRealtimeDataArr = null;
        footRealtimeDataArr = new ArrayList<FootRealtimeData>();
        long timeMark = System.currentTimeMillis();
        int j;

        if (bytes.length < 15) {
            footRealtimeDataArr = null;
            return footRealtimeDataArr;
        }

        try {
            for (int i = 0; i < 5; i++) {
                FootRealtimeData f1 = new FootRealtimeData();
                f1.setRealDataId(DbHelper.getInstance().nextTableKeyByClassName(FootRealtimeData.class.getName()));
                j = i * 3;
                f1.setPoint1(toUnsigned(bytes[j + 1]));
                f1.setPoint2(toUnsigned(bytes[j + 2]));
                f1.setPoint3(toUnsigned(bytes[j + 3]));
                f1.setRunningTime(timeMark - 100 + i * 20);
                footRealtimeDataArr.add(f1);

                // Samples with any zero reading are still returned and stored, but they never
                // reach the step machine.
                if (f1.getPoint1() > 0 && f1.getPoint2() > 0 && f1.getPoint3() > 0)
                    processSample(f1);
            }

            return footRealtimeDataArr;
        } catch (Exception e) {
            footRealtimeDataArr = null;
            return footRealtimeDataArr;
        }
    }

    /**
     * Keeps the five lowest readings per sensor. While a list holds fewer than five it just
     * appends; after that a new sample replaces index 0 only when it is lower, and the list is
     * re-sorted. For example, point1 values [90,80,70,60,50] plus a new 40 become
     * [80,70,60,50,40]. Until the first replacement, index 0 is simply the oldest sample.
     */
    private void updateMinSamples(FootRealtimeData sample) {
        FootRealtimeData f;

        if (minPoint1Samples.size() < 5)
            minPoint1Samples.add(sample);
        else {
            f = minPoint1Samples.get(0);
            if (sample.getPoint1() < f.getPoint1()) {
                minPoint1Samples.remove(0);
                minPoint1Samples.add(sample);
                Collections.sort(minPoint1Samples, new Point1Comparator());
            }

            Log.e(TAG, "regenerateFootData() returned 0: " + minPoint1Samples.get(0).getPoint1());
            Log.e(TAG, "regenerateFootData() returned 1: " + minPoint1Samples.get(minPoint1Samples.size() - 1).getPoint1());
        }

        if (minPoint2Samples.size() < 5)
            minPoint2Samples.add(sample);
        else {
            f = minPoint2Samples.get(0);
            if (sample.getPoint2() < f.getPoint2()) {
                minPoint2Samples.remove(0);
                minPoint2Samples.add(sample);
                Collections.sort(minPoint2Samples, new Point2Comparator());
            }
        }

        if (minPoint3Samples.size() < 5)
            minPoint3Samples.add(sample);
        else {
            f = minPoint3Samples.get(0);
            if (sample.getPoint3() < f.getPoint3()) {
                minPoint3Samples.remove(0);
                minPoint3Samples.add(sample);
                Collections.sort(minPoint3Samples, new Point3Comparator());
            }
        }
    }

    /**
     * Orders by descending reading, so after a sort index 0 is the largest of the kept lows.
     */
    private class Point1Comparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            FootRealtimeData f1 = (FootRealtimeData) o1;
            FootRealtimeData f2 = (FootRealtimeData) o2;

            return (f1.getPoint1() > f2.getPoint1()) ? -1 : 1;
        }
    }

    private class Point2Comparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            FootRealtimeData f1 = (FootRealtimeData) o1;
            FootRealtimeData f2 = (FootRealtimeData) o2;

            return (f1.getPoint2() > f2.getPoint2()) ? -1 : 1;
        }
    }

    private class Point3Comparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            FootRealtimeData f1 = (FootRealtimeData) o1;
            FootRealtimeData f2 = (FootRealtimeData) o2;

            return (f1.getPoint3() > f2.getPoint3()) ? -1 : 1;
        }
    }

    /**
     * Sets each sensor's baseline to the higher of its threshold and index 0 of its low list; for
     * example threshold 25 with a low of 18 gives 25, and a low of 40 gives 40. Checking only the
     * point1 list is enough because updateMinSamples adds to all three lists on the same call.
     */
    private void updateBaseline() {
        if (minPoint1Samples.size() > 0) {
            baselineData = new FootRealtimeData();
            baselineData.setPoint1((thresholdPoint1 > minPoint1Samples.get(0).getPoint1()) ? thresholdPoint1 : minPoint1Samples.get(0).getPoint1());
            baselineData.setPoint2((thresholdPoint2 > minPoint2Samples.get(0).getPoint2()) ? thresholdPoint2 : minPoint2Samples.get(0).getPoint2());
            baselineData.setPoint3((thresholdPoint3 > minPoint3Samples.get(0).getPoint3()) ? thresholdPoint3 : minPoint3Samples.get(0).getPoint3());
        }
    }

    /**
     * The front value is the larger of the sensor-1 and sensor-2 scores, and the arch value is the
     * sensor-3 score; both lists drop their oldest entry together once the front list passes 50.
     */
    private void recordPressHistory(FootRealtimeData sample) {
        frontPressHistory.add((mapPoint1ToScore((int) sample.getPoint1()) > mapPoint2ToScore((int) sample.getPoint2())) ? mapPoint1ToScore((int) sample.getPoint1()) : mapPoint2ToScore((int) sample.getPoint2()));
        archPressHistory.add(mapPoint3ToScore((int) sample.getPoint3()));
        if (frontPressHistory.size() > 50) {
            frontPressHistory.remove(0);
            archPressHistory.remove(0);
        }
    }

    /**
     * Each call appends the current step count and time. Once at least 60 calls have been made,
     * and then only on every tenth call, cadence becomes the step difference across the window
     * over the elapsed ms times 60000. For example 100 steps, then 160 steps 30000 ms later, gives
     * 60/30000*60000 = 120.
     */
    public void addSteps(){
        sampleCount += 1;
        stepCountHistory.add(stepCount);
        timeHistory.add(System.currentTimeMillis());

        if (stepCountHistory.size() >= 5) {
            if (stepCountHistory.size() > 100) {
                stepCountHistory.remove(0);
                timeHistory.remove(0);
            }

            int steps1 = (int) stepCountHistory.get(0);
            long t1 = (long) timeHistory.get(0);
            int steps2 = (int) stepCountHistory.get(stepCountHistory.size() - 1);
            long t2 = (long) timeHistory.get(timeHistory.size() - 1);
            if (t2 > t1 && sampleCount >= 60 && sampleCount % 10 == 0) {
                cadence = (int) ((steps2 - steps1) * 1.0f / (t2 - t1) * 1000.0f * 60.0f);
            }
        }
    }

    /**
     * Order matters here: minima and maxima are updated first so isPressRising sees the current
     * sample, and updateMinSamples runs before any isNearMin check, which reads index 0 of a list
     * that must not be empty.
     */
    private void processSample(FootRealtimeData sample) {
        updateMinPoints(sample);
        updateMaxPoints(sample);

        recordPressHistory(sample);
        updateMinSamples(sample);

        //记录脚掌最大压力的结果
        frontPressPeak = ((mapPoint1ToScore((int) sample.getPoint1()) > frontPressPeak) ? mapPoint1ToScore((int) sample.getPoint1()) : frontPressPeak) > mapPoint2ToScore((int) sample.getPoint2()) ? ((mapPoint1ToScore((int) sample.getPoint1()) > frontPressPeak) ? mapPoint1ToScore((int) sample.getPoint1()) : frontPressPeak) : mapPoint2ToScore((int) sample.getPoint2());
        backPressPeak = (mapPoint3ToScore((int) sample.getPoint3()) > backPressPeak) ? mapPoint3ToScore((int) sample.getPoint3()) : backPressPeak;


        // After the first footstrike the baseline is frozen; later changes only come through the
        // thresholds and the low lists.
        if (!firstStepDone)
            updateBaseline();

        if (awaitingStep)   //判断当前是不是步态周期的开始状态
        {
            //进入计步的开始
            if (stepSampleCount > 0 && isAboveBaseline(sample))   //判断用户的脚踩下的动作是否开始了
                stepSampleCount += 1;   //统计时间周期

            if (stepSampleCount == 0 && isAboveBaseline(sample)) {
                stepSampleCount += 1;   //统计时间周期
                startData = sample;
                // The strike class is fixed from the first sample that rises above the baseline in
                // each cycle.
                classifyStride(sample);
            }

            //用户的脚抬起的过程中出现的现象
            if (isPressRising(sample) && stepSampleCount > 3) {
                if (strideType == 2 && stepSampleCount < 30) {
                    heelSum += 20 * (stepSampleCount - 3);
                    heelSumCount += 1;
                    strideSampleCount = stepSampleCount;
                } else if (strideType == 1 && stepSampleCount < 30) {
                    foreSum += 20 * (stepSampleCount - 3);
                    foreSumCount += 1;
                    strideSampleCount = stepSampleCount;
                }
                if (!firstStepDone) {
                    firstStepDone = true;
                }

                // stepCount rises here at the footstrike and again at step end, so each full cycle
                // adds 2; stepSampleCount is not reset and keeps counting through contact.
                stepCount += 1;
                awaitingStep = false;
                activeData = sample;
                frontStrikeZ = 0;
                backStrikeZ = 0;
                stepStarted = true;
            }
        } else
        {

            //当用户的脚开始向下落的时候
            if (isNearMinPoint1(sample))
                frontStrikeZ = stepSampleCount;

            //当用户的脚开始向下落的时候
            if (isNearMinPoint2(sample))
                backStrikeZ = stepSampleCount;

            // 判断是否为全掌触地
            if (isNearMinPoint3(sample) && (strideType == 2 || strideType == 1) && (stepSampleCount - strideSampleCount) < 30) {
                fullSum += 20 * (stepSampleCount - strideSampleCount);
                fullSumCount += 1;
                strideSampleCount = stepSampleCount;

            }

            // 判断步态的周期情况
            if (isStepEnd(sample) && stepSampleCount > 4) {
                int gct = 20 * (stepSampleCount - 1);
                recordContactTime(gct);
                updateMinSamples(sample);
                // If no phase boundary was recorded, strideSampleCount is 0 and the whole cycle
                // plus 3 samples is added.
                foreSum += 20 * (stepSampleCount - strideSampleCount + 3);
                foreSumCount += 1;

                // A threshold only rises, to the average of itself and the current reading; for
                // example 25 and a reading of 45 give 35. A reading at or below the threshold
                // leaves it unchanged.
                thresholdPoint1 = (thresholdPoint1 < sample.getPoint1()) ? (int) (sample.getPoint1() + thresholdPoint1) / 2 : thresholdPoint1;
                logger.error(String.format("check1:%d", thresholdPoint1));
                thresholdPoint2 = (thresholdPoint2 < sample.getPoint2()) ? (int) (sample.getPoint2() + thresholdPoint2) / 2 : thresholdPoint2;
                logger.error(String.format("check2:%d", thresholdPoint2));
                thresholdPoint3 = (thresholdPoint3 < sample.getPoint3()) ? (int) (sample.getPoint3() + thresholdPoint3) / 2 : thresholdPoint3;
                logger.error(String.format("check3:%d", thresholdPoint3));
                accumulateMaxSums(sample);

                strideType = 0;
                strideSampleCount = 0;

                stepCount += 1;
                activeData = null;

                //如果抬脚和收脚都是大于固定值的话，则开始计算GCT的数值
                if (frontStrikeZ > 0 && backStrikeZ > 0 && gct < 2000) {
                    validGctCount += 1;
                    validGctSum += gct;
                    gctSum += + gct;

                }
                stepSampleCount = 0;
                awaitingStep = true;   // 将awaitingStep设置为true，则计算全步态的时间信息开始了
                // The per-step pressure peaks are added to the run totals, then cleared so the
                // next step starts from 0.
                frontPressSum += frontPressPeak;
                backPressSum += backPressPeak;
                frontPressPeak = 0;
                backPressPeak = 0;
            }
            else {
                stepSampleCount += 1;
                activeData = sample;
            }
        }
    }

    /**
     * Contact times of 2000 ms or more are ignored; the rest go into a window of the last ten,
     * whose integer mean becomes avgContactTime. For example [300,320,340] gives 320.
     */
    private void recordContactTime(int val) {   //记录触地步态值
        if (val < 2000) {
            contactTimes.add(val);
            if (contactTimes.size() > 10)
                contactTimes.remove(0);

            int sum = 0;
            for (int i = 0; i < contactTimes.size(); i++)
                sum += (int) contactTimes.get(i);

            avgContactTime = sum / contactTimes.size();
        }
    }

    private boolean isPressRising(FootRealtimeData sample) {
        return sample.getPoint1() + 20 > maxPoint1
                || sample.getPoint2() + 20 > maxPoint2
                || sample.getPoint3() + 20 > maxPoint3;
    }

    /**
     * True when the reading is less than 80 above the highest of the five kept lows for that
     * sensor.
     */
    private boolean isNearMinPoint1(FootRealtimeData sample) {
        return sample.getPoint1() - 80 < minPoint1Samples.get(0).getPoint1();
    }

    private boolean isNearMinPoint2(FootRealtimeData sample) {
        return sample.getPoint2() - 80 < minPoint2Samples.get(0).getPoint2();
    }

    private boolean isNearMinPoint3(FootRealtimeData sample) {
        return sample.getPoint3() - 80 < minPoint3Samples.get(0).getPoint3();
    }

    private boolean isStepEnd(FootRealtimeData sample) {
        if (isNearMinPoint1(sample) && isNearMinPoint2(sample) && isNearMinPoint3(sample))
            return true;
        else
            return false;
    }

    /**
     * True when sensors 1 and 2 are both more than 80 above their baselines, or sensor 3 alone is;
     * for example with baselines of 25, point1=110 with point2=110 passes, as does point3=106 on
     * its own.
     */
    private boolean isAboveBaseline(FootRealtimeData sample) {
        return ((baselineData != null && sample.getPoint1() - 80 > baselineData.getPoint1() && sample.getPoint2() - 80 > baselineData.getPoint2()) || sample.getPoint3() - 80 > baselineData.getPoint3());
    }

    // 更新最近一次的点值结果
    private void updateMinPoints(FootRealtimeData sample) {
        minPoint1 = (minPoint1 < sample.getPoint1()) ? minPoint1 : (int) sample.getPoint1();
        minPoint2 = (minPoint2 < sample.getPoint2()) ? minPoint2 : (int) sample.getPoint2();
        minPoint3 = (minPoint3 < sample.getPoint3()) ? minPoint3 : (int) sample.getPoint3();
    }

    // 更新最近一次的最大值的结果
    private void updateMaxPoints(FootRealtimeData sample) {
        maxPoint1 = (maxPoint1 > sample.getPoint1()) ? maxPoint1 : (int) sample.getPoint1();
        maxPoint2 = (maxPoint2 > sample.getPoint2()) ? maxPoint2 : (int) sample.getPoint2();
        maxPoint3 = (maxPoint3 > sample.getPoint3()) ? maxPoint3 : (int) sample.getPoint3();
    }

    /**
     * Full sole needs sensor 1 or 2 and also sensor 3 above baseline; forefoot needs sensor 1 or 2
     * only; anything else counts as heel, including sensor 3 alone. touchType is 3 when heel
     * strikes strictly outnumber both others, else 1 when forefoot strictly outnumbers both, else
     * 2: heel 5, fore 3, whole 2 gives 3; heel 3, fore 5, whole 2 gives 1; all equal gives 2.
     */
    private void classifyStride(FootRealtimeData sample) {
        if (isFullStride(sample)) {
            strideType = 3;     //全掌触地行为
            wholeStepCount += 1;   //全掌触地统计
        } else if (isForeStride(sample)) {
            strideType = 1;     //非全掌触地行为，其中此种模式下为脚掌触地动作
            foreStepCount += 1;  //脚掌的触地统计
        } else {
            strideType = 2;     //脚后跟触地统计
            heelStepCount += 1;   //脚后跟的触地统计
        }
        touchType = (heelStepCount <= foreStepCount || heelStepCount <= wholeStepCount) ? ((foreStepCount > heelStepCount && foreStepCount > wholeStepCount) ? 1 : 2) : 3;  //判断最后的结果是哪一种的触地模式
    }

    private boolean isFullStride(FootRealtimeData sample) {
        //如果该用户的脚全掌触地的话,===》测得point1/point2，point3都有一定的压力值，用户的脚掌，脚后跟，脚弓部位可以触地
        return ((baselineData != null && (sample.getPoint1() - 80 > baselineData.getPoint1() || sample.getPoint2() - 80 > baselineData.getPoint2())) && sample.getPoint3() - 80 > baselineData.getPoint3());
    }

    private boolean isForeStride(FootRealtimeData sample) {
        //如果该用户的脚掌触地的话,===》测得point1或者point2大于用户自己设定的值，point3的值会偏小，判定为脚掌触地
        return ((baselineData != null && (sample.getPoint1() - 80 > baselineData.getPoint1() || sample.getPoint2() - 80 > baselineData.getPoint2())));
    }

    /**
     * Buckets a score into levels 1 to 4 at 20, 40 and 70; for example 55 gives 3.
     */
    public int getPressLevel(int val) {
        return val <=20 ? 1 : (val <= 40 ? 2 : (val <= 70 ? 3 : 4));
    }

    /**
     * Reads the peak of the step in progress, which returns to 0 at each step end, so the level
     * reflects only the current step.
     */
    public int getBackPressLevel()  //转化当前的脚弓的压力值成为等级值
    {
        return getPressLevel(backPressPeak);
    }

    public int getFrontPressLevel()  //转化当前的前掌的压力值成为等级值
    {
        return getPressLevel(frontPressPeak);
    }

    /**
     * At each step end, adds 0.02 of the sensor-1 and sensor-2 scores to the record's running
     * sums; for example a score of 100 adds 2.0. stopFootRunning compares these sums.
     */
    private void accumulateMaxSums(FootRealtimeData sample) {
        footRecord.setMaxPoint1Sum((float) (
                footRecord.getMaxPoint1Sum() + mapPressureToScore((int)sample.getPoint1()) * 0.02) );
        footRecord.setMaxPoint2Sum((float) (
                footRecord.getMaxPoint2Sum() + mapPressureToScore((int)sample.getPoint2()) * 0.02) );
    }

    /**
     * Piecewise-linear map from a raw reading to a score: readings below 115 give 0 and readings
     * of 244 or more give 200. Inside each band interpolateRaw adds 0 to 9; for example x=130
     * gives 10 + (int)(10*15/39) = 13.
     */
    private int mapPoint1ToScore(int x) {
        x = (x < 22) ? 22 : x;

        if (x >= 244)
            return 200;
        if (x >= 243)
            return 190;
        if (x >= 242)
            return 180;
        if (x >= 241)
            return 170;
        if (x >= 240)
            return 160;
        if (x >= 239)
            return 150;
        if (x >= 238)
            return 140;
        if (x >= 237)
            return 130;
        if (x >= 235)
            return 120 + interpolateRaw(x, 235, 237);
        if (x >= 233)
            return 110 + interpolateRaw(x, 233, 235);
        if (x >= 231)
            return 100 + interpolateRaw(x, 231, 233);
        if (x >= 228)
            return 90 + interpolateRaw(x, 228, 231);
        if (x >= 224)
            return 80 + interpolateRaw(x, 224, 228);
        if (x >= 220)
            return 70 + interpolateRaw(x, 220, 224);
        if (x >= 214)
            return 60 + interpolateRaw(x, 214, 220);
        if (x >= 205)
            return 50 + interpolateRaw(x, 205, 214);
        if (x >= 194)
            return 40 + interpolateRaw(x, 194, 205);
        if (x >= 178)
            return 30 + interpolateRaw(x, 178, 194);
        if (x >= 154)
            return 20 + interpolateRaw(x, 154, 178);
        if (x >= 115)
            return 10 + interpolateRaw(x, 115, 154);
        return 0;
    }

    /**
     * Same scheme with sensor-2 breakpoints; for example x=200 falls in the 196 band and gives 50
     * + (int)(10*4/8) = 55.
     */
    private int mapPoint2ToScore(int x) {
        x = (x < 22) ? 22 : x;

        if (x >= 239)
            return 200;
        if (x >= 238)
            return 190;
        if (x >= 237)
            return 180;
        if (x >= 236)
            return 170;
        if (x >= 235)
            return 160;
        if (x >= 234)
            return 150;
        if (x >= 232)
            return 140 + interpolateRaw(x, 232, 234);
        if (x >= 230)
            return 130 + interpolateRaw(x, 230, 232);
        if (x >= 228)
            return 120 + interpolateRaw(x, 228, 230);
        if (x >= 226)
            return 110 + interpolateRaw(x, 226, 228);
        if (x >= 223)
            return 100 + interpolateRaw(x, 223, 226);
        if (x >= 220)
            return 90 + interpolateRaw(x, 220, 223);
        if (x >= 216)
            return 80 + interpolateRaw(x, 216, 220);
        if (x >= 210)
            return 70 + interpolateRaw(x, 210, 216);
        if (x >= 204)
            return 60 + interpolateRaw(x, 204, 210);
        if (x >= 196)
            return 50 + interpolateRaw(x, 196, 204);
        if (x >= 185)
            return 40 + interpolateRaw(x, 185, 196);
        if (x >= 171)
            return 30 + interpolateRaw(x, 171, 185);
        if (x >= 149)
            return 20 + interpolateRaw(x, 149, 171);
        if (x >= 115)
            return 10 + interpolateRaw(x, 115, 149);
        return 0;
    }

    /**
     * Same scheme with sensor-3 breakpoints; for example x=210 falls in the 206 band and gives 70
     * + (int)(10*4/5) = 78.
     */
    private int mapPoint3ToScore(int x) {
        x = (x < 22) ? 22 : x;
        if (x >= 244)
            return 200;
        if (x >= 234)
            return 190;
        if (x >= 232)
            return 180;
        if (x >= 231)
            return 170;
        if (x >= 230)
            return 160;
        if (x >= 229)
            return 150;
        if (x >= 227)
            return 140 + interpolateRaw(x, 225, 229);
        if (x >= 226)
            return 130 + interpolateRaw(x, 226, 227);
        if (x >= 224)
            return 120 + interpolateRaw(x, 224, 226);
        if (x >= 222)
            return 110 + interpolateRaw(x, 222, 224);
        if (x >= 219)
            return 100 + interpolateRaw(x, 219, 222);
        if (x >= 215)
            return 90 + interpolateRaw(x, 215, 219);
        if (x >= 211)
            return 80 + interpolateRaw(x, 211, 215);
        if (x >= 206)
            return 70 + interpolateRaw(x, 206, 211);
        if (x >= 200)
            return 60 + interpolateRaw(x, 200, 206);
        if (x >= 192)
            return 50 + interpolateRaw(x, 192, 200);
        if (x >= 181)
            return 40 + interpolateRaw(x, 181, 192);
        if (x >= 166)
            return 30 + interpolateRaw(x, 166, 181);
        if (x >= 147)
            return 20 + interpolateRaw(x, 147, 166);
        if (x >= 115)
            return 10 + interpolateRaw(x, 115, 174);
        return 0;
    }

    /**
     * Converts a reading to b and then dwp = 1.1/b - 1; a lower dwp gives a higher score, up to
     * 300. Clamping to 22 keeps b positive (about 0.0035), so dwp stays finite. For example x=255
     * gives b of about 1.1, dwp near 0 and a score of 300; x=128 gives dwp of about 1.19 and a
     * score of 10 + (int)(10*0.734/1.134) = 16.
     */
    private int mapPressureToScore(int x){
        x = (x < 22) ? 22 : x;

        float b = x * 1.2f / 255 - 1 / 10.0f;
        double dwp = (1*1.1f / b ) - 1;

        if(dwp <= 0.033)
            return 300;
        else if(dwp>0.033 && dwp<=0.034)
            return 290 + interpolate(dwp,0.033,0.034);
        else if(dwp>0.034 && dwp<=0.035)
            return 280 + interpolate(dwp,0.034,0.035);
        else if(dwp>0.035 && dwp<=0.036)
            return 270 + interpolate(dwp,0.035,0.036);
        else if(dwp>0.036 && dwp<=0.037)
            return 260 + interpolate(dwp,0.036,0.037);
        else if(dwp>0.037 && dwp<=0.039)
            return 250 + interpolate(dwp,0.037,0.039);
        else if(dwp>0.039 && dwp<=0.040)
            return 240 + interpolate(dwp,0.039,0.040);
        else if(dwp>0.040 && dwp<=0.041)
            return 230 + interpolate(dwp,0.040,0.041);
        else if(dwp>0.041 && dwp<=0.043)
            return 220 + interpolate(dwp,0.041,0.043);
        else if(dwp>0.043 && dwp<=0.045)
            return 210 + interpolate(dwp,0.043,0.045);
        else if(dwp>0.045 && dwp<=0.047)
            return 200 + interpolate(dwp,0.045,0.047);
        else if(dwp>0.047 && dwp<=0.049)
            return 190 + interpolate(dwp,0.047,0.049);
        else if(dwp>0.049 && dwp<=0.052)
            return 180 + interpolate(dwp,0.049,0.052);
        else if(dwp>0.052 && dwp<=0.054)
            return 170 + interpolate(dwp,0.052,0.054);
        else if(dwp>0.054 && dwp<=0.058)
            return 160 + interpolate(dwp,0.054,0.058);
        else if(dwp>0.058 && dwp<=0.062)
            return 150 + interpolate(dwp,0.058,0.062);
        else if(dwp>0.062 && dwp<=0.066)
            return 140 + interpolate(dwp,0.062,0.066);
        else if(dwp>0.066 && dwp<=0.071)
            return 130 + interpolate(dwp,0.066,0.071);
        else if(dwp>0.071 && dwp<=0.077)
            return 120 + interpolate(dwp,0.071,0.077);
        else if(dwp>0.077 && dwp<=0.084)
            return 110 + interpolate(dwp,0.077,0.084);
        else if(dwp>0.084 && dwp<=0.094)
            return 100 + interpolate(dwp,0.084,0.094);
        else if(dwp>0.094 && dwp<=0.104)
            return 90 + interpolate(dwp,0.094,0.104);
        else if(dwp>0.104 && dwp<=0.119)
            return 80 + interpolate(dwp,0.104,0.119);
        else if(dwp>0.119 && dwp<=0.137)
            return 70 + interpolate(dwp,0.119,0.137);
        else if(dwp>0.137 && dwp<=0.168)
            return 60 + interpolate(dwp,0.137,0.168);
        else if(dwp>0.168 && dwp<=0.211)
            return 50 + interpolate(dwp,0.168,0.211);
        else if(dwp>0.211 && dwp<=0.296)
            return 40 + interpolate(dwp,0.211,0.296);
        else if(dwp>0.296 && dwp<=0.455)
            return 30 + interpolate(dwp,0.296,0.455);
        else if(dwp>0.455 && dwp<=0.789)
            return 20 + interpolate(dwp,0.455,0.789);
        else if(dwp>0.789 && dwp<=1.923)
            return 10 + interpolate(dwp,0.789,1.923);
        else if(dwp>1.923)
            return 0;

        return 0;
    }

    /**
     * Falls from 10 toward 0 as x1 rises from l to h, matching the descending dwp bands; for
     * example 0.0335 between 0.033 and 0.034 gives 5. It returns 0 when h is not above l.
     */
    private int interpolate(double x1, double l, double h) {
        return (h > l) ? (int) (10 * (h - x1) / (h - l)) : 0;
    }

    /**
     * Rises from 0 toward 10 as x1 goes from l to h; for example 236 between 235 and 237 gives 5.
     * It returns 0 when h is not above l.
     */
    private int interpolateRaw(double x1, double l, double h) {
        return (h > l) ? (int) (10 * (x1 - l) / (h - l)) : 0;
    }

    /**
     * Needs initFootRunning first, since footRecord is read at once. With sums s1 and s2,
     * pronationType is 4 if 0.8*s1 > s2, else 1 if s1 > s2, else 5 if s1 < 0.8*s2, else 2 if s1 <
     * s2, else 3. For example s1=10, s2=7 gives 4; s1=10, s2=9 gives 1; s1=7, s2=10 gives 5; equal
     * sums, including both 0, give 3.
     */
    public void stopFootRunning() {
        //判断当前情况为外旋还是内旋的情况
        pronationType = ((footRecord.getMaxPoint1Sum()*0.8) > footRecord.getMaxPoint2Sum()) ?
                4 :
                ((footRecord.getMaxPoint1Sum() > footRecord.getMaxPoint2Sum()) ? 1 :
                        (((footRecord.getMaxPoint1Sum() < footRecord.getMaxPoint2Sum()*0.8)) ?
                                5 :
                                (((footRecord.getMaxPoint1Sum() < footRecord.getMaxPoint2Sum())) ?
                                        2 :
                                        3)));


        //判断当前接触情况为脚后跟或者脚前掌情况
        footRecord.setHeelSteps(heelStepCount);
        footRecord.setWholeSteps(wholeStepCount);
        footRecord.setForeSteps(foreStepCount);
        // Same touchType rule as in classifyStride, applied to the final strike counts.
        touchType = (heelStepCount <= foreStepCount || heelStepCount <= wholeStepCount) ? ((foreStepCount > heelStepCount && foreStepCount > wholeStepCount) ? 1 : 2) : 3;

        if (footRecord != null) {
            // Any exception during the write is swallowed, so the record is simply not saved, and
            // the instance is closed in every case.
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.beginTransaction();
                realm.copyToRealm(footRecord);
                realm.commitTransaction();
            } catch (Exception e) {

            } finally {
                realm.close();
            }
        }


    }

    /**
     * On deserialization the stream's copy is replaced by the shared instance, so only one
     * instance ever holds the run state.
     */
    private Object readResolve() {
        return getInstance();
    }

    /**
     * userDevice must be a managed object of this realm for the change to be written; a null realm
     * does nothing.
     */
    public void renameUserDevice(final UserDevice userDevice, final String newName, Realm realm) {
        if (realm != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    userDevice.setDeviceNickName(newName);
                }
            });
        }
    }



    /**
     * Keeps one row per user and device address: an existing row is copied out of Realm, edited
     * and written back under its old id by copyToRealmOrUpdate; otherwise a new id is drawn. Each
     * save resets createTime and useTimes, and an empty nickName keeps the copied name.
     */
    public void saveNewInsole(final String userId,final InsoleDevice newInsole, final String nickName, Realm realm) {
        if (newInsole != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    // 一只鞋垫一行：已保存过的鞋垫只更新
                    UserDevice saved = getUserDeviceByAddress(userId, newInsole.getAddress(), realm);
                    UserDevice ud = saved != null ? realm.copyFromRealm(saved) : new UserDevice();
                    ud.setUserId(userId);
                    ud.setCreateTime(new Date());
                    ud.setDeviceAddr(newInsole.getAddress());
                    ud.setDeviceName(newInsole.getDeviceName());
                    ud.setId(saved != null ? saved.getId() : DbHelper.getInstance().nextTableKeyByClassName(UserDevice.class.getName()));
                    ud.setDeviceProtocolType(1);
                    ud.setUseTimes(0);
                    ud.setDeviceType(2);
                    if (!CommonUtils.isEmpty(nickName))
                        ud.setDeviceNickName(nickName);
                    realm.copyToRealmOrUpdate(ud);

                }
            });
        }
    }

    /**
     * userDevice must be a managed object of the given realm; a null device does nothing.
     */
    public void DeleteInsole(final UserDevice userDevice, Realm realm) {
        logger.error("comming to SaveNewInsole!");
        if (userDevice != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    userDevice.deleteFromRealm();

                }
            });
        }
    }

    /**
     * Returns live results for the user and device type, with no isValid filter.
     */
    public RealmResults<UserDevice> getUserDeviceByUserId(String userId, int deviceType, Realm realm){
        RealmQuery<UserDevice> userDeviceRealmQuery = realm.where(UserDevice.class);
        userDeviceRealmQuery.equalTo("userId", userId);
        userDeviceRealmQuery.equalTo("deviceType", deviceType);

        RealmResults<UserDevice> results = userDeviceRealmQuery.findAll();
        return results;
    }

    /**
     * First row matching both user and address, or null when none does.
     */
    public UserDevice getUserDeviceByAddress(String userId, String deviceAddr, Realm realm){
        RealmQuery<UserDevice> userDeviceRealmQuery = realm.where(UserDevice.class);
        userDeviceRealmQuery.equalTo("userId", userId).equalTo("deviceAddr", deviceAddr);

        UserDevice results = userDeviceRealmQuery.findFirst();
        return results;
    }

    /**
     * A realm passed in is left open for its owner; when none is passed, one is opened here and
     * closed again at the end. A missing row still leads to an empty committed transaction.
     */
    public void RemoveInsole(String userId, String id, Realm realm) {
        boolean needToCloseConnection = (realm == null);
        if(realm == null)
            realm = DbHelper.getInstance().getDbConnect();

        realm.beginTransaction();
        RealmQuery<UserDevice> userDeviceRealmQuery = realm.where(UserDevice.class);
        userDeviceRealmQuery.equalTo("userId", userId);
        userDeviceRealmQuery.equalTo("id", id);
        UserDevice result = userDeviceRealmQuery.findFirst();
        if(result != null) {
            result.deleteFromRealm();
        }

        realm.commitTransaction();
        realm.setAutoRefresh(true);

        if(needToCloseConnection)
            DbHelper.getInstance().closeDbConnect(realm);
    }

    /**
     * Builds a JSON array text: a header row, then one row per stored sample of the run, with
     * runningTime turned into seconds (12500 becomes 12.5). With no samples the result is "[]".
     */
    public String getUploadRealData(String runningId) {
        StringBuffer footRealtimeJsonBuffer = new StringBuffer();
        FootRealtimeData tempRealData = null;
        footRealtimeJsonBuffer.append("[");
        Realm footRealtimeRealm = DbHelper.getInstance().getDbConnect();
        int i = 0;
        RealmQuery<FootRealtimeData> footRealtimeDataRealmQuery = footRealtimeRealm.where(FootRealtimeData.class);
        footRealtimeDataRealmQuery.equalTo("runningId", runningId);
        RealmResults<FootRealtimeData> footRealtimeDataRealmResults = footRealtimeDataRealmQuery.findAll();
        if (footRealtimeDataRealmResults != null && footRealtimeDataRealmResults.size() > 0) {
            int realmDataLen = footRealtimeDataRealmResults.size();
            footRealtimeJsonBuffer.append("[\"desc\",\"point1\",\"point2\",\"point3\",\"pauseMark\",\"runningTime\",\"distance\"]");
            //超过14000条时，只保留前5001条以及倒数第9000条到倒数第4000条之间的数据
            for (; i < realmDataLen && (realmDataLen <= 14000 || i <= realmDataLen - 4000); i++) {
                if (i <= 5000 || i > realmDataLen - 9000) {
                    tempRealData = (FootRealtimeData)footRealtimeDataRealmResults.get(i);
                    footRealtimeJsonBuffer.append(",[")
                            .append(tempRealData.getPoint1() + ",")
                            .append(tempRealData.getPoint2() + ",")
                            .append(tempRealData.getPoint3() + ",")
                            .append(tempRealData.getPauseMark() +",")
                            .append(tempRealData.getRunningTime() / 1000.00f + ",")
                            .append(tempRealData.getDistance() + "]");
                }
            }
        }
        // Every row has already been appended to the buffer, so closing the connection here loses
        // nothing.
        DbHelper.getInstance().closeDbConnect(footRealtimeRealm);
        footRealtimeJsonBuffer.append("]");
        return footRealtimeJsonBuffer.toString();
    }
}
