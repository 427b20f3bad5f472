/*
 * Binds the other tab's three option lists and its weather switch to the view's fields, and
 * forwards every change of the switch's checked state to onWeatherSwitchTap. A missing id or a
 * view of the wrong type makes the constructor throw. unbind() clears the fields and removes the
 * listener from the same switch object.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabother;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds CriteriaTabOtherView's 4 views to their layout ids and routes check changes to its
 * handlers; unbind() undoes this once.
 */
public final class CriteriaTabOtherView_ViewBinding implements Unbinder {
  private CriteriaTabOtherView target;

  /**
   * Kept so that unbind() can detach the listener after target is gone.
   */
  private View weatherSwitchView;

  public CriteriaTabOtherView_ViewBinding(final CriteriaTabOtherView target, View source) {
    this.target = target;

    View view;
    target.whenRecyclerView = Utils.findRequiredViewAsType(source, R.id.when_options_rv, "field 'whenRecyclerView'", RecyclerView.class);
    target.durationRecyclerView = Utils.findRequiredViewAsType(source, R.id.duration_options_rv, "field 'durationRecyclerView'", RecyclerView.class);
    target.transportRecyclerView = Utils.findRequiredViewAsType(source, R.id.transport_options_rv, "field 'transportRecyclerView'", RecyclerView.class);
    // One lookup feeds both the field and the listener; castView throws if the view is not a
    // SwitchCompat.
    view = Utils.findRequiredView(source, R.id.weather_switch, "field 'weatherSwitch' and method 'onWeatherSwitchTap'");
    target.weatherSwitch = Utils.castView(view, R.id.weather_switch, "field 'weatherSwitch'", SwitchCompat.class);
    weatherSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // OnCheckedChangeListener runs on any checked-state change, including a setChecked call
        // from code, so this is not limited to user taps.
        target.onWeatherSwitchTap(isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    CriteriaTabOtherView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whenRecyclerView = null;
    target.durationRecyclerView = null;
    target.transportRecyclerView = null;
    target.weatherSwitch = null;

    ((CompoundButton) weatherSwitchView).setOnCheckedChangeListener(null);
    weatherSwitchView = null;
  }
}
