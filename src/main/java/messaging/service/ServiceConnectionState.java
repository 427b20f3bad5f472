/*
 * Mutable connection record shared between a command sender and its ServiceConnection callbacks.
 * The handler and client Messenger are fixed at construction, while the connection and the service
 * Messenger are set and cleared by bind, connect, disconnect and clear.
 */
package messaging.service;

import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Messenger;

public final class ServiceConnectionState {

    private ServiceConnection connection;

    private Messenger clientMessenger;

    private Messenger serviceMessenger;

    private Handler handler;

    public ServiceConnectionState(Handler serverHandler) {
        this.handler = serverHandler;
        // The handler must not be null, because the Messenger is built from it right away.
        this.clientMessenger = new Messenger(this.handler);
    }

    /**
     * Drops the connection and the service messenger. The handler and client messenger stay, so a
     * later bind on this state still gets its replies.
     */
    public final void clear() {
        this.serviceMessenger = null;
        this.connection = null;
    }

    public final Messenger getClientMessenger() {
        return clientMessenger;
    }

    public final ServiceConnection getConnection() {
        return this.connection;
    }

    public final boolean isConnected() {
        // This class never clears the client Messenger or the handler, so in practice the result
        // depends on the connection and the service Messenger both being set.
        return this.connection != null && this.clientMessenger != null && this.serviceMessenger != null && this.handler != null;
    }

    public final void setServiceMessenger(Messenger messenger) {
        this.serviceMessenger = messenger;
    }

    public final void setConnection(ServiceConnection serviceConnection) {
        this.connection = serviceConnection;
    }

}
