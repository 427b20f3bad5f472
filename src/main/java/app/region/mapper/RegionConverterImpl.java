/*
 * Maps between MonitoredRegion, built from an XPDRegion and a cover-zone flag, and RegionEntity by
 * copying fields into the matching value types. Toward entities, the region id, type and flag move
 * onto RegionEntity, and the geofence and optional beacon become entity values. On the way back,
 * the entity id becomes the id of the rebuilt geofence and beacon. The list methods map element by
 * element, keeping order, and the class holds no fields.
 */
package app.region.mapper;

import app.region.monitor.MonitoredRegion;
import app.region.entity.BeaconEntity;
import app.region.entity.GeofenceEntity;
import app.region.entity.RegionEntity;

import fr.galmezo.proxima.model.region.XPDBeacon;
import fr.galmezo.proxima.model.region.XPDGeofence;
import fr.galmezo.proxima.model.region.XPDRegion;

import java.util.ArrayList;
import java.util.List;

public final class RegionConverterImpl implements RegionConverter {

    /**
     * BeaconEntity has no id field, so only the descriptive fields are copied.
     */
    private final BeaconEntity toBeaconEntity(XPDBeacon beacon) {
        return new BeaconEntity(
                beacon.getName(),
                beacon.getType(),
                beacon.getLatitude(),
                beacon.getLongitude(),
                beacon.getCoverZone(),
                beacon.getPeriodicity(),
                beacon.getUuid(),
                beacon.getMinor(),
                beacon.getMajor(),
                beacon.getNamespace(),
                beacon.getInstance(),
                beacon.getUrl()
        );
    }

    private final GeofenceEntity toGeofenceEntity(XPDGeofence geofence) {
        return new GeofenceEntity(
                geofence.getName(),
                geofence.getLatitude(),
                geofence.getLongitude(),
                geofence.getCoverZone(),
                geofence.getPeriodicity()
        );
    }

    /**
     * The id comes from the caller, not from the entity, which has none.
     */
    private final XPDBeacon toXpdBeacon(String id, BeaconEntity beaconEntity) {
        return new XPDBeacon(
                id,
                beaconEntity.getName(),
                beaconEntity.getType(),
                beaconEntity.getLatitude(),
                beaconEntity.getLongitude(),
                beaconEntity.getCoverZone(),
                beaconEntity.getPeriodicity(),
                beaconEntity.getUuid(),
                beaconEntity.getMinor(),
                beaconEntity.getMajor(),
                beaconEntity.getNamespace(),
                beaconEntity.getInstance(),
                beaconEntity.getUrl()
        );
    }

    private final XPDGeofence toXpdGeofence(String id, GeofenceEntity geofenceEntity) {
        return new XPDGeofence(
                id,
                geofenceEntity.getName(),
                geofenceEntity.getLatitude(),
                geofenceEntity.getLongitude(),
                geofenceEntity.getCoverZone(),
                geofenceEntity.getPeriodicity()
        );
    }

    // The region id is reused as the id of both the geofence and the beacon.
    private final XPDRegion toXpdRegion(RegionEntity regionEntity) {
        // Only the beacon is null-checked; the geofence goes straight to toXpdGeofence, so an
        // entity without one cannot be converted back.
        BeaconEntity beacon = regionEntity.getBeacon();
        return new XPDRegion(
                regionEntity.getType(),
                toXpdGeofence(regionEntity.getId(), regionEntity.getGeofence()),
                beacon != null ? toXpdBeacon(regionEntity.getId(), beacon) : null
        );
    }

    @Override
    public List<RegionEntity> toEntities(List<MonitoredRegion> regions) {
        // Presized to the input length. A null list throws NullPointerException at size(), an
        // empty list gives an empty result, and output order matches input order.
        final List<RegionEntity> list = new ArrayList<>(regions.size());

        for (MonitoredRegion item : regions) list.add(toEntity(item));

        return list;
    }

    @Override
    public List<MonitoredRegion> toModels(List<RegionEntity> items) {
        // Same shape as toEntities: one model per entity, in input order, through toRegion.
        final List<MonitoredRegion> list = new ArrayList<>(items.size());

        for (RegionEntity item : items) list.add(toRegion(item));

        return list;
    }

    @Override
    public RegionEntity toEntity(MonitoredRegion region) {
        // The beacon is optional, so null stays null on the entity instead of being converted.
        XPDBeacon beacon = region.getInfo().getBeacon();
        // Id, type and flag come from the MonitoredRegion itself; geofence and beacon come from
        // its info.
        return new RegionEntity(
                region.getRegionId(),
                region.getType(),
                region.isInCoverZone(),
                this.toGeofenceEntity(region.getInfo().getGeofence()),
                beacon != null ? this.toBeaconEntity(beacon) : null
        );
    }

    /**
     * Public but not declared on RegionConverter; toModels calls it for each element. The flag
     * passes through unchanged, and every call builds a fresh XPDRegion.
     */
    public MonitoredRegion toRegion(RegionEntity item) {
        return new MonitoredRegion(
                this.toXpdRegion(item),
                item.getInCoverZone()
        );
    }

}
