/*
 * Connects the four views of an opinion row to a RatingViewHolder and clears them again. The
 * constructor looks up each view by id in source, failing if one is missing or of another type.
 * unbind nulls the same fields and works only once.
 */
package fr.galmezo.apptourism.presentation.adapter.rating;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class RatingViewHolder_ViewBinding implements Unbinder {
    private RatingViewHolder target;

    public RatingViewHolder_ViewBinding(RatingViewHolder target, View source) {
        this.target = target;

        // Each lookup needs the id in the row layout and the field's own type; the description
        // string names the field in the error.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.item_rating_bar, "field 'ratingBar'", RatingBar.class);
        target.commentTextView = Utils.findRequiredViewAsType(source, R.id.item_rating_comment, "field 'commentTextView'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.item_rating_date, "field 'dateTextView'", TextView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.item_rating_name, "field 'nameTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        RatingViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ratingBar = null;
            target.commentTextView = null;
            target.dateTextView = null;
            target.nameTextView = null;
        }
    }
}
