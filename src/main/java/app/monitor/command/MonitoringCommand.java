package app.monitor.command;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.monitoring.events.BundleExtensionsKt;
import messaging.callback.Callback;
import messaging.service.ServiceBinding;
import messaging.service.ServiceCommandSender;

import fr.galmezo.proxima.model.enums.CommandType;
import fr.galmezo.proxima.model.exception.MonitoringException;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Base class for callback-based commands, sent to the monitoring service.
 */
public abstract class MonitoringCommand<T extends Object> implements Command<T> {

    /**
     * The callback.
     */
    private final Callback<T> callback;

    /**
     * The service worker.
     */
    @NotNull
    private final Lazy<ServiceCommandSender> lazyWorker;

    /**
     * @param callback the callback.
     * @param context  the context.
     * @param intent   the intent.
     */
    public MonitoringCommand(@NotNull Context context, @NotNull Intent intent,
                      @NotNull Callback<? super T> callback) {

        // The callback only consumes T, so narrowing Callback<? super T> to Callback<T> is sound
        // for onSuccess and onError.
        this.callback = (Callback<T>) callback;

        // Defines a lazy initializable value
        final class WorkerInitializer extends Lambda<ServiceCommandSender>
                implements Function0<ServiceCommandSender> {

            WorkerInitializer() {
                super(0);
            }

            @Override
            public final ServiceCommandSender invoke() {
                // Built lazily because getCommandType and createBundle are subclass overrides;
                // calling them from this constructor would run before subclass fields such as args
                // are assigned and could send a null bundle.
                return new ServiceCommandSender(context, intent,
                        MonitoringCommand.this.callback,
                        getCommandType(), createBundle(),
                        new CommandHandler<>(new WeakReference<>(MonitoringCommand.this)));
            }
        }

        // The sender is created on the first start, stop or incoming message, and then reused.
        lazyWorker = LazyKt.lazy(new WorkerInitializer());
    }

    private final void notifyResult(T result) {
        callback.onSuccess(result);
    }

    private final void notifyError(MonitoringException operation) {
        callback.onError(operation);
    }

    /**
     * Starts the command by binding the service worker.
     */
    public void start() {
        getWorker().bind();
    }

    /**
     * Stops the command by unbinding the service worker.
     */
    public void stop() {
        getWorker().unbind();
    }

    /**
     * Gets the service worker.
     *
     * @return the {@link ServiceBinding} object.
     */
    private ServiceBinding getWorker() {
        return this.lazyWorker.getValue();
    }

    /**
     * A custom {@link Handler} implementation used for message delivery.
     *
     * @property ownerRef the weak reference.
     */
    private static final class CommandHandler<T> extends Handler {

        /**
         * The owner weak reference.
         */
        private final WeakReference<MonitoringCommand<T>> ownerRef;


        public CommandHandler(@NotNull WeakReference<MonitoringCommand<T>> reference) {
            // Bound to the main looper so callback results are always delivered on the UI thread.
            super(Looper.getMainLooper());
            ownerRef = reference;
        }

        private MonitoringCommand<T> getOwner() {
            return ownerRef.get();
        }

        @Override
        public void handleMessage(@NotNull Message msg) {

            // Check if the owner is still alive
            MonitoringCommand<T> owner = getOwner();
            // Messages arriving after the command was collected are dropped silently.
            if (owner != null) {

                // Check if the owner is still bound
                ServiceBinding worker = owner.getWorker();
                // Replies that arrive after stop have no effect, so the callback is not invoked
                // once unbound.
                if (worker != null && worker.isBound()) {

                    // Check whether the type values are valid
                    CommandType type = owner.getCommandType();
                    // Only replies whose what matches this command's type are handled; any other
                    // message is ignored.
                    if (type != null && msg.what == type.getValue()) {

                        // Notify the error / result
                        MonitoringException exception = msg.getData() != null ?
                                BundleExtensionsKt.getMonitoringException(msg.getData()) : null;
                        // An error carried in the reply bundle takes precedence over any result in
                        // that bundle.
                        if (exception != null) {
                            owner.notifyError(exception);
                        } else {
                            T obj = owner.parseResult(msg.getData());
                            if (obj != null) {
                                owner.notifyResult(obj);
                            } else {
                                // A reply with neither an error nor a parsable result is still
                                // reported to the callback, as a generic error.
                                owner.notifyError(new MonitoringException());
                            }
                        }
                    }
                }
            }
        }
    }
}
