/*
 * Converts a cached tour into domain content, choosing a ludic or a classic form for each tour
 * through two mappers injected at construction. List and optional mapping reuse the shared Mapper
 * helpers on top of that choice.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicContentDB;
import fr.galmezo.apptourism.domain.model.tour.TourContent;
import app.core.resource.Optional;

import java.util.List;

public final class TourContentMapper implements Mapper<TourDB, TourContent> {
    private final Mapper<TourDB, TourContent.ClassicContent> classicContentMapper;
    private final Mapper<LudicContentDB, TourContent.LudicContent> ludicContentMapper;

    public TourContentMapper(Mapper<TourDB, TourContent.ClassicContent> classicContentMapper,
            Mapper<LudicContentDB, TourContent.LudicContent> ludicContentMapper) {
        this.classicContentMapper = classicContentMapper;
        this.ludicContentMapper = ludicContentMapper;
    }

    @Override
    public List<TourContent> mapList(List<? extends TourDB> objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<TourContent> mapOptional(Optional<TourDB> optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public TourContent map(TourDB o) {
        LudicContentDB ludicContent = o.getLudicContent();
        // Non-null ludic content wins: only that nested record goes to the ludic mapper. A tour
        // without it is passed whole to the classic mapper, so a tour never yields both forms.
        return ludicContent != null ? ludicContentMapper.map(ludicContent) : classicContentMapper.map(o);
    }
}
