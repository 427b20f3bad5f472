/*
 * Declares a Dagger module whose @Provides methods tell the dependency graph how to build use-case
 * objects from repositories and services that are bound elsewhere in the component. Each method
 * checks its arguments with Kotlin's Intrinsics.checkNotNullParameter, which throws an exception
 * naming the parameter before anything is built, and then passes the arguments unchanged to a
 * single constructor. Some products feed other methods here. StopTour goes into
 * StopTourInProgress, which goes into RestartTour and StopTourImplicitly. CriteriaLocationResolver
 * goes into GetScoringParams, which feeds both debug-scoring fetchers. The CombinedDownloadService
 * bound as DownloadService feeds StopTourImplicitly and both download use cases. No method has a
 * scope annotation, so Dagger calls the provider again for each request, and the module holds no
 * fields.
 */
package app.di.factory;

import app.criteria.CriteriaLocationResolver;
import app.criteria.ExpiredCriteriaClearer;
import app.data.repository2.CategoryRepository;
import app.data.repository2.ChallengeRepository;
import app.data.repository2.ExperienceRepository;
import app.data.repository2.LocationRepository;
import app.data.repository2.NameRepository;
import app.data.repository2.PoiRepository;
import app.data.repository2.ProfileRepository;
import app.data.repository2.ReportRepository;
import app.data.repository2.ScoreRepository;
import app.data.repository2.SettingsRepository;
import app.data.repository2.UserRepository;
import app.data.repository2.VisitRepository;
import app.data.service.AnalyticsService;
import app.data.service.ConnectionService;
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
import app.download.service.CombinedDownloadService;
import app.download.service.DownloadService;
import app.download.service.MapDownloadService;
import app.download.service.MediaDownloadService;
import app.notification.CityNotificationDateQuery;
import app.notification.CityNotificationDateSetter;
import app.notification.CityNotificationsEnabledSetter;
import app.notification.ConfigServiceConsumer;
import app.notification.ConfigOnlyHolder;
import app.notification.NotificationsEnabledQuery;
import app.notification.PoiNotificationDateQuery;
import app.notification.PoiNotificationDateSetter;
import app.notification.PoiNotificationsEnabledQuery;
import app.notification.PoiNotificationsEnabledSetter;
import app.notification.RegionNotificationsEnabledQuery;
import app.notification.TourNotificationDateQuery;
import app.notification.TourNotificationDateSetter;
import app.notification.TourNotificationsEnabledSetter;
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
import app.tour.usecase.CheckAppUpdate;
import app.tour.usecase.CheckScoringEligibility;
import app.tour.usecase.CityNameProvider;
import app.tour.usecase.GetAllItemsSingleUseCase;
import app.tour.usecase.GetAllItemsUseCase;
import app.tour.usecase.GetDailyEvents;
import app.tour.usecase.GetFavorites;
import app.tour.usecase.GetFeaturedTours;
import app.tour.usecase.GetItemList;
import app.tour.usecase.GetItineraryUseCase;
import app.tour.usecase.GetItemsUseCase;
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
import app.tour.usecase.NoOpUseCase;
import app.tour.usecase.ObserveLatestResource;
import app.tour.usecase.ObserveTourWithStatus;
import app.tour.usecase.RemoveFavoriteUseCase;
import app.tour.usecase.RestartTour;
import app.tour.usecase.SaveSearchCriteria;
import app.tour.usecase.SetCalculationPolicy;
import app.tour.usecase.GetCalculationPolicy;
import app.tour.usecase.StartTour;
import app.tour.usecase.StopTour;
import app.tour.usecase.StopTourImplicitly;
import app.tour.usecase.StopTourInProgress;
import app.tour.usecase.TourUseCaseStub;
import app.tour.usecase.AddFavorite;
import app.location2.CompassUseCase;
import app.location2.CurrentLocationUseCase;
import app.location2.LocationHolder;
import app.location2.LocationUpdatesUseCase;
import app.sync.tours.DelayedSyncUseCase;
import app.sync.tours.SyncProgressUseCase;
import app.sync.tours.SyncToursUseCase;
import app.sync.tours.TourListSyncUseCase;
import app.user.session.CurrentUserObserver;
import app.user.session.SignIn;
import app.user.session.SignUp;
import app.user.session.UserFlagsToggle;
import app.user.session.UserSwitch;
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
import dagger.Module;
import dagger.Provides;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dagger keys every binding here by its return type alone, so renaming a method does not change
 * the graph. A second provider for a return type that is already bound in the same component is a
 * compile-time duplicate-binding error. The providers are instance methods on a final class that
 * has only the implicit no-argument constructor, so Dagger can create the module instance itself
 * when it builds the component.
 */
@Module
public final class AppModule2 {

    /**
     * Binds SaveDynamicLinkUseCase over TrackingService. ClearDynamicLinkUseCase and
     * GetDynamicLinkUseCase below take the same service type, so the three act on one service
     * object only when the graph hands each of them the same TrackingService instance.
     */
    @Provides
    public final SaveDynamicLinkUseCase provideConfigRefresh(TrackingService configService) {
        // Dagger refuses to pass null from a provider that is not marked @Nullable, so this guard
        // mostly matters when the method is called directly, for example from a test. There it
        // throws before the use case is constructed, instead of leaving a null to fail later
        // inside the use case.
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new SaveDynamicLinkUseCase(configService);
    }

    /**
     * Binds ClearDynamicLinkUseCase from the same single TrackingService dependency as the save
     * and get variants. Nothing in this module orders calls between them; any ordering is left to
     * the callers of the use cases.
     */
    @Provides
    public final ClearDynamicLinkUseCase provideConfigCache(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new ClearDynamicLinkUseCase(configService);
    }

