// Stand-in for Realm Java (io.realm:realm-android-library): not the real library; the marker
// interface of the classes the in-memory store can hold.
package io.realm;

public interface RealmModel {
}
