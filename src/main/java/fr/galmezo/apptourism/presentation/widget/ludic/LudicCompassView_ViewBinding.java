/*
 * Binds the compass layout's image and text views into the fields of a LudicCompassView when
 * constructed. unbind nulls those fields and detaches the target, so a second unbind throws.
 */
package fr.galmezo.apptourism.presentation.widget.ludic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class LudicCompassView_ViewBinding implements Unbinder {
  private LudicCompassView target;

  public LudicCompassView_ViewBinding(LudicCompassView target, View source) {
    this.target = target;

    // A required lookup fails when the id is missing from source or the view has a different type.
    target.imageView =
        Utils.findRequiredViewAsType(source, R.id.ludic_step_trip_compass_image, "field 'imageView'", CompassImageView.class);
    target.textView =
        Utils.findRequiredViewAsType(source, R.id.ludic_step_trip_compass_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    LudicCompassView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
