package fr.galmezo.apptourism.presentation.mvp.webview360;

import app.ui.mvp.BrandingView;

import fr.galmezo.apptourism.domain.model.WebView360Entity;

/**
 * Presenter of the 360 web view screen.
 */
public interface WebView360Presenter extends BrandingView<WebView360Contract> {

    /**
     * Keeps the 360 view and has the view show its url.
     */
    void bindWebView360(WebView360Entity webView360);

    /**
     * Hands the current 360 view over to the browser.
     */
    void openInBrowser();

    /**
     * Marks the presenter inactive while its screen is paused.
     */
    void pause();
}
