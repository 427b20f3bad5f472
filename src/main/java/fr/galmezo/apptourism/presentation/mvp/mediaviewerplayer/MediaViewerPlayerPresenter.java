/*
 * Presenter contract for the video player media viewer, typed to MediaViewerPlayerMvpView, and
 * adding no methods of its own. The nested helper forwards attach, detach, start and stop to the
 * generic PresenterView defaults, which MediaViewerPlayerPresenterImpl calls from its overrides.
 */
package fr.galmezo.apptourism.presentation.mvp.mediaviewerplayer;

import app.ui.mvp.PresenterView;

public interface MediaViewerPlayerPresenter extends PresenterView<MediaViewerPlayerMvpView> {
  final class MediaViewerPlayerPresenterDefaults {
    // --- Mvp View
    public static void attach(MediaViewerPlayerPresenter presenter, MediaViewerPlayerMvpView view) {
      PresenterView.BaseMvpPresenterDefaults.attach(presenter, view);
    }

    public static void detach(MediaViewerPlayerPresenter presenter) {
      PresenterView.BaseMvpPresenterDefaults.detach(presenter);
    }

    // --- Lifecycle Manageable
    public static void start(MediaViewerPlayerPresenter presenter) {
      PresenterView.BaseMvpPresenterDefaults.start(presenter);
    }

    public static void stop(MediaViewerPlayerPresenter presenter) {
      PresenterView.BaseMvpPresenterDefaults.stop(presenter);
    }
  }
}
