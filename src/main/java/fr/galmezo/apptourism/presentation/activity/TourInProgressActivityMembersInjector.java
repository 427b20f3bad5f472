/*
 * Static setter passing a TourInProgressView2 to a TourInProgressActivity; no check runs, so
 * whatever reference is passed, null included, is what the activity keeps.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.tourinprogress.TourInProgressView2;

public final class TourInProgressActivityMembersInjector {
    /**
     * Writes into the activity's view field directly.
     */
    public static void injectPresenter(TourInProgressActivity tourInProgressActivity, TourInProgressView2 tourInProgressView2) {
        tourInProgressActivity.view = tourInProgressView2;
    }
}
