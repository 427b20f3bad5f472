/*
 * Extracts a tour's opening periods: the injected opening mapper converts each cached opening, and
 * the resulting list is wrapped in an OpenableEntity.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.OpeningDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;
import fr.galmezo.apptourism.domain.model.opening.Openable;
import fr.galmezo.apptourism.domain.model.opening.OpenableEntity;

class TourOpeningMapper(private val openingMapper: Mapper<OpeningDB, OpeningEntity>) : Mapper<TourDB, Openable> {
    /**
     * The return type narrows the declared Openable to a non-null OpenableEntity.
     */
    override fun map(o: TourDB): OpenableEntity {
        return o.openings.let {
            openingMapper.mapList(it).let { openings ->
                OpenableEntity(openings)
            }
        }
    }
}
