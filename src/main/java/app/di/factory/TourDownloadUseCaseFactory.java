package app.di.factory;

import app.data.repository2.VisitRepository;
import app.tour.download2.TourDownloadUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a TourDownloadUseCase through RepositoryModule.provideDownloadRepositoryBinding, built
 * from a VisitRepository. The method names differ from the type they return. No instance is
 * cached, so each get() builds through the module again.
 */
public final class TourDownloadUseCaseFactory implements Provider {
    private final RepositoryModule module;

    private final Provider<VisitRepository> progressSourceProvider;

    public TourDownloadUseCaseFactory(RepositoryModule module,
            Provider<VisitRepository> progressSourceProvider) {
        this.module = module;
        this.progressSourceProvider = progressSourceProvider;
    }

    public static TourDownloadUseCaseFactory create(RepositoryModule module,
            Provider<VisitRepository> progressSourceProvider) {
        return new TourDownloadUseCaseFactory(module, progressSourceProvider);
    }

    public static TourDownloadUseCase provideInstance(RepositoryModule module,
            Provider<VisitRepository> progressSourceProvider) {
        return proxyProvideProgressModel(module, progressSourceProvider.get());
    }

    public static TourDownloadUseCase proxyProvideProgressModel(RepositoryModule module,
            VisitRepository progressSource) {
        // A null use case from the module throws NullPointerException.
        return Preconditions.checkNotNull(module.provideDownloadRepositoryBinding(progressSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TourDownloadUseCase get() {
        return provideInstance(module, progressSourceProvider);
    }
}
