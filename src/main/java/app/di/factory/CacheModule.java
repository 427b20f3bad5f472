/*
 * Declares the dependency-injection bindings for the local data layer: it builds the cache data
 * sources, the mappers that turn stored records (mostly *DB cache models, plus two geocoder
 * network models and TextEntry) into domain objects, and the repositories that combine the two.
 * Each provider only calls a constructor, and Dagger wires them by matching each parameter's exact
 * generic type to another provider's return type, so Mapper<PoiDB, PoiEntity> and Mapper<PoiDB,
 * PoiResume> are separate bindings. Data flows from a data source, through one or more mappers,
 * and out of a repository interface. No provider carries a scope annotation, so each injection
 * point receives a newly built object. DataRefresher, Gson, AssetManager and the navigation,
 * tracking and criteria services are consumed here but not created.
 */
package app.di.factory;

import android.content.res.AssetManager;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import org.jetbrains.annotations.NotNull;

import app.cache.refresh.DataRefresher;
import app.data.region.RegionBuilder;
import app.data.region.RegionFactory;
import app.data.repository.AreaRepositoryImpl;
import app.data.repository.CriteriaRepositoryImpl;
import app.data.repository.DealRepositoryImpl;
import app.data.repository.EulaCreditsRepositoryImpl;
import app.data.repository.FavoriteRepositoryImpl;
import app.data.repository.LabelRepositoryImpl;
import app.data.repository.OpinionRepositoryImpl;
import app.data.repository.PartnerRepositoryImpl;
import app.data.repository.PartnerRepositoryImpl2;
import app.data.repository.PoiRepositoryImpl;
import app.data.repository.ThemeRepositoryImpl;
import app.data.repository.TourDownloadRepository;
import app.data.repository.TourRepositoryImpl;
import app.data.repository.UserContextRepositoryImpl;
import app.data.repository.UserRepositoryImpl;
import app.data.mapper.AnswerMapper;
import app.data.mapper.AreaMapper;
import app.data.mapper.ContactMapper;
import app.data.mapper.CriteriaMapper;
import app.data.mapper.CrossSellingMapper;
import app.data.mapper.DealMapper;
import app.data.mapper.FavoriteContentMapper;
import app.data.mapper.GeocoderFeatureMapper;
import app.data.mapper.GeocoderMapper;
import app.data.mapper.HourPeriodMapper;
import app.data.mapper.ItineraryMapper;
import app.data.mapper.LabelMapper;
import app.data.mapper.LocationMapper;
import app.data.mapper.LudicContentMapper;
import app.data.mapper.Mapper;
import app.data.mapper.MediaMapper;
import app.data.mapper.NotificationMapper;
import app.data.mapper.NotificationMessageMapper;
import app.data.mapper.OpeningMapper;
import app.data.mapper.ParallaxMapper;
import app.data.mapper.PartnerMapper;
import app.data.mapper.PartnerMapper2;
import app.data.mapper.PeriodMapper;
import app.data.mapper.PoiMapper;
import app.data.mapper.PoiMapper2;
import app.data.mapper.PoiOpeningsMapper;
import app.data.mapper.QuestionMapper;
import app.data.mapper.QuizMapper;
import app.data.mapper.RegionMapper;
import app.data.mapper.ScoredThemeMapper;
import app.data.mapper.ScoredThemeMapper2;
import app.data.mapper.SimpleFavoriteMapper;
import app.data.mapper.SoundStreamingMapper;
import app.data.mapper.StepDetailMapper;
import app.data.mapper.StepMapper;
import app.data.mapper.StepMapper2;
import app.data.mapper.TaxonomyMapper;
import app.data.mapper.TourContentMapper;
import app.data.mapper.TourMapper;
import app.data.mapper.TourMapper2;
import app.data.mapper.TourInProgressMapper;
import app.data.mapper.TourOpeningMapper;
import app.data.mapper.TourSummaryMapper;
import app.data.mapper.UserMapper;
import app.data.mapper.WebView360Mapper;
import app.cache.ludic.LudicProgressMapper;
import app.cache.ludic.LudicScoreMapper;
import app.cache.ludic.LudicStepInfoMapper;
import app.cache.ludic.LudicStepMapper;
import app.cache.ludic.LudicStepProgressMapper;
import app.cache.ludic.LudicStepPuzzleMapper;
import app.cache.ludic.LudicStepQuestionMapper;
import app.cache.ludic.LudicStepQuizMapper;
import app.cache.ludic.LudicStepRaceMapper;
import app.cache.ludic.LudicStepRacePointMapper;
import app.cache.ludic.LudicStepTripMapper;
import app.cache.ludic.MascotMapper;
import app.cache.ludic.RacePointProgressMapper;
import app.mapper.opinion.OpinionMapper;
import app.cache.query.AreaDataSource;
import app.cache.query.AreaRealmDataSource;
import app.cache.query.AssetLegalSource;
import app.cache.query.CityDataSource;
import app.cache.query.CityRealmDataSource;
import app.cache.query.CriteriaDataSource;
import app.cache.query.CriteriaRepository;
import app.cache.query.FavoriteDataSource;
import app.cache.query.LocalDataSource;
import app.cache.query.NoopLocalDataSource;
import app.cache.query.OpinionDataSource;
import app.cache.query.PartnerCache;
import app.cache.query.PartnerDataSource;
import app.cache.query.PartnerLookupDataSource;
import app.cache.query.PartnerRealmDataSource;
import app.cache.query.PoiCache;
import app.cache.query.PoiDataSource;
import app.cache.query.ScoredThemeDataSource;
import app.cache.query.SettingsDataSource;
import app.cache.query.ThemeCache;
import app.cache.query.TourDataSource;
import app.cache.query.TourRealmRepository;
import app.cache.query.UserContextRepository;
import app.cache.query.UserDataSource;
import app.cache.query.UserProfileRepository;
import app.opinion.cache.OpinionSource;
import app.opinion.cache.RealmOpinionSource;
import app.dto.text.TextEntry;
import app.data.repository2.ProfileRepository;
import app.data.repository2.CategoryRepository;
import app.data.repository2.ChallengeRepository;
import app.data.repository2.SyncMarker;
import app.data.repository2.ExperienceRepository;
import app.cache.query.FavoriteRepository;
import app.data.repository2.ListingRepository;
import app.data.repository2.LocationRepository;
import app.data.repository2.NameRepository;
import app.data.repository2.PlaceRepository;
import app.data.repository2.PoiRepository;
import app.data.repository2.ReportRepository;
import app.data.repository2.ScoreRepository;
import app.data.repository2.SettingsRepository;
import app.data.repository2.UserRepository;
import app.data.repository2.VisitRepository;
import app.data.service.CriteriaService;
import app.data.service.NavigationService;
import app.data.service.TrackingService;
import fr.galmezo.apptourism.data.cache.model.AnswerDB;
import fr.galmezo.apptourism.data.cache.model.AreaDB;
import fr.galmezo.apptourism.data.cache.model.ContactDB;
import fr.galmezo.apptourism.data.cache.model.CriteriaDB;
import fr.galmezo.apptourism.data.cache.model.CrossSellingDB;
import fr.galmezo.apptourism.data.cache.model.DealDB;
import fr.galmezo.apptourism.data.cache.model.FavoriteDB;
import fr.galmezo.apptourism.data.cache.model.HourPeriodDB;
import fr.galmezo.apptourism.data.cache.model.ItineraryDB;
import fr.galmezo.apptourism.data.cache.model.LocationDB;
import fr.galmezo.apptourism.data.cache.model.MascotDB;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.NotificationDB;
import fr.galmezo.apptourism.data.cache.model.NotificationMessageDB;
import fr.galmezo.apptourism.data.cache.model.OpeningDB;
import fr.galmezo.apptourism.data.cache.model.ParallaxDB;
import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.data.cache.model.PeriodDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.QuestionDB;
import fr.galmezo.apptourism.data.cache.model.QuizDB;
import fr.galmezo.apptourism.data.cache.model.RegionDB;
import fr.galmezo.apptourism.data.cache.model.ScoredThemeDB;
import fr.galmezo.apptourism.data.cache.model.SoundStreamingDB;
import fr.galmezo.apptourism.data.cache.model.TaxonomyDB;
import fr.galmezo.apptourism.data.cache.model.UserDB;
import fr.galmezo.apptourism.data.cache.model.opinion.OpinionDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicContentDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicScoreDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepInfoDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepPuzzleDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepQuestionDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepQuizDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRaceDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRacePointDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepTripDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicProgressDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicStepProgressDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.RacePointProgressDB;
import fr.galmezo.apptourism.data.network.model.mapbox.GeocoderFeature;
import fr.galmezo.apptourism.data.network.model.mapbox.GeocoderResponse;
import fr.galmezo.apptourism.domain.model.AreaEntity;
import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.ContactEntity;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import fr.galmezo.apptourism.domain.model.DealEntity;
import fr.galmezo.apptourism.domain.model.HourPeriod;
import fr.galmezo.apptourism.domain.model.ItineraryEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.NotificationEntity;
import fr.galmezo.apptourism.domain.model.NotificationMessageEntity;
import fr.galmezo.apptourism.domain.model.ParallaxEntity;
import fr.galmezo.apptourism.domain.model.PartnerEntity;
import fr.galmezo.apptourism.domain.model.PeriodEntity;
import fr.galmezo.apptourism.domain.model.PoiEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.Region2;
import fr.galmezo.apptourism.domain.model.SoundStream;
import fr.galmezo.apptourism.domain.model.StaticContent;
import fr.galmezo.apptourism.domain.model.TaxonomyEntity;
import fr.galmezo.apptourism.domain.model.ThemeEntity;
import fr.galmezo.apptourism.domain.model.ThemeResumeEntity;
import fr.galmezo.apptourism.domain.model.UserEntity;
import fr.galmezo.apptourism.domain.model.WebView360Entity;
import fr.galmezo.apptourism.domain.model.crosssell.CrossSellingItem;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteEntity;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteWithContentEntity;
import fr.galmezo.apptourism.domain.model.geocoding.GeoCodingEntity;
import fr.galmezo.apptourism.domain.model.geocoding.ReverseGeoCodingEntity;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;
import fr.galmezo.apptourism.domain.model.opening.Openable;
import fr.galmezo.apptourism.domain.model.opinion.OpinionEntity;
import fr.galmezo.apptourism.domain.model.quiz.Answer;
import fr.galmezo.apptourism.domain.model.quiz.Question;
import fr.galmezo.apptourism.domain.model.quiz.Quiz;
import fr.galmezo.apptourism.domain.model.tour.TourContent;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity;
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.domain.model.challenge.LudicScoreEntity;
import fr.galmezo.apptourism.domain.model.challenge.MascotEntity;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourInProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.RacePointProgress;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepResumeEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepWithMainPoiEntity;

