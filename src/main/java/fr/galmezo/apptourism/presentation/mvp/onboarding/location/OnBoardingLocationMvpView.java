/*
 * Defines the view contract for the location onboarding step: a lifecycle-aware view that can also
 * hold a presenter. It supplies static helpers that pass each lifecycle callback on to the shared
 * base view routines.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.location;

import android.os.Bundle;

import app.ui.mvp.LifecycleView;
import fr.galmezo.apptourism.presentation.mvp.onboarding.PresenterAware;

public interface OnBoardingLocationMvpView extends LifecycleView, PresenterAware {

    public final class ViewDefaults {
        public static void onCreate(OnBoardingLocationMvpView onBoardingLocationMvpView, Bundle bundle) {
            LifecycleView.BaseMvpViewDefaults.onCreate(onBoardingLocationMvpView, bundle);
        }

        public static void onSaveInstanceState(OnBoardingLocationMvpView onBoardingLocationMvpView, Bundle bundle) {
            LifecycleView.BaseMvpViewDefaults.onSaveInstanceState(onBoardingLocationMvpView, bundle);
        }

        /**
         * Start is routed to the base resume routine, not to a start routine, and onStop below
         * uses the pause routine.
         */
        public static void onStart(OnBoardingLocationMvpView onBoardingLocationMvpView) {
            LifecycleView.BaseMvpViewDefaults.onResume(onBoardingLocationMvpView);
        }

        public static void onStop(OnBoardingLocationMvpView onBoardingLocationMvpView) {
            LifecycleView.BaseMvpViewDefaults.onPause(onBoardingLocationMvpView);
        }
    }
}
