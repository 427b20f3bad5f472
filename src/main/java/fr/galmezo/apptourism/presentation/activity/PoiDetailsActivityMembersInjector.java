/*
 * Assigns the given PoiView to the activity's poiDetailsView field, storing it unchecked.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.poi.PoiView;

public final class PoiDetailsActivityMembersInjector {
    public static void injectPresenter(PoiDetailsActivity poiDetailsActivity, PoiView poiView) {
        poiDetailsActivity.poiDetailsView = poiView;
    }
}
