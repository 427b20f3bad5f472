/*
 * Dagger child graph that injects a StartActivity from StartModule and parent bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.StartModule;

import fr.galmezo.apptourism.presentation.activity.StartActivity;

@Subcomponent(modules = StartModule.class)
public interface StartSubcomponent {
    void inject(StartActivity activity);
}
