/* Stand-in for Realm (io.realm), which Maven Central serves only as Realm 10 with native code: see README. */
package io.realm;

import java.util.ArrayList;

/** A list field of a model. */
public class RealmList<E extends RealmObject> extends ArrayList<E> {
    public RealmList() {
    }
}
