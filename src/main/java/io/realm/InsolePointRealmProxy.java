/*
 * Backs the InsolePoint model with a Realm table row: each realmGet$/realmSet$ pair reads or
 * writes one of 22 columns through ProxyState, using column indices resolved once and kept in
 * InsolePointColumnInfo. The static methods declare and check the table layout
 * (createRealmObjectSchema, initTable, validateTable), build objects from JSON, copy plain model
 * objects into a Realm (copyOrUpdate, copy, insert, insertOrUpdate) and turn managed objects back
 * into plain ones (createDetachedCopy). A proxy takes its Realm, row and column info from
 * BaseRealm.objectContext the first time it is touched, so that context must be filled before a
 * proxy is constructed. Setter calls made before construction finishes are stored only when
 * default values are accepted; after that they write straight to the row. Equality and hashing
 * depend on Realm path, table name and row index, never on field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dralevex.paodong.model.database.InsolePoint;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class so that Realm can hand out instances whose accessors are overridden to
 * reach the database. It implements RealmObjectProxy so other Realm code can reach its ProxyState,
 * and InsolePointRealmProxyInterface so the static helpers below can call realmGet$/realmSet$
 * through one type on both proxies and plain model objects, which the casts in
 * createUsingJsonStream and createDetachedCopy rely on.
 */
