/*
 * Converts a cached detection region into a Region2. It needs a position and a cover zone,
 * resolves the beacon type from its stored code, and passes two kinds of optional beacon
 * identifiers through as given.
 */
package app.data.mapper;

import app.data.model.BeaconType2;
import app.core.resource.Optional;
import fr.galmezo.apptourism.data.cache.model.RegionDB;
import fr.galmezo.apptourism.domain.model.Region2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RegionMapper implements Mapper<RegionDB, Region2> {

    @Override
    public List<Region2> mapList(List<? extends RegionDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<Region2> mapOptional(Optional<RegionDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public Region2 map(RegionDB o) {
        Intrinsics.checkNotNullParameter(o, "o");
        Double latitude = o.getLatitude();
        Intrinsics.checkNotNull(latitude);
        double latitudeValue = latitude.doubleValue();
        Double longitude = o.getLongitude();
        Intrinsics.checkNotNull(longitude);
        double longitudeValue = longitude.doubleValue();
        Short coverZone = o.getCoverZone();
        // Like the coordinates, the cover zone is required and unboxed, here to a short; a null in
        // any of them throws.
        Intrinsics.checkNotNull(coverZone);
        short coverZoneValue = coverZone.shortValue();
        // The beacon type is not null-checked, so whatever the factory returns for the code
        // reaches the constructor.
        BeaconType2 beaconType = BeaconType2.factory.fromValue(o.getType());
        // Both identifier sets are copied without checks. A region may carry the UUID, major and
        // minor values, the namespace and instance pair, or neither.
        String beaconUUID = o.getBeaconUUID();
        String beaconMinor = o.getBeaconMinor();
        String beaconMajor = o.getBeaconMajor();
        String eddystoneNamespace = o.getEddystoneNamespace();
        String eddystoneInstance = o.getEddystoneInstance();
        return new Region2(latitudeValue, longitudeValue, coverZoneValue, beaconType, beaconUUID, beaconMinor, beaconMajor, eddystoneNamespace, eddystoneInstance);
    }
}
