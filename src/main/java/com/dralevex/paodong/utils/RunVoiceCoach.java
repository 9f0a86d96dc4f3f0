/*
 * Turns running data into spoken Chinese-style voice prompts, each built as a list of raw sound
 * resource ids and queued for playback one clip at a time through a SoundPool. Insole samples feed
 * calculateKneeBurden, which after a five-minute warmup scores each following minute's gait and
 * drives over-stride feedback through updateState. playDistance announces each new whole
 * kilometre, either as a split or, at multiples of 5 and at 21 or 42, as a summary that averages
 * the per-km paces and heart rates collected since the last summary. Start, pause, continue,
 * finish and insole disconnect or recovery calls queue their own prompts. All prompts share
 * promptQueue and the isIdle flag, and playNext starts the next one only when nothing is playing.
 */
package com.dralevex.paodong.utils;

import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;

import com.wellevo.insolekit.api.InsoleManager;
import com.wellevo.insolekit.module.InsoleData;
import com.dralevex.mobile.R;
import com.dralevex.paodong.application.PaodongApplication;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A single shared instance holds all run state; methods are called from the caller's thread and
 * from RxJava new-thread workers, and only the check-and-take of the next prompt in playNext runs
 * under lock.
 */
public class RunVoiceCoach {
    /**
     * Created on the first getInstance call and kept for the life of the process, so state carries
     * from run to run unless resetState clears it.
     */
    private static RunVoiceCoach instance;
    private final String logTag;
    private Logger logger;

    private final int minuteSeconds; //60秒
    /**
     * In seconds of run time; starts at 360 (six minutes) and moves forward 60 each time a gait
     * report fires.
     */
    private int nextReportTime; //下一次报告时间
    /**
     * 300 seconds; samples whose time is below this are counted in the totals but not kept for
     * gait scoring.
     */
    private final int warmupTime; //热身需要的时间 -- 5分钟热身后开始采样

    private final int modeZero;
    private final int modeOne; //心率模式
    private final int modeTen; //足垫模式
    private final int modeEleven; //足垫心率模式
    /**
     * Checked against 10 and 11 to add cadence and ground-contact figures to splits, and against 1
     * and 11 to add heart rate.
     */
    private int runMode; //跑步模式
    private final int touchZero;
    private final int touchOne;
    private final int touchTwo;
    private final int touchThree;
    /**
     * updateState also uses a literal 3 for an over-stride minute whose score fell by more than
     * 0.1 from the previous minute.
     */
    private final int stateZero; //过跨
    private final int stateOne; //优秀
    private final int stateTwo; //热身
    private int lastState; //过跨状态
    /**
     * Holds the previous minute's gait score from computePace, not a running pace; 0 until the
     * first scored minute.
     */
    private float lastPace; //上一分钟的配速
    /**
     * hrSum and hrCount are zeroed after each kilometre announcement, so their ratio is the
     * average for the current kilometre.
     */
    private int hrSum; //运动心率和
    private int hrCount; //运动心率次数
    /**
     * Together with sampleCount gives the mean calcGct in milliseconds since the last kilometre
     * announcement.
     */
    private int calcGctSum; //触地时间和
    /**
     * lastSteps, lastRunningTime and lastDistance are the baseline of the previous announcement;
     * each split subtracts them and then moves them forward.
     */
    private int lastSteps; //上次所记录的步数
    private int lastRunningTime; //上次所记录的时长
    private float lastDistance; //上次所记录的距离
    /**
     * Written by updateSample from the insole (seconds) and by playDistance from runningTime /
     * 1000, whichever ran last.
     */
    private int elapsedSeconds;
    private int currentSteps;
    private int sampleCount;
    /**
     * Number of consecutive scored minutes in the same state; updateState uses it to space out
     * repeated prompts.
     */
    private int sameStateCount; //连续状态的次数
    /**
     * Created lazily by playQueue with one stream and released when the queue drains or playback
     * is stopped.
     */
    private SoundPool soundPool;
    private Resources resources;
    private final String packageName;
    /**
     * true while no prompt is playing; set false in playNext and set back when a prompt's last
     * clip finishes or a clip id is 0.
     */
    private Boolean isIdle; //是否空闲（没有语音在播放）
    private final Boolean lock; //锁
    private int lastKmAnnounced; //上一次播报到的千米数（防止重复播报）
    /**
     * Each inner list is one prompt whose ids play in order; the outer list is played first-in,
     * first-out.
     */
    private ArrayList<LinkedList<Integer>> promptQueue;
    /**
     * Per-kilometre pace (s/km) and heart rate values collected between milestone summaries, which
     * average and then clear them.
     */
    private ArrayList<Integer> paceSamples;
    private ArrayList<Integer> hrSamples;
    /**
     * Post-warmup samples of the current one-minute window; cleared after each gait report.
     */
    private ArrayList<InsoleData> recentSamples;
    /**
     * Starts true, so a recovery reported before any disconnect stays silent.
     */
    private boolean insoleLosePending; //脱离通知已调度但尚未触发
    private boolean insoleRecovered;    //是否已恢复到非 disconnected 状态

