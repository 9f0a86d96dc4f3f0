/* Stand-in for Realm (io.realm), which Maven Central serves only as Realm 10 with native code: see README. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;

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
        for (E object : this) {
            realm.delete(object);
        }
        clear();
        return true;
    }
}
