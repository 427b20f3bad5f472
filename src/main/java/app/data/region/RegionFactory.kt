/*
 * Turns cached points of interest, tours, cities, steps, trips and race points into monitoring
 * regions built by ProximaRegionBuilder, each keyed by a string from TourIdCodec. Each public
 * method picks a key and a periodicity value. It then goes through regionFromRegionDB when the
 * record carries a RegionDB, or else through createRadiusRegion around the record's own
 * coordinates. regionFromRegionDB reads the stored type to choose a geofence, one of three beacon
 * regions or a plain radius region, and falls back to the radius region if building the typed one
 * throws. The class keeps no state between calls.
 */
package app.data.region

import app.data.model.BeaconType2 as BeaconType
import app.monitoring.TourIdCodec
import fr.galmezo.apptourism.data.cache.model.CityDB
import fr.galmezo.apptourism.data.cache.model.PoiDB
import fr.galmezo.apptourism.data.cache.model.RegionDB
import fr.galmezo.apptourism.data.cache.model.tour.TourDB
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRacePointDB
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepTripDB
import fr.galmezo.apptourism.domain.model.LocationEntity
import fr.galmezo.proxima.model.region.XPDRegion
import fr.galmezo.proxima.model.region.builder.ProximaRegionBuilder
import kotlin.math.max

class RegionFactory : RegionBuilder {

    private fun createBeaconRegion(
        key: String,
        latitude: Double,
        longitude: Double,
        radius: Float,
        periodicity: Float,
        db: RegionDB
    ): XPDRegion {
        // Only regionFromRegionDB calls this, and its catch turns the else branch's
        // IllegalArgumentException, or a NullPointerException from a missing beacon field, into a
        // radius region.
        val beaconType = BeaconType.factory.fromValue(db.type)
        return when (beaconType) {
            BeaconType.IBEACON -> ProximaRegionBuilder.buildIBeaconRegion(
                key, "iBeacon $key", latitude, longitude, radius, periodicity, db.beaconUUID!!, db.beaconMinor!!, db.beaconMajor!!
            )
            BeaconType.EDDYSTONE_UID -> ProximaRegionBuilder.buildEddystoneUIDRegion(
                key, "eddystoneUID $key", latitude, longitude, radius, periodicity, db.eddystoneNamespace!!, db.eddystoneInstance!!
            )
            BeaconType.EDDYSTONE_URL -> ProximaRegionBuilder.buildEddystoneUrlRegion(
                key, "eddystoneURL $key", latitude, longitude, radius, periodicity, db.eddystoneURL!!
            )
            else -> throw IllegalArgumentException()
        }
    }

    private fun createGeofenceRegion(
        key: String,
        latitude: Double,
        longitude: Double,
        radius: Float,
        periodicity: Float
    ) = ProximaRegionBuilder.buildGeofenceRegion(
        key, "geofence $key", latitude, longitude, radius, periodicity
    )

    /**
     * A null periodicity gives -1. Otherwise the floor is a lower bound: 0.5 with floor -1 stays
     * 0.5, while -3 with floor -1 becomes -1.
     */
    private fun resolvePeriodicity(periodicity: Float?, floor: Float): Float {
        return if (periodicity == null) -1f else max(periodicity, floor)
    }

    /**
     * The radius defaults to 100 for the step, trip, race point, POI and tour fallbacks. Only
     * buildRegion, buildDefaultRegion and regionForCity pass their own radius.
     */
    private fun createRadiusRegion(
        key: String,
        latitude: Double,
        longitude: Double,
        periodicity: Float,
        radius: Float = 100f
    ): XPDRegion = createGeofenceRegion(key, latitude, longitude, radius, periodicity)

    private fun regionFromRegionDB(
        key: String,
        db: RegionDB,
        periodicityFloor: Float
    ): XPDRegion {
        // The try covers fromValue, every !! on coverZone or beacon fields, and the builders. The
        // fallback still dereferences latitude and longitude, so a RegionDB lacking them throws
        // out of this method.
        return try {
            val beaconType = BeaconType.factory.fromValue(db.type)
            when (beaconType) {
                BeaconType.GEOFENCE -> createGeofenceRegion(
                    key, db.latitude!!, db.longitude!!, db.coverZone!!.toFloat(), periodicityFloor
                )
                BeaconType.IBEACON,
                BeaconType.EDDYSTONE_UID,
                BeaconType.EDDYSTONE_URL -> createBeaconRegion(
                    key, db.latitude!!, db.longitude!!, db.coverZone!!.toFloat(), periodicityFloor, db
                )
                else -> createRadiusRegion(key, db.latitude!!, db.longitude!!, periodicityFloor)
            }
        } catch (e: Exception) {
            // Fall back to a plain radius region when the typed region can't be built
            createRadiusRegion(key, db.latitude!!, db.longitude!!, periodicityFloor)
        }
    }

    /**
     * Uses the single macro key, a 10000 radius and periodicity -2, centred on the given location.
     */
    override fun buildRegion(location: LocationEntity): XPDRegion {
        return createRadiusRegion(
            TourIdCodec.macroKey(),
            location.latitude,
            location.longitude,
            -2.0f,
            10000f
        )
    }

