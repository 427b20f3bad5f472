/*
 * Keeps the view, the disposable host and the branding manager that the branding presenter
 * contract asks for. It forwards each lifecycle call to the shared static helpers in
 * BrandingView.BasePresenterDefaults, passing itself. setView, getView, getSubscriber and
 * getRegistry are how the contract exposes that state; this class holds state but adds no
 * behaviour of its own.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires;

import app.branding.BrandingManager;
import app.ui.mvp.BrandedView;
import app.ui.mvp.BrandingView;
import app.view.lifecycle.DisposableHost;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

/**
 * [CriteriaTabDesiresContract] implementation; the desires selection lives in the criteria panel,
 * so this presenter only handles the view and the branding.
 */
public final class CriteriaTabDesiresPresenter implements CriteriaTabDesiresContract {

    /**
     * Null until setView or attach supplies a view.
     */
    private CriteriaTabDesiresView2 view;
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;

    public CriteriaTabDesiresPresenter(DisposableHost rxSubscriber, BrandingManager brandingService) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
    }

    @Override
    public void setView(CriteriaTabDesiresView2 view) {
        this.view = view;
    }

    @Override
    public CriteriaTabDesiresView2 getView() {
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
    public void attach(CriteriaTabDesiresView2 view) {
        BrandingView.BasePresenterDefaults.attach(this, view);
    }

    @Override
    public void bindView(BrandedView view) {
        // The cast throws ClassCastException if the bound view is not a CriteriaTabDesiresView2.
        attach((CriteriaTabDesiresView2) view);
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
        // Branding updates go straight to the shared display helper with the new value.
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

    /**
     * The active flag is ignored; nothing here depends on it.
     */
    @Override
    public void setActive(boolean active) {
    }
}
