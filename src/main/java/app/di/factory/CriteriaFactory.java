/*
 * Builds a ChallengeRepository on demand by resolving a CriteriaDataSource and a
 * CriteriaDB-to-CriteriaEntity mapper from their providers and passing both to
 * CacheModule.provideCriteriaRepository. get() routes through the provider-taking static method,
 * which resolves the providers, and then through the value-taking static method, which makes the
 * module call and rejects a null result.
 */
package app.di.factory;

import app.cache.query.CriteriaDataSource;
import app.data.mapper.Mapper;
import app.data.repository2.ChallengeRepository;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.CriteriaDB;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;

import javax.inject.Provider;

/**
 * Supplies ChallengeRepository from CacheModule's provideCriteriaRepository, combining the criteria
 * data source with the criteria mapper.
 */
public final class CriteriaFactory implements Provider<ChallengeRepository> {
  /**
   * The module is held but not called at construction; every get() invokes its
   * provideCriteriaRepository again.
   */
  private final CacheModule module;

  /**
   * The providers are stored unresolved, so each dependency is fetched only when get() runs, once
   * per call.
   */
  private final Provider<CriteriaDataSource> criteriaDataSourceProvider;

  private final Provider<Mapper<CriteriaDB, CriteriaEntity>> criteriaMapperProvider;

  public CriteriaFactory(CacheModule module,
      Provider<CriteriaDataSource> criteriaDataSourceProvider,
      Provider<Mapper<CriteriaDB, CriteriaEntity>> criteriaMapperProvider) {
    this.module = module;
    this.criteriaDataSourceProvider = criteriaDataSourceProvider;
    this.criteriaMapperProvider = criteriaMapperProvider;
  }

  @Override
  public ChallengeRepository get() {
    return provideCriteriaProxy(module, criteriaDataSourceProvider, criteriaMapperProvider);
  }

  public static CriteriaFactory create(CacheModule module,
      Provider<CriteriaDataSource> criteriaDataSourceProvider,
      Provider<Mapper<CriteriaDB, CriteriaEntity>> criteriaMapperProvider) {
    return new CriteriaFactory(module, criteriaDataSourceProvider, criteriaMapperProvider);
  }

  public static ChallengeRepository provideCriteriaProxy(CacheModule instance,
      Provider<CriteriaDataSource> criteriaDataSourceProvider,
      Provider<Mapper<CriteriaDB, CriteriaEntity>> criteriaMapperProvider) {
    // Java evaluates arguments left to right, so the data source is resolved before the mapper.
    return provideCriteria(instance, criteriaDataSourceProvider.get(), criteriaMapperProvider.get());
  }

  public static ChallengeRepository provideCriteria(CacheModule instance,
      CriteriaDataSource criteriaDataSource, Mapper<CriteriaDB, CriteriaEntity> criteriaMapper) {
    // Dagger's checkNotNull throws NullPointerException with this message if the module returns
    // null, so this either returns a non-null repository or throws.
    return Preconditions.checkNotNull(instance.provideCriteriaRepository(criteriaDataSource, criteriaMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
