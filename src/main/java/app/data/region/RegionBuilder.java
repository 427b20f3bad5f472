/*
 * Declares the conversions from cached points of interest, tours and their steps, ludic race
 * points and trips, cities and a single location into XPDRegion values. Collection methods return
 * lists, while single-item methods return one region. buildDefaultRegion takes no input at all.
 */
package app.data.region;

import fr.galmezo.apptourism.data.cache.model.CityDB;
import fr.galmezo.apptourism.data.cache.model.PoiDB;
import fr.galmezo.apptourism.data.cache.model.tour.TourDB;
import fr.galmezo.apptourism.data.cache.model.tour.classic.StepDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepRacePointDB;
import fr.galmezo.apptourism.data.cache.model.tour.ludic.LudicStepTripDB;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.proxima.model.region.XPDRegion;

import java.util.List;

/**
 * @brief Région builder
 */
public interface RegionBuilder {

    /**
     * Receives tabuPois as a list separate from pois and returns a list, so one call may yield any
     * number of regions.
     */
    List<XPDRegion> buildPoiRegions(List<? extends PoiDB> pois, List<? extends PoiDB> tabuPois);

    XPDRegion buildRegion(LocationEntity location);

    // [tour]
    List<XPDRegion> buildTourRegions(List<? extends TourDB> tours);

    XPDRegion buildRacePointRegion(long code, int stepCode, int code1, LudicStepRacePointDB racePoint);

    XPDRegion buildTripRegion(long code, int stepCode, LudicStepTripDB trip);

    XPDRegion buildStepRegion(TourDB tour, StepDB step);

    /**
     * Scoped to one step of one tour, with the points to turn into regions passed alongside.
     */
    List<XPDRegion> buildStepPoiRegions(TourDB tour, StepDB step, List<? extends PoiDB> pois);
    // [/tour]

    // [city]
    List<XPDRegion> buildCityRegions(List<? extends CityDB> cities);
    // [/city]

    XPDRegion buildDefaultRegion();
}