/**
 * The class is final and its providers are instance methods, so Dagger needs a module instance,
 * which it can create through the implicit no-arg constructor. Provider order in the file does not
 * matter, because Dagger resolves bindings by type and not by position.
 */
@Module
public final class CacheModule {

    /**
     * Provides a Step With Main Poi Mapper
     */
    @Provides
    public final Mapper<StepDB, StepWithMainPoiEntity> provideStepClassicResumeMapper(
            @NotNull final Mapper<PoiDB, PoiEntity> poiMapper,
            @NotNull final Mapper<MediaDB, MediaEntity> mediaMapper,
            @NotNull final TrackingService configService
    ) {
        // StepDetailMapper is bound as Mapper<StepDB, StepWithMainPoiEntity> and consumed by
        // provideTourRepository. It takes the full PoiEntity mapper (PoiMapper2), so building it
        // also builds that mapper's whole tree, including the partner, quiz, sound and
        // cross-selling mappers.
        return new StepDetailMapper(poiMapper, mediaMapper, configService);
    }

    /**
     * Provides a Simple Step Resume Mapper
     */
    @Provides
    public final Mapper<StepDB, StepResumeEntity> provideStepResumeMapper() {
        // StepMapper2 is built with no arguments. It is the StepResumeEntity binding that the
        // in-progress tour mapper receives as stepResumeMapper.
        return new StepMapper2();
    }

    /**
     * Provides a Simple User Mapper
     */
    @Provides
    public final Mapper<UserDB, UserEntity> provideUserMapper() {
        // UserMapper is built with no arguments and is injected only by provideUserRepository.
        return new UserMapper();
    }

    /**
     * Provides a Simple Hour Period Mapper
     */
    @Provides
    public final Mapper<HourPeriodDB, HourPeriod> provideHourPeriodMapper() {
        // HourPeriodMapper's only consumer in this module is provideNotificationMessageMapper.
        return new HourPeriodMapper();
    }

    /**
     * Provides a Simple Static Content Mapper
     */
    @Provides
    public final Mapper<TextEntry, StaticContent> provideLocalizedStringMapper() {
        // Binds the TextEntry-to-StaticContent conversion to LabelMapper.
        // provideStaticContentRepository pairs it with the asset-backed OpinionDataSource, so that
        // repository can turn the source's TextEntry records into StaticContent.
        return new LabelMapper();
    }

    /**
     * Provides a Simple Notification Message Mapper
     */
    @Provides
    public final Mapper<NotificationMessageDB, NotificationMessageEntity> provideNotificationMessageMapper(
            @NotNull final TrackingService configService,
            @NotNull final Mapper<HourPeriodDB, HourPeriod> hourPeriodMapper
    ) {
        // Notification messages need both the TrackingService and the hour-period mapper. This
        // binding is itself a dependency of provideNotificationMapper, which gives the chain
        // NotificationDB -> NotificationMessageDB -> HourPeriodDB.
        return new NotificationMessageMapper(configService, hourPeriodMapper);
    }

    /**
     * Provides a Simple Notification Mapper
     */
    @Provides
    public final Mapper<NotificationDB, NotificationEntity> provideNotificationMapper(
            @NotNull final Mapper<NotificationMessageDB, NotificationMessageEntity> notifMessageMapper
    ) {
        // NotificationMapper delegates message conversion to the binding above. Both the tour
        // repository and the POI repository inject it, and each gets its own instance.
        return new NotificationMapper(notifMessageMapper);
    }

