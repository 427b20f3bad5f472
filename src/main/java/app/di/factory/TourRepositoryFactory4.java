/*
 * Wires a ScheduleService together from four providers. get() hands the module and every provider
 * to proxyProvideTourRepository, which resolves each one. provideTourRepository then passes the
 * four results to NetworkModule.provideScoringService and throws NullPointerException with the
 * message shown if it returns null. This class caches neither the dependencies nor the service, so
 * each get() repeats the whole chain.
 */
package app.di.factory;

import app.data.mapper.Mapper;
import app.score.ScoreCalculator;
import app.cache.refresh.DataRefresher;
import app.data.service.ScheduleService;
import dagger.internal.Preconditions;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.domain.model.opening.Openable;

import javax.inject.Provider;

/**
 * Provides ScheduleService via NetworkModule.provideScoringService from four dependencies: a
 * refresher, tour and POI Openable mappers, and a score calculator.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TourRepositoryFactory4 implements Provider<ScheduleService> {
  private final NetworkModule module;

  // Yields the DataRefresher, the first argument to provideScoringService.
  private final Provider<DataRefresher> helperProvider;

  // The tour and POI mappers both output Openable and are told apart only by their input type,
  // TourDB here and PoiDB in the next field.
  private final Provider<Mapper<TourDB, Openable>> tourMapperProvider;

  private final Provider<Mapper<PoiDB, Openable>> poiMapperProvider;

  // Yields the ScoreCalculator, passed last to provideScoringService.
  private final Provider<ScoreCalculator> localSourceProvider;

  public TourRepositoryFactory4(NetworkModule module, Provider<DataRefresher> helperProvider,
      Provider<Mapper<TourDB, Openable>> tourMapperProvider,
      Provider<Mapper<PoiDB, Openable>> poiMapperProvider,
      Provider<ScoreCalculator> localSourceProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
    this.tourMapperProvider = tourMapperProvider;
    this.poiMapperProvider = poiMapperProvider;
    this.localSourceProvider = localSourceProvider;
  }

  @Override
  public ScheduleService get() {
    return proxyProvideTourRepository(module, helperProvider, tourMapperProvider, poiMapperProvider, localSourceProvider);
  }

  public static TourRepositoryFactory4 create(NetworkModule module,
      Provider<DataRefresher> helperProvider, Provider<Mapper<TourDB, Openable>> tourMapperProvider,
      Provider<Mapper<PoiDB, Openable>> poiMapperProvider,
      Provider<ScoreCalculator> localSourceProvider) {
    return new TourRepositoryFactory4(module, helperProvider, tourMapperProvider, poiMapperProvider, localSourceProvider);
  }

  public static ScheduleService proxyProvideTourRepository(NetworkModule instance,
      Provider<DataRefresher> helperProvider, Provider<Mapper<TourDB, Openable>> tourMapperProvider,
      Provider<Mapper<PoiDB, Openable>> poiMapperProvider,
      Provider<ScoreCalculator> localSourceProvider) {
    // Providers are resolved left to right: helper, tour mapper, POI mapper, score calculator; if
    // one throws, the later ones and the module are not reached.
    return provideTourRepository(instance, helperProvider.get(), tourMapperProvider.get(), poiMapperProvider.get(), localSourceProvider.get());
  }

  public static ScheduleService provideTourRepository(NetworkModule instance,
      DataRefresher dataRefresher, Mapper<TourDB, Openable> tourMapper,
      Mapper<PoiDB, Openable> poiMapper, ScoreCalculator scoreCalculator) {
    return Preconditions.checkNotNull(instance.provideScoringService(dataRefresher, tourMapper, poiMapper, scoreCalculator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
