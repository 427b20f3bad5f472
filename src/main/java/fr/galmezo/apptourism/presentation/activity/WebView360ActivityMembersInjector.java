/*
 * Hands a WebView360Activity its WebView360Contract through a static call; the write needs the
 * view field to stay visible within this package.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.webview360.WebView360Contract;

public final class WebView360ActivityMembersInjector {
    /**
     * Writes into the activity's view field.
     */
    public static void injectPresenter(WebView360Activity webView360Activity, WebView360Contract webView360Contract) {
        webView360Activity.view = webView360Contract;
    }
}
