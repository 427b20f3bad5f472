/*
 * Builds the app's object graph: the Builder collects four modules, the constructor stores them,
 * and initialize assigns every root provider field in dependency order, from Context and the HTTP
 * stack through cache data sources, mappers and repositories to use cases. Screens get their
 * objects through create methods that return inner subcomponents; each one reads root providers
 * through AppComponentImpl.this and adds its own presenter and view providers. Android entry
 * points such as the application delegate, services and receivers are filled by the inject
 * methods, some with Lazy handles and some with instances built at call time. The constructor runs
 * initialize, so every root field is set before any subcomponent or inject call.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import androidx.work.RxWorker;
import app.analytics.AnalyticsLogger;
import app.branding.BrandingManager;
import app.cache.query.AreaDataSource;
import app.cache.query.CityDataSource;
import app.cache.query.CriteriaDataSource;
import app.cache.query.FavoriteDataSource;
import app.cache.query.OpinionDataSource;
import app.cache.query.PartnerDataSource;
import app.cache.query.PartnerLookupDataSource;
import app.cache.query.PoiDataSource;
import app.cache.query.ScoredThemeDataSource;
import app.cache.query.SettingsDataSource;
import app.cache.query.TourDataSource;
import app.cache.query.UserDataSource;
import app.cache.refresh.DataRefresher;
import app.cache.refresh.RealmCacheSync;
import app.crashreport.ErrorReporter;
import app.criteria.CriteriaLocationResolver;
import app.criteria.ExpiredCriteriaClearer;
import app.data.mapper.Mapper;
import app.data.region.RegionBuilder;
import app.data.repository2.CategoryRepository;
import app.data.repository2.ChallengeRepository;
import app.data.repository2.ExperienceRepository;
import app.data.repository2.ListingRepository;
import app.data.repository2.LocationRepository;
import app.data.repository2.NameRepository;
import app.data.repository2.PlaceRepository;
import app.data.repository2.PoiRepository;
import app.data.repository2.ProfileRepository;
import app.data.repository2.ReportRepository;
import app.data.repository2.ScoreRepository;
import app.data.repository2.SettingsRepository;
import app.data.repository2.UserRepository;
import app.data.repository2.VisitRepository;
import app.data.service.AnalyticsService;
import app.data.service.ConnectionCallbacks;
import app.data.service.ConnectionService;
import app.data.service.CriteriaService;
import app.data.service.DownloadService;
import app.data.service.ExportService;
import app.data.service.LifecycleService;
import app.data.service.Monitoring;
import app.data.service.NavigationService;
import app.data.service.PermissionChecker;
import app.data.service.PlaybackService;
import app.data.service.RecommendationService;
import app.data.service.RouteService;
import app.data.service.ScheduleService;
import app.data.service.SignalService;
import app.data.service.TrackingService;
import app.di.factory.AggregateRepositoryFactory;
import app.di.factory.AlertFactory;
import app.di.factory.AnswerProviderFactory;
import app.di.factory.AnswerQuestionFactory;
import app.di.factory.ApiClientFactory;
import app.di.factory.ApiFactory;
import app.di.factory.ApiMapperFactory;
import app.di.factory.ApiMapperFactory2;
import app.di.factory.AppModule;
import app.di.factory.AppModule2;
import app.di.factory.AreaDbFactory;
import app.di.factory.AreaRepositoryFactory;
import app.di.factory.AssetDataSourceFactory;
import app.di.factory.AssetManagerFactory;
import app.di.factory.AuthServiceFactory;
import app.di.factory.AuthenticatedOkHttpClientFactory;
import app.di.factory.AuthenticatorFactory;
import app.di.factory.BrandingManagerProviderFactory;
import app.di.factory.CacheAdapterFactory;
import app.di.factory.CacheDaoFactory;
import app.di.factory.CacheFactory;
import app.di.factory.CacheModule;
import app.di.factory.CacheSourceFactory;
import app.di.factory.CachedEntityFactory;
import app.di.factory.CachedOkHttpClientFactory;
import app.di.factory.CityNameProviderFactory;
import app.di.factory.ClassicTourMapperFactory;
import app.di.factory.ClientFactory;
import app.di.factory.CombinedRepositoryProvider;
import app.di.factory.CombinedSourceProvider;
import app.di.factory.CompositeFactory;
import app.di.factory.CompositeSourceFactory;
import app.di.factory.ConfigFactory;
import app.di.factory.ConfigFactory2;
import app.di.factory.ConfigProvider;
import app.di.factory.ConnectionFactory;
import app.di.factory.ContactCacheProvider;
import app.di.factory.ContentFactory;
import app.di.factory.ContentMapperFactory;
import app.di.factory.ContentRecordFactory;
import app.di.factory.ContentStoreFactory;
import app.di.factory.ContextCacheFactory;
import app.di.factory.ContextDataSourceFactory;
import app.di.factory.ContextFactory;
import app.di.factory.ContextRepositoryFactory;
import app.di.factory.ContextServiceFactory;
import app.di.factory.ContextServiceFactory2;
import app.di.factory.ConverterFactory;
import app.di.factory.CriteriaCacheProvider;
import app.di.factory.CriteriaFactory;
import app.di.factory.CrossSellingFactory;
import app.di.factory.DataMapperFactory;
import app.di.factory.DataSourceFactory;
import app.di.factory.DataSourceFactory2;
import app.di.factory.DatabaseFactory;
import app.di.factory.DetailDaoFactory;
import app.di.factory.DetailFactory;
import app.di.factory.DetailMapperFactory;
import app.di.factory.DomainMapperFactory;
import app.di.factory.DtoMapperFactory;
import app.di.factory.FavoriteCacheFactory;
import app.di.factory.FavoriteFactory;
import app.di.factory.FavoriteRepositoryFactory;
import app.di.factory.FavoriteRepositoryFactory2;
import app.di.factory.FeatureFactory;
import app.di.factory.FeatureUseCaseFactory;
import app.di.factory.GatewayFactory;
import app.di.factory.GeocoderMapperFactory;
import app.di.factory.GeocoderProvider;
import app.di.factory.GeocoderRepositoryFactory;
import app.di.factory.GetTourUseCaseFactory;
import app.di.factory.GsonProvider;
import app.di.factory.GsonRepositoryFactory;
import app.di.factory.HandlerFactory;
import app.di.factory.HourPeriodMapperFactory;
import app.di.factory.HttpCacheFactory;
import app.di.factory.HttpClientFactory;
import app.di.factory.IdVizitServiceFactory;
import app.di.factory.InteractorFactory;
import app.di.factory.InteractorFactory2;
import app.di.factory.IsFavoriteFactory;
import app.di.factory.ItineraryMapperFactory;
import app.di.factory.ListBindingFactory;
import app.di.factory.ListingFactory;
import app.di.factory.LocalCatalogFactory;
import app.di.factory.LocalCollectionFactory;
import app.di.factory.LocalDataMapperFactory;
import app.di.factory.LocalDataSourceFactory;
import app.di.factory.LocalEntityFactory;
import app.di.factory.LocalFetcherFactory;
import app.di.factory.LocalLinkFactory;
import app.di.factory.LocalRepositoryProvider;
import app.di.factory.LocalSourceFactory;
import app.di.factory.LocalSourceFactory2;
import app.di.factory.LocalSourceFactory3;
import app.di.factory.LocalSourceProvider;
import app.di.factory.LocationCacheFactory;
import app.di.factory.LudicContentFactory;
import app.di.factory.LudicProgressMapperFactory;
import app.di.factory.LudicPuzzleFactory;
import app.di.factory.LudicRaceMapperFactory;
import app.di.factory.LudicScoreRepositoryFactory;
import app.di.factory.LudicStepInfoFactory;
import app.di.factory.LudicStepQuestionRepositoryFactory;
import app.di.factory.LudicStepQuizRepositoryFactory;
import app.di.factory.LudicStepRacePointRepositoryFactory;
import app.di.factory.LudicStepTripRepositoryFactory;
import app.di.factory.LudicStepsProviderFactory;
import app.di.factory.LudicTourMapperFactory;
import app.di.factory.MapboxServiceFactory;
import app.di.factory.MapperFactory;
import app.di.factory.MapperFactory2;
import app.di.factory.MapperFactory3;
import app.di.factory.MapperFactory4;
import app.di.factory.MascotCacheProvider;
import app.di.factory.MediaDbFactory;
import app.di.factory.MediaMapperFactory;
import app.di.factory.MediaSearchFactory;
import app.di.factory.MergedSourceFactory;
import app.di.factory.ModelFactory;
import app.di.factory.NetworkModule;
import app.di.factory.NetworkServiceFactory;
import app.di.factory.NotificationDbFactory;
import app.di.factory.NotificationFactory;
import app.di.factory.NotificationHelperFactory;
import app.di.factory.OfferFactory;
import app.di.factory.OpeningFactory;
import app.di.factory.OpeningPoiFactory;
import app.di.factory.OpinionCacheFactory;
import app.di.factory.OpinionRepositoryFactory;
import app.di.factory.PairServiceFactory;
import app.di.factory.ParallaxCacheFactory;
import app.di.factory.ParallaxRepositoryFactory;
import app.di.factory.ParallaxRepositoryFactory2;
import app.di.factory.PartnerFactory;
import app.di.factory.PartnerMapperFactory;
import app.di.factory.PartnerRepositoryFactory;
import app.di.factory.PartnerStoreFactory;
import app.di.factory.PlaceDaoFactory;
import app.di.factory.PlaceFactory;
import app.di.factory.PlaceRepositoryFactory;
import app.di.factory.PlaceSourceFactory;
import app.di.factory.PlaybackFactory;
import app.di.factory.PlaybackServiceFactory;
import app.di.factory.PoiCacheFactory;
import app.di.factory.PoiDataSourceProviderFactory;
import app.di.factory.PoiMapperFactory;
import app.di.factory.PoiNotificationRepositoryFactory;
import app.di.factory.PoiRepositoryFactory;
import app.di.factory.ProcessorFactory;
import app.di.factory.ProgressFactory;
import app.di.factory.ProgressRepositoryFactory;
import app.di.factory.QueryFactory;
import app.di.factory.QuizRepositoryFactory;
import app.di.factory.QuizResultFactory;
import app.di.factory.RacePointProgressFactory;
import app.di.factory.RacePointProgressRepositoryFactory;
import app.di.factory.ReadBindingFactory;
import app.di.factory.ReadModelFactory;
import app.di.factory.RecordDaoFactory;
import app.di.factory.RegionRepositoryFactory;
import app.di.factory.RemoteMapperFactory;
import app.di.factory.RemoteServiceFactory;
import app.di.factory.RemoteSourceFactory;
import app.di.factory.ReportFactory;
import app.di.factory.RepositoryFactory;
import app.di.factory.RepositoryFactory2;
import app.di.factory.RepositoryFactory4;
import app.di.factory.RepositoryFactory5;
import app.di.factory.RepositoryHubFactory;
import app.di.factory.RequestMapperProvider;
import app.di.factory.ResponseMapperProvider;
import app.di.factory.ResultAdapterProvider;
import app.di.factory.RetrofitFactory;
import app.di.factory.RetrofitFactory2;
import app.di.factory.RetrofitFactory3;
import app.di.factory.ReviewFactory;
import app.di.factory.RouteFactory;
import app.di.factory.ScheduleFactory;
import app.di.factory.ScoredThemeCacheFactory;
import app.di.factory.ScoredThemeFactory;
import app.di.factory.ScoredThemeMapperFactory;
import app.di.factory.SearchFactory;
import app.di.factory.SearchResultFactory;
import app.di.factory.SendOpinionProviderFactory;
import app.di.factory.ServiceBindingProvider;
import app.di.factory.ServiceFactory;
import app.di.factory.ServiceFactory2;
import app.di.factory.ServiceFactory3;
import app.di.factory.ServiceGatewayFactory;
import app.di.factory.SessionFactory;
import app.di.factory.SessionFactory2;
import app.di.factory.SessionFactory3;
import app.di.factory.SharedPreferencesFactory;
import app.di.factory.SoundStreamingRepositoryFactory;
import app.di.factory.StepCacheProvider;
import app.di.factory.StepDbFactory;
import app.di.factory.StepFactory;
import app.di.factory.StopTourInProgressFactory;
import app.di.factory.StorageFactory;
import app.di.factory.StoreFactory;
import app.di.factory.StreamFactory;
import app.di.factory.StringFactory;
import app.di.factory.SummaryFactory;
import app.di.factory.SyncFactory;
import app.di.factory.SyncFactory2;
import app.di.factory.SyncTaskFactory;
import app.di.factory.SyncTaskFactory2;
import app.di.factory.TaxonomyFactory;
import app.di.factory.TourCacheFactory;
import app.di.factory.TourDaoFactory;
import app.di.factory.TourDownloadUseCaseFactory;
import app.di.factory.TourFactory;
import app.di.factory.TourMapperFactory;
import app.di.factory.TourMapperFactory2;
import app.di.factory.TourNotificationDateQueryFactory;
import app.di.factory.TourProviderFactory;
import app.di.factory.TourRepositoryFactory;
import app.di.factory.TourRepositoryFactory2;
import app.di.factory.TourRepositoryFactory4;
import app.di.factory.TourResumeMapperFactory;
import app.di.factory.TrackingServiceFactory;
import app.di.factory.TupleBindingFactory;
import app.di.factory.UseCaseFactory;
import app.di.factory.UseCaseFactory3;
import app.di.factory.UseCaseFactory4;
import app.di.factory.UseCaseFactory5;
import app.di.factory.UseCaseProvider;
import app.di.factory.UserFlagsToggleFactory;
import app.di.factory.UserRepositoryFactory;
import app.di.factory.UserRepositoryFactory2;
import app.di.factory.UserSourceFactory;
import app.di.factory.ValidatorFactory;
import app.di.factory.ValueBindingFactory;
import app.di.factory.VersionFactory;
import app.di.factory.WriteModelFactory;
import app.di.presentation.ARCalibrationModule;
import app.di.presentation.ARCalibrationViewFactory;
import app.di.presentation.ArViewFactory;
import app.di.presentation.ArcCalibrationPresenterFactory;
import app.di.presentation.CallbackManagerFactory;
import app.di.presentation.CreditsFactory;
import app.di.presentation.CreditsModule;
import app.di.presentation.CriteriaPanelPresenterFactory;
import app.di.presentation.CriteriaPanelViewFactory;
import app.di.presentation.CriteriaPresenterFactory;
import app.di.presentation.CriteriaTabFactory;
import app.di.presentation.CriteriaTabOtherFactory;
import app.di.presentation.CriteriaTabWhereFactory;
import app.di.presentation.CriteriaTabWhereViewFactory;
import app.di.presentation.DynamicLinksModule;
import app.di.presentation.DynamicLinksPresenterFactory;
import app.di.presentation.DynamicLinksViewFactory;
import app.di.presentation.EulaModule;
import app.di.presentation.EulaPresenterFactory;
import app.di.presentation.EulaPresenterFactory2;
import app.di.presentation.ExploreContainerFactory;
import app.di.presentation.ExploreListingFactory;
import app.di.presentation.ExploreListingPresenterFactory;
import app.di.presentation.FavoritesFactory;
import app.di.presentation.FavoritesPresenterFactory;
import app.di.presentation.FavoritesRootPresenterFactory;
import app.di.presentation.FavoritesRootViewFactory;
import app.di.presentation.FormeFactory;
import app.di.presentation.FormePresenterFactory;
import app.di.presentation.HomeViewFactory;
import app.di.presentation.InitializationPresenterFactory;
import app.di.presentation.ListingMapModule;
import app.di.presentation.ListingMapPresenterFactory;
import app.di.presentation.ListingMapViewFactory;
import app.di.presentation.LudicScorePresenterFactory;
import app.di.presentation.LudicTourAnswerFactory;
import app.di.presentation.LudicTourInfoFactory;
import app.di.presentation.LudicTourInfoPresenterFactory;
import app.di.presentation.LudicTourModule;
import app.di.presentation.LudicTourPresenterFactory;
import app.di.presentation.LudicTourPuzzleFactory;
import app.di.presentation.LudicTourQuestionFactory;
import app.di.presentation.LudicTourScorePresenterFactory;
import app.di.presentation.LudicTourViewFactory;
import app.di.presentation.MediaViewerPhotoModule;
import app.di.presentation.MediaViewerPhotoPresenterFactory;
import app.di.presentation.MediaViewerPhotoViewFactory;
import app.di.presentation.MediaViewerPlayerModule;
import app.di.presentation.MediaViewerPlayerPresenterFactory;
import app.di.presentation.MediaViewerPlayerViewFactory;
import app.di.presentation.ModelMapperFactory;
import app.di.presentation.MorePresenterFactory;
import app.di.presentation.MoreViewFactory;
import app.di.presentation.OnBoardingModule;
import app.di.presentation.OnboardingFactory;
import app.di.presentation.OnboardingInitializationFactory;
import app.di.presentation.OnboardingLocationPresenterFactory;
import app.di.presentation.OnboardingLocationViewFactory;
import app.di.presentation.OnboardingNotificationFactory;
import app.di.presentation.OnboardingNotificationPresenterFactory;
import app.di.presentation.OnboardingPresentationFactory;
import app.di.presentation.OnboardingPresenterFactory;
import app.di.presentation.OpinionModule;
import app.di.presentation.ParallaxModule;
import app.di.presentation.ParallaxPresenterFactory;
import app.di.presentation.ParallaxViewFactory;
import app.di.presentation.PartnerDetailsModule;
import app.di.presentation.PartnerDetailsPresenterFactory;
import app.di.presentation.PartnerDetailsPresenterFactory2;
import app.di.presentation.PoiDetailsModule;
import app.di.presentation.PoiPresenterFactory;
import app.di.presentation.PoiViewFactory;
import app.di.presentation.PresentationModule;
import app.di.presentation.ProvideCreditsPresenterFactory;
import app.di.presentation.ProvideExplorePresenterFactory;
import app.di.presentation.ProvideHomePresenterFactory;
import app.di.presentation.ProvideOpinionFactory;
import app.di.presentation.ProvideOpinionPresenterFactory;
import app.di.presentation.ProvideQuizPresenterFactory;
import app.di.presentation.ProvideRaceFactory;
import app.di.presentation.ProvideServiceFactory;
import app.di.presentation.ProvideSignUpFactory;
import app.di.presentation.ProvideSignUpPresenterFactory;
import app.di.presentation.ProvideWebView360PresenterFactory;
import app.di.presentation.PuzzleFactory;
import app.di.presentation.QuizDetailsFactory;
import app.di.presentation.QuizDetailsModule;
import app.di.presentation.QuizDetailsPresenterFactory;
import app.di.presentation.QuizModule;
import app.di.presentation.QuizPresenterFactory;
import app.di.presentation.QuizPresenterFactory2;
import app.di.presentation.QuizScoreModule;
import app.di.presentation.QuizScorePresenterFactory;
import app.di.presentation.QuizScoreViewFactory;
import app.di.presentation.QuizViewFactory;
import app.di.presentation.RaceFactory;
import app.di.presentation.SignInFactory;
import app.di.presentation.SignInModule;
import app.di.presentation.SignInPresenterFactory;
import app.di.presentation.SignUpExternalModule;
import app.di.presentation.SignUpExternalPresenterFactory;
import app.di.presentation.SignUpModule;
import app.di.presentation.SignupExternalPresenterFactory;
import app.di.presentation.StartModule;
import app.di.presentation.StartPresenterFactory;
import app.di.presentation.StaticContentFactory;
import app.di.presentation.StaticContentFactory2;
import app.di.presentation.TabOtherPresenterFactory;
import app.di.presentation.TabProfilePresenterFactory;
import app.di.presentation.TabProfileViewFactory;
import app.di.presentation.ThemeDetailsModule;
import app.di.presentation.ThemeDetailsPresenterFactory;
import app.di.presentation.ThemeDetailsViewFactory;
import app.di.presentation.TimelineStepMapperFactory;
import app.di.presentation.TourArModule;
import app.di.presentation.TourArPresenterFactory;
import app.di.presentation.TourDetailsModule;
import app.di.presentation.TourInProgressFactory;
import app.di.presentation.TourInProgressModule;
import app.di.presentation.TourInProgressPresenterFactory;
import app.di.presentation.TourIndoorPresenterFactory;
import app.di.presentation.TourIndoorViewFactory;
import app.di.presentation.TourOutdoorPresenterFactory;
import app.di.presentation.TourPresenterFactory;
import app.di.presentation.TripFactory;
import app.di.presentation.TripViewFactory;
import app.di.presentation.UserPresentationPresenterFactory;
import app.di.presentation.UserPresentationViewFactory;
import app.di.presentation.WebView360Factory;
import app.di.presentation.WebView360Module;
import app.download.TourDownloadController;
import app.download.service.MapDownloadService;
import app.download.service.MediaDownloadService;
import app.dto.text.TextEntry;
import app.favorite.sync.FavoriteSyncSource;
import app.location.permission.PermissionRequester;
import app.location2.CompassUseCase;
import app.location2.CurrentLocationUseCase;
import app.location2.LocationUpdatesUseCase;
import app.monitoring.command.MonitoringApi;
import app.network.config.ApiConfigProvider;
import app.network.interceptor.BadRequestListener;
import app.network.interceptor.CacheControlInterceptor;
import app.network.interceptor.ErrorResponseInterceptor;
import app.notification.CityNotificationDateQuery;
import app.notification.CityNotificationDateSetter;
import app.notification.CityNotificationsEnabledSetter;
import app.notification.NotificationsEnabledQuery;
import app.notification.PoiNotificationDateQuery;
import app.notification.PoiNotificationDateSetter;
import app.notification.PoiNotificationsEnabledQuery;
import app.notification.PoiNotificationsEnabledSetter;
import app.notification.RegionNotificationsEnabledQuery;
import app.notification.TourNotificationDateQuery;
import app.notification.TourNotificationDateSetter;
import app.notification.TourNotificationsEnabledSetter;
import app.onboarding.OnboardingPresenter;
import app.onboarding.OnboardingView;
import app.opinion.cache.OpinionSource;
import app.score.ScoreCalculator;
import app.sensor.camera.MapNavigationContract;
import app.sync.blocking.SyncExecutor;
import app.sync.tours.DelayedSyncUseCase;
import app.sync.tours.SyncProgressUseCase;
import app.sync.tours.SyncToursUseCase;
import app.sync.tours.TourListSyncUseCase;
import app.tour.consume.TourStepConsumer;
import app.tour.download2.DownloadObserverUseCase;
import app.tour.download2.DownloadStatusUseCase;
import app.tour.download2.TourDownloadUseCase;
import app.tour.progress.LudicScoreSyncUseCase;
import app.tour.progress.LudicScoresUseCase;
import app.tour.progress.StepProgressSyncUseCase;
import app.tour.progress.TourInProgressUseCase;
import app.tour.progress.TourLudUpdate;
import app.tour.progress.TourProgressUpdate;
import app.tour.progress.TourProgressUpdater;
import app.tour.progress.TourProgressUseCase;
import app.tour.progress.TripStartUpdate;
import app.tour.sync.ClearDynamicLinkUseCase;
import app.tour.sync.GetDynamicLinkUseCase;
import app.tour.sync.PoiSyncUseCase;
import app.tour.sync.SaveDynamicLinkUseCase;
import app.tour.sync.TourSyncUseCase;
import app.tour.usecase.AddFavorite;
import app.tour.usecase.CheckAppUpdate;
import app.tour.usecase.CheckScoringEligibility;
import app.tour.usecase.CityNameProvider;
import app.tour.usecase.GetAllItemsSingleUseCase;
import app.tour.usecase.GetAllItemsUseCase;
import app.tour.usecase.GetCalculationPolicy;
import app.tour.usecase.GetDailyEvents;
import app.tour.usecase.GetFavorites;
import app.tour.usecase.GetFeaturedTours;
import app.tour.usecase.GetItemList;
import app.tour.usecase.GetItemsUseCase;
import app.tour.usecase.GetItineraryUseCase;
import app.tour.usecase.GetPagedListUseCase;
import app.tour.usecase.GetPlaces;
import app.tour.usecase.GetPoiNotificationUseCase;
import app.tour.usecase.GetPoiQuizUseCase;
import app.tour.usecase.GetReviewsUseCase;
import app.tour.usecase.GetStaticContent;
import app.tour.usecase.GetStaticContent2;
import app.tour.usecase.GetStepNotificationUseCase;
import app.tour.usecase.GetTourNotification;
import app.tour.usecase.GetTourTitle;
import app.tour.usecase.GetTourUseCase;
import app.tour.usecase.GetToursPageUseCase;
import app.tour.usecase.GetTripUseCase;
import app.tour.usecase.IsFavorite;
import app.tour.usecase.ObserveLatestResource;
import app.tour.usecase.ObserveTourWithStatus;
import app.tour.usecase.RemoveFavoriteUseCase;
import app.tour.usecase.RestartTour;
import app.tour.usecase.SaveSearchCriteria;
import app.tour.usecase.SetCalculationPolicy;
import app.tour.usecase.StartTour;
import app.tour.usecase.StopTour;
import app.tour.usecase.StopTourImplicitly;
import app.tour.usecase.StopTourInProgress;
import app.ui.deeplink.DeepLinkPresenter;
import app.ui.deeplink.DeepLinkView;
import app.ui.transition.ListenerRegistry;
import app.user.session.CurrentUserObserver;
import app.user.session.SignIn;
import app.user.session.SignUp;
import app.user.session.UserFlagsToggle;
import app.user.session.UserSwitch;
import app.view.lifecycle.DisposableHost;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.gson.Gson;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import e.a.b.d.d.onboarding.SetBoardingComplete;
import e.a.b.d.d.onboarding.SetProfileComplete;
import e.a.b.d.d.onboarding.ShouldShowOnBoarding;
import e.a.b.d.d.onboarding.ShowcaseProfilePending;
import e.a.b.d.d.opinion.DeleteOpinion;
import e.a.b.d.d.opinion.GetUserOpinion;
import e.a.b.d.d.opinion.SendOpinion;
import e.a.b.d.d.opinion.SyncAndGetOpinions;
import e.a.b.d.d.scoring.FetchDebugScoring;
import e.a.b.d.d.scoring.FetchDebugScoringAlt;
import e.a.b.d.d.scoring.GetScoringParams;
import e.a.b.f.tracking.AnalyticsTracker;
import fr.galmezo.apptourism.app.MyAppDelegate;
import fr.galmezo.apptourism.app.MyAppDelegateMembersInjector;
import fr.galmezo.apptourism.data.cache.model.AnswerDB;
import fr.galmezo.apptourism.data.cache.model.AreaDB;
import fr.galmezo.apptourism.data.cache.model.ContactDB;
import fr.galmezo.apptourism.data.cache.model.CriteriaDB;
import fr.galmezo.apptourism.data.cache.model.CrossSellingDB;
import fr.galmezo.apptourism.data.cache.model.FavoriteDB;
import fr.galmezo.apptourism.data.cache.model.HourPeriodDB;
import fr.galmezo.apptourism.data.cache.model.ItineraryDB;
import fr.galmezo.apptourism.data.cache.model.LocationDB;
import fr.galmezo.apptourism.data.cache.model.MascotDB;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.NotificationDB;
import fr.galmezo.apptourism.data.cache.model.NotificationMessageDB;
import fr.galmezo.apptourism.data.cache.model.OpeningDB;
import fr.galmezo.apptourism.data.cache.model.ParallaxDB;
import fr.galmezo.apptourism.data.cache.model.PartnerDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.QuestionDB;
import fr.galmezo.apptourism.data.cache.model.QuizDB;
import fr.galmezo.apptourism.data.cache.model.RegionDB;
import fr.galmezo.apptourism.data.cache.model.ScoredThemeDB;
import fr.galmezo.apptourism.data.cache.model.SoundStreamingDB;
import fr.galmezo.apptourism.data.cache.model.TaxonomyDB;
import fr.galmezo.apptourism.data.cache.model.UserDB;
import fr.galmezo.apptourism.data.cache.model.opinion.OpinionDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicContentDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicScoreDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepInfoDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepPuzzleDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepQuestionDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepQuizDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRaceDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRacePointDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepTripDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicProgressDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.LudicStepProgressDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.progress.RacePointProgressDB;
import fr.galmezo.apptourism.data.network.model.mapbox.GeocoderFeature;
import fr.galmezo.apptourism.data.network.model.mapbox.GeocoderResponse;
import fr.galmezo.apptourism.data.network.service.IdVizitService;
import fr.galmezo.apptourism.data.network.service.IdVizitServiceAuthent;
import fr.galmezo.apptourism.data.network.service.MapboxService;
import fr.galmezo.apptourism.data.network.service.ServiceHolder;
import fr.galmezo.apptourism.domain.model.AreaEntity;
import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.ContactEntity;
import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import fr.galmezo.apptourism.domain.model.HourPeriod;
import fr.galmezo.apptourism.domain.model.ItineraryEntity;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.NotificationEntity;
import fr.galmezo.apptourism.domain.model.NotificationMessageEntity;
import fr.galmezo.apptourism.domain.model.ParallaxEntity;
import fr.galmezo.apptourism.domain.model.PartnerEntity;
import fr.galmezo.apptourism.domain.model.PoiEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.Region2;
import fr.galmezo.apptourism.domain.model.SoundStream;
import fr.galmezo.apptourism.domain.model.StaticContent;
import fr.galmezo.apptourism.domain.model.TaxonomyEntity;
import fr.galmezo.apptourism.domain.model.ThemeEntity;
import fr.galmezo.apptourism.domain.model.ThemeResumeEntity;
import fr.galmezo.apptourism.domain.model.UserEntity;
import fr.galmezo.apptourism.domain.model.WebView360Entity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.domain.model.challenge.LudicScoreEntity;
import fr.galmezo.apptourism.domain.model.challenge.MascotEntity;
import fr.galmezo.apptourism.domain.model.crosssell.CrossSellingItem;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteEntity;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteWithContentEntity;
import fr.galmezo.apptourism.domain.model.geocoding.GeoCodingEntity;
import fr.galmezo.apptourism.domain.model.geocoding.ReverseGeoCodingEntity;
import fr.galmezo.apptourism.domain.model.opening.Openable;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;
import fr.galmezo.apptourism.domain.model.opinion.OpinionEntity;
import fr.galmezo.apptourism.domain.model.quiz.Answer;
import fr.galmezo.apptourism.domain.model.quiz.Question;
import fr.galmezo.apptourism.domain.model.quiz.Quiz;
import fr.galmezo.apptourism.domain.model.tour.TourContent;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity;
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicStepProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourInProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.LudicTourProgress;
import fr.galmezo.apptourism.domain.model.tour.challenge.ludic.RacePointProgress;
import fr.galmezo.apptourism.domain.model.tour.step.StepEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepResumeEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepWithMainPoiEntity;
import fr.galmezo.apptourism.presentation.activity.ARCalibrationActivity;
import fr.galmezo.apptourism.presentation.activity.ARCalibrationActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.CreditsActivity;
import fr.galmezo.apptourism.presentation.activity.CreditsActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.DynamicLinksActivity;
import fr.galmezo.apptourism.presentation.activity.DynamicLinksActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.EulaActivity;
import fr.galmezo.apptourism.presentation.activity.EulaActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.HomeActivity;
import fr.galmezo.apptourism.presentation.activity.HomeActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.ListingMapActivity;
import fr.galmezo.apptourism.presentation.activity.ListingMapActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.LudicTourActivity;
import fr.galmezo.apptourism.presentation.activity.LudicTourActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.MediaViewerPhotoActivity;
import fr.galmezo.apptourism.presentation.activity.MediaViewerPhotoActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.MediaViewerPlayerActivity;
import fr.galmezo.apptourism.presentation.activity.MediaViewerPlayerActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.OnBoardingActivity;
import fr.galmezo.apptourism.presentation.activity.OnBoardingActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.OpinionActivity;
import fr.galmezo.apptourism.presentation.activity.OpinionActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.ParallaxActivity;
import fr.galmezo.apptourism.presentation.activity.ParallaxActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.PartnerDetailsActivity;
import fr.galmezo.apptourism.presentation.activity.PartnerDetailsActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.PoiDetailsActivity;
import fr.galmezo.apptourism.presentation.activity.PoiDetailsActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.QuizActivity;
import fr.galmezo.apptourism.presentation.activity.QuizActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.QuizDetailsActivity;
import fr.galmezo.apptourism.presentation.activity.QuizDetailsActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.QuizScoreActivity;
import fr.galmezo.apptourism.presentation.activity.QuizScoreActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.SignInActivity;
import fr.galmezo.apptourism.presentation.activity.SignInActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.SignUpActivity;
import fr.galmezo.apptourism.presentation.activity.SignUpActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.SignUpExternalActivity;
import fr.galmezo.apptourism.presentation.activity.SignUpExternalActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.StartActivity;
import fr.galmezo.apptourism.presentation.activity.StartActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.ThemeDetailsActivity;
import fr.galmezo.apptourism.presentation.activity.ThemeDetailsActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.TourArActivity;
import fr.galmezo.apptourism.presentation.activity.TourArActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.TourDetailsActivity;
import fr.galmezo.apptourism.presentation.activity.TourDetailsActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.TourInProgressActivity;
import fr.galmezo.apptourism.presentation.activity.TourInProgressActivityMembersInjector;
import fr.galmezo.apptourism.presentation.activity.WebView360Activity;
import fr.galmezo.apptourism.presentation.activity.WebView360ActivityMembersInjector;
import fr.galmezo.apptourism.presentation.mvp.arcalibration.ARCalibrationPresenter;
import fr.galmezo.apptourism.presentation.mvp.arcalibration.ARCalibrationViewContract;
import fr.galmezo.apptourism.presentation.mvp.credits.CreditsPresenter;
import fr.galmezo.apptourism.presentation.mvp.credits.CreditsViewContract;
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelPresenter;
import fr.galmezo.apptourism.presentation.mvp.criteria.panel.CriteriaPanelView2;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires.CriteriaTabDesiresContract;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabdesires.CriteriaTabDesiresView2;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabother.CriteriaTabOtherContract;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabother.CriteriaTabOtherView2;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile.CriteriaTabProfilePresenter;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabprofile.CriteriaTabProfileView2;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere.CriteriaTabWherePresenter;
import fr.galmezo.apptourism.presentation.mvp.criteria.tabwhere.CriteriaTabWhereView2;
import fr.galmezo.apptourism.presentation.mvp.eula.EulaPresenterContract;
import fr.galmezo.apptourism.presentation.mvp.eula.EulaViewContract;
import fr.galmezo.apptourism.presentation.mvp.explore.container.ExploreContainerPresenterContract;
import fr.galmezo.apptourism.presentation.mvp.explore.container.ExploreContainerViewContract;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingPresenter;
import fr.galmezo.apptourism.presentation.mvp.explore.listing.ListingView2;
import fr.galmezo.apptourism.presentation.mvp.explore.listingmap.ListingMapPresenter;
import fr.galmezo.apptourism.presentation.mvp.explore.listingmap.ListingMapView2;
import fr.galmezo.apptourism.presentation.mvp.favorites.FavoriteListingPresenterContract;
import fr.galmezo.apptourism.presentation.mvp.favorites.FavoriteListingViewContract;
import fr.galmezo.apptourism.presentation.mvp.favoritesroot.FavoritesRootPresenter;
import fr.galmezo.apptourism.presentation.mvp.favoritesroot.FavoritesRootViewContract;
import fr.galmezo.apptourism.presentation.mvp.forme.FormPresenter;
import fr.galmezo.apptourism.presentation.mvp.forme.FormView;
import fr.galmezo.apptourism.presentation.mvp.home.HomeMvpPresenter;
import fr.galmezo.apptourism.presentation.mvp.home.HomeView2;
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicTourPresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.LudicTourViewContract;
import fr.galmezo.apptourism.presentation.mvp.ludictour.info.LudicStepInfoPresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.info.LudicStepInfoView2;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.LudicStepPuzzlePresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.LudicStepPuzzleView2;
import fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle.image.PuzzleImageLoader;
import fr.galmezo.apptourism.presentation.mvp.ludictour.question.LudicStepQuestionDisplay;
import fr.galmezo.apptourism.presentation.mvp.ludictour.question.LudicStepQuestionPresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.quiz.LudicQuizStateView;
import fr.galmezo.apptourism.presentation.mvp.ludictour.quiz.LudicQuizView;
import fr.galmezo.apptourism.presentation.mvp.ludictour.race.LudicStepRacePresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.race.LudicStepRaceViewContract;
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.LudicScorePresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.LudicScoreView2;
import fr.galmezo.apptourism.presentation.mvp.ludictour.trip.LudicStepTripPresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.trip.LudicStepTripViewContract;
import fr.galmezo.apptourism.presentation.mvp.mediaviewerphoto.MediaViewerPhotoMvpView;
import fr.galmezo.apptourism.presentation.mvp.mediaviewerphoto.MediaViewerPhotoPresenter;
import fr.galmezo.apptourism.presentation.mvp.mediaviewerplayer.MediaViewerPlayerMvpView;
import fr.galmezo.apptourism.presentation.mvp.mediaviewerplayer.MediaViewerPlayerPresenter;
import fr.galmezo.apptourism.presentation.mvp.more.MoreMvpView;
import fr.galmezo.apptourism.presentation.mvp.more.MorePresenter;
import fr.galmezo.apptourism.presentation.mvp.onboarding.OnBoardingPresenter;
import fr.galmezo.apptourism.presentation.mvp.onboarding.OnBoardingView2;
import fr.galmezo.apptourism.presentation.mvp.onboarding.initialization.OnBoardingInitializationPresenter;
import fr.galmezo.apptourism.presentation.mvp.onboarding.initialization.OnBoardingInitializationViewInterface;
import fr.galmezo.apptourism.presentation.mvp.onboarding.location.OnBoardingLocationMvpView;
import fr.galmezo.apptourism.presentation.mvp.onboarding.location.OnBoardingLocationPresenter;
import fr.galmezo.apptourism.presentation.mvp.onboarding.notification.OnBoardingNotificationMvpView;
import fr.galmezo.apptourism.presentation.mvp.onboarding.notification.OnBoardingNotificationPresenter;
import fr.galmezo.apptourism.presentation.mvp.onboarding.presentation.OnBoardingPresentationMvpView;
import fr.galmezo.apptourism.presentation.mvp.onboarding.presentation.OnBoardingPresentationPresenter;
import fr.galmezo.apptourism.presentation.mvp.opinion.OpinionPresenter;
import fr.galmezo.apptourism.presentation.mvp.opinion.OpinionPresenter2;
import fr.galmezo.apptourism.presentation.mvp.parallax.ParallaxPresenter;
import fr.galmezo.apptourism.presentation.mvp.parallax.ParallaxPresenter2;
import fr.galmezo.apptourism.presentation.mvp.partnerdetails.PartnerDetailsMvpView;
import fr.galmezo.apptourism.presentation.mvp.partnerdetails.PartnerDetailsPresenter;
import fr.galmezo.apptourism.presentation.mvp.poi.PoiPresenter;
import fr.galmezo.apptourism.presentation.mvp.poi.PoiView;
import fr.galmezo.apptourism.presentation.mvp.quiz.QuizPresenter;
import fr.galmezo.apptourism.presentation.mvp.quiz.QuizView2;
import fr.galmezo.apptourism.presentation.mvp.quizdetails.QuizDetailsPresenter;
import fr.galmezo.apptourism.presentation.mvp.quizdetails.QuizDetailsView2;
import fr.galmezo.apptourism.presentation.mvp.quizscore.QuizScoreMvpView;
import fr.galmezo.apptourism.presentation.mvp.quizscore.QuizScorePresenter;
import fr.galmezo.apptourism.presentation.mvp.signin.SignInMvpView;
import fr.galmezo.apptourism.presentation.mvp.signin.SignInPresenter;
import fr.galmezo.apptourism.presentation.mvp.signup.SignUpMvpView;
import fr.galmezo.apptourism.presentation.mvp.signup.SignUpPresenter;
import fr.galmezo.apptourism.presentation.mvp.signupexternal.SignUpExternalMvpView;
import fr.galmezo.apptourism.presentation.mvp.signupexternal.SignUpExternalPresenter;
import fr.galmezo.apptourism.presentation.mvp.staticcontent.StaticContentMvpView;
import fr.galmezo.apptourism.presentation.mvp.themedetails.ThemeDetailsPresenter;
import fr.galmezo.apptourism.presentation.mvp.themedetails.ThemeDetailsView2;
import fr.galmezo.apptourism.presentation.mvp.tour.TourPresenter;
import fr.galmezo.apptourism.presentation.mvp.tour.TourView;
import fr.galmezo.apptourism.presentation.mvp.tourar.TourArPresenter;
import fr.galmezo.apptourism.presentation.mvp.tourar.TourArView2;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.TourInProgressPresenter;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.TourInProgressView2;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.indoor.TourInProgressIndoorMvpView;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.indoor.TourInProgressIndoorPresenter;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.outdoor.TourInProgressOutdoorMvpView;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.outdoor.TourInProgressOutdoorPresenter;
import fr.galmezo.apptourism.presentation.mvp.userpresentation.UserPresentationPresenter;
import fr.galmezo.apptourism.presentation.mvp.userpresentation.UserPresentationView2;
import fr.galmezo.apptourism.presentation.mvp.webview360.WebView360Contract;
import fr.galmezo.apptourism.presentation.mvp.webview360.WebView360Presenter;
import fr.galmezo.apptourism.presentation.viewmodel.model.MediaViewModel;
import fr.galmezo.apptourism.presentation.viewmodel.model.TimelineStep;
import fr.galmezo.apptourism.presentation.viewmodel.model.TourViewModel;
import fr.galmezo.apptourism.receiver.DownloadCompletionReceiver;
import fr.galmezo.apptourism.receiver.DownloadCompletionReceiverInjector;
import fr.galmezo.apptourism.receiver.MonitoringEventReceiver;
import fr.galmezo.apptourism.receiver.MonitoringEventReceiverInjector;
import fr.galmezo.apptourism.receiver.MonitoringNotificationActionReceiver;
import fr.galmezo.apptourism.receiver.MonitoringNotificationActionReceiverInjector;
import fr.galmezo.apptourism.receiver.StopInProgressTourBroadcastReceiver;
import fr.galmezo.apptourism.receiver.StopTourReceiverInjector;
import fr.galmezo.apptourism.service.AndroidIntentSyncService;
import fr.galmezo.apptourism.service.AndroidIntentSyncServiceInjector;
import fr.galmezo.apptourism.service.AndroidMediaDownloadService;
import fr.galmezo.apptourism.service.AndroidMediaDownloadServiceInjector;
import fr.galmezo.apptourism.service.scheduling.factory.InjectingWorkerFactory;
import fr.galmezo.apptourism.service.scheduling.factory.RxWorkerCreator;
import fr.galmezo.apptourism.service.worker.worker.PendingSyncWorker;
import fr.galmezo.apptourism.service.worker.worker.SyncFlowWorker;
import java.util.Map;
import javax.inject.Provider;
import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Dagger component of the app: the root graph of AppComponent and one subcomponent per screen.
 * It is kept by hand, like ProximaComponentImpl, and wires the hand-kept factories.
 * NetworkModule builds three Retrofit instances and two OkHttpClients with no qualifier, so
 * each is wired here to the one consumer its method serves: the API services on the main
 * Retrofit and the client with the header rewriter and the error interceptor, the sign-in
 * service on the authentication Retrofit and the Mapbox service on the Mapbox Retrofit, both
 * with the plain client.
 */
