/*
 * Produces a MediaViewerPhotoMvpView from a MediaViewerPhotoPresenter and an AnalyticsTracker,
 * both taken from providers, via MediaViewerPhotoModule.provideMediaViewerPhotoView. The instance
 * path runs get, then provideView, then provideViewInstance. The static pair can also be called
 * directly by code that already holds a module and either providers or concrete instances.
 */
package app.di.presentation;

import e.a.b.f.tracking.AnalyticsTracker;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.presentation.mvp.mediaviewerphoto.MediaViewerPhotoMvpView;
import fr.galmezo.apptourism.presentation.mvp.mediaviewerphoto.MediaViewerPhotoPresenter;

import javax.inject.Provider;

public final class MediaViewerPhotoViewFactory implements Provider {
    private final MediaViewerPhotoModule module;

    private final Provider<MediaViewerPhotoPresenter> mediaViewerPhotoPresenterProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public MediaViewerPhotoViewFactory(MediaViewerPhotoModule module,
            Provider<MediaViewerPhotoPresenter> mediaViewerPhotoPresenterProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.module = module;
        this.mediaViewerPhotoPresenterProvider = mediaViewerPhotoPresenterProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public MediaViewerPhotoMvpView get() {
        // Forwards the providers unresolved, so each get performs both lookups afresh and this
        // factory keeps no view between calls.
        return provideView(module, mediaViewerPhotoPresenterProvider, analyticsTrackerProvider);
    }

    public static MediaViewerPhotoViewFactory create(MediaViewerPhotoModule module,
            Provider<MediaViewerPhotoPresenter> mediaViewerPhotoPresenterProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new MediaViewerPhotoViewFactory(module, mediaViewerPhotoPresenterProvider, analyticsTrackerProvider);
    }

    public static MediaViewerPhotoMvpView provideView(MediaViewerPhotoModule module,
            Provider<MediaViewerPhotoPresenter> mediaViewerPhotoPresenterProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        // The presenter is obtained before the tracker, so a failure in the presenter provider
        // skips the tracker lookup and the module call entirely.
        return provideViewInstance(module, mediaViewerPhotoPresenterProvider.get(), analyticsTrackerProvider.get());
    }

    public static MediaViewerPhotoMvpView provideViewInstance(MediaViewerPhotoModule module,
            MediaViewerPhotoPresenter presenter, AnalyticsTracker analyticsTracker) {
        MediaViewerPhotoMvpView mediaViewerPhotoMvpView = module.provideMediaViewerPhotoView(presenter, analyticsTracker);
        // Converts a null view from the module into a NullPointerException, so get either returns
        // a non-null view or throws.
        Preconditions.checkNotNull(mediaViewerPhotoMvpView, "Cannot return null from a non-@Nullable @Provides method");
        return mediaViewerPhotoMvpView;
    }
}
