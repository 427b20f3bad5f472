/*
 * Supplies an OpinionDB to OpinionEntity mapper straight from CacheModule.provideOpinionMapper,
 * which takes no inputs.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.opinion.OpinionDB;
import fr.galmezo.apptourism.domain.model.opinion.OpinionEntity;

import javax.inject.Provider;

public final class OpinionCacheFactory implements Provider<Mapper<OpinionDB, OpinionEntity>> {
  private final CacheModule module;

  public OpinionCacheFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public Mapper<OpinionDB, OpinionEntity> get() {
    return provideInstance(module);
  }

  public static OpinionCacheFactory create(CacheModule module) {
    return new OpinionCacheFactory(module);
  }

  public static Mapper<OpinionDB, OpinionEntity> provideInstance(CacheModule module) {
    // Only forwards to the proxy method, since there are no dependencies to fetch. Each call asks
    // the module again.
    return proxyProvideOpinionMapper(module);
  }

  public static Mapper<OpinionDB, OpinionEntity> proxyProvideOpinionMapper(CacheModule instance) {
    // checkNotNull throws a NullPointerException with this message if provideOpinionMapper returns
    // null.
    return Preconditions.checkNotNull(instance.provideOpinionMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
