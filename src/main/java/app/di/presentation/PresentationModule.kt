package app.di.presentation;

import dagger.Module;
import dagger.Provides;

import app.branding.BrandingManager;
import app.tourism.core.domain.location.GeoCoderService;
import app.data.service.NavigationService;
import app.tour.usecase.AddFavorite;
import app.tour.usecase.CheckAppUpdate;
import app.tourism.core.domain.usecase.GetCriteria;
import app.tourism.core.domain.usecase.GetCriteriaCompletion;
import app.tourism.core.domain.usecase.GetCriteriaLocationCityToTweet;
import app.tourism.core.domain.usecase.GetDistanceCalculationPolicy;
import app.tourism.core.domain.usecase.GetEvents;
import app.tour.usecase.GetFavorites;
import app.tourism.core.domain.usecase.GetPartner;
import app.tourism.core.domain.usecase.GetPois;
import app.tourism.core.domain.usecase.GetThemes;
import app.tourism.core.domain.usecase.GetTourInProgress;
import app.tourism.core.domain.usecase.GetTours;
import app.tourism.core.domain.usecase.SaveCriteria;
import app.tour.usecase.StopTour;
import app.tourism.core.domain.usecase.UpdateDistanceCalculationPolicy;
import app.tourism.core.domain.usecase.notification.GetCityNotificationConfigUseCase;
import app.tourism.core.domain.usecase.notification.GetPoiNotificationConfigUseCase;
import app.tourism.core.domain.usecase.notification.GetTourNotificationConfigUseCase;
import app.tourism.core.domain.usecase.notification.UpdateCityNotificationConfigUseCase;
import app.tourism.core.domain.usecase.notification.UpdatePoiNotificationConfigUseCase;
import app.tourism.core.domain.usecase.notification.UpdateTourNotificationConfigUseCase;
import app.tour.download2.DownloadObserverUseCase;
import app.tour.download2.TourDownloadUseCase;
import app.tourism.core.domain.usecase.showcase.CompleteProfileShowcaseUseCase;
import app.tourism.core.domain.usecase.showcase.ShouldShowUserProfileShowcase;
import app.tourism.core.domain.usecase.sync.DataSourceSynchronizer;
import app.tourism.core.domain.usecase.sync.ToursListSyncUseCase;
import app.tourism.core.domain.usecase.user.GetUserProfile;
import app.tourism.core.domain.usecase.user.SaveUserProfile;
import app.tourism.core.domain.usecase.user.SetIsReachableByCommercial;
import app.view.lifecycle.DisposableHost;
import app.location.permission.PermissionRequester;
import app.ui.transition.ListenerRegistry;
import app.ui.transition.ListenerRegistryImpl;
import app.tourism.core.platform.tracking.TrackingService;
import fr.galmezo.apptourism.presentation.activity.HomeActivity;
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelPresenter;
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelView;
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelViewContract;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires.CriteriaTabDesiresContract;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires.CriteriaTabDesiresPresenter;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires.CriteriaTabDesiresView;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires.CriteriaTabDesiresViewContract;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabother.CriteriaTabOtherContract;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabother.CriteriaTabOtherPresenter;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabother.CriteriaTabOtherView;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabother.CriteriaTabOtherViewContract;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile.CriteriaTabProfilePresenter;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile.CriteriaTabProfilePresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile.CriteriaTabProfileView;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile.CriteriaTabProfileViewContract;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere.CriteriaTabWherePresenter;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere.CriteriaTabWherePresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere.CriteriaTabWhereView;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere.CriteriaTabWhereViewContract;
import fr.galmezo.apptourism.presentation.mvp.explore.container.ExploreContainerPresenter;
import fr.galmezo.apptourism.presentation.mvp.explore.container.ExploreContainerPresenterContract;
import fr.galmezo.apptourism.presentation.mvp.explore.container.ExploreContainerView;
import fr.galmezo.apptourism.presentation.mvp.explore.container.ExploreContainerViewContract;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingPresenter;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingView;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingViewContract;
import fr.galmezo.apptourism.presentation.mvp.favorites.FavoriteListingPresenter;
import fr.galmezo.apptourism.presentation.mvp.favorites.FavoriteListingPresenterContract;
import fr.galmezo.apptourism.presentation.mvp.favorites.FavoriteListingView;
import fr.galmezo.apptourism.presentation.mvp.favorites.FavoriteListingViewContract;
import fr.galmezo.apptourism.presentation.mvp.favoritesroot.FavoritesRootPresenter;
import fr.galmezo.apptourism.presentation.mvp.favoritesroot.FavoritesRootPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.favoritesroot.FavoritesRootView;
import fr.galmezo.apptourism.presentation.mvp.favoritesroot.FavoritesRootViewContract;
import fr.galmezo.apptourism.presentation.mvp.forme.FormPresenter;
import fr.galmezo.apptourism.presentation.mvp.forme.FormPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.forme.FormViewContract;
import fr.galmezo.apptourism.presentation.mvp.forme.ForMeView;
import fr.galmezo.apptourism.presentation.mvp.home.HomeMvpPresenter;
import fr.galmezo.apptourism.presentation.mvp.home.HomePresenter;
import fr.galmezo.apptourism.presentation.mvp.home.HomeView;
import fr.galmezo.apptourism.presentation.mvp.home.HomeViewContract;
import fr.galmezo.apptourism.presentation.mvp.more.MorePresenter;
import fr.galmezo.apptourism.presentation.mvp.more.MorePresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.more.MoreView;
import fr.galmezo.apptourism.presentation.mvp.more.MoreViewContract;
import fr.galmezo.apptourism.presentation.mvp.userpresentation.UserPresentationPresenter;
import fr.galmezo.apptourism.presentation.mvp.userpresentation.UserPresentationPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.userpresentation.UserPresentationView;
import fr.galmezo.apptourism.presentation.mvp.userpresentation.UserPresentationViewContract;

