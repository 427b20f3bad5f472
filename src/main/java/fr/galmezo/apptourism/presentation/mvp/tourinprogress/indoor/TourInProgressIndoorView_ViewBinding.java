/*
 * Binds the indoor screen's layout to fields of TourInProgressIndoorView: the constructor looks up
 * each required child of source by id and assigns it, and unbind clears the same fields. The
 * binding keeps the target so unbind can reach it, and refuses a second unbind.
 */
package fr.galmezo.apptourism.presentation.mvp.tourinprogress.indoor;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.pnikosis.materialishprogress.ProgressWheel;

import fr.galmezo.apptourism.R;

public final class TourInProgressIndoorView_ViewBinding implements Unbinder {
  private TourInProgressIndoorView view;

  public TourInProgressIndoorView_ViewBinding(TourInProgressIndoorView target, View source) {
    this.view = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // child has another type; the quoted text names the field in that message.
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.tour_in_progress_indoor_container, "field 'rootContainer'", ViewGroup.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.tour_in_progress_indoor_image, "field 'imageView'", GestureImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.tour_in_progress_indoor_progress_bar, "field 'progressBar'", ProgressWheel.class);
    target.errorInfo = Utils.findRequiredView(source, R.id.tour_in_progress_indoor_error_info, "field 'errorInfo'");
    // The progress bar id is looked up again so progressViews holds both it and the progress info
    // view, in that order.
    target.progressViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.tour_in_progress_indoor_progress_bar, "field 'progressViews'"), 
        Utils.findRequiredView(source, R.id.tour_in_progress_indoor_progress_info, "field 'progressViews'"));
  }

  @Override
  public void unbind() {
    TourInProgressIndoorView target = this.view;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any second unbind fail at the check above instead of clearing
    // the fields twice.
    view = null;

    target.rootContainer = null;
    target.imageView = null;
    target.progressBar = null;
    target.errorInfo = null;
    target.progressViews = null;
  }
}
