/*
 * Dagger module for the photo viewer screen that keeps one MediaViewerPhotoActivity and builds its
 * presenter and view. The presenter depends only on the lifecycle host. The view combines the
 * captured activity, that presenter and an analytics tracker, and the activity is also exposed as
 * a binding.
 */
package app.di.presentation;

import app.view.lifecycle.DisposableHost;
import e.a.b.f.tracking.AnalyticsTracker;

import dagger.Module;
import dagger.Provides;

import fr.galmezo.apptourism.presentation.activity.MediaViewerPhotoActivity;
import fr.galmezo.apptourism.presentation.mvp.mediaviewerphoto.MediaViewerPhotoMvpView;
import fr.galmezo.apptourism.presentation.mvp.mediaviewerphoto.MediaViewerPhotoPresenter;
import fr.galmezo.apptourism.presentation.mvp.mediaviewerphoto.MediaViewerPhotoPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.mediaviewerphoto.MediaViewerPhotoView;

@Module
public final class MediaViewerPhotoModule {

    /**
     * Set once in the constructor and reused by provideMediaViewerPhotoView and provideActivity.
     */
    private final MediaViewerPhotoActivity activity;

    public MediaViewerPhotoModule(MediaViewerPhotoActivity activity) {
        this.activity = activity;
    }

    @Provides
    public final MediaViewerPhotoPresenter provideMediaViewerPhotoPresenter(DisposableHost subscriber) {
        // Default-arguments constructor: mask 2 leaves the second argument at its default
        MediaViewerPhotoPresenter presenter = new MediaViewerPhotoPresenterImpl(subscriber, false, 2, null);
        return presenter;
    }

    /**
     * Constructs a new MediaViewerPhotoView on each call, always bound to the same activity.
     */
    @Provides
    public final MediaViewerPhotoMvpView provideMediaViewerPhotoView(MediaViewerPhotoPresenter presenter, AnalyticsTracker trackingService) {
        MediaViewerPhotoMvpView view = new MediaViewerPhotoView(activity, presenter, trackingService);
        return view;
    }

    @Provides
    public final MediaViewerPhotoActivity provideActivity() { return activity; }
}
