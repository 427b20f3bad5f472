package app.cache.mapper.favorite;

import app.data.model.ContentKind;

import fr.galmezo.apptourism.data.network.model.FavoriteModel;
import fr.galmezo.apptourism.data.network.model.PoiModel;
import fr.galmezo.apptourism.data.network.model.TourModel;
import fr.galmezo.apptourism.domain.model.DealMarker;
import fr.galmezo.apptourism.domain.model.PoiEntity;
import fr.galmezo.apptourism.domain.model.PoiResume;
import fr.galmezo.apptourism.domain.model.favorite.FavoriteId;
import fr.galmezo.apptourism.domain.model.tour.TourEntity;
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity;

public final class FavoriteMappingsKt {

    /**
     * The prefix keeps POI and tour ids apart: POI 12 gives "POI12" and tour 12 gives "TOUR12".
     * fromStringId reverses this, so both prefixes must stay in step.
     */
    public static String toStringId(FavoriteId $this$toStringId) {
        switch ($this$toStringId.getType()) {
        case POI:
            return "POI" + $this$toStringId.getItemId();
        case TOUR:
            return "TOUR" + $this$toStringId.getItemId();
        default:
            throw new kotlin.NoWhenBranchMatchedException();
        }


    }

    public static ContentKind contentType(FavoriteModel $this$contentType) {
        if ($this$contentType.getPoi() != null) {
            return ContentKind.POI;
        }
        if ($this$contentType.getTour() != null) {
            return ContentKind.TOUR;
        }
        throw new IllegalArgumentException("Favorite has no content");

    }

    /**
     * When both a POI and a tour are present, the POI wins.
     */
    public static FavoriteId favoriteId(FavoriteModel $this$favoriteId) {
        if ($this$favoriteId.getPoi() != null) {
            PoiModel poi = $this$favoriteId.getPoi();
            return FavoriteId.Companion.ofPoi(poi.getId());
        } else if ($this$favoriteId.getTour() != null) {
            TourModel tour = $this$favoriteId.getTour();
            return FavoriteId.Companion.ofTour(tour.getId());
        }

        throw new IllegalArgumentException("Favorite has no content");

    }


    /**
     * PoiEntity is tested first; any other marker type throws IllegalArgumentException.
     */
    public static FavoriteId toFavoriteId(DealMarker $this$favoriteId) {
        if (!($this$favoriteId instanceof PoiEntity)) {
            if ($this$favoriteId instanceof PoiResume) {
                return FavoriteId.Companion.ofPoi(((PoiResume) $this$favoriteId).getId());
            }
            if ($this$favoriteId instanceof TourEntity) {
                return FavoriteId.Companion.ofTour(((TourEntity) $this$favoriteId).getTourId());
            }
            if ($this$favoriteId instanceof TourResumeEntity) {
                return FavoriteId.Companion.ofTour(((TourResumeEntity) $this$favoriteId).getId());
            }
            throw new IllegalArgumentException(
                    "Unknown IBookmarkableEntity type: " + $this$favoriteId.getClass()
            );
        }
        return FavoriteId.Companion.ofPoi(((PoiEntity) $this$favoriteId).getId());

    }

    /**
     * Strips the prefix length, 3 for "POI" and 4 for "TOUR"; "TOUR12" gives tour 12. A
     * non-numeric rest throws NumberFormatException, and an unknown prefix throws
     * IllegalArgumentException.
     */
    public static FavoriteId fromStringId(FavoriteId.Factory $this$fromStringId, String stringId) {
        if (stringId.startsWith("POI")) {
            String substring = stringId.substring(3, stringId.length());
            return FavoriteId.Companion.ofPoi(Long.parseLong(substring));
        } else if (stringId.startsWith("TOUR")) {
            String substring = stringId.substring(4, stringId.length());
            return FavoriteId.Companion.ofTour(Long.parseLong(substring));
        }

        throw new IllegalArgumentException("Invalid favorite id: " + stringId);

    }
}
