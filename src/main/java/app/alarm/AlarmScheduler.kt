/*
 * Schedules and cancels a single wake-up alarm at a wall-clock time, and records that time through
 * the tracking service as the automatic tour stop date. Each call is wrapped in a deferred
 * Completable, so nothing happens until it is subscribed. Scheduling and cancelling both ask the
 * controller for the pending intent, so cancel only removes the alarm if an equivalent intent
 * comes back each time.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import app.data.service.DownloadService
import app.data.service.TrackingService
import app.download.TourDownloadController
import io.reactivex.Completable
import java.util.Date

class AlarmScheduler(private val context: Context, private val navigationDelegate: TourDownloadController, private val configService: TrackingService) : DownloadService {

    private val alarmManager by lazy {
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    override fun downloadMap(timeMillis: Long) = Completable.fromAction {
        configService.setAutomaticStopTourDate(Date(timeMillis))
        // setExact exists from KitKat onward, where plain set may be deferred by the system; older
        // releases keep the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeMillis, buildPendingIntent())
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeMillis, buildPendingIntent())
        }
    }

    override fun cancelDownloads() = Completable.fromAction {
        configService.clearAutomaticStopTourDate()
        alarmManager.cancel(buildPendingIntent())
    }

    /**
     * page counts minutes from now: page 5 gives now + 300000 ms.
     */
    override fun downloadPage(page: Int) = downloadMap(System.currentTimeMillis() + (60 * 1000 * page))

    private fun buildPendingIntent(): PendingIntent {
        return navigationDelegate.getPendingIntent()
    }
}
