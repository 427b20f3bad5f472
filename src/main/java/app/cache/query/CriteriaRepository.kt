/*
 * Stores one criteria record in Realm and reads it back as detached copies, with RxJava wrappers
 * that do the work only on subscription. Saving replaces any existing record inside one
 * transaction and then marks the CRITERIA refresh type on the refresher. observeCriteria hands the
 * single read to the refresher's applyRefreshType along with that same type.
 */
package app.cache.query

import app.cache.mapper.CriteriaMapper
import app.cache.refresh.DataRefresher
import fr.galmezo.apptourism.data.cache.model.CriteriaDB
import fr.galmezo.apptourism.data.cache.model.RefreshType
import fr.galmezo.apptourism.domain.model.CriteriaEntity
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

class CriteriaRepository(private val database: DataRefresher) : CriteriaDataSource {

    override fun saveCriteria(criteria: CriteriaEntity): Completable {
        return Completable.fromAction {
            database.realm.use { realm ->
                realm.executeTransaction {
                    // Deleting every row first keeps at most one criteria record, so findFirst in
                    // the readers sees the latest save.
                    realm.delete(CriteriaDB::class.java)
                    val criteriaDB = CriteriaMapper(realm).toCriteriaDB(criteria)
                    realm.copyToRealm(criteriaDB)
                }
            }
            // Reached only if the transaction succeeded, because a failure throws out of
            // fromAction before this line.
            database.setRefreshType(RefreshType.CRITERIA)
        }
    }

    override fun getCriteriaMaybe(): Maybe<CriteriaDB?> {
        return Maybe.fromCallable {
            database.realm.use {
                val criteria = it.where(CriteriaDB::class.java).findFirst()
                // copyFromRealm detaches the object so it stays readable after use closes the
                // instance; an empty store returns null, which makes the Maybe complete without a
                // value.
                if (criteria != null) it.copyFromRealm(criteria) else null
            }
        }
    }



    override fun observeCriteria(): Observable<CriteriaDB?> {
        return database.applyRefreshType(getCriteriaSingle().toObservable(), RefreshType.CRITERIA) as Observable<CriteriaDB?>
    }

    override fun getCriteriaSingle(): Single<CriteriaDB?> {
        return Single.fromCallable {
            database.realm.use {
                val criteria = it.where(CriteriaDB::class.java).findFirst()
                // A Single cannot emit null, so an empty store yields a new default CriteriaDB
                // instead.
                criteria?.let { realmCriteria -> it.copyFromRealm(realmCriteria) } ?: CriteriaDB()
            }
        }
    }


}
