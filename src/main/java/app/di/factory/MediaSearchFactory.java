/*
 * get() hands the module and its seven stored providers to provideInstance, which resolves each
 * provider in declaration order and passes the results to provide. There the module's
 * providePendingSyncService builds the LifecycleService, and a null result is turned into a
 * NullPointerException. Nothing is cached, so every get() asks all seven providers again and calls
 * the module again. The LifecycleService type produced here is also an input of
 * UserFlagsToggleFactory in this package.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.network.service.IdVizitService;
import app.download.TourDownloadController;
import app.cache.refresh.DataRefresher;
import app.data.service.TrackingService;
import app.data.repository2.SettingsRepository;
import app.data.repository2.ProfileRepository;
import app.data.service.ConnectionCallbacks;
import app.data.service.LifecycleService;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that yields a LifecycleService through NetworkModule.providePendingSyncService,
 * despite the class name; it needs seven collaborators.
 */
public final class MediaSearchFactory implements Provider<LifecycleService> {
  private final NetworkModule module;

  private final Provider<TourDownloadController> appProvider;

  private final Provider<IdVizitService> serviceProvider;

  private final Provider<DataRefresher> dbProvider;

  private final Provider<TrackingService> modelProvider;

  private final Provider<SettingsRepository> settingsProvider;

  private final Provider<ProfileRepository> profileProvider;

  private final Provider<ConnectionCallbacks> callbacksProvider;

  /**
   * Stores the providers as given; none is resolved or null-checked until get() runs.
   */
  public MediaSearchFactory(NetworkModule module, Provider<TourDownloadController> appProvider,
      Provider<IdVizitService> serviceProvider, Provider<DataRefresher> dbProvider,
      Provider<TrackingService> modelProvider, Provider<SettingsRepository> settingsProvider,
      Provider<ProfileRepository> profileProvider, Provider<ConnectionCallbacks> callbacksProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.serviceProvider = serviceProvider;
    this.dbProvider = dbProvider;
    this.modelProvider = modelProvider;
    this.settingsProvider = settingsProvider;
    this.profileProvider = profileProvider;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public LifecycleService get() {
    return provideInstance(module, appProvider, serviceProvider, dbProvider, modelProvider, settingsProvider, profileProvider, callbacksProvider);
  }

  public static MediaSearchFactory create(NetworkModule module,
      Provider<TourDownloadController> appProvider, Provider<IdVizitService> serviceProvider,
      Provider<DataRefresher> dbProvider, Provider<TrackingService> modelProvider,
      Provider<SettingsRepository> settingsProvider, Provider<ProfileRepository> profileProvider,
      Provider<ConnectionCallbacks> callbacksProvider) {
    return new MediaSearchFactory(module, appProvider, serviceProvider, dbProvider, modelProvider, settingsProvider, profileProvider, callbacksProvider);
  }

  public static LifecycleService provideInstance(NetworkModule instance,
      Provider<TourDownloadController> appProvider, Provider<IdVizitService> serviceProvider,
      Provider<DataRefresher> dbProvider, Provider<TrackingService> modelProvider,
      Provider<SettingsRepository> settingsProvider, Provider<ProfileRepository> profileProvider,
      Provider<ConnectionCallbacks> callbacksProvider) {
    // Resolution order is the download controller, the service from serviceProvider,
    // DataRefresher, TrackingService, settings, profile and then the connection callbacks. An
    // exception from one stops the rest from being asked.
    return provide(instance, appProvider.get(), serviceProvider.get(), dbProvider.get(), modelProvider.get(),
        settingsProvider.get(), profileProvider.get(), callbacksProvider.get());
  }

  /**
   * The argument types, not the short names app, service, db and model, fix which value lands in
   * which slot of the module call.
   */
  public static LifecycleService provide(NetworkModule instance, TourDownloadController app,
      IdVizitService service, DataRefresher db, TrackingService model,
      SettingsRepository settings, ProfileRepository profile, ConnectionCallbacks callbacks) {
    // This method only forwards the seven values and checks the result for null; how they are
    // combined is decided by the module.
    return Preconditions.checkNotNull(instance.providePendingSyncService(app, service, db, model, settings, profile, callbacks), "Cannot return null from a non-@Nullable @Provides method");
  }
}
