/*
 * Produces an OnBoardingPresenter by giving OnBoardingModule.provideOnBoardingPresenter six
 * dependencies. These are a DisposableHost, a SetBoardingComplete, a progress sync and a tour list
 * sync use case, and two dynamic link use cases that get and clear a link. get() passes the stored
 * providers to provideInstance, which resolves each once and forwards the objects to proxyProvide.
 * proxyProvide calls the module and throws on null. Nothing is cached, so each get() goes back to
 * the module.
 */
package app.di.presentation;

import fr.galmezo.apptourism.presentation.mvp.onboarding.OnBoardingPresenter;

import app.sync.tours.SyncProgressUseCase;
import app.sync.tours.TourListSyncUseCase;
import app.tour.sync.ClearDynamicLinkUseCase;
import app.tour.sync.GetDynamicLinkUseCase;
import e.a.b.d.d.onboarding.SetBoardingComplete;
import app.view.lifecycle.DisposableHost;

import javax.inject.Provider;

public final class OnboardingFactory implements Provider {
    /**
     * Module that builds the presenter. It is set once and reused by every get().
     */
    private final OnBoardingModule module;

    private final Provider<DisposableHost> subscriberProvider;

    /**
     * Supplies the SetBoardingComplete passed as the module's session argument.
     */
    private final Provider<SetBoardingComplete> sessionProvider;

    /**
     * Supplies the SyncProgressUseCase passed as the module's page argument.
     */
    private final Provider<SyncProgressUseCase> pageProvider;

    /**
     * Supplies the TourListSyncUseCase passed as the module's slide argument.
     */
    private final Provider<TourListSyncUseCase> slideProvider;

    /**
     * Supplies the GetDynamicLinkUseCase passed as the module's navigator argument.
     */
    private final Provider<GetDynamicLinkUseCase> navigatorProvider;

    /**
     * Supplies the ClearDynamicLinkUseCase passed as the module's step argument.
     */
    private final Provider<ClearDynamicLinkUseCase> stepProvider;

    /**
     * Stores references only. No provider is called here, so construction cannot fail on a
     * dependency.
     */
    public OnboardingFactory(OnBoardingModule module,
                             Provider<DisposableHost> subscriberProvider,
                             Provider<SetBoardingComplete> sessionProvider,
                             Provider<SyncProgressUseCase> pageProvider,
                             Provider<TourListSyncUseCase> slideProvider,
                             Provider<GetDynamicLinkUseCase> navigatorProvider,
                             Provider<ClearDynamicLinkUseCase> stepProvider) {
        this.module = module;
        this.subscriberProvider = subscriberProvider;
        this.sessionProvider = sessionProvider;
        this.pageProvider = pageProvider;
        this.slideProvider = slideProvider;
        this.navigatorProvider = navigatorProvider;
        this.stepProvider = stepProvider;
    }

    /**
     * Static counterpart of the constructor, with identical argument order.
     */
    public static OnboardingFactory create(OnBoardingModule module,
                                           Provider<DisposableHost> subscriberProvider,
                                           Provider<SetBoardingComplete> sessionProvider,
                                           Provider<SyncProgressUseCase> pageProvider,
                                           Provider<TourListSyncUseCase> slideProvider,
                                           Provider<GetDynamicLinkUseCase> navigatorProvider,
                                           Provider<ClearDynamicLinkUseCase> stepProvider) {
        return new OnboardingFactory(module, subscriberProvider, sessionProvider, pageProvider, slideProvider, navigatorProvider, stepProvider);
    }

    public static OnBoardingPresenter provideInstance(OnBoardingModule module,
                                                      Provider<DisposableHost> subscriberProvider,
                                                      Provider<SetBoardingComplete> sessionProvider,
                                                      Provider<SyncProgressUseCase> pageProvider,
                                                      Provider<TourListSyncUseCase> slideProvider,
                                                      Provider<GetDynamicLinkUseCase> navigatorProvider,
                                                      Provider<ClearDynamicLinkUseCase> stepProvider) {
        // Providers are resolved left to right, one get() each. A throwing provider stops the
        // chain before the module is called.
        return proxyProvide(module, subscriberProvider.get(), sessionProvider.get(), pageProvider.get(), slideProvider.get(), navigatorProvider.get(), stepProvider.get());
    }

    /**
     * Takes resolved objects directly, for callers that already hold them.
     */
    public static OnBoardingPresenter proxyProvide(OnBoardingModule instance,
                                                   DisposableHost subscriber,
                                                   SetBoardingComplete session,
                                                   SyncProgressUseCase page,
                                                   TourListSyncUseCase slide,
                                                   GetDynamicLinkUseCase navigator,
                                                   ClearDynamicLinkUseCase step) {
        // Each parameter has its own type, so a reorder in provideOnBoardingPresenter's signature
        // breaks compilation here instead of swapping dependencies.
        OnBoardingPresenter _instance = instance.provideOnBoardingPresenter(subscriber, session, page, slide, navigator, step);
        // A null presenter becomes a NullPointerException here rather than reaching the injection
        // site.
        if (null == _instance) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return _instance;
    }

    /**
     * Rebuilds the presenter through the full chain on every call.
     */
    @Override
    public OnBoardingPresenter get() {
        return provideInstance(module, subscriberProvider, sessionProvider, pageProvider, slideProvider, navigatorProvider, stepProvider);
    }
}
