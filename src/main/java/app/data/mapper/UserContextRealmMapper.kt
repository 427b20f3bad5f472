/*
 * Writes a domain user context back into Realm. It reuses the single UserContextDB record keyed by
 * UNIQUE_ID, or creates that record when it is absent, and then overwrites its last known
 * coordinates.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.UserContextDB;
import fr.galmezo.apptourism.domain.model.UserContextEntity;

import io.realm.Realm;
import io.realm.kotlin.where;

class UserContextRealmMapper(
    private val realm: Realm
) : Mapper<UserContextEntity, UserContextDB> {
    override fun map(o: UserContextEntity): UserContextDB {
        return getOrCreateUserContext().apply {
            // A null location clears both stored coordinates instead of keeping the previous ones.
            lastKnownLongitude = o.lastKnownLocation?.longitude
            lastKnownLatitude = o.lastKnownLocation?.latitude
        }
    }

    private fun getOrCreateUserContext(): UserContextDB {
        return queryUserContext() ?: createUserContext()
    }

    private fun createUserContext(): UserContextDB {
        // Realm's createObject must run inside a write transaction, so map must be called within
        // one.
        return realm.createObject(UserContextDB::class.java, UserContextDB.UNIQUE_ID)
    }

    private fun queryUserContext(): UserContextDB? {
        return realm.where<UserContextDB>().equalTo("id", UserContextDB.UNIQUE_ID).findFirst()
    }

}
