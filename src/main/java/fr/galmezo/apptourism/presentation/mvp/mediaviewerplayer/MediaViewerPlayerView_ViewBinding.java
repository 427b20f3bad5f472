/*
 * Binds the video player layout's single PlayerView onto MediaViewerPlayerView's field and clears
 * it on unbind; the constructor needs an inflated layout containing that id.
 */
package fr.galmezo.apptourism.presentation.mvp.mediaviewerplayer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import fr.galmezo.apptourism.R;

public final class MediaViewerPlayerView_ViewBinding implements Unbinder {
  private MediaViewerPlayerView target;

  public MediaViewerPlayerView_ViewBinding(MediaViewerPlayerView target, View source) {
    this.target = target;

    // Throws, naming this field, if the id is missing or the view is not a PlayerView.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.media_viewer_player_view, "field 'playerView'", PlayerView.class);
  }

  @Override
  public void unbind() {
    MediaViewerPlayerView target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
  }
}
