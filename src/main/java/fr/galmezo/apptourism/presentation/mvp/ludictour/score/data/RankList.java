/*
 * Immutable value that carries one run's results to LudicScoreView2.showRank. An instance can
 * first be built with ranking and loggedIn null, and a fuller one can be derived later through
 * copy$default. Equality and hashing cover all six fields, so two snapshots are equal only when
 * every value matches.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.score.data;

import fr.galmezo.apptourism.domain.model.challenge.LudicScoreEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * What the score screen shows: the points of the run, the hints used, the formatted duration and
 * the number of failed steps, then the ranking of the tour and whether the user is logged in. The
 * last two stay null until they are known.
 */
public final class RankList {
    private final int score;
    private final int hints;
    private final String duration;
    private final int errors;
    private final List<LudicScoreEntity> ranking;
    private final Boolean loggedIn;

    public RankList(int score, int hints, String duration, int errors, List<LudicScoreEntity> ranking, Boolean loggedIn) {
        // duration is the only checked reference. ranking and loggedIn may be null, and a null
        // duration throws before any field is assigned.
        Intrinsics.checkNotNullParameter(duration, "duration");
        this.score = score;
        this.hints = hints;
        this.duration = duration;
        this.errors = errors;
        this.ranking = ranking;
        this.loggedIn = loggedIn;
    }

    public final int getScore() {
        return score;
    }

    public final int getHints() {
        return hints;
    }

    public final String getDuration() {
        return duration;
    }

    public final int getErrors() {
        return errors;
    }

    public final List<LudicScoreEntity> getRanking() {
        return ranking;
    }

    public final Boolean getLoggedIn() {
        return loggedIn;
    }

    public final RankList copy(int score, int hints, String duration, int errors, List<LudicScoreEntity> ranking, Boolean loggedIn) {
        Intrinsics.checkNotNullParameter(duration, "duration");
        return new RankList(score, hints, duration, errors, ranking, loggedIn);
    }

    /**
     * Copy with default values: each set bit of the mask keeps the matching field of the source.
     * Bit 1 is score, 2 hints, 4 duration, 8 errors, 16 ranking and 32 loggedIn. The marker
     * argument is never read.
     */
    public static RankList copy$default(RankList rankList, int score, int hints, String duration, int errors, List<LudicScoreEntity> ranking, Boolean loggedIn, int mask, Object marker) {
        // Example: mask 48 (16 + 32) keeps the ranking and loggedIn of rankList and takes score,
        // hints, duration and errors from the arguments, while mask 0 takes every argument. copy
        // checks duration again, so a null duration with bit 4 clear throws.
        return rankList.copy((mask & 1) != 0 ? rankList.score : score,
                (mask & 2) != 0 ? rankList.hints : hints,
                (mask & 4) != 0 ? rankList.duration : duration,
                (mask & 8) != 0 ? rankList.errors : errors,
                (mask & 16) != 0 ? rankList.ranking : ranking,
                (mask & 32) != 0 ? rankList.loggedIn : loggedIn);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RankList) {
                RankList other = (RankList) o;
                // areEqual treats two nulls as equal and otherwise calls equals, so a null ranking
                // equals only another null ranking.
                return score == other.score && hints == other.hints && Intrinsics.areEqual(duration, other.duration)
                        && errors == other.errors && Intrinsics.areEqual(ranking, other.ranking)
                        && Intrinsics.areEqual(loggedIn, other.loggedIn);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: score 10 and hints 2 start at 10 * 31 + 2 = 312. Each further field multiplies
        // by 31 and adds its own hash, with null counting as 0, so equal instances always give
        // equal hashes.
        int result = score * 31 + hints;
        result = result * 31 + (duration != null ? duration.hashCode() : 0);
        result = result * 31 + errors;
        result = result * 31 + (ranking != null ? ranking.hashCode() : 0);
        return result * 31 + (loggedIn != null ? loggedIn.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RankList(score=" + score + ", hints=" + hints + ", duration=" + duration + ", errors=" + errors
                + ", ranking=" + ranking + ", loggedIn=" + loggedIn + ")";
    }
}
