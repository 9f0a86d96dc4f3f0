/* Stand-in for Realm (io.realm), which Maven Central serves only as Realm 10 with native code: see README. */
package io.realm;

/**
 * Base of the stored models. An object is managed once a Realm keeps it (copyToRealm, createObject, a query
 * result); deleteFromRealm removes it from the Realm that keeps it.
 */
public abstract class RealmObject {
    transient Realm realm;

    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("This object is not managed by a Realm");
        }
        realm.delete(this);
    }

    public boolean isValid() {
        return realm == null || realm.contains(this);
    }
}
