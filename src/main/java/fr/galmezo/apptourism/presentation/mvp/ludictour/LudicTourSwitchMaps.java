/*
 * Maps ordinals of Category and HelpOption to case numbers starting at 1, so a switch branches on
 * a fixed int rather than on ordinal positions. Both arrays are sized from values(), so every
 * constant has a slot, and constants not assigned below stay 0.
 */
package fr.galmezo.apptourism.presentation.mvp.ludictour;

import app.data.model.Category;

import fr.galmezo.apptourism.presentation.mvp.ludictour.step.HelpOption;

// Ordinal lookup tables used by switch statements over these enums.
public final class LudicTourSwitchMaps {
    /**
     * Indexed by Category ordinals: INFO through TRIP receive 1 to 6 in the order assigned below.
     */
    public static final int[] $SwitchMap$app$base$core$domain$model$ChallengeType = new int[Category.values().length];
    public static final int[] $SwitchMap$fr$galmezo$apptourism$presentation$mvp$ludictour$step$HelpOption;

    static {
        $SwitchMap$app$base$core$domain$model$ChallengeType[Category.INFO.ordinal()] = 1;
        $SwitchMap$app$base$core$domain$model$ChallengeType[Category.PUZZLE.ordinal()] = 2;
        $SwitchMap$app$base$core$domain$model$ChallengeType[Category.QUIZ.ordinal()] = 3;
        $SwitchMap$app$base$core$domain$model$ChallengeType[Category.QUESTION.ordinal()] = 4;
        $SwitchMap$app$base$core$domain$model$ChallengeType[Category.RACE.ordinal()] = 5;
        $SwitchMap$app$base$core$domain$model$ChallengeType[Category.TRIP.ordinal()] = 6;
        // This table is created inside the static block rather than at its declaration, then
        // filled with NONE=1, HINT=2 and SKIP=3.
        $SwitchMap$fr$galmezo$apptourism$presentation$mvp$ludictour$step$HelpOption = new int[HelpOption.values().length];
        $SwitchMap$fr$galmezo$apptourism$presentation$mvp$ludictour$step$HelpOption[HelpOption.NONE.ordinal()] = 1;
        $SwitchMap$fr$galmezo$apptourism$presentation$mvp$ludictour$step$HelpOption[HelpOption.HINT.ordinal()] = 2;
        $SwitchMap$fr$galmezo$apptourism$presentation$mvp$ludictour$step$HelpOption[HelpOption.SKIP.ordinal()] = 3;
    }
}