    /**
     * Provides a Simple Opinion Mapper
     */
    @Provides
    public final Mapper<OpinionDB, OpinionEntity> provideOpinionMapper() {
        // OpinionMapper is imported from the opinion mapper package and consumed only by
        // provideOpinionRepository, together with RealmOpinionSource.
        return new OpinionMapper();
    }

    /**
     * Provides a Simple Geocoder Mapper
     */
    @Provides
    public final Mapper<GeocoderResponse, ReverseGeoCodingEntity> provideGeocoderMapper() {
        // Maps a GeocoderResponse network model, not a cache record, to ReverseGeoCodingEntity. No
        // provider in this module injects this binding.
        return new GeocoderMapper();
    }

    /**
     * Provides a Simple Area Mapper
     */
    @Provides
    public final Mapper<AreaDB, AreaEntity> provideAreaMapper() {
        // AreaMapper is built with no arguments and is paired with AreaRealmDataSource in
        // provideAreaRepository.
        return new AreaMapper();
    }

    /**
     * Provides a Simple Partner Mapper
     */
    @Provides
    public final Mapper<PartnerDB, PartnerEntity> providePartnerMapper(
            @NotNull final Mapper<MediaDB, MediaEntity> mediaMapper,
            @NotNull final Mapper<ContactDB, ContactEntity> contactMapper,
            @NotNull final Mapper<TaxonomyDB, TaxonomyEntity> taxoMapper,
            @NotNull final Mapper<PartnerDB, BrandingEntity> brandingMapper
    ) {
        // PartnerMapper2 composes four mappers, one of which is the PartnerDB-to-BrandingEntity
        // binding built by PartnerMapper below. The resulting PartnerEntity binding is injected
        // into the POI, tour, scored-theme and partner-repository providers.
        return new PartnerMapper2(mediaMapper, contactMapper, taxoMapper, brandingMapper);
    }

    /**
     * Provides a Simple Branding Mapper
     */
    @Provides
    public final Mapper<PartnerDB, BrandingEntity> provideBrandingMapper() {
        // The branding binding is implemented by PartnerMapper, while the PartnerEntity binding
        // above uses PartnerMapper2. The generic return type, not the class name, decides which
        // one a parameter receives. Consumers are providePartnerMapper and
        // provideBrandingRepository.
        return new PartnerMapper();
    }

    /**
     * Provides a Simple Geocoder Features Mapper
     */
    @Provides
    public final Mapper<GeocoderFeature, GeoCodingEntity> provideGeocoderFeatureMapper() {
        // Converts a single GeocoderFeature network object into a GeoCodingEntity. As with the
        // response mapper, no provider in this module injects it.
        return new GeocoderFeatureMapper();
    }


    /**
     * Provides a Simple Poi Resume Mapper
     */
    @Provides
    public final Mapper<PoiDB, PoiResume> providePoiResumeMapper(
            @NotNull final NavigationService locationService,
            @NotNull final Mapper<MediaDB, MediaEntity> mediaMapper,
            @NotNull final Mapper<OpeningDB, OpeningEntity> openingMapper,
            @NotNull final TrackingService configService,
            @NotNull final CriteriaService criteriaService
    ) {
        // PoiMapper is the lighter POI conversion. It needs only navigation, media, opening and
        // the two services, with no partner, quiz or cross-selling mappers. This PoiResume binding
        // is injected into the favorite-content, scored-theme, step, ludic step info and POI
        // repository providers.
        return new PoiMapper(locationService, mediaMapper, openingMapper, configService, criteriaService);
    }

    /**
     * Provides a Simple Poi Mapper
     */
    @Provides
    public final Mapper<PoiDB, PoiEntity> providePoiMapper(
            @NotNull final NavigationService locationService,
            @NotNull final Mapper<PartnerDB, PartnerEntity> partnerMapper,
            @NotNull final Mapper<MediaDB, MediaEntity> mediaMapper,
            @NotNull final Mapper<OpeningDB, OpeningEntity> openingMapper,
            @NotNull final Mapper<ContactDB, ContactEntity> contactMapper,
            @NotNull final Mapper<TaxonomyDB, TaxonomyEntity> taxoMapper,
            @NotNull final Mapper<CrossSellingDB, CrossSellingItem> crossSellingMapper,
            @NotNull final Mapper<SoundStreamingDB, SoundStream> soundStreamingMapper,
            @NotNull final Mapper<QuizDB, Quiz> quizMapper,
            @NotNull final Mapper<ParallaxDB, ParallaxEntity> parallaxMapper,
            @NotNull final Mapper<ParallaxDB, WebView360Entity> webView360Mapper,
            @NotNull final TrackingService configService,
            @NotNull final CriteriaService criteriaService
    ) {
        // The thirteen arguments are positional and must match the PoiMapper2 constructor. This is
        // the POI binding that carries the full detail tree. For example, quizMapper resolves to
        // QuizMapper -> QuestionMapper -> AnswerMapper -> MediaMapper, so requesting a PoiEntity
        // mapper builds all four.
        return new PoiMapper2(
                locationService,
                partnerMapper,
                mediaMapper,
                openingMapper,
                contactMapper,
                taxoMapper,
                crossSellingMapper,
                soundStreamingMapper,
                quizMapper,
                parallaxMapper,
                webView360Mapper,
                configService,
                criteriaService);
    }


    /**
     * Provides a Simple Sound Streaming Mapper
     */
    @Provides
    public final Mapper<SoundStreamingDB, SoundStream> provideSoundStreamingMapper() {
        // SoundStreamingMapper is built with no arguments and is consumed only by
        // providePoiMapper.
        return new SoundStreamingMapper();
    }

    /**
     * Provides a Simple Location Mapper
     */
    @Provides
    public final Mapper<LocationDB, LocationEntity> provideLocationMapper() {
        // LocationMapper is injected only into provideItineraryMapper.
        return new LocationMapper();
    }

    /**
     * Provides a Simple Itinerary Mapper
     */
    @Provides
    public final Mapper<ItineraryDB, ItineraryEntity> provideItineraryMapper(
            @NotNull final Mapper<LocationDB, LocationEntity> locationMapper
    ) {
        // ItineraryMapper delegates location conversion to the binding above. The resulting
        // itinerary binding is used by provideTourRepository.
        return new ItineraryMapper(locationMapper);
    }

    /**
     * Provides a Simple Opening Mapper
     */
    @Provides
    public final Mapper<OpeningDB, OpeningEntity> provideOpeningMapper() {
        // OpeningMapper is injected into the POI, POI-resume, tour and cross-selling mappers and
        // into both Openable mappers. Because the binding is unscoped, each of those six holds its
        // own OpeningMapper instance.
        return new OpeningMapper();
    }

    /**
     * Provides a Simple Media Mapper
     */
    @Provides
    public final Mapper<MediaDB, MediaEntity> provideMediaMapper() {
        // MediaMapper is the most injected binding in this module: seventeen providers take it,
        // covering POIs, tours, steps, themes, partners, ludic steps, mascots, answers,
        // cross-selling and the visit repository. Because every consumer receives it through
        // Dagger, a change to its constructor is made here alone.
        return new MediaMapper();
    }

