/*
 * Checks the convention of Bearings.initialBearing: degrees clockwise from north, with east
 * positive and west negative, and due south given as -180 rather than 180.
 */
package geometry;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The AR tour points the camera overlay at a step by the initial bearing from the user to it. */
public class BearingsTest {
    private static final LatLng2 HERE = new LatLng2(48.95, 4.36);

    @Test
    public void bearingIsMeasuredFromNorthTowardsEast() {
        assertEquals(0, Bearings.initialBearing(HERE, new LatLng2(49.0, 4.36)), 1e-9);
        assertEquals(90, Bearings.initialBearing(HERE, new LatLng2(48.95, 4.37)), 0.01);
        assertEquals(-90, Bearings.initialBearing(HERE, new LatLng2(48.95, 4.35)), 0.01);
    }

    @Test
    public void dueSouthFoldsOntoMinus180() {
        assertEquals(-180, Bearings.initialBearing(HERE, new LatLng2(48.9, 4.36)), 1e-9);
    }
}