    /**
     * Needs the application context to exist already, since resources and package name are read
     * here for resource lookup by name.
     */
    private RunVoiceCoach() {
        logTag = "VoiceTeacher";
        logger = Logger.getRootLogger();

        minuteSeconds = 60;
        nextReportTime = minuteSeconds * 6;
        warmupTime = minuteSeconds * 5;
        modeZero = 0;
        modeOne = 1;
        modeTen = 10;
        modeEleven = 11;
        runMode = modeZero;
        touchZero = 0;
        touchOne = 1;
        touchTwo = 2;
        touchThree = 3;
        stateZero = 0;
        stateOne = 1;
        stateTwo = 2;
        promptQueue = new ArrayList<>();
        recentSamples = new ArrayList<>();
        calcGctSum = 0;
        lastSteps = 0;
        lastRunningTime = 0;
        lastDistance = 0;
        elapsedSeconds = 0;
        currentSteps = 0;
        sampleCount = 0;
        sameStateCount = 0;
        resources = PaodongApplication.getAppContext().getResources();
        packageName = PaodongApplication.getAppContext().getPackageName();
        isIdle = true;
        lock = true;
        lastKmAnnounced = 0;
        paceSamples = new ArrayList<>();
        hrSamples = new ArrayList<>();
        insoleLosePending = true;
        insoleRecovered = false;
    }

    public static RunVoiceCoach getInstance() {
        if (instance == null) {
            instance = new RunVoiceCoach();
        }

        return instance;
    }

