/*
 * Dagger module for the tour details screen that keeps the TourDetailsActivity passed in. It
 * builds a TourPresenterImpl from eighteen injected dependencies. It then builds a TourDetailsView
 * from that activity, the presenter, analytics tracking and permission requests. The view method
 * depends on the presenter binding, so Dagger resolves the presenter first, and each call creates
 * new instances of both.
 */
package app.di.presentation;

import dagger.Module;
import dagger.Provides;

import app.branding.BrandingManager;
import app.data.mapper.Mapper;
import app.tour.usecase.AddFavorite;
import app.tour.usecase.GetAllItemsSingleUseCase;
import app.tour.usecase.IsFavorite;
import app.tour.usecase.RemoveFavoriteUseCase;
import app.tour.usecase.RestartTour;
import app.tour.usecase.StartTour;
import app.tour.usecase.StopTour;
import app.tour.download2.DownloadStatusUseCase;
import app.tour.sync.TourSyncUseCase;
import app.tour.progress.LudicScoreSyncUseCase;
import e.a.b.d.d.opinion.DeleteOpinion;
import e.a.b.d.d.opinion.GetUserOpinion;
import e.a.b.d.d.opinion.SendOpinion;
import e.a.b.d.d.scoring.FetchDebugScoringAlt;
import app.crashreport.ErrorReporter;
import app.view.lifecycle.DisposableHost;
import app.location.permission.PermissionRequester;
import e.a.b.f.tracking.AnalyticsTracker;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.presentation.activity.TourDetailsActivity;
import fr.galmezo.apptourism.presentation.mvp.tour.TourPresenter;
import fr.galmezo.apptourism.presentation.mvp.tour.TourPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.tour.TourDetailsView;
import fr.galmezo.apptourism.presentation.mvp.tour.TourView;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

@Module
public final class TourDetailsModule {
  private final TourDetailsActivity activity;

  public TourDetailsModule(TourDetailsActivity activity) {
    this.activity = activity;
  }

  @Provides
  public final TourDetailsActivity provideActivity() {
    return activity;
  }

  /**
   * The arguments follow the TourPresenterImpl constructor, not this method's parameter order:
   * getFavoriteState is passed fourth, ahead of addFavorite and removeFavorite. The false then
   * sits nineteenth, after all eighteen dependencies, and 262144 is 1 shifted left by 18, the mask
   * bit for that position. Adding a dependency before the flag shifts the flag's position, so the
   * mask must double to stay on it.
   */
  @Provides
  public final TourPresenter provideTourDetailsPresenter(DisposableHost subscriber,
      BrandingManager brandingService, GetAllItemsSingleUseCase getSavedCriteria,
      AddFavorite addFavorite, RemoveFavoriteUseCase removeFavorite,
      IsFavorite getFavoriteState,
      Mapper<MediaEntity, MediaViewModel> mediaMapper, StartTour startTour,
      StopTour stopTour, RestartTour updateStartedTour,
      FetchDebugScoringAlt getTourScores, ErrorReporter errorReportService,
      DownloadStatusUseCase startTourDownload,
      LudicScoreSyncUseCase syncLudicScores, SendOpinion sendOpinion,
      GetUserOpinion getUserPreviousOpinion,
      DeleteOpinion syncOpinionsIfNeeded,
      TourSyncUseCase syncAndGetTour) {
    // the mask argument makes the trailing flag take its declared default
    return new TourPresenterImpl(subscriber, brandingService, getSavedCriteria, getFavoriteState,
                                 addFavorite, removeFavorite, mediaMapper, startTour, stopTour,
                                 updateStartedTour, getTourScores, errorReportService,
                                 startTourDownload, syncLudicScores, sendOpinion,
                                 getUserPreviousOpinion, syncOpinionsIfNeeded, syncAndGetTour,
                                 false, 262144, null);
  }

  @Provides
  public final TourView provideTourDetailsView(TourPresenter presenter,
      AnalyticsTracker trackingService,
      PermissionRequester permissionChecker) {
    // The activity is the module field, the same instance provideActivity returns, rather than a
    // value injected into this method.
    return new TourDetailsView(activity, presenter, trackingService, permissionChecker);
  }
}
