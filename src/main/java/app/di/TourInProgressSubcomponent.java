/*
 * Dagger child graph that fills a TourInProgressActivity's injected fields from
 * TourInProgressModule and parent bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.TourInProgressModule;

import fr.galmezo.apptourism.presentation.activity.TourInProgressActivity;

@Subcomponent(modules = TourInProgressModule.class)
public interface TourInProgressSubcomponent {
    void inject(TourInProgressActivity activity);
}
