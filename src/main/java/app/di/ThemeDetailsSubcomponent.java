/*
 * Dagger child graph that fills a ThemeDetailsActivity's fields from ThemeDetailsModule and parent
 * bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.ThemeDetailsModule;

import fr.galmezo.apptourism.presentation.activity.ThemeDetailsActivity;

@Subcomponent(modules = ThemeDetailsModule.class)
public interface ThemeDetailsSubcomponent {
    void inject(ThemeDetailsActivity activity);
}
