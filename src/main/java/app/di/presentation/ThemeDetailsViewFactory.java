/*
 * Builds a ThemeDetailsView2 by resolving a ThemeDetailsPresenter and an AnalyticsTracker from
 * providers and handing them to ThemeDetailsModule.provideThemeDetailsView. The path runs get,
 * then provideView for the lookups, then provideViewInstance for the module call. The static
 * methods can also be used on their own with providers or ready instances.
 */
package app.di.presentation;

import e.a.b.f.tracking.AnalyticsTracker;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.themedetails.ThemeDetailsPresenter;
import fr.galmezo.apptourism.presentation.mvp.themedetails.ThemeDetailsView2;

import javax.inject.Provider;

public final class ThemeDetailsViewFactory implements Provider {
    private final ThemeDetailsModule module;

    private final Provider<ThemeDetailsPresenter> themeDetailsPresenterProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public ThemeDetailsViewFactory(ThemeDetailsModule module,
            Provider<ThemeDetailsPresenter> themeDetailsPresenterProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.themeDetailsPresenterProvider = themeDetailsPresenterProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public ThemeDetailsView2 get() {
        // Lookups are repeated on every call, and this factory keeps no view between calls.
        return provideView(module, themeDetailsPresenterProvider, analyticsTrackerProvider);
    }

    public static ThemeDetailsViewFactory create(ThemeDetailsModule module,
            Provider<ThemeDetailsPresenter> themeDetailsPresenterProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new ThemeDetailsViewFactory(module, themeDetailsPresenterProvider, analyticsTrackerProvider);
    }

    public static ThemeDetailsView2 provideView(ThemeDetailsModule module,
            Provider<ThemeDetailsPresenter> themeDetailsPresenterProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // The presenter is resolved before the tracker, so a failing presenter provider prevents
        // both the tracker lookup and the module call.
        return provideViewInstance(module, themeDetailsPresenterProvider.get(), analyticsTrackerProvider.get());
    }

    public static ThemeDetailsView2 provideViewInstance(ThemeDetailsModule module,
            ThemeDetailsPresenter presenter, AnalyticsTracker analyticsTracker) {
        ThemeDetailsView2 themeDetailsView2 = module.provideThemeDetailsView(presenter, analyticsTracker);
        // Rejects a null view with a NullPointerException carrying this message, so get never
        // returns null.
        Preconditions.checkNotNull(themeDetailsView2, "Cannot return null from a non-@Nullable @Provides method");
        return themeDetailsView2;
    }
}
