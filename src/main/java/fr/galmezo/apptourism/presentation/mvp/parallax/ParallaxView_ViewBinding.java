/*
 * Wires the parallax screen's views into a ParallaxView and routes taps on two of them to the
 * view's handlers. The constructor looks up six views by resource id and assigns each to a target
 * field. The sensor view and the close icon also get DebouncingOnClickListeners that call
 * onMainViewTap and onCloseTap. Both are kept in their own fields so unbind can remove those
 * listeners. unbind clears the target fields, detaches both listeners and drops the held views,
 * and it can run only once.
 */
package fr.galmezo.apptourism.presentation.mvp.parallax;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerControlView;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.widget.parallax.ParallaxSensorView;

public final class ParallaxView_ViewBinding implements Unbinder {
  private ParallaxView target;

  private View viewParallax;

  private View viewCloseIcon;

  public ParallaxView_ViewBinding(final ParallaxView target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredView(source, R.id.parallax_root, "field 'rootView'");
    // The view is found once and then cast because it serves both as a field and as a click
    // source; the message names both uses, so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.parallax_view, "field 'parallaxSensorView' and method 'onMainViewTap'");
    target.parallaxSensorView = Utils.castView(view, R.id.parallax_view, "field 'parallaxSensorView'", ParallaxSensorView.class);
    viewParallax = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap reaches onMainViewTap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainViewTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.parallax_view_close_icon, "field 'closeBtn' and method 'onCloseTap'");
    target.closeBtn = Utils.castView(view, R.id.parallax_view_close_icon, "field 'closeBtn'", ImageView.class);
    viewCloseIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseTap();
      }
    });
    target.soundPlayerView = Utils.findRequiredViewAsType(source, R.id.parallax_view_player_view, "field 'soundPlayerView'", PlayerControlView.class);
    target.loadingScreen = Utils.findRequiredViewAsType(source, R.id.parallax_view_loading_screen, "field 'loadingScreen'", ConstraintLayout.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.parallax_view_error_text, "field 'errorText'", TextView.class);
  }

  @Override
  public void unbind() {
    ParallaxView target = this.target;
    // This guard stops a second unbind, which would otherwise call setOnClickListener on the
    // nulled click-source fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.parallaxSensorView = null;
    target.closeBtn = null;
    target.soundPlayerView = null;
    target.loadingScreen = null;
    target.errorText = null;

    // The anonymous listeners capture target, so removing them means the views no longer reach the
    // ParallaxView after unbind.
    viewParallax.setOnClickListener(null);
    viewParallax = null;
    viewCloseIcon.setOnClickListener(null);
    viewCloseIcon = null;
  }
}
