/*
 * Supplies the StepDB-to-StepResumeEntity mapper from CacheModule.provideStepResumeMapper, which
 * needs no inputs, so the module is the only state.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;
import fr.galmezo.apptourism.domain.model.tour.step.StepResumeEntity;

import javax.inject.Provider;

public final class StepDbFactory implements Provider<Mapper<StepDB, StepResumeEntity>> {
  private final CacheModule module;

  public StepDbFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public Mapper<StepDB, StepResumeEntity> get() {
    // No mapper is cached; every call asks the module again.
    return provideStepDbProxy(module);
  }

  public static StepDbFactory create(CacheModule module) {
    return new StepDbFactory(module);
  }

  public static Mapper<StepDB, StepResumeEntity> provideStepDbProxy(CacheModule instance) {
    // There is nothing to resolve, so the proxy only forwards.
    return provideStepDb(instance);
  }

  public static Mapper<StepDB, StepResumeEntity> provideStepDb(CacheModule instance) {
    // A null result makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStepResumeMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
