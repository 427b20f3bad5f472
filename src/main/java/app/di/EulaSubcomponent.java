/*
 * Dagger child graph injecting an EulaActivity from EulaModule and parent bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.EulaModule;

import fr.galmezo.apptourism.presentation.activity.EulaActivity;

@Subcomponent(modules = EulaModule.class)
public interface EulaSubcomponent {
    void inject(EulaActivity activity);
}
