/*
 * Supplies the mapper from LudicStepDB to Challenge, which CacheModule.provideLudicStepMapper
 * composes from six per-kind mappers: info, puzzle, quiz, question, race and trip. The factory
 * holds one Provider per sub-mapper and resolves all six on every get(). The flow is get() to
 * provideInstance to provide, with the null check at the end, and no built mapper is kept between
 * calls.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepInfoDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepPuzzleDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepQuestionDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepQuizDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRaceDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepTripDB;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import app.data.mapper.Mapper;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LudicStepsProviderFactory implements Provider<Mapper<LudicStepDB, Challenge>> {
  private final CacheModule module;

  /**
   * Named modelProvider but supplies the info mapper from LudicStepInfoDB to ChallengeInfo, the
   * same type that LudicStepInfoFactory in this package supplies.
   */
  private final Provider<Mapper<LudicStepInfoDB, Challenge.ChallengeInfo>> modelProvider;

  private final Provider<Mapper<LudicStepPuzzleDB, Challenge.ChallengePuzzle>> puzzleProvider;

  private final Provider<Mapper<LudicStepQuizDB, Challenge.ChallengeQuiz>> quizProvider;

  private final Provider<Mapper<LudicStepQuestionDB, Challenge.ChallengeQuestion>> questionProvider;

  private final Provider<Mapper<LudicStepRaceDB, Challenge.ChallengeRace>> raceProvider;

  private final Provider<Mapper<LudicStepTripDB, Challenge.ChallengeTrip>> tripProvider;

  /**
   * All six mapper providers are stored without being called, so constructing the factory builds
   * no mapper. The parameter order here must line up with create, provideInstance and provide,
   * though the distinct generic types turn a mix-up into a compile error.
   */
  public LudicStepsProviderFactory(
      CacheModule module,
      Provider<Mapper<LudicStepInfoDB, Challenge.ChallengeInfo>> modelProvider,
      Provider<Mapper<LudicStepPuzzleDB, Challenge.ChallengePuzzle>> puzzleProvider,
      Provider<Mapper<LudicStepQuizDB, Challenge.ChallengeQuiz>> quizProvider,
      Provider<Mapper<LudicStepQuestionDB, Challenge.ChallengeQuestion>> questionProvider,
      Provider<Mapper<LudicStepRaceDB, Challenge.ChallengeRace>> raceProvider,
      Provider<Mapper<LudicStepTripDB, Challenge.ChallengeTrip>> tripProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.puzzleProvider = puzzleProvider;
    this.quizProvider = quizProvider;
    this.questionProvider = questionProvider;
    this.raceProvider = raceProvider;
    this.tripProvider = tripProvider;
  }

  @Override
  public Mapper<LudicStepDB, Challenge> get() {
    // Passes every stored field through unchanged; adding another sub-mapper means extending the
    // constructor, create, provideInstance, provide and this call together.
    return provideInstance(module, modelProvider, puzzleProvider, quizProvider, questionProvider, raceProvider, tripProvider);
  }

  public static LudicStepsProviderFactory create(
      CacheModule module,
      Provider<Mapper<LudicStepInfoDB, Challenge.ChallengeInfo>> modelProvider,
      Provider<Mapper<LudicStepPuzzleDB, Challenge.ChallengePuzzle>> puzzleProvider,
      Provider<Mapper<LudicStepQuizDB, Challenge.ChallengeQuiz>> quizProvider,
      Provider<Mapper<LudicStepQuestionDB, Challenge.ChallengeQuestion>> questionProvider,
      Provider<Mapper<LudicStepRaceDB, Challenge.ChallengeRace>> raceProvider,
      Provider<Mapper<LudicStepTripDB, Challenge.ChallengeTrip>> tripProvider) {
    return new LudicStepsProviderFactory(module, modelProvider, puzzleProvider, quizProvider, questionProvider, raceProvider, tripProvider);
  }

  public static Mapper<LudicStepDB, Challenge> provideInstance(
      CacheModule instance,
      Provider<Mapper<LudicStepInfoDB, Challenge.ChallengeInfo>> modelProvider,
      Provider<Mapper<LudicStepPuzzleDB, Challenge.ChallengePuzzle>> puzzleProvider,
      Provider<Mapper<LudicStepQuizDB, Challenge.ChallengeQuiz>> quizProvider,
      Provider<Mapper<LudicStepQuestionDB, Challenge.ChallengeQuestion>> questionProvider,
      Provider<Mapper<LudicStepRaceDB, Challenge.ChallengeRace>> raceProvider,
      Provider<Mapper<LudicStepTripDB, Challenge.ChallengeTrip>> tripProvider) {
    // Resolves the six providers left to right, info first and trip last, so a provider that
    // throws leaves the later ones uncalled.
    return provide(instance, modelProvider.get(), puzzleProvider.get(), quizProvider.get(), questionProvider.get(), raceProvider.get(), tripProvider.get());
  }

  public static Mapper<LudicStepDB, Challenge> provide(
      CacheModule instance,
      Mapper<LudicStepInfoDB, Challenge.ChallengeInfo> modelMapper,
      Mapper<LudicStepPuzzleDB, Challenge.ChallengePuzzle> puzzleMapper,
      Mapper<LudicStepQuizDB, Challenge.ChallengeQuiz> quizMapper,
      Mapper<LudicStepQuestionDB, Challenge.ChallengeQuestion> questionMapper,
      Mapper<LudicStepRaceDB, Challenge.ChallengeRace> raceMapper,
      Mapper<LudicStepTripDB, Challenge.ChallengeTrip> tripMapper) {
    // The six mappers reach the module in the same order they were received; a null return
    // triggers NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.provideLudicStepMapper(modelMapper, puzzleMapper, quizMapper, questionMapper, raceMapper, tripMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
