/*
 * Converts between monitored regions and stored region entities, one at a time or as whole lists.
 */
package app.region.mapper;

import app.region.monitor.MonitoredRegion;
import app.region.entity.RegionEntity;

import java.util.List;

public interface RegionConverter {
    List<RegionEntity> toEntities(List<MonitoredRegion> regions);

    List<MonitoredRegion> toModels(List<RegionEntity> items);

    RegionEntity toEntity(MonitoredRegion region);
}
