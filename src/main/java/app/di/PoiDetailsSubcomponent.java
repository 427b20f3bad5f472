/*
 * Dagger child graph that fills a PoiDetailsActivity's fields from PoiDetailsModule and parent
 * bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.PoiDetailsModule;

import fr.galmezo.apptourism.presentation.activity.PoiDetailsActivity;

@Subcomponent(modules = PoiDetailsModule.class)
public interface PoiDetailsSubcomponent {
    void inject(PoiDetailsActivity activity);
}
