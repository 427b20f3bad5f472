/*
 * Supplies an ExpiredCriteriaClearer made by AppModule2.provideCriteriaReset from a
 * ChallengeRepository. Each get() resolves the repository provider, calls the module, and
 * null-checks the result, so a null clearer fails with a NullPointerException rather than being
 * injected. Nothing is cached between calls.
 */
package app.di.factory;

import app.criteria.ExpiredCriteriaClearer;
import app.data.repository2.ChallengeRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ValueBindingFactory implements Provider<ExpiredCriteriaClearer> {
  private final AppModule2 module;

  private final Provider<ChallengeRepository> provider;

  public ValueBindingFactory(AppModule2 module, Provider<ChallengeRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ExpiredCriteriaClearer get() {
    return provideFromProviders(module, provider);
  }

  public static ValueBindingFactory create(AppModule2 module,
      Provider<ChallengeRepository> provider) {
    return new ValueBindingFactory(module, provider);
  }

  /** Proxies {@link AppModule2#provideCriteriaReset(ChallengeRepository)}. */
  public static ExpiredCriteriaClearer provideFromProviders(AppModule2 module,
      Provider<ChallengeRepository> provider) {
    return provideChecked(module, provider.get());
  }

  /**
   * Accepts an already-resolved ChallengeRepository; only the returned clearer is checked, and the
   * check's message is the same whatever the module or argument.
   */
  public static ExpiredCriteriaClearer provideChecked(AppModule2 amodule,
      ChallengeRepository first) {
    ExpiredCriteriaClearer criteriaReset = amodule.provideCriteriaReset(first);
    return Preconditions.checkNotNull(criteriaReset, "Cannot return null from a non-@Nullable @Provides method");
  }
}
