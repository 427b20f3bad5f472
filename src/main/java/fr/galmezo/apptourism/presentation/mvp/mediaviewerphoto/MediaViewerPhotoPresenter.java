/*
 * Presenter contract for the photo media viewer, typed to MediaViewerPhotoMvpView, and adding no
 * methods of its own. The nested helper forwards attach, detach, start and stop to the generic
 * PresenterView defaults, which MediaViewerPhotoPresenterImpl calls from its overrides.
 */
package fr.galmezo.apptourism.presentation.mvp.mediaviewerphoto;

import app.ui.mvp.PresenterView;

public interface MediaViewerPhotoPresenter extends PresenterView<MediaViewerPhotoMvpView> {
  final class MediaViewerPhotoPresenterDefaults {
    // --- Mvp View
    public static void attach(MediaViewerPhotoPresenter presenter, MediaViewerPhotoMvpView view) {
      PresenterView.BaseMvpPresenterDefaults.attach(presenter, view);
    }

    public static void detach(MediaViewerPhotoPresenter presenter) {
      PresenterView.BaseMvpPresenterDefaults.detach(presenter);
    }

    // --- Lifecycle Manageable
    public static void start(MediaViewerPhotoPresenter presenter) {
      PresenterView.BaseMvpPresenterDefaults.start(presenter);
    }

    public static void stop(MediaViewerPhotoPresenter presenter) {
      PresenterView.BaseMvpPresenterDefaults.stop(presenter);
    }
  }
}
