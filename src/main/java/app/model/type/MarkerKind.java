/*
 * Four marker kinds, POI, TOUR, THEME and EVENT, carrying no extra data.
 */
package app.model.type;

public enum MarkerKind {
    POI,
    TOUR,
    THEME,
    EVENT
}
