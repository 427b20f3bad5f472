package app.model.type.profile;

import app.data.model.Interest;
import app.tourist.guide.data.model.ProfileType;

import kotlin.NoWhenBranchMatchedException;

public final class DesireResolverKt {
    /**
     * Returns null when the profile has no desire for the given interest.
     */
    public static final Desire findDesire(Interest $this$getRes, ProfileType profile) {
        // An unknown profile throws NoWhenBranchMatchedException instead of returning null.
        switch (profile) {
            case FAMILY:
                // For FAMILY every interest has a desire, so an interest outside this list throws
                // rather than returning null.
                switch ($this$getRes) {
                    case CHILDREN:
                        return Desire.FAMILY_CHILDREN;
                    case NATURE:
                        return Desire.FAMILY_NATURE;
                    case ADRENALINE:
                        return Desire.FAMILY_ADRENALINE;
                    case CULTURE:
                        return Desire.FAMILY_CULTURE;
                    case SHOPPING:
                        return Desire.FAMILY_SHOPPING;
                    case ZEN:
                        return Desire.FAMILY_ZEN;
                    case EAT:
                        return Desire.FAMILY_EAT;
                    case DRINKS:
                        return Desire.FAMILY_DRINKS;
                    case CHAMPAGNE:
                        return Desire.FAMILY_CHAMPAGNE;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            // For FRIENDS, COUPLE and SOLO, CHILDREN has no matching desire and falls through to
            // the null return.
            case FRIENDS:
                switch ($this$getRes) {
                    case NATURE:
                        return Desire.FRIENDS_NATURE;
                    case ADRENALINE:
                        return Desire.FRIENDS_ADRENALINE;
                    case CULTURE:
                        return Desire.FRIENDS_CULTURE;
                    case SHOPPING:
                        return Desire.FRIENDS_SHOPPING;
                    case ZEN:
                        return Desire.FRIENDS_ZEN;
                    case EAT:
                        return Desire.FRIENDS_EAT;
                    case DRINKS:
                        return Desire.FRIENDS_DRINKS;
                    case CHAMPAGNE:
                        return Desire.FRIENDS_CHAMPAGNE;
                    // Any interest without a case here, such as CHILDREN, breaks out and ends up
                    // returning null.
                    default:
                        break;
                }
                break;
            case COUPLE:
                switch ($this$getRes) {
                    case NATURE:
                        return Desire.COUPLE_NATURE;
                    case ADRENALINE:
                        return Desire.COUPLE_ADRENALINE;
                    case CULTURE:
                        return Desire.COUPLE_CULTURE;
                    case SHOPPING:
                        return Desire.COUPLE_SHOPPING;
                    case ZEN:
                        return Desire.COUPLE_ZEN;
                    case EAT:
                        return Desire.COUPLE_EAT;
                    case DRINKS:
                        return Desire.COUPLE_DRINKS;
                    case CHAMPAGNE:
                        return Desire.COUPLE_CHAMPAGNE;
                    default:
                        break;
                }
                break;
            case SOLO:
                switch ($this$getRes) {
                    case NATURE:
                        return Desire.SOLO_NATURE;
                    case ADRENALINE:
                        return Desire.SOLO_ADRENALINE;
                    case CULTURE:
                        return Desire.SOLO_CULTURE;
                    case SHOPPING:
                        return Desire.SOLO_SHOPPING;
                    case ZEN:
                        return Desire.SOLO_ZEN;
                    case EAT:
                        return Desire.SOLO_EAT;
                    case DRINKS:
                        return Desire.SOLO_DRINKS;
                    case CHAMPAGNE:
                        return Desire.SOLO_CHAMPAGNE;
                    default:
                        break;
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Reached only for the FRIENDS, COUPLE and SOLO profiles when the interest has no desire
        // for that profile.
        return null;
    }
}
