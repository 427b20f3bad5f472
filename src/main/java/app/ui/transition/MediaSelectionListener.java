/*
 * Callback for a selected media marker with an optional Integer. Defaults lets callers omit the
 * Integer by setting bit 2 in a mask.
 */
package app.ui.transition;

import fr.galmezo.apptourism.domain.model.Marker2;

public interface MediaSelectionListener {
    void onMediaSelected(Marker2 marker, Integer num);

    final class Defaults {
        // Passes null for the second argument when its bit is set in the mask.
        public static void onMediaSelected(MediaSelectionListener mediaSelectionListener, Marker2 marker2, Integer num, int i, Object obj) {
            // Only null is accepted here. For example, mask 2 with num 5 delivers null, and mask 0
            // delivers 5.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onMediaSelected");
            }
            if ((i & 2) != 0) {
                num = null;
            }
            mediaSelectionListener.onMediaSelected(marker2, num);
        }
    }
}
