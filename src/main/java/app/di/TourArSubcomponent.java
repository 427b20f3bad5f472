/*
 * Dagger child graph that injects a TourArActivity from TourArModule and parent bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.TourArModule;

import fr.galmezo.apptourism.presentation.activity.TourArActivity;

@Subcomponent(modules = TourArModule.class)
public interface TourArSubcomponent {
    void inject(TourArActivity activity);
}
