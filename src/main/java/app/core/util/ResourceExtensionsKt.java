package app.core.util;

import android.content.res.Resources;
import android.util.TypedValue;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceExtensionsKt {
   /**
    * Unit 1 is COMPLEX_UNIT_DIP. The result is truncated, so 1.5 density with 3dp gives 4.5, which
    * becomes 4.
    */
   public static final int dpToPx(Resources $this$dpToPx, int dp) {
      Intrinsics.checkNotNullParameter($this$dpToPx, "$this$dpToPx");
      return (int)TypedValue.applyDimension(1, (float)dp, $this$dpToPx.getDisplayMetrics());
   }

   /**
    * Unit 2 is COMPLEX_UNIT_SP, so the user's font scale applies. The float is returned without
    * rounding.
    */
   public static final float spToPx(Resources $this$spToPx, int sp) {
      Intrinsics.checkNotNullParameter($this$spToPx, "$this$spToPx");
      return TypedValue.applyDimension(2, (float)sp, $this$spToPx.getDisplayMetrics());
   }
}
