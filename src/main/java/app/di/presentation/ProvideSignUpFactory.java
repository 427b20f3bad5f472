/*
 * Produces SignUpPresenter by pulling a subscriber host, a branding manager and a SignUp use case
 * from providers, in that order, and passing them to SignUpModule.provideSignUpPresenter. get()
 * routes through resolve, and provideSignUp null-checks what the module returns. No result is
 * cached, so each get() calls the module again. The presenter type it yields is the input
 * ProvideSignUpPresenterFactory asks for to build the sign-up view.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.user.session.SignUp;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.signup.SignUpPresenter;
import javax.inject.Provider;

public final class ProvideSignUpFactory implements Provider<SignUpPresenter> {
  private final SignUpModule module;

  private final Provider<DisposableHost> subscriberProvider;

  private final Provider<BrandingManager> brandingServiceProvider;

  private final Provider<SignUp> signUpServiceProvider;

  public ProvideSignUpFactory(SignUpModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<SignUp> signUpServiceProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
    this.brandingServiceProvider = brandingServiceProvider;
    this.signUpServiceProvider = signUpServiceProvider;
  }

  @Override
  public SignUpPresenter get() {
    return resolve(module, subscriberProvider, brandingServiceProvider, signUpServiceProvider);
  }

  public static ProvideSignUpFactory create(SignUpModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<SignUp> signUpServiceProvider) {
    return new ProvideSignUpFactory(module, subscriberProvider, brandingServiceProvider, signUpServiceProvider);
  }

  public static SignUpPresenter resolve(SignUpModule module,
      Provider<DisposableHost> subscriberProvider,
      Provider<BrandingManager> brandingServiceProvider,
      Provider<SignUp> signUpServiceProvider) {
    // If any provider throws, the providers after it are not asked and the module is not called.
    return provideSignUp(module, subscriberProvider.get(), brandingServiceProvider.get(), signUpServiceProvider.get());
  }

  public static SignUpPresenter provideSignUp(SignUpModule instance, DisposableHost subscriber,
      BrandingManager brandingService, SignUp signUp) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSignUpPresenter(subscriber, brandingService, signUp), "Cannot return null from a non-@Nullable @Provides method");
  }
}
