/*
 * Runs a bound Android service that takes commands from client apps over a Messenger, applies them
 * to a lazily injected GeofenceMonitor, and replies to each handled command. IncomingHandler turns
 * each Message's what code into a CommandType and passes it to incomingHandler. That method sends
 * the command to one private handler, which reads its argument from the Bundle, calls the monitor
 * and then answers through replySuccess, replyFailure, replyError or a direct sendReply. Three
 * flags track the service's state: foreground mode chosen by the client, a temporary foreground
 * start, and whether the caller app is visible. Every reply also ends a temporary foreground start
 * through stopForegroundIfIdle.
 */
package fr.galmezo.proxima.monitoring.service

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import app.geofence.manager.ProximaComponentAccessor
import app.monitor.region.GeofenceMonitor
import app.monitoring.events.getBooleanValue
import app.monitoring.events.getLongValue
import app.monitoring.events.getToolbar
import app.monitoring.events.getXPDRegion
import app.monitoring.events.getXPDRegions
import app.monitoring.events.insertAckResult
import app.monitoring.events.insertBooleanValue
import app.monitoring.events.insertMonitoringException
import app.monitoring.events.insertXPDRegions
import dagger.Lazy
import fr.galmezo.proxima.model.enums.CommandType
import fr.galmezo.proxima.model.exception.MonitoringException
import fr.galmezo.proxima.model.region.XPDRegion
import fr.galmezo.proxima.model.toolbar.MonitoringToolbar
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import notification.MonitoringToolbarService

/**
 * Handle monitoring
 */
class MonitoringService: Service() {

    /**
     * True while the service is in the foreground because the client enabled it with a toolbar;
     * only enableForegroundMode sets it and only leaveForegroundMode clears it.
     */
    private var foregroundMode: Boolean = false
    /**
     * True after promoteToForeground has started a temporary foreground notification.
     * stopForegroundIfIdle clears it, but only when foregroundMode is false.
     */
    private var foregroundStarted: Boolean = false
    /**
     * Last visibility the client reported through ACTION_DO_UPDATE_APP_IS_IN_FOREGROUND. It
     * decides whether leaving foreground mode or going to the background calls resetState on the
     * monitor.
     */
    private var appInForeground: Boolean = false

    /**
     * The binder returned by onBind. Incoming messages run on the looper IncomingHandler was built
     * on, so the synchronous handlers run one at a time.
     */
    private val messenger: Messenger = Messenger(IncomingHandler(WeakReference(this)))

    /**
     * Dagger fills both Lazy fields in onCreate. Each get() call creates or returns the instance,
     * so no handler may run before injection.
     */
    @Inject protected lateinit var monitoringInteractorLazy: Lazy<GeofenceMonitor>
    @Inject protected lateinit var monitoringToolbarServiceLazy: Lazy<MonitoringToolbarService>

    /**
     * Reads a nullable Boolean from the Bundle and passes it to the monitor's setForeground. A
     * missing value sends a failure reply and leaves the monitor unchanged.
     */
    private fun updateAutoStartFlag(commandData: Bundle, client: Messenger) {
        val autoStart: Boolean? = getBooleanValue(commandData)
        if (autoStart != null) {
            getInteractor().setForeground(autoStart);
            replySuccess(client, CommandType.ACTION_DO_UPDATE_AUTO_START_MONITORING_FLAG)
        } else {
            replyFailure(client, CommandType.ACTION_DO_UPDATE_AUTO_START_MONITORING_FLAG)
        }
    }

    /**
     * Passes the decoded region list to startMonitoring. An empty list still counts as present;
     * only a null result from getXPDRegions gives a failure reply.
     */
    private fun updateMonitoringRegions(commandData: Bundle, client: Messenger) {
        val regions: List<XPDRegion>? = getXPDRegions(commandData)
        if (regions != null) {
            getInteractor().startMonitoring(regions)
            replySuccess(client, CommandType.ACTION_DO_UPDATE_MONITORING_REGIONS)
        } else {
            replyFailure(client, CommandType.ACTION_DO_UPDATE_MONITORING_REGIONS)
        }
    }

