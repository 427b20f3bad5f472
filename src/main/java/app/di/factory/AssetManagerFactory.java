/*
 * Supplies an AssetManager by passing a Context from its provider to
 * NetworkModule.provideAssetManager. Each get() goes through provideFromProviders and provide, so
 * the Context provider and the module are asked afresh every time.
 */
package app.di.factory;

import android.content.Context;
import android.content.res.AssetManager;

import javax.inject.Provider;

public final class AssetManagerFactory implements Provider<AssetManager> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public AssetManagerFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetManager get() {
    return provideFromProviders(module, contextProvider);
  }

  public static AssetManagerFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new AssetManagerFactory(module, contextProvider);
  }

  public static AssetManager provideFromProviders(NetworkModule module,
      Provider<Context> contextProvider) {
    return provide(module, contextProvider.get());
  }

  /**
   * Callers that already hold a Context can call this directly. A null result from the module
   * becomes a NullPointerException.
   */
  public static AssetManager provide(NetworkModule module, Context context) {
    return dagger.internal.Preconditions.checkNotNull(module.provideAssetManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
