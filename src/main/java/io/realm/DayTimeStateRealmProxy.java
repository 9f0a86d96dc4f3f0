/*
 * Maps the DayTimeState model onto a storage table named class_DayTimeState with twelve columns.
 * create_time is the indexed primary key, the three string columns accept null, and the eight int
 * columns do not. A proxy reads and writes its fields through a bound row held in ProxyState,
 * using column positions cached in DayTimeStateColumnInfo, which validateTable resolves by name
 * from the table. Static helpers create the schema or table, check an existing file, build objects
 * from JSON, copy or insert unmanaged objects, and make detached copies. Binding a proxy needs the
 * thread-local object context to be set just before construction and cleared afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.dralevex.paodong.model.database.DayTimeState;

import io.realm.exceptions.RealmException;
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
 * Subclass of the model whose accessors send each get and set to the bound row instead of a Java
 * field. The static helpers cast both proxies and plain DayTimeState objects to the interface, so
 * they can call realmGet$ and realmSet$ on either kind through one type.
 */
public class DayTimeStateRealmProxy extends DayTimeState
        implements RealmObjectProxy, DayTimeStateRealmProxyInterface {

    /**
     * Caches the position of each of the twelve columns so accessors can address cells by number
     * instead of by name. Being Cloneable lets a copy be taken and later refreshed in place with
     * copyColumnInfoFrom.
     */
    static final class DayTimeStateColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Each field holds the column position for the model field of the same name. They are
         * written only by the constructor and copyColumnInfoFrom, and read by every accessor and
         * by the bulk insert helpers.
         */
        public long user_idIndex;
        public long insole_nameIndex;
        public long is_wholeIndex;
        public long is_uploadIndex;
        public long sit_timeIndex;
        public long stand_timeIndex;
        public long walk_timeIndex;
        public long run_timeIndex;
        public long walk_stepIndex;
        public long run_stepIndex;
        public long mac_addressIndex;
        public long create_timeIndex;

        /**
         * Resolves every column by name against the given table through getValidColumnIndex,
         * passing the file path and the class name along with it. It records the same
         * name-to-position pairs in a map sized for exactly twelve entries. Adding a model field
         * means adding an index field, a lookup here, and a line in copyColumnInfoFrom.
         */
        DayTimeStateColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(12);

            this.user_idIndex = getValidColumnIndex(path, table, "DayTimeState", "user_id");
            indicesMap.put("user_id", this.user_idIndex);

            this.insole_nameIndex = getValidColumnIndex(path, table, "DayTimeState", "insole_name");
            indicesMap.put("insole_name", this.insole_nameIndex);

            this.is_wholeIndex = getValidColumnIndex(path, table, "DayTimeState", "is_whole");
            indicesMap.put("is_whole", this.is_wholeIndex);

            this.is_uploadIndex = getValidColumnIndex(path, table, "DayTimeState", "is_upload");
            indicesMap.put("is_upload", this.is_uploadIndex);

            this.sit_timeIndex = getValidColumnIndex(path, table, "DayTimeState", "sit_time");
            indicesMap.put("sit_time", this.sit_timeIndex);

            this.stand_timeIndex = getValidColumnIndex(path, table, "DayTimeState", "stand_time");
            indicesMap.put("stand_time", this.stand_timeIndex);

            this.walk_timeIndex = getValidColumnIndex(path, table, "DayTimeState", "walk_time");
            indicesMap.put("walk_time", this.walk_timeIndex);

            this.run_timeIndex = getValidColumnIndex(path, table, "DayTimeState", "run_time");
            indicesMap.put("run_time", this.run_timeIndex);

            this.walk_stepIndex = getValidColumnIndex(path, table, "DayTimeState", "walk_step");
            indicesMap.put("walk_step", this.walk_stepIndex);

            this.run_stepIndex = getValidColumnIndex(path, table, "DayTimeState", "run_step");
            indicesMap.put("run_step", this.run_stepIndex);

            this.mac_addressIndex = getValidColumnIndex(path, table, "DayTimeState", "mac_address");
            indicesMap.put("mac_address", this.mac_addressIndex);

            this.create_timeIndex = getValidColumnIndex(path, table, "DayTimeState", "create_time");
            indicesMap.put("create_time", this.create_timeIndex);

            // Hands the name-to-position map to the base class, so that lookups by field name
            // agree with the typed index fields above.
            setIndicesMap(indicesMap);
        }

        /**
         * The cast throws ClassCastException if another ColumnInfo subtype is passed, so this must
         * only be paired with info for the same class. All twelve positions and the name map are
         * taken from the other instance, so afterwards both answer every lookup alike.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final DayTimeStateColumnInfo otherInfo = (DayTimeStateColumnInfo) other;
            this.user_idIndex = otherInfo.user_idIndex;
            this.insole_nameIndex = otherInfo.insole_nameIndex;
            this.is_wholeIndex = otherInfo.is_wholeIndex;
            this.is_uploadIndex = otherInfo.is_uploadIndex;
            this.sit_timeIndex = otherInfo.sit_timeIndex;
            this.stand_timeIndex = otherInfo.stand_timeIndex;
            this.walk_timeIndex = otherInfo.walk_timeIndex;
            this.run_timeIndex = otherInfo.run_timeIndex;
            this.walk_stepIndex = otherInfo.walk_stepIndex;
            this.run_stepIndex = otherInfo.run_stepIndex;
            this.mac_addressIndex = otherInfo.mac_addressIndex;
            this.create_timeIndex = otherInfo.create_timeIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Returns the result of super.clone() narrowed to this type, so callers reach the typed
         * index fields without a cast of their own.
         */
        @Override
        public final DayTimeStateColumnInfo clone() {
            return (DayTimeStateColumnInfo) super.clone();
        }

    }

    /**
     * Set only by injectObjectContext from the thread-local context. Every accessor reads column
     * positions from it, so it must be in place before any field is touched.
     */
    private DayTimeStateColumnInfo columnInfo;
    /**
     * Null until injectObjectContext runs. It carries no initializer, so a value set while the
     * superclass constructor calls an accessor is not wiped when this class's own field
     * initialization runs. That is why each accessor tests it for null first.
     */
    private ProxyState proxyState;
    /**
     * Field names in the same order as the schema properties and table columns are declared. The
     * list is wrapped unmodifiable, so callers of getFieldNames cannot alter the shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("user_id");
        fieldNames.add("insole_name");
        fieldNames.add("is_whole");
        fieldNames.add("is_upload");
        fieldNames.add("sit_time");
        fieldNames.add("stand_time");
        fieldNames.add("walk_time");
        fieldNames.add("run_time");
        fieldNames.add("walk_step");
        fieldNames.add("run_step");
        fieldNames.add("mac_address");
        fieldNames.add("create_time");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * By the time this body runs, the superclass constructor may already have triggered
     * injectObjectContext through an accessor, so the context is injected only if that has not
     * happened. Marking construction finished switches every setter from the construction path,
     * which honours acceptDefaultValue, to the normal checked path. From then on the primary-key
     * setter throws.
     */
    DayTimeStateRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }

        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the realm, row, column info, default-value flag and excluded fields from
     * BaseRealm.objectContext for the current thread. A caller must therefore fill that context
     * immediately before the constructor runs, as copyOrUpdate and createOrUpdateUsingJsonObject
     * do inside try/finally.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DayTimeStateColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DayTimeState>(DayTimeState.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$user_id() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // The column is nullable, so null is a legal result when no string was stored.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.user_idIndex);
    }

    /**
     * Has two paths. While under construction it writes through the table, and only when the
     * context allowed default values; otherwise the assignment made by the superclass constructor
     * is dropped. After construction it checks validity and writes through the row.
     */
    public void realmSet$user_id(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null argument clears the cell instead of storing a string. This is allowed because
            // user_id is a nullable column in both initTable and the schema.
            if (value == null) {
                row.getTable().setNull(columnInfo.user_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.user_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Checked before the write, so a setter on an invalid object fails before it modifies
        // anything.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.user_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.user_idIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$insole_name() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.insole_nameIndex);
    }

    /**
     * Mirrors realmSet$user_id for the nullable insole_name column, including dropping
     * constructor-time assignments when default values are not accepted.
     */
    public void realmSet$insole_name(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.insole_nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.insole_nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.insole_nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.insole_nameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public int realmGet$is_whole() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_wholeIndex);
    }

    /**
     * No null branch is needed because the parameter is a primitive int. It is widened to long for
     * storage, so -3 is stored as -3L. Construction-time writes follow the same acceptDefaultValue
     * rule as the string setters.
     */
    public void realmSet$is_whole(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The table-level write addresses the cell by column position and row index. It is
            // used here because the proxy is still being built, while the row-level setter is used
            // after construction.
            row.getTable().setLong(columnInfo.is_wholeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_wholeIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$is_upload() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Read and narrowed exactly as is_whole; any value written by realmSet$is_upload
        // round-trips unchanged.
        return (int) proxyState.getRow$realm().getLong(columnInfo.is_uploadIndex);
    }

    /**
     * As with every int setter, there is no validity check on the construction path, only the
     * acceptDefaultValue test.
     */
    public void realmSet$is_upload(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.is_uploadIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.is_uploadIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$sit_time() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from the stored long like the other int fields.
        return (int) proxyState.getRow$realm().getLong(columnInfo.sit_timeIndex);
    }

    /**
     * Shares the int setter pattern; the row-level setLong receives the widened value.
     */
    public void realmSet$sit_time(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sit_timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sit_timeIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$stand_time() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // The same guard-then-read sequence as every getter: inject if needed, check validity,
        // then read by cached position.
        return (int) proxyState.getRow$realm().getLong(columnInfo.stand_timeIndex);
    }

    public void realmSet$stand_time(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.stand_timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.stand_timeIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$walk_time() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Reads walk_time through walk_timeIndex; a wrong index in column info would silently read
        // another column, which is why validateTable resolves positions by name.
        return (int) proxyState.getRow$realm().getLong(columnInfo.walk_timeIndex);
    }

    public void realmSet$walk_time(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.walk_timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.walk_timeIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$run_time() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Returns run_time narrowed to int like the other counters.
        return (int) proxyState.getRow$realm().getLong(columnInfo.run_timeIndex);
    }

    public void realmSet$run_time(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.run_timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.run_timeIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$walk_step() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Reads walk_step by its cached position.
        return (int) proxyState.getRow$realm().getLong(columnInfo.walk_stepIndex);
    }

    public void realmSet$walk_step(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.walk_stepIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.walk_stepIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$run_step() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Reads run_step by its cached position.
        return (int) proxyState.getRow$realm().getLong(columnInfo.run_stepIndex);
    }

    public void realmSet$run_step(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.run_stepIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.run_stepIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$mac_address() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mac_addressIndex);
    }

    /**
     * Mirrors the other string setters; a null value clears mac_address in both the construction
     * and normal paths.
     */
    public void realmSet$mac_address(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mac_addressIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.mac_addressIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mac_addressIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mac_addressIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public long realmGet$create_time() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.create_timeIndex);
    }

    /**
     * The primary key cannot change on a managed row. During construction the value is silently
     * ignored, because the key is supplied when the row is created, as copy and
     * createOrUpdateUsingJsonObject do. After construction any call throws RealmException, even
     * when the new value equals the current one.
     */
    public void realmSet$create_time(long value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            return;
        }

        // Validity is checked first, so an invalid object reports that before the primary-key
        // error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'create_time' cannot be changed after object was created.");
    }

    /**
     * Registers the twelve properties only when no DayTimeState class exists yet. An existing
     * class is returned as found without its properties being compared; that comparison happens in
     * validateTable. The flags match initTable: strings not required, ints required, and
     * create_time both primary key and indexed.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("DayTimeState")) {
            realmObjectSchema = realmSchema.create("DayTimeState");
            realmObjectSchema.add(new Property("user_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("insole_name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("is_whole", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("is_upload", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("sit_time", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("stand_time", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("walk_time", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("run_time", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("walk_step", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("run_step", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("mac_address", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("create_time", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED));
        } else {
            realmObjectSchema = realmSchema.get("DayTimeState");
        }
        return realmObjectSchema;
    }

    /**
     * Creates the backing table, named with the "class_" prefix, with twelve columns in
     * FIELD_NAMES order when it is absent. The third addColumn argument is true only for the three
     * string columns, making them nullable. An existing table is returned untouched.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        Table table;
        if (!sharedRealm.hasTable("class_DayTimeState")) {
            table = sharedRealm.getTable("class_DayTimeState");
            table.addColumn(RealmFieldType.STRING, "user_id", true);
            table.addColumn(RealmFieldType.STRING, "insole_name", true);
            table.addColumn(RealmFieldType.INTEGER, "is_whole", false);
            table.addColumn(RealmFieldType.INTEGER, "is_upload", false);
            table.addColumn(RealmFieldType.INTEGER, "sit_time", false);
            table.addColumn(RealmFieldType.INTEGER, "stand_time", false);
            table.addColumn(RealmFieldType.INTEGER, "walk_time", false);
            table.addColumn(RealmFieldType.INTEGER, "run_time", false);
            table.addColumn(RealmFieldType.INTEGER, "walk_step", false);
            table.addColumn(RealmFieldType.INTEGER, "run_step", false);
            table.addColumn(RealmFieldType.STRING, "mac_address", true);
            table.addColumn(RealmFieldType.INTEGER, "create_time", false);
            // The search index is added before the primary key is set. validateTable later
            // requires both of them on create_time.
            table.addSearchIndex(table.getColumnIndex("create_time"));
            table.setPrimaryKey("create_time");
        } else {
            table = sharedRealm.getTable("class_DayTimeState");
        }
        return table;
    }

    /**
     * Checks an existing file against this class. The table must exist and have at least twelve
     * columns, and may have more only when allowExtraColumns is true, in which case a debug line
     * is logged. Every field must then be present with the expected type and nullability, and
     * create_time must be the indexed primary key. The column info built here is returned for the
     * accessors.
     */
    public static DayTimeStateColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_DayTimeState")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'DayTimeState' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_DayTimeState");
        final long columnCount = table.getColumnCount();
        // Example: 13 columns with allowExtraColumns false throws. With true, it logs that 12 were
        // expected but 13 were found and continues. 11 columns always throws.
        if (columnCount != 12) {
            if (columnCount < 12) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 12 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 12 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 12 but was " + columnCount);
            }
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Reads the name and type of the first twelve columns into a map, so the checks below look
        // fields up by name rather than by position.
        for (long i = 0; i < 12; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks, because isColumnNullable needs each column's resolved
        // position.
        final DayTimeStateColumnInfo columnInfo = new DayTimeStateColumnInfo(sharedRealm.getPath(), table);

        // Each string field is checked in the same order: present, typed STRING, then nullable.
        // The first failure throws, so later fields are not examined.
        if (!columnTypes.containsKey("user_id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'user_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("user_id") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'user_id' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.user_idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'user_id' is required. Either set @Required to field 'user_id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("insole_name")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'insole_name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("insole_name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'insole_name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.insole_nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'insole_name' is required. Either set @Required to field 'insole_name' or migrate using RealmObjectSchema.setNullable().");
        }
        // Int fields are checked the opposite way for nullability: present, typed INTEGER, and not
        // nullable, matching the primitive int accessors.
        if (!columnTypes.containsKey("is_whole")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'is_whole' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("is_whole") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'is_whole' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.is_wholeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'is_whole' does support null values in the existing Realm file. Use corresponding boxed type for field 'is_whole' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("is_upload")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'is_upload' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("is_upload") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'is_upload' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.is_uploadIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'is_upload' does support null values in the existing Realm file. Use corresponding boxed type for field 'is_upload' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sit_time")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sit_time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sit_time") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'sit_time' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sit_timeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sit_time' does support null values in the existing Realm file. Use corresponding boxed type for field 'sit_time' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("stand_time")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'stand_time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stand_time") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'stand_time' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.stand_timeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'stand_time' does support null values in the existing Realm file. Use corresponding boxed type for field 'stand_time' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("walk_time")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'walk_time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("walk_time") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'walk_time' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.walk_timeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'walk_time' does support null values in the existing Realm file. Use corresponding boxed type for field 'walk_time' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("run_time")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'run_time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("run_time") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'run_time' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.run_timeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'run_time' does support null values in the existing Realm file. Use corresponding boxed type for field 'run_time' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("walk_step")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'walk_step' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("walk_step") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'walk_step' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.walk_stepIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'walk_step' does support null values in the existing Realm file. Use corresponding boxed type for field 'walk_step' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("run_step")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'run_step' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("run_step") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'run_step' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.run_stepIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'run_step' does support null values in the existing Realm file. Use corresponding boxed type for field 'run_step' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mac_address")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mac_address' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mac_address") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mac_address' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mac_addressIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mac_address' is required. Either set @Required to field 'mac_address' or migrate using RealmObjectSchema.setNullable().");
        }
        // create_time is a long in the model, but it is stored as INTEGER like the int fields, so
        // the type check is the same.
        if (!columnTypes.containsKey("create_time")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'create_time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("create_time") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'create_time' in existing Realm file.");
        }
        // A nullable key column passes only if no row holds null in it. Finding a null throws
        // IllegalStateException rather than a migration exception. A nullable create_time column
        // whose rows all hold values gets past this check.
        if (table.isColumnNullable(columnInfo.create_timeIndex) && table.findFirstNull(columnInfo.create_timeIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'create_time'. Either maintain the same type for primary key field 'create_time', or remove the object with null value before migration.");
        }
        // Compares the table's primary key column position with create_time's position. A
        // different key column, or none at all, fails.
        if (table.getPrimaryKey() != table.getColumnIndex("create_time")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'create_time' in existing Realm file. Add @PrimaryKey.");
        }
        // The index check comes last, after the key itself is confirmed.
        if (!table.hasSearchIndex(table.getColumnIndex("create_time"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'create_time' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Returned so the accessors can use the positions resolved and checked above.
        return columnInfo;
    }

    /**
     * Must match the name used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_DayTimeState";
    }

    /**
     * Returns the shared unmodifiable list rather than a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed DayTimeState from a JSONObject. With update true and a non-null
     * create_time, it binds a proxy to the row holding that key if one exists. Otherwise it
     * creates a new object and requires create_time to be present. Fields are then set only when
     * their keys appear, so absent keys leave stored values alone.
     */
    @SuppressWarnings("cast")
    public static DayTimeState createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        DayTimeState obj = null;
        if (update) {
            Table table = realm.getTable(DayTimeState.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // A JSON null key skips the lookup, leaving rowIndex at NO_MATCH so that a new object
            // is created below.
            if (!json.isNull("create_time")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("create_time"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context must be set immediately before the proxy is constructed, because the
                // constructor reads it. It is cleared in finally, so a failing constructor does
                // not leave a stale row for the next construction on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(DayTimeState.class), false, Collections.<String> emptyList());
                    obj = new io.realm.DayTimeStateRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Example: {"create_time":1000,"sit_time":30} with update true and no row keyed 1000
        // reaches here and creates that row. With update false, the code always reaches here, even
        // if the key already exists.
        if (obj == null) {
            // Separates an absent key, which throws, from an explicit JSON null, which is passed
            // on as a null key to createObjectInternal.
            if (!json.has("create_time")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'create_time'.");
            }
            if (json.isNull("create_time")) {
                obj = (io.realm.DayTimeStateRealmProxy) realm.createObjectInternal(DayTimeState.class, null, true, excludeFields);
            } else {
                obj = (io.realm.DayTimeStateRealmProxy) realm.createObjectInternal(DayTimeState.class, json.getLong("create_time"), true, excludeFields);
            }
        }
        // String fields accept JSON null and store null; each is written only when its key is
        // present.
        if (json.has("user_id")) {
            if (json.isNull("user_id")) {
                ((DayTimeStateRealmProxyInterface) obj).realmSet$user_id(null);
            } else {
                ((DayTimeStateRealmProxyInterface) obj).realmSet$user_id((String) json.getString("user_id"));
            }
        }
        if (json.has("insole_name")) {
            if (json.isNull("insole_name")) {
                ((DayTimeStateRealmProxyInterface) obj).realmSet$insole_name(null);
            } else {
                ((DayTimeStateRealmProxyInterface) obj).realmSet$insole_name((String) json.getString("insole_name"));
            }
        }
        // Int fields reject JSON null with IllegalArgumentException. Fields are written in this
        // fixed order, so when this throws, user_id and insole_name have already been set on the
        // object.
        if (json.has("is_whole")) {
            if (json.isNull("is_whole")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_whole' to null.");
            } else {
                ((DayTimeStateRealmProxyInterface) obj).realmSet$is_whole((int) json.getInt("is_whole"));
            }
        }
        if (json.has("is_upload")) {
            if (json.isNull("is_upload")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'is_upload' to null.");
            } else {
                ((DayTimeStateRealmProxyInterface) obj).realmSet$is_upload((int) json.getInt("is_upload"));
            }
        }
        if (json.has("sit_time")) {
            if (json.isNull("sit_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sit_time' to null.");
            } else {
                ((DayTimeStateRealmProxyInterface) obj).realmSet$sit_time((int) json.getInt("sit_time"));
            }
        }
        if (json.has("stand_time")) {
            if (json.isNull("stand_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stand_time' to null.");
            } else {
                ((DayTimeStateRealmProxyInterface) obj).realmSet$stand_time((int) json.getInt("stand_time"));
            }
        }
        if (json.has("walk_time")) {
            if (json.isNull("walk_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'walk_time' to null.");
            } else {
                ((DayTimeStateRealmProxyInterface) obj).realmSet$walk_time((int) json.getInt("walk_time"));
            }
        }
        if (json.has("run_time")) {
            if (json.isNull("run_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'run_time' to null.");
            } else {
                ((DayTimeStateRealmProxyInterface) obj).realmSet$run_time((int) json.getInt("run_time"));
            }
        }
        if (json.has("walk_step")) {
            if (json.isNull("walk_step")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'walk_step' to null.");
            } else {
                ((DayTimeStateRealmProxyInterface) obj).realmSet$walk_step((int) json.getInt("walk_step"));
            }
        }
        if (json.has("run_step")) {
            if (json.isNull("run_step")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'run_step' to null.");
            } else {
                ((DayTimeStateRealmProxyInterface) obj).realmSet$run_step((int) json.getInt("run_step"));
            }
        }
        if (json.has("mac_address")) {
            if (json.isNull("mac_address")) {
                ((DayTimeStateRealmProxyInterface) obj).realmSet$mac_address(null);
            } else {
                ((DayTimeStateRealmProxyInterface) obj).realmSet$mac_address((String) json.getString("mac_address"));
            }
        }
        // create_time is never passed to a setter here, because it was fixed by the lookup or by
        // createObjectInternal.
        return obj;
    }

    /**
     * Reads one JSON object token by token into an unmanaged DayTimeState, then copies it into the
     * realm with copyToRealm. Keys may come in any order, unknown keys are skipped, and a repeated
     * key overwrites the earlier value. A null key throws at once, and a missing key throws after
     * the closing brace.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static DayTimeState createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // realmSet$create_time is called on this plain object further down, whereas on a proxy
        // after construction it would throw.
        DayTimeState obj = new DayTimeState();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("user_id")) {
                // A null has to be consumed with skipValue, otherwise the reader would still sit
                // on the value when nextName is called for the next key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DayTimeStateRealmProxyInterface) obj).realmSet$user_id(null);
                } else {
                    ((DayTimeStateRealmProxyInterface) obj).realmSet$user_id((String) reader.nextString());
                }
            } else if (name.equals("insole_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DayTimeStateRealmProxyInterface) obj).realmSet$insole_name(null);
                } else {
                    ((DayTimeStateRealmProxyInterface) obj).realmSet$insole_name((String) reader.nextString());
                }
            } else if (name.equals("is_whole")) {
                // A null for any int field aborts the whole read with IllegalArgumentException, so
                // nothing from this object reaches the realm.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_whole' to null.");
                } else {
                    ((DayTimeStateRealmProxyInterface) obj).realmSet$is_whole((int) reader.nextInt());
                }
            } else if (name.equals("is_upload")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'is_upload' to null.");
                } else {
                    ((DayTimeStateRealmProxyInterface) obj).realmSet$is_upload((int) reader.nextInt());
                }
            } else if (name.equals("sit_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sit_time' to null.");
                } else {
                    ((DayTimeStateRealmProxyInterface) obj).realmSet$sit_time((int) reader.nextInt());
                }
            } else if (name.equals("stand_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stand_time' to null.");
                } else {
                    ((DayTimeStateRealmProxyInterface) obj).realmSet$stand_time((int) reader.nextInt());
                }
            } else if (name.equals("walk_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'walk_time' to null.");
                } else {
                    ((DayTimeStateRealmProxyInterface) obj).realmSet$walk_time((int) reader.nextInt());
                }
            } else if (name.equals("run_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'run_time' to null.");
                } else {
                    ((DayTimeStateRealmProxyInterface) obj).realmSet$run_time((int) reader.nextInt());
                }
            } else if (name.equals("walk_step")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'walk_step' to null.");
                } else {
                    ((DayTimeStateRealmProxyInterface) obj).realmSet$walk_step((int) reader.nextInt());
                }
            } else if (name.equals("run_step")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'run_step' to null.");
                } else {
                    ((DayTimeStateRealmProxyInterface) obj).realmSet$run_step((int) reader.nextInt());
                }
            } else if (name.equals("mac_address")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((DayTimeStateRealmProxyInterface) obj).realmSet$mac_address(null);
                } else {
                    ((DayTimeStateRealmProxyInterface) obj).realmSet$mac_address((String) reader.nextString());
                }
            } else if (name.equals("create_time")) {
                // A null key throws immediately, before jsonHasPrimaryKey is set.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'create_time' to null.");
                } else {
                    ((DayTimeStateRealmProxyInterface) obj).realmSet$create_time((long) reader.nextLong());
                }
                // Set only after a non-null key was stored, because the null branch throws first.
                jsonHasPrimaryKey = true;
            } else {
                // skipValue consumes the whole value of an unknown key, including any nested
                // object or array, keeping the reader aligned on the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the reader stops after exactly one object.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'create_time'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Decides how an object enters this realm. Objects bound to a realm on another thread are
     * rejected, objects already managed by a realm with the same path are returned unchanged, and
     * objects already handled in this operation come from the cache. With update true and an
     * existing row for the key, a proxy bound to that row is overwritten by update; otherwise copy
     * creates a new row.
     */
    public static DayTimeState copyOrUpdate(Realm realm, DayTimeState object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread check comes before the path check, so a same-file object from another thread
        // is rejected rather than returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DayTimeState) cachedRealmObject;
        } else {
            DayTimeState realmObject = null;
            // canUpdate starts as the caller's flag and drops to false when no row has the key. In
            // that case the choice below falls back to copy, still passing the caller's update
            // flag. Example: update true with key 1000 absent leads to copy(realm, object, true,
            // cache).
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(DayTimeState.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = table.findFirstLong(pkColumnIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$create_time());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(DayTimeState.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.DayTimeStateRealmProxy();
                        // The new proxy is cached before update runs, so later encounters of the
                        // same source object in this operation reuse it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row keyed by the source's create_time and copies the other eleven
     * fields through the proxy setters. The new object is cached before its fields are filled, so
     * repeated references to the source resolve to it.
     */
    public static DayTimeState copy(Realm realm, DayTimeState newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DayTimeState) cachedRealmObject;
        } else {
            // The key is passed at creation because realmSet$create_time would throw on the
            // managed result.
            DayTimeState realmObject = realm.createObjectInternal(DayTimeState.class, ((DayTimeStateRealmProxyInterface) newObject).realmGet$create_time(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((DayTimeStateRealmProxyInterface) realmObject).realmSet$user_id(((DayTimeStateRealmProxyInterface) newObject).realmGet$user_id());
            ((DayTimeStateRealmProxyInterface) realmObject).realmSet$insole_name(((DayTimeStateRealmProxyInterface) newObject).realmGet$insole_name());
            ((DayTimeStateRealmProxyInterface) realmObject).realmSet$is_whole(((DayTimeStateRealmProxyInterface) newObject).realmGet$is_whole());
            ((DayTimeStateRealmProxyInterface) realmObject).realmSet$is_upload(((DayTimeStateRealmProxyInterface) newObject).realmGet$is_upload());
            ((DayTimeStateRealmProxyInterface) realmObject).realmSet$sit_time(((DayTimeStateRealmProxyInterface) newObject).realmGet$sit_time());
            ((DayTimeStateRealmProxyInterface) realmObject).realmSet$stand_time(((DayTimeStateRealmProxyInterface) newObject).realmGet$stand_time());
            ((DayTimeStateRealmProxyInterface) realmObject).realmSet$walk_time(((DayTimeStateRealmProxyInterface) newObject).realmGet$walk_time());
            ((DayTimeStateRealmProxyInterface) realmObject).realmSet$run_time(((DayTimeStateRealmProxyInterface) newObject).realmGet$run_time());
            ((DayTimeStateRealmProxyInterface) realmObject).realmSet$walk_step(((DayTimeStateRealmProxyInterface) newObject).realmGet$walk_step());
            ((DayTimeStateRealmProxyInterface) realmObject).realmSet$run_step(((DayTimeStateRealmProxyInterface) newObject).realmGet$run_step());
            ((DayTimeStateRealmProxyInterface) realmObject).realmSet$mac_address(((DayTimeStateRealmProxyInterface) newObject).realmGet$mac_address());
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the table through native calls, without building a proxy. A
     * managed object from a realm with the same path just returns its row index. A key that
     * already exists goes to throwDuplicatePrimaryKeyException; otherwise a new row is added and
     * its index is cached and returned.
     */
    public static long insert(Realm realm, DayTimeState object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DayTimeState.class);
        long tableNativePtr = table.getNativeTablePointer();
        DayTimeStateColumnInfo columnInfo = (DayTimeStateColumnInfo) realm.schema.getColumnInfo(DayTimeState.class);
        long pkColumnIndex = table.getPrimaryKey();
        Long primaryKeyValue = ((DayTimeStateRealmProxyInterface) object).realmGet$create_time();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$create_time());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((DayTimeStateRealmProxyInterface) object).realmGet$create_time(), false);
        } else {
            // An existing row with the same key is an error here, unlike in insertOrUpdate, which
            // reuses the row. Inserting two objects both keyed 1000 fails on the second.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the fields are written, so the row index is recorded even though the field
        // writes follow.
        cache.put(object, rowIndex);
        String realmGet$user_id = ((DayTimeStateRealmProxyInterface)object).realmGet$user_id();
        // Null strings are left unwritten because the row was just created; int fields are always
        // written.
        if (realmGet$user_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_idIndex, rowIndex, realmGet$user_id, false);
        }
        String realmGet$insole_name = ((DayTimeStateRealmProxyInterface)object).realmGet$insole_name();
        if (realmGet$insole_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insole_nameIndex, rowIndex, realmGet$insole_name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.is_wholeIndex, rowIndex, ((DayTimeStateRealmProxyInterface)object).realmGet$is_whole(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_uploadIndex, rowIndex, ((DayTimeStateRealmProxyInterface)object).realmGet$is_upload(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sit_timeIndex, rowIndex, ((DayTimeStateRealmProxyInterface)object).realmGet$sit_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stand_timeIndex, rowIndex, ((DayTimeStateRealmProxyInterface)object).realmGet$stand_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.walk_timeIndex, rowIndex, ((DayTimeStateRealmProxyInterface)object).realmGet$walk_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.run_timeIndex, rowIndex, ((DayTimeStateRealmProxyInterface)object).realmGet$run_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.walk_stepIndex, rowIndex, ((DayTimeStateRealmProxyInterface)object).realmGet$walk_step(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.run_stepIndex, rowIndex, ((DayTimeStateRealmProxyInterface)object).realmGet$run_step(), false);
        String realmGet$mac_address = ((DayTimeStateRealmProxyInterface)object).realmGet$mac_address();
        if (realmGet$mac_address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mac_addressIndex, rowIndex, realmGet$mac_address, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer, column info and key column are looked up
     * once for all objects. Objects already in the cache are skipped, so the same instance
     * appearing twice is written once, and same-path managed objects are recorded with their
     * existing row index without any write.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DayTimeState.class);
        long tableNativePtr = table.getNativeTablePointer();
        DayTimeStateColumnInfo columnInfo = (DayTimeStateColumnInfo) realm.schema.getColumnInfo(DayTimeState.class);
        long pkColumnIndex = table.getPrimaryKey();
        DayTimeState object = null;
        while (objects.hasNext()) {
            object = (DayTimeState) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((DayTimeStateRealmProxyInterface) object).realmGet$create_time();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$create_time());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((DayTimeStateRealmProxyInterface) object).realmGet$create_time(), false);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$user_id = ((DayTimeStateRealmProxyInterface) object).realmGet$user_id();
                if (realmGet$user_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.user_idIndex, rowIndex, realmGet$user_id, false);
                }
                String realmGet$insole_name = ((DayTimeStateRealmProxyInterface) object).realmGet$insole_name();
                if (realmGet$insole_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.insole_nameIndex, rowIndex, realmGet$insole_name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.is_wholeIndex, rowIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$is_whole(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_uploadIndex, rowIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$is_upload(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sit_timeIndex, rowIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$sit_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.stand_timeIndex, rowIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$stand_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.walk_timeIndex, rowIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$walk_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.run_timeIndex, rowIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$run_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.walk_stepIndex, rowIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$walk_step(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.run_stepIndex, rowIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$run_step(), false);
                String realmGet$mac_address = ((DayTimeStateRealmProxyInterface) object).realmGet$mac_address();
                if (realmGet$mac_address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mac_addressIndex, rowIndex, realmGet$mac_address, false);
                }
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same key is reused and overwritten instead
     * of rejected. Because the row may hold older values, null strings are written as null
     * explicitly. Example: an existing row with user_id "a" and an object with user_id null ends
     * with user_id null.
     */
    public static long insertOrUpdate(Realm realm, DayTimeState object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(DayTimeState.class);
        long tableNativePtr = table.getNativeTablePointer();
        DayTimeStateColumnInfo columnInfo = (DayTimeStateColumnInfo) realm.schema.getColumnInfo(DayTimeState.class);
        long pkColumnIndex = table.getPrimaryKey();
        Long primaryKeyValue = ((DayTimeStateRealmProxyInterface) object).realmGet$create_time();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$create_time());
        }
        // A row is added only when no row has the key, so this path never reports a duplicate.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((DayTimeStateRealmProxyInterface) object).realmGet$create_time(), false);
        }
        cache.put(object, rowIndex);
        String realmGet$user_id = ((DayTimeStateRealmProxyInterface)object).realmGet$user_id();
        if (realmGet$user_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_idIndex, rowIndex, realmGet$user_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.user_idIndex, rowIndex, false);
        }
        String realmGet$insole_name = ((DayTimeStateRealmProxyInterface)object).realmGet$insole_name();
        if (realmGet$insole_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.insole_nameIndex, rowIndex, realmGet$insole_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.insole_nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.is_wholeIndex, rowIndex, ((DayTimeStateRealmProxyInterface)object).realmGet$is_whole(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.is_uploadIndex, rowIndex, ((DayTimeStateRealmProxyInterface)object).realmGet$is_upload(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sit_timeIndex, rowIndex, ((DayTimeStateRealmProxyInterface)object).realmGet$sit_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.stand_timeIndex, rowIndex, ((DayTimeStateRealmProxyInterface)object).realmGet$stand_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.walk_timeIndex, rowIndex, ((DayTimeStateRealmProxyInterface)object).realmGet$walk_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.run_timeIndex, rowIndex, ((DayTimeStateRealmProxyInterface)object).realmGet$run_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.walk_stepIndex, rowIndex, ((DayTimeStateRealmProxyInterface)object).realmGet$walk_step(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.run_stepIndex, rowIndex, ((DayTimeStateRealmProxyInterface)object).realmGet$run_step(), false);
        String realmGet$mac_address = ((DayTimeStateRealmProxyInterface)object).realmGet$mac_address();
        if (realmGet$mac_address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mac_addressIndex, rowIndex, realmGet$mac_address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mac_addressIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same skip rules as the batch insert and the same
     * explicit null writes as the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(DayTimeState.class);
        long tableNativePtr = table.getNativeTablePointer();
        DayTimeStateColumnInfo columnInfo = (DayTimeStateColumnInfo) realm.schema.getColumnInfo(DayTimeState.class);
        long pkColumnIndex = table.getPrimaryKey();
        DayTimeState object = null;
        while (objects.hasNext()) {
            object = (DayTimeState) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((DayTimeStateRealmProxyInterface) object).realmGet$create_time();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$create_time());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((DayTimeStateRealmProxyInterface) object).realmGet$create_time(), false);
                }
                cache.put(object, rowIndex);
                String realmGet$user_id = ((DayTimeStateRealmProxyInterface) object).realmGet$user_id();
                if (realmGet$user_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.user_idIndex, rowIndex, realmGet$user_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.user_idIndex, rowIndex, false);
                }
                String realmGet$insole_name = ((DayTimeStateRealmProxyInterface) object).realmGet$insole_name();
                if (realmGet$insole_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.insole_nameIndex, rowIndex, realmGet$insole_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.insole_nameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.is_wholeIndex, rowIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$is_whole(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.is_uploadIndex, rowIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$is_upload(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sit_timeIndex, rowIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$sit_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.stand_timeIndex, rowIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$stand_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.walk_timeIndex, rowIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$walk_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.run_timeIndex, rowIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$run_time(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.walk_stepIndex, rowIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$walk_step(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.run_stepIndex, rowIndex, ((DayTimeStateRealmProxyInterface) object).realmGet$run_step(), false);
                String realmGet$mac_address = ((DayTimeStateRealmProxyInterface) object).realmGet$mac_address();
                if (realmGet$mac_address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mac_addressIndex, rowIndex, realmGet$mac_address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mac_addressIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, sharing the cache across a whole copy
     * operation. It returns null past maxDepth or for null input. A cached copy is returned as-is
     * when met again at the same or a greater depth. When met closer to the root, it is refilled
     * and its minDepth is lowered. Example: cached at depth 2 and met at depth 1, it is refilled
     * with minDepth 1; met at depth 3, it is returned.
     */
    public static DayTimeState createDetachedCopy(DayTimeState realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        DayTimeState unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DayTimeState)cachedObject.object;
            }
            unmanagedObject = (DayTimeState)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // The new copy is cached before it is filled, so any later encounter of the same
            // managed object during this operation finds it.
            unmanagedObject = new DayTimeState();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((DayTimeStateRealmProxyInterface) unmanagedObject).realmSet$user_id(((DayTimeStateRealmProxyInterface) realmObject).realmGet$user_id());
        ((DayTimeStateRealmProxyInterface) unmanagedObject).realmSet$insole_name(((DayTimeStateRealmProxyInterface) realmObject).realmGet$insole_name());
        ((DayTimeStateRealmProxyInterface) unmanagedObject).realmSet$is_whole(((DayTimeStateRealmProxyInterface) realmObject).realmGet$is_whole());
        ((DayTimeStateRealmProxyInterface) unmanagedObject).realmSet$is_upload(((DayTimeStateRealmProxyInterface) realmObject).realmGet$is_upload());
        ((DayTimeStateRealmProxyInterface) unmanagedObject).realmSet$sit_time(((DayTimeStateRealmProxyInterface) realmObject).realmGet$sit_time());
        ((DayTimeStateRealmProxyInterface) unmanagedObject).realmSet$stand_time(((DayTimeStateRealmProxyInterface) realmObject).realmGet$stand_time());
        ((DayTimeStateRealmProxyInterface) unmanagedObject).realmSet$walk_time(((DayTimeStateRealmProxyInterface) realmObject).realmGet$walk_time());
        ((DayTimeStateRealmProxyInterface) unmanagedObject).realmSet$run_time(((DayTimeStateRealmProxyInterface) realmObject).realmGet$run_time());
        ((DayTimeStateRealmProxyInterface) unmanagedObject).realmSet$walk_step(((DayTimeStateRealmProxyInterface) realmObject).realmGet$walk_step());
        ((DayTimeStateRealmProxyInterface) unmanagedObject).realmSet$run_step(((DayTimeStateRealmProxyInterface) realmObject).realmGet$run_step());
        ((DayTimeStateRealmProxyInterface) unmanagedObject).realmSet$mac_address(((DayTimeStateRealmProxyInterface) realmObject).realmGet$mac_address());
        ((DayTimeStateRealmProxyInterface) unmanagedObject).realmSet$create_time(((DayTimeStateRealmProxyInterface) realmObject).realmGet$create_time());
        // All twelve fields, including create_time, have been copied, because the target is a
        // plain object whose key setter does not throw.
        return unmanagedObject;
    }

    /**
     * Overwrites every field except create_time on a managed object, using values from newObject.
     * The key already matched the lookup in copyOrUpdate, and its setter would throw on a managed
     * object.
     */
    static DayTimeState update(Realm realm, DayTimeState realmObject, DayTimeState newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((DayTimeStateRealmProxyInterface) realmObject).realmSet$user_id(((DayTimeStateRealmProxyInterface) newObject).realmGet$user_id());
        ((DayTimeStateRealmProxyInterface) realmObject).realmSet$insole_name(((DayTimeStateRealmProxyInterface) newObject).realmGet$insole_name());
        ((DayTimeStateRealmProxyInterface) realmObject).realmSet$is_whole(((DayTimeStateRealmProxyInterface) newObject).realmGet$is_whole());
        ((DayTimeStateRealmProxyInterface) realmObject).realmSet$is_upload(((DayTimeStateRealmProxyInterface) newObject).realmGet$is_upload());
        ((DayTimeStateRealmProxyInterface) realmObject).realmSet$sit_time(((DayTimeStateRealmProxyInterface) newObject).realmGet$sit_time());
        ((DayTimeStateRealmProxyInterface) realmObject).realmSet$stand_time(((DayTimeStateRealmProxyInterface) newObject).realmGet$stand_time());
        ((DayTimeStateRealmProxyInterface) realmObject).realmSet$walk_time(((DayTimeStateRealmProxyInterface) newObject).realmGet$walk_time());
        ((DayTimeStateRealmProxyInterface) realmObject).realmSet$run_time(((DayTimeStateRealmProxyInterface) newObject).realmGet$run_time());
        ((DayTimeStateRealmProxyInterface) realmObject).realmSet$walk_step(((DayTimeStateRealmProxyInterface) newObject).realmGet$walk_step());
        ((DayTimeStateRealmProxyInterface) realmObject).realmSet$run_step(((DayTimeStateRealmProxyInterface) newObject).realmGet$run_step());
        ((DayTimeStateRealmProxyInterface) realmObject).realmSet$mac_address(((DayTimeStateRealmProxyInterface) newObject).realmGet$mac_address());
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid is false. Otherwise it lists every field
     * in schema order, printing null strings as the word null, for example DayTimeState =
     * [{user_id:u1},{insole_name:null},{is_whole:1},...,{create_time:1000}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DayTimeState = [");
        stringBuilder.append("{user_id:");
        // Each nullable getter is called twice, once for the test and once for the value, and both
        // calls read the row.
        stringBuilder.append(realmGet$user_id() != null ? realmGet$user_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{insole_name:");
        stringBuilder.append(realmGet$insole_name() != null ? realmGet$insole_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_whole:");
        stringBuilder.append(realmGet$is_whole());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_upload:");
        stringBuilder.append(realmGet$is_upload());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sit_time:");
        stringBuilder.append(realmGet$sit_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stand_time:");
        stringBuilder.append(realmGet$stand_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{walk_time:");
        stringBuilder.append(realmGet$walk_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{run_time:");
        stringBuilder.append(realmGet$run_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{walk_step:");
        stringBuilder.append(realmGet$walk_step());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{run_step:");
        stringBuilder.append(realmGet$run_step());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mac_address:");
        stringBuilder.append(realmGet$mac_address() != null ? realmGet$mac_address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{create_time:");
        stringBuilder.append(realmGet$create_time());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the row binding that the static helpers inspect to decide whether an object is
     * managed, and by which realm.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash depends on which row the proxy is bound to (realm path, table name and row index),
     * not on field values. Two proxies for the same row therefore hash alike, which matches
     * equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XORing its halves. For 4294967301, which is
        // 2^32+5, the high half 1 XOR the low half 5 gives 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only to another instance of exactly this class bound to the same realm path, table and
     * row index. A plain DayTimeState never equals a proxy, because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DayTimeStateRealmProxy aDayTimeState = (DayTimeStateRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDayTimeState.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, and one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDayTimeState.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after path and table, since the same index in another file
        // or table is a different object.
        if (proxyState.getRow$realm().getIndex() != aDayTimeState.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
