/*
 * Each get() resolves four dependencies in order: the DataRefresher, the tour mapper, the POI
 * mapper and the ScoreCalculator. It passes them to NetworkModule.provideRouteService. The result
 * is null-checked and returned without being stored, so every call reaches the module again.
 */
package app.di.factory;

import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.domain.model.opening.Openable;

import app.cache.refresh.DataRefresher;
import app.data.mapper.Mapper;
import app.data.service.RouteService;
import app.score.ScoreCalculator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a RouteService from NetworkModule. It combines a data refresher, mappers from tours and
 * POIs to Openable, and a score calculator.
 */
public final class FeatureFactory implements Provider<RouteService> {

    private final NetworkModule module;

    private final Provider<DataRefresher> dataRefresherProvider;

    /**
     * Its generic type Mapper<TourDB, Openable> is what sets it apart from the POI mapper provider
     * below; both produce Openable values.
     */
    private final Provider<Mapper<TourDB, Openable>> tourMapperProvider;

    /**
     * Converts PoiDB records to Openable; because its source type differs, it cannot be passed in
     * the tour mapper's place without a compile error.
     */
    private final Provider<Mapper<PoiDB, Openable>> poiMapperProvider;

    private final Provider<ScoreCalculator> scoreCalculatorProvider;


    /**
     * Stores the four providers unresolved, so nothing is built until get() runs.
     */
    public FeatureFactory(final NetworkModule module, final Provider<DataRefresher> dataRefresherProvider, final Provider<Mapper<TourDB, Openable>> tourMapperProvider, final Provider<Mapper<PoiDB, Openable>> poiMapperProvider, final Provider<ScoreCalculator> scoreCalculatorProvider) {

        this.module = module;

        this.dataRefresherProvider = dataRefresherProvider;

        this.tourMapperProvider = tourMapperProvider;

        this.poiMapperProvider = poiMapperProvider;

        this.scoreCalculatorProvider = scoreCalculatorProvider;

    }


    public static FeatureFactory create(final NetworkModule module, final Provider<DataRefresher> dataRefresherProvider, final Provider<Mapper<TourDB, Openable>> tourMapperProvider, final Provider<Mapper<PoiDB, Openable>> poiMapperProvider, final Provider<ScoreCalculator> scoreCalculatorProvider) {

        return new FeatureFactory(module, dataRefresherProvider, tourMapperProvider, poiMapperProvider, scoreCalculatorProvider);

    }


    public static RouteService provideFromProviders(final NetworkModule module, final Provider<DataRefresher> dataRefresherProvider, final Provider<Mapper<TourDB, Openable>> tourMapperProvider, final Provider<Mapper<PoiDB, Openable>> poiMapperProvider, final Provider<ScoreCalculator> scoreCalculatorProvider) {

        // Arguments are evaluated left to right, so the refresher is resolved first; an exception
        // from any provider stops the call before provideRouteService.
        return FeatureFactory.provide(module, dataRefresherProvider.get(), tourMapperProvider.get(), poiMapperProvider.get(), scoreCalculatorProvider.get());

    }


    /**
     * For callers that already hold all four instances; it bypasses the providers.
     */
    public static RouteService provide(final NetworkModule module, final DataRefresher dataRefresher, final Mapper<TourDB, Openable> tourMapper, final Mapper<PoiDB, Openable> poiMapper, final ScoreCalculator scoreCalculator) {

        final RouteService routeService = module.provideRouteService(dataRefresher, tourMapper, poiMapper, scoreCalculator);

        // A null RouteService throws a NullPointerException with this message.
        return Preconditions.checkNotNull(routeService, "Cannot return null from a non-@Nullable @Provides method");

    }


    @Override()
    public RouteService get() {

        // Delegates to the static path, so the resolution order and null check match it exactly.
        return FeatureFactory.provideFromProviders(this.module, this.dataRefresherProvider, this.tourMapperProvider, this.poiMapperProvider, this.scoreCalculatorProvider);

    }

}
