/*
 * Presenter for the criteria panel view. It runs three independent streams: a boolean
 * sync-progress observable, a one-shot load of saved criteria, and a save that completes without a
 * value. Each outcome is forwarded to the view. Every subscription goes into the DisposableHost's
 * composite disposable, and each callback reads the view again when it fires, so results arriving
 * after the view is set to null are dropped. Lifecycle, attach and branding calls go through
 * CriteriaPanelPresenterDelegate to the shared defaults.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.panel;

import app.ui.mvp.BrandedView;

import app.tour.usecase.GetAllItemsSingleUseCase;
import app.tour.usecase.SaveSearchCriteria;
import app.sync.tours.SyncToursUseCase;
import app.view.lifecycle.DisposableHost;
import app.branding.BrandingManager;
import app.rx.threading.ThreadSwitchKt;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CriteriaPanelPresenterImpl implements CriteriaPanelPresenter {
  private CriteriaPanelView2 view;

  private final DisposableHost rxSubscriber;

  private final BrandingManager brandingService;

  /**
   * Its execute result is consumed as a Single emitting one CriteriaEntity.
   */
  private final GetAllItemsSingleUseCase getSavedCriteria;

  private final SaveSearchCriteria savedCriteria;

  /**
   * Only its syncTours stream is used, read as an in-progress flag.
   */
  private final SyncToursUseCase observeSyncInProgress;

  @Override
  public CriteriaPanelView2 getView() {
    return this.view;
  }

  @Override
  public void setView(CriteriaPanelView2 view) {
    this.view = view;
  }

  @Override
  public DisposableHost getSubscriber() {
    return this.rxSubscriber;
  }

  @Override
  public void observeSyncProgress() {
    // Subscribes with default SyncToursParams; each call adds another subscription, so calling
    // this twice delivers every flag to the view twice.
    Observable<Boolean> syncInProgress = ThreadSwitchKt.observableFromBgToUI(this.observeSyncInProgress.syncTours(new SyncToursUseCase.SyncToursParams()));
    // completion needs no handling
    Function0<Unit> onComplete = () -> Unit.INSTANCE;
    // For example, a stream emitting true then false calls setSyncInProgress(true) and then
    // setSyncInProgress(false); flags arriving while no view is set are skipped.
    Function1<Boolean, Unit> onSyncProgress = inProgress -> {
      CriteriaPanelView2 currentView = getView();
      if (currentView != null) {
        currentView.setSyncInProgress(inProgress);
      }
      return Unit.INSTANCE;
    };
    // The Observable form of subscribeBy takes error, completion and next handlers in that order;
    // errors go to IgnoreErrorFunction, so a failed sync ends the stream without the view hearing
    // of it.
    DisposableKt.addTo(SubscribersKt.subscribeBy(syncInProgress, IgnoreErrorFunction.INSTANCE, onComplete, onSyncProgress), this.getSubscriber().getCompositeDisposable());
  }

  @Override
  public BrandingManager getRegistry() {
    return this.brandingService;
  }

  @Override
  public void loadSavedCriteria() {
    // Passes NoParams; the Single yields one CriteriaEntity or one error, never both.
    Single<CriteriaEntity> loadedCriteria = ThreadSwitchKt.singleFromBgToUI(this.getSavedCriteria.execute(new GetAllItemsSingleUseCase.NoParams()));
    // With no view set at delivery, the loaded criteria are dropped.
    Function1<CriteriaEntity, Unit> onCriteriaLoaded = criteria -> {
      CriteriaPanelView2 currentView = getView();
      if (currentView != null) {
        currentView.showSavedCriteria(criteria);
      }
      return Unit.INSTANCE;
    };
    Function1<Throwable, Unit> onCriteriaError = error -> {
      CriteriaPanelView2 currentView = getView();
      if (currentView != null) {
        currentView.showError(error);
      }
      return Unit.INSTANCE;
    };
    // subscribeBy for a Single takes the error handler first and the success handler second.
    DisposableKt.addTo(SubscribersKt.subscribeBy(loadedCriteria, onCriteriaError, onCriteriaLoaded), this.getSubscriber().getCompositeDisposable());
  }

  @Override
  public void saveCriteria(CriteriaEntity criteria) {
    // Wraps the given criteria in SaveSearchCriteria.Params; the Completable carries no value, so
    // success is signalled only by onCriteriaSaved.
    Completable saving = ThreadSwitchKt.completableFromBgToUI(this.savedCriteria.execute(new SaveSearchCriteria.Params(criteria)));
    Function0<Unit> onSaved = () -> {
      CriteriaPanelView2 currentView = getView();
      if (currentView != null) {
        currentView.onCriteriaSaved();
      }
      return Unit.INSTANCE;
    };
    // Save failures go to showSaveError rather than showError, so the view can tell them apart
    // from load failures.
    Function1<Throwable, Unit> onSaveError = error -> {
      CriteriaPanelView2 currentView = getView();
      if (currentView != null) {
        currentView.showSaveError(error);
      }
      return Unit.INSTANCE;
    };
    // For a Completable, subscribeBy takes the error handler first and then the completion
    // handler.
    DisposableKt.addTo(SubscribersKt.subscribeBy(saving, onSaveError, onSaved), this.getSubscriber().getCompositeDisposable());
  }

  @Override
  public void bindView(BrandedView view) {
    // The cast is unchecked, so a BrandedView that is not a CriteriaPanelView2 throws
    // ClassCastException here.
    attach((CriteriaPanelView2) view);
  }

  @Override
  public void attach(CriteriaPanelView2 view) {
    CriteriaPanelPresenterDelegate.attach(this, view);
  }

  @Override
  public void onBrandingChanged(BrandingEntity branding) {
    CriteriaPanelPresenterDelegate.onBrandingChanged(this, branding);
  }

  @Override
  public void start() {
    CriteriaPanelPresenterDelegate.start(this);
  }

  @Override
  public void stop() {
    CriteriaPanelPresenterDelegate.stop(this);
  }

  @Override
  public void detach() {
    CriteriaPanelPresenterDelegate.detach(this);
  }

  @Override
  public BrandingEntity getBranding() {
    return CriteriaPanelPresenterDelegate.getBranding(this);
  }

  @Override
  public void setActive(boolean active) {
  }

  public CriteriaPanelPresenterImpl(DisposableHost rxSubscriber, BrandingManager brandingService, GetAllItemsSingleUseCase getSavedCriteria, SaveSearchCriteria savedCriteria, SyncToursUseCase observeSyncInProgress, boolean active) {
    this.rxSubscriber = rxSubscriber;
    this.brandingService = brandingService;
    this.getSavedCriteria = getSavedCriteria;
    this.savedCriteria = savedCriteria;
    this.observeSyncInProgress = observeSyncInProgress;
  }

  // active defaults to false
  public CriteriaPanelPresenterImpl(DisposableHost rxSubscriber, BrandingManager brandingService, GetAllItemsSingleUseCase getSavedCriteria, SaveSearchCriteria savedCriteria, SyncToursUseCase observeSyncInProgress) {
    this(rxSubscriber, brandingService, getSavedCriteria, savedCriteria, observeSyncInProgress, false);
  }
}
