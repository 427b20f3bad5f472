/*
 * Attaches a LudicStepTripView to its inflated layout. The constructor looks up every widget under
 * source, stores it straight into the view's fields, and wires the title and the continue button
 * to onTitleClick and onContinueButtonClick. The binding must be created after inflation. unbind()
 * must be called once when the view is torn down, because it nulls those fields and clears the two
 * click listeners.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.trip;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mapbox.mapboxsdk.maps.MapView;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.widget.ludic.LudicCompassView;
import fr.galmezo.apptourism.presentation.widget.scroll.ScrollDisableView;

/**
 * Binds LudicStepTripView's 11 views to their layout ids and routes taps to its handlers; unbind()
 * undoes this once.
 */
public final class LudicStepTripView_ViewBinding implements Unbinder {
  private LudicStepTripView target;

  /**
   * The two clickable widgets are kept here as plain View, so unbind() can still remove their
   * listeners after the target's typed fields are nulled.
   */
  private View ludicStepTripTitleView;

  private View ludicStepTripContinueButtonView;

  public LudicStepTripView_ViewBinding(final LudicStepTripView target, View source) {
    this.target = target;

    View view;
    // The title is both a field and a click target. It is therefore found once as a View for the
    // listener and then cast to TextView for the field, and castView throws if the widget has
    // another type.
    view = Utils.findRequiredView(source, R.id.ludic_step_trip_title, "field 'titleTextView' and method 'onTitleClick'");
    target.titleTextView = Utils.castView(view, R.id.ludic_step_trip_title, "field 'titleTextView'", TextView.class);
    ludicStepTripTitleView = view;
    // Debouncing ignores further taps until the current one has been processed, so a double tap
    // runs onTitleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTitleClick();
      }
    });
    target.arrivedTextView = Utils.findRequiredViewAsType(source, R.id.ludic_step_trip_arrived_text, "field 'arrivedTextView'", TextView.class);
    // Same pattern as the title: one lookup serves both the Button-typed field and the listener
    // that calls onContinueButtonClick.
    view = Utils.findRequiredView(source, R.id.ludic_step_trip_continue_button, "field 'continueButton' and method 'onContinueButtonClick'");
    target.continueButton = Utils.castView(view, R.id.ludic_step_trip_continue_button, "field 'continueButton'", Button.class);
    ludicStepTripContinueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueButtonClick();
      }
    });
    // The remaining lookups only fill fields. Each throws if its id is absent or the widget has
    // the wrong type, and the message names the field.
    target.directionsScrollView = Utils.findRequiredViewAsType(source, R.id.ludic_step_trip_directions_scroll, "field 'directionsScrollView'", NestedScrollView.class);
    target.directionsTextView = Utils.findRequiredViewAsType(source, R.id.ludic_step_trip_directions_text, "field 'directionsTextView'", TextView.class);
    target.compassView = Utils.findRequiredViewAsType(source, R.id.ludic_step_trip_directions_compass, "field 'compassView'", LudicCompassView.class);
    // mapContainer is bound as a plain View, while mapView must be a MapView and scrollDisabler a
    // ScrollDisableView.
    target.mapContainer = Utils.findRequiredView(source, R.id.ludic_step_trip_directions_map_container, "field 'mapContainer'");
    target.mapView = Utils.findRequiredViewAsType(source, R.id.ludic_step_trip_directions_map, "field 'mapView'", MapView.class);
    target.directionsConstraintLayout = Utils.findRequiredViewAsType(source, R.id.ludic_step_trip_directions_container, "field 'directionsConstraintLayout'", ConstraintLayout.class);
    target.scrollDisabler = Utils.findRequiredViewAsType(source, R.id.ludic_step_trip_directions_map_scroll_disabler, "field 'scrollDisabler'", ScrollDisableView.class);
    // The root is looked up by layout_step_trip_root, unlike the ludic_step_trip_ ids of the other
    // widgets.
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.layout_step_trip_root, "field 'rootContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    LudicStepTripView target = this.target;
    // A second unbind() throws here, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.arrivedTextView = null;
    target.continueButton = null;
    target.directionsScrollView = null;
    target.directionsTextView = null;
    target.compassView = null;
    target.mapContainer = null;
    target.mapView = null;
    target.directionsConstraintLayout = null;
    target.scrollDisabler = null;
    target.rootContainer = null;

    // Both anonymous listeners capture target, so removing them stops the widgets from holding the
    // view after unbinding.
    ludicStepTripTitleView.setOnClickListener(null);
    ludicStepTripTitleView = null;
    ludicStepTripContinueButtonView.setOnClickListener(null);
    ludicStepTripContinueButtonView = null;
  }
}
