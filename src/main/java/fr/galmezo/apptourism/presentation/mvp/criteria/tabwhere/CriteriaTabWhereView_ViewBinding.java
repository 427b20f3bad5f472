/*
 * Binds the 'where' tab's widgets to CriteriaTabWhereView. The constructor looks up the location
 * field, progress wheel, result list, map and two tappable views by id, then stores them in the
 * target's fields. It forwards focus changes, text changes and clicks to the target's handlers.
 * unbind reverses all of this, clearing the target's fields and removing each listener it
 * installed; that is why the views carrying listeners and the text watcher are kept in fields. A
 * lookup throws when a required view is missing or has the wrong type.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mapbox.mapboxsdk.maps.MapView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.rengwuxian.materialedittext.MaterialEditText;

import fr.galmezo.apptourism.R;

/**
 * [CriteriaTabWhereView] view bindings.
 */
public final class CriteriaTabWhereView_ViewBinding implements Unbinder {
  private CriteriaTabWhereView target;
  private View searchContainer;
  private View clearButton;
  private View locationEditTextView;
  /**
   * Kept so that unbind can remove this exact watcher instance from the text field.
   */
  private TextWatcher locationTextWatcher;

  public CriteriaTabWhereView_ViewBinding(final CriteriaTabWhereView target, View source) {
    this.target = target;

    View view;
    // A single lookup serves the field and both listener methods, so the description used in the
    // failure message names all three.
    view = Utils.findRequiredView(source, R.id.criteria_tab_where_value_et, "field 'locationEditText', method 'onLocationTextFocusChanged', and method 'onLocationTextChanged'");
    target.locationEditText = Utils.castView(view, R.id.criteria_tab_where_value_et, "field 'locationEditText'", MaterialEditText.class);
    locationEditTextView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // Only the focus flag is forwarded; the view argument is dropped.
        target.onLocationTextFocusChanged(p1);
      }
    });
    locationTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged is forwarded, with the Editable cast to the CharSequence that
        // onLocationTextChanged takes; the other two callbacks stay empty.
        target.onLocationTextChanged(Utils.castParam(p0, "afterTextChanged", 0, "onLocationTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(locationTextWatcher);

    target.progressView = Utils.findRequiredViewAsType(source, R.id.criteria_tab_where_progress, "field 'progressView'", ProgressWheel.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.criteria_tab_where_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.criteria_tab_where_map_view, "field 'mapView'", MapView.class);

    view = Utils.findRequiredView(source, R.id.criteria_tab_where_selection_container, "method 'onSearchTabTap'");
    searchContainer = view;
    // DebouncingOnClickListener collapses clicks that fire in quick succession into a single
    // onSearchTabTap call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchTabTap();
      }
    });

    view = Utils.findRequiredView(source, R.id.criteria_tab_where_clear, "method 'onClearQueryTap'");
    clearButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearQueryTap();
      }
    });
  }

  @Override
  public void unbind() {
    CriteriaTabWhereView target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationEditText = null;
    target.progressView = null;
    target.searchRecyclerView = null;
    target.mapView = null;

    // Removing the listeners stops these views from calling into a target whose fields are now
    // null.
    locationEditTextView.setOnFocusChangeListener(null);
    ((TextView) locationEditTextView).removeTextChangedListener(locationTextWatcher);
    locationTextWatcher = null;
    locationEditTextView = null;

    searchContainer.setOnClickListener(null);
    searchContainer = null;
    clearButton.setOnClickListener(null);
    clearButton = null;
  }
}
