/*
 * Provides the user presentation presenter by delegating to PresentationModule. The factory holds
 * the module and two providers. Each get() takes a DisposableHost and a BrandingManager from those
 * providers, calls provideUserPresentationPresenter and rejects a null result. The static methods
 * let a caller create the factory or produce a presenter without holding a factory instance.
 */
package app.di.presentation;

import javax.inject.Provider;

import app.branding.BrandingManager;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.userpresentation.UserPresentationPresenter;

public final class UserPresentationPresenterFactory implements Provider<UserPresentationPresenter> {
    private final PresentationModule module;

    private final Provider<DisposableHost> subscriberProvider;

    private final Provider<BrandingManager> brandingServiceProvider;

    public UserPresentationPresenterFactory(PresentationModule module,
        Provider<DisposableHost> subscriberProvider,
        Provider<BrandingManager> brandingServiceProvider) {
        this.module = module;
        this.subscriberProvider = subscriberProvider;
        this.brandingServiceProvider = brandingServiceProvider;
    }

    @Override
    public UserPresentationPresenter get() {
        // Nothing is cached, so every get() runs the module method again and returns a new
        // presenter.
        return provideInstance(module, subscriberProvider, brandingServiceProvider);
    }

    public static UserPresentationPresenter provideInstance(PresentationModule module,
        Provider<DisposableHost> subscriberProvider,
        Provider<BrandingManager> brandingServiceProvider) {
        // The subscriber provider is queried before the branding provider, matching the argument
        // order.
        return proxyProvideUserPresentationPresenter(module, subscriberProvider.get(), brandingServiceProvider.get());
    }

    public static UserPresentationPresenterFactory create(PresentationModule module,
        Provider<DisposableHost> subscriberProvider,
        Provider<BrandingManager> brandingServiceProvider) {
        return new UserPresentationPresenterFactory(module, subscriberProvider, brandingServiceProvider);
    }

    public static UserPresentationPresenter proxyProvideUserPresentationPresenter(
        PresentationModule instance, DisposableHost subscriber, BrandingManager brandingService) {
        // Throws a NullPointerException with this message if the module method returns null, so
        // callers never receive null.
        return Preconditions.checkNotNull(
            instance.provideUserPresentationPresenter(subscriber, brandingService),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
