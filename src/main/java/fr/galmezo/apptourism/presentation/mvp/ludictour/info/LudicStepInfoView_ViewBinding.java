/*
 * Wires a LudicStepInfoView's layout views into its fields and click handlers using ButterKnife.
 * The constructor looks up each view by id in the source hierarchy, casts it to the expected
 * widget type and assigns it. It also attaches debounced click listeners to four of those views,
 * and unbind reverses all of this. The binding keeps its own references to the four clickable
 * views so their listeners can still be cleared after the target's fields are nulled.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class LudicStepInfoView_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that is how a second unbind is detected.
   */
  private LudicStepInfoView target;

  private View viewContinueButton;

  private View viewPoiButton;

  private View viewMediaButton;

  private View viewMediaImage;

  public LudicStepInfoView_ViewBinding(final LudicStepInfoView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in its message. A
    // layout lacking these views therefore fails at bind time, not at first use.
    view = Utils.findRequiredView(source, R.id.ludic_step_info_continue_button, "field 'continueButton' and method 'onContinueButtonClick'");
    target.continueButton = Utils.castView(view, R.id.ludic_step_info_continue_button, "field 'continueButton'", Button.class);
    viewContinueButton = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding to the target's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueButtonClick();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.ludic_step_info_title, "field 'title'", TextView.class);
    target.mascotView = Utils.findRequiredViewAsType(source, R.id.ludic_step_info_mascot, "field 'mascotView'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.ludic_step_info_text, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ludic_step_info_image, "field 'mediaImageView' and method 'navigateToPhotoViewer'");
    target.mediaImageView = Utils.castView(view, R.id.ludic_step_info_image, "field 'mediaImageView'", ImageView.class);
    viewMediaImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToPhotoViewer();
      }
    });
    view = Utils.findRequiredView(source, R.id.ludic_step_info_poi_button, "field 'poiButton' and method 'navigateToPoiDetail'");
    target.poiButton = Utils.castView(view, R.id.ludic_step_info_poi_button, "field 'poiButton'", Button.class);
    viewPoiButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToPoiDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ludic_step_info_media_button, "field 'mediaButton' and method 'navigateToMediaPlayer'");
    target.mediaButton = Utils.castView(view, R.id.ludic_step_info_media_button, "field 'mediaButton'", Button.class);
    viewMediaButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToMediaPlayer();
      }
    });
  }

  @Override
  public void unbind() {
    LudicStepInfoView target = this.target;
    // A second unbind is rejected. The target reference is cleared first so the check holds for
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueButton = null;
    target.title = null;
    target.mascotView = null;
    target.description = null;
    target.mediaImageView = null;
    target.poiButton = null;
    target.mediaButton = null;

    // Listeners are removed through the kept view references, because the target's fields were
    // already nulled above.
    viewContinueButton.setOnClickListener(null);
    viewContinueButton = null;
    viewMediaImage.setOnClickListener(null);
    viewMediaImage = null;
    viewPoiButton.setOnClickListener(null);
    viewPoiButton = null;
    viewMediaButton.setOnClickListener(null);
    viewMediaButton = null;
  }
}
