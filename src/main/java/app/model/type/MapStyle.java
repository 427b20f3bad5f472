/*
 * Pairs each of two map styles with a string resource ID, exposed through getNameRes.
 */
package app.model.type;

import fr.galmezo.apptourism.R;

public enum MapStyle {
    STREET(R.string.mapbox_style_mapbox_streets),
    SATELLITE(R.string.mapbox_style_satellite);

    private final int nameRes;

    MapStyle(int nameRes) {
        this.nameRes = nameRes;
    }

    public final int getNameRes() {
        return this.nameRes;
    }
}
