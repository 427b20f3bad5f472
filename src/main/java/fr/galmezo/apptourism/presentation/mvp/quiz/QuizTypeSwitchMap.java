package fr.galmezo.apptourism.presentation.mvp.quiz;

import app.common.core.domain.model.ContentType;

/**
 * Ordinal lookup tables for switching on {@link ContentType}.
 */
public final class QuizTypeSwitchMap {
    /**
     * Maps TEXT to case 1 and IMAGE to case 2; other content types stay 0 and fall to the default
     * branch.
     */
    public static final int[] $SwitchMap$app$common$core$domain$model$ContentType = new int[ContentType.values().length];
    public static final int[] $SwitchMap$app$common$core$domain$model$ContentType$;

    static {
        $SwitchMap$app$common$core$domain$model$ContentType[ContentType.TEXT.ordinal()] = 1;
        $SwitchMap$app$common$core$domain$model$ContentType[ContentType.IMAGE.ordinal()] = 2;
        // Second table with the opposite order, IMAGE to 1 and TEXT to 2, for a different switch.
        $SwitchMap$app$common$core$domain$model$ContentType$ = new int[ContentType.values().length];
        $SwitchMap$app$common$core$domain$model$ContentType$[ContentType.IMAGE.ordinal()] = 1;
        $SwitchMap$app$common$core$domain$model$ContentType$[ContentType.TEXT.ordinal()] = 2;
    }
}
