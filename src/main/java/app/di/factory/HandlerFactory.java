/*
 * Produces a SaveSearchCriteria from three dependencies, a ChallengeRepository, a PlaybackService
 * and a TrackingService, through AppModule2.provideHeadlineSync. On get(), provideFromProviders
 * resolves the three providers left to right, and provideChecked passes them to the module and
 * throws a NullPointerException if it returns null. Because no result is stored, each get() yields
 * whatever the module returns on a fresh call.
 */
package app.di.factory;

import app.data.repository2.ChallengeRepository;
import app.data.service.PlaybackService;
import app.data.service.TrackingService;
import app.tour.usecase.SaveSearchCriteria;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandlerFactory implements Provider<SaveSearchCriteria> {
  private final AppModule2 module;

  private final Provider<ChallengeRepository> firstProvider;

  private final Provider<PlaybackService> secondProvider;

  private final Provider<TrackingService> thirdProvider;

  /**
   * The provider order must match the order provideHeadlineSync expects, since first, second and
   * third are passed on positionally.
   */
  public HandlerFactory(AppModule2 module, Provider<ChallengeRepository> firstProvider,
      Provider<PlaybackService> secondProvider, Provider<TrackingService> thirdProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public SaveSearchCriteria get() {
    return provideFromProviders(module, firstProvider, secondProvider, thirdProvider);
  }

  public static HandlerFactory create(AppModule2 module,
      Provider<ChallengeRepository> firstProvider, Provider<PlaybackService> secondProvider,
      Provider<TrackingService> thirdProvider) {
    return new HandlerFactory(module, firstProvider, secondProvider, thirdProvider);
  }

  /** Proxies {@link AppModule2#provideHeadlineSync(ChallengeRepository, PlaybackService, TrackingService)}. */
  public static SaveSearchCriteria provideFromProviders(AppModule2 module,
      Provider<ChallengeRepository> firstProvider, Provider<PlaybackService> secondProvider,
      Provider<TrackingService> thirdProvider) {
    return provideChecked(module, firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  /**
   * Accepts already-resolved instances and passes them through as given; only the module's return
   * value is null-checked.
   */
  public static SaveSearchCriteria provideChecked(AppModule2 amodule,
      ChallengeRepository first, PlaybackService second, TrackingService third) {
    SaveSearchCriteria headlineSync = amodule.provideHeadlineSync(first, second, third);
    return Preconditions.checkNotNull(headlineSync, "Cannot return null from a non-@Nullable @Provides method");
  }
}
