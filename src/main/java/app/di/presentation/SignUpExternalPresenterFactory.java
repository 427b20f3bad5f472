/*
 * Supplies a SignUpExternalPresenter by resolving a DisposableHost, a BrandingManager and a SignUp
 * from their providers and passing them to SignUpExternalModule.providePresenter. get() calls
 * provideFromProvider, which queries the providers left to right, then providePresenter, which
 * rejects a null result. Because the module method builds a new SignUpExternalPresenterImpl on
 * every call, each get() produces a new presenter even if the injected dependencies are shared.
 */
package app.di.presentation;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import app.branding.BrandingManager;
import app.user.session.SignUp;
import app.view.lifecycle.DisposableHost;
import fr.galmezo.apptourism.presentation.mvp.signupexternal.SignUpExternalPresenter;

public final class SignUpExternalPresenterFactory implements Provider<SignUpExternalPresenter> {
  private final SignUpExternalModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingProvider;

  /**
   * Supplies the SignUp passed third to the module.
   */
  private final Provider<SignUp> signUpProvider;

  public SignUpExternalPresenterFactory(SignUpExternalModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingProvider,
      Provider<SignUp> signUpProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingProvider = brandingProvider;
    this.signUpProvider = signUpProvider;
  }

  public static SignUpExternalPresenterFactory create(SignUpExternalModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingProvider,
      Provider<SignUp> signUpProvider) {
    return new SignUpExternalPresenterFactory(module, subscriberProvider, brandingProvider, signUpProvider);
  }

  public static SignUpExternalPresenter provideFromProvider(SignUpExternalModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingProvider, Provider<SignUp> signUpProvider) {
    return providePresenter(module, subscriberProvider.get(), brandingProvider.get(), signUpProvider.get());
  }

  public static SignUpExternalPresenter providePresenter(SignUpExternalModule module,
      DisposableHost subscriber, BrandingManager brandingService, SignUp signUp) {
    // The module as shown never returns null, but this check throws a NullPointerException with
    // this message if it ever does.
    return Preconditions.checkNotNull(module.providePresenter(subscriber, brandingService, signUp), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignUpExternalPresenter get() {
    return provideFromProvider(module, subscriberProvider, brandingProvider, signUpProvider);
  }
}
