/*
 * Binds the outdoor screen's layout to TourInProgressOutdoorView: the constructor assigns the map
 * view and two floating action buttons and wires each button's click to a method on the target.
 * The clicked views are kept so unbind can remove their listeners as well as null the fields, and
 * a second unbind throws.
 */
package fr.galmezo.apptourism.presentation.mvp.tourinprogress.outdoor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;

import fr.galmezo.apptourism.R;

public final class TourInProgressOutdoorView_ViewBinding implements Unbinder {
  private TourInProgressOutdoorView view;

  /**
   * The same view object as centerMapFab, held as a plain View only so unbind can clear its click
   * listener.
   */
  private View centerMapClickListener;

  private View changeMapClickListener;

  public TourInProgressOutdoorView_ViewBinding(final TourInProgressOutdoorView target, View source) {
    this.view = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.tour_in_progress_mapview, "field 'mapView'", MapView.class);
    View view;
    // The lookup text names both the field and the method, so a missing id reports both in the
    // exception.
    view = Utils.findRequiredView(source, R.id.tour_in_progress_center_map_fab, "field 'centerMapFab' and method 'onCenterMap'");
    target.centerMapFab = Utils.castView(view, R.id.tour_in_progress_center_map_fab, "field 'centerMapFab'", FloatingActionButton.class);
    centerMapClickListener = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap calls onCenterMap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCenterMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.tour_in_progress_change_map_fab, "field 'changeMapFab' and method 'onChangeMap'");
    target.changeMapFab = Utils.castView(view, R.id.tour_in_progress_change_map_fab, "field 'changeMapFab'", FloatingActionButton.class);
    changeMapClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeMap();
      }
    });
  }

  @Override
  public void unbind() {
    TourInProgressOutdoorView target = this.view;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    view = null;

    target.mapView = null;
    target.centerMapFab = null;
    target.changeMapFab = null;

    // Removing the listeners drops their references to target, which the anonymous classes
    // captured.
    centerMapClickListener.setOnClickListener(null);
    centerMapClickListener = null;
    changeMapClickListener.setOnClickListener(null);
    changeMapClickListener = null;
  }
}
