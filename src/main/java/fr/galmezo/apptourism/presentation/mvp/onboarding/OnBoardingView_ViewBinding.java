/*
 * Binds an OnBoardingView's pager and circle indicator from a source view by resource id, and
 * clears both fields on unbind. findRequiredViewAsType throws if a view is absent or of the wrong
 * type, so the constructor fails rather than leaving a field null.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.widget.pager.OnBoardingViewPager;

import me.relex.circleindicator.CircleIndicator;

public final class OnBoardingView_ViewBinding implements Unbinder {
  private OnBoardingView target;

  public OnBoardingView_ViewBinding(OnBoardingView target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.on_boarding_view_pager, "field 'viewPager'", OnBoardingViewPager.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.on_boarding_pager_indicator, "field 'viewPagerIndicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    OnBoardingView target = this.target;
    // target is set to null on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.viewPagerIndicator = null;
  }
}
