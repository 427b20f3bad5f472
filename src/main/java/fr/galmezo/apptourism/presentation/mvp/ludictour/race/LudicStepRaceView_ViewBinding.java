/*
 * Wires a LudicStepRaceView to its inflated layout using ButterKnife. The constructor looks up
 * each required child view by id, stores it in the target's fields, and attaches click handlers
 * that call back into the target. The three clickable views are also kept in this binding, so
 * unbind can detach their listeners after the target's fields are cleared. The binding is created
 * once the layout exists and must be unbound only once, since a second unbind throws.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.race;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mapbox.mapboxsdk.maps.MapView;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.widget.ludic.LudicTimerView;
import fr.galmezo.apptourism.presentation.widget.scroll.ScrollDisableView;

public final class LudicStepRaceView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private LudicStepRaceView target;

  private View titleTarget;

  private View startButtonTarget;

  private View continueButtonTarget;

  public LudicStepRaceView_ViewBinding(LudicStepRaceView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, and the quoted
    // description names the field in that error. A layout change therefore fails at bind time
    // rather than later.
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.ludic_step_root, "field 'rootContainer'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ludic_step_race_title, "field 'titleView', method 'onTitleClick', and method 'onTitleLongClick'");
    target.titleView = Utils.castView(view, R.id.ludic_step_race_title, "field 'titleView'", TextView.class);
    titleTarget = view;
    // The debouncing listener ignores further clicks until its reset, posted on the main thread,
    // has run, so a rapid double tap calls onTitleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onTitleLongClick();
        // Returning true consumes the long press, so Android does not also deliver a click to
        // onTitleClick.
        return true;
      }
    });
    target.timerView = Utils.findRequiredViewAsType(source, R.id.ludic_step_race_timer, "field 'timerView'", LudicTimerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.ludic_step_race_scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.startInfoView = Utils.findRequiredViewAsType(source, R.id.ludic_step_race_start_info, "field 'startInfoView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ludic_step_race_start_ready, "field 'startInfoButton' and method 'onReadyButtonClick'");
    // Stored as a plain View without a cast, so any view type under this id is accepted.
    target.startInfoButton = view;
    startButtonTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadyButtonClick();
      }
    });
    target.directionsTextView = Utils.findRequiredViewAsType(source, R.id.ludic_step_race_directions_text, "field 'directionsTextView'", TextView.class);
    target.directionsImageView = Utils.findRequiredViewAsType(source, R.id.ludic_step_race_directions_image, "field 'directionsImageView'", ImageView.class);
    target.directionsHintView = Utils.findRequiredViewAsType(source, R.id.ludic_step_race_directions_hint, "field 'directionsHintView'", TextView.class);
    target.directionsMapContainer = Utils.findRequiredViewAsType(source, R.id.ludic_step_race_directions_map_container, "field 'directionsMapContainer'", ViewGroup.class);
    target.mapScrollDisableView = Utils.findRequiredViewAsType(source, R.id.ludic_step_race_directions_map_scroll_disabler, "field 'mapScrollDisableView'", ScrollDisableView.class);
    target.directionsMapView = Utils.findRequiredViewAsType(source, R.id.ludic_step_race_directions_map, "field 'directionsMapView'", MapView.class);
    target.progressTitleView = Utils.findRequiredViewAsType(source, R.id.ludic_step_race_progress_title, "field 'progressTitleView'", TextView.class);
    target.progressMessageView = Utils.findRequiredViewAsType(source, R.id.ludic_step_race_progress_message, "field 'progressMessageView'", TextView.class);
    target.progressCountDownView = Utils.findRequiredViewAsType(source, R.id.ludic_step_race_progress_countdown, "field 'progressCountDownView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ludic_step_race_continue_button, "field 'continueButton' and method 'onContinueButtonClick'");
    target.continueButton = Utils.castView(view, R.id.ludic_step_race_continue_button, "field 'continueButton'", Button.class);
    continueButtonTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    LudicStepRaceView target = this.target;
    // The target reference doubles as the bound flag, and clearing it first makes any later call
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field means the target no longer references the layout's views after
    // unbind.
    target.rootContainer = null;
    target.titleView = null;
    target.timerView = null;
    target.scrollView = null;
    target.startInfoView = null;
    target.startInfoButton = null;
    target.directionsTextView = null;
    target.directionsImageView = null;
    target.directionsHintView = null;
    target.directionsMapContainer = null;
    target.mapScrollDisableView = null;
    target.directionsMapView = null;
    target.progressTitleView = null;
    target.progressMessageView = null;
    target.progressCountDownView = null;
    target.continueButton = null;

    // The listeners hold the target captured in the constructor, so removing them drops that
    // reference even though the target fields were already cleared above.
    titleTarget.setOnClickListener(null);
    titleTarget.setOnLongClickListener(null);
    titleTarget = null;
    startButtonTarget.setOnClickListener(null);
    startButtonTarget = null;
    continueButtonTarget.setOnClickListener(null);
    continueButtonTarget = null;
  }
}
