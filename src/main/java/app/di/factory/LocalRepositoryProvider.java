/*
 * Produces a CurrentUserObserver from AppModule2.provideUserAccess, feeding it the
 * SettingsRepository that requestSourceProvider yields. get() passes its fields to the static
 * provideInstance, which resolves that provider once and calls proxyProvideUserAccess, where the
 * module result is null-checked. No instance is retained between calls.
 */
package app.di.factory;

import app.data.repository2.SettingsRepository;
import app.user.session.CurrentUserObserver;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalRepositoryProvider implements Provider<CurrentUserObserver> {
  private final AppModule2 module;

  private final Provider<SettingsRepository> requestSourceProvider;

  public LocalRepositoryProvider(
      AppModule2 module, Provider<SettingsRepository> requestSourceProvider) {
    this.module = module;
    this.requestSourceProvider = requestSourceProvider;
  }

  @Override
  public CurrentUserObserver get() {
    return provideInstance(module, requestSourceProvider);
  }

  public static LocalRepositoryProvider create(
      AppModule2 module, Provider<SettingsRepository> requestSourceProvider) {
    return new LocalRepositoryProvider(module, requestSourceProvider);
  }

  public static CurrentUserObserver provideInstance(
      AppModule2 module, Provider<SettingsRepository> requestSourceProvider) {
    // The repository is fetched anew on each call, so its lifetime is set by
    // requestSourceProvider, not by this class.
    return proxyProvideUserAccess(module, requestSourceProvider.get());
  }

  public static CurrentUserObserver proxyProvideUserAccess(
      AppModule2 instance, SettingsRepository requestSource) {
    return Preconditions.checkNotNull(
        instance.provideUserAccess(requestSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
