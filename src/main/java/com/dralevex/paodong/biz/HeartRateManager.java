/*
 * Turns run progress and heart-rate samples into voice prompts through RunVoicePlayer.
 * processRunningState gives hourly and per-kilometre announcements. processHeartRateState sorts
 * each sample into zone 1 (below minimum), 2 (minimum to maximum), 3 (above maximum, under 200) or
 * 4, and then a normal or strict checker times the stay in that zone from wall-clock gaps between
 * samples and picks the prompt that is due. Both checkers add each sample to heartRateSum and
 * sampleCount, which each kilometre announcement averages and then clears. initParam must run
 * before a session to set the bounds and reset prompt state, because the one shared instance keeps
 * its fields between runs.
 */
package com.dralevex.paodong.biz;

import android.content.Context;

import com.dralevex.paodong.utils.RunVoicePlayer;

import org.apache.log4j.Logger;

public class HeartRateManager {

    /**
     * Sum of the samples since the last kilometre announcement; processRunningState reads and
     * clears it through getInstance().
     */
    public int heartRateSum = 0;//心跳总和
    public int sampleCount = 0;//心跳采样次数


    /**
     * Private, so the only instance is the one in InstanceHolder, which the JVM builds on the
     * first getInstance() call.
     */
    private HeartRateManager() {

    }

    public static HeartRateManager getInstance() {
        return InstanceHolder.instance;
    }

    Logger logger = Logger.getLogger(HeartRateManager.class);

    /**
     * Elapsed seconds at the previous kilometre announcement; the next split is the current
     * elapsed seconds minus this value.
     */
    private long lastKmTime = 0L;//上一个整公里时的用时（秒）
    /**
     * Counts calls to processRunningState on path types 1 and 3, and each call counts as one
     * finished kilometre.
     */
    private int kmCount = 0;//完成整公里的圈数
    /**
     * Inclusive lower bound of zone 2, set by initParam; it is 0 until then.
     */
    private int minHeartRate = 0;
    private int maxHeartRate = 0;

    /**
     * Wall-clock millis that zone time is measured from; 0 means no sample yet, so the first
     * sample sets it and adds no time.
     */
    private long lastTimeMillis = 0L;//最后一个心率数据时间
    /**
     * Starts at -1, so the first sample after a reset always counts as a zone change.
     */
    private int currentInterval = -1;//当前心率所在区间
    /**
     * Milliseconds in the current zone; each zone change resets it to 0.
     */
    private long intervalDuration = 0L;//处于本区间时长
    private int intervalSampleCount = 0;//本区间测量次数
    private int intervalHeartRateSum = 0;//本区间心率总和
    private int previousInterval = -1;//经过区间
    /**
     * Whole seconds of zone time at the last evaluated sample, so prompts are checked once per
     * second of zone time unless the zone changed.
     */
    private int lastElapsedSeconds = 0;//最后一个本区间语音提示所在时间（秒）
    private boolean intervalChanged = false;//区间是否改变


    private boolean mafEntered = false;//是否已进入MAF区
    private boolean aboveFirstPending = false;//是否需要播放首次高于类型
    private boolean belowFirstPending = false;//是否需要播放首次低于类型
    /**
     * Starts true so the fat-burning prompt can play once per session; only initParam sets it
     * back.
     */
    private boolean burnFatVoicePending = true;//是否需要播放燃烧时间
    /**
     * Armed by a stay outside zone 2 after zone 2 was reached (over 3 min in normal mode, any time
     * in strict mode) and used up when the runner returns from zone 1 or 3.
     */
    private boolean backVoicePending = false; //是否需要回到MAF区播放

    private int holdVoiceIndex = 0;//保持MAF区提示编号
    /**
     * Minutes of unbroken zone 2 time at which hold prompts play; holdVoiceIndex points at the
     * next one.
     */
    private int[] holdVoiceMinutes =
            new int[]{1, 5, 10, 20, 60};

