/*
 * Fills the title text and separator fields of a where-tab search row holder from the row's view,
 * and nulls them on unbind so the holder stops referencing views it no longer shows.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds SearchAdapter.SearchViewHolder's 2 views to their layout ids; unbind() undoes this once.
 * ButterKnife finds this class by the holder's JVM name, SearchAdapter$SearchViewHolder, followed
 * by _ViewBinding.
 */
public final class SearchAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private SearchAdapter.SearchViewHolder target;

  public SearchAdapter$SearchViewHolder_ViewBinding(final SearchAdapter.SearchViewHolder target, View source) {
    this.target = target;

    // Fails if the id is missing or if the view found there is not a TextView.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.item_tab_where_title, "field 'titleTextView'", TextView.class);
    target.separatorView = Utils.findRequiredView(source, R.id.item_tab_where_separator, "field 'separatorView'");
  }

  @Override
  public void unbind() {
    SearchAdapter.SearchViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.separatorView = null;
  }
}
