/*
 * Binds the views of a TourInProgressView screen and wires its click handlers through
 * ButterKnife's runtime helpers. The constructor looks up each required view by resource id, casts
 * it to the field's type and assigns it to the target. For clickable views it also keeps the raw
 * View in a field of its own and installs a debouncing listener that calls the target's handler
 * method. unbind undoes all of this once: it nulls the target's fields, then removes each listener
 * and drops the kept views.
 */
package fr.galmezo.apptourism.presentation.mvp.tourinprogress;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.CircularProgressButton;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.widget.timeline.TimelineScrollView;

public final class TourInProgressView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private TourInProgressView target;

  /**
   * These View fields exist only so unbind can remove the listeners. Each is the same object as
   * the matching target field, or, for headerTouchArea, a view the target holds no field for.
   */
  private View startTourButtonView;

  private View poiInfoView;

  private View directionsButtonView;

  private View skipButtonView;

  private View arButtonView;

  private View headerTouchArea;

  /**
   * Every lookup is required. A missing id, or a view of the wrong class, makes Utils throw during
   * construction; its message uses the description string (the field and/or method name), so an
   * error names which binding failed.
   */
  public TourInProgressView_ViewBinding(TourInProgressView target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    View view;
    // Fetched untyped first, so the same View can be both cast into the field and kept for
    // removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.tour_in_progress_start_tour_bt, "field 'startTourButton' and method 'onStartTour'");
    target.startTourButton = Utils.castView(view, R.id.tour_in_progress_start_tour_bt, "field 'startTourButton'", CircularProgressButton.class);
    startTourButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap starts the tour only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartTour();
      }
    });
    target.subViewContainerView = Utils.findRequiredViewAsType(source, R.id.tour_in_progress_subview_container, "field 'subViewContainerView'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tour_in_progress_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.tour_in_progress_title_tv, "field 'toolbarTitle'", TextView.class);
    target.bottomSheetContainer = Utils.findRequiredViewAsType(source, R.id.tour_in_progress_bottom_sheet, "field 'bottomSheetContainer'", ViewGroup.class);
    // The whole POI container is clickable, not just a button inside it.
    view = Utils.findRequiredView(source, R.id.tour_in_progress_bottom_sheet_poi, "field 'poiInfoContainer' and method 'onPoiInfoClick'");
    target.poiInfoContainer = Utils.castView(view, R.id.tour_in_progress_bottom_sheet_poi, "field 'poiInfoContainer'", ViewGroup.class);
    poiInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPoiInfoClick();
      }
    });
    target.poiInfoInfoIcon = Utils.findRequiredViewAsType(source, R.id.poi_details_info_icon, "field 'poiInfoInfoIcon'", ImageView.class);
    target.poiInfoImage = Utils.findRequiredViewAsType(source, R.id.poi_details_image, "field 'poiInfoImage'", ImageView.class);
    target.poiInfoTitleTextView = Utils.findRequiredViewAsType(source, R.id.poi_details_title, "field 'poiInfoTitleTextView'", TextView.class);
    target.stepInfoContainer = Utils.findRequiredViewAsType(source, R.id.tour_in_progress_bottom_sheet_step, "field 'stepInfoContainer'", ViewGroup.class);
    target.stepInfoInfoIcon = Utils.findRequiredViewAsType(source, R.id.step_details_info_icon, "field 'stepInfoInfoIcon'", ImageView.class);
    target.stepInfoImage = Utils.findRequiredViewAsType(source, R.id.step_details_image, "field 'stepInfoImage'", ImageView.class);
    target.stepInfoTitleTextView = Utils.findRequiredViewAsType(source, R.id.step_details_title, "field 'stepInfoTitleTextView'", TextView.class);
    target.stepInfoDetailsTitle = Utils.findRequiredViewAsType(source, R.id.step_details_secondary_pois_title, "field 'stepInfoDetailsTitle'", TextView.class);
    target.stepInfoPoisRecyclerView = Utils.findRequiredViewAsType(source, R.id.step_details_secondary_pois_recyclerview, "field 'stepInfoPoisRecyclerView'", RecyclerView.class);
    target.stepInfoMediaRecyclerView = Utils.findRequiredViewAsType(source, R.id.step_details_medias_recyclerview, "field 'stepInfoMediaRecyclerView'", RecyclerView.class);
    target.stepDetailsMediasHeader = Utils.findRequiredViewAsType(source, R.id.step_details_medias_header, "field 'stepDetailsMediasHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.step_details_directions_button, "field 'stepInfoDirectionsButton' and method 'onDirectionsClick'");
    target.stepInfoDirectionsButton = Utils.castView(view, R.id.step_details_directions_button, "field 'stepInfoDirectionsButton'", Button.class);
    directionsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDirectionsClick();
      }
    });
    // The skip button leads to onSkipStep on the target.
    view = Utils.findRequiredView(source, R.id.step_details_skip_button, "field 'stepInfoSkipButton' and method 'onSkipStep'");
    target.stepInfoSkipButton = Utils.castView(view, R.id.step_details_skip_button, "field 'stepInfoSkipButton'", Button.class);
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipStep();
      }
    });
    view = Utils.findRequiredView(source, R.id.step_details_ar_button, "field 'stepInfoArButton' and method 'onArClick'");
    target.stepInfoArButton = Utils.castView(view, R.id.step_details_ar_button, "field 'stepInfoArButton'", Button.class);
    arButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onArClick();
      }
    });
    target.timelineView = Utils.findRequiredViewAsType(source, R.id.tour_in_progress_timeline_view, "field 'timelineView'", TimelineScrollView.class);
    // Bound only for its click handler: no target field is assigned, so unbind just clears its
    // listener.
    view = Utils.findRequiredView(source, R.id.step_details_header_touch_area, "method 'onStepInfoClick'");
    headerTouchArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStepInfoClick();
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because the first call sets target to null before
   * clearing anything.
   */
  @Override
  public void unbind() {
    TourInProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the target's view fields so the screen no longer holds references to a view hierarchy
    // it has released.
    target.rootView = null;
    target.startTourButton = null;
    target.subViewContainerView = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.bottomSheetContainer = null;
    target.poiInfoContainer = null;
    target.poiInfoInfoIcon = null;
    target.poiInfoImage = null;
    target.poiInfoTitleTextView = null;
    target.stepInfoContainer = null;
    target.stepInfoInfoIcon = null;
    target.stepInfoImage = null;
    target.stepInfoTitleTextView = null;
    target.stepInfoDetailsTitle = null;
    target.stepInfoPoisRecyclerView = null;
    target.stepInfoMediaRecyclerView = null;
    target.stepDetailsMediasHeader = null;
    target.stepInfoDirectionsButton = null;
    target.stepInfoSkipButton = null;
    target.stepInfoArButton = null;
    target.timelineView = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer reach the screen through their click handlers.
    startTourButtonView.setOnClickListener(null);
    startTourButtonView = null;
    poiInfoView.setOnClickListener(null);
    poiInfoView = null;
    directionsButtonView.setOnClickListener(null);
    directionsButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    arButtonView.setOnClickListener(null);
    arButtonView = null;
    headerTouchArea.setOnClickListener(null);
    headerTouchArea = null;
  }
}
