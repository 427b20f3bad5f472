/*
 * Supplies the mapper from CriteriaDB to CriteriaEntity through CacheModule.provideCriteriaMapper;
 * get(), provideInstance and proxyProvideCriteriaMapper each pass straight to the next, and since
 * no instance is kept, every get() asks the module again.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.CriteriaDB;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;

import app.data.mapper.Mapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CriteriaCacheProvider implements Provider<Mapper<CriteriaDB, CriteriaEntity>> {
  /**
   * Not null-checked on construction; a null module only fails later, when get() calls
   * provideCriteriaMapper on it.
   */
  private final CacheModule module;

  public CriteriaCacheProvider(CacheModule module) {
    this.module = module;
  }

  @Override
  public Mapper<CriteriaDB, CriteriaEntity> get() {
    return provideInstance(module);
  }

  public static CriteriaCacheProvider create(CacheModule module) {
    return new CriteriaCacheProvider(module);
  }

  public static Mapper<CriteriaDB, CriteriaEntity> provideInstance(CacheModule module) {
    return proxyProvideCriteriaMapper(module);
  }

  public static Mapper<CriteriaDB, CriteriaEntity> proxyProvideCriteriaMapper(CacheModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCriteriaMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
