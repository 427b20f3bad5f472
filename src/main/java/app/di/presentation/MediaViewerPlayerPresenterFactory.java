/*
 * Supplies MediaViewerPlayerPresenter by calling
 * MediaViewerPlayerModule.provideMediaViewerPlayerPresenter with the DisposableHost resolved on
 * each get(). The chain get() → proxyProvide → provideInstance resolves the host and calls the
 * module, then throws if the result is null.
 */
package app.di.presentation;

import app.view.lifecycle.DisposableHost;

import dagger.internal.Preconditions;

import fr.galmezo.apptourism.presentation.mvp.mediaviewerplayer.MediaViewerPlayerPresenter;

import javax.inject.Provider;

public final class MediaViewerPlayerPresenterFactory implements Provider<MediaViewerPlayerPresenter> {
  private final MediaViewerPlayerModule module;

  private final Provider<DisposableHost> subscriberProvider;

  public MediaViewerPlayerPresenterFactory(MediaViewerPlayerModule module,
      Provider<DisposableHost> subscriberProvider) {
    this.module = module;
    this.subscriberProvider = subscriberProvider;
  }

  @Override
  public MediaViewerPlayerPresenter get() {
    // No caching: each call reaches the module again.
    return proxyProvide(module, subscriberProvider);
  }

  public static MediaViewerPlayerPresenterFactory create(MediaViewerPlayerModule module,
      Provider<DisposableHost> subscriberProvider) {
    return new MediaViewerPlayerPresenterFactory(module, subscriberProvider);
  }

  public static MediaViewerPlayerPresenter proxyProvide(MediaViewerPlayerModule instance,
      Provider<DisposableHost> subscriberProvider) {
    // The host provider is resolved here, once per presenter request.
    return provideInstance(instance, subscriberProvider.get());
  }

  public static MediaViewerPlayerPresenter provideInstance(MediaViewerPlayerModule instance,
      DisposableHost subscriberProvider) {
    // A null from the module method becomes a NullPointerException instead of a null presenter.
    return Preconditions.checkNotNull(instance.provideMediaViewerPlayerPresenter(subscriberProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
