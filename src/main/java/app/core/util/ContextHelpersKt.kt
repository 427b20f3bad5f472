@file:JvmName("ContextHelpersKt")

package app.core.util

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.NonNull
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.net.toUri
import app.data.model.DayPeriod
import app.presentation.wording.WhenWording
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import fr.galmezo.apptourism.R
import fr.galmezo.apptourism.app.DateFormats
import fr.galmezo.apptourism.domain.model.CriteriaWhen
import fr.galmezo.apptourism.domain.model.PartnerEntity
import fr.galmezo.apptourism.domain.model.PoiEntity
import fr.galmezo.apptourism.domain.model.tour.TourEntity
import java.text.SimpleDateFormat

fun Context.showPositiveNegativeDialog(
        @StringRes titleRes: Int, @StringRes messageRes: Int, @StringRes positiveRes: Int, @StringRes negativeRes: Int,
        onPositive: MaterialDialog.SingleButtonCallback? = null,
        onNegative: MaterialDialog.SingleButtonCallback? = null,
        listener: DialogInterface.OnCancelListener? = null,
        accentColor: Int? = null,
        cancelable: Boolean = true): MaterialDialog {
    // Each optional callback and the accent colour are applied only when given, so the library
    // defaults stay in place otherwise.
    return MaterialDialog.Builder(this).run {
        title(titleRes)
        content(messageRes)
        positiveText(positiveRes)
        negativeText(negativeRes)
        cancelable(cancelable)
        onPositive?.let { onPositive(it) }
        onNegative?.let { onNegative(it) }
        // The cancel listener is registered only for a cancelable dialog, since a non-cancelable
        // one can never be cancelled.
        if (cancelable && listener != null) {
            cancelListener(listener)
        }
        accentColor?.let { this.accentColor(it) }
        // show() builds and displays the dialog, and its return value is this function's result.
        show()
    }
}

fun Context.showPositiveDialog(
        @StringRes titleRes: Int, @StringRes messageRes: Int, @StringRes positiveRes: Int,
        onPositive: MaterialDialog.SingleButtonCallback? = null,
        listener: DialogInterface.OnCancelListener? = null,
        accentColor: Int? = null,
        cancelable: Boolean = true) {
    MaterialDialog.Builder(this).run {
        title(titleRes)
        content(messageRes)
        positiveText(positiveRes)
        cancelable(cancelable)
        onPositive?.let { onPositive(it) }
        if (cancelable && listener != null) {
            cancelListener(listener)
        }
        accentColor?.let { this.accentColor(it) }
        build().show()
    }
}

fun Context.showOkDialog(
        @StringRes messageRes: Int,
        onPositive: MaterialDialog.SingleButtonCallback? = null,
        accentColor: Int? = null) {
    MaterialDialog.Builder(this).run {
        content(messageRes)
        positiveText(getString(R.string.dialog_action_ok))
        // The dialog cannot be dismissed by back or an outside tap, so the positive button is the
        // only way out.
        cancelable(false)
        onPositive?.let { onPositive(it) }
        accentColor?.let { this.accentColor(it) }
        build().show()
    }
}

fun Context.buildOkDialog(
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        onPositive: MaterialDialog.SingleButtonCallback?,
        accentColor: Int?): MaterialDialog {
    return MaterialDialog.Builder(this).run {
        title(titleRes)
        content(messageRes)
        positiveText(getString(R.string.dialog_action_ok))
        cancelable(false)
        onPositive?.let { onPositive(it) }
        accentColor?.let { this.accentColor(it) }
        // The dialog is built but not shown; the caller decides when to show it.
        build()
    }
}


/**
 * Shows a disclosure asking for the pertinence or not to grant the location permission.
 */
fun Context.showLocationPermissionDisclosure(onPositive: MaterialDialog.SingleButtonCallback,
                                             onNegative: MaterialDialog.SingleButtonCallback) {
    MaterialDialog.Builder(this).run {
        title(R.string.permission_location_prominent_disclosure_title)
        content(R.string.permission_location_prominent_disclosure_msg)
        positiveText(R.string.permission_location_prominent_disclosure_btn_accept)
        negativeText(R.string.permission_location_prominent_disclosure_btn_deny)
        onPositive(onPositive)
        onNegative(onNegative)
        // The user must choose accept or deny; the disclosure cannot be dismissed any other way.
        cancelable(false)
        build()
    }.also { it.show() }
}

/**
 * Shows a message (snackbar) about an in-app behavior to take.
 */
fun Context.showInAppMessage(rootView: View, @StringRes messageRes: Int) {
    Snackbar.make(rootView, messageRes, Snackbar.LENGTH_LONG).show()
}

