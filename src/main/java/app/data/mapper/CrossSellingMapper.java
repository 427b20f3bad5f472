/*
 * Converts a cached cross-selling record into one of four domain cross-selling items. map reads
 * the record's type code, picks the matching target (POI, deal or tour) and hands it to a private
 * builder. POIs are split further into event and plain items by their event flag. Every builder
 * computes the distance from the current position through GeoDistance, using the three injected
 * services, and maps at most the first photo through the media mapper.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.CrossSellingDB;
import fr.galmezo.apptourism.data.cache.model.DealDB;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.OpeningDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.crosssell.CrossSellingItem;
import fr.galmezo.apptourism.domain.model.crosssell.DealCrossSellingEntity;
import fr.galmezo.apptourism.domain.model.crosssell.EventCrossSellingEntity;
import fr.galmezo.apptourism.domain.model.crosssell.PoiCrossSellingEntity;
import fr.galmezo.apptourism.domain.model.crosssell.TourCrossSellingEntity;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;
import app.core.resource.GeoDistance;
import app.core.resource.Optional;
import app.data.model.ContentType;
import app.data.service.CriteriaService;
import app.data.service.NavigationService;
import app.data.service.TrackingService;
import app.main.core.data.error.AuthException;

import java.util.List;
import java.util.Objects;

public final class CrossSellingMapper implements Mapper<CrossSellingDB, CrossSellingItem> {
    /**
     * The three services are never called directly here; they are only handed to GeoDistance for
     * each distance computation.
     */
    private final NavigationService locationService;
    private final Mapper<OpeningDB, OpeningEntity> openingMapper;
    private final Mapper<MediaDB, MediaEntity> mediaMapper;
    private final TrackingService configService;
    private final CriteriaService criteriaService;

    public CrossSellingMapper(NavigationService locationService, Mapper<OpeningDB, OpeningEntity> openingMapper,
                       Mapper<MediaDB, MediaEntity> mediaMapper, TrackingService configService,
                       CriteriaService criteriaService) {
        this.locationService = locationService;
        this.openingMapper = openingMapper;
        this.mediaMapper = mediaMapper;
        this.configService = configService;
        this.criteriaService = criteriaService;
    }

    /**
     * Builds a deal item placed at its linked POI: latitude, longitude, distance and photo all
     * come from getPoi(), so a deal without a POI fails with NullPointerException at the first
     * requireNonNull.
     */
    private CrossSellingItem mapDeal(DealDB o) {
        long id = o.getId();
        double lat = Objects.requireNonNull(o.getPoi()).getLatitude();
        double lng = Objects.requireNonNull(o.getPoi()).getLongitude();
        String title = o.getTitle();
        // A missing title stops mapping with NullPointerException instead of producing an item
        // with no title; every builder below applies the same rule.
        Objects.requireNonNull(title);
        Double d = GeoDistance.CALCULATOR.distanceFromCurrent(configService, locationService, criteriaService,
                Objects.requireNonNull(o.getPoi()).getLatitude(), Objects.requireNonNull(o.getPoi()).getLongitude());
        MediaEntity photo = null;
        // Only the first photo is used. An empty list leaves photo null, while a null first entry
        // throws at the requireNonNull below.
        if (!Objects.requireNonNull(o.getPoi()).getPhotos().isEmpty()) {
            MediaDB data = Objects.requireNonNull(o.getPoi()).getPhotos().get(0);
            Objects.requireNonNull(data);
            photo = mediaMapper.map(data);
        }
        return new DealCrossSellingEntity(id, lat, lng, d, title, photo);
    }

    /**
     * Event POIs keep their opening periods, mapped in bulk, but carry no duration, unlike plain
     * POIs and tours.
     */
    private CrossSellingItem mapEventPoi(PoiDB o) {
        long id = o.getId();
        double v = o.getLatitude();
        double lng = o.getLongitude();
        String title = o.getTitle();
        Objects.requireNonNull(title);
        Double d = GeoDistance.CALCULATOR.distanceFromCurrent(configService, locationService, criteriaService, o.getLatitude(),
                o.getLongitude());
        MediaEntity photo = null;
        if (!o.getPhotos().isEmpty()) {
            MediaDB data = o.getPhotos().get(0);
            Objects.requireNonNull(data);
            photo = mediaMapper.map(data);
        }
        List<OpeningEntity> openings = openingMapper.mapList(o.getOpenings());
        return new EventCrossSellingEntity(id, v, lng, d, title, photo, openings);
    }

    /**
     * Plain POIs carry a duration instead of openings; the Integer is passed on without any check.
     */
    private CrossSellingItem mapPlainPoi(PoiDB o) {
        long id = o.getId();
        double v = o.getLatitude();
        double lng = o.getLongitude();
        String title = o.getTitle();
        Objects.requireNonNull(title);
        Integer duration = o.getDuration();
        Double d = GeoDistance.CALCULATOR.distanceFromCurrent(configService, locationService, criteriaService, o.getLatitude(),
                o.getLongitude());
        MediaEntity photo = null;
        if (!o.getPhotos().isEmpty()) {
            MediaDB data = o.getPhotos().get(0);
            Objects.requireNonNull(data);
            photo = mediaMapper.map(data);
        }
        return new PoiCrossSellingEntity(id, v, lng, d, title, duration, photo);
    }

    /**
     * Splits POIs on isEvent(): true yields an EventCrossSellingEntity with openings, false yields
     * a PoiCrossSellingEntity with a duration.
     */
    private CrossSellingItem mapPoi(PoiDB o) {
        if (o.isEvent()) {
            return mapEventPoi(o);
        } else {
            return mapPlainPoi(o);
        }
    }

    /**
     * Tours are mapped the same way as plain POIs: their own coordinates, duration, distance and
     * first photo.
     */
    private CrossSellingItem mapTour(TourDB o) {
        long id = o.getId();
        double v = o.getLatitude();
        double lng = o.getLongitude();
        String title = o.getTitle();
        Objects.requireNonNull(title);
        Integer duration = o.getDuration();
        Double d = GeoDistance.CALCULATOR.distanceFromCurrent(configService, locationService, criteriaService, o.getLatitude(),
                o.getLongitude());
        MediaEntity photo = null;
        if (!o.getPhotos().isEmpty()) {
            MediaDB data = o.getPhotos().get(0);
            Objects.requireNonNull(data);
            photo = mediaMapper.map(data);
        }
        return new TourCrossSellingEntity(id, v, lng, d, title, duration, photo);
    }

    @Override
    public List<CrossSellingItem> mapList(List<? extends CrossSellingDB> objects) {
        // Delegates to the shared helper in Mapper.MapperDefaults, passing this instance so that
        // the helper applies this class's conversion.
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<CrossSellingItem> mapOptional(Optional<CrossSellingDB> optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public CrossSellingItem map(final CrossSellingDB o) {
        // The type code is a boxed Short, so a null code skips every branch and ends in the final
        // else.
        Short type = o.getType();
        CrossSellingItem crossSellingItem;
        // Each branch requires the target that matches the type. Example: a POI-typed record with
        // a null target POI throws, even if it holds a deal or a tour.
        if (type != null && type == ContentType.POI.getCode()) {
            if (o.getTargetPoi() == null) {
                // sneakyThrow lets the checked AuthException escape map, whose signature declares
                // none; the throw keyword only ends the branch for Java's flow analysis, because
                // sneakyThrow never returns normally.
                throw sneakyThrow(new AuthException());
            }
            crossSellingItem = mapPoi(o.getTargetPoi());
        } else if (type != null && type == ContentType.DEAL.getCode()) {
            if (o.getTargetDeal() == null) {
                throw sneakyThrow(new AuthException());
            }
            crossSellingItem = mapDeal(o.getTargetDeal());
        } else if (type != null && type == ContentType.TOUR.getCode()) {
            if (o.getTargetTour() == null) {
                throw sneakyThrow(new AuthException());
            }
            crossSellingItem = mapTour(o.getTargetTour());
        } else {
            // An unknown or null type fails with the same exception as a missing target, so
            // callers cannot tell the two cases apart by exception type.
            throw sneakyThrow(new AuthException());
        }
        return crossSellingItem;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the given
        // Throwable is thrown unchanged; because callers let T be inferred as an unchecked type,
        // no throws clause is required.
        throw (T) thrown;
    }
}
