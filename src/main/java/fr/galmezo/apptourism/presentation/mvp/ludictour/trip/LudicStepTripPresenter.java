/*
 * Contract of the trip-step presenter. The step screen calls onStart, onStop, onTitleClick and
 * onStepSkipConfirmed on it. The nested defaults class lets an implementation forward attach,
 * detach, branding and resume or pause to the shared PresenterHelper instead of repeating that
 * code, and TripPresenter calls these static helpers from its own overrides.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.trip;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeTrip;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepPresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.StepCallback;

/**
 * Presenter for a trip step; it is both a step presenter typed to ChallengeTrip and a
 * StepCallback.
 */
public interface LudicStepTripPresenter extends LudicStepPresenter<
  LudicStepTripViewContract,
  ChallengeTrip
  >, StepCallback {

  /**
   * Loads the step progress; called once the view is bound.
   */
  void onStart();

  /**
   * Completes the step once its destination has been reached.
   */
  void onStop();

  void onTitleClick();

  /**
   * Completes the step as failed after the user confirmed skipping it.
   */
  void onStepSkipConfirmed();

  /**
   * Default implementations, delegating to {@link LudicStepPresenter.PresenterHelper}.
   */
  final class LudicStepTripPresenterDefaults {

    /**
     * Each helper is static and takes the presenter explicitly, so an implementation passes
     * itself, as TripPresenter does.
     */
    public static void attachView(final LudicStepTripPresenter presenter, final LudicStepTripViewContract viewContract) {
      PresenterHelper.attachView(presenter, viewContract);
    }

    public static void detachView(final LudicStepTripPresenter presenter) {
      PresenterHelper.detachView(presenter);
    }

    public static BrandingEntity getBranding(final LudicStepTripPresenter presenter) {
      return PresenterHelper.getBranding(presenter);
    }

    public static void setBranding(final LudicStepTripPresenter presenter, final BrandingEntity brandingEntity) {
      PresenterHelper.setBranding(presenter, brandingEntity);
    }

    /**
     * onResume and onPause map to PresenterHelper.start and stop, so a presenter's start() and
     * stop() reach the helper through these names.
     */
    public static void onResume(final LudicStepTripPresenter presenter) {
      PresenterHelper.start(presenter);
    }

    public static void onPause(final LudicStepTripPresenter presenter) {
      PresenterHelper.stop(presenter);
    }
  }
}
