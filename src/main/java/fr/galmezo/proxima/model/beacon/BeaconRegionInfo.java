/*
 * Extends an AltBeacon Region, built from a unique id and three identifiers, with the XPDRegion it
 * stands for. Parceling appends the XPDRegion after the superclass fields, and the Parcel
 * constructor reads it back in the same order. equals and hashCode combine the superclass result
 * with the XPDRegion, treating two null regions as equal.
 */
package fr.galmezo.proxima.model.beacon;

import android.os.Parcel;
import android.os.Parcelable;

import fr.galmezo.proxima.model.region.XPDBeacon;
import fr.galmezo.proxima.model.region.XPDRegion;

import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

public class BeaconRegionInfo extends Region {

    public static final Parcelable.Creator<BeaconRegionInfo> CREATOR = new Parcelable.Creator<BeaconRegionInfo>() {
        @Override
        public BeaconRegionInfo createFromParcel(Parcel in) {
            return new BeaconRegionInfo(in);
        }

        @Override
        public BeaconRegionInfo[] newArray(int size) {
            return new BeaconRegionInfo[size];
        }
    };
    private final XPDRegion region;

    public BeaconRegionInfo(String uniqueId, Identifier id1, Identifier id2, Identifier id3, XPDRegion region) {
        super(uniqueId, id1, id2, id3);
        this.region = region;
    }

    protected BeaconRegionInfo(Parcel in) {
        super(in);
        region = in.readParcelable(XPDRegion.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || BeaconRegionInfo.class != o.getClass()) return false;
        if (!super.equals(o)) return false;
        BeaconRegionInfo that = (BeaconRegionInfo) o;
        // Null-safe comparison: two null regions count as equal, and a null region never equals a
        // non-null one.
        return region != null ? region.equals(that.region) : that.region == null;
    }

    /**
     * Reaches the beacon through the held XPDRegion rather than storing it separately.
     */
    public XPDBeacon getBeacon() {
        return region.getBeacon();
    }

    public XPDRegion getRegion() {
        return region;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Uses 0 for a null region, mirroring the null handling in equals.
        result = 31 * result + (region != null ? region.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay after super.writeToParcel to match the read order in the Parcel constructor.
        dest.writeParcelable(region, flags);
    }
}
