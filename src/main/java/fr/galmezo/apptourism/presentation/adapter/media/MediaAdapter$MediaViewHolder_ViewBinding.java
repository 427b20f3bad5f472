/*
 * Wires a media list item to its holder: the image and the play button go into the holder's
 * fields, and a tap anywhere on the root view calls onMediaItemTap. Each lookup throws if the id
 * is absent from the source view or if the view has another type, so a layout without these ids
 * fails at binding time.
 */
package fr.galmezo.apptourism.presentation.adapter.media;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds MediaAdapter.MediaViewHolder's 2 views to their layout ids and routes taps to its handlers;
 * unbind() undoes this once. ButterKnife finds this class by the holder's JVM name,
 * MediaAdapter$MediaViewHolder, followed by _ViewBinding.
 */
public final class MediaAdapter$MediaViewHolder_ViewBinding implements Unbinder {
  private MediaAdapter.MediaViewHolder target;

  /**
   * Held only so that unbind() can take its listener off again.
   */
  private View rootViewView;

  public MediaAdapter$MediaViewHolder_ViewBinding(final MediaAdapter.MediaViewHolder target, View source) {
    this.target = target;

    View view;
    target.mediaImageView = Utils.findRequiredViewAsType(source, R.id.media_iv, "field 'mediaImageView'", ImageView.class);
    target.mediaPlayButton = Utils.findRequiredViewAsType(source, R.id.media_bt_play, "field 'mediaPlayButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onMediaItemTap'");
    rootViewView = view;
    // Repeated clicks that land before the debouncing listener re-enables itself are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMediaItemTap();
      }
    });
  }

  @Override
  public void unbind() {
    MediaAdapter.MediaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaImageView = null;
    target.mediaPlayButton = null;

    rootViewView.setOnClickListener(null);
    rootViewView = null;
  }
}
