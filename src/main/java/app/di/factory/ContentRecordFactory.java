/*
 * Supplies a ShowcaseProfilePending by passing a TrackingService to
 * AppModule2.provideConfigVersion. get() resolves sourceProvider through
 * proxyProvideContentRecord, and then provideContentRecord calls the module and turns a null
 * result into a NullPointerException with the message shown. Every get() repeats both steps, so
 * the TrackingService handed over is whatever sourceProvider returns on that call.
 */
package app.di.factory;

import app.data.service.TrackingService;
import e.a.b.d.d.onboarding.ShowcaseProfilePending;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentRecordFactory implements Provider<ShowcaseProfilePending> {
  private final AppModule2 module;

  private final Provider<TrackingService> sourceProvider;

  public ContentRecordFactory(AppModule2 module, Provider<TrackingService> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ShowcaseProfilePending get() {
    return proxyProvideContentRecord(module, sourceProvider);
  }

  // Same as the constructor; no argument is checked for null here.
  public static ContentRecordFactory create(AppModule2 module,
      Provider<TrackingService> sourceProvider) {
    return new ContentRecordFactory(module, sourceProvider);
  }

  public static ShowcaseProfilePending proxyProvideContentRecord(AppModule2 instance,
      Provider<TrackingService> sourceProvider) {
    return provideContentRecord(instance, sourceProvider.get());
  }

  public static ShowcaseProfilePending provideContentRecord(AppModule2 instance,
      TrackingService trackingService) {
    return Preconditions.checkNotNull(instance.provideConfigVersion(trackingService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
