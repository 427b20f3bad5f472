/*
 * Supplies a CompassUseCase by resolving a SignalService when get() is called and passing it to
 * AppModule2.provideCompassSync. proxyPlace does the resolution, and provideCompassSync does the
 * module call and the null check. A caller that already holds a SignalService can call
 * provideCompassSync directly and skip the provider step.
 */
package app.di.factory;

import app.data.service.SignalService;
import app.location2.CompassUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaceFactory implements Provider<CompassUseCase> {
  private final AppModule2 module;

  private final Provider<SignalService> sourceProvider;

  public PlaceFactory(AppModule2 module, Provider<SignalService> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public CompassUseCase get() {
    return proxyPlace(module, sourceProvider);
  }

  public static PlaceFactory create(AppModule2 module, Provider<SignalService> sourceProvider) {
    return new PlaceFactory(module, sourceProvider);
  }

  public static CompassUseCase proxyPlace(
      AppModule2 module, Provider<SignalService> sourceProvider) {
    // The SignalService is resolved here, once per get(), and not in the constructor.
    return provideCompassSync(module, sourceProvider.get());
  }

  public static CompassUseCase provideCompassSync(AppModule2 module, SignalService source) {
    return Preconditions.checkNotNull(
        module.provideCompassSync(source),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