    /**
     * Provides a Simple Period Mapper
     */
    @Provides
    public final Mapper<PeriodDB, PeriodEntity> providePeriodMapper() {
        // PeriodMapper is consumed only by provideDealMapper.
        return new PeriodMapper();
    }

    /**
     * Provides a Simple Contact Mapper
     */
    @Provides
    public final Mapper<ContactDB, ContactEntity> provideContactMapper() {
        // ContactMapper feeds the partner, POI and tour mappers.
        return new ContactMapper();
    }

    /**
     * Provides a Simple Criteria Mapper
     */
    @Provides
    public final Mapper<CriteriaDB, CriteriaEntity> provideCriteriaMapper() {
        // CriteriaMapper pairs with the criteria data source in provideCriteriaRepository. It is a
        // separate type from the CriteriaService that several mappers take.
        return new CriteriaMapper();
    }

    /**
     * Provides a Simple Taxonomy Mapper
     */
    @Provides
    public final Mapper<TaxonomyDB, TaxonomyEntity> provideTaxonomyMapper() {
        // TaxonomyMapper is reused by the partner, POI, tour, deal and ludic-content mappers, each
        // as a separate instance.
        return new TaxonomyMapper();
    }

    /**
     * Provides a Simple Favorite Mapper
     */
    @Provides
    public final Mapper<FavoriteDB, FavoriteEntity> provideFavoriteMapper() {
        // SimpleFavoriteMapper produces the plain FavoriteEntity. The FavoriteWithContentEntity
        // binding is FavoriteContentMapper, and provideFavoriteRepository receives both.
        return new SimpleFavoriteMapper();
    }

    /**
     * Provides a Simple Region Mapper
     */
    @Provides
    public final Mapper<RegionDB, Region2> provideRegionMapper() {
        // RegionMapper supplies the Region2 conversion that the race-point and trip ludic mappers
        // inject.
        return new RegionMapper();
    }

    /**
     * Provides a Simple Tour Opening Mapper
     */
    @Provides
    public final Mapper<TourDB, Openable> provideTourOpeningMapper(Mapper<OpeningDB, OpeningEntity> openingMapper) {
        // TourOpeningMapper presents a TourDB as Openable using the opening mapper. No provider in
        // this module injects Mapper<TourDB, Openable>.
        return new TourOpeningMapper(openingMapper);
    }

    /**
     * Provides a Simple Poi Opening Mapper
     */
    @Provides
    public final Mapper<PoiDB, Openable> providePoiOpeningMapper(Mapper<OpeningDB, OpeningEntity> openingMapper) {
        // Follows the same pattern as the tour version but is keyed on PoiDB. Mapper<PoiDB,
        // Openable> and Mapper<TourDB, Openable> therefore stay separate bindings even though both
        // return Openable.
        return new PoiOpeningsMapper(openingMapper);
    }

    /**
     * Provides a Favorite With Content Mapper
     */
    @Provides
    public final Mapper<FavoriteDB, FavoriteWithContentEntity> provideFavoriteWithContentMapper(
        @NotNull final Mapper<PoiDB, PoiResume> poiMapper,
        @NotNull final Mapper<TourDB, TourResumeEntity> tourMapper
    ) {
        // FavoriteContentMapper takes both the POI-resume and the tour-resume mappers. It is the
        // second of the two favorite mappers handed to FavoriteRepositoryImpl.
        return new FavoriteContentMapper(poiMapper, tourMapper);
    }

    /**
     * Provide ScoredThemeMapper
     * */
    @Provides
    public final Mapper<ScoredThemeDB, ThemeEntity> provideScoredThemeMapper(
        @NotNull final Mapper<PartnerDB, PartnerEntity> partnerMapper,
        @NotNull final Mapper<MediaDB, MediaEntity> mediaMapper,
        @NotNull final Mapper<PoiDB, PoiResume> poiMapper,
        @NotNull final Mapper<TourDB, TourResumeEntity> tourMapper
    ) {
        // ScoredThemeMapper builds the full ThemeEntity from the partner, media and both resume
        // mappers, while the resume variant below needs only media. The scored-theme repository
        // receives both.
        return new ScoredThemeMapper(partnerMapper, mediaMapper, poiMapper, tourMapper);
    }

    /**
     * Provide ScoredThemeResumeMapper
     * */
    @Provides
    public final Mapper<ScoredThemeDB, ThemeResumeEntity> provideScoredThemeResumeMapper(
        @NotNull final Mapper<MediaDB, MediaEntity> mediaMapper
    ) {
        // ScoredThemeMapper2 is the light theme conversion, with media as its only dependency.
        return new ScoredThemeMapper2(mediaMapper);
    }

    /**
     * Provide DealMapper
     * */
    @Provides
    public final Mapper<DealDB, DealEntity> provideDealMapper(
        @NotNull final Mapper<PoiDB, PoiEntity> poiMapper,
        @NotNull final Mapper<PeriodDB, PeriodEntity> periodMapper,
        @NotNull final Mapper<TaxonomyDB, TaxonomyEntity> taxoMapper,
        @NotNull final Mapper<CrossSellingDB, CrossSellingItem> crossSellingMapper


    ) {
        // DealMapper takes the full PoiEntity mapper rather than PoiResume, so building it also
        // constructs a PoiMapper2 and everything that mapper depends on. Its consumer is
        // provideDealRepository.
        return new DealMapper(poiMapper, periodMapper, taxoMapper, crossSellingMapper);
    }

    /**
     * Provide ParallaxMapper
     * */
    @Provides
    public final Mapper<ParallaxDB, ParallaxEntity> provideParallaxMapper() {
        // ParallaxMapper and the WebView360 mapper below read the same ParallaxDB type but produce
        // different entities. The POI, step, tour and visit-repository providers choose between
        // them by the second type argument.
        return new ParallaxMapper();
    }

    /**
     * Provide WebView360Mapper
     * */
    @Provides
    public final Mapper<ParallaxDB, WebView360Entity> provideParallaxWebViewMapper() {
        // WebView360Mapper is the second ParallaxDB binding. The POI, step and tour mappers inject
        // it; the visit repository takes only the ParallaxEntity one.
        return new WebView360Mapper();
    }


    /**
     * Provide StepMapper
     * */
    @Provides
    public final Mapper<StepDB, StepEntity> provideStepMapper(
            @NotNull final Mapper<PoiDB, PoiResume> poiMapper,
            @NotNull final Mapper<MediaDB, MediaEntity> mediaMapper,
            @NotNull final Mapper<ParallaxDB, ParallaxEntity> parallaxMapper,
            @NotNull final Mapper<ParallaxDB, WebView360Entity> webView360Mapper,
            @NotNull final TrackingService configService
    ) {
        // StepMapper produces the full StepEntity from the POI-resume mapper, the media mapper,
        // both ParallaxDB mappers and TrackingService. It is consumed by the classic content
        // mapper and by the tour repository, so a change to its dependencies affects both.
        return new StepMapper(poiMapper, mediaMapper, parallaxMapper, webView360Mapper, configService);
    }


