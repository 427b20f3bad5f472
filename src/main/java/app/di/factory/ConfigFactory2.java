/*
 * Wraps the module's provideClock method as a Provider of DisposableHost. Each get() passes
 * through proxyConfig and provideClock, which call the module and reject a null result.
 */
package app.di.factory;

import app.view.lifecycle.DisposableHost;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigFactory2 implements Provider<DisposableHost> {
  private final AppModule module;

  public ConfigFactory2(AppModule module) {
    this.module = module;
  }

  @Override
  public DisposableHost get() {
    return proxyConfig(module);
  }

  public static ConfigFactory2 create(AppModule module) {
    return new ConfigFactory2(module);
  }

  public static DisposableHost proxyConfig(AppModule module) {
    return provideClock(module);
  }

  public static DisposableHost provideClock(AppModule module) {
    // A null return fails fast with a NullPointerException that carries this message.
    return Preconditions.checkNotNull(
        module.provideClock(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
