/*
 * Places the desires tab's list, its no-profile message and its error message into the view's
 * fields. The constructor throws if any of the three ids is missing from the source view or maps
 * to another view type. No listeners are set, so unbind() has only fields to clear.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds CriteriaTabDesiresView's 3 views to their layout ids; unbind() undoes this once.
 */
public final class CriteriaTabDesiresView_ViewBinding implements Unbinder {
  private CriteriaTabDesiresView target;

  public CriteriaTabDesiresView_ViewBinding(final CriteriaTabDesiresView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.criteria_tab_desires_rv, "field 'recyclerView'", RecyclerView.class);
    target.noProfileView = Utils.findRequiredViewAsType(source, R.id.criteria_tab_desires_no_profile, "field 'noProfileView'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.criteria_tab_desires_error, "field 'errorView'", TextView.class);
  }

  @Override
  public void unbind() {
    CriteriaTabDesiresView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() call fail the check above.
    this.target = null;

    target.recyclerView = null;
    target.noProfileView = null;
    target.errorView = null;
  }
}
