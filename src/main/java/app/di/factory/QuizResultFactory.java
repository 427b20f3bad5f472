/*
 * Supplies a SettingsDataSource by passing a DataRefresher to
 * CacheModule.provideUserContextSourceSet. get() goes through provideInstance, which reads
 * resultModelProvider, and then proxyProvideQuizResult, which makes the module call.
 */
package app.di.factory;

import app.cache.query.SettingsDataSource;
import app.cache.refresh.DataRefresher;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuizResultFactory implements Provider {
  private final CacheModule module;

  /**
   * Asked for its DataRefresher once per get(), never when the factory is constructed.
   */
  private final Provider<DataRefresher> resultModelProvider;

  public QuizResultFactory(CacheModule module, Provider<DataRefresher> resultModelProvider) {
    this.module = module;
    this.resultModelProvider = resultModelProvider;
  }

  public static QuizResultFactory create(CacheModule module,
      Provider<DataRefresher> resultModelProvider) {
    return new QuizResultFactory(module, resultModelProvider);
  }

  public static SettingsDataSource provideInstance(CacheModule module,
      Provider<DataRefresher> resultModelProvider) {
    return proxyProvideQuizResult(module, resultModelProvider.get());
  }

  public static SettingsDataSource proxyProvideQuizResult(CacheModule module,
      DataRefresher resultModel) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideUserContextSourceSet(resultModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SettingsDataSource get() {
    return provideInstance(module, resultModelProvider);
  }
}
