/*
 * Binds the container FrameLayout from the inflated layout into FavoritesRootView and clears it on
 * unbind; a missing or mistyped id fails in the constructor.
 */
package fr.galmezo.apptourism.presentation.mvp.favoritesroot;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class FavoritesRootView_ViewBinding implements Unbinder {
  private FavoritesRootView target;

  public FavoritesRootView_ViewBinding(FavoritesRootView target, View source) {
    this.target = target;

    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.favorites_root_container, "field 'containerLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FavoritesRootView target = this.target;
    // The first unbind nulls target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
  }
}