    /**
     * Provides a Simple Tour Mapper
     */
    @Provides
    public final Mapper<TourDB, TourEntity> provideTourMapper(
            @NotNull final NavigationService locationService,
            @NotNull final Mapper<PartnerDB, PartnerEntity> partnerMapper,
            @NotNull final Mapper<MediaDB, MediaEntity> mediaMapper,
            @NotNull final Mapper<OpeningDB, OpeningEntity> openingMapper,
            @NotNull final Mapper<ContactDB, ContactEntity> contactMapper,
            @NotNull final Mapper<TaxonomyDB, TaxonomyEntity> taxoMapper,
            @NotNull final Mapper<CrossSellingDB, CrossSellingItem> crossSellingMapper,
            @NotNull final Mapper<TourDB, TourContent> contentMapper,
            @NotNull final Mapper<ParallaxDB, ParallaxEntity> parallaxMapper,
            @NotNull final Mapper<ParallaxDB, WebView360Entity> webView360Mapper,
            @NotNull final TrackingService configService,
            @NotNull final CriteriaService criteriaService
    ) {
        // The twelve arguments are positional and must match the TourMapper2 constructor.
        // contentMapper is the TourDB-to-TourContent binding, which splits into classic and ludic
        // content, so a TourEntity mapper builds the whole step and challenge tree. For example:
        // contentMapper -> TourContentMapper -> LudicContentMapper -> LudicStepMapper ->
        // LudicStepQuizMapper -> AnswerMapper -> MediaMapper.
        return new TourMapper2(
                locationService,
                partnerMapper,
                mediaMapper,
                openingMapper,
                contactMapper,
                taxoMapper,
                crossSellingMapper,
                contentMapper,
                parallaxMapper,
                webView360Mapper,
                configService,
                criteriaService);
    }

    /**
     * Provides a Simple Tour Resume Mapper
     */
    @Provides
    public final Mapper<TourDB, TourResumeEntity> provideTourResumeMapper(
            @NotNull final NavigationService locationService,
            @NotNull final Mapper<MediaDB, MediaEntity> mediaMapper,
            @NotNull final TrackingService configService,
            @NotNull final CriteriaService criteriaService

    ) {
        // TourSummaryMapper is the resume form and needs only navigation, media and the two
        // services. It is injected into the favorite-content, scored-theme and tour-repository
        // providers.
        return new TourSummaryMapper(locationService, mediaMapper, configService, criteriaService);
    }

    /**
     * Provides a Simple Tour In Progress Mapper
     */
    @Provides
    public final Mapper<TourDB, TourInProgressEntity> provideTourInProgressResumeMapper(
        @NotNull final NavigationService locationService,
        @NotNull final Mapper<StepDB, StepResumeEntity> stepResumeMapper,
        @NotNull final Mapper<LudicStepDB, Challenge> ludicStepMapper,
        @NotNull final Mapper<MediaDB, MediaEntity> mediaMapper,
        @NotNull final TrackingService configService,
        @NotNull final CriteriaService criteriaService
    ) {
        // The argument order here differs from the parameter order: mediaMapper is passed second
        // and stepResumeMapper third, so the order must follow the TourInProgressMapper constructor. The
        // ludicStepMapper brings in the whole challenge mapper tree.
        return new TourInProgressMapper(
            locationService,
            mediaMapper,
            stepResumeMapper,
            ludicStepMapper,
            configService,
            criteriaService
        );
    }

    /**
     * Provides a Simple Classic Content Mapper
     */
    @Provides
    public final Mapper<TourDB, TourContent.ClassicContent> provideClassicContentMapper(
            @NotNull final Mapper<StepDB, StepEntity> stepMapper
    ) {
        // It is bound only as the ClassicContent mapper.
        return new TourMapper(stepMapper);
    }

    /**
     * Provides a Simple Tour Content Mapper
     */
    @Provides
    public final Mapper<TourDB, TourContent> provideTourContentMapper(
            @NotNull final Mapper<TourDB, TourContent.ClassicContent> classicContentMapper,
            @NotNull final Mapper<LudicContentDB, TourContent.LudicContent> ludicContentMapper
    ) {
        // TourContentMapper combines the classic mapper (TourMapper over StepMapper) with the
        // ludic content mapper. The ludic one is keyed on LudicContentDB rather than TourDB.
        return new TourContentMapper(classicContentMapper, ludicContentMapper);
    }

    /**
     * Provides a Ludic Tour In Progress Mapper
     */
    @Provides
    public final Mapper<TourDB, LudicTourInProgress> provideLudicTourInProgressMapper(
            final Mapper<LudicContentDB, TourContent.LudicContent> contentMapper,
            final Mapper<LudicProgressDB, LudicTourProgress> progressMapper
    ) {
        // The fully qualified name is required because app.data.mapper.TourMapper is already
        // imported and used for classic content. This ludic TourMapper joins the ludic content
        // mapper with the progress mapper to produce LudicTourInProgress.
        return new app.cache.ludic.TourMapper(contentMapper, progressMapper);
    }

    /**
     * Provides a Ludic Content Mapper
     */
    @Provides
    public final Mapper<LudicContentDB, TourContent.LudicContent> provideLudicContentMapper(
            @NotNull final Mapper<TaxonomyDB, TaxonomyEntity> taxoMapper,
            @NotNull final Mapper<MascotDB, MascotEntity> mascotMapper,
            @NotNull final Mapper<LudicStepDB, Challenge> ludicStepMapper,
            @NotNull final Mapper<LudicScoreDB, LudicScoreEntity> ludicScoreMapper
    ) {
        // The ludic step mapper injected here is the same binding type that TourInProgressMapper uses, but
        // each consumer gets its own instance because the binding is unscoped.
        return new LudicContentMapper(taxoMapper, mascotMapper, ludicStepMapper, ludicScoreMapper);
    }

    /**
     * Provides a Ludic Info Mapper
     */
    @Provides
    public final Mapper<LudicStepInfoDB, Challenge.ChallengeInfo> provideLudicStepInfoMapper(
            @NotNull final Mapper<PoiDB, PoiResume> poiMapper,
            @NotNull final Mapper<MediaDB, MediaEntity> mediaMapper
    ) {
        // LudicStepInfoMapper takes the POI-resume mapper, which makes info the only challenge
        // mapper here that depends on POI conversion.
        return new LudicStepInfoMapper(poiMapper, mediaMapper);
    }

    /**
     * Provides a Ludic Puzzle Mapper
     */
    @Provides
    public final Mapper<LudicStepPuzzleDB, Challenge.ChallengePuzzle> provideLudicStepPuzzleMapper(
            @NotNull final Mapper<MediaDB, MediaEntity> mediaMapper

    ) {
        // Puzzle challenges need only media conversion.
        return new LudicStepPuzzleMapper(mediaMapper);
    }

    /**
     * Provides a Ludic Quiz Mapper
     */
    @Provides
    public final Mapper<LudicStepQuizDB, Challenge.ChallengeQuiz> provideLudicStepQuizMapper(
            @NotNull final Mapper<AnswerDB, Answer> answerMapper

    ) {
        // The ludic quiz mapper uses the same AnswerDB-to-Answer binding that QuestionMapper uses
        // in the POI quiz chain. Both quiz forms therefore share one answer mapping, each holding
        // a separate instance.
        return new LudicStepQuizMapper(answerMapper);
    }

