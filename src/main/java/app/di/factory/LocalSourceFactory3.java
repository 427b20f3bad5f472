/*
 * get() goes through proxyProvideLocalSource to provideLocalSource, which calls
 * provideScoringCalculator and throws NullPointerException with the message shown if the module
 * returns null.
 */
package app.di.factory;

import app.score.ScoreCalculator;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the ScoreCalculator from NetworkModule.provideScoringCalculator, with no other inputs.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalSourceFactory3 implements Provider<ScoreCalculator> {
  private final NetworkModule module;

  public LocalSourceFactory3(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ScoreCalculator get() {
    return proxyProvideLocalSource(module);
  }

  public static LocalSourceFactory3 create(NetworkModule module) {
    return new LocalSourceFactory3(module);
  }

  public static ScoreCalculator proxyProvideLocalSource(NetworkModule instance) {
    return provideLocalSource(instance);
  }

  // The module is asked again on every call, so this class holds no ScoreCalculator of its own.
  public static ScoreCalculator provideLocalSource(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideScoringCalculator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
