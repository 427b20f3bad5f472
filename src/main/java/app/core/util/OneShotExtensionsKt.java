package app.core.util;

import kotlin.jvm.internal.Intrinsics;

public final class OneShotExtensionsKt {
   // Returns the receiver unchanged.
   public static final f.b.g0.b_2 asOneShot(f.b.g0.b_2 $this$oneShot) {
      Intrinsics.checkNotNullParameter($this$oneShot, "$this$oneShot");
      return $this$oneShot;
   }
}
