/*
 * Fills a profile card holder with its constraint container, image and title, each found by id in
 * the item view. A missing id or a view of another type makes the constructor throw. No listeners
 * are set, so unbind() has only the three fields to null.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds ProfileCriteriaTypeAdapter.ProfileViewHolder's 3 views to their layout ids; unbind() undoes
 * this once. ButterKnife finds this class by the holder's JVM name,
 * ProfileCriteriaTypeAdapter$ProfileViewHolder, followed by _ViewBinding.
 */
public final class ProfileCriteriaTypeAdapter$ProfileViewHolder_ViewBinding implements Unbinder {
  private ProfileCriteriaTypeAdapter.ProfileViewHolder target;

  public ProfileCriteriaTypeAdapter$ProfileViewHolder_ViewBinding(final ProfileCriteriaTypeAdapter.ProfileViewHolder target, View source) {
    this.target = target;

    // The container must be a ConstraintLayout, not just any view, or findRequiredViewAsType
    // throws.
    target.container = Utils.findRequiredViewAsType(source, R.id.criteria_profile_container, "field 'container'", ConstraintLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.criteria_profile_image, "field 'imageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.criteria_profile_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileCriteriaTypeAdapter.ProfileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that repeating unbind() throws at the check above.
    this.target = null;

    target.container = null;
    target.imageView = null;
    target.titleTextView = null;
  }
}
