/*
 * Converts a cached ludic tour content record into the domain LudicContent by handing each nested
 * part to its injected mapper. Audiences, steps and scores go through mapList, and the mascot is
 * mapped only when one is stored.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.MascotDB;
import fr.galmezo.apptourism.data.cache.model.TaxonomyDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicContentDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicScoreDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepDB;
import fr.galmezo.apptourism.domain.model.TaxonomyEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.domain.model.challenge.LudicScoreEntity;
import fr.galmezo.apptourism.domain.model.challenge.MascotEntity;
import fr.galmezo.apptourism.domain.model.tour.TourContent;

import java.util.Date;

class LudicContentMapper(
        private val taxoMapper: Mapper<TaxonomyDB, TaxonomyEntity>,
        private val mascotMapper: Mapper<MascotDB, MascotEntity>,
        private val ludicStepMapper: Mapper<LudicStepDB, Challenge>,
        private val ludicScoreMapper: Mapper<LudicScoreDB, LudicScoreEntity>
) : Mapper<LudicContentDB, TourContent.LudicContent> {
    override fun map(o: LudicContentDB): TourContent.LudicContent? {
        // scoresLastUpdate is passed through toLong() into java.util.Date, which reads it as
        // milliseconds since the epoch, so 1500 becomes 1.5 seconds after the epoch. A null value
        // leaves lastUpdateDate null.
        return TourContent.LudicContent(
                audiences = taxoMapper.mapList(o.audiences),
                mascot = o.mascot?.let { mascotMapper.map(it) },
                steps = ludicStepMapper.mapList(o.steps),
                scores = ludicScoreMapper.mapList(o.scores),
                lastUpdateDate = o.scoresLastUpdate?.let { t -> Date(t.toLong()) }
        )
    }
}
