/*
 * Supplies a GetTripUseCase by handing a LocationRepository to
 * AppModule2.provideCollaboratorStore. The constructor stores the repository provider, and it is
 * resolved only inside get(), through proxySession. provideCollaboratorStore then calls the module
 * and throws if it returns null.
 */
package app.di.factory;

import app.data.repository2.LocationRepository;
import app.tour.usecase.GetTripUseCase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionFactory3 implements Provider<GetTripUseCase> {
  private final AppModule2 module;

  private final Provider<LocationRepository> sourceProvider;

  public SessionFactory3(AppModule2 module, Provider<LocationRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public GetTripUseCase get() {
    return proxySession(module, sourceProvider);
  }

  public static SessionFactory3 create(AppModule2 module, Provider<LocationRepository> sourceProvider) {
    return new SessionFactory3(module, sourceProvider);
  }

  public static GetTripUseCase proxySession(AppModule2 module,
      Provider<LocationRepository> sourceProvider) {
    // The LocationRepository is fetched again on each get(), so this factory holds no instance
    // between calls.
    return provideCollaboratorStore(module, sourceProvider.get());
  }

  public static GetTripUseCase provideCollaboratorStore(AppModule2 module,
      LocationRepository source) {
    return Preconditions.checkNotNull(
        module.provideCollaboratorStore(source),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
