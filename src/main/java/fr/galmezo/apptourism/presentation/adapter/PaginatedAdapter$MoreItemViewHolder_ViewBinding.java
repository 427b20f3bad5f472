/*
 * Attaches a MoreItemViewHolder to its row. The constructor finds the required text view, stores
 * it in the holder's textView field and makes a tap on it call onItemTap. unbind() clears the
 * field and the click listener.
 */
package fr.galmezo.apptourism.presentation.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds PaginatedAdapter.MoreItemViewHolder's view to its layout id and routes taps to its
 * handlers; unbind() undoes this once. ButterKnife finds this class by the holder's JVM name,
 * PaginatedAdapter$MoreItemViewHolder, followed by _ViewBinding.
 */
public final class PaginatedAdapter$MoreItemViewHolder_ViewBinding implements Unbinder {
  private PaginatedAdapter.MoreItemViewHolder target;

  private View itemMoreTvView;

  public PaginatedAdapter$MoreItemViewHolder_ViewBinding(final PaginatedAdapter.MoreItemViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing
    // from source, and castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.item_more_tv, "field 'textView' and method 'onItemTap'");
    target.textView = Utils.castView(view, R.id.item_more_tv, "field 'textView'", TextView.class);
    itemMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemTap();
      }
    });
  }

  @Override
  public void unbind() {
    PaginatedAdapter.MoreItemViewHolder target = this.target;
    // Nulling target below makes a second call reach this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;

    itemMoreTvView.setOnClickListener(null);
    itemMoreTvView = null;
  }
}
