/*
 * Contract for starting, stopping, pausing, resuming and checking the monitoring system, with a
 * settable listener.
 */
package app.monitoring2;

import fr.galmezo.proxima.model.exception.MonitoringException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SystemChecker {

    void start();

    void stop();

    void pause();

    void resume();

    /**
     * Java form of a Kotlin suspending function: the return value is either the result or a
     * suspension marker.
     */
    Object checkSystem(Continuation<? super Unit> continuation) throws MonitoringException;

    void setListener(MonitorCallback listener);
}
