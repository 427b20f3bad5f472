package messaging.callback;

/**
 * Callback for the outcome of a command sent through a messenger.
 */
public interface Callback<T> {

    /**
     * Called when an error occurs.
     */
    void onError(Exception e);

    /**
     * Called with a successful result.
     *
     * @param result the received result
     */
    void onSuccess(T result);
}
