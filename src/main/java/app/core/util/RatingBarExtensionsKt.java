package app.core.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.RatingBar;

import app.util.Colors;

import kotlin.jvm.internal.Intrinsics;

public final class RatingBarExtensionsKt {
   /**
    * Layer 0 gets the color at 0.3 alpha; layers 1 and 2 get the full color.
    */
   public static final void tintRatingBar(RatingBar $this$changeColor, int color) {
      Intrinsics.checkNotNullParameter($this$changeColor, "$this$changeColor");
      int backgroundColor = Colors.UTILS.adjustAlpha(color, 0.3F);
      Drawable progressDrawable = $this$changeColor.getProgressDrawable();
      // Drawables that are not LayerDrawables are left untinted.
      if (!(progressDrawable instanceof LayerDrawable)) {
         progressDrawable = null;
      }

      LayerDrawable layers = (LayerDrawable)progressDrawable;
      if (layers != null) {
         // Assumes at least three layers; LayerDrawable.getDrawable throws for an index that is
         // out of range.
         Drawable star2 = layers.getDrawable(0);
         if (star2 != null) {
            // SRC_IN here, unlike SRC_ATOP on the other layers.
            star2.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
         }

         Drawable star1 = layers.getDrawable(1);
         if (star1 != null) {
            star1.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
         }

         Drawable star3 = layers.getDrawable(2);
         if (star3 != null) {
            star3.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
         }

      }
   }
}
