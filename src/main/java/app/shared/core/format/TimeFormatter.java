/*
 * Turns a count of seconds into clock-style text, clamping negative counts to zero first.
 * formatDuration adds an hour field only from 3600 seconds up, and below that it hands over to
 * format.
 */
package app.shared.core.format;

import java.util.Locale;

/**
 * Formats durations given in whole seconds for the ludic screens.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /**
     * Chronometer text, minutes and seconds: 75 gives "01:15". A negative time, once the
     * chronometer has run out, shows as "00:00".
     */
    public static String format(int seconds) {
        int time = Math.max(0, seconds);
        // Minutes are not capped at 59, so 6000 seconds gives "100:00". Locale.ROOT keeps the
        // digits ASCII whatever the device locale.
        return String.format(Locale.ROOT, "%02d:%02d", time / 60, time % 60);
    }

    /**
     * Duration text, with the hours only when there are some: 125 gives "02:05" and 3725 gives
     * "1:02:05".
     */
    public static String formatDuration(int seconds) {
        int time = Math.max(0, seconds);
        int hours = time / 3600;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, time % 3600 / 60, time % 60);
        }
        return format(time);
    }
}
