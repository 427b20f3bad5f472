/*
 * Supplies a GetTourTitle that AppModule2.provideCriteriaBinding builds from a NameRepository.
 * get() resolves the repository from its provider, passes it to checkRepository and rejects a null
 * result. Nothing is cached, so every get() asks the module again.
 */
package app.di.factory;

import app.data.repository2.NameRepository;
import app.tour.usecase.GetTourTitle;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory5 implements Provider<GetTourTitle> {
    private final AppModule2 module;

    private final Provider<NameRepository> apiProvider;

    public RepositoryFactory5(AppModule2 module, Provider<NameRepository> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static RepositoryFactory5 create(AppModule2 module, Provider<NameRepository> apiProvider) {
        return new RepositoryFactory5(module, apiProvider);
    }

    public static GetTourTitle provideRepository(AppModule2 module, Provider<NameRepository> apiProvider) {
        // The NameRepository is resolved here on each call, before the module method runs.
        return checkRepository(module, apiProvider.get());
    }

    public static GetTourTitle checkRepository(AppModule2 module, NameRepository apiProvider) {
        GetTourTitle repository = module.provideCriteriaBinding(apiProvider);
        // A null from provideCriteriaBinding becomes a NullPointerException with this message.
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return (GetTourTitle) repository;
    }

    @Override
    public GetTourTitle get() {
        return provideRepository(module, apiProvider);
    }

}