fun Context.hasPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

/**
 *  Gets the specified color according to the current theme.
 */
@ColorInt
fun Context.getColorCompat(@ColorRes colorId: Int) = ContextCompat.getColor(this, colorId)

/**
 *  Gets the specified simple drawable.
 */
fun Context.getSimpleDrawable(@DrawableRes drawableRes: Int): Drawable {
    // The non-null assertion throws if the resource cannot be loaded as a drawable.
    return ContextCompat.getDrawable(this, drawableRes)!!
}

/**
 *  Gets the specified drawable tinted.
 */
fun Context.getTintDrawable(@DrawableRes drawableRes: Int, @ColorInt color: Int): Drawable? {
    val drawableWrapped = ContextCompat.getDrawable(this, drawableRes)
    drawableWrapped?.let {
        return tintDrawable(it, color)
    }
    return null
}

/**
 *  Gets the specified drawable tinted.
 */
fun Context.tintDrawable(drawableWrapped: Drawable?, @ColorInt color: Int): Drawable? {
    return drawableWrapped?.let {
        // mutate() comes before tinting so that the tint does not spread to other drawables
        // sharing the same constant state from this resource.
        DrawableCompat.wrap(it.mutate()).also { wrapped ->
            DrawableCompat.setTint(wrapped, color)
        }
    }
}

/**
 *  Gets the specified tintStateListDrawable tinted.
 */
fun Context.tintStateListDrawable(drawableWrapped: Drawable?, @NonNull tintColorStateList: ColorStateList): Drawable? {
    return drawableWrapped?.let {
        // The drawable is mutated before the tint list is set for the same reason as in
        // tintDrawable.
        DrawableCompat.wrap(it.mutate()).also { wrapped ->
            DrawableCompat.setTintList(wrapped, tintColorStateList)
        }
    }
}

/**
 * Prints a readable distance in the unit corresponding the most of the format.
 */
fun Context.formatDistance(distance: Double?) = formatDistanceInternal(distance, null)

/**
 * Prints a readable distance in the unit corresponding the most of the format.
 * The distance corresponds to the one between this to use and the current user position.
 */
fun Context.formatDistanceFrom(distance: Double?) = formatDistanceInternal(distance, R.string.readable_distance_fromMe)

/**
 * Prints a readable distance in the unit corresponding the most of the format.
 * The distance corresponds to the total distance.
 */
fun Context.formatDistanceTotal(distance: Double?) = formatDistanceInternal(distance, R.string.readable_distance_total)

private fun Context.formatDistanceInternal(distance: Double?, @StringRes subFormat: Int?): String {
    // Negative distances get the same "unknown" text as null; the value is taken as kilometres, so
    // the branches below pick metres or kilometres from it.
    return distance?.takeIf { it >= 0 }?.let { distKm ->
        (
                if (distKm < 0.1) {
                    // Below 0.1 km the distance is rounded to the nearest 10 m: 0.047 km gives
                    // round(4.7) = 5, times 10 = 50 m.
                    getString(R.string.readable_distance_meters, Math.round(distKm.times(100)).times(10f))
                } else if (distKm < 1) {
                    // From 0.1 km up to 1 km it is rounded to the nearest 100 m: 0.46 km gives
                    // round(4.6) = 5, times 100 = 500 m.
                    getString(R.string.readable_distance_meters, Math.round(distKm.times(10)).times(100f))
                } else {
                    getString(R.string.readable_distance_kilometers, distKm)
                }
                ).let {
            // When a sub-format is given, the distance text built above is passed into it as its
            // argument; otherwise the text is returned unchanged.
            subFormat?.let { it1 ->
                getString(it1, it)
            } ?: it
        }
    } ?: getString(R.string.readable_distance_unknown)
}

/**
 * Prints the meters expressed distance in meters, or in kilometers above 999 meters.
 */
fun Context.printReadableDistance(distance: Int): String {
    // Unlike formatDistanceInternal, this input is in metres: 1500 becomes 1.5 km, while 999 stays
    // as 999 m.
    return if (distance > 999) {
        getString(R.string.readable_distance_kilometers, distance.div(1000f))
    } else {
        getString(R.string.readable_distance_meters, distance.toFloat())
    }
}

/**
 *  Prints a readable duration thanks to its int [duration] in minutes.
 *
 *  @param duration duration in minutes
 */
