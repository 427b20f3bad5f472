/*
 * Defines the view contract for the presentation onboarding step: a lifecycle-aware view that can
 * also hold a presenter. Static helpers forward each lifecycle callback to the shared base view
 * routines without adding behaviour of their own.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.presentation;

import android.os.Bundle;

import app.ui.mvp.LifecycleView;
import fr.galmezo.apptourism.presentation.mvp.onboarding.PresenterAware;

public interface OnBoardingPresentationMvpView extends LifecycleView, PresenterAware {

    public final class ViewDefaults {
        public static void onCreate(OnBoardingPresentationMvpView onBoardingPresentationMvpView, Bundle bundle) {
            LifecycleView.BaseMvpViewDefaults.onCreate(onBoardingPresentationMvpView, bundle);
        }

        public static void onSaveInstanceState(OnBoardingPresentationMvpView onBoardingPresentationMvpView, Bundle bundle) {
            LifecycleView.BaseMvpViewDefaults.onSaveInstanceState(onBoardingPresentationMvpView, bundle);
        }

        /**
         * Start calls the base resume routine rather than a start routine, and onStop below
         * matches it by calling the pause routine.
         */
        public static void onStart(OnBoardingPresentationMvpView onBoardingPresentationMvpView) {
            LifecycleView.BaseMvpViewDefaults.onResume(onBoardingPresentationMvpView);
        }

        public static void onStop(OnBoardingPresentationMvpView onBoardingPresentationMvpView) {
            LifecycleView.BaseMvpViewDefaults.onPause(onBoardingPresentationMvpView);
        }
    }
}
