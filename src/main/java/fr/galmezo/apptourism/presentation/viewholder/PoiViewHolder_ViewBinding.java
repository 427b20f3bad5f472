/*
 * Wires a PoiViewHolder to its item layout. The image, name and distance views are only looked up
 * and stored. The favorite icon is stored and tap-wired to onFavoriteTap, and the item container
 * is tap-wired to onItemTap without being stored on the target. unbind nulls the target's fields
 * first and then detaches both listeners through the views kept here.
 */
package fr.galmezo.apptourism.presentation.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds PoiViewHolder's 4 views to their layout ids and routes taps to its handlers; unbind()
 * undoes this once.
 */
public final class PoiViewHolder_ViewBinding implements Unbinder {
  private PoiViewHolder target;

  private View poiItemFavoriteIvView;

  /**
   * The target has no field for the container, so this reference is the only way to clear its
   * listener later.
   */
  private View poiItemContainerView;

  public PoiViewHolder_ViewBinding(final PoiViewHolder target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.poi_item_iv, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.poi_item_name_tv, "field 'name'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.poi_item_distance_tv, "field 'distance'", TextView.class);
    // A single lookup feeds both the favorite field and its handler, and it throws if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.poi_item_favorite_iv, "field 'favorite' and method 'onFavoriteTap'");
    target.favorite = Utils.castView(view, R.id.poi_item_favorite_iv, "field 'favorite'", ImageView.class);
    poiItemFavoriteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.poi_item_container, "method 'onItemTap'");
    poiItemContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemTap();
      }
    });
  }

  @Override
  public void unbind() {
    PoiViewHolder target = this.target;
    // Guards against a repeated unbind: target is null after the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.distance = null;
    target.favorite = null;

    // Listeners are removed from the views kept here, not from target.favorite, which is already
    // null at this point.
    poiItemFavoriteIvView.setOnClickListener(null);
    poiItemFavoriteIvView = null;
    poiItemContainerView.setOnClickListener(null);
    poiItemContainerView = null;
  }
}
