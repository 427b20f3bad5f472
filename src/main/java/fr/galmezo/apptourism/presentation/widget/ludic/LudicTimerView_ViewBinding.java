/*
 * Binds the timer layout's progress bar and time-left text into the fields of a LudicTimerView
 * when constructed. unbind nulls those fields and clears the target first, so any later call
 * throws.
 */
package fr.galmezo.apptourism.presentation.widget.ludic;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class LudicTimerView_ViewBinding implements Unbinder {
  private LudicTimerView target;

  public LudicTimerView_ViewBinding(LudicTimerView target, View source) {
    this.target = target;

    target.progressBar =
        Utils.findRequiredViewAsType(source, R.id.ludic_timer_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.timeLeftView =
        Utils.findRequiredViewAsType(source, R.id.ludic_timer_time_left, "field 'timeLeftView'", TextView.class);
  }

  @Override
  public void unbind() {
    LudicTimerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the null check above.
    this.target = null;

    target.progressBar = null;
    target.timeLeftView = null;
  }
}