    /**
     * The toolbar must be present for a success reply. It only reaches the notification while
     * foregroundMode is set; otherwise the toolbar is dropped and success is still reported.
     */
    private fun updateMonitoringToolbar(commandData: Bundle, client: Messenger) {
        val toolbar = commandData.getToolbar()
        if (toolbar != null) {
            if (foregroundMode) {
                toolbarService.updateToolbar(toolbar)
            }
            replySuccess(client, CommandType.ACTION_DO_UPDATE_MONITORING_TOOLBAR)
        } else {
            replyFailure(client, CommandType.ACTION_DO_UPDATE_MONITORING_TOOLBAR)
        }
    }

    /**
     * Forwards the flag to setLocationEnabled, or replies with a failure when the Bundle holds no
     * Boolean.
     */
    private fun updateUseGpsLocationFlag(commandData: Bundle, client: Messenger) {
        val useGPS: Boolean? = getBooleanValue(commandData)
        if (useGPS != null) {
            getInteractor().setLocationEnabled(useGPS)
            replySuccess(client, CommandType.ACTION_DO_UPDATE_USE_GPS_LOCATION_FLAG)
        } else {
            replyFailure(client, CommandType.ACTION_DO_UPDATE_USE_GPS_LOCATION_FLAG)
        }
    }

    /**
     * Shows the default notification under id 10 when the service was started from the background.
     * It is skipped if foreground mode is already on or a temporary start is already showing, so
     * repeated starts do not post it twice.
     */
    private fun promoteToForeground() {
        if (!this@MonitoringService.foregroundMode && !this@MonitoringService.foregroundStarted) {
            this@MonitoringService.foregroundStarted = true
            this@MonitoringService.startForeground(10, toolbarService.createNotification())
        }
    }

    /**
     * Each call goes through Lazy.get(), so the monitor is created on first use rather than at
     * injection.
     */
    private fun getInteractor(): GeofenceMonitor {
        return monitoringInteractorLazy.get()
    }

    private val toolbarService: MonitoringToolbarService
        get() = monitoringToolbarServiceLazy.get()

    /**
     * Entry point for every decoded message. Commands not listed here fall into the empty else
     * branch: they get no reply, and because stopForegroundIfIdle runs only from sendReply, a
     * temporary foreground start stays active.
     */
    fun incomingHandler(command: CommandType, commandData: Bundle, client: Messenger) {
        when(command) {
            CommandType.ACTION_DO_CAN_MONITORING -> this@MonitoringService.canMonitoring(commandData, client)

            CommandType.ACTION_GET_DETECTED_BEACONS -> this@MonitoringService.getDetectedBeacons(client)

            CommandType.ACTION_GET_DETECTED_GEOFENCES -> this@MonitoringService.getDetectedGeofences(client)

            CommandType.ACTION_GET_DETECTED_REGIONS -> this@MonitoringService.getDetectedRegions(client)

            CommandType.ACTION_CHECK_AUTO_START_MONITORING_IS_ENABLED -> this@MonitoringService.checkAutoStartEnabled(client)

            CommandType.ACTION_CHECK_GPS_LOCATION_IS_ENABLED -> this@MonitoringService.checkGpsLocationEnabled(client)

            CommandType.ACTION_CHECK_FOREGROUND_MODE_IS_ENABLED -> this@MonitoringService.checkForegroundModeEnabled(client)

            CommandType.ACTION_CHECK_HAS_MONITORING_REGIONS -> this@MonitoringService.checkHasMonitoringRegions(client)

            CommandType.ACTION_DO_UPDATE_MONITORING_REGIONS -> this@MonitoringService.updateMonitoringRegions(commandData, client)

            CommandType.ACTION_DO_CLEAR_MONITORING_REGIONS -> this@MonitoringService.clearMonitoringRegions(client)

            CommandType.ACTION_DO_ADD_MONITORING_REGION -> this@MonitoringService.addMonitoringRegion(commandData, client)

            CommandType.ACTION_DO_REMOVE_MONITORING_REGION -> this@MonitoringService.removeMonitoringRegion(commandData, client)

            CommandType.ACTION_DO_ADD_MONITORING_REGIONS -> this@MonitoringService.addMonitoringRegions(commandData, client)

            CommandType.ACTION_DO_REMOVE_MONITORING_REGIONS -> this@MonitoringService.removeMonitoringRegions(commandData, client)

            CommandType.ACTION_RESET_ALL_PERIODIC_EVENTS -> this@MonitoringService.resetAllPeriodicEvents(client)

            CommandType.ACTION_PURGE_OLD_PERIODIC_EVENTS -> this@MonitoringService.purgeOldPeriodicEvents(commandData, client)

            CommandType.ACTION_RESET_PERIODIC_EVENT_FOR_REGION -> this@MonitoringService.resetPeriodicEventForRegion(commandData, client)

            CommandType.ACTION_RESET_PERIODIC_EVENT_FOR_REGIONS -> this@MonitoringService.resetPeriodicEventForRegions(commandData, client)

            CommandType.ACTION_DO_UPDATE_AUTO_START_MONITORING_FLAG -> this@MonitoringService.updateAutoStartFlag(commandData, client)

            CommandType.ACTION_DO_UPDATE_USE_GPS_LOCATION_FLAG -> this@MonitoringService.updateUseGpsLocationFlag(commandData, client)

            CommandType.ACTION_DO_UPDATE_APP_IS_IN_FOREGROUND -> this@MonitoringService.updateAppInForeground(commandData, client)

            CommandType.ACTION_DO_ENABLE_MONITORING_FOREGROUND_MODE -> this@MonitoringService.enableForegroundMode(commandData, client)

            CommandType.ACTION_DO_DISABLE_MONITORING_FOREGROUND_MODE -> this@MonitoringService.disableForegroundMode(client)

            CommandType.ACTION_DO_UPDATE_MONITORING_TOOLBAR -> this@MonitoringService.updateMonitoringToolbar(commandData, client)

            else -> { }
        }
    }

