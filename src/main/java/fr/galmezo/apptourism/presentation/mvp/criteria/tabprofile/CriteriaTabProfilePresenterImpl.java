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

    private CriteriaTabProfileView2 view;
    private final DisposableHost rxSubscriber;
    private final BrandingManager brandingService;

    /**
     * isActive is accepted but not stored; setActive below is a no-op too.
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
    public void detachView() {
        // Every lifecycle and branding call goes to the BrandingView default behaviour, so this
        // presenter adds no logic of its own.
        BrandingView.DefaultImpls.detachView(this);
    }

    @Override
    public BrandingEntity getBranding() {
        return BrandingView.DefaultImpls.getBranding(this);
    }

    @Override
    public void bindView(BrandedView view) {
        attachView((CriteriaTabProfileView2) view);
    }

    @Override
    public CriteriaTabProfileView2 getView() {
        return view;
    }

    @Override
    public void attachView(CriteriaTabProfileView2 view) {
        BrandingView.DefaultImpls.attachView(this, view);
    }

    @Override
    public void applyBranding(BrandingEntity branding) {
        BrandingView.DefaultImpls.applyBranding(this, branding);
    }

    @Override
    public void start() {
        BrandingView.DefaultImpls.start(this);
    }

    @Override
    public void stop() {
        BrandingView.DefaultImpls.stop(this);
    }

    @Override
    public void setActive(boolean isActive) {
    }

}
