/*
 * Builds a SyncExecutor from a FavoriteSyncSource and a LifecycleService through
 * NetworkModule.provideSyncScheduler, exposed only as a static method.
 */
package app.di.factory;

import app.favorite.sync.FavoriteSyncSource;
import app.sync.blocking.SyncExecutor;
import app.data.service.LifecycleService;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ServiceBindingProvider implements Provider {
  public static SyncExecutor provideSyncExecutor(NetworkModule module, FavoriteSyncSource syncSource,
      LifecycleService lifecycleService) {
    // A null result from the module is rejected with NullPointerException.
    return(SyncExecutor) Preconditions.checkNotNull(module.provideSyncScheduler(syncSource, lifecycleService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
