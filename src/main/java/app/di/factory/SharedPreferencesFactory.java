/*
 * Supplies Android SharedPreferences by passing the Context from contextProvider to
 * NetworkModule.provideSharedPreferences. get() goes through provideInstance, which resolves the
 * Context, and then proxyProvideSharedPreferences, which calls the module.
 */
package app.di.factory;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Provider {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SharedPreferencesFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideInstance(NetworkModule module,
      Provider<Context> contextProvider) {
    return proxyProvideSharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferences proxyProvideSharedPreferences(NetworkModule module,
      Context context) {
    // A null result from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, contextProvider);
  }
}
