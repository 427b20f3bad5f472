/*
 * Assembles the full point-of-interest entity from a cached record. Nested parts (partner, media,
 * openings, contact, taxonomies, cross-selling, sound stream, quiz, parallax and 360 views) go to
 * injected mappers, and the rest is filled directly. Three services supply shared runtime state:
 * the tracking service gives the profile id and, with the navigation and criteria services, feeds
 * the distance calculation. Because that state is read on every map call, two mappings of the same
 * record can differ if the profile or position changed in between. List and optional mapping pass
 * this instance to the shared Mapper defaults.
 */
package app.data.mapper;

import app.core.resource.GeoDistance;
import app.core.resource.Optional;
import app.core.util.ListKt;
import app.data.service.CriteriaService;
import app.data.service.NavigationService;
import app.data.service.TrackingService;
import fr.galmezo.apptourism.data.cache.model.ContactDB;
import fr.galmezo.apptourism.data.cache.model.CriteriaDesireDB;
import fr.galmezo.apptourism.data.cache.model.CriteriaProfileDB;
import fr.galmezo.apptourism.data.cache.model.CrossSellingDB;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.OpeningDB;
import fr.galmezo.apptourism.data.cache.model.ParallaxDB;
import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.QuizDB;
import fr.galmezo.apptourism.data.cache.model.SoundStreamingDB;
import fr.galmezo.apptourism.data.cache.model.TaxonomyDB;
import fr.galmezo.apptourism.domain.model.ContactEntity;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.ParallaxEntity;
import fr.galmezo.apptourism.domain.model.PartnerEntity;
import fr.galmezo.apptourism.domain.model.PoiEntity;
import fr.galmezo.apptourism.domain.model.SoundStream;
import fr.galmezo.apptourism.domain.model.TaxonomyEntity;
import fr.galmezo.apptourism.domain.model.WebView360Entity;
import fr.galmezo.apptourism.domain.model.crosssell.CrossSellingItem;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;
import fr.galmezo.apptourism.domain.model.quiz.Quiz;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Builds a point-of-interest entity from its cached record. Text and profile order are resolved
 * against the current profile id, and the distance against the current position.
 */
public final class PoiMapper2 implements Mapper<PoiDB, PoiEntity> {
    /**
     * Named for location but typed as the navigation service; its only use here is as an input to
     * the distance calculation.
     */
    private final NavigationService locationService;
    private final Mapper<PartnerDB, PartnerEntity> partnerMapper;
    private final Mapper<MediaDB, MediaEntity> mediaMapper;
    private final Mapper<OpeningDB, OpeningEntity> openingMapper;
    private final Mapper<ContactDB, ContactEntity> contactMapper;
    private final Mapper<TaxonomyDB, TaxonomyEntity> taxoMapper;
    private final Mapper<CrossSellingDB, CrossSellingItem> crossSellingMapper;
    private final Mapper<SoundStreamingDB, SoundStream> soundStreamingMapper;
    private final Mapper<QuizDB, Quiz> quizMapper;
    /**
     * Both parallax mappers read the same record type; map decides per element which of the two
     * applies.
     */
    private final Mapper<ParallaxDB, ParallaxEntity> parallaxMapper;
    private final Mapper<ParallaxDB, WebView360Entity> webView360Mapper;
    /**
     * Supplies the profile id read at the start of each map call and is also passed to the
     * distance calculation.
     */
    private final TrackingService configService;
    /**
     * Read only by the distance calculation.
     */
    private final CriteriaService criteriaService;


    /**
     * All collaborators are injected and stored without checks; a null one fails only when map
     * first uses it.
     */
    public PoiMapper2(
            NavigationService locationService,
            Mapper<PartnerDB, PartnerEntity> partnerMapper,
            Mapper<MediaDB, MediaEntity> mediaMapper,
            Mapper<OpeningDB, OpeningEntity> openingMapper,
            Mapper<ContactDB, ContactEntity> contactMapper,
            Mapper<TaxonomyDB, TaxonomyEntity> taxoMapper,
            Mapper<CrossSellingDB, CrossSellingItem> crossSellingMapper,
            Mapper<SoundStreamingDB, SoundStream> soundStreamingMapper,
            Mapper<QuizDB, Quiz> quizMapper,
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
        this.soundStreamingMapper = soundStreamingMapper;
        this.quizMapper = quizMapper;
        this.parallaxMapper = parallaxMapper;
        this.webView360Mapper = webView360Mapper;
        this.configService = configService;
        this.criteriaService = criteriaService;
    }

