/*
 * Converts a cached deal into a DealEntity, handing its parts to four injected mappers. The period
 * and the POI are optional and are mapped only when present, while the types and the cross-selling
 * entries are mapped as whole lists.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.CrossSellingDB;
import fr.galmezo.apptourism.data.cache.model.DealDB;
import fr.galmezo.apptourism.data.cache.model.PeriodDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.TaxonomyDB;
import fr.galmezo.apptourism.domain.model.DealEntity;
import fr.galmezo.apptourism.domain.model.PeriodEntity;
import fr.galmezo.apptourism.domain.model.PoiEntity;
import fr.galmezo.apptourism.domain.model.TaxonomyEntity;
import fr.galmezo.apptourism.domain.model.crosssell.CrossSellingItem;
import app.core.resource.Optional;

import java.util.List;

public final class DealMapper implements Mapper<DealDB, DealEntity> {
    private final Mapper<PoiDB, PoiEntity> poiMapper;
    private final Mapper<PeriodDB, PeriodEntity> periodMapper;
    private final Mapper<TaxonomyDB, TaxonomyEntity> taxoMapper;
    private final Mapper<CrossSellingDB, CrossSellingItem> crossSellingMapper;

    public DealMapper(Mapper<PoiDB, PoiEntity> poiMapper, Mapper<PeriodDB, PeriodEntity> periodMapper,
               Mapper<TaxonomyDB, TaxonomyEntity> taxoMapper, Mapper<CrossSellingDB,
            CrossSellingItem> crossSellingMapper) {
        this.poiMapper = poiMapper;
        this.periodMapper = periodMapper;
        this.taxoMapper = taxoMapper;
        this.crossSellingMapper = crossSellingMapper;
    }

    @Override
    public List<DealEntity> mapList(List<? extends DealDB> objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<DealEntity> mapOptional(Optional<DealDB> optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public DealEntity map(final DealDB o) {
        long id = o.getId();
        String title = o.getTitle();
        String description = o.getDescription();
        // A null period or POI stays null in the entity instead of failing, so the period and POI
        // mappers are never called with null from here.
        PeriodEntity period = null;
        if (o.getPeriod() != null) {
            period = periodMapper.map(o.getPeriod());
        }
        PoiEntity poi = null;
        if (o.getPoi() != null) {
            poi = poiMapper.map(o.getPoi());
        }
        List<TaxonomyEntity> types = taxoMapper.mapList(o.getTypes());
        // When CrossSellingMapper is the injected mapper, a single entry with an unknown type or a
        // missing target throws AuthException and aborts the whole deal.
        List<CrossSellingItem> crossSellings = crossSellingMapper.mapList(o.getCrossSellings());
        // DealEntity takes the description before the title. The last two arguments are always
        // false and null for deals built here.
        return new DealEntity(id, description, title, crossSellings, period, poi, types, false, null);
    }

}
