/*
 * Immutable value for a geocoded place: its location, place type, name and city. Equality, hashing
 * and the text form all use the four fields, so two instances with the same values can stand in
 * for each other as map keys or set members.
 */
package fr.galmezo.apptourism.domain.model.geocoding;

import app.data.model.PlaceType;
import fr.galmezo.apptourism.domain.model.LocationEntity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GeoCodingEntity {
    private final LocationEntity location;
    @NotNull
    private final PlaceType type;
    private final String name;
    private final String city;

    public GeoCodingEntity(LocationEntity location,@NotNull PlaceType type, String name, String city) {
        this.location = location;
        this.type = type;
        this.name = name;
        this.city = city;
    }

    public final String getCity() {
        return this.city;
    }

    public final LocationEntity getLocation() {
        return this.location;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    @NotNull
    public String toString() {
        return "GeoCodingEntity(location=" + this.location + ", type=" + this.type + ", name=" + this.name + ", city=" + this.city + ")";
    }

    @Override
    public int hashCode() {
        LocationEntity location = this.location;
        // Each field's hash is added and the sum is multiplied by 31 before the next field, with a
        // null field adding 0, so field order changes the result.
        int result = (location != null ? location.hashCode() : 0) * 31;
        PlaceType type = this.type;
        result = (result + (type != null ? type.hashCode() : 0)) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String city = this.city;
        return result + (city != null ? city.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof GeoCodingEntity) {
                GeoCodingEntity other = (GeoCodingEntity)o;
                // Intrinsics.areEqual is null-safe, so two null fields compare equal and a null
                // never throws here.
                if (Intrinsics.areEqual(this.location, other.location) && Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.city, other.city)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
