/*
 * Dagger module that wires the onboarding screen; it keeps the OnBoardingActivity given at
 * construction and hands it to every view it builds. The initialization, location, notification
 * and presentation steps each have a presenter method and a view method that takes that presenter.
 * provideOnBoardingView then takes the four step views plus the top-level OnBoardingPresenter, so
 * Dagger resolves the step bindings before the combined view. Each presenter receives the
 * DisposableHost binding as its first argument. Apart from provideActivity, every @Provides method
 * builds a new object per call.
 */
package app.di.presentation;

import dagger.Module;
import dagger.Provides;

import app.tour.usecase.CheckScoringEligibility;
import app.tour.usecase.GetAllItemsSingleUseCase;
import app.tour.usecase.SaveSearchCriteria;
import app.tour.sync.ClearDynamicLinkUseCase;
import app.tour.sync.GetDynamicLinkUseCase;
import app.location2.CurrentLocationUseCase;
import e.a.b.d.d.onboarding.SetBoardingComplete;
import app.sync.tours.SyncProgressUseCase;
import app.sync.tours.TourListSyncUseCase;
import app.view.lifecycle.DisposableHost;
import app.location.permission.PermissionRequester;
import e.a.b.f.tracking.AnalyticsTracker;
import fr.galmezo.apptourism.presentation.activity.OnBoardingActivity;
import fr.galmezo.apptourism.presentation.mvp.onboarding.OnBoardingPresenter;
import fr.galmezo.apptourism.presentation.mvp.onboarding.OnBoardingPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.onboarding.OnBoardingView;
import fr.galmezo.apptourism.presentation.mvp.onboarding.OnBoardingView2;
import fr.galmezo.apptourism.presentation.mvp.onboarding.initialization.OnBoardingInitializationPresenter;
import fr.galmezo.apptourism.presentation.mvp.onboarding.initialization.OnBoardingInitializationPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.onboarding.initialization.OnBoardingInitializationView;
import fr.galmezo.apptourism.presentation.mvp.onboarding.initialization.OnBoardingInitializationViewInterface;
import fr.galmezo.apptourism.presentation.mvp.onboarding.location.OnBoardingLocationMvpView;
import fr.galmezo.apptourism.presentation.mvp.onboarding.location.OnBoardingLocationPresenter;
import fr.galmezo.apptourism.presentation.mvp.onboarding.location.OnBoardingLocationPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.onboarding.location.OnBoardingLocationView;
import fr.galmezo.apptourism.presentation.mvp.onboarding.notification.OnBoardingNotificationMvpView;
import fr.galmezo.apptourism.presentation.mvp.onboarding.notification.OnBoardingNotificationPresenter;
import fr.galmezo.apptourism.presentation.mvp.onboarding.notification.OnBoardingNotificationPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.onboarding.notification.OnBoardingNotificationView;
import fr.galmezo.apptourism.presentation.mvp.onboarding.presentation.OnBoardingPresentationMvpView;
import fr.galmezo.apptourism.presentation.mvp.onboarding.presentation.OnBoardingPresentationPresenter;
import fr.galmezo.apptourism.presentation.mvp.onboarding.presentation.OnBoardingPresentationPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.onboarding.presentation.OnBoardingPresentationView;

@Module
public final class OnBoardingModule {
  private final OnBoardingActivity activity;

  /**
   * The activity passed here is held for the module's lifetime; provideActivity exposes it and
   * every view receives it.
   */
  public OnBoardingModule(OnBoardingActivity activity) {
    this.activity = activity;
  }

  @Provides
  public final OnBoardingActivity provideActivity() {
    return activity;
  }

