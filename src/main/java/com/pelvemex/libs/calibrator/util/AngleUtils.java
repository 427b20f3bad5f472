/*
 * Converts radians to whole degrees, truncating toward zero.
 */
package com.pelvemex.libs.calibrator.util;

public class AngleUtils {
    public static int radToDeg(float angle) {
        return (int)(angle * 57.29577951308232);
    }
}