    /**
     * Unlike the other handlers, this one runs in a GlobalScope coroutine on Dispatchers.Default.
     * Its reply is sent from a background thread once start(), and optionally syncRegions(), have
     * returned.
     */
    private fun canMonitoring(commandData: Bundle, client: Messenger) {
        GlobalScope.launch(context = Dispatchers.Default) {
            val checkRegions: Boolean? = getBooleanValue(commandData)

            // A missing Boolean gives a failure reply before the monitor is touched.
            if (checkRegions == null) {
                this@MonitoringService.replyFailure(client, CommandType.ACTION_DO_CAN_MONITORING)
                return@launch
            }

            try {
                this@MonitoringService.getInteractor().start()
                // Regions are only synced when the client asked for the check; with false, only
                // start() runs before the success reply.
                if (checkRegions) {
                    this@MonitoringService.getInteractor().syncRegions()
                }
                this@MonitoringService.replySuccess(client, CommandType.ACTION_DO_CAN_MONITORING)
            } catch (error: MonitoringException) {
                this@MonitoringService.replyError(client, CommandType.ACTION_DO_CAN_MONITORING, error)
            }
        }
    }

    /**
     * Does nothing unless foreground mode is on, so a disable command sent twice does nothing the
     * second time but still gets a success reply from the caller.
     */
    private fun leaveForegroundMode() {
        if (!this@MonitoringService.foregroundMode) {
            return;
        }
        // Passing true also removes the notification. foregroundStarted is left as it is, so the
        // reply that follows lets stopForegroundIfIdle clear it.
        this@MonitoringService.stopForeground(true)
        this@MonitoringService.foregroundMode = false

        // Monitoring state is reset only when the app is also not visible. If the app is still in
        // the foreground, it keeps the monitor running.
        if (!this@MonitoringService.appInForeground) {
            this@MonitoringService.getInteractor().resetState()
        }
    }

    /**
     * Ends only the temporary foreground start made by promoteToForeground. Example: started from
     * the background (foregroundStarted true, foregroundMode false), the first reply sets
     * foregroundStarted to false and stops the foreground. With foregroundMode true, it returns
     * and the notification stays.
     */
    private fun stopForegroundIfIdle() {
        if (!this@MonitoringService.foregroundStarted || this@MonitoringService.foregroundMode) {
            return
        }
        this@MonitoringService.foregroundStarted = false
        this@MonitoringService.stopForeground(true)
    }

