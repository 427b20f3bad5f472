/*
 * Contract for anything that holds a list of opening periods: which opening applies to a date,
 * whether it is open in a time range, and which status to show. DefaultImpls holds the shared
 * bodies as static methods that take the instance as $this and pass its getOpenings() list to an
 * OpeningKt function. An implementer therefore only supplies the list and forwards each call.
 */
package fr.galmezo.apptourism.domain.model.opening;

import fr.galmezo.apptourism.domain.model.CriteriaWhen;

import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface Openable {
    List<OpeningEntity> getOpenings();

    @NotNull
    OpeningEntity getOpeningForDate(@NotNull Date date);

    boolean isOpenBetween(@NotNull Date start, @NotNull Date end);

    @NotNull
    CriteriaWhen eventStartToDisplay(@NotNull Date date);

    public static final class DefaultImpls {
        @NotNull
        public static CriteriaWhen eventStartToDisplay(Openable $this, @NotNull Date date) {
            return OpeningKt.getOpeningStatus($this.getOpenings(), date);
        }

        // Default-argument entry point: the date defaults to now when bit 1 of the mask is set.
        public static CriteriaWhen eventStartToDisplay$default(Openable $this, Date date, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: eventStartToDisplay");
            }
            // The mask lets a caller leave out the date. Whenever bit 1 is set, any date passed in
            // is ignored and the current time is used instead.
            return $this.eventStartToDisplay((mask & 1) != 0 ? new Date() : date);
        }

        @NotNull
        public static OpeningEntity getOpeningForDate(Openable $this, @NotNull Date date) {
            return OpeningKt.findNextOpening($this.getOpenings(), date);
        }

        public static boolean isOpenBetween(Openable $this, @NotNull Date start, @NotNull Date end) {
            return OpeningKt.hasOpeningBetween($this.getOpenings(), start, end);
        }
    }
}
