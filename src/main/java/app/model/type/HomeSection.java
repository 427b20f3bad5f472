/*
 * Lists five sections, each holding a fixed integer code from 0 to 4, read through getCode.
 */
package app.model.type;

public enum HomeSection {
    TOURS(0),
    POIS(1),
    THEMES(2),
    EVENTS(3),
    DEALS(4);

    private final int code;

    HomeSection(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
