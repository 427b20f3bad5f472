/*
 * Reads, saves and deletes the stored user in the realm that DataRefresher provides. saveUser and
 * clearUser call setRefreshType with USER_PROFILE after their transactions finish. observeUser
 * wraps its read in applyRefreshType with that same type. A missing row shows up as an empty
 * Maybe, an empty Optional, or false from isLoggedIn.
 */
package app.cache.query

import app.cache.mapper.UserMapper
import app.cache.refresh.DataRefresher
import app.core.resource.Optional
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import fr.galmezo.apptourism.data.cache.model.RefreshType
import fr.galmezo.apptourism.data.cache.model.UserDB
import fr.galmezo.apptourism.domain.model.UserEntity
import java.util.concurrent.Callable

class UserProfileRepository(private val dbService: DataRefresher) : UserDataSource {

    override fun isLoggedIn(): Single<Boolean> = Single.fromCallable(Callable<Boolean> {
        dbService.realm.use { realm ->
            val db = realm.where(UserDB::class.java).findFirst()
            // The logged-in state is the toSync flag of the first UserDB row; when there is no row
            // the result is false.
            db?.toSync ?: false
        }
    })

    override fun getUser(): Maybe<UserDB> = Maybe.fromCallable(Callable<UserDB?> {
        dbService.realm.use { realm ->
            val db = realm.where(UserDB::class.java).findFirst()
            // The row is passed through realm.copyFromRealm before the realm is closed, so callers never hold
            // an object tied to a closed realm.
            db?.let { realm.copyFromRealm(it) }
        }
    })

    override fun saveUser(user: UserEntity): Completable =
        Completable.fromAction {
            dbService.realm.use { realm ->
                realm.executeTransaction {
                    val db = UserMapper(realm).convert(user)
                    realm.copyToRealm(db)
                }
            }
            dbService.setRefreshType(RefreshType.USER_PROFILE)
        }

    override fun observeUser(): Observable<Optional<UserDB>> =
        dbService.applyRefreshType(Observable.create<Optional<UserDB>> { emitter ->
            dbService.realm.use { realm ->
                val db = realm.where(UserDB::class.java).findFirst()
                // A missing row is emitted as an empty Optional because RxJava 2 does not allow
                // null in onNext; any row found is copied out before the realm closes.
                emitter.onNext(Optional.ofNullable(db?.let { realm.copyFromRealm(it) }))
            }
        }, RefreshType.USER_PROFILE) as Observable<Optional<UserDB>>

    override fun clearUser(): Completable =
        Completable.fromAction {
            dbService.realm.use { realm ->
                realm.executeTransaction {
                    // This deletes every UserDB row, not only the first, so later findFirst calls
                    // find nothing.
                    realm.where(UserDB::class.java).findAll().deleteAllFromRealm()
                }
            }
            // USER_PROFILE is signalled only after the deletion has committed.
            dbService.setRefreshType(RefreshType.USER_PROFILE);
        }
}
