package app.core.util;

import androidx.constraintlayout.widget.c_2;

import kotlin.jvm.internal.Intrinsics;

public final class ConstraintSetExtensionsKt {
   public static final void setVisible(c_2 $this$setVisible, int viewId, boolean visible) {
      Intrinsics.checkNotNullParameter($this$setVisible, "$this$setVisible");
      // Values 0 and 8 are View.VISIBLE and View.GONE.
      $this$setVisible.G(viewId, visible ? 0 : 8);
   }

   public static final void hide(c_2 $this$hide, int viewId) {
      Intrinsics.checkNotNullParameter($this$hide, "$this$hide");
      $this$hide.G(viewId, 8);
   }

   public static final void show(c_2 $this$show, int viewId) {
      Intrinsics.checkNotNullParameter($this$show, "$this$show");
      $this$show.G(viewId, 0);
   }

   public static final void makeInvisible(c_2 $this$invisible, int viewId) {
      Intrinsics.checkNotNullParameter($this$invisible, "$this$invisible");
      // Value 4 is View.INVISIBLE, which keeps the view's space in the layout.
      $this$invisible.G(viewId, 4);
   }
}
