/*
 * Hands a TourArActivity its view object through a static call that stores the reference
 * unchecked, null included.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.tourar.TourArView2;

public final class TourArActivityMembersInjector {
    /**
     * Sets view from a TourArView2 instance.
     */
    public static void injectPresenter(TourArActivity tourArActivity, TourArView2 tourArView2) {
        tourArActivity.view = tourArView2;
    }
}
