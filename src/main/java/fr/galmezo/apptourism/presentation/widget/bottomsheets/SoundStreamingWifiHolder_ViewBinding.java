/*
 * Wires a SoundStreamingWifiHolder to its bottom-sheet layout. The close icon, next button and
 * settings button are each stored on the target and tap-wired, to onBtCloseTap, onNextButtonTap
 * and onShowWifiSettingsTap in that order. ssidTextView is only stored. unbind clears the four
 * target fields, then detaches the three listeners through the views this binding keeps, so it
 * must run once and only after construction completed.
 */
package fr.galmezo.apptourism.presentation.widget.bottomsheets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds SoundStreamingWifiHolder's 4 views to their layout ids and routes taps to its handlers;
 * unbind() undoes this once.
 */
public final class SoundStreamingWifiHolder_ViewBinding implements Unbinder {
  private SoundStreamingWifiHolder target;

  /**
   * Same view as target.closeImageView, kept here so its listener can be removed after the
   * target's field is nulled.
   */
  private View btCloseView;

  /**
   * Same view as target.nextButton, held for the same listener cleanup in unbind.
   */
  private View bottomsheetStreamingWifiNextBtView;

  /**
   * Same view as target.settingsButton, held so unbind can clear its listener.
   */
  private View bottomsheetStreamingWifiSettingsBtView;

  public SoundStreamingWifiHolder_ViewBinding(final SoundStreamingWifiHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_close, "field 'closeImageView' and method 'onBtCloseTap'");
    target.closeImageView = Utils.castView(view, R.id.bt_close, "field 'closeImageView'", ImageView.class);
    btCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtCloseTap();
      }
    });
    target.ssidTextView = Utils.findRequiredViewAsType(source, R.id.bottomsheet_streaming_wifi_msg_tv, "field 'ssidTextView'", TextView.class);
    // findRequiredView throws if this id is absent, and castView throws if the view found is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.bottomsheet_streaming_wifi_next_bt, "field 'nextButton' and method 'onNextButtonTap'");
    target.nextButton = Utils.castView(view, R.id.bottomsheet_streaming_wifi_next_bt, "field 'nextButton'", Button.class);
    bottomsheetStreamingWifiNextBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextButtonTap();
      }
    });
    // Like the other two tapped views, this one goes through DebouncingOnClickListener, so a quick
    // double tap calls onShowWifiSettingsTap once.
    view = Utils.findRequiredView(source, R.id.bottomsheet_streaming_wifi_settings_bt, "field 'settingsButton' and method 'onShowWifiSettingsTap'");
    target.settingsButton = Utils.castView(view, R.id.bottomsheet_streaming_wifi_settings_bt, "field 'settingsButton'", Button.class);
    bottomsheetStreamingWifiSettingsBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowWifiSettingsTap();
      }
    });
  }

  @Override
  public void unbind() {
    SoundStreamingWifiHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImageView = null;
    target.ssidTextView = null;
    target.nextButton = null;
    target.settingsButton = null;

    // Each of the three kept views has its listener cleared, in the order they were wired.
    btCloseView.setOnClickListener(null);
    btCloseView = null;
    bottomsheetStreamingWifiNextBtView.setOnClickListener(null);
    bottomsheetStreamingWifiNextBtView = null;
    bottomsheetStreamingWifiSettingsBtView.setOnClickListener(null);
    bottomsheetStreamingWifiSettingsBtView = null;
  }
}
