/*
 * View contract for the ludic tour screen. It combines BrandedView and LudicStepController with
 * the calls LudicTourPresenterImpl makes: close, hint panel, load error, progress change, score
 * and question. The nested defaults forward state restore and save to
 * BrandedView.BaseViewDefaults.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour;

import android.os.Bundle;

import app.ui.mvp.BrandedView;

import fr.galmezo.apptourism.domain.model.challenge.Challenge;
import fr.galmezo.apptourism.presentation.mvp.ludictour.score.data.ScoreParams;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepController;
import fr.galmezo.apptourism.presentation.mvp.ludictour.step.LudicStepParameters;

public interface LudicTourViewContract extends BrandedView, LudicStepController {

    public static final class LudicTourViewContractDefaults {
        public static void restoreState(LudicTourViewContract ludicTourViewContract, Bundle bundle) {
            // Restoring state is routed through the base onCreate handling with the given bundle.
            BrandedView.BaseViewDefaults.onCreate(ludicTourViewContract, bundle);
        }

        public static void saveState(LudicTourViewContract ludicTourViewContract, Bundle bundle) {
            // Saving goes to the base onSaveInstanceState handling with the same bundle.
            BrandedView.BaseViewDefaults.onSaveInstanceState(ludicTourViewContract, bundle);
        }
    }

    void close();

    void setParameters(LudicTourParameters ludicTourParameters);

    void showHintPanel();

    void showLoadError();

    void showProgressChanged();

    void showScore(ScoreParams scoreParams);

    <T extends Challenge> void showQuestion(LudicStepParameters<T> ludicStepParameters);
}
