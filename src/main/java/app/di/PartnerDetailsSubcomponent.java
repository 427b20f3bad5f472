/*
 * Dagger child graph that fills a PartnerDetailsActivity's injected fields using
 * PartnerDetailsModule plus parent bindings.
 */
package app.di;

import dagger.Subcomponent;

import app.di.presentation.PartnerDetailsModule;

import fr.galmezo.apptourism.presentation.activity.PartnerDetailsActivity;

@Subcomponent(modules = PartnerDetailsModule.class)
public interface PartnerDetailsSubcomponent {
    void inject(PartnerDetailsActivity activity);
}
