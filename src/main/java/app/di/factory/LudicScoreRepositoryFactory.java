/*
 * Supplies a Mapper from LudicScoreDB to LudicScoreEntity by calling
 * CacheModule.provideLudicScoreMapper, which takes no arguments, so the factory holds only the
 * module. Each get() calls the module method again and returns its result after a null check.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicScoreDB;
import fr.galmezo.apptourism.domain.model.challenge.LudicScoreEntity;
import app.data.mapper.Mapper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LudicScoreRepositoryFactory implements Provider {
  private final CacheModule module;

  public LudicScoreRepositoryFactory(CacheModule module) {
    this.module = module;
  }

  public static LudicScoreRepositoryFactory create(CacheModule module) {
    return new LudicScoreRepositoryFactory(module);
  }

  public static Mapper<LudicScoreDB, LudicScoreEntity> provideInstance(CacheModule module) {
    return proxyProvide(module);
  }

  public static Mapper<LudicScoreDB, LudicScoreEntity> proxyProvide(CacheModule module) {
    // A null mapper from the module raises NullPointerException with this message.
    return(Mapper<LudicScoreDB, LudicScoreEntity>) Preconditions.checkNotNull(module.provideLudicScoreMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Mapper<LudicScoreDB, LudicScoreEntity> get() {
    return provideInstance(module);
  }
}
