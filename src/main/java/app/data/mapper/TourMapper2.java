/*
 * Turns a cached TourDB into the full TourEntity. Plain fields are copied, nested objects go
 * through the injected mappers, profile texts are picked with the profile id from TrackingService,
 * and the distance comes from GeoDistance.CALCULATOR using the tracking, navigation and criteria
 * services. Desires and profiles become their enums, with the current profile moved first, and the
 * parallax list is split between parallax and 360 web-view entities. Each call reads the profile
 * id again, so the same tour can map differently after the stored profile changes.
 */
package app.data.mapper;

import fr.galmezo.apptourism.data.cache.model.ContactDB;
import fr.galmezo.apptourism.data.cache.model.CriteriaDesireDB;
import fr.galmezo.apptourism.data.cache.model.CriteriaProfileDB;
import fr.galmezo.apptourism.data.cache.model.CrossSellingDB;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.OpeningDB;
import fr.galmezo.apptourism.data.cache.model.ParallaxDB;
import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.data.cache.model.ProfileTextDB;
import fr.galmezo.apptourism.data.cache.model.TaxonomyDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDownloadDB;
import fr.galmezo.apptourism.domain.model.ContactEntity;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.ParallaxEntity;
import fr.galmezo.apptourism.domain.model.PartnerEntity;
import fr.galmezo.apptourism.domain.model.TaxonomyEntity;
import fr.galmezo.apptourism.domain.model.WebView360Entity;
import fr.galmezo.apptourism.domain.model.crosssell.CrossSellingItem;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;
import fr.galmezo.apptourism.domain.model.tour.TourContent;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import app.core.resource.GeoDistance;
import app.core.resource.Optional;
import app.core.util.ListKt;
import app.data.model.Profile;
import app.data.service.CriteriaService;
import app.data.service.NavigationService;
import app.data.service.TrackingService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Builds a full tour entity, picking profile-specific texts and the distance from the current
 * position through the injected services.
 */
public final class TourMapper2 implements Mapper<TourDB, TourEntity> {
    /**
     * NavigationService, used only as an input of the distance calculation.
     */
    private final NavigationService locationService;
    private final Mapper<PartnerDB, PartnerEntity> partnerMapper;
    private final Mapper<MediaDB, MediaEntity> mediaMapper;
    private final Mapper<OpeningDB, OpeningEntity> openingMapper;
    private final Mapper<ContactDB, ContactEntity> contactMapper;
    private final Mapper<TaxonomyDB, TaxonomyEntity> taxoMapper;
    private final Mapper<CrossSellingDB, CrossSellingItem> crossSellingMapper;
    private final Mapper<TourDB, TourContent> tourContentMapper;
    private final Mapper<ParallaxDB, ParallaxEntity> parallaxMapper;
    private final Mapper<ParallaxDB, WebView360Entity> webView360Mapper;
    /**
     * TrackingService: source of the profile id and also an input of the distance calculation.
     */
    private final TrackingService configService;
    /**
     * CriteriaService, the third input of the distance calculation.
     */
    private final CriteriaService criteriaService;

    /**
     * All twelve dependencies are stored unchanged; none is checked for null here.
     */
    public TourMapper2(NavigationService locationService,
            Mapper<PartnerDB, PartnerEntity> partnerMapper,
            Mapper<MediaDB, MediaEntity> mediaMapper,
            Mapper<OpeningDB, OpeningEntity> openingMapper,
            Mapper<ContactDB, ContactEntity> contactMapper,
            Mapper<TaxonomyDB, TaxonomyEntity> taxoMapper,
            Mapper<CrossSellingDB, CrossSellingItem> crossSellingMapper,
            Mapper<TourDB, TourContent> tourContentMapper,
            Mapper<ParallaxDB, ParallaxEntity> parallaxMapper,
            Mapper<ParallaxDB, WebView360Entity> webView360Mapper,
            TrackingService configService,
            CriteriaService criteriaService) {
        this.locationService = locationService;
        this.partnerMapper = partnerMapper;
        this.mediaMapper = mediaMapper;
        this.openingMapper = openingMapper;
        this.contactMapper = contactMapper;
        this.taxoMapper = taxoMapper;
        this.crossSellingMapper = crossSellingMapper;
        this.tourContentMapper = tourContentMapper;
        this.parallaxMapper = parallaxMapper;
        this.webView360Mapper = webView360Mapper;
        this.configService = configService;
        this.criteriaService = criteriaService;
    }

