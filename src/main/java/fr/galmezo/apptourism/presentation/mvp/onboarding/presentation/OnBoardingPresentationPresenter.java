/*
 * Defines the presenter contract for the presentation onboarding step, typed to its MVP view.
 * Static helpers let an implementation send attach, detach, start and stop to the shared base
 * presenter routines. The helpers are stateless, so their effect depends entirely on the arguments
 * passed and on those base routines.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.presentation;

import app.ui.mvp.PresenterView;

import kotlin.jvm.internal.Intrinsics;

public interface OnBoardingPresentationPresenter extends PresenterView<OnBoardingPresentationMvpView> {

    public final class PresenterDefaults {
        public static void attachView(OnBoardingPresentationPresenter onBoardingPresentationPresenter, OnBoardingPresentationMvpView onBoardingPresentationMvpView) {
            // Throws a Kotlin null-parameter exception naming 'view' when given null, before the
            // base attach gets a chance to run.
            Intrinsics.checkNotNullParameter(onBoardingPresentationMvpView, "view");
            PresenterView.BaseMvpPresenterDefaults.attach(onBoardingPresentationPresenter, onBoardingPresentationMvpView);
        }

        public static void destroy(OnBoardingPresentationPresenter onBoardingPresentationPresenter) {
            PresenterView.BaseMvpPresenterDefaults.detach(onBoardingPresentationPresenter);
        }

        public static void start(OnBoardingPresentationPresenter onBoardingPresentationPresenter) {
            PresenterView.BaseMvpPresenterDefaults.start(onBoardingPresentationPresenter);
        }

        public static void stop(OnBoardingPresentationPresenter onBoardingPresentationPresenter) {
            PresenterView.BaseMvpPresenterDefaults.stop(onBoardingPresentationPresenter);
        }
    }
}
