/*
 * Handles taps on the tour-monitoring notification actions, which arrive as broadcasts carrying an
 * integer action code. Each broadcast first injects the tour use case and then sends the code to
 * one of three handlers. Each handler reads the latest tour-in-progress value once and keeps the
 * broadcast pending through goAsync. It then chooses what to do from whether the progress is
 * classic or ludic: open a screen, show directions to the current step, or show a toast.
 */
package fr.galmezo.apptourism.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.resource.subscribeSingleByAsync
import app.core.util.asOneShot
import app.core.util.showDirections
import app.core.util.showToast
import app.core.util.showToast
import app.navigation.AppNavigator
import app.rx.threading.singleFromBgToUI
import app.tour.usecase.ObserveLatestResource
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.app.MyAppDelegate
import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity.InProgressContent.ClassicProgress
import fr.galmezo.apptourism.domain.model.tour.TourInProgressEntity.InProgressContent.LudicProgress
import javax.inject.Inject

/**
 * Broadcast receiver class to receive intent of next step notification actions
 */
class MonitoringNotificationActionReceiver : BroadcastReceiver() {

    /**
     * Set by the app component in onReceive, because Android creates receivers through their
     * no-argument constructor.
     */
    @Inject
    lateinit var getTourInProgress: ObserveLatestResource

    /**
     * Injection runs again on every broadcast, since each delivery may use a new receiver
     * instance.
     */
    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as MyAppDelegate).appComponent.inject(this)

        val bundle = intent.extras
        // Without extras this is null and no handler runs.
        val action = bundle?.getInt("fr.galmezo.proxima.extra.MONITORING_ACTION_TYPE")
        // Codes other than 1, 2 or 3 are ignored.
        when (action) {
            1 -> handleNextStepAction(context)
            2 -> handleConsumeStepAction(context)
            3 -> handleSkipStepAction(context)
        }

    }

    /**
     * Closes the system dialogs and opens the in-progress screen that fits the tour kind. When
     * there is no tour in progress, it only closes the dialogs. firstOrError turns the observed
     * stream into its first value, or an error if the stream ends empty.
     */
    private fun handleNextStepAction(context: Context) {
        (getTourInProgress.execute(ObserveLatestResource.ObserveLatestResourceParams())
                .firstOrError()
                .singleFromBgToUI()
                .subscribeSingleByAsync(goAsync()) {
                    // Collapses the notification shade so the opened screen is visible.
                    context.sendCloseSystemDialogs()
                    it.orNull()?.apply {
                        when (content) {
                            is ClassicProgress -> {
                                AppNavigator.INSTANCE.openTourInProgressWithBackStack(context, tourId)
                            }
                            is LudicProgress -> {
                                AppNavigator.INSTANCE.openLudicTourFromNotification(context, tourId)
                            }
                        }
                    }
                }).asOneShot()
    }

    /**
     * Unlike the other handlers, this one passes an error callback, which shows the error message
     * and closes the dialogs.
     */
    private fun handleConsumeStepAction(context: Context) {
        (getTourInProgress.execute(ObserveLatestResource.ObserveLatestResourceParams())
                .firstOrError()
                .singleFromBgToUI()
                .subscribeSingleByAsync(goAsync(), {
                    context.apply {
                        showToast(it.localizedMessage ?: it.toString())
                        sendCloseSystemDialogs()
                    }
                }, {
                    // Only classic progress acts here: for ludic progress or no tour, nothing is
                    // shown and the dialogs stay open.
                    when (val osef = it.orNull()?.content) {
                        is ClassicProgress -> {
                            // When a classic tour has a current step, directions go to its
                            // latitude and longitude. When currentStep is null, every step is
                            // consumed and a toast says so instead.
                            osef.currentStep?.apply {
                                context.showDirections(latitude, longitude, title)
                            } ?: context.showToast(R.string.toast_all_step_consumed)
                            context.sendCloseSystemDialogs()
                        }
                        else -> { }
                    }
                })).asOneShot()

    }

    /**
     * Reopens the tour screen with a back stack. It does not close the system dialogs.
     */
    private fun handleSkipStepAction(context: Context) {
        (getTourInProgress.execute(ObserveLatestResource.ObserveLatestResourceParams())
                .firstOrError()
                .singleFromBgToUI()
                .subscribeSingleByAsync(goAsync()) {
                    it.orNull()?.apply {
                        when (content) {
                            is ClassicProgress -> {
                                AppNavigator.INSTANCE.openTourWithBackStack(context, tourId)
                            }
                            is LudicProgress -> {
                                AppNavigator.INSTANCE.openLudicTourWithBackStack(context, tourId)
                            }
                        }
                    }
                }).asOneShot()
    }

    /**
     * Sends the platform broadcast that dismisses open system dialogs such as the notification
     * shade.
     */
    private fun Context.sendCloseSystemDialogs(){
        sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
    }

}
