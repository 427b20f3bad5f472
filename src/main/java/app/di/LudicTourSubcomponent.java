/*
 * Dagger child graph injecting a LudicTourActivity from LudicTourModule and parent bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.LudicTourModule;

import fr.galmezo.apptourism.presentation.activity.LudicTourActivity;

@Subcomponent(modules = LudicTourModule.class)
public interface LudicTourSubcomponent {
    void inject(LudicTourActivity activity);
}
