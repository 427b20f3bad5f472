/*
 * Supplies a TourDownloadUseCase for injection by passing a VisitRepository from its provider into
 * the module. The static provideInstance takes the provider, while proxyProvideProgressModel takes
 * an already resolved repository.
 */
package app.di.factory;

import app.data.repository2.VisitRepository;
import app.tour.download2.TourDownloadUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides a TourDownloadUseCase through AppModule2.provideDownloadRepositoryBinding, built
 * from a VisitRepository. The method names differ from the type they return. No instance is
 * cached, so each get() builds through the module again.
 */
public final class TourDownloadUseCaseFactory implements Provider {
    private final AppModule2 module;

    /**
     * Kept as a provider so the VisitRepository is requested inside provideInstance, once per
     * get(), and not when the factory is constructed.
     */
    private final Provider<VisitRepository> progressSourceProvider;

    public TourDownloadUseCaseFactory(AppModule2 module,
            Provider<VisitRepository> progressSourceProvider) {
        this.module = module;
        this.progressSourceProvider = progressSourceProvider;
    }

    public static TourDownloadUseCaseFactory create(AppModule2 module,
            Provider<VisitRepository> progressSourceProvider) {
        return new TourDownloadUseCaseFactory(module, progressSourceProvider);
    }

    public static TourDownloadUseCase provideInstance(AppModule2 module,
            Provider<VisitRepository> progressSourceProvider) {
        return proxyProvideProgressModel(module, progressSourceProvider.get());
    }

    public static TourDownloadUseCase proxyProvideProgressModel(AppModule2 module,
            VisitRepository progressSource) {
        // If the module returns null, checkNotNull throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideDownloadRepositoryBinding(progressSource), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TourDownloadUseCase get() {
        return provideInstance(module, progressSourceProvider);
    }
}
