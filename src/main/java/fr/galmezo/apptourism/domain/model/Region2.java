/*
 * Describes a region at a fixed latitude and longitude with a cover zone, a required BeaconType2
 * and five optional string identifiers. getLocation builds a LocationEntity from the coordinates
 * on first use and returns the cached one after that. equals, hashCode and toString use all nine
 * constructor values and leave out the derived location. Getters exist only for the coordinates,
 * cover zone and type.
 */
package fr.galmezo.apptourism.domain.model;

import app.data.model.BeaconType2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class Region2
    implements HasLocation {
    private final double latitude;
    private final double longitude;
    private final short coverZone;
    private final BeaconType2 type;
    private final String uuid;
    private final String minor;
    private final String major;
    private final String namespace;
    private final String instance;
    private final Lazy location;

    public Region2(double latitude, double longitude, short coverZone, BeaconType2 type, String uuid, String minor, String major, String namespace, String instance) {
        // Only type is checked for null; uuid, minor, major, namespace and instance may be null,
        // and equals and hashCode allow for that.
        Intrinsics.checkNotNullParameter(type, "type");
        this.latitude = latitude;
        this.longitude = longitude;
        this.coverZone = coverZone;
        this.type = type;
        this.uuid = uuid;
        this.minor = minor;
        this.major = major;
        this.namespace = namespace;
        this.instance = instance;

        class Region2$location$LambdaClass extends Lambda<LocationEntity> implements Function0<LocationEntity> {
            Region2$location$LambdaClass() {
                super(0);
            }

            @Override
            public final LocationEntity invoke() {
                return new LocationEntity(Region2.this.getLatitude(), Region2.this.getLongitude());
            }
        }

        // LazyThreadSafetyMode.NONE takes no lock, so if two threads call getLocation first at the
        // same time, each may build its own LocationEntity; from a single thread it is built once.
        this.location = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Region2$location$LambdaClass());
    }

    public final short getCoverZone() {
        return this.coverZone;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final BeaconType2 getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Region2) {
            Region2 regionEntity = (Region2) obj;
            // Double.compare makes NaN coordinates equal and 0.0 unequal to -0.0; the cover zones
            // are compared as primitive shorts.
            return Double.compare(this.latitude, regionEntity.latitude) == 0 && Double.compare(this.longitude, regionEntity.longitude) == 0 && this.coverZone == regionEntity.coverZone && Intrinsics.areEqual(this.type, regionEntity.type) && Intrinsics.areEqual(this.uuid, regionEntity.uuid) && Intrinsics.areEqual(this.minor, regionEntity.minor) && Intrinsics.areEqual(this.major, regionEntity.major) && Intrinsics.areEqual(this.namespace, regionEntity.namespace) && Intrinsics.areEqual(this.instance, regionEntity.instance);
        }
        return false;
    }

    @Override
    public LocationEntity getLocation() {
        return (LocationEntity) this.location.getValue();
    }

    @Override
    public int hashCode() {
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        short coverZone = this.coverZone;
        BeaconType2 type = this.type;
        // coverZone is widened from short to int and added as is, so a negative zone such as -1
        // lowers the hash by 1 at that step.
        int result = ((((((int) (latitudeBits ^ (latitudeBits >>> 32))) * 31) + ((int) (longitudeBits ^ (longitudeBits >>> 32)))) * 31) + coverZone) * 31;
        result = (result + (type != null ? type.hashCode() : 0)) * 31;
        String uuid = this.uuid;
        result = (result + (uuid != null ? uuid.hashCode() : 0)) * 31;
        String minor = this.minor;
        result = (result + (minor != null ? minor.hashCode() : 0)) * 31;
        String major = this.major;
        result = (result + (major != null ? major.hashCode() : 0)) * 31;
        String namespace = this.namespace;
        result = (result + (namespace != null ? namespace.hashCode() : 0)) * 31;
        String instance = this.instance;
        return result + (instance != null ? instance.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The int cast makes coverZone print as a plain number; the output is labelled
        // "RegionEntity(".
        return "RegionEntity(latitude=" + this.latitude + ", longitude=" + this.longitude + ", coverZone=" + ((int) this.coverZone) + ", type=" + this.type + ", uuid=" + this.uuid + ", minor=" + this.minor + ", major=" + this.major + ", namespace=" + this.namespace + ", instance=" + this.instance + ")";
    }
}
