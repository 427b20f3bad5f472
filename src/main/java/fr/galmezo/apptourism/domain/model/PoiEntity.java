/*
 * Immutable point-of-interest value carrying texts, media, contact, partner, openings, quiz and
 * ratings. Its coordinates also give a LocationEntity, built on the first getLocation call and
 * reused after that. Opening queries from Openable are forwarded, with this entity, to the
 * interface's shared implementations. equals, hashCode and toString follow Kotlin data-class rules
 * over all 32 constructor fields, but leave out the derived location.
 */
package fr.galmezo.apptourism.domain.model;

import app.data.model.Interest;
import app.data.model.Profile;
import fr.galmezo.apptourism.domain.model.crosssell.CrossSellingItem;
import fr.galmezo.apptourism.domain.model.opening.Openable;
import fr.galmezo.apptourism.domain.model.opening.OpeningEntity;
import fr.galmezo.apptourism.domain.model.quiz.Quiz;
import java.util.Date;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Full point of interest, as shown on its details screen. Texts follow the profile that was current
 * when it was mapped, and distance is from the position at that time.
 */
public final class PoiEntity implements DealMarker, Openable, HasLocation {
    /**
     * Primitive id, so always set. Equality uses the whole field set, not the id alone.
     */
    private final long id;
    /**
     * Non-null coordinates. The lazy location is built from these two alone.
     */
    private final double latitude;
    private final double longitude;
    private final String title;
    private final String access;
    private final String description;
    private final String anecdote;
    /**
     * duration, distance, price, nbComments and rating are boxed and may be null, so callers must
     * check them before unboxing.
     */
    private final Integer duration;
    /**
     * A snapshot that does not follow the user. Because it counts in equals, the same poi mapped
     * from two positions gives unequal entities.
     */
    private final Double distance;
    /**
     * highlighted has no getter here, but it still counts in equals and hashCode.
     */
    private final boolean highlighted;
    private final boolean isEvent;
    /**
     * The Float price compares with Float.equals, so NaN equals NaN and 0.0f differs from -0.0f.
     */
    private final Float price;
    private final String priceInfo;
    private final ContactEntity contact;
    /**
     * Lists may be null. equals compares them element by element, in order.
     */
    private final List<CrossSellingItem> crossSellings;
    /**
     * desires has no getter here, but it takes part in equals, hashCode and toString.
     */
    private final List<Interest> desires;
    private final List<TaxonomyEntity> mobilities;
    /**
     * The whole partner is compared, so a change in the partner makes two otherwise equal pois
     * differ.
     */
    private final PartnerEntity partner;
    private final List<MediaEntity> photos;
    private final List<Profile> profiles;
    private final List<TaxonomyEntity> types;
    /**
     * Media lists are kept per kind, and each is compared in the order of its items.
     */
    private final List<MediaEntity> videos;
    private final List<MediaEntity> audios;
    private final List<ParallaxEntity> parallaxList;
    private final List<WebView360Entity> webView360List;
    private final boolean isWeatherSensitive;
    /**
     * Returned through the Openable getOpenings override.
     */
    private final List<OpeningEntity> openings;
    private final SoundStream soundStreaming;
    /**
     * Nullable quiz. isQuizForKids is stored separately and counts in equality even when quiz is
     * null.
     */
    private final Quiz quiz;
    private final boolean isQuizForKids;
    private final Integer nbComments;
    private final Float rating;
    /**
     * Raw kotlin.Lazy holding a LocationEntity. It is left out of equals, hashCode and toString
     * because it derives from the coordinates.
     */
    private final Lazy location;

