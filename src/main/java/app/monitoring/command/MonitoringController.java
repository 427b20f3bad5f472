package app.monitoring.command;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.MonitoringHost;
import app.monitor.command.DisableForegroundCommand;
import app.monitor.command.ForegroundStateCommand;
import app.monitor.command.MonitoringCommand;

import f.b.b_2;
import f.b.c_2;
import f.b.e_2;
import f.b.f_2;

import fr.galmezo.proxima.model.region.XPDRegion;
import fr.galmezo.proxima.model.toolbar.MonitoringToolbar;
import fr.galmezo.proxima.monitoring.service.MonitoringService;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.e0.d.w;

/**
 * Turns each monitoring call into a deferred completable that sends one command to
 * MonitoringService and completes or fails on that command's acknowledgement.
 */
public final class MonitoringController implements MonitoringApi {
    private final Context context;
    private final MonitoringHost app;
    private final Intent serviceIntent;

    @Override
    public b_2 startMonitoring() {
        // Deferred so nothing is sent until subscription, and each subscription builds its own
        // command and holder.
        return b_2.j(new Callable<f_2>() {
            @Override
            public final f_2 call() {
                // The holder lets the completion action reach the command created later inside the
                // emitter body.
                w commandRef = new w();
                commandRef.e = null;

                return b_2.i(new e_2() {
                    @Override
                    public final void a(c_2 it) {
                        Intrinsics.checkNotNullParameter(it, "it");

                        // Flags are applied to the shared service intent before the command is
                        // built, so the command sees them.
                        addFlagIfNeeded(serviceIntent);
                        BindResultCallback callback = new BindResultCallback(it);
                        // The callback wraps this emitter, so an acknowledgement completes and a
                        // failure errors the stream.
                        commandRef.e = new ForegroundStateCommand(true, context, serviceIntent, callback);
                        MonitoringCommand command = (MonitoringCommand)commandRef.e;
                        if (command != null) {
                            command.start();
                        }

                    }
                }).v(f.b.o0.a.c()).l(new BindCompleteAction(commandRef));
            }
        });
    }

    @Override
    public b_2 stopMonitoring() {
        // Same shape as the start call, with a foreground state of false.
        return b_2.j(new Callable<f_2>() {
            @Override
            public final f_2 call() {
                w commandRef = new w();
                commandRef.e = null;

                return b_2.i(new e_2() {
                    @Override
                    public final void a(c_2 it) {
                        Intrinsics.checkNotNullParameter(it, "it");

                        addFlagIfNeeded(serviceIntent);
                        StopResultCallback callback = new StopResultCallback(it);
                        commandRef.e = new ForegroundStateCommand(false, context, serviceIntent, callback);
                        MonitoringCommand command = (MonitoringCommand)commandRef.e;
                        if (command != null) {
                            command.start();
                        }

                    }
                }).v(f.b.o0.a.c()).l(new StopCompleteAction(commandRef));
            }
        });
    }

    @Override
    public b_2 monitorRegions(List<XPDRegion> regions) {
        // A null list throws here at call time, before the deferred stream is built.
        Intrinsics.checkNotNullParameter(regions, "regions");

        return b_2.j(new ListCallable<List>(this, regions));
    }

    @Override
    public b_2 refreshRegions() {
        // Sends a DisableForegroundCommand but reuses the start callback and completion action
        // types.
        return b_2.j(new Callable<f_2>() {
            @Override
            public final f_2 call() {
                w commandRef = new w();
                commandRef.e = null;

                return b_2.i(new e_2() {
                    @Override
                    public final void a(c_2 it) {
                        Intrinsics.checkNotNullParameter(it, "it");

                        addFlagIfNeeded(serviceIntent);
                        StartResultCallback callback = new StartResultCallback(it);
                        commandRef.e = new DisableForegroundCommand(context, serviceIntent, callback);
                        MonitoringCommand command = (MonitoringCommand)commandRef.e;
                        if (command != null) {
                            command.start();
                        }

                    }
                }).v(f.b.o0.a.c()).l(new StartCompleteAction(commandRef));
            }
        });
    }

    @Override
    public b_2 setScanInterval(long interval) {
        return b_2.j(new DelayCallable(this, interval));
    }

    @Override
    public b_2 setBeaconMonitoring(boolean enabled) {
        return b_2.j(new SetFlagCallable(this, enabled));
    }

    @Override
    public b_2 setGeofenceMonitoring(boolean enabled) {
        return b_2.j(new UnbindFlagCallable(this, enabled));
    }

    @Override
    public b_2 showToolbar(final MonitoringToolbar toolbar) {
        // A null toolbar throws at call time rather than at subscription.
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");

        return b_2.j(new ToolbarCallable(this, toolbar));
    }

    @Override
    public b_2 hideToolbar(final MonitoringToolbar toolbar) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");

        return b_2.j(new UnbindToolbarCallable(this, toolbar));
    }

    // From Android O on, a service start while the app is not in the foreground is flagged as coming from the background.
    private final Intent addFlagIfNeeded(Intent intent) {
      // Both conditions are needed: API level 26 or later and the host reporting it is not in the
      // foreground.
      if (!app.isInForeground() && Build.VERSION.SDK_INT >= 26) {
          // Flags are only ever added, never cleared, so once set it stays on the shared intent
          // for later calls.
          intent.addFlags(Intent.FLAG_FROM_BACKGROUND);
      }
      return intent;
    }

    /**
     * One service intent is built here and shared by every command this controller sends.
     */
    public MonitoringController(Context context, MonitoringHost app) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(app, "app");

            this.context = context;
            this.app = app;
            this.serviceIntent = new Intent(context, MonitoringService.class);
    }

    /**
     * Package-level access to the private flag step, used by the subscribers in this package.
     */
    public static final Intent prepareServiceIntent(MonitoringController controller, Intent intent) {
            controller.addFlagIfNeeded(intent);
            return intent;
    }

    public static final Context getContext(MonitoringController controller) {
            return controller.context;
    }

    public static final Intent getServiceIntent(MonitoringController controller) {
            return controller.serviceIntent;
    }
}
