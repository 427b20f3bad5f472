/*
 * Connects a HorizontalThemeViewHolder to its row view. It finds the image, tours quantity, places
 * quantity and name views by id, stores them on the holder, and routes container taps to
 * onItemTap. unbind releases these references and the click listener, and may run only once.
 */
package fr.galmezo.apptourism.presentation.adapter.explore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class HorizontalThemeViewHolder_ViewBinding implements Unbinder {
  private HorizontalThemeViewHolder target;

  private View containerView;

  public HorizontalThemeViewHolder_ViewBinding(final HorizontalThemeViewHolder target,
                                               View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.theme_item_iv, "field 'image'", ImageView.class);
    target.toursQuantityTextView = Utils.findRequiredViewAsType(source, R.id.theme_item_tours_quantity, "field 'toursQuantityTextView'", TextView.class);
    target.placesQuantityTextView = Utils.findRequiredViewAsType(source, R.id.theme_item_places_quantity, "field 'placesQuantityTextView'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.theme_item_name_tv, "field 'name'", TextView.class);
    containerView = Utils.findRequiredView(source, R.id.theme_item_container, "method 'onItemTap'");
    // The debouncing listener drops repeated taps in quick succession, so onItemTap is not invoked
    // twice for a double tap.
    containerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemTap();
      }
    });
  }

  @Override
  public void unbind() {
    HorizontalThemeViewHolder target = this.target;
    // Clearing target first means any later unbind call throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.toursQuantityTextView = null;
    target.placesQuantityTextView = null;
    target.name = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
