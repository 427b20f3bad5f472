/*
 * Turns AnalyticsService callbacks into system notifications. Some callbacks post a notification
 * at once and others cancel one. Three of them (logSearch, logUserAction, logScreen) first zip an
 * enabled flag with the last stored date through a cooldown zipper, save the current date when the
 * zipper allows it, and only then post. Every notification is built by buildNotification on one of
 * three channels, given a tap intent from AppNavigator, and posted or cancelled through a
 * NotificationTag that carries the kind and id. Channels are created in init on Android O and
 * later, and the system NotificationManager is fetched lazily and shared by all methods.
 */
package app.tourism.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import app.core.util.asOneShot
import app.core.util.toSingleOptional
import app.data.service.AnalyticsService
import app.navigation.AppNavigator
import app.notification.CityNotificationDateQuery
import app.notification.CityNotificationDateSetter
import app.notification.NotificationsEnabledQuery
import app.notification.PoiNotificationDateQuery
import app.notification.PoiNotificationDateSetter
import app.notification.PoiNotificationsEnabledQuery
import app.notification.RegionNotificationsEnabledQuery
import app.notification.TourNotificationDateQuery
import app.notification.TourNotificationDateSetter
import app.rx.threading.singleFromBgToUI
import fr.galmezo.apptourism.R
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date

/**
 * Each cooldown chain reads one enabled query, one date query and one date setter from these
 * fields; the tour fields serve logScreen, the poi fields logSearch and the city fields
 * logUserAction.
 */
