/*
 * Wires an EventViewHolder to its item layout. Four display views are looked up and stored on the
 * target. The favorite icon is stored and also given a tap handler that calls onFavoriteTap, while
 * the item container only gets a handler that calls onItemTap. The two tapped views are kept in
 * fields so unbind can remove their listeners after clearing the target's fields.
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
 * Binds EventViewHolder's 5 views to their layout ids and routes taps to its handlers; unbind()
 * undoes this once.
 */
public final class EventViewHolder_ViewBinding implements Unbinder {
  private EventViewHolder target;

  private View eventItemFavoriteIvView;

  /**
   * Never stored on the target, so this field is the binding's only reference for removing the
   * container's listener.
   */
  private View eventItemContainerView;

  public EventViewHolder_ViewBinding(final EventViewHolder target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.event_item_iv, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.event_item_name_tv, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.event_item_date_tv, "field 'date'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.event_item_distance_tv, "field 'distance'", TextView.class);
    // One lookup serves both the favorite field and its click handler, which is why the
    // description used in the missing-view error names both.
    view = Utils.findRequiredView(source, R.id.event_item_favorite_iv, "field 'favorite' and method 'onFavoriteTap'");
    target.favorite = Utils.castView(view, R.id.event_item_favorite_iv, "field 'favorite'", ImageView.class);
    eventItemFavoriteIvView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap calls onFavoriteTap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.event_item_container, "method 'onItemTap'");
    eventItemContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemTap();
      }
    });
  }

  @Override
  public void unbind() {
    EventViewHolder target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.date = null;
    target.distance = null;
    target.favorite = null;

    eventItemFavoriteIvView.setOnClickListener(null);
    eventItemFavoriteIvView = null;
    eventItemContainerView.setOnClickListener(null);
    eventItemContainerView = null;
  }
}
