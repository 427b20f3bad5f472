/*
 * Dagger child graph that injects a SignUpActivity from SignUpModule and parent bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.SignUpModule;

import fr.galmezo.apptourism.presentation.activity.SignUpActivity;

@Subcomponent(modules = SignUpModule.class)
public interface SignUpSubcomponent {
    void inject(SignUpActivity activity);
}
