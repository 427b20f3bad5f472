/*
 * Attaches a TourViewHolder to its row. The constructor fills image, duration, distance and name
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
 * Binds CrossSellingAdapter.TourViewHolder's 4 views to their layout ids and routes taps to its
 * handlers; unbind() undoes this once. ButterKnife finds this class by the holder's JVM name,
 * CrossSellingAdapter$TourViewHolder, followed by _ViewBinding.
 */
public final class CrossSellingAdapter$TourViewHolder_ViewBinding implements Unbinder {
  private CrossSellingAdapter.TourViewHolder target;

  private View tourItemContainerView;

  public CrossSellingAdapter$TourViewHolder_ViewBinding(final CrossSellingAdapter.TourViewHolder target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException with the given description if the
    // id is missing or the view has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.tour_item_iv, "field 'image'", ImageView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.tour_item_duration_tv, "field 'duration'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.tour_item_distance_tv, "field 'distance'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tour_item_name_tv, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tour_item_container, "method 'onItemTap'");
    tourItemContainerView = view;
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
    // Nulling target below makes a second unbind reach this throw.
    CrossSellingAdapter.TourViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.duration = null;
    target.distance = null;
    target.name = null;

    tourItemContainerView.setOnClickListener(null);
    tourItemContainerView = null;
  }
}
