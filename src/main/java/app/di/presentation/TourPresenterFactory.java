/*
 * Supplies the tour presenter, which needs the module plus eighteen suppliers of use cases and
 * services. Construction and create() only record these suppliers, and all resolution happens
 * inside get(). get() passes the stored suppliers to proxyProvideTourPresenter, which calls get()
 * on each once in declaration order. It forwards the resolved instances to provideTourPresenter,
 * which invokes TourDetailsModule.provideTourDetailsPresenter. The module takes the two favorite
 * use cases in the opposite order from this class, and provideTourPresenter is where that
 * reordering happens.
 */
package app.di.presentation;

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
import e.a.b.d.d.opinion.DeleteOpinion;
import e.a.b.d.d.opinion.GetUserOpinion;
import e.a.b.d.d.opinion.SendOpinion;
import app.tour.progress.LudicScoreSyncUseCase;
import e.a.b.d.d.scoring.FetchDebugScoringAlt;
import app.tour.sync.TourSyncUseCase;
import app.crashreport.ErrorReporter;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.presentation.mvp.tour.TourPresenter;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

import javax.inject.Provider;

public final class TourPresenterFactory implements Provider {
   /**
    * Its provideTourDetailsPresenter method builds the presenter; a null module fails only when
    * get() runs, not at construction.
    */
   private final TourDetailsModule module;
   private final Provider<DisposableHost> app;
   /**
    * Supplies the BrandingManager, which is the second argument to the module after the host.
    */
   private final Provider<BrandingManager> repositoryProvider;
   private final Provider<GetAllItemsSingleUseCase> tourRepositoryProvider;
   /**
    * The remove supplier comes before the add supplier here and in every signature of this class;
    * only the call into the module swaps them.
    */
   private final Provider<RemoveFavoriteUseCase> removeFavoriteProvider;
   private final Provider<AddFavorite> addFavoriteProvider;
   private final Provider<IsFavorite> isFavoriteProvider;
   /**
    * Supplier of the MediaEntity to MediaViewModel mapper; its type arguments must match the
    * module parameter for the call to compile.
    */
   private final Provider<Mapper<MediaEntity, MediaViewModel>> mediaMapperProvider;
   private final Provider<StartTour> startTourProvider;
   private final Provider<StopTour> stopTourProvider;
   private final Provider<RestartTour> restartTourProvider;
   private final Provider<FetchDebugScoringAlt> fetchDebugScoringAltProvider;
   private final Provider<ErrorReporter> errorReporterProvider;
   private final Provider<DownloadStatusUseCase> downloadStatusProvider;
   private final Provider<LudicScoreSyncUseCase> ludicScoreSyncProvider;
   private final Provider<SendOpinion> sendOpinionProvider;
   private final Provider<GetUserOpinion> getUserOpinionProvider;
   private final Provider<DeleteOpinion> deleteOpinionProvider;
   private final Provider<TourSyncUseCase> tourSyncProvider;

   /**
    * Stores every supplier without null checks or resolution. Keep the parameter order in sync
    * with create(), the proxy method and get(), since each of them passes all nineteen values
    * positionally.
    */
   public TourPresenterFactory(TourDetailsModule module, Provider<DisposableHost> app, Provider<BrandingManager> repositoryProvider, Provider<GetAllItemsSingleUseCase> tourRepositoryProvider, Provider<RemoveFavoriteUseCase> removeFavoriteProvider, Provider<AddFavorite> addFavoriteProvider, Provider<IsFavorite> isFavoriteProvider, Provider<Mapper<MediaEntity, MediaViewModel>> mediaMapperProvider, Provider<StartTour> startTourProvider, Provider<StopTour> stopTourProvider, Provider<RestartTour> restartTourProvider, Provider<FetchDebugScoringAlt> fetchDebugScoringAltProvider, Provider<ErrorReporter> errorReporterProvider, Provider<DownloadStatusUseCase> downloadStatusProvider, Provider<LudicScoreSyncUseCase> ludicScoreSyncProvider, Provider<SendOpinion> sendOpinionProvider, Provider<GetUserOpinion> getUserOpinionProvider, Provider<DeleteOpinion> deleteOpinionProvider, Provider<TourSyncUseCase> tourSyncProvider) {
      this.module = module;
      this.app = app;
      this.repositoryProvider = repositoryProvider;
      this.tourRepositoryProvider = tourRepositoryProvider;
      this.removeFavoriteProvider = removeFavoriteProvider;
      this.addFavoriteProvider = addFavoriteProvider;
      this.isFavoriteProvider = isFavoriteProvider;
      this.mediaMapperProvider = mediaMapperProvider;
      this.startTourProvider = startTourProvider;
      this.stopTourProvider = stopTourProvider;
      this.restartTourProvider = restartTourProvider;
      this.fetchDebugScoringAltProvider = fetchDebugScoringAltProvider;
      this.errorReporterProvider = errorReporterProvider;
      this.downloadStatusProvider = downloadStatusProvider;
      this.ludicScoreSyncProvider = ludicScoreSyncProvider;
      this.sendOpinionProvider = sendOpinionProvider;
      this.getUserOpinionProvider = getUserOpinionProvider;
      this.deleteOpinionProvider = deleteOpinionProvider;
      this.tourSyncProvider = tourSyncProvider;
   }