    /**
     * Builds CityNameProvider from three collaborators of distinct types, ChallengeRepository,
     * NavigationService and RecommendationService, so an argument swap against the constructor
     * would fail to compile rather than run with the wrong object.
     */
    @Provides
    public final CityNameProvider provideGeocoderCoordinator(ChallengeRepository repository,
                                                      NavigationService locationService,
                                                      RecommendationService geocoderService) {
        // The checks run in parameter order, so when several arguments are null the exception
        // names only the first one, repository here, and the remaining nulls go unreported until
        // that one is fixed.
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(locationService, "locationService");
        Intrinsics.checkNotNullParameter(geocoderService, "geocoderService");
        return new CityNameProvider(repository, locationService, geocoderService);
    }

    /**
     * Depends on StopTour, which provideStopTour in this module produces. Dagger therefore
     * resolves that provider first and hands its fresh StopTour, together with
     * ExperienceRepository, into StopTourInProgress. Because nothing is scoped, every
     * StopTourInProgress gets its own StopTour.
     */
    @Provides
    public final StopTourInProgress provideStopTourInProgress(ExperienceRepository tourRepository,
                                                       StopTour stopTour) {
        Intrinsics.checkNotNullParameter(tourRepository, "tourRepository");
        Intrinsics.checkNotNullParameter(stopTour, "stopTour");
        return new StopTourInProgress(tourRepository, stopTour);
    }

    /**
     * Binds StepProgressSyncUseCase over PlaybackService, the service type that most of the sync,
     * opinion and progress providers in this module also take.
     */
    @Provides
    public final StepProgressSyncUseCase provideSyncPolicy(PlaybackService syncService) {
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        return new StepProgressSyncUseCase(syncService);
    }


    /**
     * Builds RestartTour from two products of this module. Resolving it calls provideStopTour,
     * then provideStopTourInProgress, then provideTourMapper for StartTour, and finally this
     * method. One request for RestartTour therefore creates one new StopTour, one
     * StopTourInProgress, one StartTour and one RestartTour.
     */
    @Provides
    public final RestartTour provideStopAndStart(StopTourInProgress stopTourInProgress,
                                                 StartTour startTour) {
        // Both arguments come from providers in this same class, so a null can reach here only
        // through a direct call and not through the generated graph, which rejects null returns.
        Intrinsics.checkNotNullParameter(stopTourInProgress, "stopTourInProgress");
        Intrinsics.checkNotNullParameter(startTour, "startTour");
        return new RestartTour(stopTourInProgress, startTour);
    }

    /**
     * Binds TourLudUpdate over the ExperienceRepository and Monitoring pair. TripStartUpdate and
     * TourProgressUpdate further down are built from exactly the same two types, each with its own
     * instance of the update class.
     */
    @Provides
    public final TourLudUpdate provideTourMonitorCheck(ExperienceRepository tourRepository,
                                                 Monitoring monitoringService) {
        Intrinsics.checkNotNullParameter(tourRepository, "tourRepository");
        Intrinsics.checkNotNullParameter(monitoringService, "monitoringService");
        return new TourLudUpdate(tourRepository, monitoringService);
    }

    /**
     * Produces CriteriaLocationResolver, which provideScoringParams consumes. Every
     * GetScoringParams built by the graph therefore triggers this method too, giving each one its
     * own resolver over the shared ChallengeRepository, UserRepository and NavigationService
     * bindings.
     */
    @Provides
    public final CriteriaLocationResolver provideCriteriaLocation(ChallengeRepository criteriaRepository,
                                                           UserRepository userContextRepository,
                                                           NavigationService locationService) {
        // The three argument types all differ, so the constructor call below cannot silently mix
        // them up. If the resolver's constructor changes its parameter order, only the argument
        // list needs to change.
        Intrinsics.checkNotNullParameter(criteriaRepository, "criteriaRepository");
        Intrinsics.checkNotNullParameter(userContextRepository, "userContextRepository");
        Intrinsics.checkNotNullParameter(locationService, "locationService");
        return new CriteriaLocationResolver(criteriaRepository, userContextRepository, locationService);
    }

    /**
     * Binds CurrentLocationUseCase over NavigationService alone. The same service type also feeds
     * LocationHolder, LocationUpdatesUseCase and CityNameProvider, as well as the tour start, stop
     * and progress classes, in this module.
     */
    @Provides
    public final CurrentLocationUseCase provideLocationWatcher(NavigationService locationService) {
        Intrinsics.checkNotNullParameter(locationService, "locationService");
        return new CurrentLocationUseCase(locationService);
    }


    /**
     * Binds SetCalculationPolicy over TrackingService. Its reading counterpart,
     * GetCalculationPolicy, is bound by provideConfigPrefs over the same service type. Each is a
     * separate instance, so any value passes between them only through the service.
     */
    @Provides
    public final SetCalculationPolicy provideConfigTrigger(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new SetCalculationPolicy(configService);
    }

    /**
     * Binds ShowcaseProfilePending over TrackingService, alongside SetProfileComplete and the
     * onboarding providers that take the same single dependency.
     */
    @Provides
    public final ShowcaseProfilePending provideConfigVersion(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new ShowcaseProfilePending(configService);
    }

    /**
     * Binds PoiNotificationsEnabledQuery. The matching PoiNotificationsEnabledSetter is bound by
     * provideConfigOverride. Both wrap TrackingService, so a setter call is visible to the query
     * only through that service object.
     */
    @Provides
    public final PoiNotificationsEnabledQuery provideConfigTimeout(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new PoiNotificationsEnabledQuery(configService);
    }

