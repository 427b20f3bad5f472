/*
 * Subtracts one value from every element of an int array in place, so the caller's array changes.
 */
package app.core.util;

public final class IntArrayKt {
    public static final void minus(int[] minus, int input) {
        int length = minus.length;
        for (int i = 0; i < length; ++i) {
            // Results outside the int range wrap around with no error.
            minus[i] = minus[i] - input;
        }
    }

}
