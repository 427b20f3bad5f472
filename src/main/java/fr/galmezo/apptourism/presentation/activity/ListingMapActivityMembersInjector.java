/*
 * Static setter that passes a ListingMapView2 to a ListingMapActivity; the field must stay
 * non-private for this direct write to compile.
 */
package fr.galmezo.apptourism.presentation.activity;

import dagger.MembersInjector;
import fr.galmezo.apptourism.presentation.mvp.explore.listingmap.ListingMapView2;

public final class ListingMapActivityMembersInjector {
    /**
     * Writes into the activity's view field.
     */
    public static void injectPresenter(ListingMapActivity listingMapActivity, ListingMapView2 listingMapView2) {
        listingMapActivity.view = listingMapView2;
    }
}
