/*
 * Dagger module that wires the EULA screen around one EulaActivity captured at construction. The
 * presenter is built from the lifecycle host, the branding manager and the static-content use
 * case. The view combines that presenter with the activity, an analytics tracker and a
 * StaticContentView, and the same activity is also offered to the graph as a binding.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.tour.usecase.GetStaticContent2;
import app.view.lifecycle.DisposableHost;
import e.a.b.f.tracking.AnalyticsTracker;

import dagger.Module;
import dagger.Provides;

import fr.galmezo.apptourism.presentation.activity.EulaActivity;
import fr.galmezo.apptourism.presentation.mvp.eula.EulaPresenter;
import fr.galmezo.apptourism.presentation.mvp.eula.EulaPresenterContract;
import fr.galmezo.apptourism.presentation.mvp.eula.EulaView;
import fr.galmezo.apptourism.presentation.mvp.eula.EulaViewContract;
import fr.galmezo.apptourism.presentation.mvp.staticcontent.StaticContentMvpView;
import fr.galmezo.apptourism.presentation.mvp.staticcontent.StaticContentView;

@Module
public final class EulaModule {

    /**
     * Set once in the constructor and shared by provideEulaView, provideActivity and
     * provideStaticContentView.
     */
    private final EulaActivity activity;

    public EulaModule(EulaActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call constructs a new EulaPresenter, which EulaPresenterFactory reaches and
     * null-checks.
     */
    @Provides
    public final EulaPresenterContract provideEulaPresenter(DisposableHost subscriber, BrandingManager brandingService, GetStaticContent2 getEula) {
        // Default-arguments constructor: mask 4 leaves the third argument at its default
        EulaPresenter presenter = new EulaPresenter(subscriber, brandingService, false, getEula, 4, null);
        return presenter;
    }


    @Provides
    public final EulaViewContract provideEulaView(EulaPresenterContract presenter, AnalyticsTracker trackingService, StaticContentMvpView staticContentView) {
        EulaViewContract view = new EulaView(activity, presenter, trackingService, staticContentView);
        return view;
    }

    @Provides
    public final EulaActivity provideActivity() { return activity; }

    @Provides
    public final StaticContentMvpView provideStaticContentView() {
        StaticContentMvpView view = new StaticContentView(activity);
        return view;
    }
}