  /**
   * This presenter and provideOnBoardingPresenter both take TourListSyncUseCase as
   * observeSyncResult, so the initialization step and the top-level presenter use the same
   * binding. The six dependencies come first, which makes the false the seventh argument. The mask
   * 64 is 1 shifted left by 6, the bit for that position.
   */
  @Provides
  public final OnBoardingInitializationPresenter provideInitializationPresenter(
      DisposableHost subscriber, GetAllItemsSingleUseCase getSavedCriteria,
      SaveSearchCriteria saveCriteria,
      CheckScoringEligibility hasEnoughContent,
      CurrentLocationUseCase quicklyGetUserLocation,
      TourListSyncUseCase observeSyncResult) {
    // the mask argument makes the trailing flag take its declared default
    return new OnBoardingInitializationPresenterImpl(subscriber, getSavedCriteria, saveCriteria,
                                                     hasEnoughContent, quicklyGetUserLocation,
                                                     observeSyncResult, false, 64, null);
  }

  @Provides
  public final OnBoardingInitializationViewInterface provideInitializationView(
      OnBoardingInitializationPresenter presenter) {
    return new OnBoardingInitializationView(activity, presenter);
  }

  @Provides
  public final OnBoardingLocationPresenter provideLocationPresenter(
      DisposableHost subscriber) {
    // Here the mask is 2, which is 1 shifted left by 1, the bit for the second argument, so the
    // false after the single subscriber gives way to the constructor's default. The notification
    // and presentation presenters below use the same value for the same shape.
    return new OnBoardingLocationPresenterImpl(subscriber, false, 2, null);
  }

  @Provides
  public final OnBoardingLocationMvpView provideLocationView(
      OnBoardingLocationPresenter presenter,
      PermissionRequester permissionChecker) {
    // The location and notification views also take the PermissionRequester, which the
    // presentation and initialization views do not receive.
    return new OnBoardingLocationView(activity, presenter, permissionChecker);
  }

  @Provides
  public final OnBoardingNotificationPresenter provideNotificationPresenter(
      DisposableHost subscriber) {
    return new OnBoardingNotificationPresenterImpl(subscriber, false, 2, null);
  }

  @Provides
  public final OnBoardingNotificationMvpView provideNotificationView(
      OnBoardingNotificationPresenter presenter,
      PermissionRequester permissionChecker) {
    return new OnBoardingNotificationView(activity, presenter, permissionChecker);
  }

  @Provides
  public final OnBoardingPresentationPresenter providePresentationPresenter(
      DisposableHost subscriber) {
    return new OnBoardingPresentationPresenterImpl(subscriber, false, 2, null);
  }

  @Provides
  public final OnBoardingPresentationMvpView providePresentationView(
      OnBoardingPresentationPresenter presenter) {
    return new OnBoardingPresentationView(activity, presenter);
  }

  @Provides
  public final OnBoardingPresenter provideOnBoardingPresenter(DisposableHost subscriber,
      SetBoardingComplete completeOnBoarding,
      SyncProgressUseCase synchroIfNeeded,
      TourListSyncUseCase observeSyncResult,
      GetDynamicLinkUseCase getLastDynamicLinkInfo,
      ClearDynamicLinkUseCase clearLastDynamicLinkInfo) {
    // As in provideInitializationPresenter, 64 marks the seventh argument, the false after the six
    // dependencies, as defaulted.
    return new OnBoardingPresenterImpl(subscriber, completeOnBoarding, synchroIfNeeded,
                                       observeSyncResult, getLastDynamicLinkInfo,
                                       clearLastDynamicLinkInfo, false, 64, null);
  }

  @Provides
  public final OnBoardingView2 provideOnBoardingView(OnBoardingPresenter presenter,
      AnalyticsTracker trackingService,
      OnBoardingPresentationMvpView presentationView,
      OnBoardingNotificationMvpView notificationView,
      OnBoardingLocationMvpView locationView,
      OnBoardingInitializationViewInterface initializationView) {
    // Dagger builds the four step views, and through them their presenters, before this call, so
    // the combined view is created last and receives the ready step views.
    return new OnBoardingView(activity, presenter, trackingService, presentationView,
                              notificationView, locationView, initializationView);
  }
}
