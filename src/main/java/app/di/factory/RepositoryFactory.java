/*
 * Provider whose get() fetches a GetAllItemsUseCase from its provider, passes it to
 * NetworkModule.provideSavedCriteriaStore and returns the resulting CriteriaService. A null from
 * the module becomes a NullPointerException. Only the module and the provider are stored, so each
 * call reaches the module again.
 */
package app.di.factory;

import app.data.service.CriteriaService;
import app.tour.usecase.GetAllItemsUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the CriteriaService built by NetworkModule.provideSavedCriteriaStore.
 */
public final class RepositoryFactory implements Provider {
    private final NetworkModule module;

    private final Provider<GetAllItemsUseCase> provider;

    public RepositoryFactory(NetworkModule module, Provider<GetAllItemsUseCase> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RepositoryFactory create(NetworkModule module, Provider<GetAllItemsUseCase> provider) {
        return new RepositoryFactory(module, provider);
    }

    public static CriteriaService provideInstance(NetworkModule module, Provider<GetAllItemsUseCase> provider) {
        return proxyProvide(module, provider.get());
    }

    public static CriteriaService proxyProvide(NetworkModule instance, GetAllItemsUseCase getRefreshableSavedCriteria) {
        // The use case arriving here as getRefreshableSavedCriteria is the value that
        // provideInstance just took from the provider.
        return (CriteriaService) Preconditions.checkNotNull(instance.provideSavedCriteriaStore(getRefreshableSavedCriteria), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CriteriaService get() {
        return provideInstance(module, provider);
    }
}
