/*
 * Supplies the partner-details screen's objects to Dagger. It hands back the activity given at
 * construction and builds a PartnerDetailsPresenterImpl from a DisposableHost, a GetTripUseCase
 * and a media mapper. It also builds a PartnerDetailsView that combines that activity with the
 * resolved presenter and an AnalyticsTracker.
 */
package app.di.presentation;

import dagger.Module;
import dagger.Provides;

import app.data.mapper.Mapper;
import app.tour.usecase.GetTripUseCase;
import app.view.lifecycle.DisposableHost;
import e.a.b.f.tracking.AnalyticsTracker;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.presentation.activity.PartnerDetailsActivity;
import fr.galmezo.apptourism.presentation.mvp.partnerdetails.PartnerDetailsMvpView;
import fr.galmezo.apptourism.presentation.mvp.partnerdetails.PartnerDetailsPresenter;
import fr.galmezo.apptourism.presentation.mvp.partnerdetails.PartnerDetailsPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.partnerdetails.PartnerDetailsView;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

@Module
public final class PartnerDetailsModule {

    /**
     * Fixed at construction; provideActivity and providePartnerDetailsView both use this same
     * instance.
     */
    private final PartnerDetailsActivity activity;

    public PartnerDetailsModule(PartnerDetailsActivity activity) {
        this.activity = activity;
    }

    @Provides
    public final PartnerDetailsActivity provideActivity() {
        return activity;
    }

    @Provides
    public final PartnerDetailsPresenter providePartnerDetailsPresenter(DisposableHost subscriber,
                                                                        GetTripUseCase getPartner,
                                                                        Mapper<MediaEntity, MediaViewModel> mediaMapper) {
        // Creates a new presenter on each call. The GetTripUseCase arrives as getPartner and goes
        // in second, and the trailing false, 8 and null are the same for every presenter from this
        // module.
        return new PartnerDetailsPresenterImpl(subscriber, getPartner, mediaMapper, false, 8, null);
    }

    @Provides
    public final PartnerDetailsMvpView providePartnerDetailsView(PartnerDetailsPresenter presenter,
                                                                 AnalyticsTracker trackingService) {
        return new PartnerDetailsView(activity,presenter,trackingService);
    }
}
