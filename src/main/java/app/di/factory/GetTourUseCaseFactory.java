/*
 * Produces a GetTourUseCase by resolving a PoiRepository and passing it to
 * AppModule2.provideStorageOwner, rejecting a null result with NullPointerException. Each get()
 * repeats the whole chain, and only the module and the provider are stored.
 */
package app.di.factory;

import app.data.repository2.PoiRepository;
import app.tour.usecase.GetTourUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GetTourUseCaseFactory implements Provider<GetTourUseCase> {
  private final AppModule2 module;

  private final Provider<PoiRepository> appProvider;

  public GetTourUseCaseFactory(AppModule2 module, Provider<PoiRepository> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public GetTourUseCase get() {
    return provideInstance(module, appProvider);
  }

  public static GetTourUseCaseFactory create(AppModule2 module, Provider<PoiRepository> appProvider) {
    return new GetTourUseCaseFactory(module, appProvider);
  }

  /**
   * The repository is resolved before the module is touched, so a failing repository provider
   * stops the call before provideStorageOwner runs.
   */
  public static GetTourUseCase provideInstance(AppModule2 instance, Provider<PoiRepository> appProvider) {
    return provide(instance, appProvider.get());
  }

  public static GetTourUseCase provide(AppModule2 instance, PoiRepository app) {
    return Preconditions.checkNotNull(instance.provideStorageOwner(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
