/*
 * Wires a SoundStreamingPlayHolder to its bottom-sheet layout. The close icon and the play icon
 * are each stored on the target and given a tap handler, calling onBtCloseTap and onPlayButtonTap
 * respectively. The message text view is only stored. unbind clears the three target fields, then
 * removes both listeners through the views kept in this binding.
 */
package fr.galmezo.apptourism.presentation.widget.bottomsheets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds SoundStreamingPlayHolder's 3 views to their layout ids and routes taps to its handlers;
 * unbind() undoes this once.
 */
public final class SoundStreamingPlayHolder_ViewBinding implements Unbinder {
  private SoundStreamingPlayHolder target;

  /**
   * Same view as target.closeImageView, kept so its listener can be removed after the target field
   * is nulled.
   */
  private View btCloseView;

  private View bottomsheetStreamingPlayIvView;

  public SoundStreamingPlayHolder_ViewBinding(final SoundStreamingPlayHolder target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the close field and its handler, and it throws if bt_close is not in
    // the source view.
    view = Utils.findRequiredView(source, R.id.bt_close, "field 'closeImageView' and method 'onBtCloseTap'");
    target.closeImageView = Utils.castView(view, R.id.bt_close, "field 'closeImageView'", ImageView.class);
    btCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtCloseTap();
      }
    });
    // The message view gets no handler, so unbind only has to null this field.
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.bottomsheet_streaming_play_msg_tv, "field 'messageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottomsheet_streaming_play_iv, "field 'playImageView' and method 'onPlayButtonTap'");
    target.playImageView = Utils.castView(view, R.id.bottomsheet_streaming_play_iv, "field 'playImageView'", ImageView.class);
    bottomsheetStreamingPlayIvView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a quick double tap calls onPlayButtonTap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayButtonTap();
      }
    });
  }

  @Override
  public void unbind() {
    SoundStreamingPlayHolder target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImageView = null;
    target.messageTextView = null;
    target.playImageView = null;

    // Both listeners are removed in the order they were attached, using references that outlive
    // the nulled target fields.
    btCloseView.setOnClickListener(null);
    btCloseView = null;
    bottomsheetStreamingPlayIvView.setOnClickListener(null);
    bottomsheetStreamingPlayIvView = null;
  }
}
