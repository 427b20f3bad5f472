/*
 * Binds the opinion screen's views into an OpinionView. The constructor looks up the root, the
 * toolbar and the recycler view in source by resource id and assigns them to the target's fields,
 * and unbind clears them. findRequiredViewAsType fails when a view is missing or has another type,
 * and its message names the field.
 */
package fr.galmezo.apptourism.presentation.mvp.opinion;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class OpinionView_ViewBinding implements Unbinder {
  private OpinionView target;

  public OpinionView_ViewBinding(OpinionView target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.rating_toolbar, "field 'toolbar'", Toolbar.class);
    target.ratingRecyclerView = Utils.findRequiredViewAsType(source, R.id.rating_recycler_view, "field 'ratingRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OpinionView target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.toolbar = null;
    target.ratingRecyclerView = null;
  }
}
