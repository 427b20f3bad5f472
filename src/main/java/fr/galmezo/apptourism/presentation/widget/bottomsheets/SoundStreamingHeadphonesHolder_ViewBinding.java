/*
 * Binds a SoundStreamingHeadphonesHolder's close image and next button from source. Each gets a
 * debounced listener that calls onBtCloseTap or onNextButtonTap. Both views are kept in fields so
 * that unbind() can remove their listeners after nulling the target's two fields. A second call to
 * unbind() throws IllegalStateException.
 */
package fr.galmezo.apptourism.presentation.widget.bottomsheets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class SoundStreamingHeadphonesHolder_ViewBinding implements Unbinder {
  private SoundStreamingHeadphonesHolder target;

  private View closeView;

  private View nextView;

  public SoundStreamingHeadphonesHolder_ViewBinding(final SoundStreamingHeadphonesHolder target,
      View source) {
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
    // If the view with this id is not a Button, castView throws, just as the close view must be an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.bottomsheet_streaming_headphones_next_bt, "field 'nextButton' and method 'onNextButtonTap'");
    target.nextButton = Utils.castView(view, R.id.bottomsheet_streaming_headphones_next_bt, "field 'nextButton'", Button.class);
    nextView = view;
    // Debounced like the close listener, so repeat taps on next are ignored until the listener's
    // posted re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextButtonTap();
      }
    });
  }

  @Override
  public void unbind() {
    SoundStreamingHeadphonesHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.closeImageView = null;
    target.nextButton = null;

    closeView.setOnClickListener(null);
    closeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
