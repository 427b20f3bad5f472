/*
 * Builds a ConnectionService from NetworkModule.provideRemoteSyncService and six dependencies: an
 * authenticated and a plain IdVizit service, a TrackingService, a PlaybackService, a
 * SettingsRepository and a ProfileRepository. get() sends the stored providers to
 * provideServiceGateway, which resolves all six and passes them to proxyProvideServiceGateway for
 * the module call. A null result becomes an exception. Nothing is retained, so every get()
 * resolves the six dependencies again and asks the module for a new gateway.
 */
package app.di.factory;

import app.data.repository2.ProfileRepository;
import app.data.repository2.SettingsRepository;
import app.data.service.ConnectionService;
import app.data.service.PlaybackService;
import app.data.service.TrackingService;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.network.service.IdVizitService;
import fr.galmezo.apptourism.data.network.service.IdVizitServiceAuthent;

import javax.inject.Provider;

public final class ServiceGatewayFactory implements Provider {
  private final NetworkModule networkModule;

  /**
   * Supplies the IdVizitServiceAuthent passed first to provideRemoteSyncService.
   */
  private final Provider<IdVizitServiceAuthent> authentService;

  private final Provider<IdVizitService> service;

  /**
   * Supplies the TrackingService, third argument of provideRemoteSyncService.
   */
  private final Provider<TrackingService> sessionProvider;

  /**
   * Despite its name, this supplies the PlaybackService, the fourth module argument.
   */
  private final Provider<PlaybackService> settings;

  /**
   * Supplies the SettingsRepository, fifth module argument.
   */
  private final Provider<SettingsRepository> dataSource;

  /**
   * Supplies the ProfileRepository, last module argument.
   */
  private final Provider<ProfileRepository> cacheSource;

  public ServiceGatewayFactory(NetworkModule networkModule,
      Provider<IdVizitServiceAuthent> authentService, Provider<IdVizitService> service,
      Provider<TrackingService> sessionProvider, Provider<PlaybackService> settings,
      Provider<SettingsRepository> dataSource, Provider<ProfileRepository> cacheSource) {
    this.networkModule = networkModule;
    this.authentService = authentService;
    this.service = service;
    this.sessionProvider = sessionProvider;
    this.settings = settings;
    this.dataSource = dataSource;
    this.cacheSource = cacheSource;
  }

  public static ServiceGatewayFactory create(NetworkModule networkModule,
      Provider<IdVizitServiceAuthent> authentService,
      Provider<IdVizitService> service, Provider<TrackingService> sessionProvider,
      Provider<PlaybackService> settings,
      Provider<SettingsRepository> dataSource,
      Provider<ProfileRepository> cacheSource) {
    return new ServiceGatewayFactory(networkModule, authentService, service, sessionProvider, settings, dataSource, cacheSource);
  }

  public static ConnectionService provideServiceGateway(NetworkModule networkModule,
      Provider<IdVizitServiceAuthent> authentService, Provider<IdVizitService> service,
      Provider<TrackingService> sessionProvider, Provider<PlaybackService> settings,
      Provider<SettingsRepository> dataSource, Provider<ProfileRepository> cacheSource) {
    // Providers are resolved strictly left to right, from the authenticated service to the profile
    // repository. A failure stops the remaining lookups, and the module is not called.
    return proxyProvideServiceGateway(networkModule, authentService.get(), service.get(), sessionProvider.get(), settings.get(), dataSource.get(), cacheSource.get());
  }

  public static ConnectionService proxyProvideServiceGateway(NetworkModule networkModule,
      IdVizitServiceAuthent authentService, IdVizitService service,
      TrackingService sessionProvider, PlaybackService settings,
      SettingsRepository dataSource, ProfileRepository cacheSource) {
    // Argument order must match provideRemoteSyncService exactly. checkNotNull turns a null
    // gateway into a NullPointerException with this message.
    return Preconditions.checkNotNull(networkModule.provideRemoteSyncService(authentService, service, sessionProvider, settings, dataSource, cacheSource), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConnectionService get() {
    return provideServiceGateway(networkModule, authentService, service, sessionProvider, settings, dataSource, cacheSource);
  }
}