fun Context.formatDuration(duration: Int?): String {
    return when {
        // Null and zero both give the "less" wording, which is checked before the negative case so
        // zero never reads as unknown.
        duration == null || duration == 0 -> getString(R.string.readable_duration_less)
        duration < 0 -> getString(R.string.readable_duration_unknown)
        // Whole hours get their own wording: 120 gives 2 hours, while 135 falls through to 2 hours
        // and 15 minutes.
        duration < 60 -> getString(R.string.readable_duration_min, duration)
        (duration % 60) == 0 -> getString(R.string.readable_duration_hours, duration.div(60))
        else -> getString(R.string.readable_duration_hoursAndMin, duration.div(60), duration % 60)
    }
}

/**
 *  Formats the date according the event to it.
 *
 *  @param eventDate date of the event
 *  @param format dateFormat to use
 */
fun Context.formatEventDate(eventDate: CriteriaWhen, format: SimpleDateFormat = DateFormats.FORMATS.fullDate) = when (eventDate) {
    is CriteriaWhen.SpecificDate -> eventDate.date.format(format)
    is CriteriaWhen.Night -> getString(R.string.readable_period_unknown)
    is CriteriaWhen.Daytime -> getString(R.string.readable_period_finished)
    else -> getString(R.string.readable_period_inProgress) // CriteriaWhen.Anytime
}

/**
 *  Formats the data size in a readable format like when size cross 1024 the next size measure is printed.
 *
 *  @param bytes size-int to format
 */
fun Context.formatDataSize(bytes: Int): String {
    val tokens = listOf(
            R.string.readable_dataSize_bytes,
            R.string.readable_dataSize_kiloBytes,
            R.string.readable_dataSize_megaBytes,
            R.string.readable_dataSize_gigaBytes
    )
    val kilo = 1024.0
    var convertedValue = bytes.toDouble()
    var multiplyFactor = 0

    // The loop stops at the last unit, so sizes past the gigabyte range stay in gigabytes. The
    // comparison is strict, so exactly 1024 bytes stays at 1024 bytes instead of 1 kilobyte. For
    // example, 3 145 728 is divided twice and gives 3.0 megabytes.
    while (convertedValue > kilo && multiplyFactor < tokens.lastIndex) {
        convertedValue /= kilo
        multiplyFactor++
    }

    return getString(tokens[multiplyFactor], convertedValue)
}

/**
 * Shows the specified geographical position on the Google map application if available.
 * Requests for the direction to here.
 *
 * @param latitude = latitude of the placemark to reach
 * @param longitude = longitude of the placemark to reach
 * @param destinationName name of the position to display
 */
fun Context.showDirections(latitude: Double, longitude: Double, destinationName: String? = null) {
    // The 0,0 centre with a q query asks the maps app to search for the coordinates; when a name
    // is given it is added in brackets as the label.
    val strUri = "geo:0,0?q=$latitude,$longitude" + destinationName?.let { "($it)" }.orEmpty()
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(strUri)).apply {
        // NEW_TASK lets this start from a context that is not an activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The intent is tied to the Google Maps package, so if that app is missing it does not
        // resolve and the toast is shown instead.
        setPackage("com.google.android.apps.maps")
    }

    // Checking resolveActivity first keeps startActivity from throwing when no app handles the
    // intent.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        Toast.makeText(this, R.string.common_impossible_action, Toast.LENGTH_SHORT).show()
    }
}

fun Context.callPhone(phone: String) {
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:$phone")
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        Toast.makeText(this, R.string.common_impossible_action, Toast.LENGTH_SHORT).show()
    }
}

fun Context.launchBrowser(url: String) {
    // Empty input does nothing at all, not even the failure toast.
    if (!TextUtils.isEmpty(url)) {
        // Text with no http or https prefix gets an http prefix, so a bare host like example.org
        // can still be parsed into a URI a browser accepts.
        val realUrlStr = if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            "http://$url"
        } else {
            url
        }

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(realUrlStr)
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(this, R.string.common_impossible_action, Toast.LENGTH_SHORT).show()
        }
    }
}


fun Context.sendEmail(receiver: String, subject: CharSequence? = null, text: CharSequence? = null, streamUri: Uri? = null) {
    // ACTION_SENDTO with a mailto URI limits the choice to email apps. Subject and body are added
    // only when they are non-empty.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${receiver}")).apply {
        // flags is assigned, not added to, so NEW_TASK replaces any flags already on the intent.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (!TextUtils.isEmpty(subject)) {
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        if (!TextUtils.isEmpty(text)) {
            putExtra(Intent.EXTRA_TEXT, text)
        }
        if (streamUri != null) {
            putExtra(Intent.EXTRA_STREAM, streamUri)
        }
    }

    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        Toast.makeText(this, R.string.common_impossible_action, Toast.LENGTH_SHORT).show()
    }
}

