/*
 * Holds one set of per-state switch colors and applies them to a SwitchCompat's thumb and track as
 * tints.
 */
package app.core.util;

import android.content.res.ColorStateList;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.internal.Intrinsics;

final class SwitchColors {
   /**
    * Parallel to thumbColors and trackColors, so states[i] selects thumbColors[i] and
    * trackColors[i]. ColorStateList uses the first matching state set, so the more specific states
    * must come first.
    */
   private final int[][] states;
   private final int[] thumbColors;
   private final int[] trackColors;

   public SwitchColors(int[][] states, int[] thumbColors, int[] trackColors) {
      Intrinsics.checkNotNullParameter(states, "states");
      Intrinsics.checkNotNullParameter(thumbColors, "thumbColors");
      Intrinsics.checkNotNullParameter(trackColors, "trackColors");
      // The arrays are kept as given, not copied, so later changes by the caller show up in the
      // next applyTo.
      this.states = states;
      this.thumbColors = thumbColors;
      this.trackColors = trackColors;
   }

   public final void applyTo(SwitchCompat $this$apply) {
      Intrinsics.checkNotNullParameter($this$apply, "switch");
      SwitchTintExtensionsKt.setThumbTint($this$apply, new ColorStateList(this.states, this.thumbColors));
      SwitchTintExtensionsKt.setTrackTint($this$apply, new ColorStateList(this.states, this.trackColors));
   }
}
