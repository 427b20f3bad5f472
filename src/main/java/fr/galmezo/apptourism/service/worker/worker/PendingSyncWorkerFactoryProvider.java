/*
 * Supplies a PendingSyncWorker.PendingSyncWorkerFactory built from the LifecycleService that a
 * javax.inject Provider hands over. get() delegates to the static newInstance, which resolves the
 * service from its provider and constructs a new factory on every call. create() only wraps the
 * provider, so nothing is resolved until get() or newInstance runs.
 */
package fr.galmezo.apptourism.service.worker.worker;

import app.data.service.LifecycleService;

import javax.inject.Provider;

public final class PendingSyncWorkerFactoryProvider implements Provider<PendingSyncWorker.PendingSyncWorkerFactory> {
  private final Provider<LifecycleService> lifecycleServiceProvider;

  public PendingSyncWorkerFactoryProvider(Provider<LifecycleService> lifecycleServiceProvider) {
    this.lifecycleServiceProvider = lifecycleServiceProvider;
  }

  @Override
  public PendingSyncWorker.PendingSyncWorkerFactory get() {
    return newInstance(lifecycleServiceProvider);
  }

  public static PendingSyncWorkerFactoryProvider create(
      Provider<LifecycleService> lifecycleServiceProvider) {
    return new PendingSyncWorkerFactoryProvider(lifecycleServiceProvider);
  }

  public static PendingSyncWorker.PendingSyncWorkerFactory newInstance(
      Provider<LifecycleService> lifecycleServiceProvider) {
    return new PendingSyncWorker.PendingSyncWorkerFactory(lifecycleServiceProvider.get());
  }
}