public final class AppComponentImpl implements AppComponent {

    /**
     * Held as final fields because the factories built in initialize are handed these module
     * instances. AppModule is the one the Builder insists on. The other three may be default
     * instances created in build, and the component never replaces any of them afterwards.
     */
    private final AppModule appModule;

    /**
     * Source of the HTTP stack and of most app-wide singletons, from SharedPreferences and
     * TrackingService to the sync and download services. Nearly every binding taken from it is
     * wrapped in DoubleCheck; the pending sync LifecycleService and the SyncExecutor are the
     * exceptions, so those two can be created more than once.
     */
    private final NetworkModule networkModule;

    /**
     * Supplies the use cases. No binding taken from it is wrapped in DoubleCheck, so every get()
     * on those providers goes back to its factory, and any sharing of one use case object between
     * two consumers is up to that factory.
     */
    private final AppModule2 appModule2;

    /**
     * Supplies the cache data sources, the DB-to-domain mappers and the repositories built on
     * them, none wrapped in DoubleCheck. Two consumers of the same binding are therefore not
     * promised the same object, unlike consumers of the NetworkModule singletons.
     */
    private final CacheModule cacheModule;

    /**
     * Each provider field is written once, in initialize, and only read afterwards. A field that
     * is still null when a factory receives it would be passed on as null, so a new field has to
     * be assigned before every factory that takes it.
     */
    private Provider<Context> provideContextProvider;

