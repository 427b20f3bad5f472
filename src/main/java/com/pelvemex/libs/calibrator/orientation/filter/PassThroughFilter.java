package com.pelvemex.libs.calibrator.orientation.filter;

/**
 * A filter that simply returns the angle, made positive
 */
public class PassThroughFilter extends AngleFilter {
    /**
     * Stateless, so each call is independent of earlier angles.
     */
    @Override
    public float filter(float angle) {

        return toPositiveAngle(angle);
    }
}
