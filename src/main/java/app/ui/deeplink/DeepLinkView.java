/*
 * Navigation targets the deep-link presenter can pick: the error screen, the main flow, or a POI
 * or a tour by id. DeepLinkViewDefaults forwards the optional lifecycle hooks to the shared
 * LifecycleView defaults, which do nothing.
 */
package app.ui.deeplink;

import android.os.Bundle;

import app.ui.mvp.LifecycleView;

public interface DeepLinkView extends LifecycleView {
    void goToErrorScreen();

    void goToMain();

    void openPoi(long j);

    void openTour(long j);

    /**
     * For implementations that override the hooks but keep the default behavior.
     */
    final class DeepLinkViewDefaults {
        public static void onCreate(DeepLinkView $this, Bundle savedBundle) {
            LifecycleView.BaseMvpViewDefaults.onCreate($this, savedBundle);
        }

        public static void onSaveInstanceState(DeepLinkView $this, Bundle outState) {
            LifecycleView.BaseMvpViewDefaults.onSaveInstanceState($this, outState);
        }

        public static void onResume(DeepLinkView $this) {
            LifecycleView.BaseMvpViewDefaults.onResume($this);
        }

        public static void onPause(DeepLinkView $this) {
            LifecycleView.BaseMvpViewDefaults.onPause($this);
        }
    }
}
