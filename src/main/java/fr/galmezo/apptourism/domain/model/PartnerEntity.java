/*
 * Immutable partner value with Kotlin data-class style equality. Every field takes part in equals,
 * hashCode and toString, including the bounds, size and video, which have no getter. The id and
 * both coordinates are primitives and always set. The other fields are references that may be
 * null, and the null checks in hashCode and equals treat two nulls as equal.
 */
package fr.galmezo.apptourism.domain.model;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * A partner: its place and area, branding, texts, contact and media.
 */
public final class PartnerEntity {
    /**
     * Primitive id, so it is never null and is compared with ==.
     */
    private final long id;
    /**
     * Primitive coordinates, compared with Double.compare and hashed from doubleToLongBits.
     */
    private final double latitude;
    private final double longitude;
    /**
     * The four bound values and size are boxed and may be null. They compare with Double.equals,
     * which agrees with Double.hashCode, so NaN equals NaN and 0.0 differs from -0.0.
     */
    private final Double latitudeDown;
    private final Double latitudeUp;
    private final Double longitudeLeft;
    private final Double longitudeRight;
    private final Double size;
    private final BrandingEntity branding;
    private final String description;
    private final String title;
    private final ContactEntity contact;
    /**
     * Lists compare element by element and in order, through List.equals.
     */
    private final List<MediaEntity> photos;
    private final List<TaxonomyEntity> types;
    private final MediaEntity video;
    private final MediaEntity logo;

    /**
     * Stores every argument as given, with no null check or copy. If a caller changes a list
     * afterwards, this entity's equality and hash change with it.
     */
    public PartnerEntity(long id, double latitude, double longitude, Double latitudeDown, Double latitudeUp, Double longitudeLeft, Double longitudeRight, Double size, BrandingEntity branding, String description, String title, ContactEntity contact, List<MediaEntity> photos, List<TaxonomyEntity> types, MediaEntity video, MediaEntity logo) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.latitudeDown = latitudeDown;
        this.latitudeUp = latitudeUp;
        this.longitudeLeft = longitudeLeft;
        this.longitudeRight = longitudeRight;
        this.size = size;
        this.branding = branding;
        this.description = description;
        this.title = title;
        this.contact = contact;
        this.photos = photos;
        this.types = types;
        this.video = video;
        this.logo = logo;
    }

    public final long getId() {
        return this.id;
    }

    public final BrandingEntity getBranding() {
        return this.branding;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ContactEntity getContact() {
        return this.contact;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public final List<MediaEntity> getPhotos() {
        return this.photos;
    }

    public final List<TaxonomyEntity> getTypes() {
        return this.types;
    }

    public final MediaEntity getLogo() {
        return this.logo;
    }

    @Override
    public String toString() {
        // Nested entities and lists are printed through their own toString.
        return "PartnerEntity(id=" + this.id + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", latitudeDown=" + this.latitudeDown + ", latitudeUp=" + this.latitudeUp + ", longitudeLeft=" + this.longitudeLeft + ", longitudeRight=" + this.longitudeRight + ", size=" + this.size + ", branding=" + this.branding + ", description=" + this.description + ", title=" + this.title + ", contact=" + this.contact + ", photos=" + this.photos + ", types=" + this.types + ", video=" + this.video + ", logo=" + this.logo + ")";
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits as Long.hashCode does, XOR-ing the high half with the
        // low half, so id 5 gives 5.
        int result = ((int) (this.id ^ (this.id >>> 32)));
        // Each later field multiplies the running result by 31 before adding its own hash, so
        // field order matters.
        result = result * 31 + ((int) (Double.doubleToLongBits(this.latitude) ^ (Double.doubleToLongBits(this.latitude) >>> 32)));
        result = result * 31 + ((int) (Double.doubleToLongBits(this.longitude) ^ (Double.doubleToLongBits(this.longitude) >>> 32)));
        // A null field adds 0, which agrees with Intrinsics.areEqual treating two nulls as equal.
        result = result * 31 + (this.latitudeDown != null ? this.latitudeDown.hashCode() : 0);
        result = result * 31 + (this.latitudeUp != null ? this.latitudeUp.hashCode() : 0);
        result = result * 31 + (this.longitudeLeft != null ? this.longitudeLeft.hashCode() : 0);
        result = result * 31 + (this.longitudeRight != null ? this.longitudeRight.hashCode() : 0);
        result = result * 31 + (this.size != null ? this.size.hashCode() : 0);
        result = result * 31 + (this.branding != null ? this.branding.hashCode() : 0);
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.contact != null ? this.contact.hashCode() : 0);
        result = result * 31 + (this.photos != null ? this.photos.hashCode() : 0);
        result = result * 31 + (this.types != null ? this.types.hashCode() : 0);
        result = result * 31 + (this.video != null ? this.video.hashCode() : 0);
        result = result * 31 + (this.logo != null ? this.logo.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Identity short-circuits to true. Null or a different type fails instanceof.
        if (this != other) {
            if (other instanceof PartnerEntity) {
                PartnerEntity that = (PartnerEntity) other;
                // Primitives compare with == and Double.compare, and the rest go through the
                // null-safe Intrinsics.areEqual. The fields are taken in the same order as in
                // hashCode.
                return this.id == that.id
                        && Double.compare(this.latitude, that.latitude) == 0
                        && Double.compare(this.longitude, that.longitude) == 0
                        && Intrinsics.areEqual(this.latitudeDown, that.latitudeDown)
                        && Intrinsics.areEqual(this.latitudeUp, that.latitudeUp)
                        && Intrinsics.areEqual(this.longitudeLeft, that.longitudeLeft)
                        && Intrinsics.areEqual(this.longitudeRight, that.longitudeRight)
                        && Intrinsics.areEqual(this.size, that.size)
                        && Intrinsics.areEqual(this.branding, that.branding)
                        && Intrinsics.areEqual(this.description, that.description)
                        && Intrinsics.areEqual(this.title, that.title)
                        && Intrinsics.areEqual(this.contact, that.contact)
                        && Intrinsics.areEqual(this.photos, that.photos)
                        && Intrinsics.areEqual(this.types, that.types)
                        && Intrinsics.areEqual(this.video, that.video)
                        && Intrinsics.areEqual(this.logo, that.logo);
            }
            return false;
        }
        return true;
    }
}
