/*
 * Sets the when-option holder's single text field from the item view, throwing if the id is absent
 * or the view has another type. unbind() nulls the field once and throws if repeated.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabother;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds CriteriaWhenAdapter.ViewHolder's view to its layout id; unbind() undoes this once.
 * ButterKnife finds this class by the holder's JVM name, CriteriaWhenAdapter$ViewHolder, followed
 * by _ViewBinding.
 */
public final class CriteriaWhenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CriteriaWhenAdapter.ViewHolder target;

  public CriteriaWhenAdapter$ViewHolder_ViewBinding(final CriteriaWhenAdapter.ViewHolder target, View source) {
    this.target = target;

    target.criteriaItemTextView = Utils.findRequiredViewAsType(source, R.id.criteria_item_tv, "field 'criteriaItemTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CriteriaWhenAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the field lets the null check above catch a second call.
    this.target = null;

    target.criteriaItemTextView = null;
  }
}
