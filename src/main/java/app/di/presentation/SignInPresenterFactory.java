/*
 * Builds a SignInMvpView by passing a SignInPresenter, an AnalyticsTracker and the Facebook SDK's
 * CallbackManager and LoginManager to SignInModule.provideSignInView. get() forwards the module
 * and four providers to provideInstance, which resolves each one and hands the values to
 * proxyProvideSignIn, where the module is called and a null result is rejected. No view is cached
 * in this class, so each get() asks the module again.
 */
package app.di.presentation;

import e.a.b.f.tracking.AnalyticsTracker;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.signin.SignInMvpView;
import fr.galmezo.apptourism.presentation.mvp.signin.SignInPresenter;

import javax.inject.Provider;

public final class SignInPresenterFactory implements Provider<SignInMvpView> {
  private final SignInModule module;

  private final Provider<SignInPresenter> signInPresenterProvider;

  private final Provider<AnalyticsTracker> trackingServiceProvider;

  /**
   * The two Facebook login objects come from their own providers, so the sign-in view receives
   * whatever instances the graph binds to CallbackManager and LoginManager.
   */
  private final Provider<CallbackManager> callbackManagerProvider;

  private final Provider<LoginManager> loginManagerProvider;

  /**
   * Stores the four providers unresolved; resolution waits for get() or provideInstance.
   */
  public SignInPresenterFactory(
      SignInModule module,
      Provider<SignInPresenter> signInPresenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.module = module;
    this.signInPresenterProvider = signInPresenterProvider;
    this.trackingServiceProvider = trackingServiceProvider;
    this.callbackManagerProvider = callbackManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static SignInPresenterFactory create(
      SignInModule module,
      Provider<SignInPresenter> signInPresenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new SignInPresenterFactory(
        module,
        signInPresenterProvider,
        trackingServiceProvider,
        callbackManagerProvider,
        loginManagerProvider);
  }

  public static SignInMvpView provideInstance(
      SignInModule module,
      Provider<SignInPresenter> signInPresenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider,
      Provider<CallbackManager> callbackManagerProvider,
      Provider<LoginManager> loginManagerProvider) {
    // Arguments are evaluated left to right, so the presenter provider is asked first and the
    // LoginManager provider last.
    return proxyProvideSignIn(module, signInPresenterProvider.get(), trackingServiceProvider.get(),
        callbackManagerProvider.get(), loginManagerProvider.get());
  }

  public static SignInMvpView proxyProvideSignIn(SignInModule instance,
      SignInPresenter signInPresenter, AnalyticsTracker trackingService,
      CallbackManager callbackManager, LoginManager loginManager) {
    // A null from provideSignInView raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSignInView(signInPresenter, trackingService,
        callbackManager, loginManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignInMvpView get() {
    return provideInstance(module, signInPresenterProvider, trackingServiceProvider,
        callbackManagerProvider, loginManagerProvider);
  }
}
