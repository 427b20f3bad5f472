/*
 * Supplies the AR calibration screen's parts to a Dagger graph: the activity given at
 * construction, a presenter built from a DisposableHost, and a view that joins that same activity
 * with the presenter and an AnalyticsTracker.
 */
package app.di.presentation;

import dagger.Module;
import dagger.Provides;

import fr.galmezo.apptourism.presentation.activity.ARCalibrationActivity;
import fr.galmezo.apptourism.presentation.mvp.arcalibration.ARCalibrationPresenter;
import fr.galmezo.apptourism.presentation.mvp.arcalibration.ARCalibrationPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.arcalibration.ARCalibrationView;
import fr.galmezo.apptourism.presentation.mvp.arcalibration.ARCalibrationViewContract;

import app.view.lifecycle.DisposableHost;
import e.a.b.f.tracking.AnalyticsTracker;

@Module
public final class ARCalibrationModule {

    private final ARCalibrationActivity activity;

    public ARCalibrationModule(ARCalibrationActivity activity) {
        super();
        this.activity = activity;
    }

    @Provides
    public final ARCalibrationActivity provideActivity() {
        return this.activity;
    }

    /**
     * Creates a new presenter on every call. These methods carry no scope annotation, so Dagger
     * does not reuse the result between requests.
     */
    @Provides
    public final ARCalibrationPresenter providePresenter(DisposableHost subscriber) {
        return new ARCalibrationPresenterImpl(subscriber);
    }

    @Provides
    public final ARCalibrationViewContract provideView(ARCalibrationPresenter presenter, AnalyticsTracker trackingService) {
        return new ARCalibrationView(activity, presenter, trackingService);
    }

}
