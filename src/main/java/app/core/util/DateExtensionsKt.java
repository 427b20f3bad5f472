package app.core.util;

import fr.galmezo.apptourism.domain.model.HourMinute;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DateExtensionsKt {
   /**
    * Moves this Date in place to the given Calendar.DAY_OF_WEEK (1 is Sunday) within the same
    * week, under the default locale's week rules.
    */
   public static final void setDayOfWeek(Date $this$dayOfWeek, int day) {
      Intrinsics.checkNotNullParameter($this$dayOfWeek, "$this$dayOfWeek");
      Calendar calendar = toCalendar($this$dayOfWeek);
      calendar.set(7, day);
      updateFromCalendar($this$dayOfWeek, calendar);
   }

   public static final String format(Date $this$format, SimpleDateFormat format) {
      Intrinsics.checkNotNullParameter($this$format, "$this$format");
      Intrinsics.checkNotNullParameter(format, "format");
      String formatted = format.format($this$format);
      Intrinsics.checkNotNullExpressionValue(formatted, "format.format(this)");
      return formatted;
   }

   /**
    * A null date gives null and is never formatted.
    */
   public static final String formatOrNull(Date $this$formatOrNull, SimpleDateFormat format) {
      Intrinsics.checkNotNullParameter(format, "format");
      return $this$formatOrNull != null ? format.format($this$formatOrNull) : null;
   }

   public static final HourMinute getHourMinute(Date $this$getHourMinute) {
      Intrinsics.checkNotNullParameter($this$getHourMinute, "$this$getHourMinute");
      Calendar calendar = Calendar.getInstance();
      calendar.setTime($this$getHourMinute);
      Intrinsics.checkNotNullExpressionValue(calendar, "Calendar.getInstance().a\u2026me = this@getHourMinute }");
      return CalendarExtensionsKt.getHourMinute(calendar);
   }

   /**
    * Uses the default time zone and locale, so the first day of the week follows the locale.
    */
   public static final Calendar toCalendar(Date $this$initCalendar) {
      Intrinsics.checkNotNullParameter($this$initCalendar, "$this$initCalendar");
      Calendar calendar = new GregorianCalendar(Locale.getDefault());
      calendar.setTime($this$initCalendar);
      return calendar;
   }

   public static final boolean isFirstDayOfYear(Date $this$isFirstDayOfYear) {
      Intrinsics.checkNotNullParameter($this$isFirstDayOfYear, "$this$isFirstDayOfYear");
      Calendar calendar = toCalendar($this$isFirstDayOfYear);
      // Field 5 is DAY_OF_MONTH; month 0 is January.
      return calendar.get(5) == 1 && calendar.get(2) == 0;
   }

   public static final boolean isLastDayOfYear(Date $this$isLastDayOfYear) {
      Intrinsics.checkNotNullParameter($this$isLastDayOfYear, "$this$isLastDayOfYear");
      Calendar calendar = toCalendar($this$isLastDayOfYear);
      // Month 11 is December.
      return calendar.get(5) == 31 && calendar.get(2) == 11;
   }

   /**
    * Null, or the no-value timestamp, counts as expired. Otherwise it is expired once now passes
    * time + duration; reaching exactly that moment is not yet expired.
    */
   public static final boolean isExpired(Date $this$isExpired, long expirationDurationInMs) {
      boolean expired;
      if ($this$isExpired != null && isValidTimestamp($this$isExpired) && System.currentTimeMillis() <= $this$isExpired.getTime() + expirationDurationInMs) {
         expired = false;
      } else {
         expired = true;
      }

      return expired;
   }

   public static final boolean isSameDay(Date $this$isSameDay, Date date2) {
      Intrinsics.checkNotNullParameter($this$isSameDay, "$this$isSameDay");
      Intrinsics.checkNotNullParameter(date2, "date2");
      Calendar cal1 = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(cal1, "cal1");
      cal1.setTime($this$isSameDay);
      Calendar cal2 = Calendar.getInstance();
      Intrinsics.checkNotNullExpressionValue(cal2, "cal2");
      cal2.setTime(date2);
      boolean sameDay;
      // Era, year and day of year must all match, in the default time zone.
      if (cal1.get(0) == cal2.get(0) && cal1.get(1) == cal2.get(1) && cal1.get(6) == cal2.get(6)) {
         sameDay = true;
      } else {
         sameDay = false;
      }

      return sameDay;
   }

   /**
    * Null, or a time equal to the no-value marker, is not valid.
    */
   public static final boolean isValidTimestamp(Date $this$isValidTimestamp) {
      boolean valid;
      if ($this$isValidTimestamp != null && $this$isValidTimestamp.getTime() != MissingValueKt.noValue(kotlin.jvm.internal.LongCompanionObject.INSTANCE)) {
         valid = true;
      } else {
         valid = false;
      }

      return valid;
   }

   /**
    * Mutates the calendar that is passed in and returns a new Date; the receiver is not changed.
    */
   public static final Date toEndOfDay(Date $this$toEndOfDay, Calendar calendar) {
      Intrinsics.checkNotNullParameter($this$toEndOfDay, "$this$toEndOfDay");
      Intrinsics.checkNotNullParameter(calendar, "calendar");
      calendar.setTime($this$toEndOfDay);
      CalendarExtensionsKt.toEndOfDay(calendar);
      Date time = calendar.getTime();
      Intrinsics.checkNotNullExpressionValue(time, "calendar.run {\n        t\u2026fDay()\n        time\n    }");
      return time;
   }

   public static final Date toStartOfDay(Date $this$toStartOfDay, Calendar calendar) {
      Intrinsics.checkNotNullParameter($this$toStartOfDay, "$this$toStartOfDay");
      Intrinsics.checkNotNullParameter(calendar, "calendar");
      calendar.setTime($this$toStartOfDay);
      CalendarExtensionsKt.toStartOfDay(calendar);
      Date time = calendar.getTime();
      Intrinsics.checkNotNullExpressionValue(time, "calendar.run {\n        t\u2026fDay()\n        time\n    }");
      return time;
   }

   /**
    * Moves the Date forward by dayOfYear days, then sets the time of day. It mutates the receiver
    * in place.
    */
   public static final void updateDayAndTime(Date $this$update, int dayOfYear, int hour, int minute, int seconds, int milliseconds) {
      Intrinsics.checkNotNullParameter($this$update, "$this$update");
      Calendar calendar = toCalendar($this$update);
      int currentDayDoy = calendar.get(6);
      int oldYearMax = calendar.getActualMaximum(6);
      int newDayOfYear = currentDayDoy + dayOfYear;
      // Example: day 360 + 10 in a 365-day year gives 370. That is over the maximum, so the result
      // is day 5 of the next year. Only one rollover is handled, and it assumes dayOfYear is not
      // negative.
      if (newDayOfYear > oldYearMax) {
         // Roll over into the next year
         calendar.set(1, calendar.get(1) + 1);
         calendar.set(6, newDayOfYear - oldYearMax);
      } else {
         calendar.set(6, newDayOfYear);
      }

      calendar.set(11, hour);
      calendar.set(12, minute);
      calendar.set(13, seconds);
      calendar.set(14, milliseconds);
      updateFromCalendar($this$update, calendar);
   }

   /**
    * Bit i of mask replaces the i-th argument with 0; for example, mask 6 zeroes the hour and the
    * minute.
    */
   public static void updateDayAndTime$default(Date date, int dayOfYear, int hour, int minute, int seconds, int milliseconds, int mask, Object marker) {
      if ((mask & 1) != 0) {
         dayOfYear = 0;
      }

      if ((mask & 2) != 0) {
         hour = 0;
      }

      if ((mask & 4) != 0) {
         minute = 0;
      }

      if ((mask & 8) != 0) {
         seconds = 0;
      }

      if ((mask & 16) != 0) {
         milliseconds = 0;
      }

      updateDayAndTime(date, dayOfYear, hour, minute, seconds, milliseconds);
   }

   /**
    * Copies the calendar's instant into this mutable Date.
    */
   public static final void updateFromCalendar(Date $this$updateFromCalendar, Calendar calendar) {
      Intrinsics.checkNotNullParameter($this$updateFromCalendar, "$this$updateFromCalendar");
      Intrinsics.checkNotNullParameter(calendar, "calendar");
      $this$updateFromCalendar.setTime(calendar.getTimeInMillis());
   }
}
