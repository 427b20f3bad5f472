/*
 * Binds a PriceInfoViewHolder's title text, close image and content text from source. Only the
 * close image gets a debounced listener, which calls onBtCloseTap, so it alone is kept in
 * closeView for unbind(). unbind() nulls the three target fields and removes that listener, and it
 * throws IllegalStateException on a second call.
 */
package fr.galmezo.apptourism.presentation.widget.bottomsheets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class PriceInfoViewHolder_ViewBinding implements Unbinder {
  private PriceInfoViewHolder target;

  private View closeView;

  public PriceInfoViewHolder_ViewBinding(final PriceInfoViewHolder target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextView'", TextView.class);
    // findRequiredView is used here because the uncast view is also needed to attach the click
    // listener and to store it in closeView.
    view = Utils.findRequiredView(source, R.id.bt_close, "field 'closeImageView' and method 'onBtCloseTap'");
    target.closeImageView = Utils.castView(view, R.id.bt_close, "field 'closeImageView'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtCloseTap();
      }
    });
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceInfoViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTextView = null;
    target.closeImageView = null;
    target.contentTextView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
