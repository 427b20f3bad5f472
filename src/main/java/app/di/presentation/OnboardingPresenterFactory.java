/*
 * Assembles an OnBoardingView2 from an OnBoardingPresenter, an AnalyticsTracker and four
 * onboarding sub-views: presentation, notification, location and initialization. get() forwards
 * the module and its six providers to provideInstance, which resolves each provider in declaration
 * order and hands the values to proxyProvideOnboarding. That method calls
 * OnBoardingModule.provideOnBoardingView with them in the same order and throws if the module
 * returns null. No instance is cached, so every get() resolves all six providers and asks the
 * module again.
 */
package app.di.presentation;

import e.a.b.f.tracking.AnalyticsTracker;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.onboarding.OnBoardingPresenter;
import fr.galmezo.apptourism.presentation.mvp.onboarding.OnBoardingView2;
import fr.galmezo.apptourism.presentation.mvp.onboarding.initialization.OnBoardingInitializationViewInterface;
import fr.galmezo.apptourism.presentation.mvp.onboarding.location.OnBoardingLocationMvpView;
import fr.galmezo.apptourism.presentation.mvp.onboarding.notification.OnBoardingNotificationMvpView;
import fr.galmezo.apptourism.presentation.mvp.onboarding.presentation.OnBoardingPresentationMvpView;

import javax.inject.Provider;

public final class OnboardingPresenterFactory implements Provider<OnBoardingView2> {
  private final OnBoardingModule module;

  private final Provider<OnBoardingPresenter> onboardingPresenterProvider;

  private final Provider<AnalyticsTracker> trackingServiceProvider;

  /**
   * Every dependency here has its own type, so a reordered argument in create, provideInstance or
   * proxyProvideOnboarding fails to compile rather than silently mixing up sub-views.
   */
  private final Provider<OnBoardingPresentationMvpView> presentationProvider;

  private final Provider<OnBoardingNotificationMvpView> notificationProvider;

  private final Provider<OnBoardingLocationMvpView> locationProvider;

  private final Provider<OnBoardingInitializationViewInterface> initializationProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get() or provideInstance
   * runs.
   */
  public OnboardingPresenterFactory(
      OnBoardingModule module,
      Provider<OnBoardingPresenter> onboardingPresenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider,
      Provider<OnBoardingPresentationMvpView> presentationProvider,
      Provider<OnBoardingNotificationMvpView> notificationProvider,
      Provider<OnBoardingLocationMvpView> locationProvider,
      Provider<OnBoardingInitializationViewInterface> initializationProvider) {
    this.module = module;
    this.onboardingPresenterProvider = onboardingPresenterProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.presentationProvider = presentationProvider;
    this.notificationProvider = notificationProvider;
    this.locationProvider = locationProvider;
    this.initializationProvider = initializationProvider;
  }

  /**
   * Static entry point equivalent to the constructor, taking the same seven arguments in the same
   * order.
   */
  public static OnboardingPresenterFactory create(
      OnBoardingModule module,
      Provider<OnBoardingPresenter> onboardingPresenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider,
      Provider<OnBoardingPresentationMvpView> presentationProvider,
      Provider<OnBoardingNotificationMvpView> notificationProvider,
      Provider<OnBoardingLocationMvpView> locationProvider,
      Provider<OnBoardingInitializationViewInterface> initializationProvider) {
    return new OnboardingPresenterFactory(
        module,
        onboardingPresenterProvider,
        trackingServiceProvider,
        presentationProvider,
        notificationProvider,
        locationProvider,
        initializationProvider);
  }

  public static OnBoardingView2 provideInstance(
      OnBoardingModule module,
      Provider<OnBoardingPresenter> onboardingPresenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider,
      Provider<OnBoardingPresentationMvpView> presentationProvider,
      Provider<OnBoardingNotificationMvpView> notificationProvider,
      Provider<OnBoardingLocationMvpView> locationProvider,
      Provider<OnBoardingInitializationViewInterface> initializationProvider) {
    // Each provider's get() runs here, left to right: presenter, tracker, then presentation,
    // notification, location and initialization; a provider that throws stops the remaining ones
    // from being asked.
    return proxyProvideOnboarding(
        module,
        onboardingPresenterProvider.get(),
        trackingServiceProvider.get(),
        presentationProvider.get(),
        notificationProvider.get(),
        locationProvider.get(),
        initializationProvider.get());
  }

  public static OnBoardingView2 proxyProvideOnboarding(
      OnBoardingModule instance,
      OnBoardingPresenter onboardingPresenter,
      AnalyticsTracker trackingService,
      OnBoardingPresentationMvpView presentation,
      OnBoardingNotificationMvpView notification,
      OnBoardingLocationMvpView location,
      OnBoardingInitializationViewInterface initialization) {
    // A null from provideOnBoardingView raises NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideOnBoardingView(
            onboardingPresenter,
            trackingService,
            presentation,
            notification,
            location,
            initialization),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OnBoardingView2 get() {
    // Passes the provider fields, not resolved values, so resolution happens inside
    // provideInstance on every call.
    return provideInstance(
        module,
        onboardingPresenterProvider,
        trackingServiceProvider,
        presentationProvider,
        notificationProvider,
        locationProvider,
        initializationProvider);
  }
}
