package app.model.type.profile;

import app.tourist.guide.data.model.ProfileType;

import kotlin.NoWhenBranchMatchedException;

public final class ProfileMapperKt {
    /**
     * A one-to-one mapping by name; a profile type not listed here throws
     * NoWhenBranchMatchedException.
     */
    public static final Profile toProfile(ProfileType $this$res) {
        switch ($this$res) {
            case FAMILY:
                return Profile.FAMILY;
            case COUPLE:
                return Profile.COUPLE;
            case FRIENDS:
                return Profile.FRIENDS;
            case SOLO:
                return Profile.SOLO;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
