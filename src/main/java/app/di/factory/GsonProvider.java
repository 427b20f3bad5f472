package app.di.factory;

import com.google.gson.f_2;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the f_2 instance built by the module's provideGson method.
 */
public final class GsonProvider implements Provider<f_2> {
  private final AppModule3 module;

  public GsonProvider(AppModule3 module) {
    this.module = module;
  }

  @Override
  public f_2 get() {
    return provideInstance(module);
  }

  public static GsonProvider create(AppModule3 module) {
    return new GsonProvider(module);
  }

  public static f_2 provideInstance(AppModule3 module) {
    // There is no caching here, so each get() call invokes provideGson again.
    return proxyProvideGson(module);
  }

  public static f_2 proxyProvideGson(AppModule3 instance) {
    // A null result throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
