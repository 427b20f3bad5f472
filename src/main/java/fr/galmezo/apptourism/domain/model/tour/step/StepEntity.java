/*
 * Holds the full detail of one tour step: its position, texts, points of interest, photo, video
 * and audio lists, order index, a consumed flag and optional panorama lists. The has... predicates
 * and getPoisSkippingFirst read the nullable pois, parallaxList and webView360List with the same
 * pattern, counting a null list as empty, so callers need no null checks before asking them. The
 * location for HasLocation is created lazily from the coordinates. equals, hashCode and toString
 * cover all fourteen stored fields.
 */
package fr.galmezo.apptourism.domain.model.tour.step;

import fr.galmezo.apptourism.domain.model.HasLocation;
import fr.galmezo.apptourism.domain.model.LocationEntity;
import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.ParallaxEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.WebView360Entity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class StepEntity implements HasLocation {
    private final long id;
    private final double latitude;
    private final double longitude;
    private final String title;
    private final String description;
    private final String anecdote;
    /**
     * May be null. The helper methods below treat null as an empty list, but getPois() returns it
     * unchanged.
     */
    private final List<PoiResume> pois;
    private final List<MediaEntity> photos;
    private final List<MediaEntity> videos;
    private final List<MediaEntity> audios;
    private final int index;
    private final boolean isConsumed;
    /**
     * parallaxList and webView360List may each be null and are then treated as empty by
     * hasPanoramas.
     */
    private final List<ParallaxEntity> parallaxList;
    private final List<WebView360Entity> webView360List;
    // built lazily from latitude and longitude on first access
    private final Lazy location;

    /**
     * Title and the three media lists must be non-null, while description, anecdote, pois and both
     * panorama lists may be null. The lists are stored as the given references, so later changes
     * to them by the caller show up here and in equals and hashCode.
     */
    public StepEntity(long id, double latitude, double longitude, String title, String description, String anecdote, List<PoiResume> pois, List<MediaEntity> photos, List<MediaEntity> videos, List<MediaEntity> audios, int index, boolean isConsumed, List<ParallaxEntity> parallaxList, List<WebView360Entity> webView360List) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(photos, "photos");
        Intrinsics.checkNotNullParameter(videos, "videos");
        Intrinsics.checkNotNullParameter(audios, "audios");
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.description = description;
        this.anecdote = anecdote;
        this.pois = pois;
        this.photos = photos;
        this.videos = videos;
        this.audios = audios;
        this.index = index;
        this.isConsumed = isConsumed;
        this.parallaxList = parallaxList;
        this.webView360List = webView360List;
        // Supplier for the lazy location. It reads the coordinates via the getters at first use.
        final class LocationProvider extends Lambda<LocationEntity> implements Function0<LocationEntity> {
            @Override // kotlin.jvm.functions.Function0
            public final LocationEntity invoke() {
                return new LocationEntity(StepEntity.this.getLatitude(), StepEntity.this.getLongitude());
            }

            LocationProvider() {
                super(0);
            }
        }
        // The LocationEntity is built on the first getLocation() call and reused afterwards.
        this.location = LazyKt.lazy(new LocationProvider());
    }

    public final long getId() {
        return this.id;
    }

    public final int getIndex() {
        return this.index;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public final List<ParallaxEntity> getParallaxList() {
        return this.parallaxList;
    }

    public final List<MediaEntity> getPhotos() {
        return this.photos;
    }

    public final List<PoiResume> getPois() {
        return this.pois;
    }

    /**
     * Substitutes an empty list for null, then drops the first element. [A, B, C] gives [B, C],
     * while a single-element list or null gives an empty list. The stored pois list is left as it
     * is.
     */
    public final List<PoiResume> getPoisSkippingFirst() {
        List<PoiResume> poiList = this.pois;
        if (poiList == null) {
            poiList = CollectionsKt.emptyList();
        }
        return CollectionsKt.drop(poiList, 1);
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<WebView360Entity> getWebView360List() {
        return this.webView360List;
    }

    /**
     * True only with two or more entries, the same count at which getPoisSkippingFirst starts
     * returning a non-empty list.
     */
    public final boolean hasMultiplePois() {
        List<PoiResume> poiList = this.pois;
        return (poiList != null ? poiList.size() : 0) > 1;
    }

    /**
     * True when either panorama list has at least one entry. The webView360 list is checked only
     * after the parallax list turns out null or empty.
     */
    public final boolean hasPanoramas() {
        List<ParallaxEntity> parallaxes = this.parallaxList;
        if ((parallaxes != null ? parallaxes.size() : 0) <= 0) {
            List<WebView360Entity> webViews = this.webView360List;
            if ((webViews != null ? webViews.size() : 0) <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null and empty both give false.
     */
    public final boolean hasPois() {
        List<PoiResume> poiList = this.pois;
        return (poiList != null ? poiList.size() : 0) > 0;
    }

    public final boolean isConsumed() {
        return this.isConsumed;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof StepEntity)) {
                return false;
            }
            StepEntity stepEntity = (StepEntity) other;
            // List fields compare element by element through List.equals, and two null lists count
            // as equal. Coordinates use Double.compare, so NaN matches NaN.
            if (this.id != stepEntity.id || Double.compare(this.latitude, stepEntity.latitude) != 0 || Double.compare(this.longitude, stepEntity.longitude) != 0 || !Intrinsics.areEqual(this.title, stepEntity.title) || !Intrinsics.areEqual(this.description, stepEntity.description) || !Intrinsics.areEqual(this.anecdote, stepEntity.anecdote) || !Intrinsics.areEqual(this.pois, stepEntity.pois) || !Intrinsics.areEqual(this.photos, stepEntity.photos) || !Intrinsics.areEqual(this.videos, stepEntity.videos) || !Intrinsics.areEqual(this.audios, stepEntity.audios) || this.index != stepEntity.index || this.isConsumed != stepEntity.isConsumed || !Intrinsics.areEqual(this.parallaxList, stepEntity.parallaxList) || !Intrinsics.areEqual(this.webView360List, stepEntity.webView360List)) {
                return false;
            }
        }
        return true;
    }

    @Override // fr.galmezo.apptourism.domain.model.HasLocation
    public LocationEntity getLocation() {
        return (LocationEntity) this.location.getValue();
    }

    @Override
    public int hashCode() {
        long id = this.id;
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        // The first step combines id and latitude directly, with no boolean between them. Index is
        // later added as its raw int value.
        int result = ((int) (id ^ (id >>> 32))) * 31 + (int) (latitudeBits ^ (latitudeBits >>> 32));
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        result = result * 31 + (int) (longitudeBits ^ (longitudeBits >>> 32));
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + (this.anecdote != null ? this.anecdote.hashCode() : 0);
        result = result * 31 + (this.pois != null ? this.pois.hashCode() : 0);
        result = result * 31 + (this.photos != null ? this.photos.hashCode() : 0);
        result = result * 31 + (this.videos != null ? this.videos.hashCode() : 0);
        result = result * 31 + (this.audios != null ? this.audios.hashCode() : 0);
        result = result * 31 + this.index;
        result = result * 31 + (this.isConsumed ? 1 : 0);
        result = result * 31 + (this.parallaxList != null ? this.parallaxList.hashCode() : 0);
        return result * 31 + (this.webView360List != null ? this.webView360List.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StepEntity(id=" + this.id + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", title=" + this.title + ", description=" + this.description + ", anecdote=" + this.anecdote + ", pois=" + this.pois + ", photos=" + this.photos + ", videos=" + this.videos + ", audios=" + this.audios + ", index=" + this.index + ", isConsumed=" + this.isConsumed + ", parallaxList=" + this.parallaxList + ", webView360List=" + this.webView360List + ")";
    }
}
