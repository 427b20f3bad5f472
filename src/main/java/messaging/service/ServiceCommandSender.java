/*
 * Sends one command to an Android service over Messenger IPC. bind() starts the service and binds
 * to it. When Android reports the connection, the binder is wrapped in a Messenger and the command
 * is sent at once, carrying the extras and a reply Messenger built on the caller's handler.
 * ServiceConnectionState holds the connection and messengers shared by bind, the connection
 * callbacks and unbind. Send failures go to the optional callback.
 */
package messaging.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.core.content.ContextCompat;

import fr.galmezo.proxima.model.enums.CommandType;

import messaging.callback.Callback;

/**
 * Starts and binds a service, then sends it a command through a Messenger.
 */
public final class ServiceCommandSender implements ServiceBinding {

    private final Context context;

    private final Intent intent;

    /**
     * May be null; send failures are then dropped.
     */
    private final Callback<?> callback;

    private final CommandType commandType;

    private final ServiceConnectionState connectionState;

    private final Bundle extras;

    public ServiceCommandSender(Context context, Intent intent, Callback<?> callback, CommandType commandType, Bundle extras,
                                Handler handler) {
        this.context = context;
        this.intent = intent;
        this.callback = callback;
        this.commandType = commandType;
        this.extras = extras;
        // The state's client Messenger wraps this handler, so the service's replies are delivered
        // on that handler's thread.
        this.connectionState = new ServiceConnectionState(handler);
    }

    @Override
    public final void unbind() {
        unbindService(this.context);
    }

    @Override
    public final void bind() {
        startAndBind(this.context);
    }

    @Override
    public final boolean isBound() {
        return connectionState.isConnected();
    }

    private final ServiceConnection createServiceConnection(final ServiceConnectionState state) {
        return (ServiceConnection) (new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                // Android calls this on the main thread after bindService. If the bound service
                // restarts while still bound, it is called again and the command is resent on the
                // new messenger.
                Messenger messenger = new Messenger(service);
                state.setServiceMessenger(messenger);
                dispatchMessage(ServiceCommandSender.this, messenger, state.getClientMessenger());
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                // Only the service messenger is dropped; the connection stays registered until
                // unbind().
                state.setServiceMessenger(null);
            }
        });
    }

    /**
     * Does nothing while a connection is registered, including a bind still waiting for its
     * connect callback or one whose service has disconnected.
     */
    private final void startAndBind(Context context) {
        if (this.connectionState.getConnection() == null) {
            // Registering the connection before starting the service makes a second bind() during
            // startup a no-op.
            this.connectionState.setConnection(this.createServiceConnection(this.connectionState));
            // Intent flag 4 selects a foreground service start
            if ((this.intent.getFlags() & 4) != 0) {
                ContextCompat.startForegroundService(context, this.intent);
            } else {
                context.startService(this.intent);
            }

            ServiceConnection connection = this.connectionState.getConnection();
            if (connection != null) {
                context.bindService(this.intent, connection, 1);
            }
        }

    }

    /**
     * Public static bridge that lets the anonymous ServiceConnection reach the private
     * sendMessage.
     */
    public static void dispatchMessage(ServiceCommandSender sender, Messenger messenger, Messenger replyMessenger) {
        sender.sendMessage(messenger, replyMessenger);
    }

    /**
     * Unbinds whenever a connection is registered, including after a disconnect callback, when
     * isConnected is false but the connection is still bound.
     */
    private final void unbindService(Context context) {
        if (this.connectionState.getConnection() != null) {
            ServiceConnection connection = this.connectionState.getConnection();
            if (connection != null) {
                context.unbindService(connection);
            }
            // Clearing the state lets a later bind() register a fresh connection and start the
            // service again.
            this.connectionState.clear();
        }
    }

    private final void sendMessage(Messenger messenger, Messenger replyMessenger) {
        try {
            // The message code is the command type's value; Message.obtain reuses a pooled Message
            // when one is free.
            Message msg = Message.obtain(null, this.commandType.getValue());
            msg.setData(this.extras);
            // Reply address for the service: the Messenger built around the constructor's handler.
            msg.replyTo = replyMessenger;
            messenger.send(msg);
        } catch (RemoteException e) {
            Callback<?> callback = this.callback;
            if (callback != null) {
                callback.onError(e);
            }
        } catch (NullPointerException e) {
            Callback<?> callback = this.callback;
            if (callback != null) {
                callback.onError(e);
            }
        }
    }
}
