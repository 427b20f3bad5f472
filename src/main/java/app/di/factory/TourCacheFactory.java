/*
 * Resolves two mappers, one from TourDB to ClassicContent and one from LudicContentDB to
 * LudicContent, and gives them to CacheModule, which returns a single TourDB to TourContent
 * mapper. get() passes through provideWithProviders to provideDirect. An instance stores only the
 * module and the two providers, and the module method runs again on each call.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicContentDB;
import fr.galmezo.apptourism.domain.model.tour.TourContent;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for the combined TourDB to TourContent mapper, built by
 * CacheModule.provideTourContentMapper from separate classic and ludic mappers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TourCacheFactory implements Provider<Mapper<TourDB, TourContent>> {
  private final CacheModule module;

  // Supplies the mapper from TourDB to TourContent.ClassicContent, passed first.
  private final Provider<Mapper<TourDB, TourContent.ClassicContent>> tourProvider;

  // Supplies the mapper from LudicContentDB to TourContent.LudicContent, passed second; its input
  // type is LudicContentDB, not TourDB.
  private final Provider<Mapper<LudicContentDB, TourContent.LudicContent>> ludicProvider;

  public TourCacheFactory(CacheModule module,
      Provider<Mapper<TourDB, TourContent.ClassicContent>> tourProvider,
      Provider<Mapper<LudicContentDB, TourContent.LudicContent>> ludicProvider) {
    this.module = module;
    this.tourProvider = tourProvider;
    this.ludicProvider = ludicProvider;
  }

  @Override
  public Mapper<TourDB, TourContent> get() {
    return provideWithProviders(module, tourProvider, ludicProvider);

  }

  public static TourCacheFactory create(CacheModule module,
      Provider<Mapper<TourDB, TourContent.ClassicContent>> tourProvider,
      Provider<Mapper<LudicContentDB, TourContent.LudicContent>> ludicProvider) {
    return new TourCacheFactory(module, tourProvider, ludicProvider);
  }

  public static Mapper<TourDB, TourContent> provideWithProviders(CacheModule module,
      Provider<Mapper<TourDB, TourContent.ClassicContent>> tourProvider,
      Provider<Mapper<LudicContentDB, TourContent.LudicContent>> ludicProvider) {
    // The classic mapper is resolved before the ludic one, both once per call.
    return provideDirect(module, tourProvider.get(), ludicProvider.get());
  }

  public static Mapper<TourDB, TourContent> provideDirect(CacheModule module,
      Mapper<TourDB, TourContent.ClassicContent> tour,
      Mapper<LudicContentDB, TourContent.LudicContent> ludic) {
    // checkNotNull throws NullPointerException with this message if provideTourContentMapper
    // returns null.
    return Preconditions.checkNotNull(module.provideTourContentMapper(tour, ludic),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