class NotificationScheduler(
    private val context: Context,
    private val tourNotificationConfig: RegionNotificationsEnabledQuery,
    private val poiNotificationConfig: PoiNotificationsEnabledQuery,
    private val cityNotificationConfig: NotificationsEnabledQuery,
    private val tourLastNotificationDate: TourNotificationDateQuery,
    private val updateTourLastNotificationDate: TourNotificationDateSetter,
    private val poiLastNotificationDate: PoiNotificationDateQuery,
    private val updatePoiLastNotificationDate: CityNotificationDateSetter,
    private val cityLastNotificationDate: CityNotificationDateQuery,
    private val updateCityLastNotificationDate: PoiNotificationDateSetter
) : AnalyticsService{

    /**
     * Resolved on the first getNotificationManager call; on O and later the init block triggers
     * that at construction.
     */
    private val notificationManagerLazy = lazy { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    init {
        // NotificationChannel exists only from API 26, so older devices skip channel creation and
        // the channel id given to the builder has no effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createTourChannel()
            createDiscoverChannel()
            createCityChannel()
        }
    }

    override fun logSearch(title: String, message: String, poiId: Long) {
        // PoiCooldownZipper yields true only when the flag is true and the stored date is older
        // than 1000*60*20 = 1,200,000 ms (20 minutes); an absent date reaches it as an empty
        // Optional through toSingleOptional.
        poiNotificationConfig.fetch(PoiNotificationsEnabledQuery.Params()).zipWith(
            poiLastNotificationDate.fetch(PoiNotificationDateQuery.Params()).toSingleOptional(),
            PoiCooldownZipper()
        ).flatMap {
            // Remember when the notification was allowed before showing it
            if (it) {
                // The date is saved before the notification is shown, and andThen emits true only
                // after the save completes; if the save fails the Single errors and onSuccess
                // never runs, so nothing is posted.
                updatePoiLastNotificationDate.save(CityNotificationDateSetter.DateParams(Date())).andThen(Single.just(true))
            } else {
                Single.just(false)
            }
        }
            .singleFromBgToUI()
            .subscribeBy(onSuccess = { if (it) showPoiNotification(title, message, poiId) }).asOneShot()

    }

    override fun logShare(id: Long) {
        // logShare and logSessionStart clear step notifications, logView and logSessionEnd clear
        // poi ones, and logDismiss clears tour ones; cancelling a tag with nothing posted removes
        // nothing.
        cancelNotification(NotificationTag.Factory.stepTag(id))
    }

    override fun logView(id: Long) {
        cancelNotification(NotificationTag.Factory.poiTag(id))
    }

    override fun logEvent(title: String, message: String, id: Long) {
        // Posts with no enabled check or cooldown, under stepTag(id), so a later call with the
        // same id replaces the earlier notification.
        showTourStepNotification(title, message, id)
    }

    override fun logSessionEnd(id: Long) {
        cancelNotification(NotificationTag.Factory.poiTag(id))
    }

    override fun logSessionStart(id: Long) {
        cancelNotification(NotificationTag.Factory.stepTag(id))
    }

    override fun logDismiss(id: Long) {
        cancelNotification(NotificationTag.Factory.tourTag(id))
    }

    override fun logUserAction(tourId: Long, cityName: String) {
        // Same chain as logSearch, but CityCooldownZipper uses a 24-hour window: 1000*60*60*24 =
        // 86,400,000 ms.
        cityNotificationConfig.fetch(NotificationsEnabledQuery.Params()).zipWith(
            cityLastNotificationDate.fetch(CityNotificationDateQuery.Params()).toSingleOptional(),
            CityCooldownZipper()
        ).flatMap {
            if (it) {
                updateCityLastNotificationDate.save(PoiNotificationDateSetter.DateParams(Date())).andThen(Single.just(true))
            } else {
                Single.just(false)
            }
        }
            .singleFromBgToUI()
            .subscribeBy(onSuccess = { if (it) showCityNotification(tourId, cityName) }).asOneShot()

    }

    override fun logError(title: String, message: String, tourId: Long, stepId: Long) {
        showStepProgressNotification(title, message, tourId, stepId)
    }

    override fun logTiming(title: String, message: String, tourId: Long, stepId: Long, poiId: Long) {
        showTourProgressNotification(title, message, tourId, stepId, poiId)
    }

    override fun logScreen(title: String, message: String, id: Long) {
        // Tour cooldown is also 20 minutes but keeps its own flag and date, so it runs apart from
        // the poi window; when allowed it posts on the discover channel under tourTag(id).
        tourNotificationConfig.fetch(RegionNotificationsEnabledQuery.Params()).zipWith(
            tourLastNotificationDate.fetch(TourNotificationDateQuery.Params()).toSingleOptional(),
            TourCooldownZipper()
        ).flatMap {
            if (it) {
                updateTourLastNotificationDate.save(TourNotificationDateSetter.DateParams(Date())).andThen(Single.just(true))
            } else {
                Single.just(false)
            }
        }
            .singleFromBgToUI()
            .subscribeBy(onSuccess = { if (it) showDiscoverNotification(title, message, id) }).asOneShot()

    }

    private fun showPoiNotification(title: String, message: String, poiId: Long) {
        // Poi and tour-discovery notifications share the discover channel; step and progress ones
        // use the tour channel.
        val builder = buildNotification(title, message, CHANNEL_DISCOVER_ID)
        val pendingIntent: PendingIntent =
            AppNavigator.INSTANCE.getPoiDetailsPendingIntent(context, poiId)
        builder.setContentIntent(pendingIntent)
        postNotification(NotificationTag.Factory.poiTag(poiId), builder.build())
    }

    private fun showTourStepNotification(title: String, message: String, stepId: Long) {
        val builder = buildNotification(title, message, CHANNEL_TOUR_ID)
        val pendingIntent: PendingIntent =
            AppNavigator.INSTANCE.getLudicTourPendingIntent(context, stepId)
        builder.setContentIntent(pendingIntent)
        postNotification(NotificationTag.Factory.stepTag(stepId), builder.build())
    }

    private fun showDiscoverNotification(title: String, message: String, tourId: Long) {
        val builder = buildNotification(title, message,
            CHANNEL_DISCOVER_ID
        )
        val pendingIntent: PendingIntent =
            AppNavigator.INSTANCE.getTourDetailsPendingIntent(context, tourId)
        builder.setContentIntent(pendingIntent)
        postNotification(
            NotificationTag.Factory.tourTag(tourId), builder.build())
    }

    private fun showTourProgressNotification(title: String, message: String, tourId: Long, stepId: Long, poiId: Long) {
        val builder = buildNotification(title, message,
            CHANNEL_TOUR_ID
        )
        // The intent carries tourId, stepId and poiId, but the tag below uses only poiId.
        val pendingIntent:PendingIntent = AppNavigator.INSTANCE.getTourStepPendingIntent(context, tourId, stepId, poiId)
        builder.setContentIntent(pendingIntent)
        // This is the same tag showPoiNotification uses, so for one poi id each replaces the
        // other, and logView or logSessionEnd cancels either.
        postNotification(
            NotificationTag.Factory.poiTag(poiId), builder.build())
    }

    private fun showStepProgressNotification(title: String, message: String, tourId: Long, stepId: Long) {
        val builder = buildNotification(title, message,
            CHANNEL_TOUR_ID
        )
        val pendingIntent:PendingIntent = AppNavigator.INSTANCE.getTourPoiStepPendingIntent(context, tourId, stepId)
        builder.setContentIntent(pendingIntent)
        // Shares stepTag with showTourStepNotification, so the two replace each other for equal
        // step ids.
        postNotification(
            NotificationTag.Factory.stepTag(stepId), builder.build())
    }

    private fun createTourChannel() {
        val tourChannelName = context.getString(R.string.notificationChannel_tourInprogress_name)
        val tourChannelDescription = context.getString(R.string.notificationChannel_tourInprogress_description)
        // The tour channel is HIGH so its notifications can pop up on screen; the discover and
        // city channels use DEFAULT.
        val importance = NotificationManager.IMPORTANCE_HIGH

        val tourChannel = NotificationChannel(CHANNEL_TOUR_ID, tourChannelName, importance)
        tourChannel.description = tourChannelDescription

        getNotificationManager().createNotificationChannel(tourChannel)



    }

    private fun createDiscoverChannel() {
        val discoverChannelName = context.getString(R.string.notificationChannel_discover_name)
        val discoverChannelDescription = context.getString(R.string.notificationChannel_discover_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val discoverChannel = NotificationChannel(CHANNEL_DISCOVER_ID, discoverChannelName, importance)
        discoverChannel.description = discoverChannelDescription

        getNotificationManager().createNotificationChannel(discoverChannel)


    }

    private fun createCityChannel() {
        val cityChannelName = context.getString(R.string.notificationChannel_city_name)
        val cityChannelDescription = context.getString(R.string.notificationChannel_city_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val cityChannel = NotificationChannel(CHANNEL_CITY_ID, cityChannelName, importance)
        cityChannel.description = cityChannelDescription

        getNotificationManager().createNotificationChannel(cityChannel)

    }

    /**
     * Applies the shared look and behaviour; callers add only a content intent before posting.
     */
    private fun buildNotification(title: String, message : String, channelId : String): NotificationCompat.Builder{
        return NotificationCompat.Builder(context,
            channelId
        )
            .apply {
                setColor(Color.WHITE)
                setSmallIcon(R.drawable.ic_position)
                setContentTitle(title)
                setContentText(message)
                // Channel importance decides this on O and later; the priority applies only to
                // older devices.
                priority = NotificationCompat.PRIORITY_HIGH
                // BigTextStyle lets a long message show in full when expanded instead of being cut
                // to one line.
                setStyle(NotificationCompat.BigTextStyle()
                    .bigText(message))
                // Tapping the notification fires its content intent and also removes it.
                setAutoCancel(true)
            }
    }

    private fun cancelNotification(id:NotificationTag){
        getNotificationManager().cancel(id.tag, id.id)
    }

    private fun getNotificationManager(): NotificationManager {
        return notificationManagerLazy.value
    }

    private fun showCityNotification(tourId: Long, cityName: String) {
        val title = context.getString(R.string.discover_notif_title)
        val message = context.getString(R.string.discover_notif_message, cityName)
        val builder = buildNotification(title, message, CHANNEL_CITY_ID)
        // The start intent takes no id, so tourId only affects the tag, which makes a new city
        // notification for the same tour replace the last one.
        builder.setContentIntent(AppNavigator.INSTANCE.getStartPendingIntent(context))
        postNotification(NotificationTag.Factory.cityTag(tourId), builder.build())
    }

    private fun postNotification(tag: NotificationTag, notification: Notification){
        getNotificationManager().notify(tag.tag, tag.id, notification)
    }

    companion object {
        /**
         * On O and later a channel is keyed by this id, so a different string creates a new
         * channel rather than changing the old one.
         */
        private const val CHANNEL_TOUR_ID = "idvizit_tour"
        private const val CHANNEL_DISCOVER_ID = "idvizit_discover"
        private const val CHANNEL_CITY_ID = "idvizit_city"
    }
    /**
     * The factory always passes id 0, so only the tag string tells notifications apart; poiTag(42)
     * gives ("poi_42", 0), and the kind prefix keeps tour 42 and step 42 from clashing.
     */
    class NotificationTag(val tag: String, val id: Int) {
        companion object Factory {
            fun tourTag(tourId: Long): NotificationTag {
                return NotificationTag("tour_$tourId", 0)
            }

            fun cityTag(tourId: Long): NotificationTag {
                return NotificationTag("city_$tourId", 0)
            }

            fun stepTag(stepId: Long): NotificationTag {
                return NotificationTag("step_$stepId", 0)
            }

            fun poiTag(poiId: Long): NotificationTag {
                return NotificationTag("poi_$poiId", 0)
            }
        }
    }
}
