package app.di.factory;

import app.data.mapper.Mapper;
import app.data.service.CriteriaService;
import app.data.service.NavigationService;
import app.data.service.TrackingService;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.ContactDB;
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

import javax.inject.Provider;

/**
 * Supplies the Mapper from PoiDB to PoiEntity that CacheModule.providePoiMapper assembles from
 * thirteen dependencies. These are a NavigationService, a TrackingService, a CriteriaService and
 * ten sub-mappers for partners, media, openings, contacts, taxonomies, cross-selling items, sound
 * streams, quizzes, parallax entities and 360 web views. get() resolves every provider afresh,
 * checkPoiCache hands the values to the module in a fixed order, and a null result is rejected.
 * Nothing is cached here, so each get() produces whatever the module returns on a new call.
 */
public final class PoiCacheFactory implements Provider<Mapper<PoiDB, PoiEntity>> {
    /**
     * Module whose providePoiMapper performs the actual construction. It is only called from
     * checkPoiCache.
     */
    private final CacheModule cacheModule;

    /**
     * Resolved first on each get(). Its value becomes the first argument of providePoiMapper.
     */
    private final Provider<NavigationService> navigationProvider;

    private final Provider<Mapper<PartnerDB, PartnerEntity>> partnerProvider;

    private final Provider<Mapper<MediaDB, MediaEntity>> mediaProvider;

    private final Provider<Mapper<OpeningDB, OpeningEntity>> openingProvider;

    private final Provider<Mapper<ContactDB, ContactEntity>> contactProvider;

    private final Provider<Mapper<TaxonomyDB, TaxonomyEntity>> taxonomyProvider;

    private final Provider<Mapper<CrossSellingDB, CrossSellingItem>> crossSellingProvider;

    private final Provider<Mapper<SoundStreamingDB, SoundStream>> soundStreamProvider;

    private final Provider<Mapper<QuizDB, Quiz>> quizProvider;

    /**
     * This mapper and webViewProvider both start from ParallaxDB but produce different entity
     * types. Their generic types still differ, so the compiler rejects them in swapped positions.
     */
    private final Provider<Mapper<ParallaxDB, ParallaxEntity>> parallaxProvider;

    private final Provider<Mapper<ParallaxDB, WebView360Entity>> webViewProvider;

    /**
     * Tracking and criteria services come last in every parameter list here, matching their
     * position in providePoiMapper.
     */
    private final Provider<TrackingService> trackingProvider;

    private final Provider<CriteriaService> criteriaProvider;

    public PoiCacheFactory(CacheModule cacheModule,
                           Provider<NavigationService> navigationProvider,
                           Provider<Mapper<PartnerDB, PartnerEntity>> partnerProvider,
                           Provider<Mapper<MediaDB, MediaEntity>> mediaProvider,
                           Provider<Mapper<OpeningDB, OpeningEntity>> openingProvider,
                           Provider<Mapper<ContactDB, ContactEntity>> contactProvider,
                           Provider<Mapper<TaxonomyDB, TaxonomyEntity>> taxonomyProvider,
                           Provider<Mapper<CrossSellingDB, CrossSellingItem>> crossSellingProvider,
                           Provider<Mapper<SoundStreamingDB, SoundStream>> soundStreamProvider,
                           Provider<Mapper<QuizDB, Quiz>> quizProvider,
                           Provider<Mapper<ParallaxDB, ParallaxEntity>> parallaxProvider,
                           Provider<Mapper<ParallaxDB, WebView360Entity>> webViewProvider,
                           Provider<TrackingService> trackingProvider,
                           Provider<CriteriaService> criteriaProvider) {
        // Providers are stored as given, with no null checks. A null provider only shows up as a
        // NullPointerException when get() first calls it.
        this.cacheModule = cacheModule;
        this.navigationProvider = navigationProvider;
        this.partnerProvider = partnerProvider;
        this.mediaProvider = mediaProvider;
        this.openingProvider = openingProvider;
        this.contactProvider = contactProvider;
        this.taxonomyProvider = taxonomyProvider;
        this.crossSellingProvider = crossSellingProvider;
        this.soundStreamProvider = soundStreamProvider;
        this.quizProvider = quizProvider;
        this.parallaxProvider = parallaxProvider;
        this.webViewProvider = webViewProvider;
        this.trackingProvider = trackingProvider;
        this.criteriaProvider = criteriaProvider;
    }

