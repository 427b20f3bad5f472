/*
 * Drives the AR tour screen by turning a tour step into an AR route and sending AR events back to
 * the view. loadNextStep observes the step, maps it through CameraPointMapper and moves it to the
 * UI thread. If the view then supplies a pose matrix, startArSession subscribes to the AR
 * service's events, sets the device pose and shows the route. Both subscriptions go into the
 * host's composite disposable. Lifecycle calls map onto the AR service: start starts it, stop
 * pauses it and detach stops it, with errors on either stream also stopping it.
 */
package fr.galmezo.apptourism.presentation.mvp.tourar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import app.tour.usecase.ObserveTourWithStatus;
import app.ui.mvp.BrandedView;
import app.view.lifecycle.DisposableHost;
import app.sensor.camera.MapNavigationContract;
import app.mapper.camera.CameraPointMapper;
import app.model.camera.ARCameraPoint;
import app.model.camera.AREntity;
import app.model.camera.ARResult;
import app.branding.BrandingManager;
import app.rx.threading.ThreadSwitchKt;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

import java.util.Collections;
import java.util.List;

public final class TourArPresenterImpl implements TourArPresenter {

    private final DisposableHost subscriber;
    private final BrandingManager brandingService;
    private final ObserveTourWithStatus tourNextStep;
    private final MapNavigationContract arService;
    /**
     * Set only through setView; may be null, so each use below checks it first.
     */
    private TourArView2 view;

    // active is accepted but not used by this presenter
    public TourArPresenterImpl(DisposableHost rxSubscriber,
                               BrandingManager brandingService,
                               MapNavigationContract arService,
                               ObserveTourWithStatus getTourNextStep,
                               boolean active) {

        this.subscriber = rxSubscriber;
        this.brandingService = brandingService;
        this.arService = arService;
        this.tourNextStep = getTourNextStep;

    }

    @Override
    public void attach(TourArView2 view) {
        PresenterDelegate.attachView(this, view);
    }

    @Override
    public DisposableHost getSubscriber() {
        return subscriber;
    }

    @Override
    public BrandingManager getRegistry() {
        return brandingService;
    }

    @Override
    public void detach() {
        // The AR service is stopped before the delegate detaches the view, so it does not keep
        // running for a screen that is gone.
        arService.stop();
        PresenterDelegate.detachView(this);
    }

    @Override
    public BrandingEntity getBranding() {
        return PresenterDelegate.getBranding(this);
    }

    /**
     * Casts without checking, so a BrandedView that is not a TourArView2 throws ClassCastException
     * here.
     */
    @Override
    public void bindView(BrandedView view) {
        attach((TourArView2) view);
    }

    @Override
    public void setView(TourArView2 view) {
        this.view = view;
    }


    @Override
    public TourArView2 getView() {
        return view;
    }


    @Override
    public void loadNextStep(long stepId) {
        // A new CameraPointMapper is created for each emitted step, and each result becomes one
        // AREntity.
        Observable<AREntity> steps = tourNextStep.observe(new ObserveTourWithStatus.ObserveTourWithStatusParams(stepId))
                .map(it -> new CameraPointMapper().map(it));

        Observable<AREntity> subscribe = ThreadSwitchKt.observableFromBgToUI(steps);

        final Consumer<AREntity> stepLoadCallback = new Consumer<AREntity>() {
            @Override
            public void accept(AREntity entity) {
                handleSteps(entity);
            }

            public void handleSteps(final AREntity entity) {
                // With no view, or a view that returns no pose matrix, the step is dropped without
                // any message and no AR session starts.
                float[] poseMatrix = view != null ? view.getPoseMatrix() : null;
                // Each step reaching this line calls startArSession, which adds one more
                // subscription to the AR event stream.
                if (poseMatrix != null) startArSession(poseMatrix, Collections.singletonList(entity));
            }
        };

        final Consumer<Throwable> errorCallback = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable it) {
                // A failure while loading the step stops the AR service, and the step stream ends.
                stopArSession();
            }
        };

        Disposable disposable = subscribe.subscribe(stepLoadCallback, errorCallback);
        // Adding it to the host's composite disposable ties the subscription's lifetime to that
        // host rather than to this presenter.
        DisposableKt.addTo(disposable, getSubscriber().getCompositeDisposable());
    }

    @Override
    public void onBrandingChanged(BrandingEntity branding) {
        PresenterDelegate.setBranding(this, branding);
    }

    @Override
    public void start() {
        PresenterDelegate.startLifecycle(this);
        arService.start();
    }

    @Override
    public void stop() {
        // Stop only pauses the AR service so start can resume it; a full stop happens in detach or
        // on error.
        arService.pause();
        PresenterDelegate.stopLifecycle(this);
    }

    /**
     * Intentionally empty: the active flag has no effect on this presenter.
     */
    @Override
    public void setActive(boolean active) {
    }

    /**
     * Events are read on the io scheduler and handled on the main thread, so the view callbacks
     * below run on the UI thread.
     */
    private void startArSession(float[] poseMatrix, List<AREntity> points) {
        Observable<ARResult> subscribeArService = arService
                .observeEvents()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        final Consumer<ARResult> callback = new Consumer<ARResult>() {
            @Override
            public void accept(ARResult arResult) {
                handleArResult(arResult);
            }

            public void handleArResult(final ARResult arResult) {
                // While calibration is needed the view is only told the AR session is ready;
                // otherwise the result's camera points are passed on as annotations.
                if (arResult.isCalibrationNeeded()) {
                    TourArView2 it = getView();
                    if (it != null) it.showArReady();
                } else {
                    List<ARCameraPoint> points = arResult.getCameraPoints();
                    TourArView2 it = getView();
                    if (it != null) it.showAnnotations(points);
                }
            }
        };
        // An error from observeEvents stops the AR service and ends this subscription.
        Disposable disposable = subscribeArService.subscribe(callback, it -> stopArSession());
        DisposableKt.addTo(disposable, getSubscriber().getCompositeDisposable());
        // These calls come after the subscription is made, so events they cause reach the callback
        // above.
        arService.setActive(false);
        arService.updateLocation(poseMatrix);
        arService.showRoute(points);
    }

    private void stopArSession() {
        arService.stop();
    }

}
