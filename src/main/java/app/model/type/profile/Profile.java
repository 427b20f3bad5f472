/*
 * Four profiles, each pairing a drawable icon resource with a string label resource. Unlike
 * Desire, the constructor takes the icon first and the label second, so argument order differs
 * between the two enums.
 */
package app.model.type.profile;

import fr.galmezo.apptourism.R;

public enum Profile {
    FAMILY(R.drawable.profile_family, R.string.profile_family),
    COUPLE(R.drawable.profile_couple, R.string.profile_couple),
    FRIENDS(R.drawable.profile_friends, R.string.profile_friends),
    SOLO(R.drawable.profile_solo, R.string.profile_solo);

    private final int iconRes;
    private final int labelRes;

    Profile(int iconRes, int labelRes) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }
}