    /**
     * SharedPreferences singleton from Context; its only direct consumer is the TrackingService on
     * the next field.
     */
    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    /**
     * TrackingService singleton. TourMapper2 reads the profile id from it, and it also reaches the
     * header rewriter, the Authenticator, the DataRefresher, the nine notification queries and
     * setters, the onboarding and calculation policy bindings and many mappers, so all of them use
     * one instance.
     */
    private Provider<TrackingService> provideConfigServiceProvider;

    /**
     * TourDownloadController singleton from Context; the DownloadService, the synchro flow, the
     * media download service and the pending sync service all take it.
     */
    private Provider<TourDownloadController> provideNavigationDelegateProvider;

    /**
     * DownloadService from app.data.service. StopTour, StartTour, StopTourImplicitly, the tour
     * step consumer and TourProgressUpdater take it.
     */
    private Provider<DownloadService> provideDownloadServiceProvider;

    /**
     * One HTTP Cache, shared by both OkHttpClients.
     */
    private Provider<Cache> provideHttpCacheProvider;

    /**
     * The default API key and the cache duration in seconds have no inputs; the header rewriter is
     * their only consumer.
     */
    private Provider<String> provideDefaultApiKeyProvider;

    private Provider<Integer> provideCacheDurationSecondsProvider;

    /**
     * ApiConfig from NetworkModule. It reaches the header rewriter, the main client, the main and
     * authentication Retrofits and the sign-in presenter, but not the Mapbox Retrofit.
     */
    private Provider<ApiConfigProvider.ApiConfig> providePlatformConfigProvider;

    private Provider<CacheControlInterceptor> provideHeaderRewriterProvider;

    /**
     * BadRequestListener from AppModule; its only consumer is the ErrorResponseInterceptor.
     */
    private Provider<BadRequestListener> provideAppSettingsProvider;

    private Provider<ErrorResponseInterceptor> provideAuthentErrorProvider;

    /**
     * ServiceHolder handed to both the Authenticator and IdVizitService, so the two work with one
     * holder object.
     */
    private Provider<ServiceHolder> provideServiceHolderProvider;

    private Provider<Authenticator> provideAuthenticatorProvider;

    private Provider<OkHttpClient> provideAuthenticatedHttpClientProvider;

    /**
     * One Gson instance shared by all three Retrofits, the map download service and the
     * asset-backed opinion data source.
     */
    private Provider<Gson> provideGsonProvider;

    private Provider<Retrofit> provideMainRetrofitProvider;

    /**
     * Main API service; the synchro flow, the sync service, the pending sync service and the
     * connection service all take it.
     */
    private Provider<IdVizitService> provideIdVizitServiceProvider;

    /**
     * CacheResetListener from AppModule; its only consumer is the DataRefresher.
     */
    private Provider<RealmCacheSync.CacheResetListener> provideNotificationSchedulerProvider;

    /**
     * DataRefresher singleton on which every cache data source except the asset-backed one is
     * built. The scoring, route, monitoring, synchro, sync and pending sync services and the
     * parallax repository also take it.
     */
    private Provider<DataRefresher> provideDatabaseServiceProvider;

    private Provider<CriteriaDataSource> provideCriteriaSourceSetProvider;

    private Provider<Mapper<CriteriaDB, CriteriaEntity>> provideCriteriaMapperProvider;

    /**
     * Criteria repository, typed ChallengeRepository. The criteria use cases,
     * CriteriaLocationResolver, GetScoringParams, the sync service, CityNameProvider,
     * GetFeaturedTours and ExpiredCriteriaClearer are all built on it.
     */
    private Provider<ChallengeRepository> provideCriteriaRepositoryProvider;

    private Provider<TourDataSource> provideTourSourceSetProvider;

    private Provider<PartnerLookupDataSource> providePartnerSourceSetProvider;

    private Provider<SettingsDataSource> provideUserContextSourceSetProvider;

    private Provider<Mapper<MediaDB, MediaEntity>> provideMediaMapperProvider;

    private Provider<Mapper<ContactDB, ContactEntity>> provideContactMapperProvider;

    private Provider<Mapper<TaxonomyDB, TaxonomyEntity>> provideTaxonomyMapperProvider;

    private Provider<Mapper<PartnerDB, BrandingEntity>> provideBrandingMapperProvider;

    private Provider<Mapper<PartnerDB, PartnerEntity>> providePartnerMapperProvider;

    /**
     * LocationRepository built from the partner lookup and settings data sources with the partner
     * mapper; NavigationService, GetScoringParams, GetPlaces and GetTripUseCase take it.
     */
    private Provider<LocationRepository> providePartnerRepositoryProvider;

    private Provider<UserRepository> provideUserContextRepositoryProvider;

    /**
     * NavigationService singleton. It is the locationService handed to TourMapper2 and to the
     * other mappers that also take TrackingService and CriteriaService, and it reaches Monitoring,
     * StopTour, StartTour, the location use cases and MyAppDelegate.
     */
    private Provider<NavigationService> provideLocationServiceProvider;

    private Provider<Mapper<OpeningDB, OpeningEntity>> provideOpeningMapperProvider;

    private Provider<GetAllItemsUseCase> provideCriteriaStoreProvider;

    /**
     * CriteriaService singleton over GetAllItemsUseCase. The distance-aware mappers take it
     * together with NavigationService and TrackingService, the same three services TourMapper2
     * passes to GeoDistance.CALCULATOR.
     */
    private Provider<CriteriaService> provideSavedCriteriaStoreProvider;

    private Provider<Mapper<CrossSellingDB, CrossSellingItem>> provideCrossSellingMapperProvider;

    private Provider<Mapper<PoiDB, PoiResume>> providePoiResumeMapperProvider;

    private Provider<Mapper<ParallaxDB, ParallaxEntity>> provideParallaxMapperProvider;

    private Provider<Mapper<ParallaxDB, WebView360Entity>> provideParallaxWebViewMapperProvider;

    private Provider<Mapper<StepDB, StepEntity>> provideStepMapperProvider;

    private Provider<Mapper<TourDB, TourContent.ClassicContent>> provideClassicContentMapperProvider;

    private Provider<Mapper<MascotDB, MascotEntity>> provideMascotMapperProvider;

    private Provider<Mapper<LudicStepInfoDB, Challenge.ChallengeInfo>> provideLudicStepInfoMapperProvider;

    private Provider<Mapper<LudicStepPuzzleDB, Challenge.ChallengePuzzle>> provideLudicStepPuzzleMapperProvider;

    private Provider<Mapper<AnswerDB, Answer>> provideAnswerMapperProvider;

    private Provider<Mapper<LudicStepQuizDB, Challenge.ChallengeQuiz>> provideLudicStepQuizMapperProvider;

    private Provider<Mapper<LudicStepQuestionDB, Challenge.ChallengeQuestion>> provideLudicStepQuestionMapperProvider;

    private Provider<Mapper<RegionDB, Region2>> provideRegionMapperProvider;

    private Provider<Mapper<LudicStepRacePointDB, Challenge.ChallengeRace.RacePoint>> provideLudicRacePointMapperProvider;

    private Provider<Mapper<LudicStepRaceDB, Challenge.ChallengeRace>> provideLudicStepRaceMapperProvider;

    private Provider<Mapper<LudicStepTripDB, Challenge.ChallengeTrip>> provideLudicStepTripMapperProvider;

    private Provider<Mapper<LudicStepDB, Challenge>> provideLudicStepMapperProvider;

    private Provider<Mapper<LudicScoreDB, LudicScoreEntity>> provideLudicScoreMapperProvider;

    private Provider<Mapper<LudicContentDB, TourContent.LudicContent>> provideLudicContentMapperProvider;

    private Provider<Mapper<TourDB, TourContent>> provideTourContentMapperProvider;

    private Provider<Mapper<TourDB, TourEntity>> provideTourMapperProvider;

    private Provider<Mapper<StepDB, StepResumeEntity>> provideStepResumeMapperProvider;

    private Provider<Mapper<TourDB, TourInProgressEntity>> provideTourInProgressResumeMapperProvider;

    private Provider<Mapper<TourDB, TourResumeEntity>> provideTourResumeMapperProvider;

    private Provider<Mapper<LocationDB, LocationEntity>> provideLocationMapperProvider;

    private Provider<Mapper<ItineraryDB, ItineraryEntity>> provideItineraryMapperProvider;

    private Provider<Mapper<SoundStreamingDB, SoundStream>> provideSoundStreamingMapperProvider;

    private Provider<Mapper<QuestionDB, Question>> provideQuestionMapperProvider;

    private Provider<Mapper<QuizDB, Quiz>> provideQuizMapperProvider;

    private Provider<Mapper<PoiDB, PoiEntity>> providePoiMapperProvider;

    private Provider<Mapper<StepDB, StepWithMainPoiEntity>> provideStepClassicResumeMapperProvider;

    private Provider<Mapper<HourPeriodDB, HourPeriod>> provideHourPeriodMapperProvider;

    private Provider<Mapper<NotificationMessageDB, NotificationMessageEntity>> provideNotificationMessageMapperProvider;

    private Provider<Mapper<NotificationDB, NotificationEntity>> provideNotificationMapperProvider;

    private Provider<Mapper<RacePointProgressDB, RacePointProgress>> provideTourInProgressMapperProvider;

    private Provider<Mapper<LudicStepProgressDB, LudicStepProgress>> provideLudicStepProgressMapperProvider;

    private Provider<Mapper<LudicProgressDB, LudicTourProgress>> provideLudicProgressMapperProvider;

    private Provider<Mapper<TourDB, LudicTourInProgress>> provideLudicTourInProgressMapperProvider;

    /**
     * Tour repository, typed ExperienceRepository. Most tour use cases, the StopTour chain, the
     * progress updates, the map download service and the sync service are built on it.
     */
    private Provider<ExperienceRepository> provideTourRepositoryProvider;

    private Provider<Mapper<TourDB, Openable>> provideTourOpeningMapperProvider;

    private Provider<Mapper<PoiDB, Openable>> providePoiOpeningMapperProvider;

    /**
     * ScoreCalculator singleton with no inputs, shared by the scoring service and RouteService.
     */
    private Provider<ScoreCalculator> provideScoringCalculatorProvider;

    private Provider<ScheduleService> provideScoringServiceProvider;

    private Provider<MonitoringApi> provideAnalyticsProvider;

    private Provider<RegionBuilder> provideDefaultPolicyProvider;

    private Provider<PartnerDataSource> provideBrandingSourceSetProvider;

    private Provider<ListingRepository> provideBrandingRepositoryProvider;

    private Provider<BrandingManager> provideBrandingServiceProvider;

    private Provider<Monitoring> provideMonitoringServiceProvider;

    private Provider<UserDataSource> provideUserSourceSetProvider;

    private Provider<Mapper<UserDB, UserEntity>> provideUserMapperProvider;

    private Provider<SettingsRepository> provideUserRepositoryProvider;

    private Provider<AreaDataSource> provideAreaSourceSetProvider;

    private Provider<Mapper<AreaDB, AreaEntity>> provideAreaMapperProvider;

    private Provider<PlaceRepository> provideAreaRepositoryProvider;

    private Provider<CriteriaLocationResolver> provideCriteriaLocationProvider;

    private Provider<GetScoringParams> provideScoringParamsProvider;

    private Provider<FavoriteSyncSource> provideSynchroFlowProvider;

    private Provider<OpinionSource> provideOpinionSourceSetProvider;

    private Provider<Mapper<OpinionDB, OpinionEntity>> provideOpinionMapperProvider;

    private Provider<ScoreRepository> provideOpinionRepositoryProvider;

    private Provider<ConnectionCallbacks> provideConnectionCallbacksProvider;

    private Provider<PlaybackService> provideSyncServiceProvider;

    private Provider<VisitRepository> provideParallaxRepositoryProvider;

    private Provider<MapDownloadService> provideTourDownloaderProvider;

    private Provider<MediaDownloadService> provideMediaDownloadServiceProvider;

    /**
     * Fully qualified because the imported DownloadService is the app.data.service one held by
     * provideDownloadServiceProvider; this one combines the map and media download services.
     */
    private Provider<app.download.service.DownloadService> provideDownloadService2Provider;

    private Provider<FavoriteDataSource> provideFavoriteSourceSetProvider;

    private Provider<Mapper<FavoriteDB, FavoriteEntity>> provideFavoriteMapperProvider;

    private Provider<Mapper<FavoriteDB, FavoriteWithContentEntity>> provideFavoriteWithContentMapperProvider;

    private Provider<ProfileRepository> provideFavoriteRepositoryProvider;

    private Provider<LifecycleService> providePendingSyncServiceProvider;

    /**
     * Nine notification queries and setters, each built from TrackingService alone and all handed
     * together to the AnalyticsService. Match them by declared type rather than by field name:
     * provideConfigTimeoutProvider, for one, holds the PoiNotificationsEnabledQuery.
     */
    private Provider<RegionNotificationsEnabledQuery> provideRegionNotificationsEnabledQueryProvider;

    private Provider<PoiNotificationsEnabledQuery> provideConfigTimeoutProvider;

    private Provider<NotificationsEnabledQuery> provideConfigFallbackProvider;

    private Provider<TourNotificationDateQuery> provideConfigBackoffProvider;

    private Provider<TourNotificationDateSetter> provideConfigDelayProvider;

    private Provider<PoiNotificationDateQuery> provideConfigRetryProvider;

    private Provider<CityNotificationDateSetter> provideConfigModeProvider;

    private Provider<CityNotificationDateQuery> provideConfigVisibilityProvider;

    private Provider<PoiNotificationDateSetter> provideConfigFlagProvider;

    private Provider<AnalyticsService> provideNotificationServiceProvider;

    private Provider<StopTour> provideStopTourProvider;

    private Provider<StopTourInProgress> provideStopTourInProgressProvider;

    private Provider<ObserveLatestResource> provideTourDetailsProvider;

    private Provider<ExpiredCriteriaClearer> provideCriteriaResetProvider;

    private Provider<StopTourImplicitly> provideTourCoordinatorProvider;

    private Provider<OkHttpClient> provideHttpClientProvider;

    private Provider<Retrofit> provideAuthentRetrofitProvider;

    private Provider<IdVizitServiceAuthent> provideIdVizitServiceAuthentProvider;

    private Provider<ConnectionService> provideRemoteSyncServiceProvider;

    private Provider<UserSwitch> provideAuthSyncProvider;

    /**
     * The two worker factory providers feed the map keyed by RxWorker subclass, and that map feeds
     * the InjectingWorkerFactory singleton.
     */
    private Provider<PendingSyncWorker.PendingSyncWorkerFactory> pendingSyncWorkerFactoryProvider;

    private Provider<SyncFlowWorker.SyncFlowWorkerFactory> syncFlowWorkerFactoryProvider;

    private Provider<Map<Class<? extends RxWorker>, Provider<RxWorkerCreator>>> mapOfClassOfAndProviderOfRxWorkerCreatorProvider;

    private Provider<InjectingWorkerFactory> injectingWorkerFactoryProvider;

    /**
     * SyncExecutor provider written as a lambda and not wrapped in DoubleCheck, so every get()
     * calls ServiceBindingProvider again.
     */
    private Provider<SyncExecutor> provideSyncSchedulerProvider;

    private Provider<TourStepConsumer> provideTourGuardProvider;

    private Provider<CityDataSource> provideRegionSourceSetProvider;

    private Provider<NameRepository> provideRegionRepositoryProvider;

    private Provider<GetTourTitle> provideCriteriaBindingProvider;

    private Provider<PoiDataSource> providePoiSourceSetProvider;

    private Provider<ReportRepository> providePoiRepositoryProvider;

    private Provider<GetPoiNotificationUseCase> providePoiStoreProvider;

    private Provider<GetStepNotificationUseCase> provideTourArchiveProvider;

    private Provider<GetTourNotification> provideNotificationProvider;

    private Provider<AnalyticsLogger> provideTrackerProvider;

    /**
     * AnalyticsTracker singleton; most view factories in the subcomponents receive it, and
     * MonitoringEventReceiver gets it through a Lazy handle.
     */
    private Provider<AnalyticsTracker> provideSavedCriteriaStore2Provider;

    private Provider<TourProgressUpdate> provideTourMonitorProvider;

    private Provider<TripStartUpdate> provideTourMonitorRefreshProvider;

    /**
     * DisposableHost that every presenter factory in the subcomponents takes as its first
     * dependency. It is not wrapped in DoubleCheck.
     */
    private Provider<DisposableHost> provideClockProvider;

    private Provider<ShowcaseProfilePending> provideConfigVersionProvider;

    private Provider<SetProfileComplete> provideConfigCheckProvider;

    private Provider<PermissionChecker> provideDeviceInfoProvider;

    private Provider<CheckAppUpdate> provideAppUpdateProvider;

    private Provider<GetPagedListUseCase> providePoiHolderProvider;

    private Provider<GetItemList> provideTourHistoryProvider;

    private Provider<ScoredThemeDataSource> provideScoredThemeSourceSetProvider;

    private Provider<Mapper<ScoredThemeDB, ThemeEntity>> provideScoredThemeMapperProvider;

    private Provider<Mapper<ScoredThemeDB, ThemeResumeEntity>> provideScoredThemeResumeMapperProvider;

    private Provider<PoiRepository> provideScoredThemeRepositoryProvider;

    private Provider<GetToursPageUseCase> provideStorageFlushProvider;

    private Provider<GetDailyEvents> provideStorageBindingProvider;

    private Provider<GetFeaturedTours> provideCriteriaFilterProvider;

    private Provider<Retrofit> provideMapboxRetrofitProvider;

    private Provider<MapboxService> provideMapboxServiceProvider;

    private Provider<Mapper<GeocoderFeature, GeoCodingEntity>> provideGeocoderFeatureMapperProvider;

    private Provider<Mapper<GeocoderResponse, ReverseGeoCodingEntity>> provideGeocoderMapperProvider;

    /**
     * Geocoder service, typed RecommendationService, built on MapboxService with the feature and
     * response geocoder mappers.
     */
    private Provider<RecommendationService> provideGeocoderProvider;

    private Provider<CityNameProvider> provideGeocoderCoordinatorProvider;

    private Provider<GetPlaces> provideRepositoryWrapperProvider;

    private Provider<CurrentUserObserver> provideUserAccessProvider;

    private Provider<GetFavorites> provideGetFavoritesProvider;

    private Provider<DelayedSyncUseCase> provideSyncCounterProvider;

    private Provider<ExportService> provideSyncQueueProvider;

    private Provider<AddFavorite> provideFavoriteNotifierProvider;

    private Provider<CityNotificationsEnabledSetter> provideConfigHeartbeatProvider;

    private Provider<PoiNotificationsEnabledSetter> provideConfigOverrideProvider;

    private Provider<TourNotificationsEnabledSetter> provideConfigSwitchProvider;

    private Provider<UserFlagsToggle> provideAuthSessionProvider;

    private Provider<GetCalculationPolicy> provideConfigPrefsProvider;

    private Provider<SetCalculationPolicy> provideConfigTriggerProvider;

    private Provider<TourDownloadUseCase> provideDownloadRepositoryBindingProvider;

    private Provider<DownloadObserverUseCase> provideDownloadSyncProvider;

    private Provider<GetAllItemsSingleUseCase> provideCriteriaCacheProvider;

    private Provider<SaveSearchCriteria> provideHeadlineSyncProvider;

    private Provider<SyncToursUseCase> provideSyncCacheProvider;

    /**
     * PermissionRequester singleton, handed to the view factories of the criteria where tab, the
     * onboarding notification and location pages, the AR screen, the listing map, tour details and
     * tour in progress.
     */
    private Provider<PermissionRequester> provideLocationService2Provider;

    private Provider<SignIn> provideAuthLoginProvider;

    private Provider<SignUp> provideAuthLogoutProvider;

    private Provider<ShouldShowOnBoarding> provideConfigRetentionProvider;

    private Provider<GetTourUseCase> provideStorageOwnerProvider;

    private Provider<GetReviewsUseCase> provideTourNotesProvider;

    private Provider<IsFavorite> provideFavoriteStoreProvider;

    private Provider<RemoveFavoriteUseCase> provideFavoriteSyncProvider;

    private Provider<RouteService> provideRouteServiceProvider;

    private Provider<FetchDebugScoring> provideScoringCalculator2Provider;

    private Provider<Mapper<MediaEntity, MediaViewModel>> provideMediaMapper2Provider;

    private Provider<SendOpinion> provideSyncPendingProvider;

    private Provider<GetUserOpinion> provideOpinionSyncProvider;

    private Provider<DeleteOpinion> provideSyncRefresherProvider;

    private Provider<PoiSyncUseCase> provideSyncAndPoiLoaderProvider;

    private Provider<SetBoardingComplete> provideConfigStoreProvider;

    private Provider<SyncProgressUseCase> provideSyncOnStartProvider;

