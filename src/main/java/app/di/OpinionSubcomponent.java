/*
 * Dagger child graph that injects an OpinionActivity from OpinionModule and parent bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.OpinionModule;

import fr.galmezo.apptourism.presentation.activity.OpinionActivity;

@Subcomponent(modules = OpinionModule.class)
public interface OpinionSubcomponent {
    void inject(OpinionActivity activity);
}
