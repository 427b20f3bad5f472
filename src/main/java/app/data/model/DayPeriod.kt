/*
 * Enumerates day periods stored as integer codes and turns each into a start and end Date interval
 * around a reference date. toInterval dispatches to a private range builder in the companion. Each
 * builder clones the reference date and adjusts the clones in place with updateDayAndTime and
 * setDayOfWeek, so the caller's Date object is not modified. fromCode maps stored codes back to
 * constants.
 */
package app.data.model

import app.core.util.setDayOfWeek
import app.core.util.updateDayAndTime
import java.util.Calendar
import java.util.Date

/**
 * code is the value fromCode matches on; codes must stay unique, since fromCode returns the first
 * constant whose code is equal.
 */
enum class DayPeriod(val code: Int) {
    NO_MATTER(0),
    NOW(1),
    MORNING(2),
    NOON(3),
    AFTERNOON(4),
    EVENING(5),
    TOMORROW(6),
    WEEKEND(7);

    data class Interval(val startDate: Date, val endDate: Date)

    /**
     * A null date means the current time. NO_MATTER is the only constant that yields null instead
     * of an interval.
     */
    fun toInterval(date: Date? = null): Interval? {
        val now = date ?: Date()

        return when (this) {
            DayPeriod.NO_MATTER -> null
            DayPeriod.NOW -> nowRange(now)
            DayPeriod.MORNING -> morningRange(now)
            DayPeriod.NOON -> noonRange(now)
            DayPeriod.AFTERNOON -> afternoonRange(now)
            DayPeriod.EVENING -> eveningRange(now)
            DayPeriod.TOMORROW -> tomorrowRange(now)
            DayPeriod.WEEKEND -> weekendRange(now)
        }
    }

    companion object {

        /**
         * Same as NOW.toInterval() with no date: a zero-length interval at the present instant.
         */
        fun current(): Interval {
            return nowRange(Date())
        }

        /**
         * The same-day builders pass adjoining hour ranges: 3 to 11:59, 12 to 13:59, 14 to 17:59,
         * then evening from 18.
         */
        private fun afternoonRange(date: Date): Interval {
            val minDate = date.clone() as Date
            val maxDate = date.clone() as Date
            minDate.updateDayAndTime(hour = 14)
            maxDate.updateDayAndTime(hour = 17, minute = 59)
            return Interval(minDate, maxDate)
        }

        private fun eveningRange(date: Date): Interval {
            val minDate = date.clone() as Date
            val maxDate = date.clone() as Date
            minDate.updateDayAndTime(hour = 18)
            // Only the end bound passes day = 1, so unlike the other builders its end hour of 2 is
            // lower than its start hour of 18.
            maxDate.updateDayAndTime(day = 1, hour = 2, minute = 59)
            return Interval(minDate, maxDate)
        }

        private fun morningRange(date: Date): Interval {
            val minDate = date.clone() as Date
            val maxDate = date.clone() as Date
            minDate.updateDayAndTime(hour = 3)
            maxDate.updateDayAndTime(hour = 11, minute = 59)
            return Interval(minDate, maxDate)
        }

        private fun noonRange(date: Date): Interval {
            val minDate = date.clone() as Date
            val maxDate = date.clone() as Date
            minDate.updateDayAndTime(hour = 12)
            maxDate.updateDayAndTime(hour = 13, minute = 59)
            return Interval(minDate, maxDate)
        }

        // Start and end are the same instant (the same Date instance)
        private fun nowRange(date: Date): Interval {
            val minDate = date.clone() as Date
            return Interval(minDate, minDate)
        }

        private fun tomorrowRange(date: Date): Interval {
            val minDate = date.clone() as Date
            val maxDate = date.clone() as Date
            minDate.updateDayAndTime(day = 1)
            maxDate.updateDayAndTime(day = 1, hour = 23, minute = 59)
            return Interval(minDate, maxDate)
        }

        private fun weekendRange(date: Date): Interval {
            val minDate = date.clone() as Date
            val maxDate = date.clone() as Date
            minDate.updateDayAndTime()
            minDate.setDayOfWeek(Calendar.SATURDAY)
            maxDate.updateDayAndTime(hour = 23, minute = 59)
            maxDate.setDayOfWeek(Calendar.SUNDAY)
            return Interval(minDate, maxDate)
        }

        /**
         * Null or any unknown code falls back to NO_MATTER, so the result is never null;
         * fromCode(3) returns NOON.
         */
        fun fromCode(code: Int?): DayPeriod {
            return when (code) {
                DayPeriod.NO_MATTER.code -> DayPeriod.NO_MATTER
                DayPeriod.NOW.code -> DayPeriod.NOW
                DayPeriod.MORNING.code -> DayPeriod.MORNING
                DayPeriod.NOON.code -> DayPeriod.NOON
                DayPeriod.AFTERNOON.code -> DayPeriod.AFTERNOON
                DayPeriod.EVENING.code -> DayPeriod.EVENING
                DayPeriod.TOMORROW.code -> DayPeriod.TOMORROW
                DayPeriod.WEEKEND.code -> DayPeriod.WEEKEND
                else -> DayPeriod.NO_MATTER
            }
        }
    }
}
