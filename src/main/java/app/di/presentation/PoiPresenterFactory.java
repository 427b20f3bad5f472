/*
 * Constructs a PoiPresenter from thirteen dependencies by calling
 * PoiDetailsModule.providePoiDetailsPresenter. They are a lifecycle host, a branding manager,
 * review, item, favorite, opinion, debug-scoring and sync use cases, and a mapper typed over
 * MediaEntity and MediaViewModel. They are stored as providers and resolved on each get through
 * providePresenter. providePresenterInstance then calls the module and null-checks the presenter.
 * No result is cached between calls.
 */
package app.di.presentation;

import app.data.mapper.Mapper;
import app.tour.usecase.AddFavorite;
import app.tour.usecase.GetAllItemsSingleUseCase;
import app.tour.usecase.GetReviewsUseCase;
import app.tour.usecase.IsFavorite;
import app.tour.usecase.RemoveFavoriteUseCase;
import app.branding.BrandingManager;
import app.tour.sync.PoiSyncUseCase;
import app.view.lifecycle.DisposableHost;
import dagger.internal.Preconditions;
import e.a.b.d.d.opinion.DeleteOpinion;
import e.a.b.d.d.opinion.GetUserOpinion;
import e.a.b.d.d.opinion.SendOpinion;
import e.a.b.d.d.scoring.FetchDebugScoring;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.presentation.mvp.poi.PoiPresenter;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;

import javax.inject.Provider;

public final class PoiPresenterFactory implements Provider {
    /**
     * Only read in providePresenterInstance, so a null module surfaces there as a
     * NullPointerException, after all thirteen providers have been resolved.
     */
    private final PoiDetailsModule module;

    private final Provider<DisposableHost> disposableHostProvider;

    private final Provider<BrandingManager> brandingManagerProvider;

    private final Provider<GetReviewsUseCase> getReviewsUseCaseProvider;

    private final Provider<GetAllItemsSingleUseCase> getAllItemsSingleUseCaseProvider;

    /**
     * The three favorite providers (is, remove, add) are resolved fifth to seventh on each get.
     */
    private final Provider<IsFavorite> isFavoriteProvider;

    private final Provider<RemoveFavoriteUseCase> removeFavoriteUseCaseProvider;

    private final Provider<AddFavorite> addFavoriteProvider;

    private final Provider<FetchDebugScoring> fetchDebugScoringProvider;

    /**
     * The only generic dependency. Its provider must yield exactly Mapper<MediaEntity,
     * MediaViewModel> to match the module method's parameter.
     */
    private final Provider<Mapper<MediaEntity, MediaViewModel>> mapperProvider;

    /**
     * The send, get and delete opinion providers are resolved consecutively, tenth to twelfth, on
     * each get.
     */
    private final Provider<SendOpinion> sendOpinionProvider;

    private final Provider<GetUserOpinion> getUserOpinionProvider;

    private final Provider<DeleteOpinion> deleteOpinionProvider;

    private final Provider<PoiSyncUseCase> poiSyncUseCaseProvider;

    /**
     * Stores providers only. Nothing is resolved until get or providePresenter runs.
     */
    public PoiPresenterFactory(PoiDetailsModule module,
            Provider<DisposableHost> disposableHostProvider,
            Provider<BrandingManager> brandingManagerProvider,
            Provider<GetReviewsUseCase> getReviewsUseCaseProvider,
            Provider<GetAllItemsSingleUseCase> getAllItemsSingleUseCaseProvider,
            Provider<IsFavorite> isFavoriteProvider,
            Provider<RemoveFavoriteUseCase> removeFavoriteUseCaseProvider,
            Provider<AddFavorite> addFavoriteProvider,
            Provider<FetchDebugScoring> fetchDebugScoringProvider,
            Provider<Mapper<MediaEntity, MediaViewModel>> mapperProvider,
            Provider<SendOpinion> sendOpinionProvider,
            Provider<GetUserOpinion> getUserOpinionProvider,
            Provider<DeleteOpinion> deleteOpinionProvider,
            Provider<PoiSyncUseCase> poiSyncUseCaseProvider) {
        this.module = module;
        this.disposableHostProvider = disposableHostProvider;
        this.brandingManagerProvider = brandingManagerProvider;
        this.getReviewsUseCaseProvider = getReviewsUseCaseProvider;
        this.getAllItemsSingleUseCaseProvider = getAllItemsSingleUseCaseProvider;
        this.isFavoriteProvider = isFavoriteProvider;
        this.removeFavoriteUseCaseProvider = removeFavoriteUseCaseProvider;
        this.addFavoriteProvider = addFavoriteProvider;
        this.fetchDebugScoringProvider = fetchDebugScoringProvider;
        this.mapperProvider = mapperProvider;
        this.sendOpinionProvider = sendOpinionProvider;
        this.getUserOpinionProvider = getUserOpinionProvider;
        this.deleteOpinionProvider = deleteOpinionProvider;
        this.poiSyncUseCaseProvider = poiSyncUseCaseProvider;
    }

