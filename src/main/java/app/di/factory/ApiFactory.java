/*
 * Exposes the module's provideAnalytics result as a Provider of MonitoringApi that needs no other
 * inputs. get(), proxyApi and provideAnalytics form a straight call chain that ends in a null
 * check.
 */
package app.di.factory;

import app.monitoring.command.MonitoringApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiFactory implements Provider<MonitoringApi> {
  private final AppModule module;

  public ApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MonitoringApi get() {
    return proxyApi(module);
  }

  public static ApiFactory create(AppModule module) {
    return new ApiFactory(module);
  }

  public static MonitoringApi proxyApi(AppModule module) {
    return provideAnalytics(module);
  }

  public static MonitoringApi provideAnalytics(AppModule module) {
    // A null result from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(module.provideAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
