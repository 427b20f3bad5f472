/*
 * Dagger child graph that fills a TourDetailsActivity's fields from TourDetailsModule and parent
 * bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.TourDetailsModule;

import fr.galmezo.apptourism.presentation.activity.TourDetailsActivity;

@Subcomponent(modules = TourDetailsModule.class)
public interface TourDetailsSubcomponent {
    void inject(TourDetailsActivity activity);
}
