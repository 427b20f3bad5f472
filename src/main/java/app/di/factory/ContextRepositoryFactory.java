/*
 * Builds an AnalyticsTracker by calling AppModule.provideSavedCriteriaStore with an
 * AnalyticsLogger and a GetAllItemsUseCase, each fetched from its own provider when an instance is
 * requested. The static create, provideInstance and proxy methods let callers keep a factory
 * object, build from providers, or build from values they already hold.
 */
package app.di.factory;

import app.analytics.AnalyticsLogger;
import app.tour.usecase.GetAllItemsUseCase;
import e.a.b.f.tracking.AnalyticsTracker;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextRepositoryFactory implements Provider<AnalyticsTracker> {
  private final AppModule module;

  /**
   * Gives an AnalyticsLogger, which becomes the first argument of provideSavedCriteriaStore.
   */
  private final Provider<AnalyticsLogger> contextProvider;

  /**
   * Gives the GetAllItemsUseCase passed as the second argument.
   */
  private final Provider<GetAllItemsUseCase> sourceProvider;

  public ContextRepositoryFactory(AppModule module, Provider<AnalyticsLogger> contextProvider,
      Provider<GetAllItemsUseCase> sourceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideInstance(module, contextProvider, sourceProvider);
  }

  public static ContextRepositoryFactory create(AppModule module,
      Provider<AnalyticsLogger> contextProvider, Provider<GetAllItemsUseCase> sourceProvider) {
    return new ContextRepositoryFactory(module, contextProvider, sourceProvider);
  }

  public static AnalyticsTracker provideInstance(AppModule module,
      Provider<AnalyticsLogger> contextProvider, Provider<GetAllItemsUseCase> sourceProvider) {
    // Java evaluates arguments left to right, so the logger is fetched before the use case. Both
    // are requested again on every call.
    return proxyProvideSavedCriteriaStore(module, contextProvider.get(), sourceProvider.get());
  }

  public static AnalyticsTracker proxyProvideSavedCriteriaStore(AppModule instance,
      AnalyticsLogger context, GetAllItemsUseCase source) {
    // A null from provideSavedCriteriaStore makes checkNotNull throw a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.provideSavedCriteriaStore(context, source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
