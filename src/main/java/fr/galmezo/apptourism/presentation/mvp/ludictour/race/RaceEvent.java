/*
 * Models the screens of a race step as immutable value objects that a presenter builds and a view
 * renders. Each of the four final nested types carries a ChronoValue plus the data of its screen.
 * Each compares, hashes and prints by value, so two events with equal fields are interchangeable.
 * Two of them offer a copy method, plus a static form taking a mask that picks which fields come
 * from the source, to build a changed event from an existing one.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.race;

import java.util.Objects;

import fr.galmezo.apptourism.presentation.mvp.ludictour.step.ChronoValue;

/**
 * Closed family of race step screens: the description before the start, the directions to the
 * current point, a reached point waiting for the next one, and the result; the private constructor
 * limits subclasses to these.
 */
public abstract class RaceEvent {

  private RaceEvent() {
  }

  /**
   * Description of the race shown before it starts, with the timer of the first point.
   */
  public static final class DescriptionEvent extends RaceEvent {
    /**
     * Both fields may be null; equals and hashCode handle that.
     */
    private final String description;
    private final ChronoValue chronoValue;

    public DescriptionEvent(String description, ChronoValue chronoValue) {
      super();
      this.description = description;
      this.chronoValue = chronoValue;
    }

    public final String getDescription() {
      return description;
    }

    public final ChronoValue getChronoValue() {
      return chronoValue;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      // instanceof is enough because the class is final, so no subclass can make equality
      // one-sided.
      if (!(o instanceof DescriptionEvent)) {
        return false;
      }
      DescriptionEvent other = (DescriptionEvent) o;
      return Objects.equals(description, other.description) && Objects.equals(chronoValue, other.chronoValue);
    }

    @Override
    public int hashCode() {
      // Null fields hash as 0, matching equals, which treats two nulls as equal.
      int result = description != null ? description.hashCode() : 0;
      return result * 31 + (chronoValue != null ? chronoValue.hashCode() : 0);
    }

    @Override
    public String toString() {
      // Prints every field by name; a null field appears as null.
      return "DescriptionEvent(description=" + description + ", chronoValue=" + chronoValue + ")";
    }
  }

  /**
   * Directions to the current point, with the point chronometer.
   */
  public static final class PointDirectionsEvent extends RaceEvent {
    private final ChronoValue chronoValue;
    private final RaceStepState directions;

    public PointDirectionsEvent(ChronoValue chronoValue, RaceStepState directions) {
      super();
      this.chronoValue = chronoValue;
      this.directions = directions;
    }

    public final ChronoValue getChronoValue() {
      return chronoValue;
    }

    public final RaceStepState getDirections() {
      return directions;
    }

    /**
     * Takes every field; the static form below fills some of them from the source by mask.
     */
    public final PointDirectionsEvent copy(ChronoValue chronoValue, RaceStepState directions) {
      return new PointDirectionsEvent(chronoValue, directions);
    }

    /**
     * Copy with default values: bit 1 of the mask keeps the chrono value of the source, bit 2 its
     * directions. The marker argument is never read.
     */
    public static PointDirectionsEvent copy(PointDirectionsEvent event, ChronoValue chronoValue, RaceStepState directions, int mask, Object marker) {
      // Example: mask 1 with new directions keeps the old chrono value and takes the new
      // directions; mask 3 returns an equal copy.
      return event.copy((mask & 1) != 0 ? event.chronoValue : chronoValue,
          (mask & 2) != 0 ? event.directions : directions);
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof PointDirectionsEvent)) {
        return false;
      }
      PointDirectionsEvent other = (PointDirectionsEvent) o;
      return Objects.equals(chronoValue, other.chronoValue) && Objects.equals(directions, other.directions);
    }

    @Override
    public int hashCode() {
      int result = chronoValue != null ? chronoValue.hashCode() : 0;
      return result * 31 + (directions != null ? directions.hashCode() : 0);
    }

    @Override
    public String toString() {
      return "PointDirectionsEvent(chronoValue=" + chronoValue + ", directions=" + directions + ")";
    }
  }

  /**
   * A point was reached: index is the zero-based index of that point, and startNextInMillis the
   * time left before the chronometer of the next point starts.
   */
  public static final class PointReachedEvent extends RaceEvent {
    private final ChronoValue chronoValue;
    /**
     * The caller supplies index; it is not checked against any range here.
     */
    private final int index;
    private final long startNextInMillis;

    public PointReachedEvent(ChronoValue chronoValue, int index, long startNextInMillis) {
      super();
      this.chronoValue = chronoValue;
      this.index = index;
      this.startNextInMillis = startNextInMillis;
    }

    public final ChronoValue getChronoValue() {
      return chronoValue;
    }

    public final int getIndex() {
      return index;
    }

    public final long getStartNextInMillis() {
      return startNextInMillis;
    }

    public final PointReachedEvent copy(ChronoValue chronoValue, int index, long startNextInMillis) {
      return new PointReachedEvent(chronoValue, index, startNextInMillis);
    }

    /**
     * Copy with default values: bits 1, 2 and 4 of the mask keep the chrono value, the index and
     * the remaining time of the source. The marker argument is never read.
     */
    public static PointReachedEvent copy(PointReachedEvent event, ChronoValue chronoValue, int index, long startNextInMillis, int mask, Object marker) {
      // Example: mask 6 with a new chrono value keeps the source index and startNextInMillis and
      // takes only the chrono value; mask 0 takes all three arguments.
      return event.copy((mask & 1) != 0 ? event.chronoValue : chronoValue,
          (mask & 2) != 0 ? event.index : index,
          (mask & 4) != 0 ? event.startNextInMillis : startNextInMillis);
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof PointReachedEvent)) {
        return false;
      }
      PointReachedEvent other = (PointReachedEvent) o;
      // The primitives compare with ==; only the chrono value may be null.
      return Objects.equals(chronoValue, other.chronoValue) && index == other.index
          && startNextInMillis == other.startNextInMillis;
    }

    @Override
    public int hashCode() {
      int result = chronoValue != null ? chronoValue.hashCode() : 0;
      result = result * 31 + index;
      // The long is folded into an int by xoring its high and low halves, as Long.hashCode does;
      // for 5000 the high half is 0, so the fold gives 5000.
      return result * 31 + (int) (startNextInMillis ^ startNextInMillis >>> 32);
    }

    @Override
    public String toString() {
      return "PointReachedEvent(chronoValue=" + chronoValue + ", index=" + index + ", startNextInMillis="
          + startNextInMillis + ")";
    }
  }

  /**
   * Result of the whole race, with the chronometer left at its end.
   */
  public static final class ResultEvent extends RaceEvent {
    private final ChronoValue chronoValue;
    private final boolean success;

    public ResultEvent(ChronoValue chronoValue, boolean success) {
      super();
      this.chronoValue = chronoValue;
      this.success = success;
    }

    public final ChronoValue getChronoValue() {
      return chronoValue;
    }

    public final boolean getSuccess() {
      return success;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof ResultEvent)) {
        return false;
      }
      ResultEvent other = (ResultEvent) o;
      return Objects.equals(chronoValue, other.chronoValue) && success == other.success;
    }

    @Override
    public int hashCode() {
      int result = chronoValue != null ? chronoValue.hashCode() : 0;
      // success adds 1 or 0, so two results with the same chrono value but opposite outcomes hash
      // differently.
      return result * 31 + (success ? 1 : 0);
    }

    @Override
    public String toString() {
      return "ResultEvent(chronoValue=" + chronoValue + ", success=" + success + ")";
    }
  }
}
