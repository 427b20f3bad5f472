/*
 * Maps a cached tour into a ludic tour in progress by pairing the tour's id with its converted
 * ludic content and that content's progress. Two injected mappers convert the content and the
 * progress. This class only unpacks the nesting, where progress sits inside the ludic content, and
 * insists that each needed part is present.
 */
package app.cache.ludic;

import app.data.mapper.Mapper;

import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicContentDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicProgressDB;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourInProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;
import fr.galmezo.apptourism.domain.model.tour.TourContent;

import java.util.Objects;

public final class TourMapper implements Mapper<TourDB, LudicTourInProgress> {
    private final Mapper<LudicContentDB, TourContent.LudicContent> contentMapper;
    private final Mapper<LudicProgressDB, LudicTourProgress> progressMapper;

    public TourMapper(
            Mapper<LudicContentDB, TourContent.LudicContent> contentMapper,
            Mapper<LudicProgressDB, LudicTourProgress> progressMapper) {
        this.contentMapper = contentMapper;
        this.progressMapper = progressMapper;
    }

    @Override
    public LudicTourInProgress map(TourDB o) {
        // Checked first, so a tour with no ludic content throws NullPointerException here before
        // the id is looked at.
        final LudicContentDB ludicContent = Objects.requireNonNull(o.getLudicContent());
        // A missing id throws NullPointerException here instead of failing later during unboxing.
        final long id = Objects.requireNonNull(o.getId());
        // Progress is read from the ludic content, not from the tour, and a missing one also
        // throws NullPointerException.
        return new LudicTourInProgress(
                id,
                contentMapper.map(ludicContent),
                progressMapper.map(Objects.requireNonNull(ludicContent.getProgress())));
    }
}
