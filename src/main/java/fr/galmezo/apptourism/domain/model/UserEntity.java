/*
 * Immutable user record with an id, a required email, optional names and two flags, compared and
 * hashed over all six fields. Changes are made by building a new instance through copy, or through
 * copy$default, which takes each field whose mask bit is set from the existing user. Both paths
 * reject a null email.
 */
package fr.galmezo.apptourism.domain.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * User entity in domain.
 */
public final class UserEntity {
    private final long id;
    private final String email;
    private final String firstname;
    private final String lastname;
    private final boolean reachableForCommercial;
    private final boolean toSync;

    public UserEntity(long id, String email, String firstname, String lastname, boolean reachableForCommercial, boolean toSync) {
        // Only email is required; firstname and lastname may be null.
        Intrinsics.checkNotNullParameter(email, "email");
        this.id = id;
        this.email = email;
        this.firstname = firstname;
        this.lastname = lastname;
        this.reachableForCommercial = reachableForCommercial;
        this.toSync = toSync;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstname() {
        return this.firstname;
    }

    public final long getId() {
        return this.id;
    }

    public final String getLastname() {
        return this.lastname;
    }

    public final boolean isReachableForCommercial() {
        return this.reachableForCommercial;
    }

    public final boolean isToSync() {
        return this.toSync;
    }

    /**
     * Mask bits choose which fields keep the current value: 1 id, 2 email, 4 firstname, 8
     * lastname, 16 reachableForCommercial, 32 toSync. For example, mask 34 (2 + 32) keeps email
     * and toSync and takes the other four from the arguments.
     */
    public static UserEntity copy$default(UserEntity userEntity, long id, String email, String firstname, String lastname, boolean reachableForCommercial, boolean toSync, int mask, Object marker) {
        return userEntity.copy((mask & 1) != 0 ? userEntity.id : id, (mask & 2) != 0 ? userEntity.email : email, (mask & 4) != 0 ? userEntity.firstname : firstname, (mask & 8) != 0 ? userEntity.lastname : lastname, (mask & 16) != 0 ? userEntity.reachableForCommercial : reachableForCommercial, (mask & 32) != 0 ? userEntity.toSync : toSync);
    }

    public final UserEntity copy(long id, String email, String firstname, String lastname, boolean reachableForCommercial, boolean toSync) {
        // Checked again here because copy can be called directly with any email.
        Intrinsics.checkNotNullParameter(email, "email");
        return new UserEntity(id, email, firstname, lastname, reachableForCommercial, toSync);
    }

    @Override
    public String toString() {
        // Prints all six fields, including the email, in declaration order.
        StringBuilder append = new StringBuilder().append("UserEntity(id=").append(this.id).append(", email=")
                .append(this.email).append(", firstname=").append(this.firstname)
                .append(", lastname=").append(this.lastname).append(", reachableForCommercial=")
                .append(this.reachableForCommercial).append(", toSync=").append(this.toSync)
                .append(")");
        return append.toString();
    }

    @Override
    public int hashCode() {
        long j = this.id;
        int i = (int) (j ^ (j >>> 32));
        String str = this.email;
        // Starts from the folded id times 31 plus the email hash, so with id 0 only the email hash
        // remains at this step.
        int hashCode = ((str != null ? str.hashCode() : 0) + (i * 31)) * 31;
        String str2 = this.firstname;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.lastname;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        boolean z = this.reachableForCommercial;
        // i2 starts at 1 and is reset to 0 when toSync is false, so each flag adds 1 or 0 just as
        // reachableForCommercial does above.
        int i2 = 1;
        int i3 = z ? 1 : 0;
        int i4 = (hashCode3 + i3) * 31;
        boolean z2 = this.toSync;
        if (!z2) {
            i2 = 0;
        }
        return i4 + i2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserEntity) {
                UserEntity userEntity = (UserEntity) obj;
                // All six fields must match. Names compare by content, and two nulls count as
                // equal.
                if (this.id != userEntity.id || !Intrinsics.areEqual(this.email, userEntity.email) || !Intrinsics.areEqual(this.firstname, userEntity.firstname) || !Intrinsics.areEqual(this.lastname, userEntity.lastname) || this.reachableForCommercial != userEntity.reachableForCommercial || this.toSync != userEntity.toSync) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
