// Stand-in for Realm Java (io.realm:realm-android-library): not the real library; only the type of
// the parameter of RealmMigration.migrate, which the in-memory store never calls, so none is ever
// created and no member is provided.
package io.realm;

public class DynamicRealm {
    private DynamicRealm() {
    }
}
