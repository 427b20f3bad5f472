/*
 * Holds one tour as an immutable value: the constructor stores each of its 33 arguments in a final
 * field, and the getters hand those same references back with no checks or defaults, so a null
 * argument stays null. Value semantics come from equals and hashCode, which both walk every field
 * in declaration order, including the ones that have no getter. toString prints every field as
 * well. The openings list has the type that the opening helpers extend, so they can be called on
 * getOpenings() directly, null included. The content field holds one of the two TourContent
 * variants.
 */
package fr.galmezo.apptourism.domain.model.tour;

import app.data.model.Interest;
import app.data.model.ItemAction;
import app.data.model.Profile;
import fr.galmezo.apptourism.domain.model.ContactEntity;
import fr.galmezo.apptourism.domain.model.DealMarker;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.ParallaxEntity;
import fr.galmezo.apptourism.domain.model.PartnerEntity;
import fr.galmezo.apptourism.domain.model.TaxonomyEntity;
import fr.galmezo.apptourism.domain.model.WebView360Entity;
import fr.galmezo.apptourism.domain.model.crosssell.CrossSellingItem;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;
import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Full tour, as shown on its details screen, with its classic or ludic content.
 */
public final class TourEntity implements DealMarker {
    /**
     * Compared first in equals, but equality needs every other field to match too, so two entities
     * with the same tourId and different ratings are not equal.
     */
    private final long tourId;
    private final boolean inProgress;
    /**
     * latitude and longitude are compared with Double.compare, so NaN equals NaN and 0.0 differs
     * from -0.0, which agrees with the bit-based hash of these fields.
     */
    private final double latitude;
    private final double longitude;
    private final String title;
    private final String access;
    private final String anecdote;
    private final String description;
    /**
     * A boxed value that may be null; equals matches two nulls, and a null adds 0 to the hash.
     */
    private final Double distance;
    /**
     * A primitive that is never null; hashCode adds it unchanged.
     */
    private final int duration;
    /**
     * No getter; length, highlighted, desires, types, pending, actionType and hiddenInListing are
     * read only by equals, hashCode and toString.
     */
    private final Integer length;
    private final boolean highlighted;
    private final List<MediaEntity> audios;
    private final ContactEntity contact;
    private final List<CrossSellingItem> crossSellings;
    private final List<Interest> desires;
    private final List<TaxonomyEntity> mobilities;
    private final PartnerEntity partner;
    /**
     * Stored as given, so a null argument reaches getOpenings() as null, which the opening helpers
     * answer as Night, false or no opening.
     */
    private final List<OpeningEntity> openings;
    private final List<MediaEntity> photos;
    private final List<Profile> profiles;
    /**
     * Holds either ClassicContent or LudicContent; the constructor does not check it, so it can be
     * null.
     */
    private final TourContent content;
    private final List<TaxonomyEntity> types;
    private final List<MediaEntity> videos;
    /**
     * Its getter is isWeatherSensitive() rather than a get prefix, so Kotlin callers read it under
     * that same name.
     */
    private final boolean isWeatherSensitive;
    private final boolean pending;
    private final ItemAction actionType;
    /**
     * getCompletionDate returns this same Date object; because Date is mutable, changing it
     * afterwards changes this entity's equals and hashCode results.
     */
    private final Date completionDate;
    private final boolean hiddenInListing;
    private final Integer nbComments;
    private final Float rating;
    private final List<ParallaxEntity> parallaxList;
    private final List<WebView360Entity> webView360List;

    /**
     * Parameters follow the field order and are stored without null checks or copies; callers pass
     * them by position, and several neighbouring parameters share a type (booleans, lists of
     * MediaEntity or TaxonomyEntity), so a reordering would still compile.
     */
    public TourEntity(long tourId, boolean inProgress, double latitude, double longitude, String title, String access, String anecdote, String description, Double distance, int duration, Integer length, boolean highlighted, List<MediaEntity> audios, ContactEntity contact, List<CrossSellingItem> crossSellings, List<Interest> desires, List<TaxonomyEntity> mobilities, PartnerEntity partner, List<OpeningEntity> openings, List<MediaEntity> photos, List<Profile> profiles, TourContent content, List<TaxonomyEntity> types, List<MediaEntity> videos, boolean isWeatherSensitive, boolean pending, ItemAction actionType, Date completionDate, boolean hiddenInListing, Integer nbComments, Float rating, List<ParallaxEntity> parallaxList, List<WebView360Entity> webView360List) {
        this.tourId = tourId;
        this.inProgress = inProgress;
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.access = access;
        this.anecdote = anecdote;
        this.description = description;
        this.distance = distance;
        this.duration = duration;
        this.length = length;
        this.highlighted = highlighted;
        this.audios = audios;
        this.contact = contact;
        this.crossSellings = crossSellings;
        this.desires = desires;
        this.mobilities = mobilities;
        this.partner = partner;
        this.openings = openings;
        this.photos = photos;
        this.profiles = profiles;
        this.content = content;
        this.types = types;
        this.videos = videos;
        this.isWeatherSensitive = isWeatherSensitive;
        this.pending = pending;
        this.actionType = actionType;
        this.completionDate = completionDate;
        this.hiddenInListing = hiddenInListing;
        this.nbComments = nbComments;
        this.rating = rating;
        this.parallaxList = parallaxList;
        this.webView360List = webView360List;
    }

