/*
 * Keeps a single user-context row in the realm that DataRefresher provides, mapping between the
 * domain entity and the database model. saveSettings writes inside a transaction and then calls
 * setRefreshType with USER_CONTEXT. observeSettings wraps its read in applyRefreshType with that
 * same type. Both reads create the row with primary key 1 when none exists, so they return a
 * mapped entity rather than an empty result.
 */
package app.cache.query

import app.cache.refresh.DataRefresher
import app.data.mapper.UserContextMapper
import app.data.mapper.UserContextRealmMapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import fr.galmezo.apptourism.data.cache.model.RefreshType
import fr.galmezo.apptourism.data.cache.model.UserContextDB
import fr.galmezo.apptourism.domain.model.UserContextEntity
import java.util.concurrent.Callable

class UserContextRepository(private val dbService: DataRefresher) : SettingsDataSource {
    override fun saveSettings(userContext: UserContextEntity): Completable = Completable.fromAction {
        dbService.realm.use { realm ->
            realm.executeTransaction {
                val db = UserContextRealmMapper(realm).map(userContext)
                realm.copyToRealm(db)
            }
        }
        // This runs only after the transaction has committed and use has closed the realm, so the
        // saved row is in place before USER_CONTEXT is signalled.
        dbService.setRefreshType(RefreshType.USER_CONTEXT);
    }

    override fun getSettings(): Single<UserContextEntity> = Single.fromCallable(Callable<UserContextEntity> {
        dbService.realm.use { realm ->
            var db: UserContextDB? = null
            // The read needs a write transaction because createObject may run when no row exists
            // yet.
            realm.executeTransaction {
                // Fall back to creating the context row with primary key 1
                db = realm.where(UserContextDB::class.java).findFirst() ?: realm
                    .createObject(UserContextDB::class.java, 1L)
            }

            // db cannot be null here, since the transaction set it to the found or newly created
            // row; mapping runs before use closes the realm.
            UserContextMapper().map(db!!)
        }
    })

    override fun observeSettings(): Observable<UserContextEntity> =
        dbService.applyRefreshType(Observable.create<UserContextEntity> { emitter ->
            dbService.realm.use { realm ->
                var db: UserContextDB? = null
                realm.executeTransaction {
                    db = realm.where(UserContextDB::class.java).findFirst() ?: realm
                        .createObject(UserContextDB::class.java, 1L)
                }
                // Each subscription emits one value and never calls onComplete.
                emitter.onNext(UserContextMapper().map(db!!))
            }
        }, RefreshType.USER_CONTEXT) as Observable<UserContextEntity>
}
