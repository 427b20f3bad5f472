package app.core.util;

import kotlin.jvm.internal.Intrinsics;

public final class OneShotExtensionsKt {
   // Returns the receiver unchanged.
   public static final io.reactivex.disposables.Disposable asOneShot(io.reactivex.disposables.Disposable $this$oneShot) {
      Intrinsics.checkNotNullParameter($this$oneShot, "$this$oneShot");
      return $this$oneShot;
   }
}
