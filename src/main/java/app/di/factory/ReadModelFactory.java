/*
 * Supplies GetToursPageUseCase by passing a PoiRepository to AppModule2.provideStorageFlush. get()
 * resolves sourceProvider in proxyProvideReadModel, and then provideReadModel calls the module and
 * throws NullPointerException if the result is null. Each get() repeats this, so no use case is
 * held here.
 */
package app.di.factory;

import app.data.repository2.PoiRepository;
import app.tour.usecase.GetToursPageUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReadModelFactory implements Provider<GetToursPageUseCase> {
  private final AppModule2 module;

  private final Provider<PoiRepository> sourceProvider;

  public ReadModelFactory(AppModule2 module, Provider<PoiRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public GetToursPageUseCase get() {
    return proxyProvideReadModel(module, sourceProvider);
  }

  public static ReadModelFactory create(AppModule2 module,
      Provider<PoiRepository> sourceProvider) {
    return new ReadModelFactory(module, sourceProvider);
  }

  public static GetToursPageUseCase proxyProvideReadModel(AppModule2 instance,
      Provider<PoiRepository> sourceProvider) {
    return provideReadModel(instance, sourceProvider.get());
  }

  // Callable directly with a PoiRepository; the null check on the module's result still holds.
  public static GetToursPageUseCase provideReadModel(AppModule2 instance,
      PoiRepository poiRepository) {
    return Preconditions.checkNotNull(instance.provideStorageFlush(poiRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
