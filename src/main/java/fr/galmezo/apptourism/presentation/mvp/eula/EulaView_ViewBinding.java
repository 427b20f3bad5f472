/*
 * Fills EulaView's toolbar and content container fields from views found under a source view, and
 * clears them again on unbind.
 */
package fr.galmezo.apptourism.presentation.mvp.eula;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

public final class EulaView_ViewBinding implements Unbinder {
  private EulaView target;

  public EulaView_ViewBinding(EulaView target, View source) {
    this.target = target;

    // Both lookups are required views, so a layout missing either id fails while this binding is
    // being constructed.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.eula_toolbar, "field 'toolbar'", Toolbar.class);
    target.staticContentContainer = Utils.findRequiredView(source, R.id.static_content_container, "field 'staticContentContainer'");
  }

  @Override
  public void unbind() {
    EulaView target = this.target;
    // unbind can run only once: the first call nulls target, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.toolbar = null;
      target.staticContentContainer = null;
    }
  }
}
