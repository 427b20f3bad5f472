/*
 * Provider that builds a FavoriteSyncSource by collecting its dependencies from their providers
 * and passing them to NetworkModule.provideSynchroFlow. get() hands the stored providers to
 * provideInstance, which calls get() on each in a fixed order; proxyProvide then calls the module
 * and throws a NullPointerException if the result is null. Because only providers are stored,
 * construction creates no dependency, and every get() repeats all the lookups and the module call.
 * The constructor, create, provideInstance, proxyProvide and the module call must all list the
 * dependencies in the same order.
 */
package app.di.factory;

import app.cache.refresh.DataRefresher;
import app.download.TourDownloadController;
import app.favorite.sync.FavoriteSyncSource;
import app.data.repository2.PlaceRepository;
import app.data.repository2.SettingsRepository;
import app.data.repository2.UserRepository;
import app.data.service.Monitoring;
import app.data.service.ScheduleService;
import app.data.service.TrackingService;
import app.criteria.CriteriaLocationResolver;
import e.a.b.d.d.scoring.GetScoringParams;
import fr.galmezo.apptourism.data.network.service.IdVizitService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for FavoriteSyncSource, created by NetworkModule.provideSynchroFlow from eleven
 * dependencies.
 */
public final class UseCaseFactory implements Provider {
    private final NetworkModule module;

    /**
     * The first of the unresolved dependency providers; none of them is queried until get() runs.
     */
    private final Provider<TourDownloadController> tourDownloadController;

    private final Provider<IdVizitService> idVizitService;

    private final Provider<TrackingService> trackingService;

    /**
     * This is the DataRefresher type that NotificationHelperFactory produces and
     * SearchResultFactory also consumes, so if the graph binds a single instance, both builders
     * receive the same refresher.
     */
    private final Provider<DataRefresher> dataRefresher;

    private final Provider<ScheduleService> scheduleService;

    private final Provider<Monitoring> monitoring;

    private final Provider<SettingsRepository> settingsRepository;

    private final Provider<PlaceRepository> placeRepository;

    private final Provider<UserRepository> userRepository;

    private final Provider<CriteriaLocationResolver> criteriaLocationResolver;

    private final Provider<GetScoringParams> getScoringParams;

    /**
     * The parameter order here is the order that create, the fields and the later calls all
     * repeat.
     */
    public UseCaseFactory(NetworkModule module,
            Provider<TourDownloadController> tourDownloadController,
            Provider<IdVizitService> idVizitService, Provider<TrackingService> trackingService,
            Provider<DataRefresher> dataRefresher, Provider<ScheduleService> scheduleService,
            Provider<Monitoring> monitoring, Provider<SettingsRepository> settingsRepository,
            Provider<PlaceRepository> placeRepository, Provider<UserRepository> userRepository,
            Provider<CriteriaLocationResolver> criteriaLocationResolver,
            Provider<GetScoringParams> getScoringParams) {
        this.module = module;
        this.tourDownloadController = tourDownloadController;
        this.idVizitService = idVizitService;
        this.trackingService = trackingService;
        this.dataRefresher = dataRefresher;
        this.scheduleService = scheduleService;
        this.monitoring = monitoring;
        this.settingsRepository = settingsRepository;
        this.placeRepository = placeRepository;
        this.userRepository = userRepository;
        this.criteriaLocationResolver = criteriaLocationResolver;
        this.getScoringParams = getScoringParams;
    }

    /**
     * Static counterpart of the constructor, taking the same arguments in the same order.
     */
    public static UseCaseFactory create(NetworkModule module,
            Provider<TourDownloadController> tourDownloadController,
            Provider<IdVizitService> idVizitService, Provider<TrackingService> trackingService,
            Provider<DataRefresher> dataRefresher, Provider<ScheduleService> scheduleService,
            Provider<Monitoring> monitoring, Provider<SettingsRepository> settingsRepository,
            Provider<PlaceRepository> placeRepository, Provider<UserRepository> userRepository,
            Provider<CriteriaLocationResolver> criteriaLocationResolver,
            Provider<GetScoringParams> getScoringParams) {
        return new UseCaseFactory(module, tourDownloadController, idVizitService, trackingService, dataRefresher, scheduleService, monitoring, settingsRepository, placeRepository, userRepository, criteriaLocationResolver, getScoringParams);
    }

    public static FavoriteSyncSource provideInstance(
            NetworkModule module,
            Provider<TourDownloadController> tourDownloadController,
            Provider<IdVizitService> idVizitService,
            Provider<TrackingService> trackingService,
            Provider<DataRefresher> dataRefresher,
            Provider<ScheduleService> scheduleService,
            Provider<Monitoring> monitoring,
            Provider<SettingsRepository> settingsRepository,
            Provider<PlaceRepository> placeRepository,
            Provider<UserRepository> userRepository,
            Provider<CriteriaLocationResolver> criteriaLocationResolver,
            Provider<GetScoringParams> getScoringParams)
    {
        // Providers are queried from top to bottom. If one throws, those above it have already
        // been called and the module is never reached; otherwise every value is resolved before
        // provideSynchroFlow starts.
        return proxyProvide(
                module,
                tourDownloadController.get(),
                idVizitService.get(),
                trackingService.get(),
                dataRefresher.get(),
                scheduleService.get(),
                monitoring.get(),
                settingsRepository.get(),
                placeRepository.get(),
                userRepository.get(),
                criteriaLocationResolver.get(),
                getScoringParams.get()
        );
    }

    public static FavoriteSyncSource proxyProvide(
            NetworkModule instance,
            TourDownloadController tourDownloadController,
            IdVizitService idVizitService,
            TrackingService trackingService,
            DataRefresher dataRefresher,
            ScheduleService scheduleService,
            Monitoring monitoring,
            SettingsRepository settingsRepository,
            PlaceRepository placeRepository,
            UserRepository userRepository,
            CriteriaLocationResolver criteriaLocationResolver,
            GetScoringParams getScoringParams)
    {
        // Each argument type differs, so a call in the wrong order fails to compile; the message
        // below is the NullPointerException text used when provideSynchroFlow returns null.
        return (FavoriteSyncSource) Preconditions.checkNotNull(
                instance.provideSynchroFlow(
                        tourDownloadController,
                        idVizitService,
                        trackingService,
                        dataRefresher,
                        scheduleService,
                        monitoring,
                        settingsRepository,
                        placeRepository,
                        userRepository,
                        criteriaLocationResolver,
                        getScoringParams
                ),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public FavoriteSyncSource get() {
        // Forwards the providers themselves, so each get() resolves all dependencies again instead
        // of reusing values from a previous call.
        return provideInstance(
                module,
                tourDownloadController,
                idVizitService,
                trackingService,
                dataRefresher,
                scheduleService,
                monitoring,
                settingsRepository,
                placeRepository,
                userRepository,
                criteriaLocationResolver,
                getScoringParams
        );
    }
}
