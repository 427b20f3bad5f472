/*
 * Supplies the credits view for injection by pulling a presenter, an analytics tracker and a
 * static-content view from three providers and handing them to CreditsModule.provideCreditsView.
 * get() delegates to the static provideFromProvider, which resolves each provider and then calls
 * provideCredits, where a null result from the module is rejected. The constructor and create only
 * store the module and providers, so no dependency is resolved until get() runs.
 */
package app.di.presentation;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import e.a.b.f.tracking.AnalyticsTracker;
import fr.galmezo.apptourism.presentation.mvp.credits.CreditsPresenter;
import fr.galmezo.apptourism.presentation.mvp.credits.CreditsViewContract;
import fr.galmezo.apptourism.presentation.mvp.staticcontent.StaticContentMvpView;

public final class CreditsFactory implements Provider<CreditsViewContract> {
  private final CreditsModule module;

  private final Provider<CreditsPresenter> creditsProvider;

  private final Provider<AnalyticsTracker> trackingProvider;

  private final Provider<StaticContentMvpView> staticContentProvider;

  public CreditsFactory(CreditsModule module, Provider<CreditsPresenter> creditsProvider,
      Provider<AnalyticsTracker> trackingProvider,
      Provider<StaticContentMvpView> staticContentProvider) {
    this.module = module;
    this.creditsProvider = creditsProvider;
    this.trackingProvider = trackingProvider;
    this.staticContentProvider = staticContentProvider;
  }

  public static CreditsFactory create(CreditsModule module,
      Provider<CreditsPresenter> creditsProvider, Provider<AnalyticsTracker> trackingProvider,
      Provider<StaticContentMvpView> staticContentProvider) {
    return new CreditsFactory(module, creditsProvider, trackingProvider, staticContentProvider);
  }

  public static CreditsViewContract provideFromProvider(CreditsModule module,
      Provider<CreditsPresenter> creditsProvider, Provider<AnalyticsTracker> trackingProvider,
      Provider<StaticContentMvpView> staticContentProvider) {
    // Java evaluates the three get() calls left to right, so the presenter is resolved before the
    // tracker and the static-content view.
    return provideCredits(module, creditsProvider.get(), trackingProvider.get(), staticContentProvider.get());
  }

  public static CreditsViewContract provideCredits(CreditsModule module,
      CreditsPresenter presenter, AnalyticsTracker tracking,
      StaticContentMvpView staticContent) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so callers never receive a null view.
    return Preconditions.checkNotNull(module.provideCreditsView(presenter, tracking, staticContent), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CreditsViewContract get() {
    return provideFromProvider(module, creditsProvider, trackingProvider, staticContentProvider);
  }
}
