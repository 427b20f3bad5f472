/*
 * Presenter contract for the onboarding initialization screen: one initialize call plus lifecycle
 * helpers. PresenterDefaults holds static forwarders to PresenterView.BaseMvpPresenterDefaults,
 * which the implementation calls from attach, detach, start and stop; onDestroy maps to detach.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding.initialization;

import app.ui.mvp.PresenterView;

import kotlin.jvm.internal.Intrinsics;

public interface OnBoardingInitializationPresenter extends PresenterView<OnBoardingInitializationViewInterface> {
    final class PresenterDefaults {
        public static void attachView(OnBoardingInitializationPresenter presenter, OnBoardingInitializationViewInterface view) {
            Intrinsics.checkNotNullParameter(view, "view");
            PresenterView.BaseMvpPresenterDefaults.attach(presenter, view);
        }

        public static void onDestroy(OnBoardingInitializationPresenter presenter) {
            PresenterView.BaseMvpPresenterDefaults.detach(presenter);
        }

        public static void onStart(OnBoardingInitializationPresenter presenter) {
            PresenterView.BaseMvpPresenterDefaults.start(presenter);
        }

        public static void onStop(OnBoardingInitializationPresenter presenter) {
            PresenterView.BaseMvpPresenterDefaults.stop(presenter);
        }
    }

    /**
     * Starts the flow. If no view is attached yet, the implementation takes the default-criteria
     * path, because it reads isLocationRequired from the view.
     */
    void initialize();
}
