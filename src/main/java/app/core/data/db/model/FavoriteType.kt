/*
 * Two favorite kinds, each mapped to a fixed short code.
 */
package app.core.data.db.model

/**
 * Kind of a favorite; the code is what FavoriteDB stores in its type column, the same as the
 * content type code.
 */
enum class FavoriteType(val code: Short) {
    POI(1),
    TOUR(2)
}
