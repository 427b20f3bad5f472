/*
 * Tracks a running offset so that phase readings which jump by nearly a full turn continue as one
 * unbroken series instead of wrapping.
 */
package com.pelvemex.libs.calibrator.orientation;

public class AngleUnwrapper {
    private double offset = 0;
    private double lastAngle = -1;
    private boolean initialized = false;

    public double unwrap(double phase) {
        final double angle = phase + offset;

        if (!initialized) setLastAngle(angle);

        final double difference = lastAngle - angle;
        final double threshold = Math.PI * 1.6;
        // Any step larger than the threshold counts as a wrap: last 6.2 and new 0.1 give a
        // difference of 6.1, so the offset grows by Math.PI * 2 and 6.38 is returned.
        if (Math.abs(difference) > threshold) {
            offset += (difference > 0) ? Math.PI * 2 : -Math.PI * 2;
        }
        lastAngle = phase + offset;

        return lastAngle;
    }

    public double normalize(float phase) {
        return phase % (2 * Math.PI);
    }
    public void setLastAngle(double angle) {
        lastAngle = angle;
        initialized = true;
    }
}
