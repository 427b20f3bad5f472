/*
 * Binds the listing map layout to a ListingMapView using Butter Knife. The constructor finds each
 * required view by id in the source view, stores it in the target's fields and attaches debounced
 * click listeners that call the target's handler methods. unbind must be called once, after
 * construction; it nulls the target's view fields and removes every listener. A second call to
 * unbind throws IllegalStateException.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listingmap;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;

import fr.galmezo.apptourism.R;

public final class ListingMapView_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as cleared, which is the state the guard in unbind checks
   * for.
   */
  private ListingMapView target;

  /**
   * Each view that has a click listener is kept in its own field so that unbind can remove the
   * listener, even for the close view, which has no target field.
   */
  private View viewCenterMapFab;

  private View viewChangeMapFab;

  private View viewInfoCard;

  private View viewClose;

  public ListingMapView_ViewBinding(final ListingMapView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view is not a
    // MapView, so a layout missing a view fails here rather than later.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.listing_map_mapview, "field 'mapView'", MapView.class);
    // The lookup and the cast are separate steps because the same view is both assigned to a field
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.listing_map_center_map_fab, "field 'centerMapFab' and method 'onCenterMap'");
    target.centerMapFab = Utils.castView(view, R.id.listing_map_center_map_fab, "field 'centerMapFab'", FloatingActionButton.class);
    viewCenterMapFab = view;
    // Clicks that arrive in quick succession after a first click are dropped by the debouncing
    // listener, so onCenterMap does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCenterMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.listing_map_change_map_fab, "field 'changeMapFab' and method 'changeMap'");
    target.changeMapFab = Utils.castView(view, R.id.listing_map_change_map_fab, "field 'changeMapFab'", FloatingActionButton.class);
    viewChangeMapFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeMap();
      }
    });
    // The info card is stored as a plain View with no cast, and tapping it calls onInfoCardTap.
    view = Utils.findRequiredView(source, R.id.listing_map_info_cv, "field 'locationInfoView' and method 'onInfoCardTap'");
    target.locationInfoView = view;
    viewInfoCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInfoCardTap();
      }
    });
    target.locationInfoPhoto = Utils.findRequiredViewAsType(source, R.id.item_map_location_iv, "field 'locationInfoPhoto'", ImageView.class);
    target.locationInfoTitle = Utils.findRequiredViewAsType(source, R.id.item_map_location_title, "field 'locationInfoTitle'", TextView.class);
    // The close view is bound only to a click handler; the target has no field for it.
    view = Utils.findRequiredView(source, R.id.listing_map_close, "method 'onCloseTap'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseTap();
      }
    });
  }

  @Override
  public void unbind() {
    ListingMapView target = this.target;
    // The target is read and then nulled before anything else, so a repeated unbind hits this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.centerMapFab = null;
    target.changeMapFab = null;
    target.locationInfoView = null;
    target.locationInfoPhoto = null;
    target.locationInfoTitle = null;

    // The anonymous listeners capture the target, so clearing them stops the views from holding a
    // reference to it after unbind.
    viewCenterMapFab.setOnClickListener(null);
    viewCenterMapFab = null;
    viewChangeMapFab.setOnClickListener(null);
    viewChangeMapFab = null;
    viewInfoCard.setOnClickListener(null);
    viewInfoCard = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
