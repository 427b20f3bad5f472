/*
 * Holds the result of comparing tracked regions with a fresh set: the regions no longer present
 * and those that are new or changed. Both lists are kept as given and returned by the getters.
 * Equality compares both lists element by element in order.
 */
package app.region.monitor;

import fr.galmezo.proxima.model.region.XPDRegion;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatedRegions {

    private final List<XPDRegion> removedRegions;
    private final List<XPDRegion> newOrUpdatedRegions;

    public UpdatedRegions(List<XPDRegion> removedRegions, List<XPDRegion> newOrUpdatedRegions) {
        this.removedRegions = removedRegions;
        this.newOrUpdatedRegions = newOrUpdatedRegions;
    }

    public final List<XPDRegion> getRemovedRegions() {
        return this.removedRegions;
    }

    public final List<XPDRegion> getNewOrUpdatedRegions() {
        return this.newOrUpdatedRegions;
    }

    public final boolean hasChanges() {
        // XOR with true negates isEmpty, so this is true when either list has an entry and false
        // only when both are empty.
        return (this.removedRegions.isEmpty() ^ true) || (this.newOrUpdatedRegions.isEmpty() ^ true);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UpdatedRegions) {
                UpdatedRegions updatedRegions = (UpdatedRegions) other;
                if (Intrinsics.areEqual(this.removedRegions, updatedRegions.removedRegions)) {
                    if (Intrinsics.areEqual(this.newOrUpdatedRegions, updatedRegions.newOrUpdatedRegions)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<XPDRegion> list = this.removedRegions;
        // The removed list's hash is weighted by 31 before adding the other's, so swapping the two
        // lists usually changes the result.
        int result = (list != null ? list.hashCode() : 0) * 31;
        List<XPDRegion> list2 = this.newOrUpdatedRegions;
        return result + (list2 != null ? list2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "UpdatedRegions(removedRegions=" + this.removedRegions + ", newOrUpdatedRegions=" + this.newOrUpdatedRegions + ")";
    }
}
