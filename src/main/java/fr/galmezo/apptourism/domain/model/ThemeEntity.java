/*
 * Immutable theme value combining an id, title, description, highlight flag, partner, photo and a
 * list of related objects, with equality and hashing over all seven. None of the constructor
 * arguments is null-checked, so every reference field may be null. Getters exist only for the
 * description, entity list, photo and title.
 */
package fr.galmezo.apptourism.domain.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Theme with its partner, photo and linked entities.
 */
public final class ThemeEntity {
    private final long id;
    private final String title;
    private final String description;
    private final boolean highlighted;
    private final PartnerEntity partner;
    private final MediaEntity photo;
    /**
     * Elements are typed as Object, so this class places no constraint on what the list contains.
     */
    private final List<Object> entities;

    public ThemeEntity(long id, String title, String description, boolean highlighted, PartnerEntity partner, MediaEntity photo, List<? extends Object> entities) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.highlighted = highlighted;
        this.partner = partner;
        this.photo = photo;
        // Keeps the caller's list reference after an unchecked cast. Later changes made through
        // that list show up in getEntities, equals and hashCode.
        this.entities = (List<Object>) entities;
    }

    public final String getDescription() {
        return this.description;
    }

    public final List<Object> getEntities() {
        return this.entities;
    }

    public final MediaEntity getPhoto() {
        return this.photo;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder().append("ThemeEntity(id=").append(this.id).append(", title=")
                .append(this.title).append(", description=").append(this.description).append(", highlighted=")
                .append(this.highlighted).append(", partner=").append(this.partner).append(", photo=")
                .append(this.photo).append(", entities=").append(this.entities).append(")");
        return append.toString();
    }

    @Override
    public int hashCode() {
        long j = this.id;
        int i = (int) (j ^ (j >>> 32));
        String str = this.title;
        int hashCode = ((str != null ? str.hashCode() : 0) + (i * 31)) * 31;
        String str2 = this.description;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        boolean z = this.highlighted;
        // The highlight flag contributes 1 when true and 0 when false.
        int i2 = z ? 1 : 0;
        int hashCode3 = (hashCode2 + i2) * 31;
        PartnerEntity partnerEntity = this.partner;
        int hashCode4 = (hashCode3 + (partnerEntity != null ? partnerEntity.hashCode() : 0)) * 31;
        MediaEntity mediaEntity = this.photo;
        int hashCode5 = (hashCode4 + (mediaEntity != null ? mediaEntity.hashCode() : 0)) * 31;
        List<Object> list = this.entities;
        // The list's hash follows the List contract, combining element hashes in order, so the
        // same elements in another order usually hash differently.
        return hashCode5 + (list != null ? list.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ThemeEntity) {
                ThemeEntity themeEntity = (ThemeEntity) obj;
                // Entity lists are equal when they hold equal elements in the same order. Partner
                // and photo rely on their own equals.
                if (this.id != themeEntity.id || !Intrinsics.areEqual(this.title, themeEntity.title) || !Intrinsics.areEqual(this.description, themeEntity.description) || this.highlighted != themeEntity.highlighted || !Intrinsics.areEqual(this.partner, themeEntity.partner) || !Intrinsics.areEqual(this.photo, themeEntity.photo) || !Intrinsics.areEqual(this.entities, themeEntity.entities)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