    public final long getTourId() {
        return this.tourId;
    }

    public final boolean getInProgress() {
        return this.inProgress;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getAccess() {
        return this.access;
    }

    public final String getAnecdote() {
        return this.anecdote;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Double getDistance() {
        return this.distance;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final List<MediaEntity> getAudios() {
        return this.audios;
    }

    public final ContactEntity getContact() {
        return this.contact;
    }

    public final List<CrossSellingItem> getCrossSellings() {
        return this.crossSellings;
    }

    public final List<TaxonomyEntity> getMobilities() {
        return this.mobilities;
    }

    public final PartnerEntity getPartner() {
        return this.partner;
    }

    /**
     * Returns the stored list or null; a list the caller later changes is seen here as well,
     * because no copy is taken.
     */
    public final List<OpeningEntity> getOpenings() {
        return this.openings;
    }

    public final List<MediaEntity> getPhotos() {
        return this.photos;
    }

    public final List<Profile> getProfiles() {
        return this.profiles;
    }

    /**
     * Callers tell the variants apart by type, for example with when in Kotlin, and must allow for
     * null.
     */
    public final TourContent getContent() {
        return this.content;
    }

    public final List<MediaEntity> getVideos() {
        return this.videos;
    }

    public final boolean isWeatherSensitive() {
        return this.isWeatherSensitive;
    }

    public final Date getCompletionDate() {
        return this.completionDate;
    }

    public final Integer getNbComments() {
        return this.nbComments;
    }

    public final Float getRating() {
        return this.rating;
    }

    public final List<ParallaxEntity> getParallaxList() {
        return this.parallaxList;
    }

    public final List<WebView360Entity> getWebView360List() {
        return this.webView360List;
    }

    @Override
    public String toString() {
        // The concatenation calls toString on every nested object and list, so printing a tour
        // also prints all of its media, openings and content; null fields print as the word null.
        return "TourEntity(tourId=" + this.tourId + ", inProgress=" + this.inProgress + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", title=" + this.title + ", access=" + this.access + ", anecdote=" + this.anecdote + ", description=" + this.description + ", distance=" + this.distance + ", duration=" + this.duration + ", length=" + this.length + ", highlighted=" + this.highlighted + ", audios=" + this.audios + ", contact=" + this.contact + ", crossSellings=" + this.crossSellings + ", desires=" + this.desires + ", mobilities=" + this.mobilities + ", partner=" + this.partner + ", openings=" + this.openings + ", photos=" + this.photos + ", profiles=" + this.profiles + ", content=" + this.content + ", types=" + this.types + ", videos=" + this.videos + ", isWeatherSensitive=" + this.isWeatherSensitive + ", pending=" + this.pending + ", actionType=" + this.actionType + ", completionDate=" + this.completionDate + ", hiddenInListing=" + this.hiddenInListing + ", nbComments=" + this.nbComments + ", rating=" + this.rating + ", parallaxList=" + this.parallaxList + ", webView360List=" + this.webView360List + ")";
    }

    @Override
    public int hashCode() {
        // Starts from the Long.hashCode formula for tourId, which XORs its high and low 32 bits;
        // each following step multiplies by 31 and adds the next field's hash, with null counting
        // as 0. Example: tourId 5 gives 5, then inProgress true gives 5 * 31 + 1 = 156.
        int result = ((int) (this.tourId ^ (this.tourId >>> 32)));
        result = result * 31 + (this.inProgress ? 1 : 0);
        // Same folding as Long.hashCode, applied to the raw bits from doubleToLongBits, so two
        // doubles that Double.compare calls equal always hash alike.
        result = result * 31 + ((int) (Double.doubleToLongBits(this.latitude) ^ (Double.doubleToLongBits(this.latitude) >>> 32)));
        result = result * 31 + ((int) (Double.doubleToLongBits(this.longitude) ^ (Double.doubleToLongBits(this.longitude) >>> 32)));
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.access != null ? this.access.hashCode() : 0);
        result = result * 31 + (this.anecdote != null ? this.anecdote.hashCode() : 0);
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + (this.distance != null ? this.distance.hashCode() : 0);
        // An int is added directly, with no boxing.
        result = result * 31 + this.duration;
        result = result * 31 + (this.length != null ? this.length.hashCode() : 0);
        result = result * 31 + (this.highlighted ? 1 : 0);
        result = result * 31 + (this.audios != null ? this.audios.hashCode() : 0);
        result = result * 31 + (this.contact != null ? this.contact.hashCode() : 0);
        result = result * 31 + (this.crossSellings != null ? this.crossSellings.hashCode() : 0);
        result = result * 31 + (this.desires != null ? this.desires.hashCode() : 0);
        result = result * 31 + (this.mobilities != null ? this.mobilities.hashCode() : 0);
        result = result * 31 + (this.partner != null ? this.partner.hashCode() : 0);
        result = result * 31 + (this.openings != null ? this.openings.hashCode() : 0);
        result = result * 31 + (this.photos != null ? this.photos.hashCode() : 0);
        result = result * 31 + (this.profiles != null ? this.profiles.hashCode() : 0);
        // Relies on TourContent's data-class hashCode, which is built from the variant's own
        // properties.
        result = result * 31 + (this.content != null ? this.content.hashCode() : 0);
        result = result * 31 + (this.types != null ? this.types.hashCode() : 0);
        result = result * 31 + (this.videos != null ? this.videos.hashCode() : 0);
        result = result * 31 + (this.isWeatherSensitive ? 1 : 0);
        result = result * 31 + (this.pending ? 1 : 0);
        result = result * 31 + (this.actionType != null ? this.actionType.hashCode() : 0);
        result = result * 31 + (this.completionDate != null ? this.completionDate.hashCode() : 0);
        result = result * 31 + (this.hiddenInListing ? 1 : 0);
        result = result * 31 + (this.nbComments != null ? this.nbComments.hashCode() : 0);
        result = result * 31 + (this.rating != null ? this.rating.hashCode() : 0);
        result = result * 31 + (this.parallaxList != null ? this.parallaxList.hashCode() : 0);
        result = result * 31 + (this.webView360List != null ? this.webView360List.hashCode() : 0);
        // int arithmetic wraps on overflow; only agreement with equals matters, and both methods
        // cover the same fields.
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference skips to true at the end; otherwise only another TourEntity can
        // match, and null fails the instanceof test and returns false.
        if (this != other) {
            if (other instanceof TourEntity) {
                TourEntity that = (TourEntity) other;
                // Fields are compared in declaration order, and && stops at the first mismatch.
                // Intrinsics.areEqual is Kotlin's null-safe equals, so two nulls match and null
                // never matches a value. Lists compare element by element in order, so the same
                // photos in a different order are not equal.
                return this.tourId == that.tourId
                        && this.inProgress == that.inProgress
                        && Double.compare(this.latitude, that.latitude) == 0
                        && Double.compare(this.longitude, that.longitude) == 0
                        && Intrinsics.areEqual(this.title, that.title)
                        && Intrinsics.areEqual(this.access, that.access)
                        && Intrinsics.areEqual(this.anecdote, that.anecdote)
                        && Intrinsics.areEqual(this.description, that.description)
                        && Intrinsics.areEqual(this.distance, that.distance)
                        && this.duration == that.duration
                        && Intrinsics.areEqual(this.length, that.length)
                        && this.highlighted == that.highlighted
                        && Intrinsics.areEqual(this.audios, that.audios)
                        && Intrinsics.areEqual(this.contact, that.contact)
                        && Intrinsics.areEqual(this.crossSellings, that.crossSellings)
                        && Intrinsics.areEqual(this.desires, that.desires)
                        && Intrinsics.areEqual(this.mobilities, that.mobilities)
                        && Intrinsics.areEqual(this.partner, that.partner)
                        && Intrinsics.areEqual(this.openings, that.openings)
                        && Intrinsics.areEqual(this.photos, that.photos)
                        && Intrinsics.areEqual(this.profiles, that.profiles)
                        && Intrinsics.areEqual(this.content, that.content)
                        && Intrinsics.areEqual(this.types, that.types)
                        && Intrinsics.areEqual(this.videos, that.videos)
                        && this.isWeatherSensitive == that.isWeatherSensitive
                        && this.pending == that.pending
                        && Intrinsics.areEqual(this.actionType, that.actionType)
                        && Intrinsics.areEqual(this.completionDate, that.completionDate)
                        && this.hiddenInListing == that.hiddenInListing
                        && Intrinsics.areEqual(this.nbComments, that.nbComments)
                        && Intrinsics.areEqual(this.rating, that.rating)
                        && Intrinsics.areEqual(this.parallaxList, that.parallaxList)
                        && Intrinsics.areEqual(this.webView360List, that.webView360List);
            }
            // Reached for null and for any object that is not a TourEntity.
            return false;
        }
        return true;
    }
}
