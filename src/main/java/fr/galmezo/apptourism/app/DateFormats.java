/*
 * Exposes four shared SimpleDateFormat patterns through one Formatters instance, reachable as the
 * constant FORMATS.
 */
package fr.galmezo.apptourism.app;

import java.text.SimpleDateFormat;

public interface DateFormats {
    final class Formatters {
        static final Formatters INSTANCE = new Formatters();
        private Formatters() {}

        /**
         * Each format is built once with the default locale, so month names follow the device
         * language. dd pads the day to two digits, MMMM gives the full month name, MMM its short
         * form and yyyy the year.
         */
        private static final SimpleDateFormat fullDate = new SimpleDateFormat("dd MMMM yyyy");
        private static final SimpleDateFormat dayMonth = new SimpleDateFormat("dd MMMM");
        private static final SimpleDateFormat shortDayMonth = new SimpleDateFormat("dd MMM");
        private static final SimpleDateFormat year = new SimpleDateFormat("yyyy");

        public final SimpleDateFormat getFullDate() {
            return fullDate;
        }

        public final SimpleDateFormat getShortDayMonth() {
            return shortDayMonth;
        }

        public final SimpleDateFormat getYear() {
            return year;
        }

        public final SimpleDateFormat getDayMonth() {
            return dayMonth;
        }
    }

    final Formatters FORMATS = Formatters.INSTANCE;
}