    /**
     * Binds PoiNotificationDateQuery. PoiNotificationDateSetter is bound by provideConfigFlag just
     * below, over the same TrackingService type.
     */
    @Provides
    public final PoiNotificationDateQuery provideConfigRetry(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new PoiNotificationDateQuery(configService);
    }

    /**
     * Binds PoiNotificationDateSetter, the write side that pairs with the date query above.
     */
    @Provides
    public final PoiNotificationDateSetter provideConfigFlag(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new PoiNotificationDateSetter(configService);
    }

    /**
     * Binds CityNotificationDateSetter. Its reading counterpart, CityNotificationDateQuery, is
     * bound by provideConfigVisibility.
     */
    @Provides
    public final CityNotificationDateSetter provideConfigMode(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new CityNotificationDateSetter(configService);
    }

    /**
     * Binds TourNotificationsEnabledSetter over TrackingService.
     */
    @Provides
    public final TourNotificationsEnabledSetter provideConfigSwitch(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new TourNotificationsEnabledSetter(configService);
    }

    /**
     * Binds TourNotificationDateSetter. The matching TourNotificationDateQuery is bound by
     * provideConfigBackoff.
     */
    @Provides
    public final TourNotificationDateSetter provideConfigDelay(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new TourNotificationDateSetter(configService);
    }

    /**
     * Binds CityNotificationsEnabledSetter, one of the notification setters in this module that
     * each take only TrackingService.
     */
    @Provides
    public final CityNotificationsEnabledSetter provideConfigHeartbeat(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new CityNotificationsEnabledSetter(configService);
    }

    /**
     * Binds PoiNotificationsEnabledSetter, the write side of the query bound by
     * provideConfigTimeout.
     */
    @Provides
    public final PoiNotificationsEnabledSetter provideConfigOverride(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new PoiNotificationsEnabledSetter(configService);
    }

    /**
     * Binds CheckScoringEligibility over ScheduleService. No other provider in this module takes
     * that service type.
     */
    @Provides
    public final CheckScoringEligibility provideScoringSource(ScheduleService scoringService) {
        Intrinsics.checkNotNullParameter(scoringService, "scoringService");
        return new CheckScoringEligibility(scoringService);
    }

    /**
     * Binds CheckAppUpdate over PermissionChecker. No other provider in this module takes that
     * type.
     */
    @Provides
    public final CheckAppUpdate provideAppUpdate(PermissionChecker appUpdateService) {
        Intrinsics.checkNotNullParameter(appUpdateService, "appUpdateService");
        return new CheckAppUpdate(appUpdateService);
    }

    /**
     * Binds SetBoardingComplete over TrackingService. ShouldShowOnBoarding, bound by
     * provideConfigRetention, reads through the same service type.
     */
    @Provides
    public final SetBoardingComplete provideConfigStore(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new SetBoardingComplete(configService);
    }

    /**
     * Binds SetProfileComplete over TrackingService.
     */
    @Provides
    public final SetProfileComplete provideConfigCheck(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new SetProfileComplete(configService);
    }

    /**
     * Binds GetDynamicLinkUseCase, the reading member of the dynamic-link trio bound at the top of
     * this class.
     */
    @Provides
    public final GetDynamicLinkUseCase provideConfigSource(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new GetDynamicLinkUseCase(configService);
    }

    /**
     * Binds NotificationsEnabledQuery over TrackingService.
     */
    @Provides
    public final NotificationsEnabledQuery provideConfigFallback(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new NotificationsEnabledQuery(configService);
    }

    /**
     * Binds ShouldShowOnBoarding over TrackingService.
     */
    @Provides
    public final ShouldShowOnBoarding provideConfigRetention(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new ShouldShowOnBoarding(configService);
    }

    /**
     * Binds GetCalculationPolicy, the counterpart of SetCalculationPolicy from
     * provideConfigTrigger.
     */
    @Provides
    public final GetCalculationPolicy provideConfigPrefs(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new GetCalculationPolicy(configService);
    }

    /**
     * Binds ConfigServiceConsumer over TrackingService.
     */
    @Provides
    public final ConfigServiceConsumer provideConfigPoll(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new ConfigServiceConsumer(configService);
    }

    /**
     * Binds ConfigOnlyHolder over TrackingService. Like its neighbours, it gets a new instance on
     * each request.
     */
    @Provides
    public final ConfigOnlyHolder provideConfigLimit(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new ConfigOnlyHolder(configService);
    }

    /**
     * Binds CityNotificationDateQuery, read counterpart of the setter from provideConfigMode.
     */
    @Provides
    public final CityNotificationDateQuery provideConfigVisibility(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new CityNotificationDateQuery(configService);
    }

    /**
     * Binds TourNotificationDateQuery, read counterpart of the setter from provideConfigDelay.
     */
    @Provides
    public final TourNotificationDateQuery provideConfigBackoff(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new TourNotificationDateQuery(configService);
    }

    /**
     * Binds RegionNotificationsEnabledQuery over TrackingService.
     */
    @Provides
    public final RegionNotificationsEnabledQuery provideRegionNotificationsEnabledQuery(TrackingService configService) {
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new RegionNotificationsEnabledQuery(configService);
    }

    /**
     * Binds GetTourNotification over ExperienceRepository. GetStepNotificationUseCase below reads
     * the same repository type, while the point-of-interest variant reads ReportRepository.
     */
    @Provides
    public final GetTourNotification provideNotification(ExperienceRepository tourRepository) {
        Intrinsics.checkNotNullParameter(tourRepository, "tourRepository");
        return new GetTourNotification(tourRepository);
    }

    /**
     * Binds GetStepNotificationUseCase over ExperienceRepository.
     */
    @Provides
    public final GetStepNotificationUseCase provideTourArchive(ExperienceRepository tourRepository) {
        Intrinsics.checkNotNullParameter(tourRepository, "tourRepository");
        return new GetStepNotificationUseCase(tourRepository);
    }

