/*
 * Supplies the Mapper from TourDB to TourEntity by passing twelve dependencies to
 * CacheModule.provideTourMapper. These are a NavigationService, nine mappers for parts of a tour,
 * a TrackingService and a CriteriaService. The mappers cover partners, media, openings, contacts,
 * taxonomies, cross-selling items and tour content, plus parallax data mapped two ways. Each
 * dependency is held as its own Provider. get() passes them all to provideFromProviders, which
 * resolves them and calls provide, which calls the module. No mapper is stored, so each get()
 * rebuilds the whole set of inputs and calls the module again.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import app.data.service.CriteriaService;
import app.data.service.NavigationService;
import app.data.service.TrackingService;
import fr.galmezo.apptourism.data.cache.model.ContactDB;
import fr.galmezo.apptourism.data.cache.model.CrossSellingDB;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.OpeningDB;
import fr.galmezo.apptourism.data.cache.model.ParallaxDB;
import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.data.cache.model.TaxonomyDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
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

import javax.inject.Provider;

/**
 * Implements javax.inject.Provider, so anything that takes a Provider of Mapper<TourDB,
 * TourEntity> can be given this factory.
 */
public final class TourMapperFactory2 implements Provider<Mapper<TourDB, TourEntity>> {
  /**
   * The module instance on which provideTourMapper is called. It is passed to the static methods
   * so they need no instance of this factory.
   */
  private final CacheModule module;

  /**
   * Names and types differ across these fields: sourceProvider yields a NavigationService,
   * cacheProvider a TrackingService and networkProvider a CriteriaService.
   */
  private final Provider<NavigationService> sourceProvider;

  private final Provider<Mapper<PartnerDB, PartnerEntity>> partnerMapperProvider;

  private final Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider;

  private final Provider<Mapper<OpeningDB, OpeningEntity>> openingMapperProvider;

  private final Provider<Mapper<ContactDB, ContactEntity>> contactMapperProvider;

  private final Provider<Mapper<TaxonomyDB, TaxonomyEntity>> taxonomyMapperProvider;

  private final Provider<Mapper<CrossSellingDB, CrossSellingItem>> crossSellingMapperProvider;

  /**
   * Maps TourDB to TourContent, a separate type from the TourEntity this factory's mapper yields,
   * though both start from TourDB.
   */
  private final Provider<Mapper<TourDB, TourContent>> tourMapperProvider;

  /**
   * This and webView360MapperProvider both read ParallaxDB but give different types,
   * ParallaxEntity and WebView360Entity. Swapping the two would not compile, because their type
   * arguments differ.
   */
  private final Provider<Mapper<ParallaxDB, ParallaxEntity>> parallaxMapperProvider;

  private final Provider<Mapper<ParallaxDB, WebView360Entity>> webView360MapperProvider;

  private final Provider<TrackingService> cacheProvider;

  private final Provider<CriteriaService> networkProvider;

  /**
   * Parameter order is the contract here. The constructor, create, provideFromProviders and
   * provide all list the same twelve dependencies after the module in this order, so a change to
   * one must be made to all four.
   */
  public TourMapperFactory2(CacheModule module, Provider<NavigationService> sourceProvider,
      Provider<Mapper<PartnerDB, PartnerEntity>> partnerMapperProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider,
      Provider<Mapper<OpeningDB, OpeningEntity>> openingMapperProvider,
      Provider<Mapper<ContactDB, ContactEntity>> contactMapperProvider,
      Provider<Mapper<TaxonomyDB, TaxonomyEntity>> taxonomyMapperProvider,
      Provider<Mapper<CrossSellingDB, CrossSellingItem>> crossSellingMapperProvider,
      Provider<Mapper<TourDB, TourContent>> tourMapperProvider,
      Provider<Mapper<ParallaxDB, ParallaxEntity>> parallaxMapperProvider,
      Provider<Mapper<ParallaxDB, WebView360Entity>> webView360MapperProvider,
      Provider<TrackingService> cacheProvider, Provider<CriteriaService> networkProvider) {
    // Stores references only; no provider is resolved until get() is called.
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.partnerMapperProvider = partnerMapperProvider;
    this.mediaMapperProvider = mediaMapperProvider;
    this.openingMapperProvider = openingMapperProvider;
    this.contactMapperProvider = contactMapperProvider;
    this.taxonomyMapperProvider = taxonomyMapperProvider;
    this.crossSellingMapperProvider = crossSellingMapperProvider;
    this.tourMapperProvider = tourMapperProvider;
    this.parallaxMapperProvider = parallaxMapperProvider;
    this.webView360MapperProvider = webView360MapperProvider;
    this.cacheProvider = cacheProvider;
    this.networkProvider = networkProvider;
  }

