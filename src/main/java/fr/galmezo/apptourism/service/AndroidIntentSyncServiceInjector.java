/*
 * Dagger members injector for AndroidIntentSyncService with three static setters, each writing one
 * field: the SyncExecutor, the LifecycleService held as pendingSyncService, and the
 * ConnectionCallbacks held as workScheduler. injectMembers calls the first two.
 */
package fr.galmezo.apptourism.service;

import dagger.MembersInjector;

import app.sync.blocking.SyncExecutor;
import app.data.service.ConnectionCallbacks;
import app.data.service.LifecycleService;

public final class AndroidIntentSyncServiceInjector implements MembersInjector<AndroidIntentSyncService> {
  public static void injectSyncTrigger(AndroidIntentSyncService instance,
      SyncExecutor blockingSyncExecutor) {
    instance.blockingSyncExecutor = blockingSyncExecutor;
  }

  public static void injectSyncManager(AndroidIntentSyncService instance,
      LifecycleService pendingSyncService) {
    instance.pendingSyncService = pendingSyncService;
  }

  /**
   * The WorkScheduler class implements ConnectionCallbacks, so an instance of it fits this
   * parameter.
   */
  public static void injectWorkScheduler(AndroidIntentSyncService instance,
      ConnectionCallbacks workScheduler) {
    instance.workScheduler = workScheduler;
  }

  @Override
  public void injectMembers(AndroidIntentSyncService instance) {
    injectSyncTrigger(instance, (SyncExecutor) null);
    injectSyncManager(instance, (LifecycleService) null);
  }
}
