/*
 * Binds a ProfilesViewHolder's title text, close image and content text from source. Only the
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

public final class ProfilesViewHolder_ViewBinding implements Unbinder {
  private ProfilesViewHolder target;

  private View closeView;

  public ProfilesViewHolder_ViewBinding(final ProfilesViewHolder target, View source) {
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
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfilesViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTextView = null;
    target.closeImageView = null;
    target.contentTextView = null;

    // Removing the listener releases the anonymous listener, which holds the target holder, from
    // the close view.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
