/*
 * Converts cached opening-hours records into domain opening entities. The list and optional forms
 * hand this mapper to the shared defaults in Mapper, and the single-record form does the field
 * copy.
 */
package app.data.mapper;

import app.core.resource.Optional;
import fr.galmezo.apptourism.data.cache.model.OpeningDB;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;

import java.util.List;

public final class OpeningMapper implements Mapper<OpeningDB, OpeningEntity> {

    @Override
    public List<OpeningEntity> mapList(List<? extends OpeningDB> objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<OpeningEntity> mapOptional(Optional<OpeningDB> optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public OpeningEntity map(OpeningDB o) {
        // Copies the validity start and end, the info text, then two start/end slots for each
        // weekday. Arguments are positional and go day by day in alphabetical day order, each day
        // as End1, End2, Start1, Start2, so this order must stay aligned with the OpeningEntity
        // constructor. A swap between slots of the same type would still compile and would
        // silently exchange hours. A null record throws NullPointerException.
        return new OpeningEntity(o.getStart(),
                o.getEnd(),
                o.getInfo(),
                o.getFridayEnd1(),
                o.getFridayEnd2(),
                o.getFridayStart1(),
                o.getFridayStart2(),
                o.getMondayEnd1(),
                o.getMondayEnd2(),
                o.getMondayStart1(),
                o.getMondayStart2(),
                o.getSaturdayEnd1(),
                o.getSaturdayEnd2(),
                o.getSaturdayStart1(),
                o.getSaturdayStart2(),
                o.getSundayEnd1(),
                o.getSundayEnd2(),
                o.getSundayStart1(),
                o.getSundayStart2(),
                o.getThursdayEnd1(),
                o.getThursdayEnd2(),
                o.getThursdayStart1(),
                o.getThursdayStart2(),
                o.getTuesdayEnd1(),
                o.getTuesdayEnd2(),
                o.getTuesdayStart1(),
                o.getTuesdayStart2(),
                o.getWednesdayEnd1(),
                o.getWednesdayEnd2(),
                o.getWednesdayStart1(),
                o.getWednesdayStart2());
    }
}
