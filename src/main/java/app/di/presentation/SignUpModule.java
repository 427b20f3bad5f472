/*
 * Tells the dependency graph how to build the sign-up screen from the SignUpActivity passed to the
 * constructor. provideSignUpPresenter builds a SignUpPresenterImpl from a DisposableHost, a
 * BrandingManager and a SignUp, and provideSignUpView combines whatever SignUpPresenter the graph
 * binds with an AnalyticsTracker and the stored activity into a SignUpView exposed as
 * SignUpMvpView.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.user.session.SignUp;
import app.view.lifecycle.DisposableHost;
import e.a.b.f.tracking.AnalyticsTracker;
import dagger.Module;
import dagger.Provides;
import kotlin.jvm.internal.Intrinsics;

import fr.galmezo.apptourism.presentation.activity.SignUpActivity;
import fr.galmezo.apptourism.presentation.mvp.signup.SignUpMvpView;
import fr.galmezo.apptourism.presentation.mvp.signup.SignUpPresenter;
import fr.galmezo.apptourism.presentation.mvp.signup.SignUpPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.signup.SignUpView;

@Module
public final class SignUpModule {
  private final SignUpActivity activity;

  public SignUpModule(SignUpActivity activity) {
    Intrinsics.checkNotNullParameter(activity, "activity");
    this.activity = activity;
  }

  @Provides
  public final SignUpActivity provideActivity() {
    return this.activity;
  }

  /**
   * Each call builds a new SignUpPresenterImpl; a null argument throws before construction.
   */
  @Provides
  public final SignUpPresenter provideSignUpPresenter(DisposableHost subscriber, BrandingManager brandingService, SignUp signUp) {
    Intrinsics.checkNotNullParameter(subscriber, "subscriber");
    Intrinsics.checkNotNullParameter(brandingService, "brandingService");
    Intrinsics.checkNotNullParameter(signUp, "signUp");

    // The trailing false is passed straight to SignUpPresenterImpl's constructor as given.
    return new SignUpPresenterImpl(subscriber, brandingService, signUp, false);
  }

  /**
   * Takes the presenter from the graph rather than calling provideSignUpPresenter directly, so it
   * receives whichever SignUpPresenter is bound; a null argument throws before the view is built.
   */
  @Provides
  public final SignUpMvpView provideSignUpView(SignUpPresenter presenter, AnalyticsTracker trackingService) {
    Intrinsics.checkNotNullParameter(presenter, "presenter");
    Intrinsics.checkNotNullParameter(trackingService, "trackingService");

    return new SignUpView(activity, presenter, trackingService);
  }
}
