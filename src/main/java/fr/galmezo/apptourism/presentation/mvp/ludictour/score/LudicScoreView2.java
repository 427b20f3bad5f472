package fr.galmezo.apptourism.presentation.mvp.ludictour.score;

import app.ui.mvp.LifecycleView;

import fr.galmezo.apptourism.presentation.mvp.ludictour.score.data.RankList;
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.data.ScoreParams;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepController;

/**
 * View of the score screen that ends a ludic tour.
 */
public interface LudicScoreView2 extends LifecycleView, LudicStepController {
    /**
     * Sets the parameters of the finished tour; called before the view is shown.
     */
    void showScore(ScoreParams params);

    /**
     * Sets the controller that receives the help selection of this screen.
     */
    void render(LudicStepController controller);

    /**
     * Shows the points of the run under the title of the tour.
     */
    void showError(int points, String tourTitle);

    /**
     * Shows the summary of the run and, once known, the ranking of the tour.
     */
    void showRank(RankList rankList);
}
