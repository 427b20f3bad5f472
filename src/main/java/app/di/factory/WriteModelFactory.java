/*
 * Supplies ShouldShowOnBoarding by passing a TrackingService to AppModule2.provideConfigRetention.
 * get() resolves sourceProvider in proxyProvideWriteModel, and provideWriteModel then calls the
 * module and throws NullPointerException if it returns null. No result or TrackingService is kept,
 * so each get() repeats both steps.
 */
package app.di.factory;

import app.data.service.TrackingService;
import e.a.b.d.d.onboarding.ShouldShowOnBoarding;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WriteModelFactory implements Provider<ShouldShowOnBoarding> {
  private final AppModule2 module;

  private final Provider<TrackingService> sourceProvider;

  public WriteModelFactory(AppModule2 module, Provider<TrackingService> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ShouldShowOnBoarding get() {
    return proxyProvideWriteModel(module, sourceProvider);
  }

  public static WriteModelFactory create(AppModule2 module,
      Provider<TrackingService> sourceProvider) {
    return new WriteModelFactory(module, sourceProvider);
  }

  public static ShouldShowOnBoarding proxyProvideWriteModel(AppModule2 instance,
      Provider<TrackingService> sourceProvider) {
    return provideWriteModel(instance, sourceProvider.get());
  }

  // Can be called directly with a TrackingService already in hand; the null check on the module's
  // result is the same.
  public static ShouldShowOnBoarding provideWriteModel(AppModule2 instance,
      TrackingService trackingService) {
    return Preconditions.checkNotNull(instance.provideConfigRetention(trackingService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
