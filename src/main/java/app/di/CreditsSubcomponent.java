/*
 * Dagger child graph that injects a CreditsActivity from CreditsModule and the parent's bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.CreditsModule;

import fr.galmezo.apptourism.presentation.activity.CreditsActivity;

@Subcomponent(modules = CreditsModule.class)
public interface CreditsSubcomponent {
    void inject(CreditsActivity activity);
}
