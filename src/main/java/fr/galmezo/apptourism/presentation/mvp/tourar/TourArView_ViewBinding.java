/*
 * Connects a TourArView to its layout by assigning its camera-preview frame and overlay fields
 * from the source view, and clears them again on unbind. Butterknife's findRequiredViewAsType
 * throws if an id is missing or the view has a different type, so binding fails at construction.
 */
package fr.galmezo.apptourism.presentation.mvp.tourar;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.widget.ar.StepAROverlayView;

public final class TourArView_ViewBinding implements Unbinder {
  private TourArView target;

  public TourArView_ViewBinding(TourArView target, View source) {
    this.target = target;

    target.cameraFrameLayout = Utils.findRequiredViewAsType(source, R.id.tour_ar_camera_preview, "field 'cameraFrameLayout'", FrameLayout.class);
    target.overlayView = Utils.findRequiredViewAsType(source, R.id.tour_ar_overlay, "field 'overlayView'", StepAROverlayView.class);
  }

  @Override
  public void unbind() {
    TourArView target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraFrameLayout = null;
    target.overlayView = null;
  }
}
