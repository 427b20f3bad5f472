/*
 * Produces a CheckScoringEligibility by fetching a ScheduleService from its provider and handing
 * it to AppModule2.provideScoringSource. The call goes from get() to the provider-taking static
 * method and then to the value-taking one.
 */
package app.di.factory;

import app.data.service.ScheduleService;
import app.tour.usecase.CheckScoringEligibility;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteFactory implements Provider<CheckScoringEligibility> {
  private final AppModule2 module;

  private final Provider<ScheduleService> scheduleServiceProvider;

  public FavoriteFactory(AppModule2 module,
      Provider<ScheduleService> scheduleServiceProvider) {
    this.module = module;
    this.scheduleServiceProvider = scheduleServiceProvider;
  }

  @Override
  public CheckScoringEligibility get() {
    return provideFavoriteProxy(module, scheduleServiceProvider);
  }

  public static FavoriteFactory create(AppModule2 module,
      Provider<ScheduleService> scheduleServiceProvider) {
    return new FavoriteFactory(module, scheduleServiceProvider);
  }

  public static CheckScoringEligibility provideFavoriteProxy(AppModule2 instance,
      Provider<ScheduleService> scheduleServiceProvider) {
    return provideFavorite(instance, scheduleServiceProvider.get());
  }

  public static CheckScoringEligibility provideFavorite(AppModule2 instance,
      ScheduleService scheduleService) {
    // A null from provideScoringSource makes checkNotNull throw NullPointerException with this
    // message instead of returning.
    return Preconditions.checkNotNull(instance.provideScoringSource(scheduleService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
