/*
 * Connects a RatingView to the five views in its layout. The constructor stores each required
 * view, looked up by id under source, in the matching target field, and unbind() nulls them again.
 * No tap handlers are attached, so no View is kept besides target.
 */
package fr.galmezo.apptourism.presentation.widget.details;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds RatingView's 5 views to their layout ids; unbind() undoes this once.
 */
public final class RatingView_ViewBinding implements Unbinder {
  private RatingView target;

  public RatingView_ViewBinding(final RatingView target, View source) {
    this.target = target;

    // Throws when the id is absent under source or the view is not the named type, and the quoted
    // text names the field in that message.
    target.globalMarkTextView = Utils.findRequiredViewAsType(source, R.id.rating_view_global_mark, "field 'globalMarkTextView'", TextView.class);
    target.commentTextView = Utils.findRequiredViewAsType(source, R.id.rating_view_comment_text, "field 'commentTextView'", TextView.class);
    target.ratingButton = Utils.findRequiredViewAsType(source, R.id.rating_view_button, "field 'ratingButton'", Button.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_view_rating_bar, "field 'ratingBar'", RatingBar.class);
    target.arrowImageView = Utils.findRequiredViewAsType(source, R.id.rating_view_arrow, "field 'arrowImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    RatingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind() fails at the check above instead of nulling
    // the fields again.
    this.target = null;

    target.globalMarkTextView = null;
    target.commentTextView = null;
    target.ratingButton = null;
    target.ratingBar = null;
    target.arrowImageView = null;
  }
}