    private int belowIndex = 0;//休息区播放秒数编号
    /**
     * Seconds below zone 2 at which normal-mode below prompts play; the last entry, 300, is also
     * the repeat period.
     */
    private int[] belowIntervals =
            new int[]{
                    6, 16,60,60 * 5
            };
    private int aboveIndex = 0;//超出区播放秒数编号
    /**
     * Same schedule as belowIntervals, used for time above zone 2.
     */
    private int[] aboveIntervals =
            new int[]{
                    6, 16,60,60 * 5
            };

    /**
     * Zone-time second of the last warning, so two samples in the same second play it once.
     */
    private int lastWarningSecond = -1;//最后一次警告提示所在时间（秒）


    /**
     * Strict mode: milliseconds the heart rate has stayed between min and min+2. A sample outside
     * that band resets it.
     */
    private long belowBandDuration = 0L;//处于MAF下沿时长
    private long aboveBandDuration = 0L;//处于MAF上沿时长
    private int belowBandIndex = 0;//提示语编号
    private int aboveBandIndex = 0;//提示语编号

    /**
     * Set after 5 unbroken seconds in zone 2 in strict mode; it lets the deviation prompt play at
     * once, at 0 s of leaving the zone.
     */
    private boolean strictFirstPending  = false;//严格模式下是否需要播放首次偏离提示
    private boolean enteredStrict = false;//严格模式下是否已进入MAF区


    //MAF上下沿提示秒数
    private int[] bandIntervals =
            new int[]{
                    4, 20,60,180
            };

    /**
     * Each call on path types 1 and 3 announces elapsed time, the split since the previous call
     * and the average heart rate over that kilometre, then clears the average.
     */
    public void processRunningState(Context context, long usedTime, double distance, int runningPathType) {

        long elapsedSeconds = usedTime / 1000;
        // Whole kilometres, truncated: 5999 m gives 5.
        int distanceInt = (int) (distance / 1000);

        // Fires only when a call lands exactly on a multiple of 3600 s, such as 7200 s; the 60 s
        // guard keeps it from firing at 0 s.
        if (elapsedSeconds > 60 && elapsedSeconds % 3600 == 0) {
            RunVoicePlayer.getInstanse().playOnEveryHour(context, elapsedSeconds, distance / 1000);
        }//整点播报

        // Other path types get only the hourly announcement and leave the kilometre counter and
        // average untouched.
        if (runningPathType == 1 || runningPathType == 3) {
            logger.error("processRunningState: " + distanceInt);
            int sampleHeartRate = 0;
            // With no samples since the last kilometre the average stays 0, which avoids a
            // division by zero.
            if (HeartRateManager.getInstance().sampleCount > 0) {
                sampleHeartRate = HeartRateManager.getInstance().heartRateSum / HeartRateManager.getInstance().sampleCount;
            }

            // First kilometre: the split is the whole elapsed time, so 330 s gives a 330 s split.
            if (kmCount == 0) {
                kmCount++;
                lastKmTime = elapsedSeconds;
                RunVoicePlayer.getInstanse().playOnEveryKM(context, distanceInt, sampleHeartRate, lastKmTime);
            } else {
                kmCount++;
                // Every fifth kilometre gets the special announcement of kind 0, the 21st and 42nd
                // get kinds 1 and 2, and all others the plain one. Example: previous call at 1500
                // s and 10th call at 1800 s give kind 0 with a 300 s split.
                if (kmCount % 5 == 0) {
                    RunVoicePlayer.getInstanse().playOnSpecialDistance(context, sampleHeartRate, elapsedSeconds, elapsedSeconds - lastKmTime, distanceInt, 0);
                } else if (kmCount == 21) {
                    RunVoicePlayer.getInstanse().playOnSpecialDistance(context, sampleHeartRate, elapsedSeconds, elapsedSeconds - lastKmTime, distanceInt, 1);
                } else if (kmCount == 42) {
                    RunVoicePlayer.getInstanse().playOnSpecialDistance(context, sampleHeartRate, elapsedSeconds, elapsedSeconds - lastKmTime, distanceInt, 2);
                } else {
                    RunVoicePlayer.getInstanse().playOnEveryKM(context, distanceInt, sampleHeartRate, elapsedSeconds - lastKmTime);
                }
            }
            // Set after the announcement, because the split above still needs the old value.
            lastKmTime = elapsedSeconds;
            // Starts a fresh average for the next kilometre.
            HeartRateManager.getInstance().sampleCount = 0;
            HeartRateManager.getInstance().heartRateSum = 0;

        }
    }