    @Override
    public List<PoiEntity> mapList(List<? extends PoiDB> objects) {
        return Mapper.MapperDefaults.mapList(this, objects);
    }

    @Override
    public Optional<PoiEntity> mapOptional(Optional<PoiDB> optional) {
        return Mapper.MapperDefaults.mapOptional(this, optional);
    }

    @Override
    public PoiEntity map(PoiDB o) {
        // The profile id selects this POI's description and anecdote and decides which profile is
        // moved first. The entity therefore reflects the track active at mapping time, so a track
        // change needs a fresh mapping.
        Long code = configService.getProfileId();

        // Active only with assertions enabled. Otherwise a record missing these fields is mapped
        // with nulls, and a null latitude or longitude is still passed to the distance
        // calculation.
        assert o.getId() != null;
        assert o.getLatitude() != null;
        assert o.getLongitude() != null;
        assert o.getTitle() != null;

        // Desires, profiles and the parallax list are streamed without a null check, so those
        // getters must return lists. The parallax list is split by its webView360 flag: FALSE goes
        // to the parallax mapper, TRUE to the 360 mapper, and a null flag matches neither, so that
        // item is dropped. For flags false, true, null the result is one parallax, one 360 view
        // and nothing else. Profile matching uses Objects.equals, so a null profile id moves
        // forward only a profile whose code is null. Contact, partner, sound stream and quiz
        // become null when absent.
        return new PoiEntity(
                o.getId(),
                o.getLatitude(),
                o.getLongitude(),
                o.getTitle(),
                o.getAccess(),
                o.getDescriptions() != null ? o.getDescriptions().get(code) : null,
                o.getAnecdotes() != null ? o.getAnecdotes().get(code) : null,
                o.getDuration(),
                GeoDistance.CALCULATOR.distanceFromCurrent(configService, locationService, criteriaService, o.getLatitude(), o.getLongitude()),
                o.getHighlighted(),
                o.isEvent(),
                o.getPrice(),
                o.getPriceInfo(),
                o.getContact() != null ? contactMapper.map(o.getContact()) : null,
                crossSellingMapper.mapList(o.getCrossSellings()),
                o.getDesires().stream().map(CriteriaDesireDB::getEnum).collect(Collectors.toList()),
                taxoMapper.mapList(o.getMobilities()),
                o.getPartner() != null ? partnerMapper.map(o.getPartner()) : null,
                mediaMapper.mapList(o.getPhotos()),
                // the profile matching the current code is put first
                ListKt.moveToFirst(o.getProfiles().stream().map(CriteriaProfileDB::getEnum).collect(Collectors.toList()), obj -> Objects.equals(obj.getCode(), code)),
                taxoMapper.mapList(o.getTypes()),
                mediaMapper.mapList(o.getVideos()),
                mediaMapper.mapList(o.getAudios()),
                o.getParallaxList()
                        .stream()
                        .filter(parallaxDB -> Boolean.FALSE.equals(parallaxDB.isWebView360()))
                        .map(parallaxMapper::map)
                        .collect(Collectors.toList()),
                o.getParallaxList()
                        .stream()
                        .filter(parallaxDB -> Boolean.TRUE.equals(parallaxDB.isWebView360()))
                        .map(webView360Mapper::map)
                        .collect(Collectors.toList()),
                o.isWeatherSensitive(),
                openingMapper.mapList(o.getOpenings()),
                o.getSoundStreaming() != null ? soundStreamingMapper.map(o.getSoundStreaming()) : null,
                o.getQuiz() != null ? quizMapper.map(o.getQuiz()) : null,
                o.getQuizforkids(),
                o.getNbComments(),
                o.getRating()
        );
    }
}
