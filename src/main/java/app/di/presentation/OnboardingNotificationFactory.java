/*
 * Supplies the onboarding notification view. Its get resolves a notification presenter and a
 * permission requester from the stored providers, passes them to
 * OnBoardingModule.provideNotificationView and throws if the module returns null. The factory
 * holds only the module and the two providers, so each get call reaches the module afresh.
 */
package app.di.presentation;

import app.location.permission.PermissionRequester;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.onboarding.notification.OnBoardingNotificationMvpView;
import fr.galmezo.apptourism.presentation.mvp.onboarding.notification.OnBoardingNotificationPresenter;

import javax.inject.Provider;

public final class OnboardingNotificationFactory implements Provider<OnBoardingNotificationMvpView> {
  /**
   * Onboarding module shared across calls. It is not checked for null here, so a null module
   * surfaces as a NullPointerException inside the proxy method.
   */
  private final OnBoardingModule module;

  private final Provider<OnBoardingNotificationPresenter> presenterProvider;

  private final Provider<PermissionRequester> permissionRequesterProvider;

  public OnboardingNotificationFactory(OnBoardingModule module,
      Provider<OnBoardingNotificationPresenter> presenterProvider,
      Provider<PermissionRequester> permissionRequesterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.permissionRequesterProvider = permissionRequesterProvider;
  }

  @Override
  public OnBoardingNotificationMvpView get() {
    return provideInstance(module, presenterProvider, permissionRequesterProvider);
  }

  public static OnBoardingNotificationMvpView provideInstance(OnBoardingModule module,
      Provider<OnBoardingNotificationPresenter> presenterProvider,
      Provider<PermissionRequester> permissionRequesterProvider) {
    // The presenter is fetched before the permission requester. If the presenter provider throws,
    // the requester is never asked for.
    return proxyProvideNotificationView(module, presenterProvider.get(), permissionRequesterProvider.get());
  }

  public static OnboardingNotificationFactory create(OnBoardingModule module,
      Provider<OnBoardingNotificationPresenter> presenterProvider,
      Provider<PermissionRequester> permissionRequesterProvider) {
    return new OnboardingNotificationFactory(module, presenterProvider, permissionRequesterProvider);
  }

  public static OnBoardingNotificationMvpView proxyProvideNotificationView(
      OnBoardingModule instance, OnBoardingNotificationPresenter presenter,
      PermissionRequester permissionRequester) {
    // Returns the module's view unchanged unless it is null, in which case this throws with the
    // message below.
    return Preconditions.checkNotNull(instance.provideNotificationView(presenter, permissionRequester), "Cannot return null from a non-@Nullable @Provides method");
  }
}
