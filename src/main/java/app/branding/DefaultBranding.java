/*
 * Singleton holding fixed fallback values: the light theme, a default theme that is the same light
 * theme, and a default branding built from four parsed colours plus the light theme. The static
 * block fills them once, when the class is first used.
 */
package app.branding;

import android.graphics.Color;

import app.data.model.ThemeColor;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

public final class DefaultBranding {
    public static final DefaultBranding INSTANCE = new DefaultBranding();
    private static final ThemeColor defaultTheme;
    private static final BrandingEntity defaultBranding;
    private static final ThemeColor lightTheme;

    private DefaultBranding() {
    }

    public final ThemeColor getDefaultTheme() {
        return defaultTheme;
    }

    public final BrandingEntity getDefaultBranding() {
        return defaultBranding;
    }

    public final ThemeColor getLightTheme() {
        return lightTheme;
    }

    static {
        lightTheme = ThemeColor.LIGHT;
        defaultTheme = lightTheme;
        // parseColor turns each "#RRGGBB" string into an opaque ARGB int and throws on a malformed
        // string, which here would happen during class loading.
        defaultBranding = new BrandingEntity(Color.parseColor("#FDA503"),
                Color.parseColor("#198A7C"),
                Color.parseColor("#26CFB9"),
                Color.parseColor("#06473F"),
                ThemeColor.LIGHT);
    }
}
