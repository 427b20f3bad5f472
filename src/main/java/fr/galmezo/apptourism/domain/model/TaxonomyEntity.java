/*
 * Immutable taxonomy entry with an id, a required label and a nullable description. Only the label
 * has a getter, while all three fields drive equality, hashing and toString.
 */
package fr.galmezo.apptourism.domain.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Taxonomy entry with a label and an optional description.
 */
public final class TaxonomyEntity {
    private final long id;
    private final String label;
    private final String description;

    public TaxonomyEntity(long id, String label, String description) {
        // Only label is checked; description may be null.
        Intrinsics.checkNotNullParameter(label, "label");
        this.id = id;
        this.label = label;
        this.description = description;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public String toString() {
        return "TaxonomyEntity(id=" + this.id + ", label=" + this.label + ", description=" + this.description + ")";
    }

    @Override
    public int hashCode() {
        long j = this.id;
        int i = (int) (j ^ (j >>> 32));
        String str = this.label;
        // Example: id 0 and label "a" give (97 + 0) * 31 = 3007, and a null description adds 0, so
        // the hash is 3007.
        int hashCode = ((str != null ? str.hashCode() : 0) + (i * 31)) * 31;
        String str2 = this.description;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TaxonomyEntity) {
                TaxonomyEntity taxonomyEntity = (TaxonomyEntity) obj;
                // Two null descriptions are equal; a null one and a non-null one are not.
                if (this.id != taxonomyEntity.id || !Intrinsics.areEqual(this.label, taxonomyEntity.label) || !Intrinsics.areEqual(this.description, taxonomyEntity.description)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
