/*
 * Resolves a Context and a NavigationService and passes both to NetworkModule to obtain a
 * MapNavigationContract. The calls run from get() to provideWithProviders to provideDirect, and
 * each step adds one layer: first resolving the providers, then the module call with its null
 * check.
 */
package app.di.factory;

import android.content.Context;

import app.data.service.NavigationService;
import app.sensor.camera.MapNavigationContract;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for MapNavigationContract built by NetworkModule.provideLocationTracker from a Context and
 * a NavigationService; a new module call happens on each get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConverterFactory implements Provider<MapNavigationContract> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  // Supplies the NavigationService given to provideLocationTracker as its second argument.
  private final Provider<NavigationService> entityProvider;

  public ConverterFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<NavigationService> entityProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.entityProvider = entityProvider;
  }

  @Override
  public MapNavigationContract get() {
    return provideWithProviders(module, contextProvider, entityProvider);

  }

  public static ConverterFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<NavigationService> entityProvider) {
    return new ConverterFactory(module, contextProvider, entityProvider);
  }

  public static MapNavigationContract provideWithProviders(NetworkModule module,
      Provider<Context> contextProvider, Provider<NavigationService> entityProvider) {
    // The Context is resolved before the NavigationService, and both are fetched again on every
    // call.
    return provideDirect(module, contextProvider.get(), entityProvider.get());
  }

  public static MapNavigationContract provideDirect(NetworkModule module, Context context,
      NavigationService entity) {
    // checkNotNull turns a null from provideLocationTracker into a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(module.provideLocationTracker(context, entity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
