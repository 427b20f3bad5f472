/*
 * Supplies a GetAllItemsSingleUseCase that AppModule2.provideCriteriaCache builds from a
 * ChallengeRepository. get() resolves the repository, passes it to checkUseCase and rejects a null
 * result. The two static methods cover callers that hold a provider and callers that already hold
 * the repository.
 */
package app.di.factory;

import app.data.repository2.ChallengeRepository;
import app.tour.usecase.GetAllItemsSingleUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseFactory5 implements Provider<GetAllItemsSingleUseCase> {
    private final AppModule2 module;

    private final Provider<ChallengeRepository> dbProvider;

    public UseCaseFactory5(AppModule2 module, Provider<ChallengeRepository> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    public static UseCaseFactory5 create(AppModule2 module, Provider<ChallengeRepository> dbProvider) {
        return new UseCaseFactory5(module, dbProvider);
    }

    public static GetAllItemsSingleUseCase provideUseCase(AppModule2 module, Provider<ChallengeRepository> dbProvider) {
        // The repository is taken from its provider here, once per call.
        return checkUseCase(module, dbProvider.get());
    }

    public static GetAllItemsSingleUseCase checkUseCase(AppModule2 module, ChallengeRepository dbProvider) {
        GetAllItemsSingleUseCase useCase = module.provideCriteriaCache(dbProvider);
        // A null use case from the module becomes a NullPointerException with this message, not a
        // null return.
        Preconditions.checkNotNull(useCase, "Cannot return null from a non-@Nullable @Provides method");
        return (GetAllItemsSingleUseCase) useCase;
    }

    @Override
    public GetAllItemsSingleUseCase get() {
        // Holds no instance between calls, so each get() invokes the module again.
        return provideUseCase(module, dbProvider);
    }

}
