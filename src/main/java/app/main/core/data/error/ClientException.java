/*
 * Checked exception that can be built with or without a message.
 */
package app.main.core.data.error;

public final class ClientException extends Exception {
    public ClientException() {
    }

    public ClientException(String str) {
        super(str);
    }
}
