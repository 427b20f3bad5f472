/*
 * Builds XPDRegion objects for plain geofences and for iBeacon, Eddystone UID and Eddystone URL
 * beacons, clamping every numeric input into its allowed range first. Each beacon builder makes an
 * XPDBeacon with a cover zone held between 3 and 10 and a periodicity of at least -2. It then
 * wraps the beacon in a surrounding geofence at the beacon's coordinates, with a radius held
 * between 100 and 300. A plain geofence region carries only the geofence, with a cover zone of at
 * least 20. The object keeps no state, so its builders can be called in any order.
 */
package fr.galmezo.proxima.model.region.builder

import fr.galmezo.proxima.model.beacon.enums.BeaconType
import fr.galmezo.proxima.model.enums.RegionType
import fr.galmezo.proxima.model.region.XPDBeacon
import fr.galmezo.proxima.model.region.XPDGeofence
import fr.galmezo.proxima.model.region.XPDRegion

/**
 * Un builder de constructions de régions doit maintenir la cohérence de celles-ci.
 * La zone de couverture Beacon doit être entre Min et Max autorisées, la zone de couverture Geofence au moins Min
 * La zone de couverture Geofence pour un Beacon doit être entre Min et Max autorisées
 */
object ProximaRegionBuilder {

    private const val MIN_GEOFENCE_COVER_ZONE = 20f
    private const val MAX_BEACON_COVER_ZONE = 10f
    private const val MIN_BEACON_COVER_ZONE = 3f
    private const val MIN_GEOFENCE_COVER_ZONE_FOR_BEACON = 100f
    private const val MAX_GEOFENCE_COVER_ZONE_FOR_BEACON = 300f
    private const val DEFAULT_GEOFENCE_COVER_ZONE_FOR_BEACON = 200f

    /**
     * Only a lower bound applies: 5 becomes 20, while 50 stays 50.
     */
    private fun buildGeofenceCoverZone(coverZone: Float) = coverZone.coerceAtLeast(MIN_GEOFENCE_COVER_ZONE)

    /**
     * Clamps into 3..10, so 15 gives 10, 1 gives 3 and 5 stays 5.
     */
    private fun buildBeaconCoverZone(coverZone: Float) =
        coverZone.coerceAtMost(MAX_BEACON_COVER_ZONE).coerceAtLeast(MIN_BEACON_COVER_ZONE)

    /**
     * Only a lower bound applies: anything below -2, such as -5, becomes -2.
     */
    private fun buildPeriodicity(periodicity: Float) = periodicity.coerceAtLeast(-2f)


    private fun buildGeofence(
        id: String,
        name: String,
        latitude: Double,
        longitude: Double,
        coverZone: Float,
        periodicity: Float
    ) = XPDGeofence(
        id,
        name,
        latitude,
        longitude,
        buildGeofenceCoverZone(coverZone),
        buildPeriodicity(periodicity)
    )

    /**
     * The geofence reuses the beacon's id and coordinates and is named from the id. Its radius is
     * clamped to 100..300, so 50 gives 100, 500 gives 300 and the default 200 stays; the later
     * minimum of 20 in buildGeofence therefore never changes it. Periodicity is fixed at -2.
     */
    private fun buildGeofenceForBeaconRegion(beacon: XPDBeacon, coverZone: Float) =
        buildGeofence(
            beacon.id,
            "MacroZone ${beacon.id}",
            beacon.latitude,
            beacon.longitude,
            coverZone.coerceAtMost(MAX_GEOFENCE_COVER_ZONE_FOR_BEACON)
                .coerceAtLeast(MIN_GEOFENCE_COVER_ZONE_FOR_BEACON),
            -2f
        )

    fun buildEddystoneUIDRegion(
        id: String,
        name: String,
        latitude: Double,
        longitude: Double,
        coverZone: Float,
        periodicity: Float,
        namespace: String,
        instance: String,
        geofenceCoverZone: Float = DEFAULT_GEOFENCE_COVER_ZONE_FOR_BEACON
    ): XPDRegion {
        // Namespace and instance are passed by name, so the other optional beacon parameters keep
        // their defaults.
        val beacon = XPDBeacon(
            id,
            name,
            BeaconType.EDDYSTONE_UID,
            latitude,
            longitude,
            buildBeaconCoverZone(coverZone),
            buildPeriodicity(periodicity),
            namespace = namespace,
            instance = instance
        )
        val geofence = buildGeofenceForBeaconRegion(beacon, geofenceCoverZone)
        // RegionType.get derives the region type from the beacon type, so the beacon builders
        // differ only in the BeaconType and identifying fields they pass.
        return XPDRegion(
            RegionType.get(beacon.type),
            geofence,
            beacon
        )

    }

    fun buildEddystoneUrlRegion(
        id: String,
        name: String,
        latitude: Double,
        longitude: Double,
        coverZone: Float,
        periodicity: Float,
        url: String,
        geofenceCoverZone: Float = DEFAULT_GEOFENCE_COVER_ZONE_FOR_BEACON
    ): XPDRegion {
        val beacon = XPDBeacon(
            id,
            name,
            BeaconType.EDDYSTONE_URL,
            latitude,
            longitude,
            buildBeaconCoverZone(coverZone),
            buildPeriodicity(periodicity),
            url = url
        )
        val geofence = buildGeofenceForBeaconRegion(beacon, geofenceCoverZone)
        return XPDRegion(
            RegionType.get(beacon.type),
            geofence,
            beacon
        )
    }

    /**
     * Produces a region with no beacon, whose cover zone ends at least 20 and periodicity at least
     * -2.
     */
    fun buildGeofenceRegion(
        id: String,
        name: String,
        latitude: Double,
        longitude: Double,
        coverZone: Float,
        periodicity: Float
    ) = XPDRegion(
        RegionType.GEOFENCE,
        buildGeofence(id, name, latitude, longitude, buildGeofenceCoverZone(coverZone), buildPeriodicity(periodicity))
    )

    fun buildIBeaconRegion(
        id: String,
        name: String,
        latitude: Double,
        longitude: Double,
        coverZone: Float,
        periodicity: Float,
        uuid: String,
        minor: String,
        major: String,
        geofenceCoverZone: Float = DEFAULT_GEOFENCE_COVER_ZONE_FOR_BEACON
    ): XPDRegion {
        // uuid, minor and major are passed by position, so their order must match the XPDBeacon
        // constructor's parameter order.
        val beacon =
            XPDBeacon(
                id,
                name,
                BeaconType.IBEACON,
                latitude,
                longitude,
                buildBeaconCoverZone(coverZone),
                buildPeriodicity(periodicity),
                uuid,
                minor,
                major
            )
        val geofence = buildGeofenceForBeaconRegion(beacon, geofenceCoverZone)
        return XPDRegion(
            RegionType.get(beacon.type),
            geofence,
            beacon
        )
    }
}
