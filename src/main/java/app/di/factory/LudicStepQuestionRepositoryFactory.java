/*
 * Supplies the mapper from LudicStepQuestionDB to ChallengeQuestion. It has no dependency besides
 * CacheModule, so get(), provideInstance and proxyProvideLudicStepQuestionRepository only pass the
 * module down to provideLudicStepQuestionMapper.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepQuestionDB;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeQuestion;

import javax.inject.Provider;

public final class LudicStepQuestionRepositoryFactory implements Provider {
  private final CacheModule module;

  public LudicStepQuestionRepositoryFactory(CacheModule module) {
    this.module = module;
  }

  public static LudicStepQuestionRepositoryFactory create(CacheModule module) {
    return new LudicStepQuestionRepositoryFactory(module);
  }

  public static Mapper<LudicStepQuestionDB, ChallengeQuestion> provideInstance(
      CacheModule module) {
    return proxyProvideLudicStepQuestionRepository(module);
  }

  public static Mapper<LudicStepQuestionDB, ChallengeQuestion> proxyProvideLudicStepQuestionRepository(
      CacheModule module) {
    // The module's result is checked here, and a null throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideLudicStepQuestionMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Mapper<LudicStepQuestionDB, ChallengeQuestion> get() {
    return provideInstance(module);
  }
}