   /**
    * Returns a new factory built by the constructor with the same arguments in the same order.
    */
   public static TourPresenterFactory create(TourDetailsModule module, Provider<DisposableHost> app, Provider<BrandingManager> repositoryProvider, Provider<GetAllItemsSingleUseCase> tourRepositoryProvider, Provider<RemoveFavoriteUseCase> removeFavoriteProvider, Provider<AddFavorite> addFavoriteProvider, Provider<IsFavorite> isFavoriteProvider, Provider<Mapper<MediaEntity, MediaViewModel>> mediaMapperProvider, Provider<StartTour> startTourProvider, Provider<StopTour> stopTourProvider, Provider<RestartTour> restartTourProvider, Provider<FetchDebugScoringAlt> fetchDebugScoringAltProvider, Provider<ErrorReporter> errorReporterProvider, Provider<DownloadStatusUseCase> downloadStatusProvider, Provider<LudicScoreSyncUseCase> ludicScoreSyncProvider, Provider<SendOpinion> sendOpinionProvider, Provider<GetUserOpinion> getUserOpinionProvider, Provider<DeleteOpinion> deleteOpinionProvider, Provider<TourSyncUseCase> tourSyncProvider) {
      return new TourPresenterFactory(module, app, repositoryProvider, tourRepositoryProvider, removeFavoriteProvider, addFavoriteProvider, isFavoriteProvider, mediaMapperProvider, startTourProvider, stopTourProvider, restartTourProvider, fetchDebugScoringAltProvider, errorReporterProvider, downloadStatusProvider, ludicScoreSyncProvider, sendOpinionProvider, getUserOpinionProvider, deleteOpinionProvider, tourSyncProvider);
   }

   /**
    * Calls get() on all eighteen suppliers exactly once, left to right in parameter order. If one
    * throws, the suppliers after it are not asked and no presenter is built. For example, a
    * failing downloadStatusProvider means ludicScoreSyncProvider through tourSyncProvider are
    * never resolved.
    */
   public static TourPresenter proxyProvideTourPresenter(TourDetailsModule module, Provider<DisposableHost> app, Provider<BrandingManager> repositoryProvider, Provider<GetAllItemsSingleUseCase> tourRepositoryProvider, Provider<RemoveFavoriteUseCase> removeFavoriteProvider, Provider<AddFavorite> addFavoriteProvider, Provider<IsFavorite> isFavoriteProvider, Provider<Mapper<MediaEntity, MediaViewModel>> mediaMapperProvider, Provider<StartTour> startTourProvider, Provider<StopTour> stopTourProvider, Provider<RestartTour> restartTourProvider, Provider<FetchDebugScoringAlt> fetchDebugScoringAltProvider, Provider<ErrorReporter> errorReporterProvider, Provider<DownloadStatusUseCase> downloadStatusProvider, Provider<LudicScoreSyncUseCase> ludicScoreSyncProvider, Provider<SendOpinion> sendOpinionProvider, Provider<GetUserOpinion> getUserOpinionProvider, Provider<DeleteOpinion> deleteOpinionProvider, Provider<TourSyncUseCase> tourSyncProvider) {
      return provideTourPresenter(module, app.get(), repositoryProvider.get(), tourRepositoryProvider.get(), removeFavoriteProvider.get(), addFavoriteProvider.get(), isFavoriteProvider.get(), mediaMapperProvider.get(), startTourProvider.get(), stopTourProvider.get(), restartTourProvider.get(), fetchDebugScoringAltProvider.get(), errorReporterProvider.get(), downloadStatusProvider.get(), ludicScoreSyncProvider.get(), sendOpinionProvider.get(), getUserOpinionProvider.get(), deleteOpinionProvider.get(), tourSyncProvider.get());
   }

   /**
    * Takes already resolved instances, so it can be called without a factory or suppliers. It
    * forwards them in the module's order, where addFavorite comes before removeFavoriteUseCase;
    * keep that swap if either signature changes.
    */
   public static TourPresenter provideTourPresenter(TourDetailsModule module, DisposableHost disposableHost, BrandingManager brandingManager, GetAllItemsSingleUseCase getAllItemsSingleUseCase, RemoveFavoriteUseCase removeFavoriteUseCase, AddFavorite addFavorite, IsFavorite isFavorite, Mapper<MediaEntity, MediaViewModel> mediaMapper, StartTour startTour, StopTour stopTour, RestartTour restartTour, FetchDebugScoringAlt fetchDebugScoringAlt, ErrorReporter errorReporter, DownloadStatusUseCase downloadStatusUseCase, LudicScoreSyncUseCase ludicScoreSyncUseCase, SendOpinion sendOpinion, GetUserOpinion getUserOpinion, DeleteOpinion deleteOpinion, TourSyncUseCase tourSyncUseCase) {
      // A null result from TourDetailsModule throws here with the message below rather than returning
      // null to the caller.
      return (TourPresenter)Preconditions.checkNotNull(module.provideTourDetailsPresenter(disposableHost, brandingManager, getAllItemsSingleUseCase, addFavorite, removeFavoriteUseCase, isFavorite, mediaMapper, startTour, stopTour, restartTour, fetchDebugScoringAlt, errorReporter, downloadStatusUseCase, ludicScoreSyncUseCase, sendOpinion, getUserOpinion, deleteOpinion, tourSyncUseCase), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public TourPresenter get() {
      // Each call asks every supplier again and reaches the module again; this class keeps no
      // presenter between calls.
      return proxyProvideTourPresenter(this.module, this.app, this.repositoryProvider, this.tourRepositoryProvider, this.removeFavoriteProvider, this.addFavoriteProvider, this.isFavoriteProvider, this.mediaMapperProvider, this.startTourProvider, this.stopTourProvider, this.restartTourProvider, this.fetchDebugScoringAltProvider, this.errorReporterProvider, this.downloadStatusProvider, this.ludicScoreSyncProvider, this.sendOpinionProvider, this.getUserOpinionProvider, this.deleteOpinionProvider, this.tourSyncProvider);
   }
}
