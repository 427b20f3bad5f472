/*
 * Stores the view, disposable host and branding manager required by the branding presenter
 * contract. It hands every lifecycle step to the static helpers of
 * BrandingView.BasePresenterDefaults, with itself as argument. setView, getView, getSubscriber and
 * getRegistry are how the contract exposes that stored state; the class adds no behaviour beyond
 * delegation.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabother;

import app.branding.BrandingManager;
import app.ui.mvp.BrandedView;
import app.ui.mvp.BrandingView;
import app.view.lifecycle.DisposableHost;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

/**
 * [CriteriaTabOtherContract] implementation; the when, duration, transport and weather selections
 * live in the criteria panel, so this presenter only handles the view and the branding.
 */
public final class CriteriaTabOtherPresenter implements CriteriaTabOtherContract {

    /**
     * Stays null until setView or attach provides a view.
     */
    private CriteriaTabOtherView2 view;
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;

    public CriteriaTabOtherPresenter(DisposableHost rxSubscriber, BrandingManager brandingService) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
    }

    @Override
    public void setView(CriteriaTabOtherView2 view) {
        this.view = view;
    }

    @Override
    public CriteriaTabOtherView2 getView() {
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
    public void attach(CriteriaTabOtherView2 view) {
        BrandingView.BasePresenterDefaults.attach(this, view);
    }

    @Override
    public void bindView(BrandedView view) {
        // Any BrandedView that is not a CriteriaTabOtherView2 makes this cast throw
        // ClassCastException.
        attach((CriteriaTabOtherView2) view);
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
        // New branding goes directly to the shared display helper.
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
     * The active flag is ignored; no state here depends on it.
     */
    @Override
    public void setActive(boolean active) {
    }
}
