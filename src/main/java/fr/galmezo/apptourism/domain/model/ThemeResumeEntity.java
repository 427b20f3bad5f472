/*
 * Immutable summary of a theme (id, title, description, highlight flag, photo and two counts),
 * with equality and hashing over all seven fields. The constructor performs no null checks, so
 * title, description and photo may be null. Getters exist for the id, both counts, the photo and
 * the title.
 */
package fr.galmezo.apptourism.domain.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Theme summary with its POI and tour counts.
 */
public final class ThemeResumeEntity {
    private final long id;
    private final String title;
    private final String description;
    private final boolean highlighted;
    private final MediaEntity photo;
    /**
     * Counts are stored as given; nothing here rejects negative values.
     */
    private final int nbPois;
    private final int nbTours;

    public ThemeResumeEntity(long id, String title, String description, boolean highlighted, MediaEntity photo, int nbPois, int nbTours) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.highlighted = highlighted;
        this.photo = photo;
        this.nbPois = nbPois;
        this.nbTours = nbTours;
    }

    public final long getId() {
        return this.id;
    }

    public final int getNbPois() {
        return this.nbPois;
    }

    public final int getNbTours() {
        return this.nbTours;
    }

    public final MediaEntity getPhoto() {
        return this.photo;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        // Prints fields in declaration order, with the photo shown through its own toString or as
        // null.
        StringBuilder append = new StringBuilder().append("ThemeResumeEntity(id=").append(this.id).append(", title=")
                .append(this.title).append(", description=").append(this.description).append(", highlighted=")
                .append(this.highlighted).append(", photo=").append(this.photo).append(", nbPois=")
                .append(this.nbPois).append(", nbTours=").append(this.nbTours).append(")");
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
        // true adds 1 and false adds 0 to the running hash.
        int i2 = z ? 1 : 0;
        int hashCode3 = (hashCode2 + i2) * 31;
        MediaEntity mediaEntity = this.photo;
        // The two counts are added last. With every other part 0, nbPois 2 and nbTours 3 give (0 +
        // 2) * 31 + 3 = 65.
        return ((((hashCode3 + (mediaEntity != null ? mediaEntity.hashCode() : 0)) * 31) + this.nbPois) * 31) + this.nbTours;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ThemeResumeEntity) {
                ThemeResumeEntity themeResumeEntity = (ThemeResumeEntity) obj;
                // Any difference, including in either count or the highlight flag, makes the
                // summaries unequal. A null text field matches only null.
                if (this.id != themeResumeEntity.id || !Intrinsics.areEqual(this.title, themeResumeEntity.title) || !Intrinsics.areEqual(this.description, themeResumeEntity.description) || this.highlighted != themeResumeEntity.highlighted || !Intrinsics.areEqual(this.photo, themeResumeEntity.photo) || this.nbPois != themeResumeEntity.nbPois || this.nbTours != themeResumeEntity.nbTours) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
