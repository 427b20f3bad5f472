/*
 * Builds a point-of-interest summary from its cached record, combining stored fields with values
 * that depend on the current user. The profile id from configService chooses which anecdote and
 * description texts are used. The distance from the current position is computed from the
 * navigation, tracking and criteria services together. Photos and openings are converted by the
 * injected media and opening mappers. Id, coordinates and title must be present, while most other
 * fields may be null.
 */
package app.data.mapper;

import app.data.service.CriteriaService;
import app.data.service.NavigationService;
import app.data.service.TrackingService;
import app.core.resource.GeoDistance;
import app.core.resource.Optional;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.OpeningDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.ProfileTextDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PoiMapper implements Mapper<PoiDB, PoiResume> {

    /**
     * These three services are handed to the distance calculation on every map call, and
     * configService also supplies the profile id.
     */
    private final NavigationService locationService;
    /**
     * Child mappers that convert the photo and opening lists.
     */
    private final Mapper<MediaDB, MediaEntity> mediaMapper;
    private final Mapper<OpeningDB, OpeningEntity> openingMapper;
    private final TrackingService configService;
    private final CriteriaService criteriaService;

    public PoiMapper(NavigationService locationService,
                     Mapper<MediaDB, MediaEntity> mediaMapper,
                     Mapper<OpeningDB, OpeningEntity> openingMapper,
                     TrackingService configService,
                     CriteriaService criteriaService) {
        Intrinsics.checkNotNullParameter(locationService, "locationService");
        Intrinsics.checkNotNullParameter(mediaMapper, "mediaMapper");
        Intrinsics.checkNotNullParameter(openingMapper, "openingMapper");
        Intrinsics.checkNotNullParameter(configService, "configService");
        Intrinsics.checkNotNullParameter(criteriaService, "criteriaService");
        this.locationService = locationService;
        this.mediaMapper = mediaMapper;
        this.openingMapper = openingMapper;
        this.configService = configService;
        this.criteriaService = criteriaService;
    }

    @Override
    public List<PoiResume> mapList(List<? extends PoiDB> objects) {
        Intrinsics.checkNotNullParameter(objects, "objects");
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<PoiResume> mapOptional(Optional<PoiDB> optional) {
        Intrinsics.checkNotNullParameter(optional, "optional");
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public PoiResume map(PoiDB o) {
        Intrinsics.checkNotNullParameter(o, "o");
        // The profile id is read once per call and picks which profile variant of the anecdote and
        // description is shown.
        Long profileId = configService.getProfileId();
        Long id = o.getId();
        // The id, both coordinates and the title are required and throw when absent, before the
        // distance is computed.
        Intrinsics.checkNotNull(id);
        long idValue = id.longValue();
        Double latitude = o.getLatitude();
        Intrinsics.checkNotNull(latitude);
        double latitudeValue = latitude.doubleValue();
        Double longitude = o.getLongitude();
        Intrinsics.checkNotNull(longitude);
        double longitudeValue = longitude.doubleValue();
        String title = o.getTitle();
        Intrinsics.checkNotNull(title);
        String access = o.getAccess();
        ProfileTextDB anecdotes = o.getAnecdotes();
        // If the record has no anecdote or description collection, the text is null. Otherwise the
        // profile id selects the variant, and it is passed to get as is, even when null.
        String anecdote = anecdotes != null ? anecdotes.get(profileId) : null;
        ProfileTextDB descriptions = o.getDescriptions();
        String description = descriptions != null ? descriptions.get(profileId) : null;
        Integer duration = o.getDuration();
        // The distance is computed from the record's coordinates, which are read and checked again
        // here, together with the three services. The result is kept as a boxed Double.
        GeoDistance.Calculator calculator = GeoDistance.CALCULATOR;
        TrackingService configService = this.configService;
        NavigationService locationService = this.locationService;
        CriteriaService criteriaService = this.criteriaService;
        Double latitude1 = o.getLatitude();
        Intrinsics.checkNotNull(latitude1);
        double latitudeValue1 = latitude1.doubleValue();
        Double longitude1 = o.getLongitude();
        Intrinsics.checkNotNull(longitude1);
        Double distance = calculator.distanceFromCurrent(configService, locationService, criteriaService, latitudeValue1, longitude1);
        boolean highlighted = o.getHighlighted();
        boolean event = o.isEvent();
        Float price = o.getPrice();
        String priceInfo = o.getPriceInfo();
        // Photos and openings are converted through the list forms of the injected mappers.
        List<MediaEntity> photos = mediaMapper.mapList(o.getPhotos());
        List<OpeningEntity> openings = openingMapper.mapList(o.getOpenings());
        // the trailing mask and marker let the constructor fill in its default values
        return new PoiResume(idValue, latitudeValue, longitudeValue, title, access, description, anecdote, duration, distance, highlighted, event, price, priceInfo, photos, openings, false, null, 98304, null);
    }
}
