/*
 * Lifecycle hooks a screen view may receive. All but onViewCreated do nothing by default, so views
 * override only what they need. BaseMvpViewDefaults holds empty static versions for callers that
 * forward explicitly.
 */
package app.ui.mvp;

import android.os.Bundle;
import android.view.View;

public interface LifecycleView {
    default void onCreate(Bundle bundle) {}

    default void onDestroy() {}

    default void onPause() {}

    default void onResume() {}

    default void onSaveInstanceState(Bundle bundle) {}

    default void onStart() {}

    default void onStop() {}

    void onViewCreated(View view);

    final class BaseMvpViewDefaults {
        public static void onCreate(LifecycleView $this, Bundle savedBundle) {
        }

        public static void onSaveInstanceState(LifecycleView $this, Bundle outState) {
        }

        public static void onResume(LifecycleView $this) {
        }

        public static void onPause(LifecycleView $this) {
        }
    }
}
