/*
 * Supplies an AnalyticsLogger by passing an Android Context from its provider to
 * AppModule.provideTracker, and refuses a null result.
 */
package app.di.factory;

import android.content.Context;

import app.analytics.AnalyticsLogger;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextServiceFactory implements Provider<AnalyticsLogger> {
  private final AppModule module;

  /**
   * Read only when an instance is requested, so a Context need not be available when the factory
   * is constructed.
   */
  private final Provider<Context> contextProvider;

  public ContextServiceFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsLogger get() {
    // Each call reads the Context provider again and reruns provideTracker, because nothing is
    // kept between calls.
    return provideInstance(module, contextProvider);
  }

  public static ContextServiceFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ContextServiceFactory(module, contextProvider);
  }

  public static AnalyticsLogger provideInstance(AppModule module,
      Provider<Context> contextProvider) {
    return proxyProvideTracker(module, contextProvider.get());
  }

  public static AnalyticsLogger proxyProvideTracker(AppModule instance, Context context) {
    // checkNotNull throws a NullPointerException with this message when provideTracker returns
    // null.
    return Preconditions.checkNotNull(instance.provideTracker(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