    /**
     * Provides a Ludic Question Mapper
     */
    @Provides
    public final Mapper<LudicStepQuestionDB, Challenge.ChallengeQuestion> provideLudicStepQuestionMapper() {

        // LudicStepQuestionMapper is built with no arguments.
        return new LudicStepQuestionMapper();
    }

    /**
     * Provides a Ludic Race Mapper
     */
    @Provides
    public final Mapper<LudicStepRaceDB, Challenge.ChallengeRace> provideLudicStepRaceMapper(
            @NotNull final Mapper<LudicStepRacePointDB, Challenge.ChallengeRace.RacePoint> pointMapper

    ) {
        // Race challenges delegate point conversion to the race-point binding below, which gives
        // the chain race -> point -> media and region.
        return new LudicStepRaceMapper(pointMapper);
    }

    /**
     * Provides a Ludic Race Point Mapper
     */
    @Provides
    public final Mapper<LudicStepRacePointDB, Challenge.ChallengeRace.RacePoint> provideLudicRacePointMapper(
            @NotNull final Mapper<MediaDB, MediaEntity> mediaMapper,
            @NotNull final Mapper<RegionDB, Region2> regionMapper

    ) {
        // Race points need media and region conversion, and both mappers are also used by other
        // providers.
        return new LudicStepRacePointMapper(mediaMapper, regionMapper);
    }

    /**
     * Provides a Ludic Trip Mapper
     */
    @Provides
    public final Mapper<LudicStepTripDB, Challenge.ChallengeTrip> provideLudicStepTripMapper(
            @NotNull final Mapper<RegionDB, Region2> regionMapper

    ) {
        // Trip challenges need only the region mapper.
        return new LudicStepTripMapper(regionMapper);
    }

    /**
     * Provides a Race Point Progress Mapper
     */
    @Provides
    public final Mapper<RacePointProgressDB, RacePointProgress> provideTourInProgressMapper() {

        // Dagger keys on the return type, so this provider serves Mapper<RacePointProgressDB,
        // RacePointProgress>, the innermost level of the progress chain. It is built with no
        // arguments.
        return new RacePointProgressMapper();
    }

    /**
     * Provides a Ludic Step Progress Mapper
     */
    @Provides
    public final Mapper<LudicStepProgressDB, LudicStepProgress> provideLudicStepProgressMapper(
            @NotNull final Mapper<RacePointProgressDB, RacePointProgress> racePointProgressMapper

    ) {
        // LudicStepProgressMapper delegates race-point progress to the binding above. It is
        // injected both into the ludic progress mapper and directly into the tour repository.
        return new LudicStepProgressMapper(racePointProgressMapper);
    }

    /**
     * Provides a Ludic Step Mapper
     */
    @Provides
    public final Mapper<LudicStepDB, Challenge> provideLudicStepMapper(
            @NotNull final Mapper<LudicStepInfoDB, Challenge.ChallengeInfo> stepInfoMapper,
            @NotNull final Mapper<LudicStepPuzzleDB, Challenge.ChallengePuzzle> stepPuzzleMapper,
            @NotNull final Mapper<LudicStepQuizDB, Challenge.ChallengeQuiz> stepQuizMapper,
            @NotNull final Mapper<LudicStepQuestionDB, Challenge.ChallengeQuestion> stepQuestionMapper,
            @NotNull final Mapper<LudicStepRaceDB, Challenge.ChallengeRace> stepRaceMapper,
            @NotNull final Mapper<LudicStepTripDB, Challenge.ChallengeTrip> stepTripMapper
    ) {
        // LudicStepMapper receives one mapper for each challenge kind, in the positional order
        // info, puzzle, quiz, question, race and trip, matching its constructor. This binding is
        // shared by type with the in-progress tour and ludic content mappers.
        return new LudicStepMapper(
                stepInfoMapper, stepPuzzleMapper, stepQuizMapper, stepQuestionMapper,
                stepRaceMapper, stepTripMapper
        );
    }

    /**
     * Provides a Ludic Score Mapper
     */
    @Provides
    public final Mapper<LudicScoreDB, LudicScoreEntity> provideLudicScoreMapper() {


        // LudicScoreMapper is built with no arguments. It serves both the ludic content mapper and
        // the tour repository.
        return new LudicScoreMapper();
    }

    /**
     * Provides a Ludic Progress Mapper
     */
    @Provides
    public final Mapper<LudicProgressDB, LudicTourProgress> provideLudicProgressMapper(
            final Mapper<LudicStepProgressDB, LudicStepProgress> stepProgressMapper
    ) {
        // LudicProgressMapper sits at the top of the progress chain, LudicProgressDB -> step
        // progress -> race point progress. Its consumer is the ludic in-progress tour mapper.
        return new LudicProgressMapper(stepProgressMapper);
    }

    /**
     * Provides a Mascot Mapper
     */
    @Provides
    public final Mapper<MascotDB, MascotEntity> provideMascotMapper(
            @NotNull final Mapper<MediaDB, MediaEntity> mediaMapper
    ) {
        // Mascots need only media conversion, and the ludic content mapper is the only consumer
        // here.
        return new MascotMapper(mediaMapper);
    }


    /** ***********************************************************************************************
     *
     *      Repository part
     *
     *************************************************************************************************
     */

    /**
     * Provides Simple Visit Repository
     */
    @Provides
    public final VisitRepository provideParallaxRepository(
            @NotNull final DataRefresher dbService,
            @NotNull final Mapper<MediaDB, MediaEntity> mediaMapper,
            @NotNull final Mapper<ParallaxDB, ParallaxEntity> parallaxMapper
    ) {
        // The VisitRepository binding is implemented by TourDownloadRepository. It takes
        // DataRefresher directly rather than a data source, along with the media and
        // ParallaxEntity mappers.
        return new TourDownloadRepository(dbService, mediaMapper, parallaxMapper);
    }

    /**
     * Provides Simple Tour Repository
     */
    @Provides
    public final ExperienceRepository provideTourRepository(
            @NotNull final TourDataSource sourceSet,
            @NotNull final Mapper<TourDB, TourEntity> mapper,
            @NotNull final Mapper<TourDB, TourInProgressEntity> mapperInProgress,
            @NotNull final Mapper<TourDB, TourResumeEntity> mapperResume,
            @NotNull final Mapper<ItineraryDB, ItineraryEntity> itineraryMapper,
            @NotNull final Mapper<StepDB, StepEntity> stepMapper,
            @NotNull final Mapper<StepDB, StepWithMainPoiEntity> stepWithMainPoiEntityMapper,
            @NotNull final Mapper<NotificationDB, NotificationEntity> notificationMapper,
            @NotNull final Mapper<TourDB, LudicTourInProgress> ludicTourInProgressMapper,
            @NotNull final Mapper<LudicStepProgressDB, LudicStepProgress> ludicStepProgressMapper,
            @NotNull final Mapper<LudicScoreDB, LudicScoreEntity> ludicScoreMapper
    ) {
        // The eleven arguments are positional: a data source, seven tour, step, itinerary and
        // notification mappers, then three ludic mappers. Requesting ExperienceRepository
        // therefore builds a large part of the mapper graph, including both POI mappers, through
        // StepMapper and StepDetailMapper.
        return new TourRepositoryImpl(sourceSet, mapper, mapperInProgress, mapperResume, itineraryMapper, stepMapper,
                stepWithMainPoiEntityMapper, notificationMapper, ludicTourInProgressMapper,
                ludicStepProgressMapper, ludicScoreMapper);
    }

