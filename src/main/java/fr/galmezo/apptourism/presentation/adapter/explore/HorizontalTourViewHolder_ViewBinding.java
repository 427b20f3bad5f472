/*
 * Connects a HorizontalTourViewHolder to its row view. It finds the image, TourBannerView banner,
 * duration, distance and name views by id, stores them on the holder, and routes taps on the
 * tour_root_ll container to onItemTap. unbind reverses this once.
 */
package fr.galmezo.apptourism.presentation.adapter.explore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.widget.TourBannerView;

public final class HorizontalTourViewHolder_ViewBinding implements Unbinder {
  private HorizontalTourViewHolder target;

  private View containerView;

  public HorizontalTourViewHolder_ViewBinding(final HorizontalTourViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.tour_item_iv, "field 'image'", ImageView.class);
    // The banner must be a TourBannerView; a different view type or a missing id throws at once,
    // naming the field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.tour_item_banner, "field 'banner'", TourBannerView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.tour_item_duration_tv, "field 'duration'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.tour_item_distance_tv, "field 'distance'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tour_item_name_tv, "field 'name'", TextView.class);
    containerView = Utils.findRequiredView(source, R.id.tour_root_ll, "method 'onItemTap'");
    // The debouncing listener ignores repeated taps in quick succession.
    containerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemTap();
      }
    });
  }

  @Override
  public void unbind() {
    HorizontalTourViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws. Removing the click listener
    // drops the anonymous listener that holds the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.banner = null;
    target.duration = null;
    target.distance = null;
    target.name = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
