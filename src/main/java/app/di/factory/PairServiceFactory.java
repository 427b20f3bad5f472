/*
 * Combines a MapDownloadService and a MediaDownloadService into a single DownloadService via
 * AppModule2.provideDownloadService. get() goes through provideFromProviders, which resolves the
 * map provider before the media provider, and then provideChecked, which calls the module and
 * throws a NullPointerException if it returns null. No instance is kept, so each get() triggers
 * another module call.
 */
package app.di.factory;

import app.download.service.DownloadService;
import app.download.service.MapDownloadService;
import app.download.service.MediaDownloadService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PairServiceFactory implements Provider<DownloadService> {
  private final AppModule2 module;

  private final Provider<MapDownloadService> firstProvider;

  private final Provider<MediaDownloadService> secondProvider;

  /**
   * Stores the two providers unresolved; they are only called when get() runs.
   */
  public PairServiceFactory(AppModule2 module,
      Provider<MapDownloadService> firstProvider,
      Provider<MediaDownloadService> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public DownloadService get() {
    return provideFromProviders(module, firstProvider, secondProvider);
  }

  public static PairServiceFactory create(AppModule2 module,
      Provider<MapDownloadService> firstProvider,
      Provider<MediaDownloadService> secondProvider) {
    return new PairServiceFactory(module, firstProvider, secondProvider);
  }

  /** Proxies {@link AppModule2#provideDownloadService(MapDownloadService, MediaDownloadService)}. */
  public static DownloadService provideFromProviders(AppModule2 module,
      Provider<MapDownloadService> firstProvider,
      Provider<MediaDownloadService> secondProvider) {
    return provideChecked(module, firstProvider.get(), secondProvider.get());
  }

  /**
   * Public and static, so code already holding both services can call it directly and still get
   * the null check on the combined service.
   */
  public static DownloadService provideChecked(AppModule2 amodule,
      MapDownloadService first, MediaDownloadService second) {
    DownloadService downloadService = amodule.provideDownloadService(first, second);
    return Preconditions.checkNotNull(downloadService, "Cannot return null from a non-@Nullable @Provides method");
  }
}
