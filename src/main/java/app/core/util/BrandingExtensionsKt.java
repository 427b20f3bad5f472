package app.core.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import app.util.Colors;

import fr.galmezo.apptourism.R;
import fr.galmezo.apptourism.domain.model.BrandingEntity;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BrandingExtensionsKt {
   /**
    * Tints only the progress layer with the accent color; if the drawable is not a LayerDrawable,
    * or it has no such layer, nothing changes.
    */
   public static final void applyBrandingToProgressBar(ProgressBar $this$brand, BrandingEntity branding) {
      Intrinsics.checkNotNullParameter($this$brand, "$this$brand");
      Intrinsics.checkNotNullParameter(branding, "branding");
      Drawable progressDrawable = $this$brand.getProgressDrawable();
      if (!(progressDrawable instanceof LayerDrawable)) {
         progressDrawable = null;
      }

      LayerDrawable layer = (LayerDrawable)progressDrawable;
      if (layer != null) {
         // 16908301 is the value of android.R.id.progress, so the background and secondary layers
         // keep their own colors.
         Drawable progress = layer.findDrawableByLayerId(16908301);
         if (progress != null) {
            // SRC_IN keeps the layer's shape and alpha and replaces its color.
            progress.setColorFilter((ColorFilter)(new PorterDuffColorFilter(branding.getColorAccent(), PorterDuff.Mode.SRC_IN)));
         }
      }

   }

   public static final void applyBrandingToCheckBox(AppCompatCheckBox $this$brand, BrandingEntity branding) {
      Intrinsics.checkNotNullParameter($this$brand, "$this$brand");
      Intrinsics.checkNotNullParameter(branding, "branding");
      // Sets the accent color as the button tint for every state.
      androidx.core.widget.CompoundButtonCompat.setButtonTintList($this$brand, ColorStateList.valueOf(branding.getColorAccent()));
   }

   public static final void applyBrandingToSwitch(SwitchCompat $this$brand, Context context, BrandingEntity branding) {
      Intrinsics.checkNotNullParameter($this$brand, "$this$brand");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(branding, "branding");
      createSwitchColors(context, branding).applyTo($this$brand);
   }

   /**
    * The color set is built once and shared by every switch in the list; an empty list does
    * nothing.
    */
   public static final void applyBrandingToSwitches(List<? extends SwitchCompat> $this$brand, Context context, BrandingEntity branding) {
      Intrinsics.checkNotNullParameter($this$brand, "$this$brand");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(branding, "branding");
      SwitchColors switchColors = createSwitchColors(context, branding);
      Iterator iterator = $this$brand.iterator();

      while(iterator.hasNext()) {
         SwitchCompat s = (SwitchCompat)iterator.next();
         switchColors.applyTo(s);
      }

   }

   /**
    * Builds the colors for two states, first unchecked and then checked. Index i of each color
    * array belongs to states[i].
    */
   private static final SwitchColors createSwitchColors(Context context, BrandingEntity branding) {
      // -16842912 is the negated android.R.attr.state_checked, so it matches the unchecked state.
      int[][] states = new int[][]{new int[]{-16842912}, new int[]{16842912}};
      int[] thumbColors = new int[]{ContextHelpersKt.getColorCompat(context, R.color.criteria_tab_other_default_switch_tumb), branding.getColorAccent()};
      // The checked track is the accent color at 0.7 alpha, so it looks lighter than the thumb.
      int[] trackColors = new int[]{ContextHelpersKt.getColorCompat(context, R.color.criteria_tab_other_default_switch_track), Colors.UTILS.adjustAlpha(branding.getColorAccent(), 0.7F)};
      return new SwitchColors(states, thumbColors, trackColors);
   }
}
