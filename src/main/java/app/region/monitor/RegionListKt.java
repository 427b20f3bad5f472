/*
 * Keeps a list of MonitoredRegion wrappers in step with incoming region descriptions, matching
 * entries by region id alone. The add, update and remove helpers change the passed list in place
 * and return the wrappers they created or removed; the find and extract helpers only read it.
 * extractUpdatedRegions compares a fresh set of regions with the tracked list and reports which
 * ids disappeared and which regions are new or changed. Every wrapper created here starts outside
 * its cover zone.
 */
package app.region.monitor;

import fr.galmezo.proxima.model.region.XPDRegion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RegionListKt {

    /**
     * Returns the first wrapper whose id equals the item's id, or null; the description and flag
     * are not compared.
     */
    public static final MonitoredRegion findRegion(List<MonitoredRegion> regions, XPDRegion item) {
        for (MonitoredRegion previous : regions) {
            if (Intrinsics.areEqual(previous.getRegionId(), item.getId())) {
                return previous;
            }
        }
        return null;
    }

    /**
     * An unknown id appends a new wrapper; a known id whose stored description is not equal to the
     * item is replaced at the same index; an equal description leaves the list untouched and
     * returns null. A replaced wrapper loses its cover-zone flag, since the new one starts at
     * false.
     */
    public static final MonitoredRegion addOrUpdateRegion(List<MonitoredRegion> regions, XPDRegion item) {
        MonitoredRegion monitoredRegion = null;
        int i = RegionListKt.indexOfRegion(regions, item);
        if (i == -1) {
            monitoredRegion = new MonitoredRegion(item, false, 2, null);
            regions.add(monitoredRegion);
        } else if (!Intrinsics.areEqual(regions.get(i).getInfo(), item)) {
            monitoredRegion = new MonitoredRegion(item, false, 2, null);
            regions.set(i, monitoredRegion);
        }
        return monitoredRegion;
    }

    /**
     * Only wrappers actually added or replaced are returned, so the result can be shorter than
     * items. Each item sees earlier changes, so an id listed twice is added once and then replaced
     * only if its second description differs.
     */
    public static final List<MonitoredRegion> addOrUpdateRegions(List<MonitoredRegion> regions, List<XPDRegion> items) {
        List<MonitoredRegion> result = new ArrayList<>();
        for (XPDRegion region : items) {
            MonitoredRegion monitoredRegion = RegionListKt.addOrUpdateRegion(regions, region);
            if (monitoredRegion != null) {
                result.add(monitoredRegion);
            }
        }
        return result;
    }

    public static final MonitoredRegion removeRegion(List<MonitoredRegion> regions, XPDRegion item) {
        int i = RegionListKt.indexOfRegion(regions, item);
        if (i != -1) {
            MonitoredRegion removed = regions.get(i);
            regions.remove(i);
            return removed;
        }
        return null;
    }

    /**
     * Results follow the order of items; ids not found are skipped, and each lookup removes at
     * most one wrapper.
     */
    public static final List<MonitoredRegion> removeRegions(List<MonitoredRegion> regions, List<XPDRegion> items) {
        List<MonitoredRegion> result = new ArrayList<>();
        for (XPDRegion region : items) {
            MonitoredRegion monitoredRegion = RegionListKt.removeRegion(regions, region);
            if (monitoredRegion != null) {
                result.add(monitoredRegion);
            }
        }
        return result;
    }

    /**
     * Output keeps the order of regions, and each tracked wrapper appears at most once however
     * many items share its id.
     */
    public static final List<MonitoredRegion> findRegions(List<MonitoredRegion> regions, List<XPDRegion> items) {
        List<MonitoredRegion> out = new ArrayList<>();
        for (MonitoredRegion monitored : regions) {
            boolean found = false;
            Iterator<XPDRegion> itemIterator = items.iterator();
            while (true) {
                if (!itemIterator.hasNext()) {
                    break;
                } else if (Intrinsics.areEqual(monitored.getRegionId(), itemIterator.next().getId())) {
                    found = true;
                    break;
                }
            }
            if (found) {
                out.add(monitored);
            }
        }
        return out;
    }

    /**
     * Example: tracked A and B, items with A unchanged, B changed and new C give removed [] and
     * newOrUpdated [B, C]; items holding only C give removed [A, B] and newOrUpdated [C]. The
     * tracked list is not modified.
     */
    public static final UpdatedRegions extractUpdatedRegions(List<MonitoredRegion> regions, List<XPDRegion> items) {
        List<MonitoredRegion> list = new ArrayList<>();
        for (MonitoredRegion monitored : regions) {
            Iterator<XPDRegion> itemIterator = items.iterator();
            int index = 0;
            while (true) {
                if (!itemIterator.hasNext()) {
                    index = -1;
                    break;
                } else if (Intrinsics.areEqual(monitored.getRegionId(), itemIterator.next().getId())) {
                    break;
                } else {
                    index++;
                }
            }
            // Monitored regions missing from the items count as removed
            if (index == -1) {
                list.add(monitored);
            }
        }
        List<XPDRegion> removedRegions = RegionListKt.toXPDRegions(list);
        List<XPDRegion> newOrUpdatedRegions = new ArrayList<>();
        // An item is reported when no tracked wrapper has its id, or when the first wrapper with
        // that id holds a description not equal to it.
        for (XPDRegion item : items) {
            Object found = null;
            Iterator<MonitoredRegion> regionIterator = regions.iterator();
            while (true) {
                if (!regionIterator.hasNext()) {
                    break;
                }
                Object next = regionIterator.next();
                if (Intrinsics.areEqual(item.getId(), ((MonitoredRegion) next).getRegionId())) {
                    found = next;
                    break;
                }
            }
            MonitoredRegion existing = (MonitoredRegion) found;
            if (existing != null) {
                if (!Intrinsics.areEqual(item, existing.getInfo())) {
                    newOrUpdatedRegions.add(item);
                }
            } else {
                newOrUpdatedRegions.add(item);
            }
        }
        return new UpdatedRegions(removedRegions, newOrUpdatedRegions);
    }

    /**
     * Position of the first wrapper with the item's id, or -1; addOrUpdateRegion and removeRegion
     * branch on that -1.
     */
    public static final int indexOfRegion(List<MonitoredRegion> regions, XPDRegion item) {
        int index = 0;
        for (MonitoredRegion previous : regions) {
            if (Intrinsics.areEqual(previous.getRegionId(), item.getId())) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public static final List<XPDRegion> toXPDRegions(List<MonitoredRegion> regions) {
        // A List is a Collection, so the initial capacity is its size; descriptions keep the
        // wrappers' order.
        List<XPDRegion> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(regions, 10));
        for (MonitoredRegion region : regions) {
            destination.add(region.getInfo());
        }
        return destination;
    }
}
