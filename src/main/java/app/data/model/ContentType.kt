/*
 * Pairs each content kind with its Short back-end code.
 */
package app.data.model

/**
 * Kind of a content as the back end names it in favorites and cross-sellings (objecttype).
 */
enum class ContentType(val code: Short) {
    POI(1),
    TOUR(2),
    DEAL(3)
}
