/*
 * Immutable record of the areas and taxonomy update dates plus a version string, with value
 * equality and hashing. The constructor requires all three to be non-null.
 */
package fr.galmezo.apptourism.domain.model;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Configuration with last update dates and Android version.
 */
public final class ConfigEntity {
    private final Date areasUpdate;
    private final Date taxonomyUpdate;
    private final String versionAndroid;

    public ConfigEntity(Date areasUpdate, Date taxonomyUpdate, String versionAndroid) {
        // Null for any argument throws before assignment, naming the offending parameter.
        Intrinsics.checkNotNullParameter(areasUpdate, "areasUpdate");
        Intrinsics.checkNotNullParameter(taxonomyUpdate, "taxonomyUpdate");
        Intrinsics.checkNotNullParameter(versionAndroid, "versionAndroid");
        this.areasUpdate = areasUpdate;
        this.taxonomyUpdate = taxonomyUpdate;
        this.versionAndroid = versionAndroid;
    }

    /**
     * Returns the stored Date object itself.
     */
    public final Date getAreasUpdate() {
        return this.areasUpdate;
    }

    public final Date getTaxonomyUpdate() {
        return this.taxonomyUpdate;
    }

    public final String getVersionAndroid() {
        return this.versionAndroid;
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder().append("ConfigEntity(areasUpdate=").append(this.areasUpdate)
                .append(", taxonomyUpdate=").append(this.taxonomyUpdate).append(", versionAndroid=")
                .append(this.versionAndroid).append(")");
        return append.toString();
    }

    @Override
    public int hashCode() {
        Date date = this.areasUpdate;
        // The hash is ((areasUpdate * 31) + taxonomyUpdate) * 31 + versionAndroid, using each
        // object's own hashCode. The fallbacks to 0 for null are unreachable given the constructor
        // checks.
        int hashCode = (date != null ? date.hashCode() : 0) * 31;
        Date date2 = this.taxonomyUpdate;
        int hashCode2 = ((hashCode + (date2 != null ? date2.hashCode() : 0)) * 31)
                + (this.versionAndroid != null ? this.versionAndroid.hashCode() : 0);
        return hashCode2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Requires an instance of this class and equal values for all three fields. Date
            // equality means the same millisecond instant, and the version compares as text.
            return (obj instanceof ConfigEntity) && Intrinsics.areEqual(this.areasUpdate, ((ConfigEntity) obj).areasUpdate) && Intrinsics.areEqual(this.taxonomyUpdate, ((ConfigEntity) obj).taxonomyUpdate) && Intrinsics.areEqual(this.versionAndroid, ((ConfigEntity) obj).versionAndroid);
        }
        return true;
    }
}
