/*
 * Holds a tour step together with one required main point of interest, its photo, video and audio
 * lists, its texts and a consumed flag. Unlike the other step types it has no HasLocation and no
 * derived location. equals, hashCode and toString cover all eleven stored fields.
 */
package fr.galmezo.apptourism.domain.model.tour.step;

import fr.galmezo.apptourism.domain.model.MediaEntity;
import fr.galmezo.apptourism.domain.model.PoiEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StepWithMainPoiEntity {
    private final long id;
    private final double latitude;
    private final double longitude;
    private final String title;
    private final String description;
    private final String anecdote;
    private final PoiEntity mainPoi;
    private final List<MediaEntity> photos;
    private final List<MediaEntity> videos;
    private final List<MediaEntity> audios;
    private final boolean isConsumed;

    /**
     * Title, mainPoi and the three media lists must be non-null and are checked before any field
     * is set, while description and anecdote may be null. The lists are kept as the given
     * references.
     */
    public StepWithMainPoiEntity(long id, double latitude, double longitude, String title, String description, String anecdote, PoiEntity mainPoi, List<MediaEntity> photos, List<MediaEntity> videos, List<MediaEntity> audios, boolean isConsumed) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(mainPoi, "mainPoi");
        Intrinsics.checkNotNullParameter(photos, "photos");
        Intrinsics.checkNotNullParameter(videos, "videos");
        Intrinsics.checkNotNullParameter(audios, "audios");
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.description = description;
        this.anecdote = anecdote;
        this.mainPoi = mainPoi;
        this.photos = photos;
        this.videos = videos;
        this.audios = audios;
        this.isConsumed = isConsumed;
    }

    /**
     * May be null, as may the value of getDescription().
     */
    public final String getAnecdote() {
        return this.anecdote;
    }

    public final List<MediaEntity> getAudios() {
        return this.audios;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Cannot be null, because the constructor rejects a null main point of interest.
     */
    public final PoiEntity getMainPoi() {
        return this.mainPoi;
    }

    public final List<MediaEntity> getPhotos() {
        return this.photos;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<MediaEntity> getVideos() {
        return this.videos;
    }

    public final boolean isConsumed() {
        return this.isConsumed;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof StepWithMainPoiEntity)) {
                return false;
            }
            StepWithMainPoiEntity stepWithMainPoiEntity = (StepWithMainPoiEntity) other;
            // mainPoi and the lists are compared with their own equals. Coordinates use
            // Double.compare, so NaN equals NaN while 0.0 and -0.0 differ.
            if (this.id != stepWithMainPoiEntity.id || Double.compare(this.latitude, stepWithMainPoiEntity.latitude) != 0 || Double.compare(this.longitude, stepWithMainPoiEntity.longitude) != 0 || !Intrinsics.areEqual(this.title, stepWithMainPoiEntity.title) || !Intrinsics.areEqual(this.description, stepWithMainPoiEntity.description) || !Intrinsics.areEqual(this.anecdote, stepWithMainPoiEntity.anecdote) || !Intrinsics.areEqual(this.mainPoi, stepWithMainPoiEntity.mainPoi) || !Intrinsics.areEqual(this.photos, stepWithMainPoiEntity.photos) || !Intrinsics.areEqual(this.videos, stepWithMainPoiEntity.videos) || !Intrinsics.areEqual(this.audios, stepWithMainPoiEntity.audios) || this.isConsumed != stepWithMainPoiEntity.isConsumed) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        long id = this.id;
        long latitudeBits = Double.doubleToLongBits(this.latitude);
        // Each long is folded by XOR of its two 32-bit halves before mixing. For title, mainPoi
        // and the lists, the null branches hash to 0, but the constructor already rules null out
        // for these.
        int result = ((int) (id ^ (id >>> 32))) * 31 + (int) (latitudeBits ^ (latitudeBits >>> 32));
        long longitudeBits = Double.doubleToLongBits(this.longitude);
        result = result * 31 + (int) (longitudeBits ^ (longitudeBits >>> 32));
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + (this.anecdote != null ? this.anecdote.hashCode() : 0);
        result = result * 31 + (this.mainPoi != null ? this.mainPoi.hashCode() : 0);
        result = result * 31 + (this.photos != null ? this.photos.hashCode() : 0);
        result = result * 31 + (this.videos != null ? this.videos.hashCode() : 0);
        result = result * 31 + (this.audios != null ? this.audios.hashCode() : 0);
        // isConsumed contributes 1 or 0 as the last term, after the three media lists.
        return result * 31 + (this.isConsumed ? 1 : 0);
    }

    @Override
    public String toString() {
        return "StepWithMainPoiEntity(id=" + this.id + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", title=" + this.title + ", description=" + this.description + ", anecdote=" + this.anecdote + ", mainPoi=" + this.mainPoi + ", photos=" + this.photos + ", videos=" + this.videos + ", audios=" + this.audios + ", isConsumed=" + this.isConsumed + ")";
    }
}
