/*
 * Obtains a CurrentLocationUseCase by resolving one NavigationService and passing it to
 * AppModule2.provideLocationWatcher. get() delegates through provideWithProviders to
 * provideDirect, so each call runs the module method again and returns whatever it builds.
 */
package app.di.factory;

import app.data.service.NavigationService;
import app.location2.CurrentLocationUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MapperFactory2 implements Provider<CurrentLocationUseCase> {
  private final AppModule2 module;

  private final Provider<NavigationService> entityProvider;

  public MapperFactory2(AppModule2 module, Provider<NavigationService> entityProvider) {
    this.module = module;
    this.entityProvider = entityProvider;
  }

  @Override
  public CurrentLocationUseCase get() {
    return provideWithProviders(module, entityProvider);

  }

  public static MapperFactory2 create(AppModule2 module,
      Provider<NavigationService> entityProvider) {
    return new MapperFactory2(module, entityProvider);
  }

  public static CurrentLocationUseCase provideWithProviders(AppModule2 module,
      Provider<NavigationService> entityProvider) {
    // Fetches one NavigationService per call from entityProvider.
    return provideDirect(module, entityProvider.get());
  }

  public static CurrentLocationUseCase provideDirect(AppModule2 module,
      NavigationService entity) {
    // A null from provideLocationWatcher is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLocationWatcher(entity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
