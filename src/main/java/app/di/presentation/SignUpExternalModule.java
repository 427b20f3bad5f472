/*
 * Supplies the external sign-up screen's objects from one SignUpExternalActivity held for the
 * module's lifetime. These are the activity, a SignUpExternalPresenterImpl built from a
 * DisposableHost, a BrandingManager and a SignUp, and a SignUpExternalView that combines the held
 * activity, the injected presenter and an AnalyticsTracker. provideView depends on the presenter
 * binding, so the presenter is resolved before the view.
 */
package app.di.presentation;

import dagger.Module;
import dagger.Provides;

import org.jetbrains.annotations.NotNull;

import app.branding.BrandingManager;
import app.user.session.SignUp;
import app.view.lifecycle.DisposableHost;
import e.a.b.f.tracking.AnalyticsTracker;
import fr.galmezo.apptourism.presentation.activity.SignUpExternalActivity;
import fr.galmezo.apptourism.presentation.mvp.signupexternal.SignUpExternalMvpView;
import fr.galmezo.apptourism.presentation.mvp.signupexternal.SignUpExternalPresenter;
import fr.galmezo.apptourism.presentation.mvp.signupexternal.SignUpExternalPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.signupexternal.SignUpExternalView;

/**
 * Dagger module for {@link SignUpExternalActivity}.
 */
@Module
public final class SignUpExternalModule {

  private final SignUpExternalActivity activity;

  public SignUpExternalModule(@NotNull SignUpExternalActivity activity) {
    this.activity = activity;
  }

  @Provides
  public final SignUpExternalActivity provideActivity() {
    return activity;
  }

  @Provides
  public final SignUpExternalPresenter providePresenter(@NotNull DisposableHost subscriber,
      @NotNull BrandingManager brandingService, @NotNull SignUp signUp) {
    // Kotlin default-arguments constructor: the mask keeps the flag's default value
    return new SignUpExternalPresenterImpl(subscriber, brandingService, signUp, false, 8, null);
  }

  @Provides
  public final SignUpExternalMvpView provideView(@NotNull SignUpExternalPresenter presenter,
      @NotNull AnalyticsTracker trackingService) {
    // The view always receives the activity passed to this module's constructor, not one resolved
    // from the graph.
    return new SignUpExternalView(activity, presenter, trackingService);
  }
}
