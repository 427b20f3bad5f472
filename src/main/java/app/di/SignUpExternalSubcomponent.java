/*
 * Dagger child graph that fills a SignUpExternalActivity's injected fields from
 * SignUpExternalModule and parent bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.SignUpExternalModule;

import fr.galmezo.apptourism.presentation.activity.SignUpExternalActivity;

@Subcomponent(modules = SignUpExternalModule.class)
public interface SignUpExternalSubcomponent {
    void inject(SignUpExternalActivity activity);
}
