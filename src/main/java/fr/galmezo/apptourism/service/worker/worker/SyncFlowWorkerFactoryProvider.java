/*
 * Supplies a SyncFlowWorker.SyncFlowWorkerFactory built from the FavoriteSyncSource that a
 * javax.inject Provider hands over. get() delegates to the static newInstance, which resolves the
 * source from its provider and constructs a new factory each time. create() only stores the
 * provider and resolves nothing.
 */
package fr.galmezo.apptourism.service.worker.worker;

import app.favorite.sync.FavoriteSyncSource;

import javax.inject.Provider;

public final class SyncFlowWorkerFactoryProvider implements Provider<SyncFlowWorker.SyncFlowWorkerFactory> {
  private final Provider<FavoriteSyncSource> syncSourceProvider;

  public SyncFlowWorkerFactoryProvider(Provider<FavoriteSyncSource> syncSourceProvider) {
    this.syncSourceProvider = syncSourceProvider;
  }

  @Override
  public SyncFlowWorker.SyncFlowWorkerFactory get() {
    return newInstance(syncSourceProvider);
  }

  public static SyncFlowWorkerFactoryProvider create(Provider<FavoriteSyncSource> syncSourceProvider) {
    return new SyncFlowWorkerFactoryProvider(syncSourceProvider);
  }

  public static SyncFlowWorker.SyncFlowWorkerFactory newInstance(
      Provider<FavoriteSyncSource> syncSourceProvider) {
    return new SyncFlowWorker.SyncFlowWorkerFactory(syncSourceProvider.get());
  }
}
