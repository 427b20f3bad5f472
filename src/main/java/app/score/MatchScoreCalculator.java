/*
 * Scores how well an item matches a set of criteria, with one component per method. Date, distance
 * and duration scores go through interpolate, which falls linearly from a full score at a lower
 * bound to zero at an upper bound. The other components award fixed points or none. Transport
 * scoring takes its bounds from the nested TransportMode table, and no state is kept between
 * calls.
 */
package app.score;

import app.data.model.DayPeriod;
import app.data.model.Duration;
import app.data.model.Profile;
import app.data.model.Transport;

import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.opening.Openable;

import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchScoreCalculator implements ScoreCalculator {
    public static final class Companion {
        /**
         * Each mode has a distance tier (its maximum score and the distance at which that score
         * reaches zero) and an optional time tier (its maximum score and the bounds over which it
         * falls to zero). CAR has no time tier, so its duration score is always 0.
         */
        private enum TransportMode {
            CAR(new TransportMode.DistanceTier(40f, 60f), null),
            BICYCLE(new TransportMode.DistanceTier(50f, 15f), new TransportMode.TimeTier(30f, 20f, 50f)),
            ON_FOOT(new TransportMode.DistanceTier(60f, 5f), new TransportMode.TimeTier(30f, 8f, 20f));

            private final TransportMode.DistanceTier distance;
            private final TransportMode.TimeTier time;

            TransportMode(TransportMode.DistanceTier distance, TransportMode.TimeTier time) {
                this.distance = distance;
                this.time = time;
            }

            @NotNull
            public final TransportMode.DistanceTier getDistance() {
                return distance;
            }

            @Nullable
            public final TransportMode.TimeTier getTime() {
                return time;
            }

            public static final class DistanceTier {
                private final float score;
                private final float limit;

                public DistanceTier(float score, float limit) {
                    this.score = score;
                    this.limit = limit;
                }

                public final float getLimit() {
                    return limit;
                }

                public final float getScore() {
                    return score;
                }
            }

            public static final class TimeTier {
                private final float score;
                private final float start;
                private final float end;

                public TimeTier(float score, float start, float end) {
                    this.score = score;
                    this.start = start;
                    this.end = end;
                }

                public final float getEnd() {
                    return end;
                }

                public final float getScore() {
                    return score;
                }

                public final float getStart() {
                    return start;
                }
            }
        }
    }

    @Override
    public float desireScore(@NotNull List<Long> criteriaDesireIds, @NotNull List<Long> itemDesireIds) {
        // For criteria {1,2,3} and item {2,3,4} the similarity is 2/4 = 0.5, which gives 25
        // points; duplicate ids collapse when the lists become sets.
        return 50f * desireSimilarity(CollectionsKt.toSet(criteriaDesireIds), CollectionsKt.toSet(itemDesireIds));
    }

    @Override
    public float flagScore(@Nullable Boolean criteriaFlag, boolean itemFlag) {
        // A null or false criterion gives nothing; a requested flag gives 20 when the item has it
        // and 10 otherwise.
        if(criteriaFlag != null && criteriaFlag.booleanValue()) {
            return itemFlag ? 20f : 10f;
        } else {
            return 0f;
        }
    }

    @Override
    public float dateScore(@NotNull Date currentDate, @Nullable Date itemDate) {
        if(itemDate == null) {
            return 0f;
        }
        // whole seconds until the item date, expressed in days
        float deltaDays = (float)((itemDate.getTime() - currentDate.getTime()) / 1000) / 86400;
        // Past dates clamp to 0 and get the full 30 points. An item 2 days ahead (172800 s) scores
        // 30 × (1 − 2/20) = 27, and an item 20 or more days ahead scores 0.
        deltaDays = Math.max(deltaDays, 0f);
        return interpolate(30f, 0f, 0f, 20f, deltaDays);
    }

    @NotNull
    @Override
    public Pair<Float, Float> transportScores(@NotNull Transport criteriaTransport, @NotNull LocationEntity userLocation,
                                           @Nullable LocationEntity itemLocation, @Nullable Integer transportTime) {
        Float distance = itemLocation == null ? null :
                Float.valueOf((float)itemLocation.distanceToLocation(userLocation));
        // With neither a location nor a travel time there is nothing to score, so both parts are 0
        // and no mode is looked up.
        if(distance == null && transportTime == null) {
            return TuplesKt.to(0f, 0f);
        }
        Companion.TransportMode mode;
        switch(criteriaTransport) {
            case CAR:
                mode = Companion.TransportMode.CAR;
                break;
            case BICYCLE:
                mode = Companion.TransportMode.BICYCLE;
                break;
            case ON_FOOT:
                mode = Companion.TransportMode.ON_FOOT;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        //Distance score
        float distanceScore;
        if(distance == null) {
            distanceScore = 0f;
        } else {
            // On foot, a distance of 2.5 lies halfway to the limit of 5, which gives 60 × 0.5 =
            // 30.
            distanceScore = interpolate(mode.getDistance().getScore(), 0f,
                    0f, mode.getDistance().getLimit(), distance);
        }
        //Duration score
        float durationScore;
        // The travel time is divided by 1000 before it is compared with the tier bounds. For a
        // bicycle, 35000 becomes 35, which is halfway between 20 and 50, so it earns 15 of the 30
        // points.
        Float duration = transportTime == null ? null : (float)transportTime / 1000;
        if(duration == null || mode.getTime() == null) {
            durationScore = 0f;
        } else {
            durationScore = interpolate(mode.getTime().getScore(), 0f,
                    mode.getTime().getStart(), mode.getTime().getEnd(), duration);
        }
        // The pair holds the distance score first and the duration score second.
        return TuplesKt.to(distanceScore, durationScore);
    }

    @Override
    public float whenScore(@NotNull DayPeriod criteriaWhen, @Nullable Openable item) {
        if(item == null) {
            return 0f;
        }
        // A null interval counts as closed, so the item gets no points.
        DayPeriod.Interval interval = criteriaWhen.toInterval(null);
        boolean isOpen = interval == null ? false : item.isOpenBetween(interval.getStartDate(), interval.getEndDate());
        return isOpen ? 30f : 0f;
    }

    @Override
    public float profileScore(@Nullable Profile criteriaProfile, @NotNull List<Long> itemProfileIds) {
        if(criteriaProfile == null) {
            return 0f;
        }
        boolean isExists = false;
        // A single item profile id equal to the criteria code is enough to earn the full 30
        // points.
        for(long id : itemProfileIds) {
            if(id == criteriaProfile.getCode()) {
                isExists = true;
                break;
            }
        }
        return isExists ? 30f : 0f;
    }

    @Override
    public float durationScore(@NotNull Duration criteriaDuration, @Nullable Integer itemDuration) {
        // The 15 points are given only when a duration is set and the item's duration does not
        // exceed the criteria minutes.
        return criteriaDuration.isSet() && itemDuration != null &&
                criteriaDuration.getMinutes() >= itemDuration ? 15f : 0f;
    }

    public final float desireSimilarity(@NotNull Set<Long> criteriaDesireIds, @NotNull Set<Long> itemDesireIds) {
        // Shared ids are divided by all distinct ids, where the union is computed as |criteria| −
        // shared + |item|. Two empty sets give 0 instead of a division by zero.
        int intersection = CollectionsKt.intersect(itemDesireIds, criteriaDesireIds).size();
        int union = criteriaDesireIds.size() - intersection + itemDesireIds.size();
        return union == 0 ? 0f : (float)intersection / union;
    }

    @Override
    public float exclusiveScore(boolean criteriaExclusive, boolean itemExclusive) {
        // Points go only to a non-exclusive item when the criteria ask for exclusive.
        return criteriaExclusive && !itemExclusive ? 10f : 0f;
    }

    public final float interpolate(float startScore, float endScore, float limitStart, float limitEnd, float point) {
        // A point at or below limitStart gets startScore and a point at or above limitEnd gets
        // endScore; between the two limits the score moves linearly.
        if(point <= limitStart) {
            return startScore;
        } else if(point >= limitEnd) {
            return endScore;
        } else if(limitEnd == limitStart) {
            return limitEnd;
        } else {
            float ratio = (point - limitStart) / (limitEnd - limitStart);
            return startScore * (1 - ratio) + endScore * ratio;
        }
    }
}
