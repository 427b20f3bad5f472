/*
 * Supplies an OnboardingView to Dagger. Each get() resolves an OnboardingPresenter from its
 * provider, passes it to StartModule.provideOnboardingView and null-checks the view that comes
 * back.
 */
package app.di.presentation;

import app.onboarding.OnboardingPresenter;
import app.onboarding.OnboardingView;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory implements Provider<OnboardingView> {
    private final StartModule module;

    /**
     * Source of the OnboardingPresenter handed to provideOnboardingView; it is queried again on
     * every get().
     */
    private final Provider<OnboardingPresenter> dependencyProvider;

    public ServiceFactory(StartModule module,
        Provider<OnboardingPresenter> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public OnboardingView get() {
        return provideInstance(module, dependencyProvider);
    }

    /**
     * Only captures its arguments; the presenter is not resolved here.
     */
    public static ServiceFactory create(StartModule module,
        Provider<OnboardingPresenter> dependencyProvider) {
        return new ServiceFactory(module, dependencyProvider);
    }

    public static OnboardingView provideInstance(StartModule module,
        Provider<OnboardingPresenter> dependencyProvider) {
        return checkedProvide(module, dependencyProvider.get());
    }

    public static OnboardingView checkedProvide(StartModule module,
        OnboardingPresenter dependency) {
        // Throws NullPointerException with this message if the module yields null.
        return Preconditions.checkNotNull(module.provideOnboardingView(dependency), "Cannot return null from a non-@Nullable @Provides method");
    }
}
