/*
 * Builds the mapper from ScoredThemeDB to ThemeEntity through
 * CacheModule.provideScoredThemeMapper, from four child mappers for partners, media, POIs and
 * tours. The child mappers are held as providers and are resolved only when get() runs.
 * proxyScoredTheme fetches them in that order and passes them by position.
 * provideScoredThemeMapper then makes the module call and the null check. The media-mapper input
 * has the same type as the one CrossSellingFactory takes.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.ScoredThemeDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.PartnerEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.ThemeEntity;
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScoredThemeFactory implements Provider<Mapper<ScoredThemeDB, ThemeEntity>> {
  private final CacheModule module;

  /**
   * Each of the four providers below yields one child mapper, and the field order matches the
   * module's parameter order: partners, media, POIs, tours.
   */
  private final Provider<Mapper<PartnerDB, PartnerEntity>> partnersProvider;

  private final Provider<Mapper<MediaDB, MediaEntity>> mediaProvider;

  private final Provider<Mapper<PoiDB, PoiResume>> poisProvider;

  private final Provider<Mapper<TourDB, TourResumeEntity>> toursProvider;

  public ScoredThemeFactory(CacheModule module,
      Provider<Mapper<PartnerDB, PartnerEntity>> partnersProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaProvider,
      Provider<Mapper<PoiDB, PoiResume>> poisProvider,
      Provider<Mapper<TourDB, TourResumeEntity>> toursProvider) {
    this.module = module;
    this.partnersProvider = partnersProvider;
    this.mediaProvider = mediaProvider;
    this.poisProvider = poisProvider;
    this.toursProvider = toursProvider;
  }

  @Override
  public Mapper<ScoredThemeDB, ThemeEntity> get() {
    return proxyScoredTheme(module, partnersProvider, mediaProvider, poisProvider, toursProvider);
  }

  public static ScoredThemeFactory create(CacheModule module,
      Provider<Mapper<PartnerDB, PartnerEntity>> partnersProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaProvider,
      Provider<Mapper<PoiDB, PoiResume>> poisProvider,
      Provider<Mapper<TourDB, TourResumeEntity>> toursProvider) {
    // Only references to the providers are kept, so building the factory builds no mapper.
    return new ScoredThemeFactory(module, partnersProvider, mediaProvider, poisProvider, toursProvider);
  }

  public static Mapper<ScoredThemeDB, ThemeEntity> proxyScoredTheme(CacheModule module,
      Provider<Mapper<PartnerDB, PartnerEntity>> partnersProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaProvider,
      Provider<Mapper<PoiDB, PoiResume>> poisProvider,
      Provider<Mapper<TourDB, TourResumeEntity>> toursProvider) {
    // All four providers are resolved on every get(), before the module runs. If any one of them
    // throws, no theme mapper is built.
    return provideScoredThemeMapper(module, partnersProvider.get(), mediaProvider.get(), poisProvider.get(), toursProvider.get());
  }

  public static Mapper<ScoredThemeDB, ThemeEntity> provideScoredThemeMapper(CacheModule module,
      Mapper<PartnerDB, PartnerEntity> partnersMapper,
      Mapper<MediaDB, MediaEntity> mediaMapper,
      Mapper<PoiDB, PoiResume> poisMapper,
      Mapper<TourDB, TourResumeEntity> toursMapper) {
    // The module receives mappers that are already resolved. A null return from it raises a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideScoredThemeMapper(partnersMapper, mediaMapper, poisMapper, toursMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
