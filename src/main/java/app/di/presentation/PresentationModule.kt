/*
 * Builds the home screen's tree of presenters and views for one HomeActivity, which the module
 * holds from its constructor and passes as the first argument to every view. Each presenter is
 * built from a DisposableHost plus use cases or services, and all but the favorites root presenter
 * also take a BrandingManager. Each view is built from the activity and its presenter, and some
 * views also take an AnalyticsTracker, a ListenerRegistry or child views. Requesting HomeView2
 * makes Dagger build the whole tree beneath it. No method has a scope annotation, so each
 * injection point gets a newly built object.
 */
package app.di.presentation;

import dagger.Module;
import dagger.Provides;

import app.branding.BrandingManager;
import app.data.service.RecommendationService;
import app.data.service.NavigationService;
import app.tour.usecase.AddFavorite;
import app.tour.usecase.CheckAppUpdate;
import app.tour.usecase.GetAllItemsSingleUseCase;
import app.tour.usecase.GetFeaturedTours;
import app.tour.usecase.CityNameProvider;
import app.tour.usecase.GetCalculationPolicy;
import app.tour.usecase.GetDailyEvents;
import app.tour.usecase.GetFavorites;
import app.tour.usecase.GetPlaces;
import app.tour.usecase.GetPagedListUseCase;
import app.tour.usecase.GetToursPageUseCase;
import app.tour.usecase.ObserveLatestResource;
import app.tour.usecase.GetItemList;
import app.tour.usecase.SaveSearchCriteria;
import app.tour.usecase.StopTour;
import app.tour.usecase.SetCalculationPolicy;
import app.notification.NotificationsEnabledQuery;
import app.notification.PoiNotificationsEnabledQuery;
import app.notification.RegionNotificationsEnabledQuery;
import app.notification.TourNotificationsEnabledSetter;
import app.notification.PoiNotificationsEnabledSetter;
import app.notification.CityNotificationsEnabledSetter;
import app.tour.download2.DownloadObserverUseCase;
import app.tour.download2.TourDownloadUseCase;
import e.a.b.d.d.onboarding.SetProfileComplete;
import e.a.b.d.d.onboarding.ShowcaseProfilePending;
import app.sync.tours.SyncToursUseCase;
import app.sync.tours.DelayedSyncUseCase;
import app.user.session.CurrentUserObserver;
import app.user.session.UserSwitch;
import app.user.session.UserFlagsToggle;
import app.view.lifecycle.DisposableHost;
import app.location.permission.PermissionRequester;
import app.ui.transition.ListenerRegistry;
import app.ui.transition.ListenerRegistryImpl;
import e.a.b.f.tracking.AnalyticsTracker;
import fr.galmezo.apptourism.presentation.activity.HomeActivity;
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelPresenter;
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelView;
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelView2;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires.CriteriaTabDesiresContract;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires.CriteriaTabDesiresPresenter;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires.CriteriaTabDesiresView;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires.CriteriaTabDesiresView2;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabother.CriteriaTabOtherContract;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabother.CriteriaTabOtherPresenter;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabother.CriteriaTabOtherView;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabother.CriteriaTabOtherView2;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile.CriteriaTabProfilePresenter;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile.CriteriaTabProfilePresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile.CriteriaTabProfileView;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile.CriteriaTabProfileView2;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere.CriteriaTabWherePresenter;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere.CriteriaTabWherePresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere.CriteriaTabWhereView;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere.CriteriaTabWhereView2;
import fr.galmezo.apptourism.presentation.mvp.explore.container.ExploreContainerPresenter;
import fr.galmezo.apptourism.presentation.mvp.explore.container.ExploreContainerPresenterContract;
import fr.galmezo.apptourism.presentation.mvp.explore.container.ExploreContainerView;
import fr.galmezo.apptourism.presentation.mvp.explore.container.ExploreContainerViewContract;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingPresenter;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingView;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingView2;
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
import fr.galmezo.apptourism.presentation.mvp.forme.FormView;
import fr.galmezo.apptourism.presentation.mvp.forme.ForMeView;
import fr.galmezo.apptourism.presentation.mvp.home.HomeMvpPresenter;
import fr.galmezo.apptourism.presentation.mvp.home.HomePresenter;
import fr.galmezo.apptourism.presentation.mvp.home.HomeView;
import fr.galmezo.apptourism.presentation.mvp.home.HomeView2;
import fr.galmezo.apptourism.presentation.mvp.more.MorePresenter;
import fr.galmezo.apptourism.presentation.mvp.more.MorePresenter2;
import fr.galmezo.apptourism.presentation.mvp.more.MoreView;
import fr.galmezo.apptourism.presentation.mvp.more.MoreMvpView;
import fr.galmezo.apptourism.presentation.mvp.userpresentation.UserPresentationPresenter;
import fr.galmezo.apptourism.presentation.mvp.userpresentation.UserPresentationPresenterImpl;
import fr.galmezo.apptourism.presentation.mvp.userpresentation.UserPresentationView;
import fr.galmezo.apptourism.presentation.mvp.userpresentation.UserPresentationView2;

