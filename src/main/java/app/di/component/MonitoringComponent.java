package app.di.component;

import di.component.ProximaComponent;

/**
 * Gives access to the {@link ProximaComponent}.
 */
public interface MonitoringComponent {

    /**
     * Returns the component.
     */
    ProximaComponent getSenderBinding();
}
