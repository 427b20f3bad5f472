/*
 * Turns a stream of distance readings into zone transitions, using hysteresis so that readings
 * near the border do not flip the state back and forth.
 */
package fr.galmezo.proxima.model.beacon;

import fr.galmezo.proxima.model.beacon.enums.ProximityZoneState;

public class CoverZone {
    /**
     * Starts false, so the first reading can only yield ENTERING or OUTSIDE.
     */
    private boolean mIsInZone;
    private final double mEnteringThreshold;
    private final double mExitingThreshold;

    public CoverZone(double enteringThreshold) {
        mEnteringThreshold = enteringThreshold;

        // Leaving the zone takes twice the entering distance.
        mExitingThreshold = enteringThreshold * 2;
    }


    /**
     * Returns a transition state and updates mIsInZone as it goes. With entering threshold 5 and
     * exit threshold 10, readings 4, 8, 11, 7 give ENTERING, INSIDE because 8 ≤ 10, EXITING, then
     * OUTSIDE because 7 > 5.
     */
    public ProximityZoneState buildState(double distance) {
        ProximityZoneState mRegionState = null;
        if (mIsInZone) {
            if (distance > mExitingThreshold) {
                mRegionState = ProximityZoneState.EXITING;
                mIsInZone = false;
            } else {
                mRegionState = ProximityZoneState.INSIDE;
            }
        } else {
            if (distance <= mEnteringThreshold) {
                mRegionState = ProximityZoneState.ENTERING;
                mIsInZone = true;
            } else {
                mRegionState = ProximityZoneState.OUTSIDE;
            }
        }

        return mRegionState;
    }

    public double getEnteringThreshold() {
        return mEnteringThreshold;
    }

    public double getExitingThreshold() {
        return mExitingThreshold;
    }

    public boolean isInZone() {
        return mIsInZone;
    }
}
