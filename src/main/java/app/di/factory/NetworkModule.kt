/*
 * Wires, for Dagger, the app's HTTP stack and the services that use it. ApiConfig and the shared
 * Gson feed the OkHttp clients, the clients feed Retrofit, and Retrofit generates the
 * IdVizitService, IdVizitServiceAuthent and MapboxService APIs that the sync, auth and geocoding
 * classes consume. Most bindings are @Singleton, so one DataRefresher, TrackingService,
 * TourDownloadController and ConnectionCallbacks are shared by every class that asks for them. The
 * ServiceHolder is created empty, handed to TokenAuthenticator, and filled only when
 * IdVizitService is provided. Plain String and Int are bound without qualifiers, so any
 * unqualified String or Int in the graph receives the values given here.
 */
package app.di.factory

import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager

import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import fr.galmezo.apptourism.data.cache.model.PoiDB
import fr.galmezo.apptourism.data.cache.model.tour.TourDB
import fr.galmezo.apptourism.data.network.model.mapbox.GeocoderFeature
import fr.galmezo.apptourism.data.network.model.mapbox.GeocoderResponse
import fr.galmezo.apptourism.data.network.service.IdVizitService
import fr.galmezo.apptourism.data.network.service.IdVizitServiceAuthent
import fr.galmezo.apptourism.data.network.service.MapboxService
import fr.galmezo.apptourism.data.network.service.ServiceHolder
import fr.galmezo.apptourism.domain.model.geocoding.GeoCodingEntity
import fr.galmezo.apptourism.domain.model.geocoding.ReverseGeoCodingEntity
import fr.galmezo.apptourism.domain.model.opening.Openable
import fr.galmezo.apptourism.service.scheduling.WorkScheduler

import app.data.repository2.ChallengeRepository
import app.data.repository2.ExperienceRepository
import app.data.repository2.ListingRepository
import app.data.repository2.LocationRepository
import app.data.repository2.PlaceRepository
import app.data.repository2.ProfileRepository
import app.data.repository2.ScoreRepository
import app.data.repository2.SettingsRepository
import app.data.repository2.UserRepository
import app.data.repository2.VisitRepository
import app.data.service.ConnectionCallbacks
import app.data.service.ConnectionService
import app.data.service.CriteriaService
import app.data.service.DownloadService
import app.data.service.ExportService
import app.data.service.LifecycleService
import app.data.service.Monitoring
import app.data.service.NavigationService
import app.data.service.PermissionChecker
import app.data.service.PlaybackService
import app.data.service.RecommendationService
import app.data.service.RouteService
import app.data.service.ScheduleService
import app.data.service.SignalService
import app.data.service.TrackingService
import app.download.service.MapDownloadService
import app.download.service.MediaDownloadService
import app.tour.usecase.GetAllItemsUseCase
import app.criteria.CriteriaLocationResolver
import e.a.b.d.d.scoring.GetScoringParams
import app.auth.AuthRepositoryImpl
import app.branding.BrandingManager
import app.branding.BrandingManagerImpl
import app.cache.refresh.DataRefresher
import app.cache.refresh.LocationHolder
import app.cache.refresh.RealmCacheSync
import app.sensor.camera.CameraOverlayPresenter
import app.sensor.camera.MapNavigationContract
import app.tour.download.OfflineMapDownloader
import app.tour.download.TourDownloadManager
import app.main.core.data.favorite.FavoriteSyncer
import app.geocoding.MapboxGeocoder
import app.location.LocationProvider
import app.data.mapper.Mapper
import app.monitoring.MonitoringService
import app.alarm.AlarmScheduler
import app.data.region.RegionBuilder
import app.download.TourDownloadController
import app.network.auth.TokenAuthenticator
import app.network.config.ApiConfigProvider.ApiConfig
import app.network.config.ApiConfigProvider
import app.data.gson.SafeReadTypeAdapterFactory
import app.network.interceptor.BadRequestListener
import app.network.interceptor.CacheControlInterceptor
import app.network.interceptor.ErrorResponseInterceptor
import app.score.DebugScoreCalculator
import app.score.MatchScoreCalculator
import app.score.ScoreCalculator
import app.score.ScoringService
import orientation.sensor.OrientationSensor
import app.settings.PreferencesSettings
import app.favorite.sync.DataSyncManager
import app.favorite.sync.FavoriteSyncRepository
import app.favorite.sync.FavoriteSyncSource
import app.favorite.sync.SyncRepository
import app.sync.blocking.BlockingSyncExecutor
import app.sync.blocking.SyncExecutor
import app.client.core.mobile.version.VersionChecker
import app.navigation.TourServiceLauncher

