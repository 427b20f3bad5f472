package app.core.util;

import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.jvm.internal.Intrinsics;

public final class ConstraintSetExtensionsKt {
   public static final void setVisible(ConstraintSet $this$setVisible, int viewId, boolean visible) {
      Intrinsics.checkNotNullParameter($this$setVisible, "$this$setVisible");
      // Values 0 and 8 are View.VISIBLE and View.GONE.
      $this$setVisible.setVisibility(viewId, visible ? 0 : 8);
   }

   public static final void hide(ConstraintSet $this$hide, int viewId) {
      Intrinsics.checkNotNullParameter($this$hide, "$this$hide");
      $this$hide.setVisibility(viewId, 8);
   }

   public static final void show(ConstraintSet $this$show, int viewId) {
      Intrinsics.checkNotNullParameter($this$show, "$this$show");
      $this$show.setVisibility(viewId, 0);
   }

   public static final void makeInvisible(ConstraintSet $this$invisible, int viewId) {
      Intrinsics.checkNotNullParameter($this$invisible, "$this$invisible");
      // Value 4 is View.INVISIBLE, which keeps the view's space in the layout.
      $this$invisible.setVisibility(viewId, 4);
   }
}