/**
 * The constructor takes an argument, so Dagger cannot create this module on its own: the
 * activity's module instance has to be handed to the component when the component is built.
 */
@Module
class PresentationModule(private val activity: HomeActivity) {
    /**
     * Exposes the constructor's activity as a binding, so any class in the graph that injects
     * HomeActivity gets this same instance.
     */
    @Provides
    fun provideHomeActivity(): HomeActivity {
        return activity
    }

    /**
     * Dagger calls this method again for every request of UserPresentationPresenter, so each
     * UserPresentationView2 gets its own UserPresentationPresenterImpl.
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
     * provideFavoritesRootView is the only method in this module that asks for
     * UserPresentationView2.
     */
    @Provides
    fun provideUserPresentationView(
        presenter: UserPresentationPresenter
    ): UserPresentationView2 {
        return UserPresentationView(activity, presenter)
    }

    /**
     * The trailing false is fixed here, as it is for most presenters in this module; this one
     * value affects only the explore container presenter.
     */
    @Provides
    fun provideExploreContainerPresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager
    ): ExploreContainerPresenterContract {
        return ExploreContainerPresenter(
            subscriber, brandingService, false
        )
    }

    /**
     * The four tab parameters have the same type, ListingView2, and no qualifier, so Dagger fills
     * each of them by calling provideListingView. Because that binding is unscoped, the result is
     * four distinct ListingView objects, each with its own ListingPresenter. The themes, tours,
     * POIs and events roles come only from argument position in the call below.
     */
    @Provides
    fun provideExploreContainerView(
        presenter: ExploreContainerPresenterContract,
        tabThemes: ListingView2,
        tabTours: ListingView2,
        tabPois: ListingView2,
        tabEvents: ListingView2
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
     * This is the only presenter here built without a BrandingManager; it takes a
     * CurrentUserObserver in that slot.
     */
    @Provides
    fun provideFavoritesRootPresenter(
        subscriber: DisposableHost,
        getUserProfile: CurrentUserObserver
    ): FavoritesRootPresenter {
        return FavoritesRootPresenterImpl(subscriber, getUserProfile, false)
    }

    /**
     * Composes the favorites tab from two child views, the favorite listing and the user
     * presentation. Each child comes from its own provider here, so building this view also builds
     * their presenters.
     */
    @Provides
    fun provideFavoritesRootView(
        presenter: FavoritesRootPresenter,
        favoritesView: FavoriteListingViewContract,
        userPresentationView: UserPresentationView2
    ): FavoritesRootViewContract {
        return FavoritesRootView(activity, presenter, favoritesView, userPresentationView)
    }

    /**
     * Dagger matches parameters by type, not by name. Here getPois receives GetPagedListUseCase,
     * getTours receives GetItemList, getThemes receives GetToursPageUseCase and
     * getCriteriaCompletion receives GetFeaturedTours. Which constructor slot each one fills
     * depends only on its position in the call below.
     */
    @Provides
    fun provideListingPresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager,
        getPois: GetPagedListUseCase,
        getTours: GetItemList,
        getThemes: GetToursPageUseCase,
        getEvents: GetDailyEvents,
        getCriteriaCompletion: GetFeaturedTours,
        getCityNameToTweet: CityNameProvider
    ): ListingPresenter {
        return ListingPresenterImpl(
            subscriber, brandingService, getPois, getTours,
            getThemes, getEvents, getCriteriaCompletion, getCityNameToTweet, false
        )
    }

    /**
     * Dagger calls this method once for each ListingView2 injection point, which means four times
     * for the explore container.
     */
    @Provides
    fun provideListingView(
        presenter: ListingPresenter,
        trackingService: AnalyticsTracker,
        proTipsActionsNotifier: ListenerRegistry
    ): ListingView2 {
        return ListingView(activity, presenter, trackingService, proTipsActionsNotifier)
    }

    /**
     * Wiring is by type: the AddFavorite use case arrives under the name removeFavorite and
     * DelayedSyncUseCase under synchroFavoritesIfNeeded, and both are passed on in those
     * positions.
     */
    @Provides
    fun provideFavoriteListingPresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager,
        getFavoriteListing: GetFavorites,
        synchroFavoritesIfNeeded: DelayedSyncUseCase,
        removeFavorite: AddFavorite
    ): FavoriteListingPresenterContract {
        return FavoriteListingPresenter(
            subscriber, brandingService,
            getFavoriteListing, synchroFavoritesIfNeeded, removeFavorite, false
        )
    }

    /**
     * Unlike ListingView and ForMeView, this view takes no ListenerRegistry.
     */
    @Provides
    fun provideFavoriteListingView(
        presenter: FavoriteListingPresenterContract,
        trackingService: AnalyticsTracker
    ): FavoriteListingViewContract {
        return FavoriteListingView(
            activity,
            presenter,
            trackingService
        )
    }

    /**
     * After the common pair of DisposableHost and BrandingManager, passes ShowcaseProfilePending,
     * SetProfileComplete and CheckAppUpdate in that order, with no trailing false.
     */
    @Provides
    fun provideHomePresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager,
        shouldShowProfileShowcase: ShowcaseProfilePending,
        completeProfileShowcase: SetProfileComplete,
        checkAppUpdate: CheckAppUpdate
    ): HomeMvpPresenter {
        return HomePresenter(
            subscriber, brandingService, shouldShowProfileShowcase,
            completeProfileShowcase, checkAppUpdate
        )
    }

    /**
     * Unscoped, so HomeView, ForMeView and each ListingView receive their own ListenerRegistryImpl
     * rather than one shared object.
     */
    @Provides
    fun provideProTipsActionsNotifier(): ListenerRegistry {
        return ListenerRegistryImpl()
    }

    /**
     * Top of this module's tree: before this method runs, asking for HomeView2 makes Dagger build
     * the explore container, for-me, favorites root, more and criteria panel views, together with
     * every presenter and tab view beneath them.
     */
    @Provides
    fun provideHomeView(
        presenter: HomeMvpPresenter,
        exploreContainerView: ExploreContainerViewContract,
        forMeView: FormView,
        favoritesRootView: FavoritesRootViewContract,
        moreView: MoreMvpView,
        criteriaPanelView: CriteriaPanelView2,
        proTipsActionsNotifier: ListenerRegistry
    ): HomeView2 {
        return HomeView(
            activity, presenter, exploreContainerView, forMeView,
            favoritesRootView, moreView, criteriaPanelView, proTipsActionsNotifier
        )
    }

    /**
     * Each of the four criteria tab views has its own type and its own provider, so no qualifier
     * is needed. This differs from the explore container, whose ListingView2 tabs are told apart
     * only by position.
     */
    @Provides
    fun provideCriteriaPanelView(
        presenter: CriteriaPanelPresenter,
        trackingService: AnalyticsTracker,
        tabProfileView: CriteriaTabProfileView2,
        tabDesiresView: CriteriaTabDesiresView2,
        tabWhereView: CriteriaTabWhereView2,
        tabOtherView: CriteriaTabOtherView2
    ): CriteriaPanelView2 {
        return CriteriaPanelView(
            activity, presenter, trackingService,
            tabProfileView, tabDesiresView, tabWhereView, tabOtherView
        )
    }

    /**
     * Unlike the desires and other-criteria presenters, this one receives the trailing false.
     */
    @Provides
    fun provideCriteriaTabProfilePresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager
    ): CriteriaTabProfilePresenter {
        return CriteriaTabProfilePresenterImpl(
            subscriber, brandingService, false
        )
    }

    @Provides
    fun provideCriteriaTabProfileView(
        presenter: CriteriaTabProfilePresenter
    ): CriteriaTabProfileView2 {
        return CriteriaTabProfileView(activity, presenter)
    }

    /**
     * Built from the common pair alone, the same way as the other-criteria presenter.
     */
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
    ): CriteriaTabDesiresView2 {
        return CriteriaTabDesiresView(activity, presenter)
    }

    /**
     * NavigationService arrives as locationService and RecommendationService as geoCoderService,
     * passed by position after the common pair and followed by false.
     */
    @Provides
    fun provideCriteriaTabWherePresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager,
        locationService: NavigationService,
        geoCoderService: RecommendationService
    ): CriteriaTabWherePresenter {
        return CriteriaTabWherePresenterImpl(
            subscriber,
            brandingService,
            locationService,
            geoCoderService, false
        )
    }

    /**
     * This is the only criteria tab view that receives a PermissionRequester in addition to its
     * presenter.
     */
    @Provides
    fun provideCriteriaTabWhereView(
        presenter: CriteriaTabWherePresenter,
        permissionChecker: PermissionRequester
    ): CriteriaTabWhereView2 {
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
    ): CriteriaTabOtherView2 {
        return CriteriaTabOtherView(activity, presenter)
    }

    /**
     * The constructor takes branding before the criteria use cases, an order different from the
     * parameters here. The SyncToursUseCase is passed last.
     */
    @Provides
    fun provideCriteriaPanelPresenter(
        subscriber: DisposableHost,
        getSavedCriteria: GetAllItemsSingleUseCase,
        savedCriteria: SaveSearchCriteria,
        brandingService: BrandingManager,
        observeSyncInProgress: SyncToursUseCase
    ): CriteriaPanelPresenter {
        // The order of this method's parameters does not matter, since Dagger resolves them by
        // type; only the argument order in this call has to match the constructor.
        return CriteriaPanelPresenterImpl(
            subscriber, brandingService,
            getSavedCriteria, savedCriteria, observeSyncInProgress
        )
    }

    /**
     * Receives the same six use-case types as ListingPresenter, namely GetPagedListUseCase,
     * GetItemList, GetToursPageUseCase, GetDailyEvents, GetFeaturedTours and CityNameProvider. It
     * also receives GetPlaces, ObserveLatestResource and StopTour. The two presenters share a
     * use-case instance only if that type's own binding is scoped.
     */
    @Provides
    fun provideForMePresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager,
        getPartner: GetPlaces,
        getPois: GetPagedListUseCase,
        getThemes: GetToursPageUseCase,
        getEvents: GetDailyEvents,
        getTours: GetItemList,
        getTourInProgress: ObserveLatestResource,
        getCriteriaCompletion: GetFeaturedTours,
        getCriteriaLocationCityToTweet: CityNameProvider,
        stopTour: StopTour
    ): FormPresenter {
        return FormPresenterImpl(
            subscriber, brandingService, getPartner, getPois, getThemes,
            getEvents, getTours, getTourInProgress,
            getCriteriaCompletion, getCriteriaLocationCityToTweet, stopTour, false
        )
    }

    /**
     * The provided type is FormView while the implementation is ForMeView. HomeView asks
     * for FormView, so that name must stay in step.
     */
    @Provides
    fun provideForMeView(
        presenter: FormPresenter,
        trackingService: AnalyticsTracker,
        proTipsActionsNotifier: ListenerRegistry
    ): FormView {
        return ForMeView(activity, presenter, trackingService, proTipsActionsNotifier)
    }

    /**
     * Names do not show what is injected here. updateTourNotificationConfig receives
     * CityNotificationsEnabledSetter and updateCityNotificationConfig receives
     * TourNotificationsEnabledSetter. getTourNotificationConfig receives
     * RegionNotificationsEnabledQuery. The constructor slot each one fills is set only by its
     * position in the call below.
     */
    @Provides
    fun provideMorePresenter(
        subscriber: DisposableHost,
        brandingService: BrandingManager,
        getTourNotificationConfig: RegionNotificationsEnabledQuery,
        getPoiNotificationConfig: PoiNotificationsEnabledQuery,
        getCityNotificationConfig: NotificationsEnabledQuery,
        updateTourNotificationConfig: CityNotificationsEnabledSetter,
        updatePoiNotificationConfig: PoiNotificationsEnabledSetter,
        updateCityNotificationConfig: TourNotificationsEnabledSetter,
        getUserProfile: CurrentUserObserver,
        saveUserProfile: UserSwitch,
        setUserReachableForCommercial: UserFlagsToggle,
        getDistanceCalculationPolicy: GetCalculationPolicy,
        saveDistanceCalculationPolicy: SetCalculationPolicy,
        getDownloadStatus: TourDownloadUseCase,
        deleteOfflineData: DownloadObserverUseCase
    ): MorePresenter {
        // The fifteen injected dependencies are passed strictly in parameter order, followed by
        // false.
        return MorePresenter2(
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
            deleteOfflineData, false
        )
    }

    /**
     * Besides the activity, this view receives only its presenter and the tracker.
     */
    @Provides
    fun provideMoreView(
        presenter: MorePresenter,
        trackingService: AnalyticsTracker
    ): MoreMvpView {
        return MoreView(activity, presenter, trackingService)
    }
}