    /**
     * Stores the arguments as given, without null checks or copies, so the lists stay shared with
     * the caller.
     */
    public PoiEntity(long id, double latitude, double longitude, String title, String access, String description, String anecdote, Integer duration, Double distance, boolean highlighted, boolean isEvent, Float price, String priceInfo, ContactEntity contact, List<CrossSellingItem> crossSellings, List<Interest> desires, List<TaxonomyEntity> mobilities, PartnerEntity partner, List<MediaEntity> photos, List<Profile> profiles, List<TaxonomyEntity> types, List<MediaEntity> videos, List<MediaEntity> audios, List<ParallaxEntity> parallaxList, List<WebView360Entity> webView360List, boolean isWeatherSensitive, List<OpeningEntity> openings, SoundStream soundStreaming, Quiz quiz, boolean isQuizForKids, Integer nbComments, Float rating) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.access = access;
        this.description = description;
        this.anecdote = anecdote;
        this.duration = duration;
        this.distance = distance;
        this.highlighted = highlighted;
        this.isEvent = isEvent;
        this.price = price;
        this.priceInfo = priceInfo;
        this.contact = contact;
        this.crossSellings = crossSellings;
        this.desires = desires;
        this.mobilities = mobilities;
        this.partner = partner;
        this.photos = photos;
        this.profiles = profiles;
        this.types = types;
        this.videos = videos;
        this.audios = audios;
        this.parallaxList = parallaxList;
        this.webView360List = webView360List;
        this.isWeatherSensitive = isWeatherSensitive;
        this.openings = openings;
        this.soundStreaming = soundStreaming;
        this.quiz = quiz;
        this.isQuizForKids = isQuizForKids;
        this.nbComments = nbComments;
        this.rating = rating;

        // Reads the coordinates on first access, so the location always matches them.
        final class LocationProvider extends Lambda<LocationEntity> implements Function0<LocationEntity> {
            /**
             * super(0) declares a function that takes no arguments.
             */
            LocationProvider() {
                super(0);
            }

            @Override
            public final LocationEntity invoke() {
                // Uses the enclosing instance's getters. The fields are already assigned, because
                // the lazy is created after them and only runs later.
                return new LocationEntity(PoiEntity.this.getLatitude(), PoiEntity.this.getLongitude());
            }
        }

