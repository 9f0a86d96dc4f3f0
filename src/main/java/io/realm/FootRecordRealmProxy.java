/*
 * Maps FootRecord objects onto a Realm table named class_FootRecord with 26 columns: two nullable
 * strings, sixteen integer columns (totalTime read as long, the other fifteen as int), two more
 * nullable strings, three floats and three columns read as long. The static methods create or
 * check the table and schema, resolve column positions into a FootRecordColumnInfo, and move data
 * in and out: from JSON, by copying an unmanaged object into a new row, by raw native inserts, and
 * back out into detached unmanaged copies. Each proxy instance reads and writes exactly one row
 * through its ProxyState. It takes that state lazily from the thread-local
 * BaseRealm.objectContext, so the context has to describe this object on the current thread when
 * the proxy is first built or touched.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dralevex.paodong.model.database.FootRecord;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses FootRecord, so code holding a FootRecord reference gets row-backed field access
 * without knowing about the proxy. Each realmGet$ and realmSet$ override replaces plain field
 * storage with reads and writes on the bound table row. Equality and hashing are defined by that
 * binding, not by field values.
 */
@SuppressWarnings("all")
public class FootRecordRealmProxy extends FootRecord
        implements RealmObjectProxy, FootRecordRealmProxyInterface {

    /**
     * Caches the column index of each of the 26 FootRecord fields, so accessors can address a
     * column by number instead of looking it up by name on every call. The numbers describe one
     * table layout. They are resolved once in the constructor and change afterwards only through
     * copyColumnInfoFrom, so a layout change is seen only once one of those two has run.
     */
    static final class FootRecordColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Each of these longs is the position of one named column in the FootRecord table. The
         * constructor fills them and copyColumnInfoFrom overwrites them; the getters, setters,
         * validateTable and the native insert paths all read them.
         */
        public long footIdIndex;
        public long remoteIdIndex;
        public long totalTimeIndex;
        public long stepsIndex;
        public long heelStepsIndex;
        public long foreStepsIndex;
        public long wholeStepsIndex;
        public long overCountIndex;
        public long underCountIndex;
        public long normalCountIndex;
        public long overLevelIndex;
        public long underLevelIndex;
        public long iGctIndex;
        public long iWholeIndex;
        public long stepFrequencyIndex;
        public long avgMaxPoint1Index;
        public long avgMaxPoint2Index;
        public long avgMaxPoint3Index;
        public long runningIdIndex;
        public long remoteRunningIdIndex;
        public long maxPoint1SumIndex;
        public long maxPoint2SumIndex;
        public long maxPoint3SumIndex;
        public long maxCountIndex;
        public long gctSumIndex;
        public long gctCountIndex;

        /**
         * Resolves every field name to its column index in the given table through
         * getValidColumnIndex, passing along the Realm path, the class name FootRecord and the
         * field name. Each pair also goes into a name-to-index map. The 26 given as the HashMap's
         * initial capacity matches the number of names resolved below. The order of these lookups
         * has no effect on the results, because each index is found by name and not by position.
         */
        FootRecordColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(26);
            this.footIdIndex = getValidColumnIndex(path, table, "FootRecord", "footId");
            indicesMap.put("footId", this.footIdIndex);

            // remoteId is resolved like footId. Both are string columns, and validateTable later
            // requires them to be nullable.
            this.remoteIdIndex = getValidColumnIndex(path, table, "FootRecord", "remoteId");
            indicesMap.put("remoteId", this.remoteIdIndex);

            this.totalTimeIndex = getValidColumnIndex(path, table, "FootRecord", "totalTime");
            indicesMap.put("totalTime", this.totalTimeIndex);

            this.stepsIndex = getValidColumnIndex(path, table, "FootRecord", "steps");
            indicesMap.put("steps", this.stepsIndex);

            this.heelStepsIndex = getValidColumnIndex(path, table, "FootRecord", "heelSteps");
            indicesMap.put("heelSteps", this.heelStepsIndex);

            this.foreStepsIndex = getValidColumnIndex(path, table, "FootRecord", "foreSteps");
            indicesMap.put("foreSteps", this.foreStepsIndex);

            this.wholeStepsIndex = getValidColumnIndex(path, table, "FootRecord", "wholeSteps");
            indicesMap.put("wholeSteps", this.wholeStepsIndex);

            this.overCountIndex = getValidColumnIndex(path, table, "FootRecord", "overCount");
            indicesMap.put("overCount", this.overCountIndex);

            this.underCountIndex = getValidColumnIndex(path, table, "FootRecord", "underCount");
            indicesMap.put("underCount", this.underCountIndex);

            this.normalCountIndex = getValidColumnIndex(path, table, "FootRecord", "normalCount");
            indicesMap.put("normalCount", this.normalCountIndex);

            this.overLevelIndex = getValidColumnIndex(path, table, "FootRecord", "overLevel");
            indicesMap.put("overLevel", this.overLevelIndex);

            this.underLevelIndex = getValidColumnIndex(path, table, "FootRecord", "underLevel");
            indicesMap.put("underLevel", this.underLevelIndex);

            // iGct and iWhole are resolved by these exact names; the lookup is by exact string, so
            // a column spelled differently in the file is not found.
            this.iGctIndex = getValidColumnIndex(path, table, "FootRecord", "iGct");
            indicesMap.put("iGct", this.iGctIndex);

            this.iWholeIndex = getValidColumnIndex(path, table, "FootRecord", "iWhole");
            indicesMap.put("iWhole", this.iWholeIndex);

            this.stepFrequencyIndex = getValidColumnIndex(path, table, "FootRecord", "stepFrequency");
            indicesMap.put("stepFrequency", this.stepFrequencyIndex);

            this.avgMaxPoint1Index = getValidColumnIndex(path, table, "FootRecord", "avgMaxPoint1");
            indicesMap.put("avgMaxPoint1", this.avgMaxPoint1Index);

            this.avgMaxPoint2Index = getValidColumnIndex(path, table, "FootRecord", "avgMaxPoint2");
            indicesMap.put("avgMaxPoint2", this.avgMaxPoint2Index);

            this.avgMaxPoint3Index = getValidColumnIndex(path, table, "FootRecord", "avgMaxPoint3");
            indicesMap.put("avgMaxPoint3", this.avgMaxPoint3Index);

            // runningId and remoteRunningId are the second pair of string columns. They come after
            // the avgMaxPoint ints in table order but are resolved here the same way.
            this.runningIdIndex = getValidColumnIndex(path, table, "FootRecord", "runningId");
            indicesMap.put("runningId", this.runningIdIndex);

            this.remoteRunningIdIndex = getValidColumnIndex(path, table, "FootRecord", "remoteRunningId");
            indicesMap.put("remoteRunningId", this.remoteRunningIdIndex);

            // The three float columns are resolved like the integer ones; the column type is not
            // consulted here, and validateTable checks it separately.
            this.maxPoint1SumIndex = getValidColumnIndex(path, table, "FootRecord", "maxPoint1Sum");
            indicesMap.put("maxPoint1Sum", this.maxPoint1SumIndex);

            this.maxPoint2SumIndex = getValidColumnIndex(path, table, "FootRecord", "maxPoint2Sum");
            indicesMap.put("maxPoint2Sum", this.maxPoint2SumIndex);

            this.maxPoint3SumIndex = getValidColumnIndex(path, table, "FootRecord", "maxPoint3Sum");
            indicesMap.put("maxPoint3Sum", this.maxPoint3SumIndex);

            this.maxCountIndex = getValidColumnIndex(path, table, "FootRecord", "maxCount");
            indicesMap.put("maxCount", this.maxCountIndex);

            this.gctSumIndex = getValidColumnIndex(path, table, "FootRecord", "gctSum");
            indicesMap.put("gctSum", this.gctSumIndex);

            // gctCount is the last of the 26 entries, so the map is complete once the next call
            // runs.
            this.gctCountIndex = getValidColumnIndex(path, table, "FootRecord", "gctCount");
            indicesMap.put("gctCount", this.gctCountIndex);

            // The map is handed over only after all 26 entries are in, so the base class never
            // receives a partly filled map from this constructor. Name-based lookups through the
            // base class then return the same numbers as the typed fields.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every cached index with those of another FootRecordColumnInfo, so code that
         * already holds this instance sees the new layout without swapping objects. Passing a
         * ColumnInfo of any other class throws ClassCastException at the cast, before any field
         * changes.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final FootRecordColumnInfo src = (FootRecordColumnInfo) other;
            this.footIdIndex = src.footIdIndex;
            this.remoteIdIndex = src.remoteIdIndex;
            this.totalTimeIndex = src.totalTimeIndex;
            this.stepsIndex = src.stepsIndex;
            this.heelStepsIndex = src.heelStepsIndex;
            this.foreStepsIndex = src.foreStepsIndex;
            this.wholeStepsIndex = src.wholeStepsIndex;
            this.overCountIndex = src.overCountIndex;
            this.underCountIndex = src.underCountIndex;
            this.normalCountIndex = src.normalCountIndex;
            this.overLevelIndex = src.overLevelIndex;
            this.underLevelIndex = src.underLevelIndex;
            this.iGctIndex = src.iGctIndex;
            this.iWholeIndex = src.iWholeIndex;
            this.stepFrequencyIndex = src.stepFrequencyIndex;
            this.avgMaxPoint1Index = src.avgMaxPoint1Index;
            this.avgMaxPoint2Index = src.avgMaxPoint2Index;
            this.avgMaxPoint3Index = src.avgMaxPoint3Index;
            this.runningIdIndex = src.runningIdIndex;
            this.remoteRunningIdIndex = src.remoteRunningIdIndex;
            this.maxPoint1SumIndex = src.maxPoint1SumIndex;
            this.maxPoint2SumIndex = src.maxPoint2SumIndex;
            this.maxPoint3SumIndex = src.maxPoint3SumIndex;
            this.maxCountIndex = src.maxCountIndex;
            this.gctSumIndex = src.gctSumIndex;
            this.gctCountIndex = src.gctCountIndex;

            // The source's name-to-index map is taken over as well, keeping lookups by name
            // consistent with the typed index fields just copied.
            setIndicesMap(src.getIndicesMap());
        }

        /**
         * Delegates to the base class clone and narrows the result to FootRecordColumnInfo, so
         * callers get the typed index fields without casting themselves.
         */
        @Override
        public final FootRecordColumnInfo clone() {
            return (FootRecordColumnInfo) super.clone();
        }

    }
    /**
     * Column indices for this proxy's table, taken from the object context by injectObjectContext.
     * The field is null until that runs, which is one reason every accessor checks proxyState
     * before touching it.
     */
    private FootRecordColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row and tracks whether construction is still in progress.
     * It is created once in injectObjectContext; every accessor consults it to find the row and to
     * choose between the construction-time and ordinary write paths.
     */
    private ProxyState<FootRecord> proxyState;
    /**
     * Field names in the same order as the columns added in initTable and the properties added in
     * createRealmObjectSchema.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("footId");
        fieldNames.add("remoteId");
        fieldNames.add("totalTime");
        fieldNames.add("steps");
        fieldNames.add("heelSteps");
        fieldNames.add("foreSteps");
        fieldNames.add("wholeSteps");
        fieldNames.add("overCount");
        fieldNames.add("underCount");
        fieldNames.add("normalCount");
        fieldNames.add("overLevel");
        fieldNames.add("underLevel");
        fieldNames.add("iGct");
        fieldNames.add("iWhole");
        fieldNames.add("stepFrequency");
        fieldNames.add("avgMaxPoint1");
        fieldNames.add("avgMaxPoint2");
        fieldNames.add("avgMaxPoint3");
        fieldNames.add("runningId");
        fieldNames.add("remoteRunningId");
        fieldNames.add("maxPoint1Sum");
        fieldNames.add("maxPoint2Sum");
        fieldNames.add("maxPoint3Sum");
        fieldNames.add("maxCount");
        fieldNames.add("gctSum");
        fieldNames.add("gctCount");
        // Wrapped as unmodifiable, so the single list handed out by getFieldNames cannot be
        // changed by callers; any add or remove on it throws UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so only code in io.realm can construct it. The null check matters because a
     * setter called while FootRecord's own constructor runs executes before this body and will
     * already have injected the context; injecting a second time would replace that ProxyState.
     * Marking construction finished switches every setter from the default-value path to the
     * ordinary checked row writes.
     */
    FootRecordRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.setConstructionFinished();
    }

    /**
     * Reads the Realm, row, column info, default-value flag and excluded-field list from the
     * thread-local BaseRealm.objectContext and wires them into a new ProxyState. It takes whatever
     * the context holds at the moment of the call, so it has to run on the creating thread while
     * the context still describes this object. The lazy checks in each accessor make that happen
     * on first use, even when first use comes from superclass construction.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (FootRecordColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<FootRecord>(FootRecord.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads footId from the bound row on every call after checkIfValid, so the result always
     * reflects the value stored now. Nothing is cached in the Java object, and a change made to
     * the row elsewhere in the same Realm shows up on the next call.
     */
    @SuppressWarnings("cast")
    public String realmGet$footId() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.footIdIndex);
    }

    /**
     * Has two write paths. Before setConstructionFinished, the value is kept only when the context
     * allowed default values, and it is written through the Table with the row index and a
     * trailing true flag; otherwise it is silently dropped. After construction, checkIfValid runs
     * first and the value goes through the Row. On both paths a null value becomes an explicit
     * setNull, because the footId column accepts null.
     */
    public void realmSet$footId(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Any setter call made before construction finishes lands in this branch. checkIfValid is
        // not called on this path, only on the later one.
        if (proxyState.isUnderConstruction()) {
            // When the context did not accept default values, the assignment is discarded without
            // error. The row then keeps whatever it held, and later copies or JSON fills supply
            // the real value.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.footIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.footIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        // The validity check runs before the write, so a write through a Realm that fails the
        // check stops before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.footIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.footIdIndex, value);
        }
    }

    /**
     * Same pattern as footId, read from remoteIdIndex. remoteId is a nullable string column, so
     * null is a legitimate stored value that the caller must handle.
     */
    @SuppressWarnings("cast")
    public String realmGet$remoteId() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remoteIdIndex);
    }

    /**
     * Mirrors realmSet$footId for remoteIdIndex. It drops the value during construction when
     * default values are not accepted, and writes null as a real null cell rather than skipping
     * the call.
     */
    public void realmSet$remoteId(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remoteIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.remoteIdIndex, row.getIndex(), value, true);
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
     * totalTime lives in an integer column and is returned as a full long, so unlike the int
     * fields below no narrowing takes place; the (long) cast has no effect.
     */
    @SuppressWarnings("cast")
    public long realmGet$totalTime() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.totalTimeIndex);
    }

    /**
     * Primitive setter with no null branch, since a long cannot be null. That matches the
     * non-nullable column created by initTable and required by validateTable.
     */
    public void realmSet$totalTime(long value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalTimeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.totalTimeIndex, value);
    }

    /**
     * Integer columns hold 64-bit values, and this getter narrows them to int. A value written
     * through the int setter always comes back unchanged, but a larger value placed in the column
     * another way keeps only its low 32 bits; for example, 4294967301 reads back as 5.
     */
    @SuppressWarnings("cast")
    public int realmGet$steps() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.stepsIndex);
    }

    /**
     * The int argument widens to long for storage, so every int, including negatives such as -3,
     * is stored exactly and reads back unchanged through realmGet$steps.
     */
    public void realmSet$steps(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.stepsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.stepsIndex, value);
    }

    /**
     * Reads heelSteps through heelStepsIndex with the same long-to-int narrowing as steps; values
     * written by the int setter come back unchanged.
     */
    @SuppressWarnings("cast")
    public int realmGet$heelSteps() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.heelStepsIndex);
    }

    /**
     * Construction-time writes go through the Table with an explicit row index; later writes go
     * through the Row after the validity check. Either way the int is widened to long.
     */
    public void realmSet$heelSteps(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.heelStepsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.heelStepsIndex, value);
    }

    /**
     * foreSteps follows the int getter pattern on foreStepsIndex. The validity check comes before
     * the read, so a failing Realm throws rather than returning a stale value.
     */
    @SuppressWarnings("cast")
    public int realmGet$foreSteps() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.foreStepsIndex);
    }

    /**
     * Writes foreSteps; during construction the value is ignored unless default values are
     * accepted, exactly as for the other fields.
     */
    public void realmSet$foreSteps(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.foreStepsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.foreStepsIndex, value);
    }

    /**
     * wholeSteps is read as int from its long column, narrowed by the cast.
     */
    @SuppressWarnings("cast")
    public int realmGet$wholeSteps() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.wholeStepsIndex);
    }

    /**
     * Writes wholeSteps through wholeStepsIndex; the int widens losslessly to the column's long.
     */
    public void realmSet$wholeSteps(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.wholeStepsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.wholeStepsIndex, value);
    }

    /**
     * overCount getter on overCountIndex, the first of three count columns that are always written
     * and read as ints.
     */
    @SuppressWarnings("cast")
    public int realmGet$overCount() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.overCountIndex);
    }

    /**
     * Sets overCount. After construction every call is preceded by checkIfValid, so setting it on
     * an object whose Realm fails that check throws instead of writing.
     */
    public void realmSet$overCount(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.overCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.overCountIndex, value);
    }

    /**
     * underCount getter on underCountIndex, with the same int narrowing as the other count fields.
     */
    @SuppressWarnings("cast")
    public int realmGet$underCount() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.underCountIndex);
    }

    /**
     * Sets underCount. The value is not range-checked; negative numbers are stored as given.
     */
    public void realmSet$underCount(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.underCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.underCountIndex, value);
    }

    /**
     * normalCount getter on normalCountIndex.
     */
    @SuppressWarnings("cast")
    public int realmGet$normalCount() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.normalCountIndex);
    }

    /**
     * Sets normalCount. It is independent of overCount and underCount; nothing here keeps the
     * three counts in any fixed relation to one another.
     */
    public void realmSet$normalCount(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.normalCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.normalCountIndex, value);
    }

    /**
     * overLevel getter on overLevelIndex, narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$overLevel() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.overLevelIndex);
    }

    /**
     * Sets overLevel with no bounds check, so any int is accepted and stored.
     */
    public void realmSet$overLevel(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.overLevelIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.overLevelIndex, value);
    }

    /**
     * underLevel getter on underLevelIndex, narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$underLevel() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.underLevelIndex);
    }

    /**
     * Sets underLevel through the usual two-path setter; construction-time writes skip the
     * validity check.
     */
    public void realmSet$underLevel(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.underLevelIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.underLevelIndex, value);
    }

    /**
     * iGct getter; the name is used exactly as the column name in every lookup in this class.
     */
    @SuppressWarnings("cast")
    public int realmGet$iGct() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.iGctIndex);
    }

    /**
     * Sets iGct, widening the int to the stored long.
     */
    public void realmSet$iGct(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.iGctIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.iGctIndex, value);
    }

    /**
     * iWhole getter on iWholeIndex, narrowed to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$iWhole() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.iWholeIndex);
    }

    /**
     * Sets iWhole through the standard construction-aware path.
     */
    public void realmSet$iWhole(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.iWholeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.iWholeIndex, value);
    }

    /**
     * stepFrequency getter; the column stores a whole number, so any fractional value has to be
     * rounded by the caller before storage.
     */
    @SuppressWarnings("cast")
    public int realmGet$stepFrequency() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.stepFrequencyIndex);
    }

    /**
     * Sets stepFrequency. The JSON readers pass it through getInt or nextInt before calling this.
     */
    public void realmSet$stepFrequency(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.stepFrequencyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.stepFrequencyIndex, value);
    }

    /**
     * avgMaxPoint1 is an int column despite the averaging implied by its name; a fractional
     * average cannot be stored here.
     */
    @SuppressWarnings("cast")
    public int realmGet$avgMaxPoint1() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.avgMaxPoint1Index);
    }

    /**
     * Sets avgMaxPoint1, widened to long for the column.
     */
    public void realmSet$avgMaxPoint1(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.avgMaxPoint1Index, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.avgMaxPoint1Index, value);
    }

    /**
     * avgMaxPoint2 getter on avgMaxPoint2Index.
     */
    @SuppressWarnings("cast")
    public int realmGet$avgMaxPoint2() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.avgMaxPoint2Index);
    }

    /**
     * Sets avgMaxPoint2 through the two-path setter.
     */
    public void realmSet$avgMaxPoint2(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.avgMaxPoint2Index, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.avgMaxPoint2Index, value);
    }

    /**
     * avgMaxPoint3 getter on avgMaxPoint3Index, the last int column in table order.
     */
    @SuppressWarnings("cast")
    public int realmGet$avgMaxPoint3() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.avgMaxPoint3Index);
    }

    /**
     * Sets avgMaxPoint3; after this come the string and float columns.
     */
    public void realmSet$avgMaxPoint3(int value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.avgMaxPoint3Index, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.avgMaxPoint3Index, value);
    }

    /**
     * runningId is one of the four nullable string columns, so this getter can return null for
     * rows where it was never set or was set to null.
     */
    @SuppressWarnings("cast")
    public String realmGet$runningId() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.runningIdIndex);
    }

    /**
     * Sets runningId; null becomes setNull on both the construction and the ordinary path instead
     * of being stored as text.
     */
    public void realmSet$runningId(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.runningIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.runningIdIndex, row.getIndex(), value, true);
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
     * remoteRunningId getter, another nullable string column read through remoteRunningIdIndex.
     */
    @SuppressWarnings("cast")
    public String realmGet$remoteRunningId() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remoteRunningIdIndex);
    }

    /**
     * Sets remoteRunningId with the same null handling as the other string setters.
     */
    public void realmSet$remoteRunningId(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remoteRunningIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.remoteRunningIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remoteRunningIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.remoteRunningIdIndex, value);
        }
    }

    /**
     * Float column read with getFloat. The value is single precision, so a number such as 0.1
     * coming from JSON is held as the nearest float, about 0.100000001.
     */
    @SuppressWarnings("cast")
    public float realmGet$maxPoint1Sum() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.maxPoint1SumIndex);
    }

    /**
     * Sets maxPoint1Sum through setFloat. There is no null branch, matching the non-nullable FLOAT
     * column that validateTable requires.
     */
    public void realmSet$maxPoint1Sum(float value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.maxPoint1SumIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.maxPoint1SumIndex, value);
    }

    /**
     * maxPoint2Sum getter; single precision, like the other two sums.
     */
    @SuppressWarnings("cast")
    public float realmGet$maxPoint2Sum() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.maxPoint2SumIndex);
    }

    /**
     * Sets maxPoint2Sum; repeated additions done by callers in float can lose precision as the sum
     * grows large.
     */
    public void realmSet$maxPoint2Sum(float value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.maxPoint2SumIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.maxPoint2SumIndex, value);
    }

    /**
     * maxPoint3Sum getter, the last float column.
     */
    @SuppressWarnings("cast")
    public float realmGet$maxPoint3Sum() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (float) proxyState.getRow$realm().getFloat(columnInfo.maxPoint3SumIndex);
    }

    /**
     * Sets maxPoint3Sum on maxPoint3SumIndex through the usual two paths.
     */
    public void realmSet$maxPoint3Sum(float value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setFloat(columnInfo.maxPoint3SumIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setFloat(columnInfo.maxPoint3SumIndex, value);
    }

    /**
     * maxCount is read as a full long, so counts beyond the int range, such as 5000000000, survive
     * intact.
     */
    @SuppressWarnings("cast")
    public long realmGet$maxCount() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.maxCountIndex);
    }

    /**
     * Sets maxCount with no narrowing in either direction.
     */
    public void realmSet$maxCount(long value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.maxCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.maxCountIndex, value);
    }

    /**
     * gctSum getter, read as long; unlike the int fields there is no truncation.
     */
    @SuppressWarnings("cast")
    public long realmGet$gctSum() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.gctSumIndex);
    }

    /**
     * Sets gctSum; a long sum keeps room for large totals that would overflow an int.
     */
    public void realmSet$gctSum(long value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.gctSumIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.gctSumIndex, value);
    }

    /**
     * gctCount getter, the last column, read as long.
     */
    @SuppressWarnings("cast")
    public long realmGet$gctCount() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.gctCountIndex);
    }

    /**
     * Sets gctCount. Together with gctSum it is stored as a plain value; nothing here computes an
     * average from the two.
     */
    public void realmSet$gctCount(long value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.gctCountIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.gctCountIndex, value);
    }

    /**
     * Describes FootRecord in the RealmSchema. When no class named FootRecord exists yet, it
     * creates one and adds the 26 properties in column order. The four string properties are added
     * without REQUIRED so they accept null; every numeric one is REQUIRED, in line with the
     * primitive Java types. No property is a primary key or indexed. When the class already
     * exists, it is returned as found, without comparing its properties to this list.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("FootRecord")) {
            realmObjectSchema = realmSchema.create("FootRecord");
            realmObjectSchema.add(new Property("footId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("remoteId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("totalTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("steps", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("heelSteps", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("foreSteps", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("wholeSteps", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("overCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("underCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("normalCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("overLevel", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("underLevel", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("iGct", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("iWhole", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("stepFrequency", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("avgMaxPoint1", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("avgMaxPoint2", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("avgMaxPoint3", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("runningId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("remoteRunningId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("maxPoint1Sum", RealmFieldType.FLOAT, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("maxPoint2Sum", RealmFieldType.FLOAT, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("maxPoint3Sum", RealmFieldType.FLOAT, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("maxCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("gctSum", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("gctCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
        } else {
            realmObjectSchema = realmSchema.get("FootRecord");
        }
        return realmObjectSchema;
    }

    /**
     * Creates the class_FootRecord table with its 26 columns when the shared Realm lacks it;
     * otherwise it returns the existing table unchanged. getTable is used in both branches, and in
     * the first it yields the new, empty table that the addColumn calls then fill.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        Table table;
        if (!sharedRealm.hasTable("class_FootRecord")) {
            table = sharedRealm.getTable("class_FootRecord");
            // The third addColumn argument is the nullability flag. It is true only for the four
            // string columns, so the stored layout matches what validateTable later demands:
            // nullable strings and non-nullable numbers.
            table.addColumn(RealmFieldType.STRING, "footId", true);
            table.addColumn(RealmFieldType.STRING, "remoteId", true);
            table.addColumn(RealmFieldType.INTEGER, "totalTime", false);
            table.addColumn(RealmFieldType.INTEGER, "steps", false);
            table.addColumn(RealmFieldType.INTEGER, "heelSteps", false);
            table.addColumn(RealmFieldType.INTEGER, "foreSteps", false);
            table.addColumn(RealmFieldType.INTEGER, "wholeSteps", false);
            table.addColumn(RealmFieldType.INTEGER, "overCount", false);
            table.addColumn(RealmFieldType.INTEGER, "underCount", false);
            table.addColumn(RealmFieldType.INTEGER, "normalCount", false);
            table.addColumn(RealmFieldType.INTEGER, "overLevel", false);
            table.addColumn(RealmFieldType.INTEGER, "underLevel", false);
            table.addColumn(RealmFieldType.INTEGER, "iGct", false);
            table.addColumn(RealmFieldType.INTEGER, "iWhole", false);
            table.addColumn(RealmFieldType.INTEGER, "stepFrequency", false);
            table.addColumn(RealmFieldType.INTEGER, "avgMaxPoint1", false);
            table.addColumn(RealmFieldType.INTEGER, "avgMaxPoint2", false);
            table.addColumn(RealmFieldType.INTEGER, "avgMaxPoint3", false);
            table.addColumn(RealmFieldType.STRING, "runningId", true);
            table.addColumn(RealmFieldType.STRING, "remoteRunningId", true);
            // The float columns are created as FLOAT, not DOUBLE, to match the float Java fields
            // and the getFloat and setFloat calls above.
            table.addColumn(RealmFieldType.FLOAT, "maxPoint1Sum", false);
            table.addColumn(RealmFieldType.FLOAT, "maxPoint2Sum", false);
            table.addColumn(RealmFieldType.FLOAT, "maxPoint3Sum", false);
            table.addColumn(RealmFieldType.INTEGER, "maxCount", false);
            table.addColumn(RealmFieldType.INTEGER, "gctSum", false);
            table.addColumn(RealmFieldType.INTEGER, "gctCount", false);
            table.setPrimaryKey("");
        } else {
            // An existing table is returned without checking its columns; validateTable is the
            // method that does that.
            table = sharedRealm.getTable("class_FootRecord");
        }
        return table;
    }

    /**
     * Checks that an existing file's class_FootRecord table fits this model and returns the column
     * indices for it. Every mismatch throws RealmMigrationNeededException carrying the Realm path.
     * The checks run in a fixed order (table present, column count, then for each field its
     * presence, type and nullability), so the first problem met is the only one reported.
     */
    public static FootRecordColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_FootRecord")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'FootRecord' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_FootRecord");
        final long columnCount = table.getColumnCount();
        // The table must have 26 columns. Fewer always fails. More passes only when
        // allowExtraColumns is true, and is then just logged at debug level; for example, 28
        // columns with the flag set logs "expected 26 but was 28" and carries on.
        if (columnCount != 26) {
            if (columnCount < 26) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 26 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 26 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 26 but was " + columnCount);
            }
        }
        // Builds a name-to-type lookup from column positions 0 to 25, so each field's checks below
        // can ask by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 26; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column indices are resolved by name here, before the per-field checks; the nullability
        // checks then use these indices to reach each column.
        final FootRecordColumnInfo columnInfo = new FootRecordColumnInfo(sharedRealm.getPath(), table);

        // String fields get three checks in turn: the name exists, its type is STRING, and the
        // column is nullable. A non-nullable footId column fails the third check, because the
        // model declares footId as an optional String.
        if (!columnTypes.containsKey("footId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'footId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("footId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'footId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.footIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'footId' is required. Either set @Required to field 'footId' or migrate using RealmObjectSchema.setNullable().");
        }
        // remoteId gets the same three string checks as footId, in the same order.
        if (!columnTypes.containsKey("remoteId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'remoteId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("remoteId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'remoteId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.remoteIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'remoteId' is required. Either set @Required to field 'remoteId' or migrate using RealmObjectSchema.setNullable().");
        }
        // Numeric fields are checked the other way round for nullability: the column must not
        // accept null, since a primitive long cannot represent it. The type check accepts only
        // INTEGER for both long and int fields; only the message text differs.
        if (!columnTypes.containsKey("totalTime")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'totalTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("totalTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'totalTime' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.totalTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'totalTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'totalTime' or migrate using RealmObjectSchema.setNullable().");
        }
        // steps is an int in Java but an INTEGER column here; a column of any other type, such as
        // FLOAT, fails the type check.
        if (!columnTypes.containsKey("steps")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'steps' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("steps") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'steps' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.stepsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'steps' does support null values in the existing Realm file. Use corresponding boxed type for field 'steps' or migrate using RealmObjectSchema.setNullable().");
        }
        // heelSteps, foreSteps and wholeSteps follow the same three numeric checks in turn.
        if (!columnTypes.containsKey("heelSteps")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'heelSteps' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("heelSteps") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'heelSteps' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.heelStepsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'heelSteps' does support null values in the existing Realm file. Use corresponding boxed type for field 'heelSteps' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("foreSteps")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'foreSteps' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("foreSteps") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'foreSteps' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.foreStepsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'foreSteps' does support null values in the existing Realm file. Use corresponding boxed type for field 'foreSteps' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("wholeSteps")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'wholeSteps' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("wholeSteps") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'wholeSteps' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.wholeStepsIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'wholeSteps' does support null values in the existing Realm file. Use corresponding boxed type for field 'wholeSteps' or migrate using RealmObjectSchema.setNullable().");
        }
        // The three count fields are validated in column order, so a file missing both overCount
        // and normalCount reports only overCount.
        if (!columnTypes.containsKey("overCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'overCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("overCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'overCount' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.overCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'overCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'overCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("underCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'underCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("underCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'underCount' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.underCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'underCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'underCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("normalCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'normalCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("normalCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'normalCount' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.normalCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'normalCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'normalCount' or migrate using RealmObjectSchema.setNullable().");
        }
        // overLevel and underLevel must also be non-nullable INTEGER columns.
        if (!columnTypes.containsKey("overLevel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'overLevel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("overLevel") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'overLevel' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.overLevelIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'overLevel' does support null values in the existing Realm file. Use corresponding boxed type for field 'overLevel' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("underLevel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'underLevel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("underLevel") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'underLevel' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.underLevelIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'underLevel' does support null values in the existing Realm file. Use corresponding boxed type for field 'underLevel' or migrate using RealmObjectSchema.setNullable().");
        }
        // iGct and iWhole are looked up by these exact names; a differently cased name counts as
        // missing.
        if (!columnTypes.containsKey("iGct")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'iGct' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("iGct") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'iGct' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.iGctIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'iGct' does support null values in the existing Realm file. Use corresponding boxed type for field 'iGct' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("iWhole")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'iWhole' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("iWhole") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'iWhole' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.iWholeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'iWhole' does support null values in the existing Realm file. Use corresponding boxed type for field 'iWhole' or migrate using RealmObjectSchema.setNullable().");
        }
        // stepFrequency must be INTEGER; a file that stored it as a float column would need
        // migrating before these checks pass.
        if (!columnTypes.containsKey("stepFrequency")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'stepFrequency' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stepFrequency") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'stepFrequency' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.stepFrequencyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'stepFrequency' does support null values in the existing Realm file. Use corresponding boxed type for field 'stepFrequency' or migrate using RealmObjectSchema.setNullable().");
        }
        // The three avgMaxPoint fields are checked as plain non-nullable integers.
        if (!columnTypes.containsKey("avgMaxPoint1")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'avgMaxPoint1' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("avgMaxPoint1") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'avgMaxPoint1' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.avgMaxPoint1Index)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'avgMaxPoint1' does support null values in the existing Realm file. Use corresponding boxed type for field 'avgMaxPoint1' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("avgMaxPoint2")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'avgMaxPoint2' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("avgMaxPoint2") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'avgMaxPoint2' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.avgMaxPoint2Index)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'avgMaxPoint2' does support null values in the existing Realm file. Use corresponding boxed type for field 'avgMaxPoint2' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("avgMaxPoint3")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'avgMaxPoint3' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("avgMaxPoint3") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'avgMaxPoint3' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.avgMaxPoint3Index)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'avgMaxPoint3' does support null values in the existing Realm file. Use corresponding boxed type for field 'avgMaxPoint3' or migrate using RealmObjectSchema.setNullable().");
        }
        // runningId returns to the string rules: it must be present, STRING and nullable.
        if (!columnTypes.containsKey("runningId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'runningId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("runningId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'runningId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.runningIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'runningId' is required. Either set @Required to field 'runningId' or migrate using RealmObjectSchema.setNullable().");
        }
        // remoteRunningId gets the same string checks as runningId.
        if (!columnTypes.containsKey("remoteRunningId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'remoteRunningId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("remoteRunningId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'remoteRunningId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.remoteRunningIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'remoteRunningId' is required. Either set @Required to field 'remoteRunningId' or migrate using RealmObjectSchema.setNullable().");
        }
        // The three float fields must be FLOAT columns; an INTEGER or DOUBLE column with the same
        // name fails the type check.
        if (!columnTypes.containsKey("maxPoint1Sum")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'maxPoint1Sum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("maxPoint1Sum") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'maxPoint1Sum' in existing Realm file.");
        }
        // A nullable float column is rejected, because the Java field is a primitive float and has
        // no null state.
        if (table.isColumnNullable(columnInfo.maxPoint1SumIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'maxPoint1Sum' does support null values in the existing Realm file. Use corresponding boxed type for field 'maxPoint1Sum' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("maxPoint2Sum")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'maxPoint2Sum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("maxPoint2Sum") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'maxPoint2Sum' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.maxPoint2SumIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'maxPoint2Sum' does support null values in the existing Realm file. Use corresponding boxed type for field 'maxPoint2Sum' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("maxPoint3Sum")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'maxPoint3Sum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("maxPoint3Sum") != RealmFieldType.FLOAT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'float' for field 'maxPoint3Sum' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.maxPoint3SumIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'maxPoint3Sum' does support null values in the existing Realm file. Use corresponding boxed type for field 'maxPoint3Sum' or migrate using RealmObjectSchema.setNullable().");
        }
        // maxCount, gctSum and gctCount are long fields checked as INTEGER; their messages name
        // the long type.
        if (!columnTypes.containsKey("maxCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'maxCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("maxCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'maxCount' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.maxCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'maxCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'maxCount' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("gctSum")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gctSum' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gctSum") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'gctSum' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.gctSumIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gctSum' does support null values in the existing Realm file. Use corresponding boxed type for field 'gctSum' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("gctCount")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'gctCount' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("gctCount") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'gctCount' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.gctCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'gctCount' does support null values in the existing Realm file. Use corresponding boxed type for field 'gctCount' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when all 26 fields pass, so the caller gets indices that are known to point
        // at columns of the expected type and nullability.
        return columnInfo;
    }

    /**
     * The class_ prefix comes before the model name, matching the name that initTable and
     * validateTable pass to hasTable and getTable.
     */
    public static String getTableName() {
        return "class_FootRecord";
    }

    /**
     * Returns the shared unmodifiable list built in the static block, in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed FootRecord row first, then fills it from the JSONObject, setting only
     * the fields whose keys are present; absent keys leave whatever the new row started with. Each
     * call creates a new row. A JSON null for a string field stores null. A JSON null for a
     * numeric field throws IllegalArgumentException after the row has been created and any earlier
     * fields set, leaving that partly filled row in place.
     */
    @SuppressWarnings("cast")
    public static FootRecord createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // An empty exclusion list, so no field is excluded when the object is created.
        final List<String> excludeFields = Collections.emptyList();
        // The returned object is cast to FootRecordRealmProxyInterface for every write below, so
        // each realmSet$ call goes through the row-backed setters and writes straight into the new
        // row.
        FootRecord obj = realm.createObjectInternal(FootRecord.class, true, excludeFields);
        // has() is checked before isNull(), so a missing key is skipped entirely rather than being
        // treated as null.
        if (json.has("footId")) {
            if (json.isNull("footId")) {
                ((FootRecordRealmProxyInterface) obj).realmSet$footId(null);
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$footId((String) json.getString("footId"));
            }
        }
        if (json.has("remoteId")) {
            if (json.isNull("remoteId")) {
                ((FootRecordRealmProxyInterface) obj).realmSet$remoteId(null);
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$remoteId((String) json.getString("remoteId"));
            }
        }
        // Numeric keys that are present but null are rejected. For example, {"totalTime": null}
        // throws, whereas leaving totalTime out lets the method continue with the column as
        // created.
        if (json.has("totalTime")) {
            if (json.isNull("totalTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalTime' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$totalTime((long) json.getLong("totalTime"));
            }
        }
        // getInt converts the JSON value to int, and the setter then widens it back to long for
        // storage.
        if (json.has("steps")) {
            if (json.isNull("steps")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'steps' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$steps((int) json.getInt("steps"));
            }
        }
        if (json.has("heelSteps")) {
            if (json.isNull("heelSteps")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'heelSteps' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$heelSteps((int) json.getInt("heelSteps"));
            }
        }
        if (json.has("foreSteps")) {
            if (json.isNull("foreSteps")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'foreSteps' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$foreSteps((int) json.getInt("foreSteps"));
            }
        }
        if (json.has("wholeSteps")) {
            if (json.isNull("wholeSteps")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'wholeSteps' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$wholeSteps((int) json.getInt("wholeSteps"));
            }
        }
        if (json.has("overCount")) {
            if (json.isNull("overCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'overCount' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$overCount((int) json.getInt("overCount"));
            }
        }
        if (json.has("underCount")) {
            if (json.isNull("underCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'underCount' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$underCount((int) json.getInt("underCount"));
            }
        }
        if (json.has("normalCount")) {
            if (json.isNull("normalCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'normalCount' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$normalCount((int) json.getInt("normalCount"));
            }
        }
        if (json.has("overLevel")) {
            if (json.isNull("overLevel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'overLevel' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$overLevel((int) json.getInt("overLevel"));
            }
        }
        if (json.has("underLevel")) {
            if (json.isNull("underLevel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'underLevel' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$underLevel((int) json.getInt("underLevel"));
            }
        }
        if (json.has("iGct")) {
            if (json.isNull("iGct")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'iGct' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$iGct((int) json.getInt("iGct"));
            }
        }
        if (json.has("iWhole")) {
            if (json.isNull("iWhole")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'iWhole' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$iWhole((int) json.getInt("iWhole"));
            }
        }
        if (json.has("stepFrequency")) {
            if (json.isNull("stepFrequency")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stepFrequency' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$stepFrequency((int) json.getInt("stepFrequency"));
            }
        }
        if (json.has("avgMaxPoint1")) {
            if (json.isNull("avgMaxPoint1")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'avgMaxPoint1' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$avgMaxPoint1((int) json.getInt("avgMaxPoint1"));
            }
        }
        if (json.has("avgMaxPoint2")) {
            if (json.isNull("avgMaxPoint2")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'avgMaxPoint2' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$avgMaxPoint2((int) json.getInt("avgMaxPoint2"));
            }
        }
        if (json.has("avgMaxPoint3")) {
            if (json.isNull("avgMaxPoint3")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'avgMaxPoint3' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$avgMaxPoint3((int) json.getInt("avgMaxPoint3"));
            }
        }
        // runningId, like the other string fields, accepts an explicit JSON null and stores it as
        // null.
        if (json.has("runningId")) {
            if (json.isNull("runningId")) {
                ((FootRecordRealmProxyInterface) obj).realmSet$runningId(null);
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$runningId((String) json.getString("runningId"));
            }
        }
        if (json.has("remoteRunningId")) {
            if (json.isNull("remoteRunningId")) {
                ((FootRecordRealmProxyInterface) obj).realmSet$remoteRunningId(null);
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$remoteRunningId((String) json.getString("remoteRunningId"));
            }
        }
        // Floats are read with getDouble and narrowed by the cast: 1.5 stays exact, while 0.1
        // becomes the nearest float.
        if (json.has("maxPoint1Sum")) {
            if (json.isNull("maxPoint1Sum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'maxPoint1Sum' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$maxPoint1Sum((float) json.getDouble("maxPoint1Sum"));
            }
        }
        if (json.has("maxPoint2Sum")) {
            if (json.isNull("maxPoint2Sum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'maxPoint2Sum' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$maxPoint2Sum((float) json.getDouble("maxPoint2Sum"));
            }
        }
        if (json.has("maxPoint3Sum")) {
            if (json.isNull("maxPoint3Sum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'maxPoint3Sum' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$maxPoint3Sum((float) json.getDouble("maxPoint3Sum"));
            }
        }
        // maxCount, gctSum and gctCount use getLong, so values past the int range, such as
        // 5000000000, are kept whole, unlike the int fields above.
        if (json.has("maxCount")) {
            if (json.isNull("maxCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'maxCount' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$maxCount((long) json.getLong("maxCount"));
            }
        }
        if (json.has("gctSum")) {
            if (json.isNull("gctSum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'gctSum' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$gctSum((long) json.getLong("gctSum"));
            }
        }
        if (json.has("gctCount")) {
            if (json.isNull("gctCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'gctCount' to null.");
            } else {
                ((FootRecordRealmProxyInterface) obj).realmSet$gctCount((long) json.getLong("gctCount"));
            }
        }
        // The caller gets the managed row itself, not a detached copy.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged FootRecord and only then copies it
     * into the Realm, so a failure partway leaves nothing written. Keys are matched exactly and
     * case-sensitively. Unknown keys are skipped, and a key repeated within the object overwrites
     * the earlier value. TargetApi(11) marks the dependency on android.util.JsonReader.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static FootRecord createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // The object created here is not tied to any Realm until copyToRealm at the end.
        FootRecord obj = new FootRecord();
        // beginObject requires the next token to open an object; the matching endObject after the
        // loop consumes the closing brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("footId")) {
                // peek tells null from a value without consuming anything. The null token is then
                // consumed with skipValue, so the reader stays positioned at the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootRecordRealmProxyInterface) obj).realmSet$footId(null);
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$footId((String) reader.nextString());
                }
            } else if (name.equals("remoteId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootRecordRealmProxyInterface) obj).realmSet$remoteId(null);
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$remoteId((String) reader.nextString());
                }
            } else if (name.equals("totalTime")) {
                // For numeric fields the null is consumed before the throw, but the exception
                // still abandons the rest of the object. Since nothing has been written to the
                // Realm yet, no partial row remains.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'totalTime' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$totalTime((long) reader.nextLong());
                }
            } else if (name.equals("steps")) {
                // nextInt throws NumberFormatException if the value cannot be represented as an
                // int, for example 2.5 or a number beyond the int range.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'steps' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$steps((int) reader.nextInt());
                }
            } else if (name.equals("heelSteps")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'heelSteps' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$heelSteps((int) reader.nextInt());
                }
            } else if (name.equals("foreSteps")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'foreSteps' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$foreSteps((int) reader.nextInt());
                }
            } else if (name.equals("wholeSteps")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'wholeSteps' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$wholeSteps((int) reader.nextInt());
                }
            } else if (name.equals("overCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'overCount' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$overCount((int) reader.nextInt());
                }
            } else if (name.equals("underCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'underCount' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$underCount((int) reader.nextInt());
                }
            } else if (name.equals("normalCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'normalCount' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$normalCount((int) reader.nextInt());
                }
            } else if (name.equals("overLevel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'overLevel' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$overLevel((int) reader.nextInt());
                }
            } else if (name.equals("underLevel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'underLevel' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$underLevel((int) reader.nextInt());
                }
            } else if (name.equals("iGct")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'iGct' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$iGct((int) reader.nextInt());
                }
            } else if (name.equals("iWhole")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'iWhole' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$iWhole((int) reader.nextInt());
                }
            } else if (name.equals("stepFrequency")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stepFrequency' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$stepFrequency((int) reader.nextInt());
                }
            } else if (name.equals("avgMaxPoint1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'avgMaxPoint1' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$avgMaxPoint1((int) reader.nextInt());
                }
            } else if (name.equals("avgMaxPoint2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'avgMaxPoint2' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$avgMaxPoint2((int) reader.nextInt());
                }
            } else if (name.equals("avgMaxPoint3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'avgMaxPoint3' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$avgMaxPoint3((int) reader.nextInt());
                }
            } else if (name.equals("runningId")) {
                // runningId accepts null in the stream and stores null on the unmanaged object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootRecordRealmProxyInterface) obj).realmSet$runningId(null);
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$runningId((String) reader.nextString());
                }
            } else if (name.equals("remoteRunningId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((FootRecordRealmProxyInterface) obj).realmSet$remoteRunningId(null);
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$remoteRunningId((String) reader.nextString());
                }
            } else if (name.equals("maxPoint1Sum")) {
                // nextDouble and then a cast to float, so any precision in the JSON text beyond
                // single precision is lost at the cast.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'maxPoint1Sum' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$maxPoint1Sum((float) reader.nextDouble());
                }
            } else if (name.equals("maxPoint2Sum")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'maxPoint2Sum' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$maxPoint2Sum((float) reader.nextDouble());
                }
            } else if (name.equals("maxPoint3Sum")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'maxPoint3Sum' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$maxPoint3Sum((float) reader.nextDouble());
                }
            } else if (name.equals("maxCount")) {
                // nextLong accepts the whole long range, for example 5000000000.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'maxCount' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$maxCount((long) reader.nextLong());
                }
            } else if (name.equals("gctSum")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'gctSum' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$gctSum((long) reader.nextLong());
                }
            } else if (name.equals("gctCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'gctCount' to null.");
                } else {
                    ((FootRecordRealmProxyInterface) obj).realmSet$gctCount((long) reader.nextLong());
                }
            } else {
                // Unrecognised keys are skipped whole by skipValue, together with any nested
                // object or array they hold.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm turns the filled unmanaged object into a managed row and returns the managed
        // instance, which is what the caller receives; the local obj stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Resolves an object to a managed FootRecord in this Realm. Objects bound to a Realm on
     * another thread are refused. Objects already managed by a Realm at the same path come back as
     * they are. An object already copied during this operation returns its cached counterpart, and
     * anything else goes to copy. The update flag is handed on to copy.
     */
    public static FootRecord copyOrUpdate(Realm realm, FootRecord object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread is compared first, so an object from another thread is rejected even when it
        // belongs to the same file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same-path managed objects need no copy; for example, passing a FootRecord fetched from
        // this Realm returns that same instance.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies for one operation, so the same
        // source object reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FootRecord) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and copies all 26 values into it through the source's getters and
     * the new object's setters. The source-to-copy pair is registered in the cache before any
     * field is copied.
     */
    public static FootRecord copy(Realm realm, FootRecord newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FootRecord) cachedRealmObject;
        } else {
            // Passes an empty field-exclusion list and false for the boolean. The new object is
            // cast to RealmObjectProxy straight away so it can go into the cache.
            FootRecord realmObject = realm.createObjectInternal(FootRecord.class, false, Collections.<String>emptyList());
            // Putting the pair in the cache first means a later lookup of newObject within the
            // same operation finds this row instead of creating another.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((FootRecordRealmProxyInterface) realmObject).realmSet$footId(((FootRecordRealmProxyInterface) newObject).realmGet$footId());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$remoteId(((FootRecordRealmProxyInterface) newObject).realmGet$remoteId());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$totalTime(((FootRecordRealmProxyInterface) newObject).realmGet$totalTime());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$steps(((FootRecordRealmProxyInterface) newObject).realmGet$steps());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$heelSteps(((FootRecordRealmProxyInterface) newObject).realmGet$heelSteps());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$foreSteps(((FootRecordRealmProxyInterface) newObject).realmGet$foreSteps());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$wholeSteps(((FootRecordRealmProxyInterface) newObject).realmGet$wholeSteps());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$overCount(((FootRecordRealmProxyInterface) newObject).realmGet$overCount());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$underCount(((FootRecordRealmProxyInterface) newObject).realmGet$underCount());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$normalCount(((FootRecordRealmProxyInterface) newObject).realmGet$normalCount());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$overLevel(((FootRecordRealmProxyInterface) newObject).realmGet$overLevel());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$underLevel(((FootRecordRealmProxyInterface) newObject).realmGet$underLevel());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$iGct(((FootRecordRealmProxyInterface) newObject).realmGet$iGct());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$iWhole(((FootRecordRealmProxyInterface) newObject).realmGet$iWhole());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$stepFrequency(((FootRecordRealmProxyInterface) newObject).realmGet$stepFrequency());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$avgMaxPoint1(((FootRecordRealmProxyInterface) newObject).realmGet$avgMaxPoint1());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$avgMaxPoint2(((FootRecordRealmProxyInterface) newObject).realmGet$avgMaxPoint2());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$avgMaxPoint3(((FootRecordRealmProxyInterface) newObject).realmGet$avgMaxPoint3());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$runningId(((FootRecordRealmProxyInterface) newObject).realmGet$runningId());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$remoteRunningId(((FootRecordRealmProxyInterface) newObject).realmGet$remoteRunningId());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$maxPoint1Sum(((FootRecordRealmProxyInterface) newObject).realmGet$maxPoint1Sum());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$maxPoint2Sum(((FootRecordRealmProxyInterface) newObject).realmGet$maxPoint2Sum());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$maxPoint3Sum(((FootRecordRealmProxyInterface) newObject).realmGet$maxPoint3Sum());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$maxCount(((FootRecordRealmProxyInterface) newObject).realmGet$maxCount());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$gctSum(((FootRecordRealmProxyInterface) newObject).realmGet$gctSum());
            ((FootRecordRealmProxyInterface) realmObject).realmSet$gctCount(((FootRecordRealmProxyInterface) newObject).realmGet$gctCount());
            // Returns the managed copy. Nothing here changes the source object, which stays
            // unmanaged.
            return realmObject;
        }
    }

    /**
     * Writes an object into a new row with direct native table calls, without creating a proxy,
     * and returns the row index. A FootRecord already managed by a Realm at the same path is not
     * duplicated; its existing row index is returned instead.
     */
    public static long insert(Realm realm, FootRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Table, native pointer and column info are fetched once per call. Every write below
        // addresses a cell by this pointer, a column index and the row index.
        Table table = realm.getTable(FootRecord.class);
        long tableNativePtr = table.getNativeTablePointer();
        FootRecordColumnInfo columnInfo = (FootRecordColumnInfo) realm.schema.getColumnInfo(FootRecord.class);
        // Adds exactly one empty row. Its index is the target of every write that follows and is
        // cached against the source object.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        String realmGet$footId = ((FootRecordRealmProxyInterface)object).realmGet$footId();
        // Null strings are not written, so the new row keeps whatever an empty row holds in that
        // column; only non-null strings reach nativeSetString.
        if (realmGet$footId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.footIdIndex, rowIndex, realmGet$footId, false);
        }
        String realmGet$remoteId = ((FootRecordRealmProxyInterface)object).realmGet$remoteId();
        if (realmGet$remoteId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteIdIndex, rowIndex, realmGet$remoteId, false);
        }
        // Numeric fields are always written, with ints widened to long; a FootRecord with steps 0
        // still gets an explicit 0 written.
        Table.nativeSetLong(tableNativePtr, columnInfo.totalTimeIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$totalTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stepsIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$steps(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heelStepsIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$heelSteps(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.foreStepsIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$foreSteps(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.wholeStepsIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$wholeSteps(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.overCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$overCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.underCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$underCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.normalCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$normalCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.overLevelIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$overLevel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.underLevelIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$underLevel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.iGctIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$iGct(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.iWholeIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$iWhole(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stepFrequencyIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$stepFrequency(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.avgMaxPoint1Index, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$avgMaxPoint1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.avgMaxPoint2Index, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$avgMaxPoint2(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.avgMaxPoint3Index, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$avgMaxPoint3(), false);
        // runningId and remoteRunningId follow the same skip-if-null rule as the first two
        // strings.
        String realmGet$runningId = ((FootRecordRealmProxyInterface)object).realmGet$runningId();
        if (realmGet$runningId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.runningIdIndex, rowIndex, realmGet$runningId, false);
        }
        String realmGet$remoteRunningId = ((FootRecordRealmProxyInterface)object).realmGet$remoteRunningId();
        if (realmGet$remoteRunningId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteRunningIdIndex, rowIndex, realmGet$remoteRunningId, false);
        }
        // Floats go through nativeSetFloat and keep single precision.
        Table.nativeSetFloat(tableNativePtr, columnInfo.maxPoint1SumIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$maxPoint1Sum(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.maxPoint2SumIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$maxPoint2Sum(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.maxPoint3SumIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$maxPoint3Sum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$maxCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.gctSumIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$gctSum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.gctCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$gctCount(), false);
        // The returned index is the newly added row's, and the same value is already in the cache.
        return rowIndex;
    }

    /**
     * Bulk version of insert. It walks the iterator once and fetches table, pointer and column
     * info a single time for all objects. Objects already in the cache are skipped. Same-path
     * managed objects are recorded with their existing row index and not rewritten. Every other
     * object gets one new row. Nothing is returned; the cache is the only record of which row each
     * object went to.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FootRecord.class);
        long tableNativePtr = table.getNativeTablePointer();
        FootRecordColumnInfo columnInfo = (FootRecordColumnInfo) realm.schema.getColumnInfo(FootRecord.class);
        // Reused for each element and assigned only after the managed-object check, so when it is
        // written from it always refers to an object that is not managed at this path.
        FootRecord object = null;
        while (objects.hasNext()) {
            RealmModel realmModel = objects.next();
            // Skips duplicates: the same FootRecord appearing twice in the iterator produces one
            // row, because the first pass put it into the cache.
            if(!cache.containsKey(realmModel)) {
                // A managed object at this path is recorded with its existing index, and continue
                // moves on without touching its row.
                if (realmModel instanceof RealmObjectProxy && ((RealmObjectProxy)realmModel).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)realmModel).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(realmModel, ((RealmObjectProxy)realmModel).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // The cast expects the iterator to yield only FootRecord instances; any other
                // RealmModel throws ClassCastException here.
                object = (FootRecord) realmModel;
                // One new row per unmanaged element, added just before that element's fields are
                // written.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                cache.put(object, rowIndex);
                // String columns are written only when non-null, as in the single-object insert.
                String realmGet$footId = ((FootRecordRealmProxyInterface)object).realmGet$footId();
                if (realmGet$footId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.footIdIndex, rowIndex, realmGet$footId, false);
                }
                String realmGet$remoteId = ((FootRecordRealmProxyInterface)object).realmGet$remoteId();
                if (realmGet$remoteId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remoteIdIndex, rowIndex, realmGet$remoteId, false);
                }
                // All numeric and float values are written unconditionally, in column order.
                Table.nativeSetLong(tableNativePtr, columnInfo.totalTimeIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$totalTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.stepsIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$steps(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heelStepsIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$heelSteps(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.foreStepsIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$foreSteps(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.wholeStepsIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$wholeSteps(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.overCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$overCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.underCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$underCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.normalCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$normalCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.overLevelIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$overLevel(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.underLevelIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$underLevel(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.iGctIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$iGct(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.iWholeIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$iWhole(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.stepFrequencyIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$stepFrequency(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.avgMaxPoint1Index, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$avgMaxPoint1(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.avgMaxPoint2Index, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$avgMaxPoint2(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.avgMaxPoint3Index, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$avgMaxPoint3(), false);
                String realmGet$runningId = ((FootRecordRealmProxyInterface)object).realmGet$runningId();
                if (realmGet$runningId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.runningIdIndex, rowIndex, realmGet$runningId, false);
                }
                String realmGet$remoteRunningId = ((FootRecordRealmProxyInterface)object).realmGet$remoteRunningId();
                if (realmGet$remoteRunningId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remoteRunningIdIndex, rowIndex, realmGet$remoteRunningId, false);
                }
                Table.nativeSetFloat(tableNativePtr, columnInfo.maxPoint1SumIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$maxPoint1Sum(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.maxPoint2SumIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$maxPoint2Sum(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.maxPoint3SumIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$maxPoint3Sum(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.maxCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$maxCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.gctSumIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$gctSum(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.gctCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$gctCount(), false);
            }
        }
    }

    /**
     * Same shape as the single insert, apart from nulls: each null string is written explicitly
     * with nativeSetNull instead of being left alone. It still appends a new row for every object
     * not managed at this Realm path. No existing row is looked up to update, and FootRecord has
     * no primary key that one could be matched on.
     */
    public static long insertOrUpdate(Realm realm, FootRecord object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(FootRecord.class);
        long tableNativePtr = table.getNativeTablePointer();
        FootRecordColumnInfo columnInfo = (FootRecordColumnInfo) realm.schema.getColumnInfo(FootRecord.class);
        // Always a fresh row; the object is then cached against it like in insert.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
        cache.put(object, rowIndex);
        String realmGet$footId = ((FootRecordRealmProxyInterface)object).realmGet$footId();
        if (realmGet$footId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.footIdIndex, rowIndex, realmGet$footId, false);
        } else {
            // Explicit null write: a FootRecord whose footId is null stores a null cell here,
            // where insert would skip the call.
            Table.nativeSetNull(tableNativePtr, columnInfo.footIdIndex, rowIndex, false);
        }
        String realmGet$remoteId = ((FootRecordRealmProxyInterface)object).realmGet$remoteId();
        if (realmGet$remoteId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteIdIndex, rowIndex, realmGet$remoteId, false);
        } else {
            // remoteId null is written the same explicit way.
            Table.nativeSetNull(tableNativePtr, columnInfo.remoteIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.totalTimeIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$totalTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stepsIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$steps(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.heelStepsIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$heelSteps(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.foreStepsIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$foreSteps(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.wholeStepsIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$wholeSteps(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.overCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$overCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.underCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$underCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.normalCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$normalCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.overLevelIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$overLevel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.underLevelIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$underLevel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.iGctIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$iGct(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.iWholeIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$iWhole(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stepFrequencyIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$stepFrequency(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.avgMaxPoint1Index, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$avgMaxPoint1(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.avgMaxPoint2Index, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$avgMaxPoint2(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.avgMaxPoint3Index, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$avgMaxPoint3(), false);
        String realmGet$runningId = ((FootRecordRealmProxyInterface)object).realmGet$runningId();
        if (realmGet$runningId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.runningIdIndex, rowIndex, realmGet$runningId, false);
        } else {
            // runningId null is stored explicitly too.
            Table.nativeSetNull(tableNativePtr, columnInfo.runningIdIndex, rowIndex, false);
        }
        String realmGet$remoteRunningId = ((FootRecordRealmProxyInterface)object).realmGet$remoteRunningId();
        if (realmGet$remoteRunningId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteRunningIdIndex, rowIndex, realmGet$remoteRunningId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remoteRunningIdIndex, rowIndex, false);
        }
        // Numeric and float writes are identical to insert; only the string handling differs.
        Table.nativeSetFloat(tableNativePtr, columnInfo.maxPoint1SumIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$maxPoint1Sum(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.maxPoint2SumIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$maxPoint2Sum(), false);
        Table.nativeSetFloat(tableNativePtr, columnInfo.maxPoint3SumIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$maxPoint3Sum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.maxCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$maxCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.gctSumIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$gctSum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.gctCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$gctCount(), false);
        return rowIndex;
    }

    /**
     * Bulk counterpart of insertOrUpdate, with the same cache and same-path rules as the bulk
     * insert. The only difference from bulk insert is the explicit null writes for the four string
     * columns.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FootRecord.class);
        long tableNativePtr = table.getNativeTablePointer();
        FootRecordColumnInfo columnInfo = (FootRecordColumnInfo) realm.schema.getColumnInfo(FootRecord.class);
        FootRecord object = null;
        while (objects.hasNext()) {
            RealmModel realmModel = objects.next();
            // Cached objects are skipped, so an object listed twice is written once.
            if(!cache.containsKey(realmModel)) {
                // A managed object at the same path keeps its existing row, and that index goes
                // into the cache.
                if (realmModel instanceof RealmObjectProxy && ((RealmObjectProxy)realmModel).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)realmModel).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(realmModel, ((RealmObjectProxy)realmModel).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                object = (FootRecord) realmModel;
                // Every other object gets a new row; no existing row is searched for.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                cache.put(object, rowIndex);
                String realmGet$footId = ((FootRecordRealmProxyInterface)object).realmGet$footId();
                if (realmGet$footId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.footIdIndex, rowIndex, realmGet$footId, false);
                } else {
                    // Null footId becomes an explicit null cell in the new row.
                    Table.nativeSetNull(tableNativePtr, columnInfo.footIdIndex, rowIndex, false);
                }
                String realmGet$remoteId = ((FootRecordRealmProxyInterface)object).realmGet$remoteId();
                if (realmGet$remoteId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remoteIdIndex, rowIndex, realmGet$remoteId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.remoteIdIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.totalTimeIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$totalTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.stepsIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$steps(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.heelStepsIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$heelSteps(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.foreStepsIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$foreSteps(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.wholeStepsIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$wholeSteps(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.overCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$overCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.underCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$underCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.normalCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$normalCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.overLevelIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$overLevel(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.underLevelIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$underLevel(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.iGctIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$iGct(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.iWholeIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$iWhole(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.stepFrequencyIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$stepFrequency(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.avgMaxPoint1Index, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$avgMaxPoint1(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.avgMaxPoint2Index, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$avgMaxPoint2(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.avgMaxPoint3Index, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$avgMaxPoint3(), false);
                String realmGet$runningId = ((FootRecordRealmProxyInterface)object).realmGet$runningId();
                if (realmGet$runningId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.runningIdIndex, rowIndex, realmGet$runningId, false);
                } else {
                    // runningId null is written explicitly here as well.
                    Table.nativeSetNull(tableNativePtr, columnInfo.runningIdIndex, rowIndex, false);
                }
                String realmGet$remoteRunningId = ((FootRecordRealmProxyInterface)object).realmGet$remoteRunningId();
                if (realmGet$remoteRunningId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remoteRunningIdIndex, rowIndex, realmGet$remoteRunningId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.remoteRunningIdIndex, rowIndex, false);
                }
                // The three float sums are written with nativeSetFloat, followed by the three long
                // columns.
                Table.nativeSetFloat(tableNativePtr, columnInfo.maxPoint1SumIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$maxPoint1Sum(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.maxPoint2SumIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$maxPoint2Sum(), false);
                Table.nativeSetFloat(tableNativePtr, columnInfo.maxPoint3SumIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$maxPoint3Sum(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.maxCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$maxCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.gctSumIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$gctSum(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.gctCountIndex, rowIndex, ((FootRecordRealmProxyInterface)object).realmGet$gctCount(), false);
            }
        }
    }

    /**
     * Builds an unmanaged FootRecord holding the current values of a managed one, honouring a
     * depth limit and a cache shared across one detach operation. It returns null when realmObject
     * is null or currentDepth exceeds maxDepth; with maxDepth 0, a call at depth 0 copies but a
     * call at depth 1 returns null. FootRecord has no link fields, so currentDepth is used only in
     * these checks and is never increased here.
     */
    public static FootRecord createDetachedCopy(FootRecord realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keys on the managed object and stores the unmanaged copy together with the
        // smallest depth at which it was produced.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FootRecord unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // For example, an object cached at minDepth 2 and reached again at depth 3 comes
                // back untouched; reached at depth 1, it is refilled below and its minDepth drops
                // to 1.
                return (FootRecord)cachedObject.object;
            }
            unmanagedObject = (FootRecord)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A new unmanaged object is registered in the cache before its fields are filled,
            // together with the depth it was first produced at.
            unmanagedObject = new FootRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        }
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$footId(((FootRecordRealmProxyInterface) realmObject).realmGet$footId());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$remoteId(((FootRecordRealmProxyInterface) realmObject).realmGet$remoteId());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$totalTime(((FootRecordRealmProxyInterface) realmObject).realmGet$totalTime());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$steps(((FootRecordRealmProxyInterface) realmObject).realmGet$steps());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$heelSteps(((FootRecordRealmProxyInterface) realmObject).realmGet$heelSteps());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$foreSteps(((FootRecordRealmProxyInterface) realmObject).realmGet$foreSteps());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$wholeSteps(((FootRecordRealmProxyInterface) realmObject).realmGet$wholeSteps());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$overCount(((FootRecordRealmProxyInterface) realmObject).realmGet$overCount());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$underCount(((FootRecordRealmProxyInterface) realmObject).realmGet$underCount());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$normalCount(((FootRecordRealmProxyInterface) realmObject).realmGet$normalCount());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$overLevel(((FootRecordRealmProxyInterface) realmObject).realmGet$overLevel());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$underLevel(((FootRecordRealmProxyInterface) realmObject).realmGet$underLevel());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$iGct(((FootRecordRealmProxyInterface) realmObject).realmGet$iGct());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$iWhole(((FootRecordRealmProxyInterface) realmObject).realmGet$iWhole());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$stepFrequency(((FootRecordRealmProxyInterface) realmObject).realmGet$stepFrequency());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$avgMaxPoint1(((FootRecordRealmProxyInterface) realmObject).realmGet$avgMaxPoint1());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$avgMaxPoint2(((FootRecordRealmProxyInterface) realmObject).realmGet$avgMaxPoint2());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$avgMaxPoint3(((FootRecordRealmProxyInterface) realmObject).realmGet$avgMaxPoint3());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$runningId(((FootRecordRealmProxyInterface) realmObject).realmGet$runningId());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$remoteRunningId(((FootRecordRealmProxyInterface) realmObject).realmGet$remoteRunningId());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$maxPoint1Sum(((FootRecordRealmProxyInterface) realmObject).realmGet$maxPoint1Sum());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$maxPoint2Sum(((FootRecordRealmProxyInterface) realmObject).realmGet$maxPoint2Sum());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$maxPoint3Sum(((FootRecordRealmProxyInterface) realmObject).realmGet$maxPoint3Sum());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$maxCount(((FootRecordRealmProxyInterface) realmObject).realmGet$maxCount());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$gctSum(((FootRecordRealmProxyInterface) realmObject).realmGet$gctSum());
        ((FootRecordRealmProxyInterface) unmanagedObject).realmSet$gctCount(((FootRecordRealmProxyInterface) realmObject).realmGet$gctCount());
        // The result holds plain values read at this moment; it is not bound to the row, so later
        // changes on either side do not reach the other.
        return unmanagedObject;
    }

    /**
     * Renders all 26 fields in column order inside "FootRecord = [" and "]", each as {name:value}
     * separated by commas, for example FootRecord =
     * [{footId:a1},{remoteId:null},{totalTime:0},...]. An invalid object, such as one whose row
     * was deleted, yields just "Invalid object" instead of throwing from the getters.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FootRecord = [");
        stringBuilder.append("{footId:");
        // Null strings print as the word null. The getter is called twice, once for the test and
        // once for the value, and each call is a separate row read.
        stringBuilder.append(realmGet$footId() != null ? realmGet$footId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remoteId:");
        stringBuilder.append(realmGet$remoteId() != null ? realmGet$remoteId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{totalTime:");
        // Numeric values go straight to StringBuilder, so a long prints in full and an int prints
        // its narrowed value.
        stringBuilder.append(realmGet$totalTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{steps:");
        stringBuilder.append(realmGet$steps());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{heelSteps:");
        stringBuilder.append(realmGet$heelSteps());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{foreSteps:");
        stringBuilder.append(realmGet$foreSteps());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wholeSteps:");
        stringBuilder.append(realmGet$wholeSteps());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{overCount:");
        stringBuilder.append(realmGet$overCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{underCount:");
        stringBuilder.append(realmGet$underCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{normalCount:");
        stringBuilder.append(realmGet$normalCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{overLevel:");
        stringBuilder.append(realmGet$overLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{underLevel:");
        stringBuilder.append(realmGet$underLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iGct:");
        stringBuilder.append(realmGet$iGct());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iWhole:");
        stringBuilder.append(realmGet$iWhole());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stepFrequency:");
        stringBuilder.append(realmGet$stepFrequency());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avgMaxPoint1:");
        stringBuilder.append(realmGet$avgMaxPoint1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avgMaxPoint2:");
        stringBuilder.append(realmGet$avgMaxPoint2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{avgMaxPoint3:");
        stringBuilder.append(realmGet$avgMaxPoint3());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{runningId:");
        // runningId and remoteRunningId use the same null-to-text rule as the first two strings.
        stringBuilder.append(realmGet$runningId() != null ? realmGet$runningId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remoteRunningId:");
        stringBuilder.append(realmGet$remoteRunningId() != null ? realmGet$remoteRunningId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxPoint1Sum:");
        // Floats use StringBuilder's float formatting; 12.5 prints as 12.5, and 0.1 stored as a
        // float prints as 0.1.
        stringBuilder.append(realmGet$maxPoint1Sum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxPoint2Sum:");
        stringBuilder.append(realmGet$maxPoint2Sum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxPoint3Sum:");
        stringBuilder.append(realmGet$maxPoint3Sum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxCount:");
        stringBuilder.append(realmGet$maxCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gctSum:");
        stringBuilder.append(realmGet$gctSum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gctCount:");
        stringBuilder.append(realmGet$gctCount());
        stringBuilder.append("}");
        // There is no trailing comma before the closing bracket; the comma is added only between
        // entries.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding to the Realm machinery. It returns the field as it is, without the lazy
     * injection that the accessors perform.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derives the hash from where the object lives, not from its field values: the Realm path, the
     * table name and the row index, combined with the usual 17 and 31 multipliers. Two proxies for
     * the same row of the same file hash alike, matching equals, and changing a field value leaves
     * the hash unchanged.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR with its upper half. Row 5 contributes 5,
        // and row 4294967297 (2^32 + 1) contributes 0, because the upper half 1 cancels the low
        // bit 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they sit at the same row index of the same-named table in a Realm
     * at the same path; stored values are not compared. Because the runtime classes must be
     * identical, a plain unmanaged FootRecord never equals a proxy, even with identical field
     * values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of using instanceof, so only another FootRecordRealmProxy
        // can pass this test.
        if (o == null || getClass() != o.getClass()) return false;

        FootRecordRealmProxy aFootRecord = (FootRecordRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFootRecord.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, while one null and one non-null
        // path count as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFootRecord.proxyState.getRow$realm().getTable().getName();
        // Table names are compared with the same null-safe rule as the paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row indexes are compared last; once path and table name match, this comparison alone
        // decides the result.
        if (proxyState.getRow$realm().getIndex() != aFootRecord.proxyState.getRow$realm().getIndex()) {
            return false;
        }

        return true;
    }

}
