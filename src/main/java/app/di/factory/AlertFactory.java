/*
 * Supplies a SyncProgressUseCase by resolving a PlaybackService from its provider and handing it
 * to AppModule2.provideSyncOnStart. get() goes through proxyAlert, which resolves the service at
 * call time. provideSyncOnStart then makes the module call and rejects a null result.
 */
package app.di.factory;

import app.data.service.PlaybackService;
import app.sync.tours.SyncProgressUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlertFactory implements Provider<SyncProgressUseCase> {
  private final AppModule2 module;

  private final Provider<PlaybackService> sourceProvider;

  public AlertFactory(AppModule2 module, Provider<PlaybackService> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public SyncProgressUseCase get() {
    // The PlaybackService is looked up on every get(), not at construction, and this factory keeps
    // no value between calls.
    return proxyAlert(module, sourceProvider);
  }

  public static AlertFactory create(AppModule2 module, Provider<PlaybackService> sourceProvider) {
    return new AlertFactory(module, sourceProvider);
  }

  public static SyncProgressUseCase proxyAlert(
      AppModule2 module, Provider<PlaybackService> sourceProvider) {
    return provideSyncOnStart(module, sourceProvider.get());
  }

  public static SyncProgressUseCase provideSyncOnStart(AppModule2 module, PlaybackService source) {
    // A null from the module raises a NullPointerException with the message below, so null never
    // reaches an injection site.
    return Preconditions.checkNotNull(
        module.provideSyncOnStart(source),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
