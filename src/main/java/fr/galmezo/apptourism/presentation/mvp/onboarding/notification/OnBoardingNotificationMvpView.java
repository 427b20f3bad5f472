/*
 * Defines the view contract for the notification onboarding step: a lifecycle-aware view that also
 * holds a presenter. Its static helpers pass each lifecycle callback straight on to the shared
 * base view routines, with no extra logic.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.notification;

import android.os.Bundle;

import app.ui.mvp.LifecycleView;
import fr.galmezo.apptourism.presentation.mvp.onboarding.PresenterAware;

public interface OnBoardingNotificationMvpView extends LifecycleView, PresenterAware {

    public final class ViewDefaults {
        public static void onCreate(OnBoardingNotificationMvpView onBoardingNotificationMvpView, Bundle bundle) {
            LifecycleView.BaseMvpViewDefaults.onCreate(onBoardingNotificationMvpView, bundle);
        }

        public static void onSaveInstanceState(OnBoardingNotificationMvpView onBoardingNotificationMvpView, Bundle bundle) {
            LifecycleView.BaseMvpViewDefaults.onSaveInstanceState(onBoardingNotificationMvpView, bundle);
        }

        /**
         * Start goes to the base resume routine, not a start routine, and onStop below likewise
         * goes to the pause routine.
         */
        public static void onStart(OnBoardingNotificationMvpView onBoardingNotificationMvpView) {
            LifecycleView.BaseMvpViewDefaults.onResume(onBoardingNotificationMvpView);
        }

        public static void onStop(OnBoardingNotificationMvpView onBoardingNotificationMvpView) {
            LifecycleView.BaseMvpViewDefaults.onPause(onBoardingNotificationMvpView);
        }
    }
}
