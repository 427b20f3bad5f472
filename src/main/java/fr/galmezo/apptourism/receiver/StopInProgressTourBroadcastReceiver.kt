/*
 * Stops the tour in progress whenever this broadcast arrives, with no use of the intent's
 * contents. onErrorComplete makes a failed stop end quietly. goAsync keeps the broadcast pending
 * while the completable runs.
 */
package fr.galmezo.apptourism.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.resource.subscribeByAsync
import app.core.util.asOneShot
import app.rx.threading.completableOnIo
import app.tour.usecase.StopTourInProgress
import fr.galmezo.apptourism.app.MyAppDelegate
import javax.inject.Inject

class StopInProgressTourBroadcastReceiver: BroadcastReceiver(){

    @Inject lateinit var stopTourInProgress: StopTourInProgress

    /**
     * Dependencies are injected on each delivery, before the use case is read.
     */
    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as MyAppDelegate)
                .appComponent.inject(this)

        (stopTourInProgress.execute(StopTourInProgress.Params())
                .onErrorComplete()
                .completableOnIo()
                .subscribeByAsync(goAsync())).asOneShot()
    }
}
