/*
 * Converts between favorite forms: network favorites, deal markers and prefixed string keys all
 * map to FavoriteId, and toStringId with fromStringId make a round trip through strings. A network
 * favorite is classified by which of its poi or tour parts is set, checked in that order. One with
 * neither throws IllegalArgumentException. The functions keep no state and may be called in any
 * order.
 */
@file:JvmName("FavoriteMappingsKt")

package app.cache.mapper.favorite

import app.core.data.db.model.FavoriteType
import app.data.model.ContentType as ContentKind
import fr.galmezo.apptourism.data.network.model.FavoriteModel
import fr.galmezo.apptourism.domain.model.DealMarker
import fr.galmezo.apptourism.domain.model.PoiEntity
import fr.galmezo.apptourism.domain.model.PoiResume
import fr.galmezo.apptourism.domain.model.favorite.FavoriteId
import fr.galmezo.apptourism.domain.model.tour.TourEntity
import fr.galmezo.apptourism.domain.model.tour.TourResumeEntity

/**
 * The prefix keeps POI and tour ids apart: POI 12 gives "POI12" and tour 12 gives "TOUR12".
 * fromStringId reverses this, so both prefixes must stay in step.
 */
fun FavoriteId.toStringId(): String = when (type) {
    // itemId is appended as its decimal string; a negative id gives, for example, "POI-5", which
    // fromStringId parses back because toLong accepts the sign.
    FavoriteType.POI -> "POI$itemId"
    FavoriteType.TOUR -> "TOUR$itemId"
}

/**
 * The POI is checked first, as in favoriteId, so a favorite that carries both is reported as a
 * POI, matching the id that favoriteId builds.
 */
fun FavoriteModel.contentType(): ContentKind {
    if (poi != null) {
        return ContentKind.POI
    }
    if (tour != null) {
        return ContentKind.TOUR
    }
    throw IllegalArgumentException("Favorite has no content")
}

/**
 * When both a POI and a tour are present, the POI wins.
 */
fun FavoriteModel.favoriteId(): FavoriteId {
    poi?.let {
        // The !! throws NullPointerException when the POI part is present but its id is null, so
        // such a favorite never falls through to its tour.
        return FavoriteId.FACTORY.ofPoi(it.id!!)
    }
    tour?.let {
        return FavoriteId.FACTORY.ofTour(it.id!!)
    }

    throw IllegalArgumentException("Favorite has no content")
}

/**
 * PoiEntity is tested first; any other marker type throws IllegalArgumentException.
 */
fun DealMarker.toFavoriteId(): FavoriteId = when (this) {
    is PoiEntity -> FavoriteId.FACTORY.ofPoi(id)
    is PoiResume -> FavoriteId.FACTORY.ofPoi(id)
    is TourEntity -> FavoriteId.FACTORY.ofTour(tourId)
    is TourResumeEntity -> FavoriteId.FACTORY.ofTour(id)
    else -> throw IllegalArgumentException("Unknown IBookmarkableEntity type: $javaClass")
}

/**
 * Strips the prefix length, 3 for "POI" and 4 for "TOUR"; "TOUR12" gives tour 12. A
 * non-numeric rest throws NumberFormatException, and an unknown prefix throws
 * IllegalArgumentException.
 */
fun FavoriteId.Factory.fromStringId(stringId: String): FavoriteId {
    if (stringId.startsWith("POI")) {
        return FavoriteId.FACTORY.ofPoi(stringId.substring(3).toLong())
    } else if (stringId.startsWith("TOUR")) {
        return FavoriteId.FACTORY.ofTour(stringId.substring(4).toLong())
    }

    throw IllegalArgumentException("Invalid favorite id: $stringId")
}
