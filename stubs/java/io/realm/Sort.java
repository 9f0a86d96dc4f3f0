/* Stand-in for Realm (io.realm), which Maven Central serves only as Realm 10 with native code: see README. */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
