/*
 * A Realm migration whose migrate step is empty: whatever the old and new version numbers, it
 * changes neither schema nor data in the realm it is given.
 */
package app.cache.refresh

import io.realm.DynamicRealm
import io.realm.RealmMigration

/**
 * Migration of the content cache opened by RealmCacheSync. No schema step is replayed: a cache
 * written under an older schema that does not match the current one fails to open, and
 * RealmCacheSync.getRealm then deletes it so the content is fetched again from the server.
 */
class TourMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
    }
}
