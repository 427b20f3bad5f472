/*
 * get() calls createFromProvider, which takes a fresh ExperienceRepository from the stored
 * provider and passes it to provideLocalDataMapper. provideLocalDataMapper wraps the module call
 * in a null check. No instance survives between calls.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.tour.usecase.GetStepNotificationUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for GetStepNotificationUseCase, built by AppModule2.provideTourArchive from an
 * ExperienceRepository.
 */
public final class LocalDataMapperFactory implements Provider {
  private final AppModule2 module;

  private final Provider<ExperienceRepository> sourceProvider;

  public LocalDataMapperFactory(AppModule2 module,
      Provider<ExperienceRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static LocalDataMapperFactory create(AppModule2 module,
      Provider<ExperienceRepository> sourceProvider) {
    return new LocalDataMapperFactory(module, sourceProvider);
  }

  public static GetStepNotificationUseCase createFromProvider(AppModule2 module,
      Provider<ExperienceRepository> sourceProvider) {
    // Each call asks the provider again; sharing of the repository is decided by that provider,
    // not here.
    return provideLocalDataMapper(module, sourceProvider.get());
  }

  public static GetStepNotificationUseCase provideLocalDataMapper(AppModule2 module,
      ExperienceRepository source) {
    // When provideTourArchive yields null, checkNotNull throws NullPointerException with this
    // message, so get() never returns null.
    return(GetStepNotificationUseCase) Preconditions.checkNotNull(module.provideTourArchive(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetStepNotificationUseCase get() {
    return createFromProvider(module, sourceProvider);
  }
}