    /**
     * Provides Simple Favorite Repository
     */
    @Provides
    public final ProfileRepository provideFavoriteRepository(
        @NotNull final FavoriteDataSource sourceSet,
        @NotNull final Mapper<FavoriteDB, FavoriteEntity> favoriteMapper,
        @NotNull final Mapper<FavoriteDB, FavoriteWithContentEntity> favoriteWithContentMapper
    ) {
        // The favorite repository gets both favorite mappers on top of the FavoriteRepository
        // class, which provideFavoriteSourceSet binds as FavoriteDataSource.
        return new FavoriteRepositoryImpl(sourceSet, favoriteMapper, favoriteWithContentMapper);
    }

    /**
     * Provides Simple Deal Repository
     */
    @Provides
    public final SyncMarker provideDealRepository(
        @NotNull final LocalDataSource sourceSet,
        @NotNull final Mapper<DealDB, DealEntity> mapper
    ) {
        // SyncMarker is bound to DealRepositoryImpl. It reads through the LocalDataSource binding,
        // which provideDealSourceSet supplies as NoopLocalDataSource.
        return new DealRepositoryImpl(sourceSet, mapper);
    }
    /**
     * Provides Simple Area Repository
     */
    @Provides
    public final PlaceRepository provideAreaRepository(
            @NotNull final AreaDataSource areaSourceSet,
            @NotNull final Mapper<AreaDB, AreaEntity> areaMapper
    ) {
        // PlaceRepository resolves to AreaRepositoryImpl over AreaRealmDataSource and the area
        // mapper.
        return new AreaRepositoryImpl(areaSourceSet, areaMapper);
    }

    /**
     * Provides Simple Poi Repository
     */
    @Provides
    public final ReportRepository providePoiRepository(
            @NotNull final PoiDataSource sourceSet,
            @NotNull final Mapper<PoiDB, PoiEntity> mapperPoi,
            @NotNull final Mapper<PoiDB, PoiResume> mapperPoiResume,
            @NotNull final Mapper<NotificationDB, NotificationEntity> notificationMapper
    ) {
        // ReportRepository is implemented by PoiRepositoryImpl over PoiCache, with both POI
        // mappers and the notification mapper.
        return new PoiRepositoryImpl(sourceSet, mapperPoi, mapperPoiResume, notificationMapper);
    }

    /**
     * Provides Simple Partner Repository
     */
    @Provides
    public final LocationRepository providePartnerRepository(
            @NotNull final PartnerLookupDataSource partnerSourceSet,
            @NotNull final SettingsDataSource userContextSourceSet,
            @NotNull final Mapper<PartnerDB, PartnerEntity> mapper
    ) {
        // LocationRepository is implemented by PartnerRepositoryImpl2. It reads partners from
        // PartnerCache and user context from UserContextRepository, and maps PartnerDB through
        // PartnerMapper2.
        return new PartnerRepositoryImpl2(partnerSourceSet, userContextSourceSet, mapper);
    }

    /**
     * Provides Simple Branding Repository
     */
    @Provides
    public final ListingRepository provideBrandingRepository(
            @NotNull final PartnerDataSource brandingSourceSet,
            @NotNull final SettingsDataSource userContextSourceSet,
            @NotNull final PartnerLookupDataSource partnerSourceSet,
            @NotNull final Mapper<PartnerDB, BrandingEntity> mapper
    ) {
        // ListingRepository uses the other partner implementation. It takes three sources
        // (PartnerRealmDataSource, the user-context source and PartnerCache) and maps through the
        // branding binding, PartnerMapper.
        return new PartnerRepositoryImpl(brandingSourceSet, userContextSourceSet, partnerSourceSet, mapper);
    }

    /**
     * Provides Simple Opinion Repository
     */
    @Provides
    public final ScoreRepository provideOpinionRepository(
            @NotNull final OpinionSource opinionSourceSet,
            @NotNull final Mapper<OpinionDB, OpinionEntity> opinionEntityFromDBMapper
    ) {
        // ScoreRepository wraps RealmOpinionSource with OpinionMapper.
        return new OpinionRepositoryImpl(opinionSourceSet, opinionEntityFromDBMapper);
    }


    /**
     * Provides Simple Criteria Repository
     */
    @Provides
    public final ChallengeRepository provideCriteriaRepository(
            @NotNull final CriteriaDataSource criteriaSourceSet,
            @NotNull final Mapper<CriteriaDB, CriteriaEntity> mapper
    ) {
        // ChallengeRepository is implemented by CriteriaRepositoryImpl, whose CriteriaDataSource
        // is the CriteriaRepository class from the cache query package.
        return new CriteriaRepositoryImpl(criteriaSourceSet, mapper);
    }

    /**
     * Provides Simple Region Repository
     */
    @Provides
    public final NameRepository provideRegionRepository(
            @NotNull final CityDataSource sourceSet
    ) {
        // NameRepository is bound to LabelRepositoryImpl, which takes only the CityDataSource and
        // no mapper.
        return new LabelRepositoryImpl(sourceSet);
    }

    /**
     * Provides Simple Scored Theme Repository
     */
    @Provides
    public final PoiRepository provideScoredThemeRepository(
        @NotNull final ScoredThemeDataSource sourceSet,
        @NotNull final Mapper<ScoredThemeDB, ThemeEntity> mapperTheme,
        @NotNull final Mapper<ScoredThemeDB, ThemeResumeEntity> mapperThemeResume
    ) {
        // PoiRepository from the repository2 package is implemented by ThemeRepositoryImpl over
        // ThemeCache, with the full and resume theme mappers.
        return new ThemeRepositoryImpl(sourceSet, mapperTheme, mapperThemeResume);
    }

    /**
     * Provides Simple Static Content Repository
     */
    @Provides
    public final CategoryRepository provideStaticContentRepository(
            @NotNull final OpinionDataSource staticContentSourceSet,
            @NotNull final Mapper<TextEntry, StaticContent> staticContentMapper
    ) {
        // CategoryRepository reads through the OpinionDataSource binding, which
        // provideStaticContentSourceSet supplies as AssetLegalSource. Nothing on this path depends
        // on DataRefresher.
        return new EulaCreditsRepositoryImpl(staticContentSourceSet, staticContentMapper);
    }

    /**
     * Provides Simple User Repository
     */
    @Provides
    public final SettingsRepository provideUserRepository(
            @NotNull final UserDataSource userSourceSet,
            @NotNull final Mapper<UserDB, UserEntity> userMapper
    ) {
        // SettingsRepository maps UserDB records from UserProfileRepository through UserMapper.
        return new UserRepositoryImpl(userSourceSet, userMapper);
    }

    /**
     * Provides Simple User Context Repository
     */
    @Provides
    public final UserRepository provideUserContextRepository(
            @NotNull final SettingsDataSource userContextSourceSet
    ) {
        // UserRepository takes only the settings data source and no mapper. The same
        // SettingsDataSource type also feeds both partner repositories, each as its own
        // UserContextRepository instance.
        return new UserContextRepositoryImpl(userContextSourceSet);
    }

