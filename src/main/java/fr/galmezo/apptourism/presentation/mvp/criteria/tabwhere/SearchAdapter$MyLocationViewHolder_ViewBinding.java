/*
 * Ties the separator view of a my-location row in the where-tab search list to its holder, and
 * clears it again on unbind; the stored target reference doubles as the flag that a binding is
 * still in place.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds SearchAdapter.MyLocationViewHolder's view to its layout id; unbind() undoes this once.
 * ButterKnife finds this class by the holder's JVM name, SearchAdapter$MyLocationViewHolder,
 * followed by _ViewBinding.
 */
public final class SearchAdapter$MyLocationViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.MyLocationViewHolder target;

  public SearchAdapter$MyLocationViewHolder_ViewBinding(final SearchAdapter.MyLocationViewHolder target, View source) {
    this.target = target;

    // Throws when the row's layout has no view with this id, so a missing separator fails as soon
    // as the row is bound.
    target.separatorView = Utils.findRequiredView(source, R.id.item_tab_where_my_location_separator, "field 'separatorView'");
  }

  @Override
  public void unbind() {
    SearchAdapter.MyLocationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.separatorView = null;
  }
}
