/*
 * Connects a HorizontalPoiViewHolder to its row view. It finds the image, distance and name views
 * by id, stores them on the holder, and sends container taps to onItemTap. unbind undoes this
 * once.
 */
package fr.galmezo.apptourism.presentation.adapter.explore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class HorizontalPoiViewHolder_ViewBinding implements Unbinder {
  private HorizontalPoiViewHolder target;

  private View containerView;

  public HorizontalPoiViewHolder_ViewBinding(final HorizontalPoiViewHolder target, View source) {
    this.target = target;

    // A missing id or wrong view type throws at once, naming the field.
    target.image = Utils.findRequiredViewAsType(source, R.id.poi_item_iv, "field 'image'", ImageView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.poi_item_distance_tv, "field 'distance'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.poi_item_name_tv, "field 'name'", TextView.class);
    containerView = Utils.findRequiredView(source, R.id.poi_item_container, "method 'onItemTap'");
    // Taps arriving in quick succession are ignored by the debouncing listener.
    containerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemTap();
      }
    });
  }

  @Override
  public void unbind() {
    HorizontalPoiViewHolder target = this.target;
    // target is nulled before the cleanup, so a second unbind throws instead of repeating it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.distance = null;
    target.name = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
