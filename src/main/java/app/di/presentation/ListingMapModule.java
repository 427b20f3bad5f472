/*
 * Binds the listing-map screen for one ListingMapActivity. The module holds the activity given at
 * construction and exposes it to the graph. It builds a ListingMapPresenter2 from a lifecycle
 * host, branding, navigation and three item-loading use cases, published as ListingMapPresenter.
 * It then builds a ListingMapView around that activity, the injected presenter and a permission
 * requester, published as ListingMapView2.
 */
package app.di.presentation;

import app.data.service.NavigationService;
import app.tour.usecase.GetDailyEvents;
import app.tour.usecase.GetItemList;
import app.tour.usecase.GetPagedListUseCase;
import app.branding.BrandingManager;
import app.location.permission.PermissionRequester;
import app.view.lifecycle.DisposableHost;

import dagger.Module;
import dagger.Provides;

import fr.galmezo.apptourism.presentation.activity.ListingMapActivity;
import fr.galmezo.apptourism.presentation.mvp.explore.listingmap.ListingMapPresenter;
import fr.galmezo.apptourism.presentation.mvp.explore.listingmap.ListingMapPresenter2;
import fr.galmezo.apptourism.presentation.mvp.explore.listingmap.ListingMapView;
import fr.galmezo.apptourism.presentation.mvp.explore.listingmap.ListingMapView2;

/**
 * This module contains all the dependencies for the presenter with a [ListingMapActivity] activity.
 */
@Module
public final class ListingMapModule {

    /**
     * Set once in the constructor; every view this module builds is tied to this same activity.
     */
    private final ListingMapActivity activity;

    /**
     * Creates the module for the given activity.
     *
     * @param activity The activity view.
     */
    public ListingMapModule(ListingMapActivity activity) {
        this.activity = activity;
    }

    @Provides
    public ListingMapActivity getActivity() { return this.activity; }

    @Provides
    public ListingMapPresenter provideListingMapPresenter(
            DisposableHost subscriber,
            BrandingManager brandingService,
            NavigationService locationService,
            GetPagedListUseCase getPois,
            GetItemList getTours,
            GetDailyEvents getEvents)
    {
        // Only the ListingMapPresenter type is exposed, so injection points never see
        // ListingMapPresenter2. The last constructor argument is fixed to false for every
        // presenter this module creates.
        return new ListingMapPresenter2(
            subscriber,
            brandingService,
            locationService,
            getPois,
            getTours,
            getEvents, false
        );
    }

    @Provides
    public ListingMapView2 provideListingMapView(
            final ListingMapPresenter presenter,
            final PermissionRequester permissionChecker) {
        // The concrete ListingMapView is returned as ListingMapView2. It combines the module's
        // activity with the injected presenter and permission requester.
        return new ListingMapView(this.activity, presenter, permissionChecker);
    }

}
