package app.di.factory;

import javax.inject.Provider;

/**
 * Provides an Integer taken from AppModule3.provideCacheDurationSeconds.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VersionFactory implements Provider<Integer> {
  private final AppModule3 module;

  public VersionFactory(AppModule3 module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return proxyProvideVersion(module);
  }

  public static VersionFactory create(AppModule3 module) {
    return new VersionFactory(module);
  }

  public static Integer proxyProvideVersion(AppModule3 instance) {
    return provideVersion(instance);
  }

  // Returns a primitive int, so no null check is needed; get() boxes it on every call.
  public static int provideVersion(AppModule3 instance) {
    return instance.provideCacheDurationSeconds();
  }
}
