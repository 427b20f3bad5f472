/*
 * Checked exception with no message, built from a long argument.
 */
package app.main.core.data.error;

public final class RetryAfterException extends Exception {
    public RetryAfterException(long retryAfter) {
    }
}
