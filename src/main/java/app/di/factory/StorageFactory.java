/*
 * Provides a TourDownloadController by resolving a Context and passing it to
 * NetworkModule.provideNavigationDelegate. get() routes through provideStorage and
 * proxyProvideStorage, resolving the context and calling the module anew each time. A null result
 * is rejected.
 */
package app.di.factory;

import android.content.Context;

import app.download.TourDownloadController;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageFactory implements Provider {
  private final NetworkModule networkModule;

  private final Provider<Context> context;

  public StorageFactory(NetworkModule networkModule, Provider<Context> context) {
    this.networkModule = networkModule;
    this.context = context;
  }

  public static StorageFactory create(NetworkModule networkModule,
      Provider<Context> context) {
    return new StorageFactory(networkModule, context);
  }

  public static TourDownloadController provideStorage(NetworkModule networkModule,
      Provider<Context> context) {
    // The Context is taken from its provider on every call.
    return proxyProvideStorage(networkModule, context.get());
  }

  public static TourDownloadController proxyProvideStorage(NetworkModule networkModule,
      Context context) {
    // checkNotNull throws a NullPointerException with this message if provideNavigationDelegate
    // returns null.
    return Preconditions.checkNotNull(networkModule.provideNavigationDelegate(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TourDownloadController get() {
    return provideStorage(networkModule, context);
  }
}
