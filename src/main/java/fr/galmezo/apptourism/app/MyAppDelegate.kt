/*
 * Application class that owns the Dagger AppComponent and receives its dagger.Lazy dependencies by
 * field injection; each Lazy is resolved only at its first get(). onCreate must inject before
 * calling super. The other overrides are callbacks: foreground changes start or stop navigation, a
 * bad request switches to no user, a cache reset turns guidance off and releases the player, and
 * WorkManager takes its worker factory from here.
 */
package fr.galmezo.apptourism.app

import android.app.Activity
import androidx.work.Configuration
import app.BaseApplication
import app.branding.BrandingManager
import app.cache.refresh.RealmCacheSync
import app.data.service.NavigationService
import app.data.service.PlaybackService
import app.di.AppComponent
import app.di.AppComponentImpl
import app.di.factory.AppModule
import app.network.interceptor.BadRequestListener
import app.tour.usecase.StopTourImplicitly
import app.user.session.UserSwitch
import dagger.Lazy
import fr.galmezo.apptourism.service.scheduling.factory.InjectingWorkerFactory
import fr.galmezo.proxima.model.settings.MonitoringSettings
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The application: builds the dependency graph and injects itself from it, runs the start-up
 * housekeeping, follows whether an activity is in front, logs the user out when the API answers a
 * bad request, and gives WorkManager the factory that injects the workers.
 */
class MyAppDelegate : BaseApplication(), BadRequestListener, RealmCacheSync.CacheResetListener,
    AppVisibilityListener, Configuration.Provider {

    /**
     * Set in onCreate. It is lateinit, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent

    @Inject
    lateinit var appInitializerTask: Lazy<StopTourImplicitly>

    @Inject
    lateinit var brandingService: Lazy<BrandingManager>

    @Inject
    lateinit var locationService: Lazy<NavigationService>

    @Inject
    lateinit var saveUserProfile: Lazy<UserSwitch>

    @Inject
    lateinit var syncService: Lazy<PlaybackService>

    @Inject
    lateinit var workerFactory: Lazy<InjectingWorkerFactory>

    /**
     * Created only in onCreateMonitoringDisabled, so it stays null, and isInForeground answers
     * false, until that hook runs.
     */
    private var foregroundDetector: ForegroundDetector? = null

    /**
     * The graph is built and injected before BaseApplication picks the process hook, so both
     * processes can use it.
     */
    override fun onCreate() {
        appComponent = AppComponentImpl.builder().appModule(AppModule(this)).build()
        appComponent.inject(this)
        super.onCreate()
    }

    override fun onCreateMonitoringDisabled() {
        // Registered for the lifecycle callbacks of every activity in the process. The start-up
        // check below runs on the io scheduler, so this call does not wait for it.
        foregroundDetector = ForegroundDetector(this).also { registerActivityLifecycleCallbacks(it) }
        brandingService.get().start()
        // Each housekeeping step swallows its own error, so the chain always completes.
        appInitializerTask.get().checkToStopTour(StopTourImplicitly.StopTourParams())
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun onForeground(activity: Activity) {
        locationService.get().startNavigation()
    }

    override fun onBackground(activity: Activity) {
        locationService.get().stopNavigation()
    }

    override fun isInForeground(): Boolean = foregroundDetector?.isInForeground ?: false

    /**
     * Returns a new default MonitoringSettings on each call, with nothing set on the builder.
     */
    override fun getSettings(): MonitoringSettings = MonitoringSettings.Builder().build()

    /**
     * The API refused the session: a null user clears the profile and disconnects.
     */
    override fun onBadRequest() {
        // onErrorComplete turns a failure into completion, so the bare subscribe() never receives
        // an error.
        saveUserProfile.get().execute(UserSwitch.UserSwitchParams(null))
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
    }

    /**
     * The cache was deleted, so no tour in progress is left: guidance and the tour sync stop
     * together.
     */
    override fun clear() {
        locationService.get().setGuidanceEnabled(false)
        syncService.get().releasePlayer()
    }

    /**
     * Resolves the injected factory when WorkManager asks for its configuration, which relies on
     * onCreate having already injected this object.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory.get()).build()
}
