/*
 * Lists desires grouped by a FAMILY, FRIENDS, COUPLE or SOLO prefix, each constant holding a
 * string resource for its label and a drawable resource for its icon. The groups reuse the same
 * icon drawables, so an icon alone does not tell two desires apart; only the label resource is
 * distinct for every constant.
 */
package app.model.type.profile;

import fr.galmezo.apptourism.R;

public enum Desire {
    /**
     * Only FAMILY has a CHILDREN entry, giving it nine constants against eight in each other
     * group; declaration order fixes each ordinal, so inserting or reordering entries shifts the
     * ordinals of those after it.
     */
    FAMILY_CHILDREN(R.string.desire_family_children, R.drawable.desire_children),
    FAMILY_NATURE(R.string.desire_family_nature, R.drawable.desire_nature),
    FAMILY_ADRENALINE(R.string.desire_family_adrenaline, R.drawable.desire_adrenaline),
    FAMILY_CULTURE(R.string.desire_family_culture, R.drawable.desire_culture),
    FAMILY_SHOPPING(R.string.desire_family_shopping, R.drawable.desire_shopping),
    FAMILY_ZEN(R.string.desire_family_zen, R.drawable.desire_zen),
    FAMILY_EAT(R.string.desire_family_eat, R.drawable.desire_eat),
    FAMILY_DRINKS(R.string.desire_family_drinks, R.drawable.desire_drinks),
    FAMILY_CHAMPAGNE(R.string.desire_family_champagne, R.drawable.desire_champagne),
    /**
     * The FRIENDS group repeats the FAMILY icons from nature through champagne, paired with its
     * own label strings.
     */
    FRIENDS_NATURE(R.string.desire_friends_nature, R.drawable.desire_nature),
    FRIENDS_ADRENALINE(R.string.desire_friends_adrenaline, R.drawable.desire_adrenaline),
    FRIENDS_CULTURE(R.string.desire_friends_culture, R.drawable.desire_culture),
    FRIENDS_SHOPPING(R.string.desire_friends_shopping, R.drawable.desire_shopping),
    FRIENDS_ZEN(R.string.desire_friends_zen, R.drawable.desire_zen),
    FRIENDS_EAT(R.string.desire_friends_eat, R.drawable.desire_eat),
    FRIENDS_DRINKS(R.string.desire_friends_drinks, R.drawable.desire_drinks),
    FRIENDS_CHAMPAGNE(R.string.desire_friends_champagne, R.drawable.desire_champagne),
    /**
     * COUPLE follows the same eight icons in the same order as FRIENDS.
     */
    COUPLE_NATURE(R.string.desire_couple_nature, R.drawable.desire_nature),
    COUPLE_ADRENALINE(R.string.desire_couple_adrenaline, R.drawable.desire_adrenaline),
    COUPLE_CULTURE(R.string.desire_couple_culture, R.drawable.desire_culture),
    COUPLE_SHOPPING(R.string.desire_couple_shopping, R.drawable.desire_shopping),
    COUPLE_ZEN(R.string.desire_couple_zen, R.drawable.desire_zen),
    COUPLE_EAT(R.string.desire_couple_eat, R.drawable.desire_eat),
    COUPLE_DRINKS(R.string.desire_couple_drinks, R.drawable.desire_drinks),
    COUPLE_CHAMPAGNE(R.string.desire_couple_champagne, R.drawable.desire_champagne),
    /**
     * SOLO closes the list with the same eight icons again.
     */
    SOLO_NATURE(R.string.desire_solo_nature, R.drawable.desire_nature),
    SOLO_ADRENALINE(R.string.desire_solo_adrenaline, R.drawable.desire_adrenaline),
    SOLO_CULTURE(R.string.desire_solo_culture, R.drawable.desire_culture),
    SOLO_SHOPPING(R.string.desire_solo_shopping, R.drawable.desire_shopping),
    SOLO_ZEN(R.string.desire_solo_zen, R.drawable.desire_zen),
    SOLO_EAT(R.string.desire_solo_eat, R.drawable.desire_eat),
    SOLO_DRINKS(R.string.desire_solo_drinks, R.drawable.desire_drinks),
    SOLO_CHAMPAGNE(R.string.desire_solo_champagne, R.drawable.desire_champagne);

    private final int iconRes;
    private final int labelRes;

    /**
     * The label comes first and the icon second, the reverse of the field order and of Profile's
     * constructor; both are int, so swapped arguments would still compile and only show up as
     * wrong resources.
     */
    Desire(int labelRes, int iconRes) {
        this.labelRes = labelRes;
        this.iconRes = iconRes;
    }

    /**
     * Returns the drawable ID, which several constants share.
     */
    public final int getIconRes() {
        return this.iconRes;
    }

    /**
     * Returns the string ID, unique to this constant.
     */
    public final int getLabelRes() {
        return this.labelRes;
    }
}
