/*
 * View contract for screens that can show a BrandingEntity, on top of the lifecycle hooks.
 * BaseViewDefaults gives implementers static forwards of the optional hooks to LifecycleView's
 * defaults, all of which are empty.
 */
package app.ui.mvp;

import android.os.Bundle;

import fr.galmezo.apptourism.domain.model.BrandingEntity;

public interface BrandedView extends LifecycleView {
    /**
     * BrandingView's showBranding helper calls this only while the view is attached.
     */
    void showBranding(BrandingEntity brandingEntity);

    final class BaseViewDefaults {
        public static void onCreate(BrandedView $this, Bundle savedBundle) {
            LifecycleView.BaseMvpViewDefaults.onCreate($this, savedBundle);
        }

        public static void onSaveInstanceState(BrandedView $this, Bundle outState) {
            LifecycleView.BaseMvpViewDefaults.onSaveInstanceState($this, outState);
        }

        public static void onResume(BrandedView $this) {
            LifecycleView.BaseMvpViewDefaults.onResume($this);
        }

        public static void onPause(BrandedView $this) {
            LifecycleView.BaseMvpViewDefaults.onPause($this);
        }
    }
}
