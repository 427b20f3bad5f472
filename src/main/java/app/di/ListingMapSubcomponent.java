/*
 * Dagger child graph that fills a ListingMapActivity's fields from ListingMapModule and parent
 * bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.ListingMapModule;

import fr.galmezo.apptourism.presentation.activity.ListingMapActivity;

@Subcomponent(modules = ListingMapModule.class)
public interface ListingMapSubcomponent {
    void inject(ListingMapActivity activity);
}
