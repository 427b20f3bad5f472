/*
 * Immutable value for the address parts found for a point: street address, city, zip code, region
 * and country, all nullable strings. Only the city has a getter; the other parts are reached only
 * through toString, equals and hashCode, which all use the five fields.
 */
package fr.galmezo.apptourism.domain.model.geocoding;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ReverseGeoCodingEntity {
    private final String address;
    private final String city;
    private final String zipCode;
    private final String region;
    private final String country;

    public ReverseGeoCodingEntity(String address, String city, String zipCode, String region, String country) {
        this.address = address;
        this.city = city;
        this.zipCode = zipCode;
        this.region = region;
        this.country = country;
    }

    public final String getCity() {
        return this.city;
    }

    @Override
    @NotNull
    public String toString() {
        return "ReverseGeoCodingEntity(address=" + this.address + ", city=" + this.city + ", zipCode=" + this.zipCode + ", region=" + this.region + ", country=" + this.country + ")";
    }

    @Override
    public int hashCode() {
        String address = this.address;
        // Fields are folded in declaration order with a factor of 31 between them and a null field
        // counts as 0, so an instance with all five fields null hashes to exactly 0.
        int result = (address != null ? address.hashCode() : 0) * 31;
        String city = this.city;
        result = (result + (city != null ? city.hashCode() : 0)) * 31;
        String zipCode = this.zipCode;
        result = (result + (zipCode != null ? zipCode.hashCode() : 0)) * 31;
        String region = this.region;
        result = (result + (region != null ? region.hashCode() : 0)) * 31;
        String country = this.country;
        return result + (country != null ? country.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ReverseGeoCodingEntity) {
                ReverseGeoCodingEntity other = (ReverseGeoCodingEntity)o;
                // All five fields must match, and areEqual treats two nulls as equal. So an
                // address known only by its country equals any other address with that same
                // country and nothing else set.
                if (Intrinsics.areEqual(this.address, other.address) && Intrinsics.areEqual(this.city, other.city) && Intrinsics.areEqual(this.zipCode, other.zipCode) && Intrinsics.areEqual(this.region, other.region) && Intrinsics.areEqual(this.country, other.country)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
