/*
 * Supplies the partner details view, typed PartnerDetailsMvpView, to Dagger by delegating to
 * PartnerDetailsModule.providePartnerDetailsView. Each get() resolves the partner details
 * presenter and then the analytics tracker, hands both to the module and rejects a null result.
 * Nothing is cached, so every get() repeats resolution and the module call.
 */
package app.di.presentation;

import e.a.b.f.tracking.AnalyticsTracker;

import dagger.internal.Preconditions;

import fr.galmezo.apptourism.presentation.mvp.partnerdetails.PartnerDetailsMvpView;
import fr.galmezo.apptourism.presentation.mvp.partnerdetails.PartnerDetailsPresenter;

import javax.inject.Provider;

public final class PartnerDetailsPresenterFactory2 implements Provider<PartnerDetailsMvpView> {
    /**
     * Module whose providePartnerDetailsView builds each result.
     */
    private final PartnerDetailsModule module;

    private final Provider<PartnerDetailsPresenter> partnerDetailsProvider;

    private final Provider<AnalyticsTracker> trackingProvider;

    public PartnerDetailsPresenterFactory2(PartnerDetailsModule module,
        Provider<PartnerDetailsPresenter> partnerDetailsProvider,
        Provider<AnalyticsTracker> trackingProvider) {
        this.module = module;
        this.partnerDetailsProvider = partnerDetailsProvider;
        this.trackingProvider = trackingProvider;
    }

    @Override
    public PartnerDetailsMvpView get() {
        return provideInstance(module, partnerDetailsProvider, trackingProvider);
    }

    /**
     * Stores the module and both providers without resolving them.
     */
    public static PartnerDetailsPresenterFactory2 create(PartnerDetailsModule module,
        Provider<PartnerDetailsPresenter> partnerDetailsProvider,
        Provider<AnalyticsTracker> trackingProvider) {
        return new PartnerDetailsPresenterFactory2(module, partnerDetailsProvider, trackingProvider);
    }

    public static PartnerDetailsMvpView provideInstance(PartnerDetailsModule module,
        Provider<PartnerDetailsPresenter> partnerDetailsProvider,
        Provider<AnalyticsTracker> trackingProvider) {
        // The presenter provider is queried before the tracker provider because arguments are
        // evaluated left to right.
        return checkedProvide(module, partnerDetailsProvider.get(), trackingProvider.get());
    }

    public static PartnerDetailsMvpView checkedProvide(PartnerDetailsModule module,
        PartnerDetailsPresenter partnerDetailsPresenter, AnalyticsTracker trackingService) {
        // Throws NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(module.providePartnerDetailsView(partnerDetailsPresenter, trackingService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
