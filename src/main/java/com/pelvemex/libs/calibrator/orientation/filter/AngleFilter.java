/*
 * Base class for single-angle filters; toPositiveAngle shifts zero and negative inputs up by a
 * fixed constant.
 */
package com.pelvemex.libs.calibrator.orientation.filter;

public abstract class AngleFilter {

    public abstract float filter(float angle);

    public float toPositiveAngle(float angle) {
        if (angle > 0) {
            return angle;
        } else {
            return angle + 6.2831855f;
        }
    }
}
