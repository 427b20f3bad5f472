/*
 * Dagger child graph that injects HomeActivity using PresentationModule plus the parent's
 * bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.PresentationModule;

import fr.galmezo.apptourism.presentation.activity.HomeActivity;

@Subcomponent(modules = PresentationModule.class)
public interface HomeSubcomponent {
    void inject(HomeActivity activity);
}
