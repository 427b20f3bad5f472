/*
 * Supplies the Monitoring service that NetworkModule.provideMonitoringService builds from six
 * dependencies: an Android Context, a MonitoringApi, a DataRefresher, a NavigationService, a
 * RegionBuilder and a BrandingManager. get() resolves all six from their providers in that order,
 * hands them to checkRemoteService and rejects a null result. The static methods repeat these
 * steps for callers that have their own providers or already resolved values. No Monitoring
 * instance is held here, so each get() calls the module again.
 */
package app.di.factory;

import android.content.Context;
import app.branding.BrandingManager;
import app.cache.refresh.DataRefresher;
import app.data.region.RegionBuilder;
import app.data.service.Monitoring;
import app.data.service.NavigationService;
import app.monitoring.command.MonitoringApi;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteServiceFactory implements Provider<Monitoring> {
    /**
     * Module that builds the service. It is stored at construction and used only inside
     * checkRemoteService.
     */
    private final NetworkModule module;

    /**
     * Source of the Android Context, which is the first argument to the module method.
     */
    private final Provider<Context> contextProvider;

    /**
     * Holds the MonitoringApi provider, whatever the field name suggests.
     */
    private final Provider<MonitoringApi> httpClientProvider;

    /**
     * Holds the DataRefresher provider, the third module argument.
     */
    private final Provider<DataRefresher> converterProvider;

    /**
     * Holds the NavigationService provider, the fourth module argument.
     */
    private final Provider<NavigationService> databaseProvider;

    /**
     * Holds the RegionBuilder provider, the fifth module argument.
     */
    private final Provider<RegionBuilder> cacheProvider;

    /**
     * Holds the BrandingManager provider, the last module argument.
     */
    private final Provider<BrandingManager> gatewayProvider;

    public RemoteServiceFactory(NetworkModule module,
                                Provider<Context> contextProvider,
                                Provider<MonitoringApi> httpClientProvider,
                                Provider<DataRefresher> converterProvider,
                                Provider<NavigationService> databaseProvider,
                                Provider<RegionBuilder> cacheProvider,
                                Provider<BrandingManager> gatewayProvider) {
        // Nothing is resolved or null-checked at construction. Every provider is first asked for a
        // value inside get().
        this.module = module;
        this.contextProvider = contextProvider;
        this.httpClientProvider = httpClientProvider;
        this.converterProvider = converterProvider;
        this.databaseProvider = databaseProvider;
        this.cacheProvider = cacheProvider;
        this.gatewayProvider = gatewayProvider;
    }

    public static RemoteServiceFactory create(NetworkModule module,
                                              Provider<Context> contextProvider,
                                              Provider<MonitoringApi> httpClientProvider,
                                              Provider<DataRefresher> converterProvider,
                                              Provider<NavigationService> databaseProvider,
                                              Provider<RegionBuilder> cacheProvider,
                                              Provider<BrandingManager> gatewayProvider) {
        return new RemoteServiceFactory(module, contextProvider, httpClientProvider, converterProvider, databaseProvider, cacheProvider, gatewayProvider);
    }

    public static Monitoring provideRemoteService(NetworkModule module,
                                                  Provider<Context> contextProvider,
                                                  Provider<MonitoringApi> httpClientProvider,
                                                  Provider<DataRefresher> converterProvider,
                                                  Provider<NavigationService> databaseProvider,
                                                  Provider<RegionBuilder> cacheProvider,
                                                  Provider<BrandingManager> gatewayProvider) {
        // The six providers are resolved left to right, Context first and BrandingManager last. A
        // failure in one leaves the later ones unresolved and the module uncalled.
        return checkRemoteService(module, contextProvider.get(), httpClientProvider.get(), converterProvider.get(), databaseProvider.get(), cacheProvider.get(), gatewayProvider.get());
    }

    public static Monitoring checkRemoteService(NetworkModule module,
                                                Context contextProvider,
                                                MonitoringApi httpClientProvider,
                                                DataRefresher converterProvider,
                                                NavigationService databaseProvider,
                                                RegionBuilder cacheProvider,
                                                BrandingManager gatewayProvider) {
        // Parameter names here mirror the field names, but each value is the resolved dependency
        // of the stated type, passed in the module's parameter order.
        Monitoring remoteService = module.provideMonitoringService(contextProvider, httpClientProvider, converterProvider, databaseProvider, cacheProvider, gatewayProvider);
        // A null service from the module is turned into a NullPointerException with this message.
        Preconditions.checkNotNull(remoteService, "Cannot return null from a non-@Nullable @Provides method");
        return (Monitoring) remoteService;
    }

    @Override
    public Monitoring get() {
        // Each call resolves all six dependencies again before building.
        return provideRemoteService(module, contextProvider, httpClientProvider, converterProvider, databaseProvider, cacheProvider, gatewayProvider);
    }

}
