/*
 * Screen operations that the 360 web view presenter drives: showUrl when an entity is bound,
 * openUrlAndFinish when the user asks for the browser, plus loading and two menu hooks.
 */
package fr.galmezo.apptourism.presentation.mvp.webview360;

import android.view.Menu;
import android.view.MenuItem;

import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.domain.model.WebView360Entity;

/**
 * View contract of the 360 web view screen.
 */
public interface WebView360Contract extends BrandedView {

    /**
     * Loads the given 360 view.
     */
    void load(WebView360Entity webView360);

    boolean inflateMenu(Menu menu);

    boolean onMenuItemSelected(MenuItem item);

    /**
     * Shows the page at the given url in the screen's web view.
     */
    void showUrl(String url);

    /**
     * Opens the url in the browser and closes the screen.
     */
    void openUrlAndFinish(String url);
}