    /**
     * Adds a single decoded region, or replies with a failure when the Bundle holds none.
     */
    private fun addMonitoringRegion(commandData: Bundle, client: Messenger) {
        val region = commandData.getXPDRegion()
        if (region != null) {
            getInteractor().addRegion(region)
            replySuccess(client, CommandType.ACTION_DO_ADD_MONITORING_REGION)
        } else {
            replyFailure(client, CommandType.ACTION_DO_ADD_MONITORING_REGION)
        }
    }

    private fun addMonitoringRegions(commandData: Bundle, client: Messenger) {
        val regions: List<XPDRegion>? = getXPDRegions(commandData)
        if (regions != null) {
            getInteractor().addRegions(regions)
            replySuccess(client, CommandType.ACTION_DO_ADD_MONITORING_REGIONS)
        } else {
            replyFailure(client, CommandType.ACTION_DO_ADD_MONITORING_REGIONS)
        }
    }

    /**
     * The reported value comes from the monitor's hasPermission(), not from any stored auto-start
     * flag.
     */
    private fun checkAutoStartEnabled(client: Messenger) {
        val value: Boolean = getInteractor().hasPermission()
        this@MonitoringService.sendReply(client, CommandType.ACTION_CHECK_AUTO_START_MONITORING_IS_ENABLED, Bundle().apply { insertBooleanValue(value) })
    }

    /**
     * Answers from the service's own foregroundMode field; the monitor is not consulted.
     */
    private fun checkForegroundModeEnabled(client: Messenger) {
        this@MonitoringService.sendReply(client, CommandType.ACTION_CHECK_FOREGROUND_MODE_IS_ENABLED, Bundle().apply { insertBooleanValue(this@MonitoringService.foregroundMode) })
    }

    /**
     * Replies with the monitor's isMonitoring() result as a Boolean.
     */
    private fun checkHasMonitoringRegions(client: Messenger) {
        val value: Boolean = getInteractor().isMonitoring()
        this@MonitoringService.sendReply(client, CommandType.ACTION_CHECK_HAS_MONITORING_REGIONS, Bundle().apply { insertBooleanValue(value) })
    }

    /**
     * Replies with the monitor's isRunning() result as a Boolean.
     */
    private fun checkGpsLocationEnabled(client: Messenger) {
        val running: Boolean = getInteractor().isRunning()
        this@MonitoringService.sendReply(client, CommandType.ACTION_CHECK_GPS_LOCATION_IS_ENABLED, Bundle().apply { insertBooleanValue(running) })
    }

    /**
     * Calls stopMonitoring and always replies with success, since there is no argument to check.
     */
    private fun clearMonitoringRegions(client: Messenger) {
        getInteractor().stopMonitoring();
        replySuccess(client, CommandType.ACTION_DO_CLEAR_MONITORING_REGIONS)
    }

    private fun disableForegroundMode(client: Messenger) {
        this@MonitoringService.leaveForegroundMode()
        this@MonitoringService.replySuccess(client, CommandType.ACTION_DO_DISABLE_MONITORING_FOREGROUND_MODE)
    }

    /**
     * Enabling requires a toolbar. The first call starts the foreground with a notification built
     * from that toolbar, and later calls only update it.
     */
    private fun enableForegroundMode(commandData: Bundle, client: Messenger) {
        val toolbar: MonitoringToolbar? = commandData.getToolbar()
        if (toolbar != null) {
            if (!this@MonitoringService.foregroundMode) {
                // Uses the same id, 10, as promoteToForeground, so a temporary notification
                // already showing is replaced rather than joined by a second one.
                this@MonitoringService.startForeground(10, toolbarService.createNotification(toolbar))
                this@MonitoringService.foregroundMode = true
                // Monitoring is recovered when foreground mode begins while the app is not
                // visible, mirroring the resetState in leaveForegroundMode.
                if (!this@MonitoringService.appInForeground) {
                    this@MonitoringService.getInteractor().recoverMonitoring()
                }
            } else {
                // Already in foreground mode: only the toolbar content changes and the monitor is
                // not touched.
                this@MonitoringService.toolbarService.updateToolbar(toolbar)
            }
            this@MonitoringService.replySuccess(client, CommandType.ACTION_DO_ENABLE_MONITORING_FOREGROUND_MODE)
        } else {
            this@MonitoringService.replyFailure(client, CommandType.ACTION_DO_ENABLE_MONITORING_FOREGROUND_MODE)
        }
    }

