/*
 * Connects the home screen's layout to HomeView. The coordinator, the bottom bar background, the
 * four tab buttons, the root container, the criteria bottom sheet with its toggle container, and
 * the alpha mask go into fields. Taps on the four tabs and on the mask call their handlers, and
 * the five bottom bar views are also gathered into bottomBarViews. A private field keeps each
 * clickable view so unbind can remove its listener after clearing the target's fields.
 */
package fr.galmezo.apptourism.presentation.mvp.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds HomeView's 10 views and 1 view list to their layout ids and routes taps to its handlers;
 * unbind() undoes this once.
 */
public final class HomeView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses it to detect an already-cleared
   * binding.
   */
  private HomeView target;

  private View btForMeView;

  private View btExploreView;

  private View btFavoritesView;

  private View btMoreView;

  private View alphaMaskView;

  public HomeView_ViewBinding(final HomeView target, View source) {
    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.bottomBarColorBackground = Utils.findRequiredView(source, R.id.bottom_bar_bg, "field 'bottomBarColorBackground'");
    // Looked up once as a plain View and then cast, so one lookup serves both the field and the
    // click handler; castView throws if the view found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.bt_for_me, "field 'tabForMe' and method 'onForMeTabTap'");
    target.tabForMe = Utils.castView(view, R.id.bt_for_me, "field 'tabForMe'", ImageView.class);
    btForMeView = view;
    // A debounced listener ignores a tap that arrives right after one it just handled, so a double
    // tap on the tab runs onForMeTabTap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForMeTabTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_explore, "field 'tabExplore' and method 'onExploreTabTap'");
    target.tabExplore = Utils.castView(view, R.id.bt_explore, "field 'tabExplore'", ImageView.class);
    btExploreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExploreTabTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_favorites, "field 'tabFavorites' and method 'onFavoritesTabTap'");
    target.tabFavorites = Utils.castView(view, R.id.bt_favorites, "field 'tabFavorites'", ImageView.class);
    btFavoritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoritesTabTap();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_more, "field 'tabMore' and method 'onMoreTabTap'");
    target.tabMore = Utils.castView(view, R.id.bt_more, "field 'tabMore'", ImageView.class);
    btMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreTabTap();
      }
    });
    target.rootViewContainer = Utils.findRequiredViewAsType(source, R.id.root_container_layout, "field 'rootViewContainer'", FrameLayout.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.criteria_bottom_sheet, "field 'bottomSheetLayout'", ConstraintLayout.class);
    target.bottomSheetToggleButtonContainer = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_toggle_bt_container, "field 'bottomSheetToggleButtonContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.alpha_mask, "field 'alphaMaskView' and method 'onAlphaMaskTap'");
    // The mask is stored both in the target and here, because unbind nulls the target's field
    // before it removes the listener.
    target.alphaMaskView = view;
    alphaMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAlphaMaskTap();
      }
    });
    // findRequiredView throws instead of returning null, so the list always holds five views, in
    // this order: bottom bar background, For me, Explore, Favorites, More. Each id is looked up
    // again rather than reusing the views found above.
    target.bottomBarViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.bottom_bar_bg, "field 'bottomBarViews'"),
        Utils.findRequiredView(source, R.id.bt_for_me, "field 'bottomBarViews'"),
        Utils.findRequiredView(source, R.id.bt_explore, "field 'bottomBarViews'"),
        Utils.findRequiredView(source, R.id.bt_favorites, "field 'bottomBarViews'"),
        Utils.findRequiredView(source, R.id.bt_more, "field 'bottomBarViews'"));
  }

  @Override
  public void unbind() {
    HomeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.bottomBarColorBackground = null;
    target.tabForMe = null;
    target.tabExplore = null;
    target.tabFavorites = null;
    target.tabMore = null;
    target.rootViewContainer = null;
    target.bottomSheetLayout = null;
    target.bottomSheetToggleButtonContainer = null;
    target.alphaMaskView = null;
    target.bottomBarViews = null;

    // Each anonymous listener captures target, so a listener left in place would keep HomeView
    // reachable through its button; clearing the fields alone would not prevent that.
    btForMeView.setOnClickListener(null);
    btForMeView = null;
    btExploreView.setOnClickListener(null);
    btExploreView = null;
    btFavoritesView.setOnClickListener(null);
    btFavoritesView = null;
    btMoreView.setOnClickListener(null);
    btMoreView = null;
    alphaMaskView.setOnClickListener(null);
    alphaMaskView = null;
  }
}
