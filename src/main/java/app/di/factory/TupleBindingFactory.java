/*
 * Builds a TripStartUpdate from an ExperienceRepository and a Monitoring via
 * AppModule2.provideTourMonitorRefresh. get() resolves the repository provider first and the
 * Monitoring provider second, passes both positionally to the module, and throws a
 * NullPointerException if the module returns null. No result is held, so each get() calls the
 * module again.
 */
package app.di.factory;

import app.data.repository2.ExperienceRepository;
import app.data.service.Monitoring;
import app.tour.progress.TripStartUpdate;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TupleBindingFactory implements Provider<TripStartUpdate> {
  private final AppModule2 module;

  private final Provider<ExperienceRepository> firstProvider;

  private final Provider<Monitoring> secondProvider;

  /**
   * References are stored unresolved; neither dependency is obtained at construction.
   */
  public TupleBindingFactory(AppModule2 module,
      Provider<ExperienceRepository> firstProvider, Provider<Monitoring> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public TripStartUpdate get() {
    return provideFromProviders(module, firstProvider, secondProvider);
  }

  public static TupleBindingFactory create(AppModule2 module,
      Provider<ExperienceRepository> firstProvider, Provider<Monitoring> secondProvider) {
    return new TupleBindingFactory(module, firstProvider, secondProvider);
  }

  /** Proxies {@link AppModule2#provideTourMonitorRefresh(ExperienceRepository, Monitoring)}. */
  public static TripStartUpdate provideFromProviders(AppModule2 module,
      Provider<ExperienceRepository> firstProvider, Provider<Monitoring> secondProvider) {
    return provideChecked(module, firstProvider.get(), secondProvider.get());
  }

  /**
   * Public and static, so callers with both instances in hand can reach the module directly while
   * keeping the same null check on its result.
   */
  public static TripStartUpdate provideChecked(AppModule2 amodule, ExperienceRepository first,
      Monitoring second) {
    TripStartUpdate tourMonitorRefresh = amodule.provideTourMonitorRefresh(first, second);
    return Preconditions.checkNotNull(tourMonitorRefresh, "Cannot return null from a non-@Nullable @Provides method");
  }
}
