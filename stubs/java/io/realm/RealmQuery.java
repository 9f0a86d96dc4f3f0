/* Stand-in for Realm (io.realm), which Maven Central serves only as Realm 10 with native code: see README. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * A query on one model class: conditions are joined with AND, or() starts an alternative, and
 * beginGroup()/endGroup() bracket conditions as in Realm. Values are compared on the models' fields.
 */
public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean matches(Object object);
    }

    /** Alternatives (or) of conditions that must all hold (and). */
    private static class Group implements Condition {
        final List<List<Condition>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<Condition>());
        }

        public boolean matches(Object object) {
            for (List<Condition> all : alternatives) {
                boolean ok = true;
                for (Condition condition : all) {
                    if (!condition.matches(object)) {
                        ok = false;
                        break;
                    }
                }
                if (ok) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Group> groups = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new Group());
    }

    private RealmQuery<E> add(Condition condition) {
        List<List<Condition>> alternatives = groups.get(groups.size() - 1).alternatives;
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> compare(String fieldName, final Object value, final int... accepted) {
        final Field field = Realm.field(clazz, fieldName);
        return add(new Condition() {
            public boolean matches(Object object) {
                Object stored = Realm.get(field, object);
                if (stored == null || value == null) {
                    return accepted.length == 1 && accepted[0] == 0 && stored == value;
                }
                int c = compareValues(stored, value);
                for (int a : accepted) {
                    if (Integer.signum(c) == a) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @SuppressWarnings("unchecked")
    static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Date && b instanceof Date) {
            return Long.compare(((Date) a).getTime(), ((Date) b).getTime());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return a.equals(b) ? 0 : 1;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return compare(fieldName, value, 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return compare(fieldName, value, 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return compare(fieldName, value, 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return compare(fieldName, value, 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return compare(fieldName, value, 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return compare(fieldName, value, 0);
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return compare(fieldName, from, 0, 1).compare(fieldName, to, 0, -1);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return compare(fieldName, value, -1);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, -1, 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, 0, 1);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return compare(fieldName, null, 0);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        final Field field = Realm.field(clazz, fieldName);
        return add(new Condition() {
            public boolean matches(Object object) {
                return Realm.get(field, object) != null;
            }
        });
    }

    /**
     * An or() with no condition before it, or with none after it before endGroup or findAll,
     * leaves an empty alternative that every object matches, whereas Realm throws for a missing
     * side of an OR.
     */
    public RealmQuery<E> or() {
        groups.get(groups.size() - 1).alternatives.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.add(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        Group group = groups.remove(groups.size() - 1);
        return add(group);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>(realm, clazz);
        for (RealmObject object : realm.table(clazz)) {
            if (groups.get(0).matches(object)) {
                results.add((E) object);
            }
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName, final Sort sort) {
        final Field field = Realm.field(clazz, fieldName);
        RealmResults<E> results = findAll();
        Collections.sort(results, new Comparator<E>() {
            public int compare(E a, E b) {
                Object x = Realm.get(field, a);
                Object y = Realm.get(field, b);
                int c = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : compareValues(x, y));
                return sort == Sort.ASCENDING ? c : -c;
            }
        });
        return results;
    }
}
