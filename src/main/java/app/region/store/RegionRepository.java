package app.region.store;

import app.region.monitor.MonitoredRegion;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Local repository for region features.
 */
public interface RegionRepository {

    /**
     * Checks whether a region is being monitored.
     *
     * @return true if monitoring is enabled; false otherwise.
     */
    boolean isMonitoringEnabled();

    /**
     * Changes whether region monitoring is being enabled.
     *
     * @param enabled the new value.
     */
    void setMonitoringEnabled(boolean enabled);

    /**
     * Changes whether region monitoring is being automatically started.
     *
     * @param enabled the new value.
     */
    void setAutoStartEnabled(boolean enabled);

    /**
     * Checks whether region monitoring is being automatically started.
     *
     * @return true if monitoring is automatically started; false otherwise.
     */
    boolean isAutoStartEnabled();

    /**
     * Clears stored regions.
     */
    void clearRegions();

    /**
     * Removes the specified region from the stored regions.
     * @param region the {@link MonitoredRegion} object.
     */
    void addRegion(@NotNull MonitoredRegion region);

    /**
     * Saves a region.
     *
     * @param region the {@link MonitoredRegion} object.
     */
    void saveRegion(@NotNull MonitoredRegion region);

    /**
     * Purges old periodic events.
     *
     * @param minTime the minimum timestamp.
     */
    void purgeOldEvents(long minTime);

    /**
     * Removes the specified regions from the stored regions.
     * @param regions the {@link MonitoredRegion} list.
     */
    void setRegions(@NotNull List<MonitoredRegion> regions);

    /**
     * Remove events associated to the specified region.
     *
     * @param region the {@link MonitoredRegion} identifiers.
     */
    void removeRegionEvents(@NotNull MonitoredRegion region);

    /**
     * Saves a list of regions.
     *
     * @param regions the {@link MonitoredRegion} list.
     */
    void saveRegions(@NotNull List<MonitoredRegion> regions);

    /**
     * Gets the last event time for the specified region.
     * @param regionId the region identifiers.
     * @return the last event timestamp.
     */
    @Nullable
    Long getLastEventTime(@NotNull MonitoredRegion regionId);

    /**
     * Gets the list of regions.
     *
     * @return the regions list.
     */
    List<MonitoredRegion> getRegions();

    /**
     * Saves an event timestamp.
     *
     * @param region      the {@link MonitoredRegion} identifiers.
     * @param enterTime the event timestamp.
     */
    void saveEvent(@NotNull MonitoredRegion region, long enterTime);

    /**
     * Removes events associated to the specified regions.
     *
     * @param region the {@link MonitoredRegion} list.
     */
    void removeRegions(@NotNull List<MonitoredRegion> region);

    /**
     * Clears stored regions.
     */
    void resetRegions();
}
