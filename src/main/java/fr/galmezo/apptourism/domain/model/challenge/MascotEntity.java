/*
 * Wraps a required list of mascot media items, and bases equality, hashing and text form only on
 * that list.
 */
package fr.galmezo.apptourism.domain.model.challenge;

import fr.galmezo.apptourism.domain.model.MediaEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MascotEntity {

    private final List<MediaEntity> photos;

    public MascotEntity(List<MediaEntity> photos) {
        Intrinsics.checkNotNullParameter(photos, "photos");
        // The list is stored as passed, so changes the caller makes to it later show through
        // getPhotos.
        this.photos = photos;
    }

    public final List<MediaEntity> getPhotos() {
        return photos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MascotEntity)) {
            return false;
        }
        MascotEntity other = (MascotEntity) o;
        // The lists are compared element by element in order, so the same photos in another order
        // are unequal.
        return Intrinsics.areEqual(photos, other.photos);
    }

    @Override
    public int hashCode() {
        // Equals the list's own hash, since the list is the only field.
        return photos != null ? photos.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "MascotEntity(photos=" + photos + ")";
    }
}
