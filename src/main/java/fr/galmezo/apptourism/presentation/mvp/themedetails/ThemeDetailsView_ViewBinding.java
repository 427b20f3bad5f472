/*
 * Binds the theme-details layout's widgets into ThemeDetailsView's fields using ButterKnife's
 * Unbinder. The constructor looks up each view by its resource id in the given root and stores it
 * on the target, and unbind clears those fields again; a binding is meant to be created once and
 * unbound once.
 */
package fr.galmezo.apptourism.presentation.mvp.themedetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.presentation.widget.ReactiveAppBarLayout;

public final class ThemeDetailsView_ViewBinding implements Unbinder {
  private ThemeDetailsView target;

  /**
   * Each findRequiredViewAsType call fails with an exception whose message uses the quoted field
   * description if the id is absent from source or the view has another class. The layout must
   * therefore contain all ten views before the target is usable.
   */
  public ThemeDetailsView_ViewBinding(ThemeDetailsView target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.theme_details_apl, "field 'appBarLayout'", ReactiveAppBarLayout.class);
    target.headerImageView = Utils.findRequiredViewAsType(source, R.id.theme_details_iv, "field 'headerImageView'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.theme_details_rv, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.theme_details_tb, "field 'toolbar'", Toolbar.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.theme_details_ctl, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.expandedContainer = Utils.findRequiredViewAsType(source, R.id.theme_details_expand_rl, "field 'expandedContainer'", RelativeLayout.class);
    target.collapsedContainer = Utils.findRequiredViewAsType(source, R.id.theme_details_collapsed_rl, "field 'collapsedContainer'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.theme_details_title_tv, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.theme_details_description_tv, "field 'descriptionTextView'", TextView.class);
    target.titleCollapsedTextView = Utils.findRequiredViewAsType(source, R.id.theme_details_title_collapsed_tv, "field 'titleCollapsedTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and then nulling the field makes unbind single-use: a second call
    // sees null and throws instead of quietly doing nothing.
    ThemeDetailsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the target holds no references to these views once unbind
    // returns.
    target.appBarLayout = null;
    target.headerImageView = null;
    target.recyclerView = null;
    target.toolbar = null;
    target.collapsingLayout = null;
    target.expandedContainer = null;
    target.collapsedContainer = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
    target.titleCollapsedTextView = null;
  }
}
