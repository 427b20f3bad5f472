/*
 * Builds the mapper from CrossSellingDB to CrossSellingItem through
 * CacheModule.provideCrossSellingMapper from five inputs: a NavigationService, an opening mapper,
 * a media mapper, a TrackingService and a CriteriaService. The constructor only stores the
 * providers. proxyCrossSelling calls each provider once, in parameter order, when get() runs and
 * passes the values on by position. provideCrossSellingMapper then calls the module and turns a
 * null result into an exception.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import app.data.service.CriteriaService;
import app.data.service.NavigationService;
import app.data.service.TrackingService;
import fr.galmezo.apptourism.data.cache.model.CrossSellingDB;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.OpeningDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.crosssell.CrossSellingItem;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CrossSellingFactory implements Provider<Mapper<CrossSellingDB, CrossSellingItem>> {
  private final CacheModule module;

  /**
   * Yields the NavigationService that is passed as the first argument to the module method.
   */
  private final Provider<NavigationService> mapperProvider;

  private final Provider<Mapper<OpeningDB, OpeningEntity>> openingsProvider;

  private final Provider<Mapper<MediaDB, MediaEntity>> mediaProvider;

  /**
   * Yields the TrackingService passed fourth; localeProvider below yields the CriteriaService
   * passed last.
   */
  private final Provider<TrackingService> settingsProvider;

  private final Provider<CriteriaService> localeProvider;

  public CrossSellingFactory(CacheModule module, Provider<NavigationService> mapperProvider,
      Provider<Mapper<OpeningDB, OpeningEntity>> openingsProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaProvider,
      Provider<TrackingService> settingsProvider, Provider<CriteriaService> localeProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
    this.openingsProvider = openingsProvider;
    this.mediaProvider = mediaProvider;
    this.settingsProvider = settingsProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public Mapper<CrossSellingDB, CrossSellingItem> get() {
    return proxyCrossSelling(module, mapperProvider, openingsProvider, mediaProvider, settingsProvider, localeProvider);
  }

  public static CrossSellingFactory create(CacheModule module,
      Provider<NavigationService> mapperProvider,
      Provider<Mapper<OpeningDB, OpeningEntity>> openingsProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaProvider,
      Provider<TrackingService> settingsProvider, Provider<CriteriaService> localeProvider) {
    // The factory keeps only references to the providers, not their values, so it can be built
    // before any dependency exists.
    return new CrossSellingFactory(module, mapperProvider, openingsProvider, mediaProvider, settingsProvider, localeProvider);
  }

  public static Mapper<CrossSellingDB, CrossSellingItem> proxyCrossSelling(CacheModule module,
      Provider<NavigationService> mapperProvider,
      Provider<Mapper<OpeningDB, OpeningEntity>> openingsProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaProvider,
      Provider<TrackingService> settingsProvider, Provider<CriteriaService> localeProvider) {
    // Each provider is resolved here once per get(), in parameter order. If any provider throws,
    // construction stops before the module is called.
    return provideCrossSellingMapper(module, mapperProvider.get(), openingsProvider.get(), mediaProvider.get(), settingsProvider.get(), localeProvider.get());
  }

  public static Mapper<CrossSellingDB, CrossSellingItem> provideCrossSellingMapper(CacheModule module,
      NavigationService mapper, Mapper<OpeningDB, OpeningEntity> openingsMapper,
      Mapper<MediaDB, MediaEntity> mediaMapper, TrackingService settings,
      CriteriaService locale) {
    // The module receives instances that are already resolved, never the providers themselves.
    return Preconditions.checkNotNull(
        module.provideCrossSellingMapper(mapper, openingsMapper, mediaMapper, settings, locale),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
