package fr.galmezo.proxima.model.exception;

/**
 * Exception raised when something is in an unexpected state.
 */

public class BadStateException extends Exception {

    /**
     * The message is passed straight to Exception, so getMessage returns it unchanged.
     */
    public BadStateException(String message) {
        super(message);
    }
}
