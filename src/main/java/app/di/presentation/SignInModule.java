/*
 * Declares how the sign-in screen's objects are built, around the SignInActivity passed in at
 * construction. The two Facebook login objects come from the SDK. The presenter is built from
 * injected services plus the reset-password URL taken from ApiConfig. The view is built from the
 * stored activity, the presenter, the tracker and the Facebook objects.
 */
package app.di.presentation;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import dagger.Module;
import dagger.Provides;

import app.branding.BrandingManager;
import app.network.config.ApiConfigProvider.ApiConfig;
import app.user.session.SignIn;
import app.view.lifecycle.DisposableHost;
import e.a.b.f.tracking.AnalyticsTracker;
import fr.galmezo.apptourism.presentation.activity.SignInActivity;
import fr.galmezo.apptourism.presentation.mvp.signin.SignInMvpView;
import fr.galmezo.apptourism.presentation.mvp.signin.SignInPresenter;
import fr.galmezo.apptourism.presentation.mvp.signin.SignInPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.signin.SignInView;

@Module
public final class SignInModule {
  /**
   * Every SignInView built here is bound to this activity, and provideSignInActivity hands out
   * this same object.
   */
  private final SignInActivity activity;

  public SignInModule(SignInActivity activity) {
    // Fails at once with a Kotlin null-parameter error, before the field is set, if no activity is
    // given.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    this.activity = activity;
  }

  @Provides
  public final CallbackManager provideCallbackManager() {
    // Each call asks the SDK factory for a manager. The check throws, naming the expression, if
    // that factory ever returns null.
    CallbackManager create = CallbackManager.Factory.create();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(create, "CallbackManager.Factory.create()");
    return create;
  }

  @Provides
  public final LoginManager provideLoginManager() {
    LoginManager loginManager = LoginManager.getInstance();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loginManager, "LoginManager.getInstance()");
    return loginManager;
  }

  @Provides
  public final SignInActivity provideSignInActivity() {
    return activity;
  }

  @Provides
  public final SignInPresenter provideSignInPresenter(DisposableHost subscriber, BrandingManager brandingService, SignIn signIn, LoginManager loginManager, ApiConfig wsPlatformConfig) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subscriber, "subscriber");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(brandingService, "brandingService");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signIn, "signIn");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginManager, "loginManager");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wsPlatformConfig, "wsPlatformConfig");
    // Only the reset-password URL is read from the config, so the config object itself is not
    // handed to the presenter.
    return new SignInPresenterImpl(subscriber, brandingService, signIn, loginManager, wsPlatformConfig.getResetPasswordUrl(), false);
  }

  @Provides
  public final SignInMvpView provideSignInView(SignInPresenter presenter, AnalyticsTracker trackingService, CallbackManager callbackManager, LoginManager loginManager) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "presenter");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackingService, "trackingService");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callbackManager, "callbackManager");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loginManager, "loginManager");
    // The view gets the stored activity rather than an injected one, along with the presenter, the
    // tracker and the two Facebook objects resolved by the graph.
    return new SignInView(activity, presenter, trackingService, callbackManager, loginManager);
  }
}
