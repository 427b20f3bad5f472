/*
 * Holds a tour and its criteria together as one value for TourView.openTour; both references are
 * kept exactly as given, with no null checks and no copying.
 */
package fr.galmezo.apptourism.presentation.mvp.tour;

import fr.galmezo.apptourism.domain.model.CriteriaEntity;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;

public final class TourWithCriteria {

    private final TourEntity tour;
    private final CriteriaEntity criteria;

    public TourWithCriteria(TourEntity tour, CriteriaEntity criteria) {
        this.tour = tour;
        this.criteria = criteria;
    }

    public CriteriaEntity getCriteria() {
        return criteria;
    }

    public TourEntity getTour() {
        return tour;
    }
}
