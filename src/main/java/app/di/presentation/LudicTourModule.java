/*
 * Wires the ludic tour screen. For each step kind (info, puzzle, question, quiz, race, trip) and
 * for the score, one method builds a presenter from use cases and another wraps that presenter in
 * a view bound to the hosting activity. provideTourView takes all seven views plus the tour
 * presenter, so requesting the tour view makes Dagger call every presenter and view method here,
 * and providePuzzleImageLoader, before LudicTourView is constructed. The activity is the only
 * state the module holds. No method carries a scope annotation, so Dagger calls them again for
 * each injection that needs their type.
 */
package app.di.presentation;

import dagger.Module;
import dagger.Provides;

import app.branding.BrandingManager;
import app.data.mapper.Mapper;
import app.tour.progress.LudicScoreSyncUseCase;
import app.tour.progress.StepProgressSyncUseCase;
import app.tour.progress.LudicScoresUseCase;
import app.tour.progress.TourProgressUpdater;
import app.tour.progress.TourProgressUseCase;
import app.tour.progress.TourLudUpdate;
import app.tour.progress.TourInProgressUseCase;
import app.tour.progress.TourProgressUpdate;
import app.tour.progress.TripStartUpdate;
import app.tour.usecase.GetItemsUseCase;
import app.tour.usecase.StopTour;
import app.location2.CompassUseCase;
import app.location2.LocationUpdatesUseCase;
import app.user.session.CurrentUserObserver;
import app.view.lifecycle.DisposableHost;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.presentation.activity.LudicTourActivity;
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicTourPresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicTourPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicTourView;
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicTourViewContract;
import fr.galmezo.apptourism.presentation.mvp.ludictour.info.LudicStepInfoPresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.info.LudicStepInfoPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.ludictour.info.LudicStepInfoView;
import fr.galmezo.apptourism.presentation.mvp.ludictour.info.LudicStepInfoView2;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.LudicStepPuzzlePresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.LudicStepPuzzleView;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.LudicStepPuzzleView2;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.PuzzlePresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.image.PuzzleImageLoader;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.image.PuzzleImageLoaderImpl;
import fr.galmezo.apptourism.presentation.mvp.ludictour.question.LudicStepQuestionPresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.question.LudicStepQuestionDisplay;
import fr.galmezo.apptourism.presentation.mvp.ludictour.question.LudicStepQuestionView;
import fr.galmezo.apptourism.presentation.mvp.ludictour.question.LudicQuestionPresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.quiz.LudicQuizView;
import fr.galmezo.apptourism.presentation.mvp.ludictour.quiz.LudicQuizStateView;
import fr.galmezo.apptourism.presentation.mvp.ludictour.quiz.LudicStepQuizView;
import fr.galmezo.apptourism.presentation.mvp.ludictour.quiz.QuizPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.ludictour.race.LudicStepRacePresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.race.LudicStepRaceViewContract;
import fr.galmezo.apptourism.presentation.mvp.ludictour.race.LudicStepRaceView;
import fr.galmezo.apptourism.presentation.mvp.ludictour.race.LudicRacePresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.LudicScorePresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.LudicScorePresenter2;
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.LudicScoreView;
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.LudicScoreView2;
import fr.galmezo.apptourism.presentation.mvp.ludictour.trip.LudicStepTripPresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.trip.LudicStepTripViewContract;
import fr.galmezo.apptourism.presentation.mvp.ludictour.trip.LudicStepTripView;
import fr.galmezo.apptourism.presentation.mvp.ludictour.trip.TripPresenter;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

/**
 * Provides the ludic tour presenters and the views bound to the hosting activity.
 */
@Module
public final class LudicTourModule {
    /**
     * Set once in the constructor; every view, the puzzle image loader and provideActivity hand
     * out this same instance, so one module serves exactly one activity.
     */
    private final LudicTourActivity activity;

    public LudicTourModule(LudicTourActivity activity) {
        this.activity = activity;
    }

