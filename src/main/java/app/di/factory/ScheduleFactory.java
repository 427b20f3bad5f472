/*
 * Supplies a LocationUpdatesUseCase by passing a NavigationService to
 * AppModule2.provideLocationSync. The constructor keeps the service provider, and it is resolved
 * only when get() runs, through proxySchedule. provideLocationSync then calls the module and turns
 * a null result into an exception.
 */
package app.di.factory;

import app.data.service.NavigationService;
import app.location2.LocationUpdatesUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScheduleFactory implements Provider<LocationUpdatesUseCase> {
  private final AppModule2 module;

  private final Provider<NavigationService> sourceProvider;

  public ScheduleFactory(AppModule2 module, Provider<NavigationService> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public LocationUpdatesUseCase get() {
    return proxySchedule(module, sourceProvider);
  }

  public static ScheduleFactory create(AppModule2 module,
      Provider<NavigationService> sourceProvider) {
    return new ScheduleFactory(module, sourceProvider);
  }

  public static LocationUpdatesUseCase proxySchedule(AppModule2 module,
      Provider<NavigationService> sourceProvider) {
    // The NavigationService is looked up again on each call, and no value is cached between calls.
    return provideLocationSync(module, sourceProvider.get());
  }

  public static LocationUpdatesUseCase provideLocationSync(AppModule2 module,
      NavigationService source) {
    return Preconditions.checkNotNull(
        module.provideLocationSync(source),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
