/*
 * Tints a SwitchCompat's thumb or track. Each function passes the current drawable, the switch's
 * context and a ColorStateList to ContextHelpersKt.tintStateListDrawable, then installs the
 * returned drawable in place of the old one. Both functions follow the same steps and differ only
 * in which drawable they read and replace.
 */
package app.core.util;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchTintExtensionsKt {
   public static final void setThumbTint(SwitchCompat $this$setTintThumbColorStateList, ColorStateList tintColorStateList) {
      Intrinsics.checkNotNullParameter($this$setTintThumbColorStateList, "$this$setTintThumbColorStateList");
      Intrinsics.checkNotNullParameter(tintColorStateList, "tintColorStateList");
      Context context = $this$setTintThumbColorStateList.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      // The drawable is read before it is replaced, so a repeated call starts from the drawable
      // that the previous call installed.
      $this$setTintThumbColorStateList.setThumbDrawable(ContextHelpersKt.tintStateListDrawable(context, $this$setTintThumbColorStateList.getThumbDrawable(), tintColorStateList));
   }

   public static final void setTrackTint(SwitchCompat $this$setTintTrackColorStateList, ColorStateList tintColorStateList) {
      Intrinsics.checkNotNullParameter($this$setTintTrackColorStateList, "$this$setTintTrackColorStateList");
      Intrinsics.checkNotNullParameter(tintColorStateList, "tintColorStateList");
      Context context = $this$setTintTrackColorStateList.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      $this$setTintTrackColorStateList.setTrackDrawable(ContextHelpersKt.tintStateListDrawable(context, $this$setTintTrackColorStateList.getTrackDrawable(), tintColorStateList));
   }
}
