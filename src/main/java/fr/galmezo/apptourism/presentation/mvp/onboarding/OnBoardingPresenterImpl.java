/*
 * Drives the on-boarding screen. completeOnBoarding runs the completion use case and then, on
 * success or error alike, reads the last stored dynamic link. It then sends the view to the
 * matching tour or POI, or shows an error, and clears the stored link. synchronize starts a sync,
 * then observes the tour-list sync results and calls the view when a static-data step has failed.
 * Every subscription is added to the DisposableHost's composite disposable, and every view call is
 * skipped while no view is set.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding;

import app.core.resource.DynamicLink;
import app.core.resource.DynamicLinkCodec;
import app.core.resource.LinkType;
import app.tour.sync.ClearDynamicLinkUseCase;
import app.tour.sync.GetDynamicLinkUseCase;
import e.a.b.d.d.onboarding.SetBoardingComplete;
import app.sync.tours.SyncProgressUseCase;
import app.sync.tours.TourListSyncUseCase;
import app.rx.threading.ThreadSwitchKt;
import app.view.lifecycle.DisposableHost;

import fr.galmezo.apptourism.domain.model.sync.SyncResult;
import fr.galmezo.apptourism.domain.model.sync.SyncStep;
import fr.galmezo.apptourism.domain.model.sync.SyncStepResult;
import fr.galmezo.apptourism.domain.model.sync.SyncStepWithResult;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OnBoardingPresenterImpl implements OnBoardingPresenter {
  private final SetBoardingComplete completeOnBoarding;
  /**
   * Supplies the composite disposable that holds every subscription made here. Disposing it
   * cancels the callbacks still pending.
   */
  private final DisposableHost rxSubscriber;
  private final ClearDynamicLinkUseCase clearLastDynamicLinkInfo;
  private final GetDynamicLinkUseCase getLastDynamicLinkInfo;
  private final TourListSyncUseCase observeSyncResult;
  private final SyncProgressUseCase synchroIfNeeded;
  /**
   * Stays null until setView is called, so each use below checks it for null.
   */
  private OnBoardingView2 view;

  @Override
  public void setActive(boolean active) {
  }

  @Override
  public final void completeOnBoarding() {
    Completable syncCompletable = ThreadSwitchKt.completableFromBgToUI(this.completeOnBoarding.execute(new SetBoardingComplete.SetBoardingCompleteParams()));
    // The dynamic link is loaded whether completing the on-boarding succeeded or failed
    DisposableKt.addTo(SubscribersKt.subscribeBy(syncCompletable, error -> {
      access$completeCallback(this);
      return Unit.INSTANCE;
    }, () -> {
      access$completeCallback(this);
      return Unit.INSTANCE;
    }), this.getSubscriber().getCompositeDisposable());
  }

  @Override
  public final void synchronize() {
    // andThen subscribes to the tour-list stream only after startSync completes. If startSync
    // fails, no results are observed and the error goes to the error handler below.
    Observable<SyncResult> observable = this.synchroIfNeeded.startSync(new SyncProgressUseCase.SyncProgressParams()).andThen(this.observeSyncResult.getTourList(new TourListSyncUseCase.TourListSyncParams()));
    // Each emitted result is scanned again, so showSyncSuccess can fire once per emission after
    // static data fails.
    Function1<SyncResult, Unit> onSyncResult = syncResult -> {
      // Notifies the view (its sync error message) once the static data step has failed
      SyncStepWithResult staticDataStep = null;
      // A linear scan that stops at the first failed static-data step. Steps of other types, or
      // static-data steps that succeeded, are passed over.
      Iterator<SyncStepWithResult> iterator = syncResult.getSteps().iterator();
      while (iterator.hasNext()) {
        SyncStepWithResult stepWithResult = iterator.next();
        // A static data step that exists but did not fail does not count.
        if (stepWithResult.getStep() == SyncStep.SYNC_STATIC_DATA && stepWithResult.getResult() instanceof SyncStepResult.Error) {
          staticDataStep = stepWithResult;
          break;
        }
      }
      // Only whether such a step exists matters here. Failures of other step types trigger
      // nothing.
      if (staticDataStep != null) {
        OnBoardingView2 onBoardingView = this.getView();
        if (onBoardingView != null) {
          onBoardingView.showSyncSuccess();
        }
      }
      return Unit.INSTANCE;
    };
    // The error and completion handlers are the defaults: errors go to RxJavaPlugins, completion
    // does nothing.
    DisposableKt.addTo(SubscribersKt.subscribeBy(observable, error -> {
      io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.OnErrorNotImplementedException(error));
      return Unit.INSTANCE;
    }, () -> Unit.INSTANCE, onSyncResult), this.getSubscriber().getCompositeDisposable());
  }

  @Override
  public void attach(OnBoardingView2 view) {
    OnBoardingPresenter.PresenterDefaults.attachView(this, view);
  }

  @Override
  public DisposableHost getSubscriber() {
    return this.rxSubscriber;
  }

  @Override
  public void detach() {
    OnBoardingPresenter.PresenterDefaults.detachView(this);
  }

  @Override
  public OnBoardingView2 getView() {
    return this.view;
  }

  @Override
  public void setView(OnBoardingView2 view) {
    this.view = view;
  }

  @Override
  public void start() {
    OnBoardingPresenter.PresenterDefaults.start(this);
  }

  @Override
  public void stop() {
    OnBoardingPresenter.PresenterDefaults.stop(this);
  }

  /**
   * Only stores the collaborators. No work starts until completeOnBoarding or synchronize is
   * called.
   */
  public OnBoardingPresenterImpl(DisposableHost rxSubscriber, SetBoardingComplete completeOnBoarding, SyncProgressUseCase synchroIfNeeded, TourListSyncUseCase observeSyncResult, GetDynamicLinkUseCase getLastDynamicLinkInfo, ClearDynamicLinkUseCase clearLastDynamicLinkInfo, boolean active) {
    super();
    this.rxSubscriber = rxSubscriber;
    this.completeOnBoarding = completeOnBoarding;
    this.synchroIfNeeded = synchroIfNeeded;
    this.observeSyncResult = observeSyncResult;
    this.getLastDynamicLinkInfo = getLastDynamicLinkInfo;
    this.clearLastDynamicLinkInfo = clearLastDynamicLinkInfo;
  }

  // Default-argument constructor: bit 0x40 of the mask means "active" was omitted
  public OnBoardingPresenterImpl(DisposableHost rxSubscriber, SetBoardingComplete completeOnBoarding, SyncProgressUseCase synchroIfNeeded, TourListSyncUseCase observeSyncResult, GetDynamicLinkUseCase getLastDynamicLinkInfo, ClearDynamicLinkUseCase clearLastDynamicLinkInfo, boolean active, int mask, DefaultConstructorMarker marker) {
    // Example: a mask of 64 passes false for active, while a mask of 0 passes the caller's value
    // through unchanged.
    this(rxSubscriber, completeOnBoarding, synchroIfNeeded, observeSyncResult, getLastDynamicLinkInfo, clearLastDynamicLinkInfo, (mask & 64) != 0 ? false : active);
  }

  /**
   * These static bridges let the lambdas reach the private loadLink, handleLink and clearLink.
   */
  public static final void access$completeCallback(OnBoardingPresenterImpl $this) {
    $this.loadLink();
  }

  public static final void access$clearLinkCallback(OnBoardingPresenterImpl $this) {
    $this.clearLink();
  }

  private final void loadLink() {
    Single<String> single = ThreadSwitchKt.singleFromBgToUI(this.getLastDynamicLinkInfo.getLastDynamicLinkInfo(new GetDynamicLinkUseCase.GetDynamicLinkParams()));
    // If reading fails, the view shows an error and the stored link is still cleared, as it is
    // after a successful read.
    DisposableKt.addTo(SubscribersKt.subscribeBy(single, error -> {
      OnBoardingView2 onBoardingView = this.getView();
      if (onBoardingView != null) {
        onBoardingView.showError();
      }
      access$clearLinkCallback(this);
      return Unit.INSTANCE;
    }, link -> {
      access$onLinkLoaded(this, link);
      return Unit.INSTANCE;
    }), this.getSubscriber().getCompositeDisposable());
  }

  public static final void access$onLinkLoaded(OnBoardingPresenterImpl $this, String link) {
    $this.handleLink(link);
  }

  private final void handleLink(String link) {
    // An empty link shows the error and skips parsing. The clear at the end still runs.
    if (link.length() == 0) {
      OnBoardingView2 errorView = this.getView();
      if (errorView != null) {
        errorView.showError();
      }
    } else {
      // Only the TOUR and POI types navigate, each passing the parsed id. Any other type shows
      // nothing, but the link is still cleared.
      DynamicLink dynamicLinkVO = DynamicLinkCodec.parse(link);
      LinkType linkType = dynamicLinkVO.getType();
      switch(linkType) {
      case TOUR:
         OnBoardingView2 tourView = this.getView();
         if (tourView != null) {
            tourView.showTour(dynamicLinkVO.getId());
         }
         break;
      case POI:
         OnBoardingView2 poiView = this.getView();
         if (poiView != null) {
            poiView.showPoi(dynamicLinkVO.getId());
         }
         break;
      default:
         break;
      }
    }

    // Runs on every path through handleLink, whether the link was empty or not, so a link is
    // cleared once it has been handled.
    this.clearLink();
  }

  private final void clearLink() {
    // subscribe() is called with no handlers, so completion is ignored. An error would reach
    // RxJavaPlugins as an OnErrorNotImplementedException.
    Disposable disposable = ThreadSwitchKt.completableFromBgToUI(this.clearLastDynamicLinkInfo.clearLastDynamicLinkInfo(new ClearDynamicLinkUseCase.ClearDynamicLinkParams())).subscribe();
    DisposableKt.addTo(disposable, this.getSubscriber().getCompositeDisposable());
  }
}
