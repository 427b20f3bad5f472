/*
 * Checked exception that has no message and carries no data.
 */
package app.main.core.data.error;

public final class CancelledException extends Exception {
    public CancelledException() {
    }
}
