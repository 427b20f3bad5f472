/*
 * Defines what a puzzle step screen offers its presenter on top of the generic LudicStepView typed
 * to ChallengePuzzle: it receives a PuzzleState through attachPresenter, reports the current piece
 * order as a list of integers, and redraws itself on refresh.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle;

import android.os.Bundle;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengePuzzle;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepView;

import java.util.List;

public interface LudicStepPuzzleView2 extends LudicStepView<ChallengePuzzle> {
  void attachPresenter(PuzzleState state);

  List<Integer> getPieceOrder();

  void refresh();

  /**
   * Static forwarders to LudicStepView.ViewHelper for lifecycle and branding; onSaveState maps to
   * the helper's onSaveInstanceState, so the two names differ.
   */
  public static final class ViewDefaults {
    public static void onCreate(LudicStepPuzzleView2 view, Bundle bundle) {
      LudicStepView.ViewHelper.onCreate(view, bundle);
    }

    public static void onSaveState(LudicStepPuzzleView2 view, Bundle bundle) {
      LudicStepView.ViewHelper.onSaveInstanceState(view, bundle);
    }

    public static void onStart(LudicStepPuzzleView2 view) {
      LudicStepView.ViewHelper.onStart(view);
    }

    public static void onStop(LudicStepPuzzleView2 view) {
      LudicStepView.ViewHelper.onStop(view);
    }

    public static void setBranding(LudicStepPuzzleView2 view, BrandingEntity branding) {
      LudicStepView.ViewHelper.setBranding(view, branding);
    }
  }
}
