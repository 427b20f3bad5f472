/*
 * Produces a ThemeDetailsPresenter from a DisposableHost, a BrandingManager and a GetTourUseCase
 * by calling ThemeDetailsModule.provideThemeDetailsPresenter. get forwards the stored providers to
 * providePresenter, which resolves them in that order. It then passes the values to
 * providePresenterInstance for the module call and the null check. The factory caches nothing, so
 * each get repeats the whole sequence.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import app.tour.usecase.GetTourUseCase;
import fr.galmezo.apptourism.presentation.mvp.themedetails.ThemeDetailsPresenter;

import javax.inject.Provider;

public final class ThemeDetailsPresenterFactory implements Provider {
    private final ThemeDetailsModule module;

    private final Provider<DisposableHost> disposableHostProvider;

    private final Provider<BrandingManager> brandingManagerProvider;

    private final Provider<GetTourUseCase> getTourUseCaseProvider;

    public ThemeDetailsPresenterFactory(ThemeDetailsModule module,
            Provider<DisposableHost> disposableHostProvider,
            Provider<BrandingManager> brandingManagerProvider,
            Provider<GetTourUseCase> getTourUseCaseProvider) {
        this.module = module;
        this.disposableHostProvider = disposableHostProvider;
        this.brandingManagerProvider = brandingManagerProvider;
        this.getTourUseCaseProvider = getTourUseCaseProvider;
    }

    @Override
    public ThemeDetailsPresenter get() {
        // Passing providers keeps lookups deferred until this point, since constructing the
        // factory resolves nothing.
        return providePresenter(module, disposableHostProvider, brandingManagerProvider, getTourUseCaseProvider);
    }

    public static ThemeDetailsPresenterFactory create(ThemeDetailsModule module,
            Provider<DisposableHost> disposableHostProvider,
            Provider<BrandingManager> brandingManagerProvider,
            Provider<GetTourUseCase> getTourUseCaseProvider) {
        return new ThemeDetailsPresenterFactory(module, disposableHostProvider, brandingManagerProvider, getTourUseCaseProvider);
    }

    public static ThemeDetailsPresenter providePresenter(ThemeDetailsModule module,
            Provider<DisposableHost> disposableHostProvider,
            Provider<BrandingManager> brandingManagerProvider,
            Provider<GetTourUseCase> getTourUseCaseProvider) {
        // Resolution runs host, branding, tour use case. If brandingManagerProvider throws, the
        // host has already been fetched but the tour use case has not, and the module is never
        // reached.
        return providePresenterInstance(module, disposableHostProvider.get(), brandingManagerProvider.get(), getTourUseCaseProvider.get());
    }

    /**
     * Direct entry point for callers holding the three dependencies, which reach the module
     * unchecked.
     */
    public static ThemeDetailsPresenter providePresenterInstance(ThemeDetailsModule module,
            DisposableHost disposableHost, BrandingManager brandingManager,
            GetTourUseCase getTourUseCase) {
        ThemeDetailsPresenter themeDetailsPresenter = module.provideThemeDetailsPresenter(disposableHost, brandingManager, getTourUseCase);
        // Only the result is checked: a null becomes a NullPointerException with this message.
        Preconditions.checkNotNull(themeDetailsPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return themeDetailsPresenter;
    }
}
