/*
 * Looks up partners in Realm by geographic position or by id. Each query opens a realm from the
 * DataRefresher inside a use block, so the realm is closed once the query ends, and hands out
 * either a plain id or an unmanaged copy. The position lookup in findPartnerId serves both a
 * one-shot Maybe and an Observable that is passed through applyRefreshType with the PARTNER type.
 */
package app.cache.query

import app.cache.refresh.DataRefresher
import app.core.resource.Optional
import fr.galmezo.apptourism.data.cache.model.PartnerDB
import fr.galmezo.apptourism.data.cache.model.RefreshType
import fr.galmezo.apptourism.domain.model.LocationEntity
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.realm.Realm
import io.realm.Sort

class PartnerCache(
    private val dbService: DataRefresher
) : PartnerLookupDataSource {

    /**
     * Completes empty when no partner area contains the location, because Maybe.fromCallable
     * treats a null result as no value.
     */
    override fun findPartnerIdByLocation(location: LocationEntity): Maybe<Long?> {
        return Maybe.fromCallable<Long?> {
            dbService.getRealm().use { realm ->
                return@use findPartnerId(realm, location)
            }
        }
    }

    /**
     * Keeps partners whose box contains the point and takes the smallest by size: if areas of size
     * 10 and 50 both contain it, the size-10 partner's id is returned.
     */
    private fun findPartnerId(realm: Realm, location: LocationEntity): Long? {
        val query = realm.where(PartnerDB::class.java)
        query.greaterThanOrEqualTo("latitudeUp", location.latitude)
        query.lessThanOrEqualTo("latitudeDown", location.latitude)
        query.lessThanOrEqualTo("longitudeLeft", location.longitude)
        query.greaterThanOrEqualTo("longitudeRight", location.longitude)
        query.sort("size", Sort.ASCENDING)

        val res = query.findFirst() ?: return null

        return res.id
    }

    override fun getPartner(id: Long): Single<PartnerDB> {
        return Single.fromCallable {
            dbService.getRealm().use { realm ->
                val query = realm.where(PartnerDB::class.java)
                query.equalTo("id", id)

                val res = query.findFirst()

                if (res != null) {
                    // copyFromRealm makes an unmanaged copy, so the partner stays readable after
                    // use closes the realm.
                    return@use realm.copyFromRealm(res)
                } else {
                    throw NoSuchElementException("No partner with id $id")
                }
            }
        }
    }

    override fun observePartnerIds(location: LocationEntity): Observable<Optional<Long>> {
        val ids = observePartnerIdAt(location)

        return dbService.applyRefreshType(ids, RefreshType.PARTNER) as Observable<Optional<Long>>
    }

    private fun observePartnerIdAt(location: LocationEntity) =
        Observable.create<Optional<Long>> { emitter ->
            dbService.getRealm().use { realm ->
                val id = findPartnerId(realm, location)

                // Wrapped in Optional because RxJava cannot emit null; the emitter gets one value
                // and is not completed here.
                emitter.onNext(Optional.Companion.ofNullable(id))
            }
        }
}
