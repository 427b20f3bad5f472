/*
 * Produces a TourInProgressPresenter by giving TourInProgressModule.provideTourInProgressPresenter
 * nine dependencies: a DisposableHost, a BrandingManager, a GetItemsUseCase, a Mapper from
 * TourEntity to TourViewModel, start, stop and restart tour use cases, a TourStepConsumer and an
 * ErrorReporter. get() gives the stored providers to provideInstance, which resolves each once in
 * field order and hands the objects to proxyProvide. proxyProvide calls the module and throws on a
 * null result. Nothing is cached, so each get() rebuilds the presenter.
 */
package app.di.presentation;

import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.TourInProgressPresenter;
import fr.galmezo.apptourism.presentation.viewmodel.model.TourViewModel;

import app.branding.BrandingManager;
import app.crashreport.ErrorReporter;
import app.data.mapper.Mapper;
import app.tour.consume.TourStepConsumer;
import app.tour.usecase.GetItemsUseCase;
import app.tour.usecase.RestartTour;
import app.tour.usecase.StartTour;
import app.tour.usecase.StopTour;
import app.view.lifecycle.DisposableHost;

import javax.inject.Provider;

public final class TourInProgressFactory implements Provider {
    /**
     * Module that builds the presenter. It is set once and shared by all calls.
     */
    private final TourInProgressModule module;

    private final Provider<DisposableHost> subscriberProvider;

    /**
     * Supplies the BrandingManager passed as the module's user argument.
     */
    private final Provider<BrandingManager> userProvider;

    /**
     * Supplies the GetItemsUseCase passed as the module's tourUseCase argument.
     */
    private final Provider<GetItemsUseCase> tourProvider;

    /**
     * Supplies the Mapper from TourEntity to TourViewModel passed as the module's state argument.
     */
    private final Provider<Mapper<TourEntity, TourViewModel>> stateProvider;

    /**
     * Supplies the StartTour use case, the fifth argument to the module.
     */
    private final Provider<StartTour> stopProvider;

    /**
     * Supplies the StopTour use case, the sixth argument to the module.
     */
    private final Provider<StopTour> stepProvider;

    /**
     * Supplies the RestartTour use case, the seventh argument to the module.
     */
    private final Provider<RestartTour> pointProvider;

    /**
     * Supplies the TourStepConsumer passed as the module's stepConsumer argument.
     */
    private final Provider<TourStepConsumer> timerProvider;

    /**
     * Supplies the ErrorReporter passed as the module's last argument.
     */
    private final Provider<ErrorReporter> trackerProvider;

    /**
     * Only stores the ten references. No provider is called until get().
     */
    public TourInProgressFactory(TourInProgressModule module,
                                 Provider<DisposableHost> subscriberProvider,
                                 Provider<BrandingManager> userProvider,
                                 Provider<GetItemsUseCase> tourProvider,
                                 Provider<Mapper<TourEntity, TourViewModel>> stateProvider,
                                 Provider<StartTour> stopProvider,
                                 Provider<StopTour> stepProvider,
                                 Provider<RestartTour> pointProvider,
                                 Provider<TourStepConsumer> timerProvider,
                                 Provider<ErrorReporter> trackerProvider) {
        this.module = module;
        this.subscriberProvider = subscriberProvider;
        this.userProvider = userProvider;
        this.tourProvider = tourProvider;
        this.stateProvider = stateProvider;
        this.stopProvider = stopProvider;
        this.stepProvider = stepProvider;
        this.pointProvider = pointProvider;
        this.timerProvider = timerProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Static counterpart of the constructor, taking arguments in the same order.
     */
    public static TourInProgressFactory create(TourInProgressModule module,
                                               Provider<DisposableHost> subscriberProvider,
                                               Provider<BrandingManager> userProvider,
                                               Provider<GetItemsUseCase> tourProvider,
                                               Provider<Mapper<TourEntity, TourViewModel>> stateProvider,
                                               Provider<StartTour> stopProvider,
                                               Provider<StopTour> stepProvider,
                                               Provider<RestartTour> pointProvider,
                                               Provider<TourStepConsumer> timerProvider,
                                               Provider<ErrorReporter> trackerProvider) {
        return new TourInProgressFactory(module, subscriberProvider, userProvider, tourProvider, stateProvider, stopProvider, stepProvider, pointProvider, timerProvider, trackerProvider);
    }

    /**
     * Static path for building a presenter without a factory instance. It resolves each provider
     * exactly once per call.
     */
    public static TourInProgressPresenter provideInstance(TourInProgressModule module,
                                                          Provider<DisposableHost> subscriberProvider,
                                                          Provider<BrandingManager> userProvider,
                                                          Provider<GetItemsUseCase> tourProvider,
                                                          Provider<Mapper<TourEntity, TourViewModel>> stateProvider,
                                                          Provider<StartTour> stopProvider,
                                                          Provider<StopTour> stepProvider,
                                                          Provider<RestartTour> pointProvider,
                                                          Provider<TourStepConsumer> timerProvider,
                                                          Provider<ErrorReporter> trackerProvider) {
        // Providers are called left to right. If one throws, for example the mapper provider, the
        // use case providers after it are never called and the module is skipped.
        return proxyProvide(module, subscriberProvider.get(), userProvider.get(), tourProvider.get(), stateProvider.get(), stopProvider.get(), stepProvider.get(), pointProvider.get(), timerProvider.get(), trackerProvider.get());
    }

    /**
     * Takes already resolved objects, so a caller holding them can skip the providers.
     */
    public static TourInProgressPresenter proxyProvide(TourInProgressModule instance,
                                                       DisposableHost subscriber,
                                                       BrandingManager user,
                                                       GetItemsUseCase tourUseCase,
                                                       Mapper<TourEntity, TourViewModel> state,
                                                       StartTour startTour, StopTour stopTour,
                                                       RestartTour restartTour,
                                                       TourStepConsumer stepConsumer,
                                                       ErrorReporter errorReporter) {
        // The nine argument types are all distinct, with the Mapper told apart by its type
        // arguments. A reorder of provideTourInProgressPresenter's parameters therefore breaks
        // compilation here instead of swapping, for example, StartTour and StopTour.
        TourInProgressPresenter _instance = instance.provideTourInProgressPresenter(subscriber, user, tourUseCase, state, startTour, stopTour, restartTour, stepConsumer, errorReporter);
        // A null presenter from the module stops here as a NullPointerException.
        if (null == _instance) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return _instance;
    }

    /**
     * Runs the whole chain on each call, so the presenter is never reused by this factory.
     */
    @Override
    public TourInProgressPresenter get() {
        return provideInstance(module, subscriberProvider, userProvider, tourProvider, stateProvider, stopProvider, stepProvider, pointProvider, timerProvider, trackerProvider);
    }
}
