/* Stand-in for Realm (io.realm), which Maven Central serves only as Realm 10 with native code: see README. */
package io.realm;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** The objects a query found, in its order. */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public E first() {
        return get(0);
    }

    public E last() {
        return get(size() - 1);
    }

    /** The sum of a numeric field: a Double for floating-point fields, else a Long (also when nothing was found). */
    public Number sum(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Class<?> type = field.getType();
        boolean floating = type == double.class || type == float.class || type == Double.class || type == Float.class;
        double doubleSum = 0;
        long longSum = 0;
        for (E object : this) {
            Number value = (Number) Realm.get(field, object);
            if (value != null) {
                doubleSum += value.doubleValue();
                longSum += value.longValue();
            }
        }
        return floating ? (Number) doubleSum : (Number) longSum;
    }

    public boolean deleteAllFromRealm() {
        for (E object : new ArrayList<>(this)) {
            realm.delete(object);
        }
        clear();
        return true;
    }

    // An object deleted from the Realm leaves the results that hold it, as Realm's live results follow deletes:
    // each result is kept (weakly) from its making, so that a delete reaches it.
    private static final Set<Reference<RealmResults<?>>> LIVE = new HashSet<>();
    private static final ReferenceQueue<RealmResults<?>> GONE = new ReferenceQueue<>();

    {
        synchronized (LIVE) {
            for (Reference<?> gone; (gone = GONE.poll()) != null; ) {
                LIVE.remove(gone);
            }
            LIVE.add(new WeakReference<RealmResults<?>>(this, GONE));
        }
    }

    /** Takes an object deleted from the Realm out of the results that hold it. */
    static void deleted(final RealmObject object) {
        synchronized (LIVE) {
            for (Reference<RealmResults<?>> reference : LIVE) {
                RealmResults<?> results = reference.get();
                if (results != null) {
                    results.removeIf(element -> element == object);
                }
            }
        }
    }
}