import app.monitoring.command.MonitoringApi

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkModule {
    /**
     * Unscoped, so Dagger builds a fresh FavoriteSyncRepository at every injection point;
     * FavoriteSyncer and each BlockingSyncExecutor therefore hold different instances.
     */
    @Provides
    fun providePendingSyncService(
        navigationDelegate: TourDownloadController,
        netService: IdVizitService,
        dbService: DataRefresher,
        configService: TrackingService,
        userRepository: SettingsRepository,
        favoriteRepository: ProfileRepository,
        workerRequest: ConnectionCallbacks
    ) : LifecycleService = FavoriteSyncRepository(navigationDelegate, netService, dbService, configService, userRepository, favoriteRepository, workerRequest)

    /**
     * TourDownloadManager shares the singleton TourDownloadController and VisitRepository with the
     * rest of the download code.
     */
    @Provides
    @Singleton
    fun provideMediaDownloadService(
        context: Context,
        navigationDelegate: TourDownloadController,
        tourDownloadRepository: VisitRepository
    ) : MediaDownloadService = TourDownloadManager(context, navigationDelegate, tourDownloadRepository)

    /**
     * LocationProvider combines the context with LocationRepository and UserRepository; as a
     * singleton, every NavigationService consumer gets this same instance.
     */
    @Provides
    @Singleton
    fun provideLocationService(
        context: Context,
        partnerRepository: LocationRepository,
        userContextRepository: UserRepository
    ) : NavigationService = LocationProvider(context, partnerRepository, userContextRepository)

    /**
     * DataSyncManager gathers the network, settings, cache, scoring and monitoring services. As a
     * singleton, the same FavoriteSyncSource is passed to SyncRepository and to every
     * BlockingSyncExecutor.
     */
    @Provides
    @Singleton
    fun provideSynchroFlow(
        navigationDelegate: TourDownloadController,
        networkService: IdVizitService,
        configService: TrackingService,
        dbService: DataRefresher,
        scoringService: ScheduleService,
        monitoringService: Monitoring,
        userRepository: SettingsRepository,
        areaRepository: PlaceRepository,
        userContextRepository: UserRepository,
        getCriteriaSearchLocation: CriteriaLocationResolver,
        getScoringParams: GetScoringParams
    ) : FavoriteSyncSource = DataSyncManager(
        navigationDelegate,
        networkService,
        configService,
        dbService,
        scoringService,
        monitoringService,
        userRepository,
        areaRepository,
        userContextRepository,
        getCriteriaSearchLocation,
        getScoringParams
    )

    /**
     * The shared Gson reaches OfflineMapDownloader here as well as the Retrofit converters, so
     * both parse with the same date format and lenient settings.
     */
    @Provides
    @Singleton
    fun provideTourDownloader(
        context: Context,
        gson: Gson,
        tourRepository: ExperienceRepository,
        tourDownloadRepository: VisitRepository
    ) : MapDownloadService = OfflineMapDownloader(context, gson, tourRepository, tourDownloadRepository)

    /**
     * MonitoringService depends on the NavigationService singleton, so it shares one
     * LocationProvider with CameraOverlayPresenter.
     */
    @Provides
    @Singleton
    fun provideMonitoringService(
        context: Context,
        proximaService: MonitoringApi,
        dbService: DataRefresher,
        locationService: NavigationService,
        regionBuilder: RegionBuilder,
        brandingService: BrandingManager
    ) : Monitoring = MonitoringService(context, proximaService, dbService, locationService, regionBuilder, brandingService)

    /**
     * SyncRepository depends on the FavoriteSyncSource singleton and is in turn injected into
     * AuthRepositoryImpl as its PlaybackService. The constructor receives configService ahead of
     * dbService, an order that differs from the parameter list, so edits must keep those
     * positions.
     */
    @Provides
    @Singleton
    fun provideSyncService(
        networkService: IdVizitService,
        dbService: DataRefresher,
        configService: TrackingService,
        criteriaRepository: ChallengeRepository,
        tourRepository: ExperienceRepository,
        synchroFlow: FavoriteSyncSource,
        opinionRepository: ScoreRepository,
        workerRequest: ConnectionCallbacks
    ) : PlaybackService = SyncRepository(
        networkService,
        configService,
        dbService,
        criteriaRepository,
        tourRepository,
        synchroFlow,
        opinionRepository,
        workerRequest
    )

    /**
     * AuthRepositoryImpl receives both generated APIs, the authentication one and the one also
     * registered in ServiceHolder, together with the sync entry point.
     */
    @Provides
    @Singleton
    fun provideRemoteSyncService(
        networkServiceAuthent: IdVizitServiceAuthent,
        networkService: IdVizitService,
        configService: TrackingService,
        syncService: PlaybackService,
        userRepository: SettingsRepository,
        favoriteRepository: ProfileRepository
    ) : ConnectionService = AuthRepositoryImpl(
        networkServiceAuthent,
        networkService,
        configService,
        syncService,
        userRepository,
        favoriteRepository
    )

    /**
     * ScoringService is given two mappers, from TourDB and from PoiDB to Openable, and the
     * singleton ScoreCalculator.
     */
    @Provides
    @Singleton
    fun provideScoringService(
        dbService: DataRefresher,
        tourToOpenableMapper: Mapper<TourDB, Openable>,
        poiToOpenableMapper: Mapper<PoiDB, Openable>,
        scoringCalculator: ScoreCalculator
    ) : ScheduleService = ScoringService(dbService, tourToOpenableMapper, poiToOpenableMapper, scoringCalculator)

    /**
     * MatchScoreCalculator takes no constructor dependencies and is the only ScoreCalculator
     * binding in this module.
     */
    @Provides
    @Singleton
    fun provideScoringCalculator() : ScoreCalculator = MatchScoreCalculator()

    @Provides
    @Singleton
    fun provideRouteService(
        dbService: DataRefresher,
        tourToOpenableMapper: Mapper<TourDB, Openable>,
        poiToOpenableMapper: Mapper<PoiDB, Openable>,
        scoringCalculator: ScoreCalculator
    ) : RouteService = DebugScoreCalculator()

    /**
     * CameraOverlayPresenter is built from the context and the singleton NavigationService.
     */
    @Provides
    @Singleton
    fun provideLocationTracker(
        context: Context,
        locationService: NavigationService
    ) : MapNavigationContract = CameraOverlayPresenter(context, locationService)

    /**
     * MapboxGeocoder gets the Mapbox API, an access token string literal, and two mappers: one
     * from forward-search features to GeoCodingEntity and one from whole reverse responses to
     * ReverseGeoCodingEntity.
     */
    @Provides
    @Singleton
    fun provideGeocoder(
        mapboxService: MapboxService,
        mapper: Mapper<GeocoderFeature, GeoCodingEntity>,
        reverseMapper: Mapper<GeocoderResponse, ReverseGeoCodingEntity>
    ) : RecommendationService = MapboxGeocoder(mapboxService, "YOUR_MAPBOX_ACCESS_TOKEN", mapper, reverseMapper)

    /**
     * retrofit.create returns a generated proxy whose calls resolve their relative paths against
     * the injected Retrofit's base URL.
     */
    @Provides
    @Singleton
    fun provideMapboxService(retrofit: Retrofit) : MapboxService = retrofit.create(MapboxService::class.java)

    /**
     * The base URL (Mapbox's unless the API setting names another) ends with '/', which Retrofit
     * requires of a base URL.
     */
    @Provides
    @Singleton
    fun provideMapboxRetrofit(client: OkHttpClient, parser: Gson) : Retrofit = Retrofit.Builder()
        .baseUrl(ApiConfigProvider.getGeocodingBaseUrl())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(parser))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * Fetches the system alarm service once; the `as` cast throws if the system returns null.
     */
    @Provides
    @Singleton
    fun provideAlarmManager(context: Context) : AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * AlarmScheduler combines the shared TourDownloadController with the settings held by
     * TrackingService.
     */
    @Provides
    @Singleton
    fun provideDownloadService(
        context: Context,
        navigationDelegate: TourDownloadController,
        configService: TrackingService
    ) : DownloadService = AlarmScheduler(context, navigationDelegate, configService)

    /**
     * PreferencesSettings wraps the default SharedPreferences singleton, so every TrackingService
     * consumer reads and writes one preferences file.
     */
    @Provides
    @Singleton
    fun provideConfigService(
        context: Context,
        preferences: SharedPreferences
    ) : TrackingService = PreferencesSettings(context, preferences)

    /**
     * getDefaultSharedPreferences opens the package's default preferences file, the same one
     * androidx preference screens write to.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context) : SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The OkHttp disk cache lives in the app cache directory, which Android may clear when storage
     * runs low. The limit works out to 10,485,760 bytes, and both clients share this one Cache.
     */
    @Provides
    @Singleton
    fun provideHttpCache(context: Context) : Cache = Cache(context.cacheDir, 10L * 1024 * 1024) // 10 MiB

    /**
     * Unscoped, so each injection builds a new BlockingSyncExecutor that pairs the singleton sync
     * flow with its own fresh LifecycleService.
     */
    @Provides
    fun provideSyncScheduler(
        synchroFlow: FavoriteSyncSource,
        pendingSyncService: LifecycleService
    ) : SyncExecutor = BlockingSyncExecutor(synchroFlow, pendingSyncService)

    /**
     * The String and Int come from the unqualified bindings below, so apiKey is whatever
     * provideDefaultApiKey returns and cacheDurationSeconds is 86,400; the base URL comes from
     * ApiConfig.
     */
    @Provides
    @Singleton
    fun provideHeaderRewriter(
        apiKey: String,
        cacheDurationSeconds: Int,
        platformConfig: ApiConfig,
        configService: TrackingService
    ) : CacheControlInterceptor = CacheControlInterceptor(apiKey, cacheDurationSeconds, platformConfig.apiBaseUrl, configService)

    /**
     * Application interceptors run in the order they were added, so the header rewriter sees each
     * request first and the error interceptor next. OkHttp consults the authenticator only after a
     * 401 response, to get a retry request or null to give up. readTimeout treats
     * platformConfig.timeout as seconds, so 30 gives a 30 s read limit.
     */
    @Provides
    @Singleton
    fun provideAuthenticatedHttpClient(cache: Cache, headerRewriter: CacheControlInterceptor, authentError: ErrorResponseInterceptor, authenticator: Authenticator, platformConfig: ApiConfig): OkHttpClient =
        OkHttpClient().newBuilder()
            .cache(cache)

            .addInterceptor(headerRewriter)
            .addInterceptor(authentError)
            .apply {
                // Level NONE means nothing is logged; because it is added last, the logger would
                // see requests after both interceptors above have changed them.
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = HttpLoggingInterceptor.Level.NONE
                addInterceptor(interceptor)
            }
            .readTimeout(platformConfig.timeout, TimeUnit.SECONDS)
            .authenticator(authenticator)
            .build()

    /**
     * Uses the same cache, timeout and authenticator as the authenticated client, but without the
     * header-rewriting and error interceptors.
     */
    @Provides
    @Singleton
    fun provideHttpClient(cache: Cache, authenticator: Authenticator, platformConfig: ApiConfig): OkHttpClient =
        OkHttpClient().newBuilder()
            .cache(cache)
            .apply {
                // The logger is again at NONE, so it writes nothing.
                val interceptor = HttpLoggingInterceptor()
                interceptor.level = HttpLoggingInterceptor.Level.NONE
                addInterceptor(interceptor)
            }
            .readTimeout(platformConfig.timeout, TimeUnit.SECONDS)
            .authenticator(authenticator)
            .build()

    /**
     * Created empty; TokenAuthenticator receives it before any IdVizitService exists, and
     * provideIdVizitService fills it later.
     */
    @Provides
    @Singleton
    fun provideServiceHolder() : ServiceHolder = ServiceHolder()

    /**
     * TokenAuthenticator also receives TrackingService, the same preferences-backed singleton the
     * rest of the module uses.
     */
    @Provides
    @Singleton
    fun provideAuthenticator(networkServiceHolder: ServiceHolder, configService: TrackingService) : Authenticator =
        TokenAuthenticator(networkServiceHolder, configService)

    /**
     * LocationHolder wraps GetAllItemsUseCase and is shared as the one CriteriaService.
     */
    @Provides
    @Singleton
    fun provideSavedCriteriaStore(
        getRefreshableSavedCriteria: GetAllItemsUseCase
    ) : CriteriaService = LocationHolder(getRefreshableSavedCriteria)

    /**
     * RealmCacheSync is the single DataRefresher handed to the sync, scoring, monitoring and
     * download classes; the CacheResetListener is passed in at construction.
     */
    @Provides
    @Singleton
    fun provideDatabaseService(
        context: Context,
        configService: TrackingService,
        migrationListener: RealmCacheSync.CacheResetListener
    ) : DataRefresher = RealmCacheSync(context, configService, migrationListener)

    /**
     * The ZZZ in the date pattern reads and writes zone offsets in RFC 822 form, such as +0100,
     * with no colon. Factories registered here are consulted before Gson's built-in adapters.
     * setLenient relaxes JSON syntax checks, for example accepting unquoted names.
     */
    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZ")
        .registerTypeAdapterFactory(SafeReadTypeAdapterFactory())
        .setLenient()
        .create()

    /**
     * RxJava2CallAdapterFactory.create() yields Observables that run the call synchronously on
     * whichever thread subscribes, so callers must choose a scheduler.
     */
    @Provides
    @Singleton
    fun provideMainRetrofit(client: OkHttpClient, parser: Gson, platformConfig: ApiConfig): Retrofit =  Retrofit.Builder()
        .baseUrl(platformConfig.apiBaseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(parser))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    /**
     * Configured like provideMainRetrofit, with the same client type, Gson and base URL from
     * ApiConfig.
     */
    @Provides
    @Singleton
    fun provideAuthentRetrofit(client: OkHttpClient, parser: Gson, platformConfig: ApiConfig): Retrofit = Retrofit.Builder()
        .baseUrl(platformConfig.apiBaseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(parser))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    @Provides
    @Singleton
    fun provideIdVizitService(retrofit: Retrofit, serviceHolder: ServiceHolder) : IdVizitService {
        val service = retrofit.create(IdVizitService::class.java)
        // Registering the service here is what makes it reachable through the holder. This can
        // only happen after Retrofit, the client and TokenAuthenticator exist, because the client
        // depends on the authenticator.
        serviceHolder.setService(service)
        return service
    }

    /**
     * Generates the authentication API from the injected Retrofit.
     */
    @Provides
    @Singleton
    fun provideIdVizitServiceAuthent(retrofit: Retrofit) : IdVizitServiceAuthent = retrofit.create(IdVizitServiceAuthent::class.java)

    /**
     * ErrorResponseInterceptor is built around the injected BadRequestListener.
     */
    @Provides
    @Singleton
    fun provideAuthentError(listener: BadRequestListener) : ErrorResponseInterceptor = ErrorResponseInterceptor(listener)

    /**
     * This is the only unqualified String binding here, so it is what CacheControlInterceptor
     * receives as apiKey.
     */
    @Provides
    @Singleton
    fun provideDefaultApiKey() : String = "TODO"

    /**
     * context.assets returns the application's AssetManager, shared as a singleton.
     */
    @Provides
    @Singleton
    fun provideAssetManager(context: Context) : AssetManager = context.assets

    /**
     * VersionChecker is exposed as the PermissionChecker and built from the context and settings.
     */
    @Provides
    @Singleton
    fun provideDeviceInfo(
        context: Context,
        configService: TrackingService
    ) : PermissionChecker = VersionChecker(context, configService)

    /**
     * OrientationSensor is built from the context alone.
     */
    @Provides
    @Singleton
    fun provideConnectivityService(context: Context) : SignalService = OrientationSensor(context)

    /**
     * BrandingManagerImpl is built over ListingRepository, and MonitoringService receives this
     * singleton.
     */
    @Provides
    @Singleton
    fun provideBrandingService(
        repository: ListingRepository
    ) : BrandingManager = BrandingManagerImpl(repository)

    /**
     * The single WorkScheduler is handed to both FavoriteSyncRepository and SyncRepository as
     * their ConnectionCallbacks.
     */
    @Provides
    @Singleton
    fun provideConnectionCallbacks(context: Context) : ConnectionCallbacks = WorkScheduler(context)

    /**
     * FavoriteSyncer is a singleton, so it keeps the one LifecycleService Dagger creates for it,
     * unlike the per-injection instances elsewhere.
     */
    @Provides
    @Singleton
    fun provideSyncQueue(
        pendingSyncService: LifecycleService,
        userRepository: SettingsRepository,
        favoriteRepository: ProfileRepository
    ) : ExportService = FavoriteSyncer(pendingSyncService, userRepository, favoriteRepository)

    /**
     * TourServiceLauncher is the shared TourDownloadController for the sync, download and alarm
     * classes.
     */
    @Provides
    @Singleton
    fun provideNavigationDelegate(context: Context) : TourDownloadController = TourServiceLauncher(context)

    /**
     * getConfig runs once per component; the clients, the Retrofit instances and the header
     * rewriter all read apiBaseUrl and timeout from this cached value.
     */
    @Provides
    @Singleton
    fun providePlatformConfig() : ApiConfig = ApiConfigProvider.getConfig()

    /**
     * Any unqualified Int injection receives this value; it reaches CacheControlInterceptor as
     * cacheDurationSeconds, 24 × 60 × 60 = 86,400.
     */
    @Provides
    @Singleton
    fun provideCacheDurationSeconds(): Int = 86_400 // 24h
}
