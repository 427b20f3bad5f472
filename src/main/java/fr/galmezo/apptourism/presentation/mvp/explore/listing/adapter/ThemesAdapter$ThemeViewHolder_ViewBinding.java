/*
 * Wires a theme row in the explore listing: its picture and three text views go into the holder's
 * fields, and taps on the row container call the holder's onItemTap. The container view is kept in
 * a private field only so unbind can remove its listener. Unbind clears the fields and that
 * listener, after which a second call throws.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listing.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds ThemesAdapter.ThemeViewHolder's 4 views to their layout ids and routes taps to its
 * handlers; unbind() undoes this once. ButterKnife finds this class by the holder's JVM name,
 * ThemesAdapter$ThemeViewHolder, followed by _ViewBinding.
 */
public final class ThemesAdapter$ThemeViewHolder_ViewBinding implements Unbinder {
  private ThemesAdapter.ThemeViewHolder target;

  private View themeItemContainerView;

  public ThemesAdapter$ThemeViewHolder_ViewBinding(final ThemesAdapter.ThemeViewHolder target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.theme_item_iv, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.theme_item_name_tv, "field 'name'", TextView.class);
    target.nbTours = Utils.findRequiredViewAsType(source, R.id.theme_item_tour_tv, "field 'nbTours'", TextView.class);
    target.nbPois = Utils.findRequiredViewAsType(source, R.id.theme_item_poi_tv, "field 'nbPois'", TextView.class);
    // The description names the handler, so a missing container reports which method needed it.
    view = Utils.findRequiredView(source, R.id.theme_item_container, "method 'onItemTap'");
    themeItemContainerView = view;
    // The debouncing listener ignores a tap that follows another too quickly, so a double tap does
    // not run onItemTap twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemTap();
      }
    });
  }

  @Override
  public void unbind() {
    ThemesAdapter.ThemeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.nbTours = null;
    target.nbPois = null;

    // Removing the listener drops the anonymous class's hold on target, which would otherwise stay
    // reachable through the container view.
    themeItemContainerView.setOnClickListener(null);
    themeItemContainerView = null;
  }
}
