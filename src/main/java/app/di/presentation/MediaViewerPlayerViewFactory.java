/*
 * Supplies MediaViewerPlayerMvpView by calling
 * MediaViewerPlayerModule.provideMediaViewerPlayerView. get() passes the module and the presenter
 * and tracker providers to proxyProvide. proxyProvide resolves the presenter first, then the
 * tracker, and provideInstance calls the module and rejects a null result. Each get() builds
 * through the module again; nothing is stored.
 */
package app.di.presentation;

import e.a.b.f.tracking.AnalyticsTracker;

import dagger.internal.Preconditions;

import fr.galmezo.apptourism.presentation.mvp.mediaviewerplayer.MediaViewerPlayerMvpView;
import fr.galmezo.apptourism.presentation.mvp.mediaviewerplayer.MediaViewerPlayerPresenter;

import javax.inject.Provider;

public final class MediaViewerPlayerViewFactory implements Provider<MediaViewerPlayerMvpView> {
  private final MediaViewerPlayerModule module;

  /**
   * Resolved on every get(), so the view receives whatever presenter this provider yields at that
   * moment.
   */
  private final Provider<MediaViewerPlayerPresenter> presenterProvider;

  private final Provider<AnalyticsTracker> trackingServiceProvider;

  public MediaViewerPlayerViewFactory(MediaViewerPlayerModule module,
      Provider<MediaViewerPlayerPresenter> presenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public MediaViewerPlayerMvpView get() {
    // Providers stay unresolved until proxyProvide, keeping construction lazy until a view is
    // requested.
    return proxyProvide(module, presenterProvider, trackingServiceProvider);
  }

  public static MediaViewerPlayerViewFactory create(MediaViewerPlayerModule module,
      Provider<MediaViewerPlayerPresenter> presenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    return new MediaViewerPlayerViewFactory(module, presenterProvider, trackingServiceProvider);
  }

  public static MediaViewerPlayerMvpView proxyProvide(MediaViewerPlayerModule instance,
      Provider<MediaViewerPlayerPresenter> presenterProvider,
      Provider<AnalyticsTracker> trackingServiceProvider) {
    // Order matters only for side effects: the presenter is obtained before the tracker, and a
    // failure in the first skips the second.
    return provideInstance(instance, presenterProvider.get(), trackingServiceProvider.get());
  }

  public static MediaViewerPlayerMvpView provideInstance(MediaViewerPlayerModule instance,
      MediaViewerPlayerPresenter presenterProvider, AnalyticsTracker trackingServiceProvider) {
    // Throws a NullPointerException with this message if provideMediaViewerPlayerView returns
    // null.
    return Preconditions.checkNotNull(instance.provideMediaViewerPlayerView(presenterProvider, trackingServiceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
