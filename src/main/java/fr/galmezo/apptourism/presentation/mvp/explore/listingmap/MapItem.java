/*
 * Wraps POI and tour summaries in a single type so they can share one list on the listing map.
 * Through HasLocation, each wrapper gives the location of the value it holds.
 */
package fr.galmezo.apptourism.presentation.mvp.explore.listingmap;

import fr.galmezo.apptourism.domain.model.HasLocation;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;

import kotlin.NoWhenBranchMatchedException;

public abstract class MapItem implements HasLocation {
    /**
     * The private constructor allows only PoiItem and TourItem to extend MapItem.
     */
    private MapItem() {}

    public static final class PoiItem extends MapItem {
        private final PoiResume value;

        public PoiItem(PoiResume value) {
            this.value = value;
        }

        public final PoiResume getValue() {
            return value;
        }
    }

    public static final class TourItem extends MapItem {
        private final TourResumeEntity value;

        public TourItem(TourResumeEntity value) {
            this.value = value;
        }

        public final TourResumeEntity getValue() {
            return value;
        }
    }

    /**
     * The location is chosen by subclass: a PoiItem gives its POI's location and a TourItem gives
     * its tour's location; a null wrapped value throws NullPointerException.
     */
    @Override
    public LocationEntity getLocation() {
        LocationEntity location;
        if (this instanceof PoiItem) {
            location = ((PoiItem) this).getValue().getLocation();
        } else {
            // With only two possible subclasses this branch cannot be reached, but it throws if
            // another subclass ever exists.
            if (!(this instanceof TourItem)) {
                throw new NoWhenBranchMatchedException();
            }
            location = ((TourItem) this).getValue().getLocation();
        }
        return location;
    }
}
