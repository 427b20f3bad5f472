/*
 * Binds two child views of a layout into ARCalibrationView's fields when constructed and sets them
 * back to null in unbind. The constructor fails if either id is missing or has the wrong type, and
 * unbind can succeed only once per binding.
 */
package fr.galmezo.apptourism.presentation.mvp.arcalibration;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvemex.libs.calibrator.CalibratorView;

import fr.galmezo.apptourism.R;

public final class ARCalibrationView_ViewBinding implements Unbinder {
  private ARCalibrationView target;

  public ARCalibrationView_ViewBinding(ARCalibrationView target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the view is missing or is
    // not a CalibratorView.
    target.calibrationView = Utils.findRequiredViewAsType(source, R.id.ar_calibration_crown, "field 'calibrationView'", CalibratorView.class);
    target.calibrationProgressBar = Utils.findRequiredViewAsType(source, R.id.ar_calibration_progress_bar, "field 'calibrationProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ARCalibrationView target = this.target;
    // The first unbind nulls target, so any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calibrationView = null;
    target.calibrationProgressBar = null;
  }
}