    /**
     * Binds GetPoiNotificationUseCase over ReportRepository. That repository type also backs
     * GetDailyEvents, GetPagedListUseCase, GetPoiQuizUseCase and PoiSyncUseCase.
     */
    @Provides
    public final GetPoiNotificationUseCase providePoiStore(ReportRepository poiRepository) {
        Intrinsics.checkNotNullParameter(poiRepository, "poiRepository");
        return new GetPoiNotificationUseCase(poiRepository);
    }

    /**
     * Builds FetchDebugScoring from RouteService and GetScoringParams. Resolving it calls
     * provideCriteriaLocation, then provideScoringParams, then this method, so each
     * FetchDebugScoring gets a freshly built GetScoringParams and resolver.
     */
    @Provides
    public final FetchDebugScoring provideScoringCalculator(RouteService debugScoringService,
                                                      GetScoringParams getScoringParams) {
        Intrinsics.checkNotNullParameter(debugScoringService, "debugScoringService");
        Intrinsics.checkNotNullParameter(getScoringParams, "getScoringParams");
        return new FetchDebugScoring(debugScoringService, getScoringParams);
    }

    /**
     * Takes the same two inputs as the provider above but builds FetchDebugScoringAlt. Since
     * nothing is scoped, the two fetchers never share a GetScoringParams instance, even when both
     * are injected into the same object.
     */
    @Provides
    public final FetchDebugScoringAlt provideScoringRanker(RouteService debugScoringService,
                                                     GetScoringParams getScoringParams) {
        Intrinsics.checkNotNullParameter(debugScoringService, "debugScoringService");
        Intrinsics.checkNotNullParameter(getScoringParams, "getScoringParams");
        return new FetchDebugScoringAlt(debugScoringService, getScoringParams);
    }

    /**
     * Binds GetAllItemsUseCase over ChallengeRepository. GetAllItemsSingleUseCase below wraps the
     * same repository type in a separate class.
     */
    @Provides
    public final GetAllItemsUseCase provideCriteriaStore(ChallengeRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        return new GetAllItemsUseCase(repository);
    }

    /**
     * Binds GetAllItemsSingleUseCase over ChallengeRepository.
     */
    @Provides
    public final GetAllItemsSingleUseCase provideCriteriaCache(ChallengeRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        return new GetAllItemsSingleUseCase(repository);
    }

    /**
     * Binds GetScoringParams from ChallengeRepository, LocationRepository and the
     * CriteriaLocationResolver built by provideCriteriaLocation. It is consumed by both
     * debug-scoring providers above.
     */
    @Provides
    public final GetScoringParams provideScoringParams(ChallengeRepository criteriaRepository,
                                                 LocationRepository partnerRepository,
                                                 CriteriaLocationResolver getCriteriaSearchLocation) {
        // Checked in declaration order, so with both repositories null the message names
        // criteriaRepository first.
        Intrinsics.checkNotNullParameter(criteriaRepository, "criteriaRepository");
        Intrinsics.checkNotNullParameter(partnerRepository, "partnerRepository");
        Intrinsics.checkNotNullParameter(getCriteriaSearchLocation, "getCriteriaSearchLocation");
        return new GetScoringParams(criteriaRepository, partnerRepository, getCriteriaSearchLocation);
    }

