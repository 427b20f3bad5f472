/*
 * Converts the data-layer profile enum into this package's Profile, mapping each constant to the
 * one of the same name.
 */
@file:JvmName("ProfileMapperKt")

package app.model.type.profile

import app.data.model.Profile as ProfileType

/**
 * A one-to-one mapping by name; a profile type not listed here throws
 * NoWhenBranchMatchedException.
 */
fun ProfileType.toProfile(): Profile = when (this) {
    ProfileType.FAMILY -> Profile.FAMILY
    ProfileType.COUPLE -> Profile.COUPLE
    ProfileType.FRIENDS -> Profile.FRIENDS
    ProfileType.SOLO -> Profile.SOLO
}
