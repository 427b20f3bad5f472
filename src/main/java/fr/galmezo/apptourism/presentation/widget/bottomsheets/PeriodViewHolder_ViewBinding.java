/*
 * Binds a PeriodViewHolder's title text, close image and content list from source. Only the close
 * image gets a debounced listener, which calls onBtCloseTap, so it alone is kept in closeView for
 * unbind(). unbind() nulls the three target fields and removes that listener, and it throws
 * IllegalStateException on a second call.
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

public final class PeriodViewHolder_ViewBinding implements Unbinder {
  private PeriodViewHolder target;

  private View closeView;

  public PeriodViewHolder_ViewBinding(final PeriodViewHolder target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_close, "field 'closeImageView' and method 'onBtCloseTap'");
    target.closeImageView = Utils.castView(view, R.id.bt_close, "field 'closeImageView'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtCloseTap();
      }
    });
    target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'contentRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PeriodViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields are cleared, so a repeat call fails the null check above.
    this.target = null;

    target.titleTextView = null;
    target.closeImageView = null;
    target.contentRecyclerView = null;

    // Removes the anonymous listener, which holds the holder, from the close view.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
