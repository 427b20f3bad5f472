/*
 * Connects the photo pager's view holder to its image view: the constructor finds R.id.image
 * inside the holder's item view and assigns it, and unbind() clears that field so the holder stops
 * referencing the view.
 */
package fr.galmezo.apptourism.presentation.mvp.mediaviewerphoto;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alexvasilkov.gestures.views.GestureImageView;

import fr.galmezo.apptourism.R;

/**
 * Binds MediaViewerPhotoPagerAdapter.ViewHolder's view to its layout id; unbind() undoes this once.
 * ButterKnife finds this class by the holder's JVM name, MediaViewerPhotoPagerAdapter$ViewHolder,
 * followed by _ViewBinding.
 */
public final class MediaViewerPhotoPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MediaViewerPhotoPagerAdapter.ViewHolder target;

  public MediaViewerPhotoPagerAdapter$ViewHolder_ViewBinding(final MediaViewerPhotoPagerAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no R.id.image or the view found is not a
    // GestureImageView, and its message names imageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", GestureImageView.class);
  }

  @Override
  public void unbind() {
    MediaViewerPhotoPagerAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind() throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
