/*
 * Stores the required LinearLayout with id static_content_container in
 * StaticContentView.container, and throws if the id is absent or the type differs.
 */
package fr.galmezo.apptourism.presentation.mvp.staticcontent;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds StaticContentView's view to its layout id; unbind() undoes this once.
 */
public final class StaticContentView_ViewBinding implements Unbinder {
  private StaticContentView target;

  public StaticContentView_ViewBinding(final StaticContentView target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.static_content_container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StaticContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only this one field is cleared, since no listeners were attached.
    target.container = null;
  }
}