    /**
     * evaTime is compared with second thresholds, so it is run time in seconds. Every call folds
     * data into the per-km totals; from 300 s on it also keeps the sample. When evaTime reaches
     * nextReportTime (360, then 420, ...) the threshold moves 60 s ahead before the asynchronous
     * analysis starts, so the next call in the same minute does not fire again. If evaTime jumps
     * several minutes, the threshold advances only 60 per call, so each following call fires until
     * it catches up.
     */
    public void calculateKneeBurden(long evaTime, InsoleData data) {
        updateSample(data);

        //5分钟热身的数据将不会被采样
        if (evaTime >= warmupTime) {
            recentSamples.add(data);
        }

        if (evaTime >= nextReportTime) {
            nextReportTime += minuteSeconds;
            // The emitted value is ignored; the worker reads the shared recentSamples list
            // directly.
            Observable.just(data)
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<InsoleData>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            logger.error(logTag + "onError: " + e.toString());
                        }

                        @Override
                        public void onNext(InsoleData __) {
                            //连续运动数据分析
                            if (recentSamples.size() > 2) {
                                InsoleData sampleTail = recentSamples.get(recentSamples.size() - 1);
                                InsoleData sampleHead = recentSamples.get(0);

                                int steps = (int) (sampleTail.getSteps() - sampleHead.getSteps());

                                // Fewer than 121 steps between the first and last sample counts as
                                // no valid running, which also resets the repeat counter in
                                // updateState.
                                if (steps > 120) { //120步以下按无效数据处理
                                    //计算步频
                                    int spm = (int) (steps * 60 / (sampleTail.getRunningTime() - sampleHead.getRunningTime()));
                                    //计算膝盖负担分值
                                    float pace = computePace(recentSamples, spm);
                                    //过跨状态
                                    int touchType = pace > 3.3 ? touchZero : touchOne;
                                    //步频状态
                                    int cadenceState = spm >= 180 ? touchZero : touchOne;
                                    //更新状态
                                    updateState(pace, touchType, cadenceState);
                                } else {
                                    updateState(0, stateTwo, stateTwo);
                                }
                            } else {
                                updateState(0, stateTwo, stateTwo);
                            }

                            // Starts a fresh window for the next minute whatever the outcome.
                            recentSamples.clear();
                        }
                    });
        }
    }

    /**
     * Keeps the running gct sum and sample count for kilometre announcements and the latest step
     * count and time for split calculations.
     */
    private void updateSample(InsoleData data) {
        ++sampleCount;
        calcGctSum += data.getCalcGct();
        currentSteps = (int) data.getSteps();
        elapsedSeconds = data.getRunningTime();
    }

    /**
     * Each reading adds equal weight to the per-km average; the totals are zeroed after each
     * kilometre announcement.
     */
    public void lastHrValue(int hr) {
        //累加心率，用于计算平均心率
        ++hrCount;
        hrSum += hr;
    }

    /**
     * Returns a gait score for the window, not a pace. It derives the average time per step and
     * average ground contact time, picks the most frequent touch type, averages process1 to
     * process3 over samples of that type only, and rescales them so they sum to the average
     * contact time. The insole manager's isLate2 flag then chooses which scoring formula is used.
     */
    private float computePace(ArrayList<InsoleData> samples, int spm) {
        int totalMainTrendValue = 0;
        float _1Sum = 0, _2Sum = 0, _3Sum = 0;

        InsoleData tail = samples.get(samples.size() - 1);
        InsoleData head = samples.get(0);
        int differences = (int) (tail.getSteps() - head.getSteps());

        // Milliseconds per step, e.g. 60 s over 150 steps gives 60000 / 150 = 400.
        int zenit = (((tail.getRunningTime() - head.getRunningTime()) * 1000) / differences); //平均每步用时(毫秒)

        //calculatedGct 算术平均
        int calcGctValue = 0;
        for (int idx = 0; idx < samples.size(); idx++) {
            calcGctValue += samples.get(idx).getCalcGct();
        }
        int gctCalculatedValue = (int) (calcGctValue * 1.0f / samples.size());

        // Time per step not spent on the ground, never below 0; e.g. 400 − 250 = 150 ms.
        int diffGctValue = Math.max(0, zenit - gctCalculatedValue);

        //统计各着地类型的次数
        int _1type = 0, _2type = 0, _3type = 0, _4type = 0;
        for (InsoleData data : samples) {
            // Touch type values other than 1 to 4 are counted nowhere and never become the
            // dominant type.
            switch (data.getTouchType()) {
                case 4:
                    _4type += 1;
                    break;
                case 1:
                    _1type += 1;
                    break;
                case 2:
                    _2type += 1;
                    break;
                case 3:
                    _3type += 1;
                    break;
                default:
                    break;
            }
        }

        //找到最大值
        int touchType = Math.max(_1type, Math.max(_2type, Math.max(_4type, _3type)));
        //取出现次数最多的着地类型
        touchType = (_1type == touchType ? 1 : (_4type == touchType ? 4 : (_2type == touchType ? 2 : 3)));

        //力值计算
        for (InsoleData data : samples) {
            if (data.getTouchType() == touchType) {
                ++totalMainTrendValue;
                _1Sum += (float) data.getProcess1();
                _2Sum += (float) data.getProcess2();
                _3Sum += data.getProcess3();
            }
        }
        //求平均后
        _1Sum = _1Sum * 1.0f / totalMainTrendValue;
        _2Sum = _2Sum * 1.0f / totalMainTrendValue;
        _3Sum = _3Sum * 1.0f / totalMainTrendValue;

        // Scales the averages into milliseconds that add up to the average contact time: averages
        // 2, 3, 5 with gct 250 give process1 50, process2 75 and process3 as the remainder 125.
        float sum = _1Sum + _2Sum + _3Sum;
        float process1 = (float) ((_1Sum * gctCalculatedValue * 1.0f) / sum);
        float process2 = (float) ((_2Sum * gctCalculatedValue * 1.0f) / sum);
        float process3 = (float) ((gctCalculatedValue - process1 - process2));

        boolean isLate2 = InsoleManager.getInstance().isLate2();
        float score;
        if (isLate2) {
            score = computeGradeScore(process1, process2, process3, zenit, gctCalculatedValue, touchType);
        } else {
            score = computeScore(gctCalculatedValue, touchType, process1, process2, process3, diffGctValue);
        }
        return score;
    }

    /**
     * Returns 0 when average contact time is 0. For touch type 4 the score is gct / diffGct plus
     * an offset of 0.5 to 1.0 taken from gct % 6, capped at 3.3; otherwise it is the share of
     * process1 + process2 in (gct + diffGct), times 10. The result is rounded to two decimals.
     */
    private float computeScore(int gctCalculatedValue, int paOrGa, float process1, float process2, float process3, int diffGctValue) {
        float calculateScore = 0;

        //分别计算分值 前脚 / 跟脚
        if (gctCalculatedValue != 0) {
            float fPaceZigzag = 0;
            if (paOrGa == 4) {
                // With diffGct 0 the ratio part is 0 and only the offset is left; gct 250, diff
                // 150 gives 1.667 plus 0.5 + 4 × 0.1 = 2.567, rounded to 2.57.
                float fVibrationMaximum = diffGctValue != 0 ? gctCalculatedValue * 1.0f / diffGctValue*1.0f : 0;
                double doubleZigzagExcursion = 0.5 + ((gctCalculatedValue % 6) * 0.1);
                //gct / diffGct + 0.5 ~ 1.0
                fVibrationMaximum += doubleZigzagExcursion;
                //上限为 3.3
                if(fVibrationMaximum > 3.3){
                	fVibrationMaximum = 3.3f;
                }
                fPaceZigzag = fVibrationMaximum;
            } else {
                // process1 + process2 + process3 equals gct, so with 50, 75, 125 and diff 150 this
                // is 125 / 400 × 10 = 3.125, rounded to 3.13.
                float fPaceZigzagTemp = ((process1 + process2)) * 1.0f / ((process1 + process2 + process3 + diffGctValue)*1.0f) * 10.0f;
                fPaceZigzag = fPaceZigzagTemp;
            }
            //保留两位小数
            float blockUpAndDown = (float) Math.round(fPaceZigzag * 100.0f) / 100.0f;
            calculateScore = blockUpAndDown;
        }
        return calculateScore;
    }

    /**
     * Builds a factor from the percentage shares of process1 and process2, weighted by touch type,
     * or a fixed 1.2 for type 4, then adds the step time beyond contact in tenths of a second plus
     * 0.3. Example with 50, 75, 125, type 1, zenit 400 and gct 250: shares 20 and 30,
     * process2Value 30 + 40 = 70, factor 50 × 2 / 60 + 0.8 ≈ 2.467, plus 1.5 plus 0.3 gives 4.27.
     */
    private float computeGradeScore(float process1, float process2, float process3, int zenit, float gctCalculatedValue, int touchType) {
        float score = 0;
        float scoreFactor;
        //分别计算分值 前脚 / 跟脚
        if (touchType != 4) {
            float sum = process1 + process2 + process3;
            // All three parts zero gives a score of 0 without the fixed additions.
            if (sum == 0) {
                return score;
            }
            float process1Value = (float) (100.0f * process1 / sum);
            float process2Value = (float) (100.0f * process2 / sum);
            //强制加系数
            if (touchType == 1) {
                // Type 1 adds twice the process1 share, type 2 adds nothing, and any other non-4
                // type adds 2.4 times it.
                process2Value += process1Value * 2.0f;
            } else if (touchType != 2) {
                process2Value += 1.2f * process1Value * 2.0f;
            }
            scoreFactor = (process2Value - 20.0f) * 2.0f / 60.0f + 0.8f;
        } else {
            scoreFactor = 1.2f;
        }
        float p = (float) (Math.max(zenit - gctCalculatedValue, 0.0) / 100.0);

        score = scoreFactor + p + 0.3f;
        score = Math.round(score * 100.0f) / 100.0f;
        return score;
    }

    /**
     * touchType here is the minute's state: 0 over-stride, 1 good, 2 warmup. Warmup only resets
     * the streak and leaves lastPace unchanged. Otherwise an over-stride minute whose score fell
     * more than 0.1 below the previous one becomes state 3 and is warned about at once; other
     * states speak on streak counts 1, 4, 9, 14 and every fifth count after that.
     */
    private void updateState(float pace, int touchType, int cadenceRhythm) {
        if (touchType == stateTwo) { //热身
            //把默认状态归回0
            sameStateCount = 0;
            lastState = stateTwo;

        } else {
            //若配速突降0.1则判定为状态3
            if (touchType == 0) {
                // On the first scored minute lastPace is 0, so this test cannot pass and the state
                // stays 0.
                if (pace < lastPace - 0.1) {
                    touchType = 3;
                }
            }

            //记录连续状态
            if (lastState == touchType || (lastState == 3 && touchType == 0)) {
                ++sameStateCount;

            } else {
                sameStateCount = 1;
            }

            if (touchType == 3) {
                //覆盖的播放
                playOverstrideWarning(pace, lastPace - pace);
            } else if (sameStateCount == 1 //持续进入该状态第一次
                    || (sameStateCount > 1 && (sameStateCount - 1) == 3) //持续进入该状态第4次
                    || (sameStateCount > 4 && (sameStateCount - 4) % 5 == 0)) { //持续进入该状态,之后每5次一循环
                switch (touchType) {
                    case 0: //过跨状态(默认)
                        if (cadenceRhythm == 0) {
                            playOverstrideReduce(pace);
                        } else {
                            playIncreaseStepfreqInBadOverstrding(pace);
                        }
                        break;

                    case 1: //优秀状态
                        // A good streak speaks the 'reached' prompt from count 9 on, and the
                        // 'achieved' prompt at counts 1 and 4.
                        if (sameStateCount > 4) {
                            playOverstrideReached();
                        } else {
                            playOverstrideAchieved();
                        }
                        break;

                    case 3:
                        //覆盖的播放
                        playOverstrideWarning(pace, lastPace - pace);
                        break;
                    default:
                        break;
                }
            }

            // Stores the score so the next minute can detect a drop.
            lastState = touchType;
            lastPace = pace;
        }
    }

    /**
     * Both arguments are unused; the prompt is fixed. Like the other play methods it appends one
     * prompt and starts playback only if nothing is playing, otherwise the prompt waits its turn.
     */
    private void playOverstrideWarning(float pace, float f) {
        LinkedList<Integer> q = new LinkedList<>();
        //过跨"改进"
        q.add(R.raw.v_overstrid_improve);
        //过跨"加油"
        q.add(R.raw.v_overstrid_fighting);
        promptQueue.add(q);

        if (isIdle) {
            playNext();
        }
    }

    private void playOverstrideReduce(float pace) {
        LinkedList<Integer> q = new LinkedList<>();
        q.add(R.raw.v_strid);
        q.add(R.raw.v_over);
        //减少跨度
        q.add(R.raw.v_overstrid_reduce_bufu);
        promptQueue.add(q);

        if (isIdle) {
            playNext();
        }
    }

    public void playIncreaseStepfreqInBadOverstrding(float pace) {
        LinkedList<Integer> q = new LinkedList<>();
        q.add(R.raw.v_strid);
        q.add(R.raw.v_over);
        //增加步频
        q.add(R.raw.v_overstride_increase_step);
        promptQueue.add(q);

        if (isIdle) {
            playNext();
        }
    }

    private void playOverstrideReached() {
        LinkedList<Integer> q = new LinkedList<>();
        //"达到"
        q.add(R.raw.v_overstrid_reach);
        //保持
        q.add(R.raw.v_overstrid_keep);
        promptQueue.add(q);

        if (isIdle) {
            playNext();
        }
    }

    private void playOverstrideAchieved() {
        LinkedList<Integer> q = new LinkedList<>();
        //"达成"
        q.add(R.raw.v_overstrid_reached);
        //保持
        q.add(R.raw.v_overstrid_keep);
        promptQueue.add(q);

        if (isIdle) {
            playNext();
        }
    }

    //播报float类型的数据，保留小数后两位
    public LinkedList<Integer> floatToVoice(float num) {
        LinkedList<Integer> q = new LinkedList<>();

        String[] strings = String.valueOf(num).split("\\.");
        String integerPart = strings[0];
        String floatingPart = strings[1];

        int integerValue = Integer.parseInt(integerPart);
        // tens holds the last two digits, e.g. 105 gives hundreds 1 and tens 5.
        int hundreds = integerValue / 100, tens = integerValue % 100, thousands = 0;
        if (hundreds > 0) {
            //"100"
            q.add(rawIdForNumber(hundreds));
            q.add(R.raw.v100);
        }

        //"剩余两位数"
        q.add(rawIdForNumber(tens));
        //"点"
        q.add(R.raw.dot);
        //"十分位"
        q.add(rawIdForString(floatingPart.substring(0, 1)));

        //"百分位"
        if (floatingPart.length() >= 2) {
            thousands = rawIdForString(floatingPart.substring(1, 2));
        }
        if (thousands != 0) {
            q.add(thousands);
        }

        return q;
    }

    /**
     * Numbers up to 100 use one resource named v plus the number. Above 100 it speaks the hundreds
     * then v100, inserting v0 for a remainder below 10 and nothing for a remainder of 0: 105 gives
     * v1, v100, v0, v5; 120 gives v1, v100, v20; 200 gives v2, v100.
     */
    private LinkedList<Integer> buildNumberVoice(int num) {
        LinkedList<Integer> q = new LinkedList<>();

        if (num > 100) {
            int a = num / 100;
            int b = num % 100;
            q.add(rawIdForNumber(a));
            q.add(R.raw.v100);

            if (b != 0) {
                if (b < 10) {
                    q.add(R.raw.v0);
                }
                q.add(rawIdForNumber(b));
            }

        } else {
            q.add(rawIdForNumber(num));
        }

        return q;
    }

    //将秒数转换成时、分的语音
    public LinkedList<Integer> timeToVoice(int timeInSecond) {
        LinkedList<Integer> q = new LinkedList<>();

        int hour = timeInSecond / 3600; //小时
        int minute = ((timeInSecond % 3600) / 60); //分钟

        if (hour > 0) {
            q.add(rawIdForNumber(hour));
            //小时
            q.add(R.raw.hour_2);
        }

        if (minute > 0) {
            q.add(rawIdForNumber(minute));
            //分钟
            q.add(R.raw.min_2);
        }

        return q;
    }

    //根据数字字符串取对应的语音资源id
    private int rawIdForString(String n) {
        // Android's getIdentifier returns 0 when no raw resource has that name, and playQueue
        // treats id 0 as the end of a prompt.
        return resources.getIdentifier("v" + n, "raw", packageName);
    }

    //根据整数取对应的语音资源id
    private int rawIdForNumber(int n) {
        return resources.getIdentifier("v" + n, "raw", packageName);
    }

    /**
     * The idle check and the removal of the head prompt happen together under lock, so two callers
     * cannot both start a prompt; the actual playback runs outside the lock.
     */
    private void playNext() {
        LinkedList<Integer> promptVoice;
        synchronized (lock) {
            if (!isIdle || promptQueue.isEmpty()) {
                return;
            }
            isIdle = false;
            promptVoice = promptQueue.remove(0);
        }

        playQueue(promptVoice);
    }

    /**
     * Plays the first id of the prompt and, after a fixed delay on a new thread, recurses for the
     * rest. When the prompt is empty it moves to the next queued prompt or goes idle and releases
     * the pool. An id of 0 ends the current prompt at once: the remaining clips are dropped, the
     * coach goes idle, and later prompts wait until the next enqueue calls playNext.
     */
    private void playQueue(final LinkedList<Integer> q) {
        if (soundPool == null) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }

        final int id = q.remove(0);
        if (id != 0) {
            // Loading is asynchronous; the clip is played from the load-complete callback.
            final int soundId = soundPool.load(PaodongApplication.getAppContext(), id, 1);
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool pool, int sampleId, int status) {
                    int loop = 0;
                    // Full volume on both channels, priority 1, loop 0 so the clip plays once,
                    // normal rate.
                    pool.play(soundId, 1, 1, 1, loop, 1);

                    // SoundPool gives no callback when a clip ends, so this per-clip wait decides
                    // when the next clip starts; 700 ms is used for ids not listed below.
                    int timeOffset = 700;
                    if (id == R.raw.you_had_run) {
                        timeOffset = 850;
                    } else if (id == R.raw.v_chu_di_time) {
                        timeOffset = 850;
                    } else if (
                            id == R.raw.v0 ||
                                    id == R.raw.v1 || id == R.raw.v2 || id == R.raw.v3 || id == R.raw.v4 || id == R.raw.v5 || id == R.raw.v6 || id == R.raw.v7 || id == R.raw.v8 || id == R.raw.v9 ||
                                    id == R.raw.v10 || id == R.raw.v11 || id == R.raw.v12 || id == R.raw.v13 || id == R.raw.v14 || id == R.raw.v15 || id == R.raw.v16 || id == R.raw.v17 || id == R.raw.v18 || id == R.raw.v19) {
                        timeOffset = 450;
                    } else if (id == R.raw.dot || id == R.raw.v100) {
                        timeOffset = 350;
                    } else if (id == R.raw.time_used || id == R.raw.min_1 || id == R.raw.min_2 || id == R.raw.second || id == R.raw.km || id == R.raw.v_ms) {
                        timeOffset = 500;
                    } else if (id == R.raw.v_strid || id == R.raw.pause_run || id == R.raw.continue_run || id == R.raw.start_run) {
                        timeOffset = 1000;
                    } else if (id == R.raw.v_overstrid_reach) {
                        timeOffset = 1200;
                    } else if (id == R.raw.last_km_speed || id == R.raw.last_km_rate || id == R.raw.whole_marathon || id == R.raw.half_marathon || id == R.raw.v_overstrid_keep || id == R.raw.last_hr_rate) {
                        timeOffset = 1100;
                    } else if (id == R.raw.v_overstrid_improve || id == R.raw.v_overstrid_reached || id == R.raw.v_overstrid_reduce_bufu || id == R.raw.v_overstride_increase_step || id == R.raw.congratulation || id == R.raw.recent_5_pace || id == R.raw.recent_5_hr || id == R.raw.v_insole_lose || id == R.raw.v_insole_recovery) {
                        timeOffset = 1600;
                    } else if (id == R.raw.v_run_finish) {
                        timeOffset = 2700;
                    }

                    Observable.just("")
                            .delay(timeOffset, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.newThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {
                                    if (q.size() > 0) {
                                        playQueue(q);

                                    } else if (promptQueue.size() > 0) {
                                        synchronized (lock) {
                                            isIdle = true;
                                        }
                                        playNext();

                                    } else {
                                        // Nothing left anywhere, so the pool is released and the
                                        // next playQueue creates a new one.
                                        isIdle = true;

                                        if (soundPool != null) {
                                            soundPool.release();
                                            soundPool = null;
                                        }
                                    }
                                }
                            });
                }
            });

        } else {
            isIdle = true;

            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }
        }
    }

    /**
     * Drops every queued prompt and releases the pool; isIdle is only reset when a pool exists.
     */
    public void stopCurrentVoice() {
        promptQueue.clear();

        if (soundPool != null) {
            isIdle = true;
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * distance is in metres and runningTime in milliseconds. The km value is rounded to two
     * decimals before truncation, so 999.6 m becomes 1.00 and is announced as km 1, while 2004.6 m
     * gives 2.00. A km below 1 or not above the last announced one is ignored, and lastKmAnnounced
     * is updated before the asynchronous work. Multiples of 5, 21 and 42 get a summary; others get
     * a split.
     */
    public void playDistance(float distance, int runningTime) {
        elapsedSeconds = runningTime / 1000;

        //保留两位小数,并把 m 转换为 km
        float kmDist = distance / 1000;
        kmDist = Math.round(kmDist * 100);
        kmDist = kmDist / 100;

        int km = (int) kmDist;

        //判断是否已经播报过，播报过的跳过
        if (km < 1 || km <= lastKmAnnounced) {
            return;
        }

        lastKmAnnounced = km;

        Observable.just(kmDist)
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Float>() {
                    // Runs after onNext on the same worker, so the gct and heart rate totals are
                    // zeroed only after the announcement has read them.
                    @Override
                    public void onCompleted() {
                        calcGctSum = 0;
                        sampleCount = 0;
                        hrCount = 0;
                        hrSum = 0;
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(logTag + "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(Float __) {
                        int km = (int) __.floatValue();
                        if (km % 5 == 0 || km == 21 || km == 42) {
                            playSpecialDistance(km);

                        } else {
                            announceKm(__);
                        }
                    }
                });

    }

    /**
     * Computes the split since the previous announcement, then moves the baseline. newDistance is
     * in km, so 330 s over 1.00 km gives pace 330 s/km, spoken as 5 minutes 30 seconds. The pace
     * also goes into paceSamples for the next milestone. Insole modes add steps per minute and
     * mean contact time; heart rate modes add this kilometre's average heart rate.
     */
    private void announceKm(float _km) {
        int newSans = currentSteps - lastSteps;
        int newTime = elapsedSeconds - lastRunningTime;
        float newDistance = _km - lastDistance;
        lastSteps = currentSteps;
        lastRunningTime = elapsedSeconds;
        lastDistance = _km;

        int pace = (int) ((newTime) / (newDistance));
        paceSamples.add(pace);
        int paceMinute = pace / 60;
        int paceSecond = pace % 60;

        LinkedList<Integer> q = new LinkedList<>();
        //已经跑完了
        q.add(R.raw.you_had_run);
        //跑完了n公里
        q.addAll(buildNumberVoice((int) _km));
        //公里
        q.add(R.raw.km);
        //上一公里配速
        q.add(R.raw.last_km_speed);

        //分钟
        q.addAll(buildNumberVoice(paceMinute));
        q.add(R.raw.min_1);
        //秒
        if (paceSecond != 0) {
            q.addAll(buildNumberVoice(paceSecond));
            q.add(R.raw.second);
        }

        //足垫模式下播报步频和触地时间
        if (runMode == modeTen || runMode == modeEleven) {
            if (newTime != 0) {
                //每分钟
                q.add(R.raw.v_spm);

                // E.g. 900 steps over 330 s gives 900 × 60 / 330 = 163 steps per minute.
                int stepFrequency = (int) (newSans * 60 / newTime);
                q.addAll(buildNumberVoice(stepFrequency));
            }

            if (sampleCount != 0) {
                //触底时间
                q.add(R.raw.v_chu_di_time);
                q.addAll(buildNumberVoice(calcGctSum / sampleCount));
                //毫秒
                q.add(R.raw.v_ms);
            }
        }

        if (runMode == modeOne || runMode == modeEleven) {
            // The heart rate label is queued even when no reading arrived, followed by no number.
            q.add(R.raw.last_hr_rate);

            if (hrCount != 0) {
                int hrv = hrSum / hrCount;
                q.addAll(buildNumberVoice(hrv));
                hrSamples.add(hrv);
            }
        }

        promptQueue.add(q);

        if (isIdle) {
            playNext();
        }
    }

    /**
     * Averages every per-km pace collected since the last milestone, including this kilometre,
     * e.g. 330, 320, 310, 300, 340 gives 320 s/km spoken as 5 minutes 20 seconds. Heart rate is
     * averaged the same way after adding this kilometre's value. Elapsed run time is spoken in
     * hours and minutes, and 21 and 42 use the half and full marathon clips instead of a number.
     */
    public void playSpecialDistance(int _km) {
        int newSans = currentSteps - lastSteps;
        int newTime = elapsedSeconds - lastRunningTime;
        float newDistance = _km - lastDistance;
        lastSteps = currentSteps;
        lastRunningTime = elapsedSeconds;
        lastDistance = _km;

        int pace = (int) ((newTime) / (newDistance));
        paceSamples.add(pace);

        //取出所有的配速，累加算出一个均值
        int totalPace = 0;
        int count = paceSamples.size();
        for (int i = 0; i < paceSamples.size(); i++) {
            totalPace += paceSamples.get(i);
        }
        if (count > 0) {
            totalPace = totalPace / count;
        }

        // Both lists are emptied so the next summary covers only the kilometres after this one.
        paceSamples.clear();

        if (hrCount > 0) {
            hrSamples.add(hrSum / hrCount);
        }

        //取出所有的心率，累加算出一个均值
        int totalHr = 0;
        for (int i = 0; i < hrSamples.size(); i++) {
            totalHr += hrSamples.get(i);
        }
        if (hrSamples.size() > 0) {
            totalHr = totalHr / hrSamples.size();
        }

        hrSamples.clear();

        int paceMinute = totalPace / 60;
        int paceSecond = totalPace % 60;

        LinkedList<Integer> q = new LinkedList<>();
        //恭喜你
        q.add(R.raw.congratulation);
        //跑完了n公里
        if (_km == 21) {
            q.add(R.raw.half_marathon);
        } else if (_km == 42) {
            q.add(R.raw.whole_marathon);
        } else {
            q.addAll(buildNumberVoice(_km));
            q.add(R.raw.km);
        }
        //用时
        q.add(R.raw.time_used);
        q.addAll(timeToVoice(elapsedSeconds));
        //这几公里的平均配速
        q.add(R.raw.recent_5_pace);

        //分钟
        q.addAll(buildNumberVoice(paceMinute));
        q.add(R.raw.min_1);
        //秒
        if (paceSecond != 0) {
            q.addAll(buildNumberVoice(paceSecond));
            q.add(R.raw.second);
        }

        //足垫模式下播报步频和触地时间
        if (runMode == modeTen || runMode == modeEleven) {
            if (newTime != 0) {
                //每分钟
                q.add(R.raw.v_spm);

                // Steps per minute and contact time cover only the last kilometre, not the whole
                // summary stretch.
                int stepFrequency = (int) (newSans * 60 / newTime);
                q.addAll(buildNumberVoice(stepFrequency));
            }

            if (sampleCount != 0) {
                //触底时间
                q.add(R.raw.v_chu_di_time);
                q.addAll(buildNumberVoice(calcGctSum / sampleCount));
                //毫秒
                q.add(R.raw.v_ms);
            }
        }

        if (runMode == modeOne || runMode == modeEleven) {
            q.add(R.raw.recent_5_hr);

            if (totalHr > 0) {
                q.addAll(buildNumberVoice(totalHr));
                // In heart rate modes with a positive average, that average is put back into
                // hrSamples, so the next summary counts it as one more per-km value.
                hrSamples.add(totalHr);
            }
        }

        promptQueue.add(q);

        if (isIdle) {
            playNext();
        }
    }

    /**
     * On a worker thread, drops any queued or playing prompt and then plays only the pause prompt.
     */
    public void playPauseRunning() {
        Observable.just("")
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(logTag + "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(String __) {
                        stopCurrentVoice();

                        LinkedList<Integer> q = new LinkedList<>();
                        //暂停跑步
                        q.add(R.raw.pause_run);
                        promptQueue.add(q);

                        if (isIdle) {
                            playNext();
                        }
                    }
                });
    }

    public void playContinueRunning() {
        Observable.just("")
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(logTag + "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(String __) {
                        stopCurrentVoice();

                        LinkedList<Integer> q = new LinkedList<>();
                        //继续跑步
                        q.add(R.raw.continue_run);
                        promptQueue.add(q);

                        if (isIdle) {
                            playNext();
                        }
                    }
                });
    }

    /**
     * The mode is stored at once so later splits know which figures to speak; unlike pause and
     * finish, any current prompt is not stopped.
     */
    public void playStarRunning(final int mode) {
        runMode = mode;

        Observable.just("")
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(logTag + "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(String __) {
                        LinkedList<Integer> q = new LinkedList<>();
                        //开始跑步
                        q.add(R.raw.start_run);
                        promptQueue.add(q);

                        if (isIdle) {
                            playNext();
                        }
                    }
                });
    }

    /**
     * State is reset at once on the caller's thread; the worker then stops playback and queues the
     * finish prompt.
     */
    public void playFinishRunning() {
        resetState();

        Observable.just("")
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(logTag + "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(String __) {
                        stopCurrentVoice();

                        LinkedList<Integer> q = new LinkedList<>();
                        //跑步完成
                        q.add(R.raw.v_run_finish);
                        promptQueue.add(q);

                        if (isIdle) {
                            playNext();
                        }
                    }
                });
    }

    /**
     * Waits 10 s on a new thread before speaking; if playInsoleRecovery runs within that window
     * the disconnect prompt is skipped, so short drops stay silent.
     */
    public void playInsoleLose() {
        insoleLosePending = true;
        insoleRecovered = false;
        Observable.just("")
                .delay(10, TimeUnit.SECONDS, Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(logTag + "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        insoleLosePending = false;
                        if (!insoleRecovered) {
                            LinkedList<Integer> q = new LinkedList<>();
                            q.add(R.raw.v_insole_lose);
                            promptQueue.add(q);
                            if (isIdle) {
                                playNext();
                            }
                        }
                    }
        });
    }

    /**
     * If a disconnect is still waiting out its 10 s, or none has been reported since the last
     * reset, recovery is silent; otherwise the recovery prompt is queued.
     */
    public void playInsoleRecovery() {
        insoleRecovered = true;
        if (insoleLosePending) {
            return;
        }
        Observable.just("")
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        logger.error(logTag + "onError: " + e.toString());
                    }

                    @Override
                    public void onNext(String s) {
                        LinkedList<Integer> q = new LinkedList<>();
                        //已恢复
                        q.add(R.raw.v_insole_recovery);
                        promptQueue.add(q);
                        if (isIdle) {
                            playNext();
                        }
                    }
        });
    }

    /**
     * Restores the run fields to their starting values, including the six-minute first report and
     * the insole flags; soundPool and isIdle are left for stopCurrentVoice.
     */
    private void resetState() {
        nextReportTime = minuteSeconds * 6;
        runMode = modeZero;
        promptQueue.clear();
        recentSamples.clear();
        calcGctSum = 0;
        lastSteps = 0;
        lastRunningTime = 0;
        lastDistance = 0;
        elapsedSeconds = 0;
        currentSteps = 0;
        sampleCount = 0;
        hrCount = 0;
        hrSum = 0;
        lastState = 0;
        lastPace = 0.0f;
        sameStateCount = 0;
        lastKmAnnounced = 0;
        paceSamples.clear();
        hrSamples.clear();
        insoleLosePending = true;
        insoleRecovered = false;
    }

}
