package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.RegionDB;
import fr.galmezo.apptourism.domain.model.Region;

import javax.inject.Provider;

/**
 * Provides the region mapper from CacheModule without inputs. Each get() calls the module again.
 */
public final class RegionRepositoryFactory implements Provider {
  private final CacheModule module;

  public RegionRepositoryFactory(CacheModule module) {
    this.module = module;
  }

  public static RegionRepositoryFactory create(CacheModule module) {
    return new RegionRepositoryFactory(module);
  }

  public static Mapper<RegionDB, Region> provideInstance(CacheModule module) {
    return proxyProvideRegionRepository(module);
  }

  public static Mapper<RegionDB, Region> proxyProvideRegionRepository(CacheModule module) {
    // A null mapper throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(module.provideRegionMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Mapper<RegionDB, Region> get() {
    return provideInstance(module);
  }
}
