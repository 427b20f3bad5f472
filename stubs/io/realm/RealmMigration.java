// Stand-in for Realm Java (io.realm:realm-android-library): not the real library; the migration
// callback a configuration carries. The in-memory store starts empty in each process, so it never
// has an older schema to migrate and never calls migrate.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
