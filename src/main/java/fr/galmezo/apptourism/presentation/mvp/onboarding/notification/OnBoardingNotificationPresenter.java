/*
 * Defines the presenter contract for the notification onboarding step, typed to its MVP view.
 * Static helpers let implementations route attach, detach, start and stop to the shared base
 * presenter routines. The helpers keep no state: everything they do depends on the presenter and
 * view arguments and on the base routines.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.notification;

import app.ui.mvp.PresenterView;

import kotlin.jvm.internal.Intrinsics;

public interface OnBoardingNotificationPresenter extends PresenterView<OnBoardingNotificationMvpView> {

    public final class PresenterDefaults {
        public static void attachView(OnBoardingNotificationPresenter onBoardingNotificationPresenter, OnBoardingNotificationMvpView onBoardingNotificationMvpView) {
            // Rejects a null view with a Kotlin null-parameter exception naming 'view' before the
            // base attach is reached.
            Intrinsics.checkNotNullParameter(onBoardingNotificationMvpView, "view");
            PresenterView.BaseMvpPresenterDefaults.attach(onBoardingNotificationPresenter, onBoardingNotificationMvpView);
        }

        public static void destroy(OnBoardingNotificationPresenter onBoardingNotificationPresenter) {
            PresenterView.BaseMvpPresenterDefaults.detach(onBoardingNotificationPresenter);
        }

        public static void start(OnBoardingNotificationPresenter onBoardingNotificationPresenter) {
            PresenterView.BaseMvpPresenterDefaults.start(onBoardingNotificationPresenter);
        }

        public static void stop(OnBoardingNotificationPresenter onBoardingNotificationPresenter) {
            PresenterView.BaseMvpPresenterDefaults.stop(onBoardingNotificationPresenter);
        }
    }
}
