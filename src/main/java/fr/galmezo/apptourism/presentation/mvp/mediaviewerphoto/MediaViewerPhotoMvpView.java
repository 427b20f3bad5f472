/*
 * Declares what a photo media viewer screen must display: a list of media models and the index of
 * the page currently shown. Its nested helper forwards state restoring and saving, resuming and
 * pausing to the shared LifecycleView defaults, so an implementing view can delegate each of these
 * calls instead of writing its own.
 */
package fr.galmezo.apptourism.presentation.mvp.mediaviewerphoto;

import android.os.Bundle;

import app.ui.mvp.LifecycleView;

import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

import java.util.List;

public interface MediaViewerPhotoMvpView extends LifecycleView {
  void showMedia(List<MediaViewModel> mediaList);

  void showCurrentPage(Integer pageIndex);

  final class MediaViewerPhotoMvpViewDefaults {
    // --- Mvp View
    public static void restoreState(MediaViewerPhotoMvpView view, Bundle savedInstance) {
      LifecycleView.BaseMvpViewDefaults.onCreate(view, savedInstance);
    }

    public static void saveState(MediaViewerPhotoMvpView view, Bundle savedInstance) {
      LifecycleView.BaseMvpViewDefaults.onSaveInstanceState(view, savedInstance);
    }

    // --- Lifecycle Manageable
    public static void start(MediaViewerPhotoMvpView view) {
      LifecycleView.BaseMvpViewDefaults.onResume(view);
    }

    public static void stop(MediaViewerPhotoMvpView view) {
      LifecycleView.BaseMvpViewDefaults.onPause(view);
    }
  }
}
