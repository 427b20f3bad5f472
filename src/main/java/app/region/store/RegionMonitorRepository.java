/*
 * Stores region-monitoring state in the ProximaDB database through three of its DAOs. Region
 * definitions go through the beacon DAO and are converted to and from RegionEntity by
 * RegionConverter. Per-region event times go through the region DAO as EventTimeEntity rows keyed
 * by region id. The monitoring and auto-start flags go through the event DAO. The class keeps no
 * state beyond its collaborators, so each result reflects the database at call time. Flag reads
 * turn a missing stored value into a default.
 */
package app.region.store;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.region.monitor.MonitoredRegion;
import app.region.entity.EventTimeEntity;
import app.region.entity.RegionEntity;
import app.region.mapper.RegionConverter;

import fr.galmezo.proxima.cache.database.ProximaDB;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Repository for region monitoring features, backed by the {@link ProximaDB} database.
 */
public final class RegionMonitorRepository implements RegionRepository {

    /**
     * Context.
     */
    private final Context context;

    /**
     * The database.
     */
    private final ProximaDB database;

    /**
     * Region mapper.
     */
    private final RegionConverter regionMapper;

    /**
     * Creates a new {@link RegionMonitorRepository} object.
     *
     * @param context      the {@link Context} object.
     * @param database     the {@link ProximaDB} object.
     * @param regionMapper the {@link RegionConverter} object.
     */
    public RegionMonitorRepository(Context context, ProximaDB database,
                            RegionConverter regionMapper) {
        this.context = context;
        this.database = database;
        this.regionMapper = regionMapper;
    }


    /**
     * This is the fallback read of a boolean from the app's manifest meta-data. An absent
     * meta-data bundle, an absent key, or a failed lookup of this app's own package all give
     * false.
     */
    private boolean isAutoStartFlagSet() {

        try {

            ApplicationInfo app = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return app.metaData != null && app.metaData.getBoolean("fr.galmezo.proxima.AutoStartFlag");
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isMonitoringEnabled() {
        // The stored flag is nullable, and null, meaning it was never written, reads as false.
        Boolean enabled = database.getEventDao().getUseGPS();
        return enabled != null ? enabled : false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMonitoringEnabled(boolean enabled) {
        database.getEventDao().setUseGPS(enabled);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setAutoStartEnabled(boolean enabled) {
        database.getEventDao().setAutoStart(enabled);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAutoStartEnabled() {
        Boolean enabled = database.getEventDao().getAutoStart();
        // A stored value wins, and the manifest flag is consulted only when nothing has been
        // written. For example, stored null with the meta-data flag true gives true, while stored
        // false gives false whatever the manifest says.
        return enabled == null ? isAutoStartFlagSet() : enabled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void clearRegions() {
        database.getBeaconDao().deleteAll();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addRegion(@NotNull MonitoredRegion region) {
        database.getBeaconDao().deleteById(region.getRegionId());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void saveRegion(@NotNull MonitoredRegion region) {
        database.getBeaconDao().insert(regionMapper.toEntity(region));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void purgeOldEvents(long minTime) {
        // minTime goes to the DAO unchanged, so it must use the same unit as the eventTime values
        // that saveEvent stores.
        database.getRegionDao().deleteOlderThan(minTime);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRegions(@NotNull List<MonitoredRegion> regions) {
        List<String> ids = new ArrayList<>(regions.size());
        for (MonitoredRegion region : regions) {
            ids.add(region.getRegionId());
        }
        database.getBeaconDao().deleteByIds(ids);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeRegionEvents(@NotNull MonitoredRegion region) {
        // This deletes only the region DAO's event-time rows for this region id; the region's own
        // row in the beacon DAO stays.
        database.getRegionDao().deleteByRegionId(region.getRegionId());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void saveRegions(@NotNull List<MonitoredRegion> regions) {
        database.getBeaconDao().insertAll(regionMapper.toEntities(regions));
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public Long getLastEventTime(@NotNull MonitoredRegion region) {
        EventTimeEntity entity = database.getRegionDao().findByRegionId(region.getRegionId());
        // Returns null when no event time is stored for the region id.
        return entity != null ? entity.getTime() : null;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public List<MonitoredRegion> getRegions() {
        List<RegionEntity> entities = database.getBeaconDao().getAll();
        return regionMapper.toModels(entities);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void saveEvent(@NotNull MonitoredRegion region, long eventTime) {
        database.getRegionDao().insertEventTime(new EventTimeEntity(region.getRegionId(),
                eventTime));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void removeRegions(@NotNull List<MonitoredRegion> regions){
        List<String> ids = new ArrayList<>(regions.size());
        for (MonitoredRegion region : regions) {
            ids.add(region.getRegionId());
        }
        // Clears event times for the given regions, keyed by id, and leaves their region rows in
        // place.
        database.getRegionDao().deleteByRegionIds(ids);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetRegions(){
        // Has the same effect as clearRegions: every region row is deleted, and the event-time
        // rows are kept.
        database.getBeaconDao().deleteAll();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
