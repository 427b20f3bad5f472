/*
 * Wires a secondary point-of-interest item to its holder: the image and title views go into its
 * fields, and a tap on the root view calls onPoiItemTap. A missing id or a wrong view type throws
 * from the constructor; unbind() reverses both the fields and the listener.
 */
package fr.galmezo.apptourism.presentation.adapter.step;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds SecondaryPoiAdapter.SecondaryPoiViewHolder's 2 views to their layout ids and routes taps to
 * its handlers; unbind() undoes this once. ButterKnife finds this class by the holder's JVM name,
 * SecondaryPoiAdapter$SecondaryPoiViewHolder, followed by _ViewBinding.
 */
public final class SecondaryPoiAdapter$SecondaryPoiViewHolder_ViewBinding implements Unbinder {
  private SecondaryPoiAdapter.SecondaryPoiViewHolder target;

  /**
   * Kept so that unbind() can remove the listener, which holds the holder through the captured
   * target.
   */
  private View rootViewView;

  public SecondaryPoiAdapter$SecondaryPoiViewHolder_ViewBinding(final SecondaryPoiAdapter.SecondaryPoiViewHolder target, View source) {
    this.target = target;

    View view;
    target.poiImageView = Utils.findRequiredViewAsType(source, R.id.poi_iv, "field 'poiImageView'", ImageView.class);
    target.poiTitleTextView = Utils.findRequiredViewAsType(source, R.id.poi_title_tv, "field 'poiTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onPoiItemTap'");
    rootViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPoiItemTap();
      }
    });
  }

  @Override
  public void unbind() {
    SecondaryPoiAdapter.SecondaryPoiViewHolder target = this.target;
    // target is nulled before the fields, so a second call fails on this check rather than
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.poiImageView = null;
    target.poiTitleTextView = null;

    rootViewView.setOnClickListener(null);
    rootViewView = null;
  }
}
