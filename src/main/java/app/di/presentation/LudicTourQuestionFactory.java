/*
 * Produces a LudicStepQuestionPresenter by passing a DisposableHost, three tour progress types and
 * a BrandingManager to LudicTourModule.provideQuestionPresenter. get() gives the stored providers
 * to provideInstance, which resolves each provider once in field order and forwards the results to
 * proxyProvide. proxyProvide calls the module and rejects a null result. No presenter is kept, so
 * each request builds a new one through the module.
 */
package app.di.presentation;

import fr.galmezo.apptourism.presentation.mvp.ludictour.question.LudicStepQuestionPresenter;

import app.branding.BrandingManager;
import app.tour.progress.TourLudUpdate;
import app.tour.progress.TourProgressUpdater;
import app.tour.progress.TourProgressUseCase;
import app.view.lifecycle.DisposableHost;

import javax.inject.Provider;

public final class LudicTourQuestionFactory implements Provider {
    /**
     * Module whose provideQuestionPresenter builds the presenter. It is fixed at construction.
     */
    private final LudicTourModule module;

    private final Provider<DisposableHost> subscriberProvider;

    /**
     * Supplies the TourProgressUpdater passed as the module's answer argument.
     */
    private final Provider<TourProgressUpdater> answerProvider;

    /**
     * Supplies the TourProgressUseCase passed as the module's score argument.
     */
    private final Provider<TourProgressUseCase> scoreProvider;

    /**
     * Supplies the TourLudUpdate passed as the module's hint argument.
     */
    private final Provider<TourLudUpdate> hintProvider;

    /**
     * Supplies the BrandingManager passed as the module's timer argument.
     */
    private final Provider<BrandingManager> timerProvider;

    /**
     * Only stores the providers. No dependency is resolved until get().
     */
    public LudicTourQuestionFactory(LudicTourModule module,
                                    Provider<DisposableHost> subscriberProvider,
                                    Provider<TourProgressUpdater> answerProvider,
                                    Provider<TourProgressUseCase> scoreProvider,
                                    Provider<TourLudUpdate> hintProvider,
                                    Provider<BrandingManager> timerProvider) {
        this.module = module;
        this.subscriberProvider = subscriberProvider;
        this.answerProvider = answerProvider;
        this.scoreProvider = scoreProvider;
        this.hintProvider = hintProvider;
        this.timerProvider = timerProvider;
    }

    /**
     * Static counterpart of the constructor, with the same argument order.
     */
    public static LudicTourQuestionFactory create(LudicTourModule module,
                                                  Provider<DisposableHost> subscriberProvider,
                                                  Provider<TourProgressUpdater> answerProvider,
                                                  Provider<TourProgressUseCase> scoreProvider,
                                                  Provider<TourLudUpdate> hintProvider,
                                                  Provider<BrandingManager> timerProvider) {
        return new LudicTourQuestionFactory(module, subscriberProvider, answerProvider, scoreProvider, hintProvider, timerProvider);
    }

    public static LudicStepQuestionPresenter provideInstance(LudicTourModule module,
                                                             Provider<DisposableHost> subscriberProvider,
                                                             Provider<TourProgressUpdater> answerProvider,
                                                             Provider<TourProgressUseCase> scoreProvider,
                                                             Provider<TourLudUpdate> hintProvider,
                                                             Provider<BrandingManager> timerProvider) {
        // Resolution runs left to right. If an earlier provider throws, the later ones are not
        // called and the module is skipped.
        return proxyProvide(module, subscriberProvider.get(), answerProvider.get(), scoreProvider.get(), hintProvider.get(), timerProvider.get());
    }

    /**
     * Accepts already resolved objects, so callers holding them can bypass the providers.
     */
    public static LudicStepQuestionPresenter proxyProvide(LudicTourModule instance,
                                                          DisposableHost subscriber,
                                                          TourProgressUpdater answer,
                                                          TourProgressUseCase score,
                                                          TourLudUpdate hint,
                                                          BrandingManager timer) {
        // All five dependency types differ, so a change to provideQuestionPresenter's parameter
        // order fails to compile here rather than miswiring.
        LudicStepQuestionPresenter _instance = instance.provideQuestionPresenter(subscriber, answer, score, hint, timer);
        // A null from the module is reported here as a NullPointerException.
        if (null == _instance) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return _instance;
    }

    /**
     * Every call resolves all providers again and may return a different presenter.
     */
    @Override
    public LudicStepQuestionPresenter get() {
        return provideInstance(module, subscriberProvider, answerProvider, scoreProvider, hintProvider, timerProvider);
    }
}
