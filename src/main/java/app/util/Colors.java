package app.util;

import android.graphics.Color;

import app.data.model.ThemeColor;

/**
 * Utility used for manipulating [android.graphics.Color]
 */
public interface Colors {
    /**
     * Single shared instance; the private constructor blocks creating others.
     */
    ColorUtils COLOR_UTILS = ColorUtils.INSTANCE;

    final class ColorUtils {

        static final ColorUtils INSTANCE = new ColorUtils();

        private ColorUtils() {
        }

        /**
         * Return the color with its alpha multiplied by the given factor.
         *
         * @param alphaFactor transparency between 0 (transparent) and 1 (opaque)
         */
        public final int withAlpha(int color, float alphaFactor) {
            // Scales the existing alpha instead of replacing it: alpha 200 with factor 0.5 gives
            // 100. RGB stays unchanged.
            int originalAlpha = Color.alpha(color);
            return Color.argb(
              Math.round((alphaFactor * originalAlpha)),
              Color.red(color),
              Color.green(color),
              Color.blue(color)
            );
        }

        /**
         * Return a darker shade of the color, as used for the status bar above a bar of that color:
         * its brightness (HSV value) is scaled by 0.8, alpha kept.
         */
        public final int darkenColor(int color) {
            float[] hsv = new float[3];
            Color.colorToHSV(color, hsv);
            hsv[2] *= 0.8f;
            return Color.HSVToColor(Color.alpha(color), hsv);
        }

        /**
         * Make sure that this String-Color can be read by [android.graphics.Color.parseColor], or
         * return null.
         */
        public final Integer parseColorOrNull(String $this$parseColorOrNull) {
            if ($this$parseColorOrNull == null) return null;
            try {
                // parseColor throws IllegalArgumentException on unknown formats, which is turned
                // into null, as is a null input.
                return Color.parseColor($this$parseColorOrNull);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }

        /** Determine which text color to use to make sure it is readable against this color. */
        public final ThemeColor textColorFor(int $this$textColorFor) {
            double blue = Color.blue($this$textColorFor);
            double red = Color.red($this$textColorFor);
            double green = Color.green($this$textColorFor);
            // Weighted brightness in 0..1. White gives 1.0 and so DARK text; pure red gives 0.299
            // and so LIGHT text.
            double brightness = (0.299 * (red / 255)) + (0.587 * (green / 255)) + (0.114 * (blue / 255));
            return brightness > 0.55 ? ThemeColor.DARK : ThemeColor.LIGHT;
        }
    }

}
