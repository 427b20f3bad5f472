/*
 * Binds the credits toolbar and content container into CreditsView on construction and nulls both
 * in unbind, which throws if called a second time.
 */
package fr.galmezo.apptourism.presentation.mvp.credits;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class CreditsView_ViewBinding implements Unbinder {
  private CreditsView target;

  public CreditsView_ViewBinding(CreditsView target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.credits_toolbar, "field 'toolbar'", Toolbar.class);
    // Bound as a plain View with no type check, unlike the toolbar.
    target.staticContentContainer = Utils.findRequiredView(source, R.id.static_content_container, "field 'staticContentContainer'");
  }

  @Override
  public void unbind() {
    CreditsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.staticContentContainer = null;
  }
}
