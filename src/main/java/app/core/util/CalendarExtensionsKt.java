/*
 * Turns a Calendar into an HourMinute, and moves a Calendar in place to the first or last
 * millisecond of its own day without changing its date fields.
 */
package app.core.util;

import fr.galmezo.apptourism.domain.model.HourMinute;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarExtensionsKt {
   public static final HourMinute getHourMinute(Calendar $this$getHourMinute) {
      Intrinsics.checkNotNullParameter($this$getHourMinute, "$this$getHourMinute");
      // Fields 11 and 12 are Calendar.HOUR_OF_DAY and MINUTE, so 14:05 gives HourMinute(14, 5) on
      // the 24-hour clock.
      return new HourMinute($this$getHourMinute.get(11), $this$getHourMinute.get(12));
   }

   public static final void toEndOfDay(Calendar $this$toEndOfDay) {
      Intrinsics.checkNotNullParameter($this$toEndOfDay, "$this$toEndOfDay");
      // This sets 23:59:59.999, the last instant before the next day's midnight, which makes an
      // inclusive end of day.
      $this$toEndOfDay.set(11, 23);
      $this$toEndOfDay.set(12, 59);
      $this$toEndOfDay.set(13, 59);
      $this$toEndOfDay.set(14, 999);
   }

   public static final void toStartOfDay(Calendar $this$toStartOfDay) {
      Intrinsics.checkNotNullParameter($this$toStartOfDay, "$this$toStartOfDay");
      // This sets 00:00:00.000 of the same date.
      $this$toStartOfDay.set(11, 0);
      $this$toStartOfDay.set(12, 0);
      $this$toStartOfDay.set(13, 0);
      $this$toStartOfDay.set(14, 0);
   }
}
