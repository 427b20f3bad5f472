/*
 * Maps a profile and an interest to the desire that is specific to that profile, or to null when
 * that profile has none for the interest. The outer when picks the profile. FAMILY returns the
 * result of an inner when expression. FRIENDS, COUPLE and SOLO return from inside their matching
 * branch, and any other interest drops through to the null at the end.
 */
@file:JvmName("DesireResolverKt")

package app.model.type.profile

import app.data.model.Interest
import app.data.model.Profile as ProfileType

/**
 * Returns null when the profile has no desire for the given interest.
 */
fun findDesire(interest: Interest, profile: ProfileType): Desire? {
    // An unknown profile throws NoWhenBranchMatchedException instead of returning null.
    when (profile) {
        ProfileType.FAMILY -> {
            // For FAMILY every interest has a desire, so an interest outside this list throws
            // rather than returning null.
            return when (interest) {
                // CHILDREN has a desire only under FAMILY, so a FAMILY caller never gets null for
                // it, while the other three profiles always do.
                Interest.CHILDREN -> Desire.FAMILY_CHILDREN
                Interest.NATURE -> Desire.FAMILY_NATURE
                Interest.ADRENALINE -> Desire.FAMILY_ADRENALINE
                Interest.CULTURE -> Desire.FAMILY_CULTURE
                Interest.SHOPPING -> Desire.FAMILY_SHOPPING
                Interest.ZEN -> Desire.FAMILY_ZEN
                Interest.EAT -> Desire.FAMILY_EAT
                Interest.DRINKS -> Desire.FAMILY_DRINKS
                Interest.CHAMPAGNE -> Desire.FAMILY_CHAMPAGNE
            }
        }
        // For FRIENDS, COUPLE and SOLO, CHILDREN has no matching desire and falls through to
        // the null return.
        ProfileType.FRIENDS -> when (interest) {
            // Example: findDesire(Interest.EAT, ProfileType.FRIENDS) returns FRIENDS_EAT from
            // here. findDesire(Interest.CHILDREN, ProfileType.FRIENDS) takes the empty else,
            // leaves both whens and returns null.
            Interest.NATURE -> return Desire.FRIENDS_NATURE
            Interest.ADRENALINE -> return Desire.FRIENDS_ADRENALINE
            Interest.CULTURE -> return Desire.FRIENDS_CULTURE
            Interest.SHOPPING -> return Desire.FRIENDS_SHOPPING
            Interest.ZEN -> return Desire.FRIENDS_ZEN
            Interest.EAT -> return Desire.FRIENDS_EAT
            Interest.DRINKS -> return Desire.FRIENDS_DRINKS
            Interest.CHAMPAGNE -> return Desire.FRIENDS_CHAMPAGNE
            // Any interest without a case here, such as CHILDREN, breaks out and ends up
            // returning null.
            else -> {
            }
        }
        // A new Interest value needs a case added in every profile branch; in this branch and the
        // SOLO one, the else silently turns a missing case into null.
        ProfileType.COUPLE -> when (interest) {
            Interest.NATURE -> return Desire.COUPLE_NATURE
            Interest.ADRENALINE -> return Desire.COUPLE_ADRENALINE
            Interest.CULTURE -> return Desire.COUPLE_CULTURE
            Interest.SHOPPING -> return Desire.COUPLE_SHOPPING
            Interest.ZEN -> return Desire.COUPLE_ZEN
            Interest.EAT -> return Desire.COUPLE_EAT
            Interest.DRINKS -> return Desire.COUPLE_DRINKS
            Interest.CHAMPAGNE -> return Desire.COUPLE_CHAMPAGNE
            else -> {
            }
        }
        ProfileType.SOLO -> when (interest) {
            Interest.NATURE -> return Desire.SOLO_NATURE
            Interest.ADRENALINE -> return Desire.SOLO_ADRENALINE
            Interest.CULTURE -> return Desire.SOLO_CULTURE
            Interest.SHOPPING -> return Desire.SOLO_SHOPPING
            Interest.ZEN -> return Desire.SOLO_ZEN
            Interest.EAT -> return Desire.SOLO_EAT
            Interest.DRINKS -> return Desire.SOLO_DRINKS
            Interest.CHAMPAGNE -> return Desire.SOLO_CHAMPAGNE
            else -> {
            }
        }
    }

    // Reached only for the FRIENDS, COUPLE and SOLO profiles when the interest has no desire
    // for that profile.
    return null
}
