/*
 * Presenter for the 360 web view screen that remembers the last bound WebView360Entity and uses
 * its url twice. bindWebView360 asks an attached view to show the url, and openInBrowser later
 * asks the view to open that same url and finish. Lifecycle and branding calls are forwarded to
 * BrandingView.BasePresenterDefaults with this presenter, which reaches the view, subscription
 * host and branding manager through the accessors here. openInBrowser does nothing unless both a
 * view and an entity are present.
 */
package fr.galmezo.apptourism.presentation.mvp.webview360;

import app.branding.BrandingManager;
import app.ui.mvp.BrandedView;
import app.ui.mvp.BrandingView;
import app.view.lifecycle.DisposableHost;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.WebView360Entity;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * [WebView360Presenter] implementation. It keeps the bound 360 view so the menu action can open
 * the same url in the browser.
 */
public final class WebView360PresenterImpl implements WebView360Presenter {

    private WebView360Contract view;
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;
    /**
     * Null until bindWebView360 runs. Each later bind replaces it, and openInBrowser reads
     * whichever entity was stored last.
     */
    private WebView360Entity webView360;

    /**
     * isActive is accepted but not stored; setActive below is a no-op too.
     */
    public WebView360PresenterImpl(DisposableHost rxSubscriber, BrandingManager brandingService,
                                   boolean isActive) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
    }

    // Kotlin default-arguments constructor: bit 4 of the mask means isActive was omitted.
    public WebView360PresenterImpl(DisposableHost rxSubscriber, BrandingManager brandingService,
                                   boolean isActive, int mask, DefaultConstructorMarker marker) {
        // Example: mask 4 with isActive true passes false, while mask 0 passes isActive through
        // unchanged. Other mask bits do not affect the result here.
        this(rxSubscriber, brandingService, (mask & 4) != 0 ? false : isActive);
    }

    @Override
    public void bindWebView360(WebView360Entity webView360) {
        // The entity is stored before the view check, so an entity bound while no view is attached
        // is still kept for openInBrowser, although showUrl is skipped for it.
        this.webView360 = webView360;
        WebView360Contract view = this.view;
        if (view != null) {
            // A null entity passed while a view is attached fails here at getUrl.
            view.showUrl(webView360.getUrl());
        }
    }

    /**
     * Does nothing until a 360 view is bound or while no view is attached.
     */
    @Override
    public void openInBrowser() {
        // Both fields are read once into locals, so the null checks and the call use the same pair
        // of values.
        WebView360Entity webView360 = this.webView360;
        WebView360Contract view = this.view;
        if (webView360 != null && view != null) {
            view.openUrlAndFinish(webView360.getUrl());
        }
    }

    @Override
    public void pause() {
        // Runs the same stop helper as stop(), so pausing and stopping end in the same state.
        BrandingView.BasePresenterDefaults.stop(this);
    }

    @Override
    public void setView(WebView360Contract view) {
        this.view = view;
    }

    @Override
    public WebView360Contract getView() {
        return view;
    }

    @Override
    public DisposableHost getSubscriber() {
        return rxSubscriber;
    }

    @Override
    public BrandingManager getRegistry() {
        return brandingService;
    }

    @Override
    public void attach(WebView360Contract view) {
        BrandingView.BasePresenterDefaults.attach(this, view);
    }

    @Override
    public void bindView(BrandedView view) {
        // Throws ClassCastException for a BrandedView that is not a WebView360Contract, before
        // attach runs.
        attach((WebView360Contract) view);
    }

    @Override
    public void detach() {
        BrandingView.BasePresenterDefaults.detach(this);
    }

    @Override
    public BrandingEntity getBranding() {
        return BrandingView.BasePresenterDefaults.getBranding(this);
    }

    @Override
    public void onBrandingChanged(BrandingEntity branding) {
        BrandingView.BasePresenterDefaults.showBranding(this, branding);
    }

    @Override
    public void start() {
        BrandingView.BasePresenterDefaults.start(this);
    }

    @Override
    public void stop() {
        BrandingView.BasePresenterDefaults.stop(this);
    }

    @Override
    public void setActive(boolean active) {
    }
}
