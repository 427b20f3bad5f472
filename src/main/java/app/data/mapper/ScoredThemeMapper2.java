/*
 * Turns a cached scored theme into a ThemeResumeEntity by copying the theme's fields, mapping its
 * photo through the injected media mapper and counting its scored POIs and tours. For example,
 * three scored POIs of which one is hidden in listing, one has no POI and one is visible give
 * nbPois 2; two scored tours give nbTours 2. mapList and mapOptional pass this mapper to
 * Mapper.MapperDefaults, so map holds all of this class's mapping logic.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.ScoredPoiDB;
import fr.galmezo.apptourism.data.cache.model.ScoredThemeDB;
import fr.galmezo.apptourism.data.cache.model.ThemeDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.ThemeResumeEntity;
import app.core.resource.Optional;

import java.util.List;

/**
 * Builds a theme summary with counts of its scored POIs and tours.
 */
public final class ScoredThemeMapper2 implements Mapper<ScoredThemeDB, ThemeResumeEntity> {
    /**
     * Used only for the theme photo.
     */
    private final Mapper<MediaDB, MediaEntity> mediaMapper;

    public ScoredThemeMapper2(Mapper<MediaDB, MediaEntity> mediaMapper) {
        this.mediaMapper = mediaMapper;
    }

    @Override
    public List<ThemeResumeEntity> mapList(List<? extends ScoredThemeDB> objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<ThemeResumeEntity> mapOptional(Optional<ScoredThemeDB> optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public ThemeResumeEntity map(ScoredThemeDB o) {
        // getTheme is dereferenced at once, so a scored theme without a theme fails with a
        // NullPointerException here.
        ThemeDB theme = o.getTheme();
        long id = theme.getId();
        String title = theme.getTitle();
        String description = theme.getDescription();
        boolean highlighted = theme.getHighlighted();
        MediaDB themePhoto = theme.getPhoto();
        // A theme without a photo maps to a null photo rather than calling the media mapper with
        // null.
        MediaEntity photo = themePhoto != null ? mediaMapper.map(themePhoto) : null;
        // POIs without a POI reference are counted too; only those hidden in listing are skipped
        int nbPois = 0;
        // Throws if getScoredPois returns null; an empty list gives a count of zero.
        for (ScoredPoiDB scoredPoi : o.getScoredPois()) {
            PoiDB poi = scoredPoi.getPoi();
            if (poi == null || !poi.getHiddenInListing()) {
                nbPois++;
            }
        }
        // Tours are counted without any hidden-in-listing filter, unlike POIs.
        int nbTours = o.getScoredTours().size();
        return new ThemeResumeEntity(id, title, description, highlighted, photo, nbPois, nbTours);
    }
}