    @Override
    public PoiPresenter get() {
        // Passes providers, not values, so every get performs all thirteen lookups again before
        // the module is called.
        return providePresenter(module, disposableHostProvider, brandingManagerProvider, getReviewsUseCaseProvider, getAllItemsSingleUseCaseProvider, isFavoriteProvider, removeFavoriteUseCaseProvider, addFavoriteProvider, fetchDebugScoringProvider, mapperProvider, sendOpinionProvider, getUserOpinionProvider, deleteOpinionProvider, poiSyncUseCaseProvider);
    }

    public static PoiPresenterFactory create(PoiDetailsModule module,
            Provider<DisposableHost> disposableHostProvider,
            Provider<BrandingManager> brandingManagerProvider,
            Provider<GetReviewsUseCase> getReviewsUseCaseProvider,
            Provider<GetAllItemsSingleUseCase> getAllItemsSingleUseCaseProvider,
            Provider<IsFavorite> isFavoriteProvider,
            Provider<RemoveFavoriteUseCase> removeFavoriteUseCaseProvider,
            Provider<AddFavorite> addFavoriteProvider,
            Provider<FetchDebugScoring> fetchDebugScoringProvider,
            Provider<Mapper<MediaEntity, MediaViewModel>> mapperProvider,
            Provider<SendOpinion> sendOpinionProvider,
            Provider<GetUserOpinion> getUserOpinionProvider,
            Provider<DeleteOpinion> deleteOpinionProvider,
            Provider<PoiSyncUseCase> poiSyncUseCaseProvider) {
        // Static counterpart of the constructor, with identical parameter order.
        return new PoiPresenterFactory(module, disposableHostProvider, brandingManagerProvider, getReviewsUseCaseProvider, getAllItemsSingleUseCaseProvider, isFavoriteProvider, removeFavoriteUseCaseProvider, addFavoriteProvider, fetchDebugScoringProvider, mapperProvider, sendOpinionProvider, getUserOpinionProvider, deleteOpinionProvider, poiSyncUseCaseProvider);
    }

    public static PoiPresenter providePresenter(PoiDetailsModule module,
            Provider<DisposableHost> disposableHostProvider,
            Provider<BrandingManager> brandingManagerProvider,
            Provider<GetReviewsUseCase> getReviewsUseCaseProvider,
            Provider<GetAllItemsSingleUseCase> getAllItemsSingleUseCaseProvider,
            Provider<IsFavorite> isFavoriteProvider,
            Provider<RemoveFavoriteUseCase> removeFavoriteUseCaseProvider,
            Provider<AddFavorite> addFavoriteProvider,
            Provider<FetchDebugScoring> fetchDebugScoringProvider,
            Provider<Mapper<MediaEntity, MediaViewModel>> mapperProvider,
            Provider<SendOpinion> sendOpinionProvider,
            Provider<GetUserOpinion> getUserOpinionProvider,
            Provider<DeleteOpinion> deleteOpinionProvider,
            Provider<PoiSyncUseCase> poiSyncUseCaseProvider) {
        // Providers are read left to right in declaration order, disposableHost first and
        // poiSyncUseCase last. For example, if isFavoriteProvider throws, the first four have been
        // read, while the remaining eight lookups and the module call are skipped.
        return providePresenterInstance(module, disposableHostProvider.get(), brandingManagerProvider.get(), getReviewsUseCaseProvider.get(), getAllItemsSingleUseCaseProvider.get(), isFavoriteProvider.get(), removeFavoriteUseCaseProvider.get(), addFavoriteProvider.get(), fetchDebugScoringProvider.get(), mapperProvider.get(), sendOpinionProvider.get(), getUserOpinionProvider.get(), deleteOpinionProvider.get(), poiSyncUseCaseProvider.get());
    }

    /**
     * Accepts resolved values for callers that already hold them. None is null-checked before
     * reaching the module.
     */
    public static PoiPresenter providePresenterInstance(PoiDetailsModule module,
            DisposableHost disposableHost, BrandingManager brandingManager,
            GetReviewsUseCase getReviewsUseCase,
            GetAllItemsSingleUseCase getAllItemsSingleUseCase, IsFavorite isFavorite,
            RemoveFavoriteUseCase removeFavoriteUseCase, AddFavorite addFavorite,
            FetchDebugScoring fetchDebugScoring, Mapper<MediaEntity, MediaViewModel> mapper,
            SendOpinion sendOpinion, GetUserOpinion getUserOpinion, DeleteOpinion deleteOpinion,
            PoiSyncUseCase poiSyncUseCase) {
        PoiPresenter poiPresenter = module.providePoiDetailsPresenter(disposableHost, brandingManager, getReviewsUseCase, getAllItemsSingleUseCase, isFavorite, removeFavoriteUseCase, addFavorite, fetchDebugScoring, mapper, sendOpinion, getUserOpinion, deleteOpinion, poiSyncUseCase);
        // Guards the return value only: a null presenter from the module raises
        // NullPointerException with this message.
        Preconditions.checkNotNull(poiPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return poiPresenter;
    }
}
