/*
 * Presenter contract for the on-boarding screen: it binds to an OnBoardingView2 and adds
 * completing the on-boarding and starting a sync. PresenterDefaults forwards attach, detach, start
 * and stop to PresenterView.BaseMvpPresenterDefaults so that implementations can delegate to it.
 */
package fr.galmezo.apptourism.presentation.mvp.onboarding;

import app.ui.mvp.PresenterView;

public interface OnBoardingPresenter extends PresenterView<OnBoardingView2> {
  void completeOnBoarding();

  void synchronize();

  public static final class PresenterDefaults {
    public static void attachView(OnBoardingPresenter $this, OnBoardingView2 view) {
      PresenterView.BaseMvpPresenterDefaults.attach($this, view);
    }

    public static void detachView(OnBoardingPresenter $this) {
      PresenterView.BaseMvpPresenterDefaults.detach($this);
    }

    public static void start(OnBoardingPresenter $this) {
      PresenterView.BaseMvpPresenterDefaults.start($this);
    }

    public static void stop(OnBoardingPresenter $this) {
      PresenterView.BaseMvpPresenterDefaults.stop($this);
    }
  }
}
