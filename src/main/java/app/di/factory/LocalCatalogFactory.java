/*
 * Each get() resolves the repository provider afresh and delegates through createFromProvider to
 * provideLocalCatalog, so no use case instance is kept here. provideLocalCatalog can also be
 * called directly when a repository is already at hand.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.tour.usecase.GetReviewsUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for GetReviewsUseCase, built by AppModule2.provideTourNotes from an
 * ExperienceRepository.
 */
public final class LocalCatalogFactory implements Provider {
  private final AppModule2 module;

  private final Provider<ExperienceRepository> sourceProvider;

  public LocalCatalogFactory(AppModule2 module,
      Provider<ExperienceRepository> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static LocalCatalogFactory create(AppModule2 module,
      Provider<ExperienceRepository> sourceProvider) {
    return new LocalCatalogFactory(module, sourceProvider);
  }

  public static GetReviewsUseCase createFromProvider(AppModule2 module,
      Provider<ExperienceRepository> sourceProvider) {
    // The repository is fetched on every call; whether it is a new instance depends on the
    // provider passed in.
    return provideLocalCatalog(module, sourceProvider.get());
  }

  public static GetReviewsUseCase provideLocalCatalog(AppModule2 module,
      ExperienceRepository source) {
    // A null from provideTourNotes raises NullPointerException with this message instead of
    // reaching callers.
    return(GetReviewsUseCase) Preconditions.checkNotNull(module.provideTourNotes(source), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GetReviewsUseCase get() {
    return createFromProvider(module, sourceProvider);
  }
}
