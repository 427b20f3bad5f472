/*
 * Dagger module for the point-of-interest details screen, holding one PoiDetailsActivity. The
 * presenter is a PoiPresenter2 assembled from the lifecycle host, branding, the review and item
 * use cases, the favorite state and favorite use cases, debug scoring, a media mapper, the opinion
 * use cases and a POI sync use case. The view joins that presenter with the captured activity and
 * an analytics tracker.
 */
package app.di.presentation;

import app.branding.BrandingManager;
import app.data.mapper.Mapper;
import app.tour.usecase.AddFavorite;
import app.tour.usecase.GetAllItemsSingleUseCase;
import app.tour.usecase.GetReviewsUseCase;
import app.tour.usecase.IsFavorite;
import app.tour.usecase.RemoveFavoriteUseCase;
import e.a.b.d.d.opinion.DeleteOpinion;
import e.a.b.d.d.opinion.GetUserOpinion;
import e.a.b.d.d.opinion.SendOpinion;
import app.tour.sync.PoiSyncUseCase;
import e.a.b.d.d.scoring.FetchDebugScoring;
import app.view.lifecycle.DisposableHost;
import e.a.b.f.tracking.AnalyticsTracker;

import dagger.Module;
import dagger.Provides;

import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.presentation.activity.PoiDetailsActivity;
import fr.galmezo.apptourism.presentation.mvp.poi.PoiDetailsView;
import fr.galmezo.apptourism.presentation.mvp.poi.PoiPresenter;
import fr.galmezo.apptourism.presentation.mvp.poi.PoiPresenter2;
import fr.galmezo.apptourism.presentation.mvp.poi.PoiView;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

@Module
public final class PoiDetailsModule {

    /**
     * Set once in the constructor and handed to provideActivity and providePoiDetailsView.
     */
    private final PoiDetailsActivity activity;

    public PoiDetailsModule(PoiDetailsActivity activity) {
        this.activity = activity;
    }

    @Provides
    public final PoiDetailsActivity provideActivity() { return activity; }

    /**
     * Every call constructs a new PoiPresenter2 from the thirteen injected collaborators, passed
     * to the constructor in the order they are declared here. Dagger matches the mapper by its
     * full parameterized type, so the graph must bind exactly Mapper<MediaEntity, MediaViewModel>
     * for this method to resolve.
     */
    @Provides
    public final PoiPresenter providePoiDetailsPresenter(DisposableHost subscriber,
                                                         BrandingManager brandingService,
                                                         GetReviewsUseCase getStepWithMainPoiDetails,
                                                         GetAllItemsSingleUseCase getSavedCriteria,
                                                         IsFavorite getFavoriteState,
                                                         RemoveFavoriteUseCase addFavorite,
                                                         AddFavorite removeFavorite,
                                                         FetchDebugScoring getPoiScores,
                                                         Mapper<MediaEntity, MediaViewModel> mediaMapper,
                                                         SendOpinion sendOpinion,
                                                         GetUserOpinion getUserPreviousOpinion,
                                                         DeleteOpinion syncOpinionsIfNeeded,
                                                         PoiSyncUseCase syncAndGetPoi) {
        // Default-arguments constructor: mask 8192 leaves the fourteenth argument at its default
        PoiPresenter presenter = new PoiPresenter2(subscriber, brandingService, getStepWithMainPoiDetails,
                getSavedCriteria, getFavoriteState, addFavorite, removeFavorite, getPoiScores,
                mediaMapper, sendOpinion, getUserPreviousOpinion, syncOpinionsIfNeeded, syncAndGetPoi,
                false, 8192, null);
        return presenter;
    }

    /**
     * Returns a new PoiDetailsView per call, always tied to the same activity.
     */
    @Provides
    public final PoiView providePoiDetailsView(PoiPresenter presenter, AnalyticsTracker trackingService) {
        PoiView view = new PoiDetailsView(activity, presenter, trackingService);
        return view;
    }
}