    /**
     * The reply's region list comes from the monitor's getRegions().
     */
    private fun getDetectedBeacons(client: Messenger) {
        this@MonitoringService.sendReply(client, CommandType.ACTION_GET_DETECTED_BEACONS, Bundle().apply { insertXPDRegions(this@MonitoringService.getInteractor().getRegions()) })
    }

    /**
     * The reply's region list comes from the monitor's getFailedRegions().
     */
    private fun getDetectedGeofences(client: Messenger) {
        this@MonitoringService.sendReply(client, CommandType.ACTION_GET_DETECTED_GEOFENCES, Bundle().apply { insertXPDRegions(this@MonitoringService.getInteractor().getFailedRegions()) })
    }

    /**
     * The reply's region list comes from the monitor's getMonitoredRegions().
     */
    private fun getDetectedRegions(client: Messenger) {
        this@MonitoringService.sendReply(client, CommandType.ACTION_GET_DETECTED_REGIONS, Bundle().apply { insertXPDRegions(this@MonitoringService.getInteractor().getMonitoredRegions()) })
    }

    /**
     * Reads a nullable Long and passes it to setResponsiveness. A missing value gives a failure
     * reply.
     */
    private fun purgeOldPeriodicEvents(commandData: Bundle, client: Messenger) {
        val responsiveness = getLongValue(commandData)
        if (responsiveness != null) {
            getInteractor().setResponsiveness(responsiveness)
            replySuccess(client, CommandType.ACTION_PURGE_OLD_PERIODIC_EVENTS)
        } else {
            replyFailure(client, CommandType.ACTION_PURGE_OLD_PERIODIC_EVENTS)
        }
    }

    /**
     * Removes a single decoded region, or replies with a failure when the Bundle holds none.
     */
    private fun removeMonitoringRegion(commandData: Bundle, client: Messenger) {
        val region = commandData.getXPDRegion()
        if (region != null) {
            getInteractor().removeRegion(region)
            replySuccess(client, CommandType.ACTION_DO_REMOVE_MONITORING_REGION)
        } else {
            replyFailure(client, CommandType.ACTION_DO_REMOVE_MONITORING_REGION)
        }
    }

    private fun removeMonitoringRegions(commandData: Bundle, client: Messenger) {
        val regions: List<XPDRegion>? = getXPDRegions(commandData)
        if (regions != null) {
            getInteractor().removeRegions(regions)
            replySuccess(client, CommandType.ACTION_DO_REMOVE_MONITORING_REGIONS)
        } else {
            replyFailure(client, CommandType.ACTION_DO_REMOVE_MONITORING_REGIONS)
        }
    }

    /**
     * Passes the single decoded region to updateRegion; the list form below uses updateRegions.
     */
    private fun resetPeriodicEventForRegion(commandData: Bundle, client: Messenger) {
        val region = commandData.getXPDRegion()
        if (region != null) {
            getInteractor().updateRegion(region)
            replySuccess(client, CommandType.ACTION_RESET_PERIODIC_EVENT_FOR_REGION)
        } else {
            replyFailure(client, CommandType.ACTION_RESET_PERIODIC_EVENT_FOR_REGION)
        }
    }

    private fun resetPeriodicEventForRegions(commandData: Bundle, client: Messenger) {
        val regions: List<XPDRegion>? = getXPDRegions(commandData)
        if (regions != null) {
            getInteractor().updateRegions(regions)
            replySuccess(client, CommandType.ACTION_RESET_PERIODIC_EVENT_FOR_REGIONS)
        } else {
            replyFailure(client, CommandType.ACTION_RESET_PERIODIC_EVENT_FOR_REGIONS)
        }
    }

    /**
     * Calls restartMonitoring and always replies with success.
     */
    private fun resetAllPeriodicEvents(client: Messenger) {
        getInteractor().restartMonitoring();
        replySuccess(client, CommandType.ACTION_RESET_ALL_PERIODIC_EVENTS)
    }

