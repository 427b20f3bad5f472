/*
 * Connects a RatingDialog to its rating bar, edit text and two buttons. The send and close views
 * are each looked up as a plain View, cast into their field, and given a debounced listener that
 * calls onSendBtnTap() or onBtCloseTap() on target. Both views are kept in fields so unbind() can
 * remove those listeners after nulling the target fields. unbind() works once and throws on any
 * later call.
 */
package fr.galmezo.apptourism.presentation.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds RatingDialog's 4 views to their layout ids and routes taps to its handlers; unbind() undoes
 * this once.
 */
public final class RatingDialog_ViewBinding implements Unbinder {
  private RatingDialog target;

  /**
   * Kept apart from target.sendButton and target.closeImageView because unbind() nulls those
   * before it detaches the listeners.
   */
  private View dialogRatingSendButtonView;

  private View dialogRatingCloseButtonView;

  public RatingDialog_ViewBinding(final RatingDialog target, View source) {
    this.target = target;

    View view;
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.dialog_rating_bar, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.dialog_rating_send_button, "field 'sendButton' and method 'onSendBtnTap'");
    target.sendButton = Utils.castView(view, R.id.dialog_rating_send_button, "field 'sendButton'", Button.class);
    dialogRatingSendButtonView = view;
    // The listener captures target, so the dialog stays reachable from this view until unbind()
    // sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendBtnTap();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.dialog_rating_edit_text, "field 'editText'", EditText.class);
    // The close control is bound as an ImageView, so the cast fails if the layout holds another
    // view type at that id.
    view = Utils.findRequiredView(source, R.id.dialog_rating_close_button, "field 'closeImageView' and method 'onBtCloseTap'");
    target.closeImageView = Utils.castView(view, R.id.dialog_rating_close_button, "field 'closeImageView'", ImageView.class);
    dialogRatingCloseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtCloseTap();
      }
    });
  }

  @Override
  public void unbind() {
    RatingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.sendButton = null;
    target.editText = null;
    target.closeImageView = null;

    dialogRatingSendButtonView.setOnClickListener(null);
    dialogRatingSendButtonView = null;
    dialogRatingCloseButtonView.setOnClickListener(null);
    dialogRatingCloseButtonView = null;
  }
}
