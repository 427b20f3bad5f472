/*
 * Maps favorite kinds to content kinds; the when has no else, so a new FavoriteType breaks
 * compilation here.
 */
package app.data.model

import app.core.data.db.model.FavoriteType

/**
 * Gives the back-end content type of a favorite.
 */
object ContentTypeMapper {

    @JvmStatic
    fun toContentType(type: FavoriteType): ContentType = when (type) {
        FavoriteType.POI -> ContentType.POI
        FavoriteType.TOUR -> ContentType.TOUR
    }
}
