/*
 * Holds the float scores of one item for each criterion, plus an optional event score and a
 * derived total. The total is computed on the first getScore call and kept by a Kotlin Lazy.
 * equals and hashCode cover the nine components but not the stored total.
 */
package fr.galmezo.apptourism.domain.model.scoring;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ItemScores {
    /**
     * Nullable, unlike the other components; null adds 0 to the total and 0 to the hash.
     */
    private Float event;

    // lazily computed overall score: the sum of the components, the event's when there is one
    private final Lazy scoreState = LazyKt.lazy(() -> this.open + this.transportDistance + this.transportLength
            + this.profile + this.desires + this.duration + this.highlight + this.weather + (this.event != null ? this.event : 0f));

    private float open;

    private float profile;

    private float duration;

    private float transportLength;

    private float transportDistance;

    private float highlight;

    private float desires;

    private float weather;

    /**
     * Leaves every float at 0 and event null, so getScore on a fresh instance returns 0.
     */
    public ItemScores() {
    }



    public final float getDesires() {
        return this.desires;
    }


    public final float getDuration() {
        return this.duration;
    }


    public final Float getEvent() {
        return this.event;
    }


    public final float getHighlight() {
        return this.highlight;
    }


    public final float getOpen() {
        return this.open;
    }


    public final float getProfile() {
        return this.profile;
    }


    public final float getTransportDistance() {
        return this.transportDistance;
    }


    public final float getTransportLength() {
        return this.transportLength;
    }


    public final float getWeather() {
        return this.weather;
    }

    /**
     * Float.compare makes NaN equal to NaN and keeps 0.0f and -0.0f apart. This matches the
     * bit-level floatToIntBits values used in hashCode, so equal objects always hash alike.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ItemScores) {
                ItemScores itemScoresEntity = (ItemScores)o;
                if (Float.compare(this.open, itemScoresEntity.open) == 0 && Float.compare(this.transportDistance, itemScoresEntity.transportDistance) == 0 && Float.compare(this.transportLength, itemScoresEntity.transportLength) == 0 && Float.compare(this.profile, itemScoresEntity.profile) == 0 && Float.compare(this.desires, itemScoresEntity.desires) == 0 && Float.compare(this.duration, itemScoresEntity.duration) == 0 && Float.compare(this.highlight, itemScoresEntity.highlight) == 0 && Float.compare(this.weather, itemScoresEntity.weather) == 0 && Intrinsics.areEqual(this.event, itemScoresEntity.event)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    /**
     * The first call runs the summing lambda and stores the boxed result; later calls return that
     * stored value without summing again. Kotlin's default lazy is synchronized, so concurrent
     * first calls compute it once. For example, open 1, weather 0.5, event null and all others 0
     * give 1.5.
     */
    public final float getScore() {
        return ((Number)this.scoreState.getValue()).floatValue();
    }

    /**
     * Folds each component's raw float bits with multiplier 31 in a fixed order, then multiplies
     * once more before adding the event's hash, which is 0 when the event is null.
     */
    public int hashCode() {

        int result = Float.floatToIntBits(this.open);
        result = result * 31 + Float.floatToIntBits(this.transportDistance);
        result = result * 31 + Float.floatToIntBits(this.transportLength);
        result = result * 31 + Float.floatToIntBits(this.profile);
        result = result * 31 + Float.floatToIntBits(this.desires);
        result = result * 31 + Float.floatToIntBits(this.duration);
        result = result * 31 + Float.floatToIntBits(this.highlight);
        result = result * 31 + Float.floatToIntBits(this.weather);
        result = result * 31;


        Float event = this.event;
        int eventHash;
        if (event != null) {
            eventHash = event.hashCode();
        } else {
            eventHash = 0;
        }

        return result + eventHash;
    }

    /**
     * The text begins with ItemScoresEntity and omits the total score.
     */
    public String toString() {
        return "ItemScoresEntity(open=" + this.open + ", transportDistance=" + this.transportDistance + ", transportLength=" + this.transportLength + ", profile=" + this.profile + ", desires=" + this.desires + ", duration=" + this.duration + ", highlight=" + this.highlight + ", weather=" + this.weather + ", event=" + this.event + ")";
    }
}
