/*
 * Produces a TourInProgressUseCase from AppModule2.provideTourRepositoryUser, feeding it an
 * ExperienceRepository fetched from a provider. get() resolves the provider through the proxy
 * method, and the module call sits in provideReview.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.tour.progress.TourInProgressUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReviewFactory implements Provider<TourInProgressUseCase> {
  private final AppModule2 module;

  /**
   * Fetched once per get() call and never at construction; the factory keeps no result of its own.
   */
  private final Provider<ExperienceRepository> experienceRepositoryProvider;

  public ReviewFactory(AppModule2 module,
      Provider<ExperienceRepository> experienceRepositoryProvider) {
    this.module = module;
    this.experienceRepositoryProvider = experienceRepositoryProvider;
  }

  @Override
  public TourInProgressUseCase get() {
    return provideReviewProxy(module, experienceRepositoryProvider);
  }

  public static ReviewFactory create(AppModule2 module,
      Provider<ExperienceRepository> experienceRepositoryProvider) {
    return new ReviewFactory(module, experienceRepositoryProvider);
  }

  public static TourInProgressUseCase provideReviewProxy(AppModule2 instance,
      Provider<ExperienceRepository> experienceRepositoryProvider) {
    return provideReview(instance, experienceRepositoryProvider.get());
  }

  /**
   * Can be used directly with an existing repository, which skips provider resolution.
   */
  public static TourInProgressUseCase provideReview(AppModule2 instance,
      ExperienceRepository experienceRepository) {
    // checkNotNull turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTourRepositoryUser(experienceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
