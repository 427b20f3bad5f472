/*
 * Holds one beacon's settings as a value: name, type, position, cover zone, periodicity and the
 * identifier strings. The constructor sets every field, and nothing in the class writes them
 * afterwards; the getters only read them back. Equality and hashing cover all twelve fields, so
 * two instances match as map keys or set members only when every field matches. The mapper builds
 * instances from XPDBeacon and turns them back into XPDBeacon, adding a region id that this class
 * does not store.
 */
package app.region.entity;

import fr.galmezo.proxima.model.beacon.enums.BeaconType;

import java.util.Objects;

public final class BeaconEntity {

    private String name;

    private BeaconType type;

    /**
     * Latitude and longitude are stored as given; no range is checked here.
     */
    private double latitude;

    private double longitude;

    /**
     * Cover zone and periodicity are floats stored without bounds checks and compared bit for bit
     * through Float.compare in equals.
     */
    private float coverZone;

    private float periodicity;

    /**
     * Any of the identifier strings may be null; hashCode maps null to 0, and equals treats two
     * nulls as equal.
     */
    private String uuid;

    private String minor;

    private String major;

    private String namespace;

    private String instance;

    private String url;

    /**
     * Every field is passed by position, and the six trailing String parameters (uuid, minor,
     * major, namespace, instance, url) share one type, so swapped arguments still compile without
     * complaint.
     */
    public BeaconEntity(String name, BeaconType type, double latitude, double longitude, float coverZone, float periodicity, String uuid, String minor, String major, String namespace, String instance, String url) {
        super();
        this.name = name;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.coverZone = coverZone;
        this.periodicity = periodicity;
        this.uuid = uuid;
        this.minor = minor;
        this.major = major;
        this.namespace = namespace;
        this.instance = instance;
        this.url = url;
    }

    public final float getCoverZone() {
        return this.coverZone;
    }

    public final String getInstance() {
        return this.instance;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getMajor() {
        return this.major;
    }

    public final String getMinor() {
        return this.minor;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNamespace() {
        return this.namespace;
    }

    public final float getPeriodicity() {
        return this.periodicity;
    }

    public final BeaconType getType() {
        return this.type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getUuid() {
        return this.uuid;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, and a null field appears as the text "null".
        return "BeaconEntity(name=" + this.name + ", type=" + this.type + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", coverZone=" + this.coverZone + ", periodicity=" + this.periodicity + ", uuid=" + this.uuid + ", minor=" + this.minor + ", major=" + this.major + ", namespace=" + this.namespace + ", instance=" + this.instance + ", url=" + this.url + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the usual multiply-by-31 step; int overflow
        // simply wraps, which is harmless for a hash.
        int result = 0;
        result = result * 31 + (this.name == null ? 0 : this.name.hashCode());
        result = result * 31 + (this.type == null ? 0 : this.type.hashCode());
        // Double.valueOf(...).hashCode() hashes the bit pattern, matching the Double.compare test
        // in equals. So 0.0 and -0.0 hash apart and NaN hashes like NaN, which keeps equal objects
        // on equal hashes.
        result = result * 31 + Double.valueOf(this.latitude).hashCode();
        result = result * 31 + Double.valueOf(this.longitude).hashCode();
        result = result * 31 + Float.valueOf(this.coverZone).hashCode();
        result = result * 31 + Float.valueOf(this.periodicity).hashCode();
        result = result * 31 + (this.uuid == null ? 0 : this.uuid.hashCode());
        result = result * 31 + (this.minor == null ? 0 : this.minor.hashCode());
        result = result * 31 + (this.major == null ? 0 : this.major.hashCode());
        result = result * 31 + (this.namespace == null ? 0 : this.namespace.hashCode());
        result = result * 31 + (this.instance == null ? 0 : this.instance.hashCode());
        result = result * 31 + (this.url == null ? 0 : this.url.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BeaconEntity)) {
            return false;
        } else if (!Objects.equals(this.name, ((BeaconEntity) other).name)) {
            return false;
        } else if (!Objects.equals(this.type, ((BeaconEntity) other).type)) {
            return false;
        } else if (Double.compare(this.latitude, ((BeaconEntity) other).latitude) != 0) {
            return false;
        } else if (Double.compare(this.longitude, ((BeaconEntity) other).longitude) != 0) {
            return false;
        } else if (Float.compare(this.coverZone, ((BeaconEntity) other).coverZone) != 0) {
            return false;
        } else if (Float.compare(this.periodicity, ((BeaconEntity) other).periodicity) != 0) {
            return false;
        } else if (!Objects.equals(this.uuid, ((BeaconEntity) other).uuid)) {
            return false;
        } else if (!Objects.equals(this.minor, ((BeaconEntity) other).minor)) {
            return false;
        } else if (!Objects.equals(this.major, ((BeaconEntity) other).major)) {
            return false;
        } else if (!Objects.equals(this.namespace, ((BeaconEntity) other).namespace)) {
            return false;
        } else if (!Objects.equals(this.instance, ((BeaconEntity) other).instance)) {
            return false;
        } else {
            return Objects.equals(this.url, ((BeaconEntity) other).url);
        }
    }
}
