package fr.galmezo.apptourism.presentation.mvp.onboarding;

/**
 * Callback with start and stop, passed in through PresenterAware.setPresenter.
 */
public interface PresenterCallback {
  void start();

  void stop();
}
