/*
 * Immutable pair of a link type and a numeric id, compared by value, so equal links match in
 * hash-based collections.
 */
package app.core.resource;

public final class DynamicLink {

    private final LinkType type;

    private final int id;

    public DynamicLink(LinkType type, int id) {
        this.type = type;
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }

    public final LinkType getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DynamicLink) {
                DynamicLink dynamicLink = (DynamicLink) obj;
                if (this.type == dynamicLink.type && this.id == dynamicLink.id) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        LinkType linkType = this.type;
        // Uses the usual multiply-by-31 combination; a null type contributes 0, so
        // DynamicLink(null, 7) hashes to 7.
        return ((linkType != null ? linkType.hashCode() : 0) * 31) + this.id;
    }

    @Override
    public String toString() {
        // The label reads DynamicLinkObject, which differs from the class name.
        return "DynamicLinkObject(type=" + this.type + ", id=" + this.id + ")";
    }
}
