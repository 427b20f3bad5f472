package fr.galmezo.apptourism.presentation.adapter.animation;

import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

/**
 * Factory for animated wrappers around a RecyclerView adapter.
 */
public interface AdapterAnimations {

    static final Companion DEFAULT = Companion.INSTANCE;

    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }

        // Default-argument bridge: mask bit 2 selects the default alpha, bit 4 the default scale.
        public static RecyclerView.Adapter alphaScaleIn$default(Companion companion, RecyclerView.Adapter adapter, float initialAlpha, float initialScale, int mask, Object marker) {
            // Defaults are alpha 0.3 and scale 0.9. For example, mask 6 takes both defaults.
            return companion.alphaScaleIn(adapter, (mask & 2) != 0 ? 0.3F : initialAlpha, (mask & 4) != 0 ? 0.9F : initialScale);
        }

        // Default-argument bridge: mask bit 2 selects the default scale.
        public static RecyclerView.Adapter scaleIn$default(Companion companion, RecyclerView.Adapter adapter, float initialScale, int mask, Object marker) {
            // Default scale is 0.9.
            return companion.scaleIn(adapter, (mask & 2) != 0 ? 0.9F : initialScale);
        }

        /**
         * Returns the wrapping adapter, not the one passed in, so callers must attach the returned
         * adapter.
         */
        public final RecyclerView.Adapter<?> scaleIn(RecyclerView.Adapter<?> adapter, float initialScale) {
            final ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(adapter, initialScale);
            scaleInAnimationAdapter.setFirstOnly(false);
            scaleInAnimationAdapter.setInterpolator(new DecelerateInterpolator());
            return scaleInAnimationAdapter;
        }

        /**
         * The alpha adapter is wrapped inside the scale adapter, so both animations run on each
         * item. Only the outer scale wrapper gets the decelerate interpolator.
         */
        public final RecyclerView.Adapter<?> alphaScaleIn(RecyclerView.Adapter<?> adapter, float initialAlpha, float initialScale) {
            final AnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(adapter, initialAlpha);
            alphaInAnimationAdapter.setFirstOnly(false);

            final ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(alphaInAnimationAdapter, initialScale);
            scaleInAnimationAdapter.setFirstOnly(false);
            scaleInAnimationAdapter.setInterpolator(new DecelerateInterpolator());

            return scaleInAnimationAdapter;
        }
    }
}