    /**
     * Only an actual change in visibility triggers work. Example: reporting true twice calls
     * recoverMonitoring once, and the second report just gets a success reply.
     */
    private fun updateAppInForeground(commandData: Bundle, client: Messenger) {
        val currentlyInForeground: Boolean? = getBooleanValue(commandData)
        if (currentlyInForeground != null) {
            if (currentlyInForeground == true) {
                if (!this@MonitoringService.appInForeground) {
                    this@MonitoringService.appInForeground = true
                    this@MonitoringService.getInteractor().recoverMonitoring()
                }
            } else {
                if (this@MonitoringService.appInForeground) {
                    this@MonitoringService.appInForeground = false
                    // Going to the background resets the monitor only when foreground mode is off.
                    // A foreground notification keeps monitoring alive.
                    if (!this@MonitoringService.foregroundMode) {
                        this@MonitoringService.getInteractor().resetState()
                    }
                }
            }
            replySuccess(client, CommandType.ACTION_DO_UPDATE_APP_IS_IN_FOREGROUND)
        } else {
            replyFailure(client, CommandType.ACTION_DO_UPDATE_APP_IS_IN_FOREGROUND)
        }
    }

    /**
     * A success reply is a Bundle holding the ack marker from insertAckResult.
     */
    private fun replySuccess(client: Messenger?, action: CommandType) {
        this@MonitoringService.sendReply(client, action, Bundle().apply { insertAckResult() })
    }

    /**
     * Failure replies wrap a freshly created MonitoringException, so the client cannot tell which
     * argument was missing.
     */
    private fun replyFailure(client: Messenger?, action: CommandType) {
        this@MonitoringService.sendReply(client, action, Bundle().apply { insertMonitoringException(MonitoringException()) })
    }

    /**
     * Passes the caught exception through, so the client receives the exception that start() or
     * syncRegions() threw.
     */
    private fun replyError(client: Messenger?, action: CommandType, error: MonitoringException) {
        this@MonitoringService.sendReply(client, action, Bundle().apply { insertMonitoringException(error) })
    }

    /**
     * Every reply path ends here, so a handled command always ends a temporary foreground start
     * even when the client is null or cannot be reached.
     */
    private fun sendReply(client: Messenger?, action: CommandType, data: Bundle) {
        // reply to caller app

        if (client != null) {
            try {
                // Message.obtain takes a message from the shared pool. The reply's what code is
                // the numeric value of the command being answered.
                val msg = Message.obtain() /*Create new empty message*/
                msg.what = action.value
                msg.data = data
                client.send(msg)
            } catch (ignore: RemoteException) { }
        }

        // release foreground service
        this@MonitoringService.stopForegroundIfIdle()
    }

    /**
     * Holds the service only weakly, so a pending message does not keep a destroyed service in
     * memory. The no-argument Handler constructor binds it to the looper of the thread that
     * creates it.
     */
    class IncomingHandler(service: WeakReference<MonitoringService>): Handler() {
        private val serviceRef: WeakReference<MonitoringService>  = service

        override fun handleMessage(msg: Message) {
            if (this@IncomingHandler.serviceRef.get() != null) {
                // Dispatch the handle of the message to the service.
                this@IncomingHandler.serviceRef.get()?.incomingHandler(CommandType.get(msg.what), msg.data, msg.replyTo ?: Messenger(Handler()))
            }
        }
    }

    /**
     * Every bind receives the same Messenger binder, so all clients share one handler and one set
     * of state flags.
     */
    override fun onBind(intent: Intent): IBinder? {
        return messenger.binder
    }

    /**
     * Injection must finish here, before any message is handled, because every handler reaches the
     * monitor or toolbar through the injected Lazy fields.
     */
    override fun onCreate() {
        super.onCreate()
        ProximaComponentAccessor.getComponent(this@MonitoringService.applicationContext).injectMonitoringService(this)
    }

    /**
     * Only intents carrying FLAG_FROM_BACKGROUND put up the temporary notification; other start
     * requests change nothing.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        if ((intent.flags and Intent.FLAG_FROM_BACKGROUND) != 0) {
            // Started from the background: show a foreground notification until the next reply
            this@MonitoringService.promoteToForeground()
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY
    }

    /**
     * Clears the monitoring notification when the user removes the app's task; the foreground
     * flags are left unchanged.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        this@MonitoringService.toolbarService.cancelNotification()
    }
}
