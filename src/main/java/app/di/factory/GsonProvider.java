/*
 * Hands out the Gson object made by NetworkModule.provideGson, calling the module on every get()
 * rather than holding one, and turning a null return into a NullPointerException before it can be
 * injected.
 */
package app.di.factory;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the Gson instance built by the module's provideGson method.
 */
public final class GsonProvider implements Provider<Gson> {
  private final NetworkModule module;

  public GsonProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static GsonProvider create(NetworkModule module) {
    return new GsonProvider(module);
  }

  /**
   * Static path for callers that hold the module but no factory object.
   */
  public static Gson provideInstance(NetworkModule module) {
    return proxyProvideGson(module);
  }

  public static Gson proxyProvideGson(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
