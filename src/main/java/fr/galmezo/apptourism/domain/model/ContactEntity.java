/*
 * Holds a set of contact details as ten nullable strings with value semantics: equals, hashCode
 * and toString all cover every field in declaration order. hasAnyContact reports whether at least
 * one reachable channel is filled in, and it ignores the postal fields. There is no getter for
 * department, so that field shows up only in equality, hashing and the text form.
 */
package fr.galmezo.apptourism.domain.model;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ContactEntity {
    private final String address;
    private final String city;
    private final String department;
    private final String email;
    private final String phone;
    private final String mobilePhone;
    private final String zipCode;
    private final String facebook;
    private final String twitter;
    private final String website;

    public ContactEntity(String address, String city, String department, String email, String phone, String mobilePhone, String zipCode, String facebook, String twitter, String website) {
        this.address = address;
        this.city = city;
        this.department = department;
        this.email = email;
        this.phone = phone;
        this.mobilePhone = mobilePhone;
        this.zipCode = zipCode;
        this.facebook = facebook;
        this.twitter = twitter;
        this.website = website;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFacebook() {
        return this.facebook;
    }

    public final String getMobilePhone() {
        return this.mobilePhone;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getTwitter() {
        return this.twitter;
    }

    public final String getWebsite() {
        return this.website;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    /**
     * Only website, email, phone, mobilePhone, facebook and twitter count. Address, city,
     * department and zip code are ignored, so an entity with only a city returns false. A null and
     * an empty string both count as absent, but a string of just a space counts as present. The
     * scan stops at the first non-empty value, in the order of the list below.
     */
    public final boolean hasAnyContact() {
        List<String> contacts = CollectionsKt.listOf(new String[]{this.website, this.email, this.phone, this.mobilePhone, this.facebook, this.twitter});
        for (String contact : contacts) {
            if (contact != null && contact.length() != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public String toString()
    {
        // Null fields print as the text null, so an unset email and an email field holding the
        // text null look alike here.
        return "ContactEntity(address=" + this.address + ", city=" + this.city + ", department=" + this.department + ", email=" + this.email + ", phone=" + this.phone + ", mobilePhone=" + this.mobilePhone + ", zipCode=" + this.zipCode + ", facebook=" + this.facebook + ", twitter=" + this.twitter + ", website=" + this.website + ")";
    }

    @Override public int hashCode()
    {
        // Uses a 31-multiplier chain over the ten fields in declaration order, with a null field
        // adding 0. Equals compares the same fields, so equal entities hash alike. Int overflow
        // simply wraps around.
        int hash = (this.address != null ? this.address.hashCode() : 0) * 31;
        String value = this.city;
        int result = (hash + (value != null ? value.hashCode() : 0)) * 31;
        value = this.department;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.email;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.phone;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.mobilePhone;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.zipCode;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.facebook;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.twitter;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.website;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override public boolean equals(Object other)
    {
        // A reference to itself returns true at once. Otherwise the other object must be a
        // ContactEntity whose ten fields are pairwise equal. Intrinsics.areEqual treats two nulls
        // as equal, and a null and a non-null value as different.
        if (this != other) {
            if (other instanceof ContactEntity) {
                ContactEntity that = (ContactEntity)other;
                if (Intrinsics.areEqual(this.address, that.address) && Intrinsics.areEqual(this.city, that.city) && Intrinsics.areEqual(this.department, that.department) && Intrinsics.areEqual(this.email, that.email) && Intrinsics.areEqual(this.phone, that.phone) && Intrinsics.areEqual(this.mobilePhone, that.mobilePhone) && Intrinsics.areEqual(this.zipCode, that.zipCode) && Intrinsics.areEqual(this.facebook, that.facebook) && Intrinsics.areEqual(this.twitter, that.twitter) && Intrinsics.areEqual(this.website, that.website)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
