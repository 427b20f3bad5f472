/*
 * Presenter for the ludic tour score screen. onScoreUpdated stores the params. refresh clears the
 * help selection, builds a first RankList from the progress (points, hints, duration and failed
 * steps), starts a score sync and then observes the current user. A signed-in user's score is sent
 * before the score list loads; with no user the list loads at once. Each async result copies the
 * stored RankList with one field changed and republishes it to the view. Every subscription is
 * added to the injected host's composite disposable, and params must be set before refresh or
 * loadRank.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.score;

import app.tour.usecase.GetItemsUseCase;
import app.tour.progress.LudicScoreSyncUseCase;
import app.tour.progress.LudicScoresUseCase;
import app.tour.progress.StepProgressSyncUseCase;
import app.user.session.CurrentUserObserver;
import app.rx.threading.ThreadSwitchKt;
import app.view.lifecycle.DisposableHost;
import app.core.resource.Optional;
import app.shared.core.format.TimeFormatter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import fr.galmezo.apptourism.domain.model.UserEntity;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import fr.galmezo.apptourism.domain.model.challenge.LudicScoreEntity;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.data.RankList;
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.data.ScoreParams;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.HelpOption;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepController;

import java.util.Iterator;
import java.util.List;

import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LudicScorePresenter2 implements LudicScorePresenter {
  /**
   * The handlers subscribeBy uses when none is given: errors go to RxJavaPlugins, completion does
   * nothing.
   */
  private static final Function1<Throwable, Unit> ON_ERROR = new Function1<Throwable, Unit>() {
    @Override public Unit invoke(Throwable error) {
      RxJavaPlugins.onError(new OnErrorNotImplementedException(error));
      return Unit.INSTANCE;
    }
  };
  private static final Function0<Unit> ON_COMPLETE = new Function0<Unit>() {
    @Override public Unit invoke() {
      return Unit.INSTANCE;
    }
  };

  /**
   * Set and cleared through setView; every use below checks for null, so results that arrive with
   * no view attached are dropped.
   */
  @Nullable private LudicScoreView2 view;

  @Override @Nullable public LudicScoreView2 getView() {
    return view;
  }

  @Override public void setView(@Nullable LudicScoreView2 view) {
    this.view = view;
  }

  /**
   * Host whose composite disposable collects every subscription made here, so disposing it cancels
   * all pending work.
   */
  @NotNull private final DisposableHost rxSubscriber;
  @NotNull private final LudicScoreSyncUseCase syncLudicScores;
  @NotNull private final CurrentUserObserver getUserProfile;
  @NotNull private final StepProgressSyncUseCase sendLudicScore;
  @NotNull private final LudicScoresUseCase getLudicScores;
  @NotNull private final GetItemsUseCase getTourDetails;

  public LudicScorePresenter2(
      @NotNull DisposableHost rxSubscriber,
      @NotNull LudicScoreSyncUseCase syncLudicScores,
      @NotNull CurrentUserObserver getUserProfile,
      @NotNull StepProgressSyncUseCase sendLudicScore,
      @NotNull LudicScoresUseCase getLudicScores,
      @NotNull GetItemsUseCase getTourDetails,
      boolean active
  ) {
    this.rxSubscriber = rxSubscriber;
    this.syncLudicScores = syncLudicScores;
    this.getUserProfile = getUserProfile;
    this.sendLudicScore = sendLudicScore;
    this.getLudicScores = getLudicScores;
    this.getTourDetails = getTourDetails;
  }

  @Override public void setActive(boolean activeState) {}

  /**
   * Null until onScoreUpdated runs; refresh, loadRank and the lazy points all read it.
   */
  private ScoreParams params;
  /**
   * Last published RankList; null until buildInitialState, after which the user and score
   * callbacks build on it.
   */
  private RankList state;
  // Score of the current progress, computed once on first use
  private final kotlin.Lazy points = LazyKt.lazy((Function0<Integer>) (new Function0<Integer>() {
    @Override public Integer invoke() {
      return ScoreCalculator.totalScore(params.getProgress());
    }
  }));
  /**
   * The first call runs totalScore on the params present at that moment; later calls return that
   * same number even if onScoreUpdated replaces the params.
   */
  private final int getPoints() {
    return ((Number) this.points.getValue()).intValue();
  }

  @Override public void loadRank() {
    // Only the first tour emission is used; a stream that ends without emitting goes to ON_ERROR
    // instead.
    Single<TourEntity> tourSingle = this.getTourDetails.execute(new GetItemsUseCase.ItemParams(this.params.getTourId())).firstOrError();
    Disposable disposable = SubscribersKt.subscribeBy(tourSingle, ON_ERROR, new Function1<TourEntity, Unit>() {
      @Override public Unit invoke(@NotNull TourEntity tour) {
        LudicScoreView2 currentView = getView();
        if (currentView != null) {
          currentView.showError(getPoints(), tour.getTitle());
        }
        return Unit.INSTANCE;
      }
    });
    // Tied to the host so disposing it cancels a pending tour lookup.
    DisposableKt.addTo(disposable, this.getSubscriber().getCompositeDisposable());
  }

  @Override public void onScoreUpdated(@NotNull ScoreParams params) {
    this.params = params;
  }

  @Override public void refresh() {
    // The view is used here as a LudicStepController to reset any chosen help option before the
    // score is rebuilt.
    LudicStepController stepController = this.getView();
    if (stepController != null) {
      stepController.selectHelp(HelpOption.NONE);
    }

    // buildInitialState must run first: the user and score callbacks copy state, and with no state
    // they publish null, which never reaches the view.
    this.buildInitialState();
    this.syncScores();
    this.loadUserProfile();
  }

  private final void buildInitialState() {
    Long endTime;
    // An unfinished run has no end time, so the clock stands in: start 1,000,000, now 1,125,500
    // gives 125,500 ms.
    long calculatedEnd = (endTime = this.params.getProgress().getEndTime()) != null
        ? (long)endTime
        : System.currentTimeMillis();
    long duration = calculatedEnd - this.params.getProgress().getStartTime();
    int scores = this.getPoints();
    int hints = 0;
    List<LudicStepProgress> steps = this.params.getProgress().getSteps();
    Iterator<LudicStepProgress> stepIterator = steps.iterator();

    while(stepIterator.hasNext()) {
      LudicStepProgress step = stepIterator.next();
      // Hints are summed over all steps, whatever their outcome.
      hints += step.getHintsUsed();
    }

    // Integer division truncates to whole seconds, so 125,500 ms is formatted as 125 seconds.
    String formattedDuration = TimeFormatter.formatDuration((int)(duration / (long)1000));
    List<LudicStepProgress> stepList = this.params.getProgress().getSteps();
    int errors = 0;
    // Counts only steps whose success is exactly false; steps with a null success are not errors.
    if (stepList.isEmpty()) {
      errors = 0;
    } else {
      Iterator<LudicStepProgress> errorIterator = stepList.iterator();

      while(errorIterator.hasNext()) {
        LudicStepProgress it = errorIterator.next();
        // areEqual tolerates a null Boolean; the overflow check throws if the counter wraps
        // negative.
        if (Intrinsics.areEqual(it.getSuccess(), false) && ++errors < 0) {
          CollectionsKt.throwCountOverflow();
        }
      }
    }

    // The score list and the user flag start null and are filled in by later callbacks.
    this.publishState(new RankList(scores, hints, formattedDuration, errors, (List)null, (Boolean)null));
  }

  /**
   * The state is stored even when null, but only a non-null state is shown.
   */
  private final void publishState(RankList newState) {
    this.state = newState;
    if (newState != null) {
      LudicScoreView2 currentView = this.getView();
      if (currentView != null) {
        currentView.showRank(newState);
      }
    }

  }

  private final void syncScores() {
    // Fire-and-forget sync that runs alongside the user lookup; nothing waits on it and it has no
    // success handler.
    Disposable disposable = this.syncLudicScores.syncLudicScores(new LudicScoreSyncUseCase.LudicScoreSyncParams(this.params.getTourId())).subscribe();
    DisposableKt.addTo(disposable, this.getSubscriber().getCompositeDisposable());
  }

  private final void applyUserProfile(Optional<UserEntity> user) {
    RankList newState = this.state;
    // The mask 31 (binary 11111) keeps the first five fields from the current state, so only the
    // sixth, the user flag, takes the new value.
    RankList updatedState = newState != null
        ? RankList.copy$default(newState, 0, 0, (String)null, 0, (List)null,
                                (Boolean)(user.isPresent()), 31, (Object)null)
        : null;
    this.publishState(updatedState);
    // Loading waits for the send to finish, so a signed-in user's list is requested only after the
    // score is sent.
    if (user.isPresent()) {
      this.submitLudicScore();
    } else {
      this.loadLudicScores();
    }

  }

  private final void loadUserProfile() {
    // Runs in the background and delivers on the UI thread; each emission calls applyUserProfile
    // again and so sends or reloads again.
    Observable userObservable = ThreadSwitchKt.observableFromBgToUI(this.getUserProfile.observe(new CurrentUserObserver.ObserveParams()));
    Disposable disposable = SubscribersKt.subscribeBy(userObservable, ON_ERROR, ON_COMPLETE, new Function1<Optional<UserEntity>, Unit>() {
      @Override public Unit invoke(@NotNull Optional<UserEntity> it) {
        applyUserProfile(it);
        return Unit.INSTANCE;
      }
    });
    DisposableKt.addTo(disposable, this.getSubscriber().getCompositeDisposable());
  }

  private final void submitLudicScore() {
    // Sends the tour id with the cached points on the io scheduler.
    Completable sendCompletable = this.sendLudicScore.syncStepProgress(new StepProgressSyncUseCase.StepProgressSyncParams(this.params.getTourId(), this.getPoints())).subscribeOn(Schedulers.io());
    // The list is loaded only when the send completes; a failed send goes to ON_ERROR and leaves
    // the list unloaded.
    Disposable disposable = SubscribersKt.subscribeBy(ThreadSwitchKt.completableFromBgToUI(sendCompletable), ON_ERROR, new Function0<Unit>() {
      @Override public Unit invoke() {
        loadLudicScores();
        return Unit.INSTANCE;
      }
    });
    DisposableKt.addTo(disposable, this.getSubscriber().getCompositeDisposable());
  }

  private final void loadLudicScores() {
    // Every emitted list replaces the one in the state.
    Observable scoresObservable = ThreadSwitchKt.observableFromBgToUI(this.getLudicScores.getLudicScores(new LudicScoresUseCase.LudicScoresParams(this.params.getTourId())));
    Disposable disposable = SubscribersKt.subscribeBy(scoresObservable, ON_ERROR, ON_COMPLETE, new Function1<List<LudicScoreEntity>, Unit>() {
      @Override public Unit invoke(@NotNull List<LudicScoreEntity> it) {
        RankList newState = state;
        // The mask 47 (binary 101111) keeps fields one to four and six, so only the fifth, the
        // score list, is replaced.
        publishState(newState != null
            ? RankList.copy$default(newState, 0, 0, (String)null, 0, it,
                                    (Boolean)null, 47, (Object)null)
            : null);
        return Unit.INSTANCE;
      }
    });
    DisposableKt.addTo(disposable, this.getSubscriber().getCompositeDisposable());
  }

  @Override public void detach() {
    // Lifecycle calls are delegated to the interface's default helpers with this presenter.
    LudicScorePresenter.PresenterDefaults.destroy(this);
  }

  @Override public void attachView(@NotNull LudicScoreView2 view) {
    LudicScorePresenter.PresenterDefaults.attachView(this, view);
  }

  @Override public void start() {
    LudicScorePresenter.PresenterDefaults.start(this);
  }

  @Override public void stop() {
    LudicScorePresenter.PresenterDefaults.stop(this);
  }

  @Override @NotNull public DisposableHost getSubscriber() {
    return this.rxSubscriber;
  }
}
