package app.core.util;

import android.graphics.Paint;
import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

public final class TextPaintExtensionsKt {
   /**
    * Sets the text size so the text spans the given width, capped at maxSize when that is given.
    */
   public static final void fitTextSizeToWidth(Paint $this$setTextSizeForWidth, float width, String text, Float maxSize) {
      Intrinsics.checkNotNullParameter($this$setTextSizeForWidth, "$this$setTextSizeForWidth");
      Intrinsics.checkNotNullParameter(text, "text");
      float testTextSize = 48.0F;
      $this$setTextSizeForWidth.setTextSize(48.0F);
      Rect bounds = new Rect();
      $this$setTextSizeForWidth.getTextBounds(text, 0, text.length(), bounds);
      // Width scales linearly with size. For example, 200px measured at 48 and a target of 100
      // gives 24. Empty text measures 0, which makes the result infinite or NaN.
      float fittedTextSize = width * testTextSize / (float)bounds.width();
      $this$setTextSizeForWidth.setTextSize(maxSize != null ? Math.min(maxSize.floatValue(), fittedTextSize) : fittedTextSize);
   }
}
