/*
 * Dagger module for the theme details screen, keeping one ThemeDetailsActivity and building its
 * presenter and view. The presenter, a ThemeDetailsPresenterImpl, takes the lifecycle host, the
 * branding manager and the tour use case. The view pairs that presenter with the captured activity
 * and an analytics tracker, and the activity is also offered as a binding.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.tour.usecase.GetTourUseCase;
import app.view.lifecycle.DisposableHost;
import e.a.b.f.tracking.AnalyticsTracker;

import dagger.Module;
import dagger.Provides;

import fr.galmezo.apptourism.presentation.activity.ThemeDetailsActivity;
import fr.galmezo.apptourism.presentation.mvp.themedetails.ThemeDetailsView2;
import fr.galmezo.apptourism.presentation.mvp.themedetails.ThemeDetailsPresenter;
import fr.galmezo.apptourism.presentation.mvp.themedetails.ThemeDetailsPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.themedetails.ThemeDetailsView;

@Module
public final class ThemeDetailsModule {

    /**
     * Set once in the constructor and shared by provideThemeDetailsView and provideActivity.
     */
    private final ThemeDetailsActivity activity;

    public ThemeDetailsModule(ThemeDetailsActivity activity) {
        this.activity = activity;
    }

    @Provides
    public final ThemeDetailsPresenter provideThemeDetailsPresenter(DisposableHost subscriber,
                                                                    BrandingManager brandingService,
                                                                    GetTourUseCase getThemeDetailsUseCase) {
        // Default-arguments constructor: mask 4 leaves the third argument at its default
        ThemeDetailsPresenter presenter = new ThemeDetailsPresenterImpl(subscriber, brandingService, false, getThemeDetailsUseCase, 4, null);
        return presenter;
    }

    /**
     * A new ThemeDetailsView is built per call, and the graph binds it under the ThemeDetailsView2
     * return type.
     */
    @Provides
    public final ThemeDetailsView2 provideThemeDetailsView(ThemeDetailsPresenter presenter, AnalyticsTracker trackingService) {
        ThemeDetailsView2 view = new ThemeDetailsView(activity, presenter, trackingService);
        return view;
    }

    @Provides
    public final ThemeDetailsActivity provideActivity() { return activity; }
}
