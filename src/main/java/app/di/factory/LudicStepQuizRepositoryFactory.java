/*
 * Supplies the mapper from LudicStepQuizDB to ChallengeQuiz, which CacheModule builds on top of an
 * answer mapper from AnswerDB to Answer. The answer mapper comes from its own provider, so that
 * binding must be resolvable before this one can produce anything.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.AnswerDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepQuizDB;
import fr.galmezo.apptourism.domain.model.quiz.Answer;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeQuiz;

import javax.inject.Provider;

public final class LudicStepQuizRepositoryFactory implements Provider {
  private final CacheModule module;

  /**
   * Holds the provider rather than the mapper, so the answer mapper is requested again on every
   * provideInstance call.
   */
  private final Provider<Mapper<AnswerDB, Answer>> answerRepositoryProvider;

  public LudicStepQuizRepositoryFactory(CacheModule module,
      Provider<Mapper<AnswerDB, Answer>> answerRepositoryProvider) {
    this.module = module;
    this.answerRepositoryProvider = answerRepositoryProvider;
  }

  public static LudicStepQuizRepositoryFactory create(CacheModule module,
      Provider<Mapper<AnswerDB, Answer>> answerRepositoryProvider) {
    return new LudicStepQuizRepositoryFactory(module, answerRepositoryProvider);
  }

  public static Mapper<LudicStepQuizDB, ChallengeQuiz> provideInstance(CacheModule module,
      Provider<Mapper<AnswerDB, Answer>> answerRepositoryProvider) {
    // The answer mapper is obtained before the module is called, so a failure in its provider
    // surfaces before provideLudicStepQuizMapper runs.
    return proxyProvideLudicStepQuizRepository(module, answerRepositoryProvider.get());
  }

  public static Mapper<LudicStepQuizDB, ChallengeQuiz> proxyProvideLudicStepQuizRepository(
      CacheModule module, Mapper<AnswerDB, Answer> answerRepository) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideLudicStepQuizMapper(answerRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Mapper<LudicStepQuizDB, ChallengeQuiz> get() {
    return provideInstance(module, answerRepositoryProvider);
  }
}
