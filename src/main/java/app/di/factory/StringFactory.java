package app.di.factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provider for a String taken from NetworkModule.provideDefaultApiKey; it does not cache the value,
 * so the module method runs on each get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StringFactory implements Provider<String> {
  private final NetworkModule module;

  public StringFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideWithProviders(module);

  }

  public static StringFactory create(NetworkModule module) {
    return new StringFactory(module);
  }

  public static String provideWithProviders(NetworkModule module) {
    return provideDirect(module);
  }

  public static String provideDirect(NetworkModule module) {
    // A null key throws NullPointerException; an empty string would still pass this check.
    return Preconditions.checkNotNull(module.provideDefaultApiKey(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
