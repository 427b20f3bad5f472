/*
 * Builds a PlaybackService by gathering eight dependencies, each from its own provider, and
 * passing them to NetworkModule.provideSyncService. get() hands all the stored providers to the
 * static provideInstance. provideInstance resolves them in a fixed order and then calls
 * proxyProvideService. Callers that already hold the eight objects can call proxyProvideService
 * directly and skip the provider lookups. When adding or removing a dependency, keep the
 * positional order of the arguments aligned across the constructor, create, provideInstance and
 * proxyProvideService.
 */
package app.di.factory;

import app.favorite.sync.FavoriteSyncSource;
import app.cache.refresh.DataRefresher;
import app.data.repository2.ChallengeRepository;
import app.data.repository2.ExperienceRepository;
import app.data.repository2.ScoreRepository;
import app.data.service.ConnectionCallbacks;
import app.data.service.PlaybackService;
import app.data.service.TrackingService;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.network.service.IdVizitService;

import javax.inject.Provider;

public final class PlaybackServiceFactory implements Provider {
    /**
     * The module whose provideSyncService assembles the result; each get() calls this same
     * instance.
     */
    private final NetworkModule module;

    private final Provider<IdVizitService> idVizitServiceProvider;

    private final Provider<DataRefresher> remoteEntityProvider;

    private final Provider<TrackingService> localModelProvider;

    private final Provider<ChallengeRepository> remoteDataSourceProvider;

    private final Provider<ExperienceRepository> cacheSourceProvider;

    private final Provider<FavoriteSyncSource> settingsProvider;

    private final Provider<ScoreRepository> sessionProvider;

    private final Provider<ConnectionCallbacks> identityProvider;

    /**
     * Only stores the providers and resolves none of them here, so no dependency has to be ready
     * when the factory is constructed.
     */
    public PlaybackServiceFactory(NetworkModule module,
            Provider<IdVizitService> idVizitServiceProvider,
            Provider<DataRefresher> remoteEntityProvider,
            Provider<TrackingService> localModelProvider,
            Provider<ChallengeRepository> remoteDataSourceProvider,
            Provider<ExperienceRepository> cacheSourceProvider,
            Provider<FavoriteSyncSource> settingsProvider,
            Provider<ScoreRepository> sessionProvider,
            Provider<ConnectionCallbacks> identityProvider) {
        this.module = module;
        this.idVizitServiceProvider = idVizitServiceProvider;
        this.remoteEntityProvider = remoteEntityProvider;
        this.localModelProvider = localModelProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        this.cacheSourceProvider = cacheSourceProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.identityProvider = identityProvider;
    }

    public static PlaybackServiceFactory create(NetworkModule module,
            Provider<IdVizitService> idVizitServiceProvider,
            Provider<DataRefresher> remoteEntityProvider,
            Provider<TrackingService> localModelProvider,
            Provider<ChallengeRepository> remoteDataSourceProvider,
            Provider<ExperienceRepository> cacheSourceProvider,
            Provider<FavoriteSyncSource> settingsProvider,
            Provider<ScoreRepository> sessionProvider,
            Provider<ConnectionCallbacks> identityProvider) {
        // Takes the same parameters in the same order as the constructor and passes them through
        // unchanged.
        return new PlaybackServiceFactory(module, idVizitServiceProvider, remoteEntityProvider,
                localModelProvider, remoteDataSourceProvider, cacheSourceProvider, settingsProvider,
                sessionProvider, identityProvider);
    }

    public static PlaybackService provideInstance(NetworkModule module,
            Provider<IdVizitService> idVizitServiceProvider,
            Provider<DataRefresher> remoteEntityProvider,
            Provider<TrackingService> localModelProvider,
            Provider<ChallengeRepository> remoteDataSourceProvider,
            Provider<ExperienceRepository> cacheSourceProvider,
            Provider<FavoriteSyncSource> settingsProvider,
            Provider<ScoreRepository> sessionProvider,
            Provider<ConnectionCallbacks> identityProvider) {
        // Java evaluates these arguments left to right, so the providers are resolved in that
        // order. If one throws, the providers listed after it are never called and the module is
        // not reached.
        return proxyProvideService(module, idVizitServiceProvider.get(),
                remoteEntityProvider.get(), localModelProvider.get(), remoteDataSourceProvider.get(),
                cacheSourceProvider.get(), settingsProvider.get(), sessionProvider.get(),
                identityProvider.get());
    }

    public static PlaybackService proxyProvideService(NetworkModule module,
            IdVizitService idVizitService, DataRefresher remoteEntity, TrackingService localModel,
            ChallengeRepository remoteDataSource, ExperienceRepository cacheSource,
            FavoriteSyncSource settings, ScoreRepository session, ConnectionCallbacks identity) {
        // A null service from the module throws NullPointerException with this message. The eight
        // arguments reach provideSyncService in the order they are declared here.
        return Preconditions.checkNotNull(module.provideSyncService(idVizitService, remoteEntity, localModel, remoteDataSource, cacheSource, settings, session, identity), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PlaybackService get() {
        // Nothing is cached, so each call resolves all eight providers again and calls the module
        // again.
        return provideInstance(module, idVizitServiceProvider, remoteEntityProvider,
                localModelProvider, remoteDataSourceProvider, cacheSourceProvider, settingsProvider,
                sessionProvider, identityProvider);
    }
}