    override fun buildPoiRegions(pois: List<PoiDB>, existingPois: List<PoiDB>?): List<XPDRegion> {
        val regions = mutableListOf<XPDRegion>()
        for (poi in pois) {
            // A POI counts as existing when any entry in existingPois shares its id, and a null
            // list means none do. The search is linear for each POI, so the cost grows with the
            // product of both list sizes.
            val alreadyExist = existingPois?.firstOrNull { it.id == poi.id } != null
            regions += regionForPoi(poi, alreadyExist)
        }
        return regions
    }

    override fun buildTourRegions(tours: List<TourDB>): List<XPDRegion> {
        return tours.map(::regionForTour)
    }

    override fun buildCityRegions(cities: List<CityDB>): List<XPDRegion> {
        return cities.map(::regionForCity)
    }

    /**
     * Uses a fixed centre with a 1000000 radius, the default key and periodicity -2.
     */
    override fun buildDefaultRegion(): XPDRegion {
        return createRadiusRegion(
            TourIdCodec.defaultKey(),
            46.7667,
            2.4500,
            -2.0f,
            1000000f
        )
    }

    override fun buildStepRegion(tour: TourDB, step: StepDB): XPDRegion {
        val key = TourIdCodec.stepKey(tour.id!!, step.getId()!!)
        // The step's own region wins, then the first POI's region. The step's coordinates are used
        // only when both are missing. Every step region passes periodicity 0.
        val region = step.getRegion() ?: step.getPois().firstOrNull()?.region
        if (region != null) {
            return regionFromRegionDB(
                key,
                region,
                0.0f
            )
        }
        return createRadiusRegion(
            key,
            step.getLatitude()!!,
            step.getLongitude()!!,
            0.0f
        )
    }

    /**
     * POIs inside a step use the tour, step and POI key with alreadyExist left false, so their
     * periodicity comes from the POI's notification.
     */
    override fun buildStepPoiRegions(
        tour: TourDB,
        step: StepDB,
        pois: List<PoiDB>
    ): List<XPDRegion> = pois.map { poi ->
        buildPoiRegion(
            key = TourIdCodec.tourPoiKey(tour.id!!, step.getId()!!, poi.id!!),
            db = poi
        )
    }

    override fun buildTripRegion(tourId: Long, stepIndex: Int, trip: LudicStepTripDB): XPDRegion {
        val key = TourIdCodec.tourTripKey(tourId, stepIndex)
        // A null trip.region throws here, before regionFromRegionDB's fallback can apply. The same
        // holds for racePoint.region below.
        return regionFromRegionDB(
            key,
            trip.region!!,
            0.0f
        )
    }

    override fun buildRacePointRegion(
        tourId: Long,
        stepIndex: Int,
        raceIndex: Int,
        racePoint: LudicStepRacePointDB
    ): XPDRegion {
        val key = TourIdCodec.tourRaceKey(tourId, stepIndex, raceIndex)
        return regionFromRegionDB(
            key,
            racePoint.region!!,
            0.0f
        )
    }

    /**
     * The radius comes from the city record, and the periodicity is fixed at -1.
     */
    fun regionForCity(city: CityDB): XPDRegion {
        return createRadiusRegion(
            TourIdCodec.cityKey(city.id!!),
            city.latitude!!,
            city.longitude!!,
            -1.0f,
            city.radius!!.toFloat()
        )
    }

    private fun buildPoiRegion(
        key: String,
        db: PoiDB,
        alreadyExist: Boolean = false
    ): XPDRegion {
        // Existing POIs get -2 whatever their notification says. New ones take the notification
        // periodicity with floor -1, or -1 when it is absent.
        val periodicity = if (alreadyExist) {
            -2.0f
        } else {
            resolvePeriodicity(db.notification?.periodicity, -1.0f)
        }
        // With a RegionDB the computed periodicity goes to the typed region. Without one, a
        // radius-100 region is built around the POI's coordinates.
        return db.region?.let { regionFromRegionDB(key, it, periodicity) } ?: createRadiusRegion(
            key,
            db.latitude!!,
            db.longitude!!,
            periodicity
        )
    }

    fun regionForPoi(poi: PoiDB, alreadyExist: Boolean): XPDRegion {
        return buildPoiRegion(
            key = TourIdCodec.poiKey(poi.id!!),
            db = poi,
            alreadyExist = alreadyExist
        )
    }

    fun regionForTour(tour: TourDB): XPDRegion {
        val key = TourIdCodec.tourKey(tour.id!!)
        // Uses the same resolution as new POIs, but tours have no already-exists case.
        val periodicity = resolvePeriodicity(tour.notification?.periodicity, -1.0f)
        return if (tour.region != null) {
            regionFromRegionDB(key, tour.region!!, periodicity)
        } else {
            createRadiusRegion(key, tour.latitude!!, tour.longitude!!, periodicity)
        }
    }

}