        // LazyKt.lazy uses the synchronized mode, so concurrent first reads still build a single
        // LocationEntity.
        this.location = LazyKt.lazy(new LocationProvider());
    }

    public final long getId() {
        return this.id;
    }

    /**
     * Primitive double, never null, and read by the lazy location.
     */
    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    /**
     * May be null, since the constructor does not check it.
     */
    public final String getTitle() {
        return this.title;
    }

    public final String getAccess() {
        return this.access;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getAnecdote() {
        return this.anecdote;
    }

    public final Integer getDuration() {
        return this.duration;
    }

    public final Double getDistance() {
        return this.distance;
    }

    public final boolean isEvent() {
        return this.isEvent;
    }

    /**
     * Boxed and nullable, so check it before unboxing into a float.
     */
    public final Float getPrice() {
        return this.price;
    }

    public final String getPriceInfo() {
        return this.priceInfo;
    }

    public final ContactEntity getContact() {
        return this.contact;
    }

    /**
     * Returns the stored list itself, so any change to it shows in this entity and its hash.
     */
    public final List<CrossSellingItem> getCrossSellings() {
        return this.crossSellings;
    }

    public final List<TaxonomyEntity> getMobilities() {
        return this.mobilities;
    }

    /**
     * Nullable. The partner is a whole PartnerEntity, compared in full by equals.
     */
    public final PartnerEntity getPartner() {
        return this.partner;
    }

    public final List<MediaEntity> getPhotos() {
        return this.photos;
    }

    public final List<Profile> getProfiles() {
        return this.profiles;
    }

    public final List<TaxonomyEntity> getTypes() {
        return this.types;
    }

    public final List<MediaEntity> getVideos() {
        return this.videos;
    }

    public final List<MediaEntity> getAudios() {
        return this.audios;
    }

    public final List<ParallaxEntity> getParallaxList() {
        return this.parallaxList;
    }

    public final List<WebView360Entity> getWebView360List() {
        return this.webView360List;
    }

    public final boolean isWeatherSensitive() {
        return this.isWeatherSensitive;
    }

    @Override
    public List<OpeningEntity> getOpenings() {
        return this.openings;
    }

    public final SoundStream getSoundStreaming() {
        return this.soundStreaming;
    }

    public final Quiz getQuiz() {
        return this.quiz;
    }

    public final boolean isQuizForKids() {
        return this.isQuizForKids;
    }

    public final Integer getNbComments() {
        return this.nbComments;
    }

    public final Float getRating() {
        return this.rating;
    }

    @Override
    public OpeningEntity getOpeningForDate(Date date) {
        // Rejects a null date before delegating, so the shared implementation never receives null.
        Intrinsics.checkNotNullParameter(date, "date");
        // Forwards to the shared body in Openable.DefaultImpls, passing this entity as the
        // Openable it works on.
        return Openable.DefaultImpls.getOpeningForDate(this, date);
    }

    @Override
    public boolean isOpenBetween(Date start, Date end) {
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        // Both bounds are checked first, start before end, so a null start is the one reported.
        return Openable.DefaultImpls.isOpenBetween(this, start, end);
    }

    @Override
    public CriteriaWhen eventStartToDisplay(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Same forwarding pattern, returning the CriteriaWhen that the shared implementation
        // computes for this entity.
        return Openable.DefaultImpls.eventStartToDisplay(this, date);
    }

    @Override
    public LocationEntity getLocation() {
        // The raw Lazy returns Object, hence the cast. The first call builds the location, and
        // later calls reuse it.
        return (LocationEntity) this.location.getValue();
    }

    @Override
    public String toString() {
        // Prints the partner, lists and quiz through their own toString, so the text can be long.
        // The lazy location is not printed.
        return "PoiEntity(id=" + this.id + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", title=" + this.title + ", access=" + this.access + ", description=" + this.description + ", anecdote=" + this.anecdote + ", duration=" + this.duration + ", distance=" + this.distance + ", highlighted=" + this.highlighted + ", isEvent=" + this.isEvent + ", price=" + this.price + ", priceInfo=" + this.priceInfo + ", contact=" + this.contact + ", crossSellings=" + this.crossSellings + ", desires=" + this.desires + ", mobilities=" + this.mobilities + ", partner=" + this.partner + ", photos=" + this.photos + ", profiles=" + this.profiles + ", types=" + this.types + ", videos=" + this.videos + ", audios=" + this.audios + ", parallaxList=" + this.parallaxList + ", webView360List=" + this.webView360List + ", isWeatherSensitive=" + this.isWeatherSensitive + ", openings=" + this.openings + ", soundStreaming=" + this.soundStreaming + ", quiz=" + this.quiz + ", isQuizForKids=" + this.isQuizForKids + ", nbComments=" + this.nbComments + ", rating=" + this.rating + ")";
    }

    @Override
    public int hashCode() {
        // Long.hashCode fold of the id, XOR-ing the high 32 bits with the low 32 bits, so id 42
        // gives 42.
        int result = ((int) (this.id ^ (this.id >>> 32)));
        // Each step multiplies by 31 and then adds the next field's hash, in declaration order.
        // Doubles are folded as Double.hashCode does.
        result = result * 31 + ((int) (Double.doubleToLongBits(this.latitude) ^ (Double.doubleToLongBits(this.latitude) >>> 32)));
        result = result * 31 + ((int) (Double.doubleToLongBits(this.longitude) ^ (Double.doubleToLongBits(this.longitude) >>> 32)));
        // A null reference adds 0, which agrees with Intrinsics.areEqual treating two nulls as
        // equal.
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.access != null ? this.access.hashCode() : 0);
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + (this.anecdote != null ? this.anecdote.hashCode() : 0);
        result = result * 31 + (this.duration != null ? this.duration.hashCode() : 0);
        result = result * 31 + (this.distance != null ? this.distance.hashCode() : 0);
        // A boolean adds 1 when true and 0 when false, so flipping highlighted changes the running
        // result by exactly 1 at this step.
        result = result * 31 + (this.highlighted ? 1 : 0);
        result = result * 31 + (this.isEvent ? 1 : 0);
        result = result * 31 + (this.price != null ? this.price.hashCode() : 0);
        result = result * 31 + (this.priceInfo != null ? this.priceInfo.hashCode() : 0);
        result = result * 31 + (this.contact != null ? this.contact.hashCode() : 0);
        result = result * 31 + (this.crossSellings != null ? this.crossSellings.hashCode() : 0);
        result = result * 31 + (this.desires != null ? this.desires.hashCode() : 0);
        result = result * 31 + (this.mobilities != null ? this.mobilities.hashCode() : 0);
        result = result * 31 + (this.partner != null ? this.partner.hashCode() : 0);
        result = result * 31 + (this.photos != null ? this.photos.hashCode() : 0);
        result = result * 31 + (this.profiles != null ? this.profiles.hashCode() : 0);
        result = result * 31 + (this.types != null ? this.types.hashCode() : 0);
        result = result * 31 + (this.videos != null ? this.videos.hashCode() : 0);
        result = result * 31 + (this.audios != null ? this.audios.hashCode() : 0);
        result = result * 31 + (this.parallaxList != null ? this.parallaxList.hashCode() : 0);
        result = result * 31 + (this.webView360List != null ? this.webView360List.hashCode() : 0);
        // isWeatherSensitive and isQuizForKids add 1 or 0 in the same way, each at its declared
        // position.
        result = result * 31 + (this.isWeatherSensitive ? 1 : 0);
        result = result * 31 + (this.openings != null ? this.openings.hashCode() : 0);
        result = result * 31 + (this.soundStreaming != null ? this.soundStreaming.hashCode() : 0);
        result = result * 31 + (this.quiz != null ? this.quiz.hashCode() : 0);
        result = result * 31 + (this.isQuizForKids ? 1 : 0);
        result = result * 31 + (this.nbComments != null ? this.nbComments.hashCode() : 0);
        // Last field. The running sum may wrap past the int range, which a hash code allows.
        result = result * 31 + (this.rating != null ? this.rating.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Identity is equal at once. Null or another type fails instanceof.
        if (this != other) {
            if (other instanceof PoiEntity) {
                PoiEntity that = (PoiEntity) other;
                // Fields are compared in declaration order, stopping at the first difference.
                // Primitives use == or Double.compare, and references use the null-safe
                // Intrinsics.areEqual, so the result agrees with hashCode.
                return this.id == that.id
                        && Double.compare(this.latitude, that.latitude) == 0
                        && Double.compare(this.longitude, that.longitude) == 0
                        && Intrinsics.areEqual(this.title, that.title)
                        && Intrinsics.areEqual(this.access, that.access)
                        && Intrinsics.areEqual(this.description, that.description)
                        && Intrinsics.areEqual(this.anecdote, that.anecdote)
                        && Intrinsics.areEqual(this.duration, that.duration)
                        && Intrinsics.areEqual(this.distance, that.distance)
                        && this.highlighted == that.highlighted
                        && this.isEvent == that.isEvent
                        && Intrinsics.areEqual(this.price, that.price)
                        && Intrinsics.areEqual(this.priceInfo, that.priceInfo)
                        && Intrinsics.areEqual(this.contact, that.contact)
                        && Intrinsics.areEqual(this.crossSellings, that.crossSellings)
                        && Intrinsics.areEqual(this.desires, that.desires)
                        && Intrinsics.areEqual(this.mobilities, that.mobilities)
                        && Intrinsics.areEqual(this.partner, that.partner)
                        && Intrinsics.areEqual(this.photos, that.photos)
                        && Intrinsics.areEqual(this.profiles, that.profiles)
                        && Intrinsics.areEqual(this.types, that.types)
                        && Intrinsics.areEqual(this.videos, that.videos)
                        && Intrinsics.areEqual(this.audios, that.audios)
                        && Intrinsics.areEqual(this.parallaxList, that.parallaxList)
                        && Intrinsics.areEqual(this.webView360List, that.webView360List)
                        && this.isWeatherSensitive == that.isWeatherSensitive
                        && Intrinsics.areEqual(this.openings, that.openings)
                        && Intrinsics.areEqual(this.soundStreaming, that.soundStreaming)
                        && Intrinsics.areEqual(this.quiz, that.quiz)
                        && this.isQuizForKids == that.isQuizForKids
                        && Intrinsics.areEqual(this.nbComments, that.nbComments)
                        && Intrinsics.areEqual(this.rating, that.rating);
            }
            return false;
        }
        return true;
    }
}