    private Provider<TourListSyncUseCase> provideSyncFlushProvider;

    private Provider<GetDynamicLinkUseCase> provideConfigSourceProvider;

    private Provider<ClearDynamicLinkUseCase> provideConfigCacheProvider;

    private Provider<CheckScoringEligibility> provideScoringSourceProvider;

    private Provider<CurrentLocationUseCase> provideLocationWatcherProvider;

    private Provider<AssetManager> provideAssetManagerProvider;

    private Provider<OpinionDataSource> provideStaticContentSourceSetProvider;

    private Provider<Mapper<TextEntry, StaticContent>> provideLocalizedStringMapperProvider;

    private Provider<CategoryRepository> provideStaticContentRepositoryProvider;

    private Provider<GetStaticContent2> provideStaticContentSyncProvider;

    private Provider<GetPoiQuizUseCase> provideRouteStoreProvider;

    private Provider<SyncAndGetOpinions> provideOpinionCoordinatorProvider;

    private Provider<SaveDynamicLinkUseCase> provideConfigRefreshProvider;

    private Provider<GetStaticContent> provideStaticContentHolderProvider;

    private Provider<GetTripUseCase> provideCollaboratorStoreProvider;

    private Provider<MapNavigationContract> provideLocationTrackerProvider;

    private Provider<ObserveTourWithStatus> provideObserveTourWithStatusProvider;

    private Provider<TourInProgressUseCase> provideTourRepositoryUserProvider;

    private Provider<TourProgressUpdater> provideTourNotifierProvider;

    private Provider<TourProgressUseCase> provideTourCompletionProvider;

    private Provider<TourLudUpdate> provideTourMonitorCheckProvider;

    private Provider<LocationUpdatesUseCase> provideLocationSyncProvider;

    private Provider<SignalService> provideConnectivityServiceProvider;

    private Provider<CompassUseCase> provideCompassSyncProvider;

    private Provider<LudicScoreSyncUseCase> provideSyncTourStatusProvider;

    private Provider<StepProgressSyncUseCase> provideSyncPolicyProvider;

    private Provider<LudicScoresUseCase> provideLudicScoresProvider;

    private Provider<GetItemsUseCase> provideTourSummaryProvider;

    /**
     * Holds the StartTour use case; the Mapper<TourDB, TourEntity> binding is
     * provideTourMapperProvider.
     */
    private Provider<StartTour> provideTourMapper2Provider;

    private Provider<RestartTour> provideStopAndStartProvider;

    private Provider<FetchDebugScoringAlt> provideScoringRankerProvider;

    /**
     * ErrorReporter singleton from AppModule, taken by the tour details and tour in progress
     * presenters.
     */
    private Provider<ErrorReporter> provideLocalCacheProvider;

    private Provider<DownloadStatusUseCase> provideDownloadStatusUseCaseProvider;

    private Provider<TourSyncUseCase> provideSyncManagerProvider;

    private Provider<GetItineraryUseCase> provideTourSyncProvider;

    /**
     * Modules are stored before initialize runs because every factory created there is handed
     * these fields; running initialize first would pass null modules to all of them.
     */
    private AppComponentImpl(Builder builder) {
        this.appModule = builder.appModule;
        this.networkModule = builder.networkModule;
        this.appModule2 = builder.appModule2;
        this.cacheModule = builder.cacheModule;
        initialize();
    }

