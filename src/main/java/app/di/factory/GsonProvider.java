package app.di.factory;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the Gson instance built by the module's provideGson method.
 */
public final class GsonProvider implements Provider<Gson> {
  private final AppModule3 module;

  public GsonProvider(AppModule3 module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static GsonProvider create(AppModule3 module) {
    return new GsonProvider(module);
  }

  public static Gson provideInstance(AppModule3 module) {
    // There is no caching here, so each get() call invokes provideGson again.
    return proxyProvideGson(module);
  }

  public static Gson proxyProvideGson(AppModule3 instance) {
    // A null result throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
