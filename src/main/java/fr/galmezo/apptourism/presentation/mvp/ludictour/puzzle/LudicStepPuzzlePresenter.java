/*
 * Defines the presenter contract for a puzzle step of a ludic tour. It joins the generic step
 * presenter, typed to the puzzle view and a ChallengePuzzle, with the step callbacks, and adds the
 * board operations the view calls while the player solves: move listeners per board position,
 * refresh, reset, hint, pause, resume, finish and give up. The nested PresenterDefaults lets an
 * implementation reuse the shared lifecycle and branding logic.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour.puzzle;

import fr.galmezo.apptourism.domain.model.BrandingEntity;
import fr.galmezo.apptourism.domain.model.challenge.Challenge.ChallengePuzzle;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepPresenter;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.StepCallback;

public interface LudicStepPuzzlePresenter extends LudicStepPresenter<LudicStepPuzzleView2, ChallengePuzzle>, StepCallback {

  /**
   * Both this method and removeMoveListener are keyed by a PuzzleState.Solving.Position, so a
   * listener is registered and removed per board position.
   */
  void addMoveListener(PuzzleState.Solving.Position position);

  void refreshBoard();

  void removeMoveListener(PuzzleState.Solving.Position position);

  void reset();

  void showHint();

  void onAutoMoveAnimationEnd();

  void pause();

  void resume();

  void finish();

  void giveUp();

  /**
   * Each method passes the presenter, and any argument, unchanged to the same-named method of
   * LudicStepPresenter.PresenterHelper, so implementations can delegate to it.
   */
  final class PresenterDefaults {
    public static void attachView(LudicStepPuzzlePresenter presenter, LudicStepPuzzleView2 view) {
      LudicStepPresenter.PresenterHelper.attachView(presenter, view);
    }

    public static void detachView(LudicStepPuzzlePresenter presenter) {
      LudicStepPresenter.PresenterHelper.detachView(presenter);
    }

    public static BrandingEntity getBranding(LudicStepPuzzlePresenter presenter) {
      return LudicStepPresenter.PresenterHelper.getBranding(presenter);
    }

    public static void setBranding(LudicStepPuzzlePresenter presenter, BrandingEntity branding) {
      LudicStepPresenter.PresenterHelper.setBranding(presenter, branding);
    }

    public static void start(LudicStepPuzzlePresenter presenter) {
      LudicStepPresenter.PresenterHelper.start(presenter);
    }

    public static void stop(LudicStepPuzzlePresenter presenter) {
      LudicStepPresenter.PresenterHelper.stop(presenter);
    }
  }
}
