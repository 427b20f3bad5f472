/*
 * Supplies an OnBoardingLocationMvpView by resolving a presenter and a PermissionRequester and
 * passing both to OnBoardingModule.provideLocationView. get() hands the module and both providers
 * to provideInstance, which resolves them in that order and calls proxyProvideLocationView. There,
 * a null result from the module becomes a NullPointerException. Nothing is cached, so every get()
 * builds the view from freshly resolved arguments.
 */
package app.di.presentation;

import app.location.permission.PermissionRequester;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.onboarding.location.OnBoardingLocationMvpView;
import fr.galmezo.apptourism.presentation.mvp.onboarding.location.OnBoardingLocationPresenter;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingLocationViewFactory implements Provider {
  private final OnBoardingModule module;

  private final Provider<OnBoardingLocationPresenter> locationPresenterProvider;

  // Named for permissions here; the value reaches the module as its permissionChecker argument.
  private final Provider<PermissionRequester> locationPermissionProvider;

  public OnboardingLocationViewFactory(OnBoardingModule module,
      Provider<OnBoardingLocationPresenter> locationPresenterProvider,
      Provider<PermissionRequester> locationPermissionProvider) {
    this.module = module;
    this.locationPresenterProvider = locationPresenterProvider;
    this.locationPermissionProvider = locationPermissionProvider;
  }

  @Override
  public OnBoardingLocationMvpView get() {
    return provideInstance(module, locationPresenterProvider, locationPermissionProvider);
  }

  public static OnboardingLocationViewFactory create(OnBoardingModule module,
      Provider<OnBoardingLocationPresenter> locationPresenterProvider,
      Provider<PermissionRequester> locationPermissionProvider) {
    return new OnboardingLocationViewFactory(module, locationPresenterProvider, locationPermissionProvider);
  }

  public static OnBoardingLocationMvpView provideInstance(OnBoardingModule module,
      Provider<OnBoardingLocationPresenter> locationPresenterProvider,
      Provider<PermissionRequester> locationPermissionProvider) {
    // The presenter is resolved before the permission requester. If resolving the presenter
    // throws, the requester is never asked for.
    return proxyProvideLocationView(module, locationPresenterProvider.get(), locationPermissionProvider.get());
  }

  public static OnBoardingLocationMvpView proxyProvideLocationView(OnBoardingModule instance,
      OnBoardingLocationPresenter locationPresenter, PermissionRequester permissionChecker) {
    return Preconditions.checkNotNull(instance.provideLocationView(locationPresenter, permissionChecker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
