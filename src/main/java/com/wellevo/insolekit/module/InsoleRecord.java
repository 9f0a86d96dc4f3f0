/*
 * Accumulates statistics for one insole run and makes them Parcelable. calcByStep is called once
 * per step with an InsoleData: it keeps a running mean of the step's calcGct in gct and, for steps
 * that pass its guard, splits that contact time into up to three phases, adding them to the totals
 * for the step's touch type and writing them back onto the step. getTouchProcess later reads the
 * totals for the record-wide touchType, scales the mean gct by their shares and adds a recovery
 * time derived from testTime and steps. copy and the parcel methods move the fields as a flat
 * sequence that the read and write sides must list in the same order.
 */
package com.wellevo.insolekit.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class InsoleRecord implements Parcelable {
    private String runningId;
    private Date createDate;
    /**
     * Sum of every calcGct passed to calcByStep; together with gctCount it yields the mean held in
     * gct, so setting either one alone changes the next mean.
     */
    private long gctSum;

    private long loseTime;// 丢包时间 ms
    private int incStepCount;// 补步总数

    /**
     * Starts at 0 and is incremented before the division in calcByStep, so that division never
     * sees zero.
     */
    private int gctCount = 0;

    private int steps;
    private int foreSteps;// 脚掌跑步步数
    private int wholeSteps;// 全脚掌跑步步数
    private int heelSteps;// 脚后跟跑步步数
    private int onlyForeSteps;// 纯前脚跑步步数
    private int rightTouchSteps;// 正确着地步数
    private int touchType;// 主要着地方式
    private int overPronationCount;// 内卷数（次）
    private int underPronationCount;// 外翻数（次）
    private int normalPronationCount;// 正常数（次）
    private int pronationType;// 内翻外翻程度
    private int gct;// 触地时间(毫秒)
    private int stepFrequency;// 步频
    private int insoleStatus;// 鞋垫状态
    private String userId;
    private String insoleVersion;// 鞋垫软件版本
    private String insoleBatch;// 鞋垫批次
    private String otherRunningId;// 鞋垫内部存储的运动ID
    private int packageCount;// 包数量
    /**
     * Treated as seconds: getTouchProcess multiplies it by 1000 to set it against gct, and
     * getRunningTime subtracts loseTime after dividing it by 1000.
     */
    private long testTime;

    /**
     * Phase totals filled by calcByStep and read by getTouchProcess: the three InBT fields serve
     * touch type 3, the two InWT fields type 2, and the three InFT fields type 1; type 2 keeps no
     * first-phase total.
     */
    private int process1InBT = 0;
    private int process2InBT = 0;
    private int process3InBT = 0;
    private int process2InWT = 0;
    private int process3InWT = 0;
    private int process1InFT = 0;
    private int process2InFT = 0;
    private int process3InFT = 0;

    private int sampleFreq;

    /**
     * Samples carried with the record; parcelled as a typed list through
     * InsoleRealTimeData.CREATOR.
     */
    private List<InsoleRealTimeData> sampleDatas;
    private int offlineIndex;

    public InsoleRecord() {
    }

    /**
     * 算上了补包步数
     */
    public int getRealStepCount() {
        // Subtracts the compensated steps from the raw total; e.g. steps 1000 and incStepCount 30
        // give 970.
        return steps - incStepCount;
    }

    public void setIncStepCount(int incStepCount) {
        this.incStepCount = incStepCount;
    }

    /**
     * Folds one step into the record. The mean is updated on every call, e.g. calcGct 200 then 220
     * gives gctSum 420, gctCount 2 and gct 210, with the int cast dropping fractions. Calling it
     * again with the same data counts the step again in the mean, and again in the phase totals
     * once it has been split.
     */
    public void calcByStep(InsoleData data) {
        gctSum += data.getCalcGct();
        gctCount++;
        gct = (int) (gctSum / gctCount);

        // Phases are split only when the contact time exceeds point3Ended scaled by 20, the
        // scaling every branch uses to set point values against calcGct; this keeps each computed
        // third phase, calcGct - point3Ended * 20, positive.
        if (data.getCalcGct() > data.getPoint3Ended() * 20) {
            switch (data.getTouchType()) {
                // Type 4 only marks the step, putting its whole contact time in phase 3; no total
                // changes, and getTouchProcess gives type 4 all of gct in phase 3 without reading
                // any totals.
                case 4:
                    data.setProcess3(data.getCalcGct());
                    break;
                case 3:
                    // A positive process3 marks a step already split, e.g. by an earlier call, so
                    // its stored phases are added as they are rather than recomputed.
                    if (data.getProcess3() > 0) {
                        // 已经统计过了
                        process1InBT += data.getProcess1();
                        process2InBT += data.getProcess2();
                        process3InBT += data.getProcess3();
                    } else {
                        // When foreEnded is set and point3Ended lies after it, nothing is added
                        // and the step stays unsplit.
                        if (data.getForeEnded() != 0 && data.getPoint3Ended() > data.getForeEnded()) {
                            // 到达脚后跟
                        } else if (data.getForeStarted() != 0) {
                            // Phase 1 runs up to foreStarted and phase 2 from there to
                            // point3Ended; e.g. foreStarted 3, point3Ended 8 and calcGct 250 give
                            // 60, 100 and 90, which sum back to 250. A non-positive phase 2 skips
                            // the step entirely.
                            int point23gct = (data.getPoint3Ended() - data.getForeStarted()) * 20;
                            if (point23gct > 0) {
                                process1InBT += data.getForeStarted() * 20;
                                process2InBT += point23gct;
                                process3InBT += data.getCalcGct() - data.getPoint3Ended() * 20;
                                data.setProcess1(data.getForeStarted() * 20);
                                data.setProcess2(point23gct);
                                data.setProcess3(data.getCalcGct() - data.getPoint3Ended() * 20);
                            }
                        } else {
                            // Without fore timing, phase 1 ends at point3Ended and the remainder
                            // is split 60/40 with each share truncated, so phases 2 and 3 can fall
                            // one short of the remainder; e.g. point3Ended 5 and calcGct 251 give
                            // 100, then 151 split into 90 and 60.
                            process1InBT += data.getPoint3Ended() * 20;
                            int leftGct = data.getCalcGct() - data.getPoint3Ended() * 20;
                            process2InBT += leftGct * 0.6;
                            process3InBT += leftGct * 0.4;
                            data.setProcess1(data.getPoint3Ended() * 20);
                            data.setProcess2((int) (leftGct * 0.6));
                            data.setProcess3((int) (leftGct * 0.4));
                        }
                    }

                    break;
                case 2:
                    if (data.getProcess3() > 0) {
                        // 已经统计过了
                        process2InWT += data.getProcess2();
                        process3InWT += data.getProcess3();
                    } else {
                        // Type 2 has no first phase: phase 2 runs to point3Ended and phase 3 takes
                        // the rest, e.g. point3Ended 6 and calcGct 240 give 120 and 120. A stored
                        // process1 is ignored even for a step that is already split.
                        process2InWT += data.getPoint3Ended() * 20;
                        process3InWT += data.getCalcGct() - data.getPoint3Ended() * 20;
                        data.setProcess2(data.getPoint3Ended() * 20);
                        data.setProcess3(data.getCalcGct() - data.getPoint3Ended() * 20);
                    }
                    break;
                case 1:
                    if (data.getProcess3() > 0) {
                        // 已经统计过了
                        process1InFT += data.getProcess1();
                        process2InFT += data.getProcess2();
                        process3InFT += data.getProcess3();
                    } else {
                        // A point3Started of 0 sends the whole contact time to phase 3.
                        if (data.getPoint3Started() == 0) {// 无效数据
                            process3InFT += data.getCalcGct();
                            data.setProcess3(data.getCalcGct());
                        } else {
                            // Otherwise the phases split at point3Started and point3Ended; e.g. 2,
                            // 7 and calcGct 200 give 40, 100 and 60.
                            process1InFT += data.getPoint3Started() * 20;
                            int point23gct = (data.getPoint3Ended() - data.getPoint3Started()) * 20;
                            process2InFT += point23gct;
                            process3InFT += data.getCalcGct() - data.getPoint3Ended() * 20;
                            data.setProcess1(data.getPoint3Started() * 20);
                            data.setProcess2(point23gct);
                            data.setProcess3(data.getCalcGct() - data.getPoint3Ended() * 20);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns {phase1, phase2, phase3, recoverTime}, scaling the mean gct by the shares of the
     * totals for the record's touchType, which is set apart from the per-step types calcByStep
     * used. For type 3 with totals 50, 100 and 50 and gct 200, the shares 0.25, 0.5 and 0.25 give
     * 50, 100 and 50.
     */
    public int[] getTouchProcess() {
        float f1 = 0;
        float f2 = 0;
        // Type 4 keeps these defaults and gives all of gct to phase 3; any type outside 1 to 4
        // ends with all three phases at 0.
        float f3 = 1;
        switch (touchType) {
            case 4:
                break;
            case 3:
                // Phase 3 is taken as the rest of 1 so the shares add to 1 before the int casts.
                // If the totals are all 0 the float division yields NaN, and casting NaN to int
                // gives 0, so every phase comes out 0.
                f1 = ((float) process1InBT) / (process1InBT + process2InBT + process3InBT);
                f2 = ((float) process2InBT) / (process1InBT + process2InBT + process3InBT);
                f3 = 1 - f1 - f2;
                break;
            case 2:
                f2 = ((float) process2InWT) / (process2InWT + process3InWT);
                f3 = 1 - f2;
                break;
            case 1:
                f1 = ((float) process1InFT) / (process1InFT + process2InFT + process3InFT);
                f2 = ((float) process2InFT) / (process1InFT + process2InFT + process3InFT);
                f3 = 1 - f1 - f2;
                break;
            default:
                f3 = 0;
                break;
        }
        int recoverTime = 0;
        if (steps > 0) {
            // testTime is multiplied by 1000 before the long division; e.g. testTime 60 and steps
            // 150 give 400, and gct 250 leaves 150. A negative result is clamped to 0, and with no
            // steps the recovery time stays 0.
            int stepInterval = (int) (testTime * 1000 / steps);
            recoverTime = stepInterval - gct;// 计算恢复时间
            if (recoverTime <= 0) {
                recoverTime = 0;
            }
        }
        return new int[]{(int) (f1 * gct), (int) (f2 * gct), (int) (f3 * gct), recoverTime};
    }

    public long getLoseTime() {
        return loseTime;
    }

    public void setLoseTime(long loseTime) {
        this.loseTime = loseTime;
    }

    public long getGctSum() {
        return gctSum;
    }

    public void setGctSum(long gctSum) {
        this.gctSum = gctSum;
    }

    /**
     * Integer division drops partial seconds; e.g. testTime 600 and loseTime 2500 give 598.
     */
    public long getRunningTime() {
        // 丢包时间为毫秒，换算成秒后扣除
        return testTime - (loseTime / 1000);
    }

    public long getTestTime() {
        return testTime;
    }

    public void setTestTime(long testTime) {
        this.testTime = testTime;
    }

    public int getForeSteps() {
        return foreSteps;
    }

    public void setForeSteps(int foreSteps) {
        this.foreSteps = foreSteps;
    }

    public int getWholeSteps() {
        return wholeSteps;
    }

    public void setWholeSteps(int wholeSteps) {
        this.wholeSteps = wholeSteps;
    }

    public int getHeelSteps() {
        return heelSteps;
    }

    public void setHeelSteps(int heelSteps) {
        this.heelSteps = heelSteps;
    }

    public String getRunningId() {
        return runningId;
    }

    public void setRunningId(String runningId) {
        this.runningId = runningId;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getRightTouchSteps() {
        return rightTouchSteps;
    }

    public void setRightTouchSteps(int rightTouchSteps) {
        this.rightTouchSteps = rightTouchSteps;
    }

    public int getTouchType() {
        return touchType;
    }

    public void setTouchType(int touchType) {
        this.touchType = touchType;
    }

    public int getPronationType() {
        return pronationType;
    }

    public void setPronationType(int pronationType) {
        this.pronationType = pronationType;
    }

    public int getGct() {
        return gct;
    }

    public void setGct(int gct) {
        this.gct = gct;
    }

    public int getStepFrequency() {
        return stepFrequency;
    }

    public void setStepFrequency(int stepFrequency) {
        this.stepFrequency = stepFrequency;
    }

    public int getInsoleStatus() {
        return insoleStatus;
    }

    public void setInsoleStatus(int insoleStatus) {
        this.insoleStatus = insoleStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInsoleVersion() {
        return insoleVersion;
    }

    public void setInsoleVersion(String insoleVersion) {
        this.insoleVersion = insoleVersion;
    }

    public String getInsoleBatch() {
        return insoleBatch;
    }

    public void setInsoleBatch(String insoleBatch) {
        this.insoleBatch = insoleBatch;
    }

    public String getOtherRunningId() {
        return otherRunningId;
    }

    public void setOtherRunningId(String otherRunningId) {
        this.otherRunningId = otherRunningId;
    }

    public int getPackageCount() {
        return packageCount;
    }

    public void setPackageCount(int packageCount) {
        this.packageCount = packageCount;
    }

    public int getProcess1InBT() {
        return process1InBT;
    }

    public void setProcess1InBT(int process1InBT) {
        this.process1InBT = process1InBT;
    }

    public int getProcess2InBT() {
        return process2InBT;
    }

    public void setProcess2InBT(int process2InBT) {
        this.process2InBT = process2InBT;
    }

    public int getProcess3InBT() {
        return process3InBT;
    }

    public void setProcess3InBT(int process3InBT) {
        this.process3InBT = process3InBT;
    }

    public int getProcess2InWT() {
        return process2InWT;
    }

    public void setProcess2InWT(int process2InWT) {
        this.process2InWT = process2InWT;
    }

    public int getProcess3InWT() {
        return process3InWT;
    }

    public void setProcess3InWT(int process3InWT) {
        this.process3InWT = process3InWT;
    }

    public int getProcess1InFT() {
        return process1InFT;
    }

    public void setProcess1InFT(int process1InFT) {
        this.process1InFT = process1InFT;
    }

    public int getProcess2InFT() {
        return process2InFT;
    }

    public void setProcess2InFT(int process2InFT) {
        this.process2InFT = process2InFT;
    }

    public int getProcess3InFT() {
        return process3InFT;
    }

    public void setProcess3InFT(int process3InFT) {
        this.process3InFT = process3InFT;
    }

    public int getOverPronationCount() {
        return overPronationCount;
    }

    public void setOverPronationCount(int overPronationCount) {
        this.overPronationCount = overPronationCount;
    }

    public int getUnderPronationCount() {
        return underPronationCount;
    }

    public void setUnderPronationCount(int underPronationCount) {
        this.underPronationCount = underPronationCount;
    }

    public int getNormalPronationCount() {
        return normalPronationCount;
    }

    public void setNormalPronationCount(int normalPronationCount) {
        this.normalPronationCount = normalPronationCount;
    }

    public int getGctCount() {
        return gctCount;
    }

    public void setGctCount(int gctCount) {
        this.gctCount = gctCount;
    }

    public int getOnlyForeSteps() {
        return onlyForeSteps;
    }

    public void setOnlyForeSteps(int onlyForeSteps) {
        this.onlyForeSteps = onlyForeSteps;
    }

    public List<InsoleRealTimeData> getSampleDatas() {
        return sampleDatas;
    }

    public void setSampleDatas(List<InsoleRealTimeData> sampleDatas) {
        this.sampleDatas = sampleDatas;
    }

    public int getOfflineIndex() {
        return offlineIndex;
    }

    public void setOfflineIndex(int offlineIndex) {
        this.offlineIndex = offlineIndex;
    }

    public int getSampleFreq() {
        return sampleFreq;
    }

    public void setSampleFreq(int sampleFreq) {
        this.sampleFreq = sampleFreq;
    }

    /**
     * Builds a shallow copy: createDate and sampleDatas are the same objects in both records, so
     * changing the date or the list through one shows in the other.
     */
    public InsoleRecord copy() {
        InsoleRecord insoleRecord = new InsoleRecord();
        insoleRecord.runningId = runningId;
        insoleRecord.createDate = createDate;
        insoleRecord.gctSum = gctSum;
        insoleRecord.gctCount = gctCount;
        insoleRecord.steps = steps;
        insoleRecord.foreSteps = foreSteps;
        insoleRecord.wholeSteps = wholeSteps;
        insoleRecord.heelSteps = heelSteps;
        insoleRecord.rightTouchSteps = rightTouchSteps;
        insoleRecord.touchType = touchType;
        insoleRecord.overPronationCount = overPronationCount;
        insoleRecord.underPronationCount = underPronationCount;
        insoleRecord.normalPronationCount = normalPronationCount;
        insoleRecord.pronationType = pronationType;
        insoleRecord.gct = gct;
        insoleRecord.stepFrequency = stepFrequency;
        insoleRecord.insoleStatus = insoleStatus;
        insoleRecord.userId = userId;
        insoleRecord.insoleVersion = insoleVersion;
        insoleRecord.insoleBatch = insoleBatch;
        insoleRecord.otherRunningId = otherRunningId;
        insoleRecord.packageCount = packageCount;
        insoleRecord.testTime = testTime;
        insoleRecord.process1InBT = process1InBT;
        insoleRecord.process2InBT = process2InBT;
        insoleRecord.process3InBT = process3InBT;
        insoleRecord.process2InWT = process2InWT;
        insoleRecord.process3InWT = process3InWT;
        insoleRecord.process1InFT = process1InFT;
        insoleRecord.process2InFT = process2InFT;
        insoleRecord.process3InFT = process3InFT;
        insoleRecord.loseTime = loseTime;
        insoleRecord.incStepCount = incStepCount;
        insoleRecord.onlyForeSteps = onlyForeSteps;
        insoleRecord.sampleFreq = sampleFreq;
        insoleRecord.sampleDatas = sampleDatas;
        return insoleRecord;
    }

    /**
     * Reads fields in the order writeToParcel writes them; a stored -1 for createDate becomes
     * null, and sampleDatas is rebuilt element by element with InsoleRealTimeData.CREATOR.
     */
    protected InsoleRecord(Parcel in) {
        runningId = in.readString();
        long tmpCreateDate = in.readLong();
        createDate = tmpCreateDate == -1 ? null : new Date(tmpCreateDate);
        gctSum = in.readLong();
        gctCount = in.readInt();
        steps = in.readInt();
        foreSteps = in.readInt();
        wholeSteps = in.readInt();
        heelSteps = in.readInt();
        onlyForeSteps = in.readInt();
        rightTouchSteps = in.readInt();
        touchType = in.readInt();
        overPronationCount = in.readInt();
        underPronationCount = in.readInt();
        normalPronationCount = in.readInt();
        pronationType = in.readInt();
        gct = in.readInt();
        stepFrequency = in.readInt();
        insoleStatus = in.readInt();
        userId = in.readString();
        insoleVersion = in.readString();
        insoleBatch = in.readString();
        otherRunningId = in.readString();
        packageCount = in.readInt();
        testTime = in.readLong();
        loseTime = in.readLong();
        incStepCount = in.readInt();
        process1InBT = in.readInt();
        process2InBT = in.readInt();
        process3InBT = in.readInt();
        process2InWT = in.readInt();
        process3InWT = in.readInt();
        process1InFT = in.readInt();
        process2InFT = in.readInt();
        process3InFT = in.readInt();
        sampleDatas = in.createTypedArrayList(InsoleRealTimeData.CREATOR);
        sampleFreq = in.readInt();
    }


    /**
     * Same read sequence as the parcel constructor, but into an existing instance; both must
     * change together with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        runningId = in.readString();
        long tmpCreateDate = in.readLong();
        createDate = tmpCreateDate == -1 ? null : new Date(tmpCreateDate);
        gctSum = in.readLong();
        gctCount = in.readInt();
        steps = in.readInt();
        foreSteps = in.readInt();
        wholeSteps = in.readInt();
        heelSteps = in.readInt();
        onlyForeSteps = in.readInt();
        rightTouchSteps = in.readInt();
        touchType = in.readInt();
        overPronationCount = in.readInt();
        underPronationCount = in.readInt();
        normalPronationCount = in.readInt();
        pronationType = in.readInt();
        gct = in.readInt();
        stepFrequency = in.readInt();
        insoleStatus = in.readInt();
        userId = in.readString();
        insoleVersion = in.readString();
        insoleBatch = in.readString();
        otherRunningId = in.readString();
        packageCount = in.readInt();
        testTime = in.readLong();
        loseTime = in.readLong();
        incStepCount = in.readInt();
        process1InBT = in.readInt();
        process2InBT = in.readInt();
        process3InBT = in.readInt();
        process2InWT = in.readInt();
        process3InWT = in.readInt();
        process1InFT = in.readInt();
        process2InFT = in.readInt();
        process3InFT = in.readInt();
        sampleDatas = in.createTypedArrayList(InsoleRealTimeData.CREATOR);
        sampleFreq = in.readInt();
    }

    /**
     * Factory the Parcel machinery uses to recreate records and arrays of them.
     */
    public static final Creator<InsoleRecord> CREATOR = new Creator<InsoleRecord>() {
        @Override
        public InsoleRecord createFromParcel(Parcel in) {
            return new InsoleRecord(in);
        }

        @Override
        public InsoleRecord[] newArray(int size) {
            return new InsoleRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every parcelled field in a fixed order; inserting or moving a field here needs the
     * same change in both read paths, or every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(runningId);
        // A null createDate is encoded as -1, which the read side turns back into null.
        dest.writeLong(this.createDate != null ? this.createDate.getTime() : -1);
        dest.writeLong(gctSum);
        dest.writeInt(gctCount);
        dest.writeInt(steps);
        dest.writeInt(foreSteps);
        dest.writeInt(wholeSteps);
        dest.writeInt(heelSteps);
        dest.writeInt(onlyForeSteps);
        dest.writeInt(rightTouchSteps);
        dest.writeInt(touchType);
        dest.writeInt(overPronationCount);
        dest.writeInt(underPronationCount);
        dest.writeInt(normalPronationCount);
        dest.writeInt(pronationType);
        dest.writeInt(gct);
        dest.writeInt(stepFrequency);
        dest.writeInt(insoleStatus);
        dest.writeString(userId);
        dest.writeString(insoleVersion);
        dest.writeString(insoleBatch);
        dest.writeString(otherRunningId);
        dest.writeInt(packageCount);
        dest.writeLong(testTime);
        dest.writeLong(loseTime);
        dest.writeInt(incStepCount);
        dest.writeInt(process1InBT);
        dest.writeInt(process2InBT);
        dest.writeInt(process3InBT);
        dest.writeInt(process2InWT);
        dest.writeInt(process3InWT);
        dest.writeInt(process1InFT);
        dest.writeInt(process2InFT);
        dest.writeInt(process3InFT);
        dest.writeTypedList(sampleDatas);
        dest.writeInt(sampleFreq);
    }
}
