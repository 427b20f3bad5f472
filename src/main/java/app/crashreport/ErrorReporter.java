/*
 * Contract for sending a caught Throwable to a crash-reporting backend.
 */
package app.crashreport;

public interface ErrorReporter {
    void recordException(Throwable th);
}
