/*
 * Converts degrees to radians as degrees × π / 180, so 180 gives π.
 */
package app.core.util;

public final class MathUtilsKt {
   public static final double toRadians(double $this$toRadians) {
      double num = $this$toRadians * Math.PI;
      double degrees = (double)180;
      Double.isNaN(degrees);
      return num / degrees;
   }
}
