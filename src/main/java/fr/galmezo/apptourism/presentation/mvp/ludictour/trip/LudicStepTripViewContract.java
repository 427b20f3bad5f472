/*
 * Contract that the trip presenter drives. The presenter pushes each TripState through
 * setListener, reads isMapReady to choose between the compass and searching states, and calls
 * showError to ask for a skip confirmation. getHintListener exposes the controller used for help
 * selection. The nested defaults class forwards lifecycle and branding calls to the shared
 * ViewHelper, so implementations need not repeat them.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.trip;

import android.os.Bundle;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengeTrip;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepController;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepView;

/**
 * View side of the trip step, typed to ChallengeTrip like its presenter.
 */
public interface LudicStepTripViewContract extends LudicStepView<ChallengeTrip> {

  /**
   * The controller given through setController, or null before it is set.
   */
  LudicStepController getHintListener();

  /**
   * Shows the given trip state.
   */
  void setListener(TripState state);

  /**
   * Whether the device can point a compass at the destination.
   */
  boolean isMapReady();

  /**
   * Asks the user to confirm skipping the step.
   */
  void showError();

  /**
   * Default implementations, delegating to {@link LudicStepView.ViewHelper}.
   */
  final class LudicStepTripViewDefaults {

    /**
     * Each helper is static and takes the view explicitly, so an implementation calls it from its
     * own override of the same lifecycle method.
     */
    public static void onCreate(final LudicStepTripViewContract view, final Bundle bundle) {
      ViewHelper.onCreate(view, bundle);
    }

    public static void onSaveInstanceState(final LudicStepTripViewContract view, final Bundle outState) {
      ViewHelper.onSaveInstanceState(view, outState);
    }

    public static void onStart(final LudicStepTripViewContract view) {
      ViewHelper.onStart(view);
    }

    public static void onStop(final LudicStepTripViewContract view) {
      ViewHelper.onStop(view);
    }

    public static void setBranding(final LudicStepTripViewContract view, final BrandingEntity brandingEntity) {
      ViewHelper.setBranding(view, brandingEntity);
    }
  }
}
