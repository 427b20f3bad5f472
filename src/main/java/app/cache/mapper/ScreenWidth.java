/*
 * Supplies the screen width that MediaMapper appends to image URLs; it is computed when a lazy
 * holder first asks for it.
 */
package app.cache.mapper;

import android.content.res.Resources;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Screen width in pixels, capped at 1080, used as the requested image width.
final class ScreenWidth extends Lambda<String> implements Function0<String> {
    public static final ScreenWidth INSTANCE = new ScreenWidth();

    ScreenWidth() {
        super(0);
    }

    @Override
    public final String invoke() {
        // Reads the system display metrics, which needs no application context, so a single shared
        // stateless INSTANCE works.
        Resources system = Resources.getSystem();
        return String.valueOf(Math.min(1080, system.getDisplayMetrics().widthPixels));
    }
}