    /**
     * Both the list and the Optional forms hand this mapper to Mapper.MapperDefaults instead of
     * repeating mapping logic.
     */
    @Override
    public List<TourEntity> mapList(List<? extends TourDB> objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<TourEntity> mapOptional(Optional<TourDB> optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public TourEntity map(TourDB o) {
        // The profile id chooses the profile text and which profile moves to the front; it may be
        // null.
        Long profile = configService.getProfileId();
        // Latitude and longitude are read here for the entity and again below for the distance
        // call; both reads use the same getters.
        long id = o.getId();
        boolean isInProgress = o.isInProgress();
        double latitude = o.getLatitude();
        double longitude = o.getLongitude();
        // A tour without a title fails here with a NullPointerException instead of producing an
        // entity.
        String title = Objects.requireNonNull(o.getTitle());
        String access = o.getAccess();
        ProfileTextDB anecdotes = o.getAnecdotes();
        // Anecdote and description are null when the tour has no profile texts; otherwise the
        // lookup uses the current profile, which may be null.
        String anecdote = anecdotes != null ? anecdotes.get(profile) : null;
        ProfileTextDB descriptions = o.getDescriptions();
        String description = descriptions != null ? descriptions.get(profile) : null;
        double distanceLatitude = o.getLatitude();
        double distanceLongitude = o.getLongitude();
        // Distance is a nullable Double, so it can be null when no distance is produced.
        Double distance = GeoDistance.CALCULATOR.distanceFromCurrent(
                configService, locationService, criteriaService, distanceLatitude, distanceLongitude);
        // length stays a nullable Integer and is passed on as is, while duration is held as an
        // int.
        int duration = o.getDuration();
        Integer length = o.getLength();
        boolean highlighted = o.getHighlighted();
        ContactDB contactDb = o.getContact();
        // Contact and partner are optional; null sources map to null rather than calling their
        // mappers.
        ContactEntity contact = contactDb != null ? contactMapper.map(contactDb) : null;
        PartnerDB partnerDb = o.getPartner();
        PartnerEntity partner = partnerDb != null ? partnerMapper.map(partnerDb) : null;
        // Photos, videos and audios are three separate lists, each mapped with the same media
        // mapper, and the entity takes them in different argument positions.
        List<MediaEntity> photos = mediaMapper.mapList(o.getPhotos());
        List<MediaEntity> videos = mediaMapper.mapList(o.getVideos());
        List<MediaEntity> audios = mediaMapper.mapList(o.getAudios());
        // Types and mobilities both go through the taxonomy mapper.
        List<TaxonomyEntity> types = taxoMapper.mapList(o.getTypes());
        // Raw list holding the enum of each desire, in source order.
        List desires = new ArrayList<>();
        // Iterating a null desires, profiles or parallax list would throw; empty lists give empty
        // results.
        for (CriteriaDesireDB desire : o.getDesires()) {
            desires.add(desire.getEnum());
        }
        // Profile codes are compared as primitive longs, so equality is by value, and the null
        // check comes first so longValue never runs on null. With profile id 2 the COUPLE entry
        // matches, since Profile.COUPLE has code 2; with a null profile nothing matches.
        List<Profile> profileList = new ArrayList<>();
        for (CriteriaProfileDB profileDb : o.getProfiles()) {
            profileList.add(profileDb.getEnum());
        }
        // the current profile is moved to the front of the list
        List<Profile> profiles = ListKt.moveToFirst(profileList,
                item -> profile != null && item.getCode() == profile.longValue());
        boolean isWeatherSensitive = o.isWeatherSensitive();
        List<TaxonomyEntity> mobilities = taxoMapper.mapList(o.getMobilities());
        List<OpeningEntity> openings = openingMapper.mapList(o.getOpenings());
        // Content goes through the tour content mapper, which chooses ludic or classic for this
        // same tour.
        TourContent content = tourContentMapper.map(o);
        // The cross-selling mapper itself takes the navigation, tracking and criteria services.
        List<CrossSellingItem> crossSellingItems = crossSellingMapper.mapList(o.getCrossSellings());
        TourDownloadDB downloadInfo = o.getDownloadInfo();
        // A tour with no download info has a null completion date.
        Date completionDate = downloadInfo != null ? downloadInfo.getCompletionDate() : null;
        boolean hiddenInListing = o.getHiddenInListing();
        // rating and nbComments stay nullable and are passed on unchanged, so missing values stay
        // null rather than becoming zero.
        Float rating = o.getRating();
        Integer nbComments = o.getNbComments();
        // Each pass keeps source order; no item lands in both lists, since its flag cannot equal
        // both TRUE and FALSE.
        List<ParallaxEntity> parallaxList = new ArrayList<>();
        for (ParallaxDB parallax : o.getParallaxList()) {
            // The parallax list is split in two passes; an item whose flag is null fits neither
            // test and is left out of both lists.
            if (Boolean.FALSE.equals(parallax.isWebView360())) {
                parallaxList.add(parallaxMapper.map(parallax));
            }
        }
        List<WebView360Entity> webView360Items = new ArrayList<>();
        for (ParallaxDB parallax : o.getParallaxList()) {
            if (Boolean.TRUE.equals(parallax.isWebView360())) {
                webView360Items.add(webView360Mapper.map(parallax));
            }
        }
        // The argument order must match the TourEntity constructor; the false and null there are
        // fixed values for every tour mapped here.
        return new TourEntity(id, isInProgress, latitude, longitude, title,
                access, anecdote, description, distance, duration, length, highlighted, audios, contact,
                crossSellingItems, desires, mobilities, partner, openings, photos,
                profiles, content, types, videos, isWeatherSensitive, false, null, completionDate,
                hiddenInListing, nbComments, rating, parallaxList, webView360Items);
    }

}
