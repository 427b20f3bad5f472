/*
 * View contract for the on-boarding decision screen: openOnBoarding and openHome are the two
 * outcomes the presenter can choose. The DefaultImpls helpers forward the lifecycle callbacks to
 * LifecycleView.BaseMvpViewDefaults so that implementations can delegate to the shared behaviour.
 */
package app.onboarding;

import android.os.Bundle;

import app.ui.mvp.LifecycleView;

public interface OnboardingView extends LifecycleView {
    void openOnBoarding();

    void openHome();

    final class DefaultImpls {
        public static void onCreate2(OnboardingView view, Bundle savedInstanceState) {
            LifecycleView.BaseMvpViewDefaults.onCreate(view, savedInstanceState);
        }

        public static void onSaveInstanceState(OnboardingView view, Bundle outState) {
            LifecycleView.BaseMvpViewDefaults.onSaveInstanceState(view, outState);
        }

        public static void onResume2(OnboardingView view) {
            LifecycleView.BaseMvpViewDefaults.onResume(view);
        }

        public static void onPause(OnboardingView view) {
            LifecycleView.BaseMvpViewDefaults.onPause(view);
        }
    }
}
