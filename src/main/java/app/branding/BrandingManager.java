/*
 * Contract for a holder of the current branding: start and stop control loading, and registered
 * listeners hear each change.
 */
package app.branding;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

public interface BrandingManager {
    BrandingEntity getBranding();

    void start();

    void removeListener(BrandingListener listener);

    void addListener(BrandingListener listener);

    void stop();

    public interface BrandingListener {
        void onBrandingChanged(BrandingEntity branding);
    }
}
