package app.core.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.os.Build;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatorExtensionsKt {
   /**
    * Ends every running animation in the set.
    */
   public static final void endAllAnimations(AnimatorSet $this$endAllAnimations) {
      Intrinsics.checkNotNullParameter($this$endAllAnimations, "$this$endAllAnimations");
      // From API 26 end() on the set is used as is; on older levels each child is ended one by
      // one.
      if (Build.VERSION.SDK_INT >= 26) {
         $this$endAllAnimations.end();
      } else {
         Iterable $this$forEach$iv = $this$endAllAnimations.getChildAnimations();
         // A set with no children is left as it is.
         if ($this$forEach$iv != null) {
            Iterator iterator = $this$forEach$iv.iterator();

            while(iterator.hasNext()) {
               Object element$iv = iterator.next();
               Animator it = (Animator)element$iv;
               it.end();
            }
         }

      }
   }
}
