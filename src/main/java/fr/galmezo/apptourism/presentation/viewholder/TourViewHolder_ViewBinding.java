/*
 * Wires a TourViewHolder to its item layout. Five display views, including a TourBannerView, are
 * looked up and stored. The favorite icon is stored and tap-wired to onFavoriteTap, and the item
 * container is tap-wired to onItemTap only. Both tapped views are kept here so that unbind, after
 * nulling the six target fields, can detach their listeners.
 */
package fr.galmezo.apptourism.presentation.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.widget.TourBannerView;

/**
 * Binds TourViewHolder's 6 views to their layout ids and routes taps to its handlers; unbind()
 * undoes this once.
 */
public final class TourViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which is how a repeated unbind is detected.
   */
  private TourViewHolder target;

  private View tourItemFavoriteIvView;

  private View tourItemContainerView;

  public TourViewHolder_ViewBinding(final TourViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view at this id is not a TourBannerView, just as it
    // does for the plain widget types below.
    target.banner = Utils.findRequiredViewAsType(source, R.id.tour_item_banner, "field 'banner'", TourBannerView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.tour_item_iv, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tour_item_name_tv, "field 'name'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.tour_item_duration_tv, "field 'duration'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.tour_item_distance_tv, "field 'distance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tour_item_favorite_iv, "field 'favorite' and method 'onFavoriteTap'");
    target.favorite = Utils.castView(view, R.id.tour_item_favorite_iv, "field 'favorite'", ImageView.class);
    tourItemFavoriteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoriteTap();
      }
    });
    // The container is looked up only for its click handler, because the target has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.tour_item_container, "method 'onItemTap'");
    tourItemContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemTap();
      }
    });
  }

  @Override
  public void unbind() {
    TourViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.image = null;
    target.name = null;
    target.duration = null;
    target.distance = null;
    target.favorite = null;

    // The listeners are cleared through the kept references because the target's favorite field
    // has already been nulled above.
    tourItemFavoriteIvView.setOnClickListener(null);
    tourItemFavoriteIvView = null;
    tourItemContainerView.setOnClickListener(null);
    tourItemContainerView = null;
  }
}