    /**
     * Resets all kilometre, averaging and zone-prompt state for a new session and stores the zone
     * 2 bounds, both inclusive. aboveIndex and belowIndex are not touched here, but the first
     * sample afterwards always changes zone from -1, and that resets them.
     */
    public void initParam(int min, int max) {
        lastKmTime = 0L;
        kmCount = 0;
        heartRateSum = 0;
        sampleCount = 0;
        minHeartRate = min;
        maxHeartRate = max;
        lastTimeMillis = 0L;//最后一个心率数据时间
        lastTimeMillis = 0L;//最后一个心率数据时间
        currentInterval = -1;//当前心率所在区间
        intervalDuration = 0L;//处于本区间时长
        intervalSampleCount = 0;//本区间测量次数
        intervalHeartRateSum = 0;//本区间心率总和
        previousInterval = -1;//经过区间
        lastElapsedSeconds = 0;//最后一个本区间语音提示所在时间（秒）
        intervalChanged = false;//区间是否改变

        mafEntered = false;
        aboveFirstPending = false;//是否需要播放首次高于类型
        belowFirstPending = false;//是否需要播放首次低于类型
        burnFatVoicePending = true;//是否需要播放燃烧时间
        backVoicePending = false; //是否需要回到MAF区播放

        holdVoiceIndex = 0;

        lastWarningSecond = -1;

        belowBandDuration = 0L;//处于MAF下沿时长
        aboveBandDuration = 0L;//处于MAF上沿时长
        belowBandIndex = 0;//提示语编号
        aboveBandIndex = 0;//提示语编号

        strictFirstPending  = false;
        enteredStrict = false;

    }

    /**
     * Resets only the kilometre counter and the average; the bounds and zone-prompt state are
     * kept.
     */
    public void initParamNormal() {

        lastKmTime = 0L;
        kmCount = 0;
        heartRateSum = 0;
        sampleCount = 0;
    }

    /**
     * runType 1 uses the normal checker and 2 the strict one; any other value only sets the first
     * timestamp and plays nothing.
     */
    public void processHeartRateState(Context context, int runType, int hrValue) {
        logger.error("MediaPlayer hrvalue:" + hrValue + " userMax: " + maxHeartRate + " userMin: " + minHeartRate);

        if (lastTimeMillis == 0L)
            lastTimeMillis = System.currentTimeMillis();

        switch (runType) {
            case 1:
                checkOfMafNormal(context, hrValue);

                break;
            case 2:
                checkOfMafStrict(context, hrValue);
                break;
            default:
                break;
        }
    }

