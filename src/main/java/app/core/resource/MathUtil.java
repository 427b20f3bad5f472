/*
 * Integer clamp, with min checked first: clamp(15, 0, 10) returns 10 and clamp(-3, 0, 10) returns
 * 0.
 */
package app.core.resource;

/**
 * Classe utilitaire pour les formules mathématiques.
 */
public class MathUtil {

    private MathUtil() {
    }

    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
}
