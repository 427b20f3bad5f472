/*
 * Binds an OpeningViewHolder's views from source. The close and see-more views get debounced click
 * listeners that call onBtCloseTap and onSeeMore. contentRecyclerView and noPeriodView are only
 * looked up and stored. Only the two clickable views are kept in fields, because unbind() must
 * remove their listeners. unbind() clears all four target fields and throws if it is called a
 * second time.
 */
package fr.galmezo.apptourism.presentation.widget.bottomsheets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class OpeningViewHolder_ViewBinding implements Unbinder {
  private OpeningViewHolder target;

  private View closeView;

  private View seeMoreView;

  public OpeningViewHolder_ViewBinding(final OpeningViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_close, "field 'closeImageView' and method 'onBtCloseTap'");
    target.closeImageView = Utils.castView(view, R.id.bt_close, "field 'closeImageView'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtCloseTap();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need no
    // listener.
    target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.see_more_tv, "field 'seeMoreTextView' and method 'onSeeMore'");
    target.seeMoreTextView = Utils.castView(view, R.id.see_more_tv, "field 'seeMoreTextView'", TextView.class);
    seeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSeeMore();
      }
    });
    // Stored as a plain View, so a view of any type with this id is accepted.
    target.noPeriodView = Utils.findRequiredView(source, R.id.no_period_tv, "field 'noPeriodView'");
  }

  @Override
  public void unbind() {
    OpeningViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.closeImageView = null;
    target.contentRecyclerView = null;
    target.seeMoreTextView = null;
    target.noPeriodView = null;

    closeView.setOnClickListener(null);
    closeView = null;
    seeMoreView.setOnClickListener(null);
    seeMoreView = null;
  }
}
