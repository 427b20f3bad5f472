/*
 * Attaches an EventViewHolder to its row. The constructor fills image, date, distance and name
 * from their required ids and makes a tap on the item container call onItemTap. unbind() nulls
 * those fields and removes the listener. Only the container view is kept, since it is the one
 * whose listener must later be cleared.
 */
package fr.galmezo.apptourism.presentation.adapter.crossselling;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds CrossSellingAdapter.EventViewHolder's 4 views to their layout ids and routes taps to its
 * handlers; unbind() undoes this once. ButterKnife finds this class by the holder's JVM name,
 * CrossSellingAdapter$EventViewHolder, followed by _ViewBinding.
 */
public final class CrossSellingAdapter$EventViewHolder_ViewBinding implements Unbinder {
  private CrossSellingAdapter.EventViewHolder target;

  private View eventItemContainerView;

  public CrossSellingAdapter$EventViewHolder_ViewBinding(final CrossSellingAdapter.EventViewHolder target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException with the given description if the
    // id is missing or the view has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.event_item_iv, "field 'image'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.event_item_date_tv, "field 'date'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.event_item_distance_tv, "field 'distance'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.event_item_name_tv, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.event_item_container, "method 'onItemTap'");
    eventItemContainerView = view;
    // DebouncingOnClickListener ignores taps that come before the main thread re-enables it, so a
    // fast double tap calls onItemTap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemTap();
      }
    });
  }

  @Override
  public void unbind() {
    CrossSellingAdapter.EventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.date = null;
    target.distance = null;
    target.name = null;

    eventItemContainerView.setOnClickListener(null);
    eventItemContainerView = null;
  }
}
