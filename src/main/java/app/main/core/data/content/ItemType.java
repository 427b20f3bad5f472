/*
 * Five item kinds, each tied to a fixed short code from 1 to 5, which getCode returns.
 */
package app.main.core.data.content;

public enum ItemType {
    TOUR_TYPE((short) 1),
    POI_TYPE((short) 2),
    MOBILITY_TYPE((short) 3),
    PARTNER_TYPE((short) 4),
    AUDIENCE_TYPE((short) 5);
    
    private final short code;

    ItemType(short s) {
        this.code = s;
    }

    public final short getCode() {
        return this.code;
    }
}
