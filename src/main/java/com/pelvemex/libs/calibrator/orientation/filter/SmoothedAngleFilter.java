/*
 * Makes the angle positive and unwraps it into a continuous series. It then pushes the value into
 * the history and takes the weighted sum with fixed symmetric weights.
 */
package com.pelvemex.libs.calibrator.orientation.filter;

import com.pelvemex.libs.calibrator.orientation.AngleUnwrapper;

/**
 * A filter that unwraps the angle and then applies a low pass smoothing filter
 */
public class    SmoothedAngleFilter extends AngleFilter {
    /**
     * Holds nineteen weights, one per history slot, because FirBuffer.dot reads a weight for every
     * slot.
     */
    private float[] coefficients = new float[] {
            0.001277f, 0.0046636f,  0.0115022f,
            0.0229597f, 0.0394189f, 0.0599347f,
            0.0820306f, 0.10205813f, 0.1161061f,
            0.1200973f, 0.1161061f, 0.10205813f,
            0.0820306f, 0.0599347f, 0.0394189f,
            0.0229597f, 0.0115022f, 0.0046636f,
            0.001277f
    };
    private float[] history = new float[] {
            0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f,0f
    };
    private FirBuffer buffer = new FirBuffer(history);
    private AngleUnwrapper unwrapper = new AngleUnwrapper();

    @Override
    public float filter(float angle) {
        double a = toPositiveAngle(angle);

        a = unwrapper.unwrap(a);
        buffer.push((float)a);
        a = buffer.dot(coefficients);
        // Java's remainder keeps the sign of the sum, so a negative result stays negative until
        // the final toPositiveAngle.
        a = unwrapper.normalize((float)a);

        return toPositiveAngle((float) a);
    }

}
