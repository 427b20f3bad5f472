// Stand-in for Realm Java (io.realm:realm-android-library): not the real library; the sort orders
// of RealmQuery.sort.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
