/*
 * Defines the presenter contract for the location onboarding step, typed to its MVP view. Static
 * helpers let implementations hand attach, detach, start and stop to the shared base presenter
 * routines. The helpers hold no state of their own, so all bookkeeping happens in the base
 * routines and the presenter passed to them.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.location;

import app.ui.mvp.PresenterView;

import kotlin.jvm.internal.Intrinsics;

public interface OnBoardingLocationPresenter extends PresenterView<OnBoardingLocationMvpView> {

    public final class PresenterDefaults {
        public static void attachView(OnBoardingLocationPresenter onBoardingLocationPresenter, OnBoardingLocationMvpView onBoardingLocationMvpView) {
            // A null view fails here with a Kotlin null-parameter exception naming 'view', before
            // the base attach runs.
            Intrinsics.checkNotNullParameter(onBoardingLocationMvpView, "view");
            PresenterView.BaseMvpPresenterDefaults.attach(onBoardingLocationPresenter, onBoardingLocationMvpView);
        }

        public static void destroy(OnBoardingLocationPresenter onBoardingLocationPresenter) {
            PresenterView.BaseMvpPresenterDefaults.detach(onBoardingLocationPresenter);
        }

        public static void start(OnBoardingLocationPresenter onBoardingLocationPresenter) {
            PresenterView.BaseMvpPresenterDefaults.start(onBoardingLocationPresenter);
        }

        public static void stop(OnBoardingLocationPresenter onBoardingLocationPresenter) {
            PresenterView.BaseMvpPresenterDefaults.stop(onBoardingLocationPresenter);
        }
    }
}
