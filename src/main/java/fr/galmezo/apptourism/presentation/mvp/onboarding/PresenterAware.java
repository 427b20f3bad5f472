package fr.galmezo.apptourism.presentation.mvp.onboarding;

/**
 * Contract for objects given a PresenterCallback, with a separate release call.
 */
public interface PresenterAware {
  void setPresenter(PresenterCallback presenter);

  void release();
}
