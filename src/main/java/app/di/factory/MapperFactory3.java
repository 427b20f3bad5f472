/*
 * Supplies a SaveDynamicLinkUseCase built by AppModule2.provideConfigRefresh from a
 * TrackingService. get() resolves the service, passes it to checkMapper and rejects a null result.
 * The provider-taking and resolved-value static variants cover both kinds of caller.
 */
package app.di.factory;

import app.data.service.TrackingService;
import app.tour.sync.SaveDynamicLinkUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapperFactory3 implements Provider<SaveDynamicLinkUseCase> {
    private final AppModule2 module;

    private final Provider<TrackingService> daoProvider;

    public MapperFactory3(AppModule2 module, Provider<TrackingService> daoProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
    }

    public static MapperFactory3 create(AppModule2 module, Provider<TrackingService> daoProvider) {
        return new MapperFactory3(module, daoProvider);
    }

    public static SaveDynamicLinkUseCase provideMapper(AppModule2 module, Provider<TrackingService> daoProvider) {
        // The TrackingService is taken from its provider here, once per call, before the module
        // method runs.
        return checkMapper(module, daoProvider.get());
    }

    public static SaveDynamicLinkUseCase checkMapper(AppModule2 module, TrackingService daoProvider) {
        SaveDynamicLinkUseCase refresh = module.provideConfigRefresh(daoProvider);
        // Throws a NullPointerException with this message if provideConfigRefresh returns null.
        Preconditions.checkNotNull(refresh, "Cannot return null from a non-@Nullable @Provides method");
        return (SaveDynamicLinkUseCase) refresh;
    }

    @Override
    public SaveDynamicLinkUseCase get() {
        return provideMapper(module, daoProvider);
    }

}
