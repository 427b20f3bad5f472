/*
 * Puts the duration option's text view into the holder's single field. The constructor throws if
 * the id is absent or the view is not a TextView; unbind() clears the field and throws if called
 * again.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabother;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds CriteriaDurationAdapter.ViewHolder's view to its layout id; unbind() undoes this once.
 * ButterKnife finds this class by the holder's JVM name, CriteriaDurationAdapter$ViewHolder,
 * followed by _ViewBinding.
 */
public final class CriteriaDurationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CriteriaDurationAdapter.ViewHolder target;

  public CriteriaDurationAdapter$ViewHolder_ViewBinding(final CriteriaDurationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.criteriaItemTextView = Utils.findRequiredViewAsType(source, R.id.criteria_item_tv, "field 'criteriaItemTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    CriteriaDurationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nothing else needs releasing, since no listener was set on the item.
    this.target = null;

    target.criteriaItemTextView = null;
  }
}
