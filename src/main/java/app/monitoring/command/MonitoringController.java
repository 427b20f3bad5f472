/*
 * Implements MonitoringApi by turning each request into a command sent to MonitoringService and
 * exposing its outcome as a deferred Completable. Nothing is sent until subscription. Each
 * subscription then builds a fresh command and starts it with a callback that completes or errors
 * the emitter on acknowledgement, and doFinally stops that command. All commands share one service
 * intent, which addFlagIfNeeded marks when the app is in the background. Most operations are
 * handed to this package's Callable, subscriber and callback classes, which reach private state
 * through the static accessors at the end.
 */
package app.monitoring.command;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.MonitoringHost;
import app.monitor.command.DisableForegroundCommand;
import app.monitor.command.ForegroundStateCommand;
import app.monitor.command.MonitoringCommand;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;

import fr.galmezo.proxima.model.region.XPDRegion;
import fr.galmezo.proxima.model.toolbar.MonitoringToolbar;
import fr.galmezo.proxima.monitoring.service.MonitoringService;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MonitoringController implements MonitoringApi {
    /**
     * Passed to every command along with the service intent.
     */
    private final Context context;
    private final MonitoringHost app;
    /**
     * One intent aimed at MonitoringService and reused by every command; nothing in this class
     * removes flags added to it, so they stay for later commands.
     */
    private final Intent serviceIntent;

    /**
     * Sends ForegroundStateCommand with true; BindResultCallback ends the stream on the service's
     * acknowledgement.
     */
    @Override
    public Completable startMonitoring() {
        return Completable.defer(new Callable<CompletableSource>() {
            @Override
            public final CompletableSource call() {
                // Created inside the deferred call, so each subscription gets its own holder and
                // its cleanup stops only its own command.
                Ref.ObjectRef commandRef = new Ref.ObjectRef();
                commandRef.element = null;

                // observeOn below moves only completion and errors to the io scheduler; the
                // command itself is started on the subscribing thread.
                return Completable.create(new CompletableOnSubscribe() {
                    @Override
                    public final void subscribe(CompletableEmitter it) {
                        Intrinsics.checkNotNullParameter(it, "it");

                        // Runs at subscription time, so the foreground check reflects the app
                        // state when the command is sent, not when this method was called.
                        addFlagIfNeeded(serviceIntent);
                        BindResultCallback callback = new BindResultCallback(it);
                        commandRef.element = new ForegroundStateCommand(true, context, serviceIntent, callback);
                        MonitoringCommand command = (MonitoringCommand)commandRef.element;
                        if (command != null) {
                            command.start();
                        }

                    }
                }).observeOn(io.reactivex.schedulers.Schedulers.io()).doFinally(new BindCompleteAction(commandRef));
            }
        });
    }

    /**
     * Same flow as startMonitoring but with false, ending through StopResultCallback and
     * StopCompleteAction.
     */
    @Override
    public Completable stopMonitoring() {
        return Completable.defer(new Callable<CompletableSource>() {
            @Override
            public final CompletableSource call() {
                Ref.ObjectRef commandRef = new Ref.ObjectRef();
                commandRef.element = null;

                return Completable.create(new CompletableOnSubscribe() {
                    @Override
                    public final void subscribe(CompletableEmitter it) {
                        Intrinsics.checkNotNullParameter(it, "it");

                        addFlagIfNeeded(serviceIntent);
                        StopResultCallback callback = new StopResultCallback(it);
                        commandRef.element = new ForegroundStateCommand(false, context, serviceIntent, callback);
                        MonitoringCommand command = (MonitoringCommand)commandRef.element;
                        if (command != null) {
                            command.start();
                        }

                    }
                }).observeOn(io.reactivex.schedulers.Schedulers.io()).doFinally(new StopCompleteAction(commandRef));
            }
        });
    }

    /**
     * regions is checked for null here, at call time, while the command is only built when the
     * Completable is subscribed.
     */
    @Override
    public Completable monitorRegions(List<XPDRegion> regions) {
        Intrinsics.checkNotNullParameter(regions, "regions");

        return Completable.defer(new ListCallable<List>(this, regions));
    }

    /**
     * Sends a DisableForegroundCommand carrying only the context and intent, completing through
     * StartResultCallback.
     */
    @Override
    public Completable refreshRegions() {
        return Completable.defer(new Callable<CompletableSource>() {
            @Override
            public final CompletableSource call() {
                Ref.ObjectRef commandRef = new Ref.ObjectRef();
                commandRef.element = null;

                return Completable.create(new CompletableOnSubscribe() {
                    @Override
                    public final void subscribe(CompletableEmitter it) {
                        Intrinsics.checkNotNullParameter(it, "it");

                        addFlagIfNeeded(serviceIntent);
                        StartResultCallback callback = new StartResultCallback(it);
                        commandRef.element = new DisableForegroundCommand(context, serviceIntent, callback);
                        MonitoringCommand command = (MonitoringCommand)commandRef.element;
                        if (command != null) {
                            command.start();
                        }

                    }
                }).observeOn(io.reactivex.schedulers.Schedulers.io()).doFinally(new StartCompleteAction(commandRef));
            }
        });
    }

    /**
     * DelayCallable's subscriber sends a PurgeOldEventsCommand with this interval.
     */
    @Override
    public Completable setScanInterval(long interval) {
        return Completable.defer(new DelayCallable(this, interval));
    }

    /**
     * SetFlagCallable's subscriber sends a CanMonitoringCommand with this flag.
     */
    @Override
    public Completable setBeaconMonitoring(boolean enabled) {
        return Completable.defer(new SetFlagCallable(this, enabled));
    }

    /**
     * UnbindFlagCallable's subscriber sends an UpdateGpsFlagCommand with this flag.
     */
    @Override
    public Completable setGeofenceMonitoring(boolean enabled) {
        return Completable.defer(new UnbindFlagCallable(this, enabled));
    }

    /**
     * The toolbar is null-checked now; ToolbarCallable later sends an EnableForegroundCommand with
     * it.
     */
    @Override
    public Completable showToolbar(final MonitoringToolbar toolbar) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");

        return Completable.defer(new ToolbarCallable(this, toolbar));
    }

    /**
     * The toolbar is null-checked now; UnbindToolbarCallable later sends an UpdateToolbarCommand
     * with it.
     */
    @Override
    public Completable updateToolbar(final MonitoringToolbar toolbar) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");

        return Completable.defer(new UnbindToolbarCallable(this, toolbar));
    }

    // From Android O on, a service start while the app is not in the foreground is flagged as coming from the background.
    private final Intent addFlagIfNeeded(Intent intent) {
      // With the app in the background on API 26 the flag is added; in the background on API 25,
      // or in the foreground at any level, the intent is returned unchanged.
      if (!app.isInForeground() && Build.VERSION.SDK_INT >= 26) {
          intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
      }
      return intent;
    }

    /**
     * Both arguments are required; a null one throws before any field is set.
     */
    public MonitoringController(Context context, MonitoringHost app) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(app, "app");

            this.context = context;
            this.app = app;
            // Built once, so its target stays MonitoringService for the controller's lifetime.
            this.serviceIntent = new Intent(context, MonitoringService.class);
    }

    /**
     * Lets the package's subscriber classes apply the private flag logic; it mutates and returns
     * the same intent it was given.
     */
    public static final Intent prepareServiceIntent(MonitoringController controller, Intent intent) {
            controller.addFlagIfNeeded(intent);
            return intent;
    }

    /**
     * These static accessors give the package's helper classes the private context and shared
     * intent.
     */
    public static final Context getContext(MonitoringController controller) {
            return controller.context;
    }

    public static final Intent getServiceIntent(MonitoringController controller) {
            return controller.serviceIntent;
    }
}
