/*
 * Three item kinds, POI, TOUR and EVENT, with no data beyond their names.
 */
package app.model.type;

public enum ItemKind {
    POI,
    TOUR,
    EVENT
}
