/*
 * Declares the scoring components used to compare an item with the criteria. Each method turns one
 * criterion and the matching item attribute into points, and MatchScoreCalculator supplies the
 * actual values.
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

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScoreCalculator {
    float desireScore(@NotNull List<Long> criteriaDesireIds, @NotNull List<Long> itemDesireIds);
    float flagScore(@Nullable Boolean criteriaFlag, boolean itemFlag);
    float dateScore(@NotNull Date currentDate, @Nullable Date itemDate);
    /**
     * Returns two scores at once because distance and travel time are both scored from the same
     * transport mode. In MatchScoreCalculator the first value is the distance score and the second
     * is the duration score.
     */
    @NotNull
    Pair<Float, Float> transportScores(@NotNull Transport criteriaTransport, @NotNull LocationEntity userLocation,
                                    @Nullable LocationEntity itemLocation, @Nullable Integer transportTime);
    float exclusiveScore(boolean criteriaExclusive, boolean itemExclusive);
    float whenScore(@NotNull DayPeriod criteriaWhen, @Nullable Openable item);
    float profileScore(@Nullable Profile criteriaProfile, @NotNull List<Long> itemProfileIds);
    float durationScore(@NotNull Duration criteriaDuration, @Nullable Integer itemDuration);
}
