/*
 * Contract for starting and stopping periodic location updates.
 */
package app.location.updates;

public interface LocationUpdater {
    void startUpdates();

    void stopUpdates();
}
