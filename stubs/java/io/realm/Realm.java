/* Stand-in for Realm (io.realm), which Maven Central serves only as Realm 10 with native code: see README. */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * An in-memory Realm: one table of objects per model class, shared by every instance of the same
 * configuration. Objects read from it are the stored (managed) objects, so a change made to one inside a
 * transaction is kept; copyToRealm keeps a copy, copyFromRealm hands out a detached copy; a cancelled
 * transaction puts every table and object back as they were when it began.
 */
public class Realm {
    private static final Map<String, Map<Class<?>, List<RealmObject>>> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static RealmConfiguration defaultConfiguration = new RealmConfiguration.Builder().build();

    private final RealmConfiguration configuration;
    private final Map<Class<?>, List<RealmObject>> tables;
    private boolean closed;
    private Map<Class<?>, List<RealmObject>> savedTables;
    private Map<RealmObject, Object[]> savedValues;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (STORES) {
            Map<Class<?>, List<RealmObject>> store = STORES.get(configuration.getPath());
            if (store == null) {
                store = new HashMap<>();
                STORES.put(configuration.getPath(), store);
            }
            this.tables = store;
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Each call builds a new instance over the shared store, whereas Realm hands back one
     * reference-counted instance per thread and configuration.
     */
    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration);
    }

    /** The older API: the Realm named default.realm, whatever the default configuration. */
    public static Realm getInstance(Context context) {
        return new Realm(new RealmConfiguration.Builder().build());
    }

    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (STORES) {
            Map<Class<?>, List<RealmObject>> store = STORES.get(configuration.getPath());
            if (store != null) {
                store.clear();
            }
        }
        // Always reports true and empties the store even while instances are open; Realm refuses
        // with IllegalStateException when any instance of the configuration is still open.
        return true;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public void close() {
        // Only sets the flag: the instance and its objects go on working afterwards, whereas Realm
        // throws IllegalStateException on use of a closed instance.
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Empty: every instance of a configuration shares one in-memory store, so changes are already
     * visible without a refresh.
     */
    public void refresh() {
    }

    public void setAutoRefresh(boolean autoRefresh) {
    }

    /**
     * No check for a transaction already open and no lock held until commit, unlike Realm, which
     * throws on nesting and makes other threads' write transactions wait.
     */
    public void beginTransaction() {
        synchronized (STORES) {
            savedTables = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmObject object : table.getValue()) {
                    savedValues.put(object, readValues(object));
                }
            }
        }
    }

    /**
     * Ends the transaction even if none was begun, where Realm throws IllegalStateException.
     */
    public void commitTransaction() {
        savedTables = null;
        savedValues = null;
    }

    public void cancelTransaction() {
        if (savedTables == null) {
            throw new IllegalStateException("Not in a transaction");
        }
        synchronized (STORES) {
            tables.clear();
            tables.putAll(savedTables);
            for (Map.Entry<RealmObject, Object[]> saved : savedValues.entrySet()) {
                writeValues(saved.getKey(), saved.getValue());
            }
        }
        commitTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            // Only a RuntimeException triggers the rollback; Realm cancels on any Throwable, so an
            // Error here leaves the changes in place.
            cancelTransaction();
            throw e;
        }
    }

    /** Runs the transaction at once: the data is in memory, so there is nothing to wait for. */
    public void executeTransactionAsync(Transaction transaction) {
        Realm realm = new Realm(configuration);
        realm.executeTransaction(transaction);
        realm.close();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Works outside a transaction too, where Realm throws IllegalStateException.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        E object = newInstance(clazz);
        add(object);
        return object;
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
        }
        if (findByKey(clazz, key, primaryKeyValue) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        E object = newInstance(clazz);
        set(key, object, primaryKeyValue);
        add(object);
        return object;
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        if (object.realm == this || (object.realm != null && object.realm.tables == tables)) {
            return object;
        }
        Field key = primaryKey(object.getClass());
        if (key != null && findByKey(object.getClass(), key, get(key, object)) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + get(key, object));
        }
        E copy = copy(object, true);
        add(copy);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key");
        }
        E existing = (E) findByKey(object.getClass(), key, get(key, object));
        if (existing == null) {
            return copyToRealm(object);
        }
        if (existing != object) {
            E copy = copy(object, true);
            writeValues(existing, readValues(copy));
        }
        return existing;
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> list = new ArrayList<>();
        for (E object : objects) {
            list.add(copyToRealmOrUpdate(object));
        }
        return list;
    }

    /**
     * Copies any object, managed or not, where Realm throws IllegalArgumentException for an
     * unmanaged one.
     */
    public <E extends RealmObject> E copyFromRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> list = new ArrayList<>();
        for (E object : objects) {
            list.add(copy(object, false));
        }
        return list;
    }

    // --- the store -------------------------------------------------------------------------------

    List<RealmObject> table(Class<?> clazz) {
        synchronized (STORES) {
            List<RealmObject> table = tables.get(clazz);
            return table == null ? new ArrayList<RealmObject>() : new ArrayList<>(table);
        }
    }

    boolean contains(RealmObject object) {
        synchronized (STORES) {
            List<RealmObject> table = tables.get(object.getClass());
            if (table != null) {
                for (RealmObject stored : table) {
                    if (stored == object) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    void delete(RealmObject object) {
        synchronized (STORES) {
            List<RealmObject> table = tables.get(object.getClass());
            if (table != null) {
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == object) {
                        table.remove(i);
                        RealmResults.deleted(object);
                        return;
                    }
                }
            }
        }
    }

    private void add(RealmObject object) {
        synchronized (STORES) {
            List<RealmObject> table = tables.get(object.getClass());
            if (table == null) {
                table = new ArrayList<>();
                tables.put(object.getClass(), table);
            }
            table.add(object);
            object.realm = this;
        }
    }

    private RealmObject findByKey(Class<?> clazz, Field key, Object value) {
        for (RealmObject stored : table(clazz)) {
            Object storedValue = get(key, stored);
            if (storedValue == null ? value == null : storedValue.equals(value)) {
                return stored;
            }
        }
        return null;
    }

    /** A copy of the object; managed (kept in this Realm with the objects it links to) or detached. */
    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copy(E object, boolean managed) {
        E copy = (E) newInstance(object.getClass());
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                RealmObject linked = (RealmObject) value;
                value = managed ? (primaryKey(linked.getClass()) != null ? copyToRealmOrUpdate(linked) : copyToRealm(linked))
                        : copy(linked, false);
            } else if (value instanceof RealmList) {
                RealmList<RealmObject> list = new RealmList<>();
                for (RealmObject element : (RealmList<RealmObject>) value) {
                    list.add(managed ? copyToRealm(element) : copy(element, false));
                }
                value = list;
            }
            set(field, copy, value);
        }
        return copy;
    }

    private static Object[] readValues(RealmObject object) {
        List<Field> fields = fields(object.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            Object value = get(fields.get(i), object);
            values[i] = value instanceof RealmList ? new ArrayList<>((RealmList<?>) value) : value;
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private static void writeValues(RealmObject object, Object[] values) {
        List<Field> fields = fields(object.getClass());
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value instanceof ArrayList && !(value instanceof RealmList)) {
                RealmList<RealmObject> list = new RealmList<>();
                list.addAll((List<RealmObject>) value);
                value = list;
            }
            set(fields.get(i), object, value);
        }
    }

    // --- reflection on the models ----------------------------------------------------------------

    static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                            field.setAccessible(true);
                            fields.add(field);
                        }
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }
}
