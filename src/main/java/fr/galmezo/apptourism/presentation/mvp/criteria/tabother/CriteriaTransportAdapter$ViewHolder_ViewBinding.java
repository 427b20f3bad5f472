/*
 * Places the transport option's text view into the holder's only field. The constructor throws if
 * the id is missing or the view is not a TextView, and unbind() clears the field, failing on a
 * second call.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabother;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds CriteriaTransportAdapter.ViewHolder's view to its layout id; unbind() undoes this once.
 * ButterKnife finds this class by the holder's JVM name, CriteriaTransportAdapter$ViewHolder,
 * followed by _ViewBinding.
 */
public final class CriteriaTransportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CriteriaTransportAdapter.ViewHolder target;

  public CriteriaTransportAdapter$ViewHolder_ViewBinding(final CriteriaTransportAdapter.ViewHolder target, View source) {
    this.target = target;

    target.criteriaItemTextView = Utils.findRequiredViewAsType(source, R.id.criteria_item_tv, "field 'criteriaItemTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CriteriaTransportAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // No listener was attached, so the field is all there is to release.
    this.target = null;

    target.criteriaItemTextView = null;
  }
}
