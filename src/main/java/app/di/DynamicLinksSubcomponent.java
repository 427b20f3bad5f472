/*
 * Dagger child graph that fills a DynamicLinksActivity's fields using DynamicLinksModule plus
 * parent bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.DynamicLinksModule;

import fr.galmezo.apptourism.presentation.activity.DynamicLinksActivity;

@Subcomponent(modules = DynamicLinksModule.class)
public interface DynamicLinksSubcomponent {
    void inject(DynamicLinksActivity activity);
}