public class InsolePointRealmProxy extends com.dralevex.paodong.model.database.InsolePoint
    implements RealmObjectProxy, InsolePointRealmProxyInterface {

    /**
     * Holds the column index of every InsolePoint field, so accessors address cells by number
     * instead of looking names up on each call. An instance is built from a table by the
     * constructor, overwritten from another instance with copyColumnInfoFrom, and duplicated with
     * clone.
     */
    static final class InsolePointColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Each ...Index field is the position of the like-named column in the InsolePoint table.
         * The proxy's getters and setters and the static insert helpers pass these numbers
         * straight to Row and Table calls, so a value that no longer matches the table would read
         * or write the wrong column.
         */
        public long idIndex;
        public long runningTimeIndex;
        public long runningIdIndex;
        public long remoteIdIndex;
        public long stepFrequencyIndex;
        public long stepCountIndex;
        public long footStepCountIndex;
        public long gctSumIndex;
        public long fontSumIndex;
        public long backSumIndex;
        public long collectTimeIndex;
        public long stepTimeIndex;
        public long realGctIndex;
        public long statusIndex;
        public long loseSignIndex;
        public long distanceIndex;
        public long markIndex;
        /**
         * The underscore is part of the column name, so the lookup string in the constructor must
         * keep it exactly as touch_type.
         */
        public long touch_typeIndex;
        public long pronation_typeIndex;
        public long process1Index;
        public long process2Index;
        public long process3Index;

        /**
         * Resolves all 22 column indices for the table at path, storing each both in its own field
         * and under its field name in indicesMap. The lookup itself is done by
         * ColumnInfo.getValidColumnIndex, which receives path and the class name "InsolePoint"
         * along with the table and column name.
         */
        InsolePointColumnInfo(String path, Table table) {
            // Capacity 22 is rounded up by HashMap to 32 buckets with a resize threshold of 24 at
            // the default load factor, so inserting the 22 entries below never triggers a resize.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(22);
            this.idIndex = getValidColumnIndex(path, table, "InsolePoint", "id");
            indicesMap.put("id", this.idIndex);
            this.runningTimeIndex = getValidColumnIndex(path, table, "InsolePoint", "runningTime");
            indicesMap.put("runningTime", this.runningTimeIndex);
            this.runningIdIndex = getValidColumnIndex(path, table, "InsolePoint", "runningId");
            indicesMap.put("runningId", this.runningIdIndex);
            this.remoteIdIndex = getValidColumnIndex(path, table, "InsolePoint", "remoteId");
            indicesMap.put("remoteId", this.remoteIdIndex);
            this.stepFrequencyIndex = getValidColumnIndex(path, table, "InsolePoint", "stepFrequency");
            indicesMap.put("stepFrequency", this.stepFrequencyIndex);
            this.stepCountIndex = getValidColumnIndex(path, table, "InsolePoint", "stepCount");
            indicesMap.put("stepCount", this.stepCountIndex);
            this.footStepCountIndex = getValidColumnIndex(path, table, "InsolePoint", "footStepCount");
            indicesMap.put("footStepCount", this.footStepCountIndex);
            this.gctSumIndex = getValidColumnIndex(path, table, "InsolePoint", "gctSum");
            indicesMap.put("gctSum", this.gctSumIndex);
            this.fontSumIndex = getValidColumnIndex(path, table, "InsolePoint", "fontSum");
            indicesMap.put("fontSum", this.fontSumIndex);
            this.backSumIndex = getValidColumnIndex(path, table, "InsolePoint", "backSum");
            indicesMap.put("backSum", this.backSumIndex);
            this.collectTimeIndex = getValidColumnIndex(path, table, "InsolePoint", "collectTime");
            indicesMap.put("collectTime", this.collectTimeIndex);
            this.stepTimeIndex = getValidColumnIndex(path, table, "InsolePoint", "stepTime");
            indicesMap.put("stepTime", this.stepTimeIndex);
            this.realGctIndex = getValidColumnIndex(path, table, "InsolePoint", "realGct");
            indicesMap.put("realGct", this.realGctIndex);
            this.statusIndex = getValidColumnIndex(path, table, "InsolePoint", "status");
            indicesMap.put("status", this.statusIndex);
            this.loseSignIndex = getValidColumnIndex(path, table, "InsolePoint", "loseSign");
            indicesMap.put("loseSign", this.loseSignIndex);
            this.distanceIndex = getValidColumnIndex(path, table, "InsolePoint", "distance");
            indicesMap.put("distance", this.distanceIndex);
            this.markIndex = getValidColumnIndex(path, table, "InsolePoint", "mark");
            indicesMap.put("mark", this.markIndex);
            this.touch_typeIndex = getValidColumnIndex(path, table, "InsolePoint", "touch_type");
            indicesMap.put("touch_type", this.touch_typeIndex);
            this.pronation_typeIndex = getValidColumnIndex(path, table, "InsolePoint", "pronation_type");
            indicesMap.put("pronation_type", this.pronation_typeIndex);
            this.process1Index = getValidColumnIndex(path, table, "InsolePoint", "process1");
            indicesMap.put("process1", this.process1Index);
            this.process2Index = getValidColumnIndex(path, table, "InsolePoint", "process2");
            indicesMap.put("process2", this.process2Index);
            this.process3Index = getValidColumnIndex(path, table, "InsolePoint", "process3");
            indicesMap.put("process3", this.process3Index);

            // Reached only after every lookup above has returned, so an exception from any lookup
            // leaves no name map installed.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every index with the one held by other, which must be an
         * InsolePointColumnInfo or the cast throws ClassCastException. Used to bring an existing
         * instance in line with indices resolved elsewhere without replacing the object that
         * proxies already hold.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final InsolePointColumnInfo otherInfo = (InsolePointColumnInfo) other;
            this.idIndex = otherInfo.idIndex;
            this.runningTimeIndex = otherInfo.runningTimeIndex;
            this.runningIdIndex = otherInfo.runningIdIndex;
            this.remoteIdIndex = otherInfo.remoteIdIndex;
            this.stepFrequencyIndex = otherInfo.stepFrequencyIndex;
            this.stepCountIndex = otherInfo.stepCountIndex;
            this.footStepCountIndex = otherInfo.footStepCountIndex;
            this.gctSumIndex = otherInfo.gctSumIndex;
            this.fontSumIndex = otherInfo.fontSumIndex;
            this.backSumIndex = otherInfo.backSumIndex;
            this.collectTimeIndex = otherInfo.collectTimeIndex;
            this.stepTimeIndex = otherInfo.stepTimeIndex;
            this.realGctIndex = otherInfo.realGctIndex;
            this.statusIndex = otherInfo.statusIndex;
            this.loseSignIndex = otherInfo.loseSignIndex;
            this.distanceIndex = otherInfo.distanceIndex;
            this.markIndex = otherInfo.markIndex;
            this.touch_typeIndex = otherInfo.touch_typeIndex;
            this.pronation_typeIndex = otherInfo.pronation_typeIndex;
            this.process1Index = otherInfo.process1Index;
            this.process2Index = otherInfo.process2Index;
            this.process3Index = otherInfo.process3Index;

            // The name map is set last so that it matches the index fields just copied.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Delegates to ColumnInfo's clone and narrows the result to InsolePointColumnInfo so
         * callers need no cast.
         */
        @Override
        public final InsolePointColumnInfo clone() {
            return (InsolePointColumnInfo) super.clone();
        }

    }
    /**
     * Column indices this proxy uses; assigned only in injectObjectContext from the context's
     * ColumnInfo, which must be an InsolePointColumnInfo for the cast there to succeed.
     */
    private InsolePointColumnInfo columnInfo;
    /**
     * Ties this object to its Realm, row, construction state, default-value flag and excluded
     * fields; null until injectObjectContext runs. Neither this field nor columnInfo has an
     * initializer, so values set while the model's constructor runs are not reset when this
     * subclass's own field initialization follows.
     */
    private ProxyState<com.dralevex.paodong.model.database.InsolePoint> proxyState;
    /**
     * Field names in the same order as the columns declared by createRealmObjectSchema and
     * initTable; the list is wrapped as unmodifiable, so callers of getFieldNames cannot add,
     * remove or reorder names.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("runningTime");
        fieldNames.add("runningId");
        fieldNames.add("remoteId");
        fieldNames.add("stepFrequency");
        fieldNames.add("stepCount");
        fieldNames.add("footStepCount");
        fieldNames.add("gctSum");
        fieldNames.add("fontSum");
        fieldNames.add("backSum");
        fieldNames.add("collectTime");
        fieldNames.add("stepTime");
        fieldNames.add("realGct");
        fieldNames.add("status");
        fieldNames.add("loseSign");
        fieldNames.add("distance");
        fieldNames.add("mark");
        fieldNames.add("touch_type");
        fieldNames.add("pronation_type");
        fieldNames.add("process1");
        fieldNames.add("process2");
        fieldNames.add("process3");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Makes sure the object context is attached, since the model's constructor may or may not have
     * touched an accessor already, then marks construction finished so later setter calls write to
     * the row instead of taking the construction path.
     */
    InsolePointRealmProxy() {
        if (proxyState == null) {
            // Runs only when no accessor fired during the model's constructor; otherwise the state
            // created then is kept rather than replaced.
            injectObjectContext();
        }
        // After this call the setters no longer take their isUnderConstruction branch and write
        // through the normal path.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded fields from
     * BaseRealm.objectContext into a new ProxyState. The context must already describe this
     * InsolePoint row when the proxy is created; if it holds column info of another class, the
     * cast below throws ClassCastException.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (InsolePointColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.dralevex.paodong.model.database.InsolePoint>(com.dralevex.paodong.model.database.InsolePoint.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made during construction, for example from the
        // model's constructor, are stored in the row or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads id from the row as a long and narrows it to int; a stored value outside int range
     * keeps only its low 32 bits, so 4294967297 would come back as 1. The Realm's checkIfValid
     * runs before any row access, and the context is injected first if the model's constructor
     * calls this getter before the proxy constructor has run.
     */
    @SuppressWarnings("cast")
    public int realmGet$id() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // Must precede the row access so the Realm's validity check runs on every read; removing
        // it would let reads reach the row unchecked.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Writes id along one of three paths: during construction with default values accepted,
     * through the Table with a trailing true; during construction without them, not at all; after
     * construction, through the Row once the Realm check passes. The int widens to long for
     * storage without any change in value.
     */
    public void realmSet$id(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // This branch serves calls made before setConstructionFinished runs in the proxy's
        // constructor, that is, calls coming from the model's constructor.
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                // Addresses the cell by column and row index through the Table, passing a trailing
                // true; in this class that form appears only in the construction-time branch of
                // the setters.
                row.getTable().setLong(columnInfo.idIndex, row.getIndex(), value, true);
            }
            // Returning here means a construction-time value is dropped whenever default values
            // are not accepted, as in copy, which then sets every field explicitly from its
            // source.
            return;
        }
        // Normal writes check the Realm first and then go through the Row, which already carries
        // its own row index.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idIndex, value);
    }

    /**
     * runningTime is the only 64-bit Java field besides the double, so the cast keeps the full
     * stored value and, unlike the int getters, loses no bits.
     */
    @SuppressWarnings("cast")
    public long realmGet$runningTime() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.runningTimeIndex);
    }

    /**
     * Same three write paths as the id setter; the long is stored as is, so any value from
     * Long.MIN_VALUE to Long.MAX_VALUE round-trips through the INTEGER column.
     */
    public void realmSet$runningTime(long value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.runningTimeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.runningTimeIndex, value);
    }

    /**
     * Reads the nullable runningId string; unlike the numeric getters there is no narrowing cast
     * and no separate isNull check before the read.
     */
    public String realmGet$runningId() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.runningIdIndex);
    }

    /**
     * runningId may hold null, so both the construction path and the normal path split on the
     * value: null goes through setNull, anything else through setString. The construction path
     * again writes only when default values are accepted.
     */
    public void realmSet$runningId(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                // Null is routed to setNull instead of setString because the string column is
                // declared nullable in initTable and validateTable requires that.
                if (value == null) {
                    row.getTable().setNull(columnInfo.runningIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.runningIdIndex, row.getIndex(), value, true);
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.runningIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.runningIdIndex, value);
        }
    }

    /**
     * Same read pattern as runningId: the Realm check first, then the nullable string cell at
     * remoteIdIndex.
     */
    public String realmGet$remoteId() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remoteIdIndex);
    }

    /**
     * Mirrors the runningId setter for remoteId, splitting on null so that a null value clears the
     * nullable cell rather than being passed to setString.
     */
    public void realmSet$remoteId(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.remoteIdIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.remoteIdIndex, row.getIndex(), value, true);
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remoteIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.remoteIdIndex, value);
        }
    }

    /**
     * Reads the INTEGER column stepFrequency and narrows it to int. validateTable refuses a
     * nullable column here, so the cell always holds a number to return.
     */
    @SuppressWarnings("cast")
    public int realmGet$stepFrequency() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.stepFrequencyIndex);
    }

    /**
     * Same three write paths as the id setter. Values reach it from createOrUpdateUsingJsonObject
     * via json.getInt, from createUsingJsonStream via nextInt, and from copy and
     * createDetachedCopy via the source's getter.
     */
    public void realmSet$stepFrequency(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.stepFrequencyIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.stepFrequencyIndex, value);
    }

    /**
     * Like the other int getters, narrows a 64-bit cell; only values that fit in an int come back
     * unchanged, so a stored 2147483648 would read as -2147483648.
     */
    @SuppressWarnings("cast")
    public int realmGet$stepCount() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.stepCountIndex);
    }

    /**
     * During construction without accepted defaults the value is dropped, so a stepCount set by
     * the model's constructor does not survive into a row made by copy, which fills stepCount
     * afterwards from its source.
     */
    public void realmSet$stepCount(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.stepCountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.stepCountIndex, value);
    }

    /**
     * Addresses the cell through the cached Row by footStepCountIndex; the index comes from the
     * column info injected with the context, so both must describe the same table.
     */
    @SuppressWarnings("cast")
    public int realmGet$footStepCount() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.footStepCountIndex);
    }

    /**
     * After construction the write goes straight to the managed row; as for any Realm object, the
     * caller is expected to be inside a write transaction.
     */
    public void realmSet$footStepCount(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.footStepCountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.footStepCountIndex, value);
    }

    /**
     * Reads gctSum as an int through the same Realm check and narrowing cast as the other int
     * fields.
     */
    @SuppressWarnings("cast")
    public int realmGet$gctSum() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.gctSumIndex);
    }

    /**
     * A JSON null for gctSum never reaches this setter: both JSON readers throw
     * IllegalArgumentException first, because the parameter is a primitive int.
     */
    public void realmSet$gctSum(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.gctSumIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.gctSumIndex, value);
    }

    /**
     * Reads fontSum; the column is declared required in createRealmObjectSchema and NOT_NULLABLE
     * in initTable, so a cell without a number is not expected.
     */
    @SuppressWarnings("cast")
    public int realmGet$fontSum() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.fontSumIndex);
    }

    /**
     * Same three write paths as the id setter. copy, insert and insertOrUpdate all carry fontSum
     * over unchanged from the source object.
     */
    public void realmSet$fontSum(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.fontSumIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.fontSumIndex, value);
    }

    /**
     * Reads backSum as an int through the same Realm check and narrowing cast as the other int
     * fields.
     */
    @SuppressWarnings("cast")
    public int realmGet$backSum() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.backSumIndex);
    }

    /**
     * Stores backSum; the int widens to long, so every int value, negative ones included, reads
     * back unchanged through the getter.
     */
    public void realmSet$backSum(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.backSumIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.backSumIndex, value);
    }

    /**
     * collectTime is nullable, so the cell is tested with isNull before getDate; a null cell
     * returns a null Date and getDate is never called on it.
     */
    public Date realmGet$collectTime() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Without this test getDate would be asked for a null cell.
        if (proxyState.getRow$realm().isNull(columnInfo.collectTimeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.collectTimeIndex);
    }

    /**
     * Null clears the cell with setNull, a non-null Date is stored with setDate. The insert
     * helpers write the same column from Date.getTime(), so new Date(1000) and a direct timestamp
     * of 1000 refer to the same instant.
     */
    public void realmSet$collectTime(Date value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                // As with the string fields, null takes the setNull route in the construction
                // branch as well, so a constructor-time null is stored as null when defaults are
                // accepted.
                if (value == null) {
                    row.getTable().setNull(columnInfo.collectTimeIndex, row.getIndex(), true);
                } else {
                    row.getTable().setDate(columnInfo.collectTimeIndex, row.getIndex(), value, true);
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.collectTimeIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.collectTimeIndex, value);
        }
    }

    /**
     * Reads stepTime as an int through the same Realm check and narrowing cast as the other int
     * fields.
     */
    @SuppressWarnings("cast")
    public int realmGet$stepTime() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.stepTimeIndex);
    }

    /**
     * Same three write paths as the id setter for stepTime.
     */
    public void realmSet$stepTime(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.stepTimeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.stepTimeIndex, value);
    }

    /**
     * Reads realGct; like every required numeric field it is never null, and a JSON null for it is
     * rejected before the setter is reached.
     */
    @SuppressWarnings("cast")
    public int realmGet$realGct() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.realGctIndex);
    }

    /**
     * Same three write paths as the id setter for realGct.
     */
    public void realmSet$realGct(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.realGctIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.realGctIndex, value);
    }

    /**
     * Reads status as an int. Any int is accepted here; no range of allowed values is checked in
     * this class.
     */
    @SuppressWarnings("cast")
    public int realmGet$status() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusIndex);
    }

    /**
     * Stores status with no check of its value, so every int the caller passes is written.
     */
    public void realmSet$status(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.statusIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.statusIndex, value);
    }

    /**
     * Reads loseSign as an int through the same Realm check and narrowing cast as the other int
     * fields.
     */
    @SuppressWarnings("cast")
    public int realmGet$loseSign() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.loseSignIndex);
    }

    /**
     * Same three write paths as the id setter for loseSign.
     */
    public void realmSet$loseSign(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.loseSignIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.loseSignIndex, value);
    }

    /**
     * distance is the only DOUBLE column, read with getDouble, so fractional values such as 1.5
     * come back exactly as stored and no narrowing happens.
     */
    @SuppressWarnings("cast")
    public double realmGet$distance() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.distanceIndex);
    }

    /**
     * Writes through setDouble on the Table or Row, never setLong; the JSON readers supply the
     * value through getDouble or nextDouble, so an integer such as 3 arrives as 3.0.
     */
    public void realmSet$distance(double value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setDouble(columnInfo.distanceIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.distanceIndex, value);
    }

    /**
     * Reads mark as an int through the same Realm check and narrowing cast as the other int
     * fields.
     */
    @SuppressWarnings("cast")
    public int realmGet$mark() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.markIndex);
    }

    /**
     * Same three write paths as the id setter for mark.
     */
    public void realmSet$mark(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.markIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.markIndex, value);
    }

    /**
     * Reads touch_type from the column of the same name, underscore included, through the same
     * Realm check and narrowing cast.
     */
    @SuppressWarnings("cast")
    public int realmGet$touch_type() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.touch_typeIndex);
    }

    /**
     * Same three write paths as the id setter for touch_type.
     */
    public void realmSet$touch_type(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.touch_typeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.touch_typeIndex, value);
    }

    /**
     * Reads pronation_type from the column of the same name, underscore included.
     */
    @SuppressWarnings("cast")
    public int realmGet$pronation_type() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.pronation_typeIndex);
    }

    /**
     * Same three write paths as the id setter for pronation_type.
     */
    public void realmSet$pronation_type(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.pronation_typeIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.pronation_typeIndex, value);
    }

    /**
     * Reads process1; this and the next two fields share the same INTEGER, non-nullable layout and
     * the same narrowing cast.
     */
    @SuppressWarnings("cast")
    public int realmGet$process1() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.process1Index);
    }

    /**
     * Same three write paths as the id setter for process1.
     */
    public void realmSet$process1(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.process1Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.process1Index, value);
    }

    /**
     * Reads process2 as an int through the same Realm check and narrowing cast.
     */
    @SuppressWarnings("cast")
    public int realmGet$process2() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.process2Index);
    }

    /**
     * Same three write paths as the id setter for process2.
     */
    public void realmSet$process2(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.process2Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.process2Index, value);
    }

    /**
     * Reads process3, the last of the 22 columns in FIELD_NAMES order.
     */
    @SuppressWarnings("cast")
    public int realmGet$process3() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.process3Index);
    }

    /**
     * Same three write paths as the id setter for process3, the last field copied by copy and
     * createDetachedCopy.
     */
    public void realmSet$process3(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                Row row = proxyState.getRow$realm();
                row.getTable().setLong(columnInfo.process3Index, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.process3Index, value);
    }

    /**
     * Adds the InsolePoint class with its 22 properties to realmSchema when no class of that name
     * exists, otherwise returns the existing entry as is without comparing its properties. No
     * property is a primary key or indexed; every primitive field is required, while runningId,
     * remoteId and collectTime may hold null.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("InsolePoint")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("InsolePoint");
            realmObjectSchema.add(new Property("id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("runningTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("runningId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("remoteId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("stepFrequency", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("stepCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("footStepCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("gctSum", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("fontSum", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("backSum", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("collectTime", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("stepTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("realGct", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("status", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("loseSign", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("distance", RealmFieldType.DOUBLE, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("mark", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("touch_type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("pronation_type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("process1", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("process2", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("process3", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            return realmObjectSchema;
        }
        // An existing class is handed back as found; checking its columns is left to
        // validateTable.
        return realmSchema.get("InsolePoint");
    }

    /**
     * Creates the class_InsolePoint table with columns in FIELD_NAMES order when it does not
     * exist, otherwise returns the existing table unchanged. Nullability here has to agree with
     * createRealmObjectSchema and with the checks in validateTable, or a table made here would
     * fail validation.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_InsolePoint")) {
            Table table = sharedRealm.getTable("class_InsolePoint");
            table.addColumn(RealmFieldType.INTEGER, "id", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "runningTime", Table.NOT_NULLABLE);
            // runningId, remoteId and collectTime are the three NULLABLE columns, matching the
            // object types String and Date in the model; all primitive fields are NOT_NULLABLE.
            table.addColumn(RealmFieldType.STRING, "runningId", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "remoteId", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "stepFrequency", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "stepCount", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "footStepCount", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "gctSum", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "fontSum", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "backSum", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.DATE, "collectTime", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "stepTime", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "realGct", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "status", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "loseSign", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.DOUBLE, "distance", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "mark", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "touch_type", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "pronation_type", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "process1", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "process2", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "process3", Table.NOT_NULLABLE);
            table.setPrimaryKey("");
            return table;
        }
        return sharedRealm.getTable("class_InsolePoint");
    }

    /**
     * Confirms that an existing class_InsolePoint table matches this class and returns newly
     * resolved column indices for it, throwing RealmMigrationNeededException with the Realm's path
     * at the first mismatch. Checks run in this order: table present, column count, then for each
     * field its presence, type and nullability.
     */
    public static InsolePointColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_InsolePoint")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'InsolePoint' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_InsolePoint");
        final long columnCount = table.getColumnCount();
        // With exactly 22 columns nothing happens; 21 throws as too few; 23 logs a debug message
        // and continues when allowExtraColumns is true and throws otherwise.
        if (columnCount != 22) {
            if (columnCount < 22) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 22 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 22 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 22 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Only columns 0 through 21 are read into this map, and the presence and type checks below
        // consult just this map.
        for (long i = 0; i < 22; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks need the column indices
        // it resolves by name.
        final InsolePointColumnInfo columnInfo = new InsolePointColumnInfo(sharedRealm.getPath(), table);

        // Each field gets three checks; for id: its name must be among the columns read, its type
        // must be INTEGER, and its column must reject null because the Java field is a primitive
        // int.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("runningTime")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'runningTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The message names the Java type, while the comparison is against the stored
        // RealmFieldType: int and long fields both map to INTEGER.
        if (columnTypes.get("runningTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'runningTime' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.runningTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'runningTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'runningTime' or migrate using RealmObjectSchema.setNullable().");
        }
        // For the nullable fields runningId, remoteId and collectTime the third check is reversed:
        // the column must accept null, otherwise a migration is required.
        if (!columnTypes.containsKey("runningId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'runningId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("runningId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'runningId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.runningIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'runningId' is required. Either set @Required to field 'runningId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("remoteId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'remoteId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("remoteId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'remoteId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.remoteIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'remoteId' is required. Either set @Required to field 'remoteId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("stepFrequency")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'stepFrequency' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stepFrequency") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'stepFrequency' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.stepFrequencyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'stepFrequency' does support null values in the existing Realm file. Use corresponding boxed type for field 'stepFrequency' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("stepCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'stepCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stepCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'stepCount' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.stepCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'stepCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'stepCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("footStepCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'footStepCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("footStepCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'footStepCount' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.footStepCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'footStepCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'footStepCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("gctSum")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gctSum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gctSum") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'gctSum' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.gctSumIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gctSum' does support null values in the existing Realm file. Use corresponding boxed type for field 'gctSum' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("fontSum")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'fontSum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fontSum") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'fontSum' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.fontSumIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'fontSum' does support null values in the existing Realm file. Use corresponding boxed type for field 'fontSum' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("backSum")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'backSum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("backSum") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'backSum' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.backSumIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'backSum' does support null values in the existing Realm file. Use corresponding boxed type for field 'backSum' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("collectTime")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'collectTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // collectTime is the only DATE column, so its type check compares against DATE instead of
        // INTEGER or STRING.
        if (columnTypes.get("collectTime") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'collectTime' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.collectTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'collectTime' is required. Either set @Required to field 'collectTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("stepTime")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'stepTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stepTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'stepTime' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.stepTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'stepTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'stepTime' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("realGct")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'realGct' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("realGct") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'realGct' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.realGctIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'realGct' does support null values in the existing Realm file. Use corresponding boxed type for field 'realGct' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'status' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.statusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'status' does support null values in the existing Realm file. Use corresponding boxed type for field 'status' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("loseSign")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'loseSign' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("loseSign") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'loseSign' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.loseSignIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'loseSign' does support null values in the existing Realm file. Use corresponding boxed type for field 'loseSign' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("distance")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'distance' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // distance is the only DOUBLE column; every other numeric field maps to INTEGER whatever
        // its Java type.
        if (columnTypes.get("distance") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'distance' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.distanceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'distance' does support null values in the existing Realm file. Use corresponding boxed type for field 'distance' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mark")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mark' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mark") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'mark' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.markIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mark' does support null values in the existing Realm file. Use corresponding boxed type for field 'mark' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("touch_type")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'touch_type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("touch_type") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'touch_type' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.touch_typeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'touch_type' does support null values in the existing Realm file. Use corresponding boxed type for field 'touch_type' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("pronation_type")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pronation_type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pronation_type") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'pronation_type' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.pronation_typeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pronation_type' does support null values in the existing Realm file. Use corresponding boxed type for field 'pronation_type' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("process1")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'process1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("process1") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'process1' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.process1Index)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'process1' does support null values in the existing Realm file. Use corresponding boxed type for field 'process1' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("process2")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'process2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("process2") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'process2' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.process2Index)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'process2' does support null values in the existing Realm file. Use corresponding boxed type for field 'process2' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("process3")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'process3' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("process3") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'process3' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.process3Index)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'process3' does support null values in the existing Realm file. Use corresponding boxed type for field 'process3' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reaching here means all 22 fields matched; the ColumnInfo built above is returned for
        // the caller to use with this table.
        return columnInfo;
    }

    /**
     * Table names put class_ before the model name; initTable and validateTable use this same
     * literal.
     */
    public static String getTableName() {
        return "class_InsolePoint";
    }

    /**
     * Returns the shared unmodifiable list itself; no new list is built per call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a managed InsolePoint that accepts default values, then sets only the fields whose
     * keys appear in json; absent keys keep whatever the model's constructor stored. A JSON null
     * on a primitive field throws IllegalArgumentException, and the managed object created at the
     * start is not removed by this method when that happens.
     */
    @SuppressWarnings("cast")
    public static com.dralevex.paodong.model.database.InsolePoint createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        // Passing true for default values lets values set by the model's constructor land in the
        // new row before the JSON values are applied over them.
        com.dralevex.paodong.model.database.InsolePoint obj = realm.createObjectInternal(com.dralevex.paodong.model.database.InsolePoint.class, true, excludeFields);
        final InsolePointRealmProxyInterface objProxy = (InsolePointRealmProxyInterface) obj;
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                // getInt throws JSONException when the value cannot be read as a number, and that
                // exception leaves this method as declared.
                objProxy.realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("runningTime")) {
            if (json.isNull("runningTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'runningTime' to null.");
            } else {
                // runningTime is read with getLong so values beyond int range are kept whole.
                objProxy.realmSet$runningTime((long) json.getLong("runningTime"));
            }
        }
        // runningId accepts a JSON null and stores it; a non-null value is read with getString, so
        // a JSON number such as 42 is stored as the string "42".
        if (json.has("runningId")) {
            if (json.isNull("runningId")) {
                objProxy.realmSet$runningId(null);
            } else {
                objProxy.realmSet$runningId((String) json.getString("runningId"));
            }
        }
        if (json.has("remoteId")) {
            if (json.isNull("remoteId")) {
                objProxy.realmSet$remoteId(null);
            } else {
                objProxy.realmSet$remoteId((String) json.getString("remoteId"));
            }
        }
        if (json.has("stepFrequency")) {
            if (json.isNull("stepFrequency")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stepFrequency' to null.");
            } else {
                objProxy.realmSet$stepFrequency((int) json.getInt("stepFrequency"));
            }
        }
        if (json.has("stepCount")) {
            if (json.isNull("stepCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stepCount' to null.");
            } else {
                objProxy.realmSet$stepCount((int) json.getInt("stepCount"));
            }
        }
        if (json.has("footStepCount")) {
            if (json.isNull("footStepCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'footStepCount' to null.");
            } else {
                objProxy.realmSet$footStepCount((int) json.getInt("footStepCount"));
            }
        }
        if (json.has("gctSum")) {
            if (json.isNull("gctSum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'gctSum' to null.");
            } else {
                objProxy.realmSet$gctSum((int) json.getInt("gctSum"));
            }
        }
        if (json.has("fontSum")) {
            if (json.isNull("fontSum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fontSum' to null.");
            } else {
                objProxy.realmSet$fontSum((int) json.getInt("fontSum"));
            }
        }
        if (json.has("backSum")) {
            if (json.isNull("backSum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'backSum' to null.");
            } else {
                objProxy.realmSet$backSum((int) json.getInt("backSum"));
            }
        }
        // collectTime takes a string, parsed by JsonUtils.stringToDate, or a number read as
        // milliseconds since the epoch: 1000 gives a Date one second after the epoch. Any value
        // that is not a string goes the numeric route, where getLong throws if it is not numeric.
        if (json.has("collectTime")) {
            if (json.isNull("collectTime")) {
                objProxy.realmSet$collectTime(null);
            } else {
                Object timestamp = json.get("collectTime");
                if (timestamp instanceof String) {
                    objProxy.realmSet$collectTime(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$collectTime(new Date(json.getLong("collectTime")));
                }
            }
        }
        if (json.has("stepTime")) {
            if (json.isNull("stepTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stepTime' to null.");
            } else {
                objProxy.realmSet$stepTime((int) json.getInt("stepTime"));
            }
        }
        if (json.has("realGct")) {
            if (json.isNull("realGct")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'realGct' to null.");
            } else {
                objProxy.realmSet$realGct((int) json.getInt("realGct"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                objProxy.realmSet$status((int) json.getInt("status"));
            }
        }
        if (json.has("loseSign")) {
            if (json.isNull("loseSign")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'loseSign' to null.");
            } else {
                objProxy.realmSet$loseSign((int) json.getInt("loseSign"));
            }
        }
        // distance is read with getDouble, so an integer value such as 3 is stored as 3.0.
        if (json.has("distance")) {
            if (json.isNull("distance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'distance' to null.");
            } else {
                objProxy.realmSet$distance((double) json.getDouble("distance"));
            }
        }
        if (json.has("mark")) {
            if (json.isNull("mark")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mark' to null.");
            } else {
                objProxy.realmSet$mark((int) json.getInt("mark"));
            }
        }
        if (json.has("touch_type")) {
            if (json.isNull("touch_type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'touch_type' to null.");
            } else {
                objProxy.realmSet$touch_type((int) json.getInt("touch_type"));
            }
        }
        if (json.has("pronation_type")) {
            if (json.isNull("pronation_type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pronation_type' to null.");
            } else {
                objProxy.realmSet$pronation_type((int) json.getInt("pronation_type"));
            }
        }
        if (json.has("process1")) {
            if (json.isNull("process1")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'process1' to null.");
            } else {
                objProxy.realmSet$process1((int) json.getInt("process1"));
            }
        }
        if (json.has("process2")) {
            if (json.isNull("process2")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'process2' to null.");
            } else {
                objProxy.realmSet$process2((int) json.getInt("process2"));
            }
        }
        if (json.has("process3")) {
            if (json.isNull("process3")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'process3' to null.");
            } else {
                objProxy.realmSet$process3((int) json.getInt("process3"));
            }
        }
        // The returned object is the managed proxy created at the start, with the JSON values
        // applied.
        return obj;
    }

    /**
     * Streams one JSON object into a new plain InsolePoint, then copies it into the Realm with
     * copyToRealm and returns the managed result. Keys may come in any order; unknown keys are
     * skipped, and a key given twice ends with its later value because each occurrence calls the
     * setter again. TargetApi marks the dependency on android.util.JsonReader, which appeared in
     * API level 11.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.dralevex.paodong.model.database.InsolePoint createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance rather than a proxy, so nothing is written to the Realm until
        // copyToRealm at the end.
        final com.dralevex.paodong.model.database.InsolePoint obj = new com.dralevex.paodong.model.database.InsolePoint();
        final InsolePointRealmProxyInterface objProxy = (InsolePointRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject and endObject
        // bracket the loop and consume its braces.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception is thrown.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // nextInt throws NumberFormatException for a number that is not an exact int,
                    // such as 1.5.
                    objProxy.realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("runningTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'runningTime' to null.");
                } else {
                    // nextLong accepts the full 64-bit range, matching the long field.
                    objProxy.realmSet$runningTime((long) reader.nextLong());
                }
            } else if (name.equals("runningId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$runningId(null);
                } else {
                    // A non-null runningId must be readable by nextString; for a nested object or
                    // array token the reader throws.
                    objProxy.realmSet$runningId((String) reader.nextString());
                }
            } else if (name.equals("remoteId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$remoteId(null);
                } else {
                    objProxy.realmSet$remoteId((String) reader.nextString());
                }
            } else if (name.equals("stepFrequency")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stepFrequency' to null.");
                } else {
                    objProxy.realmSet$stepFrequency((int) reader.nextInt());
                }
            } else if (name.equals("stepCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stepCount' to null.");
                } else {
                    objProxy.realmSet$stepCount((int) reader.nextInt());
                }
            } else if (name.equals("footStepCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'footStepCount' to null.");
                } else {
                    objProxy.realmSet$footStepCount((int) reader.nextInt());
                }
            } else if (name.equals("gctSum")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'gctSum' to null.");
                } else {
                    objProxy.realmSet$gctSum((int) reader.nextInt());
                }
            } else if (name.equals("fontSum")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fontSum' to null.");
                } else {
                    objProxy.realmSet$fontSum((int) reader.nextInt());
                }
            } else if (name.equals("backSum")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'backSum' to null.");
                } else {
                    objProxy.realmSet$backSum((int) reader.nextInt());
                }
            } else if (name.equals("collectTime")) {
                // Null clears the date, a NUMBER token is taken as epoch milliseconds, and any
                // other token is read as a string and parsed by JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$collectTime(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only timestamps of zero or more are stored; a negative number such as -5 is
                    // consumed but leaves collectTime at whatever the model's constructor set.
                    if (timestamp > -1) {
                        objProxy.realmSet$collectTime(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$collectTime(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("stepTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stepTime' to null.");
                } else {
                    objProxy.realmSet$stepTime((int) reader.nextInt());
                }
            } else if (name.equals("realGct")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'realGct' to null.");
                } else {
                    objProxy.realmSet$realGct((int) reader.nextInt());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                } else {
                    objProxy.realmSet$status((int) reader.nextInt());
                }
            } else if (name.equals("loseSign")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'loseSign' to null.");
                } else {
                    objProxy.realmSet$loseSign((int) reader.nextInt());
                }
            } else if (name.equals("distance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'distance' to null.");
                } else {
                    // nextDouble also accepts integer tokens, so 3 is stored as 3.0.
                    objProxy.realmSet$distance((double) reader.nextDouble());
                }
            } else if (name.equals("mark")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mark' to null.");
                } else {
                    objProxy.realmSet$mark((int) reader.nextInt());
                }
            } else if (name.equals("touch_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'touch_type' to null.");
                } else {
                    objProxy.realmSet$touch_type((int) reader.nextInt());
                }
            } else if (name.equals("pronation_type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pronation_type' to null.");
                } else {
                    objProxy.realmSet$pronation_type((int) reader.nextInt());
                }
            } else if (name.equals("process1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'process1' to null.");
                } else {
                    objProxy.realmSet$process1((int) reader.nextInt());
                }
            } else if (name.equals("process2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'process2' to null.");
                } else {
                    objProxy.realmSet$process2((int) reader.nextInt());
                }
            } else if (name.equals("process3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'process3' to null.");
                } else {
                    objProxy.realmSet$process3((int) reader.nextInt());
                }
            } else {
                // An unknown key's value is skipped whole, nested objects and arrays included, so
                // the loop continues at the next key.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm returns a managed copy; the plain object filled above stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed InsolePoint for object: the same instance if it already belongs to a Realm
     * with this path, the proxy already made for it in this operation if cache holds one,
     * otherwise a new copy from copy. A managed object from a Realm on another thread is rejected
     * first with IllegalArgumentException.
     */
    public static com.dralevex.paodong.model.database.InsolePoint copyOrUpdate(Realm realm, com.dralevex.paodong.model.database.InsolePoint object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread check runs before the same-path check, so an object from the same file but
        // another thread's Realm instance throws instead of being returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the proxies already made for them in one copy operation, so
        // an object reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.dralevex.paodong.model.database.InsolePoint) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row that does not accept default values and copies all 22 fields from
     * newObject into it through the proxy setters, each of which performs the Realm check and
     * writes straight to the row.
     */
    public static com.dralevex.paodong.model.database.InsolePoint copy(Realm realm, com.dralevex.paodong.model.database.InsolePoint newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.dralevex.paodong.model.database.InsolePoint) cachedRealmObject;
        } else {
            // The new managed object does not accept default values.
            com.dralevex.paodong.model.database.InsolePoint realmObject = realm.createObjectInternal(com.dralevex.paodong.model.database.InsolePoint.class, false, Collections.<String>emptyList());
            // Registered in cache before any field is copied, so a lookup of newObject while the
            // copy is in progress finds this proxy instead of starting a second copy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            InsolePointRealmProxyInterface realmObjectSource = (InsolePointRealmProxyInterface) newObject;
            InsolePointRealmProxyInterface realmObjectCopy = (InsolePointRealmProxyInterface) realmObject;
            // Field order here follows FIELD_NAMES; each value is read through the source's own
            // accessor.
            realmObjectCopy.realmSet$id(realmObjectSource.realmGet$id());
            realmObjectCopy.realmSet$runningTime(realmObjectSource.realmGet$runningTime());
            realmObjectCopy.realmSet$runningId(realmObjectSource.realmGet$runningId());
            realmObjectCopy.realmSet$remoteId(realmObjectSource.realmGet$remoteId());
            realmObjectCopy.realmSet$stepFrequency(realmObjectSource.realmGet$stepFrequency());
            realmObjectCopy.realmSet$stepCount(realmObjectSource.realmGet$stepCount());
            realmObjectCopy.realmSet$footStepCount(realmObjectSource.realmGet$footStepCount());
            realmObjectCopy.realmSet$gctSum(realmObjectSource.realmGet$gctSum());
            realmObjectCopy.realmSet$fontSum(realmObjectSource.realmGet$fontSum());
            realmObjectCopy.realmSet$backSum(realmObjectSource.realmGet$backSum());
            realmObjectCopy.realmSet$collectTime(realmObjectSource.realmGet$collectTime());
            realmObjectCopy.realmSet$stepTime(realmObjectSource.realmGet$stepTime());
            realmObjectCopy.realmSet$realGct(realmObjectSource.realmGet$realGct());
            realmObjectCopy.realmSet$status(realmObjectSource.realmGet$status());
            realmObjectCopy.realmSet$loseSign(realmObjectSource.realmGet$loseSign());
            realmObjectCopy.realmSet$distance(realmObjectSource.realmGet$distance());
            realmObjectCopy.realmSet$mark(realmObjectSource.realmGet$mark());
            realmObjectCopy.realmSet$touch_type(realmObjectSource.realmGet$touch_type());
            realmObjectCopy.realmSet$pronation_type(realmObjectSource.realmGet$pronation_type());
            realmObjectCopy.realmSet$process1(realmObjectSource.realmGet$process1());
            realmObjectCopy.realmSet$process2(realmObjectSource.realmGet$process2());
            realmObjectCopy.realmSet$process3(realmObjectSource.realmGet$process3());
            return realmObject;
        }
    }

    /**
     * Writes object into a new row through native Table calls, without the per-field proxy
     * setters, and returns the row index. An object already managed by a Realm with the same path
     * is not written again; its current row index is returned instead.
     */
    public static long insert(Realm realm, com.dralevex.paodong.model.database.InsolePoint object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.dralevex.paodong.model.database.InsolePoint.class);
        long tableNativePtr = table.getNativeTablePointer();
        // The column info comes from the Realm's schema, not from a proxy, because object may be a
        // plain model instance without one.
        InsolePointColumnInfo columnInfo = (InsolePointColumnInfo) realm.schema.getColumnInfo(com.dralevex.paodong.model.database.InsolePoint.class);
        // Adds exactly one empty row and records its index in cache before filling it, so later
        // lookups of the same object in this operation resolve to this row.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        // Every native write in the insert helpers passes false as the last argument, the opposite
        // of the construction-time writes in the setters.
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.runningTimeIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$runningTime(), false);
        String realmGet$runningId = ((InsolePointRealmProxyInterface)object).realmGet$runningId();
        // A null string is not written at all, so the cell keeps what the freshly added empty row
        // holds; insertOrUpdate writes null explicitly instead.
        if (realmGet$runningId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.runningIdIndex, rowIndex, realmGet$runningId, false);
        }
        String realmGet$remoteId = ((InsolePointRealmProxyInterface)object).realmGet$remoteId();
        if (realmGet$remoteId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteIdIndex, rowIndex, realmGet$remoteId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.stepFrequencyIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$stepFrequency(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stepCountIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$stepCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.footStepCountIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$footStepCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.gctSumIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$gctSum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fontSumIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$fontSum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.backSumIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$backSum(), false);
        Date date = ((InsolePointRealmProxyInterface)object).realmGet$collectTime();
        if (date != null) {
            // Dates go through nativeSetTimestamp as milliseconds from Date.getTime(), so new
            // Date(1000) is written as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.collectTimeIndex, rowIndex, date.getTime(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.stepTimeIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$stepTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.realGctIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$realGct(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.loseSignIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$loseSign(), false);
        // distance goes through nativeSetDouble; all other numeric fields use nativeSetLong, with
        // int values widened to long.
        Table.nativeSetDouble(tableNativePtr, columnInfo.distanceIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$distance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.markIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$mark(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.touch_typeIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$touch_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.pronation_typeIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$pronation_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.process1Index, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$process1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.process2Index, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$process2(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.process3Index, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$process3(), false);
        return rowIndex;
    }

    /**
     * Inserts a batch of objects, resolving the table, native pointer and column info once for the
     * whole loop. Objects already in cache are skipped, so a repeated element is written once;
     * objects managed by a Realm with the same path are only recorded with their current row
     * index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.dralevex.paodong.model.database.InsolePoint.class);
        long tableNativePtr = table.getNativeTablePointer();
        InsolePointColumnInfo columnInfo = (InsolePointColumnInfo) realm.schema.getColumnInfo(com.dralevex.paodong.model.database.InsolePoint.class);
        com.dralevex.paodong.model.database.InsolePoint object = null;
        while (objects.hasNext()) {
            // Each element must be an InsolePoint; any other RealmModel fails this cast with
            // ClassCastException.
            object = (com.dralevex.paodong.model.database.InsolePoint) objects.next();
            // Elements already handled earlier in the iterator, or in an earlier call sharing this
            // cache, get no new row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    // One new row per uncached element; the cache entry is added before the fields
                    // are written.
                    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    cache.put(object, rowIndex);
                    Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$id(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.runningTimeIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$runningTime(), false);
                    String realmGet$runningId = ((InsolePointRealmProxyInterface)object).realmGet$runningId();
                    if (realmGet$runningId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.runningIdIndex, rowIndex, realmGet$runningId, false);
                    }
                    String realmGet$remoteId = ((InsolePointRealmProxyInterface)object).realmGet$remoteId();
                    if (realmGet$remoteId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.remoteIdIndex, rowIndex, realmGet$remoteId, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.stepFrequencyIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$stepFrequency(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.stepCountIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$stepCount(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.footStepCountIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$footStepCount(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.gctSumIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$gctSum(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.fontSumIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$fontSum(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.backSumIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$backSum(), false);
                    // As in the single-object insert, a null collectTime leaves the new cell as it
                    // was created.
                    Date date = ((InsolePointRealmProxyInterface)object).realmGet$collectTime();
                    if (date != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.collectTimeIndex, rowIndex, date.getTime(), false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.stepTimeIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$stepTime(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.realGctIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$realGct(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$status(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.loseSignIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$loseSign(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.distanceIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$distance(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.markIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$mark(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.touch_typeIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$touch_type(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.pronation_typeIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$pronation_type(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.process1Index, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$process1(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.process2Index, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$process2(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.process3Index, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$process3(), false);
                }
            }
        }
    }

    /**
     * Writes object into a newly appended row like insert does, but null strings and a null date
     * are written as explicit nulls rather than skipped, so this call sets every column of the new
     * row. An object managed by a Realm with the same path returns its existing row index.
     */
    public static long insertOrUpdate(Realm realm, com.dralevex.paodong.model.database.InsolePoint object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.dralevex.paodong.model.database.InsolePoint.class);
        long tableNativePtr = table.getNativeTablePointer();
        InsolePointColumnInfo columnInfo = (InsolePointColumnInfo) realm.schema.getColumnInfo(com.dralevex.paodong.model.database.InsolePoint.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.runningTimeIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$runningTime(), false);
        String realmGet$runningId = ((InsolePointRealmProxyInterface)object).realmGet$runningId();
        if (realmGet$runningId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.runningIdIndex, rowIndex, realmGet$runningId, false);
        } else {
            // The explicit null is the difference from insert, which leaves this cell untouched
            // for a null runningId.
            Table.nativeSetNull(tableNativePtr, columnInfo.runningIdIndex, rowIndex, false);
        }
        String realmGet$remoteId = ((InsolePointRealmProxyInterface)object).realmGet$remoteId();
        if (realmGet$remoteId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteIdIndex, rowIndex, realmGet$remoteId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remoteIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.stepFrequencyIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$stepFrequency(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stepCountIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$stepCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.footStepCountIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$footStepCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.gctSumIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$gctSum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fontSumIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$fontSum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.backSumIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$backSum(), false);
        Date date = ((InsolePointRealmProxyInterface)object).realmGet$collectTime();
        if (date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.collectTimeIndex, rowIndex, date.getTime(), false);
        } else {
            // Likewise a null collectTime is written as null instead of being skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.collectTimeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.stepTimeIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$stepTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.realGctIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$realGct(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$status(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.loseSignIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$loseSign(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.distanceIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$distance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.markIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$mark(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.touch_typeIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$touch_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.pronation_typeIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$pronation_type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.process1Index, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$process1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.process2Index, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$process2(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.process3Index, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$process3(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache and same-Realm handling as the batch
     * insert; each new row gets all 22 columns set, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.dralevex.paodong.model.database.InsolePoint.class);
        long tableNativePtr = table.getNativeTablePointer();
        InsolePointColumnInfo columnInfo = (InsolePointColumnInfo) realm.schema.getColumnInfo(com.dralevex.paodong.model.database.InsolePoint.class);
        com.dralevex.paodong.model.database.InsolePoint object = null;
        while (objects.hasNext()) {
            object = (com.dralevex.paodong.model.database.InsolePoint) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    // The cache entry is made before the fields, so a duplicate later in the
                    // iterator fails the containsKey check above and is not written again.
                    long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    cache.put(object, rowIndex);
                    Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$id(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.runningTimeIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$runningTime(), false);
                    String realmGet$runningId = ((InsolePointRealmProxyInterface)object).realmGet$runningId();
                    if (realmGet$runningId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.runningIdIndex, rowIndex, realmGet$runningId, false);
                    } else {
                        // Nulls are written explicitly for every nullable column, as in the
                        // single-object insertOrUpdate.
                        Table.nativeSetNull(tableNativePtr, columnInfo.runningIdIndex, rowIndex, false);
                    }
                    String realmGet$remoteId = ((InsolePointRealmProxyInterface)object).realmGet$remoteId();
                    if (realmGet$remoteId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.remoteIdIndex, rowIndex, realmGet$remoteId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.remoteIdIndex, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.stepFrequencyIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$stepFrequency(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.stepCountIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$stepCount(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.footStepCountIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$footStepCount(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.gctSumIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$gctSum(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.fontSumIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$fontSum(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.backSumIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$backSum(), false);
                    Date date = ((InsolePointRealmProxyInterface)object).realmGet$collectTime();
                    if (date != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.collectTimeIndex, rowIndex, date.getTime(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.collectTimeIndex, rowIndex, false);
                    }
                    Table.nativeSetLong(tableNativePtr, columnInfo.stepTimeIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$stepTime(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.realGctIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$realGct(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$status(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.loseSignIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$loseSign(), false);
                    Table.nativeSetDouble(tableNativePtr, columnInfo.distanceIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$distance(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.markIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$mark(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.touch_typeIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$touch_type(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.pronation_typeIndex, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$pronation_type(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.process1Index, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$process1(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.process2Index, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$process2(), false);
                    Table.nativeSetLong(tableNativePtr, columnInfo.process3Index, rowIndex, ((InsolePointRealmProxyInterface)object).realmGet$process3(), false);
                }
            }
        }
    }

    /**
     * Builds a plain InsolePoint holding the current values of realmObject, or returns null when
     * realmObject is null or currentDepth exceeds maxDepth: with maxDepth 0, depth 0 is copied and
     * depth 1 returns null. cache keeps one plain object per source along with the smallest depth
     * at which it was reached.
     */
    public static com.dralevex.paodong.model.database.InsolePoint createDetachedCopy(com.dralevex.paodong.model.database.InsolePoint realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.dralevex.paodong.model.database.InsolePoint unmanagedObject;
        // A source first copied at depth 2 and now reached at depth 3 returns the cached copy
        // untouched; reached at depth 1 instead, the same plain object is refilled below and its
        // minDepth lowered to 1.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.dralevex.paodong.model.database.InsolePoint)cachedObject.object;
            }
            unmanagedObject = (com.dralevex.paodong.model.database.InsolePoint)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new com.dralevex.paodong.model.database.InsolePoint();
            // The new cache entry records currentDepth as the minimum so later visits can compare
            // against it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        InsolePointRealmProxyInterface unmanagedCopy = (InsolePointRealmProxyInterface) unmanagedObject;
        InsolePointRealmProxyInterface realmSource = (InsolePointRealmProxyInterface) realmObject;
        // All 22 values are read through the managed source's getters, so each read passes the
        // Realm validity check and the copy reflects the row as it is now.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$runningTime(realmSource.realmGet$runningTime());
        unmanagedCopy.realmSet$runningId(realmSource.realmGet$runningId());
        unmanagedCopy.realmSet$remoteId(realmSource.realmGet$remoteId());
        unmanagedCopy.realmSet$stepFrequency(realmSource.realmGet$stepFrequency());
        unmanagedCopy.realmSet$stepCount(realmSource.realmGet$stepCount());
        unmanagedCopy.realmSet$footStepCount(realmSource.realmGet$footStepCount());
        unmanagedCopy.realmSet$gctSum(realmSource.realmGet$gctSum());
        unmanagedCopy.realmSet$fontSum(realmSource.realmGet$fontSum());
        unmanagedCopy.realmSet$backSum(realmSource.realmGet$backSum());
        unmanagedCopy.realmSet$collectTime(realmSource.realmGet$collectTime());
        unmanagedCopy.realmSet$stepTime(realmSource.realmGet$stepTime());
        unmanagedCopy.realmSet$realGct(realmSource.realmGet$realGct());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$loseSign(realmSource.realmGet$loseSign());
        unmanagedCopy.realmSet$distance(realmSource.realmGet$distance());
        unmanagedCopy.realmSet$mark(realmSource.realmGet$mark());
        unmanagedCopy.realmSet$touch_type(realmSource.realmGet$touch_type());
        unmanagedCopy.realmSet$pronation_type(realmSource.realmGet$pronation_type());
        unmanagedCopy.realmSet$process1(realmSource.realmGet$process1());
        unmanagedCopy.realmSet$process2(realmSource.realmGet$process2());
        unmanagedCopy.realmSet$process3(realmSource.realmGet$process3());
        return unmanagedObject;
    }

    /**
     * Renders every field as {name:value}, joined by commas inside "InsolePoint = [" and "]", for
     * example InsolePoint = [{id:3},{runningTime:120},...]. An object that RealmObject.isValid
     * rejects yields just "Invalid object" and no field is read.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("InsolePoint = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{runningTime:");
        stringBuilder.append(realmGet$runningTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{runningId:");
        // The null test and the append each call the getter, so a non-null runningId is read from
        // the row twice; a null one prints as the text null.
        stringBuilder.append(realmGet$runningId() != null ? realmGet$runningId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remoteId:");
        stringBuilder.append(realmGet$remoteId() != null ? realmGet$remoteId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stepFrequency:");
        stringBuilder.append(realmGet$stepFrequency());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stepCount:");
        stringBuilder.append(realmGet$stepCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{footStepCount:");
        stringBuilder.append(realmGet$footStepCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gctSum:");
        stringBuilder.append(realmGet$gctSum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fontSum:");
        stringBuilder.append(realmGet$fontSum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backSum:");
        stringBuilder.append(realmGet$backSum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{collectTime:");
        // A non-null Date is appended through Date.toString, so the text depends on the default
        // time zone.
        stringBuilder.append(realmGet$collectTime() != null ? realmGet$collectTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stepTime:");
        stringBuilder.append(realmGet$stepTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{realGct:");
        stringBuilder.append(realmGet$realGct());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{loseSign:");
        stringBuilder.append(realmGet$loseSign());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distance:");
        // distance is appended as a double, so a stored 3 prints as 3.0.
        stringBuilder.append(realmGet$distance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mark:");
        stringBuilder.append(realmGet$mark());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{touch_type:");
        stringBuilder.append(realmGet$touch_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pronation_type:");
        stringBuilder.append(realmGet$pronation_type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{process1:");
        stringBuilder.append(realmGet$process1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{process2:");
        stringBuilder.append(realmGet$process2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{process3:");
        stringBuilder.append(realmGet$process3());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hands this proxy's state to Realm code and to the static helpers here, which use it to reach
     * the row and the owning Realm; the constructor ensures it is set once construction has run.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines Realm path, table name and row index with the 17/31 scheme, so proxies for the same
     * row hash alike whatever their field values. The row index is folded from 64 to 32 bits by
     * XOR with its high half: index 5 stays 5, while 4294967297 (2^32+1) becomes 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // If both strings were null, row 5 would hash to 31*(31*(31*17)) + 5, which is 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are of the same class and point at the same row index
     * of the same-named table in a Realm with the same path. Field values are never compared, so a
     * proxy and a plain InsolePoint holding identical values are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof rules out plain model instances and
        // every other class.
        if (o == null || getClass() != o.getClass()) return false;

        InsolePointRealmProxy aInsolePoint = (InsolePointRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aInsolePoint.proxyState.getRealm$realm().getPath();
        // A null path on both sides counts as a match; a null on one side only does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aInsolePoint.proxyState.getRow$realm().getTable().getName();
        // Table names follow the same null rule as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indices must match exactly as long values.
        if (proxyState.getRow$realm().getIndex() != aInsolePoint.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