    /**
     * DisposableHost, the use cases and the other non-view parameter types have no provider in
     * this module, so the component must bind them elsewhere.
     */
    @Provides
    public final LudicScorePresenter provideScorePresenter(final DisposableHost subscriber, final LudicScoreSyncUseCase syncLudicScores, final CurrentUserObserver getUserProfile, final StepProgressSyncUseCase sendLudicScore, final LudicScoresUseCase getLudicScores, final GetItemsUseCase getTourDetails) {
        // LudicScorePresenter2 takes only the trailing false, with no number and null. The other
        // presenters in this module get their own number (16, 32, 64, 128 or 256), so don't copy one
        // from a neighbouring call.
        return new LudicScorePresenter2(subscriber, syncLudicScores, getUserProfile, sendLudicScore, getLudicScores, getTourDetails, false);
    }

    /**
     * The presenter comes from provideScorePresenter, and the view gets it along with the module's
     * activity; LudicTourView receives this view through provideTourView.
     */
    @Provides
    public final LudicScoreView2 provideScoreView(final LudicScorePresenter presenter) {
        return new LudicScoreView(this.activity, presenter);
    }

    /**
     * The Mapper<MediaEntity, MediaViewModel> binding is not made here and must come from another
     * module; the call ends with false, 16 and null, as provideTourPresenter's does.
     */
    @Provides
    public final LudicStepInfoPresenter provideInfoPresenter(final DisposableHost subscriber, final BrandingManager brandingService, final TourProgressUpdater completeLudicStep, final Mapper<MediaEntity, MediaViewModel> mediaMapper) {
        return new LudicStepInfoPresenterImpl(subscriber, brandingService, completeLudicStep, mediaMapper, false, 16, null);
    }

    @Provides
    public final LudicStepInfoView2 provideInfoView(final LudicStepInfoPresenter presenter) {
        return new LudicStepInfoView(this.activity, presenter);
    }

    /**
     * The PuzzleImageLoader parameter is satisfied by providePuzzleImageLoader below, so this
     * presenter also depends on the activity; the trailing values are false, 64 and null.
     */
    @Provides
    public final LudicStepPuzzlePresenter providePuzzlePresenter(final DisposableHost subscriber, final BrandingManager brandingService, final PuzzleImageLoader puzzleImageLoader, final TourProgressUseCase getLudicStepProgress, final TourLudUpdate updateLudicStepProgress, final TourProgressUpdater completeLudicStep) {
        return new PuzzlePresenter(subscriber, brandingService, puzzleImageLoader, getLudicStepProgress, updateLudicStepProgress, completeLudicStep, false, 64, null);
    }

    @Provides
    public final LudicStepPuzzleView2 providePuzzleView(final LudicStepPuzzlePresenter presenter) {
        return new LudicStepPuzzleView(this.activity, presenter);
    }

    /**
     * Dagger matches parameters by type, so this list can put brandingService last while the
     * constructor takes it second; only the order in the constructor call matters.
     */
    @Provides
    public final LudicStepQuestionPresenter provideQuestionPresenter(final DisposableHost subscriber, final TourProgressUpdater completeLudicStep, final TourProgressUseCase getLudicStepProgress, final TourLudUpdate updateLudicStepProgress, final BrandingManager brandingService) {
        return new LudicQuestionPresenter(subscriber, brandingService, completeLudicStep, getLudicStepProgress, updateLudicStepProgress, false, 32, null);
    }

    /**
     * This step view is bound as LudicStepQuestionDisplay, the exact type provideTourView asks
     * for.
     */
    @Provides
    public final LudicStepQuestionDisplay provideQuestionDisplay(final LudicStepQuestionPresenter presenter) {
        return new LudicStepQuestionView(this.activity, presenter);
    }

    /**
     * The quiz presenter is bound to LudicQuizView, so provideQuizView below asks for
     * LudicQuizView as its presenter argument; the trailing values are false, 32 and null, as in
     * provideQuestionPresenter.
     */
    @Provides
    public final LudicQuizView provideQuizPresenter(final DisposableHost subscriber, final BrandingManager brandingService, final TourProgressUpdater completeLudicStep, final TourProgressUseCase getLudicStepProgress, final TourLudUpdate updateLudicStepProgress) {
        return new QuizPresenterImpl(subscriber, brandingService, completeLudicStep, getLudicStepProgress, updateLudicStepProgress, false, 32, null);
    }

