/*
 * Binds the media viewer/player screen for one MediaViewerPlayerActivity. The module exposes the
 * activity and builds a MediaViewerPlayerPresenterImpl from a DisposableHost, published as
 * MediaViewerPlayerPresenter. It then builds a MediaViewerPlayerView from the activity, that
 * presenter and an analytics tracker.
 */
package app.di.presentation;

import app.view.lifecycle.DisposableHost;
import e.a.b.f.tracking.AnalyticsTracker;

import dagger.Module;
import dagger.Provides;

import fr.galmezo.apptourism.presentation.activity.MediaViewerPlayerActivity;
import fr.galmezo.apptourism.presentation.mvp.mediaviewerplayer.MediaViewerPlayerMvpView;
import fr.galmezo.apptourism.presentation.mvp.mediaviewerplayer.MediaViewerPlayerPresenter;
import fr.galmezo.apptourism.presentation.mvp.mediaviewerplayer.MediaViewerPlayerPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.mediaviewerplayer.MediaViewerPlayerView;

/**
 * This module contains all the dependencies for the presenter with a [MediaViewerPlayerActivity] activity.
 */
@Module
public final class MediaViewerPlayerModule {

    /**
     * Captured once; both getActivity and the view binding return or use this instance.
     */
    private final MediaViewerPlayerActivity activity;

    public MediaViewerPlayerModule(final MediaViewerPlayerActivity activity) {
        this.activity = activity;
    }

    @Provides
    public MediaViewerPlayerActivity getActivity() {
        return this.activity;
    }

    @Provides
    public MediaViewerPlayerPresenter provideMediaViewerPlayerPresenter(final DisposableHost subscriber) {
        // Only the presenter interface is exposed. The second argument is always false for
        // presenters built here.
        return new MediaViewerPlayerPresenterImpl(subscriber, false);
    }

    @Provides
    public MediaViewerPlayerMvpView provideMediaViewerPlayerView(final MediaViewerPlayerPresenter presenter, final AnalyticsTracker trackingService) {
        // Returned as MediaViewerPlayerMvpView, so consumers depend on that type only.
        return new MediaViewerPlayerView(this.activity, presenter, trackingService);
    }

}
