/*
 * Immutable snapshot of a countdown: the total and remaining time in milliseconds, with display
 * text and a progress fraction derived from them. The text is computed once at construction, while
 * progress is recomputed on each call.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.step;

import app.shared.core.format.TimeFormatter;

/**
 * Representation of the chronometer value to display to the user.
 * @property totalTimeMillis the total time given to the user, in milliseconds.
 * @property remainingTimeMillis the remaining time before the timeout, in milliseconds
 */
public final class ChronoValue {

    private final long totalTimeMillis;
    private final long remainingTimeMillis;
    /**
     * Derived from remainingTimeMillis alone and excluded from equals, hashCode and toString.
     */
    private final String formattedTime;

    public ChronoValue(long totalTimeMillis, long remainingTimeMillis){
        this.totalTimeMillis = totalTimeMillis;
        this.remainingTimeMillis = remainingTimeMillis;
        // Whole seconds by integer division, so 61999 ms becomes 61 before formatting; negative
        // values are not clamped.
        this.formattedTime = TimeFormatter.format((int) (remainingTimeMillis / 1000));
    }

    public final String getFormattedTime() {
        return formattedTime;
    }

    public final float getProgress(){
        // Returns the remaining share of the total, clamped to 0..1. For example, total 60000 and
        // remaining 15000 give 0.25. A non-positive total or remaining gives 0, and remaining
        // above total gives 1.
        if(totalTimeMillis <= 0 || remainingTimeMillis <= 0){
            return 0f;
        }
        if(remainingTimeMillis > totalTimeMillis){
            return 1f;
        }
        return (float)remainingTimeMillis/(float)totalTimeMillis;
    }

    public final long getRemainingTimeMillis() {
        return remainingTimeMillis;
    }

    /**
     * Copy with default values: each bit of the mask keeps the matching value of the source.
     */
    public static ChronoValue copy$default(ChronoValue chronoValue, long totalTimeMillis, long remainingTimeMillis, int mask, Object marker) {
        // Example: mask 1 with arguments (0, 5000) keeps the source total and takes 5000 as the
        // remaining time; the marker is ignored.
        return chronoValue.copy((mask & 1) != 0 ? chronoValue.totalTimeMillis : totalTimeMillis,
                (mask & 2) != 0 ? chronoValue.remainingTimeMillis : remainingTimeMillis);
    }

    public final ChronoValue copy(long totalTimeMillis, long remainingTimeMillis) {
        return new ChronoValue(totalTimeMillis, remainingTimeMillis);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ChronoValue) {
                ChronoValue other = (ChronoValue) o;
                if (totalTimeMillis == other.totalTimeMillis && remainingTimeMillis == other.remainingTimeMillis) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XOR of its high and low 32 bits before the two are
        // combined with 31.
        return (int) (totalTimeMillis ^ totalTimeMillis >>> 32) * 31 + (int) (remainingTimeMillis ^ remainingTimeMillis >>> 32);
    }

    @Override
    public String toString() {
        return "ChronoValue(totalTimeMillis=" + totalTimeMillis + ", remainingTimeMillis=" + remainingTimeMillis + ")";
    }

}