    public static PoiCacheFactory create(CacheModule cacheModule,
                                         Provider<NavigationService> navigationProvider,
                                         Provider<Mapper<PartnerDB, PartnerEntity>> partnerProvider,
                                         Provider<Mapper<MediaDB, MediaEntity>> mediaProvider,
                                         Provider<Mapper<OpeningDB, OpeningEntity>> openingProvider,
                                         Provider<Mapper<ContactDB, ContactEntity>> contactProvider,
                                         Provider<Mapper<TaxonomyDB, TaxonomyEntity>> taxonomyProvider,
                                         Provider<Mapper<CrossSellingDB, CrossSellingItem>> crossSellingProvider,
                                         Provider<Mapper<SoundStreamingDB, SoundStream>> soundStreamProvider,
                                         Provider<Mapper<QuizDB, Quiz>> quizProvider,
                                         Provider<Mapper<ParallaxDB, ParallaxEntity>> parallaxProvider,
                                         Provider<Mapper<ParallaxDB, WebView360Entity>> webViewProvider,
                                         Provider<TrackingService> trackingProvider,
                                         Provider<CriteriaService> criteriaProvider) {
        // Same as calling the constructor. Arguments keep the order of the fields.
        return new PoiCacheFactory(cacheModule, navigationProvider, partnerProvider, mediaProvider, openingProvider, contactProvider, taxonomyProvider, crossSellingProvider, soundStreamProvider, quizProvider, parallaxProvider, webViewProvider, trackingProvider, criteriaProvider);
    }

    public static Mapper<PoiDB, PoiEntity> providePoiCache(CacheModule cacheModule, Provider<NavigationService> navigationProvider, Provider<Mapper<PartnerDB, PartnerEntity>> partnerProvider, Provider<Mapper<MediaDB, MediaEntity>> mediaProvider, Provider<Mapper<OpeningDB, OpeningEntity>> openingProvider, Provider<Mapper<ContactDB, ContactEntity>> contactProvider, Provider<Mapper<TaxonomyDB, TaxonomyEntity>> taxonomyProvider, Provider<Mapper<CrossSellingDB, CrossSellingItem>> crossSellingProvider, Provider<Mapper<SoundStreamingDB, SoundStream>> soundStreamProvider, Provider<Mapper<QuizDB, Quiz>> quizProvider, Provider<Mapper<ParallaxDB, ParallaxEntity>> parallaxProvider, Provider<Mapper<ParallaxDB, WebView360Entity>> webViewProvider, Provider<TrackingService> trackingProvider, Provider<CriteriaService> criteriaProvider) {
        // All thirteen providers are asked left to right before the module runs. An exception from
        // any of them stops the ones after it from being resolved.
        Mapper<PoiDB, PoiEntity> poiCache = checkPoiCache(cacheModule, navigationProvider.get(), partnerProvider.get(), mediaProvider.get(), openingProvider.get(), contactProvider.get(), taxonomyProvider.get(), crossSellingProvider.get(), soundStreamProvider.get(), quizProvider.get(), parallaxProvider.get(), webViewProvider.get(), trackingProvider.get(), criteriaProvider.get());
        // No null check here. Rejection of a null mapper happens inside checkPoiCache.
        return (Mapper<PoiDB, PoiEntity>) poiCache;
    }

    public static Mapper<PoiDB, PoiEntity> checkPoiCache(CacheModule cacheModule, NavigationService navigationProvider, Mapper<PartnerDB, PartnerEntity> partnerProvider, Mapper<MediaDB, MediaEntity> mediaProvider, Mapper<OpeningDB, OpeningEntity> openingProvider, Mapper<ContactDB, ContactEntity> contactProvider, Mapper<TaxonomyDB, TaxonomyEntity> taxonomyProvider, Mapper<CrossSellingDB, CrossSellingItem> crossSellingProvider, Mapper<SoundStreamingDB, SoundStream> soundStreamProvider, Mapper<QuizDB, Quiz> quizProvider, Mapper<ParallaxDB, ParallaxEntity> parallaxProvider, Mapper<ParallaxDB, WebView360Entity> webViewProvider, TrackingService trackingProvider, CriteriaService criteriaProvider) {
        // Arguments reach providePoiMapper in the order the fields are declared. Each has its own
        // type, so a misordered call fails to compile.
        Mapper<PoiDB, PoiEntity> caches = cacheModule.providePoiMapper(navigationProvider, partnerProvider, mediaProvider, openingProvider, contactProvider, taxonomyProvider, crossSellingProvider, soundStreamProvider, quizProvider, parallaxProvider, webViewProvider, trackingProvider, criteriaProvider);
        // Throws a NullPointerException with this message if the module returns null.
        Preconditions.checkNotNull(caches, "Cannot return null from a non-@Nullable @Provides method");
        return (Mapper<PoiDB, PoiEntity>) caches;
    }

    @Override
    public Mapper<PoiDB, PoiEntity> get() {
        // Re-resolves every dependency on each call, so scoping of individual sub-mappers is left
        // to their own providers.
        return providePoiCache(cacheModule, navigationProvider, partnerProvider, mediaProvider, openingProvider, contactProvider, taxonomyProvider, crossSellingProvider, soundStreamProvider, quizProvider, parallaxProvider, webViewProvider, trackingProvider, criteriaProvider);
    }

}
