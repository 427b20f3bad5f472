/*
 * Supplies the Mapper from TourDB to TourInProgressEntity that
 * CacheModule.provideTourInProgressResumeMapper assembles from six dependencies. These are a
 * NavigationService, sub-mappers for classic steps, ludic steps and media, a TrackingService and a
 * CriteriaService. get() calls provideTours, which resolves every provider and passes the values
 * to provideTourRepository. That method invokes the module and rejects a null mapper. No mapper is
 * cached, so each get() builds through the module once more.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import app.data.service.CriteriaService;
import app.data.service.NavigationService;
import app.data.service.TrackingService;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.MediaDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepDB;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity;
import fr.galmezo.apptourism.domain.model.tour.step.StepResumeEntity;

import javax.inject.Provider;

public final class TourRepositoryFactory implements Provider<Mapper<TourDB, TourInProgressEntity>> {
    /**
     * Module that performs the construction. It is only called from provideTourRepository.
     */
    private final CacheModule cacheModule;

    /**
     * Holds the NavigationService provider, the module's first argument.
     */
    private final Provider<NavigationService> databaseProvider;

    /**
     * Supplies the mapper from StepDB to StepResumeEntity.
     */
    private final Provider<Mapper<StepDB, StepResumeEntity>> stepProvider;

    /**
     * Supplies the mapper that turns LudicStepDB into Challenge. Its type differs from the StepDB
     * mapper, so the two cannot be swapped.
     */
    private final Provider<Mapper<LudicStepDB, Challenge>> ludicStepProvider;

    /**
     * Supplies the mapper from MediaDB to MediaEntity.
     */
    private final Provider<Mapper<MediaDB, MediaEntity>> mediaProvider;

    /**
     * Holds the TrackingService provider. clientProvider below holds the CriteriaService provider,
     * the last module argument.
     */
    private final Provider<TrackingService> serviceProvider;

    private final Provider<CriteriaService> clientProvider;

    public TourRepositoryFactory(CacheModule cacheModule,
                                 Provider<NavigationService> databaseProvider,
                                 Provider<Mapper<StepDB, StepResumeEntity>> stepProvider,
                                 Provider<Mapper<LudicStepDB, Challenge>> ludicStepProvider,
                                 Provider<Mapper<MediaDB, MediaEntity>> mediaProvider,
                                 Provider<TrackingService> serviceProvider,
                                 Provider<CriteriaService> clientProvider) {
        // Stored without null checks. A null provider is noticed only when provideTours calls it.
        this.cacheModule = cacheModule;
        this.databaseProvider = databaseProvider;
        this.stepProvider = stepProvider;
        this.ludicStepProvider = ludicStepProvider;
        this.mediaProvider = mediaProvider;
        this.serviceProvider = serviceProvider;
        this.clientProvider = clientProvider;
    }

    public static TourRepositoryFactory create(CacheModule cacheModule,
                                               Provider<NavigationService> databaseProvider,
                                               Provider<Mapper<StepDB, StepResumeEntity>> stepProvider,
                                               Provider<Mapper<LudicStepDB, Challenge>> ludicStepProvider,
                                               Provider<Mapper<MediaDB, MediaEntity>> mediaProvider,
                                               Provider<TrackingService> serviceProvider,
                                               Provider<CriteriaService> clientProvider) {
        return new TourRepositoryFactory(cacheModule, databaseProvider, stepProvider, ludicStepProvider, mediaProvider, serviceProvider, clientProvider);
    }

    /**
     * Takes providers and resolves them. provideTourRepository, below, takes resolved values and
     * does the null check.
     */
    public static Mapper<TourDB, TourInProgressEntity> provideTours(CacheModule cacheModule,
                                                                    Provider<NavigationService> databaseProvider,
                                                                    Provider<Mapper<StepDB, StepResumeEntity>> stepProvider,
                                                                    Provider<Mapper<LudicStepDB, Challenge>> ludicStepProvider,
                                                                    Provider<Mapper<MediaDB, MediaEntity>> mediaProvider,
                                                                    Provider<TrackingService> serviceProvider,
                                                                    Provider<CriteriaService> clientProvider) {
        // Providers are asked left to right, starting with NavigationService. An exception from
        // one prevents the remaining ones and the module from being called.
        return provideTourRepository(cacheModule, databaseProvider.get(), stepProvider.get(), ludicStepProvider.get(), mediaProvider.get(), serviceProvider.get(), clientProvider.get());
    }

    public static Mapper<TourDB, TourInProgressEntity> provideTourRepository(CacheModule cacheModule,
                                                                             NavigationService databaseProvider,
                                                                             Mapper<StepDB, StepResumeEntity> stepProvider,
                                                                             Mapper<LudicStepDB, Challenge> ludicStepProvider,
                                                                             Mapper<MediaDB, MediaEntity> mediaProvider,
                                                                             TrackingService serviceProvider,
                                                                             CriteriaService clientProvider) {
        // The argument order matches the field declarations and the module's parameter list.
        Mapper<TourDB, TourInProgressEntity> tours = cacheModule.provideTourInProgressResumeMapper(databaseProvider, stepProvider, ludicStepProvider, mediaProvider, serviceProvider, clientProvider);
        // Throws a NullPointerException with this message if the module returns null, so
        // provideTours never yields null.
        Preconditions.checkNotNull(tours, "Cannot return null from a non-@Nullable @Provides method");
        return tours;
    }

    @Override
    public Mapper<TourDB, TourInProgressEntity> get() {
        // Every call resolves all six dependencies again before building.
        return provideTours(cacheModule, databaseProvider, stepProvider, ludicStepProvider, mediaProvider, serviceProvider, clientProvider);
    }

}
