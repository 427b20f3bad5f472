/*
 * Supplies the EULA presenter to Dagger by delegating to EulaModule.provideEulaPresenter. A call
 * to get() pulls the lifecycle host, the branding manager and the static-content use case from
 * their providers, in that order. It passes them to the module and returns the result only after a
 * null check. Because the module method constructs a new EulaPresenter each time, every get()
 * yields a distinct presenter.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.tour.usecase.GetStaticContent2;
import app.view.lifecycle.DisposableHost;

import dagger.internal.Preconditions;

import fr.galmezo.apptourism.presentation.mvp.eula.EulaPresenterContract;

import javax.inject.Provider;

public final class EulaPresenterFactory implements Provider<EulaPresenterContract> {
    private final EulaModule module;

    private final Provider<DisposableHost> subscriberProvider;

    private final Provider<BrandingManager> brandingProvider;

    private final Provider<GetStaticContent2> getEulaProvider;

    public EulaPresenterFactory(EulaModule module,
        Provider<DisposableHost> subscriberProvider,
        Provider<BrandingManager> brandingProvider,
        Provider<GetStaticContent2> getEulaProvider) {
        this.module = module;
        this.subscriberProvider = subscriberProvider;
        this.brandingProvider = brandingProvider;
        this.getEulaProvider = getEulaProvider;
    }

    @Override
    public EulaPresenterContract get() {
        return provideInstance(module, subscriberProvider, brandingProvider, getEulaProvider);
    }

    /**
     * Static entry point equivalent to the constructor; it stores the module and providers without
     * resolving any of them.
     */
    public static EulaPresenterFactory create(EulaModule module,
        Provider<DisposableHost> subscriberProvider, Provider<BrandingManager> brandingProvider,
        Provider<GetStaticContent2> getEulaProvider) {
        return new EulaPresenterFactory(module, subscriberProvider, brandingProvider, getEulaProvider);
    }

    /**
     * Resolves each provider once per call, left to right, before touching the module.
     */
    public static EulaPresenterContract provideInstance(EulaModule module,
        Provider<DisposableHost> subscriberProvider, Provider<BrandingManager> brandingProvider,
        Provider<GetStaticContent2> getEulaProvider) {
        return checkedProvide(module, subscriberProvider.get(), brandingProvider.get(), getEulaProvider.get());
    }

    public static EulaPresenterContract checkedProvide(EulaModule module,
        DisposableHost subscriber, BrandingManager brandingService, GetStaticContent2 getEula) {
        // A null from the module raises a NullPointerException carrying this message instead of
        // being returned.
        return Preconditions.checkNotNull(module.provideEulaPresenter(subscriber, brandingService, getEula), "Cannot return null from a non-@Nullable @Provides method");
    }
}
