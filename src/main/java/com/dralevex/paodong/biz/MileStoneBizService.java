/*
 * Read-only queries over MileStone rows in Realm, copied into MileStoneDto objects. Both finders
 * use the caller's Realm when it is open; otherwise they open one through DbHelper and close it
 * after copying. A single instance is created lazily by the holder class, and readResolve returns
 * that same instance when one is deserialized.
 */
package com.dralevex.paodong.biz;

import com.dralevex.paodong.core.database.DbHelper;
import com.dralevex.paodong.model.database.MileStone;
import com.dralevex.paodong.model.entity.dto.MileStoneDto;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/** 里程碑：从数据库读取用户的里程碑 */
public class MileStoneBizService implements Serializable {
    Logger logger = Logger.getLogger(MileStoneBizService.class);

    private MileStoneBizService() {
    }

    public static MileStoneBizService getInstance() {
        return MileStoneBizService.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        /**
         * Created on the first getInstance call; JVM class initialisation makes that creation
         * happen once.
         */
        static final MileStoneBizService instance = new MileStoneBizService();
    }

    /**
     * Deserialization returns the shared instance instead of a second copy.
     */
    private Object readResolve() {
        return MileStoneBizService.getInstance();
    }

    /**
     * 用户当前有效的里程碑，每种一条，按类型排序
     */
    public List<MileStoneDto> findAllMileStonesByUserId(String userId, Realm realm) {
        // needClose records whether this method opened the Realm. A Realm passed in by the caller
        // is never closed here.
        boolean needClose = false;
        if (realm == null || realm.isClosed()) {
            needClose = true;
            realm = DbHelper.getInstance().getDbConnect();
        }

        RealmQuery<MileStone> query = realm.where(MileStone.class);
        query.equalTo("userId", userId);
        // valid is stored as the string "1", not as a number or boolean.
        query.equalTo("valid", "1");
        // Ordered by stoneType ascending, ties in no stated order.
        RealmResults<MileStone> mileStones = query.findAllSorted("stoneType", Sort.ASCENDING);
        // Rows are copied before the Realm may be closed, because Realm results cannot be read
        // after their Realm closes.
        List<MileStoneDto> mileStoneDtos = toDtos(mileStones);
        if (needClose) {
            DbHelper.getInstance().closeDbConnect(realm);
        }
        return mileStoneDtos;
    }

    /**
     * 用户某一类型的里程碑记录，最新的在前
     */
    public List<MileStoneDto> findMileStonesByUserIdNType(int stoneType, String userId, Realm realm) {
        boolean needClose = false;
        if (realm == null || realm.isClosed()) {
            needClose = true;
            realm = DbHelper.getInstance().getDbConnect();
        }

        RealmQuery<MileStone> query = realm.where(MileStone.class);
        query.equalTo("userId", userId);
        query.equalTo("stoneType", stoneType);
        // stoneTime descending puts the most recent record first.
        RealmResults<MileStone> mileStones = query.findAllSorted("stoneTime", Sort.DESCENDING);
        List<MileStoneDto> mileStoneDtos = toDtos(mileStones);
        logger.info("findMileStonesByUserIdNType: type = " + stoneType + ", count = " + mileStoneDtos.size());
        if (needClose) {
            DbHelper.getInstance().closeDbConnect(realm);
        }
        return mileStoneDtos;
    }

    /**
     * Copies fourteen fields per row into a new list; no rows give an empty list, never null.
     */
    private List<MileStoneDto> toDtos(RealmResults<MileStone> mileStones) {
        List<MileStoneDto> mileStoneDtos = new ArrayList<MileStoneDto>();
        for (MileStone mileStone : mileStones) {
            MileStoneDto mileStoneDto = new MileStoneDto();
            mileStoneDto.setRemoteMileStoneId(mileStone.getRemoteMileStoneId());
            mileStoneDto.setStrMileStoneId(mileStone.getStrMileStoneId());
            mileStoneDto.setUserId(mileStone.getUserId());
            mileStoneDto.setRunningId(mileStone.getRunningId());
            mileStoneDto.setStoneType(mileStone.getStoneType());
            mileStoneDto.setOriginValue(mileStone.getOriginValue());
            mileStoneDto.setDisplayValue(mileStone.getDisplayValue());
            mileStoneDto.setOriginUnit(mileStone.getOriginUnit());
            mileStoneDto.setDisplayUnit(mileStone.getDisplayUnit());
            mileStoneDto.setCreateTime(mileStone.getCreateTime());
            mileStoneDto.setStoneTime(mileStone.getStoneTime());
            mileStoneDto.setIsUpload(mileStone.getIsUpload());
            mileStoneDto.setValid(mileStone.getValid());
            mileStoneDto.setShoeMappingId(mileStone.getShoeMappingId());
            mileStoneDtos.add(mileStoneDto);
        }
        return mileStoneDtos;
    }
}
