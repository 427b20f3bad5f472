/*
 * Holds a fixed-length history with the newest sample at index 0. Its dot product with a
 * coefficient array at least as long gives the filter output.
 */
package com.pelvemex.libs.calibrator.orientation.filter;

public class FirBuffer {
    private final float[] values;

    public FirBuffer(float[] values) {
        this.values = values;
    }

    public float dot(float[] terms) {
        float result = 0;
        for (int i=0; i < values.length; ++i) {
            result += values[i] * terms[i];
        }

        return result;
    }

    public void push(float value) {
        System.arraycopy(values, 0, values, 1, values.length - 1);

        values[0] = value;
    }
}
