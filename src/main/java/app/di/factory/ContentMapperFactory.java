/*
 * Supplies GetPlaces by passing a LocationRepository, resolved from sourceProvider at each get(),
 * to AppModule2.provideRepositoryWrapper. The path runs from get() to proxyProvideContentMapper,
 * which resolves the repository, and then to provideContentMapper, which calls the module and
 * throws NullPointerException on a null result. Nothing is cached in this class.
 */
package app.di.factory;

import app.data.repository2.LocationRepository;
import app.tour.usecase.GetPlaces;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentMapperFactory implements Provider<GetPlaces> {
  private final AppModule2 module;

  private final Provider<LocationRepository> sourceProvider;

  public ContentMapperFactory(AppModule2 module, Provider<LocationRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public GetPlaces get() {
    return proxyProvideContentMapper(module, sourceProvider);
  }

  public static ContentMapperFactory create(AppModule2 module,
      Provider<LocationRepository> sourceProvider) {
    return new ContentMapperFactory(module, sourceProvider);
  }

  public static GetPlaces proxyProvideContentMapper(AppModule2 instance,
      Provider<LocationRepository> sourceProvider) {
    return provideContentMapper(instance, sourceProvider.get());
  }

  // Usable directly with an already-built repository, skipping the provider step.
  public static GetPlaces provideContentMapper(AppModule2 instance,
      LocationRepository locationRepository) {
    return Preconditions.checkNotNull(instance.provideRepositoryWrapper(locationRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
