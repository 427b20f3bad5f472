/*
 * Declares the presenter for a race step. It ties the shared step presenter to the race view
 * contract and ChallengeRace, receives step callbacks, and adds the race screen's click and
 * lifecycle hooks. A nested holder class gives static bodies that forward each shared call to
 * PresenterHelper, so implementations can reuse the common behaviour instead of writing it again.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.race;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeRace;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepPresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.StepCallback;

public interface LudicStepRacePresenter extends LudicStepPresenter<
  LudicStepRaceViewContract,
  ChallengeRace
  >, StepCallback {

  /**
   * These click and lifecycle hooks have no default body, so every implementation must supply them
   * itself.
   */
  void onReadyClick();

  void onContinueClick();

  void onTitleClick();

  void onStart();

  void onStop();

  void onDestroy();

  /**
   * Default implementations, delegating to {@link LudicStepPresenter.PresenterHelper}.
   */
  final class LudicStepRacePresenterDefaults {

    /**
     * Same as {@link LudicStepPresenter.PresenterHelper#attachView}.
     */
    public static void attachView(final LudicStepRacePresenter presenter, final LudicStepRaceViewContract viewContract) {
      // Each forwarder takes the presenter as its first argument because these are static helpers,
      // not instance methods.
      PresenterHelper.attachView(presenter, viewContract);
    }

    /**
     * Same as {@link LudicStepPresenter.PresenterHelper#detachView}.
     */
    public static void detachView(final LudicStepRacePresenter presenter) {
      PresenterHelper.detachView(presenter);
    }

    /**
     * Same as {@link LudicStepPresenter.PresenterHelper#getBranding}.
     */
    public static BrandingEntity getBranding(final LudicStepRacePresenter presenter) {
      return PresenterHelper.getBranding(presenter);
    }

    /**
     * Same as {@link LudicStepPresenter.PresenterHelper#setBranding}.
     */
    public static void setBranding(final LudicStepRacePresenter presenter, final BrandingEntity brandingEntity) {
      PresenterHelper.setBranding(presenter, brandingEntity);
    }

    /**
     * Same as {@link LudicStepPresenter.PresenterHelper#start}.
     */
    public static void onResume(final LudicStepRacePresenter presenter) {
      // The presenter's resume maps to the helper's start and pause maps to its stop, so the names
      // differ across the call.
      PresenterHelper.start(presenter);
    }

    /**
     * Same as {@link LudicStepPresenter.PresenterHelper#stop}.
     */
    public static void onPause(final LudicStepRacePresenter presenter) {
      PresenterHelper.stop(presenter);
    }
  }
}
