/*
 * Supplies Dagger with a LudicTourViewContract produced by LudicTourModule.provideTourView. The
 * instance stores the module and eight providers, and get() passes all of them to provideInstance.
 * provideInstance resolves each provider once per call and hands the values to proxyProvide, where
 * the module call happens and a null result is rejected. Since no result is kept here, every get()
 * resolves all eight providers and calls the module again.
 */
package app.di.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicTourPresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicTourViewContract;
import fr.galmezo.apptourism.presentation.mvp.ludictour.info.LudicStepInfoView2;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.LudicStepPuzzleView2;
import fr.galmezo.apptourism.presentation.mvp.ludictour.question.LudicStepQuestionDisplay;
import fr.galmezo.apptourism.presentation.mvp.ludictour.quiz.LudicQuizStateView;
import fr.galmezo.apptourism.presentation.mvp.ludictour.race.LudicStepRaceViewContract;
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.LudicScoreView2;
import fr.galmezo.apptourism.presentation.mvp.ludictour.trip.LudicStepTripViewContract;

/**
 * Assembles LudicTourViewContract from the tour presenter and one component per step kind: info,
 * puzzle, question, quiz, race, trip and score.
 */
public final class LudicTourViewFactory implements Provider<LudicTourViewContract> {
  private final LudicTourModule module;

  /**
   * The presenter provider comes first in every signature in this class, matching
   * provideTourView's first parameter.
   */
  private final Provider<LudicTourPresenter> presenterProvider;

  private final Provider<LudicStepInfoView2> infoProvider;

  private final Provider<LudicStepPuzzleView2> puzzleProvider;

  private final Provider<LudicStepQuestionDisplay> questionProvider;

  private final Provider<LudicQuizStateView> quizProvider;

  private final Provider<LudicStepRaceViewContract> raceProvider;

  private final Provider<LudicStepTripViewContract> tripProvider;

  private final Provider<LudicScoreView2> scoreProvider;

  /**
   * Each provider is stored unresolved. Nothing is fetched until get() is called, so constructing
   * the factory builds no step component.
   */
  public LudicTourViewFactory(LudicTourModule module,
      Provider<LudicTourPresenter> presenterProvider,
      Provider<LudicStepInfoView2> infoProvider,
      Provider<LudicStepPuzzleView2> puzzleProvider,
      Provider<LudicStepQuestionDisplay> questionProvider,
      Provider<LudicQuizStateView> quizProvider,
      Provider<LudicStepRaceViewContract> raceProvider,
      Provider<LudicStepTripViewContract> tripProvider,
      Provider<LudicScoreView2> scoreProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.infoProvider = infoProvider;
    this.puzzleProvider = puzzleProvider;
    this.questionProvider = questionProvider;
    this.quizProvider = quizProvider;
    this.raceProvider = raceProvider;
    this.tripProvider = tripProvider;
    this.scoreProvider = scoreProvider;
  }

  @Override
  public LudicTourViewContract get() {
    return provideInstance(module, presenterProvider, infoProvider, puzzleProvider, questionProvider, quizProvider, raceProvider, tripProvider, scoreProvider);
  }

  /**
   * Static equivalent of the constructor; the argument order must match it, with the presenter
   * first and score last.
   */
  public static LudicTourViewFactory create(LudicTourModule module,
      Provider<LudicTourPresenter> presenterProvider,
      Provider<LudicStepInfoView2> infoProvider,
      Provider<LudicStepPuzzleView2> puzzleProvider,
      Provider<LudicStepQuestionDisplay> questionProvider,
      Provider<LudicQuizStateView> quizProvider,
      Provider<LudicStepRaceViewContract> raceProvider,
      Provider<LudicStepTripViewContract> tripProvider,
      Provider<LudicScoreView2> scoreProvider) {
    return new LudicTourViewFactory(module, presenterProvider, infoProvider, puzzleProvider, questionProvider, quizProvider, raceProvider, tripProvider, scoreProvider);
  }

  public static LudicTourViewContract provideInstance(LudicTourModule module,
      Provider<LudicTourPresenter> presenterProvider,
      Provider<LudicStepInfoView2> infoProvider,
      Provider<LudicStepPuzzleView2> puzzleProvider,
      Provider<LudicStepQuestionDisplay> questionProvider,
      Provider<LudicQuizStateView> quizProvider,
      Provider<LudicStepRaceViewContract> raceProvider,
      Provider<LudicStepTripViewContract> tripProvider,
      Provider<LudicScoreView2> scoreProvider) {
    // Java evaluates these get() calls left to right, so the presenter is obtained before the
    // info, puzzle, question, quiz, race, trip and score components. If any provider throws, the
    // providers after it are not called and the module is not reached.
    return proxyProvide(module, presenterProvider.get(), infoProvider.get(), puzzleProvider.get(), questionProvider.get(), quizProvider.get(), raceProvider.get(), tripProvider.get(), scoreProvider.get());
  }

  public static LudicTourViewContract proxyProvide(LudicTourModule instance,
      LudicTourPresenter presenter, LudicStepInfoView2 info, LudicStepPuzzleView2 puzzle,
      LudicStepQuestionDisplay question, LudicQuizStateView quiz, LudicStepRaceViewContract race,
      LudicStepTripViewContract trip, LudicScoreView2 score) {
    // The module receives the eight values in the order they were resolved. A null return from
    // provideTourView raises NullPointerException with this message instead of handing null to the
    // injection site.
    return Preconditions.checkNotNull(instance.provideTourView(presenter, info, puzzle, question, quiz, race, trip, score), "Cannot return null from a non-@Nullable @Provides method");
  }
}
