/*
 * Supplies the onboarding initialization view. get() hands the stored module and presenter
 * provider to provideInstance, which resolves the presenter and calls proxyProvide, where
 * OnBoardingModule.provideInitializationView builds the view and a null result is rejected.
 */
package app.di.presentation;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import fr.galmezo.apptourism.presentation.mvp.onboarding.initialization.OnBoardingInitializationPresenter;
import fr.galmezo.apptourism.presentation.mvp.onboarding.initialization.OnBoardingInitializationViewInterface;

/**
 * A Provider that builds the onboarding initialization view through OnBoardingModule. A new
 * presenter is requested from presenterProvider on every get().
 */
public final class OnboardingInitializationFactory implements Provider<OnBoardingInitializationViewInterface> {
    private final OnBoardingModule module;

    private final Provider<OnBoardingInitializationPresenter> presenterProvider;

    /**
     * Only stores its arguments; the presenter provider is not called here, so constructing the
     * factory builds no presenter.
     */
    public OnboardingInitializationFactory(OnBoardingModule module, Provider<OnBoardingInitializationPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public OnBoardingInitializationViewInterface get() {
        return provideInstance(module, presenterProvider);
    }

    public static OnBoardingInitializationViewInterface provideInstance(OnBoardingModule module,
            Provider<OnBoardingInitializationPresenter> presenterProvider) {
        return proxyProvide(module, presenterProvider.get());
    }

    public static OnboardingInitializationFactory create(OnBoardingModule module,
            Provider<OnBoardingInitializationPresenter> presenterProvider) {
        return new OnboardingInitializationFactory(module, presenterProvider);
    }

    /**
     * Usable without a provider when a presenter is already at hand; Preconditions.checkNotNull
     * throws a NullPointerException with this message if the module returns null.
     */
    public static OnBoardingInitializationViewInterface proxyProvide(OnBoardingModule instance,
            OnBoardingInitializationPresenter presenter) {
        return Preconditions.checkNotNull(instance.provideInitializationView(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
