package app.di;

import dagger.Subcomponent;

import app.shared.core.di.factory.presentation.LudicTourModule;

import fr.galmezo.apptourism.presentation.activity.LudicTourActivity;

/**
 * Dagger subcomponent injecting LudicTourActivity with LudicTourModule bindings.
 */
@Subcomponent(modules = LudicTourModule.class)
public interface LudicTourSubcomponent {
    void inject(LudicTourActivity activity);
}
