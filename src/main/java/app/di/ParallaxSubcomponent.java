/*
 * Dagger child graph that injects a ParallaxActivity from ParallaxModule and parent bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.ParallaxModule;

import fr.galmezo.apptourism.presentation.activity.ParallaxActivity;

@Subcomponent(modules = ParallaxModule.class)
public interface ParallaxSubcomponent {
    void inject(ParallaxActivity activity);
}
