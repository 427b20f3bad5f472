/*
 * Builds a VisitRepository from a DataRefresher and two mappers, one from MediaDB to MediaEntity
 * and one from ParallaxDB to ParallaxEntity, through CacheModule.provideParallaxRepository. A
 * get() call resolves the refresher, then the media mapper, then the parallax mapper, and passes
 * them positionally to the module. The module's result is null-checked, so a null repository
 * raises a NullPointerException instead of being returned. Nothing is cached here; each get() asks
 * the module for a repository again, and whether that is a new object depends on the module.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.ParallaxDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.ParallaxEntity;

import app.cache.refresh.DataRefresher;
import app.data.mapper.Mapper;
import app.data.repository2.VisitRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ParallaxRepositoryFactory2 implements Provider<VisitRepository> {
  private final CacheModule dataModule;

  /**
   * Held unresolved like the two mapper providers; none of the three dependencies is obtained
   * until get() calls its provider.
   */
  private final Provider<DataRefresher> firstProvider;

  private final Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider;

  private final Provider<Mapper<ParallaxDB, ParallaxEntity>> parallaxMapperProvider;

  public ParallaxRepositoryFactory2(CacheModule dataModule, Provider<DataRefresher> firstProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider,
      Provider<Mapper<ParallaxDB, ParallaxEntity>> parallaxMapperProvider) {
    this.dataModule = dataModule;
    this.firstProvider = firstProvider;
    this.mediaMapperProvider = mediaMapperProvider;
    this.parallaxMapperProvider = parallaxMapperProvider;
  }

  @Override
  public VisitRepository get() {
    return provideFromProviders(dataModule, firstProvider, mediaMapperProvider, parallaxMapperProvider);
  }

  public static ParallaxRepositoryFactory2 create(CacheModule dataModule,
      Provider<DataRefresher> firstProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider,
      Provider<Mapper<ParallaxDB, ParallaxEntity>> parallaxMapperProvider) {
    return new ParallaxRepositoryFactory2(dataModule, firstProvider, mediaMapperProvider, parallaxMapperProvider);
  }

  /** Proxies {@link CacheModule#provideParallaxRepository(DataRefresher, Mapper, Mapper)}. */
  public static VisitRepository provideFromProviders(CacheModule dataModule,
      Provider<DataRefresher> firstProvider,
      Provider<Mapper<MediaDB, MediaEntity>> mediaMapperProvider,
      Provider<Mapper<ParallaxDB, ParallaxEntity>> parallaxMapperProvider) {
    return provideChecked(dataModule, firstProvider.get(), mediaMapperProvider.get(), parallaxMapperProvider.get());
  }

  /**
   * The two Mapper parameters have distinct type arguments, so the compiler stops the media and
   * parallax mappers from being swapped.
   */
  public static VisitRepository provideChecked(CacheModule amodule, DataRefresher first,
      Mapper<MediaDB, MediaEntity> second, Mapper<ParallaxDB, ParallaxEntity> third) {
    VisitRepository parallaxRepository = amodule.provideParallaxRepository(first, second, third);
    return Preconditions.checkNotNull(parallaxRepository, "Cannot return null from a non-@Nullable @Provides method");
  }
}
