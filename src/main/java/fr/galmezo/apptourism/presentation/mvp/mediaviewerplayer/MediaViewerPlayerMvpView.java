/*
 * Declares what a video player media viewer screen must accept: whether the player is enabled and
 * which video URL to play. Its nested helper forwards state restoring and saving, resuming and
 * pausing to the shared LifecycleView defaults, so implementing views can delegate to it.
 */
package fr.galmezo.apptourism.presentation.mvp.mediaviewerplayer;

import android.os.Bundle;

import app.ui.mvp.LifecycleView;

public interface MediaViewerPlayerMvpView extends LifecycleView {
  void setPlayerEnabled(boolean playerEnabled);

  void setVideoUrl(String videoUrl);

  final class MediaViewerPlayerMvpViewDefaults {
    // --- Mvp View
    public static void restoreState(MediaViewerPlayerMvpView view, Bundle savedInstance) {
      LifecycleView.BaseMvpViewDefaults.onCreate(view, savedInstance);
    }

    public static void saveState(MediaViewerPlayerMvpView view, Bundle savedInstance) {
      LifecycleView.BaseMvpViewDefaults.onSaveInstanceState(view, savedInstance);
    }

    // --- Lifecycle Manageable
    public static void start(MediaViewerPlayerMvpView view) {
      LifecycleView.BaseMvpViewDefaults.onResume(view);
    }

    public static void stop(MediaViewerPlayerMvpView view) {
      LifecycleView.BaseMvpViewDefaults.onPause(view);
    }
  }
}
