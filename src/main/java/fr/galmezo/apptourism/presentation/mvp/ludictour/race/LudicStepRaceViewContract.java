package fr.galmezo.apptourism.presentation.mvp.ludictour.race;

import android.os.Bundle;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeRace;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepView;

/**
 * View side of the race step, typed to ChallengeRace like its presenter.
 */
public interface LudicStepRaceViewContract extends LudicStepView<ChallengeRace> {

  void showCountdown();

  /**
   * Takes a RaceEvent despite the name.
   */
  void showQuizState(RaceEvent state);

  /**
   * Default implementations, delegating to {@link LudicStepView.ViewHelper}.
   */
  final class LudicStepRaceViewDefaults {

    /**
     * Same as {@link LudicStepView.ViewHelper#onCreate}.
     */
    public static void onCreate(final LudicStepRaceViewContract view, final Bundle bundle) {
      ViewHelper.onCreate(view, bundle);
    }

    /**
     * Same as {@link LudicStepView.ViewHelper#onSaveInstanceState}.
     */
    public static void onSaveInstanceState(final LudicStepRaceViewContract view, final Bundle outState) {
      // Forwards the outState bundle as is, so the helper writes into the same bundle the system
      // will keep.
      ViewHelper.onSaveInstanceState(view, outState);
    }

    /**
     * Same as {@link LudicStepView.ViewHelper#onStart}.
     */
    public static void onStart(final LudicStepRaceViewContract view) {
      // The view's start forwards to the helper's onStart, and stop to onStop.
      ViewHelper.onStart(view);
    }

    /**
     * Same as {@link LudicStepView.ViewHelper#onStop}.
     */
    public static void onStop(final LudicStepRaceViewContract view) {
      ViewHelper.onStop(view);
    }

    /**
     * Same as {@link LudicStepView.ViewHelper#setBranding}.
     */
    public static void setBranding(final LudicStepRaceViewContract view, final BrandingEntity brandingEntity) {
      ViewHelper.setBranding(view, brandingEntity);
    }
  }
}
