/*
 * Supplies the mapper from RegionDB to Region2 through CacheModule.provideRegionMapper, with no
 * other inputs. get() forwards to provideInstance, which forwards to proxyProvideRegionRepository.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.RegionDB;
import fr.galmezo.apptourism.domain.model.Region2;

import javax.inject.Provider;

public final class RegionRepositoryFactory implements Provider {
  private final CacheModule module;

  public RegionRepositoryFactory(CacheModule module) {
    this.module = module;
  }

  public static RegionRepositoryFactory create(CacheModule module) {
    return new RegionRepositoryFactory(module);
  }

  public static Mapper<RegionDB, Region2> provideInstance(CacheModule module) {
    return proxyProvideRegionRepository(module);
  }

  public static Mapper<RegionDB, Region2> proxyProvideRegionRepository(CacheModule module) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideRegionMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Mapper<RegionDB, Region2> get() {
    return provideInstance(module);
  }
}
