/*
 * Holds one row of a score listing: a required display name together with a rank and a score as
 * plain ints. Equality, hashing and text form are built from those three fields in that order.
 */
package fr.galmezo.apptourism.domain.model.challenge;

import kotlin.jvm.internal.Intrinsics;

public final class LudicScoreEntity {

    private final String displayName;
    private final int rank;
    private final int score;

    /**
     * A null display name throws. The rank and the score are stored without range checks, so zero
     * or negative values pass.
     */
    public LudicScoreEntity(String displayName, int rank, int score) {
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.displayName = displayName;
        this.rank = rank;
        this.score = score;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final int getRank() {
        return rank;
    }

    public final int getScore() {
        return score;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LudicScoreEntity)) {
            return false;
        }
        LudicScoreEntity other = (LudicScoreEntity) o;
        return Intrinsics.areEqual(displayName, other.displayName) && rank == other.rank && score == other.score;
    }

    @Override
    public int hashCode() {
        // With display-name hash h, rank 2 and score 5, the result is (h*31 + 2)*31 + 5 = 961h +
        // 67.
        return ((displayName != null ? displayName.hashCode() : 0) * 31 + rank) * 31 + score;
    }

    @Override
    public String toString() {
        return "LudicScoreEntity(displayName=" + displayName + ", rank=" + rank + ", score=" + score + ")";
    }
}