fun Context.showWifiSettings() {
    val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        Toast.makeText(this, R.string.common_impossible_action, Toast.LENGTH_SHORT).show()
    }
}

fun Context.getDimensionPixelSize(@DimenRes dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)

fun Context.hasDeviceARSensors(): Boolean {
    // The rotation vector sensor is the one treated as required for AR here; devices without it
    // report false.
    return (getSystemService(Context.SENSOR_SERVICE) as SensorManager)
            .getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null
}

/**
 * defaultDisplay and getSize are deprecated on newer API levels but still used here. The size may
 * leave out system decoration areas.
 */
@Suppress("deprecation")
fun Context.getScreenSize(): Point {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val size = Point()
    display.getSize(size)
    return size
}

fun Context.hasDeviceCamera(): Boolean {
    return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
}

fun Context.showToast(@StringRes resId: Int, deration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, resId, deration).show()
}

fun Context.showToast(text: String, deration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, text, deration).show()
}

/**
 *  Shares the text message.
 *
 * @param text the message to send   (eg.: "This poi is very interesting")
 */
fun Context.shareText(text: String) {
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    // The chooser always shows the app picker, even when a default app for sending text exists.
    startActivity(Intent.createChooser(sendIntent, getString(R.string.share_title)))
}

/**
 *  Shares the text message in the specific format and the first image url of the [PoiEntity].
 * @param poiEntity the poi to share
 */
fun Context.sharePoi(poiEntity: PoiEntity) {
    val shareMessage = getString(R.string.share_message, poiEntity.title)
    this.shareTextWithSubject(shareMessage, poiEntity.photos?.firstOrNull()?.url)
}

/**
 *  Shares the text message in the specific format and the first image url of the [PartnerEntity].
 * @param partnerEntity the partner to share
 */
fun Context.sharePartner(partnerEntity: PartnerEntity) {
    val shareMessage = getString(R.string.share_message, partnerEntity.title)
    this.shareTextWithSubject(shareMessage, partnerEntity.photos.firstOrNull()?.url)
}

/**
 *  Shares the text message in the specific format and the first image url of the [TourEntity].
 * @param tourEntity the tour
 */
fun Context.shareTour(tourEntity: TourEntity) {
    val shareMessage = getString(R.string.share_message, tourEntity.title)
    this.shareTextWithSubject(shareMessage, tourEntity.photos?.firstOrNull()?.url)
}

/**
 *  Shares the text message followed by the image url, if any.
 * @param shareMessage the message to share
 */
private fun Context.shareTextWithSubject(shareMessage: String, imageUrl: String?) {
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        // The image URL, if any, is added to the message text after a space, not attached as a
        // file.
        putExtra(Intent.EXTRA_TEXT, if (imageUrl != null) "$shareMessage $imageUrl" else shareMessage)
    }
    startActivity(Intent.createChooser(sendIntent, getString(R.string.share_title)))
}

/**
 *  Opens the Twitter application or the browser to start a tweet activity with the specified text.
 *
 * @param text the text to share
 */
fun Context.shareTwitterMessage(text: String) {
    val tweetAction = Intent().apply {
        action = Intent.ACTION_VIEW
        // The text is made URL-safe with urlEncode before going into the tweet query. There is no
        // resolveActivity check, so startActivity throws if nothing handles the URL.
        data = "https://www.twitter.com/intent/tweet?text=${text.urlEncode()}".toUri()
    }
    this.startActivity(tweetAction)
}

/**
 * One colour is applied to the widgets, the links and all three button colours.
 */
fun MaterialDialog.Builder.accentColor(accentColor: Int): MaterialDialog.Builder {
    this.widgetColor(accentColor)
    this.positiveColor(accentColor)
    this.linkColor(accentColor)
    this.neutralColor(accentColor)
    this.negativeColor(accentColor)
    return this
}

/**
 * Formats the opening status for the given [criteriaWhen] period.
 *
 * @param criteriaWhen the period criteria
 * @param isOpen whether the open or the closed wording is used
 * @return the formatted string
 */
fun Context.formatOpen(criteriaWhen: DayPeriod, isOpen: Boolean) = if (criteriaWhen == DayPeriod.NO_MATTER || criteriaWhen == DayPeriod.NOW) (if (isOpen) getString(R.string.opening_open_now) else getString(R.string.opening_close_now)) else getString(
		if (isOpen) R.string.opening_open_when else R.string.opening_close_when, getString(WhenWording.whenWordingRes(criteriaWhen)))
