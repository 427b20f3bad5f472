package app.core.util;

import android.content.res.ColorStateList;

import com.dd.CircularProgressButton;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

public final class CircularButtonExtensionsKt {
   /**
    * Applies the color to the stroke, the background, the indicator and the idle state. The last
    * two are set through reflection.
    */
   public static final void applyColor(CircularProgressButton $this$setColor, int color) {
      Intrinsics.checkNotNullParameter($this$setColor, "$this$setColor");
      $this$setColor.setStrokeColor(color);
      $this$setColor.setBackgroundColor(color);
      setIndicatorColor($this$setColor, color);
      setIdleColor($this$setColor, color);
   }

   /**
    * Writes the private field mIdleColorState by reflection. If the field is missing or the write
    * fails, the call is silently a no-op.
    */
   public static final void setIdleColor(CircularProgressButton $this$setIdleColor, int color) {
      Intrinsics.checkNotNullParameter($this$setIdleColor, "$this$setIdleColor");

      try {
         Field declaredField = CircularProgressButton.class.getDeclaredField("mIdleColorState");
         Intrinsics.checkNotNullExpressionValue(declaredField, "declaredField");
         boolean isAccessible = declaredField.isAccessible();
         declaredField.setAccessible(true);
         declaredField.set($this$setIdleColor, ColorStateList.valueOf(color));
         // Restores the field's previous accessibility.
         declaredField.setAccessible(isAccessible);
      } catch (Exception ignored) {
      }

   }

   /**
    * Writes the private int field mColorIndicator by reflection; any failure is swallowed.
    */
   public static final void setIndicatorColor(CircularProgressButton $this$setIndicatorColor, int color) {
      Intrinsics.checkNotNullParameter($this$setIndicatorColor, "$this$setIndicatorColor");

      try {
         Field declaredField = CircularProgressButton.class.getDeclaredField("mColorIndicator");
         Intrinsics.checkNotNullExpressionValue(declaredField, "declaredField");
         boolean isAccessible = declaredField.isAccessible();
         declaredField.setAccessible(true);
         declaredField.set($this$setIndicatorColor, color);
         declaredField.setAccessible(isAccessible);
      } catch (Exception ignored) {
      }

   }
}