    /**
     * Normal-mode zone prompts. Zone time grows by the gap to lastTimeMillis only while successive
     * samples stay in one zone, and the timestamp moves forward only on those samples. A zone
     * change restarts the timing at 0 and resets the prompt schedules. Prompts for zones 1 and 3
     * wait until zone 2 has been reached once.
     */
    public void checkOfMafNormal(Context context, int heartRate) {
        if (lastTimeMillis == 0L)
            lastTimeMillis = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis();

        int i = getMafInterval(heartRate);

        /////////////////////////////////////////////////////////////////////////////
        if (i != currentInterval) {
            // On a zone change the zone just left is kept in previousInterval for the back prompt,
            // and the per-zone counters and schedule indices restart, so the entry sample counts
            // as 0 s.
            intervalChanged = true;
            intervalDuration = 0L;//长度初始化为0
            intervalSampleCount = 0; //数量初始0
            intervalHeartRateSum = 0;
            previousInterval = currentInterval;

            holdVoiceIndex = 0;
            aboveIndex = 0;
            belowIndex = 0;
        } else {
            intervalChanged = false;
            // Same zone: adds the wall-clock gap since the last same-zone sample.
            intervalDuration += (currentTimeMillis - lastTimeMillis);//累计区间Duration
            lastTimeMillis = currentTimeMillis;//更新最后心率测量时间

            intervalSampleCount++; //重复心率数+1
            intervalHeartRateSum += heartRate;//累加心率
        }
        int intervalSeconds = (int) (intervalDuration / 1000);
        /////////////////////////////////////////////////////////////////////////////

        if (((intervalDuration / 1000) != lastElapsedSeconds) || intervalChanged) {
            // Runs only when the whole-second zone time differs from the previous sample's or the
            // zone just changed, so several samples within one second don't repeat a prompt.
            switch (i) {
                case 1://休息区
                    // More than 180000 ms (3 min) below zone 2 arms the back prompt for the next
                    // return.
                    if (intervalDuration > 1000 * 60 * 3)
                        backVoicePending = true;
                    // No below prompts play until zone 2 has been entered once since initParam.
                    if (mafEntered) {
                        if (intervalDuration / 1000 >= belowIntervals[belowIndex]) {
                            logger.debug("BELOW checkOfMaf() returned: " + belowIndex);
                            if (belowIndex < belowIntervals.length - 1) {
                                belowIndex++;
                            }
                            // Trace of a stay below zone 2. At 6 s the index goes from 0 to 1 and
                            // the first-below prompt plays if armed, otherwise the plain one. At
                            // 16 s the plain prompt plays. At 60 s the index reaches 3, but the 60
                            // test still routes to the plain prompt. The 300 threshold blocks 61
                            // to 299 s, and from 300 s a prompt plays only at multiples of 300.
                            if (belowIndex >= 3 && intervalDuration / 1000 != 60) {
                                if ((intervalDuration / 1000) % (60 * 5) == 0) {
                                    RunVoicePlayer.getInstanse().playBelowMaf(context);
                                }
                            } else if (belowFirstPending) {
                                belowFirstPending = false;
                                RunVoicePlayer.getInstanse().playBelowMafFirst(context);
                            } else
                                RunVoicePlayer.getInstanse().playBelowMaf(context);
                        }


                    }
                    break;
                case 2://合适区
                    // First arrival in zone 2 plays the entry prompt and arms both first-deviation
                    // prompts; the hold, fat-burning and back prompts wait for later samples.
                    if (!mafEntered) {
                        mafEntered = true;
                        RunVoicePlayer.getInstanse().playEnterMaf(context);
                        aboveFirstPending = true;
                        belowFirstPending = true;
                    } else {
                        // Hold prompts play at 1, 5, 10 and 20 minutes of unbroken zone 2 time,
                        // and the index moves on each time. With the index at 4, the strict
                        // greater-than skips the 60-minute mark, and prompts then play at each
                        // whole hour from 120 minutes on, once per change of minute.
                        if (intervalDuration / 1000 / 60 >= holdVoiceMinutes[holdVoiceIndex]) {
                            if (holdVoiceIndex < holdVoiceMinutes.length) {
                                if (holdVoiceIndex < holdVoiceMinutes.length - 1) {
                                    holdVoiceIndex++;
                                    RunVoicePlayer.getInstanse().playHoldMafVoice(context, (int) (intervalDuration / 1000));
                                } else {
                                    if ((intervalDuration / 1000 / 60 > holdVoiceMinutes[4]) && ((intervalDuration / 1000 / 60) % 60 == 0) && (lastElapsedSeconds / 60 != intervalDuration / 1000 / 60)) {
                                        holdVoiceIndex = 4;
                                        RunVoicePlayer.getInstanse().playHoldMafVoice(context, (int) (intervalDuration / 1000));
                                    }
                                }
                            }
                        }
                        if (burnFatVoicePending) {
                            // Plays once per session when the heart-rate sum since entering zone 2
                            // passes 30 times the maximum. With max 150 the sum must exceed 4500,
                            // about 31 samples near 150. The sum restarts at each zone change.
                            if (intervalHeartRateSum > maxHeartRate * 30) {
                                burnFatVoicePending = !burnFatVoicePending;
                                RunVoicePlayer.getInstanse().playStartBurnningFat(context);
                            }
                        }

                        // The back prompt plays only when the zone left was 1 or 3; the flag is
                        // cleared whatever the previous zone was.
                        if (backVoicePending) {
                            backVoicePending = false;
                            switch (previousInterval) {
                                case 1:
                                    RunVoicePlayer.getInstanse().playBackMaf(context);
                                    break;
                                case 3:
                                    RunVoicePlayer.getInstanse().playBackMaf(context);
                                    break;
                                default:
                                    break;
                            }
                        }

                    }
                    break;
                case 3://超出区
                    // Mirrors zone 1 using aboveIntervals and the above prompts: 6 s, 16 s, 60 s,
                    // then each multiple of 300 s.
                    if (intervalDuration > 1000 * 60 * 3)
                        backVoicePending = true;
                    if (mafEntered) {
                        if (intervalDuration / 1000 >= aboveIntervals[aboveIndex]) {
                            logger.debug("ABOVE checkOfMaf() returned: " + aboveIndex);
                            if (aboveIndex < aboveIntervals.length - 1) {
                                aboveIndex++;
                            }
                            if (aboveIndex >= 3 && intervalDuration / 1000 != 60) {

                                if ((intervalDuration / 1000) % (60 * 5) == 0) {
                                    RunVoicePlayer.getInstanse().playAboveMaf(context);
                                }
                            } else if (aboveFirstPending) {
                                aboveFirstPending = false;
                                RunVoicePlayer.getInstanse().playAboveMafFirst(context);
                            } else
                                RunVoicePlayer.getInstanse().playAboveMaf(context);
                        }
                    }
                    break;
                case 4://警告区
                    // Warns at 0 s, 5 s and each multiple of 10 s in zone 4, whether or not zone 2
                    // was ever entered.
                    if (intervalDuration / 1000 == 5 || (intervalDuration / 1000 % 10 == 0)) {
                        logger.debug("ABOVE checkOfMaf() returned: " + aboveIndex);
                        if ((int) (intervalDuration / 1000) != lastWarningSecond) {
                            lastWarningSecond = (int) (intervalDuration / 1000);
                            RunVoicePlayer.getInstanse().playMafWarningVoice(context);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Every sample, in any zone, feeds the kilometre average.
        heartRateSum += heartRate;
        sampleCount++;
        // Stored after the prompts, so the next call compares against this sample's zone.
        currentInterval = i;
        lastElapsedSeconds = (int) (intervalDuration / 1000);
    }

    /**
     * Strict-mode zone prompts. It works like the normal checker, but it also times the two 3-bpm
     * bands at the inner edges of zone 2, prompts on any stay outside zone 2 after entry, and
     * moves lastTimeMillis forward on every sample. Example with min 120 and max 140: 120 to 122
     * is the lower band and 138 to 140 the upper band.
     */
    public void checkOfMafStrict(Context context, int heartRate) {
        if (lastTimeMillis == 0L)
            lastTimeMillis = System.currentTimeMillis();
        long currentTimeMillis = System.currentTimeMillis();

        int i = getMafIntervalStrict(heartRate);

        // A sample outside the lower band clears that band's time and prompt index, so only an
        // unbroken stay counts; the upper band below works the same way.
        if ((heartRate >= minHeartRate) && (heartRate <= minHeartRate + 2)) {//处于MAF下沿的情况，记录此次状态的时长
            intervalChanged = false;
            belowBandDuration += (currentTimeMillis - lastTimeMillis);
        } else {
            intervalChanged = true;
            belowBandDuration = 0L;
            belowBandIndex = 0;
        }
        if ((heartRate >= maxHeartRate - 2) && (heartRate <= maxHeartRate)) {//处于MAF上沿的情况，记录此次状态的时长
            intervalChanged = false;
            aboveBandDuration += (currentTimeMillis - lastTimeMillis);
        } else {
            intervalChanged = true;
            aboveBandDuration = 0L;
            aboveBandIndex = 0;
        }

        // Zone time is reset or extended as in the normal checker.
        if (i != currentInterval) {
            intervalChanged = true;
            intervalDuration = 0L;
            intervalSampleCount = 0;
            intervalHeartRateSum = 0;
            previousInterval = currentInterval;

            holdVoiceIndex = 0;
            aboveIndex = 0;
            belowIndex = 0;
        } else {//区域没有变换
            intervalChanged = false;
            intervalDuration += (currentTimeMillis - lastTimeMillis);
            intervalSampleCount++;
            intervalHeartRateSum += heartRate;

        }
        logger.error("MediaPlayertime" + (intervalDuration / 1000) + " " + (intervalDuration / 1000) + " interval" + i);
        // Checked once per whole second of zone time or on a zone change; currentInterval and
        // lastElapsedSeconds are stored only inside this block.
        if (((intervalDuration / 1000) != lastElapsedSeconds) || intervalChanged) {
            switch (i) {
                case 1:
                    if (mafEntered) {
                        // Once zone 2 has been reached, every sample below it arms the back
                        // prompt, with no minimum time. The first-below prompt plays at 0 s only
                        // if zone 2 was held for 5 s before, and then again at each multiple of 10
                        // s.
                        backVoicePending = true;
                        if (intervalDuration / 1000 == 0) {
                            if (strictFirstPending) {
                                strictFirstPending = false;
                                RunVoicePlayer.getInstanse().playBelowMafFirst(context);
                            }
                        } else if ((intervalDuration / 1000 % 10 == 0)) {
                            RunVoicePlayer.getInstanse().playBelowMafFirst(context);
                        }
                    }
                    break;
                case 2:
                // The back prompt plays on return from zone 1 or 3; for any other previous zone
                // the flag stays armed.
                if (backVoicePending) {
                        switch (previousInterval) {
                            case 1:
                                if (backVoicePending) {
                                    backVoicePending = false;
                                    RunVoicePlayer.getInstanse().playBackMaf(context);
                                }
                                break;
                            case 3:
                                if (backVoicePending) {
                                    backVoicePending = false;
                                    RunVoicePlayer.getInstanse().playBackMaf(context);
                                }
                                break;
                            default:
                                break;

                        }

                    }

                    // Five unbroken seconds in zone 2 arm the immediate prompt for the next time
                    // the runner leaves the zone.
                    if (intervalDuration / 1000 == 5) {
                        strictFirstPending = true;
                    }

                    if (!mafEntered) {
                        mafEntered = true;
                        RunVoicePlayer.getInstanse().playEnterMaf(context);
                        belowFirstPending = true;
                        aboveFirstPending = true;
                        enteredStrict = true;
                    } else {
                        // Band prompts play at 4, 20 and 60 s of unbroken band time. With the
                        // index at 3, the 180 s mark itself is skipped, and prompts repeat at 360
                        // s, 540 s and so on. The lower band plays the below prompt and the upper
                        // band the above prompt.
                        if (belowBandDuration / 1000 >= bandIntervals[belowBandIndex]) {
                            if (belowBandIndex < bandIntervals.length-1) {
                                belowBandIndex++;
                                RunVoicePlayer.getInstanse().playBelowMaf(context);
                            } else if (belowBandDuration / 1000 > bandIntervals[3] && (belowBandDuration / 1000) % 180 == 0) {
                                belowBandIndex = 3;
                                RunVoicePlayer.getInstanse().playBelowMaf(context);
                            }

                        }
                        if (aboveBandDuration / 1000 >= bandIntervals[aboveBandIndex]) {
                            if (aboveBandIndex < bandIntervals.length-1) {
                                aboveBandIndex++;
                                RunVoicePlayer.getInstanse().playAboveMaf(context);
                            } else if (aboveBandDuration / 1000 > bandIntervals[3] && (aboveBandDuration / 1000) % 180 == 0) {
                                aboveBandIndex = 3;
                                RunVoicePlayer.getInstanse().playAboveMaf(context);
                            }


                        }

                        // Hold and fat-burning prompts follow the same schedule as in the normal
                        // checker.
                        if (intervalDuration / 1000 / 60 >= holdVoiceMinutes[holdVoiceIndex]) {
                            if (holdVoiceIndex < holdVoiceMinutes.length) {
                                if (holdVoiceIndex < holdVoiceMinutes.length - 1) {
                                    holdVoiceIndex++;
                                    RunVoicePlayer.getInstanse().playHoldMafVoice(context, (int) (intervalDuration / 1000));
                                } else {
                                    if ((intervalDuration / 1000 / 60 > holdVoiceMinutes[4]) && ((intervalDuration / 1000 / 60) % 60 == 0) && (lastElapsedSeconds / 60 != intervalDuration / 1000 / 60)) {
                                        holdVoiceIndex = 4;
                                        RunVoicePlayer.getInstanse().playHoldMafVoice(context, (int) (intervalDuration / 1000));
                                    }
                                }
                            }
                        }
                        if (burnFatVoicePending) {
                            if (intervalHeartRateSum > maxHeartRate * 30) {
                                burnFatVoicePending = !burnFatVoicePending;
                                RunVoicePlayer.getInstanse().playStartBurnningFat(context);
                            }
                        }
                    }
                    break;
                case 3:
                    // Mirrors zone 1, using the first-above prompt.
                    if (mafEntered) {
                        backVoicePending = true;
                        if (intervalDuration / 1000 == 0) {
                            if (strictFirstPending) {
                                strictFirstPending = false;
                                RunVoicePlayer.getInstanse().playAboveMafFirst(context);
                            }
                        } else if ((intervalDuration / 1000 % 10 == 0)) {
                            RunVoicePlayer.getInstanse().playAboveMafFirst(context);
                        }
                    }
                    break;
                case 4:
                    if (intervalDuration / 1000 == 5 || (intervalDuration / 1000 % 10 == 0)) {
                        if ((int) (intervalDuration / 1000) != lastWarningSecond) {
                            lastWarningSecond = (int) (intervalDuration / 1000);
                            RunVoicePlayer.getInstanse().playMafWarningVoice(context);
                        }
                    }
                    break;
                default:
                    break;
            }
            currentInterval = i;
            lastElapsedSeconds = (int) (intervalDuration / 1000);
        }
        // Updated on every sample, so zone and band time grow by the gap between consecutive
        // samples.
        lastTimeMillis = currentTimeMillis;//更新最后心率测量时间
        heartRateSum += heartRate;//累加心率
        sampleCount++;
    }

    /**
     * Zone 2 bounds are inclusive. With min 120 and max 140: 119 gives 1, 120 and 140 give 2, 141
     * to 199 give 3, and 200 or more gives 4.
     */
    public int getMafInterval(int heartRate) {
        if (heartRate < minHeartRate) {
            return 1;
        } else if (heartRate >= minHeartRate && heartRate <= maxHeartRate) {
            return 2;
        } else if (heartRate > maxHeartRate && heartRate < 200) {
            return 3;
        } else {
            return 4;
        }
    }


    /**
     * Same classification as getMafInterval.
     */
    public int getMafIntervalStrict(int heartRate) {
        if (heartRate < minHeartRate) {
            return 1;
        } else if (heartRate >= minHeartRate && heartRate <= maxHeartRate) {
            return 2;
        } else if (heartRate > maxHeartRate && heartRate < 200) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * The JVM builds the instance when this holder class is first used, which happens inside
     * getInstance.
     */
    private static class InstanceHolder {
        static final HeartRateManager instance = new HeartRateManager();
    }
}
