/*
 * Looks up the favorites screen's root view, RecyclerView and empty-state TextView in a source
 * View and assigns them to FavoriteListingView fields; unbind clears them again.
 */
package fr.galmezo.apptourism.presentation.mvp.favorites;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class FavoriteListingView_ViewBinding implements Unbinder {

    private FavoriteListingView target;

    public FavoriteListingView_ViewBinding(FavoriteListingView target, View source) {
        this.target = target;

        // Butter Knife's findRequired helpers throw when an id is missing or has the wrong type,
        // and the message names the field.
        target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.favoritesRV = Utils.findRequiredViewAsType(source, R.id.favorites_rv, "field 'favoritesRV'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.favorites_empty_view, "field 'emptyView'", TextView.class);
    }

    @Override
    public void unbind() {
        FavoriteListingView target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.favoritesRV = null;
        target.emptyView = null;
    }
}