    /**
     * Binds SaveSearchCriteria from three collaborators of distinct types: ChallengeRepository,
     * PlaybackService and TrackingService. The argument list follows the constructor's parameter
     * order.
     */
    @Provides
    public final SaveSearchCriteria provideHeadlineSync(ChallengeRepository repository,
                                                  PlaybackService syncService,
                                                  TrackingService configService) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        Intrinsics.checkNotNullParameter(configService, "configService");
        return new SaveSearchCriteria(repository, syncService, configService);
    }

    /**
     * Binds ExpiredCriteriaClearer over ChallengeRepository. Besides direct injection, it is
     * consumed by provideTourCoordinator, so building a StopTourImplicitly also calls this method.
     */
    @Provides
    public final ExpiredCriteriaClearer provideCriteriaReset(ChallengeRepository criteriaRepository) {
        Intrinsics.checkNotNullParameter(criteriaRepository, "criteriaRepository");
        return new ExpiredCriteriaClearer(criteriaRepository);
    }

    /**
     * Binds SendOpinion over PlaybackService. DeleteOpinion below shares that single dependency
     * type.
     */
    @Provides
    public final SendOpinion provideSyncPending(PlaybackService syncService) {
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        return new SendOpinion(syncService);
    }

    /**
     * Binds DeleteOpinion over PlaybackService.
     */
    @Provides
    public final DeleteOpinion provideSyncRefresher(PlaybackService syncService) {
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        return new DeleteOpinion(syncService);
    }

    /**
     * Binds SyncToursUseCase over PlaybackService.
     */
    @Provides
    public final SyncToursUseCase provideSyncCache(PlaybackService syncService) {
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        return new SyncToursUseCase(syncService);
    }

    /**
     * Binds SyncProgressUseCase over PlaybackService.
     */
    @Provides
    public final SyncProgressUseCase provideSyncOnStart(PlaybackService syncService) {
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        return new SyncProgressUseCase(syncService);
    }

    /**
     * Builds StopTourImplicitly from ten collaborators, three of them products of this module:
     * StopTourInProgress, ObserveLatestResource and ExpiredCriteriaClearer. Two parameters have
     * different types that share a simple name. delayedStopTourService is the fully qualified
     * app.data.service.DownloadService, which this module does not bind. downloadService is the
     * imported app.download.service.DownloadService that provideDownloadService returns as a
     * CombinedDownloadService.
     */
    @Provides
    public final StopTourImplicitly provideTourCoordinator(TrackingService configService,
                                                           app.data.service.DownloadService delayedStopTourService,
                                                           PlaybackService syncService,
                                                           NavigationService locationService,
                                                           DownloadService downloadService,
                                                           Monitoring monitoringService,
                                                           LifecycleService pendingSyncService,
                                                           StopTourInProgress stopTourInProgress,
                                                           ObserveLatestResource getTourInProgress,
                                                           ExpiredCriteriaClearer resetCriteriaTimeParams) {
        // Ten checks in parameter order; with several nulls, only the earliest-declared one is
        // reported. Adding a constructor parameter needs a matching check here to keep the same
        // fail-fast behaviour.
        Intrinsics.checkNotNullParameter(configService, "configService");
        Intrinsics.checkNotNullParameter(delayedStopTourService, "delayedStopTourService");
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        Intrinsics.checkNotNullParameter(locationService, "locationService");
        Intrinsics.checkNotNullParameter(downloadService, "downloadService");
        Intrinsics.checkNotNullParameter(monitoringService, "monitoringService");
        Intrinsics.checkNotNullParameter(pendingSyncService, "pendingSyncService");
        Intrinsics.checkNotNullParameter(stopTourInProgress, "stopTourInProgress");
        Intrinsics.checkNotNullParameter(getTourInProgress, "getTourInProgress");
        Intrinsics.checkNotNullParameter(resetCriteriaTimeParams, "resetCriteriaTimeParams");
        // Arguments are passed in the constructor's declared order. Because the ten types are
        // pairwise distinct, including the two DownloadService types from different packages, a
        // misordering fails at compile time instead of wiring the wrong service.
        return new StopTourImplicitly(
                configService,
                delayedStopTourService,
                syncService,
                locationService,
                downloadService,
                monitoringService,
                pendingSyncService,
                stopTourInProgress,
                getTourInProgress,
                resetCriteriaTimeParams
        );
    }

    /**
     * Binds DelayedSyncUseCase over PlaybackService.
     */
    @Provides
    public final DelayedSyncUseCase provideSyncCounter(PlaybackService syncService) {
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        return new DelayedSyncUseCase(syncService);
    }

    /**
     * Binds TourListSyncUseCase over PlaybackService.
     */
    @Provides
    public final TourListSyncUseCase provideSyncFlush(PlaybackService syncService) {
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        return new TourListSyncUseCase(syncService);
    }

    /**
     * Binds SyncAndGetOpinions from PlaybackService and ScoreRepository. GetUserOpinion further
     * down also reads ScoreRepository, but pairs it with SettingsRepository instead of the sync
     * service.
     */
    @Provides
    public final SyncAndGetOpinions provideOpinionCoordinator(PlaybackService syncService,
                                                        ScoreRepository opinionRepository) {
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        Intrinsics.checkNotNullParameter(opinionRepository, "opinionRepository");
        return new SyncAndGetOpinions(syncService, opinionRepository);
    }

    /**
     * Builds StartTour from five collaborators that are all bound outside this module. It is
     * consumed by provideStopAndStart, so each RestartTour request also calls this method.
     */
    @Provides
    public final StartTour provideTourMapper(ExperienceRepository tourRepository,
                                       Monitoring monitoringService,
                                       NavigationService locationService,
                                       app.data.service.DownloadService delayedStopTourService,
                                       PlaybackService syncService) {
        Intrinsics.checkNotNullParameter(tourRepository, "tourRepository");
        Intrinsics.checkNotNullParameter(monitoringService, "monitoringService");
        Intrinsics.checkNotNullParameter(locationService, "locationService");
        Intrinsics.checkNotNullParameter(delayedStopTourService, "delayedStopTourService");
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        // The argument order mirrors the StartTour constructor. The types differ from one another,
        // so the compiler rejects any swap.
        return new StartTour(
                tourRepository,
                monitoringService,
                locationService,
                delayedStopTourService,
                syncService
        );
    }

    /**
     * Builds StopTour from six collaborators, none of them produced by this module. That keeps the
     * chain StopTour, then StopTourInProgress, then RestartTour and StopTourImplicitly free of
     * cycles. Making StopTour depend on any of those classes would create a cycle that Dagger
     * rejects at compile time.
     */
    @Provides
    public final StopTour provideStopTour(ExperienceRepository tourRepository,
                                              Monitoring monitoringService,
                                              NavigationService locationService,
                                              app.data.service.DownloadService delayedStopTourService,
                                              PlaybackService syncService,
                                              AnalyticsService notificationService) {
            // The same fail-fast order as the other providers applies: the checks follow parameter
            // order, ending with the AnalyticsService argument.
            Intrinsics.checkNotNullParameter(tourRepository, "tourRepository");
            Intrinsics.checkNotNullParameter(monitoringService, "monitoringService");
            Intrinsics.checkNotNullParameter(locationService, "locationService");
            Intrinsics.checkNotNullParameter(delayedStopTourService, "delayedStopTourService");
            Intrinsics.checkNotNullParameter(syncService, "syncService");
            Intrinsics.checkNotNullParameter(notificationService, "notificationService");
            return new StopTour(
                    tourRepository,
                    monitoringService,
                    locationService,
                    delayedStopTourService,
                    syncService,
                    notificationService
            );
    }

    /**
     * Binds TripStartUpdate over ExperienceRepository and Monitoring, the same pair that
     * TourLudUpdate and TourProgressUpdate take.
     */
    @Provides
    public final TripStartUpdate provideTourMonitorRefresh(ExperienceRepository tourRepository,
                                                    Monitoring monitoringService) {
        Intrinsics.checkNotNullParameter(tourRepository, "tourRepository");
        Intrinsics.checkNotNullParameter(monitoringService, "monitoringService");
        return new TripStartUpdate(tourRepository, monitoringService);
    }
    /**
     * Binds GetTourUseCase over PoiRepository. GetToursPageUseCase below is the only other
     * provider in this module that takes that type.
     */
    @Provides
    public final GetTourUseCase provideStorageOwner(PoiRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        return new GetTourUseCase(repository);
    }

    /**
     * Binds GetToursPageUseCase over PoiRepository.
     */
    @Provides
    public final GetToursPageUseCase provideStorageFlush(PoiRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        return new GetToursPageUseCase(repository);
    }

    /**
     * Binds GetDailyEvents over ReportRepository.
     */
    @Provides
    public final GetDailyEvents provideStorageBinding(ReportRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        return new GetDailyEvents(repository);
    }

    /**
     * Binds GetPagedListUseCase over ReportRepository.
     */
    @Provides
    public final GetPagedListUseCase providePoiHolder(ReportRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        return new GetPagedListUseCase(repository);
    }

    /**
     * Binds NoOpUseCase over ExperienceRepository.
     */
    @Provides
    public final NoOpUseCase provideTourLoader(ExperienceRepository tourRepository) {
        Intrinsics.checkNotNullParameter(tourRepository, "tourRepository");
        return new NoOpUseCase(tourRepository);
    }

    /**
     * Binds GetItemList over ExperienceRepository.
     */
    @Provides
    public final GetItemList provideTourHistory(ExperienceRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        return new GetItemList(repository);
    }

    /**
     * Binds GetTourTitle over NameRepository, the only provider in this module that takes that
     * repository type.
     */
    @Provides
    public final GetTourTitle provideCriteriaBinding(NameRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        return new GetTourTitle(repository);
    }

    /**
     * Binds GetItemsUseCase over ExperienceRepository.
     */
    @Provides
    public final GetItemsUseCase provideTourSummary(ExperienceRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        return new GetItemsUseCase(repository);
    }

    /**
     * Binds ObserveLatestResource over ExperienceRepository. It is also consumed by
     * provideTourCoordinator, where the parameter carrying it is named getTourInProgress.
     */
    @Provides
    public final ObserveLatestResource provideTourDetails(ExperienceRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        return new ObserveLatestResource(repository);
    }

    /**
     * Binds ObserveTourWithStatus over ExperienceRepository.
     */
    @Provides
    public final ObserveTourWithStatus provideObserveTourWithStatus(ExperienceRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        return new ObserveTourWithStatus(repository);
    }

    /**
     * Binds IsFavorite over ProfileRepository. GetFavorites, bound by provideGetFavorites, reads
     * the same type. Adding and removing favourites go through ExportService instead.
     */
    @Provides
    public final IsFavorite provideFavoriteStore(ProfileRepository favoriteRepository) {
        Intrinsics.checkNotNullParameter(favoriteRepository, "favoriteRepository");
        return new IsFavorite(favoriteRepository);
    }

    /**
     * Binds RemoveFavoriteUseCase over ExportService.
     */
    @Provides
    public final RemoveFavoriteUseCase provideFavoriteSync(ExportService favoriteService) {
        Intrinsics.checkNotNullParameter(favoriteService, "favoriteService");
        return new RemoveFavoriteUseCase(favoriteService);
    }

    /**
     * Binds AddFavorite over ExportService, the same single dependency type as the removal use
     * case above.
     */
    @Provides
    public final AddFavorite provideFavoriteNotifier(ExportService favoriteService) {
        Intrinsics.checkNotNullParameter(favoriteService, "favoriteService");
        return new AddFavorite(favoriteService);
    }

    /**
     * Binds CurrentUserObserver over SettingsRepository. That type also backs GetUserOpinion,
     * UserFlagsToggle and UserSwitch.
     */
    @Provides
    public final CurrentUserObserver provideUserAccess(SettingsRepository userRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        return new CurrentUserObserver(userRepository);
    }

    /**
     * Binds GetStaticContent over CategoryRepository. GetStaticContent2 below wraps the same
     * repository type in a distinct class.
     */
    @Provides
    public final GetStaticContent provideStaticContentHolder(CategoryRepository staticContentRepository) {
        Intrinsics.checkNotNullParameter(staticContentRepository, "staticContentRepository");
        return new GetStaticContent(staticContentRepository);
    }

    /**
     * Binds GetStaticContent2 over CategoryRepository.
     */
    @Provides
    public final GetStaticContent2 provideStaticContentSync(CategoryRepository staticContentRepository) {
        Intrinsics.checkNotNullParameter(staticContentRepository, "staticContentRepository");
        return new GetStaticContent2(staticContentRepository);
    }

    /**
     * Binds GetUserOpinion from SettingsRepository and ScoreRepository. It is passed in that
     * order, matching the constructor.
     */
    @Provides
    public final GetUserOpinion provideOpinionSync(SettingsRepository userRepository,
                                                 ScoreRepository opinionRepository) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(opinionRepository, "opinionRepository");
        return new GetUserOpinion(userRepository, opinionRepository);
    }

    /**
     * Binds GetPlaces over LocationRepository. That type also feeds GetScoringParams and
     * GetTripUseCase in this module.
     */
    @Provides
    public final GetPlaces provideRepositoryWrapper(LocationRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        return new GetPlaces(repository);
    }

    /**
     * Binds GetFeaturedTours over ChallengeRepository.
     */
    @Provides
    public final GetFeaturedTours provideCriteriaFilter(ChallengeRepository criteriaRepository) {
        Intrinsics.checkNotNullParameter(criteriaRepository, "criteriaRepository");
        return new GetFeaturedTours(criteriaRepository);
    }

    /**
     * Binds GetReviewsUseCase over ExperienceRepository.
     */
    @Provides
    public final GetReviewsUseCase provideTourNotes(ExperienceRepository tourRepository) {
        Intrinsics.checkNotNullParameter(tourRepository, "tourRepository");
        return new GetReviewsUseCase(tourRepository);
    }

    /**
     * Binds TourUseCaseStub over ExperienceRepository.
     */
    @Provides
    public final TourUseCaseStub provideTourUseCaseStub(ExperienceRepository tourRepository) {
        Intrinsics.checkNotNullParameter(tourRepository, "tourRepository");
        return new TourUseCaseStub(tourRepository);
    }

    /**
     * Binds SignUp over ConnectionService. SignIn, bound by provideAuthLogin, takes the same
     * single type.
     */
    @Provides
    public final SignUp provideAuthLogout(ConnectionService authService) {
        Intrinsics.checkNotNullParameter(authService, "authService");
        return new SignUp(authService);
    }

    /**
     * Binds UserFlagsToggle from SettingsRepository and LifecycleService. LifecycleService also
     * reaches UserSwitch and StopTourImplicitly.
     */
    @Provides
    public final UserFlagsToggle provideAuthSession(SettingsRepository userRepository,
                                                 LifecycleService pendingSyncService) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(pendingSyncService, "pendingSyncService");
        return new UserFlagsToggle(userRepository, pendingSyncService);
    }

    /**
     * Binds UserSwitch from three distinct types passed in constructor order: SettingsRepository,
     * ConnectionService and LifecycleService.
     */
    @Provides
    public final UserSwitch provideAuthSync(SettingsRepository userRepository,
                                              ConnectionService authService,
                                              LifecycleService pendingSyncService) {
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(authService, "authService");
        Intrinsics.checkNotNullParameter(pendingSyncService, "pendingSyncService");
        return new UserSwitch(userRepository, authService, pendingSyncService);
    }

    /**
     * Binds SignIn over ConnectionService.
     */
    @Provides
    public final SignIn provideAuthLogin(ConnectionService authService) {
        Intrinsics.checkNotNullParameter(authService, "authService");
        return new SignIn(authService);
    }

    /**
     * Binds GetFavorites over ProfileRepository.
     */
    @Provides
    public final GetFavorites provideGetFavorites(ProfileRepository favoriteRepository) {
        Intrinsics.checkNotNullParameter(favoriteRepository, "favoriteRepository");
        return new GetFavorites(favoriteRepository);
    }

    /**
     * Binds TourDownloadUseCase over VisitRepository, the only provider in this module that takes
     * that type.
     */
    @Provides
    public final TourDownloadUseCase provideDownloadRepositoryBinding(VisitRepository tourDownloadRepository) {
        Intrinsics.checkNotNullParameter(tourDownloadRepository, "tourDownloadRepository");
        return new TourDownloadUseCase(tourDownloadRepository);
    }

    /**
     * Binds LocationHolder over NavigationService. Each request gets a new holder, so holders
     * injected in different places are distinct objects.
     */
    @Provides
    public final LocationHolder provideLocationBinding(NavigationService locationService) {
        Intrinsics.checkNotNullParameter(locationService, "locationService");
        return new LocationHolder(locationService);
    }

    /**
     * Binds TourSyncUseCase from PlaybackService then ExperienceRepository. GetItineraryUseCase
     * below takes the same two types in the opposite order, each list following its own
     * constructor.
     */
    @Provides
    public final TourSyncUseCase provideSyncManager(PlaybackService syncService,
                                                      ExperienceRepository tourRepository) {
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        Intrinsics.checkNotNullParameter(tourRepository, "tourRepository");
        return new TourSyncUseCase(syncService, tourRepository);
    }

    /**
     * The repository comes first here, unlike TourSyncUseCase above. The two types differ, so a
     * reversed call would not compile.
     */
    @Provides
    public final GetItineraryUseCase provideTourSync(ExperienceRepository tourRepository,
                                                       PlaybackService syncService) {
        Intrinsics.checkNotNullParameter(tourRepository, "tourRepository");
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        return new GetItineraryUseCase(tourRepository, syncService);
    }

    /**
     * Binds LudicScoreSyncUseCase over PlaybackService. Its read-side counterpart,
     * LudicScoresUseCase, is built over ExperienceRepository instead.
     */
    @Provides
    public final LudicScoreSyncUseCase provideSyncTourStatus(PlaybackService syncService) {
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        return new LudicScoreSyncUseCase(syncService);
    }

    /**
     * Binds GetTripUseCase over LocationRepository.
     */
    @Provides
    public final GetTripUseCase provideCollaboratorStore(LocationRepository partnerRepository) {
        Intrinsics.checkNotNullParameter(partnerRepository, "partnerRepository");
        return new GetTripUseCase(partnerRepository);
    }

    /**
     * Binds LocationUpdatesUseCase over NavigationService.
     */
    @Provides
    public final LocationUpdatesUseCase provideLocationSync(NavigationService locationService) {
        Intrinsics.checkNotNullParameter(locationService, "locationService");
        return new LocationUpdatesUseCase(locationService);
    }

    /**
     * Binds TourProgressUseCase over ExperienceRepository.
     */
    @Provides
    public final TourProgressUseCase provideTourCompletion(ExperienceRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        return new TourProgressUseCase(repository);
    }

    /**
     * Binds LudicScoresUseCase over ExperienceRepository.
     */
    @Provides
    public final LudicScoresUseCase provideLudicScores(ExperienceRepository tourRepository) {
        Intrinsics.checkNotNullParameter(tourRepository, "tourRepository");
        return new LudicScoresUseCase(tourRepository);
    }

    /**
     * Binds TourInProgressUseCase over ExperienceRepository.
     */
    @Provides
    public final TourInProgressUseCase provideTourRepositoryUser(ExperienceRepository tourRepository) {
        Intrinsics.checkNotNullParameter(tourRepository, "tourRepository");
        return new TourInProgressUseCase(tourRepository);
    }

    /**
     * Binds DownloadObserverUseCase over the DownloadService from provideDownloadService, so each
     * instance reads a freshly built CombinedDownloadService.
     */
    @Provides
    public final DownloadObserverUseCase provideDownloadSync(DownloadService downloadService) {
        Intrinsics.checkNotNullParameter(downloadService, "downloadService");
        return new DownloadObserverUseCase(downloadService);
    }

    /**
     * Binds DownloadStatusUseCase over the same bound DownloadService type. It gets its own
     * CombinedDownloadService rather than sharing the observer's.
     */
    @Provides
    public final DownloadStatusUseCase provideDownloadStatusUseCase(DownloadService downloadService) {
        Intrinsics.checkNotNullParameter(downloadService, "downloadService");
        return new DownloadStatusUseCase(downloadService);
    }

    /**
     * Binds GetPoiQuizUseCase over ReportRepository.
     */
    @Provides
    public final GetPoiQuizUseCase provideRouteStore(ReportRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        return new GetPoiQuizUseCase(repository);
    }

    /**
     * Binds PoiSyncUseCase from PlaybackService and ReportRepository, passed in constructor order.
     */
    @Provides
    public final PoiSyncUseCase provideSyncAndPoiLoader(PlaybackService syncService,
                                                      ReportRepository poiRepository) {
        Intrinsics.checkNotNullParameter(syncService, "syncService");
        Intrinsics.checkNotNullParameter(poiRepository, "poiRepository");
        return new PoiSyncUseCase(syncService, poiRepository);
    }

    /**
     * Binds CompassUseCase over SignalService, the only provider in this module that takes that
     * type.
     */
    @Provides
    public final CompassUseCase provideCompassSync(SignalService compassService) {
        Intrinsics.checkNotNullParameter(compassService, "compassService");
        return new CompassUseCase(compassService);
    }

    /**
     * Binds the imported DownloadService type to a CombinedDownloadService built from the map and
     * media download services. StopTourImplicitly, DownloadObserverUseCase and
     * DownloadStatusUseCase receive this object. Since it is unscoped, each of them gets a
     * separate combined instance wrapping whatever map and media services the graph supplies.
     */
    @Provides
    public final DownloadService provideDownloadService(MapDownloadService mapDownloadService,
                                                  MediaDownloadService mediaDownloadService) {
        Intrinsics.checkNotNullParameter(mapDownloadService, "mapDownloadService");
        Intrinsics.checkNotNullParameter(mediaDownloadService, "mediaDownloadService");
        // Callers see only the DownloadService type. This module does not bind the concrete
        // CombinedDownloadService, so injecting it by its own type needs a binding of its own.
        return new CombinedDownloadService(mapDownloadService, mediaDownloadService);
    }

    /**
     * Builds TourStepConsumer from ExperienceRepository, Monitoring and the
     * app.data.service.DownloadService type. That is the DownloadService variant this module does
     * not provide, not the combined download binding above.
     */
    @Provides
    public final TourStepConsumer provideTourGuard(ExperienceRepository tourRepository,
                                                           Monitoring monitoringService,
                                                           app.data.service.DownloadService delayedStopTourService) {
        Intrinsics.checkNotNullParameter(tourRepository, "tourRepository");
        Intrinsics.checkNotNullParameter(monitoringService, "monitoringService");
        Intrinsics.checkNotNullParameter(delayedStopTourService, "delayedStopTourService");
        return new TourStepConsumer(
                tourRepository,
                monitoringService,
                delayedStopTourService
        );
    }

    /**
     * Binds TourProgressUpdate over ExperienceRepository and Monitoring.
     */
    @Provides
    public final TourProgressUpdate provideTourMonitor(ExperienceRepository tourRepository,
                                                       Monitoring monitoringService) {
        Intrinsics.checkNotNullParameter(tourRepository, "tourRepository");
        Intrinsics.checkNotNullParameter(monitoringService, "monitoringService");
        return new TourProgressUpdate(tourRepository, monitoringService);
    }

    /**
     * Builds TourProgressUpdater from five collaborators, all bound outside this module, including
     * app.data.service.DownloadService and AnalyticsService. StopTour is the only other provider
     * here that takes AnalyticsService.
     */
    @Provides
    public final TourProgressUpdater provideTourNotifier(ExperienceRepository tourRepository,
                                                        Monitoring monitoringService,
                                                        app.data.service.DownloadService delayedStopTourService,
                                                        NavigationService locationService,
                                                        AnalyticsService notificationService) {
        Intrinsics.checkNotNullParameter(tourRepository, "tourRepository");
        Intrinsics.checkNotNullParameter(monitoringService, "monitoringService");
        Intrinsics.checkNotNullParameter(delayedStopTourService, "delayedStopTourService");
        Intrinsics.checkNotNullParameter(locationService, "locationService");
        Intrinsics.checkNotNullParameter(notificationService, "notificationService");
        // Arguments follow the constructor's order, with the repository first and the notification
        // service last. All five types are distinct, so the compiler catches any reordering.
        return new TourProgressUpdater(
                tourRepository,
                monitoringService,
                delayedStopTourService,
                locationService,
                notificationService
        );
    }

}
