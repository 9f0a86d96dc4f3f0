/*
 * Process-wide singleton that holds the current insole session state: last record, last step
 * sample, device address, pending records and two counters. It also turns a gap in stored insole
 * points into a step correction for the insole SDK. initLocalInsoleService and
 * cleanLocalInsoleService bracket a session by creating or dropping the last record and step
 * objects and zeroing both counters. correctInsolePoint reads two marked points from Realm,
 * converts the time between them into a step count, and passes the count and the duration to the
 * SDK's own InsoleManager singleton.
 */
package com.dralevex.paodong.biz;

import com.wellevo.insolekit.module.InsoleData;
import com.wellevo.insolekit.module.InsoleRecord;
import com.dralevex.paodong.core.database.DbHelper;
import com.dralevex.paodong.model.database.InsolePoint;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class InsoleManager {
    private InsoleData lastInsoleStep;
    private InsoleRecord lastInsoleRecord;
    private String curInsoleAddress;

    private InsoleRecord unValidRunningInsoleRecord;
    private InsoleRecord needCombindRecord;

    private Logger logger = Logger.getLogger(InsoleManager.class);

    /**
     * Holder idiom: the instance is created when the holder class is first initialized, on the
     * first getInstance call, and JVM class initialization makes that creation happen once.
     */
    private static class InsoleHolder {
        static final InsoleManager instance = new InsoleManager();
    }

    public static InsoleManager getInstance() {
        return InsoleHolder.instance;
    }

    /**
     * Gives the session fresh non-null record and step objects. After cleanLocalInsoleService,
     * getLastInsoleRecord and getLastInsoleStep return null until this runs again.
     */
    public void initLocalInsoleService() {
        lastInsoleRecord = new InsoleRecord();
        lastInsoleStep = new InsoleData();
        stepCount = 0;
        sampleCount = 0;
    }

    public void cleanLocalInsoleService() {
        lastInsoleRecord = null;
        lastInsoleStep = null;
        stepCount = 0;
        sampleCount = 0;
    }

    /**
     * Public counters. Both initLocalInsoleService and cleanLocalInsoleService reset them to 0,
     * and no other method in this class changes them.
     */
    public int stepCount;
    public int sampleCount;

    //根据丢失区间两端点的时间差和给定步频估算丢失的步数，并交给鞋垫SDK修正
    public void correctInsolePoint(int stepFireq, Realm realm) {
        int needAddStep = 0;
        ArrayList<InsolePoint> needCombindPoints = new ArrayList<>();
        // Uses the caller's Realm when it is open. Otherwise it opens its own connection and sets
        // needCloseDb, so that only a connection opened here is closed at the end.
        Realm realmTemp = null;
        boolean needCloseDb = false;
        //传入的realm参数为null 自己new一个
        //传入的realm已经close 自己new一个
        if(realm == null || realm.isClosed()) {
            realmTemp = DbHelper.getInstance().getDbConnect();
            needCloseDb = true;
        } else {
            realmTemp = realm;
        }
        RealmQuery q1 = realmTemp.where(InsolePoint.class);
        q1.equalTo("loseSign", 1);
        // The lost interval runs from the newest point marked 1 (the last one in ascending
        // collectTime order) to the newest point marked 2.
        InsolePoint firstLostPoint = null;
        if (q1.findAllSorted("collectTime", Sort.ASCENDING).size() > 0) {
            firstLostPoint = (InsolePoint) q1.findAllSorted("collectTime", Sort.ASCENDING).last();
        }
        RealmQuery q2 = realmTemp.where(InsolePoint.class);
        q2.equalTo("loseSign", 2);
        RealmResults result2 = q2.findAllSorted("collectTime", Sort.ASCENDING);
        InsolePoint lastLostPoint = null;
        if (result2.size() > 0) {
            lastLostPoint = (InsolePoint) result2.last();
        }

        long durationLose = 0;
        realmTemp.beginTransaction();
        if (firstLostPoint != null && lastLostPoint != null) {
            durationLose += lastLostPoint.getCollectTime().getTime() - firstLostPoint.getCollectTime().getTime();
            // Minutes lost times steps per minute, truncated: 90,000 ms at 180 steps/min gives 1.5
            // × 180 = 270 steps. If either point is missing, the duration stays 0, and the SDK
            // call below still receives 0 steps and 0 seconds.
            needAddStep = (int) ((durationLose / 60000F) * stepFireq);
        }
        realmTemp.commitTransaction();
        logger.error("AdjustStep  totalStep " + needAddStep + " StepFreq " + stepFireq + " totaltime " + durationLose);
        // The SDK gets the step total and the duration in whole seconds, so 90,000 ms becomes 90.
        com.wellevo.insolekit.manager.InsoleManager.getInstance().adjustStep(needAddStep, (int) (durationLose / 1000));

        if (needCloseDb) {
            DbHelper.getInstance().closeDbConnect(realmTemp);
        }
    }

    public String getCurInsoleAddress() {
        return curInsoleAddress;
    }

    public void setCurInsoleAddress(String curInsoleAddress) {
        this.curInsoleAddress = curInsoleAddress;
    }

    public InsoleRecord getUnValidRunningInsoleRecord() {
        return unValidRunningInsoleRecord;
    }

    public void setUnValidRunningInsoleRecord(InsoleRecord unValidRunningInsoleRecord) {
        this.unValidRunningInsoleRecord = unValidRunningInsoleRecord;
    }

    public InsoleData getLastInsoleStep() {
        return lastInsoleStep;
    }

    public void setLastInsoleStep(InsoleData lastInsoleStep) {
        this.lastInsoleStep = lastInsoleStep;
    }

    public InsoleRecord getLastInsoleRecord() {
        return lastInsoleRecord;
    }

    public void setLastInsoleRecord(InsoleRecord lastInsoleRecord) {
        this.lastInsoleRecord = lastInsoleRecord;
    }

    public InsoleRecord getNeedCombindRecord() {
        return needCombindRecord;
    }

    public void setNeedCombindRecord(InsoleRecord needCombindRecord) {
        this.needCombindRecord = needCombindRecord;
    }
}
