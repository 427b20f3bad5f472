/*
 * Binds ten child views of the criteria panel layout into CriteriaPanelView's fields and wires a
 * click on the toggle-button container to onOpenCloseBottomSheet. unbind nulls every bound field,
 * removes the click listener and drops the container reference. It may be called only once; a
 * second call throws.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.panel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pnikosis.materialishprogress.ProgressWheel;

import fr.galmezo.apptourism.R;

public final class CriteriaPanelView_ViewBinding implements Unbinder {
  private CriteriaPanelView target;

  /**
   * Kept only so unbind can remove the click listener, because the target has no field for this
   * view.
   */
  private View toggleButtonContainer;

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public CriteriaPanelView_ViewBinding(final CriteriaPanelView target, View source) {
    this.target = target;

    View view;
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.criteria_bottom_sheet, "field 'constraintLayout'", ConstraintLayout.class);
    target.anchorImageView = Utils.findRequiredViewAsType(source, R.id.criteria_panel_anchor_iv, "field 'anchorImageView'", ImageView.class);
    target.profileContainer = Utils.findRequiredView(source, R.id.criteria_panel_profile_resume_container, "field 'profileContainer'");
    target.profileResumeTextView = Utils.findRequiredViewAsType(source, R.id.criteria_panel_profile_resume_tv, "field 'profileResumeTextView'", TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.criteria_panel_root_container, "field 'rootView'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.criteria_panel_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.criteria_panel_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.defaultOpenCloseButton = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_toggle_bt_icon, "field 'defaultOpenCloseButton'", ImageView.class);
    target.loaderOpenCloseButton = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_toggle_bt_loader, "field 'loaderOpenCloseButton'", ProgressWheel.class);
    target.checkOpenCloseButton = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_toggle_bt_check, "field 'checkOpenCloseButton'", ImageView.class);
    // The description names the method rather than a field, so a missing container is reported
    // against onOpenCloseBottomSheet.
    view = Utils.findRequiredView(source, R.id.bottom_sheet_toggle_bt_container, "method 'onOpenCloseBottomSheet'");
    toggleButtonContainer = view;
    // DebouncingOnClickListener drops clicks that follow too closely after an accepted one, so a
    // fast double tap toggles the sheet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenCloseBottomSheet();
      }
    });
  }

  @Override
  public void unbind() {
    CriteriaPanelView target = this.target;
    // The first unbind nulls target, so a repeated call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;
    target.anchorImageView = null;
    target.profileContainer = null;
    target.profileResumeTextView = null;
    target.rootView = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.defaultOpenCloseButton = null;
    target.loaderOpenCloseButton = null;
    target.checkOpenCloseButton = null;

    // Without this, the container would keep the anonymous listener, and through it a reference to
    // the target, after unbind.
    toggleButtonContainer.setOnClickListener(null);
    toggleButtonContainer = null;
  }
}
