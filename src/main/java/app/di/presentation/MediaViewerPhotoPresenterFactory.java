/*
 * Supplies MediaViewerPhotoPresenter instances by taking a DisposableHost from its provider and
 * passing it to MediaViewerPhotoModule.provideMediaViewerPhotoPresenter. get goes through
 * providePresenter, which resolves the host, and then providePresenterInstance, which calls the
 * module and rejects a null result.
 */
package app.di.presentation;

import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.mediaviewerphoto.MediaViewerPhotoPresenter;

import javax.inject.Provider;

public final class MediaViewerPhotoPresenterFactory implements Provider {
    private final MediaViewerPhotoModule module;

    private final Provider<DisposableHost> disposableHostProvider;

    public MediaViewerPhotoPresenterFactory(MediaViewerPhotoModule module,
            Provider<DisposableHost> disposableHostProvider) {
        this.module = module;
        this.disposableHostProvider = disposableHostProvider;
    }

    @Override
    public MediaViewerPhotoPresenter get() {
        return providePresenter(module, disposableHostProvider);
    }

    public static MediaViewerPhotoPresenterFactory create(MediaViewerPhotoModule module,
            Provider<DisposableHost> disposableHostProvider) {
        return new MediaViewerPhotoPresenterFactory(module, disposableHostProvider);
    }

    public static MediaViewerPhotoPresenter providePresenter(MediaViewerPhotoModule module,
            Provider<DisposableHost> disposableHostProvider) {
        // The host is fetched again on every call, so whether successive presenters share one host
        // depends on the supplied provider.
        return providePresenterInstance(module, disposableHostProvider.get());
    }

    public static MediaViewerPhotoPresenter providePresenterInstance(MediaViewerPhotoModule module,
            DisposableHost disposableHost) {
        MediaViewerPhotoPresenter mediaViewerPhotoPresenter = module.provideMediaViewerPhotoPresenter(disposableHost);
        // Throws NullPointerException with this message instead of returning a null presenter.
        Preconditions.checkNotNull(mediaViewerPhotoPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return mediaViewerPhotoPresenter;
    }
}
