/*
 * Date helpers built on Calendar. Most of them convert the Date through toCalendar, read or change
 * calendar fields, and write the instant back with updateFromCalendar, so several functions mutate
 * the receiver in place. Long.noValue marks a missing time, and isValidTimestamp and isExpired
 * both reject it. Calendar fields are passed as raw constant numbers and are all resolved in the
 * default time zone.
 */
@file:JvmName("DateExtensionsKt")

package app.core.util

import fr.galmezo.apptourism.domain.model.HourMinute
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * Moves this Date in place to the given Calendar.DAY_OF_WEEK (1 is Sunday) within the same
 * week, under the default locale's week rules.
 */
fun Date.setDayOfWeek(day: Int) {
    val calendar = toCalendar()
    // Field 7 is DAY_OF_WEEK; the other fields are kept, so the time of day does not change.
    calendar.set(7, day)
    updateFromCalendar(calendar)
}

fun Date.format(format: SimpleDateFormat): String = format.format(this)

/**
 * A null date gives null and is never formatted.
 */
fun Date?.formatOrNull(format: SimpleDateFormat): String? = this?.let { format.format(it) }

fun Date.getHourMinute(): HourMinute {
    // Uses Calendar.getInstance rather than toCalendar; both take the default time zone, so the
    // hour and minute read are local.
    val calendar = Calendar.getInstance().apply { time = this@getHourMinute }
    return CalendarExtensionsKt.getHourMinute(calendar)
}

/**
 * Uses the default time zone and locale, so the first day of the week follows the locale.
 */
fun Date.toCalendar(): Calendar {
    val calendar = GregorianCalendar(Locale.getDefault())
    calendar.time = this
    return calendar
}

fun Date.isFirstDayOfYear(): Boolean {
    val calendar = toCalendar()
    // Field 5 is DAY_OF_MONTH; month 0 is January.
    return calendar.get(5) == 1 && calendar.get(2) == 0
}

fun Date.isLastDayOfYear(): Boolean {
    val calendar = toCalendar()
    // Month 11 is December.
    return calendar.get(5) == 31 && calendar.get(2) == 11
}

/**
 * Null, or the no-value timestamp, counts as expired. Otherwise it is expired once now passes
 * time + duration; reaching exactly that moment is not yet expired.
 */
fun Date?.isExpired(expirationDurationInMs: Long): Boolean {
    // Example: a time of 1000 with a duration of 500 is expired once currentTimeMillis reaches
    // 1501. The isValidTimestamp check keeps a -1 marker from ever being compared.
    return this == null || !isValidTimestamp(this) || System.currentTimeMillis() > time + expirationDurationInMs
}

fun Date.isSameDay(date2: Date): Boolean {
    val cal1 = Calendar.getInstance()
    cal1.time = this
    val cal2 = Calendar.getInstance()
    cal2.time = date2
    // Era, year and day of year must all match, in the default time zone.
    return cal1.get(0) == cal2.get(0) && cal1.get(1) == cal2.get(1) && cal1.get(6) == cal2.get(6)
}

/**
 * Null, or a time equal to the no-value marker, is not valid.
 */
fun isValidTimestamp(date: Date?): Boolean {
    return date != null && date.time != Long.noValue()
}

/**
 * Mutates the calendar that is passed in and returns a new Date; the receiver is not changed.
 */
fun Date.toEndOfDay(calendar: Calendar): Date {
    return calendar.run {
        time = this@toEndOfDay
        CalendarExtensionsKt.toEndOfDay(this)
        time
    }
}

/**
 * Takes the same steps as toEndOfDay but goes through CalendarExtensionsKt.toStartOfDay, so the
 * passed calendar is left at the start of that day.
 */
fun Date.toStartOfDay(calendar: Calendar): Date {
    return calendar.run {
        time = this@toStartOfDay
        CalendarExtensionsKt.toStartOfDay(this)
        time
    }
}

/**
 * Moves the Date forward by dayOfYear days, then sets the time of day. It mutates the receiver
 * in place.
 */
fun Date.updateDayAndTime(
        // Bit i of mask replaces the i-th argument with 0; for example, mask 6 zeroes the hour and the
        // minute.
        day: Int = 0, hour: Int = 0, minute: Int = 0, seconds: Int = 0, milliseconds: Int = 0) {
    val calendar = toCalendar()
    val currentDayDoy = calendar.get(6)
    // Read before any field changes, so it is the length of the current year, 365 or 366 days.
    val oldYearMax = calendar.getActualMaximum(6)
    val newDayOfYear = currentDayDoy + day
    // Example: day 360 + 10 in a 365-day year gives 370. That is over the maximum, so the result
    // is day 5 of the next year. Only one rollover is handled, and it assumes dayOfYear is not
    // negative.
    if (newDayOfYear > oldYearMax) {
        // Roll over into the next year
        calendar.set(1, calendar.get(1) + 1)
        calendar.set(6, newDayOfYear - oldYearMax)
    } else {
        calendar.set(6, newDayOfYear)
    }

    // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Each is set outright, so
    // passing zeros gives midnight of the new day.
    calendar.set(11, hour)
    calendar.set(12, minute)
    calendar.set(13, seconds)
    calendar.set(14, milliseconds)
    updateFromCalendar(calendar)
}

/**
 * Copies the calendar's instant into this mutable Date.
 */
fun Date.updateFromCalendar(calendar: Calendar) {
    time = calendar.timeInMillis
}
