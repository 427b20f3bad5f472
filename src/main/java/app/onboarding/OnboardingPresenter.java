/*
 * Presenter contract for the on-boarding decision screen, adding checkOnboarding to the shared
 * presenter lifecycle. The DefaultImpls helpers forward attach, detach, start and stop to
 * PresenterView.BaseMvpPresenterDefaults, so implementations reuse that shared behaviour by
 * delegating to them.
 */
package app.onboarding;

import app.ui.mvp.PresenterView;

public interface OnboardingPresenter extends PresenterView<OnboardingView> {
    void checkOnboarding();

    final class DefaultImpls {
        public static void attachView(OnboardingPresenter presenter, OnboardingView view) {
            PresenterView.BaseMvpPresenterDefaults.attach(presenter, view);
        }

        public static void detach(OnboardingPresenter presenter) {
            PresenterView.BaseMvpPresenterDefaults.detach(presenter);
        }

        public static void start(OnboardingPresenter presenter) {
            PresenterView.BaseMvpPresenterDefaults.start(presenter);
        }

        public static void stop(OnboardingPresenter presenter) {
            PresenterView.BaseMvpPresenterDefaults.stop(presenter);
        }
    }
}