    /**
     * Each call returns a new Builder, and each component built from it gets its own set of
     * singletons.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is assigned before the factories that take it. @Singleton bindings are
     * wrapped in DoubleCheck, so they yield one instance for the whole app.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize() {
        // Context comes from AppModule, the one module the Builder requires. Nearly every
        // singleton that touches Android takes this provider, so it is assigned before anything
        // else.
        this.provideContextProvider =
                DoubleCheck.provider(ContextFactory.create(appModule));
        // NetworkModule hands out several Android-facing singletons besides the HTTP stack:
        // SharedPreferences here, then TrackingService, the DataRefresher, NavigationService, the
        // AssetManager and others further down.
        this.provideSharedPreferencesProvider =
                DoubleCheck.provider(SharedPreferencesFactory.create(networkModule, provideContextProvider));
        // TrackingService needs only Context and SharedPreferences, so it can exist before any
        // network or cache binding. The header rewriter, the Authenticator, the DataRefresher and
        // many mappers and use cases take it, which is why it is assigned this early.
        this.provideConfigServiceProvider =
                DoubleCheck.provider(TrackingServiceFactory.create(networkModule, provideContextProvider, provideSharedPreferencesProvider));
        // TourDownloadController singleton from Context alone; the DownloadService on the next
        // step needs it.
        this.provideNavigationDelegateProvider =
                DoubleCheck.provider(StorageFactory.create(networkModule, provideContextProvider));
        // DownloadService singleton from Context, the download controller and TrackingService.
        this.provideDownloadServiceProvider =
                DoubleCheck.provider(ClientFactory.create(networkModule, provideContextProvider, provideNavigationDelegateProvider, provideConfigServiceProvider));
        // The single HTTP Cache, later given to both OkHttpClients.
        this.provideHttpCacheProvider =
                DoubleCheck.provider(HttpCacheFactory.create(networkModule, provideContextProvider));
        // Three input-free network values follow: the default API key, the cache duration in
        // seconds and the ApiConfig. The header rewriter takes all three, so they come before it.
        this.provideDefaultApiKeyProvider =
                DoubleCheck.provider(StringFactory.create(networkModule));
        this.provideCacheDurationSecondsProvider =
                DoubleCheck.provider(VersionFactory.create(networkModule));
        this.providePlatformConfigProvider =
                DoubleCheck.provider(ConfigFactory.create(networkModule));
        // The CacheControlInterceptor needs the three values above plus TrackingService. All four
        // are singletons, so the one interceptor is built with the same inputs for the life of the
        // component.
        this.provideHeaderRewriterProvider =
                DoubleCheck.provider(SessionFactory2.create(networkModule, provideDefaultApiKeyProvider, provideCacheDurationSecondsProvider, providePlatformConfigProvider, provideConfigServiceProvider));
        // The BadRequestListener comes from AppModule, not NetworkModule, and is assigned here
        // only to feed the ErrorResponseInterceptor on the next step.
        this.provideAppSettingsProvider =
                DoubleCheck.provider(SyncTaskFactory.create(appModule));
        // ErrorResponseInterceptor, whose only dependency is that listener.
        this.provideAuthentErrorProvider =
                DoubleCheck.provider(DataSourceFactory.create(networkModule, provideAppSettingsProvider));
        // ServiceHolder has no inputs; it has to be assigned before the Authenticator and
        // IdVizitService, which both take it.
        this.provideServiceHolderProvider =
                DoubleCheck.provider(NetworkServiceFactory.create(networkModule));
        // One Authenticator, built from the ServiceHolder and TrackingService, is shared by both
        // OkHttpClients.
        this.provideAuthenticatorProvider =
                DoubleCheck.provider(AuthenticatorFactory.create(networkModule, provideServiceHolderProvider, provideConfigServiceProvider));
        // Main OkHttpClient: the cache, the header rewriter, the error interceptor, the
        // Authenticator and the ApiConfig, all singletons assigned above.
        this.provideAuthenticatedHttpClientProvider =
                DoubleCheck.provider(CachedOkHttpClientFactory.create(networkModule, provideHttpCacheProvider, provideHeaderRewriterProvider, provideAuthentErrorProvider, provideAuthenticatorProvider, providePlatformConfigProvider));
        // Gson has no inputs. Besides the three Retrofits, the map download service and the
        // asset-backed opinion data source take it.
        this.provideGsonProvider =
                DoubleCheck.provider(GsonProvider.create(networkModule));
        // Main Retrofit, built on the main client with Gson and the ApiConfig.
        this.provideMainRetrofitProvider =
                DoubleCheck.provider(RetrofitFactory.create(networkModule, provideAuthenticatedHttpClientProvider, provideGsonProvider, providePlatformConfigProvider));
        // IdVizitService from the main Retrofit and the ServiceHolder; the synchro flow, the sync
        // service, the pending sync service and the connection service all use it.
        this.provideIdVizitServiceProvider =
                DoubleCheck.provider(IdVizitServiceFactory.create(networkModule, provideMainRetrofitProvider, provideServiceHolderProvider));
        // CacheResetListener from AppModule; its only consumer is the DataRefresher on the next
        // step.
        this.provideNotificationSchedulerProvider =
                DoubleCheck.provider(ConfigProvider.create(appModule));
        // DataRefresher singleton from Context, TrackingService and the reset listener. It must be
        // assigned before the cache data sources that follow, since nearly each of them is built
        // on it.
        this.provideDatabaseServiceProvider =
                DoubleCheck.provider(NotificationHelperFactory.create(networkModule, provideContextProvider, provideConfigServiceProvider, provideNotificationSchedulerProvider));
        // From here on the cache bindings are plain factories. Each data source takes the
        // DataRefresher singleton, but the source itself is not wrapped in DoubleCheck, so two
        // consumers need not receive the same source object.
        this.provideCriteriaSourceSetProvider =
                RouteFactory.create(cacheModule, provideDatabaseServiceProvider);
        // Criteria mapper from CacheModule with no inputs; with the criteria data source it forms
        // the criteria repository on the next step.
        this.provideCriteriaMapperProvider =
                CriteriaCacheProvider.create(cacheModule);
        // Criteria repository, typed ChallengeRepository. GetAllItemsUseCase,
        // CriteriaLocationResolver, GetScoringParams, the sync service, ExpiredCriteriaClearer,
        // GetFeaturedTours, CityNameProvider, GetAllItemsSingleUseCase and SaveSearchCriteria are
        // all built on it.
        this.provideCriteriaRepositoryProvider =
                CriteriaFactory.create(cacheModule, provideCriteriaSourceSetProvider, provideCriteriaMapperProvider);
        // Tour data source; the tour repository is its only consumer.
        this.provideTourSourceSetProvider =
                UserSourceFactory.create(cacheModule, provideDatabaseServiceProvider);
        // Partner lookup data source, taken by the LocationRepository and the branding repository.
        this.providePartnerSourceSetProvider =
                ApiMapperFactory2.create(cacheModule, provideDatabaseServiceProvider);
        // Settings data source; the LocationRepository, the UserRepository and the branding
        // repository all take it.
        this.provideUserContextSourceSetProvider =
                QuizResultFactory.create(cacheModule, provideDatabaseServiceProvider);
        // Media mapper with no inputs. Most mappers after it take it, including the partner,
        // mascot, step, tour, POI, parallax repository and both scored theme mappers.
        this.provideMediaMapperProvider =
                MediaDbFactory.create(cacheModule);
        this.provideContactMapperProvider =
                ContactCacheProvider.create(cacheModule);
        this.provideTaxonomyMapperProvider =
                TaxonomyFactory.create(cacheModule);
        this.provideBrandingMapperProvider =
                PartnerRepositoryFactory.create(cacheModule);
        // Partner mapper composed of the media, contact, taxonomy and branding mappers; the tour,
        // POI and full scored theme mappers take it for their partner fields.
        this.providePartnerMapperProvider =
                PartnerMapperFactory.create(cacheModule, provideMediaMapperProvider, provideContactMapperProvider, provideTaxonomyMapperProvider, provideBrandingMapperProvider);
        // LocationRepository from the partner lookup and settings data sources and the partner
        // mapper; NavigationService, GetScoringParams, GetPlaces and GetTripUseCase use it.
        this.providePartnerRepositoryProvider =
                PartnerFactory.create(cacheModule, providePartnerSourceSetProvider, provideUserContextSourceSetProvider, providePartnerMapperProvider);
        // UserRepository from the settings data source only; NavigationService and
        // CriteriaLocationResolver take it.
        this.provideUserContextRepositoryProvider =
                ProgressRepositoryFactory.create(cacheModule, provideUserContextSourceSetProvider);
        // NavigationService singleton from Context and the two repositories just built. It must be
        // assigned before the mappers that compute distances, since each of them takes it.
        this.provideLocationServiceProvider =
                DoubleCheck.provider(ContextServiceFactory2.create(networkModule, provideContextProvider, providePartnerRepositoryProvider, provideUserContextRepositoryProvider));
        // Opening mapper with no inputs, shared by the cross-selling, POI resume, tour and POI
        // mappers and by both openable mappers.
        this.provideOpeningMapperProvider =
                OpeningFactory.create(cacheModule);
        // GetAllItemsUseCase is not wrapped, yet it feeds two singletons, CriteriaService on the
        // next step and AnalyticsTracker later, so each of them may hold its own instance.
        this.provideCriteriaStoreProvider =
                RepositoryFactory4.create(appModule2, provideCriteriaRepositoryProvider);
        // CriteriaService singleton over that use case; with NavigationService and TrackingService
        // it completes the inputs the distance-aware mappers need.
        this.provideSavedCriteriaStoreProvider =
                DoubleCheck.provider(RepositoryFactory.create(networkModule, provideCriteriaStoreProvider));
        // Cross-selling mapper. Besides the opening and media mappers it takes NavigationService,
        // TrackingService and CriteriaService, the same three services TourMapper2 uses for its
        // distance.
        this.provideCrossSellingMapperProvider =
                CrossSellingFactory.create(cacheModule, provideLocationServiceProvider, provideOpeningMapperProvider, provideMediaMapperProvider, provideConfigServiceProvider, provideSavedCriteriaStoreProvider);
        // POI resume mapper with the same three services; the step, ludic info, favorite, POI
        // repository and full scored theme bindings build on it.
        this.providePoiResumeMapperProvider =
                PoiRepositoryFactory.create(cacheModule, provideLocationServiceProvider, provideMediaMapperProvider, provideOpeningMapperProvider, provideConfigServiceProvider, provideSavedCriteriaStoreProvider);
        // The two parallax mappers read the same ParallaxDB type: one yields ParallaxEntity, the
        // other WebView360Entity. TourMapper2 sends each item to one of them by its isWebView360
        // flag, and the step and POI mappers take both as well.
        this.provideParallaxMapperProvider =
                ParallaxCacheFactory.create(cacheModule);
        this.provideParallaxWebViewMapperProvider =
                ParallaxRepositoryFactory.create(cacheModule);
        // Step mapper from the POI resume, media and both parallax mappers plus TrackingService;
        // the classic content mapper and the tour repository use it.
        this.provideStepMapperProvider =
                StepCacheProvider.create(cacheModule, providePoiResumeMapperProvider, provideMediaMapperProvider, provideParallaxMapperProvider, provideParallaxWebViewMapperProvider, provideConfigServiceProvider);
        // Classic content mapper built on the step mapper alone.
        this.provideClassicContentMapperProvider =
                ClassicTourMapperFactory.create(cacheModule, provideStepMapperProvider);
        // Mascot mapper over the media mapper; the ludic content mapper is its only consumer.
        this.provideMascotMapperProvider =
                MascotCacheProvider.create(cacheModule, provideMediaMapperProvider);
        // The next block builds one challenge mapper per step kind: info takes the POI resume and
        // media mappers, puzzle the media mapper, quiz goes through the answer mapper, question
        // takes nothing, and race and trip share the region mapper.
        this.provideLudicStepInfoMapperProvider =
                LudicStepInfoFactory.create(cacheModule, providePoiResumeMapperProvider, provideMediaMapperProvider);
        this.provideLudicStepPuzzleMapperProvider =
                LudicPuzzleFactory.create(cacheModule, provideMediaMapperProvider);
        this.provideAnswerMapperProvider =
                AnswerProviderFactory.create(cacheModule, provideMediaMapperProvider);
        this.provideLudicStepQuizMapperProvider =
                LudicStepQuizRepositoryFactory.create(cacheModule, provideAnswerMapperProvider);
        this.provideLudicStepQuestionMapperProvider =
                LudicStepQuestionRepositoryFactory.create(cacheModule);
        // Region mapper, shared by the race point and trip challenge mappers.
        this.provideRegionMapperProvider =
                RegionRepositoryFactory.create(cacheModule);
        this.provideLudicRacePointMapperProvider =
                LudicStepRacePointRepositoryFactory.create(cacheModule, provideMediaMapperProvider, provideRegionMapperProvider);
        this.provideLudicStepRaceMapperProvider =
                LudicRaceMapperFactory.create(cacheModule, provideLudicRacePointMapperProvider);
        this.provideLudicStepTripMapperProvider =
                LudicStepTripRepositoryFactory.create(cacheModule, provideRegionMapperProvider);
        // Challenge mapper combining the info, puzzle, quiz, question, race and trip mappers, one
        // for each of the six kinds Category lists. The ludic content mapper and the tour in
        // progress resume mapper take it.
        this.provideLudicStepMapperProvider =
                LudicStepsProviderFactory.create(cacheModule, provideLudicStepInfoMapperProvider, provideLudicStepPuzzleMapperProvider, provideLudicStepQuizMapperProvider, provideLudicStepQuestionMapperProvider, provideLudicStepRaceMapperProvider, provideLudicStepTripMapperProvider);
        // Ludic score mapper with no inputs; the ludic content mapper and the tour repository both
        // take it.
        this.provideLudicScoreMapperProvider =
                LudicScoreRepositoryFactory.create(cacheModule);
        // Ludic content mapper from the taxonomy, mascot, challenge and score mappers; the
        // TourContent mapper and the ludic tour in progress mapper use it.
        this.provideLudicContentMapperProvider =
                LudicContentFactory.create(cacheModule, provideTaxonomyMapperProvider, provideMascotMapperProvider, provideLudicStepMapperProvider, provideLudicScoreMapperProvider);
        // TourContent mapper whose only inputs are the classic and ludic content mappers;
        // TourMapper2 receives it as tourContentMapper.
        this.provideTourContentMapperProvider =
                TourCacheFactory.create(cacheModule, provideClassicContentMapperProvider, provideLudicContentMapperProvider);
        // Tour mapper: after the module, its twelve providers come in the order of TourMapper2's
        // constructor, from NavigationService through the mappers to TrackingService and
        // CriteriaService.
        this.provideTourMapperProvider =
                TourMapperFactory2.create(cacheModule, provideLocationServiceProvider, providePartnerMapperProvider, provideMediaMapperProvider, provideOpeningMapperProvider, provideContactMapperProvider, provideTaxonomyMapperProvider, provideCrossSellingMapperProvider, provideTourContentMapperProvider, provideParallaxMapperProvider, provideParallaxWebViewMapperProvider, provideConfigServiceProvider, provideSavedCriteriaStoreProvider);
        // Step resume mapper with no inputs, used only by the tour in progress resume mapper.
        this.provideStepResumeMapperProvider =
                StepDbFactory.create(cacheModule);
        // Tour in progress resume mapper: the step resume, challenge and media mappers plus
        // NavigationService, TrackingService and CriteriaService.
        this.provideTourInProgressResumeMapperProvider =
                TourRepositoryFactory.create(cacheModule, provideLocationServiceProvider, provideStepResumeMapperProvider, provideLudicStepMapperProvider, provideMediaMapperProvider, provideConfigServiceProvider, provideSavedCriteriaStoreProvider);
        // Tour resume mapper with the media mapper and the same three services; the tour
        // repository, the favorite content mapper and the full scored theme mapper take it.
        this.provideTourResumeMapperProvider =
                TourResumeMapperFactory.create(cacheModule, provideLocationServiceProvider, provideMediaMapperProvider, provideConfigServiceProvider, provideSavedCriteriaStoreProvider);
        this.provideLocationMapperProvider =
                LocationCacheFactory.create(cacheModule);
        // Itinerary mapper over the location mapper; the tour repository takes it.
        this.provideItineraryMapperProvider =
                ItineraryMapperFactory.create(cacheModule, provideLocationMapperProvider);
        this.provideSoundStreamingMapperProvider =
                SoundStreamingRepositoryFactory.create(cacheModule);
        // Question mapper over the answer mapper, then the quiz mapper over it; the POI mapper
        // takes the quiz mapper.
        this.provideQuestionMapperProvider =
                AnswerQuestionFactory.create(cacheModule, provideAnswerMapperProvider);
        this.provideQuizMapperProvider =
                QuizRepositoryFactory.create(cacheModule, provideQuestionMapperProvider);
        // POI mapper with thirteen providers: the tour mapper's set without the TourContent
        // mapper, plus the sound streaming and quiz mappers.
        this.providePoiMapperProvider =
                PoiCacheFactory.create(cacheModule, provideLocationServiceProvider, providePartnerMapperProvider, provideMediaMapperProvider, provideOpeningMapperProvider, provideContactMapperProvider, provideTaxonomyMapperProvider, provideCrossSellingMapperProvider, provideSoundStreamingMapperProvider, provideQuizMapperProvider, provideParallaxMapperProvider, provideParallaxWebViewMapperProvider, provideConfigServiceProvider, provideSavedCriteriaStoreProvider);
        // Step-with-main-POI mapper over the POI mapper, the media mapper and TrackingService; the
        // tour repository takes it.
        this.provideStepClassicResumeMapperProvider =
                StepFactory.create(cacheModule, providePoiMapperProvider, provideMediaMapperProvider, provideConfigServiceProvider);
        this.provideHourPeriodMapperProvider =
                HourPeriodMapperFactory.create(cacheModule);
        // Notification message mapper from TrackingService and the hour period mapper; the
        // notification mapper wraps it and is shared by the tour and POI repositories.
        this.provideNotificationMessageMapperProvider =
                NotificationFactory.create(cacheModule, provideConfigServiceProvider, provideHourPeriodMapperProvider);
        this.provideNotificationMapperProvider =
                NotificationDbFactory.create(cacheModule, provideNotificationMessageMapperProvider);
        // The progress mappers nest: race point progress inside step progress, step progress
        // inside ludic progress, and ludic progress with ludic content inside the ludic tour in
        // progress mapper.
        this.provideTourInProgressMapperProvider =
                RacePointProgressRepositoryFactory.create(cacheModule);
        this.provideLudicStepProgressMapperProvider =
                RacePointProgressFactory.create(cacheModule, provideTourInProgressMapperProvider);
        this.provideLudicProgressMapperProvider =
                LudicProgressMapperFactory.create(cacheModule, provideLudicStepProgressMapperProvider);
        this.provideLudicTourInProgressMapperProvider =
                LudicTourMapperFactory.create(cacheModule, provideLudicContentMapperProvider, provideLudicProgressMapperProvider);
        // Tour repository from the tour data source and ten mappers. It is not wrapped in
        // DoubleCheck, and most tour use cases, StopTour and the progress bindings below are built
        // on it.
        this.provideTourRepositoryProvider =
                TourRepositoryFactory2.create(cacheModule, provideTourSourceSetProvider, provideTourMapperProvider, provideTourInProgressResumeMapperProvider, provideTourResumeMapperProvider, provideItineraryMapperProvider, provideStepMapperProvider, provideStepClassicResumeMapperProvider, provideNotificationMapperProvider, provideLudicTourInProgressMapperProvider, provideLudicStepProgressMapperProvider, provideLudicScoreMapperProvider);
        // Two openable mappers, for tours and for POIs, both over the opening mapper; the scoring
        // service and RouteService take both.
        this.provideTourOpeningMapperProvider =
                TourProviderFactory.create(cacheModule, provideOpeningMapperProvider);
        this.providePoiOpeningMapperProvider =
                OpeningPoiFactory.create(cacheModule, provideOpeningMapperProvider);
        // ScoreCalculator singleton with no inputs, shared by the scoring service and
        // RouteService.
        this.provideScoringCalculatorProvider =
                DoubleCheck.provider(LocalSourceFactory3.create(networkModule));
        // Scoring service singleton; RouteService is built later from the very same four inputs
        // through a different factory.
        this.provideScoringServiceProvider =
                DoubleCheck.provider(TourRepositoryFactory4.create(networkModule, provideDatabaseServiceProvider, provideTourOpeningMapperProvider, providePoiOpeningMapperProvider, provideScoringCalculatorProvider));
        // MonitoringApi from AppModule; only the Monitoring singleton takes it.
        this.provideAnalyticsProvider =
                DoubleCheck.provider(ApiFactory.create(appModule));
        // RegionBuilder from CacheModule with no inputs; Monitoring is its only consumer.
        this.provideDefaultPolicyProvider =
                CacheAdapterFactory.create(cacheModule);
        // Branding data source, then the branding repository over it plus the settings and partner
        // lookup sources and the branding mapper.
        this.provideBrandingSourceSetProvider =
                RemoteMapperFactory.create(cacheModule, provideDatabaseServiceProvider);
        this.provideBrandingRepositoryProvider =
                PartnerStoreFactory.create(cacheModule, provideBrandingSourceSetProvider, provideUserContextSourceSetProvider, providePartnerSourceSetProvider, provideBrandingMapperProvider);
        // BrandingManager singleton; nearly every presenter factory takes it, Monitoring takes it,
        // and MyAppDelegate receives it through a Lazy handle.
        this.provideBrandingServiceProvider =
                DoubleCheck.provider(BrandingManagerProviderFactory.create(networkModule, provideBrandingRepositoryProvider));
        // Monitoring singleton from Context, MonitoringApi, the DataRefresher, NavigationService,
        // RegionBuilder and BrandingManager; the synchro flow, StopTour, StartTour, the tour step
        // consumer and the progress updates take it.
        this.provideMonitoringServiceProvider =
                DoubleCheck.provider(RemoteServiceFactory.create(networkModule, provideContextProvider, provideAnalyticsProvider, provideDatabaseServiceProvider, provideLocationServiceProvider, provideDefaultPolicyProvider, provideBrandingServiceProvider));
        // User data source and user mapper, then the user repository built from them, typed
        // SettingsRepository.
        this.provideUserSourceSetProvider =
                SearchResultFactory.create(cacheModule, provideDatabaseServiceProvider);
        this.provideUserMapperProvider =
                UserRepositoryFactory.create(cacheModule);
        this.provideUserRepositoryProvider =
                UserRepositoryFactory2.create(cacheModule, provideUserSourceSetProvider, provideUserMapperProvider);
        // Area data source, mapper and repository, typed PlaceRepository; the synchro flow takes
        // the repository.
        this.provideAreaSourceSetProvider =
                ApiClientFactory.create(cacheModule, provideDatabaseServiceProvider);
        this.provideAreaMapperProvider =
                AreaDbFactory.create(cacheModule);
        this.provideAreaRepositoryProvider =
                AreaRepositoryFactory.create(cacheModule, provideAreaSourceSetProvider, provideAreaMapperProvider);
        // CriteriaLocationResolver combines the criteria repository, the UserRepository and
        // NavigationService.
        this.provideCriteriaLocationProvider =
                SyncTaskFactory2.create(appModule2, provideCriteriaRepositoryProvider, provideUserContextRepositoryProvider, provideLocationServiceProvider);
        // GetScoringParams needs the resolver, so it follows it; the synchro flow and both debug
        // scoring use cases take it.
        this.provideScoringParamsProvider =
                CompositeSourceFactory.create(appModule2, provideCriteriaRepositoryProvider, providePartnerRepositoryProvider, provideCriteriaLocationProvider);
        // Synchro flow singleton, typed FavoriteSyncSource, with eleven inputs. The sync service,
        // the SyncFlowWorker factory and the SyncExecutor all take it, so they share this one
        // instance.
        this.provideSynchroFlowProvider =
                DoubleCheck.provider(UseCaseFactory.create(networkModule, provideNavigationDelegateProvider, provideIdVizitServiceProvider, provideConfigServiceProvider, provideDatabaseServiceProvider, provideScoringServiceProvider, provideMonitoringServiceProvider, provideUserRepositoryProvider, provideAreaRepositoryProvider, provideUserContextRepositoryProvider, provideCriteriaLocationProvider, provideScoringParamsProvider));
        // Opinion data source, mapper and repository, typed ScoreRepository; the sync service,
        // GetUserOpinion and SyncAndGetOpinions use the repository.
        this.provideOpinionSourceSetProvider =
                ApiMapperFactory.create(cacheModule, provideDatabaseServiceProvider);
        this.provideOpinionMapperProvider =
                OpinionCacheFactory.create(cacheModule);
        this.provideOpinionRepositoryProvider =
                OpinionRepositoryFactory.create(cacheModule, provideOpinionSourceSetProvider, provideOpinionMapperProvider);
        // ConnectionCallbacks singleton from Context; the sync and pending sync services take it,
        // and AndroidIntentSyncService receives it directly.
        this.provideConnectionCallbacksProvider =
                DoubleCheck.provider(DatabaseFactory.create(networkModule, provideContextProvider));
        // Sync service singleton, typed PlaybackService. It ties IdVizitService, the
        // DataRefresher, TrackingService, the criteria, tour and opinion repositories, the synchro
        // flow and ConnectionCallbacks together, and many use cases below take it.
        this.provideSyncServiceProvider =
                DoubleCheck.provider(PlaybackServiceFactory.create(networkModule, provideIdVizitServiceProvider, provideDatabaseServiceProvider, provideConfigServiceProvider, provideCriteriaRepositoryProvider, provideTourRepositoryProvider, provideSynchroFlowProvider, provideOpinionRepositoryProvider, provideConnectionCallbacksProvider));
        // Parallax repository, typed VisitRepository, not wrapped in DoubleCheck; the map and
        // media download singletons, TourDownloadUseCase and AndroidMediaDownloadService each take
        // it.
        this.provideParallaxRepositoryProvider =
                ParallaxRepositoryFactory2.create(cacheModule, provideDatabaseServiceProvider, provideMediaMapperProvider, provideParallaxMapperProvider);
        // Map download service singleton over Context, Gson, the tour repository and the parallax
        // repository.
        this.provideTourDownloaderProvider =
                DoubleCheck.provider(GsonRepositoryFactory.create(networkModule, provideContextProvider, provideGsonProvider, provideTourRepositoryProvider, provideParallaxRepositoryProvider));
        // Media download service singleton; DownloadCompletionReceiver receives this same
        // instance.
        this.provideMediaDownloadServiceProvider =
                DoubleCheck.provider(CacheSourceFactory.create(networkModule, provideContextProvider, provideNavigationDelegateProvider, provideParallaxRepositoryProvider));
        // Combined download service from the map and media download singletons; it is not wrapped
        // itself, but both parts it holds are shared.
        this.provideDownloadService2Provider =
                PairServiceFactory.create(appModule2, provideTourDownloaderProvider, provideMediaDownloadServiceProvider);
        // Favorite data source and the two favorite mappers; the content mapper takes the POI
        // resume and tour resume mappers, one for each FavoriteType value.
        this.provideFavoriteSourceSetProvider =
                DtoMapperFactory.create(cacheModule, provideDatabaseServiceProvider);
        this.provideFavoriteMapperProvider =
                FavoriteCacheFactory.create(cacheModule);
        this.provideFavoriteWithContentMapperProvider =
                FavoriteRepositoryFactory.create(cacheModule, providePoiResumeMapperProvider, provideTourResumeMapperProvider);
        // Favorite repository, typed ProfileRepository; the pending sync, connection and export
        // services and GetFavorites and IsFavorite use it.
        this.provideFavoriteRepositoryProvider =
                FavoriteRepositoryFactory2.create(cacheModule, provideFavoriteSourceSetProvider, provideFavoriteMapperProvider, provideFavoriteWithContentMapperProvider);
        // Pending sync service, typed LifecycleService, is not wrapped in DoubleCheck, unlike its
        // NetworkModule neighbours. Each of its consumers, including the worker factory, the
        // SyncExecutor, UserSwitch and the export service, may receive its own instance.
        this.providePendingSyncServiceProvider =
                MediaSearchFactory.create(networkModule, provideNavigationDelegateProvider, provideIdVizitServiceProvider, provideDatabaseServiceProvider, provideConfigServiceProvider, provideUserRepositoryProvider, provideFavoriteRepositoryProvider, provideConnectionCallbacksProvider);
        // The nine notification query and setter bindings each take only TrackingService; they are
        // assigned here to be handed together to the AnalyticsService.
        this.provideRegionNotificationsEnabledQueryProvider =
                GatewayFactory.create(appModule2, provideConfigServiceProvider);
        this.provideConfigTimeoutProvider =
                PlaceDaoFactory.create(appModule2, provideConfigServiceProvider);
        this.provideConfigFallbackProvider =
                DataSourceFactory2.create(appModule2, provideConfigServiceProvider);
        this.provideConfigBackoffProvider =
                TourNotificationDateQueryFactory.create(appModule2, provideConfigServiceProvider);
        this.provideConfigDelayProvider =
                MapperFactory4.create(appModule2, provideConfigServiceProvider);
        this.provideConfigRetryProvider =
                DetailFactory.create(appModule2, provideConfigServiceProvider);
        this.provideConfigModeProvider =
                ServiceFactory3.create(appModule2, provideConfigServiceProvider);
        this.provideConfigVisibilityProvider =
                DomainMapperFactory.create(appModule2, provideConfigServiceProvider);
        this.provideConfigFlagProvider =
                DetailMapperFactory.create(appModule2, provideConfigServiceProvider);
        // AnalyticsService singleton from AppModule over Context and the nine notification
        // bindings; StopTour, TourProgressUpdater and MonitoringEventReceiver take it.
        this.provideNotificationServiceProvider =
                DoubleCheck.provider(RepositoryHubFactory.create(appModule, provideContextProvider, provideRegionNotificationsEnabledQueryProvider, provideConfigTimeoutProvider, provideConfigFallbackProvider, provideConfigBackoffProvider, provideConfigDelayProvider, provideConfigRetryProvider, provideConfigModeProvider, provideConfigVisibilityProvider, provideConfigFlagProvider));
        // StopTour composes the tour repository, Monitoring, NavigationService, DownloadService,
        // the sync service and AnalyticsService; the for-me, ludic tour, tour details and tour in
        // progress presenters take it.
        this.provideStopTourProvider =
                CompositeFactory.create(appModule2, provideTourRepositoryProvider, provideMonitoringServiceProvider, provideLocationServiceProvider, provideDownloadServiceProvider, provideSyncServiceProvider, provideNotificationServiceProvider);
        // StopTourInProgress wraps the tour repository and StopTour; StopTourImplicitly,
        // RestartTour and the stop broadcast receiver take it.
        this.provideStopTourInProgressProvider =
                StopTourInProgressFactory.create(appModule2, provideTourRepositoryProvider, provideStopTourProvider);
        // ObserveLatestResource over the tour repository; StopTourImplicitly, the for-me presenter
        // and MonitoringNotificationActionReceiver take it.
        this.provideTourDetailsProvider =
                CacheDaoFactory.create(appModule2, provideTourRepositoryProvider);
        // ExpiredCriteriaClearer over the criteria repository; StopTourImplicitly is its only
        // consumer.
        this.provideCriteriaResetProvider =
                ValueBindingFactory.create(appModule2, provideCriteriaRepositoryProvider);
        // StopTourImplicitly gathers ten inputs, from TrackingService to ExpiredCriteriaClearer,
        // so everything those inputs need must already be assigned; MyAppDelegate receives it
        // lazily as its app initializer task.
        this.provideTourCoordinatorProvider =
                UseCaseProvider.create(appModule2, provideConfigServiceProvider, provideDownloadServiceProvider, provideSyncServiceProvider, provideLocationServiceProvider, provideDownloadService2Provider, provideMonitoringServiceProvider, providePendingSyncServiceProvider, provideStopTourInProgressProvider, provideTourDetailsProvider, provideCriteriaResetProvider);
        // Second OkHttpClient, built only from the shared cache, Authenticator and ApiConfig.
        this.provideHttpClientProvider =
                DoubleCheck.provider(AuthenticatedOkHttpClientFactory.create(networkModule, provideHttpCacheProvider, provideAuthenticatorProvider, providePlatformConfigProvider));
        // Authentication Retrofit on that client; IdVizitServiceAuthent is the only service
        // created from it.
        this.provideAuthentRetrofitProvider =
                DoubleCheck.provider(RetrofitFactory2.create(networkModule, provideHttpClientProvider, provideGsonProvider, providePlatformConfigProvider));
        this.provideIdVizitServiceAuthentProvider =
                DoubleCheck.provider(AuthServiceFactory.create(networkModule, provideAuthentRetrofitProvider));
        // Connection service singleton over both API services, TrackingService, the sync service
        // and the user and favorite repositories; SignIn, SignUp and UserSwitch build on it.
        this.provideRemoteSyncServiceProvider =
                DoubleCheck.provider(ServiceGatewayFactory.create(networkModule, provideIdVizitServiceAuthentProvider, provideIdVizitServiceProvider, provideConfigServiceProvider, provideSyncServiceProvider, provideUserRepositoryProvider, provideFavoriteRepositoryProvider));
        // UserSwitch from the user repository, the connection service and the pending sync
        // service; MyAppDelegate and the More presenter use it.
        this.provideAuthSyncProvider =
                AggregateRepositoryFactory.create(appModule2, provideUserRepositoryProvider, provideRemoteSyncServiceProvider, providePendingSyncServiceProvider);
        // These lambdas read the service fields when called, not when assigned, so their place in
        // this method matters less than for factories; each call builds a new worker factory
        // around the service obtained at that moment.
        this.pendingSyncWorkerFactoryProvider =
                () -> new PendingSyncWorker.PendingSyncWorkerFactory(providePendingSyncServiceProvider.get());
        this.syncFlowWorkerFactoryProvider =
                () -> new SyncFlowWorker.SyncFlowWorkerFactory(provideSynchroFlowProvider.get());
        // Map from worker class to creator provider, sized for its two entries. The raw Provider
        // casts are needed because Java generics do not treat a provider of a worker factory as a
        // provider of RxWorkerCreator, so each factory class must be an RxWorkerCreator for its
        // entry to work.
        this.mapOfClassOfAndProviderOfRxWorkerCreatorProvider =
                MapProviderFactory.<Class<? extends RxWorker>, RxWorkerCreator>builder(2)
                .put(PendingSyncWorker.class, (Provider) pendingSyncWorkerFactoryProvider)
                .put(SyncFlowWorker.class, (Provider) syncFlowWorkerFactoryProvider)
                .build();
        // InjectingWorkerFactory singleton; the map is read on its first get, and it holds creator
        // providers, not ready-made worker factories.
        this.injectingWorkerFactoryProvider =
                DoubleCheck.provider(() -> new InjectingWorkerFactory(mapOfClassOfAndProviderOfRxWorkerCreatorProvider.get()));
        // SyncExecutor is built again on every get() from the synchro flow singleton and a pending
        // sync service obtained at that moment.
        this.provideSyncSchedulerProvider =
                () -> ServiceBindingProvider.provideSyncExecutor(networkModule, provideSynchroFlowProvider.get(), providePendingSyncServiceProvider.get());
        // Tour step consumer over the tour repository, Monitoring and DownloadService;
        // MonitoringEventReceiver and the tour in progress presenter take it.
        this.provideTourGuardProvider =
                ServiceFactory2.create(appModule2, provideTourRepositoryProvider, provideMonitoringServiceProvider, provideDownloadServiceProvider);
        // City data source, name repository and GetTourTitle form a chain; MonitoringEventReceiver
        // receives the last one lazily.
        this.provideRegionSourceSetProvider =
                InteractorFactory.create(cacheModule, provideDatabaseServiceProvider);
        this.provideRegionRepositoryProvider =
                MapperFactory.create(cacheModule, provideRegionSourceSetProvider);
        this.provideCriteriaBindingProvider =
                RepositoryFactory5.create(appModule2, provideRegionRepositoryProvider);
        // POI data source and the POI repository over it, typed ReportRepository, with the POI,
        // POI resume and notification mappers.
        this.providePoiSourceSetProvider =
                PoiDataSourceProviderFactory.create(cacheModule, provideDatabaseServiceProvider);
        this.providePoiRepositoryProvider =
                PoiNotificationRepositoryFactory.create(cacheModule, providePoiSourceSetProvider, providePoiMapperProvider, providePoiResumeMapperProvider, provideNotificationMapperProvider);
        // Three notification use cases: one for POIs from the POI repository and two from the tour
        // repository, all handed lazily to MonitoringEventReceiver.
        this.providePoiStoreProvider =
                StoreFactory.create(appModule2, providePoiRepositoryProvider);
        this.provideTourArchiveProvider =
                LocalDataMapperFactory.create(appModule2, provideTourRepositoryProvider);
        this.provideNotificationProvider =
                DataMapperFactory.create(appModule2, provideTourRepositoryProvider);
        // AnalyticsLogger singleton from Context; the AnalyticsTracker singleton on the next step
        // wraps it together with GetAllItemsUseCase.
        this.provideTrackerProvider =
                DoubleCheck.provider(ContextServiceFactory.create(appModule, provideContextProvider));
        this.provideSavedCriteriaStore2Provider =
                DoubleCheck.provider(ContextRepositoryFactory.create(appModule, provideTrackerProvider, provideCriteriaStoreProvider));
        // TourProgressUpdate and TripStartUpdate both take the tour repository and Monitoring;
        // MonitoringEventReceiver takes both, the race presenter the first and the trip presenter
        // the second.
        this.provideTourMonitorProvider =
                LocalSourceFactory2.create(appModule2, provideTourRepositoryProvider, provideMonitoringServiceProvider);
        this.provideTourMonitorRefreshProvider =
                TupleBindingFactory.create(appModule2, provideTourRepositoryProvider, provideMonitoringServiceProvider);
        // DisposableHost from AppModule, not wrapped in DoubleCheck, so presenters on different
        // screens are not promised a shared one.
        this.provideClockProvider =
                ConfigFactory2.create(appModule);
        // ShowcaseProfilePending and SetProfileComplete are built from TrackingService; the home
        // presenter takes both.
        this.provideConfigVersionProvider =
                ContentRecordFactory.create(appModule2, provideConfigServiceProvider);
        this.provideConfigCheckProvider =
                PlaceSourceFactory.create(appModule2, provideConfigServiceProvider);
        // PermissionChecker singleton from Context and TrackingService, wrapped by CheckAppUpdate
        // for the home presenter.
        this.provideDeviceInfoProvider =
                DoubleCheck.provider(ContextDataSourceFactory.create(networkModule, provideContextProvider, provideConfigServiceProvider));
        this.provideAppUpdateProvider =
                UseCaseFactory3.create(appModule2, provideDeviceInfoProvider);
        // Listing use cases: GetPagedListUseCase from the POI repository and GetItemList from the
        // tour repository; the listing, for-me and listing map presenters take both.
        this.providePoiHolderProvider =
                PoiMapperFactory.create(appModule2, providePoiRepositoryProvider);
        this.provideTourHistoryProvider =
                SessionFactory.create(appModule2, provideTourRepositoryProvider);
        // Scored theme data source, then two mappers: the full theme mapper needs the partner,
        // media, POI resume and tour resume mappers, while the resume mapper takes only the media
        // mapper, as ScoredThemeMapper2's constructor does.
        this.provideScoredThemeSourceSetProvider =
                UseCaseFactory4.create(cacheModule, provideDatabaseServiceProvider);
        this.provideScoredThemeMapperProvider =
                ScoredThemeFactory.create(cacheModule, providePartnerMapperProvider, provideMediaMapperProvider, providePoiResumeMapperProvider, provideTourResumeMapperProvider);
        this.provideScoredThemeResumeMapperProvider =
                ScoredThemeMapperFactory.create(cacheModule, provideMediaMapperProvider);
        // Scored theme repository, typed PoiRepository, over the source and both mappers;
        // GetToursPageUseCase and GetTourUseCase build on it.
        this.provideScoredThemeRepositoryProvider =
                ScoredThemeCacheFactory.create(cacheModule, provideScoredThemeSourceSetProvider, provideScoredThemeMapperProvider, provideScoredThemeResumeMapperProvider);
        this.provideStorageFlushProvider =
                ReadModelFactory.create(appModule2, provideScoredThemeRepositoryProvider);
        // GetDailyEvents from the POI repository and GetFeaturedTours from the criteria
        // repository; the listing and for-me presenters take both, and the listing map the first.
        this.provideStorageBindingProvider =
                CacheFactory.create(appModule2, providePoiRepositoryProvider);
        this.provideCriteriaFilterProvider =
                LocalFetcherFactory.create(appModule2, provideCriteriaRepositoryProvider);
        // Mapbox Retrofit takes the plain client and Gson but no ApiConfig.
        this.provideMapboxRetrofitProvider =
                DoubleCheck.provider(RetrofitFactory3.create(networkModule, provideHttpClientProvider, provideGsonProvider));
        this.provideMapboxServiceProvider =
                DoubleCheck.provider(MapboxServiceFactory.create(networkModule, provideMapboxRetrofitProvider));
        // Geocoder feature and response mappers with no inputs, both taken by the geocoder
        // singleton built on MapboxService.
        this.provideGeocoderFeatureMapperProvider =
                GeocoderRepositoryFactory.create(cacheModule);
        this.provideGeocoderMapperProvider =
                GeocoderMapperFactory.create(cacheModule);
        this.provideGeocoderProvider =
                DoubleCheck.provider(GeocoderProvider.create(networkModule, provideMapboxServiceProvider, provideGeocoderFeatureMapperProvider, provideGeocoderMapperProvider));
        // CityNameProvider combines the criteria repository, NavigationService and the geocoder;
        // the listing and for-me presenters take it, and the criteria where tab uses the geocoder
        // directly.
        this.provideGeocoderCoordinatorProvider =
                CityNameProviderFactory.create(appModule2, provideCriteriaRepositoryProvider, provideLocationServiceProvider, provideGeocoderProvider);
        // GetPlaces from the LocationRepository, CurrentUserObserver from the user repository and
        // GetFavorites from the favorite repository.
        this.provideRepositoryWrapperProvider =
                ContentMapperFactory.create(appModule2, providePartnerRepositoryProvider);
        this.provideUserAccessProvider =
                LocalRepositoryProvider.create(appModule2, provideUserRepositoryProvider);
        this.provideGetFavoritesProvider =
                ServiceFactory.create(appModule2, provideFavoriteRepositoryProvider);
        // DelayedSyncUseCase over the sync service, for the favorite listing presenter.
        this.provideSyncCounterProvider =
                OfferFactory.create(appModule2, provideSyncServiceProvider);
        // Export service singleton over the pending sync service and the user and favorite
        // repositories. AddFavorite and RemoveFavoriteUseCase are both built on it, so adds and
        // removals go through one instance.
        this.provideSyncQueueProvider =
                DoubleCheck.provider(PlaybackFactory.create(networkModule, providePendingSyncServiceProvider, provideUserRepositoryProvider, provideFavoriteRepositoryProvider));
        this.provideFavoriteNotifierProvider =
                ValidatorFactory.create(appModule2, provideSyncQueueProvider);
        // Three notification setters from TrackingService for the More presenter, which also takes
        // three of the nine notification queries.
        this.provideConfigHeartbeatProvider =
                LocalLinkFactory.create(appModule2, provideConfigServiceProvider);
        this.provideConfigOverrideProvider =
                StreamFactory.create(appModule2, provideConfigServiceProvider);
        this.provideConfigSwitchProvider =
                DetailDaoFactory.create(appModule2, provideConfigServiceProvider);
        // UserFlagsToggle over the user repository and the pending sync service, for the More
        // presenter.
        this.provideAuthSessionProvider =
                UserFlagsToggleFactory.create(appModule2, provideUserRepositoryProvider, providePendingSyncServiceProvider);
        // Calculation policy getter and setter, both from TrackingService and both for the More
        // presenter.
        this.provideConfigPrefsProvider =
                ListingFactory.create(appModule2, provideConfigServiceProvider);
        this.provideConfigTriggerProvider =
                InteractorFactory2.create(appModule2, provideConfigServiceProvider);
        // TourDownloadUseCase from the parallax repository and DownloadObserverUseCase from the
        // combined download service; the More presenter takes both.
        this.provideDownloadRepositoryBindingProvider =
                TourDownloadUseCaseFactory.create(appModule2, provideParallaxRepositoryProvider);
        this.provideDownloadSyncProvider =
                ProcessorFactory.create(appModule2, provideDownloadService2Provider);
        // GetAllItemsSingleUseCase and SaveSearchCriteria; the criteria panel and onboarding
        // initialization presenters take both, and the POI and tour details presenters the first.
        this.provideCriteriaCacheProvider =
                UseCaseFactory5.create(appModule2, provideCriteriaRepositoryProvider);
        this.provideHeadlineSyncProvider =
                HandlerFactory.create(appModule2, provideCriteriaRepositoryProvider, provideSyncServiceProvider, provideConfigServiceProvider);
        // SyncToursUseCase over the sync service, for the criteria panel presenter.
        this.provideSyncCacheProvider =
                TourMapperFactory.create(appModule2, provideSyncServiceProvider);
        // PermissionRequester singleton from AppModule over Context and NavigationService.
        this.provideLocationService2Provider =
                DoubleCheck.provider(HttpClientFactory.create(appModule, provideContextProvider, provideLocationServiceProvider));
        // SignIn and SignUp both wrap the connection service; SignUp serves both the sign-up and
        // the external sign-up presenters.
        this.provideAuthLoginProvider =
                RecordDaoFactory.create(appModule2, provideRemoteSyncServiceProvider);
        this.provideAuthLogoutProvider =
                SummaryFactory.create(appModule2, provideRemoteSyncServiceProvider);
        // ShouldShowOnBoarding from TrackingService, used by the start and deep link presenters.
        this.provideConfigRetentionProvider =
                WriteModelFactory.create(appModule2, provideConfigServiceProvider);
        // GetTourUseCase from the scored theme repository, for the theme details presenter;
        // GetReviewsUseCase from the tour repository, for the POI presenter.
        this.provideStorageOwnerProvider =
                GetTourUseCaseFactory.create(appModule2, provideScoredThemeRepositoryProvider);
        this.provideTourNotesProvider =
                LocalCatalogFactory.create(appModule2, provideTourRepositoryProvider);
        // IsFavorite from the favorite repository; RemoveFavoriteUseCase goes through the export
        // service, like AddFavorite.
        this.provideFavoriteStoreProvider =
                IsFavoriteFactory.create(appModule2, provideFavoriteRepositoryProvider);
        this.provideFavoriteSyncProvider =
                ResultAdapterProvider.create(appModule2, provideSyncQueueProvider);
        // RouteService singleton with the same four inputs as the scoring service;
        // FetchDebugScoring and FetchDebugScoringAlt each pair it with GetScoringParams.
        this.provideRouteServiceProvider =
                DoubleCheck.provider(FeatureFactory.create(networkModule, provideDatabaseServiceProvider, provideTourOpeningMapperProvider, providePoiOpeningMapperProvider, provideScoringCalculatorProvider));
        this.provideScoringCalculator2Provider =
                FeatureUseCaseFactory.create(appModule2, provideRouteServiceProvider, provideScoringParamsProvider);
        // MediaEntity to MediaViewModel mapper from AppModule, for the POI, partner details, ludic
        // info and tour details presenters.
        this.provideMediaMapper2Provider =
                MediaMapperFactory.create(appModule);
        // Opinion use cases: SendOpinion and DeleteOpinion over the sync service, GetUserOpinion
        // over the user and opinion repositories; the POI and tour details presenters take all
        // three.
        this.provideSyncPendingProvider =
                SendOpinionProviderFactory.create(appModule2, provideSyncServiceProvider);
        this.provideOpinionSyncProvider =
                CombinedRepositoryProvider.create(appModule2, provideUserRepositoryProvider, provideOpinionRepositoryProvider);
        this.provideSyncRefresherProvider =
                TourFactory.create(appModule2, provideSyncServiceProvider);
        // PoiSyncUseCase pairs the sync service with the POI repository, for the POI presenter.
        this.provideSyncAndPoiLoaderProvider =
                ProgressFactory.create(appModule2, provideSyncServiceProvider, providePoiRepositoryProvider);
        // Onboarding bindings: SetBoardingComplete, GetDynamicLinkUseCase and
        // ClearDynamicLinkUseCase from TrackingService, SyncProgressUseCase and
        // TourListSyncUseCase from the sync service.
        this.provideConfigStoreProvider =
                PlaceRepositoryFactory.create(appModule2, provideConfigServiceProvider);
        this.provideSyncOnStartProvider =
                AlertFactory.create(appModule2, provideSyncServiceProvider);
        this.provideSyncFlushProvider =
                TourDaoFactory.create(appModule2, provideSyncServiceProvider);
        this.provideConfigSourceProvider =
                LocalSourceProvider.create(appModule2, provideConfigServiceProvider);
        this.provideConfigCacheProvider =
                SyncFactory2.create(appModule2, provideConfigServiceProvider);
        // CheckScoringEligibility from the scoring service and CurrentLocationUseCase from
        // NavigationService, both for the onboarding initialization presenter.
        this.provideScoringSourceProvider =
                FavoriteFactory.create(appModule2, provideScoringServiceProvider);
        this.provideLocationWatcherProvider =
                MapperFactory2.create(appModule2, provideLocationServiceProvider);
        // AssetManager singleton from Context.
        this.provideAssetManagerProvider =
                DoubleCheck.provider(AssetManagerFactory.create(networkModule, provideContextProvider));
        // Opinion data source built from Gson and the AssetManager, unlike the other cache data
        // sources, which take the DataRefresher; the static content repository sits on it.
        this.provideStaticContentSourceSetProvider =
                AssetDataSourceFactory.create(cacheModule, provideGsonProvider, provideAssetManagerProvider);
        // TextEntry to StaticContent mapper and the static content repository, typed
        // CategoryRepository; GetStaticContent2 feeds the EULA presenter and GetStaticContent the
        // credits presenter.
        this.provideLocalizedStringMapperProvider =
                RepositoryFactory2.create(cacheModule);
        this.provideStaticContentRepositoryProvider =
                SyncFactory.create(cacheModule, provideStaticContentSourceSetProvider, provideLocalizedStringMapperProvider);
        this.provideStaticContentSyncProvider =
                LocalSourceFactory.create(appModule2, provideStaticContentRepositoryProvider);
        // GetPoiQuizUseCase from the POI repository, for the quiz, quiz score and quiz details
        // presenters.
        this.provideRouteStoreProvider =
                ReadBindingFactory.create(appModule2, providePoiRepositoryProvider);
        // SyncAndGetOpinions over the sync service and the opinion repository, for the opinion
        // presenter.
        this.provideOpinionCoordinatorProvider =
                ListBindingFactory.create(appModule2, provideSyncServiceProvider, provideOpinionRepositoryProvider);
        // SaveDynamicLinkUseCase from TrackingService, for the deep link presenter.
        this.provideConfigRefreshProvider =
                MapperFactory3.create(appModule2, provideConfigServiceProvider);
        this.provideStaticContentHolderProvider =
                LocalEntityFactory.create(appModule2, provideStaticContentRepositoryProvider);
        // GetTripUseCase from the LocationRepository, for the partner details presenter.
        this.provideCollaboratorStoreProvider =
                SessionFactory3.create(appModule2, providePartnerRepositoryProvider);
        // MapNavigationContract singleton from Context and NavigationService; the AR presenter
        // takes it with ObserveTourWithStatus.
        this.provideLocationTrackerProvider =
                DoubleCheck.provider(ConverterFactory.create(networkModule, provideContextProvider, provideLocationServiceProvider));
        this.provideObserveTourWithStatusProvider =
                CachedEntityFactory.create(appModule2, provideTourRepositoryProvider);
        // Ludic tour use cases on the tour repository. TourProgressUpdater also takes Monitoring,
        // DownloadService, NavigationService and AnalyticsService, and every challenge presenter
        // except the score one takes it.
        this.provideTourRepositoryUserProvider =
                ReviewFactory.create(appModule2, provideTourRepositoryProvider);
        this.provideTourNotifierProvider =
                SearchFactory.create(appModule2, provideTourRepositoryProvider, provideMonitoringServiceProvider, provideDownloadServiceProvider, provideLocationServiceProvider, provideNotificationServiceProvider);
        this.provideTourCompletionProvider =
                ReportFactory.create(appModule2, provideTourRepositoryProvider);
        this.provideTourMonitorCheckProvider =
                RemoteSourceFactory.create(appModule2, provideTourRepositoryProvider, provideMonitoringServiceProvider);
        // LocationUpdatesUseCase from NavigationService and CompassUseCase from the SignalService
        // singleton feed the race and trip presenters; only the trip presenter takes the compass.
        this.provideLocationSyncProvider =
                ScheduleFactory.create(appModule2, provideLocationServiceProvider);
        this.provideConnectivityServiceProvider =
                DoubleCheck.provider(ContextCacheFactory.create(networkModule, provideContextProvider));
        this.provideCompassSyncProvider =
                PlaceFactory.create(appModule2, provideConnectivityServiceProvider);
        // Score screen bindings: two sync use cases over the sync service and two reads over the
        // tour repository; GetItemsUseCase also serves the tour in progress presenter.
        this.provideSyncTourStatusProvider =
                ResponseMapperProvider.create(appModule2, provideSyncServiceProvider);
        this.provideSyncPolicyProvider =
                LocalCollectionFactory.create(appModule2, provideSyncServiceProvider);
        this.provideLudicScoresProvider =
                RequestMapperProvider.create(appModule2, provideTourRepositoryProvider);
        this.provideTourSummaryProvider =
                ContentStoreFactory.create(appModule2, provideTourRepositoryProvider);
        // StartTour takes the tour repository, Monitoring, NavigationService, DownloadService and
        // the sync service; the tour details and tour in progress presenters take it.
        this.provideTourMapper2Provider =
                QueryFactory.create(appModule2, provideTourRepositoryProvider, provideMonitoringServiceProvider, provideLocationServiceProvider, provideDownloadServiceProvider, provideSyncServiceProvider);
        // RestartTour is built from StopTourInProgress and StartTour, so both must be assigned
        // before it.
        this.provideStopAndStartProvider =
                MergedSourceFactory.create(appModule2, provideStopTourInProgressProvider, provideTourMapper2Provider);
        this.provideScoringRankerProvider =
                ContentFactory.create(appModule2, provideRouteServiceProvider, provideScoringParamsProvider);
        // ErrorReporter singleton from AppModule.
        this.provideLocalCacheProvider =
                DoubleCheck.provider(ConnectionFactory.create(appModule));
        this.provideDownloadStatusUseCaseProvider =
                ModelFactory.create(appModule2, provideDownloadService2Provider);
        // TourSyncUseCase for the tour details presenter and GetItineraryUseCase for the outdoor
        // presenter, both pairing the tour repository with the sync service; nothing in this
        // method depends on these last two.
        this.provideSyncManagerProvider =
                CombinedSourceProvider.create(appModule2, provideSyncServiceProvider, provideTourRepositoryProvider);
        this.provideTourSyncProvider =
                LocalDataSourceFactory.create(appModule2, provideTourRepositoryProvider, provideSyncServiceProvider);
    }

    /**
     * Each create call rejects a null module, then builds a new subcomponent whose initialize
     * wires its providers at once. Root singletons are shared by all subcomponents, while screen
     * providers are new with every call.
     */
    @Override
    public HomeSubcomponent createHomeSubcomponent(PresentationModule module) {
        return new HomeSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public SignInSubcomponent createSignInSubcomponent(SignInModule module) {
        return new SignInSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public SignUpSubcomponent createSignUpSubcomponent(SignUpModule module) {
        return new SignUpSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public SignUpExternalSubcomponent createSignUpExternalSubcomponent(SignUpExternalModule module) {
        return new SignUpExternalSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public StartSubcomponent createStartSubcomponent(StartModule module) {
        return new StartSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public MediaViewerPhotoSubcomponent createMediaViewerPhotoSubcomponent(MediaViewerPhotoModule module) {
        return new MediaViewerPhotoSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public ThemeDetailsSubcomponent createThemeDetailsSubcomponent(ThemeDetailsModule module) {
        return new ThemeDetailsSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public PoiDetailsSubcomponent createPoiDetailsSubcomponent(PoiDetailsModule module) {
        return new PoiDetailsSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public OnBoardingSubcomponent createOnBoardingSubcomponent(OnBoardingModule module) {
        return new OnBoardingSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public EulaSubcomponent createEulaSubcomponent(EulaModule module) {
        return new EulaSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public QuizSubcomponent createQuizSubcomponent(QuizModule module) {
        return new QuizSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public OpinionSubcomponent createOpinionSubcomponent(OpinionModule module) {
        return new OpinionSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public DynamicLinksSubcomponent createDynamicLinksSubcomponent(DynamicLinksModule module) {
        return new DynamicLinksSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public CreditsSubcomponent createCreditsSubcomponent(CreditsModule module) {
        return new CreditsSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public QuizScoreSubcomponent createQuizScoreSubcomponent(QuizScoreModule module) {
        return new QuizScoreSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public QuizDetailsSubcomponent createQuizDetailsSubcomponent(QuizDetailsModule module) {
        return new QuizDetailsSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public ParallaxSubcomponent createParallaxSubcomponent(ParallaxModule module) {
        return new ParallaxSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public PartnerDetailsSubcomponent createPartnerDetailsSubcomponent(PartnerDetailsModule module) {
        return new PartnerDetailsSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public MediaViewerPlayerSubcomponent createMediaViewerPlayerSubcomponent(MediaViewerPlayerModule module) {
        return new MediaViewerPlayerSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public TourArSubcomponent createTourArSubcomponent(TourArModule module) {
        return new TourArSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public ListingMapSubcomponent createListingMapSubcomponent(ListingMapModule module) {
        return new ListingMapSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public LudicTourSubcomponent createLudicTourSubcomponent(LudicTourModule module) {
        return new LudicTourSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public WebView360Subcomponent createWebView360Subcomponent(WebView360Module module) {
        return new WebView360SubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public TourDetailsSubcomponent createTourDetailsSubcomponent(TourDetailsModule module) {
        return new TourDetailsSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public TourInProgressSubcomponent createTourInProgressSubcomponent(TourInProgressModule module) {
        return new TourInProgressSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    @Override
    public ARCalibrationSubcomponent createARCalibrationSubcomponent(ARCalibrationModule module) {
        return new ARCalibrationSubcomponentImpl(Preconditions.checkNotNull(module));
    }

    /**
     * Every dependency is a DoubleCheck.lazy handle, so nothing is built at inject time. Each
     * handle builds or fetches its object once on first get; for BrandingManager,
     * NavigationService, the sync service and the worker factory that is the shared singleton,
     * while StopTourImplicitly and UserSwitch are created for this delegate.
     */
    @Override
    public void inject(MyAppDelegate appDelegate) {
        MyAppDelegateMembersInjector.injectAppInitializerTask(appDelegate, DoubleCheck.lazy(this.provideTourCoordinatorProvider));
        MyAppDelegateMembersInjector.injectBrandingService(appDelegate, DoubleCheck.lazy(this.provideBrandingServiceProvider));
        MyAppDelegateMembersInjector.injectLocationService(appDelegate, DoubleCheck.lazy(this.provideLocationServiceProvider));
        MyAppDelegateMembersInjector.injectSaveUserProfile(appDelegate, DoubleCheck.lazy(this.provideAuthSyncProvider));
        MyAppDelegateMembersInjector.injectSyncService(appDelegate, DoubleCheck.lazy(this.provideSyncServiceProvider));
        MyAppDelegateMembersInjector.injectService(appDelegate, DoubleCheck.lazy(this.injectingWorkerFactoryProvider));
    }

    /**
     * Injected eagerly with get(). The SyncExecutor is built here and obtains its own pending sync
     * service, which need not be the one injected on the next line.
     */
    @Override
    public void inject(AndroidIntentSyncService service) {
        AndroidIntentSyncServiceInjector.injectSyncTrigger(service, this.provideSyncSchedulerProvider.get());
        AndroidIntentSyncServiceInjector.injectSyncManager(service, this.providePendingSyncServiceProvider.get());
        AndroidIntentSyncServiceInjector.injectWorkScheduler(service, this.provideConnectionCallbacksProvider.get());
    }

    /**
     * Ten lazy handles, so each dependency is built only if the receiver asks for it. Match them
     * by type: injectClock, for one, receives Monitoring, and injectAnalyticsTracker the tour step
     * consumer.
     */
    @Override
    public void inject(MonitoringEventReceiver receiver) {
        MonitoringEventReceiverInjector.injectAnalyticsTracker(receiver, DoubleCheck.lazy(this.provideTourGuardProvider));
        MonitoringEventReceiverInjector.injectPreferences(receiver, DoubleCheck.lazy(this.provideCriteriaBindingProvider));
        MonitoringEventReceiverInjector.injectEventLogger(receiver, DoubleCheck.lazy(this.providePoiStoreProvider));
        MonitoringEventReceiverInjector.injectNotifier(receiver, DoubleCheck.lazy(this.provideTourArchiveProvider));
        MonitoringEventReceiverInjector.injectScheduler(receiver, DoubleCheck.lazy(this.provideNotificationProvider));
        MonitoringEventReceiverInjector.injectClock(receiver, DoubleCheck.lazy(this.provideMonitoringServiceProvider));
        MonitoringEventReceiverInjector.injectSessionManager(receiver, DoubleCheck.lazy(this.provideNotificationServiceProvider));
        MonitoringEventReceiverInjector.injectConfig(receiver, DoubleCheck.lazy(this.provideSavedCriteriaStore2Provider));
        MonitoringEventReceiverInjector.injectEventSink(receiver, DoubleCheck.lazy(this.provideTourMonitorProvider));
        MonitoringEventReceiverInjector.injectEventQueue(receiver, DoubleCheck.lazy(this.provideTourMonitorRefreshProvider));
    }

    /**
     * Gets the shared media download singleton, the same instance the combined download service
     * holds.
     */
    @Override
    public void inject(DownloadCompletionReceiver receiver) {
        DownloadCompletionReceiverInjector.injectRepository(receiver, this.provideMediaDownloadServiceProvider.get());
    }

    /**
     * StopTourInProgress is not wrapped, so each injected receiver may get its own, built from the
     * tour repository and StopTour.
     */
    @Override
    public void inject(StopInProgressTourBroadcastReceiver receiver) {
        StopTourReceiverInjector.injectTourHandler(receiver, this.provideStopTourInProgressProvider.get());
    }

    /**
     * The parallax repository is not wrapped, so each service instance may receive its own
     * repository.
     */
    @Override
    public void inject(AndroidMediaDownloadService service) {
        AndroidMediaDownloadServiceInjector.injectDownloader(service, this.provideParallaxRepositoryProvider.get());
    }

    /**
     * Receives ObserveLatestResource over the tour repository, built at inject time.
     */
    @Override
    public void inject(MonitoringNotificationActionReceiver receiver) {
        MonitoringNotificationActionReceiverInjector.injectActionHandler(receiver, this.provideTourDetailsProvider.get());
    }

    /**
     * Home screen graph: one get on the home view builds the explore container, for-me, favorites
     * root, More and criteria panel views, each with its presenter.
     */
    private final class HomeSubcomponentImpl implements HomeSubcomponent {

        private final PresentationModule module;

        private Provider<HomeMvpPresenter> provideHomePresenterProvider;

        private Provider<ExploreContainerPresenterContract> provideExploreContainerPresenterProvider;

        private Provider<ListingPresenter> provideListingPresenterProvider;

        /**
         * ListenerRegistry wired into the listing, for-me and home views; it is not wrapped in
         * DoubleCheck, so whether they get one registry depends on its factory.
         */
        private Provider<ListenerRegistry> provideProTipsActionsNotifierProvider;

        private Provider<ListingView2> provideListingViewProvider;

        private Provider<ExploreContainerViewContract> provideExploreContainerViewProvider;

        private Provider<FormPresenter> provideForMePresenterProvider;

        private Provider<FormView> provideForMeViewProvider;

        private Provider<FavoritesRootPresenter> provideFavoritesRootPresenterProvider;

        private Provider<FavoriteListingPresenterContract> provideFavoriteListingPresenterProvider;

        private Provider<FavoriteListingViewContract> provideFavoriteListingViewProvider;

        private Provider<UserPresentationPresenter> provideUserPresentationPresenterProvider;

        private Provider<UserPresentationView2> provideUserPresentationViewProvider;

        private Provider<FavoritesRootViewContract> provideFavoritesRootViewProvider;

        private Provider<MorePresenter> provideMorePresenterProvider;

        private Provider<MoreMvpView> provideMoreViewProvider;

        private Provider<CriteriaPanelPresenter> provideCriteriaPanelPresenterProvider;

        private Provider<CriteriaTabProfilePresenter> provideCriteriaTabProfilePresenterProvider;

        private Provider<CriteriaTabProfileView2> provideCriteriaTabProfileViewProvider;

        private Provider<CriteriaTabDesiresContract> provideCriteriaTabDesiresPresenterProvider;

        private Provider<CriteriaTabDesiresView2> provideCriteriaTabDesiresViewProvider;

        private Provider<CriteriaTabWherePresenter> provideCriteriaTabWherePresenterProvider;

        private Provider<CriteriaTabWhereView2> provideCriteriaTabWhereViewProvider;

        private Provider<CriteriaTabOtherContract> provideCriteriaTabOtherPresenterProvider;

        private Provider<CriteriaTabOtherView2> provideCriteriaTabOtherViewProvider;

        private Provider<CriteriaPanelView2> provideCriteriaPanelViewProvider;

        private Provider<HomeView2> provideHomeViewProvider;

        private HomeSubcomponentImpl(PresentationModule module) {
            this.module = module;
            initialize();
        }

        /**
         * Order matters as at root level: child views are assigned before the parent view
         * factories that take them, and the home view comes last.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
                this.provideHomePresenterProvider =
                        ProvideHomePresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideConfigVersionProvider, AppComponentImpl.this.provideConfigCheckProvider, AppComponentImpl.this.provideAppUpdateProvider);
                this.provideExploreContainerPresenterProvider =
                        ProvideExplorePresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider);
                // Listing presenter: paged POIs, item lists, tours page, daily events, featured
                // tours and city names.
                this.provideListingPresenterProvider =
                        ExploreListingPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.providePoiHolderProvider, AppComponentImpl.this.provideTourHistoryProvider, AppComponentImpl.this.provideStorageFlushProvider, AppComponentImpl.this.provideStorageBindingProvider, AppComponentImpl.this.provideCriteriaFilterProvider, AppComponentImpl.this.provideGeocoderCoordinatorProvider);
                this.provideProTipsActionsNotifierProvider =
                        ProvideServiceFactory.create(module);
                this.provideListingViewProvider =
                        ExploreListingFactory.create(module, provideListingPresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider, provideProTipsActionsNotifierProvider);
                this.provideExploreContainerViewProvider =
                        ExploreContainerFactory.create(module, provideExploreContainerPresenterProvider, provideListingViewProvider);
                // For-me presenter takes the listing's inputs plus GetPlaces,
                // ObserveLatestResource and StopTour.
                this.provideForMePresenterProvider =
                        FormeFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideRepositoryWrapperProvider, AppComponentImpl.this.providePoiHolderProvider, AppComponentImpl.this.provideStorageFlushProvider, AppComponentImpl.this.provideStorageBindingProvider, AppComponentImpl.this.provideTourHistoryProvider, AppComponentImpl.this.provideTourDetailsProvider, AppComponentImpl.this.provideCriteriaFilterProvider, AppComponentImpl.this.provideGeocoderCoordinatorProvider, AppComponentImpl.this.provideStopTourProvider);
                this.provideForMeViewProvider =
                        FormePresenterFactory.create(module, provideForMePresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider, provideProTipsActionsNotifierProvider);
                this.provideFavoritesRootPresenterProvider =
                        FavoritesRootPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideUserAccessProvider);
                this.provideFavoriteListingPresenterProvider =
                        FavoritesFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideGetFavoritesProvider, AppComponentImpl.this.provideSyncCounterProvider, AppComponentImpl.this.provideFavoriteNotifierProvider);
                this.provideFavoriteListingViewProvider =
                        FavoritesPresenterFactory.create(module, provideFavoriteListingPresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider);
                this.provideUserPresentationPresenterProvider =
                        UserPresentationPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider);
                this.provideUserPresentationViewProvider =
                        UserPresentationViewFactory.create(module, provideUserPresentationPresenterProvider);
                // Favorites root view combines its presenter with the favorite listing and user
                // presentation views.
                this.provideFavoritesRootViewProvider =
                        FavoritesRootViewFactory.create(module, provideFavoritesRootPresenterProvider, provideFavoriteListingViewProvider, provideUserPresentationViewProvider);
                // More presenter takes sixteen root bindings: notification queries and setters,
                // CurrentUserObserver, UserSwitch, UserFlagsToggle, the calculation policy pair
                // and the two download use cases.
                this.provideMorePresenterProvider =
                        MorePresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideRegionNotificationsEnabledQueryProvider, AppComponentImpl.this.provideConfigTimeoutProvider, AppComponentImpl.this.provideConfigFallbackProvider, AppComponentImpl.this.provideConfigHeartbeatProvider, AppComponentImpl.this.provideConfigOverrideProvider, AppComponentImpl.this.provideConfigSwitchProvider, AppComponentImpl.this.provideUserAccessProvider, AppComponentImpl.this.provideAuthSyncProvider, AppComponentImpl.this.provideAuthSessionProvider, AppComponentImpl.this.provideConfigPrefsProvider, AppComponentImpl.this.provideConfigTriggerProvider, AppComponentImpl.this.provideDownloadRepositoryBindingProvider, AppComponentImpl.this.provideDownloadSyncProvider);
                this.provideMoreViewProvider =
                        MoreViewFactory.create(module, provideMorePresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider);
                this.provideCriteriaPanelPresenterProvider =
                        CriteriaPanelPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideCriteriaCacheProvider, AppComponentImpl.this.provideHeadlineSyncProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideSyncCacheProvider);
                this.provideCriteriaTabProfilePresenterProvider =
                        TabProfilePresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider);
                this.provideCriteriaTabProfileViewProvider =
                        TabProfileViewFactory.create(module, provideCriteriaTabProfilePresenterProvider);
                this.provideCriteriaTabDesiresPresenterProvider =
                        CriteriaTabFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider);
                this.provideCriteriaTabDesiresViewProvider =
                        CriteriaPresenterFactory.create(module, provideCriteriaTabDesiresPresenterProvider);
                this.provideCriteriaTabWherePresenterProvider =
                        CriteriaTabWhereFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideLocationServiceProvider, AppComponentImpl.this.provideGeocoderProvider);
                this.provideCriteriaTabWhereViewProvider =
                        CriteriaTabWhereViewFactory.create(module, provideCriteriaTabWherePresenterProvider, AppComponentImpl.this.provideLocationService2Provider);
                this.provideCriteriaTabOtherPresenterProvider =
                        TabOtherPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider);
                this.provideCriteriaTabOtherViewProvider =
                        CriteriaTabOtherFactory.create(module, provideCriteriaTabOtherPresenterProvider);
                // Criteria panel view holds the profile, desires, where and other tab views; only
                // the where tab view also gets the PermissionRequester.
                this.provideCriteriaPanelViewProvider =
                        CriteriaPanelViewFactory.create(module, provideCriteriaPanelPresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider, provideCriteriaTabProfileViewProvider, provideCriteriaTabDesiresViewProvider, provideCriteriaTabWhereViewProvider, provideCriteriaTabOtherViewProvider);
                // Home view is the root: its factory receives every child view provider and the
                // registry, and HomeActivity gets the result.
                this.provideHomeViewProvider =
                        HomeViewFactory.create(module, provideHomePresenterProvider, provideExploreContainerViewProvider, provideForMeViewProvider, provideFavoritesRootViewProvider, provideMoreViewProvider, provideCriteriaPanelViewProvider, provideProTipsActionsNotifierProvider);
        }

        @Override
        public void inject(HomeActivity activity) {
            HomeActivityMembersInjector.injectPresenter(activity, provideHomeViewProvider.get());
        }
    }

    /**
     * Sign-in graph: LoginManager and CallbackManager come from the module; the presenter also
     * gets SignIn and the ApiConfig.
     */
    private final class SignInSubcomponentImpl implements SignInSubcomponent {

        private final SignInModule module;

        private Provider<LoginManager> provideLoginManagerProvider;

        private Provider<SignInPresenter> provideSignInPresenterProvider;

        private Provider<CallbackManager> provideCallbackManagerProvider;

        private Provider<SignInMvpView> provideSignInViewProvider;

        private SignInSubcomponentImpl(SignInModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                // Lambda calling the module on every get, so the presenter and view factories each
                // get a LoginManager from their own call.
                this.provideLoginManagerProvider =
                        () -> module.provideLoginManager();
                this.provideSignInPresenterProvider =
                        SignInFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideAuthLoginProvider, provideLoginManagerProvider, AppComponentImpl.this.providePlatformConfigProvider);
                this.provideCallbackManagerProvider =
                        CallbackManagerFactory.create(module);
                this.provideSignInViewProvider =
                        SignInPresenterFactory.create(module, provideSignInPresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider, provideCallbackManagerProvider, provideLoginManagerProvider);
        }

        @Override
        public void inject(SignInActivity activity) {
            SignInActivityMembersInjector.injectPresenter(activity, provideSignInViewProvider.get());
        }
    }

    /**
     * Sign-up graph over the SignUp use case.
     */
    private final class SignUpSubcomponentImpl implements SignUpSubcomponent {

        private final SignUpModule module;

        private Provider<SignUpPresenter> provideSignUpPresenterProvider;

        private Provider<SignUpMvpView> provideSignUpViewProvider;

        private SignUpSubcomponentImpl(SignUpModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.provideSignUpPresenterProvider =
                        ProvideSignUpFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideAuthLogoutProvider);
                this.provideSignUpViewProvider =
                        ProvideSignUpPresenterFactory.create(module, provideSignUpPresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider);
        }

        @Override
        public void inject(SignUpActivity activity) {
            SignUpActivityMembersInjector.injectPresenter(activity, provideSignUpViewProvider.get());
        }
    }

    /**
     * External sign-up graph; it uses the same SignUp binding as the sign-up screen.
     */
    private final class SignUpExternalSubcomponentImpl implements SignUpExternalSubcomponent {

        private final SignUpExternalModule module;

        private Provider<SignUpExternalPresenter> providePresenterProvider;

        private Provider<SignUpExternalMvpView> provideViewProvider;

        private SignUpExternalSubcomponentImpl(SignUpExternalModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.providePresenterProvider =
                        SignUpExternalPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideAuthLogoutProvider);
                this.provideViewProvider =
                        SignupExternalPresenterFactory.create(module, providePresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider);
        }

        @Override
        public void inject(SignUpExternalActivity activity) {
            SignUpExternalActivityMembersInjector.injectPresenter(activity, provideViewProvider.get());
        }
    }

    /**
     * Start graph; its presenter takes ShouldShowOnBoarding.
     */
    private final class StartSubcomponentImpl implements StartSubcomponent {

        private final StartModule module;

        private Provider<OnboardingPresenter> provideOnboardingPresenterProvider;

        private Provider<OnboardingView> provideOnboardingViewProvider;

        private StartSubcomponentImpl(StartModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.provideOnboardingPresenterProvider =
                        StartPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideConfigRetentionProvider);
                // Fully qualified because the imported ServiceFactory in app.di.factory builds
                // GetFavorites; this one builds the start view without the AnalyticsTracker.
                this.provideOnboardingViewProvider =
                        app.di.presentation.ServiceFactory.create(module, provideOnboardingPresenterProvider);
        }

        @Override
        public void inject(StartActivity activity) {
            StartActivityMembersInjector.injectPresenter(activity, provideOnboardingViewProvider.get());
        }
    }

    /**
     * Photo viewer graph; its presenter takes only the DisposableHost.
     */
    private final class MediaViewerPhotoSubcomponentImpl implements MediaViewerPhotoSubcomponent {

        private final MediaViewerPhotoModule module;

        private Provider<MediaViewerPhotoPresenter> provideMediaViewerPhotoPresenterProvider;

        private Provider<MediaViewerPhotoMvpView> provideMediaViewerPhotoViewProvider;

        private MediaViewerPhotoSubcomponentImpl(MediaViewerPhotoModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.provideMediaViewerPhotoPresenterProvider =
                        MediaViewerPhotoPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider);
                this.provideMediaViewerPhotoViewProvider =
                        MediaViewerPhotoViewFactory.create(module, provideMediaViewerPhotoPresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider);
        }

        @Override
        public void inject(MediaViewerPhotoActivity activity) {
            MediaViewerPhotoActivityMembersInjector.injectPresenter(activity, provideMediaViewerPhotoViewProvider.get());
        }
    }

    /**
     * Theme details graph; its GetTourUseCase reads from the scored theme repository.
     */
    private final class ThemeDetailsSubcomponentImpl implements ThemeDetailsSubcomponent {

        private final ThemeDetailsModule module;

        private Provider<ThemeDetailsPresenter> provideThemeDetailsPresenterProvider;

        private Provider<ThemeDetailsView2> provideThemeDetailsViewProvider;

        private ThemeDetailsSubcomponentImpl(ThemeDetailsModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.provideThemeDetailsPresenterProvider =
                        ThemeDetailsPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideStorageOwnerProvider);
                this.provideThemeDetailsViewProvider =
                        ThemeDetailsViewFactory.create(module, provideThemeDetailsPresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider);
        }

        @Override
        public void inject(ThemeDetailsActivity activity) {
            ThemeDetailsActivityMembersInjector.injectPresenter(activity, provideThemeDetailsViewProvider.get());
        }
    }

    /**
     * POI details graph; the presenter takes fourteen bindings covering reviews, criteria,
     * favorites, debug scoring, media mapping, opinions and POI sync.
     */
    private final class PoiDetailsSubcomponentImpl implements PoiDetailsSubcomponent {

        private final PoiDetailsModule module;

        private Provider<PoiPresenter> providePoiDetailsPresenterProvider;

        private Provider<PoiView> providePoiDetailsViewProvider;

        private PoiDetailsSubcomponentImpl(PoiDetailsModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.providePoiDetailsPresenterProvider =
                        PoiPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideTourNotesProvider, AppComponentImpl.this.provideCriteriaCacheProvider, AppComponentImpl.this.provideFavoriteStoreProvider, AppComponentImpl.this.provideFavoriteSyncProvider, AppComponentImpl.this.provideFavoriteNotifierProvider, AppComponentImpl.this.provideScoringCalculator2Provider, AppComponentImpl.this.provideMediaMapper2Provider, AppComponentImpl.this.provideSyncPendingProvider, AppComponentImpl.this.provideOpinionSyncProvider, AppComponentImpl.this.provideSyncRefresherProvider, AppComponentImpl.this.provideSyncAndPoiLoaderProvider);
                this.providePoiDetailsViewProvider =
                        PoiViewFactory.create(module, providePoiDetailsPresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider);
        }

        @Override
        public void inject(PoiDetailsActivity activity) {
            PoiDetailsActivityMembersInjector.injectPresenter(activity, providePoiDetailsViewProvider.get());
        }
    }

    /**
     * Onboarding graph: a main presenter plus presentation, notification, location and
     * initialization pages, each with its own presenter and view.
     */
    private final class OnBoardingSubcomponentImpl implements OnBoardingSubcomponent {

        private final OnBoardingModule module;

        private Provider<OnBoardingPresenter> provideOnBoardingPresenterProvider;

        private Provider<OnBoardingPresentationPresenter> providePresentationPresenterProvider;

        private Provider<OnBoardingPresentationMvpView> providePresentationViewProvider;

        private Provider<OnBoardingNotificationPresenter> provideNotificationPresenterProvider;

        private Provider<OnBoardingNotificationMvpView> provideNotificationViewProvider;

        private Provider<OnBoardingLocationPresenter> provideLocationPresenterProvider;

        private Provider<OnBoardingLocationMvpView> provideLocationViewProvider;

        private Provider<OnBoardingInitializationPresenter> provideInitializationPresenterProvider;

        private Provider<OnBoardingInitializationViewInterface> provideInitializationViewProvider;

        private Provider<OnBoardingView2> provideOnBoardingViewProvider;

        private OnBoardingSubcomponentImpl(OnBoardingModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.provideOnBoardingPresenterProvider =
                        OnboardingFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideConfigStoreProvider, AppComponentImpl.this.provideSyncOnStartProvider, AppComponentImpl.this.provideSyncFlushProvider, AppComponentImpl.this.provideConfigSourceProvider, AppComponentImpl.this.provideConfigCacheProvider);
                this.providePresentationPresenterProvider =
                        OnboardingPresentationFactory.create(module, AppComponentImpl.this.provideClockProvider);
                // Lambda calling the module with the presentation presenter, which is built on
                // each get.
                this.providePresentationViewProvider =
                        () -> module.providePresentationView(providePresentationPresenterProvider.get());
                this.provideNotificationPresenterProvider =
                        OnboardingNotificationPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider);
                this.provideNotificationViewProvider =
                        OnboardingNotificationFactory.create(module, provideNotificationPresenterProvider, AppComponentImpl.this.provideLocationService2Provider);
                this.provideLocationPresenterProvider =
                        OnboardingLocationPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider);
                this.provideLocationViewProvider =
                        OnboardingLocationViewFactory.create(module, provideLocationPresenterProvider, AppComponentImpl.this.provideLocationService2Provider);
                this.provideInitializationPresenterProvider =
                        InitializationPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideCriteriaCacheProvider, AppComponentImpl.this.provideHeadlineSyncProvider, AppComponentImpl.this.provideScoringSourceProvider, AppComponentImpl.this.provideLocationWatcherProvider, AppComponentImpl.this.provideSyncFlushProvider);
                this.provideInitializationViewProvider =
                        OnboardingInitializationFactory.create(module, provideInitializationPresenterProvider);
                // The onboarding view factory receives the four page view providers, so all pages
                // are wired when OnBoardingActivity is injected.
                this.provideOnBoardingViewProvider =
                        OnboardingPresenterFactory.create(module, provideOnBoardingPresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider, providePresentationViewProvider, provideNotificationViewProvider, provideLocationViewProvider, provideInitializationViewProvider);
        }

        @Override
        public void inject(OnBoardingActivity activity) {
            OnBoardingActivityMembersInjector.injectPresenter(activity, provideOnBoardingViewProvider.get());
        }
    }

    /**
     * EULA graph; it has its own StaticContentMvpView provider, separate from the credits
     * screen's.
     */
    private final class EulaSubcomponentImpl implements EulaSubcomponent {

        private final EulaModule module;

        private Provider<EulaPresenterContract> provideEulaPresenterProvider;

        private Provider<StaticContentMvpView> provideStaticContentViewProvider;

        private Provider<EulaViewContract> provideEulaViewProvider;

        private EulaSubcomponentImpl(EulaModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.provideEulaPresenterProvider =
                        EulaPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideStaticContentSyncProvider);
                this.provideStaticContentViewProvider =
                        StaticContentFactory2.create(module);
                this.provideEulaViewProvider =
                        EulaPresenterFactory2.create(module, provideEulaPresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider, provideStaticContentViewProvider);
        }

        @Override
        public void inject(EulaActivity activity) {
            EulaActivityMembersInjector.injectPresenter(activity, provideEulaViewProvider.get());
        }
    }

    /**
     * Quiz graph; the quiz, quiz score and quiz details presenters all take GetPoiQuizUseCase.
     */
    private final class QuizSubcomponentImpl implements QuizSubcomponent {

        private final QuizModule module;

        private Provider<QuizPresenter> provideQuizPresenterProvider;

        private Provider<QuizView2> provideQuizViewProvider;

        private QuizSubcomponentImpl(QuizModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.provideQuizPresenterProvider =
                        QuizPresenterFactory2.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideRouteStoreProvider);
                this.provideQuizViewProvider =
                        QuizViewFactory.create(module, provideQuizPresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider);
        }

        @Override
        public void inject(QuizActivity activity) {
            QuizActivityMembersInjector.injectPresenter(activity, provideQuizViewProvider.get());
        }
    }

    /**
     * Opinion graph; its view factory takes only the presenter, with no AnalyticsTracker.
     */
    private final class OpinionSubcomponentImpl implements OpinionSubcomponent {

        private final OpinionModule module;

        private Provider<OpinionPresenter> provideSubscriberPresenterProvider;

        private Provider<OpinionPresenter2> provideOpinionViewProvider;

        private OpinionSubcomponentImpl(OpinionModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.provideSubscriberPresenterProvider =
                        ProvideOpinionFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideOpinionCoordinatorProvider);
                this.provideOpinionViewProvider =
                        ProvideOpinionPresenterFactory.create(module, provideSubscriberPresenterProvider);
        }

        @Override
        public void inject(OpinionActivity activity) {
            OpinionActivityMembersInjector.injectPresenter(activity, provideOpinionViewProvider.get());
        }
    }

    /**
     * Deep link graph; the presenter takes ShouldShowOnBoarding and SaveDynamicLinkUseCase.
     */
    private final class DynamicLinksSubcomponentImpl implements DynamicLinksSubcomponent {

        private final DynamicLinksModule module;

        private Provider<DeepLinkPresenter> provideDeepLinkPresenterProvider;

        private Provider<DeepLinkView> provideDeepLinkViewProvider;

        private DynamicLinksSubcomponentImpl(DynamicLinksModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.provideDeepLinkPresenterProvider =
                        DynamicLinksPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideConfigRetentionProvider, AppComponentImpl.this.provideConfigRefreshProvider);
                this.provideDeepLinkViewProvider =
                        DynamicLinksViewFactory.create(module, provideDeepLinkPresenterProvider);
        }

        @Override
        public void inject(DynamicLinksActivity activity) {
            DynamicLinksActivityMembersInjector.injectPresenter(activity, provideDeepLinkViewProvider.get());
        }
    }

    /**
     * Credits graph, built like the EULA one but with GetStaticContent.
     */
    private final class CreditsSubcomponentImpl implements CreditsSubcomponent {

        private final CreditsModule module;

        private Provider<CreditsPresenter> provideCreditsPresenterProvider;

        private Provider<StaticContentMvpView> provideStaticContentViewProvider;

        private Provider<CreditsViewContract> provideCreditsViewProvider;

        private CreditsSubcomponentImpl(CreditsModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.provideCreditsPresenterProvider =
                        ProvideCreditsPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideStaticContentHolderProvider);
                this.provideStaticContentViewProvider =
                        StaticContentFactory.create(module);
                this.provideCreditsViewProvider =
                        CreditsFactory.create(module, provideCreditsPresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider, provideStaticContentViewProvider);
        }

        @Override
        public void inject(CreditsActivity activity) {
            CreditsActivityMembersInjector.injectPresenter(activity, provideCreditsViewProvider.get());
        }
    }

    private final class QuizScoreSubcomponentImpl implements QuizScoreSubcomponent {

        private final QuizScoreModule module;

        private Provider<QuizScorePresenter> providePresenterProvider;

        private Provider<QuizScoreMvpView> provideViewProvider;

        private QuizScoreSubcomponentImpl(QuizScoreModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.providePresenterProvider =
                        QuizScorePresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideRouteStoreProvider);
                this.provideViewProvider =
                        QuizScoreViewFactory.create(module, providePresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider);
        }

        @Override
        public void inject(QuizScoreActivity activity) {
            QuizScoreActivityMembersInjector.injectPresenter(activity, provideViewProvider.get());
        }
    }

    private final class QuizDetailsSubcomponentImpl implements QuizDetailsSubcomponent {

        private final QuizDetailsModule module;

        private Provider<QuizDetailsPresenter> provideQuizDetailsPresenterProvider;

        private Provider<QuizDetailsView2> provideQuizDetailsViewProvider;

        private QuizDetailsSubcomponentImpl(QuizDetailsModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.provideQuizDetailsPresenterProvider =
                        QuizDetailsPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideRouteStoreProvider);
                this.provideQuizDetailsViewProvider =
                        QuizDetailsFactory.create(module, provideQuizDetailsPresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider);
        }

        @Override
        public void inject(QuizDetailsActivity activity) {
            QuizDetailsActivityMembersInjector.injectPresenter(activity, provideQuizDetailsViewProvider.get());
        }
    }

    /**
     * Parallax graph; like the 360 web view screen, its presenter takes only the DisposableHost
     * and BrandingManager.
     */
    private final class ParallaxSubcomponentImpl implements ParallaxSubcomponent {

        private final ParallaxModule module;

        private Provider<ParallaxPresenter> providePresenterProvider;

        private Provider<ParallaxPresenter2> provideViewProvider;

        private ParallaxSubcomponentImpl(ParallaxModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.providePresenterProvider =
                        ParallaxPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider);
                this.provideViewProvider =
                        ParallaxViewFactory.create(module, providePresenterProvider);
        }

        @Override
        public void inject(ParallaxActivity activity) {
            ParallaxActivityMembersInjector.injectPresenter(activity, provideViewProvider.get());
        }
    }

    /**
     * Partner details graph; the presenter takes GetTripUseCase and the media view model mapper
     * but no BrandingManager.
     */
    private final class PartnerDetailsSubcomponentImpl implements PartnerDetailsSubcomponent {

        private final PartnerDetailsModule module;

        private Provider<PartnerDetailsPresenter> providePartnerDetailsPresenterProvider;

        private Provider<PartnerDetailsMvpView> providePartnerDetailsViewProvider;

        private PartnerDetailsSubcomponentImpl(PartnerDetailsModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.providePartnerDetailsPresenterProvider =
                        PartnerDetailsPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideCollaboratorStoreProvider, AppComponentImpl.this.provideMediaMapper2Provider);
                this.providePartnerDetailsViewProvider =
                        PartnerDetailsPresenterFactory2.create(module, providePartnerDetailsPresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider);
        }

        @Override
        public void inject(PartnerDetailsActivity activity) {
            PartnerDetailsActivityMembersInjector.injectPresenter(activity, providePartnerDetailsViewProvider.get());
        }
    }

    private final class MediaViewerPlayerSubcomponentImpl implements MediaViewerPlayerSubcomponent {

        private final MediaViewerPlayerModule module;

        private Provider<MediaViewerPlayerPresenter> provideMediaViewerPlayerPresenterProvider;

        private Provider<MediaViewerPlayerMvpView> provideMediaViewerPlayerViewProvider;

        private MediaViewerPlayerSubcomponentImpl(MediaViewerPlayerModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.provideMediaViewerPlayerPresenterProvider =
                        MediaViewerPlayerPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider);
                this.provideMediaViewerPlayerViewProvider =
                        MediaViewerPlayerViewFactory.create(module, provideMediaViewerPlayerPresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider);
        }

        @Override
        public void inject(MediaViewerPlayerActivity activity) {
            MediaViewerPlayerActivityMembersInjector.injectPresenter(activity, provideMediaViewerPlayerViewProvider.get());
        }
    }

    /**
     * AR graph: MapNavigationContract and ObserveTourWithStatus for the presenter, the tracker and
     * PermissionRequester for the view.
     */
    private final class TourArSubcomponentImpl implements TourArSubcomponent {

        private final TourArModule module;

        private Provider<TourArPresenter> provideTourArPresenterProvider;

        private Provider<TourArView2> provideTourArViewProvider;

        private TourArSubcomponentImpl(TourArModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.provideTourArPresenterProvider =
                        TourArPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideLocationTrackerProvider, AppComponentImpl.this.provideObserveTourWithStatusProvider);
                this.provideTourArViewProvider =
                        ArViewFactory.create(module, provideTourArPresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider, AppComponentImpl.this.provideLocationService2Provider);
        }

        @Override
        public void inject(TourArActivity activity) {
            TourArActivityMembersInjector.injectPresenter(activity, provideTourArViewProvider.get());
        }
    }

    /**
     * Listing map graph; its view takes the PermissionRequester but no AnalyticsTracker.
     */
    private final class ListingMapSubcomponentImpl implements ListingMapSubcomponent {

        private final ListingMapModule module;

        private Provider<ListingMapPresenter> provideListingMapPresenterProvider;

        private Provider<ListingMapView2> provideListingMapViewProvider;

        private ListingMapSubcomponentImpl(ListingMapModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.provideListingMapPresenterProvider =
                        ListingMapPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideLocationServiceProvider, AppComponentImpl.this.providePoiHolderProvider, AppComponentImpl.this.provideTourHistoryProvider, AppComponentImpl.this.provideStorageBindingProvider);
                this.provideListingMapViewProvider =
                        ListingMapViewFactory.create(module, provideListingMapPresenterProvider, AppComponentImpl.this.provideLocationService2Provider);
        }

        @Override
        public void inject(ListingMapActivity activity) {
            ListingMapActivityMembersInjector.injectPresenter(activity, provideListingMapViewProvider.get());
        }
    }

    /**
     * Ludic tour graph: a tour presenter, one presenter and view per challenge kind and a score
     * screen, all combined by the tour view factory.
     */
    private final class LudicTourSubcomponentImpl implements LudicTourSubcomponent {

        private final LudicTourModule module;

        private Provider<LudicTourPresenter> provideTourPresenterProvider;

        private Provider<LudicStepInfoPresenter> provideInfoPresenterProvider;

        private Provider<LudicStepInfoView2> provideInfoViewProvider;

        private Provider<PuzzleImageLoader> providePuzzleImageLoaderProvider;

        private Provider<LudicStepPuzzlePresenter> providePuzzlePresenterProvider;

        private Provider<LudicStepPuzzleView2> providePuzzleViewProvider;

        private Provider<LudicStepQuestionPresenter> provideQuestionPresenterProvider;

        private Provider<LudicStepQuestionDisplay> provideQuestionDisplayProvider;

        private Provider<LudicQuizView> provideQuizPresenterProvider;

        private Provider<LudicQuizStateView> provideQuizViewProvider;

        private Provider<LudicStepRacePresenter> provideRacePresenterProvider;

        private Provider<LudicStepRaceViewContract> provideRaceViewProvider;

        private Provider<LudicStepTripPresenter> provideTripPresenterProvider;

        private Provider<LudicStepTripViewContract> provideTripViewProvider;

        private Provider<LudicScorePresenter> provideScorePresenterProvider;

        private Provider<LudicScoreView2> provideScoreViewProvider;

        private Provider<LudicTourViewContract> provideTourViewProvider;

        private LudicTourSubcomponentImpl(LudicTourModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.provideTourPresenterProvider =
                        LudicTourPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideTourRepositoryUserProvider, AppComponentImpl.this.provideStopTourProvider);
                this.provideInfoPresenterProvider =
                        LudicTourInfoPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideTourNotifierProvider, AppComponentImpl.this.provideMediaMapper2Provider);
                this.provideInfoViewProvider =
                        LudicTourInfoFactory.create(module, provideInfoPresenterProvider);
                // Puzzle image loader from the module, passed to the puzzle presenter only.
                this.providePuzzleImageLoaderProvider =
                        PuzzleFactory.create(module);
                this.providePuzzlePresenterProvider =
                        LudicTourPuzzleFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, providePuzzleImageLoaderProvider, AppComponentImpl.this.provideTourCompletionProvider, AppComponentImpl.this.provideTourMonitorCheckProvider, AppComponentImpl.this.provideTourNotifierProvider);
                // Lambda asking the module for the puzzle view, with a puzzle presenter obtained
                // on each get.
                this.providePuzzleViewProvider =
                        () -> module.providePuzzleView(providePuzzlePresenterProvider.get());
                this.provideQuestionPresenterProvider =
                        LudicTourQuestionFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideTourNotifierProvider, AppComponentImpl.this.provideTourCompletionProvider, AppComponentImpl.this.provideTourMonitorCheckProvider, AppComponentImpl.this.provideBrandingServiceProvider);
                this.provideQuestionDisplayProvider =
                        LudicTourAnswerFactory.create(module, provideQuestionPresenterProvider);
                // provideQuizPresenterProvider holds a LudicQuizView and provideQuizViewProvider a
                // LudicQuizStateView; the second is built from the first.
                this.provideQuizPresenterProvider =
                        QuizPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideTourNotifierProvider, AppComponentImpl.this.provideTourCompletionProvider, AppComponentImpl.this.provideTourMonitorCheckProvider);
                this.provideQuizViewProvider =
                        ProvideQuizPresenterFactory.create(module, provideQuizPresenterProvider);
                this.provideRacePresenterProvider =
                        ProvideRaceFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideTourCompletionProvider, AppComponentImpl.this.provideTourMonitorCheckProvider, AppComponentImpl.this.provideTourNotifierProvider, AppComponentImpl.this.provideLocationSyncProvider, AppComponentImpl.this.provideTourMonitorProvider);
                this.provideRaceViewProvider =
                        RaceFactory.create(module, provideRacePresenterProvider);
                this.provideTripPresenterProvider =
                        TripFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideTourCompletionProvider, AppComponentImpl.this.provideTourMonitorCheckProvider, AppComponentImpl.this.provideTourNotifierProvider, AppComponentImpl.this.provideCompassSyncProvider, AppComponentImpl.this.provideLocationSyncProvider, AppComponentImpl.this.provideTourMonitorRefreshProvider);
                this.provideTripViewProvider =
                        TripViewFactory.create(module, provideTripPresenterProvider);
                this.provideScorePresenterProvider =
                        LudicScorePresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideSyncTourStatusProvider, AppComponentImpl.this.provideUserAccessProvider, AppComponentImpl.this.provideSyncPolicyProvider, AppComponentImpl.this.provideLudicScoresProvider, AppComponentImpl.this.provideTourSummaryProvider);
                this.provideScoreViewProvider =
                        LudicTourScorePresenterFactory.create(module, provideScorePresenterProvider);
                // The tour view factory receives all seven child view providers; LudicTourActivity
                // gets the result.
                this.provideTourViewProvider =
                        LudicTourViewFactory.create(module, provideTourPresenterProvider, provideInfoViewProvider, providePuzzleViewProvider, provideQuestionDisplayProvider, provideQuizViewProvider, provideRaceViewProvider, provideTripViewProvider, provideScoreViewProvider);
        }

        @Override
        public void inject(LudicTourActivity activity) {
            LudicTourActivityMembersInjector.injectPresenter(activity, provideTourViewProvider.get());
        }
    }

    private final class WebView360SubcomponentImpl implements WebView360Subcomponent {

        private final WebView360Module module;

        private Provider<WebView360Presenter> provideWebView360PresenterProvider;

        private Provider<WebView360Contract> provideWebView360ViewProvider;

        private WebView360SubcomponentImpl(WebView360Module module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.provideWebView360PresenterProvider =
                        ProvideWebView360PresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider);
                this.provideWebView360ViewProvider =
                        WebView360Factory.create(module, provideWebView360PresenterProvider);
        }

        @Override
        public void inject(WebView360Activity activity) {
            WebView360ActivityMembersInjector.injectPresenter(activity, provideWebView360ViewProvider.get());
        }
    }

    /**
     * Tour details graph; the presenter takes eighteen root bindings, from criteria and favorites
     * to start, stop and restart, debug scoring, downloads, opinions and tour sync.
     */
    private final class TourDetailsSubcomponentImpl implements TourDetailsSubcomponent {

        private final TourDetailsModule module;

        private Provider<TourPresenter> provideTourDetailsPresenterProvider;

        private Provider<TourView> provideTourDetailsViewProvider;

        private TourDetailsSubcomponentImpl(TourDetailsModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.provideTourDetailsPresenterProvider =
                        TourPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideCriteriaCacheProvider, AppComponentImpl.this.provideFavoriteSyncProvider, AppComponentImpl.this.provideFavoriteNotifierProvider, AppComponentImpl.this.provideFavoriteStoreProvider, AppComponentImpl.this.provideMediaMapper2Provider, AppComponentImpl.this.provideTourMapper2Provider, AppComponentImpl.this.provideStopTourProvider, AppComponentImpl.this.provideStopAndStartProvider, AppComponentImpl.this.provideScoringRankerProvider, AppComponentImpl.this.provideLocalCacheProvider, AppComponentImpl.this.provideDownloadStatusUseCaseProvider, AppComponentImpl.this.provideSyncTourStatusProvider, AppComponentImpl.this.provideSyncPendingProvider, AppComponentImpl.this.provideOpinionSyncProvider, AppComponentImpl.this.provideSyncRefresherProvider, AppComponentImpl.this.provideSyncManagerProvider);
                // Fully qualified because the imported TourFactory in app.di.factory builds
                // DeleteOpinion.
                this.provideTourDetailsViewProvider =
                        app.di.presentation.TourFactory.create(module, provideTourDetailsPresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider, AppComponentImpl.this.provideLocationService2Provider);
        }

        @Override
        public void inject(TourDetailsActivity activity) {
            TourDetailsActivityMembersInjector.injectPresenter(activity, provideTourDetailsViewProvider.get());
        }
    }

    /**
     * Tour in progress graph: a view model mapper chain, a main presenter and outdoor and indoor
     * child views.
     */
    private final class TourInProgressSubcomponentImpl implements TourInProgressSubcomponent {

        private final TourInProgressModule module;

        private Provider<Mapper<StepEntity, TimelineStep>> provideTimelineStepMapperProvider;

        private Provider<Mapper<TourEntity, TourViewModel>> provideTourViewModelMapperProvider;

        private Provider<TourInProgressPresenter> provideTourInProgressPresenterProvider;

        private Provider<TourInProgressOutdoorPresenter> provideOutdoorPresenterProvider;

        private Provider<TourInProgressOutdoorMvpView> provideOutdoorViewProvider;

        private Provider<TourInProgressIndoorPresenter> provideIndoorPresenterProvider;

        private Provider<TourInProgressIndoorMvpView> provideIndoorViewProvider;

        private Provider<TourInProgressView2> provideTourInProgressViewProvider;

        private TourInProgressSubcomponentImpl(TourInProgressModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                // The TimelineStep mapper feeds the TourViewModel mapper, which the main presenter
                // takes.
                this.provideTimelineStepMapperProvider =
                        TimelineStepMapperFactory.create(module);
                this.provideTourViewModelMapperProvider =
                        ModelMapperFactory.create(module, provideTimelineStepMapperProvider);
                this.provideTourInProgressPresenterProvider =
                        TourInProgressFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideTourSummaryProvider, provideTourViewModelMapperProvider, AppComponentImpl.this.provideTourMapper2Provider, AppComponentImpl.this.provideStopTourProvider, AppComponentImpl.this.provideStopAndStartProvider, AppComponentImpl.this.provideTourGuardProvider, AppComponentImpl.this.provideLocalCacheProvider);
                this.provideOutdoorPresenterProvider =
                        TourOutdoorPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider, AppComponentImpl.this.provideLocationServiceProvider, AppComponentImpl.this.provideTourSyncProvider);
                // Lambda asking the module for the outdoor view, with a presenter obtained on each
                // get.
                this.provideOutdoorViewProvider =
                        () -> module.provideOutdoorView(provideOutdoorPresenterProvider.get());
                this.provideIndoorPresenterProvider =
                        TourIndoorPresenterFactory.create(module, AppComponentImpl.this.provideClockProvider, AppComponentImpl.this.provideBrandingServiceProvider);
                this.provideIndoorViewProvider =
                        TourIndoorViewFactory.create(module, provideIndoorPresenterProvider);
                this.provideTourInProgressViewProvider =
                        TourInProgressPresenterFactory.create(module, provideTourInProgressPresenterProvider, provideOutdoorViewProvider, provideIndoorViewProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider, AppComponentImpl.this.provideLocationService2Provider);
        }

        @Override
        public void inject(TourInProgressActivity activity) {
            TourInProgressActivityMembersInjector.injectPresenter(activity, provideTourInProgressViewProvider.get());
        }
    }

    /**
     * AR calibration graph; the field types show which factory yields the presenter and which the
     * view.
     */
    private final class ARCalibrationSubcomponentImpl implements ARCalibrationSubcomponent {

        private final ARCalibrationModule module;

        private Provider<ARCalibrationPresenter> providePresenterProvider;

        private Provider<ARCalibrationViewContract> provideViewProvider;

        private ARCalibrationSubcomponentImpl(ARCalibrationModule module) {
            this.module = module;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
                this.providePresenterProvider =
                        ARCalibrationViewFactory.create(module, AppComponentImpl.this.provideClockProvider);
                this.provideViewProvider =
                        ArcCalibrationPresenterFactory.create(module, providePresenterProvider, AppComponentImpl.this.provideSavedCriteriaStore2Provider);
        }

        @Override
        public void inject(ARCalibrationActivity activity) {
            ARCalibrationActivityMembersInjector.injectPresenter(activity, provideViewProvider.get());
        }
    }

    /**
     * Collects the four modules; each setter rejects null at once through checkNotNull.
     */
    public static final class Builder {

        private AppModule appModule;

        private NetworkModule networkModule;

        private AppModule2 appModule2;

        private CacheModule cacheModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public Builder appModule2(AppModule2 appModule2) {
            this.appModule2 = Preconditions.checkNotNull(appModule2);
            return this;
        }

        public Builder cacheModule(CacheModule cacheModule) {
            this.cacheModule = Preconditions.checkNotNull(cacheModule);
            return this;
        }

        public AppComponent build() {
            // AppModule holds the application and must be set; the others have no state.
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            // Unset stateless modules get default instances; a module set explicitly is used as
            // given.
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (this.appModule2 == null) {
                this.appModule2 = new AppModule2();
            }
            if (this.cacheModule == null) {
                this.cacheModule = new CacheModule();
            }
            // Every build creates a new component with its own singletons, even from the same
            // Builder, which passes its module instances to each.
            return new AppComponentImpl(this);
        }
    }
}
