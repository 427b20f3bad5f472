/*
 * Presents the profile criteria tab by holding a view, a disposable host and a branding manager,
 * and handing every lifecycle call (attach, start, stop, detach) and branding change to
 * BrandingView.BasePresenterDefaults. Those defaults receive this presenter and read its view,
 * subscriber and registry back through the getters. bindView narrows a generic branded view to the
 * tab's view type before attaching it. The tab adds no behaviour beyond that delegation.
 */
package fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile;

import app.branding.BrandingManager;
import app.ui.mvp.BrandedView;
import app.ui.mvp.BrandingView;
import app.view.lifecycle.DisposableHost;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

/**
 * [CriteriaTabProfilePresenter] implementation.
 */
public final class CriteriaTabProfilePresenterImpl implements CriteriaTabProfilePresenter {

    /**
     * Assigned through setView and returned by getView; it stays null until something sets it.
     */
    private CriteriaTabProfileView2 view;
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;

    /**
     * Keeps both collaborators so the defaults helper can reach them through getSubscriber and
     * getRegistry.
     */
    public CriteriaTabProfilePresenterImpl(DisposableHost rxSubscriber,
                                           BrandingManager brandingService,
                                           boolean isActive) {
        this.rxSubscriber = rxSubscriber;
        this.brandingService = brandingService;
    }

    @Override
    public void setView(CriteriaTabProfileView2 view) {
        this.view = view;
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
    public void detach() {
        BrandingView.BasePresenterDefaults.detach(this);
    }

    @Override
    public BrandingEntity getBranding() {
        return BrandingView.BasePresenterDefaults.getBranding(this);
    }

    @Override
    public void bindView(BrandedView view) {
        // The cast throws ClassCastException when the given view does not implement
        // CriteriaTabProfileView2.
        attach((CriteriaTabProfileView2) view);
    }

    @Override
    public CriteriaTabProfileView2 getView() {
        return view;
    }

    @Override
    public void attach(CriteriaTabProfileView2 view) {
        BrandingView.BasePresenterDefaults.attach(this, view);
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
    public void setActive(boolean isActive) {
    }

}
