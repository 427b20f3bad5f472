/*
 * Builds a ScoreRepository through CacheModule.provideOpinionRepository from an OpinionSource and
 * an OpinionDB to OpinionEntity mapper. OpinionCacheFactory in this package implements the same
 * Provider type that mapperProvider expects. Both inputs are resolved only when an instance is
 * requested.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import app.data.repository2.ScoreRepository;
import app.opinion.cache.OpinionSource;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.opinion.OpinionDB;
import fr.galmezo.apptourism.domain.model.opinion.OpinionEntity;

import javax.inject.Provider;

public final class OpinionRepositoryFactory implements Provider<ScoreRepository> {
  private final CacheModule module;

  /**
   * Gives the OpinionSource passed as the first argument of provideOpinionRepository.
   */
  private final Provider<OpinionSource> dataSourceProvider;

  /**
   * Gives the mapper passed as the second argument.
   */
  private final Provider<Mapper<OpinionDB, OpinionEntity>> mapperProvider;

  public OpinionRepositoryFactory(CacheModule module,
      Provider<OpinionSource> dataSourceProvider,
      Provider<Mapper<OpinionDB, OpinionEntity>> mapperProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ScoreRepository get() {
    // Each call fetches both inputs and builds again, because nothing is cached in this class.
    return provideInstance(module, dataSourceProvider, mapperProvider);
  }

  public static OpinionRepositoryFactory create(CacheModule module,
      Provider<OpinionSource> dataSourceProvider,
      Provider<Mapper<OpinionDB, OpinionEntity>> mapperProvider) {
    return new OpinionRepositoryFactory(module, dataSourceProvider, mapperProvider);
  }

  public static ScoreRepository provideInstance(CacheModule module,
      Provider<OpinionSource> dataSourceProvider,
      Provider<Mapper<OpinionDB, OpinionEntity>> mapperProvider) {
    // The data source is fetched before the mapper, following left-to-right argument evaluation.
    return proxyProvideOpinionRepository(module, dataSourceProvider.get(), mapperProvider.get());
  }

  public static ScoreRepository proxyProvideOpinionRepository(CacheModule instance,
      OpinionSource dataSource, Mapper<OpinionDB, OpinionEntity> mapper) {
    // A null repository from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideOpinionRepository(dataSource, mapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
