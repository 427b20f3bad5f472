/*
 * Pairs an AltBeacon Beacon reading with the XPDBeacon it matched. The getters for id, name,
 * position, cover zone, periodicity and type read from that XPDBeacon. Parceling writes the
 * superclass fields first and the XPDBeacon last, and the Parcel constructor reads them back in
 * that same order. equals and hashCode extend the superclass versions with the XPDBeacon.
 */
package fr.galmezo.proxima.model.beacon;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galmezo.proxima.model.beacon.enums.BeaconType;
import fr.galmezo.proxima.model.region.XPDBeacon;

import java.util.Objects;

import org.altbeacon.beacon.Beacon;

public class BeaconInfo extends Beacon {

    public static final Parcelable.Creator<BeaconInfo> CREATOR = new Parcelable.Creator<BeaconInfo>() {
        @Override
        public BeaconInfo createFromParcel(Parcel in) {
            return new BeaconInfo(in);
        }

        @Override
        public BeaconInfo[] newArray(int size) {
            return new BeaconInfo[size];
        }
    };
    /**
     * Source of every delegating getter below; it is set once at construction and never
     * reassigned.
     */
    private final XPDBeacon beacon;

    public BeaconInfo(Beacon beacon, XPDBeacon poi) {
        super(beacon);
        this.beacon = poi;
    }

    protected BeaconInfo(Parcel in) {
        super(in);
        // Read after super(in) because writeToParcel writes the XPDBeacon after the superclass
        // fields; changing either order would misread the parcel.
        beacon = in.readParcelable(XPDBeacon.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so a BeaconInfo never equals an
        // object of another class, even a subclass.
        if (o == null || BeaconInfo.class != o.getClass()) return false;
        if (!super.equals(o)) return false;
        BeaconInfo that = (BeaconInfo) o;
        return Objects.equals(beacon, that.beacon);
    }

    public XPDBeacon getBeacon() {
        return beacon;
    }

    public Float getCoverZone() {
        return beacon.getCoverZone();
    }

    public String getId() {
        return beacon.getId();
    }

    public Double getLatitude() {
        return beacon.getLatitude();
    }

    public Double getLongitude() {
        return beacon.getLongitude();
    }

    public String getName() {
        return beacon.getName();
    }

    public Float getPeriodicity() {
        return beacon.getPeriodicity();
    }

    public BeaconType getType() {
        return beacon.getType();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes in the XPDBeacon hash with the usual factor 31, using 0 for null, so objects equal
        // under equals hash alike.
        result = 31 * result + (beacon != null ? beacon.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(beacon, flags);
    }
}
