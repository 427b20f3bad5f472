/*
 * Wires a pager page's single image to its holder. The same view serves both as the imageView
 * field and as the tap target that calls onMediaItemTap. unbind() clears the field and then the
 * listener, so the view no longer references the holder.
 */
package fr.galmezo.apptourism.presentation.adapter.media;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds MediaEntitiesPagerAdapter.ViewHolder's view to its layout id and routes taps to its
 * handlers; unbind() undoes this once. ButterKnife finds this class by the holder's JVM name,
 * MediaEntitiesPagerAdapter$ViewHolder, followed by _ViewBinding.
 */
public final class MediaEntitiesPagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MediaEntitiesPagerAdapter.ViewHolder target;

  private View ivView;

  public MediaEntitiesPagerAdapter$ViewHolder_ViewBinding(final MediaEntitiesPagerAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the method; castView then throws if the view found
    // under this id is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv, "field 'imageView' and method 'onMediaItemTap'");
    target.imageView = Utils.castView(view, R.id.iv, "field 'imageView'", ImageView.class);
    ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMediaItemTap();
      }
    });
  }

  @Override
  public void unbind() {
    MediaEntitiesPagerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    ivView.setOnClickListener(null);
    ivView = null;
  }
}
