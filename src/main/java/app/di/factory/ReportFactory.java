/*
 * Produces a TourProgressUseCase by resolving an ExperienceRepository and passing it to
 * AppModule2.provideTourCompletion. The call passes through get(), the provider-taking static
 * method and the value-taking static method, in that order.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.tour.progress.TourProgressUseCase;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportFactory implements Provider<TourProgressUseCase> {
  private final AppModule2 module;

  /**
   * Held unresolved; the repository is fetched from it once per get() call, not at construction.
   */
  private final Provider<ExperienceRepository> experienceRepositoryProvider;

  public ReportFactory(AppModule2 module,
      Provider<ExperienceRepository> experienceRepositoryProvider) {
    this.module = module;
    this.experienceRepositoryProvider = experienceRepositoryProvider;
  }

  @Override
  public TourProgressUseCase get() {
    return provideReportProxy(module, experienceRepositoryProvider);
  }

  public static ReportFactory create(AppModule2 module,
      Provider<ExperienceRepository> experienceRepositoryProvider) {
    return new ReportFactory(module, experienceRepositoryProvider);
  }

  public static TourProgressUseCase provideReportProxy(AppModule2 instance,
      Provider<ExperienceRepository> experienceRepositoryProvider) {
    return provideReport(instance, experienceRepositoryProvider.get());
  }

  /**
   * Callers that already hold an ExperienceRepository can use this directly and skip provider
   * resolution.
   */
  public static TourProgressUseCase provideReport(AppModule2 instance,
      ExperienceRepository experienceRepository) {
    // If provideTourCompletion returns null, checkNotNull throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideTourCompletion(experienceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