    /** ***********************************************************************************************
     *
     *      DataSources part
     *
     *************************************************************************************************
     */

    /**
     * Provides a Tour Source Set
     */
    @Provides
    public final TourDataSource provideTourSourceSet(
            @NotNull final DataRefresher dbService
    ) {
        // Every source below except the asset one is constructed from the DataRefresher type. This
        // module does not scope them, so whether they share one DataRefresher instance depends on
        // how that type is bound. TourRealmRepository is the TourDataSource, used only by
        // provideTourRepository.
        return new TourRealmRepository(dbService);
    }

    /**
     * Provides an Area Source Set
     */
    @Provides
    public final AreaDataSource provideAreaSourceSet(
            @NotNull final DataRefresher dbService
    ) {
        // AreaRealmDataSource backs PlaceRepository.
        return new AreaRealmDataSource(dbService);
    }

    /**
     * Provides a Poi Source Set
     */
    @Provides
    public final PoiDataSource providePoiSourceSet(
        @NotNull final DataRefresher dbService
    ) {
        // PoiCache is the PoiDataSource and is injected only by providePoiRepository.
        return new PoiCache(dbService);
    }

    /**
     * Provides a Partner Source Set
     */
    @Provides
    public final PartnerLookupDataSource providePartnerSourceSet(
            @NotNull final DataRefresher dbService
    ) {
        // PartnerCache is the PartnerLookupDataSource. Both partner repositories inject it, so
        // each gets its own PartnerCache.
        return new PartnerCache(dbService);
    }

    /**
     * Provides a Branding Source Set
     */
    @Provides
    public final PartnerDataSource provideBrandingSourceSet(
            @NotNull final DataRefresher dbService
    ) {
        // PartnerRealmDataSource is the PartnerDataSource and is consumed only by the
        // ListingRepository provider.
        return new PartnerRealmDataSource(dbService);
    }

    /**
     * Provides an Opinion Source Set
     */
    @Provides
    public final OpinionSource provideOpinionSourceSet(
            @NotNull final DataRefresher dbService
    ) {
        // RealmOpinionSource is the OpinionSource for ScoreRepository. It is a different type from
        // OpinionDataSource, which is bound to the asset source.
        return new RealmOpinionSource(dbService);
    }

    /**
     * Provides a Criteria Source Set
     */
    @Provides
    public final CriteriaDataSource provideCriteriaSourceSet(
            @NotNull final DataRefresher dbService
    ) {
        // The class named CriteriaRepository is returned here as a CriteriaDataSource, not as a
        // repository binding.
        return new CriteriaRepository(dbService);
    }

    /**
     * Provides a User Source Set
     */
    @Provides
    public final UserDataSource provideUserSourceSet(
            @NotNull final DataRefresher dbService
    ) {
        // UserProfileRepository is bound as the UserDataSource that the SettingsRepository
        // provider reads.
        return new UserProfileRepository(dbService);
    }

    /**
     * Provides a Favorite Source Set
     */
    @Provides
    public final FavoriteDataSource provideFavoriteSourceSet(
        @NotNull final DataRefresher dbService
    ) {
        // FavoriteRepository here is the class imported from app.cache.query, bound as
        // FavoriteDataSource.
        return new FavoriteRepository(dbService);
    }

    /**
     * Provides a Deal Source Set
     */
    @Provides
    public final LocalDataSource provideDealSourceSet(
        @NotNull final DataRefresher dbService
    ) {
        // LocalDataSource is satisfied by NoopLocalDataSource, which is still constructed with
        // DataRefresher. The deal repository reads through it.
        return new NoopLocalDataSource(dbService);
    }

    /**
     * Provides a User Context Source Set
     */
    @Provides
    public final SettingsDataSource provideUserContextSourceSet(
            @NotNull final DataRefresher dbService
    ) {
        // UserContextRepository is the SettingsDataSource that three repository providers inject
        // by type: partner, branding and user context.
        return new UserContextRepository(dbService);
    }

    /**
     * Provides a Region Source Set
     */
    @Provides
    public final CityDataSource provideRegionSourceSet(
            @NotNull final DataRefresher dbService
    ) {
        // CityRealmDataSource backs NameRepository.
        return new CityRealmDataSource(dbService);
    }

    /**
     * Provides a Scored Theme Source Set
     */
    @Provides
    public final ScoredThemeDataSource provideScoredThemeSourceSet(
        @NotNull final DataRefresher dbService
    ) {
        // ThemeCache backs the scored-theme repository.
        return new ThemeCache(dbService);
    }

    /**
     * Provides a Static Content Source Set read from the assets
     */
    @Provides
    public final OpinionDataSource provideStaticContentSourceSet(
            @NotNull final Gson gson,
            @NotNull final AssetManager assetManager
    ) {
        // AssetLegalSource is the only data source built from Gson and AssetManager instead of
        // DataRefresher. The component must therefore be able to supply both of those bindings.
        return new AssetLegalSource(gson, assetManager);
    }

    /**
     * Provides a Simple CrossSelling Mapper
     */
    @Provides
    public final Mapper<CrossSellingDB, CrossSellingItem> provideCrossSellingMapper(
            @NotNull final NavigationService locationService,
            @NotNull final Mapper<OpeningDB, OpeningEntity> openingMapper,
            @NotNull final Mapper<MediaDB, MediaEntity> mediaMapper,
            @NotNull final TrackingService configService,
            @NotNull final CriteriaService criteriaService
    ) {
        // CrossSellingMapper takes the same dependencies as PoiMapper, except that opening comes
        // before media in its constructor. It is injected into the POI, tour and deal mappers.
        return new CrossSellingMapper(locationService, openingMapper, mediaMapper, configService, criteriaService);
    }

    /**
     * Provide QuizMapper
     * */
    @Provides
    public final Mapper<QuizDB, Quiz> provideQuizMapper(Mapper<QuestionDB, Question> questionMapper) {
        // QuizMapper is the top of the POI quiz chain, QuizDB -> QuestionDB -> AnswerDB ->
        // MediaDB, with each level supplied by the provider below it.
        return new QuizMapper(questionMapper);
    }

    /**
     * Provide QuestionMapper
     * */
    @Provides
    public final Mapper<QuestionDB, Question> provideQuestionMapper(Mapper<AnswerDB, Answer> answerMapper) {
        // QuestionMapper delegates answers to the AnswerDB binding.
        return new QuestionMapper(answerMapper);
    }

    /**
     * Provide AnswerMapper
     * */
    @Provides
    public final Mapper<AnswerDB, Answer> provideAnswerMapper(Mapper<MediaDB, MediaEntity> mediaMapper) {
        // AnswerMapper needs media conversion, so every quiz, question and ludic quiz mapping ends
        // at MediaMapper.
        return new AnswerMapper(mediaMapper);
    }

    /**
     * Provide RegionBuilder
     * */
    @Provides
    public final RegionBuilder provideDefaultPolicy() {

        // RegionBuilder is bound to RegionFactory, built with no arguments. No provider in this
        // module injects it.
        return new RegionFactory();
    }
}