  /**
   * Rebuilds the mapper on each call. Whether callers share one mapper depends on the module and
   * on the providers passed in, not on this class.
   */
  @Override
  public Mapper<TourDB, TourEntity> get() {
    return provideFromProviders(module, sourceProvider, partnerMapperProvider, mediaMapperProvider, openingMapperProvider, contactMapperProvider, taxonomyMapperProvider, crossSellingMapperProvider, tourMapperProvider, parallaxMapperProvider, webView360MapperProvider, cacheProvider, networkProvider);
  }

  /**
   * Equivalent to the constructor, for callers that wire factories through static methods.
   */
  public static TourMapperFactory2 create(CacheModule module,
      Provider<NavigationService> sourceProvider,
      Provider<Mapper<PartnerDB, PartnerEntity>> partnerMapperProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider,
      Provider<Mapper<OpeningDB, OpeningEntity>> openingMapperProvider,
      Provider<Mapper<ContactDB, ContactEntity>> contactMapperProvider,
      Provider<Mapper<TaxonomyDB, TaxonomyEntity>> taxonomyMapperProvider,
      Provider<Mapper<CrossSellingDB, CrossSellingItem>> crossSellingMapperProvider,
      Provider<Mapper<TourDB, TourContent>> tourMapperProvider,
      Provider<Mapper<ParallaxDB, ParallaxEntity>> parallaxMapperProvider,
      Provider<Mapper<ParallaxDB, WebView360Entity>> webView360MapperProvider,
      Provider<TrackingService> cacheProvider, Provider<CriteriaService> networkProvider) {
    return new TourMapperFactory2(module, sourceProvider, partnerMapperProvider, mediaMapperProvider, openingMapperProvider, contactMapperProvider, taxonomyMapperProvider, crossSellingMapperProvider, tourMapperProvider, parallaxMapperProvider, webView360MapperProvider, cacheProvider, networkProvider);
  }

  public static Mapper<TourDB, TourEntity> provideFromProviders(CacheModule module,
      Provider<NavigationService> sourceProvider,
      Provider<Mapper<PartnerDB, PartnerEntity>> partnerMapperProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider,
      Provider<Mapper<OpeningDB, OpeningEntity>> openingMapperProvider,
      Provider<Mapper<ContactDB, ContactEntity>> contactMapperProvider,
      Provider<Mapper<TaxonomyDB, TaxonomyEntity>> taxonomyMapperProvider,
      Provider<Mapper<CrossSellingDB, CrossSellingItem>> crossSellingMapperProvider,
      Provider<Mapper<TourDB, TourContent>> tourMapperProvider,
      Provider<Mapper<ParallaxDB, ParallaxEntity>> parallaxMapperProvider,
      Provider<Mapper<ParallaxDB, WebView360Entity>> webView360MapperProvider,
      Provider<TrackingService> cacheProvider, Provider<CriteriaService> networkProvider) {
    // Providers are resolved left to right in parameter order, from sourceProvider to
    // networkProvider. If one throws, those after it are not resolved and the module is never
    // called.
    return provide(module, sourceProvider.get(), partnerMapperProvider.get(), mediaMapperProvider.get(), openingMapperProvider.get(), contactMapperProvider.get(), taxonomyMapperProvider.get(), crossSellingMapperProvider.get(), tourMapperProvider.get(), parallaxMapperProvider.get(), webView360MapperProvider.get(), cacheProvider.get(), networkProvider.get());
  }

  /**
   * Takes already-resolved dependencies, so a caller holding all twelve objects can build the
   * mapper without wrapping each in a Provider.
   */
  public static Mapper<TourDB, TourEntity> provide(CacheModule module, NavigationService source,
      Mapper<PartnerDB, PartnerEntity> partnerMapper, Mapper<MediaDB, MediaEntity> mediaMapper,
      Mapper<OpeningDB, OpeningEntity> openingMapper, Mapper<ContactDB, ContactEntity> contactMapper,
      Mapper<TaxonomyDB, TaxonomyEntity> taxonomyMapper,
      Mapper<CrossSellingDB, CrossSellingItem> crossSellingMapper,
      Mapper<TourDB, TourContent> tourMapper,
      Mapper<ParallaxDB, ParallaxEntity> parallaxMapper,
      Mapper<ParallaxDB, WebView360Entity> webView360Mapper, TrackingService cache,
      CriteriaService network) {
    // checkNotNull turns a null result from provideTourMapper into a NullPointerException carrying
    // the message shown.
    return dagger.internal.Preconditions.checkNotNull(module.provideTourMapper(source, partnerMapper, mediaMapper, openingMapper, contactMapper, taxonomyMapper, crossSellingMapper, tourMapper, parallaxMapper, webView360Mapper, cache, network), "Cannot return null from a non-@Nullable @Provides method");
  }
}
