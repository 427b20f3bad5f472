/*
 * Link kinds, each carrying a lowercase path segment returned by getPath.
 */
package app.core.resource;

public enum LinkType {
    TOUR("tours"),
    POI("pois");

    private final String path;

    LinkType(String path) {
        this.path = path;
    }

    public final String getPath() {
        return this.path;
    }
}
