/*
 * Fetches the injection component from an application context, which must implement
 * MonitoringComponent. Any other context raises IllegalStateException rather than returning null.
 */
package app.geofence.manager;

import android.content.Context;

import app.di.component.MonitoringComponent;

import di.component.ProximaComponent;

public final class ProximaComponentAccessor {

    public static final ProximaComponentAccessor INSTANCE = new ProximaComponentAccessor();

    private ProximaComponentAccessor() {
    }

    public static final ProximaComponent getComponent(Context applicationContext) {
        if (applicationContext instanceof MonitoringComponent) {
            // Delegates to the application's getSenderBinding to obtain the component.
            return ((MonitoringComponent) applicationContext).getSenderBinding();
        } else {
            throw new IllegalStateException("The application context you have passed does not implement ProximaComponentProvider");
        }
    }
}
