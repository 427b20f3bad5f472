/*
 * Supplies the credits screen's objects from one activity instance: the activity itself, a
 * presenter built from a subscriber host, branding and a static-content use case, a static-content
 * view bound to the activity, and a credits view that joins all of them. The credits view provider
 * takes the presenter and the static-content view as graph inputs, so the container must build
 * those two first. Every provider except provideActivity constructs a new object on each call.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.tour.usecase.GetStaticContent;
import e.a.b.f.tracking.AnalyticsTracker;
import app.view.lifecycle.DisposableHost;
import dagger.Module;
import dagger.Provides;
import fr.galmezo.apptourism.presentation.activity.CreditsActivity;
import fr.galmezo.apptourism.presentation.mvp.credits.CreditsPresenter;
import fr.galmezo.apptourism.presentation.mvp.credits.CreditsPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.credits.CreditsView;
import fr.galmezo.apptourism.presentation.mvp.credits.CreditsViewContract;
import fr.galmezo.apptourism.presentation.mvp.staticcontent.StaticContentMvpView;
import fr.galmezo.apptourism.presentation.mvp.staticcontent.StaticContentView;

@Module
public final class CreditsModule {
  /**
   * The activity passed at construction; the activity provider and both view constructors share
   * it, so all three work on the same instance.
   */
  private final CreditsActivity activity;

  public CreditsModule(CreditsActivity activity) {
    this.activity = activity;
  }

  @Provides
  public final CreditsActivity provideActivity() {
    return activity;
  }

  @Provides
  public final CreditsPresenter provideCreditsPresenter(DisposableHost subscriber,
      BrandingManager brandingService, GetStaticContent getCredits) {
    // Only the subscriber, branding and credits content vary with the graph.
    return new CreditsPresenterImpl(subscriber, brandingService, getCredits);
  }

  @Provides
  public final StaticContentMvpView provideStaticContentView() {
    return new StaticContentView(activity);
  }

  @Provides
  public final CreditsViewContract provideCreditsView(CreditsPresenter presenter,
      AnalyticsTracker trackingService,
      StaticContentMvpView staticContentView) {
    return new CreditsView(activity, presenter, trackingService, staticContentView);
  }
}
