/*
 * Checked exception that can be built with or without a message.
 */
package app.main.core.data.error;

public final class ServerException extends Exception {
    public ServerException() {
    }

    public ServerException(String str) {
        super(str);
    }
}
