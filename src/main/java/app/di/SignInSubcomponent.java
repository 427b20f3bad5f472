/*
 * Dagger child graph that injects a SignInActivity from SignInModule and parent bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.SignInModule;

import fr.galmezo.apptourism.presentation.activity.SignInActivity;

@Subcomponent(modules = SignInModule.class)
public interface SignInSubcomponent {
    void inject(SignInActivity activity);
}
