/*
 * Builds a FetchDebugScoring from a RouteService and a GetScoringParams via
 * AppModule2.provideScoringCalculator. A get() call resolves the RouteService provider first and
 * the GetScoringParams provider second, passes both to the module, and fails fast with a
 * NullPointerException if the module returns null. Nothing is memoized here, so repeated get()
 * calls repeat the module call.
 */
package app.di.factory;

import app.data.service.RouteService;
import e.a.b.d.d.scoring.FetchDebugScoring;
import e.a.b.d.d.scoring.GetScoringParams;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureUseCaseFactory implements Provider<FetchDebugScoring> {
  private final AppModule2 module;

  private final Provider<RouteService> firstProvider;

  private final Provider<GetScoringParams> secondProvider;

  /**
   * Keeps the providers unresolved, so their instances are fetched on each get() and not at
   * construction.
   */
  public FeatureUseCaseFactory(AppModule2 module,
      Provider<RouteService> firstProvider, Provider<GetScoringParams> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public FetchDebugScoring get() {
    return provideFromProviders(module, firstProvider, secondProvider);
  }

  public static FeatureUseCaseFactory create(AppModule2 module,
      Provider<RouteService> firstProvider, Provider<GetScoringParams> secondProvider) {
    return new FeatureUseCaseFactory(module, firstProvider, secondProvider);
  }

  /** Proxies {@link AppModule2#provideScoringCalculator(RouteService, GetScoringParams)}. */
  public static FetchDebugScoring provideFromProviders(AppModule2 module,
      Provider<RouteService> firstProvider, Provider<GetScoringParams> secondProvider) {
    return provideChecked(module, firstProvider.get(), secondProvider.get());
  }

  /**
   * The null check turns a null return from the module into an immediate NullPointerException
   * carrying the fixed message, instead of letting null reach the caller.
   */
  public static FetchDebugScoring provideChecked(AppModule2 amodule, RouteService first,
      GetScoringParams second) {
    FetchDebugScoring scoringCalculator = amodule.provideScoringCalculator(first, second);
    return Preconditions.checkNotNull(scoringCalculator, "Cannot return null from a non-@Nullable @Provides method");
  }
}