    /**
     * Wraps the LudicQuizView binding from provideQuizPresenter; the result is bound as
     * LudicQuizStateView, the type provideTourView expects for its quiz step.
     */
    @Provides
    public final LudicQuizStateView provideQuizView(final LudicQuizView presenter) {
        return new LudicStepQuizView(this.activity, presenter);
    }

    /**
     * Adds LocationUpdatesUseCase and TourProgressUpdate to the common step dependencies, passed
     * in that order after completeLudicStep; the trailing values are false, 128 and null.
     */
    @Provides
    public final LudicStepRacePresenter provideRacePresenter(final DisposableHost subscriber, final BrandingManager brandingService, final TourProgressUseCase getLudicStepProgress, final TourLudUpdate updateLudicStepProgress, final TourProgressUpdater completeLudicStep, final LocationUpdatesUseCase observeLocation, final TourProgressUpdate updateLudicRacePointReached) {
        return new LudicRacePresenter(subscriber, brandingService, getLudicStepProgress, updateLudicStepProgress, completeLudicStep, observeLocation, updateLudicRacePointReached, false, 128, null);
    }

    @Provides
    public final LudicStepRaceViewContract provideRaceView(final LudicStepRacePresenter presenter) {
        return new LudicStepRaceView(this.activity, presenter);
    }

    /**
     * Follows the race presenter's pattern, with a CompassUseCase before the location use case and
     * a TripStartUpdate after it; the trailing values are false, 256 and null.
     */
    @Provides
    public final LudicStepTripPresenter provideTripPresenter(final DisposableHost subscriber, final BrandingManager brandingService, final TourProgressUseCase getLudicStepProgress, final TourLudUpdate updateLudicStepProgress, final TourProgressUpdater completeLudicStep, final CompassUseCase observeCompass, final LocationUpdatesUseCase observeLocation, final TripStartUpdate updateLudicTripReached) {
        return new TripPresenter(subscriber, brandingService, getLudicStepProgress, updateLudicStepProgress, completeLudicStep, observeCompass, observeLocation, updateLudicTripReached, false, 256, null);
    }

    @Provides
    public final LudicStepTripViewContract provideTripView(final LudicStepTripPresenter presenter) {
        return new LudicStepTripView(this.activity, presenter);
    }

    /**
     * Exposes the module's activity to the rest of the graph, so other bindings can depend on
     * LudicTourActivity without their own module holding it.
     */
    @Provides
    public final LudicTourActivity provideActivity() {
        return this.activity;
    }

    /**
     * The tour-level presenter takes TourInProgressUseCase and StopTour instead of step progress
     * use cases; it receives false, 16 and null, the same trailing values as provideInfoPresenter.
     */
    @Provides
    public final LudicTourPresenter provideTourPresenter(final DisposableHost subscriber, final BrandingManager brandingService, final TourInProgressUseCase getLudicTourInProgress, final StopTour stopTour) {
        return new LudicTourPresenterImpl(subscriber, brandingService, getLudicTourInProgress, stopTour, false, 16, null);
    }

    /**
     * LudicTourView receives the presenter, then the info, puzzle, question, quiz, race, trip and
     * score views in that order; all of them come from this module, so requesting this binding
     * builds every view and presenter.
     */
    @Provides
    public final LudicTourViewContract provideTourView(final LudicTourPresenter presenter, final LudicStepInfoView2 stepInfoView, final LudicStepPuzzleView2 stepPuzzleView, final LudicStepQuestionDisplay stepQuestionView, final LudicQuizStateView stepQuizView, final LudicStepRaceViewContract stepRaceView, final LudicStepTripViewContract stepTripView, final LudicScoreView2 scoreView) {
        return new LudicTourView(this.activity, presenter, stepInfoView, stepPuzzleView, stepQuestionView, stepQuizView, stepRaceView, stepTripView, scoreView);
    }

    /**
     * Builds a new loader bound to the module's activity each time one is needed; within this
     * module, providePuzzlePresenter is its only consumer.
     */
    @Provides
    public final PuzzleImageLoader providePuzzleImageLoader() {
        return new PuzzleImageLoaderImpl(this.activity);
    }
}
