/*
 * Gives content drawn over a branding background two colours taken from the default branding's
 * theme ARGB value: the primary keeps it unchanged, and the secondary is the same colour at a
 * fixed lower opacity.
 */
package shared.tourism.core.ui.theme.color

import androidx.core.graphics.ColorUtils
import app.branding.DefaultBranding

/**
 * Colours of the app theme for content drawn over a branding background: the primary colour for
 * selected content, and the same colour dimmed for the rest.
 */
class ThemeColors private constructor(val primaryColor: Int, val secondaryColor: Int) {

    companion object {
        // Alpha of the secondary colour: 70 % of the primary one.
        private const val SECONDARY_ALPHA = 0xB3

        /**
         * The colours of the app's current theme.
         */
        fun current(): ThemeColors {
            val color = DefaultBranding.INSTANCE.defaultTheme.argbValue
            // setAlphaComponent replaces the alpha byte rather than scaling it, so even a
            // translucent theme colour yields a secondary of exactly SECONDARY_ALPHA.
            return ThemeColors(color, ColorUtils.setAlphaComponent(color, SECONDARY_ALPHA))
        }
    }
}
