/*
 * Hands a TourDetailsActivity its TourView through a static call; the field write needs view to
 * stay non-private in this package.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.tour.TourView;

public final class TourDetailsActivityMembersInjector {
    /**
     * Sets view from a TourView instance.
     */
    public static void injectPresenter(TourDetailsActivity tourDetailsActivity, TourView tourView) {
        tourDetailsActivity.view = tourView;
    }
}
