/*
 * Fills ExploreContainerView's tab layout and view pager fields from a source view and releases
 * them on unbind.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.container;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import fr.galmezo.apptourism.R;

public final class ExploreContainerView_ViewBinding implements Unbinder {
  private ExploreContainerView target;

  public ExploreContainerView_ViewBinding(ExploreContainerView target, View source) {
    this.target = target;

    // Both lookups are required and type-checked, so a missing id or a view of another class fails
    // during construction.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ExploreContainerView target = this.target;
    // Guards against a repeated unbind: the first call nulls target, so any later call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.tabLayout = null;
      target.viewPager = null;
    }
  }
}