@Module
class PresentationModule(private val activity: HomeActivity) {
    /**
     * Makes the activity itself injectable, so other bindings can ask for HomeActivity instead of
     * holding a reference to the module.
     */
    @Provides
    fun provideHomeActivity(): HomeActivity {
        return activity
    }

    /**
     * Like most presenters here, it takes the DisposableHost and the BrandingManager.
     * Subscriptions it opens are handed to that host rather than owned by the presenter.
     */
    @Provides
    fun provideUserPresentationPresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager
    ): UserPresentationPresenter {
        return UserPresentationPresenterImpl(
            subscriber, brandingService
        )
    }

    /**
     * The view gets the activity from the module, not through injection, so callers only supply
     * the presenter.
     */
    @Provides
    fun provideUserPresentationView(
        presenter: UserPresentationPresenter
    ): UserPresentationViewContract {
        return UserPresentationView(activity, presenter)
    }

    @Provides
    fun provideExploreContainerPresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager
    ): ExploreContainerPresenterContract {
        return ExploreContainerPresenter(
            subscriber, brandingService
        )
    }

    /**
     * The four tabs share one contract type, so Dagger resolves each through provideListingView.
     * That method has no scope annotation, so each tab gets its own ListingView and its own
     * ListingPresenter. The order of the arguments to ExploreContainerView (themes, tours, pois,
     * events) decides which tab is which, because the types cannot tell them apart.
     */
    @Provides
    fun provideExploreContainerView(
        presenter: ExploreContainerPresenterContract,
        tabThemes: ListingViewContract,
        tabTours: ListingViewContract,
        tabPois: ListingViewContract,
        tabEvents: ListingViewContract
    ): ExploreContainerViewContract {
        return ExploreContainerView(
            activity,
            presenter,
            tabThemes,
            tabTours,
            tabPois,
            tabEvents
        )
    }

    /**
     * This presenter reads the user profile, unlike the other presenters here, which only take
     * subscriber and branding.
     */
    @Provides
    fun provideFavoritesRootPresenter(
        subscriber: DisposableHost,
        getUserProfile: GetUserProfile
    ): FavoritesRootPresenter {
        return FavoritesRootPresenterImpl(subscriber, getUserProfile)
    }

    /**
     * The favorites screen is composed here from the favorites listing and the user presentation
     * view. Both come from their own provide methods, so changing either binding changes what this
     * root shows.
     */
    @Provides
    fun provideFavoritesRootView(
        presenter: FavoritesRootPresenter,
        favoritesView: FavoriteListingViewContract,
        userPresentationView: UserPresentationViewContract
    ): FavoritesRootViewContract {
        return FavoritesRootView(activity, presenter, favoritesView, userPresentationView)
    }

    /**
     * The argument order must match the ListingPresenterImpl constructor. Several of these use
     * cases are also passed to the ForMe presenter, which builds its own instances because neither
     * method is scoped.
     */
    @Provides
    fun provideListingPresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager,
        getPois: GetPois,
        getTours: GetTours,
        getThemes: GetThemes,
        getEvents: GetEvents,
        getCriteriaCompletion: GetCriteriaCompletion,
        getCityNameToTweet: GetCriteriaLocationCityToTweet
    ): ListingPresenter {
        return ListingPresenterImpl(
            subscriber, brandingService, getPois, getTours,
            getThemes, getEvents, getCriteriaCompletion, getCityNameToTweet
        )
    }

    /**
     * The ListenerRegistry comes from provideProTipsActionsNotifier. Without a scope, this view
     * and HomeView each receive a separate ListenerRegistryImpl.
     */
    @Provides
    fun provideListingView(
        presenter: ListingPresenter,
        trackingService: TrackingService,
        proTipsActionsNotifier: ListenerRegistry
    ): ListingViewContract {
        return ListingView(activity, presenter, trackingService, proTipsActionsNotifier)
    }

    /**
     * The sync use case is handed to the favorites presenter alongside the listing query. The
     * parameter names describe the roles the presenter gives them, not the type names.
     */
    @Provides
    fun provideFavoriteListingPresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager,
        getFavoriteListing: GetFavorites,
        synchroFavoritesIfNeeded: ToursListSyncUseCase,
        removeFavorite: AddFavorite
    ): FavoriteListingPresenterContract {
        return FavoriteListingPresenter(
            subscriber, brandingService,
            getFavoriteListing, synchroFavoritesIfNeeded, removeFavorite
        )
    }

    @Provides
    fun provideFavoriteListingView(
        presenter: FavoriteListingPresenterContract,
        trackingService: TrackingService
    ): FavoriteListingViewContract {
        return FavoriteListingView(
            activity,
            presenter,
            trackingService
        )
    }

    /**
     * The home presenter gets both the showcase check and its completion use case, plus the app
     * update check. Keep the constructor order subscriber, branding, showcase check, showcase
     * completion, update check.
     */
    @Provides
    fun provideHomePresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager,
        shouldShowProfileShowcase: ShouldShowUserProfileShowcase,
        completeProfileShowcase: CompleteProfileShowcaseUseCase,
        checkAppUpdate: CheckAppUpdate
    ): HomeMvpPresenter {
        return HomePresenter(
            subscriber, brandingService, shouldShowProfileShowcase,
            completeProfileShowcase, checkAppUpdate
        )
    }

    /**
     * Returns a new ListenerRegistryImpl on every request, since no scope is declared.
     */
    @Provides
    fun provideProTipsActionsNotifier(): ListenerRegistry {
        return ListenerRegistryImpl()
    }

    /**
     * HomeView is the root of the graph built here. Asking for it pulls in every tab view, the
     * criteria panel and, through them, every presenter in this module.
     */
    @Provides
    fun provideHomeView(
        presenter: HomeMvpPresenter,
        exploreContainerView: ExploreContainerViewContract,
        forMeView: FormViewContract,
        favoritesRootView: FavoritesRootViewContract,
        moreView: MoreViewContract,
        criteriaPanelView: CriteriaPanelViewContract,
        proTipsActionsNotifier: ListenerRegistry
    ): HomeViewContract {
        return HomeView(
            activity, presenter, exploreContainerView, forMeView,
            favoritesRootView, moreView, criteriaPanelView, proTipsActionsNotifier
        )
    }

    /**
     * The four criteria tabs have distinct contract types, so unlike the explore tabs, their order
     * cannot be mixed up by Dagger.
     */
    @Provides
    fun provideCriteriaPanelView(
        presenter: CriteriaPanelPresenter,
        trackingService: TrackingService,
        tabProfileView: CriteriaTabProfileViewContract,
        tabDesiresView: CriteriaTabDesiresViewContract,
        tabWhereView: CriteriaTabWhereViewContract,
        tabOtherView: CriteriaTabOtherViewContract
    ): CriteriaPanelViewContract {
        return CriteriaPanelView(
            activity, presenter, trackingService,
            tabProfileView, tabDesiresView, tabWhereView, tabOtherView
        )
    }

    @Provides
    fun provideCriteriaTabProfilePresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager
    ): CriteriaTabProfilePresenter {
        return CriteriaTabProfilePresenterImpl(
            subscriber, brandingService
        )
    }

    @Provides
    fun provideCriteriaTabProfileView(
        presenter: CriteriaTabProfilePresenter
    ): CriteriaTabProfileViewContract {
        return CriteriaTabProfileView(activity, presenter)
    }

    @Provides
    fun provideCriteriaTabDesiresPresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager
    ): CriteriaTabDesiresContract {
        return CriteriaTabDesiresPresenter(
            subscriber, brandingService
        )
    }

    @Provides
    fun provideCriteriaTabDesiresView(
        presenter: CriteriaTabDesiresContract
    ): CriteriaTabDesiresViewContract {
        return CriteriaTabDesiresView(activity, presenter)
    }

    /**
     * This is the only criteria tab presenter with location and geocoding dependencies.
     * NavigationService is passed as the location service.
     */
    @Provides
    fun provideCriteriaTabWherePresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager,
        locationService: NavigationService,
        geoCoderService: GeoCoderService
    ): CriteriaTabWherePresenter {
        return CriteriaTabWherePresenterImpl(
            subscriber,
            brandingService,
            locationService,
            geoCoderService
        )
    }

    /**
     * Only this tab view needs PermissionRequester, because it works with the device location.
     */
    @Provides
    fun provideCriteriaTabWhereView(
        presenter: CriteriaTabWherePresenter,
        permissionChecker: PermissionRequester
    ): CriteriaTabWhereViewContract {
        return CriteriaTabWhereView(activity, presenter, permissionChecker)
    }

    @Provides
    fun provideCriteriaTabOtherPresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager
    ): CriteriaTabOtherContract {
        return CriteriaTabOtherPresenter(
            subscriber, brandingService
        )
    }

    @Provides
    fun provideCriteriaTabOtherView(
        presenter: CriteriaTabOtherContract
    ): CriteriaTabOtherViewContract {
        return CriteriaTabOtherView(activity, presenter)
    }

    /**
     * The constructor takes branding before the criteria use cases, an order different from the
     * parameters here. The DataSourceSynchronizer is passed last.
     */
    @Provides
    fun provideCriteriaPanelPresenter(
        subscriber: DisposableHost,
        getSavedCriteria: GetCriteria,
        savedCriteria: SaveCriteria,
        brandingService: BrandingManager,
        observeSyncInProgress: DataSourceSynchronizer
    ): CriteriaPanelPresenter {
        return CriteriaPanelPresenterImpl(
            subscriber, brandingService,
            getSavedCriteria, savedCriteria, observeSyncInProgress
        )
    }

    /**
     * Eleven dependencies are passed in positional order. Several share similar roles, so the
     * order must follow the FormPresenterImpl constructor exactly.
     */
    @Provides
    fun provideForMePresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager,
        getPartner: GetPartner,
        getPois: GetPois,
        getThemes: GetThemes,
        getEvents: GetEvents,
        getTours: GetTours,
        getTourInProgress: GetTourInProgress,
        getCriteriaCompletion: GetCriteriaCompletion,
        getCriteriaLocationCityToTweet: GetCriteriaLocationCityToTweet,
        stopTour: StopTour
    ): FormPresenter {
        return FormPresenterImpl(
            subscriber, brandingService, getPartner, getPois, getThemes,
            getEvents, getTours, getTourInProgress,
            getCriteriaCompletion, getCriteriaLocationCityToTweet, stopTour
        )
    }

    /**
     * The provided type is FormViewContract while the implementation is ForMeView. HomeView asks
     * for FormViewContract, so that name must stay in step.
     */
    @Provides
    fun provideForMeView(
        presenter: FormPresenter,
        trackingService: TrackingService,
        proTipsActionsNotifier: ListenerRegistry
    ): FormViewContract {
        return ForMeView(activity, presenter, trackingService, proTipsActionsNotifier)
    }

    /**
     * Fifteen positional arguments. The notification get and update use cases go in tour, poi,
     * city order, and the profile, distance policy and download use cases follow in the order
     * listed.
     */
    @Provides
    fun provideMorePresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager,
        getTourNotificationConfig: GetTourNotificationConfigUseCase,
        getPoiNotificationConfig: GetPoiNotificationConfigUseCase,
        getCityNotificationConfig: GetCityNotificationConfigUseCase,
        updateTourNotificationConfig: UpdateTourNotificationConfigUseCase,
        updatePoiNotificationConfig: UpdatePoiNotificationConfigUseCase,
        updateCityNotificationConfig: UpdateCityNotificationConfigUseCase,
        getUserProfile: GetUserProfile,
        saveUserProfile: SaveUserProfile,
        setUserReachableForCommercial: SetIsReachableByCommercial,
        getDistanceCalculationPolicy: GetDistanceCalculationPolicy,
        saveDistanceCalculationPolicy: UpdateDistanceCalculationPolicy,
        getDownloadStatus: TourDownloadUseCase,
        deleteOfflineData: DownloadObserverUseCase
    ): MorePresenter {
        return MorePresenterImpl(
            subscriber, brandingService,
            getTourNotificationConfig,
            getPoiNotificationConfig,
            getCityNotificationConfig,
            updateTourNotificationConfig,
            updatePoiNotificationConfig,
            updateCityNotificationConfig,
            getUserProfile, saveUserProfile, setUserReachableForCommercial,
            getDistanceCalculationPolicy, saveDistanceCalculationPolicy,
            getDownloadStatus,
            deleteOfflineData
        )
    }

    @Provides
    fun provideMoreView(
        presenter: MorePresenter,
        trackingService: TrackingService
    ): MoreViewContract {
        return MoreView(activity, presenter, trackingService)
    }
}
