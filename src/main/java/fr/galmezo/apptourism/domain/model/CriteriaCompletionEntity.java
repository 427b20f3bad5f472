/*
 * Two flags that tell whether a profile and desires have been supplied, with value equality and
 * hashing. The constructor takes hasProfile first, the reverse of the field declaration order, so
 * a swapped call still compiles but mixes up the flags.
 */
package fr.galmezo.apptourism.domain.model;

public final class CriteriaCompletionEntity {
    private final boolean hasDesires;
    private final boolean hasProfile;

    public CriteriaCompletionEntity(boolean hasProfile, boolean hasDesires) {
        this.hasProfile = hasProfile;
        this.hasDesires = hasDesires;
    }

    public final boolean getHasDesires() {
        return this.hasDesires;
    }

    public final boolean getHasProfile() {
        return this.hasProfile;
    }

    @Override public String toString()
    {
        return "CriteriaCompletionEntity(hasProfile=" + this.hasProfile + ", hasDesires=" + this.hasDesires + ")";
    }

    @Override public int hashCode()
    {
        // Each flag maps to 1 or 0 and the result is profile * 31 + desires. The four states give
        // 0, 1, 31 and 32, so no two states collide.
        boolean profile = this.hasProfile;
        int desiresHash = 1;
        int none = 0;
        int profileHash;
        if (!profile) {
            profileHash = 0;
        } else {
            profileHash = 1;
        }

        if (!this.hasDesires) {
            desiresHash = none;
        }

        return profileHash * 31 + desiresHash;
    }

    @Override public boolean equals(Object other)
    {
        if (this != other) {
            if (other instanceof CriteriaCompletionEntity) {
                CriteriaCompletionEntity that = (CriteriaCompletionEntity)other;
                if (this.hasProfile == that.hasProfile && this.hasDesires == that.hasDesires) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
