/*
 * Looks up the web view and toolbar of a WebView360View in its source view and stores them on the
 * target. No tap handlers are attached here, so unbind only has to null the two fields.
 */
package fr.galmezo.apptourism.presentation.mvp.webview360;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galmezo.apptourism.R;

/**
 * Binds WebView360View's 2 views to their layout ids; unbind() undoes this once.
 */
public final class WebView360View_ViewBinding implements Unbinder {
  private WebView360View target;

  public WebView360View_ViewBinding(final WebView360View target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or when the view found is not of the
    // given class.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view_360_web_view, "field 'webView'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.web_view_360_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    WebView360View target = this.target;
    // The first unbind sets target to null, so a repeated call throws here instead of touching
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.toolbar = null;
  }
}
